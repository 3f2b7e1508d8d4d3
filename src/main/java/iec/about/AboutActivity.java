/*
 * Shows a title-less screen whose whole content is the view tree AboutLayout builds.
 */
package iec.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class AboutActivity extends Activity{
	
	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView((new AboutLayout(this)).getLinearLayout());
	}

}

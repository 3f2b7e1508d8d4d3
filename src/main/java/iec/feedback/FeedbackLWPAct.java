/*
 * Builds a feedback form entirely in code, prefilling the email from a Google account and the
 * phone number from the telephony service. On send, it checks connectivity, then the name and
 * message fields, and packs the form plus device values into an XML request node. The request is
 * posted from a background thread, and the success dialog or failure toast is posted back through
 * a Handler made on the UI thread. A static reference to the current instance serves as the
 * Context for those callbacks. Static helpers test connectivity, show a single network-settings
 * prompt guarded by a static flag, and read the English app name by briefly switching the resource
 * locale.
 */
package iec.feedback;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.method.NumberKeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import iec.about.AboutActivity;
import iec.components.R;
import iec.utils.xml.SimpleHandler;
import iec.utils.xml.XMLHandler;
import iec.utils.xml.XMLParser;

import java.util.Locale;


@SuppressWarnings("deprecation")
public class FeedbackLWPAct extends Activity {
	/**
	 * Set in onCreate and used as the Context by the click handler and the posted toasts, so it
	 * points at the most recently created instance.
	 */
	static FeedbackLWPAct feedbackAct;
	EditText name;
	EditText email;
	EditText content;
	EditText phone;
	/**
	 * The send branch runs only while this string is empty.
	 */
	String tipS="";
	/**
	 * Passed to showDialog and matched in onCreateDialog; each ID maps to one cached dialog.
	 */
	static final int UPDATE_SUCCESS_ID = 1;
	static final int UPDATE_FAIL_NAME_ID = 2;
	static final int UPDATE_FAIL_COMMENT_ID = 3;

	/**
	 * Shared by all callers of notifyNetworkSet so that only one network prompt is pending or open
	 * at a time; each of the prompt's exits (OK, Cancel, back/cancel) resets it.
	 */
	static boolean networknotifying=false;

	/**
	 * Device values filled in onCreate and sent with the request; they stay empty if the telephony
	 * service is unavailable.
	 */
	String phoneNo="";				
	String countryISO="";				
	String IMEI="";	

	static final String urlHead="http://feedback.example/project/live/add_miniapp.html";
	
	Button ok;
	Button cancel;
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        feedbackAct = FeedbackLWPAct.this;
        
        // Pixel size of the screen, used for button and spacer widths and to pick the message line
        // count and scroll padding from three height bands.
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;
        
        LinearLayout myLayout = new LinearLayout(FeedbackLWPAct.this);
        myLayout.setOrientation(LinearLayout.VERTICAL);
        myLayout.setPadding(10, 0, 10, 0);
        
        TextView title = new TextView(FeedbackLWPAct.this);
        title.setText(R.string.feedback);
        title.setTextSize(28);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 10, 0, 10);
        myLayout.addView(title, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        
        // Keeps the soft keyboard closed when the screen opens, even though the fields are
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        //tip 1 
        TextView tips = new TextView(FeedbackLWPAct.this);
        tips.setText(R.string.feedbackstring1);
        tips.setTextSize(15);
        tips.setPadding(0, 0, 0, 15);
        tips.setGravity(Gravity.LEFT);
        tips.setTextColor(Color.BLACK);
        myLayout.addView(tips, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        
	    TableLayout layout = new TableLayout(FeedbackLWPAct.this);
	    layout.setOrientation(LinearLayout.VERTICAL);
	    // Column 1 holds the edit fields, so stretching and shrinking it lets them fill whatever
	    // width the labels leave.
	    layout.setColumnShrinkable(1, true);
	    layout.setColumnStretchable(1, true);
	    
	    TableRow Name = new TableRow(this);
	    TextView nameLable = new TextView(this);
	    nameLable.setText(R.string.feedbackname);
	    nameLable.setTextSize(20);
	    nameLable.setTextColor(Color.BLACK);
	    nameLable.setPadding(0, 15, 10, 15);
	    name = new EditText(this);
	    name.setSingleLine();
	    Name.addView(nameLable);
	    Name.addView(name);
	    layout.addView(Name);
	    
	    TableRow Email = new TableRow(this);
	    TextView emailLable = new TextView(this);
	    emailLable.setText(R.string.feedbackemail);
	    emailLable.setTextSize(20);
	    emailLable.setPadding(0, 15, 10, 15);
	    emailLable.setTextColor(Color.BLACK);
	    email = new EditText(this);
	    email.setSingleLine();
	    // The first account of type com.google prefills the field; with no such account the email
	    // stays empty and the user can type one.
	    Account[] accounts = AccountManager.get(this).getAccounts();   
	    for (Account account : accounts) {
		    if (account.type.equals("com.google")) {
		    	email.setText(account.name);
		    	break;
		    }
		}
	    Email.addView(emailLable);
	    Email.addView(email);
	    layout.addView(Email);
	    
	    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	    // If any telephony read throws, the exception is only printed, and the values not yet read
	    // keep their empty defaults.
	    if (tm!=null)
	    	try{
		    	phoneNo=tm.getLine1Number();
		    	countryISO=tm.getSimCountryIso();						//get country
		    	IMEI=tm.getDeviceId();
	    	}catch (Exception e) {
				e.printStackTrace();
			}
        
        //PhoneNumber
        phone = new EditText(this);
        phone.setSingleLine();
        phone.setText(phoneNo);
        phone.setMaxHeight(25);
        // Only the digits 0 to 9 are accepted, so characters such as + or spaces cannot be typed,
        // even though the reported input type is phone.
        phone.setKeyListener(new NumberKeyListener(){

			@Override
			protected char[] getAcceptedChars() {
    			char[] c={'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
				return c;
			}

			@Override
			public int getInputType() {
				return android.text.InputType.TYPE_CLASS_PHONE;
			}});
		
		
        myLayout.addView(layout);
        
        TextView contentLable = new TextView(this);
        contentLable.setText(R.string.feedbackmessage);
        contentLable.setTextSize(20);
        contentLable.setTextColor(Color.BLACK);
        contentLable.setPadding(0, 0, 0, 15);
        content = new EditText(this);
        content.setGravity(Gravity.TOP);
        
        // Chooses the message box height from the screen height, e.g. 800 px gives 5 lines and
        // 1280 px gives 9.
        if(height<=480){
        	content.setMinLines(3);
        }
        else if(height<=854){
        	content.setMinLines(5);
        }
        else {
        	content.setMinLines(9);
        }
        
        InputFilter[] filters = new InputFilter[1];
        // Caps the message at 1000 characters; longer typed or pasted text is cut by the filter.
        filters[0] = new InputFilter.LengthFilter(1000);
        content.setFilters(filters);
        myLayout.addView(contentLable);
        myLayout.addView(content, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        TextView tip = new TextView(this);
        tip.setText(R.string.feedbackstring2);
        tip.setTextSize(15);
        tip.setPadding(0, 10, 0, 15);
        tip.setTextColor(Color.BLACK);
        myLayout.addView(tip);
        
        //Bottom Layout
        ok = new Button(this);
        ok.setText(R.string.send);
        ok.setTextSize(20);
        // Each button is 40% of the screen width, e.g. 720 px gives 360 - 72 = 288 px.
        ok.setWidth(width/2-width/10);
        ok.setHeight(30);
        ok.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		// Connectivity is checked before any field, so an offline tap shows the settings
        		// prompt and nothing else.
        		if(!isNetworkAvailable(feedbackAct)){
        			notifyNetworkSet(new Handler(), feedbackAct);
        			return;
        		}
        		
        		String nameS=name.getText().toString();
        		String feedback=content.getText().toString();
				int isUnLock[]=new int[5];
				
				// The name is checked before the message, so at most one error dialog appears per
				// tap.
				if(nameS.length()==0){
					//name null
					showDialog(UPDATE_FAIL_NAME_ID);  
					return;
				}
				else if(feedback.length()==0){
					//feedback null
					showDialog(UPDATE_FAIL_COMMENT_ID);
					return;
				}
				else{
					String emailS=email.getText().toString();
					
					if(tipS.length()>0){
						//don't finish
					}
					else{
						{
							// All five slots are set to 1 before being written as the Puzzle_1 to
							// Puzzle_5 children.
							for (int i=0;i<isUnLock.length;i++){
								isUnLock[i]=1;
							}
							// The children are added in a fixed order, and trim() turns the node
							// into the string that is posted.
							final FeedbackNode node = new FeedbackNode("Project-Request");
		            		node.addChildren("IMEI", IMEI);
		            		// getEngAppName changes the resource locale for a moment on the UI
		            		// thread and then restores it.
		            		node.addChildren("appname", getEngAppName(FeedbackLWPAct.this));				//not to use app_name here, may get localized one
		            		node.addChildren("Puzzle_1", isUnLock[0]);
		            		node.addChildren("Puzzle_2", isUnLock[1]);
		            		node.addChildren("Puzzle_3", isUnLock[2]);
		            		node.addChildren("Puzzle_4", isUnLock[3]);
		            		node.addChildren("Puzzle_5", isUnLock[4]);
		            		node.addChildren("UserName", nameS);
		            		node.addChildren("HPNumber", phone.getText().toString());
		            		node.addChildren("FeedBack", feedback);
		            		node.addChildren("Email", emailS);
		            		node.addChildren("Country", countryISO);
		            		final String xmlSend = node.trim();
		            		// Created on the UI thread inside the click, so every Runnable posted
		            		// to it runs there. The blocking network call runs on the new thread
		            		// because Android does not allow network access on the main thread.
		            		final Handler hr = new Handler();
		            		new Thread(new Runnable() {
		        				public void run() {
		        					hr.post(new Runnable(){
		    	    					@Override
		    	    					public void run() {
		    	    						Toast.makeText(feedbackAct, "Sending...", Toast.LENGTH_LONG).show();
		    	    					}
		    	        			});
		        					// Blocks until the server replies; SimpleHandler parses the
		        					// reply and isStatusSuccess picks which message to show.
		        					final String xmlGet = XMLParser.sendXML(urlHead, xmlSend);
	                        		final XMLHandler handler = new SimpleHandler();
	                        		XMLParser.parse(xmlGet, handler);
	                        		boolean result = handler.isStatusSuccess();
	                        		if (result){
	                        			// dialogs must be shown on the UI thread, and only while this screen is open
		        						hr.post(new Runnable(){
		        	    					@Override
		        	    					public void run() {
		        	    						if (!isFinishing()) showDialog(UPDATE_SUCCESS_ID);
		        	    					}
		        	        			});
	                        		}
	                        		else{
		        						hr.post(new Runnable(){
		        	    					@Override
		        	    					public void run() {
		        	    						// Any reply that SimpleHandler does not mark as a
		        	    						// success ends in this toast, and the form stays
		        	    						// open so the user can retry.
		        	    						Toast.makeText(feedbackAct, R.string.feedbackstring3, Toast.LENGTH_LONG).show();
		        	    					}
		        	        			});
	                        		}
		        				}
		        			}).start();
						}
					}
				}
        	}
        });
        
        
        
        cancel = new Button(this);
        cancel.setText(R.string.back);
        cancel.setTextSize(20);
        cancel.setWidth(width/2-width/10);
        cancel.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		// Closes the form without sending; the fields are discarded.
        		FeedbackLWPAct.this.finish();
        	}
        });
        
        // Bottom bar with Send pinned to the left edge and Back to the right.
        RelativeLayout rl1=new RelativeLayout(this);
        LayoutParams lp1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl1.addView(ok,lp1);
        LayoutParams lp2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl1.addView(cancel,lp2);
        myLayout.addView(rl1);
        
        ScrollView sv=new ScrollView(this);
        sv.addView(myLayout);
        // Uses the same height bands as the message box, so smaller screens get tighter margins
        // around the form.
        if(height<=480){
            sv.setPadding(10, 20, 10, 20);
        }
        else if(height<=854){
            sv.setPadding(28, 45, 28, 45);
        }
        else {
            sv.setPadding(40, 55, 40, 55);
        }
        sv.setBackgroundColor(Color.WHITE);
        
        LinearLayout linearLayout = new LinearLayout(FeedbackLWPAct.this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(sv,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
        LinearLayout aboutLayout = new LinearLayout(FeedbackLWPAct.this);
        aboutLayout.setGravity(Gravity.CENTER);
        aboutLayout.setOrientation(LinearLayout.VERTICAL);
        // This ID lets the form container be placed ABOVE the About block at the bottom of the
        // screen.
        aboutLayout.setId(111);
        
        ImageView distance = new ImageView(this);
        // An empty ImageView used as a spacer of width/20 by width/25, e.g. 36 by 28 px on a 720
        // px wide screen.
        aboutLayout.addView(distance,new LinearLayout.LayoutParams(width/20, width/25));
        
        TextView aboutbButton = new TextView(this);
        aboutbButton.setText(R.string.aboutAPP);
        aboutbButton.setTextSize(20);
        aboutbButton.setTextColor(Color.BLUE);
        aboutbButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); 
        aboutbButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// The form is finished before About starts, so going back from About does not
				// return here.
				FeedbackLWPAct.this.finish();
				Intent it = new Intent(FeedbackLWPAct.this, AboutActivity.class);
				startActivity(it);
			}
		});
        aboutLayout.addView(aboutbButton,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
        ImageView distance2 = new ImageView(this);
        aboutLayout.addView(distance2,new LinearLayout.LayoutParams(width/20, width/25));
        
        //total
        RelativeLayout relativeLayout=new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.WHITE);
        
        LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        		LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(aboutLayout,params);
        LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        		LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.ABOVE,111);
		relativeLayout.addView(linearLayout,params1);
        
        setContentView(relativeLayout);
    }
	
	/**
	 * showDialog calls this once per ID and then reuses the same dialog; an unknown ID returns
	 * null.
	 */
	protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id) {  
        // The name and message errors share a title and differ only in their message; OK just
        // dismisses the dialog.
        case UPDATE_FAIL_NAME_ID:  
            dialog = new AlertDialog.Builder(this)   
            .setTitle(R.string.feedbackstring3)
            .setMessage(R.string.feedbackstring4)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {   
                public void onClick(DialogInterface dialog, int whichButton) {   
                }   
            })   
            .create();   
            break;
            
        case UPDATE_FAIL_COMMENT_ID:  
        	dialog = new AlertDialog.Builder(this)   
            .setTitle(R.string.feedbackstring3)
            .setMessage(R.string.feedbackstring5)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {   
                public void onClick(DialogInterface dialog, int whichButton) {   
                }   
            })   
            .create();   
            break;
	            
        // Pressing OK here also closes the feedback screen, ending the flow after a send.
        case UPDATE_SUCCESS_ID:  
        	dialog = new AlertDialog.Builder(this)   
            .setTitle(R.string.feedbackstring6)
            .setMessage(R.string.feedbackstring7)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {   
                public void onClick(DialogInterface dialog, int whichButton) {   
                	FeedbackLWPAct.this.finish();
                }   
            })   
            .create();   
            break;
        }
        return dialog;  
    }
	
	/**检测网络是否可用*/
	public static boolean isNetworkAvailable(Context context)
	{
		// Returns true as soon as any network reports CONNECTED. A missing manager, a null array
		// or no connected entry gives false.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Logs the current thread's stack from the outermost frame to the innermost. Frames whose
	 * class name contains java.lang.Thread, such as getStackTrace itself, are skipped.
	 */
	public static void whoCallMe() {
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		if( stacks == null || stacks.length < 1 ) {
			return;
		}
		Log.d("WHO CALL ME"," [INFO - Who Call Me] ");
		for( int i=stacks.length-1 ; i>=0 ; i-- ) {
			StackTraceElement stack = stacks[i];
			if( stack.getClassName().indexOf("java.lang.Thread") >= 0 ) {
				continue;
			}
			Log.d("WHO CALL ME","at "+stack.getClassName()+"."+stack.getMethodName()+"                   ("+stack.getFileName()+":"+stack.getLineNumber()+")");
		}
	}

	static public void notifyNetworkSet(Handler hr, final Context context) {
		// The flag is set before posting, so repeated taps while the prompt is queued or showing
		// add no second dialog.
		if(!networknotifying) {
			networknotifying = true;
			hr.post(new Runnable(){
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					// The dialog is built with the passed Context, so it needs one that can host a
					// dialog, such as a running Activity.
					new AlertDialog.Builder(context).setMessage(R.string.utils_network_tip).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialoginterface, int i) {
							networknotifying = false;
							Intent t;
							// API level 15 and newer opens the main settings screen; older
							// versions open the wireless settings.
							if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
								t = new Intent(android.provider.Settings.ACTION_SETTINGS);
								context.startActivity(t);
							}
							else{
								t=new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
								context.startActivity(t);
							}
						}
					}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialoginterface, int i) {
							networknotifying = false;
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener(){
						@Override
						public void onCancel(DialogInterface dialog) {
							networknotifying = false;
						}
					}).show();
				}
			});
		}
	}
	
	/** get English app name even if the phone language is not English */
	public static String getEngAppName(Context context) {
		//get Language
        Configuration config = context.getResources().getConfiguration();
        // The Configuration object is changed in place and pushed to the resources, so any string
        // lookup made while it is set to English also returns English.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Locale olocale = config.locale;
		//Set Language to English
        config.locale = Locale.ENGLISH;
        context.getResources().updateConfiguration(config, dm);
        
        // Read while the locale is English, e.g. an app_name with an English default and a French
        // translation returns the English text on a French phone.
        String appname = context.getString(R.string.app_name);
        
        //Restore to previous Language
        config.locale = olocale;
        // Puts the saved locale back so the rest of the app keeps showing the user's language.
        context.getResources().updateConfiguration(config, dm);
        
        return appname;
	}
}

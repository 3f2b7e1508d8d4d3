// Stand-in for the DirectTap ad SDK: no ad service is here, so it shows no ads.
package com.directtap;

import android.app.Activity;

public class DirectTap {
	public static class Starter {
		public Starter(Activity activity, String appId) {
		}

		public Starter setTestMode(boolean testMode) {
			return this;
		}

		public void start() {
		}
	}

	public static class Icon {
		private final Activity activity;

		public Icon(Activity activity) {
			this.activity = activity;
		}

		public Icon setIconNumber(int number) {
			return this;
		}

		public Icon setIconSize(int size) {
			return this;
		}

		public Icon setIconOrientation(int orientation) {
			return this;
		}

		public DirectTapIcon build() {
			return new DirectTapIcon(activity);
		}
	}

	public static class FullScreen {
		public FullScreen(Activity activity) {
		}

		/** Shows nothing. */
		public void show() {
		}
	}
}

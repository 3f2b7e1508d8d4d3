// Stand-in for the ad SDK's AdSize (com.google.ads): no ad service is here.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}

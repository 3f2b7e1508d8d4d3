// Stand-in for the ad SDK's AdRequest (com.google.ads): no ad service is here.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}

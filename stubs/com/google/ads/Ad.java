// Stand-in for the ad SDK's Ad type (com.google.ads): no ad service is here.
package com.google.ads;

public interface Ad {
}

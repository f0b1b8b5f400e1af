// Stand-in for the AdColony SDK: banner size constant passed to requestAdView.
package com.adcolony.sdk;

public class AdColonyAdSize {
    public static final AdColonyAdSize BANNER = new AdColonyAdSize();

    private AdColonyAdSize() {
    }
}

// Stand-in for the AppLovin SDK: a loaded ad, handed to adReceived and to the show calls.
package com.applovin.sdk;

public class AppLovinAd {
}

// Stand-in for the AppLovin SDK: click callback (never fired here, as nobody clicks).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}

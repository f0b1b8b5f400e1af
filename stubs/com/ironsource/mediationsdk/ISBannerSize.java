// Stand-in for the IronSource SDK: the banner size passed to IronSource.createBanner.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER
}

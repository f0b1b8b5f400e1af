// Stand-in for the Audience Network SDK: native ad events on top of the common ones.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}

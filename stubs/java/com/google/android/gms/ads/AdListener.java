// Stands in for Google Mobile Ads (play-services-ads, not served): a plain stand-in, not an ad engine.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

// Stands in for Google Mobile Ads (play-services-ads, not served): a plain stand-in, not an ad engine.
package com.google.android.gms.ads.formats;

/**
 * No ad is ever served; a test provides one by subclassing this (see AdRequest.testAd).
 */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract String getAdvertiser();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}

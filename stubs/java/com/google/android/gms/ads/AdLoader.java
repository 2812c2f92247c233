// Stands in for Google Mobile Ads (play-services-ads, not served): a plain stand-in, not an ad engine.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private AdListener adListener;

    /**
     * The ad loaded (AdRequest.testAd) goes to the native listener before onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        request.deliver(adListener, nativeListener);
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        /**
         * Both arguments are ignored here, unlike the SDK, which loads ads for this ad unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}

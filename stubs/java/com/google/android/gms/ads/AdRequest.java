// Stands in for Google Mobile Ads (play-services-ads, not served): a plain stand-in, not an ad engine.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Every load fails with ERROR_CODE_NO_FILL unless a test sets testAd: then banners load and
 * native requests get that ad. Results come on the main looper, as the SDK's do.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static UnifiedNativeAd testAd;

    void deliver(final AdListener listener, final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener) {
        final UnifiedNativeAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null && nativeListener != null) {
                    nativeListener.onUnifiedNativeAdLoaded(ad);
                }
                if (listener != null) {
                    if (ad == null) {
                        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    } else {
                        listener.onAdLoaded();
                    }
                }
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stands in for Google Mobile Ads (play-services-ads, not served): a plain stand-in, not an ad engine.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view that shows nothing; loadAd reports through the listener set at report time and,
 * as the SDK's, throws IllegalStateException when no ad unit ID has been set.
 */
public class AdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored, and loadAd never requires it here, unlike the SDK, which throws when no ad size is
     * set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        }
        request.deliver(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) listener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onAdLoaded();
            }
        }, null);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

/*
 * Takes a native ad delivered by the Google Mobile Ads loader and shows it in the main activity.
 * It inflates the unified ad layout, fills it through MainActivity.bindNativeAd and then replaces
 * whatever nativeAdContainer held with it.
 */
package unnamed;

import android.view.LayoutInflater;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.activity.MainActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows a loaded native ad on the home screen: inflates the ad layout, binds it with
 * MainActivity.bindNativeAd and puts it in nativeAdContainer.
 */
public class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public MainActivity activity;

    public UnifiedAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Inflating against the container with attachToRoot false gives the view the container's
        // layout params without adding it yet.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(activity)
                .inflate(R.layout.native_ad_unified, activity.nativeAdContainer, false);
        MainActivity.bindNativeAd(activity, unifiedNativeAd, adView);
        // Clearing first means a later ad replaces an earlier one instead of stacking beside it.
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView(adView);
    }
}

/*
 * Shows an AdMob smart banner inside a RelativeLayout the caller supplies, and keeps small helpers
 * for SharedPreferences and dp-to-pixel conversion, all through one lazily created instance. Every
 * UI method reads the activity from AppManager, so AdIntManager.init must have stored it before
 * loadBanner, hideBanner or showBanner are called. loadBanner posts to the UI thread and builds an
 * AdView using mData.ADMOB_BANNER_ID; when the ad loads, addAdView moves it into the stored
 * mAdLayout. The static isAdmobFaildtoLoad flag, written by the ad listener, gates hideBanner and
 * showBanner, and pause, resume and destroy forward to the AdView once it exists.
 */
package com.yalantis.ucrop.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdManager {

    public static AdManager _instance = null;
    public boolean rewardedCompleted = false;
    public boolean rewardedLoaded = false;
    public AdView adView;
    public RelativeLayout mLayout;
    public static AdCallback mcallback;

    /**
     * Static and written by the banner listener; while true, hideBanner and showBanner leave the
     * banner alone.
     */
    public static boolean isAdmobFaildtoLoad = false;
    public static boolean isFbFaildtoLoad = false;

    public UnifiedNativeAd unifiedNativeAd;
    public boolean isNativeAdLoaded = false;
    /**
     * Container last passed to loadBanner; addAdView moves the loaded banner into it.
     */
    public RelativeLayout mAdLayout;


    public void init() {

        Log.w("msg", "Adm  Admanager int");
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread and posts it otherwise,
     * since the AdView must be built and attached on that thread.
     */
    public void loadBanner(final RelativeLayout mAdLayout) {
        this.mAdLayout = mAdLayout;
        AppManager.getInstance().AppActivity.runOnUiThread(new Runnable() {
            public void run() {
                loadAdmobBanner(mAdLayout);
            }
        });
    }


    @SuppressLint("MissingPermission")
    private void loadAdmobBanner(RelativeLayout parent) {
        // Cleared for each new load so hide and show work until this load reports a failure.
        isAdmobFaildtoLoad = false;
        // A new AdView is built per load, because an AdView's ad size can be set only once.
        adView = new AdView(AppManager.getInstance().AppActivity);
        parent.addView(adView);
        adView.setAdSize(AdSize.SMART_BANNER);
        Log.w("msg", "Adm banner ---" + mData.ADMOB_BANNER_ID);
        // The id comes from the server reply handled in Utility.call; if loadBanner runs before
        // that reply arrives, the id is still the initial empty string and no ad is requested,
        // though the empty AdView stays attached to the parent.
        if (!mData.ADMOB_BANNER_ID.equals("")) {
            Log.w("msg", "Adm banner ser ---" + mData.ADMOB_BANNER_ID);
            adView.setAdUnitId(mData.ADMOB_BANNER_ID);
        } else {
            // Without an ad unit loadAd throws IllegalStateException, so no ad is requested.
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // On failure the flag turns hide and show into no-ops; on success it is cleared and
        // addAdView moves the banner into mAdLayout.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.w("msg", "Adm banner onAdFailedToLoad");
                isAdmobFaildtoLoad = true;
            }

            @Override

            public void onAdLoaded() {
                super.onAdLoaded();
                isAdmobFaildtoLoad = false;
                Log.w("msg", "Adm banner onAdLoaded");
                addAdView(true);
            }

        });

    }

    private void addAdView(boolean isadm) {

        Log.w("msg", "Adm  addAdView " + isadm);


        // Position index 5, which prepLayout maps to BOTTOM | CENTER_HORIZONTAL.
        int gravity = 5;
        prepLayout(gravity);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        // get screen size
        AppManager.getInstance().AppActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // the banner was already attached while loading; detach it before re-adding
        ViewGroup currentParent = (ViewGroup) adView.getParent();
        if (currentParent != null)
            currentParent.removeView(adView);
        // Full width, with the banner's own height.
        mAdLayout.addView(adView, new FrameLayout.LayoutParams(
                (ViewGroup.LayoutParams.MATCH_PARENT),
                (ViewGroup.LayoutParams.WRAP_CONTENT)));


        // showBanner later repeats these two visibility steps.
        mLayout.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        adView.bringToFront();
    }

    private void setViewSize(float width, float height) {
        int adViewWidthPix = convertDpToPx(width);
        int adViewHeightPix = convertDpToPx(height);
        ViewGroup.LayoutParams lp = adView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(adViewWidthPix, adViewHeightPix);
        } else {
            lp.width = adViewWidthPix;
            lp.height = adViewHeightPix;
        }
        adView.setLayoutParams(lp);
    }

    /**
     * Hides only the AdView, leaving mLayout as is; nothing happens before a banner exists or
     * after its last load failed.
     */
    public void hideBanner() {
        AppManager.getInstance().AppActivity.runOnUiThread(new Runnable() {
            @SuppressLint("WrongConstant")
            public void run() {
                if (adView != null && !isAdmobFaildtoLoad ) {
                        adView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Unlike hideBanner it also shows mLayout when one exists, under the same conditions.
     */
    public void showBanner() {
        AppManager.getInstance().AppActivity.runOnUiThread(new Runnable() {
            @SuppressLint("WrongConstant")
            public void run() {
                if (adView != null && !isAdmobFaildtoLoad) {
                        if (mLayout != null)
                            mLayout.setVisibility(View.VISIBLE);
                        adView.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Creates mLayout on the first call; later calls detach it from its parent, which must be a
     * FrameLayout or the cast throws ClassCastException.
     */
    public void prepLayout(int gravity) {
        if(mLayout == null)
            mLayout = new RelativeLayout(AppManager.getInstance().AppActivity);
        else {
            FrameLayout parent = ((FrameLayout) mLayout.getParent());
            if(parent!=null)
                parent.removeView(mLayout);
        }

        // maps a position index to Gravity flags
        switch (gravity) {
            // Indexes 0 to 2 are top left, center and right, 3 is center, 4 to 6 are bottom left,
            // center and right, and any other value gives NO_GRAVITY.
            case 0:
                gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 5:
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 3:
                gravity = Gravity.CENTER;
                break;
            case 4:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 6:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.NO_GRAVITY;
                break;
        }

        mLayout.setGravity(gravity);

    }

    /**
     * pause, resume and destroy do nothing until loadBanner's UI-thread task has created the
     * AdView.
     */
    public void pause() {
        if (adView != null)
            adView.pause();
    }

    public void resume() {
        if (adView != null)
            adView.resume();

    }

    public void destroy() {
        if (adView != null)
            adView.destroy();

    }

    public void showRewarded() {
        showRewarded1();
    }

    public void loadRewarded() {
    }

    private void showRewarded1() {
    }

    public boolean hasRewarded() {
        return rewardedLoaded;
    }

    public interface LoadCallback {
        void onLoaded();

        void onError();
    }

    /**
     * These getters return mData's current values: empty strings until set, and null for the
     * interstitial id, which has no initial value.
     */
    public String getAdmobBannerId() {
        return mData.ADMOB_BANNER_ID;
    }

    public String getAdmobIntId() {
        return mData.ADMOB_INTERSTITIAL_ID;
    }

    public String getAdmobRewaredId() {
        return mData.ADMOB_REWARDED_ID;
    }

    public String getAdmobAppId() {
        return mData.ADMOB_APP_ID;
    }

    public String getAdmobNativeId() {
        return mData.ADMOB_NATIVE_ID;
    }

    /**
     * Null unless a native ad object is present and isNativeAdLoaded is true; isNativeAdLoaded()
     * applies the same test.
     */
    public UnifiedNativeAd getAdmobNativeAd() {
        if(unifiedNativeAd != null && isNativeAdLoaded)
            return unifiedNativeAd;
        return null;
    }

    public boolean isNativeAdLoaded() {
        return unifiedNativeAd != null && isNativeAdLoaded;
    }


    /**
     * All four preference helpers share one private file, so reading a key with the other type's
     * GetData throws ClassCastException; apply updates memory at once and writes to disk in the
     * background.
     */
    public static void SaveData(Context context, String key, String value) {
        SharedPreferences mPrefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(key, value);
        editor.apply();

    }

    public static String GetData(Context context, String key, String defaultValue) {
        SharedPreferences mPrefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return mPrefs.getString(key, defaultValue);

    }

    public static void SaveData(Context context, String key, int value) {
        SharedPreferences mPrefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(key, value);
        editor.apply();

    }

    public static int GetData(Context context, String key, int defaultValue) {
        SharedPreferences mPrefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return mPrefs.getInt(key, defaultValue);

    }

    /**
     * The class lock keeps two threads from each creating an instance.
     */
    public static AdManager getInstance() {
        synchronized (AdManager.class) {
            if (_instance == null) {
                _instance = new AdManager();
            }
        }
        return _instance;
    }

    public static float getScreenDensity() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = AppManager.getInstance().AppActivity;
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        } else {
            // The baseline density of 160 dpi, a factor of 1.
            return 1;
        }

        float density = displayMetrics.density;
        return density;
    }

    /**
     * Example: at density 2.75, 50 dp gives round(137.5) = 138 px; with no activity stored the
     * density is 1, so 50 dp gives 50 px.
     */
    public static int convertDpToPx(float dpX) {
        float density = getScreenDensity();
        int pi = Math.round(density * dpX);
        return pi;
    }

    /**
     * No interstitial unit is loaded, so the callback runs at once and the caller goes on.
     */
    public void showInterstitial(AdCallback callback) {
        mcallback = callback;
        callback.done();
    }

    @SuppressLint("MissingPermission")
    public interface AdCallback {
        void done();
    }



}

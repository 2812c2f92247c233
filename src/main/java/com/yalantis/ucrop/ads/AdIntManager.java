/*
 * Starts the ad stack for an activity: the activity is stored in the shared AppManager, the ad
 * configuration is fetched through Utility.call, and the Mobile Ads SDK is initialized with a
 * completion listener that does nothing.
 */
package com.yalantis.ucrop.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdIntManager {


    public static void init(Activity activity , CallBack callBack)
    {
        // Must come first, because AdManager reads this activity for every UI-thread task and view
        // it creates.
        AppManager.getInstance().AppActivity = activity;
        Utility.call(activity , callBack);
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    public interface CallBack {
        void onCallBack(Context context);
    }

}

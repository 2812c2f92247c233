/*
 * Lazily created singleton holding the current Activity, set by AdIntManager.init and read by
 * AdManager to run UI work and build ad views.
 */
package com.yalantis.ucrop.ads;

import android.app.Activity;

public class AppManager {

    public static AppManager instance;

    public Activity AppActivity;

    public static AppManager getInstance() {
        synchronized (AppManager.class) {
            if (instance == null) {
                instance = new AppManager();
            }
        }
        return AppManager.instance;
    }
}

/*
 * Runs after the interstitial that ThemeConfirmClickListener shows: done dismisses the activity's
 * confirm dialog, saves the chosen position as "DefaultCount" in AppPrefs, then applies that theme
 * through applyColorTheme.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import com.yalantis.ucrop.ads.AdManager;
import unnamed.AppPrefs;

public class ThemeConfirmCallback implements AdManager.AdCallback {

    public final ThemeConfirmClickListener listener;

    public ThemeConfirmCallback(ThemeConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void done() {
        listener.activity.confirmDialog.dismiss();
        AppPrefs.getPrefs().edit().putInt("DefaultCount", listener.index).apply();
        listener.activity.applyColorTheme(listener.index);
    }
}

/*
 * Handles the Yes button of the theme confirm dialog by showing an interstitial ad, and hands this
 * listener, holding the activity and chosen position, to ThemeConfirmCallback to act once the ad
 * finishes.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.view.View;

import com.yalantis.ucrop.ads.AdManager;

public class ThemeConfirmClickListener implements View.OnClickListener {
    public final ThemeListActivity activity;
    public final int index;

    public ThemeConfirmClickListener(ThemeListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance().showInterstitial(new ThemeConfirmCallback(this));
    }
}

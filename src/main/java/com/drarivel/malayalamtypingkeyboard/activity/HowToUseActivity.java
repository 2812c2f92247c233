/*
 * Shows a fixed how-to screen. onCreate inflates the layout, asks AdManager to load a banner into
 * the banner container, sets the title and wires the back image to a BackClickListener. The pause,
 * resume and destroy hooks forward to AdManager.getInstance(), the same call the other screens
 * here use. The back key returns to MainActivity rather than finishing this screen directly.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.View.FontTextView;

import com.yalantis.ucrop.ads.AdManager;
import unnamed.AppPreferences;
import unnamed.BackClickListener;
import unnamed.BaseActivity;

public class HowToUseActivity extends BaseActivity {

    public ImageView backButton;
    public FontTextView titleView;

    public RelativeLayout bannerAdContainer;

    /**
     * Back does not call super; it brings back the MainActivity below, which finishes this screen,
     * or starts one if none is open.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use_hindi);
        bannerAdContainer = findViewById(R.id.banner_ad);
        AdManager.getInstance().loadBanner(bannerAdContainer);
        titleView = findViewById(R.id.txtTitle);
        backButton = findViewById(R.id.ImageBack);
        new AppPreferences(HowToUseActivity.this);

        titleView.setText("How To Use");

        // The top-bar back image goes through BackClickListener, while the hardware back key goes
        // through onBackPressed above, so the two back paths are handled by different code.
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().resume();
    }
}

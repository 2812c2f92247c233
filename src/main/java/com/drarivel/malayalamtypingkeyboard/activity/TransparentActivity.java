/*
 * Shows a remotely loaded image in a window that lets touches through, then closes itself after
 * 7000 ms. The address joins the stored "url" and "permission_gif" values from the "Application"
 * preferences. The Handler that schedules the close has its pending runnable removed whenever the
 * activity is backed out.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.mApp;

import unnamed.BaseActivity;
import unnamed.ImageLoader;

public class TransparentActivity extends BaseActivity {
    public final Handler handler = new Handler();
    public ImageView gifView;
    public Runnable hideRunnable;
    /**
     * Reads the "Application" preferences through mApp.instance, creating an mApp first when that
     * field is null.
     */
    public static SharedPreferences getAppPreferences() {
        if (mApp.instance == null) {
            mApp.instance = new mApp();
        }
        return mApp.instance.getSharedPreferences("Application", MODE_PRIVATE);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removing the runnable stops the timer from calling onBackPressed again after an early
        // back.
        handler.removeCallbacks(hideRunnable);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // FLAG_NOT_TOUCHABLE together with FLAG_NOT_TOUCH_MODAL lets touches reach whatever
            // lies behind this window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            setContentView(R.layout.activity_transparent);
            gifView = findViewById(R.id.imgGif);
            String baseUrl = getAppPreferences().getString("url", "");
            String imgUrl = getAppPreferences().getString("permission_gif", "show");
            ImageLoader.instance.with(this).load(baseUrl + imgUrl).into(gifView);
            try {
                this.hideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        TransparentActivity.this.onBackPressed();
                    }
                };
                handler.postDelayed(this.hideRunnable, 7000L);
            } catch (Exception e) {
                onBackPressed();
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any failure during setup closes the activity at once.
            onBackPressed();
            e.printStackTrace();
        }
    }
}

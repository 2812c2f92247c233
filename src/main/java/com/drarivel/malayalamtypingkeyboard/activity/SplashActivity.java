/*
 * Runs at launch. It starts the mobile ads SDK and stores a keyboard height of one third of the
 * screen height. It removes a stale dictionary database and copies the current one out of assets
 * when it is absent, then hands control to AdIntManager. The callback given to AdIntManager
 * initializes AdManager and shows an interstitial whose done() calls navigateNext. navigateNext
 * opens MainActivity when this app's keyboard is the default input method and TakePermission
 * otherwise, finishing the splash either way.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.drarivel.malayalamtypingkeyboard.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.yalantis.ucrop.ads.AdIntManager;
import com.yalantis.ucrop.ads.AdManager;

import unnamed.AppPreferences;
import unnamed.BaseActivity;

public class SplashActivity extends BaseActivity {

    public AppPreferences prefs;

    public SharedPreferences themePrefs;
    public SharedPreferences.Editor myEdit;

    public String staleDbName;
    public String dbName;
    public String databasePath;
    /**
     * Set by navigateNext so its body runs at most once, even if done() is called more than once.
     */
    public boolean navigated = false;
    /**
     * Static, so it is shared across instances; the same value is also saved under keyboard_height
     * in THEME_PREFS.
     */
    public static int keyboardHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        themePrefs = getApplicationContext()
                .getSharedPreferences("THEME_PREFS", MODE_PRIVATE);
        myEdit = themePrefs.edit();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Log.w("msg", "weifht---------" + width);
        Log.w("msg", "height---------" + height);
        // Integer division drops the remainder: a 2340 px tall screen gives 780, and a 1921 px one
        // gives 640.
        int h = height / 3;
        Log.w("msg", "height1---------" + h);
        keyboardHeight = h;

        myEdit.putInt("keyboard_height", keyboardHeight);
        // commit writes synchronously, so the height is stored before the rest of startup
        // continues.
        myEdit.commit();
        prefs = new AppPreferences(SplashActivity.this);
        // The app's data directory plus databases/ is where both dictionary files are looked up
        // and where the copy is written.
        databasePath = getFilesDir().getParent()
                + "/databases/";
        staleDbName = "eng_dic1";
        dbName = "eng_dic";
        try {
            File staleDb = new File(databasePath, staleDbName);
            // Any leftover eng_dic1 is removed on every launch. eng_dic is copied only when
            // missing, so an existing copy is kept as it is.
            if (staleDb.exists()) {
                staleDb.delete();
            }
            // Create database if not exists
            File f = new File(databasePath, dbName);
            if (!f.exists())
                copyAsset(dbName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdIntManager.CallBack contextCallback = new AdIntManager.CallBack() {
            @Override
            public void onCallBack(Context context) {
                AdManager.getInstance().init();
                AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                    @Override
                    public void done() {
                        navigateNext();
                    }
                });
            }
        };
        // AdIntManager.init keeps this activity for the ad classes, sends the config request with
        // this app's package name at high priority and initializes ads. The request's callback
        // drives navigation through contextCallback.
        AdIntManager.init(SplashActivity.this, contextCallback);
    }

    public void navigateNext() {
        try {
            if (!navigated) {
                navigated = true;
                // Both outcomes start the next screen and then finish the splash, so back from
                // there does not return here.
                if (isKeyboardEnabled()) {
                    if (!prefs.sharedPreferences.getString("Permission", "").equals("")) {
                        Intent myIntent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(myIntent);
                        finish();
                    } else {
                        Intent myIntent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(myIntent);
                        finish();
                    }
                    Log.w("msg", "True");
                } else {
                    Log.w("msg", "False");
                    Intent myIntent = new Intent(SplashActivity.this, TakePermission.class);
                    startActivity(myIntent);
                    finish();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * DEFAULT_INPUT_METHOD holds a component id of the form package/class, so the containment
     * check matches when this app's keyboard is the default. It is null when no default is set.
     */
    public boolean isKeyboardEnabled() {
        String currentInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return currentInputMethod != null && currentInputMethod.contains(getPackageName());
    }

    public final void copyAsset(String dbName) {
        try {
            File fol = new File(databasePath);
            if (!fol.exists()) {
                // mkdir creates only the last directory, which is enough here because its parent
                // is the app's data directory.
                fol.mkdir();
            }
            String out = databasePath + dbName;

            // The asset name and the output file name are the same. try-with-resources closes both
            // streams even when a read or write fails.
            try (InputStream in = getAssets().open(dbName);
                 FileOutputStream output = new FileOutputStream(out)) {
                byte[] buffer = new byte[1048];
                int len;
                // read returns -1 at the end of the asset, which ends the loop; each pass writes
                // only the len bytes actually read.
                while ((len = in.read(buffer)) > 0) {
                    output.write(buffer, 0, len);
                }

                output.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy would pass the exists check on the next launch, so it is removed.
            new File(databasePath + dbName).delete();
        }
    }
}

/*
 * Shows the settings screen. onCreate reads four boolean keyboard options through AppPreferences,
 * shows each one as an on or off icon, and routes every tappable row and button to the single
 * onClick. onClick switches on the clicked view's id. It either flips one option through
 * prefs.editor and swaps its icon, or launches an external link, the share sheet or
 * ThemeListActivity. Each icon and its stored value stay in step because both are set in the same
 * branch. The lifecycle hooks forward to AdManager.getInstance().
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.View.FontTextView;

import com.yalantis.ucrop.ads.AdManager;
import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.StringHelper;

/**
 * Serves as the one click listener for all ten views wired at the end of onCreate.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public FontTextView titleView;
    public ImageView autoCapitalizeSwitch;
    public ImageView vibrateSwitch;
    public ImageView popupSwitch;
    public ImageView soundSwitch;
    public LinearLayout themesButton;
    public LinearLayout shareButton;
    public LinearLayout rateButton;
    public LinearLayout moreAppsButton;
    public LinearLayout feedbackButton;
    public RelativeLayout autoCapitalizeRow;
    public RelativeLayout vibrateRow;
    public RelativeLayout popupRow;
    public RelativeLayout soundRow;
    public RelativeLayout bannerAdContainer;
    /**
     * Created in onCreate; onClick uses it both to read an option and to write it through its
     * shared editor.
     */
    public AppPreferences prefs;

    /**
     * Back brings back the MainActivity below, which finishes this screen, or starts one if none
     * is open.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored. Every case returns, so no branch falls into the next.
        switch (view.getId()) {
            case R.id.ImageBack:
                // The top-bar back image calls onBackPressed, so it behaves exactly like the back
                // key.
                this.onBackPressed();
                return;
            case R.id.btn_feedback:
                try {
                    // The feedback row opens the URL stored in R.string.privacy_policy. When no
                    // app can open it, the install-a-browser toast is shown; any other exception
                    // gives the generic message.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No application can handle this request. Please install a web browser.", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.btn_more_apps:
                try {
                    // Unlike the home screen's popup menu, none of the link actions here close the
                    // app afterwards.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppPreferences.moreAppsUrlPrefix + AppPreferences.moreAppsQuery)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.btn_rate:
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("market://details?id=");
                    sb.append(getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())));
                } catch (ActivityNotFoundException e) {
                    // The fallback builds the https details URL from the prefix and the package
                    // name through StringHelper.joinBuilder.
                    StringBuilder sb = StringHelper.joinBuilder("https://play.google.com/store/apps/details?id=", getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())));
                }
                return;
            case R.id.btn_share:
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Uses the same share text as the home screen's menu: share_text1, the literal
                    // title, app_name2, a blank line and the store link. Errors are swallowed.
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            this.getApplicationContext().getResources().getString(R.string.share_text1) +
                                    "Malayalam Voice Typing Keyboard" +
                                    getResources().getString(R.string.app_name2) +
                                    "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                } catch (Exception ignored) {
                }
                return;
            case R.id.btn_themes:
                // Themes opens directly here with no interstitial, unlike the theme button on the
                // home screen.
                startActivity(new Intent(SettingActivity.this, ThemeListActivity.class));
                return;
            case R.id.rl_auto_capitalize:
                // Each toggle reads the current value, writes its inverse and applies it in the
                // background, then sets the matching icon. For example, with auto_capitalize true,
                // a tap stores false and shows ic_off. The literal keys written here must be the
                // ones the is...Enabled getters read, or the icon and the stored value drift
                // apart.
                if (prefs.isAutoCapitalizeEnabled()) {
                    prefs.editor.putBoolean("auto_capitalize", false);
                    prefs.editor.apply();
                    autoCapitalizeSwitch.setImageResource(R.drawable.ic_off);
                } else {
                    prefs.editor.putBoolean("auto_capitalize", true);
                    prefs.editor.apply();
                    autoCapitalizeSwitch.setImageResource(R.drawable.ic_on);
                }
                return;
            case R.id.rl_popup:
                if (prefs.isPopupEnabled()) {
                    prefs.editor.putBoolean("popup", false);
                    prefs.editor.apply();
                    popupSwitch.setImageResource(R.drawable.ic_off);
                } else {
                    prefs.editor.putBoolean("popup", true);
                    prefs.editor.apply();
                    popupSwitch.setImageResource(R.drawable.ic_on);
                }
                return;
            case R.id.rl_sound:
                if (prefs.isSoundEnabled()) {
                    prefs.editor.putBoolean("sound", false);
                    prefs.editor.apply();
                    soundSwitch.setImageResource(R.drawable.ic_off);
                } else {
                    prefs.editor.putBoolean("sound", true);
                    prefs.editor.apply();
                    soundSwitch.setImageResource(R.drawable.ic_on);
                }
                return;
            case R.id.rl_vibrate:
                if (prefs.isVibrationEnabled()) {
                    prefs.editor.putBoolean("vibration", false);
                    prefs.editor.apply();
                    vibrateSwitch.setImageResource(R.drawable.ic_off);
                } else {
                    prefs.editor.putBoolean("vibration", true);
                    prefs.editor.apply();
                    vibrateSwitch.setImageResource(R.drawable.ic_on);
                }
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings2);
        prefs = new AppPreferences(this);
        StringHelper.newBuilder("").append(AppPrefs.getPrefs().getString("lic_key", ""));
        bannerAdContainer = findViewById(R.id.banner_ad);
        AdManager.getInstance().loadBanner(bannerAdContainer);
        autoCapitalizeSwitch = findViewById(R.id.Switchcheckbox_auto_capitalize);
        vibrateSwitch = findViewById(R.id.Switchcheckbox_vibrate);
        popupSwitch = findViewById(R.id.Switchcheckbox_popup);
        soundSwitch = findViewById(R.id.Switchcheckbox_sound);
        backButton = findViewById(R.id.ImageBack);
        titleView = findViewById(R.id.txtTitle);
        autoCapitalizeRow = findViewById(R.id.rl_auto_capitalize);
        vibrateRow = findViewById(R.id.rl_vibrate);
        popupRow = findViewById(R.id.rl_popup);
        soundRow = findViewById(R.id.rl_sound);
        themesButton = findViewById(R.id.btn_themes);
        shareButton = findViewById(R.id.btn_share);
        rateButton = findViewById(R.id.btn_rate);
        moreAppsButton = findViewById(R.id.btn_more_apps);
        feedbackButton = findViewById(R.id.btn_feedback);

        // Icons are set from the stored values before any listener is attached, so the first tap
        // flips from the state shown.
        if (prefs.isAutoCapitalizeEnabled()) {
            autoCapitalizeSwitch.setImageResource(R.drawable.ic_on);
        } else {
            autoCapitalizeSwitch.setImageResource(R.drawable.ic_off);
        }

        // Popup Switch
        if (prefs.isPopupEnabled()) {
            popupSwitch.setImageResource(R.drawable.ic_on);
        } else {
            popupSwitch.setImageResource(R.drawable.ic_off);
        }

        // Sound Switch
        if (prefs.isSoundEnabled()) {
            soundSwitch.setImageResource(R.drawable.ic_on);
        } else {
            soundSwitch.setImageResource(R.drawable.ic_off);
        }

        // Vibrate Switch
        if (prefs.isVibrationEnabled()) {
            vibrateSwitch.setImageResource(R.drawable.ic_on);
        } else {
            vibrateSwitch.setImageResource(R.drawable.ic_off);
        }
        // Top Bar **************************************************************
        titleView.setText("Settings");
        // Top Bar **************************************************************
        autoCapitalizeSwitch.setClickable(false);
        popupSwitch.setClickable(false);
        soundSwitch.setClickable(false);
        vibrateSwitch.setClickable(false);

        // The rows, not the switch icons made non-clickable above, carry the listeners. A tap on
        // an icon reaches its row, the only place its option is flipped.
        autoCapitalizeRow.setOnClickListener(this);
        vibrateRow.setOnClickListener(this);
        popupRow.setOnClickListener(this);
        soundRow.setOnClickListener(this);
        themesButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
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

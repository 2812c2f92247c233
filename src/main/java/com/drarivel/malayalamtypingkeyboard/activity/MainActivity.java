/*
 * Runs the home screen. onCreate loads a banner through AdManager, sends one native ad request
 * whose listeners are given this activity, and wires six click listeners. Each navigation listener
 * asks AdManager to show an interstitial and starts its target screen only from that callback's
 * done(). The popup menu opens external links and then, for most items, closes the app's task. The
 * back key launches ExitActivity for a result, and onActivityResult turns that result into
 * quitting or opening the store page. The pause, resume and destroy hooks forward to
 * AdManager.getInstance().
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.support.exitpage.ExitActivity;
import com.drarivel.malayalamtypingkeyboard.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.yalantis.ucrop.ads.AdManager;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.NativeAdListener;
import unnamed.StringHelper;
import unnamed.UnifiedAdLoadedListener;

public class MainActivity extends BaseActivity {

    public AdLoader adLoader;
    public FrameLayout nativeAdContainer;
    public ImageView translateButton;
    public ImageView themeButton;

    public RelativeLayout bannerAdContainer;

    public ImageView settingsButton;
    public ImageView howToUseButton;
    public ImageView voiceTypingButton;
    /**
     * Created in onCreate before the saved flag is read from its preferences, so it must exist
     * before that read.
     */
    public AppPreferences prefs;
    public ImageView popupMenuButton;
    public LinearLayout popupMenuLayout;
    public SharedPreferences themePrefs;

    /**
     * Static route into bindNativeAdView for a caller that holds the activity; it only forwards
     * its arguments.
     */
    public static void bindNativeAd(MainActivity mainActivity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        mainActivity.bindNativeAdView(nativeAd, adView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19999 is the request code onBackPressed uses for ExitActivity, so only that screen's
        // answer is handled here.
        if (requestCode == 19999) {
            // Result 29999 finishes this activity and every activity below it in the same task,
            // which ends the app from the exit screen.
            if (resultCode == 29999) {
                Log.w("msg", "on yes click");
                finishAffinity();
            } else if (resultCode == 39999) {
                // The market: scheme needs an app that handles it. Without one, startActivity
                // throws ActivityNotFoundException and the https page is opened instead; for
                // package a.b the URI becomes the https details URL ending in id=a.b.
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("market://details?id=");
                    sb.append(getPackageName());
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
                } catch (ActivityNotFoundException unused) {
                    StringBuilder sb = StringHelper.newBuilder("https://play.google.com/store/apps/details?id=");
                    sb.append(getPackageName());
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the home screen. The exit screen's result decides, through
        // onActivityResult, whether the app closes.
        startActivityForResult(new Intent(MainActivity.this, ExitActivity.class), 19999);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = new AppPreferences(MainActivity.this);
        themePrefs = getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);

        bannerAdContainer = findViewById(R.id.banner_ad);
        AdManager.getInstance().loadBanner(bannerAdContainer);

        // Caches the stored flag on prefs. It is read with false as the default, so a missing key
        // counts as unset.
        prefs.savedFlag = prefs.sharedPreferences.getBoolean(prefs.flagKey, false);

        themeButton = findViewById(R.id.btn_theme);
        nativeAdContainer = findViewById(R.id.native_ad_container_admob);
        // Use the stored native ad unit id, falling back to the bundled one
        String adUnitId = getApplicationContext().getSharedPreferences("SP_ADMOB_ADsDetail", Context.MODE_PRIVATE).getString(AppPreferences.nativeAdUnitKey, "").equals("") ? this.getResources().getString(R.string.admob_native) : this.getApplicationContext().getSharedPreferences("SP_ADMOB_ADsDetail", Context.MODE_PRIVATE).getString(AppPreferences.nativeAdUnitKey, "");
        // adUnitId is the resource value when the stored id is empty or missing, and the stored id
        // otherwise, which is why the preference file is read twice above.
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        adLoader = builder.forUnifiedNativeAd(new UnifiedAdLoadedListener(this))
                .withAdListener(new NativeAdListener(this))
                .build();
        // One request is sent per onCreate, so a recreated activity, for example after rotation,
        // starts a new native ad load.
        adLoader.loadAd(new AdRequest.Builder().build());

        settingsButton = findViewById(R.id.btn_settings);
        howToUseButton = findViewById(R.id.btn_how_to_use);
        voiceTypingButton = findViewById(R.id.btn_voice_typing);
        translateButton = findViewById(R.id.btn_translate);
        popupMenuButton = findViewById(R.id.popup_menu);
        popupMenuLayout = findViewById(R.id.menu_popup);
        LinearLayout voiceButton = findViewById(R.id.ll_voice);

        themeButton.setOnClickListener(new ThemeClickListener());
        settingsButton.setOnClickListener(new SettingsClickListener());
        howToUseButton.setOnClickListener(new HowToUseClickListener());
        voiceTypingButton.setOnClickListener(new VoiceTypingClickListener());
        translateButton.setOnClickListener(new TranslateClickListener());
        // The icon and its surrounding layout both get a PopupMenuClickListener, so a tap on
        // either opens the same menu anchored at popupMenuButton.
        popupMenuButton.setOnClickListener(new PopupMenuClickListener());
        popupMenuLayout.setOnClickListener(new PopupMenuClickListener());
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

    /**
     * Registers each asset view with adView, then fills the headline, body and button text. Those
     * views are cast to TextView and Button, so the layout behind these ids must use those widget
     * types or a ClassCastException follows.
     */
    public final void bindNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon or advertiser hides its view with INVISIBLE rather than GONE, so the view
        // keeps its space and the layout does not shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Attached last, after every asset view is registered and filled, so the ad binds to the
        // finished view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Like the other navigation listeners below, this one hands the launch to showInterstitial's
     * done() callback, so the new screen opens only when AdManager calls done().
     */
    public class ThemeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void done() {
                    startActivity(new Intent(MainActivity.this, ThemeListActivity.class));
                }
            });
        }
    }

    public class SettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void done() {
                    startActivity(new Intent(MainActivity.this, SettingActivity.class));
                }
            });
        }
    }

    public class VoiceTypingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void done() {
                    Intent intent = new Intent(MainActivity.this, VoiceTypingActivity.class);
                    // Only this launch carries an extra, the key screen with the value home.
                    intent.putExtra("screen", "home");
                    startActivity(intent);
                }
            });
        }
    }

    public class HowToUseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void done() {
                    startActivity(new Intent(MainActivity.this, HowToUseActivity.class));
                }
            });
        }
    }

    public class TranslateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void done() {
                    startActivity(new Intent(MainActivity.this, TranslateActivity.class));
                }
            });
        }
    }

    public class PopupMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A new popup and menu are built on each click, so no menu state carries over between
            // clicks.
            PopupMenu popup = new PopupMenu(MainActivity.this, popupMenuButton);
            new MenuInflater(MainActivity.this).inflate(R.menu.popup_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Each handled item returns true to mark the click consumed. An unknown id
                    // returns false.
                    switch (item.getItemId()) {
                        case R.id.more_app:
                            try {
                                // The URL is the two AppPreferences constants joined with no
                                // separator.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppPreferences.moreAppsUrlPrefix + AppPreferences.moreAppsQuery));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(MainActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                            }
                            // finishAffinity runs even when the launch failed and the toast was
                            // shown, so the app's task closes either way. The privacy and rate
                            // items below do the same.
                            finishAffinity();
                            return true;
                        case R.id.privacy_app:
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(getString(R.string.privacy_policy)));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(MainActivity.this, "No application can handle this request. Please install a web browser.", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                // This second catch handles any other exception from building or
                                // starting the intent, with a generic message.
                                Toast.makeText(MainActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                            }
                            finishAffinity();
                            return true;
                        case R.id.rate_us:
                            try {
                                String packageName = MainActivity.this.getPackageName();
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + packageName)));
                            } catch (ActivityNotFoundException e) {
                                // The https prefix goes through StringHelper.newBuilder and the
                                // package name is appended after it, matching the fallback in
                                // onActivityResult.
                                StringBuilder sb = StringHelper.newBuilder("https://play.google.com/store/apps/details?id=");
                                sb.append(getPackageName());
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())));
                            }
                            finishAffinity();
                            return true;
                        case R.id.share_app:
                            // The share text is share_text1, the literal app title, app_name2, a
                            // blank line and the store link, concatenated with no added spaces.
                            // Failures are swallowed. Unlike the other items, sharing leaves the
                            // app open.
                            try {
                                Intent sh_app = new Intent();
                                sh_app.setAction(Intent.ACTION_SEND);
                                sh_app.putExtra(Intent.EXTRA_TEXT,
                                        MainActivity.this.getApplicationContext().getResources().getString(R.string.share_text1) +
                                                "Malayalam Voice Typing Keyboard" +
                                                getResources().getString(R.string.app_name2) +
                                                "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                                sh_app.setType("text/plain");
                                startActivity(sh_app);
                            } catch (Exception e) {
                            }
                            return true;
                        default:
                            return false;
                    }
                }
            });
            popup.show();
        }
    }
}

/*
 * Robolectric tests of the home screen's buttons, popup menu, ad slots and back press. Buttons and
 * menu items must start the expected screens or intents. The banner slot must hold an AdView, and
 * the native container gets a bound ad view only when a test supplies one through the static
 * AdRequest.testAd. Back must open an exit page whose result code decides what happens next. The
 * helpers open, tap and pick build the activity, perform a click and hand back the intent that
 * Robolectric recorded as started.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.android.support.exitpage.ExitActivity;
import com.drarivel.malayalamtypingkeyboard.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import stubs.StubServer;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Package name used to build the expected store and web links.
     */
    static final String PKG = "com.drarivel.malayalamtypingkeyboard";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Clears the static native ad after every test so it never reaches the next one; with it null
     * the home screen gets no native ad, which the empty-slot test relies on.
     */
    @After
    public void noAds() {
        AdRequest.testAd = null;
    }

    static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work queued during setup, such as ad callbacks, before any test inspects
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes the intent it returns, so a test that taps several buttons reads only
        // the intent of the latest tap; null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the popup menu from its button and picks the item. */
    static Intent pick(MainActivity activity, int itemId) {
        activity.findViewById(R.id.popup_menu).performClick();
        // The button creates the menu on click, so it is found through Robolectric's record of the
        // latest popup rather than through the layout.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        // The listener is called directly with the item; the assertion requires it to report the
        // item as handled.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = open();
        assertEquals(ThemeListActivity.class.getName(), tap(activity, R.id.btn_theme).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(activity, R.id.btn_settings).getComponent().getClassName());
        assertEquals(HowToUseActivity.class.getName(), tap(activity, R.id.btn_how_to_use).getComponent().getClassName());
        assertEquals(TranslateActivity.class.getName(), tap(activity, R.id.btn_translate).getComponent().getClassName());
        // Voice typing must also carry the extra screen set to "home".
        Intent voice = tap(activity, R.id.btn_voice_typing);
        assertEquals(VoiceTypingActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("home", voice.getStringExtra("screen"));
    }

    @Test
    public void failedAdsLeaveTheBannerAndAnEmptyNativeSlot() {
        MainActivity activity = open();
        RelativeLayout banner = activity.findViewById(R.id.banner_ad);
        // With no test ad the banner slot still holds an AdView as its first child, while the
        // native container stays empty.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.native_ad_container_admob)).getChildCount());
    }

    @Test
    public void loadedNativeAdIsBoundIntoItsContainer() {
        // Only these getters return values; the null icon is what the last assertion expects to
        // leave the icon view INVISIBLE.
        AdRequest.testAd = new UnifiedNativeAd() {
            public String getHeadline() { return "Learn faster"; }
            public String getBody() { return "Lessons every day"; }
            public String getCallToAction() { return "Install"; }
            public NativeAd.Image getIcon() { return null; }
            public String getAdvertiser() { return "Example Ads"; }
        };
        MainActivity activity = open();
        FrameLayout container = activity.findViewById(R.id.native_ad_container_admob);
        assertEquals(1, container.getChildCount());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals("Learn faster", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals("Lessons every day", ((TextView) adView.getBodyView()).getText().toString());
        assertEquals("Install", ((TextView) adView.getCallToActionView()).getText().toString());
        assertEquals("Example Ads", ((TextView) adView.getAdvertiserView()).getText().toString());
        // The non-null advertiser keeps its view VISIBLE, while the null icon makes the icon view
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, adView.getAdvertiserView().getVisibility());
        assertEquals(View.INVISIBLE, adView.getIconView().getVisibility());
    }

    @Test
    public void popupMenuItemsSendTheirIntents() {
        MainActivity activity = open();
        // Sharing keeps the activity open, but "more apps" finishes it, so the later picks build a
        // fresh screen each time.
        Intent share = pick(activity, R.id.share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I type Malayalam with this app: Malayalam"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + PKG));
        assertFalse(activity.isFinishing());

        Intent more = pick(activity, R.id.more_app);
        // The expected link is the two AppPreferences constants joined with nothing between them.
        assertEquals(AppPreferences.moreAppsUrlPrefix + AppPreferences.moreAppsQuery, more.getDataString());
        assertTrue(activity.isFinishing());

        assertEquals(activity.getString(R.string.privacy_policy), pick(open(), R.id.privacy_app).getDataString());
        assertEquals("market://details?id=" + PKG, pick(open(), R.id.rate_us).getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        String web = "https://play.google.com/store/apps/details?id=" + PKG;
        // Only a browser resolves the web link, and with checkActivities(true) Robolectric throws
        // ActivityNotFoundException for any intent nothing resolves. The market link therefore
        // fails, and the rate item must fall back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, pick(open(), R.id.rate_us).getDataString());
    }

    @Test
    public void backOpensExitPageWhoseResultDecides() {
        MainActivity activity = open();
        activity.onBackPressed();
        // The exit page must be started for a result with request code 19999.
        ShadowActivity.IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(19999, exit.requestCode);
        // Clears the recorded intents so the checks below see only what each result starts.
        shadowOf(activity).clearNextStartedActivities();

        // Result code 0 leaves the screen open and starts nothing, and 39999 opens the store page
        // without finishing. The code 29999, which finishes the screen, comes last because nothing
        // is checked after it.
        shadowOf(activity).receiveResult(exit.intent, 0, null);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).receiveResult(exit.intent, 39999, null);
        assertEquals("market://details?id=" + PKG, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        shadowOf(activity).receiveResult(exit.intent, 29999, null);
        assertTrue(activity.isFinishing());
    }
}

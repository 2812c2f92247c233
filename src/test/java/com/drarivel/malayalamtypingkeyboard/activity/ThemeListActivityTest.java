/*
 * Robolectric tests drive ThemeListActivity through real touch events and button clicks, then
 * check the theme it writes into the preferences reached through AppPreferences and the keyboard
 * preview it shows. Every test opens the activity through open, which first stores keyboard_height
 * in THEME_PREFS, may add a "screen" extra, and drains the main looper so posted work has run
 * before any check. With no screen extra, a card is applied only after confirmDialog gets Yes;
 * with "voice" it is applied at once and the next button is shown. assertApplied compares stored
 * and shown colours with the activity's own lists at the same index, so it holds whatever those
 * lists contain. Preferences persist across opens within one test, and the reopen checks rely on
 * that.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.drarivel.malayalamtypingkeyboard.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;
import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.ImeKeyboard;

@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class before any activity is built; the address it returns is not
        // needed here.
        StubServer.start();
    }

    /**
     * Returns the activity after setup has taken it through create, start and resume and the main
     * looper has been idled.
     */
    static ThemeListActivity open(String screen) {
        // As the splash screen stores it: a third of the screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("THEME_PREFS", 0).edit().putInt("keyboard_height", 156).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeListActivity.class);
        // Only a non-null screen is put, so open(null) gives an intent with no "screen" key at
        // all, which is the confirm-dialog mode.
        if (screen != null) {
            intent.putExtra("screen", screen);
        }
        ThemeListActivity activity = Robolectric.buildActivity(ThemeListActivity.class, intent).setup().get();
        // Idling runs work the activity posted during setup, such as binding the recycler, before
        // the tests read its item count.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finger tap on the item at position, as ItemClickListener sees it. */
    static void tap(RecyclerView list, int position) {
        // Scrolling and idling first lets the layout manager lay out the row; findViewByPosition
        // returns null for a row that is not laid out, and item.getLeft would then throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        // The tap point is the item's centre in the list's coordinates: an item at left 0, width
        // 200, top 300, height 100 is tapped at (100, 350).
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart with no move between them reads as a tap
        // rather than a scroll; both go to the list so its item touch listeners see them.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        // Reads the same store the activity writes through AppPreferences, without the test naming
        // its file.
        return new AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences;
    }

    static int color(View view) {
        // The cast throws if the view's background is anything but a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Checks that the theme at index was stored and previewed: the stored colour strings must
     * equal the activity's lists at that index, and the preview panel and language button must
     * carry those strings as parsed by Color.parseColor.
     */
    static void assertApplied(ThemeListActivity activity, int index, String name) {
        SharedPreferences prefs = prefs();
        assertEquals(name, prefs.getString("THEME_NAME", null));
        assertEquals("theme", prefs.getString("SelectThemeType", null));
        assertEquals(activity.backgroundColors.get(index), prefs.getString("background_color", null));
        assertEquals(activity.foregroundColors.get(index), prefs.getString("foreground_color", null));
        assertEquals(View.VISIBLE, activity.keyboardPanel.getVisibility());
        // The preview must have been given an ImeKeyboard, not left without a keyboard.
        assertTrue(activity.keyboardView.getKeyboard() instanceof ImeKeyboard);
        assertEquals(Color.parseColor(activity.backgroundColors.get(index)), color(activity.keyboardPanel));
        assertEquals(Color.parseColor(activity.switchForegroundColors.get(index)), color(activity.switchLanguageButton));
    }

    /**
     * A tap on card 4 opens confirmDialog; Yes closes it, stores DefaultCount 4 and applies
     * Razzmatazz, and top_bar_color is stored as 0 in this mode. A later tap on card 12 answered
     * with No leaves that theme in place.
     */
    @Test
    public void showModeCardAsksThenYesAppliesAfterTheAdAndNoKeepsTheTheme() {
        ThemeListActivity activity = open(null);
        // The list holds 17 cards, so the positions 0, 1, 4 and 12 used in these tests all exist.
        assertEquals(17, activity.themeRecycler.getAdapter().getItemCount());

        tap(activity.themeRecycler, 4);
        assertTrue(activity.confirmDialog.isShowing());
        activity.confirmDialog.findViewById(R.id.btnYes).performClick();
        assertFalse(activity.confirmDialog.isShowing());
        // DefaultCount is read through AppPrefs rather than prefs() and records the tapped card's
        // position.
        assertEquals(4, AppPrefs.getPrefs().getInt("DefaultCount", -1));
        assertApplied(activity, 4, "Razzmatazz");
        // The default -1 would fail here, so the key was written with the value 0, not left unset.
        assertEquals(0, prefs().getInt("top_bar_color", -1));

        tap(activity.themeRecycler, 12);
        activity.confirmDialog.findViewById(R.id.btnNo).performClick();
        assertFalse(activity.confirmDialog.isShowing());
        // No keeps THEME_NAME at the value Yes stored for card 4.
        assertEquals("Razzmatazz", prefs().getString("THEME_NAME", null));
    }

    /**
     * With screen "voice", back is hidden and next is shown; a tap on card 12 applies Link_Water
     * without ever creating confirmDialog, stores top_bar_color and paints topBar with it, and
     * next starts MainActivity with the same screen and finishes.
     */
    @Test
    public void flowModeAppliesAtOnceAndNextGoesHome() {
        ThemeListActivity activity = open("voice");
        assertEquals(View.GONE, activity.backButton.getVisibility());
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());

        tap(activity.themeRecycler, 12);
        assertNull(activity.confirmDialog);
        assertApplied(activity, 12, "Link_Water");
        assertEquals(0xffaaaeba, prefs().getInt("top_bar_color", 0));
        // topBar is a static field, read through the class rather than the instance.
        assertEquals(0xffaaaeba, color(ThemeListActivity.topBar));

        activity.nextButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("voice", next.getStringExtra("screen"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Palette position 0 maps to the activity's colour index 0 and the name Razzmatazz, which is
     * card 4 in the theme list, so the palette has its own position-to-theme table; DefaultCount
     * then stores 0.
     */
    @Test
    public void paletteChecksTheStoredColourAndAppliesThroughItsOwnTable() {
        ThemeListActivity activity = open(null);
        tap(activity.colorPaletteView, 0);
        activity.confirmDialog.findViewById(R.id.btnYes).performClick();
        assertApplied(activity, 0, "Razzmatazz");
        assertEquals(0, AppPrefs.getPrefs().getInt("DefaultCount", -1));
        // Idling lets the palette rebind, so the check mark follows the stored colour: row 0 shows
        // it and row 1 hides it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.colorPaletteView.getLayoutManager().findViewByPosition(0).findViewById(R.id.checked).getVisibility());
        assertEquals(View.GONE, activity.colorPaletteView.getLayoutManager().findViewByPosition(1).findViewById(R.id.checked).getVisibility());

        // Opened from a flow, the palette goes through applyColorTheme, where 0 and 1 are no themes.
        ThemeListActivity flow = open("voice");
        // In flow mode palette position 1 shows no preview, and background_color still holds index
        // 0's colour from the first activity, so nothing new was stored.
        tap(flow.colorPaletteView, 1);
        assertEquals(View.GONE, flow.keyboardPanel.getVisibility());
        assertEquals(activity.backgroundColors.get(0), prefs().getString("background_color", null));
    }

    /**
     * Card 1 neither asks nor applies anything. Card 0 asks for WRITE_EXTERNAL_STORAGE and, once
     * it is granted, starts CustomThemeActivity.
     */
    @Test
    public void customCardAsksStorageThenOpensCustomThemeAndAdCardChangesNothing() {
        ThemeListActivity activity = open(null);
        tap(activity.themeRecycler, 1);
        assertNull(activity.confirmDialog);
        assertEquals(View.GONE, activity.keyboardPanel.getVisibility());
        assertFalse(prefs().contains("THEME_NAME"));

        tap(activity.themeRecycler, 0);
        // Robolectric records the permission request as a started intent with this action; taking
        // it here lets the later getNextStartedActivity return what the activity starts after the
        // grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Granting on the application before the callback means any permission check inside the
        // result handler sees the same answer.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Each 0 is PackageManager.PERMISSION_GRANTED, and the request code is the one the
        // activity itself used.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[]{0, 0});
        assertEquals(CustomThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The switch starts checked while nothing is stored; clicking it stores not_show and shows the
     * preview. A new activity reads the setting back unchecked with the preview hidden, and
     * clicking again stores show.
     */
    @Test
    public void bordersSwitchStoresTheSettingAndShowsThePreview() {
        ThemeListActivity activity = open(null);
        assertTrue(activity.showBordersSwitch.isChecked());
        activity.showBordersSwitch.performClick();
        assertEquals("not_show", prefs().getString("ShowBorder", null));
        assertEquals(View.VISIBLE, activity.keyboardPanel.getVisibility());
        ThemeListActivity reopened = open(null);
        assertFalse(reopened.showBordersSwitch.isChecked());
        assertEquals(View.GONE, reopened.keyboardPanel.getVisibility());
        reopened.showBordersSwitch.performClick();
        assertEquals("show", prefs().getString("ShowBorder", null));
    }

    /**
     * Back with the preview open only hides it and starts nothing. The back button then starts
     * MainActivity with screen "voice" and finishes, even though this activity was opened with no
     * screen extra.
     */
    @Test
    public void backHidesAnOpenPreviewFirstThenGoesHome() {
        ThemeListActivity activity = open(null);
        // The click only serves to make the preview visible before back is pressed.
        activity.showBordersSwitch.performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.keyboardPanel.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.backButton.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("voice", home.getStringExtra("screen"));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Click handler for one theme choice: it closes the activity's confirmDialog, saves the chosen
 * index under DefaultCount, then for indices 0 to 15 sets the top bar color on screen and in the
 * stored preferences, stages a theme name and asks the activity to apply the theme at that index.
 * Indices 12 and 13 use opaque colors; every other handled index uses a transparent top bar.
 * Indices outside 0 to 15 match no branch, so only the dialog closing and the saved index take
 * effect.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.ThemeListActivity;

public class ThemeSelectListener implements View.OnClickListener {
    /**
     * Fixed at construction; it is both the value saved under DefaultCount and the index passed to
     * applyThemeAt.
     */
    public final int selectedIndex;
    public final ThemeListActivity activity;

    /**
     * Keeps the activity so a later click can reach its dialog and its applyThemeAt method.
     */
    public ThemeSelectListener(ThemeListActivity activity, int index) {
        this.activity = activity;
        this.selectedIndex = index;
    }

    @Override
    public void onClick(View v) {
        // Runs first on every click, before any preference write, even for an index with no branch
        // below.
        activity.confirmDialog.dismiss();
        // This write happens before the branch tests, so an index that matches no branch is still
        // saved.
        AppPrefs.getPrefs().edit().putInt("DefaultCount", selectedIndex).apply();
        // Every branch follows the same order: top bar color, stored theme color, theme name, then
        // applyThemeAt. topBar and appPreferences are static fields, not read through activity.
        if (selectedIndex == 0) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            // The stored value is Color.TRANSPARENT, which is 0, matching the color just given to
            // the view.
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            // putString only stages the name on the shared editor; nothing is saved until the
            // following apply.
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Razzmatazz");
            ThemeListActivity.appPreferences.editor.apply();
            // Called after the preferences are applied, with the same index that was saved under
            // DefaultCount.
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 1) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Blue_Lagoon");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 2) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Light_Gray");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 3) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Night_Rider");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 4) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Blue_Lagoon");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 5) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Rose_Taupe");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 6) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            // The name string is stored exactly as written, underscores included, under the
            // THEME_NAME key.
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Fire_Engine_Red");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 7) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Brink_Pink");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 8) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Oxford_Blue");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 9) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Lucky_Point");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 10) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Royal_Blue");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 11) {
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Link_Water");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 12) {
            // Color.parseColor gives a six-digit string full alpha, so #AAAEBA becomes 0xFFAAAEBA,
            // the same value stored on the next line; the two must change together.
            ThemeListActivity.topBar.setBackgroundColor(Color.parseColor("#AAAEBA"));
            ThemeListActivity.appPreferences.setTopBarColor(0xffaaaeba);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Gunmetal");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 13) {
            // Same pairing: #22272B parses to 0xFF22272B, which is what setTopBarColor receives.
            ThemeListActivity.topBar.setBackgroundColor(Color.parseColor("#22272B"));
            ThemeListActivity.appPreferences.setTopBarColor(0xff22272b);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Studio");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 14) {
            // Index 14 returns to the transparent top bar used by indices 0 to 11.
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Chambray");
            ThemeListActivity.appPreferences.editor.apply();
            activity.applyThemeAt(selectedIndex);
        } else if (selectedIndex == 15) {
            // Last handled index; a new theme needs its own branch with the same steps, ending in
            // applyThemeAt.
            ThemeListActivity.topBar.setBackgroundColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.setTopBarColor(Color.TRANSPARENT);
            ThemeListActivity.appPreferences.editor.putString("THEME_NAME", "Finlandia");
            ThemeListActivity.appPreferences.editor.apply();
            // No else follows, so an index above 15 or below 0 applies no theme.
            activity.applyThemeAt(selectedIndex);
        }

    }
}

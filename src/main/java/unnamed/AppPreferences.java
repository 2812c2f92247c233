/*
 * Wraps one private SharedPreferences file. Every getter supplies a default, so a fresh install
 * reads a complete theme, and the setters write through one shared editor with apply. The static
 * fields hold app-wide values and flags read by other classes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarivel.malayalamtypingkeyboard.mApp;

import java.io.File;

/**
 * The keyboard's settings file. The theme screens, the settings screen and the keyboard all read
 * and write the same keys here; CustomThemeActivity reaches it through KeyboardPrefs.
 */
public class AppPreferences {

    public static final String FILE_NAME = "keyboard_settings";
    /**
     * The keyboard host: DIY background list and images. serverUrl lets a run point it elsewhere.
     */
    public static String baseUrl = serverUrl("https://keyboard.example/");
    public static String nativeAdUnitKey = "admob_native_id";
    public static String moreAppsUrlPrefix = "https://play.google.com/store/search";
    public static String moreAppsQuery = "?q=malayalam%20keyboard&c=apps";
    public static boolean permissionDialogShowing = false;

    public SharedPreferences sharedPreferences;
    /**
     * The same object as sharedPreferences; both names read the same file.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Boolean savedFlag = false;
    public String flagKey = "first_launch_done";

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        prefs = sharedPreferences;
        // Created once and reused. apply updates memory at once and writes the file in the
        // background, so a read right after a set sees the new value.
        editor = sharedPreferences.edit();
    }

    /**
     * Replaces the scheme and host of a URL written in the code with the system property
     * "app.server" (for example http://127.0.0.1:8089) when it is set, so that a run talks to the
     * stand-in servers in stubs/; without it the URL is returned as written.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("app.server");
        // Only a lower-case scheme and its host are replaced; the path and query stay, and a URL
        // that does not match the pattern is returned unchanged.
        return server == null || server.isEmpty() ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    /**
     * Makes sure the download folder under mApp.storagePath exists.
     */
    public static void prepare() {
        // mkdirs also creates missing parents and does nothing when the folder already exists; it
        // needs mApp.onCreate to have set storagePath.
        new File(mApp.storagePath, "DIYBackground").mkdirs();
    }

    public String getForegroundColor() {
        return sharedPreferences.getString("foreground_color", "#FFFFFF");
    }

    public String getOffForegroundColor() {
        return sharedPreferences.getString("transliteration_off_color", "#FFFFFF");
    }

    /**
     * A colour string, or a value containing "keyboard" when the background is an image.
     */
    public String getBackground() {
        // Unless the value contains "keyboard", SoftKeyboard and LatinKeyboardView pass it to
        // Color.parseColor, so any other stored value must be a colour that method accepts.
        return sharedPreferences.getString("background_color", "#22272B");
    }

    public String getBorderSetting() {
        return sharedPreferences.getString("ShowBorder", "show");
    }

    public String getImagePath() {
        // Read only when the background contains "keyboard".
        return sharedPreferences.getString("SelectBackgroundImage", "noimage");
    }

    public String getThemeType() {
        return sharedPreferences.getString("SelectThemeType", "theme");
    }

    public int getTopBarColor() {
        // Stored as a colour int, unlike the string colours above; 0 when never set.
        return sharedPreferences.getInt("top_bar_color", 0);
    }

    public boolean isAutoCapitalizeEnabled() {
        return sharedPreferences.getBoolean("auto_capitalize", true);
    }

    public boolean isPopupEnabled() {
        return sharedPreferences.getBoolean("popup", true);
    }

    public boolean isSoundEnabled() {
        return sharedPreferences.getBoolean("sound", true);
    }

    public boolean isVibrationEnabled() {
        return sharedPreferences.getBoolean("vibration", true);
    }

    public void setBackgroundColor(String color) {
        editor.putString("background_color", color).apply();
    }

    public void setForegroundColor(String color) {
        editor.putString("foreground_color", color).apply();
    }

    public void setTopForegroundColor(String color) {
        editor.putString("top_foreground_color", color).apply();
    }

    public void setOnForegroundColor(String color) {
        editor.putString("transliteration_on_color", color).apply();
    }

    public void setOffForegroundColor(String color) {
        editor.putString("transliteration_off_color", color).apply();
    }

    public void setTopBarColor(int color) {
        editor.putInt("top_bar_color", color).apply();
    }
}

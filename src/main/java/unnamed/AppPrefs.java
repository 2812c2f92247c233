/*
 * Holds one shared symbols keyboard in a static field and opens the private "app_prefs"
 * preferences file, which every caller shares.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;

import com.drarivel.malayalamtypingkeyboard.mApp;

/**
 * App-wide state outside the keyboard settings: the permission flow's choices, the chosen theme
 * index, and the symbols keyboard, on which key preview stays off.
 */
public class AppPrefs {

    public static Keyboard symbolsKeyboard;

    /**
     * Looks the file up through mApp.instance on each call, so that instance must be set before
     * the first call.
     */
    public static SharedPreferences getPrefs() {
        return mApp.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }
}

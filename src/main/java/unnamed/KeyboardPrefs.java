/*
 * Extends AppPreferences with a static backgrounds request path, a static image folder under the
 * app's private files, a connectivity check and a theme position setter.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The keyboard settings as CustomThemeActivity uses them: the same file and keys as
 * AppPreferences, plus the DIY backgrounds request and the folder for cropped images.
 */
public class KeyboardPrefs extends AppPreferences {

    public static String backgroundsPath = "DIY/getBackgrounds.php";
    /**
     * Ends with a separator, since file names are appended to it directly.
     */
    public static String imageFolderPath;

    public KeyboardPrefs(Context context) {
        super(context);
        // Rewritten on every construction, so the static path stays null until a KeyboardPrefs has
        // been built once.
        imageFolderPath = context.getFilesDir().getAbsolutePath() + "/images/";
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as disconnected.
        return info != null && info.isConnected();
    }

    public void setThemePosition(int position) {
        // Saved asynchronously through the inherited editor under "SelectThemePosition".
        editor.putInt("SelectThemePosition", position).apply();
    }
}

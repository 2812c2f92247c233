/*
 * Tells whether the running app was built debuggable, using the application's flags.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import com.drarivel.malayalamtypingkeyboard.mApp;

public final class SdkConfig {

    /** Whether the running app is built debuggable; false before the application starts. */
    public static boolean isDebuggable() {
        return mApp.instance != null && (mApp.instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

/*
 * The base screen class registers itself with AppManager when it is created, and it forwards each
 * permission answer to PermissionHelper after the framework has handled it.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.yalantis.ucrop.ads.AppManager;

/**
 * Base of the app's screens. The screen being created becomes the activity that the ad classes
 * build and attach their views with, and permission answers go back to PermissionHelper.
 */
public class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set on every creation, so AppActivity points at the screen created most
        // recently, even after the user returns to an older one.
        AppManager.getInstance().AppActivity = this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}

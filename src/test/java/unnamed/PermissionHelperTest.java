/*
 * Tests PermissionHelper with a BaseActivity as the asking screen and a callback that logs each
 * call in order; in every case here onResult comes before onGranted or onDenied. JUnit makes a new
 * instance per test, so the screen, log and callback are fresh each time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Routing of the system's answers to the callbacks of the screens that ask through PermissionHelper. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    static final String[] STORAGE = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
    StringBuilder log = new StringBuilder();
    PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            log.append("granted ");
        }

        @Override
        public void onDenied(boolean shouldShowRationale) {
            log.append("denied:").append(shouldShowRationale).append(' ');
        }

        @Override
        public void onResult(boolean granted) {
            log.append("result:").append(granted).append(' ');
        }
    };

    /**
     * Asks for both permissions and returns the request Robolectric recorded, or null if the
     * helper answered without asking the system.
     */
    ShadowActivity.PermissionsRequest ask() {
        PermissionHelper.requestPermissions(screen, callback, STORAGE);
        return shadowOf(screen).getLastRequestedPermission();
    }

    @Test
    public void heldPermissionsAnswerAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // With both permissions held, no request is made and the callback hears the answer at
        // once.
        assertNull(ask());
        assertEquals("result:true granted ", log.toString());
    }

    @Test
    public void grantReachesTheCallbackThroughTheScreen() {
        ShadowActivity.PermissionsRequest request = ask();
        assertEquals(PermissionHelper.REQUEST_CODE, request.requestCode);
        // The answer is handed to the screen, not the helper, so BaseActivity must pass it on.
        screen.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{0, 0});
        assertEquals("result:true granted ", log.toString());
    }

    @Test
    public void anyRefusalIsADenialWithRationale() {
        // The rationale flag is set only for CAMERA, the permission refused below; one refusal
        // among the two makes the whole request a denial.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        screen.onRequestPermissionsResult(ask().requestCode, STORAGE, new int[]{-1, 0});
        assertEquals("result:false denied:true ", log.toString());
    }

    @Test
    public void otherCodesAndCancelledRequests() {
        ask();
        // Code 1 is not the helper's, so the log stays empty. Empty arrays under the helper's
        // code, as when a request is cancelled, count as a denial without rationale.
        screen.onRequestPermissionsResult(1, STORAGE, new int[]{0, 0});
        assertEquals("", log.toString());
        screen.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, new String[0], new int[0]);
        assertEquals("result:false denied:false ", log.toString());
    }
}

/*
 * Robolectric tests for the custom keyboard theme screen. They cover paging of background images
 * from the stub server, the no-internet view and retry, downloading and applying a tapped
 * background, cropping a gallery or camera picture with uCrop, the colour picker and the leave
 * confirmation. The activity finishes its loads through the main looper, so the helpers poll with
 * waitFor, which idles the looper between short sleeps and fails if the condition never holds. The
 * server address is the static AppPreferences.baseUrl, which tests swap and restore, and chosen
 * settings are read back from AppPreferences' SharedPreferences.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.StubServer;
import unnamed.AppPreferences;
import unnamed.ThemeItem;

@RunWith(RobolectricTestRunner.class)
public class CustomThemeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Set again, since the address is kept from whenever the class was first loaded.
        AppPreferences.baseUrl = StubServer.start() + "/";
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return new AppPreferences(app()).sharedPreferences;
    }

    /** Runs the main looper until the condition holds, while background work finishes. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds; the final idle delivers anything posted
        // during the last sleep before the check.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    static CustomThemeActivity open() throws InterruptedException {
        CustomThemeActivity activity = Robolectric.buildActivity(CustomThemeActivity.class).setup().get();
        // loading is true while a page request is in flight, so open returns once the first page
        // is in.
        waitFor(() -> !activity.loading);
        return activity;
    }

    static void scrollToEnd(CustomThemeActivity activity) throws InterruptedException {
        // Scrolling to the last item lets the list ask for the next page, and the idle runs the
        // scroll callbacks before the wait.
        activity.backgroundList.scrollToPosition(activity.themes.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !activity.loading);
    }

    /**
     * Swaps the shadow's active network and returns the previous one so the caller can restore it;
     * null means no connection.
     */
    static NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo old = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(info);
        return old;
    }

    /** The retry button inside the no-internet view's ripple. */
    static void retry(CustomThemeActivity activity) {
        activity.refreshLayout.getChildAt(0).performClick();
    }

    /**
     * Checks the crop request the activity started, runs uCrop's crop screen on it, taps its crop
     * button and hands its result back. Returns the request.
     */
    static Intent crop(CustomThemeActivity activity) throws InterruptedException {
        // Takes the latest start-for-result, which must be uCrop's REQUEST_CROP screen.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        assertEquals(UCropActivity.class.getName(), started.intent.getComponent().getClassName());
        Uri output = started.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // visible() attaches the window, so the crop view is laid out and loads its picture.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().visible().get();
        GestureCropImageView image = (GestureCropImageView) crop.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        // Cropping waits until the image view holds its decoded bitmap.
        waitFor(() -> image.getViewBitmap() != null);
        crop.onOptionsItemSelected(new RoboMenuItem(com.yalantis.ucrop.R.id.menu_crop));
        waitFor(crop::isFinishing);
        assertEquals(CustomThemeActivity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(output, UCrop.getOutput(shadowOf(crop).getResultIntent()));
        // Hands uCrop's result code and intent to the theme screen as if the crop activity had
        // returned.
        shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return started.intent;
    }

    @Test
    public void backgroundsLoadSixtyThenThirtyFromTheCountLoadedUntilAnEmptyPage() throws Exception {
        CustomThemeActivity activity = open();
        // The first load brings 60 backgrounds; each scroll to the end then asks for more,
        // starting at the count already loaded: 60 to 90 here.
        assertEquals(60, activity.themes.size());
        scrollToEnd(activity);
        assertEquals(90, activity.loadedCount);
        assertEquals("Night_15", activity.themes.get(89).fileName);
        scrollToEnd(activity);
        // The next page brings only 10, reaching 100, and a short page does not end the list.
        assertEquals(100, activity.themes.size());
        assertFalse(activity.endOfList);
        scrollToEnd(activity);
        // Only the empty page after 100 sets endOfList.
        assertTrue(activity.endOfList);
        // The last background, at position 99, can still be scrolled to and laid out.
        assertTrue(activity.backgroundList.getLayoutManager().findViewByPosition(99) != null);
    }

    @Test
    public void failuresShowTheNoInternetViewAndRetryResumesFromTheOffset() throws Exception {
        String server = AppPreferences.baseUrl;
        // Pointing baseUrl at a port with nothing listening makes the first load fail.
        AppPreferences.baseUrl = "http://127.0.0.1:9/";
        CustomThemeActivity activity = open();
        // Restored right after the failure, so later retries reach the stub server.
        AppPreferences.baseUrl = server;
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
        assertEquals(View.GONE, activity.backgroundList.getVisibility());

        // Retry loads the first page of 60 and hides the no-internet view.
        retry(activity);
        waitFor(() -> activity.themes.size() == 60);
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());

        // With no active network, retry brings the no-internet view back.
        NetworkInfo connected = setNetwork(null);
        retry(activity);
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
        setNetwork(connected);
        // Once the network is back, retry continues from the 60 already held rather than starting
        // over, and the list ends with Night_25 at index 99.
        retry(activity);
        waitFor(() -> activity.themes.size() == 100);
        assertEquals("Night_25", activity.themes.get(99).fileName);
        assertEquals(View.VISIBLE, activity.backgroundList.getVisibility());

        setNetwork(null);
        // An activity created with no network shows the no-internet view at once and holds no
        // backgrounds.
        CustomThemeActivity offline = Robolectric.buildActivity(CustomThemeActivity.class).setup().get();
        setNetwork(connected);
        assertEquals(View.VISIBLE, offline.noInternetLayout.getVisibility());
        assertTrue(offline.themes.isEmpty());
    }

    @Test
    public void tappedBackgroundIsDownloadedOnceAndApplied() throws Exception {
        CustomThemeActivity activity = open();
        View preview = activity.backgroundList.getLayoutManager().findViewByPosition(1).findViewById(com.drarivel.malayalamtypingkeyboard.R.id.img_wallpaper_preview);
        // Tapping item 1's preview shows a progress dialog while its image downloads.
        preview.performClick();
        assertTrue(activity.themeAdapter.progressDialog.isShowing());
        waitFor(() -> activity.keyboardPanel.getVisibility() == View.VISIBLE);
        // The download is kept under DIYBackground in the app's files directory.
        File stored = new File(app().getFilesDir(), "DIYBackground/Ocean_02.png");
        assertTrue(stored.exists());
        assertFalse(activity.themeAdapter.progressDialog.isShowing());
        // Applying it sets the theme type to custom_theme, background_color to keyboard and the
        // image path to the stored file.
        assertEquals("custom_theme", prefs().getString("SelectThemeType", null));
        assertEquals("keyboard", prefs().getString("background_color", null));
        assertEquals(stored.getAbsolutePath(), prefs().getString("SelectBackgroundImage", null));
        Bitmap shown = ((BitmapDrawable) activity.keyboardPanel.getBackground()).getBitmap();
        // The preview panel shows the decoded picture at its 480 by 240 size.
        assertEquals(480, shown.getWidth());
        assertEquals(240, shown.getHeight());

        // The stored copy is applied at once, without a download.
        activity.keyboardPanel.setVisibility(View.GONE);
        preview.performClick();
        assertFalse(activity.themeAdapter.progressDialog.isShowing());
        assertEquals(View.VISIBLE, activity.keyboardPanel.getVisibility());

        // A failed download only closes the dialog.
        activity.keyboardPanel.setVisibility(View.GONE);
        ArrayList<ThemeItem> missing = new ArrayList<>();
        missing.add(new ThemeItem(0, "Gone", "None", "files/DIY/gone.png", "files/DIY/gone.png"));
        // Called directly with a one-item list naming a file that the stub server does not serve.
        activity.themeAdapter.downloadAndApply(missing, 0);
        waitFor(() -> !activity.themeAdapter.progressDialog.isShowing());
        // The panel stays hidden because nothing was applied.
        assertEquals(View.GONE, activity.keyboardPanel.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // uCrop reads the picture's real size and pixels
    public void galleryPickIsCroppedAndStored() throws Exception {
        CustomThemeActivity activity = open();
        File photo = new File(app().getFilesDir(), "photo.png");
        // The picture is copied into the app's files so it can be returned as a file Uri.
        Files.copy(Paths.get("stubs/data/files/DIY/sunset.png"), photo.toPath());

        activity.galleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery button opens a chooser, and the returned Uri becomes the crop input.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, CustomThemeActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent request = crop(activity);
        assertEquals(Uri.fromFile(photo), request.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // Saving the crop runs behind a dialog, and the wait ends when it closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The cropped picture is saved as Image_0.jpg under Backgrounds and becomes the selected
        // image.
        File saved = new File(app().getFilesDir(), "Backgrounds/Image_0.jpg");
        assertTrue(saved.exists());
        assertEquals(saved.getAbsolutePath(), prefs().getString("SelectBackgroundImage", null));
        assertEquals("keyboard", prefs().getString("background_color", null));
        assertEquals(View.VISIBLE, activity.keyboardPanel.getVisibility());
        assertTrue(activity.keyboardPanel.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void cameraPhotoGoesToTheCrop() throws Exception {
        CustomThemeActivity activity = open();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        // Registers an app for ACTION_IMAGE_CAPTURE and grants the camera and storage permissions,
        // so the camera button can send the capture request.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        activity.cameraButton.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // The capture request uses code 0, and currentPhotoPath holds the Uri string of the file
        // the camera should write.
        assertEquals(0, capture.requestCode);
        File photo = new File(Uri.parse(activity.currentPhotoPath).getPath());
        // A picture is written into the capture file before RESULT_OK is sent with an empty
        // intent, so the activity reads the file, not the intent.
        Files.copy(Paths.get("stubs/data/files/DIY/forest.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(capture.intent, CustomThemeActivity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The captured file goes to uCrop as its input.
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void pickedColourIsStoredAsTheForegroundAndTintsThePreview() throws Exception {
        CustomThemeActivity activity = open();
        activity.colorImage.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup picker = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) picker.getChildAt(1)).setText("#3366CC");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One choice is saved under four keys: foreground, top foreground and both transliteration
        // colours.
        for (String key : new String[]{"foreground_color", "top_foreground_color", "transliteration_on_color", "transliteration_off_color"}) {
            assertEquals("#3366CC", prefs().getString(key, null));
        }
        assertEquals(View.VISIBLE, activity.keyboardPanel.getVisibility());
        // The language button is filled with the chosen colour.
        assertEquals(Color.parseColor("#3366CC"), ((ColorDrawable) activity.languageButton.getBackground()).getColor());

        // White gives the language button its fixed shade.
        activity.colorImage.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        picker = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) picker.getChildAt(1)).setText("#FFFFFF");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#FFFFFF", prefs().getString("foreground_color", null));
        assertEquals(0x7A030F15, ((ColorDrawable) activity.languageButton.getBackground()).getColor());
    }

    @Test
    public void backHidesThePreviewThenAsksBeforeLeavingAndNextOpensTheList() throws Exception {
        CustomThemeActivity activity = open();
        // updateKeyboard shows the preview panel, so the first back only hides it.
        activity.updateKeyboard();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.keyboardPanel.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // After that, the back button asks before leaving, and Cancel keeps the user here.
        activity.backButton.performClick();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave without saving?", shadowOf(leave).getTitle().toString());
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(leave.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        // Confirming opens the theme list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Next opens the theme list without asking.
        activity.nextButton.performClick();
        assertEquals(ThemeListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

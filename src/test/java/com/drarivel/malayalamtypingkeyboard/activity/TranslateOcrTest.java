/*
 * Robolectric tests for TranslateActivity's image-to-text paths reuse open, text and waitFor from
 * TranslateActivityTest. cameraButton opens a list dialog whose items 0, 1 and 2 lead to camera
 * capture, gallery pick and live detection in OcrCaptureActivity; pickFromImageDialog clicks one
 * item and returns the intent the activity started. A captured or picked image goes through the
 * cropper's CropImageActivity, and TranslateActivity takes the crop result into text recognition.
 * Text from live detection fills the input and is translated. Each answer is handed back with
 * receiveResult, using the exact request intent that was started.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static com.drarivel.malayalamtypingkeyboard.activity.TranslateActivityTest.open;
import static com.drarivel.malayalamtypingkeyboard.activity.TranslateActivityTest.text;
import static com.drarivel.malayalamtypingkeyboard.activity.TranslateActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.drarivel.malayalamtypingkeyboard.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateOcrTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Clicks the camera button, clicks the item in the latest AlertDialog, idles, and returns the
     * next started intent, which is null if the item started nothing.
     */
    static Intent pickFromImageDialog(TranslateActivity activity, int item) {
        activity.cameraButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static CropImageActivity crop(Intent request) {
        // The cropper is built from the intent TranslateActivity started, so it receives the same
        // source and options.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    @Test
    public void galleryImageGoesThroughCropAndOcrIntoTheInput() throws Exception {
        // Both storage permissions are granted in advance so the gallery path does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TranslateActivity activity = open();
        Intent pick = pickFromImageDialog(activity, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File image = new File(activity.getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A blank 120 by 40 PNG written to the cache directory gives the picker's answer a
            // real file to crop.
            Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent cropRequest = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropRequest.getComponent().getClassName());

        CropImageActivity crop = crop(cropRequest);
        // The first child of the content frame is the cropper's layout; clicking its second child
        // ends the crop with RESULT_OK, as the next check shows.
        ViewGroup content = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cropResult = shadowOf(crop).getResultIntent();
        CropImage.ActivityResult result = cropResult.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        // The file at result.b's path must hold bytes, so the crop really wrote an image.
        assertTrue(new File(result.b.getPath()).length() > 0);

        // Setting "before" means the wait below passes only once the recognition result has
        // replaced the input.
        TranslateActivity.inputText.setText("before");
        shadowOf(activity).receiveResult(cropRequest, Activity.RESULT_OK, cropResult);
        // The recognizer's native part is not available here: it reads no text from the image.
        waitFor(() -> text(TranslateActivity.inputText).isEmpty());
    }

    @Test
    public void cropErrorAnswerShowsToast() {
        TranslateActivity activity = open();
        Intent request = new Intent(activity, CropImageActivity.class);
        // The activity starts the crop itself with request code 203; an answer with result code
        // 204 is reported as the toast "Unable to read text".
        activity.startActivityForResult(request, 203);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 204, null);
        assertEquals("Unable to read text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraItemCapturesThenCrops() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TranslateActivity activity = open();
        Intent capture = pickFromImageDialog(activity, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent carries the Uri the camera is to write to; after RESULT_OK with no
        // data, that same Uri becomes the crop source.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // A cancelled capture must start nothing.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Bundle bundle = shadowOf(activity).getNextStartedActivity().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        assertEquals(output, bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
    }

    @Test
    public void realTimeDetectionTextFillsInputAndIsTranslated() throws Exception {
        ActivityController<TranslateActivity> controller = Robolectric.buildActivity(TranslateActivity.class);
        TranslateActivity activity = open(controller);
        Intent request = pickFromImageDialog(activity, 2);
        assertEquals(OcrCaptureActivity.class.getName(), request.getComponent().getClassName());
        // Live detection is started with the AutoFocus extra set to true.
        assertTrue(request.getBooleanExtra("AutoFocus", false));

        OcrCaptureActivity capture = Robolectric.buildActivity(OcrCaptureActivity.class, request).setup().get();
        // Text is set directly rather than detected; use-text then returns result code 0, the
        // value of Activity.RESULT_CANCELED, and TranslateActivity still takes the text from the
        // result intent.
        capture.detectedText.setText("good morning");
        capture.findViewById(R.id.btn_use_text).performClick();
        assertEquals(0, shadowOf(capture).getResultCode());
        assertTrue(capture.isFinishing());

        // The result arrives between pause and resume; afterwards sourceTts must still be usable,
        // not shut down.
        controller.pause();
        shadowOf(activity).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        controller.resume();
        assertFalse(shadowOf(activity.sourceTts).isShutdown());
        assertEquals("good morning", text(TranslateActivity.inputText));
        waitFor(() -> TranslateActivity.resultText.getText().length() > 0);
        assertEquals("നല്ല പ്രഭാതം", text(TranslateActivity.resultText));
    }
}

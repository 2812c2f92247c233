/*
 * The CameraSource feeds preview frames to the recognizer, and it is started only once the preview
 * surface exists and the camera permission is granted. Each batch of detections replaces the text
 * shown under the preview. The surface callbacks start and stop the camera along with the surface,
 * and onDestroy releases it.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.drarivel.malayalamtypingkeyboard.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import unnamed.BaseActivity;
import unnamed.PermissionHelper;

/**
 * Real-time detection: the camera preview runs through the text recognizer, the text it sees is
 * shown under the preview, and the button returns that text with CommonStatusCodes.SUCCESS under
 * the extra "String". Extras: "AutoFocus" (boolean); "UseFlash" is not offered by CameraSource.
 */
public class OcrCaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    public TextRecognizer textRecognizer;
    public CameraSource cameraSource;
    public TextView detectedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_capture);
        detectedText = findViewById(R.id.txt_detected);

        textRecognizer = new TextRecognizer.Builder(this).build();
        textRecognizer.setProcessor(new Detector.Processor<TextBlock>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<TextBlock> detections) {
                // Runs on the detector's thread, not the UI thread; the blocks are joined one per
                // line.
                SparseArray<TextBlock> blocks = detections.getDetectedItems();
                final StringBuilder text = new StringBuilder();
                for (int i = 0; i < blocks.size(); i++) {
                    text.append(blocks.valueAt(i).getValue()).append("\n");
                }
                // post moves the update onto the UI thread; an empty batch trims to "" and clears
                // the text.
                detectedText.post(new Runnable() {
                    @Override
                    public void run() {
                        detectedText.setText(text.toString().trim());
                    }
                });
            }
        });
        // When the recognizer reports that it is not operational, nothing will be detected, and
        // the hint explains why the field stays empty.
        if (!textRecognizer.isOperational()) {
            detectedText.setHint(R.string.ocr_detector_unavailable);
        }
        // Back camera at a requested 2 frames per second; autofocus follows the AutoFocus extra
        // and is off when the extra is absent.
        cameraSource = new CameraSource.Builder(this, textRecognizer)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(2.0f)
                .setAutoFocusEnabled(getIntent().getBooleanExtra("AutoFocus", false))
                .build();
        ((SurfaceView) findViewById(R.id.preview)).getHolder().addCallback(this);

        findViewById(R.id.btn_use_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever text is shown at the moment of the tap, which may be empty.
                setResult(CommonStatusCodes.SUCCESS, new Intent().putExtra("String", detectedText.getText().toString()));
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // start needs a live holder, so the camera is started only here, and only after the
        // permission is granted.
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    cameraSource.start(holder);
                } catch (Exception e) {
                    // A failure to open the camera is only logged, and the preview stays blank.
                    e.printStackTrace();
                }
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops capture while the surface is gone; the next surfaceCreated starts it again.
        cameraSource.stop();
    }

    @Override
    public void onDestroy() {
        // Frees the camera for good; cameraSource is not started again after this.
        cameraSource.release();
        super.onDestroy();
    }
}

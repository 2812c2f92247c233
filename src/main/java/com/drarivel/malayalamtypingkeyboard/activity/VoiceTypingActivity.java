/*
 * Lets the user grant the microphone permission that voice typing needs, and shows whether voice
 * typing is enabled. onCreate loads a banner ad and shows the stored "PermissionText" label. On
 * API 23 and up, tapping the label runs checkAudioPermission. That method either records an
 * existing grant in prefs or asks the system, and the system's answer comes back in
 * onRequestPermissionsResult. Each grant path writes the same two preference keys. On older
 * versions the keys are written at once. The banner's pause, resume and destroy follow the
 * activity's own lifecycle.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.app.ActivityCompat;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.View.FontTextView;

import com.yalantis.ucrop.ads.AdManager;
import unnamed.AppPreferences;
import unnamed.BaseActivity;

public class VoiceTypingActivity extends BaseActivity {

    public ImageView backButton;
    public FontTextView titleText, voiceText;
    public ScrollView scrollView;
    /**
     * Shared preference wrapper; this class reads and writes only the "Permission" and
     * "PermissionText" keys through it.
     */
    public AppPreferences prefs;
    public RelativeLayout bannerLayout;
    /**
     * Holds the "screen" extra and is null when the intent has none. The value "permission" makes
     * a grant continue to ThemeListActivity.
     */
    public String screenName = "";

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity. It does not call super; bringing back the MainActivity
        // below finishes this activity, and one is started if none is open.
        Intent intent = new Intent(VoiceTypingActivity.this, MainActivity.class);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPreferences(VoiceTypingActivity.this);
        Intent intent = getIntent();
        screenName = intent.getStringExtra("screen");
        // Every flow, and an intent without the extra, shows the same layout.
        setContentView(R.layout.activity_voice_typing_hindi);

        bannerLayout = findViewById(R.id.banner_ad);
        AdManager.getInstance().loadBanner(bannerLayout);

        backButton = findViewById(R.id.ImageBack);
        titleText = findViewById(R.id.txtTitle);
        voiceText = findViewById(R.id.txtVoice);
        scrollView = findViewById(R.id.scrView);
        // A grant saved on an earlier run shows as enabled straight away; before any grant the
        // default label is shown.
        voiceText.setText(prefs.sharedPreferences.getString("PermissionText", "ENABLE VOICE TYPING"));
        // LOLLIPOP_MR1 is API 22, so this branch is API 23+, the same range where
        // checkAudioPermission asks at runtime. Below that, RECORD_AUDIO is granted at install, so
        // the state is stored as granted immediately.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            voiceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On false a system dialog has been opened, and the label is updated later in
                    // onRequestPermissionsResult, not here.
                    if (checkAudioPermission()) {
                        Log.w("CheckPermission", "granted123");
                    }
                }
            });
        } else {
            prefs.editor.putString("Permission", "granted");
            prefs.editor.apply();
            prefs.editor.putString("PermissionText", "VOICE TYPING IS ENABLED");
            prefs.editor.apply();
            voiceText.setText("VOICE TYPING IS ENABLED");
        }
        titleText.setText("Voice Typing");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the ScrollView's normal scrolling.
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The AdManager singleton holds the banner loaded in onCreate; it is paused, resumed and
        // destroyed together with this activity.
        AdManager.getInstance().pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().resume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays can be empty when the request is interrupted. Only index 0 is read
        // because a single permission is requested. A denial leaves prefs and the label as they
        // were.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.w("CheckPermission", "Permission: " + permissions[0] + "was " + grantResults[0]);
            prefs.editor.putString("Permission", "granted");
            prefs.editor.apply();
            prefs.editor.putString("PermissionText", "VOICE TYPING IS ENABLED");
            prefs.editor.apply();
            voiceText.setText("VOICE TYPING IS ENABLED");
            // The literal is on the left, so a null screenName just fails the test. After a grant
            // in the "permission" flow, the user moves on to ThemeListActivity, and finishAffinity
            // closes this task's activities so Back does not return here.
            if ("permission".equals(screenName)) {
                Intent themeListActivityIntent = new Intent(VoiceTypingActivity.this, ThemeListActivity.class);
                themeListActivityIntent.putExtra("screen", "voice");
                startActivity(themeListActivityIntent);
                finishAffinity();
            }
        }
    }

    /**
     * Returns true when RECORD_AUDIO is already held, after storing the enabled state. Otherwise
     * it starts the request with code 1 and returns false, leaving the outcome to
     * onRequestPermissionsResult.
     */
    public boolean checkAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                prefs.editor.putString("Permission", "granted");
                prefs.editor.apply();
                prefs.editor.putString("PermissionText", "VOICE TYPING IS ENABLED");
                prefs.editor.apply();
                Log.w("CheckPermission", "Permission is granted");
                return true;
            } else {

                Log.w("CheckPermission", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                return false;
            }
        } else {
            // Below API 23 there is no runtime check, so the permission counts as held.
            Log.w("CheckPermission", "Permission is granted");
            return true;
        }
    }
}

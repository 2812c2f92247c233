/*
 * Hosts a two-way text translator screen with voice, camera, gallery and live-camera input.
 * onCreate picks the language pair from saved state, then preferences, then intent extras. It
 * wires buttons to small listener objects that call back into the public fields and methods here.
 * TranslateTask sends the input text to a web translation endpoint, joins the returned segments
 * into the result field and records a history row. onActivityResult passes captured or picked
 * images through a cropper into OcrManager, whose recognised lines become the input text. The
 * lifecycle methods keep the "preference_active" flag, the restored texts and both TextToSpeech
 * engines in step with whether the screen is shown.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.View.FontTextView;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.yalantis.ucrop.ads.AdManager;
import unnamed.AppPreferences;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.CopyClickListener;
import unnamed.EnterKeyListener;
import unnamed.EraserClickListener;
import unnamed.FirstLanguageClickListener;
import unnamed.InputTextWatcher;
import unnamed.OcrManager;
import unnamed.OcrResultListener;
import unnamed.PermissionHelper;
import unnamed.ResultTextWatcher;
import unnamed.SecondLanguageClickListener;
import unnamed.ShareClickListener;
import unnamed.SourceTtsInitListener;
import unnamed.SpeakClickListener;
import unnamed.SpeakInputClickListener;
import unnamed.TargetTtsInitListener;
import unnamed.TranslateTextUpdater;
import unnamed.TranslationHistoryDb;
import unnamed.VoiceClickListener;

/**
 * Public and static members are read and written by the listener classes built in onCreate, which
 * each receive this activity.
 */
public class TranslateActivity extends BaseActivity {

    /**
     * Static, so they are reachable without an instance; each onCreate reassigns them to the views
     * of the newest instance.
     */
    public static EditText inputText, resultText;
    public static ImageView resultImage;

    public ImageView voiceButton;
    public ImageView speakInputButton, eraserButton;
    public ImageView copyButton, shareButton;
    public ImageView speakResultButton, rotateButton;

    public TextView firstLanguageView;
    public FontTextView titleView;
    public TextView secondLanguageView;

    /**
     * Language codes for the source and target of a translation; labels are chosen by comparing
     * fromLanguage with firstLanguageId, so any code other than firstLanguageId shows the
     * second-language label.
     */
    public String fromLanguage = "";
    public String toLanguage = "";
    public String firstLanguageId = "";
    public String secondLanguageId = "";

    /**
     * Created by initTextToSpeech and shut down in onPause, onDestroy and the normal onResume
     * path, so code using them must expect an engine that is rebuilt often.
     */
    public TextToSpeech sourceTts;
    public TextToSpeech targetTts;
    public SharedPreferences preferences;
    public ClipboardManager clipboardManager;

    // ----- For Image OCR Translation -----
    public ImageView cameraButton;

    public Uri cameraImageUri; // Uri from ContentResolver when using MediaStore
    public Uri outputUri; // Temp cache Uri when using camera intent

    /**
     * Stays "" until a speech result sets it to "voice".
     */
    public String inputSource = "";
    /**
     * Shown by TranslateTask.onPreExecute and hidden in onPostExecute.
     */
    public ProgressBar progressBar;

    /**
     * Receives one row per finished translation, written in TranslateTask.onPostExecute.
     */
    public TranslationHistoryDb historyDb;
    public RelativeLayout bannerAd;

    /**
     * The order of the language steps below sets precedence: saved instance state first, then the
     * built-in pair if either code is empty, then non-blank stored preferences, then intent
     * extras, which are also written back to preferences so they persist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_translate);

        bannerAd = findViewById(R.id.banner_ad);
        AdManager.getInstance().loadBanner(bannerAd);

        // Cleared on every create, so a voice origin never carries over from an earlier instance.
        inputSource = "";
        // The same preference file is opened again in onResume and holds the language pair,
        // restored texts, text size and service flags.
        preferences = getSharedPreferences("preference_translator_key", Context.MODE_PRIVATE);
        // Defining XML Widgets

        ImageView im_back_button = findViewById(R.id.ImageBack);

        /**
         * For Image OCR Translation
         */
        cameraButton = findViewById(R.id.camera_imageview);
        // Opens the three-way picker for camera, gallery or live detection.
        cameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });
        titleView = findViewById(R.id.txtTitle);
        inputText = findViewById(R.id.edt_input);
        resultText = findViewById(R.id.edt_result);
        voiceButton = findViewById(R.id.img_voice);
        speakInputButton = findViewById(R.id.img_speak_input);
        eraserButton = findViewById(R.id.img_eraser);
        copyButton = findViewById(R.id.img_copy);

        shareButton = findViewById(R.id.img_share);
        speakResultButton = findViewById(R.id.img_speak_result);
        resultImage = findViewById(R.id.img_result);
        rotateButton = findViewById(R.id.img_rotate);
        firstLanguageView = findViewById(R.id.txt_first_language);
        secondLanguageView = findViewById(R.id.txt_second_language);

        titleView.setText("Translate");
        // These ids are the reference codes for deciding which label each language view shows.
        firstLanguageId = getResources().getString(R.string.first_language_id);
        secondLanguageId = getResources().getString(R.string.second_language_id);
        ocrLanguageCodes = getResources().getStringArray(R.array.ocr_supported_language_codes);

        historyDb = new TranslationHistoryDb(this);

        // Restores the language pair and the visibility of the three result buttons saved by
        // onSaveInstanceState, so a rotation does not hide buttons for an existing result.
        if (savedInstanceState != null) {
            fromLanguage = savedInstanceState.getString("FROM_LANGUAGE");
            toLanguage = savedInstanceState.getString("TO_LANGUAGE");

            // Calls equals on the restored code directly, so a saved state without FROM_LANGUAGE
            // would throw here.
            if (fromLanguage.equals(firstLanguageId)) {
                firstLanguageView
                        .setText(getResources().getString(R.string.first_language));
                secondLanguageView.setText(getResources().getString(
                        R.string.second_language));
            } else {
                firstLanguageView.setText(getResources().getString(
                        R.string.second_language));
                secondLanguageView.setText(getResources().getString(
                        R.string.first_language));
            }

            // Anything other than GONE, including INVISIBLE, is restored as VISIBLE.
            if (savedInstanceState.getInt("IMG_COPY") == View.GONE) {
                copyButton.setVisibility(View.GONE);
            } else {
                copyButton.setVisibility(View.VISIBLE);
            }

            if (savedInstanceState.getInt("IMG_SHARE") == View.GONE) {
                shareButton.setVisibility(View.GONE);
            } else {
                shareButton.setVisibility(View.VISIBLE);
            }

            if (savedInstanceState.getInt("IMG_SPEAK_RESULT") == View.GONE) {
                speakResultButton.setVisibility(View.GONE);
            } else {
                speakResultButton.setVisibility(View.VISIBLE);
            }
        }

        // Falls back to the built-in first-to-second pair when either code is still empty, as on a
        // fresh start.
        if ("".equals(fromLanguage) || "".equals(toLanguage)) {
            fromLanguage = getResources().getString(
                    R.string.first_language_id);
            toLanguage = getResources().getString(
                    R.string.second_language_id);
        }

        // A stored value replaces the current one only when it is present and not blank after
        // trimming; for example, a stored "  " is ignored and the default stays.
        if (preferences.getString("FROM_LANGUAGE", null) != null
                && !"".equals(preferences.getString("FROM_LANGUAGE", "").trim()))
            fromLanguage = preferences.getString("FROM_LANGUAGE", fromLanguage);

        if (preferences.getString("TO_LANGUAGE", null) != null && !"".equals(preferences.getString("TO_LANGUAGE", "").trim()))
            toLanguage = preferences.getString("TO_LANGUAGE", toLanguage);

        // Labels are set again because the stored preferences may have changed fromLanguage since
        // the saved-state block ran.
        if (fromLanguage != null && fromLanguage.equals(firstLanguageId)) {
            firstLanguageView
                    .setText(getResources().getString(R.string.first_language));
            secondLanguageView.setText(getResources().getString(
                    R.string.second_language));
        } else {
            firstLanguageView.setText(getResources().getString(
                    R.string.second_language));
            secondLanguageView
                    .setText(getResources().getString(R.string.first_language));
        }


        // Extras from the launching intent win over everything above and are persisted at once, so
        // a later launch without extras keeps them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SharedPreferences.Editor editor = preferences.edit();

            if (bundle.getString("FROM_LANGUAGE") != null) {
                fromLanguage = bundle.getString("FROM_LANGUAGE");
                editor.putString("FROM_LANGUAGE", fromLanguage);
                editor.apply();
            }

            if (bundle.getString("TO_LANGUAGE") != null) {
                toLanguage = bundle.getString("TO_LANGUAGE");
                editor.putString("TO_LANGUAGE", toLanguage);
                editor.apply();
            }

            // Repeated after the extras so the labels match the codes they supplied.
            if (fromLanguage != null && fromLanguage.equals(firstLanguageId)) {
                firstLanguageView.setText(getResources().getString(
                        R.string.first_language));
                secondLanguageView.setText(getResources().getString(
                        R.string.second_language));
            } else {
                firstLanguageView.setText(getResources().getString(
                        R.string.second_language));
                secondLanguageView.setText(getResources().getString(
                        R.string.first_language));
            }

            // The text is not shown here. It is stored under preference_original_text_key, and
            // onResume puts it back.
            if (bundle.getString("INPUT_TEXT") != null) {
                inputText.setText("");
                eraserButton.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.VISIBLE);
                speakInputButton.setVisibility(View.VISIBLE);

                editor.putString("preference_original_text_key",
                        bundle.getString("INPUT_TEXT"));
                editor.putString("preference_translate_text_key", "");
                editor.apply();
            }

            // Like the input text, the translation is only stored here; onResume reads
            // preference_translate_text_key and fills resultText, then shows the result buttons.
            if (bundle.getString("TRANSLATE_TEXT") != null) {
                resultText.setText("");
                copyButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                speakResultButton.setVisibility(View.VISIBLE);
                editor.putString("preference_translate_text_key",
                        bundle.getString("TRANSLATE_TEXT"));
                editor.apply();
            }
        }

        // onResume will shut these engines down and build new ones on the normal path, so the ones
        // made here are short-lived.
        initTextToSpeech();

        // When the service flag is on, the pair is saved first so the service can read the current
        // codes from preferences before it starts.
        if (preferences.getBoolean("preference_service_on_air_key", false)) {

            saveLanguagePreferences();
            startOverlayService();

        } else {
            Intent intent = new Intent(TranslateActivity.this, CBTranslatorWatcherService.class);
            stopService(intent);

            // Below Android O the notification is cancelled by id, since stopping the service may
            // leave it showing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(CBTranslatorWatcherService.NOTIFICATION_ID);
            }
        }

        progressBar = findViewById(R.id.pb_translating);
        // Converts the default dimension from pixels to sp and truncates, for example 27 px at a
        // scaled density of 2.0 gives 13.5, stored as 13; a saved size in preference_textsize_key
        // overrides it.
        int defaultTextSize = (int) (getResources().getDimension(
                R.dimen.first_language_textsize) / getResources()
                .getDisplayMetrics().scaledDensity);
        float textSize = preferences.getInt("preference_textsize_key",
                defaultTextSize);
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // ------------------ Listeners Start
        // -----------------------------

        firstLanguageView.setOnClickListener(new FirstLanguageClickListener(
                this));

        secondLanguageView.setOnClickListener(new SecondLanguageClickListener(
                this));

        // Despite its name, a tap here starts a translation of the current input rather than
        // swapping languages, and does nothing at all when the input is empty.
        rotateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!"".equals(inputText.getText().toString())) {
                    if (!isNetworkAvailable(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.internet_not_connected),
                                Toast.LENGTH_LONG).show();
                    } else {
                        new TranslateTask().execute(inputText.getText().toString(), fromLanguage, toLanguage);
                    }
                }
            }
        });
        // Each listener gets this activity and works through its public fields and methods.
        im_back_button.setOnClickListener(new BackClickListener(this));

        inputText.addTextChangedListener(new InputTextWatcher(this));

        resultText.addTextChangedListener(new ResultTextWatcher(this));

        eraserButton.setOnClickListener(new EraserClickListener(this));

        // Kept as a field so CopyClickListener can reach it.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // The main translate button: it animates, checks the network, hides the keyboard and
        // starts TranslateTask; an empty input only shows a prompt toast.
        resultImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resultImage.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.zoom_rotate));
                if (!isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(
                            TranslateActivity.this,
                            getResources().getString(R.string.internet_not_connected),
                            Toast.LENGTH_LONG).show();
                } else {
                    if (!"".equals(inputText.getText().toString())) {
                        // When nothing has focus a throwaway View stands in, so getWindowToken is
                        // never called on null.
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focus = getCurrentFocus();
                        inputManager
                                .hideSoftInputFromWindow(
                                        (focus == null ? new View(
                                                TranslateActivity.this) : focus)
                                                .getWindowToken(), 0);

                        // The task gets the input text and the current language pair as its three
                        // parameters, in that order.
                        new TranslateTask().execute(inputText.getText()
                                .toString(), fromLanguage, toLanguage);
                    } else {
                        Toast.makeText(
                                TranslateActivity.this,
                                getResources().getString(R.string.prompt_input_empty),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        voiceButton.setOnClickListener(new VoiceClickListener(this));

        speakInputButton.setOnClickListener(new SpeakInputClickListener(this));

        speakResultButton.setOnClickListener(new SpeakClickListener(this));

        copyButton.setOnClickListener(new CopyClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        inputText.setOnKeyListener(new EnterKeyListener(this));

        // Listeners - End
        saveLanguagePreferences();
        // Saves the final pair so preferences match the labels, then shows the result buttons if
        // resultText already has text.
        updateResultButtons();
    }

    /**
     * Only ever makes the three buttons visible; an empty result leaves their visibility as it
     * was, so hiding them is left to other code.
     */
    public final void updateResultButtons() {

        if (!"".equals(resultText.getText().toString())) {
            copyButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            speakResultButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the service is already running. On Android M and later without overlay
     * permission it opens the system permission screen, and the answer arrives in onActivityResult
     * under REQUEST_CODE_VIEW_OVERLAY_PERMISSION, which calls this method again.
     */
    public final void startOverlayService() {

        if (!isOverlayServiceRunning()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!Settings.canDrawOverlays(this)) {

                    String pkg = "package:" + getPackageName();
                    startActivityForResult(new Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
                                    .parse(pkg)),
                            REQUEST_CODE_VIEW_OVERLAY_PERMISSION);
                } else {
                    Intent intent = new Intent(TranslateActivity.this,
                            CBTranslatorWatcherService.class);
                    // From Android O on, a background start needs startForegroundService, and the
                    // started service must then call startForeground promptly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        startService(intent);
                    } else {
                        startForegroundService(intent);
                    }

                }
            } else {
                Intent intent = new Intent(TranslateActivity.this,
                        CBTranslatorWatcherService.class);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    startService(intent);
                } else {
                    startForegroundService(intent);
                }
            }
        }
    }

    /**
     * Each engine reports readiness to its own listener class, which receives this activity.
     */
    public final void initTextToSpeech() {
        sourceTts = new TextToSpeech(getApplicationContext(),
                new SourceTtsInitListener(this));
        targetTts = new TextToSpeech(getApplicationContext(),
                new TargetTtsInitListener(this));
    }

    /**
     * Writes both codes in one apply, so readers of preferences see the pair together.
     */
    public final void saveLanguagePreferences() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FROM_LANGUAGE", fromLanguage);
        editor.putString("TO_LANGUAGE", toLanguage);
        editor.apply();
    }

    /**
     * Swaps the codes, spins the rotate button, relabels both views, plays slide animations and
     * persists the new pair.
     */
    public void swapLanguages() {
        String temp = fromLanguage;
        fromLanguage = toLanguage;
        toLanguage = temp;

        // Spins a full turn about the view's centre, since both pivots are 0.5 of the view's own
        // size, over 700 ms at a constant rate.
        RotateAnimation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(700);
        rotateButton.startAnimation(animation);

        // The labels follow the new fromLanguage, using the same rule as in onCreate.
        if (firstLanguageId.equals(fromLanguage)) {
            firstLanguageView.setText(getResources().getString(R.string.first_language));
            secondLanguageView.setText(getResources().getString(R.string.second_language));
        } else {
            firstLanguageView.setText(getResources().getString(R.string.second_language));
            secondLanguageView.setText(getResources().getString(R.string.first_language));
        }


        Animation inFromLeft = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_left);
        Animation outToLeft = AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_left);
        Animation inFromRight = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_right);
        Animation outToRight = AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_right);

        firstLanguageView.startAnimation(inFromLeft);
        firstLanguageView.startAnimation(outToLeft);
        secondLanguageView.startAnimation(inFromRight);
        secondLanguageView.startAnimation(outToRight);

        // Persists the swapped pair so onCreate and the service read it next time.
        saveLanguagePreferences();
    }

    /**
     * Scans the running-service list, with no limit on its length, for an entry whose class name
     * equals CBTranslatorWatcherService and returns true on the first match.
     */
    public boolean isOverlayServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(
                ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (CBTranslatorWatcherService.class.getName().equals(
                    service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /*-------------------------------------------------------------------------*/
    private static final int SOURCE_CAMERA = 1888;

    /**
     * Request codes for startActivityForResult and permission requests; onActivityResult and
     * onRequestPermissionsResult branch on them, so each must stay distinct from the others in its
     * group.
     */
    private static final int SOURCE_GALLERY = 1889;
    private static final int REQUEST_IMAGE_CAPTURE = 1001;
    private static final int REQUEST_IMAGE_PICK = 1000;
    private static final int REQUEST_SPEECH_INPUT = 100;
    private static final int REQUEST_CODE_VIEW_OVERLAY_PERMISSION = 2084;
    private static final int CROP_IMAGE_REQUEST = 203;
    private static final int CROP_IMAGE_RESULT_ERROR = 204;
    private static final int CAMERA_PERMISSION_REQUEST = 8;
    private static final int GALLERY_PERMISSION_REQUEST = 9;
    /**
     * Static; set to the screen title in onResume and cleared in onStop and onDestroy, so it is
     * non-null only while the screen is started.
     */
    public static String activityTitle;
    /**
     * Loaded from a string array resource in onCreate.
     */
    public String[] ocrLanguageCodes;

    /**
     * Returns temp_.jpg in the external cache directory, creating it when absent and reusing an
     * existing file. It returns null when creation reports failure or the path is a directory.
     */
    public File createTempCacheFile() {
        String TEMP_IMG_PATH = "temp_.jpg";
        File photoFile = new File(getExternalCacheDir(), TEMP_IMG_PATH);

        if (!photoFile.exists()) {
            try {
                if (!photoFile.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (photoFile.isDirectory()) {

            return null;
        }

        return photoFile;
    }

    /**
     * Both branches ask the camera to write a full-size image and use SOURCE_CAMERA as the request
     * code. Android N and later use a FileProvider content Uri for a private cache file, while
     * older versions pass a plain file Uri.
     */
    public void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // A null file means the temp file could not be made, and then no camera is launched.
            File pictureFile = createImageFile(this);
            if (pictureFile != null) {
                try {

                    startActivityForResult(createCameraIntent(this, pictureFile), SOURCE_CAMERA);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.device_not_support_activity),
                            Toast.LENGTH_LONG).show();

                }
            }
        } else {
            try {

                // A missing camera app is only logged on this path, while the newer path shows a
                // toast.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File cacheFile = createTempCacheFile();

                if (cacheFile != null) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "Cache OCR snapshot");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Language translator OCR recognizer");

                    // The inserted MediaStore row's Uri is replaced on the next line, so only the
                    // cache file Uri reaches the camera.
                    outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    //save full sized image to file (over-riding the Uri we got from ContentResolver
                    outputUri = Uri.fromFile(cacheFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                    startActivityForResult(intent, SOURCE_CAMERA);
                }
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
        }
    }

    /**
     * Launches the system picker for images in external media storage with SOURCE_GALLERY; a
     * missing picker is only logged.
     */
    public void pickImageFromMediaStore() {
        try {
            startActivityForResult(
                    new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    SOURCE_GALLERY);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the speech recogniser for free-form input in the source language; the recognised text
     * comes back through the final branch of onActivityResult.
     */
    public void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        // Locale is built as "<language>_<country code>"
        String countryCode;
        // The country code is chosen by the same fromLanguage test that picks the labels.
        if (fromLanguage.equals(firstLanguageId)) {
            countryCode = getResources().getString(R.string.first_country_code);
        } else {
            countryCode = getResources().getString(R.string.second_country_code);
        }
        // For example, a fromLanguage of "en" and a country code of "US" would give the locale tag
        // "en_US".
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, fromLanguage + "_" + countryCode);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_now));
        try {
            startActivityForResult(intent, REQUEST_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.device_not_support_tts),
                    Toast.LENGTH_SHORT).show();
            // When no recogniser exists, a toast is shown and a store page for a voice search app
            // is opened; if that also fails it is only logged.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://market.android.com/details?id=com.google.android.voicesearch")));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Items map to the which index in order: 0 camera, 1 gallery, 2 live detection.
     */
    public void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Image");

        String[] items = {" Camera", " Gallery", " Real-time Detection"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Camera capture needs camera and storage permissions; on denial nothing
                    // happens and no message is shown.
                    if (which == 0) {
                        Log.w("msg", "OpenCamera() " + which);
                        PermissionHelper.requestPermissions(TranslateActivity.this, new PermissionHelper.PermissionCallback() {

                            @Override
                            public void onGranted() {
                                startCameraCapture();
                            }

                            @Override
                            public void onDenied(boolean shouldShowRationale) {

                            }
                        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else if (which == 1) {
                        // Gallery picking asks only for the two storage permissions before
                        // launching.
                        Log.w("msg", "OpenGallery() " + which);
                        PermissionHelper.requestPermissions(TranslateActivity.this, new PermissionHelper.PermissionCallback() {

                            @Override
                            public void onGranted() {
                                pickImageFromGallery();
                            }

                            @Override
                            public void onDenied(boolean shouldShowRationale) {

                            }
                        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else if (which == 2) {
                        // Live detection starts without a permission request here.
                        Log.w("msg", "OpenRealTimeDetection() " + which);
                        startRealTimeDetection();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Inserts an empty image row into MediaStore and asks the camera to write into it;
     * cameraImageUri keeps that Uri so the REQUEST_IMAGE_CAPTURE branch can hand it to the
     * cropper.
     */
    public void startCameraCapture() {

        // --- For taking photos using camera
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "NewPic");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image To text");
        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(camera_intent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Any image type can be picked; the chosen Uri arrives in onActivityResult under
     * REQUEST_IMAGE_PICK.
     */
    public void pickImageFromGallery() {
        Intent galleryintent = new Intent(Intent.ACTION_PICK);
        galleryintent.setType("image/*");
        startActivityForResult(galleryintent, REQUEST_IMAGE_PICK);
    }

    /**
     * Starts OcrCaptureActivity with autofocus on and flash off; the recognised text comes back
     * under REQUEST_VIEW.
     */
    public void startRealTimeDetection() {

        // real-time cam
        Intent intent = new Intent(getApplicationContext(), OcrCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, REQUEST_VIEW);
    }

    /**
     * skipResume is set only by the REQUEST_VIEW branch and cleared by the next onResume, so it
     * lasts for exactly one resume.
     */
    private static final int REQUEST_VIEW = 9003;
    public boolean skipResume = false;


    /**
     * Each instance runs one request: the text, source code and target code are passed to execute
     * in that order. The raw response is read off the UI thread and parsed in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class TranslateTask extends AsyncTask<String, Void, Void> {
        /**
         * Shadows the outer fields with copies taken from params, so the history row keeps the
         * pair in use when execute was called even if the user swaps languages meanwhile.
         */
        public String toLanguage, fromLanguage, sourceText;
        public InputStream is = null;
        public String result = "";


        /**
         * Shows the spinner and disables the two views in this file that start translations until
         * onPostExecute turns them back on.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(ProgressBar.VISIBLE);
            resultImage.setEnabled(false);
            rotateButton.setEnabled(false);
        }

        /**
         * Builds the GET URL and opens the connection. A failure to connect is only logged and
         * leaves is null, so the reader below fails too and result stays empty.
         */
        @Override
        public Void doInBackground(String... params) {
            sourceText = params[0];
            fromLanguage = params[1];
            toLanguage = params[2];
            try {
                // The {1} and {2} placeholders are replaced by the source and target codes in the
                // string that AppPreferences.serverUrl returns.
                String urlString = AppPreferences.serverUrl("https://translate.google.com/translate_a/single?client=gtx&sl={1}&tl={2}&dt=t&ie=UTF-8&oe=UTF-8&q=")
                        .replace("{1}", params[1]).replace("{2}", params[2]);
                // The text is URL-encoded as UTF-8 and appended after q=, for example "good
                // morning" becomes "good+morning".
                urlString += URLEncoder.encode(params[0], "UTF-8");

                // A desktop browser User-Agent is sent with the request.
                HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
                conn.setRequestProperty("User-Agent",
                        "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                Log.w("msg", "Converted Word URL.... " + urlString);
                is = conn.getInputStream();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //read the response
            // Each line gets "\n" added back. The trailing newline does not affect the JSON
            // parse in onPostExecute. The reader closes the stream on failure too.
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(is, StandardCharsets.UTF_8), 8)) {
                StringBuilder sb = new StringBuilder();

                String line;
                // Reads line by line through an 8-character buffer, so a large response takes many
                // small reads.
                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                }

                result = sb.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread and re-enables the spinner and buttons before parsing, so they
         * recover even when parsing fails.
         */
        @Override
        public void onPostExecute(Void result) {

            progressBar.setVisibility(ProgressBar.GONE);
            resultImage.setEnabled(true);
            rotateButton.setEnabled(true);
            try {
                // If the request or read failed, result is still the empty string, this
                // constructor throws JSONException, neither history nor the result field is
                // touched, and a toast tells of the failure.
                JSONArray jsonArray = new JSONArray(this.result);
                // Only the first element of the outer array is used; it holds one array per
                // translated segment.
                jsonArray = jsonArray.getJSONArray(0);
                StringBuilder stringBuilder = new StringBuilder();

                // Walks the segments until the end or the first element equal to "", appending
                // each segment's first string. For example [[["Hello ","x"],["world","y"]]] gives
                // "Hello world".
                for (int i = 0; i < jsonArray.length()
                        && !"".equals(jsonArray.get(i)); i++) {
                    stringBuilder.append(jsonArray.getJSONArray(i).getString(0));
                }
                // The result buttons appear only for a non-empty translation, and
                // speakResultButton is made visible in both branches.
                if (!"".equals(stringBuilder.toString())) {
                    copyButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.VISIBLE);
                    if (TranslateActivity.this.toLanguage.equals(firstLanguageId)) {
                        speakResultButton.setVisibility(View.VISIBLE);
                    } else {
                        speakResultButton.setVisibility(View.VISIBLE);
                    }

                }
                // A history row is written even when the joined translation is empty; it carries
                // the current time in milliseconds and a fixed last argument of 1.
                historyDb.addHistory(sourceText, stringBuilder.toString(),
                        fromLanguage, toLanguage,
                        System.currentTimeMillis(), 1);

                // TranslateTextUpdater gets this task and the builder and writes the joined text
                // to the result view.
                runOnUiThread(new TranslateTextUpdater(this, stringBuilder));
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(TranslateActivity.this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Branches on requestCode. Any request code not matched below that comes back with data,
     * including speech input and the SOURCE_CAMERA and SOURCE_GALLERY codes, is treated as a
     * speech result. Any exception is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            Log.w("TranslateActivity", "requestCode = " + requestCode);
            Log.w("TranslateActivity", "resultCode " + resultCode);

            // Crop results carry a CropImage.ActivityResult under CROP_IMAGE_EXTRA_RESULT; a null
            // intent leaves result null and skips OCR.
            if (requestCode == CROP_IMAGE_REQUEST) {

                CropImage.ActivityResult result = null;
                if (data != null)
                    result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");

                if (resultCode == RESULT_OK) {
                    if (result != null) {
                        final Uri croppedImageUri = result.b;
                        // OcrManager keeps one shared instance, created lazily with this activity,
                        // and a new TextRecognizer is built on every crop from that instance's
                        // context.
                        if (OcrManager.instance == null) {
                            OcrManager.instance = new OcrManager(this);
                        }
                        OcrManager.instance.textRecognizer = new TextRecognizer.Builder(OcrManager.instance.context).build();
                        // The listener is attached to the object that load returns. It joins the
                        // recognised lines with a trailing "\n" each, so ["Hello","World"] becomes
                        // "Hello\nWorld\n", and posts the text to inputText so it is set on the UI
                        // thread.
                        OcrManager.instance.load(croppedImageUri).resultListener = new OcrResultListener() {
                            @Override
                            public void onResult(List<String> list) {
                                StringBuilder sb = new StringBuilder();
                                for (String output : list) {
                                    sb.append(output).append("\n");
                                }
                                final String text = sb.toString();
                                inputText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.w("msg", "text---" + text);
                                        inputText.setText(text);
                                    }
                                });
                            }
                        };

                    }
                } else if (resultCode == CROP_IMAGE_RESULT_ERROR) {
                    // The crop error result code shows a toast at the right edge, centred
                    // vertically.
                    Toast toast = Toast.makeText(getApplicationContext(), "Unable to read text", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0);
                    toast.show();
                }
            } else if (requestCode == REQUEST_VIEW) {
                // Text is taken only when the capture activity returns result code 0 with data.
                // onActivityResult runs before onResume, so skipResume stops the next onResume
                // from refilling the input from preferences.
                if (resultCode != CommonStatusCodes.SUCCESS) {
                    // On any other result code skipResume is reset, so the next onResume restores
                    // the stored texts as usual.
                    skipResume = false;
                    return;
                } else {
                    if (data != null) {
                        String textResult = data.getStringExtra("String");
                        // The "" prefix turns a missing extra into the text "null" rather than
                        // throwing.
                        inputText.setText("" + textResult);
                        // Clicking the translate view runs its full listener, with the network
                        // check, keyboard hiding and TranslateTask, so the captured text is
                        // translated at once.
                        resultImage.performClick();
                        skipResume = true;
                    }
                }
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // A cancelled capture leaves the Uri unfilled, so there is nothing to crop.
                if (resultCode != RESULT_OK) {
                    return;
                }

                // The Uri comes from startCameraCapture, which must have run first; the capture
                // intent itself carries no data to read.
                Uri imageuri = cameraImageUri;
                CropImageOptions options = new CropImageOptions();
                options.d_2 = CropImageView.d.ON;

                options.a();
                options.a();

                // The capture and gallery branches build the same cropper launch: source Uri and
                // options in a bundle under CROP_IMAGE_EXTRA_BUNDLE, with CROP_IMAGE_REQUEST so
                // the result returns to the branch above.
                Intent intent = new Intent();
                intent.setClass(TranslateActivity.this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageuri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(intent, CROP_IMAGE_REQUEST);


            } else if (requestCode == REQUEST_IMAGE_PICK) {
                try {

                    // A null intent, for example after the picker is cancelled, throws here and
                    // the inner catch only logs it.
                    Uri imageuri = data.getData();
                    CropImageOptions options = new CropImageOptions();
                    options.d_2 = CropImageView.d.ON;
                    options.a();
                    options.a();

                    Intent intent = new Intent();
                    intent.setClass(TranslateActivity.this, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageuri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, CROP_IMAGE_REQUEST);

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_CODE_VIEW_OVERLAY_PERMISSION) {

                // The user returns from the overlay settings screen. Once permission is granted
                // the service starts and preference_service_on_air_key is set, so onCreate starts
                // it again next time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Without permission the flag stays unchanged and only a toast is shown.
                    if (!Settings.canDrawOverlays(this)) {
                        Toast.makeText(this,
                                "Draw over other app permission not available. You can not use this translation service outside our application!!!!",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        startOverlayService();
                        SharedPreferences.Editor editor = preferences
                                .edit();
                        editor.putBoolean("preference_service_on_air_key",
                                true);
                        editor.apply();
                    }
                } else {
                    startOverlayService();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("preference_service_on_air_key", true);
                    editor.apply();
                }
            } else {
                // The recogniser result arrives here; inputSource is marked "voice" before the
                // matches are read, and an empty list throws in get(0) and ends in the outer
                // catch.
                if (data != null) {
                    ArrayList<String> matches;
                    inputSource = "voice";
                    matches = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    // Only the first, most likely match is used; clearing and then appending puts
                    // the cursor at the end of the new text.
                    if (matches != null) {
                        inputText.setText("");
                        inputText.append(matches.get(0));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish runs only from the ad callback, so leaving the screen waits until AdManager calls
     * done.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
            @Override
            public void done() {
                finish();
            }
        });
    }

    /**
     * Stops and shuts down both engines before the activity goes away; the null checks cover an
     * engine that was never created.
     */
    @Override
    public void onDestroy() {
        AdManager.getInstance().destroy();
        // Cleared again here in case onStop did not run.
        activityTitle = null;
        if (sourceTts != null) {
            sourceTts.stop();
            sourceTts.shutdown();
        }

        if (targetTts != null) {
            targetTts.stop();
            targetTts.shutdown();
        }

        super.onDestroy();
    }

    /**
     * Both engines are shut down on every pause, so onResume must always build new ones, which
     * both of its branches do.
     */
    @Override
    public void onPause() {
        AdManager.getInstance().pause();
        if (sourceTts != null) {
            sourceTts.stop();
            sourceTts.shutdown();
        }

        if (targetTts != null) {
            targetTts.stop();
            targetTts.shutdown();
        }
        super.onPause();
    }

    /**
     * Only the first grant result is checked, so for multi-permission requests the first
     * permission alone decides whether takePhoto or pickImageFromMediaStore runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (requestCode == CAMERA_PERMISSION_REQUEST) {
                takePhoto();
            } else if (requestCode == GALLERY_PERMISSION_REQUEST) {
                pickImageFromMediaStore();
            }
        }
    }

    /**
     * Reapplies the text size, then either skips restoring the texts once after a live-detection
     * result or refills input and result from preferences, sets preference_active and rebuilds
     * both speech engines.
     */
    @Override
    public void onResume() {

        super.onResume();

        AdManager.getInstance().resume();

        // Set on each resume and cleared in onStop, so it shows whether the screen is in front.
        activityTitle = getResources().getString(R.string.Translate);

        final int defaultTextSize = (int) (getResources().getDimension(R.dimen.first_language_textsize)
                / getResources().getDisplayMetrics().scaledDensity);

        // Reopens the same preference file as the field, kept in a local that shadows it.
        SharedPreferences preferences = getSharedPreferences(
                "preference_translator_key", Context.MODE_PRIVATE);

        float textSize = preferences.getInt("preference_textsize_key",
                defaultTextSize);
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        String originalText = preferences.getString(
                "preference_original_text_key", "");
        String translateText = preferences.getString(
                "preference_translate_text_key", "");

        // The skip branch keeps the text just taken from live detection, which onActivityResult
        // set before this resume, from being overwritten by the stored texts.
        if (skipResume) {
            skipResume = false;
            // onPause shut the speech engines down, so they are created again here too.
            initTextToSpeech();

        } else {

            // Clearing first and then appending replaces the input and leaves the cursor at the
            // end; an empty stored text leaves the field as it is.
            if (!"".equals(originalText)) {

                inputText.setText("");
                inputText.append(originalText);
            }

            // The restored translation also brings back the copy, share and speak buttons through
            // updateResultButtons.
            if (!"".equals(translateText)) {

                resultText.setText("");
                resultText.append(translateText);
                updateResultButtons();
            }

            // Also set in onStart and cleared in onStop, so other readers see true only while this
            // screen is started.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("preference_active", true);
            editor.apply();

            // The null checks cover the first resume after onCreate, where the engines exist but
            // are still replaced here.
            if (sourceTts != null) {
                sourceTts.stop();
                sourceTts.shutdown();
            }

            if (targetTts != null) {
                targetTts.stop();
                targetTts.shutdown();
            }

            initTextToSpeech();
        }
    }

    /**
     * Saves the pair and the raw visibility ints of the three result buttons; onCreate reads them
     * back under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putString("FROM_LANGUAGE", fromLanguage);
        outState.putString("TO_LANGUAGE", toLanguage);
        outState.putInt("IMG_COPY", copyButton.getVisibility());
        outState.putInt("IMG_SHARE", shareButton.getVisibility());
        outState.putInt("IMG_SPEAK_RESULT", speakResultButton.getVisibility());
    }

    /**
     * Marks the screen active in the shared preference file as soon as it becomes visible.
     */
    @Override
    public void onStart() {

        super.onStart();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("preference_active", true);
        editor.apply();
    }

    /**
     * Clears both the title and the active flag so other readers know this screen is no longer in
     * front.
     */
    @Override
    public void onStop() {

        super.onStop();
        activityTitle = null;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("preference_active", false);
        editor.apply();
    }

    /**
     * Returns false when there is no active network; a network that is still connecting already
     * counts as available.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    // True when the ringer is silent or on vibrate
    public boolean isSilentMode() {
        // Any other ringer mode, such as normal, falls to the default and returns false.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return true;
            case AudioManager.RINGER_MODE_VIBRATE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Also stores the content Uri in outputUri as a side effect. The authority is the package name
     * plus ".fileprovider", and getUriForFile throws IllegalArgumentException when the file lies
     * outside the provider's configured paths.
     */
    public Intent createCameraIntent(Context context, File file) {
        outputUri = FileProvider
                .getUriForFile(context, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        return intent;
    }

    /**
     * Makes a uniquely named temp_*.jpg under an images folder in internal cache and returns null
     * when creation fails.
     */
    public File createImageFile(Context context) {
        File imgFile = null;
        try {
            File tempDir = new File(context.getCacheDir(), "images/");
            if (!tempDir.exists()) {
                // mkdir creates only this single folder, which is enough because the app cache
                // directory already exists.
                tempDir.mkdir();
            }

            // createTempFile adds a random part to the name, so repeated captures never reuse a
            // file.
            imgFile = File.createTempFile("temp_", ".jpg", tempDir);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgFile;
    }
}

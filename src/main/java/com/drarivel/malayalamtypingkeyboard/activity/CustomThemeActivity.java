/*
 * Lets the user build a custom keyboard theme. It pages background thumbnails from a server into a
 * three-column grid, takes a camera photo or gallery image through UCrop cropping, and lets a
 * colour picker set the key and icon colours. Picked and captured images reach onActivityResult,
 * go to UCrop, and come back as a bitmap that becomes the preview panel's background and the saved
 * background file; updateKeyboard then shows a preview keyboard over it. Paging state lives in
 * loadedCount, endOfList and loading, which the scroll listener and FetchThemesTask share on the
 * main thread. Chosen colours and image paths are written through KeyboardPrefs and the
 * THEME_PREFS preferences.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.keyboard.LatinKeyboardView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.View.FontTextView;
import com.drarivel.malayalamtypingkeyboard.mApp;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yalantis.ucrop.ads.AdManager;
import unnamed.AppPrefs;
import unnamed.BackgroundAdapter;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.ImeKeyboard;
import unnamed.KeyboardPrefs;
import unnamed.PermissionHelper;
import unnamed.ThemeDialogClickListener;
import unnamed.ThemeItem;

public class CustomThemeActivity extends BaseActivity {
    public ImageView backButton;
    public ImageView cameraButton, galleryButton;
    public KeyboardPrefs settings;
    /**
     * Static field, so the static helpers and other code can reach it without an activity
     * reference; it holds the view of whichever instance ran onCreate last.
     */
    public static ImageView colorImage;
    public FontTextView titleText;
    /**
     * Request code for the gallery picker. The camera uses 0, the crop result arrives as
     * UCrop.REQUEST_CROP, and the storage permission result is checked against 101.
     */
    public int pickRequestCode = 1;
    /**
     * Camera photo location as a "file:" URI string. createImageFile sets it, onActivityResult
     * parses it back when the camera returns, and the saved instance state carries it across
     * recreation.
     */
    public String currentPhotoPath;

    public ProgressBar progressBar;
    public RelativeLayout loadingLayout, noInternetLayout;
    public MaterialRippleLayout refreshLayout;
    public BackgroundAdapter themeAdapter;
    public ArrayList<ThemeItem> themes = new ArrayList<>();
    public RecyclerView backgroundList;
    /**
     * Count of server items received so far, sent as the identifier offset of the next page
     * request. For example, after one full page of 60 it is 60, so the next request starts there.
     */
    public int loadedCount = 0;
    /**
     * endOfList starts true and only a non-empty page clears it. loading is true from onPreExecute
     * until onPostExecute, so the scroll listener never starts a second request while one runs.
     * firstLoad makes the first request use the centre spinner.
     */
    public boolean endOfList = true, loading = false, firstLoad;
    public GridLayoutManager gridLayoutManager;
    public ImageView nextButton;

    public LinearLayout keyboardPanel;
    public LatinKeyboardView keyboardView;

    /**
     * Initial colour shown by the picker. The listener parameters named selectedColor in pickColor
     * are separate locals that shadow this field.
     */
    public int selectedColor = Color.WHITE;

    public ImageView speakButton, themeButton, settingsButton, transliterationButton;
    public TextView previewText;
    public Button languageButton;
    public int screenWidth = 0;
    /**
     * imagePath holds the latest UCrop destination file; imageName is set to a timestamped name in
     * cropImageUri.
     */
    public String imagePath, imageName;
    public SharedPreferences themePrefs;
    public SharedPreferences.Editor prefsEditor;
    public RelativeLayout bannerAdLayout;
    /**
     * Scan callback passed to MediaScannerConnection. The completion result is ignored.
     */
    public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Opens a chooser over apps that can pick from external image storage. The result comes back
     * to onActivityResult under pickRequestCode.
     */
    public final void pickImage() {

        Log.w("msg", "getImage==");
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");

        // EXTRA_MIME_TYPES exists only from KitKat on; earlier versions rely on setType alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = {"image/*"};
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), pickRequestCode);


    }

    /**
     * The camera may outlive this activity, so the photo's path is kept for the recreated one.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera path when the activity is recreated while the camera app is open, so
        // the photo can still be found when its result arrives.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
        setContentView(R.layout.activity_custom_theme);
        settings = new KeyboardPrefs(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // THEME_PREFS holds keyboard_width and keyboard_height, which limit the crop output size
        // and set the preview keyboard height.
        themePrefs = getApplicationContext().getSharedPreferences("THEME_PREFS", MODE_PRIVATE);
        prefsEditor = themePrefs.edit();
        bannerAdLayout = findViewById(R.id.banner_ad);
        AdManager.getInstance().loadBanner(bannerAdLayout);
        screenWidth = displayMetrics.widthPixels;
        // The screen width in pixels becomes the crop width limit. commit writes synchronously, so
        // the value is stored before any crop reads it back.
        prefsEditor.putInt("keyboard_width", screenWidth);
        prefsEditor.commit();
        Log.w("msg", "weifht---------" + screenWidth);
        backgroundList = findViewById(R.id.rc_background_image);
        keyboardView = findViewById(R.id.keyboard);
        keyboardPanel = findViewById(R.id.keyboard_panel);
        loadingLayout = findViewById(R.id.relativeLayout1);
        cameraButton = findViewById(R.id.img_camera);
        progressBar = findViewById(R.id.simpleProgressBar);
        galleryButton = findViewById(R.id.img_gallary);
        colorImage = findViewById(R.id.img_color);
        settingsButton = findViewById(R.id.btn_settings);
        themeButton = findViewById(R.id.btn_theme);
        noInternetLayout = findViewById(R.id.NoInternetlayout);
        refreshLayout = findViewById(R.id.refresh_layout_click);
        speakButton = findViewById(R.id.btn_Speak);

        backButton = findViewById(R.id.ImageBack);
        titleText = findViewById(R.id.txtTitle);
        nextButton = findViewById(R.id.txtNext);
        nextButton.setVisibility(View.VISIBLE);

        languageButton = findViewById(R.id.btn_switch_language);
        transliterationButton = findViewById(R.id.btn_transliteration);
        previewText = findViewById(R.id.tv_text);

        // The preview keyboard stays hidden until a cropped image or a colour is applied through
        // updateKeyboard.
        keyboardPanel.setVisibility(View.GONE);
        titleText.setText("Customise Themes");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadingLayout.setVisibility(View.GONE);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(CustomThemeActivity.this);
            }
        });

        colorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickColor();
            }
        });

        // Retry button on the no-internet layout. With a connection it swaps the grid back in and
        // refetches; without one the no-internet layout stays.
        refreshLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (KeyboardPrefs.isNetworkConnected(CustomThemeActivity.this)) {

                    hideNoInternet(CustomThemeActivity.this);

                    progressBar.setVisibility(View.VISIBLE);

                    // Requests a page of 60 starting at the current loadedCount, so items already
                    // in the grid are not requested again.
                    new FetchThemesTask().execute(new String[]{KeyboardPrefs.baseUrl + KeyboardPrefs.backgroundsPath, loadedCount + "", "60"});
                } else {
                    showNoInternetFor(CustomThemeActivity.this);
                }
            }
        });

        // The first page of 60 starts at offset 0. Without a network the grid is replaced by the
        // no-internet layout straight away.
        if (KeyboardPrefs.isNetworkConnected(this)) {
            Log.w("msg", " isNetworkConnected ------");

            new FetchThemesTask().execute(new String[]{KeyboardPrefs.baseUrl + KeyboardPrefs.backgroundsPath, loadedCount + "", "60"});
        } else {
            progressBar.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            backgroundList.setVisibility(View.GONE);
        }


        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera opens only after camera and both storage permissions are granted. A
                // denial does nothing.
                PermissionHelper.requestPermissions(CustomThemeActivity.this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openCamera(CustomThemeActivity.this);
                    }

                    @Override
                    public void onDenied(boolean runTime) {

                    }
                }, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        });
        // Three thumbnails per row. The adapter shares the themes list, so items appended in
        // onPostExecute appear after notifyDataSetChanged.
        gridLayoutManager = new GridLayoutManager(this, 3);
        backgroundList.setLayoutManager(gridLayoutManager);

        themeAdapter = new BackgroundAdapter(themes,this);
        backgroundList.setAdapter(themeAdapter);
        backgroundList.setHasFixedSize(true);
        firstLoad = true;
        backgroundList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Posting the check lets it run after the RecyclerView has applied the scroll,
                // when the first and last visible positions are current.
                recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                int totalItemCount = gridLayoutManager.getItemCount();
                                int currentLastItem = gridLayoutManager.findLastVisibleItemPosition();
                                int currentFirstVisible = gridLayoutManager.findFirstVisibleItemPosition();
                                // Load the next page once the end of the list is reached
                                if (totalItemCount - 1 <= currentLastItem && currentFirstVisible >= 0) {
                                    // The position check above is true when the last item is
                                    // visible; findFirstVisibleItemPosition returns -1 for an
                                    // empty grid, which it filters out. Later pages ask for 30
                                    // items. Example: with 60 items and item 59 on screen, this
                                    // sends identifier 60 and pack_limit 30, unless a request is
                                    // running or paging has ended.
                                    if (!loading && !endOfList) {
                                        Log.w("msg", "rc_background_image data");
                                        new FetchThemesTask().execute(new String[]{KeyboardPrefs.baseUrl + KeyboardPrefs.backgroundsPath, loadedCount + "", "30"});

                                    }
                                }
                            }
                        });

            }

        });

        if (!endOfList && !loading) {
            Log.w("msg", "load data");

            new FetchThemesTask().execute(new String[]{KeyboardPrefs.baseUrl + KeyboardPrefs.backgroundsPath, loadedCount + "", "60"});

        }

        // Opens ThemeListActivity on top of this one without finishing it.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(CustomThemeActivity.this, ThemeListActivity.class);
                startActivity(intent);

            }
        });

    }
    /**
     * Static entry point used by the gallery click listener; it only forwards to pickImage.
     */
    public static void openGallery(CustomThemeActivity customThemeActivity) {
        customThemeActivity.pickImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AdManager.getInstance().destroy();
    }

    /**
     * Creates an empty uniquely named temp*.jpg in imageFolderPath for the camera to fill, and
     * records its path in currentPhotoPath.
     */
    public final File createImageFile() throws IOException {
        // mkdir creates only the last folder level, so the parent of imageFolderPath must already
        // exist.
        if (!new File(KeyboardPrefs.imageFolderPath).exists()) {
            new File(KeyboardPrefs.imageFolderPath).mkdir();
        }

        // Create an image file name
        File image = File.createTempFile(
                "temp",  /* prefix */
                ".jpg",         /* suffix */
                new File(KeyboardPrefs.imageFolderPath)  /* directory */
        );

        // The "file:" prefix lets onActivityResult turn it back into a plain path with
        // Uri.parse(...).getPath().
        currentPhotoPath = "file:" + image.getAbsolutePath();
        Log.w("msg", " this.mCurrentPhotoPath -------------" + currentPhotoPath);
        return image;
    }

    /**
     * Three results arrive here. A gallery pick (pickRequestCode) and a camera photo (0) are both
     * handed to UCrop, capped at keyboard_width by keyboard_height. The crop result
     * (UCrop.REQUEST_CROP) becomes the background. A result other than RESULT_OK is acted on only
     * when it is UCrop.RESULT_ERROR.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == pickRequestCode) {

                    if (data != null && data.getData() != null) {

                        File f = new File(KeyboardPrefs.imageFolderPath);
                        if (!f.exists()) {
                            f.mkdir();
                        }
                        Uri selectedUri = data.getData();
                        Random rand = new Random();
                        // Random names run from Image0.jpg to Image9999.jpg; a repeated number
                        // overwrites an earlier crop in the same folder.
                        String fname = "Image" + (rand.nextInt(10000)) + ".jpg";

                        imagePath = KeyboardPrefs.imageFolderPath + fname;
                        Log.w("msg", "path====" + imagePath);
                        Log.w("msg", "2 selectedUri " + selectedUri);

                        Uri destinationUri = Uri.fromFile(new File(imagePath));
                        if (selectedUri != null) {

                            UCrop.Options options = new UCrop.Options();
                            options.setCompressionQuality(100);
                            // The crop output is capped to the stored width and height, defaulting
                            // to 720 by 448 pixels when a key is absent.
                            options.withMaxResultSize(themePrefs.getInt("keyboard_width", 720), themePrefs.getInt("keyboard_height", 448));

                            UCrop.of(selectedUri, destinationUri)
                                    .withOptions(options)
                                    .start(CustomThemeActivity.this);

                        }
                    }
                }
                else if (requestCode == UCrop.REQUEST_CROP) {
                    Log.w("msg", "REQUEST_CROP-------------------------");
                    Uri resultUri = UCrop.getOutput(data);
                    Log.w("msg", "resultUri====" + resultUri);

                    try {
                        // The crop result is decoded twice, once for the preview background and
                        // once for saving. An IOException skips the save, leaves the preview
                        // hidden and shows a toast.
                        keyboardPanel.setBackground(new BitmapDrawable(this.getResources(), MediaStore.Images.Media.getBitmap(
                                this.getContentResolver(), resultUri)));
                        // Position 0 always gives Image_0.jpg, so each new crop replaces the
                        // previously saved background file.
                        saveBackgroundImage(MediaStore.Images.Media.getBitmap(
                                this.getContentResolver(), resultUri), 0);
                        // The colour button appears only once an image background is in place.
                        colorImage.setVisibility(View.VISIBLE);
                        updateKeyboard();
                    } catch (IOException e) {
                        Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                    }

                } else {

                    if (requestCode == 0) {
                        Log.w("msg", "requestCode-------------------------");


                        try {
                            Uri newUri = Uri.parse(currentPhotoPath);

                            File file = new File(newUri.getPath());

                            try {
                                // Opening and closing a stream only checks that the camera
                                // actually wrote the file. A FileNotFoundException ends handling
                                // silently, with no crop.
                                new FileInputStream(file).close();

                                // Registers the photo with the media scanner; the listener ignores
                                // the outcome.
                                MediaScannerConnection.scanFile(CustomThemeActivity.this, new String[]{newUri.getPath()
                                }, null, new MediaScanListener());
                                Uri destinationUri = Uri.fromFile(new File(file.getAbsolutePath()));

                                // Passes the photo file on to cropping, the same step the gallery
                                // path takes.
                                cropImageUri(destinationUri);


                            } catch (FileNotFoundException ex) {
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (resultCode == UCrop.RESULT_ERROR) {
                        Log.w("msg", "cropError==" + UCrop.getError(data).getLocalizedMessage());
                    }

                }

            } else if (resultCode == UCrop.RESULT_ERROR) {
                handleCropError(data);
            }
        }catch(Resources.NotFoundException e){
            e.printStackTrace();
        }

    }

    public static void openCamera(CustomThemeActivity customThemeActivity) {
        customThemeActivity.captureImage();
    }

    /**
     * Request code 101 opens the gallery once permission is granted. Other codes go to the base
     * class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == 101) {
                // An empty grantResults array throws, and the catch below absorbs it.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                return;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();


        AdManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        AdManager.getInstance().resume();
    }

    /**
     * Instance form of showNoInternetFor. It hides the spinner and the grid and shows the
     * no-internet layout.
     */
    public final void showNoInternet() {
        progressBar.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.VISIBLE);
        backgroundList.setVisibility(View.GONE);
    }

    public static void showNoInternetFor(CustomThemeActivity customThemeActivity) {
        customThemeActivity.progressBar.setVisibility(View.GONE);
        customThemeActivity.noInternetLayout.setVisibility(View.VISIBLE);
        customThemeActivity.backgroundList.setVisibility(View.GONE);
    }

    /**
     * Does not touch the progress bar. onPostExecute hides it before calling this, and the refresh
     * click shows it after.
     */
    public static void hideNoInternet(CustomThemeActivity customThemeActivity) {
        customThemeActivity.noInternetLayout.setVisibility(View.GONE);
        customThemeActivity.backgroundList.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the value it stores, so callers can set and test the flag in one expression.
     */
    public static boolean setLoading(CustomThemeActivity customThemeActivity, boolean loading) {
        customThemeActivity.loading = loading;
        return loading;
    }

    /**
     * Raw AsyncTask that posts a page request in the background and merges the JSON reply into
     * themes on the main thread. Each run is started with a String array of URL, offset and page
     * size.
     */
    public class FetchThemesTask extends AsyncTask {
        public FetchThemesTask() {
        }

        @Override
        public Object doInBackground(Object[] args) {
            Object body = null;
            // execute received a String[] as its whole varargs array, so the runtime type really
            // is String[] and the cast holds.
            String[] requestArgs = (String[]) args;
            try {
                DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(requestArgs[0]);
                HttpParams params = defaultHttpClient.getParams();
                // Connecting and reading each give up after 5 seconds. The resulting IOException
                // yields a null body.
                HttpConnectionParams.setSoTimeout(params, 5000);
                HttpConnectionParams.setConnectionTimeout(params, 5000);
                List arrayList = new ArrayList();
                // The offset goes as "identifier" and the page size as "pack_limit", form-encoded
                // in the POST body.
                arrayList.add(new BasicNameValuePair("identifier", requestArgs[1] + ""));
                arrayList.add(new BasicNameValuePair("pack_limit", requestArgs[2] + ""));
                httpPost.setEntity(new UrlEncodedFormEntity(arrayList));
                HttpEntity entity = defaultHttpClient.execute(httpPost).getEntity();
                if (entity != null) {
                    body = EntityUtils.toString(entity).trim();
                }
                // The body is null when the server sends no entity or an IOException occurs.
                // onPostExecute treats null as a retryable failure.
                return body;
            } catch (IOException e) {
            }
            return body;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Clears the busy flag first, so every outcome below, including the early return,
            // allows the next request.
            setLoading(CustomThemeActivity.this, false);
            progressBar.setVisibility(View.GONE);
            getLoadingLayout(CustomThemeActivity.this).setVisibility(View.GONE);
            if (result != null) {
                // matches compares the whole trimmed body against this text as a regular
                // expression, where each dot matches any character.
                if (!((String) result).matches("The page cannot be displayed because an internal server error has occurred.")) {
                    try {
                        JSONObject jSONObject = new JSONObject((String) result);
                        JSONArray jSONArray = jSONObject.getJSONArray("DIY_background");
                        // loadedCount advances before the empty check; an empty page adds 0.
                        loadedCount = loadedCount + jSONArray.length();
                        // An empty page marks the end, so scrolling stops requesting more.
                        if (jSONArray.length() <= 0) {
                            endOfList = true;
                            return;
                        } else {
                            endOfList = false;

                            for (int i = 0; i < jSONArray.length(); i++) {

                                JSONObject jsonObject = jSONArray.getJSONObject(i);

                                // A missing field throws JSONException. That ends this page after
                                // earlier items were already added and loadedCount already
                                // advanced.
                                themes.add(new ThemeItem(
                                        jsonObject.getInt("id"),
                                        jsonObject.getString("name"),
                                        jsonObject.getString("cat_name"),
                                        jsonObject.getString("preview_img"),
                                        jsonObject.getString("background_img")
                                ));

                            }
                            // Refreshes the grid so the appended items appear.
                            themeAdapter.notifyDataSetChanged();
                            if (themes.size() == 0) {
                                showNoInternet();
                            } else {
                                hideNoInternet(CustomThemeActivity.this);
                            }
                        }
                    } catch (JSONException ex) {
                        // A malformed body leaves paging open, so the next scroll to the end asks
                        // again from loadedCount.
                        endOfList = false;
                        if (themes.size() != 0) {
                            hideNoInternet(CustomThemeActivity.this);
                        } else {
                            showNoInternet();
                        }
                    }

                } else {
                    // The server's error page ends paging. The no-internet layout appears only if
                    // nothing has loaded yet.
                    endOfList = true;
                    if (themes.size() <= 0) {
                        showNoInternet();
                    }
                }

            } else {
                // A null body comes from a timeout or other IOException, or from a reply with no
                // entity. Paging stays open for a retry.
                endOfList = false;
                if (themes.size() <= 0) {
                    showNoInternet();
                }
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request. The first load, or a retry from the
            // no-internet screen, uses the centre spinner; later pages use the loading layout
            // below the grid.
            if (firstLoad || noInternetLayout.getVisibility() == View.VISIBLE) {
                Log.w("msg", " first load data");
                progressBar.setVisibility(View.VISIBLE);
                firstLoad = false;
            } else if (!loading) {
                Log.w("msg", " not load data");
                loadingLayout.setVisibility(View.VISIBLE);
            }
            // Set before the background work starts, so a scroll event during the request cannot
            // launch another.
            loading = true;
        }
    }

    /**
     * Static accessor used by FetchThemesTask to hide the bottom loading indicator.
     */
    public static RelativeLayout getLoadingLayout(CustomThemeActivity customThemeActivity) {
        return customThemeActivity.loadingLayout;
    }

    /**
     * Shows the preview panel and rebuilds its keyboard so new colours or a new background take
     * effect. Any exception is only logged.
     */
    public void updateKeyboard() {
        try {
            keyboardPanel.setVisibility(View.VISIBLE);
            keyboardView.setPreviewEnabled(false);
            // Builds the keyboard from the qwerty layout, with its height taken from
            // keyboard_height, or 448 when unset.
            keyboardView.setKeyboard(new ImeKeyboard(this, R.xml.qwerty, R.integer.keyboard_normal, themePrefs.getInt("keyboard_height", 448)));
            if (keyboardView != null)
                keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
                    @Override
                    public void onPress(int primaryCode) {
                        List<Keyboard.Key> keys = keyboardView.getKeyboard().getKeys();
                        for (Keyboard.Key key : keys) {
                            // Only each key's first code is compared. Modifier keys and every key
                            // of the symbols keyboard get no popup preview; other keys follow the
                            // user's popup setting.
                            if (key.codes[0] == primaryCode) {
                                if (key.modifier) {
                                    keyboardView.setPreviewEnabled(false);
                                }else {
                                    if (AppPrefs.symbolsKeyboard == keyboardView.getKeyboard()) {
                                        keyboardView.setPreviewEnabled(false);
                                    }
                                    else
                                        keyboardView.setPreviewEnabled(settings.isPopupEnabled());
                                }

                            }
                        }
                    }

                    @Override
                    public void onKey(int primaryCode, int[] keyCodes) {

                    }

                    @Override
                    public void onRelease(int primaryCode) {

                    }

                    @Override
                    public void onText(CharSequence text) {

                    }

                    @Override
                    public void swipeDown() {

                    }

                    @Override
                    public void swipeLeft() {

                    }

                    @Override
                    public void swipeRight() {

                    }

                    @Override
                    public void swipeUp() {

                    }

                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first back press only hides the preview keyboard. A later one asks for confirmation
     * before leaving, unless the activity is already finishing.
     */
    @Override
    public void onBackPressed() {
        if (keyboardPanel.getVisibility() == View.VISIBLE) {
            keyboardPanel.setVisibility(View.GONE);
            // Restores key previews, which updateKeyboard turned off.
            keyboardView.setPreviewEnabled(true);
        } else {
            if (!isFinishing()) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

                alertDialog.setTitle("Leave without saving?");

                alertDialog.setMessage("All of your work on the keyboard design will be deleted.");


                alertDialog.setPositiveButton("Leave", new ThemeDialogClickListener(this));
                alertDialog.setNegativeButton("Cancel", new CancelClickListener(this));
                alertDialog.create().show();

            } else {
                finish();
            }
        }
    }

    /**
     * Starts the camera with a FileProvider URI for a new file, so the full photo is written
     * there. The result returns under request code 0.
     */
    public final void captureImage() {
        Log.w("msg", " getCaptureImage--------------");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can handle image capture.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            try {

                File photoFile = createImageFile();
                if (photoFile != null) {
                    // The authority is the package name plus ".fileprovider", which has to match
                    // the FileProvider declared for this app.
                    Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", createImageFile());

                    List<ResolveInfo> resInfoList =
                            getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);

                    // Grants read and write access on the URI to each app that can handle the
                    // capture intent, so whichever camera runs can write to it.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // With EXTRA_OUTPUT the camera writes to this URI. The result handler finds
                    // the photo through currentPhotoPath, not through the returned Intent.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(cameraIntent, 0);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Crops a camera photo into a new CameraImage file in imageFolderPath, using the same size
     * limits as a gallery crop. A null source does nothing.
     */
    public final void cropImageUri(Uri sourceUri) {
        File folder = new File(KeyboardPrefs.imageFolderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Timestamped name kept in imageName; the crop itself goes to the CameraImage file below.
        imageName = "image" + Calendar.getInstance().getTimeInMillis() + ".png";

        Log.w("msg", "mImagename----------" + imageName);
        Random rand = new Random();
        // Random names run from CameraImage0.jpg to CameraImage9999.jpg.
        String fname = "CameraImage" + (rand.nextInt(10000)) + ".jpg";
        Log.w("msg", "fname==" + fname);

        imagePath = KeyboardPrefs.imageFolderPath + fname;
        Log.w("msg", "path==" + imagePath);

        Uri destinationUri = Uri.fromFile(new File(imagePath));
        if (sourceUri != null) {
            Log.w("msg", "Des_path==" + imagePath);
            UCrop.Options options = new UCrop.Options();
            options.setCompressionQuality(100);
            options.withMaxResultSize(themePrefs.getInt("keyboard_width", 720), themePrefs.getInt("keyboard_height", 448));
            UCrop.of(sourceUri, destinationUri)
                    .withOptions(options)
                    .start(CustomThemeActivity.this);
        }
    }


    /**
     * Shows UCrop's error message when there is one, and otherwise a generic error toast.
     */
    public final void handleCropError(Intent result) {
        Log.w("msg", "handleCropError---------" + result);
        try {
            final Throwable cropError = UCrop.getError(result);
            if (cropError != null) {
                Log.e("msg", "handleCropError: ", cropError);
                Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            }
        } catch (Resources.NotFoundException e) {
            Log.w("msg", "handleCropE1rror---------" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Opens a colour wheel. Only the OK button applies a colour, storing it as every foreground
     * colour and restyling the preview icons, text and language button.
     */
    public void pickColor() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose ic_choosecolor")
                .initialColor(selectedColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        Log.w("msg", "selectedColor--------" + selectedColor);
                        // Masks off alpha and writes six hex digits. For example, 0xFF3366CC
                        // becomes "#3366CC".
                        String stringcolor = String.format("#%06X", (0xFFFFFF & selectedColor));
                        Log.w("msg", "stringcolor-----" + stringcolor);
                        // The same colour is stored as the key, top bar, transliteration-on and
                        // transliteration-off foreground.
                        settings.setForegroundColor(stringcolor);
                        settings.setTopForegroundColor(stringcolor);
                        settings.setOnForegroundColor(stringcolor);
                        settings.setOffForegroundColor(stringcolor);
                        settingsButton.setColorFilter(Color.parseColor(stringcolor));
                        themeButton.setColorFilter(Color.parseColor(stringcolor));
                        speakButton.setColorFilter(Color.parseColor(stringcolor));
                        transliterationButton.setColorFilter(Color.parseColor(stringcolor));
                        previewText.setTextColor(Color.parseColor(stringcolor));
                        // Pure white gets a semi-transparent dark background (alpha 0x7A) on the
                        // language button instead of a white one.
                        if (stringcolor.matches("#FFFFFF"))
                            languageButton.setBackgroundColor(Color.parseColor("#7A030F15"));
                        else
                        languageButton.setBackgroundColor(Color.parseColor(stringcolor));

                        // Rebuilds the preview keyboard so the stored colours take effect.
                        updateKeyboard();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    /**
     * Shows a horizontal progress dialog that a background thread steps from startValue to
     * endValue on a timer. The timer is independent of any file work.
     */
    public void showApplyProgress(final int startValue, final int endValue) {

        try {
            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setCancelable(true);
            pDialog.setMessage("Wait While Image Applying ...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setProgress(0);
            pDialog.setMax(100);
            // This later setCancelable(false) wins over the earlier true, so back or an outside
            // touch cannot dismiss the dialog; it closes when progress reaches 100.
            pDialog.setCancelable(false);
            pDialog.show();
            // The Handler binds to the calling thread's looper, here the main thread, so the
            // dialog updates posted by the worker run on the UI thread.
            final Handler handler = new Handler();

            final Runnable runnable = new ProgressRunnable(this, startValue, endValue, handler, pDialog);

            new Thread(runnable).start();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as Image_<position>.jpg in mApp.backgroundDir and points the stored
     * background preferences at it, while the timed progress dialog runs.
     */
    public final void saveBackgroundImage(Bitmap bitmapResource, int bitmapPosition) {
        try {
            showApplyProgress(0, 100);

            String fname = "Image_" + bitmapPosition + ".jpg";

            File tempFile = new File(mApp.backgroundDir, fname);

            if (!mApp.backgroundDir.exists())
                mApp.backgroundDir.mkdir();

            Log.w("msg", "path-----" + tempFile.getAbsolutePath());
            Log.w("msg", "Position-----" + bitmapPosition);
            // The preference writes come before the file write, so they still take effect if
            // compression or writing then fails.
            settings.editor.putString("background_color", "keyboard");
            settings.editor.apply();
            settings.editor.putString("SelectBackgroundImage", tempFile.getAbsolutePath());
            settings.editor.apply();
            settings.editor.putInt("SelectBackgroundImagePosition", bitmapPosition);
            settings.editor.apply();
            FileOutputStream out;
            try {
                out = new FileOutputStream(tempFile);

                // JPEG quality 90, below the 100 used for the crop output.
                bitmapResource.compress(Bitmap.CompressFormat.JPEG, 90, out);

                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a bitmap as the preview background, then resets the theme to custom_theme with white
     * foreground colours in preferences and on the preview icons.
     */
    public void applyBitmap(Bitmap bmp) {
        Log.w("msg", "decodeFile== " + bmp);
        Bitmap scaleBitmap;
        try {
            // Keeps the width and forces the height to 240 pixels; for example, 1080x1920 becomes
            // 1080x240. Running out of memory returns before any change is made.
            scaleBitmap = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), 240, false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return;
        }
        colorImage.setVisibility(View.VISIBLE);
        keyboardPanel.setBackground(new BitmapDrawable(this.getResources(), scaleBitmap));

        updateKeyboard();
        settings.editor.putString("SelectThemeType", "custom_theme");
        settings.editor.apply();
        keyboardView.invalidateAllKeys();

        settings.editor.putString("background_color", "keyboard");
        settings.editor.apply();

        settings.editor.putString("top_foreground_color", "#FFFFFF");
        settings.editor.apply();
        // Theme position 0 goes with the custom theme type set above.
        settings.setThemePosition(0);
        settings.editor.putString("foreground_color", "#FFFFFF");
        settings.editor.apply();
        settings.editor.putString("transliteration_on_color", "#FFFFFF");
        settings.editor.apply();
        settings.editor.putString("transliteration_off_color", "#FFFFFF");
        settings.editor.apply();
        settingsButton.setColorFilter(Color.parseColor("#FFFFFF"));
        themeButton.setColorFilter(Color.parseColor("#FFFFFF"));
        speakButton.setColorFilter(Color.parseColor("#FFFFFF"));
        transliterationButton.setColorFilter(Color.parseColor("#FFFFFF"));
        previewText.setTextColor(Color.parseColor("#FFFFFF"));

        // Refreshes the grid so the adapter can redraw against the new theme settings.
        themeAdapter.notifyDataSetChanged();

    }

}

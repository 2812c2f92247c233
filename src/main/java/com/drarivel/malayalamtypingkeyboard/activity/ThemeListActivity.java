/*
 * Lets the user pick a keyboard colour theme from a horizontal palette or a two-column card grid,
 * shows it on a preview keyboard panel and saves the chosen colours into AppPreferences. onCreate
 * wires the views and loads seven parallel colour lists from resources. Taps go through
 * onColorSelected or onThemeCardSelected, which either open a confirm dialog or call
 * applyColorTheme at once. applyColorTheme saves the theme name and top-bar colour, then
 * applyThemeAt saves the colours at that position and repaints the preview. dialogMode, set from
 * the launching intent, decides whether taps need confirmation, and onResume restores the panel
 * background from saved preferences.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.keyboard.LatinKeyboardView;
import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.View.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import com.yalantis.ucrop.ads.AdManager;
import unnamed.AppPrefs;
import unnamed.AppPreferences;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.ColorPaletteAdapter;
import unnamed.ImeKeyboard;
import unnamed.ItemClickListener;
import unnamed.NextClickListener;
import unnamed.PermissionHelper;
import unnamed.ThemeAdapter;
import unnamed.ThemeDialogDismissListener;
import unnamed.ThemeSelectListener;

/**
 * Fields are public, and the separate listener classes reach confirmDialog and applyColorTheme
 * through the activity they hold.
 */
public class ThemeListActivity extends BaseActivity {
    /**
     * Static, so every listener in this class and onResume read the same instance; each onCreate
     * replaces it with a new one.
     */
    public static AppPreferences appPreferences;
    /**
     * Static; applyColorTheme recolours this bar and saves the same colour through setTopBarColor.
     */
    public static RelativeLayout topBar;
    /**
     * Holds the launching intent's "screen" extra; it is null when no extra was given, which
     * selects confirm-dialog mode.
     */
    public String screenName = "";
    public ImageView backButton, nextButton;
    public Button switchLanguageButton;
    /**
     * Seven parallel lists loaded in onCreate; one theme position indexes the same slot in all of
     * them, e.g. position 5 reads element 5 of each list.
     */
    public ArrayList<String> backgroundColors, foregroundColors, topForegroundColors
            , onForegroundColors, offForegroundColors, centerForegroundColors, switchForegroundColors;
    /**
     * Either "Show", where taps open a confirm dialog, or "NotShow", where taps apply the theme
     * straight away; chosen in onCreate.
     */
    public String dialogMode = "Show";
    public LatinKeyboardView keyboardView;
    /**
     * The "THEME_PREFS" store; only its "keyboard_height" int is read here, default 448, each time
     * the preview keyboard is built.
     */
    public SharedPreferences themePreferences;
    public RecyclerView colorPaletteView;
    public LinearLayout keyboardPanel;
    public ColorPaletteAdapter colorAdapter;
    public RelativeLayout bannerAdLayout;
    public ThemeAdapter themeAdapter;
    public ImageView settingsButton, themeButton, speakButton, transliterationButton;
    public TextView previewText;
    public RecyclerView themeRecycler;
    public FontTextView titleText;
    public Switch showBordersSwitch;
    /**
     * Replaced by every tap that opens a dialog; ThemeConfirmCallback dismisses whichever dialog
     * this field holds when its ad finishes.
     */
    public Dialog confirmDialog;
    /**
     * Set to "click" when a tap applies a theme directly in no-dialog mode.
     */
    public String lastAction = "";

    @Override
    public void onBackPressed() {
        try {
            if (keyboardPanel.getVisibility() == View.VISIBLE) {
                keyboardPanel.setVisibility(View.GONE);
            } else {
                Intent intent = new Intent(ThemeListActivity.this, MainActivity.class);
                intent.putExtra("screen", "voice");
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the static field already points at this activity's
        // preferences while the base class's onCreate runs.
        appPreferences = new AppPreferences(ThemeListActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themelist);

        keyboardPanel = findViewById(R.id.keyboard_panel);

        keyboardView = findViewById(R.id.keyboard);
        themeRecycler = findViewById(R.id.my_recycler_view);
        nextButton = findViewById(R.id.txtNext);
        backButton = findViewById(R.id.ImageBack);
        titleText = findViewById(R.id.txtTitle);

        themePreferences = ThemeListActivity.this.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);

        bannerAdLayout = findViewById(R.id.banner_ad);

        // The banner is requested as soon as its container is found; onResume, onPause and
        // onDestroy pass the lifecycle on to the same AdManager singleton.
        AdManager.getInstance().loadBanner(bannerAdLayout);
        switchLanguageButton = findViewById(R.id.btn_switch_language);

        Intent intent = getIntent();
        screenName = intent.getStringExtra("screen");

        // A "screen" extra marks a guided flow: Next replaces Back and dialogMode becomes
        // "NotShow", so taps apply themes without asking.
        if(screenName != null){
            nextButton.setVisibility(View.VISIBLE);
            dialogMode = "NotShow";
            titleText.setPadding(20, 0, 0, 0);
            backButton.setVisibility(View.GONE);

            nextButton.setOnClickListener(new NextClickListener(this));
        }
        else {
            dialogMode = "Show";
            nextButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
        // The preview panel starts hidden and only appears once a theme is applied or the border
        // switch is toggled.
        keyboardPanel.setVisibility(View.GONE);

        settingsButton = findViewById(R.id.btn_settings);
        themeButton = findViewById(R.id.btn_theme);
        showBordersSwitch = findViewById(R.id.Switch_Show_Borders);

        speakButton = findViewById(R.id.btn_Speak);
        transliterationButton = findViewById(R.id.btn_transliteration);
        previewText = findViewById(R.id.tv_text);
        topBar = findViewById(R.id.rl_top);

        // These colour calls sit outside any try, so the stored colour strings must parse with
        // Color.parseColor or onCreate throws.
        settingsButton.setColorFilter(Color.parseColor(appPreferences.getForegroundColor()));

        themeButton.setColorFilter(Color.parseColor(appPreferences.getForegroundColor()));

        speakButton.setColorFilter(Color.parseColor(appPreferences.getForegroundColor()));

        // The transliteration icon takes the off colour here, while applyThemeAt later tints it
        // with the on colour.
        transliterationButton.setColorFilter(Color.parseColor(appPreferences.getOffForegroundColor()));

        previewText.setTextColor(Color.parseColor(appPreferences.getForegroundColor()));

        topBar.setBackgroundColor(appPreferences.getTopBarColor());

        // matches tests the whole string as a regular expression, so only the exact uppercase
        // "#FFFFFF" takes the fixed colour; "#ffffff" falls to the else branch and the button is
        // painted with that value.
        if (appPreferences.getForegroundColor().matches("#FFFFFF")) {
            switchLanguageButton.setBackgroundColor(Color.parseColor("#7A030F15"));
        } else {
            switchLanguageButton.setBackgroundColor(Color.parseColor(appPreferences.getForegroundColor()));
        }

        titleText.setText("Select Themes");

        // Each list copies a string-array resource; applyThemeAt reads all seven at one position,
        // so every array needs an entry at each position it is given, up to 16 for the last branch
        // of applyColorTheme.
        backgroundColors = new ArrayList(Arrays.asList(ThemeListActivity.this.getResources().getStringArray(R.array.background)));
        foregroundColors = new ArrayList(Arrays.asList(ThemeListActivity.this.getResources().getStringArray(R.array.foreground)));

        topForegroundColors = new ArrayList(Arrays.asList(ThemeListActivity.this.getResources().getStringArray(R.array.Top_foreground)));

        onForegroundColors = new ArrayList(Arrays.asList(ThemeListActivity.this.getResources().getStringArray(R.array.on_foreground)));
        offForegroundColors = new ArrayList(Arrays.asList(ThemeListActivity.this.getResources().getStringArray(R.array.Off_foreground)));
        centerForegroundColors = new ArrayList(Arrays.asList(ThemeListActivity.this.getResources().getStringArray(R.array.center_foreground)));
        switchForegroundColors = new ArrayList(Arrays.asList(ThemeListActivity.this.getResources().getStringArray(R.array.switch_foreground)));


        backButton.setOnClickListener(new BackClickListener(ThemeListActivity.this));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThemeListActivity.this, LinearLayoutManager.HORIZONTAL, false);
        colorPaletteView = findViewById(R.id.color_palette);
        colorPaletteView.setLayoutManager(linearLayoutManager);
        // The palette lists backgroundColors, so a palette position points at the same slot as the
        // other six colour lists.
        colorAdapter = new ColorPaletteAdapter(ThemeListActivity.this, backgroundColors);
        colorPaletteView.setAdapter(colorAdapter);
        colorAdapter.notifyDataSetChanged();
        // Taps are caught by an item touch listener on the RecyclerView, and its callback passes
        // the position on to onColorSelected.
        colorPaletteView.addOnItemTouchListener(
                new ItemClickListener(ThemeListActivity.this, new ItemClickListener.ItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        onColorSelected(position);
                    }
                })
        );
        // Everything from the theme grid onward shares this try, so a failure part way leaves the
        // grid or the border switch unset without stopping the activity.
        try {
            // Two columns of theme cards; positions 0 and 1 are special cards handled separately
            // in onThemeCardSelected.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ThemeListActivity.this, 2);
            themeRecycler.setLayoutManager(gridLayoutManager);
            themeAdapter = new ThemeAdapter(ThemeListActivity.this);
            themeRecycler.setAdapter(themeAdapter);
            themeRecycler.addOnItemTouchListener(
                    new ItemClickListener(ThemeListActivity.this, new ItemClickListener.ItemClickCallback() {
                        @Override
                        public void onItemClick(View view, int position) {
                            onThemeCardSelected(position);
                        }
                    })

            );

            // The switch is set before its listener is attached below, so restoring the saved
            // state neither writes preferences nor opens the preview.
            if (appPreferences.getBorderSetting().equals("show")) {
                showBordersSwitch.setChecked(true);
            } else {
                showBordersSwitch.setChecked(false);
            }
            showBordersSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The two branches differ only in the saved "ShowBorder" value; each then
                    // rebuilds the preview keyboard so the toggle is shown at once.
                    if (isChecked) {
                        appPreferences.editor.putString("ShowBorder", "show");
                        appPreferences.editor.apply();
                        keyboardPanel.setVisibility(View.VISIBLE);
                        keyboardView.setPreviewEnabled(false);
                        // A new keyboard is built on every toggle, with the height read from
                        // "keyboard_height" in THEME_PREFS, default 448.
                        keyboardView.setKeyboard(new ImeKeyboard(ThemeListActivity.this, R.xml.qwerty, R.integer.keyboard_normal, themePreferences.getInt("keyboard_height", 448)));
                        if (keyboardView != null) {
                            keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
                                @Override
                                public void onPress(int primaryCode) {
                                    // On each press, every key whose first code equals primaryCode
                                    // is checked, and the last match decides. Modifier keys never
                                    // show a preview. The keyboard held in
                                    // AppPrefs.symbolsKeyboard never shows one either. All other
                                    // keys follow the user's preview setting.
                                    Iterator it = keyboardView.getKeyboard().getKeys().iterator();
                                    while (it.hasNext()) {
                                        Keyboard.Key key = (Keyboard.Key) it.next();
                                        if (key.codes[0] == primaryCode) {
                                            if (key.modifier) {
                                                keyboardView.setPreviewEnabled(false);
                                            } else if (AppPrefs.symbolsKeyboard == keyboardView.getKeyboard()) {
                                                keyboardView.setPreviewEnabled(false);
                                            } else {
                                                keyboardView.setPreviewEnabled(appPreferences.isPopupEnabled());
                                            }
                                        }
                                    }
                                }


                                // Only onPress is needed, to switch key previews per key; the
                                // other callbacks do nothing.
                                @Override
                                public void onRelease(int primaryCode) {
                                }

                                @Override
                                public void onKey(int primaryCode, int[] keyCodes) {
                                }

                                @Override
                                public void onText(CharSequence text) {
                                }

                                @Override
                                public void swipeLeft() {
                                }

                                @Override
                                public void swipeRight() {
                                }

                                @Override
                                public void swipeDown() {
                                }

                                @Override
                                public void swipeUp() {
                                }
                            });
                        }

                    } else {

                        // Any value other than "show" makes the switch start unchecked at the
                        // check in onCreate.
                        appPreferences.editor.putString("ShowBorder", "not_show");
                        appPreferences.editor.apply();
                        keyboardPanel.setVisibility(View.VISIBLE);
                        keyboardView.setPreviewEnabled(false);
                        keyboardView.setKeyboard(new ImeKeyboard(ThemeListActivity.this, R.xml.qwerty, R.integer.keyboard_normal, themePreferences.getInt("keyboard_height", 448)));
                        if (keyboardView != null) {
                            keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
                                @Override
                                public void onPress(int primaryCode) {
                                    // Same per-key preview rule as the listener in the checked
                                    // branch above.
                                    Iterator it = keyboardView.getKeyboard().getKeys().iterator();
                                    while (it.hasNext()) {
                                        Keyboard.Key key = (Keyboard.Key) it.next();
                                        if (key.codes[0] == primaryCode) {
                                            if (key.modifier) {
                                                keyboardView.setPreviewEnabled(false);
                                            } else if (AppPrefs.symbolsKeyboard == keyboardView.getKeyboard()) {
                                                keyboardView.setPreviewEnabled(false);
                                            } else {
                                                keyboardView.setPreviewEnabled(appPreferences.isPopupEnabled());
                                            }
                                        }
                                    }
                                }


                                @Override
                                public void onRelease(int primaryCode) {
                                }

                                @Override
                                public void onKey(int primaryCode, int[] keyCodes) {
                                }

                                @Override
                                public void onText(CharSequence text) {
                                }

                                @Override
                                public void swipeLeft() {
                                }

                                @Override
                                public void swipeRight() {
                                }

                                @Override
                                public void swipeDown() {
                                }

                                @Override
                                public void swipeUp() {
                                }
                            });
                        }

                    }
                }
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * In "Show" mode builds a new confirm dialog whose Yes button gets a ThemeSelectListener for
     * this position; in any other mode the colour is applied at once.
     */
    public void onColorSelected(final int position) {
        try {
            if (dialogMode.equals("Show")) {
                confirmDialog = new Dialog(ThemeListActivity.this);
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The transparent window background leaves only the dialog layout's own shapes
                // visible.
                confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                confirmDialog.setContentView(R.layout.confire_theme_change_dialog);
                // Not cancelable, so back or a touch outside cannot close it; only its two buttons
                // can.
                confirmDialog.setCancelable(false);
                Button btnNo = confirmDialog.findViewById(R.id.btnNo);
                Button btnYes = confirmDialog.findViewById(R.id.btnYes);
                btnYes.setOnClickListener(new ThemeSelectListener(this, position));

                btnNo.setOnClickListener(new ThemeDialogDismissListener(this));

                confirmDialog.show();
            } else {
                // In no-dialog mode positions 0 and 1 reach applyColorTheme too, which has no
                // branch for them, so such a tap changes nothing.
                lastAction = "click";
                applyColorTheme(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps positions 2 to 16 to a saved THEME_NAME and top-bar colour, then calls applyThemeAt
     * with the same position; any other position does nothing. Only 12 and 13 give the bar a
     * colour; every other branch makes it transparent. Position is both the branch choice and the
     * index into the colour lists.
     */
    public void applyColorTheme(int position) {
        try{
            if (position == 2) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Light_Gray");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 3) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Night_Rider");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 4) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Razzmatazz");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 5) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Blue_Lagoon");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 6) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Rose_Taupe");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 7) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Fire_Engine_Red");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 8) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Brink_Pink");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 9) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Oxford_Blue");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 10) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Lucky_Point");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 11) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Royal_Blue");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 12) {
                // parseColor of a six-digit string gives full alpha, so the bar shows the same
                // colour as the int saved on the next line.
                topBar.setBackgroundColor(Color.parseColor("#AAAEBA"));
                appPreferences.setTopBarColor(0xffaaaeba);
                appPreferences.editor.putString("THEME_NAME", "Link_Water");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 13) {
                topBar.setBackgroundColor(Color.parseColor("#22272B"));
                appPreferences.setTopBarColor(0xff22272b);
                appPreferences.editor.putString("THEME_NAME", "Gunmetal");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 14) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Studio");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 15) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Chambray");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
            else if (position == 16) {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                appPreferences.setTopBarColor(Color.TRANSPARENT);
                appPreferences.editor.putString("THEME_NAME", "Finlandia");
                appPreferences.editor.apply();
                applyThemeAt(position);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works in two separate try blocks: the first marks the theme type and rebuilds the preview
     * keyboard, the second saves the colours at index and recolours the views. A failure in the
     * first does not stop the second from running.
     */
    public void applyThemeAt(int index) {
        try {
            // Marks the choice as a ready-made theme; onResume checks the theme type for
            // "custom_theme" before loading an image background.
            appPreferences.editor.putString("SelectThemeType", "theme");
            appPreferences.editor.apply();

            keyboardPanel.setVisibility(View.VISIBLE);
            // Previews start off for each new keyboard; onPress switches them on per key.
            keyboardView.setPreviewEnabled(false);
            keyboardView.setKeyboard(new ImeKeyboard(ThemeListActivity.this, R.xml.qwerty, R.integer.keyboard_normal, themePreferences.getInt("keyboard_height", 448)));
            // Same per-key preview rule as the border switch listeners in onCreate.
            keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
                @Override
                public void onPress(int primaryCode) {
                    Iterator it = keyboardView.getKeyboard().getKeys().iterator();
                    while (it.hasNext()) {
                        Keyboard.Key key = (Keyboard.Key) it.next();
                        if (key.codes[0] == primaryCode) {
                            if (key.modifier) {
                                keyboardView.setPreviewEnabled(false);
                            } else if (AppPrefs.symbolsKeyboard == keyboardView.getKeyboard()) {
                                keyboardView.setPreviewEnabled(false);
                            } else {
                                keyboardView.setPreviewEnabled(appPreferences.isPopupEnabled());
                            }
                        }
                    }
                }


                @Override
                public void onRelease(int primaryCode) {
                }

                @Override
                public void onKey(int primaryCode, int[] keyCodes) {
                }

                @Override
                public void onText(CharSequence text) {
                }

                @Override
                public void swipeLeft() {
                }

                @Override
                public void swipeRight() {
                }

                @Override
                public void swipeDown() {
                }

                @Override
                public void swipeUp() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If a list has no element at index, get throws at that line: writes before it stay
            // saved, and everything after, including the repaint, is skipped.
            appPreferences.setBackgroundColor(backgroundColors.get(index));
            appPreferences.setForegroundColor(foregroundColors.get(index));
            appPreferences.setTopForegroundColor(topForegroundColors.get(index));
            appPreferences.setOnForegroundColor(onForegroundColors.get(index));
            appPreferences.setOffForegroundColor(offForegroundColors.get(index));
            // These two keys go straight through the editor, with apply called after each put.
            appPreferences.editor.putString("Center_foreground", centerForegroundColors.get(index));
            appPreferences.editor.apply();
            appPreferences.editor.putString("switch_foreground", switchForegroundColors.get(index));
            appPreferences.editor.apply();
            // Forces every key to redraw once the new colours are saved.
            keyboardView.invalidateAllKeys();
            // The panel is painted from the colour string here, but the next onResume may replace
            // it with an image or drawable taken from the saved background.
            keyboardPanel.setBackgroundColor(Color.parseColor(backgroundColors.get(index)));
            try {
                settingsButton.setColorFilter(Color.parseColor(topForegroundColors.get(index)));
                themeButton.setColorFilter(Color.parseColor(topForegroundColors.get(index)));
                speakButton.setColorFilter(Color.parseColor(topForegroundColors.get(index)));
                previewText.setTextColor(Color.parseColor(topForegroundColors.get(index)));
            } catch (Exception e) {
                settingsButton.setColorFilter(Color.parseColor(topForegroundColors.get(index)));
                themeButton.setColorFilter(Color.parseColor(topForegroundColors.get(index)));
                speakButton.setColorFilter(Color.parseColor(topForegroundColors.get(index)));
                previewText.setTextColor(Color.parseColor(topForegroundColors.get(index)));
            }
            // The transliteration icon and the language button use their own lists, not
            // topForegroundColors.
            transliterationButton.setColorFilter(Color.parseColor(onForegroundColors.get(index)));
            switchLanguageButton.setBackgroundColor(Color.parseColor(switchForegroundColors.get(index)));
            // Both adapters rebind after the save so their items are drawn again.
            themeAdapter.notifyDataSetChanged();
            colorAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Card 0 asks for storage permissions and opens CustomThemeActivity once granted; card 1 shows
     * an interstitial whose callback does nothing. Other cards follow dialogMode as
     * onColorSelected does, but their Yes button goes through ThemeConfirmClickListener, which
     * shows an interstitial before applying.
     */
    public void onThemeCardSelected(final int position) {
        try {
            if (position == 0) {
                // The preview is hidden before leaving for the custom-theme screen or the ad.
                keyboardPanel.setVisibility(View.GONE);
                PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
                    // onResult does nothing; the custom theme screen opens only from onGranted.
                    @Override
                    public void onResult(boolean granted) {
                    }

                    @Override
                    public void onGranted() {
                        ThemeListActivity.this.startActivity(new Intent(ThemeListActivity.this, CustomThemeActivity.class));
                    }
                }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
            } else if(position == 1){
                keyboardPanel.setVisibility(View.GONE);
                AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                    @Override
                    public void done() {

                    }
                });
            }
            else if (dialogMode.equals("Show")) {

                confirmDialog = new Dialog(ThemeListActivity.this);
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                confirmDialog.setContentView(R.layout.confire_theme_change_dialog);
                confirmDialog.setCancelable(false);
                Button btnNo = confirmDialog.findViewById(R.id.btnNo);
                Button btnYes = confirmDialog.findViewById(R.id.btnYes);
                // Yes shows an interstitial first; ThemeConfirmCallback then dismisses the dialog,
                // saves the position as "DefaultCount" and applies that theme.
                btnYes.setOnClickListener(new ThemeConfirmClickListener(this, position));
                // No only closes the dialog; nothing is saved and the preview is left as it was.
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();

            } else {
                lastAction = "click";
                applyColorTheme(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reapplies the saved background every time the activity comes back to the front, for example
     * on return from CustomThemeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().resume();
        try {
            if (appPreferences != null) {
                // A background containing "keyboard" is treated as a drawable resource name,
                // possibly overridden by an image file; anything else is parsed as a colour
                // string, such as "#22272B".
                if (appPreferences.getBackground().contains("keyboard")) {
                    try {
                        // An image file is decoded when the theme type is "custom_theme" or a path
                        // other than "noimage" is stored; if that throws, the named drawable is
                        // used instead.
                        if (appPreferences.getThemeType().equals("custom_theme")) {
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                Bitmap bitmap = BitmapFactory.decodeFile(appPreferences.getImagePath(), options);
                                keyboardPanel.setBackground(new BitmapDrawable(getResources(), bitmap));
                            } catch (Exception e) {
                                e.printStackTrace();
                                keyboardPanel.setBackgroundResource(getResources().getIdentifier(appPreferences.getBackground(), "drawable", getPackageName()));
                            }
                        } else if (!appPreferences.getImagePath().equals("noimage")) {
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                Bitmap bitmap = BitmapFactory.decodeFile(appPreferences.getImagePath(), options);
                                keyboardPanel.setBackground(new BitmapDrawable(getResources(), bitmap));
                            } catch (Exception e) {
                                e.printStackTrace();
                                keyboardPanel.setBackgroundResource(getResources().getIdentifier(appPreferences.getBackground(), "drawable", getPackageName()));
                            }
                        } else {
                            // getIdentifier looks the name up among this package's drawables and
                            // returns 0 when there is no match.
                            keyboardPanel.setBackgroundResource(getResources().getIdentifier(appPreferences.getBackground(), "drawable", getPackageName()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        keyboardPanel.setBackgroundResource(getResources().getIdentifier(appPreferences.getBackground(), "drawable", getPackageName()));
                    }
                } else {
                    keyboardPanel.setBackgroundColor(Color.parseColor(appPreferences.getBackground()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        // Ads are paused before the activity pauses and destroyed before it is torn down, while
        // onResume resumes them after super.onResume.
        AdManager.getInstance().pause();
        super.onPause();
    }
    @Override
    public void onDestroy() {
        AdManager.getInstance().destroy();
        super.onDestroy();
    }

}

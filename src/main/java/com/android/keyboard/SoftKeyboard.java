/*
 * An input method service. onCreateInputView builds the panel and keyboard once, and
 * onStartInputView reapplies the saved theme each time a field takes the keyboard. The key
 * callbacks turn presses into text on the current input connection. prefs is only set in
 * onStartInputView, and onPress reads it together with the keyboard to decide whether key previews
 * show.
 */
package com.android.keyboard;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.activity.VoiceTypingLangListActivity;
import com.drarivel.permission.RecordAudio_Permission;

import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.ImeKeyboard;
import unnamed.PermissionHelper;
import unnamed.ThemeListClickListener;

/**
 * The app's input method: the keyboard panel (its theme button opens the theme list, its speak
 * button the voice languages, after the microphone permission) in the saved theme; keys are typed
 * into the focused field, -5 deletes and 10 is enter or the field's action.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    public View inputView;
    public LatinKeyboardView keyboardView;
    public ImeKeyboard keyboard;
    public AppPreferences prefs;

    @Override
    public View onCreateInputView() {
        inputView = getLayoutInflater().inflate(R.layout.keyboard_panel, null);
        inputView.findViewById(R.id.btn_theme).setOnClickListener(new ThemeListClickListener(this));
        inputView.findViewById(R.id.btn_Speak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs on every tap, so once the permission is granted the next tap goes
                // straight to the language list.
                boolean granted = PermissionHelper.hasPermissions(SoftKeyboard.this, new String[]{Manifest.permission.RECORD_AUDIO});
                // NEW_TASK is required because the activity is started from a service, not from an
                // activity.
                startActivity(new Intent(SoftKeyboard.this, granted ? VoiceTypingLangListActivity.class : RecordAudio_Permission.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        keyboardView = inputView.findViewById(R.id.keyboard);
        // The height comes from the separate THEME_PREFS file, key keyboard_height, and is 448
        // when it was never saved.
        keyboard = new ImeKeyboard(this, R.xml.qwerty, R.integer.keyboard_normal, getSharedPreferences("THEME_PREFS", MODE_PRIVATE).getInt("keyboard_height", 448));
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(this);
        return inputView;
    }

    /**
     * Sets the enter key for the field's action and shows the saved theme, with the top row tinted
     * as ThemeListActivity tints it, and the preview setting.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Read again on each start, so changes made on the theme and settings screens apply the
        // next time the keyboard opens.
        prefs = new AppPreferences(this);
        // imeOptions carries the field's action, which picks the enter key icon.
        keyboard.updateEnterKeyIcon(info.imeOptions);
        // An image background is loaded from the saved path; a path that cannot be decoded gives a
        // null drawable and no background.
        inputView.setBackground(prefs.getBackground().contains("keyboard") ? Drawable.createFromPath(prefs.getImagePath())
                : new ColorDrawable(Color.parseColor(prefs.getBackground())));
        int foreground = Color.parseColor(prefs.getForegroundColor());
        for (int id : new int[] {R.id.btn_settings, R.id.btn_theme, R.id.btn_Speak}) {
            ((ImageView) inputView.findViewById(id)).setColorFilter(foreground);
        }
        ((ImageView) inputView.findViewById(R.id.btn_transliteration)).setColorFilter(Color.parseColor(prefs.getOffForegroundColor()));
        ((TextView) inputView.findViewById(R.id.tv_text)).setTextColor(foreground);
        inputView.findViewById(R.id.rl_top).setBackgroundColor(prefs.getTopBarColor());
        // This is an exact, case-sensitive match. Only a foreground of "#FFFFFF" gets the fixed
        // translucent background; any other value, lower-case white included, uses the foreground
        // colour.
        inputView.findViewById(R.id.btn_switch_language).setBackgroundColor(prefs.getForegroundColor().matches("#FFFFFF") ? Color.parseColor("#7A030F15") : foreground);
        keyboardView.setPreviewEnabled(prefs.isPopupEnabled());
        // LatinKeyboardView reads the settings when it draws, so forcing a redraw is enough to
        // show the new theme.
        keyboardView.invalidateAllKeys();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection connection = getCurrentInputConnection();
        // With no focused field the key is dropped.
        if (connection == null) {
            return;
        }
        // Keyboard.KEYCODE_DELETE is -5 and removes one character before the cursor.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            connection.deleteSurroundingText(1, 0);
        } else if (primaryCode > 0) {
            sendKeyChar((char) primaryCode);
        }
    }

    /**
     * As on the theme screens: modifier keys and AppPrefs.symbolsKeyboard show no preview, other
     * keys follow the popup setting.
     */
    @Override
    public void onPress(int primaryCode) {
        // Scans all keys by their first code; when several keys share that code, the last one
        // decides.
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes[0] == primaryCode) {
                // symbolsKeyboard is compared by reference, so previews stay off only while that
                // exact keyboard object is the current one.
                keyboardView.setPreviewEnabled(!key.modifier && AppPrefs.symbolsKeyboard != keyboard && prefs.isPopupEnabled());
            }
        }
    }

    /**
     * The release, text and swipe callbacks are required by the listener interface and do nothing
     * here.
     */
    @Override
    public void onRelease(int primaryCode) {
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
}

/*
 * Robolectric tests that drive the SoftKeyboard input method against a real EditText. They cover
 * typing through onKey, the enter key's editor action, panel buttons that start other activities,
 * the key preview and the colours the keyboard view paints. start connects the service to the
 * field in the same order the framework does, so tests can press keys and then read the field.
 * Settings are written to AppPreferences' SharedPreferences before or between presses, and the
 * keyboard picks them up.
 */
package com.android.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.activity.ThemeListActivity;
import com.drarivel.malayalamtypingkeyboard.activity.VoiceTypingLangListActivity;
import com.drarivel.permission.RecordAudio_Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoftKeyboardTest {

    static SharedPreferences prefs() {
        return new AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences;
    }

    static SoftKeyboard start(EditText field) {
        // Follows the framework's order: the input view is created, then the field's connection is
        // bound and started, then onStartInputView runs with the field's EditorInfo.
        SoftKeyboard ime = Robolectric.setupService(SoftKeyboard.class);
        ime.onCreateInputView();
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info with the field's options, including the search action
        // set by the first test.
        InputConnection connection = field.onCreateInputConnection(info);
        InputMethod method = (InputMethod) ime.onCreateInputMethodInterface();
        method.bindInput(new InputBinding(connection, null, 0, 0));
        method.startInput(connection, info);
        ime.onStartInputView(info, false);
        return ime;
    }

    @Test
    public void keysTypeIntoTheFieldAndThePanelButtonsOpenTheirScreens() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setSingleLine();
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        SoftKeyboard ime = start(field);
        // A single-line search field makes the keyboard record the special type, while the plain
        // field in the colour test records normal.
        assertEquals("special", prefs().getString("keyboard_type", null));
        // The enter key takes the search icon because the field asked for the search action.
        assertEquals(R.drawable.ic_search, shadowOf(ime.keyboard.enterKey.icon).getCreatedFromResId());

        // Three character keys and then -5: the delete key drops the last character, so the field
        // keeps the first two, shown as കാ.
        ime.onKey(3349, null);
        ime.onKey(3390, null);
        ime.onKey(3349, null);
        ime.onKey(-5, null);
        assertEquals("കാ", field.getText().toString());
        int[] action = {0};
        // The listener records the action id it receives, so key 10 must reach the field as its
        // editor action.
        field.setOnEditorActionListener((view, actionId, event) -> (action[0] = actionId) > 0);
        ime.onKey(10, null);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action[0]);

        ime.inputView.findViewById(R.id.btn_theme).performClick();
        // The keyboard starts screens from outside any activity, so the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemeListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Voice input asks for the microphone first, then opens the voice languages.
        ime.inputView.findViewById(R.id.btn_Speak).performClick();
        assertEquals(RecordAudio_Permission.class.getName(), nextScreen());
        // Once RECORD_AUDIO is granted, the same button skips the permission screen.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ime.inputView.findViewById(R.id.btn_Speak).performClick();
        assertEquals(VoiceTypingLangListActivity.class.getName(), nextScreen());
    }

    @Test
    public void onlyPlainKeysPreviewAndOnlyWhenThePopupSettingIsOn() {
        SoftKeyboard ime = start(new EditText(RuntimeEnvironment.getApplication()));
        // A plain key turns the preview on and -5 turns it off. With popup set to false after
        // start, even a plain key leaves it off, so the setting is checked on each press.
        ime.onPress(3349);
        assertTrue(ime.keyboardView.isPreviewEnabled());
        ime.onPress(-5);
        assertFalse(ime.keyboardView.isPreviewEnabled());
        prefs().edit().putBoolean("popup", false).commit();
        ime.onPress(3349);
        assertFalse(ime.keyboardView.isPreviewEnabled());
    }

    static String nextScreen() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    static Bitmap draw(SoftKeyboard ime) {
        // Renders the whole keyboard view into an ARGB bitmap so tests can sample pixel colours.
        Bitmap bitmap = Bitmap.createBitmap(720, 448, Bitmap.Config.ARGB_8888);
        ime.keyboardView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour on a key's left outline, half way down. */
    static int outline(SoftKeyboard ime) {
        // Uses the first key; its x and y are in the view's coordinates, which match the bitmap
        // because the view is drawn at the origin.
        Keyboard.Key key = ime.keyboard.getKeys().get(0);
        return draw(ime).getPixel(key.x + 3, key.y + key.height / 2);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void keysArePaintedInTheSavedColoursWithBordersOnlyWhenShown() {
        // Colours and border mode are saved before start, so the keyboard uses them from its first
        // draw.
        prefs().edit().putString("background_color", "#002147").putString("foreground_color", "#FFEB3B").putString("ShowBorder", "show").commit();
        SoftKeyboard ime = start(new EditText(RuntimeEnvironment.getApplication()));
        // A plain field without a search action gives the normal keyboard type.
        assertEquals("normal", prefs().getString("keyboard_type", null));
        // With borders shown, the outline pixel takes the foreground colour, as does the tv_text
        // label.
        assertEquals(Color.parseColor("#FFEB3B"), outline(ime));
        assertEquals(Color.parseColor("#FFEB3B"), ((TextView) ime.inputView.findViewById(R.id.tv_text)).getCurrentTextColor());

        prefs().edit().putString("ShowBorder", "not_show").commit();
        // invalidateAllKeys makes the next draw repaint every key with borders now off, so the
        // same pixel shows the background colour.
        ime.keyboardView.invalidateAllKeys();
        assertEquals(Color.parseColor("#002147"), outline(ime));
        // Without borders, nothing is drawn on a key's side edges: each label stays inside its key.
        Bitmap bitmap = draw(ime);
        // Checks every row of each key's first and last column, which must all be background
        // colour: no border and no label spills sideways.
        for (Keyboard.Key key : ime.keyboard.getKeys()) {
            for (int y = key.y; y < key.y + key.height; y++) {
                assertEquals(key.label + " at " + key.x, Color.parseColor("#002147"), bitmap.getPixel(key.x, y));
                assertEquals(key.label + " at " + key.x, Color.parseColor("#002147"), bitmap.getPixel(key.x + key.width - 1, y));
            }
        }
    }
}

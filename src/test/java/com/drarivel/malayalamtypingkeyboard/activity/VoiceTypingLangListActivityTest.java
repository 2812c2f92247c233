/*
 * Robolectric tests of VoiceTypingLangListActivity, which asks the speech recognizer for its
 * languages by an ordered broadcast and lists them. A receiver registered by open stands in for
 * the recognizer, so each test decides what the answer holds. Through rows the tests read which
 * tags are shown and which one is checked. They check that search text filters the list by
 * language name, that closing the search restores the full list, that a tap stores the tag under
 * lang_pos in THEME_PREFS, and that the back button finishes the screen.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.drarivel.malayalamtypingkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceTypingLangListActivityTest {

    static final ArrayList<String> LANGS = new ArrayList<>(Arrays.asList("en-IN", "ml-IN", "hi-IN", "fr-FR"));

    /** Plays the recognizer: answers the ordered broadcast with the given result extras. */
    static VoiceTypingLangListActivity open(final Bundle answer) {
        // The receiver must be registered before the activity is built, because the broadcast goes
        // out while setup runs and would otherwise get no answer.
        Context app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setResultExtras(answer);
            }
        }, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), Context.RECEIVER_EXPORTED);
        VoiceTypingLangListActivity activity = Robolectric.buildActivity(VoiceTypingLangListActivity.class).setup().get();
        // The broadcast's result comes back through the main looper, so idling it lets the
        // activity fill its list before any test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static VoiceTypingLangListActivity openWithLanguages() {
        Bundle answer = new Bundle();
        answer.putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, LANGS);
        return open(answer);
    }

    /** The tags shown, the checked one in brackets. */
    static String rows(VoiceTypingLangListActivity activity) {
        // Robolectric runs no layout pass here, and a ListView only creates child views for rows
        // that fit. So the list is measured and laid out by hand at 480 by 2000 pixels, tall
        // enough for all four tags. Each row's tag holds the language tag; trim drops the trailing
        // space, and an empty list gives "".
        ListView list = activity.findViewById(R.id.lst);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckedTextView row = (CheckedTextView) list.getChildAt(i);
            shown.append(row.isChecked() ? "[" + row.getTag() + "] " : row.getTag() + " ");
        }
        return shown.toString().trim();
    }

    static void search(VoiceTypingLangListActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.voice_search)).setText(text);
    }

    @Test
    public void listsRecognizerLanguagesFiltersAndStoresTheChoice() {
        VoiceTypingLangListActivity activity = openWithLanguages();
        assertEquals(View.GONE, activity.findViewById(R.id.load_progress).getVisibility());
        // No preference is stored in this test, yet ml-IN is checked, so that tag is the one
        // marked by default.
        assertEquals("en-IN [ml-IN] hi-IN fr-FR", rows(activity));
        ListView list = activity.findViewById(R.id.lst);
        assertTrue(((CheckedTextView) list.getChildAt(1)).getText().toString().contains("Malayalam (India)"));
        // Hindi's name in its own script finds hi-IN, and the capitalised English name then finds
        // fr-FR, so matching covers both kinds of name and ignores case.
        search(activity, "हिन्दी");
        assertEquals("hi-IN", rows(activity));
        search(activity, "FRENCH");
        assertEquals("fr-FR", rows(activity));
        // Closing the search brings all four tags back with the mark unchanged.
        activity.findViewById(R.id.voice_close).performClick();
        assertEquals("en-IN [ml-IN] hi-IN fr-FR", rows(activity));
        // Index 2 is hi-IN; the tap both stores the tag and moves the check to that row.
        list.getChildAt(2).performClick();
        assertEquals("hi-IN", activity.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE).getString("lang_pos", ""));
        assertEquals("en-IN ml-IN [hi-IN] fr-FR", rows(activity));
    }

    @Test
    public void storedLanguageIsMarked() {
        RuntimeEnvironment.getApplication().getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE)
                .edit().putString("lang_pos", "fr-FR").commit();
        assertEquals("en-IN ml-IN hi-IN [fr-FR]", rows(openWithLanguages()));
    }

    @Test
    public void answerWithoutLanguagesLeavesAnEmptyList() {
        // An answer without EXTRA_SUPPORTED_LANGUAGES leaves the list without an adapter;
        // searching must still work then and show no rows.
        VoiceTypingLangListActivity activity = open(new Bundle());
        assertNull(((ListView) activity.findViewById(R.id.lst)).getAdapter());
        search(activity, "mal");
        assertEquals("", rows(activity));
    }

    @Test
    public void backClosesTheTask() {
        VoiceTypingLangListActivity activity = openWithLanguages();
        activity.findViewById(R.id.BackButton).performClick();
        assertTrue(activity.isFinishing());
    }
}

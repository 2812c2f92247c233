/*
 * Robolectric tests for TranslateActivity cover network translation, the empty-input and offline
 * checks, the stored language pair, erase, copy and share, speech output, voice input and
 * reopening. inputText, resultText and resultImage are static on TranslateActivity, so the tests
 * reach them through the class even after opening a second activity. Translation results arrive
 * asynchronously, so waitFor polls in real time while idling the main looper until resultText
 * fills. StubServer is started once for the class before any activity is built, and the history a
 * translation writes is read back through TranslationHistoryDb.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarivel.malayalamtypingkeyboard.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubs.StubServer;
import unnamed.TranslationHistoryDb;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    static TranslateActivity open() {
        // The overload that takes a controller lets a test keep the controller for a later pause
        // and resume.
        return open(Robolectric.buildActivity(TranslateActivity.class));
    }

    static TranslateActivity open(ActivityController<TranslateActivity> controller) {
        // setup runs the activity up to resumed; idling then runs main-thread work posted on the
        // way.
        TranslateActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10000 ms of wall time. Each round sleeps 20 ms for work off the main
        // thread, then idles the main looper so results posted to it land before the condition is
        // checked again; an exception from the condition propagates.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((android.widget.TextView) view).getText().toString();
    }

    /**
     * With the default pair en to ml, clicking resultImage translates the English input; copy,
     * share and speak then appear and a history row is added.
     */
    @Test
    public void translateShowsResultButtonsAndWritesHistory() throws Exception {
        TranslateActivity activity = open();
        // Copy starts hidden because no result exists yet.
        assertEquals(View.GONE, activity.copyButton.getVisibility());
        TranslateActivity.inputText.setText("Hello my friend");
        TranslateActivity.resultImage.performClick();
        waitFor(() -> TranslateActivity.resultText.getText().length() > 0);
        assertEquals("ഹലോ എന്റെ സുഹൃത്ത്", text(TranslateActivity.resultText));
        assertEquals(View.VISIBLE, activity.copyButton.getVisibility());
        assertEquals(View.VISIBLE, activity.shareButton.getVisibility());
        assertEquals(View.VISIBLE, activity.speakResultButton.getVisibility());
        // The last row is the one just written; joining the four columns with | lets a single
        // comparison cover them all.
        try (Cursor c = new TranslationHistoryDb(activity).getReadableDatabase().rawQuery(
                "SELECT text, result, from_language, to_language FROM history", null)) {
            assertTrue(c.moveToLast());
            assertEquals("Hello my friend|ഹലോ എന്റെ സുഹൃത്ത്|en|ml",
                    c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        }
    }

    /**
     * Empty input is rejected with prompt_input_empty before any network check. With no active
     * network, both rotateButton and resultImage stop at internet_not_connected.
     */
    @Test
    public void emptyInputAndNoNetworkShowToasts() {
        TranslateActivity activity = open();
        TranslateActivity.resultImage.performClick();
        assertEquals(activity.getString(R.string.prompt_input_empty), ShadowToast.getTextOfLatestToast());

        // Setting the active network info to null makes the activity's connectivity check report
        // offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TranslateActivity.inputText.setText("hello");
        // Reset so the toast read next cannot be the one left by the previous step.
        ShadowToast.reset();
        activity.rotateButton.performClick();
        assertEquals(activity.getString(R.string.internet_not_connected), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        TranslateActivity.resultImage.performClick();
        assertEquals(activity.getString(R.string.internet_not_connected), ShadowToast.getTextOfLatestToast());
        // After idling, resultText is still empty, so no translation was shown while offline.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(TranslateActivity.resultText));
    }

    /**
     * Clicking the first label swaps the pair to ml to en and swaps both labels. A new activity
     * reads that pair back, and rotateButton then translates Malayalam input to English; clicking
     * the second label swaps back and stores FROM_LANGUAGE en.
     */
    @Test
    public void languageLabelSwapsAndPersistsPairAndRotateTranslatesWithIt() throws Exception {
        TranslateActivity activity = open();
        activity.firstLanguageView.performClick();
        assertEquals("ml", activity.fromLanguage);
        assertEquals(activity.getString(R.string.second_language), text(activity.firstLanguageView));
        assertEquals(activity.getString(R.string.first_language), text(activity.secondLanguageView));

        // Built after the swap, so it shows the pair stored by the first activity, not the
        // default.
        TranslateActivity reopened = open();
        assertEquals("ml", reopened.fromLanguage);
        assertEquals("en", reopened.toLanguage);
        assertEquals(activity.getString(R.string.second_language), text(reopened.firstLanguageView));
        TranslateActivity.inputText.setText("എന്റെ വീട്");
        reopened.rotateButton.performClick();
        waitFor(() -> TranslateActivity.resultText.getText().length() > 0);
        assertEquals("my house", text(TranslateActivity.resultText));

        reopened.secondLanguageView.performClick();
        assertEquals("en", reopened.preferences.getString("FROM_LANGUAGE", ""));
    }

    /**
     * The eraser appeared from setText alone, so its visibility follows changes to the input, as
     * does the speak-input button, which hides together with it once the input is cleared.
     */
    @Test
    public void eraseClearsInputCopyAndShareSendTheResult() {
        TranslateActivity activity = open();
        TranslateActivity.inputText.setText("hello");
        assertEquals(View.VISIBLE, activity.eraserButton.getVisibility());
        activity.eraserButton.performClick();
        assertEquals("", text(TranslateActivity.inputText));
        assertEquals(View.GONE, activity.eraserButton.getVisibility());
        assertEquals(View.GONE, activity.speakInputButton.getVisibility());

        TranslateActivity.resultText.setText("ഹലോ");
        // Copy puts the current resultText on the primary clip.
        activity.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ഹലോ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT, and that intent carries the
        // result as EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("ഹലോ", send.getStringExtra(Intent.EXTRA_TEXT));

        // Emptying the result by setText alone hides copy again.
        TranslateActivity.resultText.setText("");
        assertEquals(View.GONE, activity.copyButton.getVisibility());
    }

    @Test
    public void speakUsesTheLanguagesEngineWithSilentAndUnsupportedBranches() {
        // At first only ml-IN is available to the shadow engine, so the result speaks but the
        // English input takes the unsupported branch: a language_not_supported toast and a request
        // to install voice data.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ml", "IN"));
        TranslateActivity activity = open();
        TranslateActivity.resultText.setText("ഹലോ");
        activity.speakResultButton.performClick();
        assertEquals("ഹലോ", shadowOf(activity.targetTts).getLastSpokenText());
        // targetTts is set to Malayalam (India) before speaking.
        assertEquals(new Locale("ml", "IN"), shadowOf(activity.targetTts).getCurrentLanguage());

        // English is not available: speaking the English input asks for the voice data.
        TranslateActivity.inputText.setText("hello");
        activity.speakInputButton.performClick();
        assertEquals(activity.getString(R.string.language_not_supported), ShadowToast.getTextOfLatestToast());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity.sourceTts).getLastSpokenText());

        // Once en-US is added, the same click speaks through sourceTts.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US"));
        activity.speakInputButton.performClick();
        assertEquals("hello", shadowOf(activity.sourceTts).getLastSpokenText());

        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // With the ringer silent, speaking is refused with volume_is_off; clearing the last spoken
        // text first shows that this click spoke nothing.
        shadowOf(activity.targetTts).clearLastSpokenText();
        activity.speakResultButton.performClick();
        assertEquals(activity.getString(R.string.volume_is_off), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.targetTts).getLastSpokenText());
    }

    /**
     * The voice button starts speech recognition for en_US. Only the first of the returned results
     * goes into the input, and speak-input appears because the input is now non-empty.
     */
    @Test
    public void voiceResultFillsInputAndSurvivesResume() {
        ActivityController<TranslateActivity> controller = Robolectric.buildActivity(TranslateActivity.class);
        TranslateActivity activity = open(controller);
        activity.voiceButton.performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals("en_US", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("good morning", "good mourning")));
        // The result is delivered between pause and resume, as it is when the recognizer returns,
        // and must still reach the input after resuming.
        controller.pause();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        controller.resume();
        assertEquals("good morning", text(TranslateActivity.inputText));
        assertEquals(View.VISIBLE, activity.speakInputButton.getVisibility());
    }

    /**
     * A second activity opened after text was set on the first shows the same input and result,
     * and copy is visible because the result is non-empty.
     */
    @Test
    public void typedTextAndItsTranslationAreShownWhenTheScreenOpensAgain() {
        open();
        TranslateActivity.inputText.setText("hello");
        TranslateActivity.resultText.setText("ഹലോ");
        TranslateActivity activity = open();
        assertEquals("hello", text(TranslateActivity.inputText));
        assertEquals("ഹലോ", text(TranslateActivity.resultText));
        assertEquals(View.VISIBLE, activity.copyButton.getVisibility());
    }

    @Test
    public void enterHidesTheSoftKeyboard() {
        TranslateActivity activity = open();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput marks the keyboard as shown in the shadow, so that hiding it can be
        // observed.
        imm.showSoftInput(TranslateActivity.inputText, 0);
        // A single ACTION_DOWN Enter is enough; no ACTION_UP is sent.
        TranslateActivity.inputText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(!shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void backFinishes() {
        TranslateActivity activity = open();
        // Only finishing is checked; no next screen is expected.
        activity.findViewById(R.id.ImageBack).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests for the clipboard watcher service, which opens the translate screen when text
 * is copied. The first test checks how opening TranslateActivity stops or starts the service,
 * depending on the on-air preference and the overlay permission. The second builds the service
 * directly, copies text, and follows the started intent into the activity. Settings live in the
 * preference_translator_key file, and open and text are shared from TranslateActivityTest.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static com.drarivel.malayalamtypingkeyboard.activity.TranslateActivityTest.open;
import static com.drarivel.malayalamtypingkeyboard.activity.TranslateActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CBTranslatorWatcherServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preference_translator_key", Context.MODE_PRIVATE);
    }

    static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", text));
    }

    @Test
    public void serviceRunsOnlyWhileOnAndOverlaysAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        // With the on-air preference unset, opening the translate screen stops the service and
        // starts none.
        open();
        assertEquals(CBTranslatorWatcherService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        preferences().edit().putBoolean("preference_service_on_air_key", true).commit();
        ShadowSettings.setCanDrawOverlays(false);
        // On, but without overlay permission, the activity sends the user to the overlay settings
        // screen instead of starting the service.
        TranslateActivity activity = open();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        // Coming back from settings with permission granted starts the service, and any later open
        // starts it straight away.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(CBTranslatorWatcherService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        open();
        assertEquals(CBTranslatorWatcherService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void copiedTextOpensTranslateWithTextAndPair() {
        Application app = RuntimeEnvironment.getApplication();
        // A saved pair and an older translation are in place before the service starts.
        preferences().edit().putString("FROM_LANGUAGE", "ml").putString("TO_LANGUAGE", "en")
                .putString("preference_translate_text_key", "an old translation").commit();
        ServiceController<CBTranslatorWatcherService> controller = Robolectric.buildService(CBTranslatorWatcherService.class).create();
        // Creating the service puts it in the foreground under notification id 1338.
        assertEquals(1338, shadowOf(controller.get()).getLastForegroundNotificationId());

        // A clipboard change away from the translate screen opens it with the copied text and the
        // saved source language.
        copy("എന്റെ വീട്");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("എന്റെ വീട്", intent.getStringExtra("INPUT_TEXT"));
        assertEquals("ml", intent.getStringExtra("FROM_LANGUAGE"));

        ActivityController<TranslateActivity> screen = Robolectric.buildActivity(TranslateActivity.class, intent);
        TranslateActivity activity = open(screen);
        assertEquals("എന്റെ വീട്", text(TranslateActivity.inputText));
        // The older saved translation is not shown, so the result field is empty for the new
        // input.
        assertEquals("", text(TranslateActivity.resultText));
        assertEquals("ml", activity.fromLanguage);

        // Copying on the translate screen itself opens nothing.
        copy("my house");
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the screen has stopped and the service is destroyed, copying no longer opens
        // anything.
        screen.pause().stop();
        controller.destroy();
        copy("hello");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Each step waits in next for the screen the current activity starts, then open builds and shows
 * it. Every screen reached from home's buttons is finished at once, so home stays the activity
 * being watched. The keyboard is enabled and made default, then setup's window focus is fired
 * again before the wait. A screen not opened within 15 seconds fails the run.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * Starts the app under Robolectric, its host here, from SplashActivity as a user opens it, with
 * StubServer standing in for the app's servers, and prints each screen it opens: the splash, the
 * keyboard setup while another keyboard is the default, home once this keyboard is enabled and
 * chosen, then the screens that home's buttons and Back open. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        System.out.println("stand-in servers at " + StubServer.start());
        Context app = RuntimeEnvironment.getApplication();
        String keyboard = app.getPackageName() + "/com.android.keyboard.SoftKeyboard";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.latin/.LatinIME");

        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Activity setup = open(next(splash));

        System.out.println("  the user enables this keyboard and chooses it");
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                app.getPackageName(), "com.android.keyboard.SoftKeyboard", "Malayalam", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboard);
        setup.onWindowFocusChanged(true);
        Activity home = open(next(setup));

        int[] buttons = {R.id.btn_theme, R.id.btn_settings, R.id.btn_how_to_use, R.id.btn_voice_typing, R.id.btn_translate};
        for (int button : buttons) {
            System.out.println("  home: tap " + app.getResources().getResourceEntryName(button));
            home.findViewById(button).performClick();
            open(next(home)).finish();
        }
        System.out.println("  home: Back");
        home.onBackPressed();
        open(next(home));
    }

    /** Waits, idling the main looper, for the next screen the activity starts. */
    static Intent next(Activity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " opened no screen");
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(type, intent).setup().get());
    }

    static Activity show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        return activity;
    }
}

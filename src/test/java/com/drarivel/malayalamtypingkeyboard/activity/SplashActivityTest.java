/*
 * Robolectric tests of the splash screen's launch work and where it goes next. On launch it stores
 * a keyboard height, replaces a stale dictionary file, copies the eng_dic asset and fetches a
 * banner id from the server named by the app.server property. It then opens home when this package
 * is the default input method and TakePermission otherwise. The launch helper clears the static
 * banner id first, so each test sees only what that launch fetched. restoreServer puts the stub
 * URL back after the tests that redirect the property.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.sun.net.httpserver.HttpServer;
import com.yalantis.ucrop.ads.mData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * URL returned by StubServer.start, kept so app.server can be restored.
     */
    static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void restoreServer() {
        // Runs after every test because two tests point app.server at a dead port or a server
        // without a banner id.
        System.setProperty("app.server", server);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void setDefaultKeyboard(String pkg) {
        // The setting is stored as package/class; only the package differs between tests.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                pkg + "/com.android.keyboard.SoftKeyboard");
    }

    static File databases() {
        // The databases directory sits beside the files directory under the app's data directory,
        // which is where the dictionary is checked.
        return new File(app().getFilesDir().getParent(), "databases");
    }

    /** Launches the splash screen with the banner id cleared and waits until it moves on. */
    static SplashActivity launch() throws Exception {
        mData.ADMOB_BANNER_ID = "";
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls for up to ten seconds until the activity finishes. The sleep lets work off the
        // main thread progress, and idling runs whatever it posted back. If the launch never moves
        // on, the assertTrue below fails instead of the test hanging.
        for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        return activity;
    }

    static String next(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchSetsUpAndOpensMainOnceWhenThisKeyboardIsDefault() throws Exception {
        setDefaultKeyboard(app().getPackageName());
        // A file named eng_dic1 planted before launch must be deleted by it.
        File stale = new File(databases(), "eng_dic1");
        stale.getParentFile().mkdirs();
        Files.write(stale.toPath(), new byte[]{1});

        SplashActivity activity = launch();

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The stored height is a third of the display height, so 1920 pixels gives 640; the -1
        // default makes a missing value fail.
        assertEquals(metrics.heightPixels / 3, app().getSharedPreferences("THEME_PREFS", 0).getInt("keyboard_height", -1));
        assertFalse(stale.exists());
        try (InputStream asset = app().getAssets().open("eng_dic")) {
            // The copied dictionary must match the eng_dic asset byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(databases(), "eng_dic").toPath()));
        }
        Properties ids = new Properties();
        // The expected banner id comes from the stub's properties file, keyed by package name; the
        // path is relative to the directory the tests run in.
        ids.load(new FileReader("stubs/data/config/banner_ids.properties"));
        assertEquals(ids.getProperty(app().getPackageName()), mData.ADMOB_BANNER_ID);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A second navigateNext must start nothing, so home is opened only once.
        activity.navigateNext();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherDefaultKeyboardOpensTakePermission() throws Exception {
        setDefaultKeyboard("com.example.otherime");
        assertEquals(TakePermission.class.getName(), next(launch()));
    }

    @Test
    public void noDefaultKeyboardOpensTakePermissionWhichKeepsChecking() throws Exception {
        // A null value means no default keyboard at all.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, null);
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(TakePermission.class.getName(), next.getComponent().getClassName());
        // TakePermission is built from the splash's own intent; after gaining focus and 100 ms it
        // must still be running, because this keyboard never became the default.
        TakePermission screen = Robolectric.buildActivity(TakePermission.class, next).setup().get();
        screen.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void existingDictionaryIsKept() throws Exception {
        setDefaultKeyboard(app().getPackageName());
        File dic = new File(databases(), "eng_dic");
        dic.getParentFile().mkdirs();
        Files.write(dic.toPath(), "mine".getBytes(StandardCharsets.UTF_8));
        launch();
        assertEquals("mine", new String(Files.readAllBytes(dic.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void configServerDownStillLeadsOn() throws Exception {
        int port;
        // Binding port 0 yields a free port, and closing it at once leaves nothing listening
        // there, so the config request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("app.server", "http://127.0.0.1:" + port);
        setDefaultKeyboard(app().getPackageName());
        SplashActivity activity = launch();
        // After the failed fetch the banner id keeps the empty value that launch set.
        assertEquals("", mData.ADMOB_BANNER_ID);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Home opens with no banner ID to load.
        assertFalse(Robolectric.buildActivity(MainActivity.class, main).setup().get().isFinishing());
    }

    @Test
    public void configWithoutBannerIdStillLeadsOn() throws Exception {
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every path with 200 and an empty admob_data array, so no banner id can be read.
        bad.createContext("/", exchange -> StubServer.send(exchange, 200, "application/json", "{\"admob_data\":[]}".getBytes(StandardCharsets.UTF_8)));
        bad.start();
        try {
            System.setProperty("app.server", "http://127.0.0.1:" + bad.getAddress().getPort());
            setDefaultKeyboard("com.example.otherime");
            SplashActivity activity = launch();
            assertEquals("", mData.ADMOB_BANNER_ID);
            assertEquals(TakePermission.class.getName(), next(activity));
        } finally {
            // Stopped in finally so a failed assertion does not leave the server bound.
            bad.stop(0);
        }
    }
}

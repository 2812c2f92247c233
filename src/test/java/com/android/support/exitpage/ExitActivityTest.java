/*
 * Robolectric tests for the exit page and the more-apps page it opens. A stub HTTP server started
 * once for the class supplies the app list, and the activity reads that server's address from the
 * app.server system property. open builds the activity, polls until the list has an adapter, then
 * lays the RecyclerView out tall enough that every row gets a view holder. Tests click rows, grid
 * cells and buttons, then read the next started intent or the result code. Tests that point
 * app.server elsewhere rely on the After hook to restore it.
 */
package com.android.support.exitpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivel.malayalamtypingkeyboard.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import stubs.StubServer;
import unnamed.MoreAppsState;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /**
     * Base address of the stub server, kept so app.server can be reset to it after each test.
     */
    static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void restoreServer() {
        // Runs after every test, so a test that moved app.server to another server does not leak
        // that into the next one.
        System.setProperty("app.server", server);
    }

    /** Opens the page and waits for its list of apps, laid out tall enough to show every row. */
    static ExitActivity open() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The list arrives asynchronously, so the loop sleeps and idles the main looper until an
        // adapter is set, giving up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (activity.appsList.getAdapter() == null && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layOut(activity.appsList);
        return activity;
    }

    static void layOut(RecyclerView list) {
        // An exact 1080 by 20000 size binds every row, so row() finds a holder for any position
        // used in these tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    static View row(RecyclerView list, int position) {
        // A position with no bound holder would throw here, which the tall layout avoids.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheOtherAppsAndTappingOneOpensItsStorePage() {
        ExitActivity activity = open();
        RecyclerView list = activity.appsList;
        // Row 1 is the first section's card, with a header and named app slots.
        View card = row(list, 1);
        assertEquals("Top Picks", text(card, R.id.header_title));
        assertEquals("Quick Notes", text(card.findViewById(R.id.app1), R.id.app_name));
        card.findViewById(R.id.app2).performClick();
        // Tapping an app opens a market details link for its package.
        assertEquals("market://details?id=com.example.photoframes", next(activity).getDataString());

        assertEquals("Keyboards", text(row(list, 2), R.id.title));
        GridView grid = row(list, 2).findViewById(R.id.gv);
        // getView builds the grid's second cell directly, and clicking it opens that app's store
        // page.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("market://details?id=com.example.hindikeyboard", next(activity).getDataString());
        assertEquals("More Apps", text(row(list, 4), R.id.title));

        // Yes finishes with result code 29999, while rate uses 39999 and back leaves
        // RESULT_CANCELED.
        activity.findViewById(R.id.exit_yes).performClick();
        assertEquals(29999, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verticalDragStartingOnAGridScrollsThePage() {
        RecyclerView list = open().appsList;
        // Tools has two apps, so the grid's third column is empty and the touch lands on the grid.
        View grid = row(list, 3).findViewById(R.id.gv);
        // y is the grid's vertical middle in list coordinates: the row's top, plus the grid's top
        // inside the row, plus half its height.
        float y = row(list, 3).getTop() + grid.getTop() + grid.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        // A 200 pixel upward move must be taken over by the list as a drag, even though the touch
        // went down on the grid.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 1000, y - 200, 0));
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, list.getScrollState());
    }

    @Test
    public void firstSectionWithTwoAppsAndAnEntryThatIsNoAppStillLists() throws Exception {
        String app = "{\"app_name\":\"Notes\",\"icon_url\":\"\",\"banner_url\":\"\",\"pkg_name\":\"com.example.notes\",\"app_desc\":\"\",\"app_tag\":\"\"}";
        // The first section has a string between two apps and the second has a number after one
        // app, so both contain entries that are not app objects.
        String answer = "{\"sections\":[{\"title\":\"Top Picks\",\"apps\":[" + app + ",\"x\"," + app + "]},"
                + "{\"title\":\"Keyboards\",\"apps\":[" + app + ",7]}]}";
        // Port 0 lets the system pick a free port, which is read back to build app.server.
        HttpServer apps = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apps.createContext("/", exchange -> StubServer.send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8)));
        apps.start();
        try {
            System.setProperty("app.server", "http://127.0.0.1:" + apps.getAddress().getPort());
            RecyclerView list = open().appsList;
            // The card, made for three apps, is left out.
            assertEquals(row(list, 1).getTop(), row(list, 2).getTop());
            assertEquals(1, ((GridView) row(list, 2).findViewById(R.id.gv)).getAdapter().getCount());
        } finally {
            // stop(0) closes the server at once, and the After hook puts app.server back.
            apps.stop(0);
        }
    }

    @Test
    public void rateAnswers39999AndBackStaysWithNoResult() {
        // Each button is tried on its own freshly opened page.
        ExitActivity rate = open();
        rate.findViewById(R.id.exit_rate).performClick();
        assertEquals(39999, shadowOf(rate).getResultCode());
        assertTrue(rate.isFinishing());

        ExitActivity stay = open();
        // Back sets no result, so the code stays RESULT_CANCELED.
        stay.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(stay).getResultCode());
    }

    @Test
    public void failedAnswerLeavesAPageThatStillExits() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket gives a port that had nothing listening a moment
        // ago, so the request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("app.server", "http://127.0.0.1:" + closedPort);
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Waits a fixed 25 rounds of 20 ms instead of calling open, because no adapter ever
        // appears after a failure.
        for (int i = 0; i < 25; i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failed load leaves the list without an adapter, yet the yes button still finishes
        // with 29999.
        assertNull(activity.appsList.getAdapter());
        activity.findViewById(R.id.exit_yes).performClick();
        assertEquals(29999, shadowOf(activity).getResultCode());
    }

    @Test
    public void sectionHeaderOpensMoreAppsWithItsTitleAndApps() {
        ExitActivity activity = open();
        // The ripple layout hands its click listener to its child, the title.
        row(activity.appsList, 1).findViewById(R.id.header_title).performClick();
        assertEquals(MoreAppActivity.class.getName(), next(activity).getComponent().getClassName());
        // The chosen section's title is passed to the more-apps page through the static
        // MoreAppsState.
        assertEquals("Top Picks", MoreAppsState.selectedTitle);
        row(activity.appsList, 2).findViewById(R.id.title).performClick();
        assertEquals(MoreAppActivity.class.getName(), next(activity).getComponent().getClassName());

        // Built after the second click, so it shows the Keyboards section chosen last.
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        assertEquals("Keyboards", ((TextView) more.findViewById(R.id.more_apps_title)).getText().toString());
        RecyclerView list = more.findViewById(R.id.more_apps_list);
        layOut(list);
        // Spacer, three apps, then the recommended grid.
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 0 is the spacer, so the first app is at row 1.
        assertEquals("Tamil Keyboard", text(row(list, 1), R.id.app_name));
        assertEquals(3, ((GridView) row(list, 4).findViewById(R.id.gv)).getAdapter().getCount());
        row(list, 3).performClick();
        // Row 3, the third app, opens its market details link when tapped.
        assertEquals("market://details?id=com.example.kannadakeyboard", next(more).getDataString());
    }
}

/*
 * Checks which parts OutcomeSource writes to JSON and that DialogCallbackListener answers true
 * from a dialog button.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueClassesTest {

    @Test
    public void outcomeSourceWritesOnlyTheBodiesAndIdsItHas() throws Exception {
        // Only non-null parts are written. Direct ids go under "direct" with their notification
        // ids as "notification_ids", and an OutcomeIds with nothing set writes an empty object.
        assertEquals("{}", new OutcomeSource(null, null).toJson().toString());
        OutcomeIds direct = new OutcomeIds();
        direct.notificationIds = new JSONArray().put("n1");
        assertEquals("{\"direct\":{\"notification_ids\":[\"n1\"]}}", new OutcomeSource(direct, null).toJson().toString());
        assertEquals("{\"indirect\":{}}", new OutcomeSource(null, new OutcomeIds()).toJson().toString());
    }

    @Test
    public void dialogButtonAnswersTrueAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] answer = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setPositiveButton("OK", new DialogCallbackListener(result -> answer[0] = result)).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer[0]);
        assertFalse(dialog.isShowing());
    }
}

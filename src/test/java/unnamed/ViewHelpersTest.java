/*
 * Tests three small view helpers: EmojiPopupHolder closing its popup, CachedSelector choosing a
 * display effect, and DrawableLoaderTask putting a drawable into an ImageView.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    @Test
    public void emojiPopupDismissesOnceAndCanBeDismissedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = activity.getWindow().getDecorView();
        EmojiPopupHolder holder = new EmojiPopupHolder(anchor, new EmojiPopupListener() {
        });
        // The popup is set directly rather than opened through the holder, so only dismissal is
        // under test.
        holder.popupWindow = new PopupWindow(new TextView(activity), 100, 100);
        PopupWindow shown = holder.popupWindow;
        shown.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        assertTrue(shown.isShowing());
        // Dismissing closes the popup and clears the field; the second call then finds null and
        // must do nothing.
        holder.dismissPopup();
        assertFalse(shown.isShowing());
        assertNull(holder.popupWindow);
        holder.dismissPopup();
    }

    @Test
    public void onlyAThemeChangeOutsideATransitionGetsTheOneCachedEffect() {
        ViewEffect.Animator animator = new ViewEffect.Animator() {
        };
        CachedSelector<Drawable> selector = new CachedSelector<>(animator);
        // Both (true, true) and (false, false) give the shared NoEffect. (false, true) gives a
        // ViewEffect wrapping the given animator, and the same instance comes back on the next
        // call.
        assertSame(NoEffect.INSTANCE, selector.select(true, true));
        assertSame(NoEffect.INSTANCE, selector.select(false, false));
        DisplayEffect<Drawable> effect = selector.select(false, true);
        assertSame(animator, ((ViewEffect<Drawable>) effect).animator);
        assertSame(effect, selector.select(false, true));
    }

    @Test
    public void loadedDrawableIsShownUnlessTheTaskWasCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorDrawable red = new ColorDrawable(Color.RED);
        // The source gives the red drawable only for the activity's context, so it shows only if
        // the task passes the view's own context.
        DrawableSource source = context -> context == activity ? red : null;
        ImageView view = new ImageView(activity);
        // Runnable::run does the background work on the calling thread; the result is posted to
        // the main looper, so it appears after idling.
        new DrawableLoaderTask(view).executeOnExecutor(Runnable::run, source);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(red, view.getDrawable());

        ImageView other = new ImageView(activity);
        DrawableLoaderTask cancelled = new DrawableLoaderTask(other);
        // When the task is cancelled before it runs, AsyncTask sends the result to onCancelled
        // instead of onPostExecute, so the second view stays empty.
        cancelled.cancel(false);
        cancelled.executeOnExecutor(Runnable::run, source);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(other.getDrawable());
    }
}

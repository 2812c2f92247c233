/*
 * Watches touches passing through a RecyclerView and turns a single tap on a child into a callback
 * with that view and its adapter position.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on a RecyclerView item with the item's view and adapter position.
 */
public class ItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }

    public final ItemClickCallback callback;
    public final GestureDetector gestureDetector;

    public ItemClickListener(Context context, ItemClickCallback callback) {
        this.callback = callback;
        // The detector's onTouchEvent returns true only when the finger lifts at the end of a
        // single tap, and that is what triggers the callback.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector gets events only while a child is under the finger. The position can be
        // RecyclerView.NO_POSITION for a child that is being removed.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            callback.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Returning false never takes over the gesture, so scrolling and the children's own clicks
        // still work.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

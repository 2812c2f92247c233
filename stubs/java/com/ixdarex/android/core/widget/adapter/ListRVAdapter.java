// Stand-in for the GIF search core's list adapter (the core is not published); written from its
// callers in this app.
package com.ixdarex.android.core.widget.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * A RecyclerView adapter over a list of items, holding a weak reference to the screen it serves.
 */
public abstract class ListRVAdapter<CTX> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final WeakReference<CTX> ref;
    private final List<AbstractRVItem> list = new ArrayList<>();

    public ListRVAdapter(CTX context) {
        ref = new WeakReference<>(context);
    }

    /** The screen, or null once it is gone. */
    public CTX getRef() {
        return ref.get();
    }

    public List<AbstractRVItem> getList() {
        return list;
    }

    public void clearList() {
        list.clear();
    }

    /** Adds items; isRefreshing appends to the list instead of replacing it. */
    public abstract void insert(List list, boolean isRefreshing);

    /** Removes, under the list's lock, every item the conditions pick, then hands them over. */
    public void threadSafeRemove(IThreadSafeConditions conditions) {
        Stack removed = new Stack();
        synchronized (list) {
            for (Iterator<AbstractRVItem> it = list.iterator(); it.hasNext(); ) {
                AbstractRVItem item = it.next();
                if (conditions.removeIf(item)) {
                    it.remove();
                    removed.push(item);
                }
            }
        }
        conditions.onItemsRemoved(removed);
    }

    /** Picks the items threadSafeRemove takes out. */
    public interface IThreadSafeConditions {
        boolean removeIf(Object item);

        void onItemsRemoved(Stack removed);
    }
}

// Stand-in for the GIF search core's view holder (the core is not published); written from its
// callers in this app.
package com.ixdarex.android.core.widget.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.ref.WeakReference;

/**
 * A view holder of a staggered grid, holding a weak reference to the screen it serves.
 */
public class StaggeredGridLayoutItemViewHolder<CTX> extends RecyclerView.ViewHolder {
    private final WeakReference<CTX> ref;

    public StaggeredGridLayoutItemViewHolder(View itemView, CTX context) {
        super(itemView);
        ref = new WeakReference<>(context);
    }

    /** Whether the screen is still there. */
    public boolean hasContext() {
        return ref.get() != null;
    }

    /** Makes the item cover every column of the grid. */
    public void setFullSpan(boolean fullSpan) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(fullSpan);
        }
    }
}

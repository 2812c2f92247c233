/*
 * A pre-draw listener that runs once: it sets the view's height from its laid-out width and the
 * GIF's aspect ratio, then caches that height by GIF id, column count and width.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixdarex.android.core.model.impl.Result;

/**
 * Once the item view has its width, gives it the height that keeps the GIF's aspect ratio and
 * reports that height to the adapter's cache.
 */
public class ItemPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SearchItemViewHolder holder;
    public final View view;
    public final int numColumns;
    public final float aspectRatio;
    public final Result gif;

    public ItemPreDrawListener(SearchItemViewHolder holder, View view, int numColumns, float aspectRatio, Result gif) {
        this.holder = holder;
        this.view = view;
        this.numColumns = numColumns;
        this.aspectRatio = aspectRatio;
        this.gif = gif;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so that the height change below does not run this listener again on the
        // next pass.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = view.getWidth();
        // Example: a width of 360 and an aspectRatio of 1.5 give round(240.0) = 240 pixels.
        int height = Math.round(width / aspectRatio);
        holder.setHeightInPixel(height);
        holder.adapter.cacheItemHeight(gif.getId(), numColumns, width, height);
        // The view is laid out again with its new height before it is drawn.
        return false;
    }
}

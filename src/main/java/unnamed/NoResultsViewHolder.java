/*
 * View holder for the GIF list's "no results" item, which can stretch across every column of the
 * staggered grid.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.ixdarex.android.core.widget.viewholder.StaggeredGridLayoutItemViewHolder;

/**
 * Holds the "no results" item of the GIF list.
 */
public class NoResultsViewHolder<C extends GifContext> extends StaggeredGridLayoutItemViewHolder<C> {

    public NoResultsViewHolder(View itemView, C context) {
        super(itemView, context);
    }

    /** Spreads the item over the whole width of the grid, keeping its own height. */
    public void setFullWidthWithHeight() {
        // Full span lets the item take the whole row instead of one column.
        setFullSpan(true);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The width is set explicitly as well; the height stays as the layout gave it.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(params);
    }
}

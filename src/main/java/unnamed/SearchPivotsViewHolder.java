/*
 * View holder for the search pivots row. The constructor wraps the item view in a
 * SearchSuggestions, which becomes the view's click listener.
 */
package unnamed;

import android.view.View;

import com.ixdarex.android.core.widget.viewholder.StaggeredGridLayoutItemViewHolder;

/**
 * Holds the search pivots row of the GIF list.
 */
public class SearchPivotsViewHolder<C extends GifContext> extends StaggeredGridLayoutItemViewHolder<C> {
    public final SearchSuggestions searchSuggestions;

    public SearchPivotsViewHolder(View itemView, C context) {
        super(itemView, context);
        searchSuggestions = new SearchSuggestions(itemView);
    }
}

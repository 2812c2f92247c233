/*
 * View holder for one GIF in the staggered search grid. Its height can be set directly, and bind
 * loads the GIF's tiny rendition into the item view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdarex.android.core.model.impl.MediaCollection;
import com.ixdarex.android.core.model.impl.Result;
import com.ixdarex.android.core.widget.viewholder.StaggeredGridLayoutItemViewHolder;

/**
 * Holds one GIF of the search list.
 */
public class SearchItemViewHolder<C extends GifContext> extends StaggeredGridLayoutItemViewHolder<C> {
    /** The adapter to report the measured height to. */
    public GifSearchAdapter adapter;

    public SearchItemViewHolder(View itemView, C context) {
        super(itemView, context);
    }

    /**
     * Only the height changes; the width keeps whatever the view's layout params already hold.
     */
    public void setHeightInPixel(int height) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = height;
        itemView.setLayoutParams(params);
    }

    /** Loads the GIF's tiny rendition into the item's image. */
    public void bind(Result gif) {
        // Does nothing when the holder has no context or the item view is not an ImageView.
        if (hasContext() && itemView instanceof ImageView) {
            // Only the first media collection is used, so the result must have at least one or
            // get(0) throws.
            MediaCollection media = gif.getMedias().get(0);
            ImageLoader.with(itemView.getContext()).load(media.get("GIF_TINY").url).into((ImageView) itemView);
        }
    }
}

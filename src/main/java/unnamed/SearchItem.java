/*
 * List item for GIF search results. type and id go to AbstractRVItem, and data carries the item's
 * payload unchanged.
 */
package unnamed;

import com.ixdarex.android.core.widget.adapter.AbstractRVItem;

/**
 * A GIF item of the search list; data is the Result found for it.
 */
public class SearchItem extends AbstractRVItem {
    public final Object data;

    public SearchItem(int type, String id, Object data) {
        super(type, id);
        this.data = data;
    }
}

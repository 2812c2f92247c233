// Stand-in for the GIF search core's list item (the core is not published); written from its
// callers in this app.
package com.ixdarex.android.core.widget.adapter;

/**
 * An item of a ListRVAdapter: its view type and its id.
 */
public abstract class AbstractRVItem {
    private final int type;
    private final String id;

    public AbstractRVItem(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}

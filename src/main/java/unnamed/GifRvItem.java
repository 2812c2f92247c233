/*
 * A RecyclerView item that holds a GIF URL and its list position. The GIF id is stored as the base
 * item's id and read back through getGifId.
 */
package unnamed;

import com.ixdarex.android.core.widget.adapter.AbstractRVItem;

public class GifRvItem extends AbstractRVItem{

    public final String gifUrl;
    public final int position;
    public GifRvItem(int type, String gifUrl, int position, String gifId) {
        super(type, gifId);
        this.gifUrl = gifUrl;
        this.position = position;
    }

    public String getGifId(){
        return getId();
    }
}

/*
 * Backs a RecyclerView of GIF search results whose list mixes three row kinds by view type: 0 is
 * the no-results placeholder, 1 is the search pivots row, and any other type is a GIF result.
 * insert rebuilds or extends that list and picks the matching notify call. onCreateViewHolder maps
 * each type to its holder, and onBindViewHolder fills the result rows. Row heights live in
 * itemHeights, keyed by item id. A cached height is applied directly, an uncached one is measured
 * through a pre-draw listener, and the cache is cleared whenever the list is rebuilt.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivel.malayalamtypingkeyboard.R;
import com.ixdarex.android.core.model.impl.MediaCollection;
import com.ixdarex.android.core.model.impl.Result;
import com.ixdarex.android.core.util.AbstractListUtils;
import com.ixdarex.android.core.widget.adapter.AbstractRVItem;
import com.ixdarex.android.core.widget.adapter.ListRVAdapter;
import com.ixdarex.android.core.widget.viewholder.StaggeredGridLayoutItemViewHolder;

import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * A custom GIF search adapter
 */
public class GifSearchAdapter<CTX extends GifContext> extends ListRVAdapter implements GifAdapterContract {

    // view type 0: no results
    public static final AbstractRVItem noResultItem = new AbstractRVItem(0, "ID_ITEM_NO_RESULT") {
        // NOP, nothing needs to be filled in for this item
    };

    // view type 1: search pivots
    public static final AbstractRVItem searchPivotItem = new AbstractRVItem(1, "ID_ITEM_SEARCH_PIVOT") {
        // NOP, nothing needs to be filled in for this item
    };

    public SearchSuggestions.SuggestionClickListener pivotClickListener;
    public String searchQuery;
    /**
     * Height in pixels per item id, filled only by cacheItemHeight and cleared whenever insert
     * rebuilds the list.
     */
    public final Map<String, Integer> itemHeights = new ArrayMap<>();

    public GifSearchAdapter(CTX context) {
        super(context);
    }

    /**
     * A null query is ignored, so the previous query stays. The query is read only when a pivots
     * holder is created.
     */
    public void setSearchQuery(String query) {
        if (query != null) {
            searchQuery = query;
        }
    }

    @Override public int getItemCount() {
        return getList().size();
    }

    @Override public int getItemViewType(int position) {
        // Every list entry must be an AbstractRVItem, otherwise this cast throws.
        return ((AbstractRVItem) getList().get(position)).getType();
    }

    @Override public void insert(List list, boolean isRefreshing) {
        // An empty result on a fresh load replaces everything, including the pivots row, with the
        // single no-results item. An empty list while refreshing changes nothing.
        if (AbstractListUtils.isEmpty(list) && !isRefreshing) {
            clearList();
            itemHeights.clear();
            getList().add(noResultItem);
            notifyDataSetChanged();
        } else {
            // A fresh load drops every row except the pivots row (type 1) and resets cached
            // heights. A refresh keeps the existing rows and appends to them.
            if (!isRefreshing) {
                // keep only the search pivots row
                threadSafeRemove(new IThreadSafeConditions() {
                    @Override
                    public boolean removeIf(Object obj) {
                        return ((AbstractRVItem) obj).getType() != 1;
                    }

                    @Override
                    public void onItemsRemoved(Stack removed) {
                        // NOP
                    }
                });
                itemHeights.clear();
            }

            if (!AbstractListUtils.isEmpty(list)) {
                Object firstItem = list.get(0);

                // Only the first entry's type is checked; if it is a SearchItem, the whole list is
                // appended as it is. Example: with one pivots row and a refresh of 20 items,
                // positionStart is 1, so rows 1 to 20 are reported as inserted.
                if (firstItem instanceof SearchItem) {
                    final int positionStart = getItemCount();
                    getList().addAll(list);
                    if (!isRefreshing) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRangeInserted(positionStart, list.size());
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchPivotsViewHolder) {
            Log.w("msg","GifSearchPivotsRVVH");
        } else if (holder instanceof NoResultsViewHolder) {

            Log.w("msg", "GifNoResultsVH");
            ((NoResultsViewHolder) holder).setFullWidthWithHeight();

        } else if (holder instanceof SearchItemViewHolder) {

            Log.w("msg", "GifSearchItemVH 1");
            final SearchItemViewHolder itemVH = (SearchItemViewHolder) holder;
            if (getList().get(position) instanceof SearchItem) {
                final SearchItem searchItem = (SearchItem) getList().get(position);
                // Rows whose data is a Result are bound on every call. A cached height is set
                // first; otherwise a pre-draw listener is registered to size the view before it
                // draws.
                if (searchItem.data instanceof Result) {
                    if (itemHeights.containsKey(searchItem.getId())) {
                        itemVH.setHeightInPixel(itemHeights.get(searchItem.getId()));
                    } else {
                        itemVH.adapter = this;
                        final Result gif = (Result) searchItem.data;
                        if (gif != null && itemVH.hasContext()) {
                            final View itemView = itemVH.itemView;
                            // The aspect ratio comes from the GIF_TINY entry of the result's first
                            // media collection. It is handed to the listener together with a
                            // column count of 1.
                            final float aspectRatio = ((MediaCollection) gif.getMedias().get(0)).get("GIF_TINY").getAspectRatio();
                            final ViewTreeObserver ob = itemView.getViewTreeObserver();
                            final ViewTreeObserver.OnPreDrawListener tiOPDL = new ItemPreDrawListener(
                                    itemVH, itemView, 1, aspectRatio, gif);
                            ob.addOnPreDrawListener(tiOPDL);
                        }
                    }
                    itemVH.bind((Result) searchItem.data);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StaggeredGridLayoutItemViewHolder holder;

        switch (viewType) {
            case 1: // search pivots
                Log.w("msg","TYPE_SEARCH_PIVOT");
                holder = new SearchPivotsViewHolder<>(
                        inflater.inflate(R.layout.gif_search_pivots_view, parent, false), (GifContext) getRef());
                // The pivots row spans all columns. The click listener and the query are applied
                // only here, when the holder is created, and an empty query is skipped.
                holder.setFullSpan(true);
                ((SearchPivotsViewHolder) holder).searchSuggestions.setOnSearchSuggestionClickListener(pivotClickListener);
                if (!TextUtils.isEmpty(searchQuery)) {
                    ((SearchPivotsViewHolder) holder).searchSuggestions.setQuery(searchQuery);
                }
                break;
            case 0: // no results
                holder = new NoResultsViewHolder<>(
                        inflater.inflate(R.layout.gif_search_no_results, parent, false), (GifContext) getRef());
                break;
            // Any type other than 0 and 1 gets a GIF result holder.
            default:
                Log.w("msg", "GifSearchItemVH");
                holder = new SearchItemViewHolder<>(inflater.inflate(R.layout.gif_base, parent, false), (GifContext) getRef());
                break;
        }

        return holder;
    }

    public void cacheItemHeight(String itemId, int numColumns, int width, int height) {
        // Heights reported for more than one column are not cached, so those rows get a new
        // pre-draw listener on each bind.
        if (numColumns == 1) {
            itemHeights.put(itemId, height);
        }
    }
}

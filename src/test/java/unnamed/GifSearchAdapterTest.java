/*
 * Tests GifSearchAdapter in two parts. First it drives insert directly. With append false a page
 * replaces the list, and with append true it is added at the end. An empty replace leaves only
 * noResultItem, a leading searchPivotItem survives a replace, and cached heights are dropped. Then
 * it binds the adapter to a one-column staggered grid inside an activity to check what the rows
 * show: the pivots row with the query, GIF views sized from their media and loaded from a local
 * file, and finally the no-result row after a null page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixdarex.android.core.model.impl.Media;
import com.ixdarex.android.core.model.impl.MediaCollection;
import com.ixdarex.android.core.model.impl.Result;
import com.ixdarex.android.demo.search.widget.TenorStaggeredGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GifSearchAdapterTest {

    /**
     * Builds a search item of view type 2 whose only media is a GIF_TINY entry with the given
     * size. The entry points at a local file, so loading needs no network; the path is relative to
     * the working directory of the test run.
     */
    static SearchItem gif(String id, int width, int height) {
        Media tiny = new Media();
        tiny.url = new File("stubs/data/files/guide.gif").toURI().toString();
        tiny.width = width;
        tiny.height = height;
        MediaCollection collection = new MediaCollection();
        collection.put("GIF_TINY", tiny);
        Result result = new Result();
        result.id = id;
        result.medias.add(collection);
        return new SearchItem(2, id, result);
    }

    /**
     * Start and count of the last range the adapter reported as inserted, filled by the observer
     * below.
     */
    static int[] inserted = new int[2];

    @Test
    public void searchesReplaceTheListKeepingPivotsAndRefreshesAppend() throws Exception {
        GifContext screen = new GifContext() {
        };
        GifSearchAdapter<GifContext> adapter = new GifSearchAdapter<>(screen);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted = new int[]{positionStart, itemCount};
            }
        });
        // Replacing with an empty page leaves noResultItem alone; appending an empty page then
        // changes nothing.
        adapter.insert(Collections.emptyList(), false);
        assertEquals(Collections.singletonList(GifSearchAdapter.noResultItem), adapter.getList());
        adapter.insert(Collections.emptyList(), true);
        assertEquals(1, adapter.getItemCount());

        // A pivot item is put at the head by hand. The replace below keeps it at index 0 (type 1),
        // removes noResultItem, adds both GIFs, and clears the height cached for "a".
        adapter.getList().add(0, GifSearchAdapter.searchPivotItem);
        adapter.cacheItemHeight("a", 1, 400, 200);
        adapter.insert(Arrays.asList(gif("a", 200, 100), gif("b", 100, 100)), false);
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(2));
        assertEquals(0, adapter.itemHeights.size());

        // The appended GIF lands after the three existing rows, so the observer sees position 3
        // and count 1.
        adapter.insert(Collections.singletonList(gif("c", 100, 50)), true);
        assertEquals(4, adapter.getItemCount());
        assertEquals(3, inserted[0]);
        assertEquals(1, inserted[1]);
        // A page that does not start with a search item is not added.
        adapter.insert(Collections.singletonList(new GifRvItem(2, "url", 0, "d")), true);
        assertEquals(4, adapter.getItemCount());

        // Shown in a one-column grid: the pivots row shows the query, each GIF keeps its aspect
        // ratio and its height is cached.
        adapter.setSearchQuery("cats");
        // Setting null after "cats" does not clear the query; the pivots row still shows "cats"
        // below.
        adapter.setSearchQuery(null);
        String[] tapped = new String[1];
        adapter.pivotClickListener = query -> tapped[0] = query;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        StaggeredGridLayoutManager layout = new TenorStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        assertEquals(false, layout.isItemPrefetchEnabled());
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        // The grid has one column 400 pixels wide. GIF a (200 by 100) is scaled to 400 by 200, and
        // b (100 by 100) to 400 by 400, and binding caches these heights by id.
        activity.setContentView(list, new ViewGroup.LayoutParams(400, 2000));
        shadowOf(Looper.getMainLooper()).idle();
        TextView pivots = (TextView) list.getChildAt(0);
        assertEquals("cats", pivots.getText().toString());
        pivots.performClick();
        assertEquals("cats", tapped[0]);
        ImageView first = (ImageView) list.getChildAt(1);
        assertEquals(400, first.getWidth());
        assertEquals(200, first.getHeight());
        assertEquals(Integer.valueOf(200), adapter.itemHeights.get("a"));
        assertEquals(Integer.valueOf(400), adapter.itemHeights.get("b"));
        // The image is decoded off the main thread and handed back through the main looper, so the
        // test polls for up to five seconds, idling the looper each time.
        for (long end = System.currentTimeMillis() + 5000; first.getDrawable() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.getDrawable());

        // A null page counts as no results: the list is reset to noResultItem, whose row spans the
        // full width, and the cached heights are cleared.
        adapter.insert(null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(GifSearchAdapter.noResultItem, adapter.getList().get(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, list.getChildAt(0).getLayoutParams().width);
        assertNull(adapter.itemHeights.get("a"));
    }
}

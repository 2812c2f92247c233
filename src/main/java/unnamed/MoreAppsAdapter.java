/*
 * Fills a RecyclerView of app sections in which each row's position is also its view type. The
 * first and last rows are empty spacers. Apart from those, row 1 is a card of three featured apps,
 * row 4 is a vertical list and every other row is a grid. Each content row parses the JSON array
 * stored in jsonByKey under "key" plus its position into AppInfo items, and each item gets four
 * extra values drawn at random from MoreAppsState. List and grid rows pass those items to their
 * own inner adapters. Their header clicks write the row's title and raw JSON into MoreAppsState
 * before starting MoreAppActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.support.exitpage.MoreAppActivity;
import com.android.support.exitpage.view.ExpandableHeightGridView;
import com.android.support.exitpage.view.ExpandableHeightListView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.drarivel.malayalamtypingkeyboard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One entry per row, spacers included. Its size sets getItemCount and lastIndex, entry 1 heads
     * the special card, and each list or grid row shows the entry at its own position.
     */
    public ArrayList<String> titles;
    public Context context;
    /**
     * Maps "key" plus a row position, such as "key3", to that row's apps as a JSON array string.
     * The constructor replaces this empty map with the caller's map, which is held, not copied.
     */
    public HashMap<String, String> jsonByKey = new HashMap<>();
    /**
     * Bold font loaded once in the constructor and used for the list and grid row titles; the
     * special card loads its own fonts on each bind.
     */
    public Typeface typeface;
    /**
     * Passed unchanged to each inner list or grid adapter.
     */
    public String category = "";
    /**
     * Position of the last row, set once from titles.size() - 1. With an empty titles list it is
     * -1, which no position matches. It is not recomputed if titles later changes size, while
     * getItemCount reads titles on each call.
     */
    public int lastIndex = 0;

    /**
     * lastIndex is computed from titles here, so titles must be non-null and already hold every
     * row, spacers included.
     */
    public MoreAppsAdapter(Context context, ArrayList<String> titles, HashMap<String, String> jsonData, String category) {
        this.jsonByKey = jsonData;
        this.titles = titles;
        this.context = context;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/TitilliumWeb-Bold.ttf");
        this.lastIndex = titles.size() - 1;
        this.category = category;

    }

    /**
     * The lastIndex test comes first, so it wins over the fixed types: with two titles, row 1
     * becomes a spacer instead of the special card, and with five titles, row 4 becomes a spacer
     * instead of the list. Because the type is the position, type 0 means row 0.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == this.lastIndex) {
            return new ExtraSpaceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_exit_item_extra_space, parent, false));
        }
        if (viewType==0) {
            return new TopSpaceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_exit_top_space_layout, parent, false));
        }
        if (viewType == 1) {
            return new SpecialCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_exit_layout_special_card, parent, false));
        }
        if (viewType == 4) {
            return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_exit_layout_comon_list, parent, false));
        }
        return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_exit_layout_comon_grid, parent, false));
    }

    /**
     * Returning the position gives each row a distinct view type, so RecyclerView never hands one
     * row's holder to another row, and onCreateViewHolder can pick the layout from the position
     * alone.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Each bind parses its row's JSON again and builds new AppInfo items, so the random extra
     * values can differ each time a row is rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The first and last rows are empty spacers
        if (position == this.lastIndex || position == 0) {
            return;
        }
        ArrayList<AppInfo> list;
        // Equal to position, because getItemViewType returns the position.
        int type = holder.getItemViewType();
        int index;
        if (type == 1) {
            list = new ArrayList();
            final SpecialCardHolder specialCardHolder = (SpecialCardHolder) holder;
            // An entry that is missing (a null string, which JSONArray meets with a
            // NullPointerException) or not an array leaves this empty, so the row lists no app.
            JSONArray jsonArray = new JSONArray();

            try {
                // For row 1 this reads jsonByKey.get("key1").
                jsonArray = new JSONArray(this.jsonByKey.get("key" + position));
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            // Each parsed app gets one random pick from each of the four MoreAppsState choice
            // arrays. For an array of length 5, nextInt(5) gives an index from 0 to 4. An empty
            // array would make nextInt throw.
            Random random = new Random();
            for (index = 0; index < jsonArray.length(); index++) {
                // An element that is not an object leaves this empty, so getString throws
                // JSONException below and the element is skipped.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject = new JSONObject(jsonArray.get(index).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The six getString calls run before the random picks, in argument order. An
                    // element missing any of app_name, icon_url, banner_url, pkg_name, app_desc or
                    // app_tag throws JSONException and is left out, and later apps move down, so
                    // the card shows the first three that parse.
                    list.add(new AppInfo(jsonObject.getString("app_name"), jsonObject.getString("icon_url"), jsonObject.getString("banner_url"), jsonObject.getString("pkg_name"), jsonObject.getString("app_desc"), jsonObject.getString("app_tag"), "" + MoreAppsState.firstExtraChoices[random.nextInt(MoreAppsState.firstExtraChoices.length)], "" + MoreAppsState.secondExtraChoices[random.nextInt(MoreAppsState.secondExtraChoices.length)], "" + MoreAppsState.thirdExtraChoices[random.nextInt(MoreAppsState.thirdExtraChoices.length)], "" + MoreAppsState.fourthExtraChoices[random.nextInt(MoreAppsState.fourthExtraChoices.length)]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Context context = this.context;
            View cardView = specialCardHolder.cardView;
            // The card is made for three apps; with fewer it is left out, and takes no height in
            // the list.
            if (list.size() < 3) {
                cardView.setVisibility(View.GONE);
                cardView.getLayoutParams().height = 0;
                return;
            }
            // The three slots take list entries 0, 1 and 2; any apps after the third are parsed
            // but not shown on the card.
            View app1 = cardView.findViewById(R.id.app1);
            View app2 = cardView.findViewById(R.id.app2);
            View app3 = cardView.findViewById(R.id.app3);
            // Both fonts are read from assets on every bind of this row.
            Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/TitilliumWeb-Regular.ttf");
            Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/TitilliumWeb-Bold.ttf");
            ((TextView) cardView.findViewById(R.id.header_title)).setTypeface(bold);
            ((TextView) cardView.findViewById(R.id.header_title)).setText(new StringBuilder("").append(this.titles.get(1)).toString());
            // Slots keep these fixed backgrounds whatever apps fill them.
            app1.setBackgroundResource(R.drawable.lib_exit_home_special_item_bg_red);
            app2.setBackgroundResource(R.drawable.lib_exit_home_special_item_bg_blue);
            app3.setBackgroundResource(R.drawable.lib_exit_home_special_item_bg_violet);
            // Each icon load is guarded on its own, so one failure does not skip the other slots.
            // The name, rating and size assignments below are unguarded; the check above leaves
            // them at least three parsed apps.
            try {
                // The placeholder id is set on the request before into gives it the slot's icon
                // view. Any exception here is swallowed, and the slot's text is still filled
                // below.
                ImageRequest request = ImageLoader.with(context).load(list.get(0).iconUrl);
                request.placeholderResId = R.drawable.lib_exit_app_default_icon;
                request.into(app1.findViewById(R.id.app_icon));
            } catch (Exception e) {
            }
            try {
                ImageRequest request = ImageLoader.with(context).load(list.get(1).iconUrl);
                request.placeholderResId = R.drawable.lib_exit_app_default_icon;
                request.into(app2.findViewById(R.id.app_icon));
            } catch (Exception e) {
            }
            try {
                ImageRequest request = ImageLoader.with(context).load(list.get(2).iconUrl);
                request.placeholderResId = R.drawable.lib_exit_app_default_icon;
                request.into(app3.findViewById(R.id.app_icon));
            } catch (Exception e) {
            }
            ((TextView) app1.findViewById(R.id.app_name)).setText(list.get(0).appName);
            ((TextView) app2.findViewById(R.id.app_name)).setText(list.get(1).appName);
            ((TextView) app3.findViewById(R.id.app_name)).setText(list.get(2).appName);
            ((TextView) app1.findViewById(R.id.app_rating)).setText(list.get(0).rating);
            ((TextView) app2.findViewById(R.id.app_rating)).setText(list.get(1).rating);
            ((TextView) app3.findViewById(R.id.app_rating)).setText(list.get(2).rating);
            ((TextView) app1.findViewById(R.id.app_size)).setText(list.get(0).size);
            ((TextView) app2.findViewById(R.id.app_size)).setText(list.get(1).size);
            ((TextView) app3.findViewById(R.id.app_size)).setText(list.get(2).size);
            ((TextView) app1.findViewById(R.id.app_name)).setTypeface(regular);
            ((TextView) app2.findViewById(R.id.app_name)).setTypeface(regular);
            ((TextView) app3.findViewById(R.id.app_name)).setTypeface(regular);
            ((TextView) app1.findViewById(R.id.app_download)).setTypeface(regular);
            ((TextView) app2.findViewById(R.id.app_download)).setTypeface(regular);
            ((TextView) app3.findViewById(R.id.app_download)).setTypeface(regular);
            ((TextView) app1.findViewById(R.id.app_rating)).setTypeface(regular);
            ((TextView) app2.findViewById(R.id.app_rating)).setTypeface(regular);
            ((TextView) app3.findViewById(R.id.app_rating)).setTypeface(regular);
            ((TextView) app1.findViewById(R.id.app_size)).setTypeface(regular);
            ((TextView) app2.findViewById(R.id.app_size)).setTypeface(regular);
            ((TextView) app3.findViewById(R.id.app_size)).setTypeface(regular);
            // Each slot's listener receives the whole parsed list along with this adapter and the
            // context.
            app1.setOnClickListener(new FirstSpecialAppClickListener(this, list, context));
            app2.setOnClickListener(new SecondSpecialAppClickListener(this, list, context));
            app3.setOnClickListener(new ThirdSpecialAppClickListener(this, list, context));
            ((MaterialRippleLayout) cardView.findViewById(R.id.header_view)).setOnClickListener(new SpecialHeaderClickListener(this, context));
        } else if (type == 4) {
            // Row 4 uses the same parsing as the special card but keeps every app that parses,
            // with no minimum count.
            list = new ArrayList();
            final ListHolder listViewHolder = (ListHolder) holder;
            JSONArray jSONArray = new JSONArray();
            try {
                // holder.getItemViewType() equals position here, so this reads the same "key4"
                // entry that the header click stores.
                jSONArray = new JSONArray(this.jsonByKey.get(new StringBuilder("key").append(holder.getItemViewType()).toString()));
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            Random random2 = new Random();
            for (index = 0; index < jSONArray.length(); index++) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject = new JSONObject(jSONArray.get(index).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    list.add(new AppInfo(jSONObject.getString("app_name"), jSONObject.getString("icon_url"), jSONObject.getString("banner_url"), jSONObject.getString("pkg_name"), jSONObject.getString("app_desc"), jSONObject.getString("app_tag"), "" + MoreAppsState.firstExtraChoices[random2.nextInt(MoreAppsState.firstExtraChoices.length)], "" + MoreAppsState.secondExtraChoices[random2.nextInt(MoreAppsState.secondExtraChoices.length)], "" + MoreAppsState.thirdExtraChoices[random2.nextInt(MoreAppsState.thirdExtraChoices.length)], "" + MoreAppsState.fourthExtraChoices[random2.nextInt(MoreAppsState.fourthExtraChoices.length)]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ((MaterialRippleLayout) listViewHolder.itemView.findViewById(R.id.header_view)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title and raw JSON string are read when the click happens and stored in
                    // static MoreAppsState fields before the activity starts, so those fields hold
                    // the row clicked most recently.
                    MoreAppsState.selectedTitle = new StringBuilder("").append(MoreAppsAdapter.this.titles.get(position)).toString();
                    MoreAppsState.selectedAppsJson = MoreAppsAdapter.this.jsonByKey.get(new StringBuilder("key").append(holder.getItemViewType()).toString());
                    MoreAppsAdapter.this.context.startActivity(new Intent(MoreAppsAdapter.this.context, MoreAppActivity.class));
                }
            });
            listViewHolder.titleView.setText(new StringBuilder("").append(this.titles.get(position)).toString());
            listViewHolder.titleView.setTypeface(this.typeface);
            listViewHolder.listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Leaves the enclosing scrolling parent free to intercept the rest of this
                    // gesture, since the expanded inner list does not scroll itself. Returning
                    // false leaves the touch to the inner list's own handling.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            });
            listViewHolder.listView.setExpanded(true);
            // A new inner adapter is made on every bind from the list parsed just above.
            listViewHolder.listView.setAdapter(new MoreAppsListAdapter(this.context, list, this.category));
        } else {
            // Each row that is not 0, 1, 4 or lastIndex comes here, so each of them needs a grid
            // layout and a "key" entry of its own.
            list = new ArrayList();
            final GridHolder gridViewHolder = (GridHolder) holder;
            JSONArray jSONArray2 = new JSONArray();
            try {
                jSONArray2 = new JSONArray(this.jsonByKey.get(new StringBuilder("key").append(holder.getItemViewType()).toString()));
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            Random random3 = new Random();
            for (index = 0; index < jSONArray2.length(); index++) {
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2 = new JSONObject(jSONArray2.get(index).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    list.add(new AppInfo(jSONObject2.getString("app_name"), jSONObject2.getString("icon_url"), jSONObject2.getString("banner_url"), jSONObject2.getString("pkg_name"), jSONObject2.getString("app_desc"), jSONObject2.getString("app_tag"), "" + MoreAppsState.firstExtraChoices[random3.nextInt(MoreAppsState.firstExtraChoices.length)], "" + MoreAppsState.secondExtraChoices[random3.nextInt(MoreAppsState.secondExtraChoices.length)], "" + MoreAppsState.thirdExtraChoices[random3.nextInt(MoreAppsState.thirdExtraChoices.length)], "" + MoreAppsState.fourthExtraChoices[random3.nextInt(MoreAppsState.fourthExtraChoices.length)]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ((MaterialRippleLayout) gridViewHolder.itemView.findViewById(R.id.header_view)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoreAppsState.selectedTitle = new StringBuilder("").append(MoreAppsAdapter.this.titles.get(position)).toString();
                    MoreAppsState.selectedAppsJson = MoreAppsAdapter.this.jsonByKey.get(new StringBuilder("key").append(holder.getItemViewType()).toString());
                    MoreAppsAdapter.this.context.startActivity(new Intent(MoreAppsAdapter.this.context, MoreAppActivity.class));
                }
            });
            gridViewHolder.titleView.setText(new StringBuilder("").append(this.titles.get(position)).toString());
            gridViewHolder.titleView.setTypeface(this.typeface);
            gridViewHolder.gridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Same as in the list branch: the parent may intercept, and the grid still
                    // handles the touch.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            });
            gridViewHolder.gridView.setExpanded(true);
            // The grid gets the same kind of parsed AppInfo list and the category, through
            // MoreAppsGridAdapter instead of the list adapter.
            gridViewHolder.gridView.setAdapter(new MoreAppsGridAdapter(this.context, list, this.category));
        }
    }

    /**
     * The count includes both spacer rows. Six titles, for example, give row 0 and row 5 as
     * spacers, row 1 the card, rows 2 and 3 grids and row 4 the list.
     */
    @Override
    public int getItemCount() {
        return this.titles.size();
    }

    /**
     * Holds the top spacer row; onBindViewHolder returns before touching it.
     */
    public class TopSpaceHolder extends RecyclerView.ViewHolder {
        public TopSpaceHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the last-row spacer, which is bound to nothing.
     */
    public class ExtraSpaceHolder extends RecyclerView.ViewHolder {
        public ExtraSpaceHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the title and the expandable grid once at creation. Its itemView field holds the
     * same view as the inherited one.
     */
    public class GridHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ExpandableHeightGridView gridView;
        public TextView titleView;

        public GridHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleView = itemView.findViewById(R.id.title);
            this.gridView = itemView.findViewById(R.id.gv);
        }
    }

    /**
     * Same shape as GridHolder, with an expandable list under the id lv.
     */
    public class ListHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ExpandableHeightListView listView;
        public TextView titleView;

        public ListHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleView = itemView.findViewById(R.id.title);
            this.listView = itemView.findViewById(R.id.lv);
        }
    }

    /**
     * The whole inflated card is the cardView, so hiding it when there are too few apps collapses
     * the row itself.
     */
    public class SpecialCardHolder extends RecyclerView.ViewHolder {
        public View cardView;

        public SpecialCardHolder(View itemView) {
            super(itemView);
            this.cardView = itemView;
        }
    }
}

/*
 * Feeds a RecyclerView list whose rows are chosen purely by position: row 0 is an empty spacer,
 * row 4 is a grid of recommended apps with a loading spinner, and every other row is an app entry
 * read from apps at the same index. getItemViewType returns the position, onCreateViewHolder
 * inflates a layout for that type, and onBindViewHolder casts the holder back using the same
 * position tests, so the three must stay in step. Tapping an app row logs an analytics event and
 * opens that app's store page.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.support.exitpage.view.ExpandableHeightGridView;
import com.drarivel.malayalamtypingkeyboard.R;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public Typeface regularFont;
    /**
     * Indexed directly by adapter position, including positions 0 and 4, whose entries are counted
     * but never displayed; the list therefore needs at least five entries before the grid row
     * appears.
     */
    public ArrayList<AppInfo> apps;
    /**
     * Put before every analytics string and passed on to the grid adapter.
     */
    public String logPrefix = "";
    /**
     * Handed to the grid adapter on each bind of row 4; while it is empty, that row shows its
     * progress bar.
     */
    public ArrayList<AppInfo> recommendedApps = new ArrayList<>();

    public AppAdapter(Context context, ArrayList<AppInfo> apps, ArrayList<AppInfo> recommendedApps, String logPrefix) {
        this.apps = apps;
        this.recommendedApps = recommendedApps;
        this.context = context;
        this.logPrefix = logPrefix;
        Typeface.createFromAsset(this.context.getAssets(), "fonts/TitilliumWeb-Bold.ttf");
        // Loaded once here and reused for every bound row, rather than read from assets on each
        // bind.
        regularFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/TitilliumWeb-Regular.ttf");
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Row 0 binds nothing, so row 4 is the only non-app row that needs setup.
        if (position == 0 || position == 4) {
            if (position == 4) {
                RecommendedHolder holder = (RecommendedHolder) viewHolder;

                holder.gridView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Stops the enclosing scrolling parent from taking over the gesture so the
                        // grid can handle it; returning false still leaves the event to the grid's
                        // own handling.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });

                holder.gridView.setExpanded(true);
                // A new adapter is built on every bind, so the grid shows recommendedApps as it is
                // at that moment.
                holder.gridView.setAdapter(new RecommendedAppsAdapter(context, recommendedApps, logPrefix));

                // The spinner stays visible until a later bind finds entries, so whatever fills
                // recommendedApps must have row 4 rebound to hide it.
                if (recommendedApps.size() > 0) {
                    Log.w("msg", "RecomndedApps true" + recommendedApps.size());
                    holder.progressBar.setVisibility(View.GONE);
                } else {
                    Log.w("msg", "RecomndedApps false" + recommendedApps.size());
                    holder.progressBar.setVisibility(View.VISIBLE);
                }
            }
        } else {
            final AppHolder holder = (AppHolder) viewHolder;
            final int appPosition = position;
            holder.nameView.setText(apps.get(appPosition).appName);
            holder.sizeView.setText(apps.get(appPosition).size);
            holder.ratingView.setText(apps.get(appPosition).rating);
            ((TextView) holder.rootView.findViewById(R.id.app_name)).setTypeface(regularFont);
            ((TextView) holder.rootView.findViewById(R.id.app_download)).setTypeface(regularFont);
            ((TextView) holder.rootView.findViewById(R.id.app_rating)).setTypeface(regularFont);
            ((TextView) holder.rootView.findViewById(R.id.app_size)).setTypeface(regularFont);
            ((TextView) holder.rootView.findViewById(R.id.app_update_time)).setText(apps.get(appPosition).updateTime);
            ((TextView) holder.rootView.findViewById(R.id.app_version)).setText(apps.get(appPosition).version);
            // Positions 1 to 3 show a rank drawable with empty text, and only position 1 shows the
            // new/hot label; other positions show their index as text, so position 5 displays "5".
            // Each branch sets the drawable, the text and the label, so nothing carries over from
            // an earlier bind of the holder.
            if (position == 1) {
                ((TextView) holder.rootView.findViewById(R.id.app_rank)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_exit_first, 0, 0, 0);
                holder.rootView.findViewById(R.id.label_new_hot).setVisibility(View.VISIBLE);
                ((TextView) holder.rootView.findViewById(R.id.app_rank)).setText("");
            } else if (position == 2) {
                ((TextView) holder.rootView.findViewById(R.id.app_rank)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_exit_second, 0, 0, 0);
                holder.rootView.findViewById(R.id.label_new_hot).setVisibility(View.GONE);
                ((TextView) holder.rootView.findViewById(R.id.app_rank)).setText("");
            } else if (position == 3) {
                ((TextView) holder.rootView.findViewById(R.id.app_rank)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_exit_third, 0, 0, 0);
                holder.rootView.findViewById(R.id.label_new_hot).setVisibility(View.GONE);
                ((TextView) holder.rootView.findViewById(R.id.app_rank)).setText("");
            } else {
                ((TextView) holder.rootView.findViewById(R.id.app_rank)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ((TextView) holder.rootView.findViewById(R.id.app_rank)).setText(appPosition + "");
                ((TextView) holder.rootView.findViewById(R.id.app_rank)).setTypeface(regularFont);
                holder.rootView.findViewById(R.id.label_new_hot).setVisibility(View.GONE);
            }
            // Any exception while building or starting the icon request is ignored, so the row
            // still binds its text; the fallback drawable is set before into() so the request
            // carries it.
            try {
                ImageRequest request = ImageLoader.with(context).load(apps.get(appPosition).iconUrl);
                request.fallbackResId = R.drawable.lib_exit_app_default_icon;
                request.into(holder.iconView);
            } catch (Exception e) {
            }
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics analytics = Analytics.getInstance();
                    AnalyticsEvent event = new AnalyticsEvent ();
                    // Category, action and label get the same string; with logPrefix "Exit" and
                    // appName "Notes", each becomes "Exit Click Notes".
                    event.setCategory(logPrefix + " Click " + apps.get(position).appName);
                    event.setAction(logPrefix + " Click " + apps.get(position).appName);
                    event.setLabel(logPrefix + " Click " + apps.get(position).appName);
                    analytics.logEvent(event);
                    try {
                        // Tries the market: scheme first; if no activity can handle it, the catch
                        // opens the same package on the Play Store web page instead.
                        context.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps.get(position).packageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position).packageName)));
                    }
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType equals the position, so these tests mirror those in onBindViewHolder; a
        // mismatch between the two would make the cast there fail.
        if (viewType == 0) {
            // Inflated against parent to get layout params but not attached, because RecyclerView
            // attaches item views itself.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_exit_top_space_layout, parent, false);
            viewHolder = new TopSpaceHolder(view);
        } else if (viewType == 4) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_exit_recomonded_item_layout, parent, false);
            viewHolder = new RecommendedHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_exit_new_item_layout, parent, false);
            viewHolder = new AppHolder(view);
        }

        return viewHolder;
    }

    // Each position is its own view type: 0 is the top spacer, 4 the recommended grid.
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    /**
     * Caches the name, size, rating and icon views; the row's other text fields are looked up
     * through rootView on each bind.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;
        public TextView sizeView;
        public ImageView iconView;
        public TextView ratingView;

        public AppHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            nameView = itemView.findViewById(R.id.app_name);
            ratingView = itemView.findViewById(R.id.app_rating);
            sizeView = itemView.findViewById(R.id.app_size);
            iconView = itemView.findViewById(R.id.app_icon);
        }
    }


    /**
     * Holds the spacer row at position 0, which has nothing to bind.
     */
    public class TopSpaceHolder extends RecyclerView.ViewHolder {
        public TopSpaceHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the grid and its progress bar for row 4.
     */
    public class RecommendedHolder extends RecyclerView.ViewHolder {
        public ExpandableHeightGridView gridView;
        public ProgressBar progressBar;

        public RecommendedHolder(View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.gv);
            progressBar = itemView.findViewById(R.id.loadingView);

        }
    }

}

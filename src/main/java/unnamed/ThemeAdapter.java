/*
 * RecyclerView adapter for the theme grid, reading backgroundColors and foregroundColors from
 * ThemeListActivity by position. Every card inflates the same layout and takes both of its colours
 * from the lists. Positions 0 and 1 get fixed labels. Later cards show sample letters, with a tick
 * when their background equals the stored background.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.activity.ThemeListActivity;

/**
 * The theme grid: card 0 opens the custom theme screen, card 1 is the ad card, and each later card
 * shows the theme at that index of the activity's colour lists, ticked when it is the stored one.
 */
public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ThemeListActivity activity;

    public ThemeAdapter(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.theme_card_item, parent, false);
        // An anonymous holder: every card has one view type, and binding works on itemView
        // directly.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView card = (TextView) holder.itemView;
        String background = activity.backgroundColors.get(position);
        // parseColor throws on a malformed string, so each entry must be a colour string such as
        // "#RRGGBB". foregroundColors must be at least as long as backgroundColors.
        card.setBackgroundColor(Color.parseColor(background));
        card.setTextColor(Color.parseColor(activity.foregroundColors.get(position)));
        if (position == 0) {
            card.setText("Custom Theme");
        } else if (position == 1) {
            card.setText("Ad");
        } else {
            // Compared as exact strings, so "#FFFFFF" and "#ffffff" do not match.
            card.setText(ThemeListActivity.appPreferences.getBackground().equals(background) ? "\u2713 A B C" : "A B C");
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the background list alone.
        return activity.backgroundColors.size();
    }
}

/*
 * Row that shows a search query and reports it on tap. setQuery stores the query and shows it when
 * the view is a TextView. onClick passes the stored query to the listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The search pivots row: shows the query and hands it to the listener when tapped.
 */
public class SearchSuggestions implements View.OnClickListener {
    public final View view;
    public SuggestionClickListener listener;
    public String query;

    public SearchSuggestions(View view) {
        this.view = view;
        // Registering here replaces any click listener the view already had.
        view.setOnClickListener(this);
    }

    public void setOnSearchSuggestionClickListener(SuggestionClickListener listener) {
        this.listener = listener;
    }

    public void setQuery(String query) {
        this.query = query;
        if (view instanceof TextView) {
            ((TextView) view).setText(query);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before setQuery, or with no listener set, does nothing.
        if (listener != null && query != null) {
            listener.onSuggestionClick(query);
        }
    }

    public interface SuggestionClickListener {
        void onSuggestionClick(String query);
    }
}

/*
 * Shows a section's apps as list rows. It reuses the grid adapter's row building, then fills in
 * the rating and size text views that the list item layout adds.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivel.malayalamtypingkeyboard.R;

import java.util.ArrayList;

/**
 * A section's apps as rows: icon, name, rating and size.
 */
public class MoreAppsListAdapter extends MoreAppsGridAdapter {

    public MoreAppsListAdapter(Context context, ArrayList<AppInfo> apps, String category) {
        super(context, apps, category);
        // Replaced after the super constructor has run, so every later getView call sees the list
        // item layout.
        layout = R.layout.exit_app_list_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The rating and size views are looked up on the returned view, so the row layout must
        // contain app_rating and app_size.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.app_rating)).setText(apps.get(position).rating);
        ((TextView) view.findViewById(R.id.app_size)).setText(apps.get(position).size);
        return view;
    }
}

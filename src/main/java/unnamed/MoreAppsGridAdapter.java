/*
 * Grid adapter over an app list. Each cell shows the app's name, starts an icon download through
 * ImageLoader, and on tap opens the app's store page with the section's category.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivel.malayalamtypingkeyboard.R;

import java.util.ArrayList;

/**
 * A section's apps as icon and name cells; a tap opens the app's store page, logged under
 * category.
 */
public class MoreAppsGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<AppInfo> apps;
    public String category;
    public int layout = R.layout.exit_app_grid_item;

    public MoreAppsGridAdapter(Context context, ArrayList<AppInfo> apps, String category) {
        this.context = context;
        this.apps = apps;
        this.category = category;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep their old text, icon and listener until these are overwritten below,
        // so every one is reset on each bind.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        final AppInfo app = apps.get(position);
        ((TextView) view.findViewById(R.id.app_name)).setText(app.appName);
        ImageRequest request = ImageLoader.with(context).load(app.iconUrl);
        // No fallbackResId is set, so a failed icon download leaves the placeholder showing.
        request.placeholderResId = R.drawable.lib_exit_app_default_icon;
        request.into(view.findViewById(R.id.app_icon));
        // A new listener per bind captures this position's app, so a recycled cell never opens the
        // app it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.open(context, category);
            }
        });
        return view;
    }
}

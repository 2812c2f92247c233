/*
 * The adapter both builds the rows and handles their clicks. The chosen tag is kept in selectedTag
 * and in preferences, and each tap redraws the whole list to move the check mark.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the voice typing language list: each tag's name in its own language and in the default
 * locale, with the chosen tag checked. Tapping a row makes its tag the chosen one ("lang_pos" in
 * THEME_PREFS).
 */
public class LanguageAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public ArrayList<String> items;
    public String selectedTag;

    public LanguageAdapter(Context context, ArrayList<String> tags, int enInPos, String selectedTag) {
        this.context = context;
        this.items = tags;
        this.selectedTag = selectedTag;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every row must come from
        // simple_list_item_checked for the cast to hold.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_checked, parent, false));
        String tag = items.get(position);
        Locale locale = Locale.forLanguageTag(tag);
        // The first line is in the tag's own language and the second in the device default; with
        // an English default, "fr" shows "français" and then "French".
        row.setText(locale.getDisplayName(locale) + "\n" + locale.getDisplayName());
        row.setChecked(tag.equals(selectedTag));
        // The tag is stored on the row itself, so onClick needs no position lookup.
        row.setTag(tag);
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View row) {
        selectedTag = (String) row.getTag();
        // The preference is saved asynchronously. selectedTag is already updated, so the redraw
        // shows the new check at once.
        context.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE).edit().putString("lang_pos", selectedTag).apply();
        notifyDataSetChanged();
    }
}

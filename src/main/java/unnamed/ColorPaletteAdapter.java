/*
 * Shows a list of color strings as tinted swatches in a RecyclerView and puts a check mark on the
 * swatch whose string equals the saved background preference. On each bind, the adapter parses the
 * string at that position to tint the swatch, then compares the same string with the preference
 * value.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivel.malayalamtypingkeyboard.R;

import java.util.ArrayList;

public class ColorPaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry is one item and must be a string that Color.parseColor accepts, such as
     * "#RRGGBB".
     */
    public final ArrayList<String> colors;
    public AppPreferences prefs;
    public Context context;


    public ColorPaletteAdapter(Context context, ArrayList<String> colors) {
        this.colors = colors;
        this.context = context;
        prefs = new AppPreferences(context);
    }


    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorImage, checkedImage;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.colorImage = itemView.findViewById(R.id.color);
            this.checkedImage = itemView.findViewById(R.id.checked);

        }
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder only ever creates ColorViewHolder instances.
        ColorViewHolder colorViewHolder = ((ColorViewHolder) holder);


        // Color.parseColor throws IllegalArgumentException on an unparseable string, so a bad
        // entry fails when it is bound.
        colorViewHolder.colorImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colors.get(position))));

        // This is an exact string match, so "#FF0000" and "#ff0000" do not match even though they
        // are the same color.
        if (prefs.getBackground().equals(colors.get(position))) {
            colorViewHolder.checkedImage.setVisibility(View.VISIBLE);
        } else {

            // The else branch is needed because holders are recycled; without it, a reused row
            // could keep the check mark from a row it showed before.
            colorViewHolder.checkedImage.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the item XML's layout params apply.
        View v = LayoutInflater.from(context).inflate(R.layout.color_palette_item, parent, false);

        return new ColorViewHolder(v);
    }
}

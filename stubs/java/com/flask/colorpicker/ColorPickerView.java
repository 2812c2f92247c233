package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the colour picker library's wheel (not served): a row of swatches around the hue
 * circle, as many as the density; a tap picks that swatch's colour. Every wheel type looks alike.
 */
public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    /**
     * Draws a row of flat swatches spaced evenly round the hue circle, unlike the library's view,
     * which draws a colour wheel.
     */
    public ColorPickerView(Context context, int density, final OnColorSelectedListener listener) {
        super(context);
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{i * 360f / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onColorSelected(color);
                }
            });
            LayoutParams params = new LayoutParams(0, 96, 1);
            params.setMargins(2, 2, 2, 2);
            addView(swatch, params);
        }
    }
}

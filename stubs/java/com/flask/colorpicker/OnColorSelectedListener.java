package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library's listener (not served): told of each colour picked.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}

/*
 * Adds nothing to TextView; with only the two-argument constructor it can be inflated from layouts
 * but not built from a context alone.
 */
package com.drarivel.malayalamtypingkeyboard.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title and label text of the app's screens.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

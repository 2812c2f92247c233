/*
 * Same as the grid version, for a ListView: after setExpanded(true) it measures to the total
 * height of its items, otherwise it measures as usual.
 */
package com.android.support.exitpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that, once expanded, measures as tall as all its items, for use inside a scrolling
 * list.
 */
public class ExpandableHeightListView extends ListView {
    public boolean expanded = false;

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect only when the view is next measured.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can carry lets ListView add up every item's
        // height instead of fitting the parent.
        super.onMeasure(widthMeasureSpec, expanded ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}

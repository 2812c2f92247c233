// Stand-in for the GIF search core's base view type (the core is not published); written from
// its callers in this app.
package com.ixdarex.android.core.view;

/**
 * A screen that shows what a search gives back.
 */
public interface IBaseView {
}

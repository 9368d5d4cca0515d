// Stand-in for PullToRefresh's PullToRefreshGridView (com.handmark.pulltorefresh.library): the app
// only binds it as a view type (Erci_SplbActivity, Fjsc_DpxqActivity), so it is a layout holding
// a GridView, inflatable from XML.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.GridView;

public class PullToRefreshGridView extends FrameLayout {
    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new GridView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The GridView it holds (Erci_SplbActivity fills it). */
    public GridView getRefreshableView() {
        return (GridView) getChildAt(0);
    }
}

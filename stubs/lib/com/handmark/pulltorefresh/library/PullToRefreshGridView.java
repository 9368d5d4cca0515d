// Stand-in for PullToRefresh's PullToRefreshGridView (com.handmark.pulltorefresh.library): a
// PullToRefreshBase holding a GridView, inflatable from XML (Erci_SplbActivity, Fjsc_DpxqActivity).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {
    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // Unlike the library, ignores XML attributes.
        return new GridView(context);
    }
}

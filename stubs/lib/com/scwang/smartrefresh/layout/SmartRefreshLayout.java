// Stand-in for SmartRefreshLayout 1.0.x: only the members this app calls.
// Holds the app's content; a pull down while the content is at its top (or up while it is at its
// bottom) by more than PULL_DP fires the refresh (or load-more) listener once, until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL_DP = 60;
    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true, enableLoadmore = true, refreshing, loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = PULL_DP * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) { loadmoreListener = listener; }

    public void setEnableRefresh(boolean enable) { enableRefresh = enable; }

    public void setEnableLoadmore(boolean enable) { enableLoadmore = enable; }

    public void finishRefresh() { refreshing = false; }

    public void finishLoadmore() { loading = false; }

    private boolean canPullDown() { return enableRefresh && !refreshing && !canScroll(this, -1); }

    private boolean canPullUp() { return enableLoadmore && !loading && !canScroll(this, 1); }

    /** True when the content (any visible descendant) can still scroll in that direction. */
    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (canScroll(g.getChildAt(i), direction)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                downY = ev.getY(); // the pull is measured from where the content reached its edge
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean pulling = (dy > 0 && canPullDown()) || (dy < 0 && canPullUp());
                // While a pull is under way, this stub only shifts its children by half the drag
                // and shows no header or footer view. The library draws its refresh header or
                // load-more footer in the gap that opens.
                offsetContent(pulling ? dy / 2 : 0);
                return true;
            case MotionEvent.ACTION_UP:
                // On release the content snaps back at once, even when a refresh or load starts.
                // The library keeps its header or footer open while the work runs and closes it on
                // finishRefresh or finishLoadmore.
                offsetContent(0);
                if (dy > threshold && canPullDown()) {
                    refreshing = true;
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (dy < -threshold && canPullUp()) {
                    loading = true;
                    if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                offsetContent(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void offsetContent(float y) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(y);
    }
}

// Stand-in for PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library): only the members
// this app calls. Holds the refreshable view; a pull down while that view is at its top (or, in Mode.BOTH,
// up while it is at its bottom) by more than PULL_DP fires the OnRefreshListener2 once, until
// onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
    public enum Mode { PULL_FROM_START, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_DP = 60;
    private final T refreshableView;
    private final int touchSlop;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes such as ptrMode are ignored here, unlike the library; the mode comes only
        // from setMode().
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = PULL_DP * getResources().getDisplayMetrics().density;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() { return refreshableView; }

    public void setMode(Mode mode) { this.mode = mode; }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) { this.listener = listener; }

    /**
     * Only re-arms the pull; the library also hides its loading header.
     */
    public void onRefreshComplete() { refreshing = false; }

    private boolean canPullDown() { return !refreshing && !refreshableView.canScrollVertically(-1); }

    private boolean canPullUp() { return mode == Mode.BOTH && !refreshing && !refreshableView.canScrollVertically(1); }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                downY = ev.getY(); // the pull is measured from where the view reached its edge
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            if (dy > threshold && canPullDown()) {
                refreshing = true;
                listener.onPullDownToRefresh(this);
            } else if (dy < -threshold && canPullUp()) {
                refreshing = true;
                listener.onPullUpToRefresh(this);
            }
        }
        return true;
    }
}

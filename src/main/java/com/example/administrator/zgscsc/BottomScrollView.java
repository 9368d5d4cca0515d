/*
 * A ScrollView that reports, on every scroll change, whether its content has reached the bottom.
 * onScrollChanged compares the scroll offset plus the visible height with the measured height of
 * the first child and calls one of the two listener methods. The listener is set through
 * setScrollToBottomListener; until then nothing is reported.
 */
package com.example.administrator.zgscsc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BottomScrollView extends ScrollView {
    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 滚动到底部的监听接口。
     */
    public interface OnScrollToBottomListener {
        void onScrollToBottom();
        void onNotScrollToBottom();
    }

    /**
     * Stays null until a listener is set, and each callback checks for null first.
     */
    private OnScrollToBottomListener mOnScrollToBottomListener;


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //Measured 测量。  所以下面的代码就是测量得到的View的高度+滚动过的距离，是否大于或等于实际的高度。
        if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            if (mOnScrollToBottomListener != null) {
                mOnScrollToBottomListener.onScrollToBottom();
            }

        }else{
            if (mOnScrollToBottomListener != null) {
                mOnScrollToBottomListener.onNotScrollToBottom();
            }

        }
    }
    //这个方法，是自己采用setter的方法，来得到我们创建的mOnScrollToBottomListener对象。
    public void setScrollToBottomListener(OnScrollToBottomListener onScrollToBottom) {
        mOnScrollToBottomListener = onScrollToBottom;
    }
}

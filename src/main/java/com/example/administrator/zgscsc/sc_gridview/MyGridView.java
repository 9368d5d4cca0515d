package com.example.administrator.zgscsc.sc_gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that is as tall as all its rows, so it can sit inside a ScrollView
 * (a plain GridView there shows only one row and scrolls by itself).
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // largest height the spec can carry, AT_MOST: the grid measures every row
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift by two keeps the size clear of the spec's top two bits, which hold the mode.
        // The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

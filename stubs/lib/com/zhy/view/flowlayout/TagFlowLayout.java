// Stand-in for the flow layout's TagFlowLayout: only the members this app calls.
// Fills itself with one tag per adapter item (laid out in rows by FlowLayout) and reports taps.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener tagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // Taps only reach the listener here, while the library's TagFlowLayout also toggles
            // the tag's selected state.
            tag.setOnClickListener(v -> {
                if (tagClickListener != null) tagClickListener.onTagClick(v, position, this);
            });
            if (tag.getLayoutParams() == null) {
                // A tag inflated without a parent has no layout params: give it a small gap.
                MarginLayoutParams lp = (MarginLayoutParams) generateDefaultLayoutParams();
                lp.setMargins(gap, gap, gap, gap);
                tag.setLayoutParams(lp);
            }
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) { tagClickListener = listener; }
}

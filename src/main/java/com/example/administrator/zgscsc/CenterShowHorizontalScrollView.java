/*
 * A HorizontalScrollView that scrolls a tapped item to its centre. It creates its own horizontal
 * LinearLayout as the only child; items added through addItemView are tagged with a position and
 * appended to it. A click handler calls onClicked, which reads that tag back to find the child and
 * smooth-scrolls it to the middle.
 */
package com.example.administrator.zgscsc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class CenterShowHorizontalScrollView extends HorizontalScrollView {

    /**
     * The single child of this scroll view; every item lives in it, so getChildAt(index) in
     * onClicked counts positions here.
     */
    private LinearLayout mShowLinear;

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //1.创建LinearLayout
        mShowLinear = new LinearLayout(context);
        //2.设置方向
        mShowLinear.setOrientation(LinearLayout.HORIZONTAL);
        //3.将空间添加到HorizontalScrolLView中
        //添加约束
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        //设置内部按钮的中心点
        mShowLinear.setGravity(Gravity.CENTER_VERTICAL);
        // The row is added in the constructor, so it exists before any addItemView call.
        addView(mShowLinear,params);
    }

    /**
     * 要在控件的点击事件中调用
     * @param view 当前被点击的控件
     */
    public void onClicked(View view){
        //得到被点击控件的在数组 里的index
        if (view.getTag(R.id.item_position) != null) {
            // The tag must be an Integer; addItemView stores one.
            int index = (int) view.getTag(R.id.item_position);
            //根据index找到对应的是谁
            View child = mShowLinear.getChildAt(index);
            int width = child.getWidth();
            int screenWidth = getWidth();
            //缓慢滑动，使被点击的控件居中
            smoothScrollTo(child.getLeft()-(screenWidth/2-width/2),0);
        }
    }

    public LinearLayout getLinear() {
        return mShowLinear;
    }

    /**
     * 添加itemView
     * @param view
     * @param position 代表当前被点击View的在数组中的index
     */
    public void addItemView(View view,int position){
        //给当前的view添加一个位置
        //view的tag
        view.setTag(R.id.item_position, position);
        //添加到布局中
        mShowLinear.addView(view);
    }
}

package com.example.administrator.zgscsc.sc_fenlei;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.zgscsc.R;

import java.util.List;

/**
 * The category screen's right grid: a header row per group, then the group's sub-categories
 * (logo and name); a tap on an item (ll_you) goes to the OnItemChildClickListener.
 */
public class ScrollRightAdapter extends BaseSectionQuickAdapter<ScrollBean, BaseViewHolder> {

    public ScrollRightAdapter(int layoutResId, int sectionHeadResId, List<ScrollBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ScrollBean item) {
        // This is called only for header entries, so item.header is set.
        helper.setText(R.id.right_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScrollBean item) {
        // convert receives only item entries, so t is not null here.
        ScrollBean.ScrollItemBean t = item.t;
        helper.setText(R.id.tv_you, t.getText());
        ImageView ivYou = helper.getView(R.id.iv_you);
        Glide.with(ivYou.getContext()).load(t.getLogo()).placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivYou);
        // This sends ll_you taps to the OnItemChildClickListener, whose position picks the
        // ScrollBean.
        helper.addOnClickListener(R.id.ll_you);
    }
}

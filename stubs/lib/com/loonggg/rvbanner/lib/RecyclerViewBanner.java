// Stand-in for RecyclerViewBanner (com.loonggg.rvbanner.lib): only the members this app calls.
// One swipeable page (an AppCompatImageView) per data item; the app loads each page's image in
// its switch listener and gets taps as onClick(position).
package com.loonggg.rvbanner.lib;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewBanner extends FrameLayout {
    public interface OnSwitchRvBannerListener {
        void switchBanner(int position, AppCompatImageView bannerView);
    }

    public interface OnRvBannerClickListener {
        void onClick(int position);
    }

    private final RecyclerView pages;
    private List<?> data = new ArrayList<>();
    private OnSwitchRvBannerListener switchListener;
    private OnRvBannerClickListener clickListener;

    public RecyclerViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        // Pages move only by swipe here; the library also auto-plays them and draws indicator
        // dots.
        pages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pages);
        pages.setAdapter(new PageAdapter());
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRvBannerData(List<?> list) {
        data = list == null ? new ArrayList<>() : list;
        pages.getAdapter().notifyDataSetChanged();
    }

    /** Set after the data too: the pages are bound again so each one reaches the listener. */
    public void setOnSwitchRvBannerListener(OnSwitchRvBannerListener listener) {
        switchListener = listener;
        pages.getAdapter().notifyDataSetChanged();
    }

    public void setOnRvBannerClickListener(OnRvBannerClickListener listener) { clickListener = listener; }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppCompatImageView page = new AppCompatImageView(parent.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) { };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            AppCompatImageView page = (AppCompatImageView) holder.itemView;
            page.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (clickListener != null && p != RecyclerView.NO_POSITION) clickListener.onClick(p);
            });
            if (switchListener != null) switchListener.switchBanner(position, page);
        }

        @Override
        public int getItemCount() { return data.size(); }
    }
}

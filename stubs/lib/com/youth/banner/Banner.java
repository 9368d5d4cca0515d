// Stand-in for the banner (com.youth.banner.Banner 1.4.x): only the members this app calls.
// A ViewPager with one ImageView page per image, filled through the app's ImageLoader; taps go to
// OnBannerListener.OnBannerClick(position); with auto-play it moves to the next page every delay.
// The indicator settings (style, gravity) are accepted; this stand-in draws no indicator.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            // From the last page this jumps back to page 0, sliding across every page. The
            // library's Banner loops without end by placing extra pages at both edges.
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setBannerStyle(int bannerStyle) { return this; }

    public Banner setIndicatorGravity(int gravity) { return this; }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner setDelayTime(int delay) {
        delayTime = delay;
        return this;
    }

    public Banner isAutoPlay(boolean play) {
        autoPlay = play;
        return this;
    }

    public Banner setImages(List<?> list) {
        images = list == null ? new ArrayList<>() : list;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    /** Builds the pages from the images set so far and starts auto-play if it is on. */
    public Banner start() {
        pager.setAdapter(new Pages());
        play();
        return this;
    }

    private void play() {
        removeCallbacks(next);
        // Auto-play keeps running while a finger is on the pager. The library's Banner stops
        // auto-play on touch down and starts it again on release.
        if (autoPlay && images.size() > 1) postDelayed(next, delayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pager.getAdapter() != null) play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() { return images.size(); }

        @Override
        public boolean isViewFromObject(View view, Object object) { return view == object; }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(page, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(position), page);
            page.setOnClickListener(v -> {
                if (bannerListener != null) bannerListener.OnBannerClick(position);
            });
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

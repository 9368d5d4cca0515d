/*
 * Full-screen picture viewer. startImagePagerActivity packs the URL list, the start position and
 * an ImageSize into the Intent. onCreate reads the list back for a ViewPager whose adapter builds
 * one ImageView per URL and loads it with Glide. The pager then jumps to the passed position, and
 * tapping any page finishes the activity.
 */
package com.example.administrator.zgscsc.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.zgscsc.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures it is given, one a page, starting at the given position; a tap closes it.
 */
public class ImagePagerActivity extends AppCompatActivity {
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";

    /**
     * Copies imgUrls into a new ArrayList because putStringArrayListExtra takes an ArrayList;
     * ImageSize travels as a Serializable extra.
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing list gives zero pages, so instantiateItem never indexes a null list.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(ImagePagerActivity.this);
                // The page must be added to the container here, because the pager does not attach
                // the returned object on its own.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // If the load fails, the error mipmap is shown in place of the picture.
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).error(R.mipmap.error).into(page);
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Mirrors instantiateItem: the key is the view, so it can be removed directly.
                container.removeView((View) object);
            }
        });
        // Without a position extra, the viewer starts at the first picture.
        pager.setCurrentItem(getIntent().getIntExtra(INTENT_POSITION, 0));
    }

    /** Size of the picture that was tapped. */
    public static class ImageSize implements Serializable {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}

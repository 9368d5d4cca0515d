// Stand-in for the banner's Transformer (com.youth.banner): only Transformer.Default, which the app
// passes to Banner.setBannerAnimation. Default is the plain slide: pages keep their own look.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    public static final ViewPager.PageTransformer Default = (page, position) -> {
        page.setAlpha(1f);
        page.setTranslationX(0f);
    };
}

// Stand-in for the banner's loader.ImageLoader (com.youth.banner): the app's subclass loads each
// banner image into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

// Stand-in for RongCloud IMKit's io.rong.imkit.utilities.RongUtils: only getScreenWidth().
package io.rong.imkit.utilities;

import android.content.res.Resources;

public class RongUtils {
    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}

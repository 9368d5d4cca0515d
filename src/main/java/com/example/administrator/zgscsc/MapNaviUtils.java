/*
 * Builds driving-route deep links for the Baidu, Gaode and Tencent map apps and starts them with a
 * view intent pinned to that app's package. The install checks query the package manager through
 * AppApplication's context, so they depend on AppApplication.onCreate having run. start neither
 * checks that the app is installed nor catches a failed launch, so callers should call the
 * matching isXInstalled first.
 */
package com.example.administrator.zgscsc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Navigation through the map apps installed on the phone (Baidu, Gaode/Amap, Tencent).
 * A start of 0,0 with no name means "from where I am".
 */
public class MapNaviUtils {

    /**
     * Each package name is used both for the install check and to pin the intent to that app.
     */
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_TENCENT_MAP = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isTengxunMapInstalled() {
        return isInstalled(PN_TENCENT_MAP);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is absent; reaching the next
     * line means the package is installed.
     */
    private static boolean isInstalled(String packageName) {
        try {
            AppApplication.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Baidu: coordinates are gcj02, the same as Gaode and Tencent use
    public static void openBaiDuNavi(Context context, double sLat, double sLng, String sName,
                                     double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02");
        // The origin is left out only when both values are exactly 0, which makes the app route
        // from its current position. A start of 0,113.2 is still sent as an origin.
        if (sLat != 0 || sLng != 0) {
            uri.append("&origin=latlng:").append(sLat).append(",").append(sLng)
                    .append("|name:").append(name(sName));
        }
        // The doubles are appended in Java's text form; for example, 30.5 becomes "30.5".
        uri.append("&destination=latlng:").append(dLat).append(",").append(dLng)
                .append("|name:").append(name(dName));
        uri.append("&src=").append(context.getPackageName());
        start(context, uri.toString(), PN_BAIDU_MAP);
    }

    // Gaode: dev=0 means the coordinates are already gcj02, t=0 driving
    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName,
                                     double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(context.getPackageName());
        // This uses the same 0,0 rule as Baidu, so sname is sent only together with slat and slon.
        if (sLat != 0 || sLng != 0) {
            uri.append("&slat=").append(sLat).append("&slon=").append(sLng)
                    .append("&sname=").append(name(sName));
        }
        uri.append("&dlat=").append(dLat).append("&dlon=").append(dLng)
                .append("&dname=").append(name(dName)).append("&dev=0&t=0");
        start(context, uri.toString(), PN_GAODE_MAP);
    }

    // Tencent: from the current position to the destination, by car
    public static void openTencent(Context context, double dLat, double dLng, String dName) {
        // Tencent takes no start point: the route always begins at the current location, shown
        // under the encoded label "我的位置".
        String uri = "qqmap://map/routeplan?type=drive&from=" + Uri.encode("我的位置")
                + "&fromcoord=CurrentLocation&to=" + name(dName)
                + "&tocoord=" + dLat + "," + dLng + "&referer=" + context.getPackageName();
        start(context, uri, PN_TENCENT_MAP);
    }

    /**
     * A null name is sent as an empty value. Encoding stops characters such as "&" or "|" in a
     * name from splitting the URI's parameters.
     */
    private static String name(String name) {
        return Uri.encode(name == null ? "" : name);
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, for example when the caller passes the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

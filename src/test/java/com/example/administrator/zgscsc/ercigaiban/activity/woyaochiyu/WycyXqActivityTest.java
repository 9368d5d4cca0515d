/*
 * Checks the restaurant detail screen opened with a shangjia_id: what it shows once loaded, the
 * screens its buttons start and the extras they carry, the phone dialog, and navigation through
 * installed map apps. Navigation depends on which packages the package manager reports, and
 * install() adds them through Robolectric's shadow package manager. With no map app installed a
 * dialog says so, with one the app is started directly, and with two a chooser appears.
 * dialogText() gives an empty string when no dialog is showing, so checks on it simply fail to
 * match instead of throwing on a null dialog.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.GdplActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.XdpActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WycyXqActivityTest {
    private StandInServer server;
    private WycyXqActivity xq;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        // The coordinates from which the 距您 distance is measured. 101's 1.5km follows from these.
        ParamsConfig.slatitude = "30.27";
        ParamsConfig.slongitude = "120.15";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String shangjiaId) {
        xq = Robolectric.buildActivity(WycyXqActivity.class, new Intent().putExtra("shangjia_id", shangjiaId)).setup().get();
    }

    private String screen() {
        return Host.screenText(xq.getWindow().getDecorView());
    }

    private String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : Host.screenText(d.getWindow().getDecorView());
    }

    @Test
    public void theDetailShowsPicturesScoresMenuCommentsAndRecommendedShops() {
        open("101");
        assertTrue(Host.idleUntil(() -> screen().contains("西湖渔家乐") && screen().contains("千岛湖鱼头馆")));
        // The banner's first child is its ViewPager, and restaurant 101 has two pictures.
        ViewPager pictures = (ViewPager) ((ViewGroup) xq.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pictures.getAdapter().getCount());
        String s = screen();
        assertTrue(s, s.contains("西湖渔家乐\n4.5分\n营业时间：\n10:00-22:00\n杭州市西湖区北山路12号\n距您1.5km"));
        // The recommended and menu sections show their counts in parentheses, and each recommended
        // dish carries the number of people who recommend it.
        assertTrue(s.contains("推荐菜\n(2)\n红烧鱼头\n56人推荐\n酸菜鱼\n42人推荐\n菜单\n(3)\n清蒸鲈鱼\n剁椒鱼头\n鱼丸汤"));
        assertTrue(s.contains("环境：4.6\n服务：4.4\n食材：4.8"));
        // The header gives a total of 3 with 查看更多, and 分量足 must not appear, so not every comment
        // is listed inline.
        assertTrue(s.contains("共3条\n查看更多\n渔友老张\n2026-12-01 12:30\n鱼头很鲜，汤也好喝\n海鲜小王"));
        assertFalse(s.contains("分量足"));
        // Recommended shops show score, address and the distance from the user's coordinates.
        assertTrue(s.contains("千岛湖鱼头馆\n4.0分\n淳安县千岛湖镇新安东路8号\n131.1km\n舟山海鲜排档\n5.0分"));

        // a restaurant without opening hours hides that row
        open("102");
        assertTrue(Host.idleUntil(() -> screen().contains("千岛湖鱼头馆\n4.0分")));
        assertEquals(View.GONE, xq.findViewById(R.id.ll_wycy_xq_yysj).getVisibility());
    }

    @Test
    public void itsButtonsOpenBothMenusAllCommentsTheXdpPageAndARecommendedShop() {
        open("101");
        assertTrue(Host.idleUntil(() -> screen().contains("舟山海鲜排档")));
        // getNextStartedActivity removes the intent it returns, so each click's start is read
        // right after that click and the next check sees only the next start.
        xq.findViewById(R.id.tv_wycy_xq_tjcd).performClick();
        Intent next = shadowOf(xq).getNextStartedActivity();
        assertEquals(CaidanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("shangjia_id"));
        assertEquals("推荐菜", next.getStringExtra("menu_type"));
        xq.findViewById(R.id.tv_wycy_xq_cd).performClick();
        assertEquals("菜单", shadowOf(xq).getNextStartedActivity().getStringExtra("menu_type"));
        xq.findViewById(R.id.tv_scjd_xq_pl_ckgd).performClick();
        next = shadowOf(xq).getNextStartedActivity();
        assertEquals(GdplActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("shangjia_id"));

        // The xdp button passes the same id. The page is then built from that intent to check that
        // it opens.
        xq.findViewById(R.id.tv_wycy_xq_xdp).performClick();
        next = shadowOf(xq).getNextStartedActivity();
        assertEquals("101", next.getStringExtra("shangjia_id"));
        XdpActivity xdp = Robolectric.buildActivity(XdpActivity.class, next).setup().get();
        assertTrue(Host.screenText(xdp.getWindow().getDecorView()).contains("限定牌"));

        // a recommended restaurant opens its own detail
        Touch.tap(xq.getWindow().getDecorView(), "舟山海鲜排档");
        // The tapped recommendation's detail is built from the started intent and replaces xq, so
        // screen() now reads the new screen.
        xq = Robolectric.buildActivity(WycyXqActivity.class, shadowOf(xq).getNextStartedActivity()).setup().get();
        assertTrue(Host.idleUntil(() -> screen().contains("舟山海鲜排档\n5.0分\n营业时间：\n11:00-23:00\n舟山市定海区渔港路3号")));
    }

    @Test
    public void thePhoneDialogDialsAndNavigationGoesThroughTheInstalledMapApps() {
        open("101");
        assertTrue(Host.idleUntil(() -> screen().contains("西湖渔家乐")));
        // The phone row opens a dialog listing the number. Tapping the number starts ACTION_DIAL
        // with a tel: URI, not a direct call.
        xq.findViewById(R.id.ll_scjd_shangjia_phone).performClick();
        assertEquals("0571-88880001\n", dialogText());
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "0571-88880001");
        Intent dial = shadowOf(xq).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880001", dial.getDataString());
        ShadowDialog.getLatestDialog().dismiss();

        View navigate = xq.findViewById(R.id.ll_scjd_shangjia_dw);
        navigate.performClick();
        assertTrue(dialogText().contains("未安装第三方导航应用！"));
        ShadowDialog.getLatestDialog().dismiss();

        // With a single map package the intent goes straight to it with no chooser. Its URI
        // carries the restaurant's coordinates (30.28, 120.16), not the user's (30.27, 120.15).
        install("com.autonavi.minimap");
        navigate.performClick();
        Intent gaode = shadowOf(xq).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        assertTrue(gaode.getDataString(), gaode.getDataString().contains("dlat=30.28&dlon=120.16"));

        install("com.baidu.BaiduMap");
        navigate.performClick();
        // With two map packages installed, a chooser lists both plus a cancel entry.
        Host.idleUntil(() -> dialogText().contains("高德地图"));
        assertEquals("百度地图\n高德地图\n取消\n", dialogText());
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图");
        Intent baidu = shadowOf(xq).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString().contains("destination=latlng:30.28,120.16"));
        // Picking one entry closes the chooser and starts exactly one intent, leaving the queue
        // empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(xq).getNextStartedActivity());
    }

    @Test
    public void withoutTheDetailTheLocationRowOpensNoNavigation() {
        server.stop();
        open("101");
        // With the server down the detail never loads, and the network dialog is shown.
        assertTrue(Host.idleUntil(() -> dialogText().contains("请检查网络")));
        install("com.autonavi.minimap");
        // Even with a map app installed, nothing starts while the detail is not loaded.
        xq.findViewById(R.id.ll_scjd_shangjia_dw).performClick();
        assertNull(shadowOf(xq).getNextStartedActivity());
    }

    /**
     * Registers a package with the shadow package manager so that lookups by name find it. Both
     * the package info and its application info carry the name.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}

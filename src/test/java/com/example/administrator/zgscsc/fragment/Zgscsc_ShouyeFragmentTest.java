/*
 * Tests the home page as MainActivity_Zgscsc shows it on start, against a server signed in as "1".
 * Where a test needs other data, it first changes the server's tables or db, for example through
 * saleSessions, then calls start() and waits with Host.idleUntil for grids to reach their counts.
 * Later edits to the same tables reach the page through a downward pull, which refreshes, or an
 * upward pull at the bottom, which loads the next article page. Taps are checked through the
 * Intent each one starts. tearDown destroys the activity if one was built, then stops the server.
 */
package com.example.administrator.zgscsc.fragment;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc_activity.GuanggaoActivity;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/** The home page, as the app's start shows it: MainActivity_Zgscsc's first page. */
@RunWith(RobolectricTestRunner.class)
public class Zgscsc_ShouyeFragmentTest {
    /**
     * Prefix that lets tests name screens by their short class names.
     */
    private static final String APP = "com.example.administrator.zgscsc.";
    private StandInServer server;
    /**
     * Kept so that tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity_Zgscsc> controller;
    private MainActivity_Zgscsc main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
    }

    @After
    public void tearDown() {
        // Stays null in any test that fails before calling start().
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup();
        main = controller.get();
    }

    private String screen() {
        return Host.screenText(main.getWindow().getDecorView());
    }

    private String sale() {
        return Host.screenText(main.findViewById(R.id.ll_shangcheng_item_mx));
    }

    private GridView grid(int id) {
        return main.findViewById(id);
    }

    /**
     * Both checks are needed: the adapter must report count items and the grid must have laid out
     * count children. For example, loaded(R.id.gv_shangcheng, 10) needs 10 of each.
     */
    private boolean loaded(int gridId, int count) {
        return grid(gridId).getAdapter() != null && grid(gridId).getAdapter().getCount() == count
                && grid(gridId).getChildCount() == count;
    }

    /** The flash sale: one session ending in `seconds`, then one ending three hours later. */
    private void saleSessions(int seconds, String goods, String nextGoods) {
        // End times are wall-clock HH:mm:ss values computed from now. With seconds = 10, the first
        // session ends 10 s from now and the second ends 3 h 10 s from now.
        DateTimeFormatter hms = DateTimeFormatter.ofPattern("HH:mm:ss");
        server.db.add("miaosha_sessions", JsonParser.parseString("[{\"end\":\"" + LocalTime.now().plusSeconds(seconds).format(hms)
                + "\",\"goods\":" + goods + "},{\"end\":\"" + LocalTime.now().plusSeconds(seconds + 3 * 3600).format(hms)
                + "\",\"goods\":" + nextGoods + "}]").getAsJsonArray());
    }

    /**
     * Takes the next started Intent off the queue, or null if nothing was started.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Fails with "<name> opened" if no activity was started.
     */
    private static void assertOpened(String className, Intent intent) {
        assertNotNull(className + " opened", intent);
        assertEquals(APP + className, intent.getComponent().getClassName());
    }

    /**
     * Climbs from the text to the first ancestor with a click listener, so the tap reaches the row
     * or cell and not the label.
     */
    private void clickText(String text) {
        View found = find(main.getWindow().getDecorView(), text);
        assertNotNull(text + " on screen", found);
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /** A finger drag on the refresh layout from y1 to y2. */
    private void pull(float y1, float y2) {
        // y1 < y2 is a downward drag (refresh); y1 > y2 after scrollToBottom is an upward drag
        // (next page).
        Host.drag(main.findViewById(R.id.srl_control), y1, y2);
    }

    /**
     * Putting the scroll view at its bottom makes the next upward drag count as loading more.
     */
    private void scrollToBottom() {
        ScrollView sv = main.findViewById(R.id.sv_shouye_home);
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        Host.idleUntil(() -> true);
    }

    /**
     * The banner's pages live in the RecyclerView that is the first child of rv_banner.
     */
    private RecyclerView bannerPages() {
        return (RecyclerView) ((ViewGroup) main.findViewById(R.id.rv_banner)).getChildAt(0);
    }

    private void tapBanner(int position) {
        // The page must be scrolled into place before its view holder exists to be clicked.
        bannerPages().scrollToPosition(position);
        Host.idleUntil(() -> bannerPages().findViewHolderForAdapterPosition(position) != null);
        bannerPages().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theStartShowsTheHomePageAndALinkedBannerOpensItsPage() {
        start();
        assertTrue(Host.idleUntil(() -> bannerPages().getAdapter().getItemCount() == 3));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_shouye_banner).getVisibility());

        tapBanner(1); // link "无": nothing opens
        assertNull(next());
        // Banner 0 has a link: it opens GuanggaoActivity, whose WebView loads that link.
        tapBanner(0);
        Intent intent = next();
        assertOpened("sc_activity.GuanggaoActivity", intent);
        assertEquals(server.url() + "ad/1.html", intent.getStringExtra("link"));
        GuanggaoActivity page = Robolectric.buildActivity(GuanggaoActivity.class, intent).setup().get();
        assertEquals(server.url() + "ad/1.html", shadowOf((WebView) page.findViewById(R.id.wv_home_opened)).getLastLoadedUrl());
    }

    @Test
    public void aRefreshShowsTheServersNewBannersAndTheirLinks() {
        start();
        assertTrue(Host.idleUntil(() -> bannerPages().getAdapter().getItemCount() == 3));
        // The table is live, so edits reach the next request: the first banner goes and the new
        // first gets the ad/2.html link.
        JsonArray banners = server.table("home_banners");
        banners.remove(0);
        banners.get(0).getAsJsonObject().addProperty("link", server.url() + "ad/2.html");

        pull(100, 500);
        assertTrue(Host.idleUntil(() -> bannerPages().getAdapter().getItemCount() == 2));
        tapBanner(0);
        assertEquals(server.url() + "ad/2.html", next().getStringExtra("link"));

        banners.remove(0);
        banners.remove(0);
        // With both remaining banners removed, the refresh brings 0 pages and the banner card is
        // hidden.
        pull(100, 500);
        assertTrue(Host.idleUntil(() -> bannerPages().getAdapter().getItemCount() == 0));
        assertEquals(View.GONE, main.findViewById(R.id.cv_shouye_banner).getVisibility());
    }

    @Test
    public void bothCategoryGridsShowTheServersCategoriesAndANameOpensItsScreen() {
        start();
        // The two grids hold 10 and 8 categories.
        assertTrue(Host.idleUntil(() -> loaded(R.id.gv_shangcheng, 10) && loaded(R.id.mgv_fjsc_shouye_fenlei, 8)));
        assertTrue(screen().contains("水产种苗\n成品交易\n水产设备\n水产基地\n水产运输"));
        assertTrue(screen().contains("我要吃鱼\n点杀配送\n技术探讨\n附近买卖"));

        clickText("水产基地");
        Intent intent = next();
        assertOpened("ercigaiban.activity.shuichanjidi.ShuichanjidiActivity", intent);
        assertEquals("4", intent.getStringExtra("id"));
    }

    @Test
    public void eachCategoryNameRoutesAsTheHomePageSays() {
        start();
        assertTrue(Host.idleUntil(() -> loaded(R.id.gv_shangcheng, 10) && loaded(R.id.mgv_fjsc_shouye_fenlei, 8)));
        // A null id means the Intent must carry no id extra. For 水产运输, getStringExtra("id") must
        // return null, and no second extra is checked.
        String[][] routes = {
                // name, screen, id, and the other extra's key and value
                {"水产种苗", "ercigaiban.fenlei.Erci_FenleiActivity", "1", "hint", "水产种苗"},
                {"整车批发", "ercigaiban.fenlei.Erci_FenleiActivity", "9", "hint", "整车批发"},
                {"水产基地", "ercigaiban.activity.shuichanjidi.ShuichanjidiActivity", "4", null, null},
                {"水产运输", "ercigaiban.activity.shuihuoyunshu.ShuihuoyunshuActivity", null, null, null},
                {"赶海捕捞", "ercigaiban.Erci_SplbActivity", "6", null, null},
                {"运输保险", "ercigaiban.Erci_SplbActivity", "10", null, null},
                {"技术探讨", "ercigaiban.activity.jishutantao.JsttActivity", null, null, null},
                {"异地代办", "ercigaiban.activity.yididaiban.YddbActivity", null, null, null},
                {"点杀配送", "fjsc_activity.Fjsc_ShouyeActivity", "22", null, null},
                {"渔具专卖", "fjsc_activity.Fjsc_FenleiActivity", "28", "type", "渔具专卖"},
                {"我要吃鱼", "ercigaiban.activity.woyaochiyu.WycyLbActivity", "21", "activity", "我要吃鱼"},
                {"海鲜餐厅", "fjsc_activity.Fjsc_FenleiActivity", "25", "type", "海鲜餐厅"},
                {"附近买卖", "ercigaiban.activity.FjmmActivity", null, null, null},
                {"垂钓场", "ercigaiban.activity.chuidiaochang.ChuidiaochangActivity", null, null, null},
        };
        for (String[] r : routes) {
            clickText(r[0]);
            Intent intent = next();
            assertOpened(r[1], intent);
            // The category name is the failure message, so a failure shows which route broke.
            assertEquals(r[0], r[2], intent.getStringExtra("id"));
            if (r[3] != null) {
                assertEquals(r[0], r[4], intent.getStringExtra(r[3]));
            }
        }
    }

    @Test
    public void aNearbyCategoryWithAnotherNameOpensNothing() {
        // The first nearby category is renamed before start; routing goes by name, so a name with
        // no route opens nothing.
        server.table("nearby_types").get(0).getAsJsonObject().addProperty("name", "海钓装备");
        start();
        assertTrue(Host.idleUntil(() -> loaded(R.id.mgv_fjsc_shouye_fenlei, 8)));
        clickText("海钓装备");
        assertNull(next());
    }

    @Test
    public void theFlashSaleShowsThreeGoodsAndAGoodOpensItsDetail() {
        // The current session lists four goods and ends in 3 hours, but the sale grid shows only
        // three.
        saleSessions(3 * 3600, "[\"101\",\"102\",\"103\",\"104\"]", "[\"105\"]");
        start();
        assertTrue(Host.idleUntil(() -> loaded(R.id.gv_shangcheng_mx, 3)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_shangcheng_item_mx).getVisibility());
        assertTrue(sale().contains("鲜活基围虾\n39.90\n已抢58件"));
        assertTrue(sale().contains("大闸蟹礼盒"));
        assertFalse(sale().contains("南美白对虾苗"));

        clickText("舟山带鱼");
        Intent[] opened = new Intent[1];
        // The detail starts only after a request, so the lambda stores the Intent in the array
        // while it waits.
        assertTrue(Host.idleUntil(() -> (opened[0] = next()) != null));
        assertOpened("sc_activity.SpxqActivity", opened[0]);
        assertEquals("102", opened[0].getStringExtra("goods_id"));
        assertEquals("main", opened[0].getStringExtra("activty"));
        SpxqActivity detail = Robolectric.buildActivity(SpxqActivity.class, opened[0]).setup().get();
        assertEquals("商品详情\n舟山带鱼\n￥25.80\n￥36.00\n已售31件  库存150\n舟山海域捕捞，冰鲜直达\n", Host.screenText(detail.getWindow().getDecorView()));
    }

    @Test
    public void aGoodGoneFromTheServerShowsItsMessageInsteadOfTheDetail() {
        saleSessions(3 * 3600, "[\"101\",\"102\"]", "[\"105\"]");
        start();
        assertTrue(Host.idleUntil(() -> loaded(R.id.gv_shangcheng_mx, 2)));
        // The good is removed after the sale shows it, so the tap gets the server's 商品不存在 dialog
        // and nothing opens.
        server.table("goods").remove(server.byId("goods", "102"));
        clickText("舟山带鱼");
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("商品不存在")));
        assertNull(next());
    }

    @Test
    public void aSaleThatHasEndedWithNoNextSessionIsHiddenOnRefresh() {
        start();
        assertTrue(Host.idleUntil(() -> grid(R.id.gv_shangcheng_mx).getChildCount() > 0));
        // An empty session list means no current or next session, and the refresh hides the sale
        // block.
        server.db.add("miaosha_sessions", new JsonArray());
        pull(100, 500);
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.ll_shangcheng_item_mx).getVisibility() == View.GONE));
    }

    @Test
    public void theCountdownShowsTheTimeLeftZeroPaddedAndTheSaleIsAskedAgainWhenItEnds() {
        // 3600 + 2*60 + 5 = 3725 s, which is 1:02:05. After the 1 s idle, hours read "01", minutes
        // 00 to 02 and seconds two digits.
        saleSessions(3600 + 2 * 60 + 5, "[\"101\",\"102\"]", "[\"105\",\"106\"]");
        start();
        assertTrue(Host.idleUntil(() -> loaded(R.id.gv_shangcheng_mx, 2)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 1:02:05 left when asked, less the seconds this run took: 01:0x:xx
        assertEquals("01", ((TextView) main.findViewById(R.id.tv_shangcheng_mx_time_s)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.tv_shangcheng_mx_time_f)).getText().toString().matches("0[0-2]"));
        assertTrue(((TextView) main.findViewById(R.id.tv_shangcheng_mx_time_m)).getText().toString().matches("[0-5]\\d"));

        // New sessions: the first ends in 10 s with goods 103 and 104, the next lists 105 and 106.
        saleSessions(10, "[\"103\",\"104\"]", "[\"105\",\"106\"]");
        pull(100, 500);
        assertTrue(Host.idleUntil(() -> sale().contains("大闸蟹礼盒")));
        // the session ends after ten seconds: the sale is asked again and shows the next session's goods
        assertTrue(Host.idleUntil(() -> sale().contains("增氧机")) || Host.idleUntil(() -> sale().contains("增氧机")));
        assertTrue(sale().contains("锦鲤"));
        assertFalse(sale().contains("大闸蟹礼盒"));
    }

    @Test
    public void liveVideosShowAndAVideoOpensItsPage() {
        start();
        // Three live videos, each shown with play, comment and share counts.
        assertTrue(Host.idleUntil(() -> loaded(R.id.mgv_tu, 3)));
        assertTrue(screen().contains("舟山渔港开海直播\n播放\n5630\n评论\n210\n分享\n88"));
        clickText("舟山渔港开海直播");
        Intent intent = next();
        assertOpened("zb_activity.ZhiboActivity", intent);
        assertEquals("2", intent.getStringExtra("id"));
    }

    @Test
    public void articlesArePagedRefreshedAndOpenTheirPageForTheUser() {
        start();
        assertTrue(Host.idleUntil(() -> loaded(R.id.mgv_shouye_zixun, 5)));
        // The first page shows 5 articles while the count label gives the total, 7.
        assertEquals("7", ((TextView) main.findViewById(R.id.tv_shouye_two_count)).getText().toString());
        assertTrue(screen().contains("虾苗投放密度怎么定\n2026-12-07 07:55\n15\n浏览\n260\n评论\n4"));
        View likedRow = grid(R.id.mgv_shouye_zixun).getChildAt(0), unlikedRow = grid(R.id.mgv_shouye_zixun).getChildAt(1);
        // Liked and unliked icons are told apart by the drawable resource each was created from.
        assertEquals(R.drawable.public_btn_like_current_3x, shadowOf(((ImageView) likedRow.findViewById(R.id.iv_shouye_zixun_dz)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.public_btn_like_moren_3x, shadowOf(((ImageView) unlikedRow.findViewById(R.id.iv_shouye_zixun_dz)).getDrawable()).getCreatedFromResId());

        scrollToBottom();
        // Pages hold 5 articles: page 2 adds the remaining 2, giving 7.
        pull(400, 50);
        assertTrue(Host.idleUntil(() -> loaded(R.id.mgv_shouye_zixun, 7)));
        assertTrue(screen().contains("冬季对虾养殖水温管理要点"));
        scrollToBottom();
        pull(400, 50); // page 3 is empty: the list stays, and the next pull asks for page 3 again
        long settle = System.currentTimeMillis() + 1000;
        Host.idleUntil(() -> System.currentTimeMillis() > settle);
        // After the empty page 3, the list must still hold 7.
        assertTrue(loaded(R.id.mgv_shouye_zixun, 7));
        for (int i = 0; i < 4; i++) {
            JsonObject old = server.table("zixun").get(0).getAsJsonObject().deepCopy();
            old.addProperty("time", "2026-11-0" + (i + 1) + " 08:00");
            old.addProperty("title", "旧资讯" + i);
            server.table("zixun").add(old);
        }
        // With 4 older articles added, 11 exist, so the repeated page 3 brings 1 and the list
        // reaches 8.
        scrollToBottom();
        pull(400, 50);
        assertTrue(Host.idleUntil(() -> loaded(R.id.mgv_shouye_zixun, 8)));
        assertTrue(screen().contains("旧资讯0"));

        // Removing one article leaves 10; the refresh goes back to page 1's 5 and the label reads
        // "10".
        server.table("zixun").remove(0);
        main.findViewById(R.id.sv_shouye_home).scrollTo(0, 0);
        pull(100, 500);
        assertTrue(Host.idleUntil(() -> loaded(R.id.mgv_shouye_zixun, 5)
                && "10".contentEquals(((TextView) main.findViewById(R.id.tv_shouye_two_count)).getText())));

        clickText("增氧机选购指南");
        Intent intent = next();
        assertOpened("sc_activity.GuanggaoActivity", intent);
        // The article link is built from the server URL, the article id 3 and the signed-in user
        // id 1.
        assertEquals(server.url() + "zixun/detail/id/3/user_id/1", intent.getStringExtra("link"));
    }

    @Test
    public void moreThan99ArticlesCountAs99Plus() {
        JsonArray zixun = server.table("zixun");
        // 7 articles plus 93 copies make 100, shown as "99+"; removing one leaves 99, shown as the
        // plain number "99".
        for (int i = 0; i < 93; i++) {
            JsonObject copy = zixun.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("title", "资讯" + i);
            zixun.add(copy);
        }
        start();
        assertTrue(Host.idleUntil(() -> "99+".contentEquals(((TextView) main.findViewById(R.id.tv_shouye_two_count)).getText())));
        zixun.remove(0);
        pull(100, 500);
        assertTrue(Host.idleUntil(() -> "99".contentEquals(((TextView) main.findViewById(R.id.tv_shouye_two_count)).getText())));
    }

    @Test
    public void searchAndTheThreeMoreLinksOpenTheirScreens() {
        start();
        main.findViewById(R.id.iv_shouye_query).performClick();
        assertOpened("ercigaiban.activity.Shouye_QueryActivity", next());
        main.findViewById(R.id.tv_shouyq_qgsc_ckgd).performClick();
        assertOpened("activity.ShouyeActivity", next());
        main.findViewById(R.id.tv_shouyq_fjsc_ckgd).performClick();
        Intent nearby = next();
        assertOpened("fjsc_activity.Fjsc_ShouyeActivity", nearby);
        // Unlike the 点杀配送 category, which passes id "22", the nearby "more" link opens the same
        // screen with no id.
        assertNull(nearby.getStringExtra("id"));
        main.findViewById(R.id.tv_shouyq_zb_ckgd).performClick();
        assertOpened("activity.ZhiboActivityShouye", next());
    }
}

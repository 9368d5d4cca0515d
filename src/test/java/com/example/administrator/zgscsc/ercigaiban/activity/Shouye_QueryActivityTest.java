/*
 * Tests the search page with its history tags, the results screen with five sections, and the
 * paged shop search. Each test has a fresh server, user "1" and a fixed location. text reads the
 * whole window or one view. openHistory waits for the tags. opens taps a row or a view, waits for
 * a started screen, checks its class and hands back the intent. Other tests cover refused replies,
 * a handler that throws, and a good deleted between the list and the tap.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.click;
import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.dialog;
import static com.example.administrator.zgscsc.server.Host.find;
import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.open;
import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.FenleiKit;
import com.example.administrator.zgscsc.ercigaiban.activity.chuidiaochang.ChuidiaochangActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.jishutantao.JsttActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.jishutantao.JsttXqActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi.ScjdGdlbActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi.ScjdXqActivity;
import com.example.administrator.zgscsc.fjsc_activity.Fjsc_DpxqActivity;
import com.example.administrator.zgscsc.sc_activity.DpzyActivity;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The search page, the aggregated results and the shop search. */
@RunWith(RobolectricTestRunner.class)
public class Shouye_QueryActivityTest {
    private StandInServer server;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        // The coordinates are static and shared between tests, so setting them here keeps
        // location-based results the same whichever test ran before.
        ParamsConfig.slatitude = "30.27";
        ParamsConfig.slongitude = "120.16";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        // An id of 0 means the whole window, and any other id limits the text to that view.
        return Host.screenText(id == 0 ? screen.getWindow().getDecorView() : screen.findViewById(id));
    }

    private void openHistory() {
        screen = Robolectric.buildActivity(Shouye_QueryActivity.class).setup().get();
        // The two tags are user 1's history entries, and the expected text pins their order.
        assertTrue(Host.idleUntil(() -> text(R.id.flowlayout_history).equals("渔具\n鲈鱼\n"))); // newest first
    }

    /** Taps the row holding the text (or the view `id`), checks the screen it opens and returns its intent. */
    private Intent opens(String text, int id, Class<?> next) {
        // A null text means tap the view id directly; otherwise id names the row around the text,
        // found by climbing from it.
        click(text == null ? screen.findViewById(id) : row(screen.getWindow().getDecorView(), text, id));
        // A start can follow a reply, so the wait peeks without removing, and
        // getNextStartedActivity then takes the intent so the next call sees a fresh queue.
        Host.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aHistoryTagOrTheBoxOpensTheResults() {
        openHistory();
        find(screen.findViewById(R.id.flowlayout_history), "鲈鱼").performClick();
        // A tag opens the results with its keyword and closes the search page.
        assertEquals("鲈鱼", shadowOf(screen).getNextStartedActivity().getStringExtra("keyword"));
        assertTrue(screen.isFinishing());

        openHistory();
        ((TextView) screen.findViewById(R.id.et_shouye_query)).setText("草鱼");
        // Typed text is passed on the same way when the search button is tapped.
        assertEquals("草鱼", opens(null, R.id.tv_shouye_query, Shouye_QueryDataActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void anEmptyBoxDoesNothingAndClearingTheHistoryAsksFirst() {
        openHistory();
        click(screen.findViewById(R.id.tv_shouye_query));
        // An empty box starts nothing, and the page stays open.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        click(screen.findViewById(R.id.iv_query_delete));
        // Deleting asks first, and until "是" is tapped the server still holds all three
        // search_logs rows.
        assertTrue(dialog().contains("确定删除全部历史记录"));
        assertEquals(3, server.table("search_logs").size());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        // The tags clear and the delete icon hides once the server has answered.
        assertTrue(Host.idleUntil(() -> text(R.id.flowlayout_history).isEmpty()
                && screen.findViewById(R.id.iv_query_delete).getVisibility() == View.GONE));
        assertEquals(1, server.table("search_logs").size()); // another user's history stays
    }

    @Test
    public void theFiveSectionsShowTheirFindsAndEachRowAndMoreRowOpensItsScreen() {
        screen = open(Shouye_QueryDataActivity.class, "keyword", "草鱼");
        assertTrue(Host.idleUntil(() -> text(0).contains("草鱼不开口吃食怎么办？")));
        for (String found : new String[]{"江南水产\n4.1\n生态草鱼", "4.5分", "发布日期：2026-12-03 08:00", "已关注", "0评论"}) {
            assertTrue(found, text(0).contains(found));
        }
        // A search stores the keyword for user 1, and the table's text form holds that row as
        // JSON.
        assertTrue(server.table("search_logs").toString().contains("{\"user_id\":\"1\",\"keyword\":\"草鱼\"}"));

        // Each opens call checks one section's row: a shop, a good, a base, a nearby listing, a
        // fishing post and a tech post each start their own screen with their own id extra.
        assertEquals("301", opens("鲜鱼坊", R.id.ll_shouye_dianpu_item, DpzyActivity.class).getStringExtra("id"));
        Intent good = opens("鲜活草鱼", R.id.ll_shouye_dianpu_shangpin_item, SpxqActivity.class);
        assertEquals("501", good.getStringExtra("goods_id"));
        SpxqActivity detail = Robolectric.buildActivity(SpxqActivity.class, good).setup().get();
        // The product screen built from that intent ends with the good's texts in this order.
        assertTrue(Host.screenText(detail.getWindow().getDecorView()).endsWith("鲜活草鱼\n￥12.80\n￥16.00\n已售230件  库存100\n塘养草鱼，现捞现发\n"));
        assertEquals("701", opens("千岛湖草鱼养殖基地", R.id.ll_scjd_wnyx_item, ScjdXqActivity.class).getStringExtra("id"));
        Intent nearby = opens("草鱼苗", R.id.ll_fjmm_item, FjmmXqActivity.class);
        // Nearby listings and fishing posts share FjmmXqActivity and differ only in type: "2" for
        // a listing and "1" for a fishing post.
        assertEquals("2|60", nearby.getStringExtra("type") + "|" + nearby.getStringExtra("sell_id"));
        Intent angling = opens("水库草鱼钓获", R.id.ll_cdc_item, FjmmXqActivity.class);
        assertEquals("1|49", angling.getStringExtra("type") + "|" + angling.getStringExtra("sell_id"));
        assertEquals("30", opens("草鱼不开口吃食怎么办？", R.id.ll_jstt_gz_tj_item, JsttXqActivity.class).getStringExtra("id"));

        // The more rows pass the keyword on, except the base section's, which passes an id.
        assertEquals("草鱼", opens(null, R.id.ll_shouye_query_data_goodList_gengduo, ShouyeQueryDataDianpuActivity.class).getStringExtra("keyword"));
        assertEquals("2239", opens(null, R.id.ll_shouye_query_data_aquacultureList_gengduo, ScjdGdlbActivity.class).getStringExtra("id"));
        assertEquals("草鱼", opens(null, R.id.ll_shouye_query_data_nearbyList_gengduo, FjmmActivity.class).getStringExtra("keyword"));
        assertEquals("草鱼", opens(null, R.id.ll_shouye_query_data_anglingList_gengduo, ChuidiaochangActivity.class).getStringExtra("keyword"));
        assertEquals("草鱼", opens(null, R.id.ll_shouye_query_data_probeList_gengduo, JsttActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void emptySectionsHideAndANearbyShopOpensItsDetailWhileItsGoodsDoNothing() {
        screen = open(Shouye_QueryDataActivity.class, "keyword", "渔具");
        assertTrue(Host.idleUntil(() -> text(0).contains("老钓手渔具店")));
        // Sections with no finds are hidden along with their titles and more rows.
        for (String hidden : new String[]{"水产基地", "附近买卖", "查看更多垂钓场", "技术探讨"}) {
            assertFalse(hidden, text(0).contains(hidden));
        }
        // This shop opens Fjsc_DpxqActivity with shangjia_id, while 鲜鱼坊 above opened DpzyActivity
        // with id.
        assertEquals("281", opens("老钓手渔具店", R.id.ll_shouye_dianpu_item, Fjsc_DpxqActivity.class).getStringExtra("shangjia_id"));
        click(row(screen.getWindow().getDecorView(), "碳素鱼竿", R.id.ll_shouye_dianpu_shangpin_item));
        // Tapping one of this shop's goods starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theShopSearchComesPagedAndAShopOrAGoodOpensItsScreen() {
        screen = open(ShouyeQueryDataDianpuActivity.class, "keyword", "渔具");
        RecyclerView list = screen.findViewById(R.id.rv_shouye_query_data_dianpu);
        // The first page begins with 老钓手渔具店 and its first good, and the box shows the keyword that
        // was passed in.
        assertTrue(Host.idleUntil(() -> text(R.id.rv_shouye_query_data_dianpu).startsWith("老钓手渔具店\n4.8\n碳素鱼竿\n￥168\n")));
        assertEquals("渔具", ((TextView) screen.findViewById(R.id.et_shouye_query_data_dianpu)).getText().toString());
        FenleiKit.pullUp(screen.findViewById(R.id.srl_control), list);
        // The second page adds two shops, making four.
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 4)); // 海岛赶海人, 竿王渔具
        FenleiKit.pullUp(screen.findViewById(R.id.srl_control), list); // a page past the last adds nothing
        // No reply can be waited for here, so the test idles for 1.5 s of wall-clock time and then
        // checks the count is still four.
        long until = System.currentTimeMillis() + 1500;
        Host.idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals(4, list.getAdapter().getItemCount());
        // RecyclerView holds views only for rows on screen, and row lookups search views, so the
        // list scrolls back before the first shop is found.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("281", opens("老钓手渔具店", R.id.ll_shouye_dianpu_item, Fjsc_DpxqActivity.class).getStringExtra("shangjia_id"));

        // Position 2 brings the third shop into view, and its good opens SpxqActivity with the
        // good's text in the "data" extra.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(opens("赶海渔具套装", R.id.ll_shouye_dianpu_shangpin_item, SpxqActivity.class).getStringExtra("data").contains("赶海渔具套装"));
    }

    @Test
    public void aGoodNoLongerSoldShowsTheServersMessage() {
        screen = open(ShouyeQueryDataDianpuActivity.class, "keyword", "草鱼");
        assertTrue(Host.idleUntil(() -> text(0).contains("鲜活草鱼")));
        // The good is deleted on the server after the list shows it, so the tap must end in a
        // dialog with the server's message.
        server.table("goods").remove(server.byId("goods", "501"));
        click(row(screen.getWindow().getDecorView(), "鲜活草鱼", R.id.ll_shouye_dianpu_shangpin_item));
        assertTrue(Host.idleUntil(() -> dialog().contains("商品不存在")));
    }

    @Test
    public void aRefusedHistoryWithNoListLeavesTheTagsAsTheyAre() {
        server.on(Api.sSearchlog, req -> StandInServer.fail("服务器忙"));
        screen = Robolectric.buildActivity(Shouye_QueryActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // With the history refused, the tag area stays empty, as it was at start.
        assertEquals("", text(R.id.flowlayout_history));
    }

    @Test
    public void theShopSearchIconSearchesTheEditedKeyword() {
        screen = open(ShouyeQueryDataDianpuActivity.class, "keyword", "渔具");
        assertTrue(Host.idleUntil(() -> text(R.id.rv_shouye_query_data_dianpu).startsWith("老钓手渔具店")));
        ((TextView) screen.findViewById(R.id.et_shouye_query_data_dianpu)).setText("草鱼");
        // The icon searches with the edited text, and its results replace the old ones.
        click(screen.findViewById(R.id.iv_shouye_query_data_dianpu_query));
        assertTrue(Host.idleUntil(() -> text(R.id.rv_shouye_query_data_dianpu).contains("鲜活草鱼")
                && !text(R.id.rv_shouye_query_data_dianpu).contains("老钓手渔具店")));
    }

    @Test
    public void aRefusedFirstShopPageIsFilledByThePullUpAfterIt() {
        // The saved endpoint lets the test refuse once and then restore the working handler.
        StandInServer.Endpoint shops = server.endpoint(Api.sShopsearch);
        server.on(Api.sShopsearch, req -> StandInServer.fail("服务器忙"));
        screen = open(ShouyeQueryDataDianpuActivity.class, "keyword", "渔具");
        assertTrue(Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        server.on(Api.sShopsearch, shops);
        // The drag follows the refusal with nothing scrolled, and the list must fill up to 竿王渔具, a
        // shop that came on the second page earlier.
        Host.drag(screen.findViewById(R.id.srl_control), 400, 100);
        assertTrue(Host.idleUntil(() -> text(R.id.rv_shouye_query_data_dianpu).contains("竿王渔具")));
    }

    @Test
    public void aFailedShopPageIsAskedForAgainByTheNextPullUp() {
        screen = open(ShouyeQueryDataDianpuActivity.class, "keyword", "渔具");
        RecyclerView list = screen.findViewById(R.id.rv_shouye_query_data_dianpu);
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        StandInServer.Endpoint shops = server.endpoint(Api.sShopsearch);
        // The handler throws, and the test expects the exception's message in a dialog.
        server.on(Api.sShopsearch, req -> {
            throw new IllegalStateException("服务器异常");
        });
        FenleiKit.pullUp(screen.findViewById(R.id.srl_control), list);
        assertTrue(Host.idleUntil(() -> dialog().contains("服务器异常")));
        server.on(Api.sShopsearch, shops);
        // The next pull-up after the failed page must ask for that page again, so the count
        // reaches four.
        FenleiKit.pullUp(screen.findViewById(R.id.srl_control), list);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 4));
    }
}

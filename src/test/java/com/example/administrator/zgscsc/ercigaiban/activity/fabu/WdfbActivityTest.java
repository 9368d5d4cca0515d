/*
 * Checks the my-posts screen for purchase and supply posts against the server. open signs in
 * through start, taps the main screen's my-posts button, and builds WdfbActivity from the started
 * intent. screen and rows then read the single RecyclerView both tabs use, and rows gives -1 while
 * no adapter is set. The tests cover the two tabs, deleting with a long press, a pull-up after a
 * failed first load, a signed-out user, and a refused list for the second tab.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WdfbActivityTest {
    private StandInServer server;
    private WdfbActivity mine;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String userId) {
        MainActivity_Zgscsc main = start(userId);
        main.findViewById(R.id.bt_main_wdfb).performClick();
        mine = Robolectric.buildActivity(WdfbActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String screen() {
        return Host.screenText(mine.findViewById(R.id.rv_wdfb));
    }

    private int rows() {
        RecyclerView rv = mine.findViewById(R.id.rv_wdfb);
        // Returning -1 keeps "never given a list" apart from an empty list of 0 rows.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private void longPress(String title) {
        // The long press goes to the row container whose text includes the title.
        holder(mine.findViewById(R.id.rv_wdfb), title, R.id.ll_wdfb).performLongClick();
        assertTrue(dialogShows("是否删除当前信息?"));
    }

    @Test
    public void myPurchaseAndSupplyPostsInTwoTabsAndALongPressDeletesOne() {
        open("1");
        assertTrue(Host.idleUntil(() -> rows() == 2 && screen().contains("收购带鱼")));
        // The purchase card's fields appear in this order in the screen text, each label followed
        // by its value.
        assertTrue(screen().contains("收购黄鱼\n采购物品分类\n水产种苗\n收货地\n舟山市普陀区\n期望货源地\n上海\n数量\n300斤\n每月"));
        assertFalse(screen().contains("求购鲈鱼"));
        pullUp(mine.findViewById(R.id.srl_control));
        // The condition never holds, so the looper runs for the whole wait, and any reply to the
        // pull-up has landed before rows is read.
        Host.idleUntil(() -> false);
        // Still 2 rows: the pull-up added none.
        assertEquals(2, rows());

        tap(mine.findViewById(R.id.gv_wdfb), "发布供应");
        assertTrue(Host.idleUntil(() -> screen().contains("出售大黄鱼")));
        assertTrue(screen().contains("鲜活扇贝\n货品分类\n水产设备\n供货地址\n青岛\n供货时间\n2026-12-18"));
        assertFalse(screen().contains("鲈鱼现货"));

        longPress("鲜活扇贝");
        // Tapping "是" in the prompt confirms the delete.
        tap(mine.getWindow().getDecorView(), "是");
        assertTrue(dialogShows("删除成功"));
        assertTrue(Host.idleUntil(() -> rows() == 1 && !screen().contains("鲜活扇贝")));
        // Supply post 7, the deleted "鲜活扇贝", is gone from the server's table.
        assertNull(server.byId("supply_posts", "7"));
    }

    @Test
    public void aPullUpAfterAFailedFirstPageShowsThePageThatArrives() throws Exception {
        MainActivity_Zgscsc main = start("1");
        // The main screen is built before the stop, so only the my-posts list meets the stopped
        // server.
        server.stop();
        main.findViewById(R.id.bt_main_wdfb).performClick();
        mine = Robolectric.buildActivity(WdfbActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(dialogShows("请检查网络"));
        server = Host.startServer();
        // The restarted server has its own rows, and supply posts 2 and 3 are given user 1 before
        // the pull-up.
        server.byId("supply_posts", "2").addProperty("user_id", "1");
        server.byId("supply_posts", "3").addProperty("user_id", "1");
        pullUp(mine.findViewById(R.id.srl_control));
        // The pull-up after the failed load shows one row, the purchase post "收购带鱼".
        assertTrue(Host.idleUntil(() -> rows() == 1 && screen().contains("收购带鱼")));
    }

    @Test
    public void aSignedOutUserIsRefusedTheList() {
        open("");
        Host.idleUntil(() -> false);
        // A signed-out user (empty id) never gets a list, so no adapter is set.
        assertEquals(-1, rows());
    }

    @Test
    public void aRefusedListForTheOtherTabLeavesNoneOfTheFirstTabsPosts() {
        open("1");
        assertTrue(Host.idleUntil(() -> rows() == 2));
        // From here on, the supply list endpoint answers with a refusal.
        server.on(Api.sPublishSupplyList, req -> StandInServer.fail("服务器忙"));
        tap(mine.findViewById(R.id.gv_wdfb), "发布供应");
        Host.idleUntil(() -> false);
        // Once the supply tab's list is refused, the purchase rows must not stay on screen.
        assertFalse(screen().contains("收购带鱼"));
    }
}

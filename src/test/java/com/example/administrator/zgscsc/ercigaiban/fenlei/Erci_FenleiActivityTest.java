/*
 * Checks the category screen Erci_FenleiActivity and the goods list Erci_SplbActivity against a
 * server started fresh for each test, signed in as user "1". Screens open through FenleiKit.open
 * with their extras. Each screen a tap leads to is built from the Intent the previous screen
 * started, so the test checks that Intent's extras first and then the new screen's text. Waits go
 * through Host.idleUntil, paging uses Host.drag, and error replies are read from the latest
 * dialog.
 */
package com.example.administrator.zgscsc.ercigaiban.fenlei;

import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.click;
import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.dialog;
import static com.example.administrator.zgscsc.server.Host.find;
import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.activity.QueryActivity;
import com.example.administrator.zgscsc.ercigaiban.Erci_SplbActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.Shouye_QueryDataActivity;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The category browser and the goods list it opens. */
@RunWith(RobolectricTestRunner.class)
public class Erci_FenleiActivityTest {
    /**
     * Created in setUp and stopped in tearDown, so each test sees the server's data in its
     * starting state.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unwraps the GridView from its pull-to-refresh holder and fails the test unless at least one
     * good is laid out.
     */
    private static GridView goods(Erci_SplbActivity list) {
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        assertTrue(Host.idleUntil(() -> grid.getChildCount() > 0));
        return grid;
    }

    @Test
    public void leftRowsReloadTheGroupsAndAnItemOpensItsGoodsList() {
        Erci_FenleiActivity screen = open(Erci_FenleiActivity.class, "id", "1", "hint", "淡水水产");
        View root = screen.getWindow().getDecorView();
        assertTrue(Host.idleUntil(() -> Host.screenText(root).contains("鳜鱼")));
        // The hint, the groups and their items render as one run of lines, checked from the top in
        // order.
        assertTrue(Host.screenText(root).startsWith("淡水水产\n鱼类\n虾蟹\n鲤科\n草鱼\n鲢鱼\n鲈形目\n鳜鱼\n"));

        find(root, "虾蟹").performClick();
        assertTrue(Host.idleUntil(() -> Host.screenText(root).contains("虾类\n小龙虾\n青虾")));
        // A tap on a left row replaces the right side, so the previous group's items must be gone.
        assertFalse(Host.screenText(root).contains("草鱼"));

        ((View) find(root, "小龙虾").getParent()).performClick();
        // The tap went to the item text's parent, the clickable item, and this call takes the
        // Intent it started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Erci_SplbActivity.class.getName(), next.getComponent().getClassName());
        // The four extras are joined with "|": id "120", an empty er_id (hence the double bar),
        // miaoshu set to the item's name, and san_id "1211".
        assertEquals("120||小龙虾|1211", next.getStringExtra("id") + "|" + next.getStringExtra("er_id") + "|"
                + next.getStringExtra("miaoshu") + "|" + next.getStringExtra("san_id"));
        // Built from the started Intent, the list sees exactly the extras checked above.
        Erci_SplbActivity list = Robolectric.buildActivity(Erci_SplbActivity.class, next).setup().get();
        assertEquals("麻辣小龙虾\n￥68.00\n￥88.00\n已售560件\n", Host.screenText(goods(list)));

        click(screen.findViewById(R.id.iv_fenlei_query));
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QueryActivity.class.getName(), next.getComponent().getClassName());
        QueryActivity query = Robolectric.buildActivity(QueryActivity.class, next).setup().get();
        ((TextView) query.findViewById(R.id.et_shouye_query)).setText("草鱼");
        click(query.findViewById(R.id.tv_shouye_query));
        // The query button starts Shouye_QueryDataActivity, which, built from that Intent, must
        // list a matching good.
        Shouye_QueryDataActivity found = Robolectric.buildActivity(Shouye_QueryDataActivity.class, shadowOf(query).getNextStartedActivity()).setup().get();
        assertTrue(Host.idleUntil(() -> Host.screenText(found.getWindow().getDecorView()).contains("鲜活草鱼")));
    }

    @Test
    public void aPullUpAddsTheNextPageAnEmptyPageKeepsTheListAndAPullDownStartsAgain() {
        Erci_SplbActivity list = open(Erci_SplbActivity.class, "id", "6"); // as the home page's 赶海捕捞 opens it
        GridView grid = goods(list);
        // The first page holds 10 goods.
        assertEquals(10, grid.getCount());
        for (int pulls = 0; pulls < 2; pulls++) {
            // Selecting the last item puts the grid at its bottom, so the upward drag counts as a
            // pull-up.
            grid.setSelection(grid.getCount() - 1);
            Host.idleUntil(() -> true);
            // A finger moving from y 400 to y 100 goes upward, which asks for the next page.
            Host.drag(list.findViewById(R.id.pull_refresh_grid), 400, 100);
            // The request is over once the latest dialog is no longer showing.
            assertTrue(Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
            // The first pull adds 3 goods (10 to 13). The second pull gets an empty page, and the
            // count must stay 13.
            assertEquals(13, grid.getCount());
        }
        grid.setSelection(0);
        Host.idleUntil(() -> true);
        // At the top, a downward drag from 100 to 400 refreshes, and the list drops back to the
        // first page's 10.
        Host.drag(list.findViewById(R.id.pull_refresh_grid), 100, 400);
        assertTrue(Host.idleUntil(() -> grid.getCount() == 10));
    }

    @Test
    public void theGoodsSortBySalesAndAGoodOpensItsDetail() {
        Erci_SplbActivity list = open(Erci_SplbActivity.class, "id", "110");
        GridView grid = goods(list);
        assertTrue(Host.screenText(grid).startsWith("鲜活草鱼\n￥12.80\n￥16.00\n已售230件\n生态草鱼"));

        // After the sales sort, the good with 230 sold comes right before 花鲢鱼头 with 120 sold.
        click(list.findViewById(R.id.tv_splb_xlpm));
        assertTrue(Host.idleUntil(() -> Host.screenText(grid).contains("已售230件\n花鲢鱼头\n￥25.00\n￥30.00\n已售120件\n生态草鱼")));

        grid.getChildAt(1).performClick();
        // The detail screen starts only after a request, so the test waits with peek and then
        // takes the Intent.
        assertTrue(Host.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SpxqActivity.class.getName(), detail.getComponent().getClassName());
        // goods_id "503" and the key "activty", spelled as the code reads it, with the value
        // "main".
        assertEquals("503|main", detail.getStringExtra("goods_id") + "|" + detail.getStringExtra("activty"));
        assertTrue(detail.getStringExtra("data").contains("花鲢鱼头"));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyViewAndAGoneGoodShowsTheServersMessage() {
        Erci_SplbActivity list = open(Erci_SplbActivity.class, "id", "110");
        GridView grid = goods(list);
        // The good is removed after the grid shows it, so the tap's lookup fails and the server's
        // message appears in a dialog.
        server.table("goods").remove(server.byId("goods", "501"));
        grid.getChildAt(0).performClick();
        assertTrue(Host.idleUntil(() -> dialog().contains("商品不存在")));

        ((TextView) list.findViewById(R.id.et_splb)).setText("黄鱼");
        // No good matches 黄鱼, so the empty view ll_splb_kong shows and the grid has no text.
        click(list.findViewById(R.id.iv_splb_query));
        assertTrue(Host.idleUntil(() -> list.findViewById(R.id.ll_splb_kong).getVisibility() == View.VISIBLE));
        assertEquals("", Host.screenText(grid));
    }

    @Test
    public void anItemTappedAfterARefusedGroupReloadOpensTheItemShown() {
        Erci_FenleiActivity screen = open(Erci_FenleiActivity.class, "id", "1", "hint", "淡水水产");
        View root = screen.getWindow().getDecorView();
        assertTrue(Host.idleUntil(() -> Host.screenText(root).contains("鳜鱼")));
        // From here on, every sTypelisttwo request is refused with 服务器忙, so the tap on 虾蟹 gets a
        // refusal.
        server.on(Api.sTypelisttwo, req -> StandInServer.fail("服务器忙"));
        find(root, "虾蟹").performClick();
        assertTrue(Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));

        ((View) find(root, "草鱼").getParent()).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // After the refused reload, the item still on screen must open with its own name and
        // san_id "1111".
        assertEquals("草鱼|1111", next.getStringExtra("miaoshu") + "|" + next.getStringExtra("san_id"));
    }
}

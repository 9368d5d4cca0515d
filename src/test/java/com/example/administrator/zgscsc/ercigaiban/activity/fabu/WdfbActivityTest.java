package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.dialogShows;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.find;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.pull;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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
        Host.signIn(userId);
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        main.findViewById(R.id.bt_main_wdfb).performClick();
        mine = Robolectric.buildActivity(WdfbActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String screen() {
        return Host.screenText(mine.findViewById(R.id.rv_wdfb));
    }

    private int rows() {
        RecyclerView rv = mine.findViewById(R.id.rv_wdfb);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private void longPress(String title) {
        View row = find(mine.findViewById(R.id.rv_wdfb), title);
        while (row.getId() != R.id.ll_wdfb) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        assertTrue(dialogShows("是否删除当前信息?"));
    }

    @Test
    public void myPurchaseAndSupplyPostsInTwoTabsAndALongPressDeletesOne() {
        open("1");
        assertTrue(Host.idleUntil(() -> rows() == 2 && screen().contains("收购黄鱼")));
        assertTrue(screen().contains("收购带鱼") && screen().contains("期望货源地") && screen().contains("每月"));
        assertFalse(screen().contains("求购鲈鱼"));
        pull(mine.findViewById(R.id.srl_control), false);
        Host.idleUntil(() -> false);
        assertEquals(2, rows());

        tap(mine.findViewById(R.id.gv_wdfb), "发布供应");
        assertTrue(Host.idleUntil(() -> screen().contains("鲜活扇贝")));
        assertTrue(screen().contains("出售大黄鱼") && screen().contains("供货时间\n2026-12-18"));
        assertFalse(screen().contains("鲈鱼现货"));

        longPress("鲜活扇贝");
        tap(mine.getWindow().getDecorView(), "是");
        assertTrue(dialogShows("删除成功"));
        assertTrue(Host.idleUntil(() -> rows() == 1 && !screen().contains("鲜活扇贝")));
        assertNull(server.byId("supply_posts", "7"));
    }

    @Test
    public void noKeepsThePostAndASignedOutUserIsRefusedTheList() {
        open("1");
        assertTrue(Host.idleUntil(() -> screen().contains("收购黄鱼")));
        longPress("收购黄鱼");
        tap(mine.getWindow().getDecorView(), "否");
        Host.idleUntil(() -> false);
        assertTrue(screen().contains("收购黄鱼"));
        assertTrue(server.byId("supply_posts", "4") != null);

        open("");
        Host.idleUntil(() -> false);
        assertEquals(-1, rows());
    }
}

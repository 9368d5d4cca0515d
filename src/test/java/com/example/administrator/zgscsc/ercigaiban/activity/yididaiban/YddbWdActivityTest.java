package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.Screens;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YddbWdActivityTest {
    private StandInServer server;
    private YddbWdActivity mine;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        mine = Robolectric.buildActivity(YddbWdActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View row(String goods) {
        return Screens.row(mine.getWindow().getDecorView(), R.id.ll_yddb_item, goods);
    }

    private String button(String goods) {
        return ((TextView) row(goods).findViewById(R.id.tv_yddb_item_status)).getText().toString();
    }

    @Test
    public void completingATakenOrderAndClosingMyPostAreShownInTheirTabs() {
        assertTrue(Host.idleUntil(() -> text(mine).contains("广州鱼丸三斤") && text(mine).contains("长沙小龙虾五斤")));
        assertFalse(text(mine).contains("青岛虾干一斤"));
        assertEquals("完成", button("广州鱼丸三斤"));
        assertEquals("订单已完成", button("长沙小龙虾五斤"));

        row("广州鱼丸三斤").findViewById(R.id.tv_yddb_item_status).performClick();
        assertTrue(Host.idleUntil(() -> button("广州鱼丸三斤").equals("订单已完成")));
        assertEquals("3", StandInServer.str(server.byId("agency", "5"), "status"));

        mine.findViewById(R.id.tv_yddb_wdfb).performClick();
        assertTrue(Host.idleUntil(() -> text(mine).contains("青岛虾干一斤") && text(mine).contains("阳澄湖大闸蟹十只")));
        assertFalse(text(mine).contains("广州鱼丸三斤"));
        assertEquals(View.GONE, row("阳澄湖大闸蟹十只").findViewById(R.id.ll_yddb_item_jdr).getVisibility());
        assertEquals("关闭订单", button("阳澄湖大闸蟹十只"));

        row("阳澄湖大闸蟹十只").findViewById(R.id.tv_yddb_item_status).performClick();
        assertTrue(Host.idleUntil(() -> button("阳澄湖大闸蟹十只").equals("订单已关闭")));
        assertEquals("4", StandInServer.str(server.byId("agency", "4"), "status"));
    }

    @Test
    public void aTabSwitchAfterLoadingMoreShowsOnlyTheOtherListFromItsFirstPage() {
        for (int i = 1; i <= 10; i++) {
            com.google.gson.JsonObject o = server.byId("agency", "5").deepCopy();
            o.addProperty("id", "20" + i);
            o.addProperty("buy_goods", "代买" + i);
            server.table("agency").add(o);
        }
        mine = Robolectric.buildActivity(YddbWdActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> text(mine).contains("代买1\n")));
        Screens.pull(mine.findViewById(R.id.srl_control), mine.findViewById(R.id.sv_shouye), -400);
        assertTrue(Host.idleUntil(() -> text(mine).contains("长沙小龙虾五斤")));

        mine.findViewById(R.id.tv_yddb_wdfb).performClick();
        assertTrue(Host.idleUntil(() -> text(mine).contains("青岛虾干一斤") && !text(mine).contains("代买")));
        assertTrue(text(mine).contains("阳澄湖大闸蟹十只"));
    }
}

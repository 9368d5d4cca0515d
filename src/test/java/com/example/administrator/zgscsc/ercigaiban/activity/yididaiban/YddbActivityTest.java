package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.expectDialog;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.Screens;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YddbActivityTest {
    private StandInServer server;
    private YddbActivity list;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String shown) {
        list = Robolectric.buildActivity(YddbActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> text(list).contains(shown)));
    }

    private int rows() {
        RecyclerView rv = list.findViewById(R.id.rv_yddb);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void openOrdersAreListedAndAcceptingOneMovesItToMyTakenOrders() {
        open("舟山带鱼两箱");
        assertEquals(3, rows());
        assertTrue(text(list).contains("舟山带鱼两箱"));
        assertTrue(text(list).contains("大连海参一盒"));
        assertFalse(text(list).contains("广州鱼丸三斤")); // already taken

        Screens.row(list.getWindow().getDecorView(), R.id.ll_yddb_item, "舟山带鱼两箱")
                .findViewById(R.id.tv_yddb_item_status).performClick();
        expectDialog("接单成功");
        assertTrue(Host.idleUntil(() -> rows() == 2));
        assertFalse(text(list).contains("舟山带鱼两箱"));
        JsonObject order = server.byId("agency", "1");
        assertEquals("2", StandInServer.str(order, "status"));
        assertEquals("1", StandInServer.str(order, "taker_id"));

        list.findViewById(R.id.tv_yddb_wd).performClick();
        YddbWdActivity mine = Robolectric.buildActivity(YddbWdActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(Host.idleUntil(() -> text(mine).contains("舟山带鱼两箱")));
    }

    @Test
    public void loadMoreAsksForTheNextPageAndAppendsIt() {
        for (int i = 1; i <= 10; i++) {
            JsonObject o = server.byId("agency", "2").deepCopy();
            o.addProperty("id", "10" + i);
            o.addProperty("buy_goods", "鱼货" + i);
            server.table("agency").add(o);
        }
        open("鱼货1");
        assertEquals(10, rows());
        Screens.pull(list.findViewById(R.id.srl_control), (ScrollView) list.findViewById(R.id.sv_shouye), -400);
        assertTrue(Host.idleUntil(() -> rows() == 13));
        assertTrue(text(list).contains("舟山带鱼两箱"));
        assertEquals(1, text(list).split("鱼货1\n", -1).length - 1);
    }

    @Test
    public void theServerRefusesOwnAndTakenOrdersAndTheListStays() {
        open("青岛虾干一斤");
        Screens.row(list.getWindow().getDecorView(), R.id.ll_yddb_item, "青岛虾干一斤")
                .findViewById(R.id.tv_yddb_item_status).performClick();
        expectDialog("不能接自己发布的订单");
        assertEquals("1", StandInServer.str(server.byId("agency", "3"), "status"));

        server.byId("agency", "2").addProperty("status", "2"); // someone else took it meanwhile
        Host.idleUntil(() -> true);
        Screens.row(list.getWindow().getDecorView(), R.id.ll_yddb_item, "大连海参一盒")
                .findViewById(R.id.tv_yddb_item_status).performClick();
        expectDialog("该订单已被接单或已关闭");
        assertTrue(Host.idleUntil(() -> rows() == 2));
    }
}

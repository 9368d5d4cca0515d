/*
 * Covers the order list: open orders are listed, taking one updates its server record and moves it
 * to the taker's own list, a pull up appends the next page, and the server refuses an order taken
 * meanwhile. Records in the server's agency table are read and changed directly, both to set up
 * cases and to check the results.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ScreenTest;
import com.example.administrator.zgscsc.server.Host;
import com.google.gson.JsonObject;

import org.junit.Test;

public class YddbActivityTest extends ScreenTest {
    private YddbActivity list;

    private int rows() {
        // This assumes an adapter is already set, so call it only after the list has loaded.
        return ((RecyclerView) list.findViewById(R.id.rv_yddb)).getAdapter().getItemCount();
    }

    private String status(String id) {
        return server.byId("agency", id).get("status").getAsString();
    }

    @Test
    public void openOrdersAreListedAndAcceptingOneMovesItToMyTakenOrders() {
        list = open(YddbActivity.class, "舟山带鱼两箱");
        assertEquals(3, rows());
        assertFalse(text(list).contains("广州鱼丸三斤")); // already taken
        clickInRow(list, "舟山带鱼两箱", R.id.tv_yddb_item_status);
        expectDialog("接单成功");
        assertTrue(Host.idleUntil(() -> rows() == 2 && !text(list).contains("舟山带鱼两箱")));
        // Taking an order sets its status to 2 and its taker_id to the signed-in user, 1.
        assertEquals("2", status("1"));
        assertEquals("1", server.byId("agency", "1").get("taker_id").getAsString());

        list.findViewById(R.id.tv_yddb_wd).performClick();
        YddbWdActivity mine = next(list, YddbWdActivity.class);
        assertTrue(Host.idleUntil(() -> text(mine).contains("舟山带鱼两箱")));
    }

    @Test
    public void loadMoreAsksForTheNextPageAndAppendsIt() {
        // Ten copies of record 2 get ids 101 to 109 and 1010. They fill the first page of 10 rows,
        // pushing the original open orders to the next page.
        for (int i = 1; i <= 10; i++) {
            JsonObject o = server.byId("agency", "2").deepCopy();
            o.addProperty("id", "10" + i);
            o.addProperty("buy_goods", "鱼货" + i);
            server.table("agency").add(o);
        }
        list = open(YddbActivity.class, "鱼货1\n");
        assertEquals(10, rows());
        pullUp(list.findViewById(R.id.srl_control), list.findViewById(R.id.sv_shouye));
        assertTrue(Host.idleUntil(() -> rows() == 13 && text(list).contains("舟山带鱼两箱")));
        // The trailing newline keeps 鱼货10 from matching, so splitting yields 2 pieces only when
        // 鱼货1 appears exactly once, meaning the appended page repeats no row.
        assertEquals(2, text(list).split("鱼货1\n").length);
    }

    @Test
    public void theServerRefusesAnOrderTakenMeanwhile() {
        list = open(YddbActivity.class, "大连海参一盒");
        server.byId("agency", "2").addProperty("status", "2"); // taken by someone else meanwhile
        clickInRow(list, "大连海参一盒", R.id.tv_yddb_item_status);
        expectDialog("该订单已被接单或已关闭");
        // The refused order is dropped from the list, leaving 2 rows.
        assertTrue(Host.idleUntil(() -> rows() == 2 && !text(list).contains("大连海参一盒")));
    }
}

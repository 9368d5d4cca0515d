/*
 * Drives YddbWdActivity against the server and checks both its rows and the server's "agency"
 * records. A row is found by one of its texts, and its status label doubles as the row's action
 * button. The first test completes an order in the first tab and then closes a post in the tab
 * that tv_yddb_wdfb opens. The second test loads a second page and checks that switching tabs
 * replaces the list instead of adding to it.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ScreenTest;
import com.example.administrator.zgscsc.server.Host;
import com.google.gson.JsonObject;

import org.junit.Test;

public class YddbWdActivityTest extends ScreenTest {
    private YddbWdActivity mine;

    /**
     * Walks up from the view showing the text to the enclosing ll_yddb_item row, so the text must
     * be on screen inside such a row.
     */
    private View row(String goods) {
        View v = find(mine.getWindow().getDecorView(), goods);
        while (v.getId() != R.id.ll_yddb_item) v = (View) v.getParent();
        return v;
    }

    /**
     * Reads the row's tv_yddb_item_status text, which is what the tests tap as the row's button.
     */
    private String button(String goods) {
        return ((TextView) row(goods).findViewById(R.id.tv_yddb_item_status)).getText().toString();
    }

    @Test
    public void completingATakenOrderAndClosingMyPostShowInTheirTabs() {
        mine = open(YddbWdActivity.class, "长沙小龙虾五斤");
        assertFalse(text(mine).contains("青岛虾干一斤"));
        assertEquals("订单已完成", button("长沙小龙虾五斤"));
        assertEquals("完成", button("广州鱼丸三斤"));
        clickInRow(mine, "广州鱼丸三斤", R.id.tv_yddb_item_status);
        // The tap's effect arrives with the server's reply, so the test waits for the label to
        // change before it reads the stored status.
        assertTrue(Host.idleUntil(() -> button("广州鱼丸三斤").equals("订单已完成")));
        assertEquals("3", server.byId("agency", "5").get("status").getAsString());

        mine.findViewById(R.id.tv_yddb_wdfb).performClick();
        // Both halves are needed: the new tab's item must appear and the first tab's item must be
        // gone.
        assertTrue(Host.idleUntil(() -> text(mine).contains("阳澄湖大闸蟹十只") && !text(mine).contains("广州鱼丸三斤")));
        assertEquals(View.GONE, row("阳澄湖大闸蟹十只").findViewById(R.id.ll_yddb_item_jdr).getVisibility());
        assertEquals("关闭订单", button("阳澄湖大闸蟹十只"));
        clickInRow(mine, "阳澄湖大闸蟹十只", R.id.tv_yddb_item_status);
        assertTrue(Host.idleUntil(() -> button("阳澄湖大闸蟹十只").equals("订单已关闭")));
        assertEquals("4", server.byId("agency", "4").get("status").getAsString());
    }

    @Test
    public void aTabSwitchAfterLoadingMoreShowsOnlyTheOtherList() {
        // Ten copies of record 5 get ids "201" to "2010" (i=1 gives "201", i=10 gives "2010") and
        // goods 代买1 to 代买10, so the first tab needs more than one page.
        for (int i = 1; i <= 10; i++) {
            JsonObject o = server.byId("agency", "5").deepCopy();
            o.addProperty("id", "20" + i);
            o.addProperty("buy_goods", "代买" + i);
            server.table("agency").add(o);
        }
        // The trailing newline makes the text match the line 代买1 and not the start of 代买10.
        mine = open(YddbWdActivity.class, "代买1\n");
        pullUp(mine.findViewById(R.id.srl_control), mine.findViewById(R.id.sv_shouye));
        assertTrue(Host.idleUntil(() -> text(mine).contains("长沙小龙虾五斤")));
        mine.findViewById(R.id.tv_yddb_wdfb).performClick();
        // After the switch, no added 代买 row may survive from the loaded-more first list.
        assertTrue(Host.idleUntil(() -> text(mine).contains("阳澄湖大闸蟹十只") && !text(mine).contains("代买")));
    }
}

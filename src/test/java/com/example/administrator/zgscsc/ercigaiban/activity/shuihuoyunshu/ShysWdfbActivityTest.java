/*
 * Tests the "我的发布" screen, which lists only the user's own cargo sources. Closing a source needs
 * confirmation, and a confirmed close takes the row off the list and changes its status on
 * `server`. A second test checks that a failed page neither blocks nor skips later pages when
 * loading more.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import static org.junit.Assert.*;

import android.widget.ScrollView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ScreenTest;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ShysWdfbActivityTest extends ScreenTest {

    @Test
    public void closingASourceAfterThePromptTakesItOffTheList() {
        ShysWdfbActivity mine = open(ShysWdfbActivity.class, "大连湾码头");
        assertTrue(text(mine).contains("舟山市沈家门渔港"));
        // The list is filtered by poster, so a source posted by someone else must not appear.
        assertFalse(text(mine).contains("广州黄沙水产市场")); // another user's
        assertTrue(text(mine).contains("运费价格：2500"));

        clickInRow(mine, "大连湾码头", R.id.tv_scys_wdfb_zdcl);
        expectDialog("确认关闭货源？");
        click(latestDialog(), "否");
        // Answering "否" leaves the source untouched, so its status stays "1".
        assertEquals("1", server.byId("cargo", "2").get("status").getAsString());
        clickInRow(mine, "大连湾码头", R.id.tv_scys_wdfb_zdcl);
        expectDialog("关闭后，该条货源将不再货源列表中展示");
        click(latestDialog(), "是");
        expectDialog("货源已关闭");
        assertTrue(Host.idleUntil(() -> !text(mine).contains("大连湾码头") && text(mine).contains("舟山市沈家门渔港")));
        // A confirmed close sets the status to "2", which the owner list treats as closed and no
        // longer shows.
        assertEquals("2", server.byId("cargo", "2").get("status").getAsString());
    }

    @Test
    public void aFailedPageDoesNotBreakLoadingMore() {
        // Adds 25 copies of source 1 with ids 301 to 3025 and loading places "装货地1" to "装货地25",
        // enough to spread over several pages.
        for (int i = 1; i <= 25; i++) {
            JsonObject c = server.byId("cargo", "1").deepCopy();
            c.addProperty("id", "30" + i);
            c.addProperty("loading", "装货地" + i);
            server.table("cargo").add(c);
        }
        StandInServer.Endpoint release = server.endpoint("Api/good/release");
        // The handler is saved before it is replaced, so the real endpoint can be put back after
        // each failure.
        server.on("Api/good/release", req -> { throw new IllegalStateException("down"); });
        ShysWdfbActivity mine = Robolectric.buildActivity(ShysWdfbActivity.class).setup().get();
        expectDialog("服务器异常");
        // The error dialog is closed so the next failure can be checked on a dialog of its own.
        ShadowDialog.getLatestDialog().dismiss();
        server.on("Api/good/release", release);
        // page 1 failed: the next page that arrives is shown
        pullUp(mine.findViewById(R.id.srl_control), (ScrollView) mine.findViewById(R.id.mgv_shys_wdfb).getParent());
        assertTrue(Host.idleUntil(() -> text(mine).contains("装货地15") && text(mine).contains("装货地6")));

        // This time the load-more request fails instead of the first page.
        server.on("Api/good/release", req -> { throw new IllegalStateException("down"); });
        pullUp(mine.findViewById(R.id.srl_control), (ScrollView) mine.findViewById(R.id.mgv_shys_wdfb).getParent());
        expectDialog("服务器异常");
        ShadowDialog.getLatestDialog().dismiss();
        server.on("Api/good/release", release);
        // a failed load-more is asked for again, so no page is skipped
        pullUp(mine.findViewById(R.id.srl_control), (ScrollView) mine.findViewById(R.id.mgv_shys_wdfb).getParent());
        // Retrying brings in the page that failed, so "大连湾码头" appears while rows from the earlier
        // page stay listed.
        assertTrue(Host.idleUntil(() -> text(mine).contains("大连湾码头") && text(mine).contains("装货地15")));
    }
}

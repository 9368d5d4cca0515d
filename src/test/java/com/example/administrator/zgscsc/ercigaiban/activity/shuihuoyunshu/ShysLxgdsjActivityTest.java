/*
 * Tests the screen listing drivers the user has already contacted. Dialing a driver again must
 * move that driver to the top. Pulling up must load the next page, including after a first page
 * that failed. `nineMoreContacted` adds rows to `server` so the list runs past its first page
 * before the screen is opened.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ScrollView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ScreenTest;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShysLxgdsjActivityTest extends ScreenTest {
    /**
     * Each test assigns this, and the helpers act on whichever screen it holds.
     */
    private ShysLxgdsjActivity contacted;

    /**
     * Goes from the row's contact button through the confirmation dialog that shows the number to
     * tapping that number.
     */
    private void tapNumber(String name, String phone) {
        clickInRow(contacted, name, R.id.ll_sijixinxi_lxsj);
        expectDialog(phone);
        click(latestDialog(), phone);
    }

    @Test
    public void contactingADriverAgainDialsAndMovesItToTheTop() {
        contacted = open(ShysLxgdsjActivity.class, "赵师傅");
        assertTrue(text(contacted).indexOf("钱师傅") < text(contacted).indexOf("赵师傅"));
        // "孙师傅" has no contact entry, so he must not show up here even though he is a driver.
        assertFalse(text(contacted).contains("孙师傅"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapNumber("赵师傅", "13900000011");
        assertTrue(Host.idleUntil(() -> shadowOf(contacted).peekNextStartedActivity() != null));
        Intent call = shadowOf(contacted).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
        // Reopening makes the list load again, so the new order comes from the server and not from
        // the old screen.
        contacted = open(ShysLxgdsjActivity.class, "赵师傅");
        assertTrue(text(contacted).indexOf("赵师傅") < text(contacted).indexOf("钱师傅"));
    }

    private void nineMoreContacted() {
        for (int i = 1; i <= 9; i++) {
            // Each pass copies driver 3 and the first contact link, then points the link at the
            // new driver id ("301" to "309"), so nine more contacted drivers exist.
            JsonObject d = server.byId("drivers", "3").deepCopy(), link = server.table("driver_links").get(0).getAsJsonObject().deepCopy();
            d.addProperty("id", "30" + i);
            d.addProperty("name", "司机" + i);
            link.addProperty("driver_id", "30" + i);
            server.table("drivers").add(d);
            server.table("driver_links").add(link);
        }
    }

    @Test
    public void loadMoreAsksForTheNextPageOfContactedDrivers() {
        nineMoreContacted();
        contacted = open(ShysLxgdsjActivity.class, "司机1\n");
        // The nine new drivers fill the first page, which pushes "赵师傅" onto the next one.
        assertFalse(text(contacted).contains("赵师傅"));
        pullUp(contacted.findViewById(R.id.srl_control), (ScrollView) contacted.findViewById(R.id.mgv_shys_lxgdsj).getParent());
        assertTrue(Host.idleUntil(() -> text(contacted).contains("赵师傅")));
        // One "司机9" row followed by more rows splits into two pieces, while a duplicated row with
        // text after it would give three.
        assertEquals(2, text(contacted).split("司机9\n").length);
    }

    @Test
    public void afterAFailedFirstPageLoadMoreShowsThePageThatArrives() {
        nineMoreContacted();
        StandInServer.Endpoint transport = server.endpoint("Api/good/transport");
        server.on("Api/good/transport", req -> { throw new IllegalStateException("down"); });
        // Built directly rather than with open, since the failing endpoint means no driver name
        // ever appears to wait for.
        contacted = Robolectric.buildActivity(ShysLxgdsjActivity.class).setup().get();
        expectDialog("服务器异常");
        // The saved handler is put back so that only the first page fails.
        server.on("Api/good/transport", transport);
        pullUp(contacted.findViewById(R.id.srl_control), (ScrollView) contacted.findViewById(R.id.mgv_shys_lxgdsj).getParent());
        assertTrue(Host.idleUntil(() -> text(contacted).contains("赵师傅")));
    }
}

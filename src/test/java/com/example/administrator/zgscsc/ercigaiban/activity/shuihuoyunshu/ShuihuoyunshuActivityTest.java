/*
 * Tests the shipping home screen, which opens on the "找司机" panel listing drivers. They check that
 * the two tabs switch panels and that its buttons open the other screens. They also check that
 * calling a driver or a cargo owner dials the number, and that the owner list pages and refreshes
 * against the data held by `server`. Each test starts from the screen opened in `open()`, and
 * calls that need the phone permission are granted it first.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ScreenTest;
import com.example.administrator.zgscsc.server.Host;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShuihuoyunshuActivityTest extends ScreenTest {
    /**
     * Screen under test, opened fresh before each test.
     */
    private ShuihuoyunshuActivity home;

    @Before
    public void open() {
        // Opening waits on "孙师傅", a name from the driver list, so each test starts with the first
        // page of drivers already on screen.
        home = open(ShuihuoyunshuActivity.class, "孙师傅");
    }

    private String opens(int id) {
        home.findViewById(id).performClick();
        // The condition holds from the start, so this call serves only as a pause for pending work
        // before the started intent is read.
        Host.idleUntil(() -> true);
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call to
        // opens sees the screen started by its own click.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchTheirPanelsAndTheButtonsOpenTheirScreens() {
        assertTrue(text(home).contains("赵师傅\n浙L12345\n9.6米/冷藏车\n舟山市定海区\n"));
        // Both panels are looked up once here and checked again after each tab click, since the
        // tabs only toggle their visibility.
        View drivers = home.findViewById(R.id.ll_shuihuoyunshu_zsj), owners = home.findViewById(R.id.ll_shuihuoyunshu_zhz);
        click(home.getWindow().getDecorView(), "找货主");
        assertEquals(View.GONE, drivers.getVisibility());
        assertEquals(View.VISIBLE, owners.getVisibility());
        click(home.getWindow().getDecorView(), "找司机");
        assertEquals(View.VISIBLE, drivers.getVisibility());
        assertEquals(View.GONE, owners.getVisibility());

        assertEquals(WoyaozhaocheActivity.class.getName(), opens(R.id.tv_shuihuoyunshu_jc));
        assertEquals(ShysWdfbActivity.class.getName(), opens(R.id.ll_shys_wdfb));
        assertEquals(ShysLxgdsjActivity.class.getName(), opens(R.id.ll_shys_lxgdsj));
        home.findViewById(R.id.ll_shuihuoyunshu_back).performClick();
        // The back row finishes the screen rather than starting another one.
        assertTrue(home.isFinishing());
    }

    @Test
    public void contactingADriverRecordsItAndDials() {
        // With CALL_PHONE granted, tapping a number is expected to start an ACTION_CALL intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickInRow(home, "孙师傅", R.id.ll_sijixinxi_lxsj);
        expectDialog("13900000013");
        click(latestDialog(), "13900000013");
        assertTrue(Host.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000013", call.getDataString());
        // The contact is recorded on the server as the entry at index 2 of driver_links, pointing
        // at driver 3.
        assertEquals("3", server.table("driver_links").get(2).getAsJsonObject().get("driver_id").getAsString());
    }

    @Test
    public void theCargoOwnersTabListsEveryonesOpenSourcesCallsThePosterAndDropsAClosedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(home.getWindow().getDecorView(), "找货主");
        // Both sources below come from different posters, which shows this tab lists every user's
        // open cargo and not just the user's own.
        assertTrue(Host.idleUntil(() -> text(home).contains("广州黄沙水产市场 - 深圳布吉海鲜市场\n冻虾仁\n2吨/厢式货车\n2026-12-17\n运费价格：900\n联系货主")));
        assertTrue(text(home).contains("大连湾码头 - 沈阳水产批发市场\n活海参\n3吨/活鲜运输车\n2026-12-16\n运费价格：2500\n需带增氧设备"));
        clickInRow(home, "广州黄沙水产市场 - 深圳布吉海鲜市场", R.id.ll_huozhuxinxi_lxhz);
        expectDialog("13800000002");
        click(latestDialog(), "13800000002");
        assertEquals("tel:13800000002", shadowOf(home).getNextStartedActivity().getDataString());

        // closed under 我的发布, it leaves the list at the next pull
        home.findViewById(R.id.ll_shys_wdfb).performClick();
        ShysWdfbActivity mine = next(home, ShysWdfbActivity.class);
        assertTrue(Host.idleUntil(() -> text(mine).contains("大连湾码头")));
        clickInRow(mine, "大连湾码头", R.id.tv_scys_wdfb_zdcl);
        click(latestDialog(), "是");
        expectDialog("货源已关闭");
        // Dragging `srl_control` down from y 50 to 410 pulls to refresh, so the list is fetched
        // again without the closed source.
        Host.drag(home.findViewById(R.id.srl_control), 50, 410);
        assertTrue(Host.idleUntil(() -> !text(home).contains("大连湾码头")));
        assertTrue(text(home).contains("舟山市沈家门渔港"));
    }

    @Test
    public void loadMoreOnTheCargoOwnersTabAsksForItsNextPage() {
        for (int i = 1; i <= 10; i++) {
            JsonObject c = server.byId("cargo", "3").deepCopy();
            // For i = 10 the id is "3010", so the ten copies get distinct ids 301 to 3010.
            c.addProperty("id", "30" + i);
            c.addProperty("pinlei", "货品" + i);
            server.table("cargo").add(c);
        }
        click(home.getWindow().getDecorView(), "找货主");
        // The trailing newline keeps "货品1" from also matching "货品10".
        assertTrue(Host.idleUntil(() -> text(home).contains("货品1\n")));
        // "冰鲜带鱼" is absent from the first page and only turns up once the next page is asked for.
        assertFalse(text(home).contains("冰鲜带鱼"));
        pullUp(home.findViewById(R.id.srl_control), home.findViewById(R.id.sv_shouye));
        assertTrue(Host.idleUntil(() -> text(home).contains("冰鲜带鱼")));
        assertTrue(text(home).contains("货品10\n"));
    }
}

package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ScreenTest;
import com.example.administrator.zgscsc.server.Host;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShuihuoyunshuActivityTest extends ScreenTest {
    private ShuihuoyunshuActivity home;

    @Before
    public void open() {
        home = open(ShuihuoyunshuActivity.class, "孙师傅");
    }

    private String opens(int id) {
        home.findViewById(id).performClick();
        Host.idleUntil(() -> true);
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchTheirPanelsAndTheButtonsOpenTheirScreens() {
        assertTrue(text(home).contains("赵师傅\n浙L12345\n9.6米/冷藏车\n舟山市定海区\n"));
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
        assertTrue(home.isFinishing());
    }

    @Test
    public void contactingADriverRecordsItAndDials() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickInRow(home, "孙师傅", R.id.ll_sijixinxi_lxsj);
        expectDialog("13900000013");
        click(latestDialog(), "13900000013");
        assertTrue(Host.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000013", call.getDataString());
        assertEquals("3", server.table("driver_links").get(2).getAsJsonObject().get("driver_id").getAsString());
    }
}

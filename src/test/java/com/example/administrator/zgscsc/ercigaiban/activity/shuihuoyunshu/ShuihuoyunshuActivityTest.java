package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShuihuoyunshuActivityTest {
    private StandInServer server;
    private ShuihuoyunshuActivity home;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        home = Robolectric.buildActivity(ShuihuoyunshuActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> text(home).contains("孙师傅")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Class<?> opened(int id) {
        home.findViewById(id).performClick();
        Host.idleUntil(() -> true);
        return classOf(shadowOf(home).getNextStartedActivity());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tabsSwitchTheirPanelsAndTheButtonsOpenTheirScreens() {
        assertTrue(text(home).contains("赵师傅\n浙L12345\n9.6米/冷藏车\n舟山市定海区\n"));
        assertTrue(text(home).contains("钱师傅"));
        View drivers = home.findViewById(R.id.ll_shuihuoyunshu_zsj), owners = home.findViewById(R.id.ll_shuihuoyunshu_zhz);
        Screens.click(home.getWindow().getDecorView(), "找货主");
        assertEquals(View.GONE, drivers.getVisibility());
        assertEquals(View.VISIBLE, owners.getVisibility());
        Screens.click(home.getWindow().getDecorView(), "找司机");
        assertEquals(View.VISIBLE, drivers.getVisibility());
        assertEquals(View.GONE, owners.getVisibility());

        assertEquals(WoyaozhaocheActivity.class, opened(R.id.tv_shuihuoyunshu_jc));
        assertEquals(WoyaozhaocheActivity.class, opened(R.id.ll_shuihuoyunshu_jc));
        assertEquals(ShysWdfbActivity.class, opened(R.id.ll_shys_wdfb));
        assertEquals(ShysLxgdsjActivity.class, opened(R.id.ll_shys_lxgdsj));
        home.findViewById(R.id.ll_shuihuoyunshu_back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void contactingADriverRecordsItAmongTheContactedDriversAndDials() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.item(home.getWindow().getDecorView(), "孙师傅").findViewById(R.id.ll_sijixinxi_lxsj).performClick();
        Screens.expectDialog("13900000013");
        Screens.click(Screens.latestDialog().getWindow().getDecorView(), "13900000013");
        assertTrue(Host.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000013", call.getDataString());
        assertEquals(3, server.table("driver_links").size());

        home.findViewById(R.id.ll_shys_lxgdsj).performClick();
        ShysLxgdsjActivity contacted = Robolectric.buildActivity(ShysLxgdsjActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Host.idleUntil(() -> text(contacted).contains("孙师傅")));
        assertTrue(text(contacted).indexOf("孙师傅") < text(contacted).indexOf("钱师傅"));
    }
}

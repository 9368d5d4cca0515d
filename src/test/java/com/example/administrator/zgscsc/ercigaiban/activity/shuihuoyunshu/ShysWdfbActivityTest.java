package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class ShysWdfbActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void closingASourceAfterThePromptTakesItOffTheList() {
        ShysWdfbActivity mine = Robolectric.buildActivity(ShysWdfbActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> text(mine).contains("舟山市沈家门渔港") && text(mine).contains("大连湾码头")));
        assertFalse(text(mine).contains("广州黄沙水产市场"));
        assertTrue(text(mine).contains("运费价格：2500"));

        View close = Screens.item(mine.getWindow().getDecorView(), "大连湾码头").findViewById(R.id.tv_scys_wdfb_zdcl);
        close.performClick();
        Screens.expectDialog("确认关闭货源？");
        Screens.click(Screens.latestDialog().getWindow().getDecorView(), "否");
        assertEquals("1", StandInServer.str(server.byId("cargo", "2"), "status"));

        close.performClick();
        Screens.expectDialog("关闭后，该条货源将不再货源列表中展示");
        Screens.click(Screens.latestDialog().getWindow().getDecorView(), "是");
        Screens.expectDialog("货源已关闭");
        assertTrue(Host.idleUntil(() -> !text(mine).contains("大连湾码头")));
        assertTrue(text(mine).contains("舟山市沈家门渔港"));
        assertEquals("2", StandInServer.str(server.byId("cargo", "2"), "status"));
    }
}

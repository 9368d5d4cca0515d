package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.expectDialog;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.Screens;
import com.example.administrator.zgscsc.sc_activity.ShdzActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class YddbFbActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        YddbFbActivity.sShouAddress = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFormAsksForEachFieldInOrderAndTheNewOrderLeadsTheList() {
        ActivityController<YddbActivity> listC = Robolectric.buildActivity(YddbActivity.class).setup();
        YddbActivity list = listC.get();
        assertTrue(Host.idleUntil(() -> text(list).contains("青岛虾干一斤")));
        list.findViewById(R.id.iv_yddb_fbdb).performClick();
        ActivityController<YddbFbActivity> formC = Robolectric.buildActivity(YddbFbActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        YddbFbActivity form = formC.get();

        submit(form, "请先输入需要购买商品名称！");
        type(form, R.id.et_yddb_fb_buy_goodst, "舟山黄鱼");
        assertEquals("4/1000", ((TextView) form.findViewById(R.id.tv_yddb_fb_buy_goodst_number)).getText().toString());
        submit(form, "请先输入购买商品的地址！");
        type(form, R.id.et_yddb_fb_buy_address, "舟山国际水产城");
        submit(form, "请先选择收货人地址！");

        form.findViewById(R.id.ll_yddb_fb_shou_address).performClick();
        Intent toAddress = shadowOf(form).getNextStartedActivity();
        assertEquals("yddbfb", toAddress.getStringExtra("activity"));
        ShdzActivity address = Robolectric.buildActivity(ShdzActivity.class, toAddress).setup().get();
        ((TextView) address.findViewById(R.id.et_shdz_address)).setText("杭州市上城区解放路 6 号");
        address.findViewById(R.id.tv_shdz_qd).performClick();
        assertTrue(address.isFinishing());
        formC.pause().resume();
        assertEquals("杭州市上城区解放路 6 号", ((TextView) form.findViewById(R.id.tv_yddb_fb_shou_address)).getText().toString());

        submit(form, "请先选择收货时间！");
        form.findViewById(R.id.ll_yddb_fb_conduct_time).performClick();
        Screens.latestDialog().findViewById(R.id.tv_finish).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) form.findViewById(R.id.tv_yddb_fb_conduct_time)).getText().toString());

        submit(form, "请输入小费金额！");
        type(form, R.id.et_yddb_fb_tip_price, "12");
        submit(form, "请输入收货人姓名！");
        type(form, R.id.et_yddb_fb_name, "老张");
        submit(form, "请输入人手机号！");
        type(form, R.id.et_yddb_fb_phone, "13800000001");
        submit(form, "发布成功");

        JsonObject order = server.find("agency", r -> StandInServer.str(r, "buy_goods").equals("舟山黄鱼")).get(0);
        assertEquals("1", StandInServer.str(order, "user_id"));
        assertEquals("1", StandInServer.str(order, "status"));
        assertEquals(today, StandInServer.str(order, "conduct_time"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(form.isFinishing());

        listC.pause().resume();
        assertTrue(Host.idleUntil(() -> text(list).startsWith("异地代办\n我的\n舟山黄鱼\n")));
    }

    private static void type(YddbFbActivity form, int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    private static void submit(YddbFbActivity form, String hint) {
        form.findViewById(R.id.tv_yddb_fb_tj).performClick();
        expectDialog(hint);
    }
}

package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.expectDialog;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.baidudingwei.Baidu_XqwzActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WoyaozhaocheActivityTest {
    private StandInServer server;
    private ActivityController<WoyaozhaocheActivity> formC;
    private WoyaozhaocheActivity form;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        WoyaozhaocheActivity.sDz = "";
        formC = Robolectric.buildActivity(WoyaozhaocheActivity.class).setup();
        form = formC.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String field(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    private void submit(String hint) {
        form.findViewById(R.id.tv_wyzc_jc).performClick();
        expectDialog(hint);
    }

    private void pickPlace(int row, String place) {
        form.findViewById(row).performClick();
        Baidu_XqwzActivity picker = Robolectric.buildActivity(Baidu_XqwzActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ((TextView) picker.findViewById(R.id.et_xqwz_address)).setText(place);
        picker.findViewById(R.id.tv_xqwz_qd).performClick();
        assertTrue(picker.isFinishing());
        formC.pause().resume();
    }

    @Test
    public void theFormAsksForEachFieldInOrderAndPublishesTheCargoToMySources() {
        assertEquals("", field(R.id.tv_wyzc_zhd));
        submit("请选择装货地");
        pickPlace(R.id.ll_wyzc_zhd, "舟山市普陀区沈家门");
        assertEquals("舟山市普陀区沈家门", field(R.id.tv_wyzc_zhd));
        submit("请选择卸货地");
        pickPlace(R.id.ll_wyzc_xhd, "上海市东方国际水产中心");
        assertEquals("上海市东方国际水产中心", field(R.id.tv_wyzc_xhd));
        assertEquals("舟山市普陀区沈家门", field(R.id.tv_wyzc_zhd));
        submit("请输入货重体积");
        type(R.id.et_wyzc_tz, "4吨");
        submit("请输入车辆要求");
        type(R.id.et_wyzc_yq, "冷藏车");
        submit("请输入运输品类名称");
        type(R.id.et_wyzc_pl, "冰鲜黄鱼");
        submit("选择期望装货时间");
        form.findViewById(R.id.ll_wyzc_zhsj).performClick();
        Screens.latestDialog().findViewById(R.id.tv_finish).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, field(R.id.tv_wyzc_zhsj));
        submit("请输入期望价格");
        type(R.id.et_wyzc_price, "1500");
        submit("发布成功");

        JsonObject cargo = server.find("cargo", r -> StandInServer.str(r, "pinlei").equals("冰鲜黄鱼")).get(0);
        assertEquals("1", StandInServer.str(cargo, "user_id"));
        assertEquals("舟山市普陀区沈家门", StandInServer.str(cargo, "loading"));
        assertEquals("", StandInServer.str(cargo, "content"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(form.isFinishing());

        ShysWdfbActivity mine = Robolectric.buildActivity(ShysWdfbActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> text(mine).contains("舟山市普陀区沈家门\n冰鲜黄鱼\n4吨\n冷藏车\n" + today + "\n运费价格：1500\n")));
    }
}

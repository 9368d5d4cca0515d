/*
 * Fills in the order form opened from the list's publish button, submitting after each field to
 * check the prompt for the next missing one. It then checks the stored order and that the resumed
 * list shows the new order first. The receiving address is chosen on the address screen, which the
 * form opens with the extra yddbfb, and the form shows it only after a pause/resume. The receiving
 * time comes from a picker dialog.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ScreenTest;
import com.example.administrator.zgscsc.sc_activity.ShdzActivity;
import com.example.administrator.zgscsc.server.Host;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class YddbFbActivityTest extends ScreenTest {
    private YddbFbActivity form;

    @Test
    public void theFormAsksForEachFieldInOrderAndTheNewOrderLeadsTheList() {
        // Cleared before the form is built, because a static field keeps its value across tests
        // and a leftover value could fill the address.
        YddbFbActivity.sShouAddress = "";
        ActivityController<YddbActivity> listC = Robolectric.buildActivity(YddbActivity.class).setup();
        YddbActivity list = listC.get();
        list.findViewById(R.id.iv_yddb_fbdb).performClick();
        ActivityController<YddbFbActivity> formC = Robolectric.buildActivity(YddbFbActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        form = formC.get();

        submit(form, R.id.tv_yddb_fb_tj, "请先输入需要购买商品名称！");
        type(form, R.id.et_yddb_fb_buy_goodst, "舟山黄鱼");
        // The counter shows the typed length over 1000. 舟山黄鱼 is 4 characters, giving 4/1000.
        assertEquals("4/1000", field(form, R.id.tv_yddb_fb_buy_goodst_number));
        submit(form, R.id.tv_yddb_fb_tj, "请先输入购买商品的地址！");
        type(form, R.id.et_yddb_fb_buy_address, "舟山国际水产城");
        submit(form, R.id.tv_yddb_fb_tj, "请先选择收货人地址！");
        form.findViewById(R.id.ll_yddb_fb_shou_address).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so next() can still take it.
        assertEquals("yddbfb", shadowOf(form).peekNextStartedActivity().getStringExtra("activity"));
        ShdzActivity address = next(form, ShdzActivity.class);
        ((TextView) address.findViewById(R.id.et_shdz_address)).setText("杭州市解放路 6 号");
        address.findViewById(R.id.tv_shdz_qd).performClick();
        assertTrue(address.isFinishing());
        formC.pause().resume();
        assertEquals("杭州市解放路 6 号", field(form, R.id.tv_yddb_fb_shou_address));
        submit(form, R.id.tv_yddb_fb_tj, "请先选择收货时间！");
        form.findViewById(R.id.ll_yddb_fb_conduct_time).performClick();
        latestDialog().findViewById(R.id.tv_finish).performClick();
        String today = today();
        assertEquals(today, field(form, R.id.tv_yddb_fb_conduct_time));
        submit(form, R.id.tv_yddb_fb_tj, "请输入小费金额！");
        type(form, R.id.et_yddb_fb_tip_price, "12");
        submit(form, R.id.tv_yddb_fb_tj, "请输入收货人姓名！");
        type(form, R.id.et_yddb_fb_name, "老张");
        submit(form, R.id.tv_yddb_fb_tj, "请输入人手机号！");
        type(form, R.id.et_yddb_fb_phone, "13800000001");
        submit(form, R.id.tv_yddb_fb_tj, "发布成功");

        JsonObject order = server.find("agency", r -> r.get("buy_goods").getAsString().equals("舟山黄鱼")).get(0);
        assertEquals("1", order.get("user_id").getAsString());
        // conduct_time is stored as the same text the date field shows.
        assertEquals(today, order.get("conduct_time").getAsString());
        // The form closes only after 1600 ms of looper time have run following the success
        // message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(form.isFinishing());
        listC.pause().resume();
        // After resuming, the list must show the title and 我的 rows followed directly by the new
        // order.
        assertTrue(Host.idleUntil(() -> text(list).startsWith("异地代办\n我的\n舟山黄鱼\n")));
    }
}

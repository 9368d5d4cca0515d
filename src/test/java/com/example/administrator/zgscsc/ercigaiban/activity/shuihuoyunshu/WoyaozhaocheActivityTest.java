/*
 * Drives the cargo-posting form one empty field at a time, checking that each submit stops on the
 * prompt for the next missing field, and that a complete submit stores the record on the server
 * and shows it in the poster's own list. Places are chosen on the place-picker screen, and the
 * form shows the choice only after it is paused and resumed. The date comes from a picker dialog.
 * The second test checks that leaving the picker without a choice changes nothing and that a new
 * form starts blank.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.baidudingwei.Baidu_XqwzActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.ScreenTest;
import com.example.administrator.zgscsc.server.Host;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class WoyaozhaocheActivityTest extends ScreenTest {
    private ActivityController<WoyaozhaocheActivity> formC;
    private WoyaozhaocheActivity form;

    @Test
    public void theFormAsksForEachFieldInOrderAndPublishesTheCargoToMySources() {
        // Reset before the activity is built, because a static field keeps its value across tests
        // run in the same process.
        WoyaozhaocheActivity.sDz = "";
        formC = Robolectric.buildActivity(WoyaozhaocheActivity.class).setup();
        form = formC.get();
        assertEquals("", field(form, R.id.tv_wyzc_zhd));
        submit(form, R.id.tv_wyzc_jc, "请选择装货地");
        pickPlace(R.id.ll_wyzc_zhd, "舟山市沈家门");
        submit(form, R.id.tv_wyzc_jc, "请选择卸货地");
        pickPlace(R.id.ll_wyzc_xhd, "上海东方国际水产中心");
        assertEquals("舟山市沈家门", field(form, R.id.tv_wyzc_zhd));
        assertEquals("上海东方国际水产中心", field(form, R.id.tv_wyzc_xhd));
        submit(form, R.id.tv_wyzc_jc, "请输入货重体积");
        type(form, R.id.et_wyzc_tz, "4吨");
        submit(form, R.id.tv_wyzc_jc, "请输入车辆要求");
        type(form, R.id.et_wyzc_yq, "冷藏车");
        submit(form, R.id.tv_wyzc_jc, "请输入运输品类名称");
        type(form, R.id.et_wyzc_pl, "冰鲜黄鱼");
        submit(form, R.id.tv_wyzc_jc, "选择期望装货时间");
        form.findViewById(R.id.ll_wyzc_zhsj).performClick();
        latestDialog().findViewById(R.id.tv_finish).performClick();
        String today = today();
        assertEquals(today, field(form, R.id.tv_wyzc_zhsj));
        submit(form, R.id.tv_wyzc_jc, "请输入期望价格");
        type(form, R.id.et_wyzc_price, "1500");
        submit(form, R.id.tv_wyzc_jc, "发布成功");

        // The record is found by its category text. user_id must be 1, which comes from the
        // signed-in session, not from any field on the form.
        JsonObject cargo = server.find("cargo", r -> r.get("pinlei").getAsString().equals("冰鲜黄鱼")).get(0);
        assertEquals("1", cargo.get("user_id").getAsString());
        assertEquals("", cargo.get("content").getAsString());
        // The form closes only after the main looper's clock is advanced, so 1100 ms of virtual
        // time are run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(form.isFinishing());
        ShysWdfbActivity mine = Robolectric.buildActivity(ShysWdfbActivity.class).setup().get();
        // The expected block gives loading place, category, weight, vehicle need, date and price
        // line in that order, so reordering the row's fields breaks this check.
        assertTrue(Host.idleUntil(() -> text(mine).contains("舟山市沈家门\n冰鲜黄鱼\n4吨\n冷藏车\n" + today + "\n运费价格：1500\n")));
    }

    @Test
    public void aPickerLeftWithoutAChoiceChangesNothingAndASecondVisitOpensEmpty() {
        formC = Robolectric.buildActivity(WoyaozhaocheActivity.class).setup();
        form = formC.get();
        pickPlace(R.id.ll_wyzc_zhd, "舟山市沈家门");
        form.findViewById(R.id.ll_wyzc_xhd).performClick();
        // Leaving the picker by its back row returns no place.
        next(form, Baidu_XqwzActivity.class).findViewById(R.id.ll_xqwz_back).performClick();
        // A pause/resume is what makes the form read a picked place, so it is repeated here to
        // show that nothing was picked.
        formC.pause().resume();
        assertEquals("舟山市沈家门", field(form, R.id.tv_wyzc_zhd));
        assertEquals("", field(form, R.id.tv_wyzc_xhd));
        formC.pause().stop().destroy();
        // A newly built form must not inherit the loading place picked on the destroyed one.
        form = Robolectric.buildActivity(WoyaozhaocheActivity.class).setup().get();
        assertEquals("", field(form, R.id.tv_wyzc_zhd));
    }

    /**
     * Opens the picker from the given row, types the place and confirms. The picker must finish
     * itself, and the form picks up the choice on the pause/resume cycle at the end, so callers
     * see the field filled once this returns.
     */
    private void pickPlace(int row, String place) {
        form.findViewById(row).performClick();
        Baidu_XqwzActivity picker = next(form, Baidu_XqwzActivity.class);
        ((TextView) picker.findViewById(R.id.et_xqwz_address)).setText(place);
        picker.findViewById(R.id.tv_xqwz_qd).performClick();
        assertTrue(picker.isFinishing());
        formC.pause().resume();
    }
}

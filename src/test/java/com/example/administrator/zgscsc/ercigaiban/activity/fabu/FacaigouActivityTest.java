package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.dialogShows;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.find;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.later;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.pull;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacaigouActivityTest {
    private StandInServer server;
    private MainActivity_Zgscsc main;
    private ActivityController<FacaigouActivity> form;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        FacaigouActivity.sAddress = "";
        FacaigouActivity.iPosition = 0;
        main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        Host.idleUntil(() -> screen(main).contains("收购黄鱼"));
        main.findViewById(R.id.iv_fabugongying_fabu).performClick();
        later(200);
        main.findViewById(R.id.tv_fabugongying_fcg).performClick();
        form = Robolectric.buildActivity(FacaigouActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(Host.idleUntil(() -> text(R.id.tv_facaigou_danwei).equals("斤")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String screen(MainActivity_Zgscsc main) {
        return Host.screenText(main.findViewById(R.id.fl_main));
    }

    private String text(int id) {
        return ((TextView) form.get().findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) form.get().findViewById(id)).setText(text);
    }

    private void publish() {
        form.get().findViewById(R.id.tv_fb_cg_qrfb).performClick();
        Host.idleUntil(() -> true);
    }

    /** The delivery address, entered in the address screen the form opens. */
    private void enterAddress(String address) {
        form.get().findViewById(R.id.tv_fb_cg_address).performClick();
        Intent open = shadowOf(form.get()).getNextStartedActivity();
        assertEquals("fcg", open.getStringExtra("activity"));
        form.pause();
        ShdzActivity shdz = Robolectric.buildActivity(ShdzActivity.class, open).setup().get();
        ((EditText) shdz.findViewById(R.id.et_shdz_address)).setText(address);
        shdz.findViewById(R.id.tv_shdz_qr).performClick();
        assertTrue(shdz.isFinishing());
        form.resume();
        Host.idleUntil(() -> true);
    }

    @Test
    public void aPurchaseFilledInThroughEveryPickerIsPublishedAndShowsOnTheBoard() {
        View root = form.get().getWindow().getDecorView();
        type(R.id.et_fb_cg_title, "收购鲳鱼");
        assertEquals("4/60", text(R.id.tv_fb_cg_title_number));
        type(R.id.et_fb_cg_shop_num, "100");
        form.get().findViewById(R.id.ll_facaigou_danwei).performClick();
        assertTrue(dialogShows("箱"));
        tap(root, "吨");
        tap(root, "确定");
        assertEquals("吨", text(R.id.tv_facaigou_danwei));
        form.get().findViewById(R.id.tv_fb_cg_purchasing).performClick();
        assertTrue(dialogShows("贝类"));
        tap(root, "海水鱼");
        assertEquals("海水鱼", text(R.id.tv_fb_cg_purchasing));
        form.get().findViewById(R.id.tv_fb_cg_expect_address).performClick();
        assertTrue(dialogShows("安庆"));
        tap(root, "保定");
        assertEquals("保定", text(R.id.tv_fb_cg_expect_address));
        enterAddress("上海市浦东新区海港路1号");
        assertEquals("上海市浦东新区海港路1号", text(R.id.tv_fb_cg_address));
        tap(root, "每周");

        publish();
        assertTrue(dialogShows("发布成功"));
        later(1600);
        assertTrue(form.get().isFinishing());
        List<JsonObject> stored = server.find("supply_posts", p -> StandInServer.str(p, "title").equals("收购鲳鱼"));
        assertEquals(1, stored.size());
        JsonObject post = stored.get(0);
        assertEquals("2|1|100吨|每周|保定|上海市浦东新区海港路1号|1", String.join("|", StandInServer.str(post, "type"),
                StandInServer.str(post, "user_id"), StandInServer.str(post, "shop_num"), StandInServer.str(post, "purchase"),
                StandInServer.str(post, "expect_address"), StandInServer.str(post, "address"), StandInServer.str(post, "purchasing_id")));

        pull(main.findViewById(R.id.srl_control), true);
        assertTrue(Host.idleUntil(() -> screen(main).startsWith("发采购\n发供应\n分享经验\n渔友老张") && screen(main).contains("收购鲳鱼")));
        assertTrue(screen(main).contains("100吨") && screen(main).contains("海水鱼"));
    }

    @Test
    public void theFormNamesTheFirstMissingFieldAndTheServerRefusesASignedOutUser() {
        publish();
        assertTrue(dialogShows("请输入采购物品名称！"));
        type(R.id.et_fb_cg_title, "收购鲳鱼");
        publish();
        assertTrue(dialogShows("请选择查货时长！"));
        type(R.id.et_fb_cg_shop_num, "100");
        publish();
        assertTrue(dialogShows("请选择收货地址！"));
        enterAddress("上海市浦东新区海港路1号");
        publish();
        assertTrue(dialogShows("请选择期望货源地！"));
        form.get().findViewById(R.id.tv_fb_cg_expect_address).performClick();
        assertTrue(dialogShows("安庆"));
        tap(form.get().getWindow().getDecorView(), "北京");

        Host.signIn("");
        form = Robolectric.buildActivity(FacaigouActivity.class, form.get().getIntent()).setup();
        Host.idleUntil(() -> text(R.id.tv_facaigou_danwei).equals("斤"));
        type(R.id.et_fb_cg_title, "收购鲳鱼");
        type(R.id.et_fb_cg_shop_num, "100");
        form.get().findViewById(R.id.tv_fb_cg_expect_address).performClick();
        assertTrue(dialogShows("安庆"));
        tap(form.get().getWindow().getDecorView(), "北京");
        publish();
        assertTrue(dialogShows("请先登录"));
        assertEquals(0, server.find("supply_posts", p -> StandInServer.str(p, "title").equals("收购鲳鱼")).size());
    }
}

/*
 * Tests the purchase-publishing form opened from the publish board's menu, with user 1 signed in.
 * setUp resets the form's static address and index, starts the app, builds the form from the
 * menu's intent and waits until the unit label shows its default 斤. The main test presses publish
 * repeatedly, and each refusal names the next missing field until the form is filled through its
 * pickers and the address screen; it then checks the stored row and the refreshed board. The other
 * tests cover a refused unit list and a publish by a signed-out user, which the server rejects.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.*;
import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc_activity.ShdzActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FacaigouActivityTest {
    private StandInServer server;
    private MainActivity_Zgscsc main;
    private ActivityController<FacaigouActivity> form;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Static fields are reset so that each test starts from the same form state.
        FacaigouActivity.sAddress = "";
        FacaigouActivity.iPosition = 0;
        main = start("1");
        // The form is built from the intent the menu started, so it gets the same extras as when
        // opened from the board.
        form = Robolectric.buildActivity(FacaigouActivity.class, menu(main, R.id.tv_fabugongying_fcg)).setup();
        assertTrue(Host.idleUntil(() -> text(form.get(), R.id.tv_facaigou_danwei).equals("斤")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void publish() {
        form.get().findViewById(R.id.tv_fb_cg_qrfb).performClick();
        // Drains the looper so that the reply dialog is showing before the test checks it.
        Host.idleUntil(() -> true);
    }

    /** Taps the field and picks the row in the sheet its reply opens. */
    private void pick(int field, String row) {
        form.get().findViewById(field).performClick();
        assertTrue(dialogShows(row));
        // tap looks in the form first and then in the latest dialog, where the picker sheet's rows
        // are.
        tap(form.get().getWindow().getDecorView(), row);
    }

    /** The delivery address, entered in the address screen the form opens. */
    private void enterAddress(String address) {
        form.get().findViewById(R.id.tv_fb_cg_address).performClick();
        Intent open = shadowOf(form.get()).getNextStartedActivity();
        // The address screen is opened with the extra activity set to "fcg".
        assertEquals("fcg", open.getStringExtra("activity"));
        // The form is paused while the address screen runs and is resumed after that screen
        // finishes, as when the user returns to it.
        form.pause();
        ShdzActivity shdz = Robolectric.buildActivity(ShdzActivity.class, open).setup().get();
        type(shdz, R.id.et_shdz_address, address);
        shdz.findViewById(R.id.tv_shdz_qd).performClick();
        assertTrue(shdz.isFinishing());
        form.resume();
    }

    @Test
    public void aPurchaseFilledInThroughEveryPickerIsPublishedAndShowsOnTheBoard() {
        View root = form.get().getWindow().getDecorView();
        // the form names the first missing field
        publish();
        assertTrue(dialogShows("请输入采购物品名称！"));
        type(form.get(), R.id.et_fb_cg_title, "收购鲳鱼");
        // The counter shows characters typed out of 60: four for 收购鲳鱼.
        assertEquals("4/60", text(form.get(), R.id.tv_fb_cg_title_number));
        publish();
        // The second refusal is answered by filling the quantity, the unit and the category; after
        // that, the next refusal asks for the address.
        assertTrue(dialogShows("请选择查货时长！"));
        type(form.get(), R.id.et_fb_cg_shop_num, "100");
        pick(R.id.ll_facaigou_danwei, "吨");
        // 确定 confirms the unit chosen in the sheet.
        tap(root, "确定");
        pick(R.id.tv_fb_cg_purchasing, "水产种苗");
        publish();
        assertTrue(dialogShows("请选择收货地址！"));
        enterAddress("上海市浦东新区海港路1号");
        publish();
        assertTrue(dialogShows("请选择期望货源地！"));
        pick(R.id.tv_fb_cg_expect_address, "保定");
        // 每周 is stored as the purchase field, as the values check below shows.
        tap(root, "每周");

        publish();
        assertTrue(dialogShows("发布成功"));
        // The form finishes some time after the success dialog, so 1600 ms of looper time is run
        // before isFinishing is checked.
        later(1600);
        assertTrue(form.get().isFinishing());
        // The stored row joins the quantity and the unit into 100吨, and 水产种苗 is stored as
        // purchasing_id 1.
        assertEquals("2|1|100吨|每周|保定|上海市浦东新区海港路1号|1", values(server, "supply_posts", "收购鲳鱼",
                "type", "user_id", "shop_num", "purchase", "expect_address", "address", "purchasing_id"));

        // page(main) is needed because the home page shares the id srl_control; pulling down
        // refreshes the board.
        pull(page(main).findViewById(R.id.srl_control), true);
        assertTrue(Host.idleUntil(() -> board(main).contains("分享经验\n渔友老张\n发布日期：")
                && board(main).contains("收购鲳鱼\n分类\n水产种苗\n收货地\n上海市浦东新区海港路1号\n期望货源地\n保定\n数量\n100吨")));
    }

    @Test
    public void whenTheUnitListIsRefusedConfirmKeepsTheUnit() {
        // With unitList answering a failure, picking 吨 and confirming leaves the label at 斤.
        server.on("Api/good/unitList", req -> StandInServer.fail("单位暂不可用"));
        pick(R.id.ll_facaigou_danwei, "吨");
        tap(form.get().getWindow().getDecorView(), "确定");
        assertEquals("斤", text(form.get(), R.id.tv_facaigou_danwei));
    }

    @Test
    public void theServerRefusesASignedOutUser() {
        Host.signIn("");
        // The form is rebuilt from the same intent after signing out, so it is created with no
        // user.
        form = Robolectric.buildActivity(FacaigouActivity.class, form.get().getIntent()).setup();
        type(form.get(), R.id.et_fb_cg_title, "收购鲳鱼");
        type(form.get(), R.id.et_fb_cg_shop_num, "100");
        enterAddress("上海市浦东新区海港路1号");
        pick(R.id.tv_fb_cg_expect_address, "北京");
        publish();
        assertTrue(dialogShows("请先登录"));
        // No row with the title is stored after the server refuses the publish.
        assertTrue(server.find("supply_posts", p -> StandInServer.str(p, "title").equals("收购鲳鱼")).isEmpty());
    }
}

package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.dialogShows;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.find;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.later;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FagongjiActivityTest {
    private StandInServer server;
    private MainActivity_Zgscsc main;
    private FagongjiActivity form;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        Host.idleUntil(() -> screen().contains("收购黄鱼"));
        main.findViewById(R.id.iv_fabugongying_fabu).performClick();
        later(200);
        main.findViewById(R.id.tv_fabugongying_fgy).performClick();
        form = Robolectric.buildActivity(FagongjiActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(Host.idleUntil(() -> text(R.id.tv_fagongying_danwei).equals("斤")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String screen() {
        return Host.screenText(main.findViewById(R.id.fl_main));
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void publish() {
        form.findViewById(R.id.tv_fbgy_qrfb).performClick();
        Host.idleUntil(() -> true);
    }

    private void pickToday() {
        form.findViewById(R.id.tv_fbgy_supplier_time).performClick();
        Host.idleUntil(() -> true);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成").performClick();
        Host.idleUntil(() -> true);
    }

    private void pickPlace(String place) {
        form.findViewById(R.id.tv_fbgy_expect_address).performClick();
        assertTrue(dialogShows(place));
        tap(form.getWindow().getDecorView(), place);
    }

    @Test
    public void aSupplyWithItsPictureIsPublishedAndShowsOnTheSupplyTab() throws Exception {
        View root = form.getWindow().getDecorView();
        type(R.id.et_fb_gy_title, "冰鲜鲳鱼");
        assertEquals("4/60", text(R.id.tv_fb_gy_title_number));
        type(R.id.et_fbgy_content, "当天到货");
        assertEquals("4/200", text(R.id.tv_fbgy_content_number));
        type(R.id.et_fbgy_shop_num, "20");
        form.findViewById(R.id.ll_fagongying_danwei).performClick();
        assertTrue(dialogShows("箱"));
        tap(root, "箱");
        assertEquals("箱", text(R.id.tv_fagongying_danwei));
        form.findViewById(R.id.tv_fb_gy_purchasing).performClick();
        assertTrue(dialogShows("贝类"));
        tap(root, "海水鱼");
        pickToday();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(R.id.tv_fbgy_supplier_time));
        pickPlace("北京");

        // the picture: chosen in the gallery, uploaded, shown
        form.findViewById(R.id.iv_fbgy_img).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = File.createTempFile("goods", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView picture = form.findViewById(R.id.iv_fbgy_img);
        Drawable before = picture.getDrawable();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(Host.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable && picture.getDrawable() != before));

        publish();
        assertTrue(dialogShows("发布成功"));
        later(1600);
        assertTrue(form.isFinishing());
        List<JsonObject> stored = server.find("supply_posts", p -> StandInServer.str(p, "title").equals("冰鲜鲳鱼"));
        assertEquals(1, stored.size());
        JsonObject post = stored.get(0);
        assertEquals("1|1|20箱|北京|" + today + "|1|当天到货", String.join("|", StandInServer.str(post, "type"),
                StandInServer.str(post, "user_id"), StandInServer.str(post, "shop_num"), StandInServer.str(post, "address"),
                StandInServer.str(post, "supplier_time"), StandInServer.str(post, "purchasing_id"), StandInServer.str(post, "content")));
        assertTrue(StandInServer.str(post, "logo").startsWith(server.url() + "upload/"));

        tap(main.findViewById(R.id.gv_fbgy_item), "发供应");
        assertTrue(Host.idleUntil(() -> screen().contains("冰鲜鲳鱼")));
        View card = find(main.findViewById(R.id.rv_fbgy_item), "冰鲜鲳鱼");
        while (card.getId() != R.id.cv_fb_gc_item) {
            card = (View) card.getParent();
        }
        String shown = Host.screenText(card);
        assertTrue(shown, shown.contains("供货时间\n" + today) && shown.contains("供货地址\n北京") && shown.contains("当天到货"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.cv_fb_gc_item_gy_sp).getVisibility());
    }

    @Test
    public void theFormNamesTheFirstMissingFieldAndTheServerRefusesASignedOutUser() {
        publish();
        assertTrue(dialogShows("请输入供应物品名称！"));
        type(R.id.et_fb_gy_title, "冰鲜鲳鱼");
        publish();
        assertTrue(dialogShows("请输入供应数量！"));
        type(R.id.et_fbgy_shop_num, "20");
        publish();
        assertTrue(dialogShows("请选择供货时间！"));
        pickToday();
        publish();
        assertTrue(dialogShows("请选择供货地址！"));

        Host.signIn("");
        form = Robolectric.buildActivity(FagongjiActivity.class, form.getIntent()).setup().get();
        Host.idleUntil(() -> text(R.id.tv_fagongying_danwei).equals("斤"));
        type(R.id.et_fb_gy_title, "冰鲜鲳鱼");
        type(R.id.et_fbgy_shop_num, "20");
        pickToday();
        pickPlace("安庆");
        publish();
        assertTrue(dialogShows("请先登录"));
        assertEquals(0, server.find("supply_posts", p -> StandInServer.str(p, "title").equals("冰鲜鲳鱼")).size());
    }
}

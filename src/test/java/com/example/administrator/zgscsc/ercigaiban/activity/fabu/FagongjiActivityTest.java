/*
 * Fills in the supply form field by field on Robolectric, against the server from
 * Host.startServer. It checks each refusal hint, the stored supply row and the card on the supply
 * tab. publish taps the confirm button and lets the main looper run. pick opens a chooser field
 * and taps one row in its dialog. setUp opens the form from the main screen's publish menu and
 * waits for the default unit to load before any step. Here the picture comes straight from the
 * gallery result, with no crop step.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FagongjiActivityTest {
    private StandInServer server;
    private MainActivity_Zgscsc main;
    private FagongjiActivity form;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        main = start("1");
        form = Robolectric.buildActivity(FagongjiActivity.class, menu(main, R.id.tv_fabugongying_fgy)).setup().get();
        // The unit label reads "斤" once the form has loaded its defaults. The test starts only
        // then, because a later step changes that unit.
        assertTrue(Host.idleUntil(() -> text(form, R.id.tv_fagongying_danwei).equals("斤")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void publish() {
        form.findViewById(R.id.tv_fbgy_qrfb).performClick();
        // A condition that already holds gives queued main-thread work one turn, so the tap's hint
        // or reply can show.
        Host.idleUntil(() -> true);
    }

    private void pick(int field, String row) {
        form.findViewById(field).performClick();
        // The row is tapped only after dialogShows has confirmed a dialog with that text is up.
        assertTrue(dialogShows(row));
        tap(form.getWindow().getDecorView(), row);
    }

    @Test
    public void aSupplyWithItsPictureIsPublishedAndShowsOnTheSupplyTab() throws Exception {
        // the form names the first missing field
        publish();
        assertTrue(dialogShows("请输入供应物品名称！"));
        type(form, R.id.et_fb_gy_title, "冰鲜鲳鱼");
        type(form, R.id.et_fbgy_content, "当天到货");
        // Each counter shows typed length over its limit. "冰鲜鲳鱼" and "当天到货" are 4 characters each,
        // giving 4/60 and 4/200.
        assertEquals("4/60 4/200", text(form, R.id.tv_fb_gy_title_number) + " " + text(form, R.id.tv_fbgy_content_number));
        publish();
        assertTrue(dialogShows("请输入供应数量！"));
        type(form, R.id.et_fbgy_shop_num, "20");
        pick(R.id.ll_fagongying_danwei, "箱");
        // The unit dialog needs an extra 确定 tap to close after its row is picked.
        tap(form.getWindow().getDecorView(), "确定");
        pick(R.id.tv_fb_gy_purchasing, "水产种苗");
        publish();
        assertTrue(dialogShows("请选择供货时间！"));
        // The time picker is confirmed without turning it, so the stored supply time is the
        // current date. That date is formatted in yyyy-MM-dd on the next line to match.
        pick(R.id.tv_fbgy_supplier_time, "完成");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        publish();
        assertTrue(dialogShows("请选择供货地址！"));
        pick(R.id.tv_fbgy_expect_address, "北京");

        // the picture: chosen in the gallery, uploaded, shown
        form.findViewById(R.id.iv_fbgy_img).performClick();
        // This form starts the gallery straight from the image tap, with no chooser dialog.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File png = File.createTempFile("goods", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView picture = form.findViewById(R.id.iv_fbgy_img);
        Drawable before = picture.getDrawable();
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Waits for a BitmapDrawable that is not the one shown before the pick, meaning the picked
        // image has come back.
        assertTrue(Host.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable && picture.getDrawable() != before));

        publish();
        assertTrue(dialogShows("发布成功"));
        // The form is expected to close only after the delay given to later.
        later(1600);
        assertTrue(form.isFinishing());
        // values joins the named fields of the row titled "冰鲜鲳鱼" with "|". That gives type 1, user
        // 1, quantity and unit as "20箱", the picked address, today's date, purchasing_id 1 for the
        // picked 水产种苗 row, and the content.
        assertEquals("1|1|20箱|北京|" + today + "|1|当天到货", values(server, "supply_posts", "冰鲜鲳鱼",
                "type", "user_id", "shop_num", "address", "supplier_time", "purchasing_id", "content"));
        // The logo field holds the uploaded file's address under the server's upload/ path.
        assertTrue(values(server, "supply_posts", "冰鲜鲳鱼", "logo").startsWith(server.url() + "upload/"));

        tap(main.findViewById(R.id.gv_fbgy_item), "发供应");
        assertTrue(Host.idleUntil(() -> board(main).contains("冰鲜鲳鱼")));
        View card = holder(main.findViewById(R.id.rv_fbgy_item), "冰鲜鲳鱼", R.id.cv_fb_gc_item);
        // The card's screen text lists the address label and value, then the time label and value,
        // one per line.
        assertTrue(Host.screenText(card).contains("供货地址\n北京\n供货时间\n" + today));
        assertEquals(View.VISIBLE, card.findViewById(R.id.cv_fb_gc_item_gy_sp).getVisibility());
    }
}

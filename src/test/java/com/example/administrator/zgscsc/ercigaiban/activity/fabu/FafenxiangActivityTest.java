/*
 * Drives the experience-sharing form from start to finish on Robolectric, against the server that
 * Host.startServer runs for each test, and checks where each shared post lands. picture takes one
 * image slot through the gallery pick, the crop screen and the upload. share types the title,
 * publishes, and expects the success hint and a closing form. The single test opens the form
 * twice: once from the main screen's publish menu and once from the fishing-grounds screen. After
 * each share it reads the target list to see the new post above an older one, then opens that
 * post's detail.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.FjmmXqActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.chuidiaochang.ChuidiaochangActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FafenxiangActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, and tearDown stops it, so the stored posts never carry
        // over between tests.
        server = Host.startServer();
        // picture expects the gallery intent right after the chooser tap, so storage and camera
        // permissions are granted before any form opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks a picture from the gallery for the slot, lets the crop screen write it, and waits for the upload to show. */
    private static void picture(Activity form, int slot) throws Exception {
        ImageView image = form.findViewById(slot);
        Drawable before = image.getDrawable();
        // Tapping the slot opens a chooser dialog, and bt_tx_xc is its gallery button.
        image.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_tx_xc).performClick();
        ShadowActivity device = shadowOf(form);
        // The first for-result start must be the gallery pick. The crop request only follows once
        // the pick result is delivered.
        Intent pick = device.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real temporary PNG is needed because the form reads the picked file and hands it on to
        // the crop step.
        File picked = File.createTempFile("catch", ".png");
        png(picked);
        device.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = device.getNextStartedActivityForResult().intent;
        // The form names the file the crop should write through EXTRA_OUTPUT. The test writes a
        // PNG there itself, acting as the crop app, then reports success with an empty result.
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        device.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The drawables are compared by reference, so the slot counts as updated once any new
        // drawable replaces the one captured before the tap.
        assertTrue(Host.idleUntil(() -> image.getDrawable() != before));
    }

    private static void png(File file) throws Exception {
        // mkdirs covers a crop output path whose folder does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 ARGB bitmap compressed at quality 100 is enough for a decodable PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void share(FafenxiangActivity form, String title) {
        type(form, R.id.et_ffx_title, title);
        form.findViewById(R.id.tv_ffx_fb).performClick();
        assertTrue(dialogShows("分享成功"));
        // The form is expected to finish only after the delay given to later, so isFinishing is
        // checked after it.
        later(1600);
        assertTrue(form.isFinishing());
    }

    @Test
    public void anExperienceWithTwoPicturesHeadsTheBoardAndACatchHeadsTheFishingGrounds() throws Exception {
        // start("1") yields the main screen for user id "1". menu hands back the intent that the
        // publish-menu entry starts, and the form is built from it.
        MainActivity_Zgscsc main = start("1");
        FafenxiangActivity form = Robolectric.buildActivity(FafenxiangActivity.class, menu(main, R.id.tv_fabugongying_fxjy)).setup().get();
        // the title is asked for first
        form.findViewById(R.id.tv_ffx_fb).performClick();
        assertTrue(dialogShows("请输入分享标题！"));
        picture(form, R.id.iv_ffx_img1);
        // Slots 1 and 3 are filled and slot 2 is left empty, so the detail check further down
        // expects 2 images.
        picture(form, R.id.iv_ffx_img3);
        share(form, "石斑鱼养殖心得");

        tap(main.findViewById(R.id.gv_fbgy_item), "分享经验");
        View list = main.findViewById(R.id.rv_fbgy_item);
        // Waits for the new title to show on the 分享经验 tab that the tap above opened.
        assertTrue(Host.idleUntil(() -> Host.screenText(list).contains("石斑鱼养殖心得")));
        // Comparing positions in the screen text shows the new post is listed before the older
        // seeded post "带鱼保鲜方法".
        assertTrue(Host.screenText(list).indexOf("石斑鱼养殖心得") < Host.screenText(list).indexOf("带鱼保鲜方法"));
        // The new card's picture strip is visible because the post carries images.
        assertEquals(View.VISIBLE, holder(list, "石斑鱼养殖心得", R.id.cv_fb_fx_item).findViewById(R.id.ll_fb_fx_item_gy_tp).getVisibility());
        tap(list, "石斑鱼养殖心得");
        // Tapping the row records a started intent, and the detail screen is built from that
        // intent.
        JyxqActivity detail = Robolectric.buildActivity(JyxqActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(Host.idleUntil(() -> text(detail, R.id.tv_fxjy_jyxq_item_title).equals("石斑鱼养殖心得")));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_fxjy_jyxq_item_img)).getAdapter().getItemCount());

        // 垂钓场's 渔获分享 posts to its 垂钓分享 tab
        ChuidiaochangActivity.iPosition = 1;
        // iPosition is a static set just before this build, so the screen opens on tab 1, the tab
        // the comment above says catches are posted to.
        ChuidiaochangActivity grounds = Robolectric.buildActivity(ChuidiaochangActivity.class).setup().get();
        grounds.findViewById(R.id.iv_cdc_fabu).performClick();
        // The wait between the two taps lets the publish button's reaction settle before the share
        // entry is tapped.
        later(200);
        grounds.findViewById(R.id.tv_cdc_fxjy).performClick();
        // The second form is built from the intent the fishing-grounds screen started, not from
        // the main menu.
        form = Robolectric.buildActivity(FafenxiangActivity.class, shadowOf(grounds).getNextStartedActivity()).setup().get();
        picture(form, R.id.iv_ffx_img1);
        share(form, "水库钓到大青鱼");
        // A new screen is built so its list loads again after the share.
        grounds = Robolectric.buildActivity(ChuidiaochangActivity.class).setup().get();
        View posts = grounds.findViewById(R.id.lv_cdc_item);
        assertTrue(Host.idleUntil(() -> Host.screenText(posts).contains("水库钓到大青鱼")));
        // As on the board, the new catch must sit above the older seeded post "夜钓鲢鳙".
        assertTrue(Host.screenText(posts).indexOf("水库钓到大青鱼") < Host.screenText(posts).indexOf("夜钓鲢鳙"));
        assertEquals(View.VISIBLE, holder(posts, "水库钓到大青鱼", R.id.ll_cdc_item).findViewById(R.id.ll_cdc_item_gy_tp).getVisibility());
        tap(posts, "水库钓到大青鱼");
        Intent open = shadowOf(grounds).getNextStartedActivity();
        // Rows of this list open FjmmXqActivity rather than the JyxqActivity that board rows open.
        assertEquals(FjmmXqActivity.class.getName(), open.getComponent().getClassName());
        FjmmXqActivity catchDetail = Robolectric.buildActivity(FjmmXqActivity.class, open).setup().get();
        // The catch's detail is checked through the whole window's text, waiting until the title
        // has arrived.
        assertTrue(Host.idleUntil(() -> Host.screenText(catchDetail.getWindow().getDecorView()).contains("水库钓到大青鱼")));
    }
}

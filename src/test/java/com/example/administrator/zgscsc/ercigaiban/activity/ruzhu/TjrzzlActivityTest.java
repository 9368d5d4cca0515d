/*
 * Drives the four entry forms (personal, enterprise, star hotel, driver) through field checks,
 * photos and submission against the server, and reads the entry page's four statuses around each.
 * open signs in, builds the entry page through statuses, taps a row, and builds whichever form the
 * started intent names. It keeps the form's controller so shoot can recreate it. The user-action
 * helpers all act on the current form, and hintOn closes each hint so the next wait only sees a
 * new one. shoot plays the device's part: camera or gallery file, result, crop file. entries reads
 * the stored rows per user and type.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/** The four entry forms, each opened from the app's entry page; the device's camera, gallery and crop answer as Android would. */
@RunWith(RobolectricTestRunner.class)
public class TjrzzlActivityTest {
    /**
     * The hint every successful submission shows, whether from the save button or the next-step
     * button.
     */
    private static final String OK = "提交成功，请等待审核";
    private StandInServer server;
    /**
     * open replaces form for each form opened, and every helper below acts on the latest one.
     */
    private Activity form;
    /**
     * Kept so shoot can recreate the form and then work with the new instance.
     */
    private ActivityController<? extends Activity> formController;
    /**
     * The entry page's controller, rebuilt by statuses and paused and resumed by back.
     */
    private ActivityController<MainActivity_Zgscsc> main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // each test has its own external storage folder; a device has one, so FileProvider caches its roots
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a static field, hence get(null). Clearing it makes FileProvider read its roots
        // again for this test's storage folder.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, and this stops it.
        server.stop();
    }

    @Test
    public void personalEntryIsCheckedFieldByFieldThenSubmittedWithItsPhotosAndShowsUnderReview() throws Exception {
        // The hints come one at a time, each naming the first field still empty. Some come from
        // tv_ptsj_tjrzzl_xyb, so the same checks also run from that button as from save.
        open("1", R.id.ll_ruzhu_ptsj);
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请输入姓名！");
        type(R.id.et_ptsj_tjrzzl_name, "陈渔");
        hintOn(R.id.tv_ptsj_tjrzzl_xyb, "请输入身份证信息！");
        type(R.id.et_ptsj_tjrzzl_id_number, "370202199001011234");
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请选择有效期限！");
        period(R.id.tv_ptsj_tjrzzl_deadline, "固定期限有效");
        // Choosing the fixed period shows the end-date row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_ptsj_tjrzzl_deadline_time).getVisibility());
        date(R.id.tv_ptsj_tjrzzl_deadline_time, 2031, 6, 15);
        // The month and day are shown zero-padded to two digits.
        assertEquals("2031-06-15", text(R.id.tv_ptsj_tjrzzl_deadline_time));
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请上传营业执照！");
        // With true the photo is taken with the camera; with false it is picked from the gallery.
        photo(R.id.tv_ptsj_tjrzzl_psyyzz, R.id.iv_ptsj_tjrzzl_psyyzz, true);
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请上传经营许可证！");
        photo(R.id.tv_ptsj_tjrzzl_psyyxkz, R.id.iv_ptsj_tjrzzl_psyyxkz, false);
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请输入经营者姓名！");
        type(R.id.et_ptsj_tjrzzl_jyz_name, "陈渔");
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请输入经营者身份证号！");
        type(R.id.et_ptsj_tjrzzl_jyz_id_number, "370202199001011234");
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请上传身份证正面照！");
        photo(R.id.tv_ptsj_tjrzzl_pssfzzm, R.id.iv_ptsj_tjrzzl_pssfzzm, true);
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请上传身份证反面照！");
        photo(R.id.tv_ptsj_tjrzzl_pssfzfm, R.id.iv_ptsj_tjrzzl_pssfzfm, false);
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请输入紧急联系人姓名！");
        type(R.id.et_ptsj_tjrzzl_jjlxr_name, "陈海");
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请输入紧急联系人电话！");
        type(R.id.et_ptsj_tjrzzl_jjlxr_phone, "13900000001");
        hintOn(R.id.tv_ptsj_tjrzzl_save, "请先勾选同意入驻协议！");
        // entries("1", "1") reads user 1's personal entries. Nothing is stored until the agreement
        // box is ticked.
        assertTrue(entries("1", "1").isEmpty());

        tick(R.id.cb_ptsj_tjrzzl_ty);
        hintOn(R.id.tv_ptsj_tjrzzl_save, OK);
        // A successful submit goes on to the shop-details screen.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(Ptsj_WsdpxxActivity.class.getName(), next.getComponent().getClassName());
        Activity shop = Robolectric.buildActivity(Ptsj_WsdpxxActivity.class, next).setup().get();
        assertEquals("完善店铺信息", ((TextView) shop.findViewById(R.id.tv_home_opened_title)).getText().toString());
        // That screen's back button finishes it.
        shop.findViewById(R.id.tv_home_opened_back).performClick();
        assertTrue(shop.isFinishing());
        JsonObject entry = entries("1", "1").get(0);
        assertEquals("陈渔", StandInServer.str(entry, "name"));
        assertEquals("2031-06-15", StandInServer.str(entry, "deadline_time"));
        for (String image : new String[]{"business_img", "xukezheng", "manage_img", "managea_img"}) {
            // Each of the four photo fields holds an uploaded file's address under the server's
            // upload/ path.
            assertTrue(image, StandInServer.str(entry, image).startsWith(server.url() + "upload/"));
        }
        // back reads the entry page that opened this form again. Only the personal status has
        // moved to 认证中.
        assertEquals("认证中 未认证 未认证 未认证", back());
    }

    @Test
    public void personalEntryIsPrefilledAndSubmittedAgainUntilTheServerNoLongerKnowsTheUser() throws Exception {
        // User 2 already has saved entries, as the statuses read before the form opens show.
        assertEquals("认证成功 未认证 未认证 认证中", open("2", R.id.ll_ruzhu_ptsj));
        // The form fills itself from the saved entry once the server answers.
        assertTrue(Host.idleUntil(() -> text(R.id.et_ptsj_tjrzzl_name).equals("王海")));
        assertEquals("固定期限有效", text(R.id.tv_ptsj_tjrzzl_deadline));
        assertEquals("2030-05-01", text(R.id.tv_ptsj_tjrzzl_deadline_time));
        period(R.id.tv_ptsj_tjrzzl_deadline, "长期期限有效");
        // The long-term period hides the end-date row.
        assertEquals(View.GONE, form.findViewById(R.id.ll_ptsj_tjrzzl_deadline_time).getVisibility());
        type(R.id.et_ptsj_tjrzzl_jjlxr_phone, "13800000099");
        tick(R.id.cb_ptsj_tjrzzl_ty);
        hintOn(R.id.tv_ptsj_tjrzzl_xyb, OK);
        JsonObject entry = entries("2", "1").get(0);
        // Photos that were not retaken keep the saved image's address, here under img/ rather than
        // upload/.
        assertEquals("长期期限有效 13800000099 " + server.url() + "img/ruzhu_yyzz2.png", StandInServer.str(entry, "deadline")
                + " " + StandInServer.str(entry, "linkman_phone") + " " + StandInServer.str(entry, "business_img"));
        // The personal status of user 2 drops back to 认证中 after submitting again.
        assertEquals("认证中 未认证 未认证 认证中", statuses());

        // With user 2 deleted from the server's users table, the next submit is refused with the
        // server's message.
        server.table("users").remove(server.user("2"));
        hintOn(R.id.tv_ptsj_tjrzzl_save, "用户不存在");
        // The refused submit added no second entry.
        assertEquals(1, entries("2", "1").size());
    }

    @Test
    public void starHotelEntryNeedsItsFifthPhotoAndIsSubmittedAsTypeThreeMoreThanOnce() throws Exception {
        // The star-hotel form lists its fields in a different order from the personal one, and its
        // IDs differ.
        open("1", R.id.ll_ruzhu_xjsj);
        type(R.id.et_xjsj_tjrzzl_name, "海之星酒店");
        type(R.id.et_xjsj_tjrzzl_id_number, "370202199001011234");
        period(R.id.tv_xjsj_tjrzzl_zjqx, "固定期限有效");
        date(R.id.tv_xjsj_tjrzzl_yxqz, 2029, 12, 31);
        photo(R.id.tv_xjsj_tjrzzl_psyyzz, R.id.iv_xjsj_tjrzzl_yyzz, true);
        photo(R.id.tv_xjsj_tjrzzl_psjyxkz, R.id.iv_xjsj_tjrzzl_jyxkz, false);
        type(R.id.et_xjsj_tjrzzl_jyzname, "陈渔");
        type(R.id.et_xjsj_tjrzzl_jyzphone, "370202199001011234");
        photo(R.id.tv_xjsj_tjrzzl_pssfzzm, R.id.iv_xjsj_tjrzzl_sfzzm, true);
        photo(R.id.tv_xjsj_tjrzzl_pssfzfm, R.id.iv_xjsj_tjrzzl_sfzfm, true);
        type(R.id.et_xjsj_tjrzzl_lxr, "陈海");
        type(R.id.et_xjsj_tjrzzl_lxrphone, "13900000001");
        tick(R.id.cb_xjsj_tjrzzl_ty);
        // Every other field is filled and the box is ticked, so the only hint left is for the
        // star-hotel certificate photo.
        hintOn(R.id.tv_xjsj_tjrzzl_save, "请上传星级饭店证书！");
        photo(R.id.tv_xjsj_tjrzzl_psxjzs, R.id.iv_xjsj_tjrzzl_xjzs, false);
        // The next-step button submits as well and then starts the star-hotel shop screen.
        hintOn(R.id.tv_xjsj_tjrzzl_xyb, OK);
        assertEquals(Xjsj_WsdpxxActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Star-hotel entries are stored as type "3".
        JsonObject entry = entries("1", "3").get(0);
        assertEquals("370202199001011234 2029-12-31", StandInServer.str(entry, "manage_identity") + " " + StandInServer.str(entry, "deadline_time"));
        assertTrue(StandInServer.str(entry, "star_hotel").startsWith(server.url() + "upload/"));
        // Only the star-hotel status, third on the page, is 认证中.
        assertEquals("未认证 未认证 认证中 未认证", statuses());

        type(R.id.et_xjsj_tjrzzl_lxr, "陈小海");
        hintOn(R.id.tv_xjsj_tjrzzl_save, OK);
        // A second submit updates the stored entry in place: still one row, now holding the new
        // contact name.
        assertEquals(1, entries("1", "3").size());
        assertEquals("陈小海", StandInServer.str(entries("1", "3").get(0), "linkman"));
    }

    @Test
    public void driverChoosesAJobFromTheServerAndSubmits() throws Exception {
        open("1", R.id.ll_ruzhu_sjrz);
        type(R.id.et_siji_tjrzzl_name, "陈渔");
        // The job is checked right after the name, before any other field.
        hintOn(R.id.tv_siji_rzzl_save, "请先选择职位！");
        job("冷链运输司机");
        type(R.id.et_siji_tjrzzl_sfzh, "370202199001011234");
        period(R.id.tv_siji_tjrzzl_zjqx, "固定期限有效");
        // The date row ll_siji_tjrzzl_yxqz opens the picker, and the chosen date shows in
        // tv_siji_tjrzzl_yxqz.
        date(R.id.ll_siji_tjrzzl_yxqz, 2027, 3, 8);
        photo(R.id.tv_siji_tjrzzl_psjsz, R.id.iv_siji_tjrzzl_jsz, true);
        photo(R.id.tv_siji_tjrzzl_psxsz, R.id.iv_siji_tjrzzl_xsz, false);
        photo(R.id.tv_siji_tjrzzl_pssfzzm, R.id.iv_siji_tjrzzl_sfzzm, true);
        photo(R.id.tv_siji_tjrzzl_pssfzfm, R.id.iv_siji_tjrzzl_sfzfm, false);
        type(R.id.et_siji_tjrzzl_jjlxr, "陈海");
        type(R.id.et_siji_tjrzzl_jjlxdh, "13900000001");
        tick(R.id.cb_siji_tjrzzl_ty);
        hintOn(R.id.tv_siji_rzzl_xyb, OK);
        assertEquals(Siji_WsxxActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Driver entries have no type and live in driver_entries, which entries picks for an empty
        // type.
        JsonObject entry = entries("1", "").get(0);
        // The second job in the server's list is stored as "2".
        assertEquals("2 2027-03-08", StandInServer.str(entry, "driver_job") + " " + StandInServer.str(entry, "deadline_time"));
        assertTrue(StandInServer.str(entry, "travel_img").startsWith(server.url() + "upload/"));
        assertEquals("未认证 未认证 未认证 认证中", statuses());
    }

    @Test
    public void savedDriverEntryIsPrefilledButItsJobMustBeChosenAgain() throws Exception {
        open("2", R.id.ll_ruzhu_sjrz);
        assertTrue(Host.idleUntil(() -> text(R.id.et_siji_tjrzzl_name).equals("王海")));
        // The saved end date is prefilled.
        assertEquals("2028-10-01", text(R.id.tv_siji_tjrzzl_yxqz));
        // the period sheet starts on the saved choice, so confirming it keeps it
        click(R.id.tv_siji_tjrzzl_zjqx);
        sheet().findViewById(R.id.tv_dialog_zjqx_qr).performClick();
        assertEquals("固定期限有效", text(R.id.tv_siji_tjrzzl_zjqx));
        tick(R.id.cb_siji_tjrzzl_ty);
        // The job is not prefilled, so save still asks for it.
        hintOn(R.id.tv_siji_rzzl_save, "请先选择职位！");
        job("活鲜运输司机");
        hintOn(R.id.tv_siji_rzzl_save, OK);
        assertEquals(1, entries("2", "").size());
        // The third job is stored as "3", and the row count of 1 shows the saved entry was
        // updated.
        assertEquals("3", StandInServer.str(entries("2", "").get(0), "driver_job"));
    }

    @Test
    public void enterpriseEntryIsCheckedSubmittedAsTypeTwoAndPrefilledWhenReopened() throws Exception {
        open("1", R.id.ll_ruzhu_qy);
        hintOn(R.id.tc_qysj_tjrzzl_save, "请输入营业执照信息！");
        type(R.id.et_qysj_tjrzzl_yyzzxx, "大连海丰水产有限公司");
        hintOn(R.id.tv_qysj_tjrzzl_xyb, "请输入社会信用代码！");
        // The address field follows the credit code, and no hint is checked for it.
        type(R.id.et_qysj_tjrzzl_shxydm, "91210200MA0XXXXX1Q");
        type(R.id.et_qysj_tjrzzl_zzszd, "大连市中山区港湾街1号");
        hintOn(R.id.tc_qysj_tjrzzl_save, "请选择有效期限！");
        period(R.id.tv_qysj_tjrzzl_zjqx, "长期期限有效");
        // The enterprise form hides its end-date row for the long-term period too.
        assertEquals(View.GONE, form.findViewById(R.id.ll_qysj_tjrzzl_yxqz).getVisibility());
        photo(R.id.tv_qysj_tjrzzl_psyyzz, R.id.iv_qysj_tjrzzl_yyzz, true);
        photo(R.id.tv_qysj_tjrzzl_psyyxkz, R.id.iv_qysj_tjrzzl_yyxkz, false);
        hintOn(R.id.tc_qysj_tjrzzl_save, "请输入法人姓名！");
        type(R.id.et_qysj_tjrzzl_frname, "赵海丰");
        hintOn(R.id.tc_qysj_tjrzzl_save, "请输入法人身份证号！");
        type(R.id.et_qysj_tjrzzl_fr_id_number, "210202197507071111");
        photo(R.id.tv_qysj_tjrzzl_pssfzzm, R.id.iv_qysj_tjrzzl_sfzzm, true);
        photo(R.id.tv_qysj_tjrzzl_pssfzfm, R.id.iv_qysj_tjrzzl_sfzfm, true);
        type(R.id.et_qysj_tjrzzl_jjlxr, "赵小丰");
        type(R.id.et_qysj_tjrzzl_jjlxr_phone, "13900000002");
        hintOn(R.id.tc_qysj_tjrzzl_save, "请先勾选同意入驻协议！");
        tick(R.id.cb_qysj_tjrzzl_ty);
        hintOn(R.id.tc_qysj_tjrzzl_save, OK);
        // Enterprise entries are stored as type "2".
        JsonObject entry = entries("1", "2").get(0);
        // permit holds the address typed into et_qysj_tjrzzl_zzszd.
        assertEquals("大连海丰水产有限公司 大连市中山区港湾街1号 赵海丰", StandInServer.str(entry, "name") + " "
                + StandInServer.str(entry, "permit") + " " + StandInServer.str(entry, "manage_name"));
        assertTrue(StandInServer.str(entry, "managea_img").startsWith(server.url() + "upload/"));

        // Opening again shows the enterprise status as 认证中, and the form refills from the saved
        // entry.
        assertEquals("未认证 认证中 未认证 未认证", open("1", R.id.ll_ruzhu_qy));
        assertTrue(Host.idleUntil(() -> text(R.id.et_qysj_tjrzzl_zzszd).equals("大连市中山区港湾街1号")));
        assertEquals("91210200MA0XXXXX1Q", text(R.id.et_qysj_tjrzzl_shxydm));
        type(R.id.et_qysj_tjrzzl_jjlxr_phone, "13900000003");
        tick(R.id.cb_qysj_tjrzzl_ty);
        hintOn(R.id.tv_qysj_tjrzzl_xyb, OK);
        assertEquals(1, entries("1", "2").size());
        assertEquals("13900000003", StandInServer.str(entries("1", "2").get(0), "linkman_phone"));
        // The photos kept from the first submit are sent again unchanged.
        assertEquals(StandInServer.str(entry, "business_img"), StandInServer.str(entries("1", "2").get(0), "business_img"));
    }

    @Test
    public void aDismissedCameraPromptOpensNoCamera() throws Exception {
        // With camera permission denied, the camera button can only lead to a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Each pair is a form's entry-page row and that form's camera-capable photo button, for
        // three of the forms.
        int[][] forms = {{R.id.ll_ruzhu_ptsj, R.id.tv_ptsj_tjrzzl_psyyzz}, {R.id.ll_ruzhu_xjsj, R.id.tv_xjsj_tjrzzl_psyyzz},
                {R.id.ll_ruzhu_sjrz, R.id.tv_siji_tjrzzl_psjsz}};
        for (int[] f : forms) {
            open("1", f[0]);
            click(f[1]);
            sheet().findViewById(R.id.bt_tx_xj).performClick();
            Host.idleUntil(() -> true); // the host answers each prompt at once with no grants, as a dismissed one
            // Reads started-for-result intents until none is left and checks that each is not a
            // camera capture.
            for (ShadowActivity.IntentForResult started; (started = shadowOf(form).getNextStartedActivityForResult()) != null; ) {
                assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction()); // only the prompts
            }
        }
    }

    @Test
    public void aBadUploadReplyLeavesTheFormsRunning() throws Exception {
        // A copy-on-write list, because the handler may run on a network thread while the main
        // thread reads it.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on any thread are collected instead of ending the run, so a crash in
        // a reply callback shows up in the compare below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            int[] uploads = {0};
            // Every upload request now throws, and the counter tells how many forms have sent one.
            server.on("Community/Api/getimg", req -> {
                uploads[0]++;
                throw new IllegalStateException("磁盘已满"); // answered as a plain-text error page
            });
            int[][] forms = {{R.id.ll_ruzhu_ptsj, R.id.tv_ptsj_tjrzzl_psyyzz}, {R.id.ll_ruzhu_xjsj, R.id.tv_xjsj_tjrzzl_psyyzz},
                    {R.id.ll_ruzhu_sjrz, R.id.tv_siji_tjrzzl_psjsz}};
            for (int i = 0; i < forms.length; i++) {
                // n is a per-iteration copy of the index, so the lambda can read it.
                int n = i + 1;
                open("1", forms[i][0]);
                // The gallery path without recreation. The crop result is what makes the form
                // upload.
                shoot(forms[i][1], false, false);
                // OkHttp names the thread running a call "OkHttp " plus the request URL. Once no
                // such thread remains, the failed upload call has finished on the client side.
                assertTrue(Host.idleUntil(() -> uploads[0] == n && Thread.getAllStackTraces().keySet().stream()
                        .noneMatch(t -> t.getName().startsWith("OkHttp " + server.url()))));
                // 300 ms more for any callback the failed reply posted to the main thread.
                long until = System.currentTimeMillis() + 300;
                Host.idleUntil(() -> System.currentTimeMillis() > until);
                // An empty list means no thread died on the bad reply.
                assertEquals(new ArrayList<Throwable>(), crashes);
            }
        } finally {
            // Restored in finally, so a failing assert does not leave the collecting handler in
            // place for later tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void photoTakenWhileTheSystemRebuiltTheFormStillArrives() throws Exception {
        open("1", R.id.ll_ruzhu_ptsj);
        // The camera path, with the form rebuilt while the camera is open.
        shoot(R.id.tv_ptsj_tjrzzl_pssfzzm, true, true);
        // The rebuilt form still shows the picture once the upload comes back.
        assertTrue(Host.idleUntil(() -> ((ImageView) form.findViewById(R.id.iv_ptsj_tjrzzl_pssfzzm)).getDrawable() != null));
    }

    // ---- what the user does ----

    /** Signs in, starts the app, opens the form behind the entry page's row; returns the page's four statuses. */
    private String open(String userId, int rowId) throws Exception {
        // Host.signIn sets the user the next screens run as. An empty id is the signed-out case.
        Host.signIn(userId);
        // The statuses come from a freshly built entry page before the form opens, and that page
        // then becomes main.
        String statuses = statuses();
        // Tapping the row starts the matching form.
        main.get().findViewById(rowId).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // The form class is taken from the started intent, so one helper opens any of the four
        // forms.
        formController = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup();
        form = formController.get();
        return statuses;
    }

    /** The four statuses (个人, 企业, 星级, 司机) on a freshly started entry page. */
    private String statuses() {
        // A new controller each time, so the page loads its statuses afresh for the signed-in
        // user.
        main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup();
        main.get().findViewById(R.id.bt_main_ruzhu).performClick();
        return shown();
    }

    /** Back on the entry page that opened the form: its four statuses once the server has answered again. */
    private String back() {
        ((TextView) main.get().findViewById(R.id.tv_ruzhu_sjrz_state)).setText("");
        // The driver status was cleared just before, so shown waits for the new answer after the
        // resume instead of returning the old text.
        main.pause().resume();
        return shown();
    }

    private String shown() {
        int[] ids = {R.id.tv_ruzhu_ptsj_state, R.id.tv_ruzhu_qy_state, R.id.tv_ruzhu_xjsj_state, R.id.tv_ruzhu_sjrz_state};
        // Waits until the last status, the driver's, has text. That is taken as the sign the page
        // has its answer, and the four values are then joined with single spaces.
        Host.idleUntil(() -> ((TextView) main.get().findViewById(ids[3])).length() > 0);
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() > 0 ? " " : "").append(((TextView) main.get().findViewById(id)).getText());
        }
        return out.toString();
    }

    private List<JsonObject> entries(String userId, String type) {
        // An empty type selects driver_entries, and any other type filters recruitments: "1"
        // personal, "2" enterprise, "3" star hotel in the tests above.
        return server.find(type.isEmpty() ? "driver_entries" : "recruitments", r -> StandInServer.str(r, "user_id").equals(userId)
                && StandInServer.str(r, "type").equals(type));
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private void tick(int id) {
        ((CheckBox) form.findViewById(id)).setChecked(true);
    }

    private void click(int id) {
        // Lets queued replies land first, so a click does not race a prefill or an earlier answer.
        Host.idleUntil(() -> true);
        form.findViewById(id).performClick();
    }

    private static View sheet() {
        // The decor view of the newest dialog, where sheets and hints are searched for text and
        // buttons.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks and waits for the hint with that message, then closes it. */
    private void hintOn(int id, String message) {
        click(id);
        // message doubles as the assert message, naming the hint that never came.
        assertTrue(message, Host.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The dialog must still be showing, which an earlier hint dismissed by this helper is
            // not. So the wait passes only on a dialog still up with that text.
            return d != null && d.isShowing() && Host.screenText(sheet()).contains(message);
        }));
        // Dismissed so it cannot satisfy the next hintOn.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static View find(View view, String text) {
        // Requires an exact text match through contentEquals. The search is depth-first, and the
        // first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        }
        // Depth-first order returns the wheels in layout order. date relies on year, month and day
        // being the first three.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private void period(int id, String choice) {
        click(id);
        // The choice is found in the sheet by its exact text, and the sheet's confirm button then
        // applies it.
        find(sheet(), choice).performClick();
        sheet().findViewById(R.id.tv_dialog_zjqx_qr).performClick();
    }

    /** Opens the driver's job list from the server, taps the job and confirms it. */
    private void job(String job) {
        click(R.id.ll_siji_tjrzzl_zy);
        // The job list comes from the server, so the wait is for its last row to be drawn.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() && find(sheet(), "活鲜运输司机") != null));
        // The three jobs are listed in this order, which the stored ids in the driver tests
        // follow.
        assertTrue(Host.screenText(sheet()).contains("货车司机\n冷链运输司机\n活鲜运输司机"));
        find(sheet(), job).performClick();
        sheet().findViewById(R.id.tv_dialog_zjqx_qr).performClick();
        assertEquals(job, text(R.id.tv_siji_tjrzzl_zy));
    }

    /** Opens the date picker, turns year, month and day as a user would, and taps 完成. */
    private void date(int id, int year, int month, int day) {
        click(id);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(sheet(), wheels);
        // The month wheel is zero-based: month 6 is set as 5, and the form then shows 06.
        int[] values = {year, month - 1, day};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            // NumberPicker.setValue does not notify its listener, so the form's listener is called
            // through the shadow with the old and new values.
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        // Tapping 完成 writes the chosen date into the form.
        sheet().findViewById(R.id.tv_finish).performClick();
    }

    /** Takes a photo (or picks one), lets the crop screen write its result and waits for the uploaded picture. */
    private void photo(int buttonId, int imageId, boolean camera) throws Exception {
        ImageView image = form.findViewById(imageId);
        // Cleared first, so the wait below can only pass on the new image.
        image.setImageDrawable(null);
        shoot(buttonId, camera, false);
        assertTrue(Host.idleUntil(() -> image.getDrawable() != null));
    }

    /** Takes a photo (or picks one) and lets the crop screen write its result, which the form uploads; `recreated`: the system rebuilds the form while the camera is open. */
    private void shoot(int buttonId, boolean camera, boolean recreated) throws Exception {
        click(buttonId);
        // bt_tx_xj is the camera button and bt_tx_xc the gallery one.
        sheet().findViewById(camera ? R.id.bt_tx_xj : R.id.bt_tx_xc).performClick();
        ShadowActivity device = shadowOf(form);
        ShadowActivity.IntentForResult source = device.getNextStartedActivityForResult();
        Intent result = new Intent();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, source.intent.getAction());
            Uri out = source.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The test writes the camera's file itself, under take_photo in external storage,
            // named by the last segment of the EXTRA_OUTPUT Uri the form passed.
            writeImage(new File(Environment.getExternalStorageDirectory(), "take_photo/" + out.getLastPathSegment()));
        } else {
            assertEquals(Intent.ACTION_PICK, source.intent.getAction());
            File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpeg");
            writeImage(picked);
            // Only the gallery result carries data, and the camera result stays an empty Intent.
            result.setData(Uri.fromFile(picked));
        }
        if (recreated) {
            // The activity is rebuilt as the system would do while the camera is open. form is
            // then reassigned, so later helpers act on the new instance.
            formController.recreate();
            form = formController.get();
            device = shadowOf(form);
            // The rebuilt form's shadow never recorded the camera intent, so the result goes
            // straight to onActivityResult by request code.
            device.callOnActivityResult(source.requestCode, Activity.RESULT_OK, result);
        } else {
            device.receiveResult(source.intent, Activity.RESULT_OK, result);
        }
        ShadowActivity.IntentForResult crop = device.getNextStartedActivityForResult();
        // The crop request must follow the photo result.
        assertNotNull(crop);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Writes the crop output where the form asked, acting as the crop app.
        writeImage(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        device.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage picture = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        // The file name's hash, masked to its low 24 bits, colours one pixel. Files with different
        // names therefore usually hold different images.
        picture.setRGB(3, 3, file.getName().hashCode() & 0xFFFFFF);
        ImageIO.write(picture, "jpg", file);
    }
}

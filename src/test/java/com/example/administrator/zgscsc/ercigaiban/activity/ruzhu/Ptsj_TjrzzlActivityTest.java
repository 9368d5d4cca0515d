package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import static com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.RuzhuFlow.clickForHint;
import static com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.RuzhuFlow.text;
import static com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.RuzhuFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Ptsj_TjrzzlActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<JsonObject> entries(String userId) {
        return server.find("recruitments", r -> StandInServer.str(r, "user_id").equals(userId)
                && StandInServer.str(r, "type").equals("1"));
    }

    @Test
    public void aNewEntryIsCheckedFieldByFieldThenSubmittedWithItsPhotosAndShowsUnderReview() throws Exception {
        Host.signIn("1");
        Ptsj_TjrzzlActivity form = RuzhuFlow.open(R.id.ll_ruzhu_ptsj, Ptsj_TjrzzlActivity.class);
        Host.idleUntil(() -> true);
        assertEquals("", text(form, R.id.et_ptsj_tjrzzl_name));

        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请输入姓名！");
        type(form, R.id.et_ptsj_tjrzzl_name, "陈渔");
        clickForHint(form, R.id.tv_ptsj_tjrzzl_xyb, "请输入身份证信息！");
        type(form, R.id.et_ptsj_tjrzzl_id_number, "370202199001011234");
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请选择有效期限！");
        RuzhuFlow.period(form, R.id.tv_ptsj_tjrzzl_deadline, "固定期限有效");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_ptsj_tjrzzl_deadline_time).getVisibility());
        RuzhuFlow.date(form, R.id.tv_ptsj_tjrzzl_deadline_time, 2031, 6, 15);
        assertEquals("2031-06-15", text(form, R.id.tv_ptsj_tjrzzl_deadline_time));
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请上传营业执照！");
        RuzhuFlow.photo(form, R.id.tv_ptsj_tjrzzl_psyyzz, R.id.iv_ptsj_tjrzzl_psyyzz, true);
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请上传经营许可证！");
        RuzhuFlow.photo(form, R.id.tv_ptsj_tjrzzl_psyyxkz, R.id.iv_ptsj_tjrzzl_psyyxkz, false);
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请输入经营者姓名！");
        type(form, R.id.et_ptsj_tjrzzl_jyz_name, "陈渔");
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请输入经营者身份证号！");
        type(form, R.id.et_ptsj_tjrzzl_jyz_id_number, "370202199001011234");
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请上传身份证正面照！");
        RuzhuFlow.photo(form, R.id.tv_ptsj_tjrzzl_pssfzzm, R.id.iv_ptsj_tjrzzl_pssfzzm, true);
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请上传身份证反面照！");
        RuzhuFlow.photo(form, R.id.tv_ptsj_tjrzzl_pssfzfm, R.id.iv_ptsj_tjrzzl_pssfzfm, false);
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请输入紧急联系人姓名！");
        type(form, R.id.et_ptsj_tjrzzl_jjlxr_name, "陈海");
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请输入紧急联系人电话！");
        type(form, R.id.et_ptsj_tjrzzl_jjlxr_phone, "13900000001");
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "请先勾选同意入驻协议！");
        assertTrue(entries("1").isEmpty());

        ((CheckBox) form.findViewById(R.id.cb_ptsj_tjrzzl_ty)).setChecked(true);
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "提交成功，请等待审核");
        assertEquals(Ptsj_WsdpxxActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject entry = entries("1").get(0);
        assertEquals("陈渔", StandInServer.str(entry, "name"));
        assertEquals("2031-06-15", StandInServer.str(entry, "deadline_time"));
        for (String image : new String[]{"business_img", "xukezheng", "manage_img", "managea_img"}) {
            assertTrue(image, StandInServer.str(entry, image).startsWith(server.url() + "upload/"));
        }
        assertEquals("认证中 未认证 未认证 未认证", RuzhuFlow.statuses());
    }

    @Test
    public void theSavedEntryIsPrefilledAndASecondSubmissionReplacesIt() {
        Host.signIn("2");
        assertEquals("认证成功 未认证 未认证 认证中", RuzhuFlow.statuses());
        Ptsj_TjrzzlActivity form = RuzhuFlow.open(R.id.ll_ruzhu_ptsj, Ptsj_TjrzzlActivity.class);
        assertTrue(Host.idleUntil(() -> text(form, R.id.et_ptsj_tjrzzl_name).equals("王海")));
        assertEquals("固定期限有效", text(form, R.id.tv_ptsj_tjrzzl_deadline));
        assertEquals("2030-05-01", text(form, R.id.tv_ptsj_tjrzzl_deadline_time));
        assertEquals("13800000022", text(form, R.id.et_ptsj_tjrzzl_jjlxr_phone));

        RuzhuFlow.period(form, R.id.tv_ptsj_tjrzzl_deadline, "长期期限有效");
        assertEquals(View.GONE, form.findViewById(R.id.ll_ptsj_tjrzzl_deadline_time).getVisibility());
        type(form, R.id.et_ptsj_tjrzzl_jjlxr_phone, "13800000099");
        ((CheckBox) form.findViewById(R.id.cb_ptsj_tjrzzl_ty)).setChecked(true);
        clickForHint(form, R.id.tv_ptsj_tjrzzl_xyb, "提交成功，请等待审核");

        assertEquals(1, entries("2").size());
        assertEquals("长期期限有效", StandInServer.str(entries("2").get(0), "deadline"));
        assertEquals("13800000099", StandInServer.str(entries("2").get(0), "linkman_phone"));
        assertEquals(server.url() + "img/ruzhu_yyzz2.png", StandInServer.str(entries("2").get(0), "business_img"));
        assertEquals("认证中 未认证 未认证 认证中", RuzhuFlow.statuses());
    }

    @Test
    public void theServerRefusesAnEntryOfAUserItDoesNotKnow() {
        Host.signIn("2");
        Ptsj_TjrzzlActivity form = RuzhuFlow.open(R.id.ll_ruzhu_ptsj, Ptsj_TjrzzlActivity.class);
        assertTrue(Host.idleUntil(() -> text(form, R.id.et_ptsj_tjrzzl_name).equals("王海")));
        server.table("users").remove(server.user("2"));
        ((CheckBox) form.findViewById(R.id.cb_ptsj_tjrzzl_ty)).setChecked(true);
        clickForHint(form, R.id.tv_ptsj_tjrzzl_save, "用户不存在");
        assertEquals("1", StandInServer.str(entries("2").get(0), "state"));
    }
}

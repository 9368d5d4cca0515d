package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import static com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.RuzhuFlow.clickForHint;
import static com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.RuzhuFlow.text;
import static com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.RuzhuFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class Xjsj_TjrzzlActivityTest {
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
                && StandInServer.str(r, "type").equals("3"));
    }

    @Test
    public void aStarHotelEntryNeedsItsFifthPhotoAndIsSubmittedAsTypeThree() throws Exception {
        Host.signIn("1");
        Xjsj_TjrzzlActivity form = RuzhuFlow.open(R.id.ll_ruzhu_xjsj, Xjsj_TjrzzlActivity.class);
        type(form, R.id.et_xjsj_tjrzzl_name, "海之星酒店");
        type(form, R.id.et_xjsj_tjrzzl_id_number, "370202199001011234");
        RuzhuFlow.period(form, R.id.tv_xjsj_tjrzzl_zjqx, "固定期限有效");
        RuzhuFlow.date(form, R.id.tv_xjsj_tjrzzl_yxqz, 2029, 12, 31);
        RuzhuFlow.photo(form, R.id.tv_xjsj_tjrzzl_psyyzz, R.id.iv_xjsj_tjrzzl_yyzz, true);
        RuzhuFlow.photo(form, R.id.tv_xjsj_tjrzzl_psjyxkz, R.id.iv_xjsj_tjrzzl_jyxkz, false);
        type(form, R.id.et_xjsj_tjrzzl_jyzname, "陈渔");
        type(form, R.id.et_xjsj_tjrzzl_jyzphone, "370202199001011234");
        RuzhuFlow.photo(form, R.id.tv_xjsj_tjrzzl_pssfzzm, R.id.iv_xjsj_tjrzzl_sfzzm, true);
        RuzhuFlow.photo(form, R.id.tv_xjsj_tjrzzl_pssfzfm, R.id.iv_xjsj_tjrzzl_sfzfm, true);
        type(form, R.id.et_xjsj_tjrzzl_lxr, "陈海");
        type(form, R.id.et_xjsj_tjrzzl_lxrphone, "13900000001");
        ((CheckBox) form.findViewById(R.id.cb_xjsj_tjrzzl_ty)).setChecked(true);
        clickForHint(form, R.id.tv_xjsj_tjrzzl_save, "请上传星级饭店证书！");

        RuzhuFlow.photo(form, R.id.tv_xjsj_tjrzzl_psxjzs, R.id.iv_xjsj_tjrzzl_xjzs, false);
        clickForHint(form, R.id.tv_xjsj_tjrzzl_xyb, "提交成功，请等待审核");
        assertEquals(Xjsj_WsdpxxActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject entry = entries("1").get(0);
        assertEquals("海之星酒店", StandInServer.str(entry, "name"));
        assertEquals("370202199001011234", StandInServer.str(entry, "manage_identity"));
        assertEquals("2029-12-31", StandInServer.str(entry, "deadline_time"));
        assertTrue(StandInServer.str(entry, "star_hotel").startsWith(server.url() + "upload/"));
        assertEquals("未认证 未认证 认证中 未认证", RuzhuFlow.statuses());
    }

    @Test
    public void theSavedStarHotelEntryIsPrefilledWithItsCertificateAndSubmittedAgain() {
        Host.signIn("3");
        Xjsj_TjrzzlActivity form = RuzhuFlow.open(R.id.ll_ruzhu_xjsj, Xjsj_TjrzzlActivity.class);
        assertTrue(Host.idleUntil(() -> text(form, R.id.et_xjsj_tjrzzl_name).equals("李梅")));
        assertEquals("长期期限有效", text(form, R.id.tv_xjsj_tjrzzl_zjqx));
        assertEquals("张强", text(form, R.id.et_xjsj_tjrzzl_lxr));
        type(form, R.id.et_xjsj_tjrzzl_lxr, "李强");
        ((CheckBox) form.findViewById(R.id.cb_xjsj_tjrzzl_ty)).setChecked(true);
        clickForHint(form, R.id.tv_xjsj_tjrzzl_save, "提交成功，请等待审核");
        assertEquals(1, entries("3").size());
        assertEquals("李强", StandInServer.str(entries("3").get(0), "linkman"));
        assertEquals(server.url() + "img/ruzhu_xjzs3.png", StandInServer.str(entries("3").get(0), "star_hotel"));
    }
}

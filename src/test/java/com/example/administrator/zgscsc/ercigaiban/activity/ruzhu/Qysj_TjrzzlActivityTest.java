package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import static com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.RuzhuFlow.clickForHint;
import static com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.RuzhuFlow.text;
import static com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.RuzhuFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class Qysj_TjrzzlActivityTest {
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
                && StandInServer.str(r, "type").equals("2"));
    }

    @Test
    public void anEnterpriseEntryIsCheckedSubmittedAsTypeTwoAndPrefilledWhenReopened() throws Exception {
        Host.signIn("1");
        Qysj_TjrzzlActivity form = RuzhuFlow.open(R.id.ll_ruzhu_qy, Qysj_TjrzzlActivity.class);
        clickForHint(form, R.id.tc_qysj_tjrzzl_save, "请输入营业执照信息！");
        type(form, R.id.et_qysj_tjrzzl_yyzzxx, "大连海丰水产有限公司");
        clickForHint(form, R.id.tv_qysj_tjrzzl_xyb, "请输入社会信用代码！");
        type(form, R.id.et_qysj_tjrzzl_shxydm, "91210200MA0XXXXX1Q");
        clickForHint(form, R.id.tc_qysj_tjrzzl_save, "请输入住所所在地！");
        type(form, R.id.et_qysj_tjrzzl_zzszd, "大连市中山区港湾街1号");
        clickForHint(form, R.id.tc_qysj_tjrzzl_save, "请选择有效期限！");
        RuzhuFlow.period(form, R.id.tv_qysj_tjrzzl_zjqx, "长期期限有效");
        assertEquals(View.GONE, form.findViewById(R.id.ll_qysj_tjrzzl_yxqz).getVisibility());
        RuzhuFlow.photo(form, R.id.tv_qysj_tjrzzl_psyyzz, R.id.iv_qysj_tjrzzl_yyzz, true);
        RuzhuFlow.photo(form, R.id.tv_qysj_tjrzzl_psyyxkz, R.id.iv_qysj_tjrzzl_yyxkz, false);
        clickForHint(form, R.id.tc_qysj_tjrzzl_save, "请输入法人姓名！");
        type(form, R.id.et_qysj_tjrzzl_frname, "赵海丰");
        clickForHint(form, R.id.tc_qysj_tjrzzl_save, "请输入法人身份证号！");
        type(form, R.id.et_qysj_tjrzzl_fr_id_number, "210202197507071111");
        RuzhuFlow.photo(form, R.id.tv_qysj_tjrzzl_pssfzzm, R.id.iv_qysj_tjrzzl_sfzzm, true);
        RuzhuFlow.photo(form, R.id.tv_qysj_tjrzzl_pssfzfm, R.id.iv_qysj_tjrzzl_sfzfm, true);
        type(form, R.id.et_qysj_tjrzzl_jjlxr, "赵小丰");
        type(form, R.id.et_qysj_tjrzzl_jjlxr_phone, "13900000002");
        clickForHint(form, R.id.tc_qysj_tjrzzl_save, "请先勾选同意入驻协议！");
        ((CheckBox) form.findViewById(R.id.cb_qysj_tjrzzl_ty)).setChecked(true);
        clickForHint(form, R.id.tc_qysj_tjrzzl_save, "提交成功，请等待审核");

        JsonObject entry = entries("1").get(0);
        assertEquals("大连海丰水产有限公司", StandInServer.str(entry, "name"));
        assertEquals("大连市中山区港湾街1号", StandInServer.str(entry, "permit"));
        assertEquals("赵海丰", StandInServer.str(entry, "manage_name"));
        assertTrue(StandInServer.str(entry, "managea_img").startsWith(server.url() + "upload/"));
        assertEquals("未认证 认证中 未认证 未认证", RuzhuFlow.statuses());

        Qysj_TjrzzlActivity again = RuzhuFlow.open(R.id.ll_ruzhu_qy, Qysj_TjrzzlActivity.class);
        assertTrue(Host.idleUntil(() -> text(again, R.id.et_qysj_tjrzzl_zzszd).equals("大连市中山区港湾街1号")));
        assertEquals("91210200MA0XXXXX1Q", text(again, R.id.et_qysj_tjrzzl_shxydm));
        type(again, R.id.et_qysj_tjrzzl_jjlxr_phone, "13900000003");
        ((CheckBox) again.findViewById(R.id.cb_qysj_tjrzzl_ty)).setChecked(true);
        clickForHint(again, R.id.tv_qysj_tjrzzl_xyb, "提交成功，请等待审核");
        assertEquals(1, entries("1").size());
        assertEquals("13900000003", StandInServer.str(entries("1").get(0), "linkman_phone"));
        assertEquals(StandInServer.str(entry, "business_img"), StandInServer.str(entries("1").get(0), "business_img"));
    }
}

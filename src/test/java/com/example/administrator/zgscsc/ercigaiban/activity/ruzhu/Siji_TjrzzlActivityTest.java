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
public class Siji_TjrzzlActivityTest {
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
        return server.find("drivers", r -> StandInServer.str(r, "user_id").equals(userId));
    }

    /** Opens the job list from the server, taps the job and confirms it. */
    private void chooseJob(Siji_TjrzzlActivity form, String job) {
        Host.idleUntil(() -> true);
        form.findViewById(R.id.ll_siji_tjrzzl_zy).performClick();
        assertTrue(Host.idleUntil(() -> RuzhuFlow.dialog().isShowing()
                && RuzhuFlow.find(RuzhuFlow.dialog().getWindow().getDecorView(), "活鲜运输司机") != null));
        View sheet = RuzhuFlow.dialog().getWindow().getDecorView();
        assertTrue(Host.screenText(sheet).contains("货车司机\n冷链运输司机\n活鲜运输司机"));
        RuzhuFlow.clickText(sheet, job);
        sheet.findViewById(R.id.tv_dialog_zjqx_qr).performClick();
        assertEquals(job, text(form, R.id.tv_siji_tjrzzl_zy));
    }

    @Test
    public void aDriverChoosesAJobFromTheServerAndSubmitsTheEntry() throws Exception {
        Host.signIn("1");
        Siji_TjrzzlActivity form = RuzhuFlow.open(R.id.ll_ruzhu_sjrz, Siji_TjrzzlActivity.class);
        type(form, R.id.et_siji_tjrzzl_name, "陈渔");
        clickForHint(form, R.id.tv_siji_rzzl_save, "请先选择职位！");
        chooseJob(form, "冷链运输司机");
        type(form, R.id.et_siji_tjrzzl_sfzh, "370202199001011234");
        RuzhuFlow.period(form, R.id.tv_siji_tjrzzl_zjqx, "固定期限有效");
        RuzhuFlow.date(form, R.id.ll_siji_tjrzzl_yxqz, 2027, 3, 8);
        RuzhuFlow.photo(form, R.id.tv_siji_tjrzzl_psjsz, R.id.iv_siji_tjrzzl_jsz, true);
        RuzhuFlow.photo(form, R.id.tv_siji_tjrzzl_psxsz, R.id.iv_siji_tjrzzl_xsz, false);
        RuzhuFlow.photo(form, R.id.tv_siji_tjrzzl_pssfzzm, R.id.iv_siji_tjrzzl_sfzzm, true);
        RuzhuFlow.photo(form, R.id.tv_siji_tjrzzl_pssfzfm, R.id.iv_siji_tjrzzl_sfzfm, false);
        type(form, R.id.et_siji_tjrzzl_jjlxr, "陈海");
        type(form, R.id.et_siji_tjrzzl_jjlxdh, "13900000001");
        ((CheckBox) form.findViewById(R.id.cb_siji_tjrzzl_ty)).setChecked(true);
        clickForHint(form, R.id.tv_siji_rzzl_xyb, "提交成功，请等待审核");

        assertEquals(Siji_WsxxActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject entry = entries("1").get(0);
        assertEquals("2", StandInServer.str(entry, "driver_job"));
        assertEquals("2027-03-08", StandInServer.str(entry, "deadline_time"));
        assertTrue(StandInServer.str(entry, "travel_img").startsWith(server.url() + "upload/"));
        assertEquals("未认证 未认证 未认证 认证中", RuzhuFlow.statuses());
    }

    @Test
    public void theSavedDriverEntryIsPrefilledButItsJobMustBeChosenAgain() {
        Host.signIn("2");
        Siji_TjrzzlActivity form = RuzhuFlow.open(R.id.ll_ruzhu_sjrz, Siji_TjrzzlActivity.class);
        assertTrue(Host.idleUntil(() -> text(form, R.id.et_siji_tjrzzl_name).equals("王海")));
        assertEquals("2028-10-01", text(form, R.id.tv_siji_tjrzzl_yxqz));
        // the period sheet starts on the saved choice, so confirming it keeps it
        Host.idleUntil(() -> true);
        form.findViewById(R.id.tv_siji_tjrzzl_zjqx).performClick();
        RuzhuFlow.dialog().getWindow().getDecorView().findViewById(R.id.tv_dialog_zjqx_qr).performClick();
        assertEquals("固定期限有效", text(form, R.id.tv_siji_tjrzzl_zjqx));
        ((CheckBox) form.findViewById(R.id.cb_siji_tjrzzl_ty)).setChecked(true);
        clickForHint(form, R.id.tv_siji_rzzl_save, "请先选择职位！");

        chooseJob(form, "活鲜运输司机");
        clickForHint(form, R.id.tv_siji_rzzl_save, "提交成功，请等待审核");
        assertEquals(1, entries("2").size());
        assertEquals("3", StandInServer.str(entries("2").get(0), "driver_job"));
    }
}

package com.example.administrator.zgscsc.ercigaiban.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Ptsj_TjrzzlActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Qysj_TjrzzlActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Siji_TjrzzlActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Xjsj_TjrzzlActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuzhuFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String state(MainActivity_Zgscsc main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theEntryPageShowsTheUsersFourStatusesAndOpensEachForm() {
        Host.signIn("2");
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.bt_main_ruzhu).getVisibility());
        assertTrue(Host.idleUntil(() -> state(main, R.id.tv_ruzhu_sjrz_state).length() > 0));
        assertEquals("认证成功", state(main, R.id.tv_ruzhu_ptsj_state));
        assertEquals("未认证", state(main, R.id.tv_ruzhu_qy_state));
        assertEquals("未认证", state(main, R.id.tv_ruzhu_xjsj_state));
        assertEquals("认证中", state(main, R.id.tv_ruzhu_sjrz_state));

        int[] rows = {R.id.ll_ruzhu_ptsj, R.id.ll_ruzhu_qy, R.id.ll_ruzhu_xjsj, R.id.ll_ruzhu_sjrz};
        Class<?>[] forms = {Ptsj_TjrzzlActivity.class, Qysj_TjrzzlActivity.class, Xjsj_TjrzzlActivity.class,
                Siji_TjrzzlActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Host.idleUntil(() -> true);
            main.findViewById(rows[i]).performClick();
            assertEquals(forms[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void signedOutTheServerRefusesTheStatusesAndTheLabelsStayBlank() {
        Host.signIn("");
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        long settle = System.currentTimeMillis() + 1000;
        Host.idleUntil(() -> System.currentTimeMillis() > settle);
        assertEquals("", state(main, R.id.tv_ruzhu_ptsj_state));
        assertEquals("", state(main, R.id.tv_ruzhu_sjrz_state));
    }
}

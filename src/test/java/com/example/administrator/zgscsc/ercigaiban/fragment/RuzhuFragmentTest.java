/*
 * Opens the entry page through bt_main_ruzhu in MainActivity_Zgscsc as user "2". The first test
 * checks the four status labels filled from the server's reply and the form that each row opens.
 * The second destroys the activity before that reply can arrive. Each test starts and stops its
 * own server inside the test body.
 */
package com.example.administrator.zgscsc.ercigaiban.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Ptsj_TjrzzlActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Qysj_TjrzzlActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Siji_TjrzzlActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Xjsj_TjrzzlActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RuzhuFragmentTest {
    @Test
    public void theEntryPageShowsTheUsersFourStatusesAndOpensEachForm() throws Exception {
        StandInServer server = Host.startServer();
        Host.signIn("2");
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        main.findViewById(R.id.bt_main_ruzhu).performClick();
        // states, expected, rows and forms are parallel arrays: row i shows expected[i] and opens
        // forms[i].
        int[] states = {R.id.tv_ruzhu_ptsj_state, R.id.tv_ruzhu_qy_state, R.id.tv_ruzhu_xjsj_state, R.id.tv_ruzhu_sjrz_state};
        String[] expected = {"认证成功", "未认证", "未认证", "认证中"};
        // Only the fourth label is waited on, so the other three must already be set by the time
        // it has text.
        assertTrue(Host.idleUntil(() -> ((TextView) main.findViewById(states[3])).length() > 0));
        int[] rows = {R.id.ll_ruzhu_ptsj, R.id.ll_ruzhu_qy, R.id.ll_ruzhu_xjsj, R.id.ll_ruzhu_sjrz};
        Class<?>[] forms = {Ptsj_TjrzzlActivity.class, Qysj_TjrzzlActivity.class, Xjsj_TjrzzlActivity.class,
                Siji_TjrzzlActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(expected[i], ((TextView) main.findViewById(states[i])).getText().toString());
            // Lets pending main-thread work run before each tap.
            Host.idleUntil(() -> true);
            main.findViewById(rows[i]).performClick();
            // The Intent is taken from the queue, so the next row's check sees only the next tap's
            // Intent.
            assertEquals(forms[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        server.stop();
    }

    @Test
    public void aStatusReplyAfterThePageIsGoneIsDropped() throws Exception {
        StandInServer server = Host.startServer();
        Host.signIn("2");
        ActivityController<MainActivity_Zgscsc> app = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup();
        app.get().findViewById(R.id.bt_main_ruzhu).performClick();
        // The activity is destroyed before the status reply comes; with no assertion, the test
        // passes if handling that reply throws nothing.
        app.pause().stop().destroy();
        long until = System.currentTimeMillis() + 1500;
        Host.idleUntil(() -> System.currentTimeMillis() > until); // the reply's time has passed
        server.stop();
    }
}

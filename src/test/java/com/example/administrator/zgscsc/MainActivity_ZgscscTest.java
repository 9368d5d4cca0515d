/*
 * Checks the main screen under Robolectric against a local server, with user "1" signed in and an
 * empty city. One test checks the application object and checks that the city label opens the city
 * chooser. One test taps across the pages while every reply is held back by 150 ms, then checks
 * that each page keeps its own replies. One test recreates the activity and checks that the frame
 * holds one page of each kind, with only the chosen page shown.
 */
package com.example.administrator.zgscsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.example.administrator.zgscsc.ercigaiban.activity.dingwei.XzdwActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_ZgscscTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, which tearDown stops, so records one test changes do not
        // reach the next.
        server = Host.startServer();
        Host.signIn("1");
        // ParamsConfig.mCity is static state that survives between tests, so it is cleared here to
        // give the starting city the first test's label check expects.
        ParamsConfig.mCity = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startShowsTheMainScreenAndItsCityLabelOpensTheCityChooser() {
        // The application that AppApplication.getApp hands out must be the same object Robolectric
        // created.
        assertSame(RuntimeEnvironment.getApplication(), AppApplication.getApp());
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        TextView city = main.findViewById(R.id.tv_main_city);
        assertEquals("选择城市", city.getText().toString());

        city.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(XzdwActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void quickPressesAcrossThePagesWhileRepliesAreSlowKeepEachPageAndItsReplies() {
        // With replies delayed, all the taps below land before their replies arrive, so each late
        // reply must still reach the page that asked for it.
        server.delay = 150;
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        GridView sale = main.findViewById(R.id.gv_shangcheng_mx);
        // The grid has children only once the delayed goods list is shown, and the tap below needs
        // a first item.
        assertTrue(Host.idleUntil(() -> sale.getChildCount() > 0));
        // The first good is tapped, then four tab taps follow at once: fabu, ruzhu, shouye, ruzhu.
        // The product screen's start is checked only afterwards, so it must survive the tab
        // switches.
        sale.getChildAt(0).findViewById(R.id.ll_shangcheng_mx_item).performClick();
        main.findViewById(R.id.bt_main_fabu).performClick();
        main.findViewById(R.id.bt_main_ruzhu).performClick();
        main.findViewById(R.id.bt_main_shouye).performClick();
        main.findViewById(R.id.bt_main_ruzhu).performClick();
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the one-element array keeps
        // the intent the lambda took.
        assertTrue(Host.idleUntil(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(SpxqActivity.class.getName(), opened[0].getComponent().getClassName());
        // The ruzhu state text fills only from its reply. It must be shown while the shouye grid
        // is hidden, and a later shouye tap must bring the same grid back.
        assertTrue(Host.idleUntil(() -> ((TextView) main.findViewById(R.id.tv_ruzhu_sjrz_state)).length() > 0));
        assertTrue(main.findViewById(R.id.tv_ruzhu_sjrz_state).isShown());
        assertFalse(sale.isShown());
        main.findViewById(R.id.bt_main_shouye).performClick();
        assertTrue(sale.isShown());
    }

    @Test
    public void aTurnedMainScreenKeepsOnePageOfEachKindWithOnlyTheChosenOneShown() {
        // setup runs create, start, resume and visible, and recreate below rebuilds the activity
        // the way a configuration change does.
        ActivityController<MainActivity_Zgscsc> controller = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup();
        controller.get().findViewById(R.id.bt_main_fabu).performClick();
        // Waits until the fabu board shows a loaded post, so the page has content before it is
        // rebuilt.
        assertTrue(Host.idleUntil(() -> FabuKit.board(controller.get()).contains("收购黄鱼")));
        controller.recreate();
        MainActivity_Zgscsc main = controller.get();
        // The selected tab survives recreation.
        assertTrue(main.findViewById(R.id.bt_main_fabu).isSelected());
        main.findViewById(R.id.bt_main_ruzhu).performClick();
        ViewGroup frame = main.findViewById(R.id.fl_main);
        // Three children, one for each kind opened so far (shouye, fabu and ruzhu), means
        // recreation did not add a second fabu page.
        assertEquals(3, frame.getChildCount());
        int shown = 0;
        for (int i = 0; i < frame.getChildCount(); i++) {
            shown += frame.getChildAt(i).isShown() ? 1 : 0;
        }
        assertEquals(1, shown);
        assertTrue(main.findViewById(R.id.tv_ruzhu_sjrz_state).isShown());
    }
}

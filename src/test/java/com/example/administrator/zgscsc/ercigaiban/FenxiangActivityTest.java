package com.example.administrator.zgscsc.ercigaiban;

import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FenxiangActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private FenxiangActivity openFromMain() {
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        main.findViewById(R.id.bt_main_fenxiang).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FenxiangActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FenxiangActivity.class, next).setup().get();
    }

    @Test
    public void theMainScreensShareEntryShowsTheInvitationAndTheInvitedUsers() {
        Host.signIn("1");
        FenxiangActivity screen = openFromMain();
        View root = screen.getWindow().getDecorView();
        assertTrue(Host.idleUntil(() -> Host.screenText(root).contains("海鲜小王")));
        assertTrue(Host.screenText(root).contains("渔友老张\n邀请码：ZG0001"));
        assertTrue(Host.screenText(root).contains("塘主李姐\n2026-12-01\n海鲜小王\n2026-11-20")); // newest first

        click(screen.findViewById(R.id.iv_fx));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("ZG0001"));
    }

    @Test
    public void withNoUserSignedInTheServersRefusalIsShownAndNothingIsShared() {
        Host.signIn("");
        FenxiangActivity screen = openFromMain();
        assertTrue(Host.idleUntil(() -> FenleiKit.dialog().contains("请先登录")));
        click(screen.findViewById(R.id.iv_fx_code));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

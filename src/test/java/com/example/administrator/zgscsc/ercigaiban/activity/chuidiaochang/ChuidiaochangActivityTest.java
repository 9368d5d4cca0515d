package com.example.administrator.zgscsc.ercigaiban.activity.chuidiaochang;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.pull;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.tap;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.FjmmXqActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FafenxiangActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChuidiaochangActivityTest {
    private StandInServer server;
    private ChuidiaochangActivity grounds;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        ChuidiaochangActivity.iPosition = 1;
        grounds = Robolectric.buildActivity(ChuidiaochangActivity.class).setup().get();
        assertTrue(shows("夜钓鲢鳙"));
    }

    @After
    public void tearDown() {
        Host.idleUntil(() -> true);
        server.stop();
    }

    private boolean shows(String s) {
        return Host.idleUntil(() -> text(grounds).contains(s));
    }

    @Test
    public void tabsLoadMoreAndSearchShowTheirPosts() {
        assertTrue(text(grounds).contains("野钓鲫鱼心得") && text(grounds).contains("发布日期：2026-12-02 08:00"));
        assertFalse(text(grounds).contains("周末水库钓到大鲤鱼"));
        pull(grounds.findViewById(R.id.srl_control), true);
        // the next page joins the list on screen
        assertTrue(shows("周末水库钓到大鲤鱼"));
        assertTrue(text(grounds).contains("夜钓鲢鳙") && text(grounds).contains("野钓鲫鱼心得"));

        tap(grounds.getWindow().getDecorView(), "成果出售");
        assertTrue(Host.idleUntil(() -> !text(grounds).contains("夜钓鲢鳙")));
        assertTrue(text(grounds).contains("出售鲜活河虾") && text(grounds).contains("出售自钓黑鱼"));

        // 关注: the posts of the users followed (2 and 3), two pages
        tap(grounds.getWindow().getDecorView(), "关注");
        pull(grounds.findViewById(R.id.srl_control), true);
        assertTrue(shows("野钓鲫鱼心得"));
        assertTrue(text(grounds).contains("出售鲜活河虾") && text(grounds).contains("已关注"));
        assertFalse(text(grounds).contains("夜钓鲢鳙"));

        View search = grounds.findViewById(R.id.tv_cdc_query);
        assertEquals(View.GONE, search.getVisibility());
        ((EditText) grounds.findViewById(R.id.et_cdc_query)).setText("鲫鱼");
        search.performClick();
        assertTrue(Host.idleUntil(() -> !text(grounds).contains("出售鲜活河虾")));
        assertTrue(text(grounds).contains("野钓鲫鱼心得"));
    }

    @Test
    public void thePublishMenuOpensBothPublishScreensAndARowOpensItsDetail() {
        View share = grounds.findViewById(R.id.tv_cdc_fxjy);
        assertEquals(View.GONE, share.getVisibility());
        grounds.findViewById(R.id.iv_cdc_fabu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent next = shadowOf(grounds).getNextStartedActivity();
        assertEquals(FafenxiangActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
        Host.idleUntil(() -> true);
        grounds.findViewById(R.id.tv_cdc_mh).performClick();
        assertEquals(CdcFbmhActivity.class.getName(), shadowOf(grounds).getNextStartedActivity().getComponent().getClassName());

        tap(grounds.getWindow().getDecorView(), "野钓鲫鱼心得");
        next = shadowOf(grounds).getNextStartedActivity();
        assertEquals(FjmmXqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("52", next.getStringExtra("sell_id"));
    }
}

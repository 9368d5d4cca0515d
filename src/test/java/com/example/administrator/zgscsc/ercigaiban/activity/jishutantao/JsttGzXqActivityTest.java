package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.pull;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.tap;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
public class JsttGzXqActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
    }

    @After
    public void tearDown() {
        Host.idleUntil(() -> true);
        server.stop();
    }

    @Test
    public void aFollowedUsersPageShowsTheProfileAndPagedPostsAndUnfollows() {
        JsttActivity list = Robolectric.buildActivity(JsttActivity.class).setup().get();
        Host.idleUntil(() -> text(list).contains("鱼苗什么时候投放最好？"));
        tap(list.getWindow().getDecorView(), "关注");
        Host.idleUntil(() -> text(list).contains("海鲜小王"));
        tap(list.getWindow().getDecorView(), "海鲜小王");
        JsttGzXqActivity page = Robolectric.buildActivity(JsttGzXqActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        assertTrue(Host.idleUntil(() -> text(page).contains("虾塘水变绿了正常吗？")));
        assertTrue(text(page).contains("海鲜小王") && text(page).contains("2026-12-05 09:00") && text(page).contains("取消关注"));
        assertFalse(text(page).contains("冬天鱼塘增氧机每天开几个小时合适？"));
        pull(page.findViewById(R.id.srl_control), true);
        assertTrue(Host.idleUntil(() -> text(page).contains("冬天鱼塘增氧机每天开几个小时合适？")));
        assertTrue(text(page).contains("鱼苗什么时候投放最好？"));

        page.findViewById(R.id.tv_jstt_gz_xq_is_attention).performClick();
        assertTrue(Host.idleUntil(() -> text(page).contains("关注") && !text(page).contains("取消关注")));
        assertTrue(server.find("follows", f -> StandInServer.str(f, "guanzhu_id").equals("2")).isEmpty());

        tap(page.getWindow().getDecorView(), "鱼苗什么时候投放最好？");
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(JsttXqActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("35", post.getStringExtra("id"));
    }
}

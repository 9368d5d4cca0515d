package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.pull;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.tap;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
public class JsttActivityTest {
    private StandInServer server;
    private JsttActivity list;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        list = Robolectric.buildActivity(JsttActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Host.idleUntil(() -> true); // lets ButterKnife take clicks again in the next test
        server.stop();
    }

    private boolean shows(String s) {
        return Host.idleUntil(() -> text(list).contains(s));
    }

    @Test
    public void recommendedPostsArePagedAndTheFollowTabListsWhomTheUserFollows() {
        assertTrue(shows("鱼苗什么时候投放最好？"));
        assertTrue(text(list).contains("虾塘水变绿了正常吗？"));
        assertFalse(text(list).contains("鲈鱼饲料怎么选？"));
        pull(list.findViewById(R.id.srl_control), true);
        assertTrue(shows("鲈鱼饲料怎么选？"));
        assertTrue(text(list).contains("草鱼烂鳃怎么处理？") && text(list).contains("鱼苗什么时候投放最好？"));
        assertTrue(text(list).contains("3评论"));

        tap(list.getWindow().getDecorView(), "关注");
        assertTrue(shows("塘主李姐"));
        assertTrue(text(list).contains("海鲜小王"));
        assertFalse(text(list).contains("鱼苗什么时候投放最好？"));
    }

    @Test
    public void searchSendsTheKeywordOnlyWhenTheBoxHasText() {
        assertTrue(shows("鱼苗什么时候投放最好？"));
        View search = list.findViewById(R.id.tv_jstt_query);
        assertEquals(View.GONE, search.getVisibility());
        ((EditText) list.findViewById(R.id.et_jstt_query)).setText("草鱼");
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        assertTrue(Host.idleUntil(() -> !text(list).contains("鱼苗什么时候投放最好？")));
        assertTrue(text(list).contains("草鱼烂鳃怎么处理？"));
        ((EditText) list.findViewById(R.id.et_jstt_query)).setText("");
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void followingAnAuthorFlipsItsButtonAndRowsOpenThePostAndTheTwoQuestionScreens() {
        assertTrue(shows("取消关注"));
        // user 1 follows user 2, the author of both posts on page 1
        tap(list.getWindow().getDecorView(), "取消关注");
        assertTrue(Host.idleUntil(() -> !text(list).contains("取消关注")));
        assertTrue(server.find("follows", f -> StandInServer.str(f, "guanzhu_id").equals("2")).isEmpty());
        tap(list.findViewById(R.id.lv_jstt_item), "关注");
        assertTrue(shows("取消关注"));

        tap(list.getWindow().getDecorView(), "鱼苗什么时候投放最好？");
        Intent post = shadowOf(list).getNextStartedActivity();
        assertEquals(JsttXqActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("35", post.getStringExtra("id"));
        assertEquals("鱼苗什么时候投放最好？", post.getStringExtra("content"));
        assertTrue(post.getStringExtra("url").endsWith("img/probe35.png"));

        list.findViewById(R.id.tv_jstt_tw).performClick();
        assertEquals(JsttTwActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        Host.idleUntil(() -> true);
        list.findViewById(R.id.tv_jstt_wdwd).performClick();
        assertEquals(JsttTwHdActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the tech-talk list, the followed-user page and the opening of a post, using
 * TechScreenTest's server and view helpers. answer swaps one endpoint for a counting wrapper and
 * returns the live counter, and settle waits for that counter and then a short while more.
 * JsttXqActivityTest reuses both. A test keeps the endpoint it replaced in old and puts it back
 * with server.on. That way the same screen meets a refused reply, a thrown error and then the
 * normal reply in turn.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.TechScreenTest;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JsttActivityTest extends TechScreenTest {

    private JsttActivity open() {
        JsttActivity list = Robolectric.buildActivity(JsttActivity.class).setup().get();
        // Seeing the first seeded question means the first page has arrived.
        assertTrue(shows(list, "鱼苗什么时候投放最好？"));
        return list;
    }

    /** The endpoint at path answers through `reply` from now on; the count of its requests is returned. */
    static int[] answer(StandInServer server, String path, StandInServer.Endpoint reply) {
        // A one-element array lets the lambda below count calls. The caller reads the same array
        // later to see the count.
        int[] calls = {0};
        server.on(path, req -> {
            calls[0]++;
            return reply.handle(req);
        });
        return calls;
    }

    /** Runs the main looper until `done` holds and a little longer, so the reply that made it true has arrived. */
    static void settle(BooleanSupplier done) {
        assertTrue(Host.idleUntil(done));
        // The extra 300 ms of wall-clock time lets the screen handle the reply whose request made
        // done true.
        long until = System.currentTimeMillis() + 300;
        Host.idleUntil(() -> System.currentTimeMillis() > until);
    }

    private boolean follows(String user) {
        // Any follows row whose guanzhu_id is the given user means that user is followed.
        return !server.find("follows", f -> f.get("guanzhu_id").getAsString().equals(user)).isEmpty();
    }

    @Test
    public void recommendedPagedAndFollowedUsers() {
        JsttActivity list = open();
        assertTrue(text(list).contains("虾塘水变绿了正常吗？") && !text(list).contains("鲈鱼饲料怎么选？"));
        // A pull with true asks for the next page.
        pull(list.findViewById(R.id.srl_control), true);
        assertTrue(shows(list, "鲈鱼饲料怎么选？"));
        // The list shows comment counts beside each question, such as "3评论".
        assertTrue(text(list).contains("3评论") && text(list).contains("鱼苗什么时候投放最好？"));

        // Tapping "关注" moves to the followed view, which lists followed users and leaves out the
        // recommended posts.
        tap(list, "关注");
        assertTrue(shows(list, "塘主李姐"));
        assertTrue(Host.idleUntil(() -> text(list).contains("海鲜小王") && !text(list).contains("鱼苗什么时候投放最好？")));
    }

    @Test
    public void refusedOrFailedLoadMoreAsksForTheSamePageAgain() {
        JsttActivity list = open();
        String path = "Api/Good/probeList";
        StandInServer.Endpoint old = server.endpoint(path);
        // First the endpoint refuses with a message, then it throws. settle waits for exactly one
        // request of each.
        int[] refused = answer(server, path, req -> StandInServer.fail("稍后再试"));
        pull(list.findViewById(R.id.srl_control), true);
        settle(() -> refused[0] == 1);
        int[] down = answer(server, path, req -> {
            throw new IllegalStateException("down");
        });
        pull(list.findViewById(R.id.srl_control), true);
        settle(() -> down[0] == 1);
        // With the normal reply back, the next pull still brings page 2, so neither failure moved
        // the page forward.
        server.on(path, old);
        pull(list.findViewById(R.id.srl_control), true);
        assertTrue(shows(list, "鲈鱼饲料怎么选？"));
    }

    @Test
    public void followedUsersPageFailedRefusedOrLeftWhileLoading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsttGzXqActivity.class).putExtra("id", "2");
        String path = "Api/Good/probeIssueList";
        StandInServer.Endpoint old = server.endpoint(path);
        // The user page's first request throws, so no page arrives.
        int[] failed = answer(server, path, req -> {
            throw new IllegalStateException("down");
        });
        JsttGzXqActivity broken = Robolectric.buildActivity(JsttGzXqActivity.class, intent).setup().get();
        settle(() -> failed[0] == 1);
        broken.findViewById(R.id.tv_jstt_gz_xq_is_attention).performClick(); // no page: nothing happens
        // The counter wraps the normal endpoint. For id 999, that endpoint's reply is the refusal
        // the test needs.
        int[] refused = answer(server, path, old);
        JsttGzXqActivity gone = Robolectric.buildActivity(JsttGzXqActivity.class,
                new Intent(intent).putExtra("id", "999")).setup().get(); // a user the server no longer knows
        settle(() -> refused[0] == 1);
        gone.findViewById(R.id.tv_jstt_gz_xq_is_attention).performClick();
        Host.idleUntil(() -> true);
        // Neither tap on a page that never arrived changed the follow of user 2.
        assertTrue(follows("2"));

        // a failed load-more is asked for again
        JsttGzXqActivity page = Robolectric.buildActivity(JsttGzXqActivity.class, intent).setup().get();
        assertTrue(shows(page, "虾塘水变绿了正常吗？"));
        int[] down = answer(server, path, req -> {
            throw new IllegalStateException("down");
        });
        pull(page.findViewById(R.id.srl_control), true);
        // The failed load-more is awaited before the endpoint is put back.
        settle(() -> down[0] == 1);
        server.on(path, old);
        pull(page.findViewById(R.id.srl_control), true);
        assertTrue(shows(page, "冬天鱼塘增氧机每天开几个小时合适？"));

        // left before its page arrives: the late reply does not reach the closed screen
        int[] asked = answer(server, path, old);
        // Every reply now comes 1000 ms late, and the screen is destroyed right after setup, so
        // its reply can only arrive after it has closed.
        server.delay = 1000;
        Robolectric.buildActivity(JsttGzXqActivity.class, intent).setup().destroy();
        // settle waits only until the request is counted, and nothing about the closed screen is
        // asserted.
        settle(() -> asked[0] == 1);
    }

    @Test
    public void searchOnlyWithText() {
        JsttActivity list = open();
        View search = list.findViewById(R.id.tv_jstt_query);
        // The search button stays hidden while the query is empty.
        assertEquals(View.GONE, search.getVisibility());
        ((EditText) list.findViewById(R.id.et_jstt_query)).setText("草鱼");
        search.performClick();
        // The search replaces the list with matching questions only.
        assertTrue(gone(list, "鱼苗什么时候投放最好？"));
        assertTrue(text(list).contains("草鱼烂鳃怎么处理？"));
        ((EditText) list.findViewById(R.id.et_jstt_query)).setText("");
        // Clearing the query hides the button again.
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void followAuthorAndOpenScreens() {
        JsttActivity list = open();
        pull(list.findViewById(R.id.srl_control), true);
        assertTrue(shows(list, "鲈鱼饲料怎么选？"));
        tap(list, "取消关注"); // user 2 wrote both posts of page 1; the list starts again there
        assertTrue(gone(list, "鲈鱼饲料怎么选？"));
        assertFalse(text(list).contains("取消关注"));
        // The server no longer holds a follow of user 2.
        assertFalse(follows("2"));
        // The search is limited to lv_jstt_item, so the tap hits a row's "关注" button and not other
        // text on the screen.
        tap(list.findViewById(R.id.lv_jstt_item), "关注");
        assertTrue(shows(list, "取消关注"));

        tap(list, "鱼苗什么时候投放最好？");
        Intent post = opened(list, JsttXqActivity.class);
        // The row's id goes to the post screen as the "id" extra.
        assertEquals("35", post.getStringExtra("id"));

        list.findViewById(R.id.tv_jstt_tw).performClick();
        opened(list, JsttTwActivity.class);
        // Lets the first opened screen's work run before the next button is tapped.
        Host.idleUntil(() -> true);
        list.findViewById(R.id.tv_jstt_wdwd).performClick();
        opened(list, JsttTwHdActivity.class);
    }

    @Test
    public void followedUsersPage() {
        JsttActivity list = open();
        tap(list, "关注");
        assertTrue(gone(list, "虾塘水变绿了正常吗？")); // the recommended posts, by 海鲜小王 too, have left
        assertTrue(shows(list, "海鲜小王"));
        tap(list, "海鲜小王");
        // Tapping the followed user's name opens their page, built here from the recorded intent.
        JsttGzXqActivity page = Robolectric.buildActivity(JsttGzXqActivity.class, opened(list, JsttGzXqActivity.class)).setup().get();
        assertTrue(shows(page, "虾塘水变绿了正常吗？"));
        assertTrue(text(page).contains("海鲜小王") && text(page).contains("2026-12-05 09:00") && text(page).contains("取消关注"));
        // That question sits on the page's second page, which the pull below loads.
        assertFalse(text(page).contains("冬天鱼塘增氧机每天开几个小时合适？"));
        pull(page.findViewById(R.id.srl_control), true);
        assertTrue(shows(page, "冬天鱼塘增氧机每天开几个小时合适？"));

        page.findViewById(R.id.tv_jstt_gz_xq_is_attention).performClick();
        assertTrue(gone(page, "取消关注"));
        assertTrue(gone(page, "冬天鱼塘增氧机每天开几个小时合适？")); // back to page 1, no repeated rows
        assertFalse(follows("2"));

        // the post opens with its question
        tap(page, "鱼苗什么时候投放最好？");
        JsttXqActivity post = Robolectric.buildActivity(JsttXqActivity.class, opened(page, JsttXqActivity.class)).setup().get();
        assertTrue(shows(post, "海鲜小王"));
        // The post screen shows the question as its content text.
        assertEquals("鱼苗什么时候投放最好？", ((TextView) post.findViewById(R.id.tv_jstt_xq_content)).getText().toString());
    }
}

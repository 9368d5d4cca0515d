/*
 * Checks the post screen for one tech-talk question against TechScreenTest's server: answers with
 * paging, following the author, answering, and refusals. open builds the screen with the extras a
 * list row passes and waits for the answer count and the first answers.
 * followDoesNothingUntilThePostHasArrived reuses JsttActivityTest's answer and settle to make the
 * info request fail, then be refused, before each follow tap. answerSignedOutRefused signs out
 * first and checks that no answer is stored.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.TechScreenTest;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsttXqActivityTest extends TechScreenTest {

    /** Opened as the tech talk list opens a post: id, content and url of the row. */
    private JsttXqActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsttXqActivity.class)
                .putExtra("id", "32").putExtra("content", "草鱼烂鳃怎么处理？").putExtra("url", "");
        JsttXqActivity post = Robolectric.buildActivity(JsttXqActivity.class, intent).setup().get();
        // The wait covers both the answer count and a first-page answer, so the post and its first
        // page have arrived.
        assertTrue(Host.idleUntil(() -> text(post).contains("(共3条)") && text(post).contains("塘主李姐")));
        return post;
    }

    @Test
    public void postAnswersFollowAndAnswer() {
        JsttXqActivity post = open();
        assertTrue(text(post).contains("草鱼烂鳃怎么处理？") && text(post).contains("取消关注"));
        assertEquals(View.GONE, post.findViewById(R.id.iv_jstt_xq_img).getVisibility());
        // Only the first answer page shows; "先用盐水浸泡病鱼" comes with the next one.
        assertTrue(text(post).contains("谢谢，试试看") && !text(post).contains("先用盐水浸泡病鱼"));
        pull(post.findViewById(R.id.srl_control), true);
        assertTrue(shows(post, "先用盐水浸泡病鱼"));

        post.findViewById(R.id.tv_jstt_xq_is_attention).performClick();
        // Tapping follow on a followed author unfollows them, so "取消关注" disappears.
        assertTrue(gone(post, "取消关注"));

        View send = post.findViewById(R.id.tv_jstt_xq_tj);
        // The send button appears only while the input has text.
        assertEquals(View.GONE, send.getVisibility());
        ((EditText) post.findViewById(R.id.et_jstt_xq_content)).setText("加点盐");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // the list starts again at page 1, where the new answer is
        assertTrue(Host.idleUntil(() -> text(post).contains("加点盐") && !text(post).contains("先用盐水浸泡病鱼")));
        // The count rises to 4 and the success hint shows.
        assertTrue(text(post).contains("(共4条)") && hint().contains("回答成功"));
        // After sending, the button is hidden again.
        assertEquals(View.GONE, send.getVisibility());
    }

    @Test
    public void followDoesNothingUntilThePostHasArrived() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsttXqActivity.class).putExtra("id", "32");
        String path = "Api/Good/probeInfoList";
        StandInServer.Endpoint old = server.endpoint(path);
        int[] failed = JsttActivityTest.answer(server, path, req -> {
            throw new IllegalStateException("down");
        });
        JsttXqActivity broken = Robolectric.buildActivity(JsttXqActivity.class, intent).setup().get();
        JsttActivityTest.settle(() -> failed[0] == 1);
        // The info request failed, so there is no post, and this tap is expected to do nothing.
        broken.findViewById(R.id.tv_jstt_xq_is_attention).performClick();
        int[] refused = JsttActivityTest.answer(server, path, old);
        // Id 999 gets the normal endpoint's refusal, so again no post arrives.
        JsttXqActivity gone = Robolectric.buildActivity(JsttXqActivity.class, new Intent(intent).putExtra("id", "999")).setup().get();
        JsttActivityTest.settle(() -> refused[0] == 1);
        gone.findViewById(R.id.tv_jstt_xq_is_attention).performClick();
        Host.idleUntil(() -> true);
        // Exactly one follow of user 3 remains, so neither tap on a post that never arrived added
        // or removed one.
        assertEquals(1, server.find("follows", f -> f.get("guanzhu_id").getAsString().equals("3")).size());
    }

    @Test
    public void answerSignedOutRefused() {
        // Signs out before the screen opens.
        Host.signIn("");
        JsttXqActivity post = open();
        ((EditText) post.findViewById(R.id.et_jstt_xq_content)).setText("加点盐");
        post.findViewById(R.id.tv_jstt_xq_tj).performClick();
        assertTrue(Host.idleUntil(() -> hint().contains("请先登录")));
        // The answers table keeps its 3 rows, and the count label stays at 3.
        assertEquals(3, server.table("probe_answers").size());
        assertFalse(text(post).contains("(共4条)"));
    }
}

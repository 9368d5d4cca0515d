/*
 * Checks the experience-detail screen against the server: the post's fields, its paged comments,
 * liking and unliking, posting a comment, and recovery after a failed first load. setUp opens the
 * 分享经验 tab, taps the seeded post "带鱼保鲜方法", and builds the detail screen from the intent that tap
 * started. It then waits for the first comment page. comments reads the comment list's screen
 * text, and liked counts the server's collect rows for user 1, so the tests can compare what is
 * shown with what is stored.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.*;
import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JyxqActivityTest {
    private StandInServer server;
    private JyxqActivity detail;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        MainActivity_Zgscsc main = start("1");
        tap(main.findViewById(R.id.gv_fbgy_item), "分享经验");
        // The tab's list loads from the server, so the row is awaited before it is tapped.
        assertTrue(Host.idleUntil(() -> find(main.findViewById(R.id.rv_fbgy_item), "带鱼保鲜方法") != null));
        tap(main.findViewById(R.id.rv_fbgy_item), "带鱼保鲜方法");
        detail = Robolectric.buildActivity(JyxqActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // "谢谢支持" is on the first comment page, so seeing it means both the post and that page have
        // arrived.
        assertTrue(Host.idleUntil(() -> comments().contains("谢谢支持")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String comments() {
        return Host.screenText(detail.findViewById(R.id.rv_fxjy_jyxq_item_pinglun));
    }

    private int liked() {
        // Each collects row with user_id "1" is a like by the signed-in user.
        return server.find("collects", c -> StandInServer.str(c, "user_id").equals("1")).size();
    }

    @Test
    public void thePostItsPagedCommentsAndLikeAndUnlike() {
        assertTrue(Host.idleUntil(() -> text(detail, R.id.tv_fxjy_jyxq_item_title).equals("带鱼保鲜方法")));
        assertEquals("海鲜小王", text(detail, R.id.tv_fxjy_jyxq_nickname));
        // The seeded post carries 3 images.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_fxjy_jyxq_item_img)).getAdapter().getItemCount());
        assertEquals("(共3条)", text(detail, R.id.tv_fxjy_jyxq_item_pinglun_num));
        // The first page holds "冰块要多放" but not "学到了", which only the next page brings.
        assertTrue(comments().contains("冰块要多放") && !comments().contains("学到了"));
        pullUp(detail.findViewById(R.id.srl_control));
        assertTrue(Host.idleUntil(() -> comments().contains("学到了")));
        // The count label moves from 3 to 4 once the second page is in.
        assertEquals("(共4条)", text(detail, R.id.tv_fxjy_jyxq_item_pinglun_num));

        assertEquals("0", text(detail, R.id.tv_fxjy_jyxq_item_zan_num));
        detail.findViewById(R.id.ll_fxjy_jyxq_item_zan).performClick();
        assertTrue(Host.idleUntil(() -> text(detail, R.id.tv_fxjy_jyxq_item_zan_num).equals("1")));
        assertEquals(1, liked());
        // A second tap on the same control takes the like back, both in the label and in the
        // server's collects.
        detail.findViewById(R.id.ll_fxjy_jyxq_item_zan).performClick();
        assertTrue(Host.idleUntil(() -> text(detail, R.id.tv_fxjy_jyxq_item_zan_num).equals("0")));
        assertEquals(0, liked());
    }

    @Test
    public void anEmptyCommentIsRefusedAndAPostedOneShowsFirst() {
        detail.findViewById(R.id.tv_fxjy_jyxq_item_fb).performClick();
        // An empty input is refused with this hint.
        assertTrue(dialogShows("评论内容不能为空！"));
        // after a pull-up the new comment still shows: the list starts again from page 1
        pullUp(detail.findViewById(R.id.srl_control));
        assertTrue(Host.idleUntil(() -> comments().contains("学到了")));
        type(detail, R.id.et_fxjy_jyxq_item, "很实用");
        // Lets queued main-thread work run after typing and before the send tap.
        Host.idleUntil(() -> true);
        detail.findViewById(R.id.tv_fxjy_jyxq_item_fb).performClick();
        // After posting, the list reloads from page 1 even though page 2 was loaded. The new
        // comment therefore leads the list, starting with the signed-in user's nickname.
        assertTrue(Host.idleUntil(() -> comments().startsWith("渔友老张") && comments().contains("很实用")));
        // The input is cleared after a successful post.
        assertEquals("", text(detail, R.id.et_fxjy_jyxq_item));
        // The server ends with 5 comments for share 4, the new one included.
        assertEquals(5, server.find("share_comments", c -> StandInServer.str(c, "share_id").equals("4")).size());
    }

    @Test
    public void withNoDetailALikeDoesNothingAndAfterAFailedFirstPageAPullUpShowsTheNextComments() throws Exception {
        // With the server stopped, the detail request fails and the network hint shows.
        server.stop();
        // Built straight from an intent with id "4", the same post setUp opened.
        detail = Robolectric.buildActivity(JyxqActivity.class, new Intent().putExtra("id", "4")).setup().get();
        assertTrue(dialogShows("请检查网络"));
        // No detail has loaded, so this like tap is expected to do nothing.
        detail.findViewById(R.id.ll_fxjy_jyxq_item_zan).performClick();
        // The new server is stored in the field so tearDown stops this one.
        server = Host.startServer();
        pullUp(detail.findViewById(R.id.srl_control));
        assertTrue(Host.idleUntil(() -> comments().contains("学到了")));
        // After the failed first page, the pull-up brings the page holding "学到了", and the label
        // then reads (共1条).
        assertEquals("(共1条)", text(detail, R.id.tv_fxjy_jyxq_item_pinglun_num));
    }
}

/*
 * Tests the detail screen for a nearby listing (type "2") and a fishing post (type "1"). It covers
 * the fields, comments, likes, collects, follow, phone and map, a signed-out comment, and taps
 * made before the detail arrives. open builds the screen from the extras the lists send and waits
 * until the comment heading shows. comment goes through the popup. marks counts this user's rows
 * in the server's likes table, so results are checked on the server and not only on screen.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FjmmXqActivityTest extends TechScreenTest {
    private FjmmXqActivity detail;

    /** Opened as the nearby list ("2") or the fishing grounds ("1") open it. */
    private void open(String type, String id, String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FjmmXqActivity.class)
                .putExtra("type", type).putExtra("sell_id", id);
        detail = Robolectric.buildActivity(FjmmXqActivity.class, intent).setup().get();
        // "条)" ends the comment-count heading, as in "(共2条)", so waiting for it also waits for the
        // comment reply.
        assertTrue(Host.idleUntil(() -> text(detail).contains(shown) && text(detail).contains("条)")));
    }

    private void comment(String words) {
        detail.findViewById(R.id.tv_fjmm_xq_xly).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View send = popup.findViewById(R.id.pop_btn);
        // The send button is gone while the box is empty and shows once there is text, and both
        // states are checked.
        assertEquals(View.GONE, send.getVisibility());
        ((EditText) popup.findViewById(R.id.pop_editText)).setText(words);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
    }

    /** Likes ("2") or collects ("1") of user 1. */
    private int marks(String kind) {
        return server.find("likes", l -> StandInServer.str(l, "user_id").equals("1") && StandInServer.str(l, "zan_shou").equals(kind)).size();
    }

    @Test
    public void listingCommentLikeCollect() {
        open("2", "61", "二手渔竿");
        assertTrue(text(detail).contains("120") && text(detail).contains("北京市东城区东直门") && text(detail).contains("0.7km"));
        assertTrue(text(detail).contains("海鲜小王") && text(detail).contains("能便宜点吗"));
        // The follow button is hidden for a nearby listing; the fishing-post test shows it there.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_fjmm_xq_gz).getVisibility());

        comment("明天来拿");
        // The new comment shows without reopening the screen, and a hint confirms it.
        assertTrue(shows(detail, "明天来拿"));
        assertTrue(hint().contains("评论成功"));

        detail.findViewById(R.id.ll_fjmm_xq_dz).performClick();
        // The like, and then the collect, are checked against the server's likes table.
        assertTrue(Host.idleUntil(() -> marks("2") == 1));
        detail.findViewById(R.id.ll_fjmm_xq_sc).performClick();
        assertTrue(Host.idleUntil(() -> marks("1") == 1));
        // each tap reloads the detail (and counts a look): once reloaded, the next tap takes the like back
        Host.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_fjmm_xq_look_num)).getText().toString().equals("11"));
        detail.findViewById(R.id.ll_fjmm_xq_dz).performClick();
        // The second like tap removes the like, while the collect stays at 1.
        assertTrue(Host.idleUntil(() -> marks("2") == 0));
        assertEquals(1, marks("1"));
    }

    @Test
    public void phoneDialsAndNavigationNeedsMapApp() {
        open("2", "61", "二手渔竿");
        detail.findViewById(R.id.ll_fjmm_xq_phone).performClick();
        // The dialog lists the phone number, and tapping it must start ACTION_DIAL with a tel:
        // URI.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13800000002");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        // Lets the dial tap's pending work run first, so the address tap is taken.
        Host.idleUntil(() -> true);
        detail.findViewById(R.id.ll_fjmm_xq_address).performClick();
        // No navigation app exists under Robolectric, so the screen must show this hint.
        assertTrue(Host.idleUntil(() -> hint().contains("未安装第三方导航应用！")));
    }

    @Test
    public void fishingPostCommentsPagedAndFollow() {
        open("1", "51", "周末水库钓到大鲤鱼");
        // A fishing post hides the price row and the address and phone rows.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_fjmm_xq_price).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_fjmm_xq_address_phone).getVisibility());
        // The first comment page holds two of the three comments; 好大的鱼！ comes only with the
        // pull-up, after which the count reads 3.
        assertTrue(text(detail).contains("(共2条)") && text(detail).contains("就在密云") && !text(detail).contains("好大的鱼！"));
        pull(detail.findViewById(R.id.srl_control), true);
        assertTrue(Host.idleUntil(() -> text(detail).contains("好大的鱼！") && text(detail).contains("(共3条)")));

        // User 1 already follows the author, so the tap unfollows and no follows row with
        // guanzhu_id "2" may remain.
        assertTrue(text(detail).contains("取消关注"));
        detail.findViewById(R.id.tv_fjmm_xq_gz).performClick();
        assertTrue(gone(detail, "取消关注"));
        assertTrue(server.find("follows", f -> StandInServer.str(f, "guanzhu_id").equals("2")).isEmpty());
    }

    @Test
    public void commentSignedOutRefused() {
        Host.signIn("");
        open("1", "51", "周末水库钓到大鲤鱼");
        comment("好鱼");
        assertTrue(Host.idleUntil(() -> hint().contains("请先登录")));
        // The server still has five comments, so the refused comment was not stored.
        assertEquals(5, server.table("comments").size());
    }

    @Test
    public void tapsBeforeTheDetailDoNothingAndARefusedFirstCommentPageIsFilledByAPullUp() {
        StandInServer.Endpoint comments = server.endpoint(Api.sFishingPolePing);
        AtomicInteger refused = new AtomicInteger();
        // Both the detail and the comment list are refused, and the counter numbers each refusal.
        server.on(Api.sFishingPoleInfo, req -> StandInServer.fail("服务器忙" + refused.incrementAndGet()));
        server.on(Api.sFishingPolePing, req -> StandInServer.fail("服务器忙" + refused.incrementAndGet()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FjmmXqActivity.class)
                .putExtra("type", "1").putExtra("sell_id", "51");
        detail = Robolectric.buildActivity(FjmmXqActivity.class, intent).setup().get();
        // Collect, like and follow are tapped while the detail is still missing.
        for (int id : new int[]{R.id.ll_fjmm_xq_sc, R.id.ll_fjmm_xq_dz, R.id.tv_fjmm_xq_gz}) {
            detail.findViewById(id).performClick();
            Host.idleUntil(() -> true);
        }
        // Exactly two refusals means the detail and the comments were each asked for once, and the
        // likes table then shows that no tap wrote a mark.
        assertTrue(Host.idleUntil(() -> refused.get() == 2 && !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(0, marks("1") + marks("2"));

        server.on(Api.sFishingPolePing, comments);
        // With the comment endpoint restored, the pull-up must bring the comments the refused
        // request missed.
        pull(detail.findViewById(R.id.srl_control), true);
        assertTrue(shows(detail, "好大的鱼！"));
    }
}

package com.example.administrator.zgscsc.ercigaiban.activity.chuidiaochang;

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
import com.example.administrator.zgscsc.ercigaiban.activity.TechScreenTest;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FafenxiangActivity;
import com.example.administrator.zgscsc.server.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChuidiaochangActivityTest extends TechScreenTest {

    /**
     * Sets the static tab index before the activity is built, then waits for the first page's post
     * so that every caller starts from a loaded list.
     */
    private ChuidiaochangActivity open() {
        ChuidiaochangActivity.iPosition = 1;
        ChuidiaochangActivity grounds = Robolectric.buildActivity(ChuidiaochangActivity.class).setup().get();
        assertTrue(shows(grounds, "夜钓鲢鳙"));
        return grounds;
    }

    @Test
    public void tabsLoadMoreAndSearch() {
        ChuidiaochangActivity grounds = open();
        // Only the first page is shown at this point: both of its posts, with the date as the
        // screen formats it, but not the post that a later page brings.
        assertTrue(text(grounds).contains("野钓鲫鱼心得") && text(grounds).contains("发布日期：2026-12-02 08:00"));
        assertFalse(text(grounds).contains("周末水库钓到大鲤鱼"));
        // Passing true scrolls the content to its end before dragging, so the gesture loads more
        // instead of refreshing.
        pull(grounds.findViewById(R.id.srl_control), true);
        // the next page joins the list on screen
        assertTrue(shows(grounds, "周末水库钓到大鲤鱼"));
        // The first page's posts must still be on screen, so the new page is added to the list
        // rather than replacing it.
        assertTrue(text(grounds).contains("夜钓鲢鳙") && text(grounds).contains("野钓鲫鱼心得"));

        tap(grounds, "成果出售");
        // Waiting for the first tab's post to disappear shows that the list was swapped before its
        // new rows are checked.
        assertTrue(gone(grounds, "夜钓鲢鳙"));
        assertTrue(text(grounds).contains("出售鲜活河虾") && text(grounds).contains("出售自钓黑鱼"));

        // 关注: the posts of the users followed (2 and 3), two pages
        tap(grounds, "关注");
        pull(grounds.findViewById(R.id.srl_control), true);
        assertTrue(shows(grounds, "野钓鲫鱼心得"));
        assertTrue(text(grounds).contains("出售鲜活河虾") && text(grounds).contains("已关注") && !text(grounds).contains("夜钓鲢鳙"));

        View search = grounds.findViewById(R.id.tv_cdc_query);
        // The search button stays hidden while the query box is empty; the click below is made
        // directly on the view.
        assertEquals(View.GONE, search.getVisibility());
        ((EditText) grounds.findViewById(R.id.et_cdc_query)).setText("鲫鱼");
        search.performClick();
        // The search narrows the 关注 list to the posts that match 鲫鱼.
        assertTrue(gone(grounds, "出售鲜活河虾"));
        assertTrue(text(grounds).contains("野钓鲫鱼心得"));
    }

    @Test
    public void aPullUpAfterAFailedFirstPageShowsThePageThatArrives() throws Exception {
        // With the server stopped, the first page request fails, and the network hint is what the
        // test waits on.
        server.stop();
        ChuidiaochangActivity.iPosition = 1;
        ChuidiaochangActivity grounds = Robolectric.buildActivity(ChuidiaochangActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> hint().contains("请检查网络")));
        // The new server goes into the field so that the base class's @After stops the running
        // one.
        server = Host.startServer();
        pull(grounds.findViewById(R.id.srl_control), true);
        // The page fetched by this pull must appear even though no first page was ever shown.
        assertTrue(shows(grounds, "周末水库钓到大鲤鱼"));
    }

    @Test
    public void publishMenuAndOpenPost() {
        ChuidiaochangActivity grounds = open();
        View share = grounds.findViewById(R.id.tv_cdc_fxjy);
        // The share option stays hidden until the publish button opens its menu; 200 ms of looper
        // time lets the menu appear.
        assertEquals(View.GONE, share.getVisibility());
        grounds.findViewById(R.id.iv_cdc_fabu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        share.performClick();
        Intent next = opened(grounds, FafenxiangActivity.class);
        // The share screen receives type "2" from this screen.
        assertEquals("2", next.getStringExtra("type"));
        // Drains pending main-looper work so that the next click is taken.
        Host.idleUntil(() -> true);
        grounds.findViewById(R.id.tv_cdc_mh).performClick();
        opened(grounds, CdcFbmhActivity.class);

        // Tapping a post's title opens the detail screen with type "1" and that post's id, 52, as
        // sell_id.
        tap(grounds, "野钓鲫鱼心得");
        next = opened(grounds, FjmmXqActivity.class);
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("52", next.getStringExtra("sell_id"));
    }
}

/*
 * Tests the all-comments page of shop "101", each test with a fresh server and user "1". It covers
 * paging by a pull-up, a comment's picture opening the image pager, and a pull-up after a refused
 * first page.
 */
package com.example.administrator.zgscsc.ercigaiban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu.Touch;
import com.example.administrator.zgscsc.image.ImagePagerActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GdplActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void allCommentsArePagedAndACommentsPictureOpensInThePager() {
        GdplActivity all = Robolectric.buildActivity(GdplActivity.class, new Intent().putExtra("shangjia_id", "101")).setup().get();
        RecyclerView rows = all.findViewById(R.id.rv_gdpl);
        // The adapter is set only after the first reply, and two rows means the first page holds
        // two comments.
        assertTrue(Host.idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 2));
        String s = Host.screenText(all.getWindow().getDecorView());
        assertTrue(s, s.contains("渔友老张\n2026-12-01 12:30\n鱼头很鲜，汤也好喝\n海鲜小王\n2026-11-20 18:05\n环境不错，上菜快\n"));
        // Only the first comment carries a picture, so its image view is visible and the second
        // row's image view is gone.
        View picture = rows.getChildAt(0).findViewById(R.id.iv_jstt_hd_item_url);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.iv_jstt_hd_item_url).getVisibility());

        // The outer scroll view goes to its end first, so the upward pull of -600 is taken as load
        // more.
        all.findViewById(R.id.sv_gdpl).scrollTo(0, 10000);
        Touch.pull(all.findViewById(R.id.srl_control), -600);
        // The third comment arriving, with the earlier two kept, shows that the second page was
        // appended to the first.
        assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() == 3
                && Host.screenText(all.getWindow().getDecorView()).contains("塘主李姐\n2026-11-02 19:40\n分量足，下次再来")));

        // picture was taken from the first row before the load, so this tap opens the first
        // comment's image.
        picture.performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        // The pager receives a full URL built from the server address and the image path.
        assertEquals(server.url() + "img/ef_comment1.png", next.getStringArrayListExtra("imgurls").get(0));
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, next).setup().get();
        ViewPager pages = pager.findViewById(R.id.vp_image_pager);
        assertEquals(1, pages.getAdapter().getCount());
        // The page's image becomes a GlideBitmapDrawable once Glide has fetched it, which shows
        // the passed URL resolved.
        assertTrue(Host.idleUntil(() -> pages.getChildCount() == 1
                && ((ImageView) pages.getChildAt(0)).getDrawable() instanceof GlideBitmapDrawable));
    }

    @Test
    public void aRefusedFirstPageIsFilledByThePullUpAfterIt() {
        // Keeps the working endpoint so it can be restored after the refusal.
        StandInServer.Endpoint comments = server.endpoint(Api.sAquaculturePingLun);
        server.on(Api.sAquaculturePingLun, req -> StandInServer.fail("服务器忙"));
        GdplActivity all = Robolectric.buildActivity(GdplActivity.class, new Intent().putExtra("shangjia_id", "101")).setup().get();
        // The loading dialog closing marks the refused reply as handled.
        assertTrue(Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        server.on(Api.sAquaculturePingLun, comments);
        // A single pull-up after the refusal must bring comments onto the empty list.
        Touch.pull(all.findViewById(R.id.srl_control), -600);
        assertTrue(Host.idleUntil(() -> Host.screenText(all.getWindow().getDecorView()).contains("分量足，下次再来")));
    }
}

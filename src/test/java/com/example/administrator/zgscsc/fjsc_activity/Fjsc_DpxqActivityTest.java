/*
 * Tests the shop page Fjsc_DpxqActivity. The first test reaches it from a row of
 * Fjsc_FenleiActivity, building the page from the Intent that row started. The left list rec_left
 * picks the category that rec_right and right_title show. Two tabs open the comments and the
 * merchant details. The second test opens pages directly by shangjia_id, one with no comments and
 * one the server does not know.
 */
package com.example.administrator.zgscsc.fjsc_activity;

import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.click;
import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.open;
import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.FenleiKit;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The nearby shop's page: header, goods by category, comments, merchant tab. */
@RunWith(RobolectricTestRunner.class)
public class Fjsc_DpxqActivityTest {
    private StandInServer server;
    /**
     * The page under test, read by text(id).
     */
    private Fjsc_DpxqActivity shop;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return Host.screenText(shop.findViewById(id));
    }

    @Test
    public void aNearbyShopRowOpensItsPage() {
        Fjsc_FenleiActivity list = open(Fjsc_FenleiActivity.class, "id", "28", "type", "渔具专卖");
        assertTrue(Host.idleUntil(() -> find(list.getWindow().getDecorView(), "老钓手渔具店") != null));
        View row = find(list.getWindow().getDecorView(), "老钓手渔具店");
        // Climbs from the shop name's text to the first ancestor with a click listener, which is
        // the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shop = Robolectric.buildActivity(Fjsc_DpxqActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The first left entry is selected on open, so its single good is shown once the reply
        // arrives.
        assertTrue(Host.idleUntil(() -> text(R.id.rec_right).equals("碳素鱼竿\n￥168\n")));
        assertTrue(Host.screenText(shop.getWindow().getDecorView()).startsWith("店铺详情\n老钓手渔具店\n配送约25分钟\n外卖配送\n公告：新到一批海竿\n"));
        assertEquals("推荐\n菜单\n", text(R.id.rec_left));
        // trim drops the line breaks that screenText puts after each text.
        assertEquals("推荐|¥30起送", text(R.id.right_title).trim() + "|" + text(R.id.tv_fjsc_dpxp_uptosend).trim());
        find(shop.findViewById(R.id.rec_left), "菜单").performClick();
        // Picking 菜单 changes both the goods and the right-hand title.
        assertTrue(Host.idleUntil(() -> text(R.id.rec_right).equals("浮漂套装\n￥25\n") && text(R.id.right_title).equals("菜单\n")));

        click(shop.findViewById(R.id.tv_fjsc_dpxq_pj));
        // Waits for the comments reply before comparing the full text of both comments.
        assertTrue(Host.idleUntil(() -> text(R.id.ll_fjsc_dpxq_pj).contains("老板")));
        assertEquals("海鲜小王\n2026-12-03 09:15\n鱼竿轻，手感好\n塘主李姐\n2026-11-28 16:40\n老板很懂钓鱼\n", text(R.id.ll_fjsc_dpxq_pj));
        click(shop.findViewById(R.id.tv_fjsc_dpxq_sj));
        assertTrue(text(R.id.sv_fjsc_sj).startsWith("老钓手渔具店\n商家类型：渔具专卖\n商家地址：杭州市拱墅区渔具街1号\n联系电话：0571-88880281\n营业时间：08:00-20:00\n"));
    }

    @Test
    public void aShopWithoutCommentsShowsTheEmptyStateAndAnUnknownShopIsRefused() {
        // Shop 283 has no comments, so the comments tab shows 暂无评价.
        shop = open(Fjsc_DpxqActivity.class, "shangjia_id", "283");
        click(shop.findViewById(R.id.tv_fjsc_dpxq_pj));
        assertTrue(Host.idleUntil(() -> text(R.id.ll_fjsc_dpxq_pj).equals("暂无评价\n")));

        shop = open(Fjsc_DpxqActivity.class, "shangjia_id", "999");
        // Shop 999 is unknown to the server, whose 商家不存在 message appears in a dialog.
        assertTrue(Host.idleUntil(() -> FenleiKit.dialog().contains("商家不存在")));
    }
}

/*
 * Exercises the restaurant list opened for a category, with city and coordinates set in
 * ParamsConfig so that distances can be shown. It covers paging by pulls on the refresh layout,
 * the sort tabs, keyword search, the filter panel, and the shop row kind used when the activity
 * extra is 附近商家. rows() reads the RecyclerView adapter's count and screen() flattens the window's
 * text, so on-screen order can be compared with indexOf. The test that stops the server early
 * starts a new one, and tearDown then stops that one.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.fjsc_activity.Fjsc_DpxqActivity;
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
public class WycyLbActivityTest {
    private StandInServer server;
    private WycyLbActivity list;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        // Static location state read by the list. It is set before each test because statics keep
        // their values between tests.
        ParamsConfig.mCity = "杭州";
        ParamsConfig.slatitude = "30.27";
        ParamsConfig.slongitude = "120.15";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the list as the home page does for the category "我要吃鱼" (id 21 in the stand-in's records). */
    private void open(String activity) {
        // The activity extra selects the row kind: 我要吃鱼 gives restaurant rows with a score and an
        // average price, while 附近商家 gives shop rows with sales and goods.
        Intent intent = new Intent().putExtra("id", "21").putExtra("activity", activity);
        list = Robolectric.buildActivity(WycyLbActivity.class, intent).setup().get();
    }

    private String screen() {
        return Host.screenText(list.getWindow().getDecorView());
    }

    private int rows() {
        RecyclerView rv = list.findViewById(R.id.rv_wycy_lb);
        // Returning -1 distinguishes "no adapter yet" from an empty list, so a wait on a row count
        // cannot pass before the first load.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void theCategorysRestaurantsShowWithTheirDistanceAndPagesFollowThePulls() {
        open("我要吃鱼");
        assertTrue(Host.idleUntil(() -> rows() == 2 && screen().contains("西湖渔家乐")));
        // 综合 first: by score; distance from the chosen city (杭州)
        assertTrue(screen().indexOf("舟山海鲜排档") < screen().indexOf("西湖渔家乐"));
        // A row reads score, the per-person label, the amount, then distance. 1.5km is measured
        // from the coordinates set in setUp.
        assertTrue(screen().contains("4.5分\n人均 ¥\n68\n1.5km"));
        assertFalse(screen().contains("鲜鱼速递"));

        View srl = list.findViewById(R.id.srl_control);
        // A negative dy drags upward, which loads the next page. Its one row is appended to the
        // first page's 2, giving 3.
        Touch.pull(srl, -600);
        assertTrue(Host.idleUntil(() -> rows() == 3 && screen().contains("千岛湖鱼头馆\n")));
        assertTrue(screen().contains("131.1km"));
        // back at the top, a pull down reloads page 1
        list.findViewById(R.id.sv_control_fjsc).scrollTo(0, 0);
        Touch.pull(srl, 600);
        assertTrue(Host.idleUntil(() -> rows() == 2));
        // After the refresh the page counter is 1 again and the list is back to the first page's 2
        // rows.
        assertEquals(1, list.iPage);

        // Tapping a row starts the detail screen with that restaurant's id as shangjia_id. 101
        // belongs to 西湖渔家乐.
        Touch.tap(list.getWindow().getDecorView(), "西湖渔家乐");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WycyXqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("shangjia_id"));
    }

    @Test
    public void aPullUpAfterAFailedFirstPageShowsThePageThatArrives() throws Exception {
        // Stopping the server before the list opens makes the first page fail, which brings up the
        // network-error dialog.
        server.stop();
        open("我要吃鱼");
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Host.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请检查网络")));
        // The new server is assigned to the field so that tearDown stops this one.
        server = Host.startServer();
        Touch.pull(list.findViewById(R.id.srl_control), -600);
        // Even after the first page failed, a pull up must show the single row that arrives rather
        // than drop it.
        assertTrue(Host.idleUntil(() -> rows() == 1 && screen().contains("千岛湖鱼头馆\n")));
    }

    @Test
    public void sortTabsAndTheKeywordReorderAndNarrowTheList() {
        open("我要吃鱼");
        assertTrue(Host.idleUntil(() -> rows() == 2));
        // The sales tab puts 千岛湖鱼头馆 first. The chosen tab turns 0xFF000000 while the default tab
        // drops to 0xFF333333.
        list.findViewById(R.id.tv_wycy_lb_xl).performClick();
        assertTrue(Host.idleUntil(() -> screen().indexOf("千岛湖鱼头馆") >= 0
                && screen().indexOf("千岛湖鱼头馆") < screen().indexOf("西湖渔家乐")));
        assertEquals(0xFF000000, ((TextView) list.findViewById(R.id.tv_wycy_lb_xl)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) list.findViewById(R.id.tv_wycy_lb_zh)).getCurrentTextColor());

        // The distance tab leaves 舟山海鲜排档 out and orders 西湖渔家乐 before 千岛湖鱼头馆.
        list.findViewById(R.id.tv_wycy_lb_jl).performClick();
        assertTrue(Host.idleUntil(() -> screen().contains("西湖渔家乐") && !screen().contains("舟山海鲜排档")
                && screen().indexOf("西湖渔家乐") < screen().indexOf("千岛湖鱼头馆")));

        ((TextView) list.findViewById(R.id.et_scjd_gdlb_query)).setText("舟山");
        list.findViewById(R.id.iv_wycy_lb_query).performClick();
        assertTrue(Host.idleUntil(() -> rows() == 1 && screen().contains("舟山海鲜排档")));
    }

    @Test
    public void theFilterPanelsOptionsNarrowTheListOnDoneAndResetBringsEveryRestaurantBack() {
        open("我要吃鱼");
        View panel = list.findViewById(R.id.ll_wycy_lb_shaixuan);
        // Also waits for the filter grid's adapter, so the panel's options exist before the panel
        // is opened.
        assertTrue(Host.idleUntil(() -> rows() == 2 && ((android.widget.GridView) list.findViewById(R.id.mgv_wycy_lb_jxfw)).getAdapter() != null));
        list.findViewById(R.id.tv_wycy_lb_sx).performClick();
        Host.idleUntil(() -> screen().contains("外卖配送"));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(screen().contains("免费停车\n有包间\n可刷卡"));

        Touch.tap(panel, "免费停车");
        Host.idleUntil(() -> true);
        TextView chosen = (TextView) find(panel, "免费停车");
        // A chosen option's text turns white. The list itself changes only after Done.
        assertEquals(0xFFFFFFFF, chosen.getCurrentTextColor());
        list.findViewById(R.id.tv_wycy_lb_sx_wc).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // With 免费停车 chosen, the list still has 2 rows but 舟山海鲜排档 is gone.
        assertTrue(Host.idleUntil(() -> rows() == 2 && screen().contains("千岛湖鱼头馆") && !screen().contains("舟山海鲜排档")));

        Host.idleUntil(() -> true);
        list.findViewById(R.id.tv_wycy_lb_sx).performClick();
        Touch.tap(panel, "外卖配送");
        Host.idleUntil(() -> true);
        list.findViewById(R.id.tv_wycy_lb_sx_wc).performClick();
        // After a second option is chosen, Done leaves a single row.
        assertTrue(Host.idleUntil(() -> rows() == 1 && screen().contains("千岛湖鱼头馆")));

        list.findViewById(R.id.tv_wycy_lb_sx).performClick();
        Host.idleUntil(() -> true);
        // Reset clears the choices and reloads, bringing back 舟山海鲜排档 and 2 rows.
        list.findViewById(R.id.tv_wycy_lb_sx_cz).performClick();
        assertTrue(Host.idleUntil(() -> rows() == 2 && screen().contains("舟山海鲜排档")));
    }

    @Test
    public void theShopRowKindShowsSalesServicesAndGoodsAndOpensTheShopDetail() {
        open("附近商家");
        assertTrue(Host.idleUntil(() -> rows() == 2 && screen().contains("西湖渔家乐")));
        // A shop row shows its score without 分, monthly sales, minimum order, delivery time,
        // distance and service tags, followed by its goods with prices.
        assertTrue(screen().contains("西湖渔家乐\n4.5\n月售320\n起送 ¥20\n30分钟\n1.5km\n现捞现做\n代客加工\n"));
        assertTrue(screen().contains("红烧鱼头\n￥38\n酸菜鱼\n￥48\n清蒸鲈鱼\n￥58"));

        Touch.tap(list.getWindow().getDecorView(), "西湖渔家乐");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("101", next.getStringExtra("shangjia_id"));
        Fjsc_DpxqActivity shop = Robolectric.buildActivity(Fjsc_DpxqActivity.class, next).setup().get();
        // The goods section is the parent of rec_left. Each tab shows its own section and hides
        // the one shown before it.
        View goods = (View) shop.findViewById(R.id.rec_left).getParent();
        assertEquals(View.VISIBLE, goods.getVisibility());
        shop.findViewById(R.id.tv_fjsc_dpxq_sj).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.sv_fjsc_sj).getVisibility());
        assertEquals(View.GONE, goods.getVisibility());
        Host.idleUntil(() -> true);
        shop.findViewById(R.id.tv_fjsc_dpxq_pj).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_fjsc_dpxq_pj).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.sv_fjsc_sj).getVisibility());
        Host.idleUntil(() -> true);
        shop.findViewById(R.id.ll_fjsc_dpxq_back).performClick();
        assertTrue(shop.isFinishing());
        Host.idleUntil(() -> true); // ButterKnife takes clicks again once the looper has run
    }
}

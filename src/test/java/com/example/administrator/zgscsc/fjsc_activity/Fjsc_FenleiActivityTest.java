/*
 * Tests the shop list Fjsc_FenleiActivity for one category: first page and pull-up paging, a sort,
 * the filter panel, keyword search, and a row opening the shop page. setUp starts the server,
 * signs in as "1" and sets static coordinates before any screen opens. shops() reads the grid
 * mgv_fjsc_shouye, and search() drives the query bar.
 */
package com.example.administrator.zgscsc.fjsc_activity;

import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.click;
import static com.example.administrator.zgscsc.server.Host.find;
import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.FenleiKit;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fjsc_FenleiActivityTest {
    private StandInServer server;
    private Fjsc_FenleiActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        // Static location fields are set before the screen opens, and the expected rows include a
        // distance such as 1.5km.
        ParamsConfig.slatitude = "30.27";
        ParamsConfig.slongitude = "120.16";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Text of the shop grid only, one line per text view.
     */
    private String shops() {
        return Host.screenText(screen.findViewById(R.id.mgv_fjsc_shouye));
    }

    /**
     * The hint view must be tapped first to reach the editable query field.
     */
    private void search(String keyword) {
        click(screen.findViewById(R.id.tv_fjsc_shouye_hine));
        ((TextView) screen.findViewById(R.id.et_fjsc_shouye_query)).setText(keyword);
        click(screen.findViewById(R.id.iv_fjsc_shouye_query));
    }

    @Test
    public void theCategorysShopsPageSortFilterAndSearch() {
        screen = open(Fjsc_FenleiActivity.class, "id", "28", "type", "渔具专卖");
        assertTrue(Host.idleUntil(() -> shops().contains("江边渔具批发")));
        // Row layout: name, rating, monthly sales, time and distance, minimum order, delivery,
        // then up to two goods with prices.
        assertTrue(shops().startsWith("老钓手渔具店\n4.8分\n月售96\n25分钟  1.5km\n起送 ¥30\n外卖配送\n碳素鱼竿 ￥168  浮漂套装 ￥25\n"));
        assertTrue(Host.screenText(screen.getWindow().getDecorView()).contains("渔具专卖"));

        // The pull-up adds a page that includes 竿王渔具.
        FenleiKit.pullUp(screen.findViewById(R.id.srl_control_fjsc), screen.findViewById(R.id.sv_control_fjsc));
        assertTrue(Host.idleUntil(() -> shops().contains("竿王渔具")));

        // After tv_zbsc_jl's reply, 竿王渔具 leads and 江边 is no longer listed.
        click(screen.findViewById(R.id.tv_zbsc_jl));
        assertTrue(Host.idleUntil(() -> shops().startsWith("竿王渔具") && !shops().contains("江边")));

        // ll_zbsc_sx opens the filter panel. Choosing 可刷卡 and confirming with tv_fjsc_shouye_sx_wc
        // keeps 竿王 and 江边 and drops 老钓手.
        click(screen.findViewById(R.id.ll_zbsc_sx));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_fjsc_shouye_shaixuan).getVisibility());
        find(screen.findViewById(R.id.mgv_fjsc_shouye_jxfw), "可刷卡").performClick();
        click(screen.findViewById(R.id.tv_fjsc_shouye_sx_wc));
        assertTrue(Host.idleUntil(() -> shops().startsWith("竿王渔具") && shops().contains("江边渔具批发")));
        assertFalse(shops().contains("老钓手"));

        search("江边");
        // The search keeps only 江边渔具批发.
        assertTrue(Host.idleUntil(() -> shops().startsWith("江边渔具批发") && !shops().contains("竿王")));

        View grid = screen.findViewById(R.id.mgv_fjsc_shouye), row = find(grid, "江边渔具批发");
        // Climbs to the grid's direct child, the row that carries the click.
        while (row.getParent() != grid) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(Fjsc_DpxqActivity.class.getName(), shop.getComponent().getClassName());
        // The started Intent carries shop id "282" as shangjia_id.
        assertEquals("282", shop.getStringExtra("shangjia_id"));
    }

    @Test
    public void aSearchWithNoMatchEmptiesTheList() {
        screen = open(Fjsc_FenleiActivity.class, "id", "25", "type", "海鲜餐厅");
        assertTrue(Host.idleUntil(() -> shops().contains("渔港海鲜餐厅")));
        search("火星");
        // A keyword with no match leaves the grid with no text.
        assertTrue(Host.idleUntil(() -> shops().isEmpty()));
    }
}

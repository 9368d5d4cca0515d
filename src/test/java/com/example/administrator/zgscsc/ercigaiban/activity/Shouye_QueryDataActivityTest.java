package com.example.administrator.zgscsc.ercigaiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.chuidiaochang.ChuidiaochangActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.jishutantao.JsttActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.jishutantao.JsttXqActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi.ScjdGdlbActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi.ScjdXqActivity;
import com.example.administrator.zgscsc.fjsc_activity.Fjsc_DpxqActivity;
import com.example.administrator.zgscsc.sc_activity.DpzyActivity;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Shouye_QueryDataActivityTest {
    private StandInServer server;
    private Shouye_QueryDataActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        ParamsConfig.slatitude = "30.27";
        ParamsConfig.slongitude = "120.16";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void search(String keyword) {
        Intent intent = new Intent().putExtra("keyword", keyword);
        intent.setClassName("com.example.administrator.zgscsc", Shouye_QueryDataActivity.class.getName());
        screen = Robolectric.buildActivity(Shouye_QueryDataActivity.class, intent).setup().get();
    }

    private String text() {
        return Host.screenText(screen.getWindow().getDecorView());
    }

    /** Taps the view holding the text (or its parent row) and checks the screen it opens. */
    private Intent opens(View view, Class<?> next) {
        view.performClick();
        Host.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private View row(String text, int rowId) {
        return ShouyeQueryDataDianpuActivityTest.row(screen.getWindow().getDecorView(), text, rowId);
    }

    @Test
    public void theFiveSectionsShowTheirFindsAndEachRowAndMoreRowOpensItsScreen() {
        search("草鱼");
        assertTrue(Host.idleUntil(() -> text().contains("草鱼不开口吃食怎么办？")));
        String text = text();
        for (String found : new String[]{"鲜鱼坊", "鲜活草鱼", "江南水产", "生态草鱼", "千岛湖草鱼养殖基地", "4.5分",
                "草鱼苗", "水库草鱼钓获", "发布日期：2026-12-03 08:00", "已关注", "冬钓草鱼的饵料", "关注", "0评论"}) {
            assertTrue(found, text.contains(found));
        }
        assertTrue(server.table("search_logs").toString().contains("{\"user_id\":\"1\",\"keyword\":\"草鱼\"}"));

        assertEquals("301", opens(row("鲜鱼坊", R.id.ll_shouye_dianpu_item), DpzyActivity.class).getStringExtra("id"));
        assertEquals("501", opens(row("鲜活草鱼", R.id.ll_shouye_dianpu_shangpin_item), SpxqActivity.class).getStringExtra("goods_id"));
        assertEquals("701", opens(row("千岛湖草鱼养殖基地", R.id.ll_scjd_wnyx_item), ScjdXqActivity.class).getStringExtra("id"));
        Intent nearby = opens(row("草鱼苗", R.id.ll_fjmm_item), FjmmXqActivity.class);
        assertEquals("2" + "851", nearby.getStringExtra("type") + nearby.getStringExtra("sell_id"));
        Intent angling = opens(row("水库草鱼钓获", R.id.ll_cdc_item), FjmmXqActivity.class);
        assertEquals("1" + "841", angling.getStringExtra("type") + angling.getStringExtra("sell_id"));
        assertEquals("831", opens(row("草鱼不开口吃食怎么办？", R.id.ll_jstt_gz_tj_item), JsttXqActivity.class).getStringExtra("id"));

        Class<?>[] more = {ShouyeQueryDataDianpuActivity.class, ScjdGdlbActivity.class, FjmmActivity.class,
                ChuidiaochangActivity.class, JsttActivity.class};
        int[] ids = {R.id.ll_shouye_query_data_goodList_gengduo, R.id.ll_shouye_query_data_aquacultureList_gengduo,
                R.id.ll_shouye_query_data_nearbyList_gengduo, R.id.ll_shouye_query_data_anglingList_gengduo,
                R.id.ll_shouye_query_data_probeList_gengduo};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("草鱼", opens(screen.findViewById(ids[i]), more[i]).getStringExtra("keyword"));
            Host.idleUntil(() -> true); // lets ButterKnife take clicks again
        }
    }

    @Test
    public void emptySectionsHideAndANearbyShopOpensItsDetailWhileItsGoodsDoNothing() {
        search("渔具");
        assertTrue(Host.idleUntil(() -> text().contains("老钓手渔具店")));
        for (int id : new int[]{R.id.tv_shouye_query_data_aquacultureList, R.id.rv_shouye_query_data_nearbyList,
                R.id.ll_shouye_query_data_anglingList_gengduo, R.id.tv_shouye_query_data_probeList}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
        assertEquals("281", opens(row("老钓手渔具店", R.id.ll_shouye_dianpu_item), Fjsc_DpxqActivity.class).getStringExtra("shangjia_id"));
        row("碳素鱼竿", R.id.ll_shouye_dianpu_shangpin_item).performClick();
        Host.idleUntil(() -> true);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}

package com.example.administrator.zgscsc.ercigaiban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Erci_SplbActivityTest {
    private StandInServer server;
    private Erci_SplbActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        Intent intent = new Intent().putExtra("id", "110");
        intent.setClassName("com.example.administrator.zgscsc", Erci_SplbActivity.class.getName());
        screen = Robolectric.buildActivity(Erci_SplbActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String goods() {
        return Host.screenText(((PullToRefreshGridView) screen.findViewById(R.id.pull_refresh_grid)).getRefreshableView());
    }

    @Test
    public void theCategorysGoodsSortBySalesAndAGoodOpensItsDetail() {
        assertTrue(Host.idleUntil(() -> goods().contains("花鲢鱼头")));
        assertTrue(goods().contains("鲜活草鱼") && goods().contains("生态草鱼") && !goods().contains("小龙虾"));

        screen.findViewById(R.id.tv_splb_xlpm).performClick();
        Host.idleUntil(() -> true); // lets ButterKnife take clicks again
        assertTrue(Host.idleUntil(() -> goods().startsWith("鲜活草鱼\n￥12.80\n￥16.00\n已售230件\n花鲢鱼头")));

        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        grid.getChildAt(1).performClick();
        assertTrue(Host.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(SpxqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("503", detail.getStringExtra("goods_id"));
        assertEquals("main", detail.getStringExtra("activty"));
        assertTrue(detail.getStringExtra("data").contains("花鲢鱼头"));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyViewAndAGoneGoodShowsTheServersMessage() {
        assertTrue(Host.idleUntil(() -> goods().contains("花鲢鱼头")));
        View first = ((PullToRefreshGridView) screen.findViewById(R.id.pull_refresh_grid)).getRefreshableView().getChildAt(0);
        server.table("goods").remove(0);
        first.performClick();
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && Host.screenText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("商品不存在或已下架")));

        ((TextView) screen.findViewById(R.id.et_splb)).setText("黄鱼");
        screen.findViewById(R.id.iv_splb_query).performClick();
        assertTrue(Host.idleUntil(() -> screen.findViewById(R.id.ll_splb_kong).getVisibility() == View.VISIBLE));
        assertEquals("", goods());
        Host.idleUntil(() -> true);
    }
}

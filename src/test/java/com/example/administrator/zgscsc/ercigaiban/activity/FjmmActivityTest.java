package com.example.administrator.zgscsc.ercigaiban.activity;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.hint;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.pull;
import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FjmmActivityTest {
    private StandInServer server;
    private FjmmActivity nearby;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        // the city chosen on the main screen: 北京
        ParamsConfig.slatitude = "39.91";
        ParamsConfig.slongitude = "116.40";
        nearby = Robolectric.buildActivity(FjmmActivity.class).setup().get();
        assertTrue(shows("二手渔竿"));
    }

    @After
    public void tearDown() {
        Host.idleUntil(() -> true);
        server.stop();
    }

    private boolean shows(String s) {
        return Host.idleUntil(() -> text(nearby).contains(s));
    }

    /** Opens the popup of a filter and picks its row. */
    private void choose(int filter, int row) {
        nearby.findViewById(filter).performClick();
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows.performItemClick(null, row, row);
    }

    @Test
    public void listingsArePagedFilteredByDistanceOrderedByPriceAndMeasuredFromTheChosenCity() {
        assertTrue(text(nearby).contains("增氧泵") && text(nearby).contains("0.7km") && text(nearby).contains("1.9km"));
        assertFalse(text(nearby).contains("活鲫鱼"));
        pull(nearby.findViewById(R.id.srl_control), true);
        assertTrue(shows("活鲫鱼"));
        assertTrue(text(nearby).contains("鱼饲料") && text(nearby).contains("二手渔竿"));

        choose(R.id.ll_fjmm_distance, 1);
        assertTrue(Host.idleUntil(() -> !text(nearby).contains("活鲫鱼")));
        assertTrue(text(nearby).contains("2000米") && text(nearby).contains("增氧泵") && text(nearby).contains("二手渔竿"));

        choose(R.id.ll_fjmm_ordertype, 0);
        assertTrue(shows("价格由高到低"));
        assertTrue(text(nearby).indexOf("二手渔竿") < text(nearby).indexOf("增氧泵"));
        choose(R.id.ll_fjmm_ordertype, 1);
        assertTrue(Host.idleUntil(() -> text(nearby).contains("活鲫鱼") && !text(nearby).contains("二手渔竿")));
        assertTrue(text(nearby).indexOf("活鲫鱼") < text(nearby).indexOf("鱼饲料"));

        // another city on the main screen: distances are measured from there
        ParamsConfig.slatitude = "31.23";
        ParamsConfig.slongitude = "121.47";
        pull(nearby.findViewById(R.id.srl_control), false);
        assertTrue(shows("0.0km"));

        Host.idleUntil(() -> true);
        Screens.tap(nearby.getWindow().getDecorView(), "鱼饲料");
        Intent detail = shadowOf(nearby).getNextStartedActivity();
        assertEquals(FjmmXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("type"));
        assertEquals("64", detail.getStringExtra("sell_id"));
    }

    @Test
    public void anEmptySearchIsRefusedWithAHintAndAKeywordFiltersTheListings() {
        nearby.findViewById(R.id.iv_splb_query).performClick();
        assertTrue(Host.idleUntil(() -> hint().contains("请输入商品名称")));
        assertTrue(text(nearby).contains("二手渔竿"));

        ((EditText) nearby.findViewById(R.id.et_splb)).setText("鱼");
        Host.idleUntil(() -> true);
        nearby.findViewById(R.id.iv_splb_query).performClick();
        assertTrue(Host.idleUntil(() -> !text(nearby).contains("二手渔竿")));
        assertTrue(text(nearby).contains("活鲫鱼") && text(nearby).contains("鱼饲料"));
    }
}

/*
 * Tests the nearby trade list with helpers inherited from TechScreenTest. It covers paging, the
 * distance and sort filters, a changed location, keyword search and a refused first page. Filters
 * are picked through Robolectric's latest popup window, and each pick waits for the loading dialog
 * to close.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FjmmActivityTest extends TechScreenTest {
    private FjmmActivity nearby;

    private void open() {
        nearby = Robolectric.buildActivity(FjmmActivity.class).setup().get();
        // open returns only once a listing from the first page is on screen.
        assertTrue(shows(nearby, "二手渔竿"));
    }

    /** Opens the popup of a filter, picks its row and waits for the list it asks for. */
    private void choose(int filter, int row) {
        nearby.findViewById(filter).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, row, row);
        // The loading dialog closing means the filtered list has arrived.
        assertTrue(Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    private boolean before(String a, String b) {
        // Compares first positions in the screen text; a missing text has index -1, so it counts
        // as before.
        return text(nearby).indexOf(a) < text(nearby).indexOf(b);
    }

    @Test
    public void pagedDistancePriceAndCity() {
        open();
        // The first page holds 增氧泵 at 0.7km but not 活鲫鱼, which only the next page brings.
        assertTrue(text(nearby).contains("增氧泵") && text(nearby).contains("0.7km") && !text(nearby).contains("活鲫鱼"));
        pull(nearby.findViewById(R.id.srl_control), true);
        assertTrue(shows(nearby, "活鲫鱼"));
        assertTrue(text(nearby).contains("鱼饲料") && text(nearby).contains("二手渔竿"));

        // Picking a distance replaces the list instead of adding to it, so 活鲫鱼 disappears and the
        // label reads 2000米.
        choose(R.id.ll_fjmm_distance, 1);
        assertTrue(gone(nearby, "活鲫鱼"));
        assertTrue(text(nearby).contains("2000米") && text(nearby).contains("增氧泵") && text(nearby).contains("1.9km"));

        // Each sort row is checked by the order of two listings on screen.
        choose(R.id.ll_fjmm_ordertype, 0);
        assertTrue(shows(nearby, "价格由高到低"));
        assertTrue(before("二手渔竿", "增氧泵"));
        choose(R.id.ll_fjmm_ordertype, 1);
        assertTrue(gone(nearby, "二手渔竿"));
        assertTrue(before("活鲫鱼", "鱼饲料"));

        // The coordinates are static fields, and after the pull the list must show distances
        // measured from the new point, such as 0.0km.
        ParamsConfig.slatitude = "31.23"; // another city: 上海
        ParamsConfig.slongitude = "121.47";
        pull(nearby.findViewById(R.id.srl_control), false);
        assertTrue(shows(nearby, "0.0km"));
    }

    @Test
    public void emptySearchRefusedKeywordFilters() {
        open();
        nearby.findViewById(R.id.iv_splb_query).performClick();
        // An empty keyword is refused with a hint, and the list stays as it was.
        assertTrue(Host.idleUntil(() -> hint().contains("请输入商品名称")));
        assertTrue(text(nearby).contains("二手渔竿"));

        ((EditText) nearby.findViewById(R.id.et_splb)).setText("鱼");
        nearby.findViewById(R.id.iv_splb_query).performClick();
        assertTrue(gone(nearby, "二手渔竿"));
        assertTrue(text(nearby).contains("活鲫鱼") && text(nearby).contains("鱼饲料"));
    }

    @Test
    public void aRefusedFirstPageIsFilledByTheNextPullUp() {
        // Keeps the working handler so it can be restored after the refusal.
        StandInServer.Endpoint list = server.endpoint("Api/nearbyGood/nearbyList");
        server.on("Api/nearbyGood/nearbyList", req -> StandInServer.fail("服务器忙"));
        nearby = Robolectric.buildActivity(FjmmActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        server.on("Api/nearbyGood/nearbyList", list);
        // The pull-up after the refused first page must still bring in 活鲫鱼.
        pull(nearby.findViewById(R.id.srl_control), true);
        assertTrue(shows(nearby, "活鲫鱼"));
    }
}

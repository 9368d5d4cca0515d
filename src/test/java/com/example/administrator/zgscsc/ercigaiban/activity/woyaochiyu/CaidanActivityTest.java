/*
 * Checks the menu screen, which is opened with a restaurant id and a tab name in its intent: which
 * tab starts selected, the grid it fills, and the colours of the two tabs. Each test starts the
 * server and signs in as user 1, and the server is stopped afterwards. A delayed server shows that
 * the reply for a tab the user has already left must not reach the grid. An unknown id makes the
 * server's refusal appear in a dialog while the grid gets no adapter.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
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
public class CaidanActivityTest {
    private StandInServer server;
    private CaidanActivity menu;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds a new activity and replaces menu, so screen() and dishes() read only the
     * latest one.
     */
    private void open(String shangjiaId, String menuType) {
        Intent intent = new Intent().putExtra("shangjia_id", shangjiaId).putExtra("menu_type", menuType);
        menu = Robolectric.buildActivity(CaidanActivity.class, intent).setup().get();
    }

    private String screen() {
        return Host.screenText(menu.getWindow().getDecorView());
    }

    private GridView dishes() {
        return menu.findViewById(R.id.mgv_caidan_lb);
    }

    @Test
    public void theRecommendedTabListsDishesWithPricesAndTheMenuTabShowsTheMenuInTwoColumns() {
        open("101", "推荐菜");
        // The recommended tab shows a count header followed by name and price pairs, in a single
        // column.
        assertTrue(Host.idleUntil(() -> screen().contains("(共2条)\n红烧鱼头\n￥38\n酸菜鱼\n￥48")));
        assertEquals(1, dishes().getNumColumns());
        // The selected tab's text is 0xFF65BD0B and the other tab's is 0xFF999999, as checked
        // after switching tabs.
        assertEquals(0xFF65BD0B, ((TextView) find(menu.getWindow().getDecorView(), "推荐菜")).getCurrentTextColor());

        Touch.tap(menu.getWindow().getDecorView(), "菜单");
        assertTrue(Host.idleUntil(() -> screen().contains("清蒸鲈鱼\n剁椒鱼头\n鱼丸汤")));
        assertFalse(screen().contains("红烧鱼头"));
        assertEquals(2, dishes().getNumColumns());
        // The menu tab hides the count row and lists names only, in two columns.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_caidan_number).getVisibility());
        assertEquals(0xFF65BD0B, ((TextView) find(menu.getWindow().getDecorView(), "菜单")).getCurrentTextColor());
        assertEquals(0xFF999999, ((TextView) find(menu.getWindow().getDecorView(), "推荐菜")).getCurrentTextColor());
    }

    @Test
    public void aLateReplyForTheTabLeftDoesNotReplaceTheGrid() {
        // The server holds each reply back by 800, so the first tab's reply is still pending when
        // the user switches tabs.
        server.delay = 800;
        open("101", "菜单");
        assertTrue(Host.idleUntil(() -> find(menu.getWindow().getDecorView(), "推荐菜") != null));
        Touch.tap(menu.getWindow().getDecorView(), "推荐菜");
        // menuShown remembers whether the left tab's dish appeared during any poll, because a
        // brief flash would be gone by the final check.
        boolean[] menuShown = {false};
        assertTrue(Host.idleUntil(() -> {
            menuShown[0] |= screen().contains("清蒸鲈鱼");
            return screen().contains("红烧鱼头");
        }));
        assertFalse(menuShown[0]);
    }

    @Test
    public void theMenuOpensOnTheTabAskedForAndAnUnknownRestaurantGetsTheServersRefusal() {
        open("102", "菜单");
        assertTrue(Host.idleUntil(() -> dishes().getAdapter() != null));
        // Restaurant 102 has no menu dishes. The adapter is set but empty, and the two-column
        // layout still applies.
        assertEquals(0, dishes().getAdapter().getCount());
        assertEquals(2, dishes().getNumColumns());

        open("999", "推荐菜");
        assertTrue(Host.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Host.screenText(d.getWindow().getDecorView()).contains("商家不存在");
        }));
        // After a refusal no adapter is set at all, unlike the empty-list case above.
        assertEquals(null, dishes().getAdapter());
    }
}

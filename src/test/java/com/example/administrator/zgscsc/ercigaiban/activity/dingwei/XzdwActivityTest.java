/*
 * Tests the city chooser as it is reached from the main screen. setUp clears the stored city and
 * coordinates, opens the main screen, taps its city label and builds the chooser from the intent
 * that this tap started, so the main and chooser fields are shared by every test. Picking a city,
 * whether from the hot list or from a letter group, fills ParamsConfig's city, latitude and
 * longitude, finishes the chooser and puts the city on the main screen's label. A search replaces
 * the grouped list with its matches, and a search with no match leaves the earlier results in
 * place while a dialog shows the server's message.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.dingwei;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XzdwActivityTest {
    private StandInServer server;
    private MainActivity_Zgscsc main;
    private XzdwActivity chooser;

    @Before
    public void setUp() throws Exception {
        // The server must be running before the main screen is built so that every request those
        // screens make reaches it.
        server = Host.startServer();
        Host.signIn("1");
        // The coordinates start empty so that tests can treat slatitude becoming non-empty as the
        // sign that geocoding has finished.
        ParamsConfig.mCity = "";
        ParamsConfig.slatitude = "";
        ParamsConfig.slongitude = "";
        main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        main.findViewById(R.id.tv_main_city).performClick();
        // The chooser is built from the intent that the main screen started, so it receives the
        // same extras it would get in the app.
        chooser = Robolectric.buildActivity(XzdwActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView groups() {
        return chooser.findViewById(R.id.rv_lzs_dw);
    }

    private String screen() {
        return Host.screenText(chooser.getWindow().getDecorView());
    }

    @Test
    public void pickingAHotCityGeocodesItAndTheMainScreenShowsIt() {
        // Waits for the adapter and for a hot city before checking the section headings, since the
        // list arrives from the server.
        assertTrue(Host.idleUntil(() -> groups().getAdapter() != null && screen().contains("青岛")));
        assertTrue(screen().contains("历史访问城市"));
        assertTrue(screen().contains("热门城市"));

        clickText("青岛");
        // Picking 青岛 stores the coordinates the server returns, 36.07 and 120.38, as strings.
        assertTrue(Host.idleUntil(() -> !ParamsConfig.slatitude.isEmpty()));
        assertEquals("青岛", ParamsConfig.mCity);
        assertEquals("36.07", ParamsConfig.slatitude);
        assertEquals("120.38", ParamsConfig.slongitude);
        assertTrue(chooser.isFinishing());
        assertEquals("青岛", ((TextView) main.findViewById(R.id.tv_main_city)).getText().toString());
        // the geocoded city leads the history the next time the list is asked for
        assertEquals("青岛", server.db.getAsJsonArray("city_history").get(0).getAsString());
    }

    @Test
    public void searchFiltersTheListAndASearchWithNoMatchKeepsItWithTheServersMessage() {
        assertTrue(Host.idleUntil(() -> groups().getAdapter() != null));
        TextView search = chooser.findViewById(R.id.tv_lzs_dw_query);
        // With an empty query the search button is GONE; typing a single character makes it
        // VISIBLE.
        assertEquals(View.GONE, search.getVisibility());

        ((TextView) chooser.findViewById(R.id.et_lzs_dw_query)).setText("深");
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        // The query 深 leaves one item, 深圳, and the 热门城市 heading disappears because only search
        // results are shown.
        assertTrue(Host.idleUntil(() -> groups().getAdapter().getItemCount() == 1 && screen().contains("深圳")));
        assertFalse(screen().contains("热门城市"));

        ((TextView) chooser.findViewById(R.id.et_lzs_dw_query)).setText("火星");
        // Drains pending work so that the second click on the search button is taken.
        Host.idleUntil(() -> true);
        search.performClick();
        // A query with no match shows a dialog that contains the query text, and the list keeps 深圳
        // from the earlier search.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Host.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("火星")));
        assertTrue(screen().contains("深圳"));
    }

    @Test
    public void aCityFromALetterGroupIsGeocodedAsAHotPickIs() {
        // 安庆 sits in a letter group rather than in the hot list, yet it goes through the same
        // geocoding path.
        assertTrue(Host.idleUntil(() -> screen().contains("安庆")));
        clickText("安庆");
        assertTrue(Host.idleUntil(() -> !ParamsConfig.slatitude.isEmpty()));
        assertEquals("安庆", ParamsConfig.mCity);
        assertEquals("30.54", ParamsConfig.slatitude);
        assertEquals("117.06", ParamsConfig.slongitude);
        assertEquals("安庆", ((TextView) main.findViewById(R.id.tv_main_city)).getText().toString());
    }

    /**
     * Clicks the view that holds the text itself, whereas the base class's tap climbs to a
     * clickable parent.
     */
    private void clickText(String text) {
        View found = find(chooser.getWindow().getDecorView(), text);
        assertTrue(text + " on screen", found != null);
        found.performClick();
    }
}

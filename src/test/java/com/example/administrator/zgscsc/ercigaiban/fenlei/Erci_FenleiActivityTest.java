package com.example.administrator.zgscsc.ercigaiban.fenlei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.activity.QueryActivity;
import com.example.administrator.zgscsc.ercigaiban.Erci_SplbActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Erci_FenleiActivityTest {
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

    private static Erci_FenleiActivity open(String id) {
        Intent intent = new Intent().putExtra("id", id).putExtra("hint", "淡水水产");
        intent.setClassName("com.example.administrator.zgscsc", Erci_FenleiActivity.class.getName());
        return Robolectric.buildActivity(Erci_FenleiActivity.class, intent).setup().get();
    }

    @Test
    public void leftRowsReloadTheGroupsAndAnItemOpensItsGoodsList() {
        Erci_FenleiActivity screen = open("1");
        View root = screen.getWindow().getDecorView();
        assertTrue(Host.idleUntil(() -> Host.screenText(root).contains("鳜鱼")));
        String text = Host.screenText(root);
        assertTrue(text.contains("淡水水产") && text.contains("鱼类") && text.contains("虾蟹"));
        assertTrue(text.contains("鲤科") && text.contains("草鱼") && text.contains("鲢鱼") && text.contains("鲈形目"));

        find(root, "虾蟹").performClick();
        assertTrue(Host.idleUntil(() -> Host.screenText(root).contains("小龙虾")));
        assertFalse(Host.screenText(root).contains("草鱼"));
        assertTrue(Host.screenText(root).contains("虾类"));

        ((View) find(root, "小龙虾").getParent()).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Erci_SplbActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("120", next.getStringExtra("id"));
        assertEquals("", next.getStringExtra("er_id"));
        assertEquals("小龙虾", next.getStringExtra("miaoshu"));
        assertEquals("1211", next.getStringExtra("san_id"));
        Erci_SplbActivity list = Robolectric.buildActivity(Erci_SplbActivity.class, next).setup().get();
        assertTrue(Host.idleUntil(() -> Host.screenText(list.getWindow().getDecorView()).contains("麻辣小龙虾")));

        screen.findViewById(R.id.iv_fenlei_query).performClick();
        Host.idleUntil(() -> true); // lets ButterKnife take clicks again
        assertEquals(QueryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCategoryWithNothingUnderItShowsNoRows() {
        Erci_FenleiActivity screen = open("9");
        assertTrue(Host.idleUntil(() -> screen.findViewById(R.id.lv_sc_lb) != null
                && ((android.widget.ListView) screen.findViewById(R.id.lv_sc_lb)).getAdapter() != null));
        assertEquals(0, ((android.widget.ListView) screen.findViewById(R.id.lv_sc_lb)).getAdapter().getCount());
        assertEquals(0, ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.rec_right)).getAdapter().getItemCount());
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}

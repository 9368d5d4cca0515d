package com.example.administrator.zgscsc.ercigaiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.fjsc_activity.Fjsc_DpxqActivity;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShouyeQueryDataDianpuActivityTest {
    private StandInServer server;
    private ShouyeQueryDataDianpuActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        Intent intent = new Intent().putExtra("keyword", "鱼");
        intent.setClassName("com.example.administrator.zgscsc", ShouyeQueryDataDianpuActivity.class.getName());
        screen = Robolectric.buildActivity(ShouyeQueryDataDianpuActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String shops() {
        return Host.screenText(screen.findViewById(R.id.rv_shouye_query_data_dianpu));
    }

    private void pullUp() {
        RecyclerView list = screen.findViewById(R.id.rv_shouye_query_data_dianpu);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // pull up at the list's end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View refresh = screen.findViewById(R.id.srl_control);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int i = 1; i <= 5; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 400 - 60 * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    @Test
    public void theShopsComePagedAndAShopOrAGoodOpensItsScreen() {
        assertTrue(Host.idleUntil(() -> shops().contains("鲜鱼坊")));
        assertTrue(shops().startsWith("老钓手渔具店\n4.8\n碳素鱼竿\n￥168\n"));
        assertTrue(((TextView) screen.findViewById(R.id.et_shouye_query_data_dianpu)).getText().toString().equals("鱼"));
        RecyclerView list = screen.findViewById(R.id.rv_shouye_query_data_dianpu);
        pullUp();
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 4)); // 江边渔具批发, 江南水产
        pullUp(); // a page past the last adds nothing
        long until = System.currentTimeMillis() + 1500;
        Host.idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals(4, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        row(screen.getWindow().getDecorView(), "老钓手渔具店", R.id.ll_shouye_dianpu_item).performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(Fjsc_DpxqActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("281", shop.getStringExtra("shangjia_id"));
        row(screen.getWindow().getDecorView(), "鲜活草鱼", R.id.ll_shouye_dianpu_shangpin_item).performClick();
        assertTrue(Host.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(SpxqActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("data").contains("鲜活草鱼"));
    }

    @Test
    public void aGoodNoLongerSoldShowsTheServersMessage() {
        assertTrue(Host.idleUntil(() -> shops().contains("鲜鱼坊")));
        server.table("goods").remove(0);
        row(screen.getWindow().getDecorView(), "鲜活草鱼", R.id.ll_shouye_dianpu_shangpin_item).performClick();
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && Host.screenText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("商品不存在或已下架")));
    }

    /** The row (view `rowId`) that holds the text. */
    static View row(View root, String text, int rowId) {
        View v = find(root, text);
        while (v.getId() != rowId) {
            v = (View) v.getParent();
        }
        return v;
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

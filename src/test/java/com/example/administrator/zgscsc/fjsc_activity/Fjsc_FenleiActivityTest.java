package com.example.administrator.zgscsc.fjsc_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Fjsc_FenleiActivityTest {
    private StandInServer server;
    private Fjsc_FenleiActivity screen;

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

    private void open(String id) {
        Intent intent = new Intent().putExtra("id", id).putExtra("type", "渔具专卖");
        intent.setClassName("com.example.administrator.zgscsc", Fjsc_FenleiActivity.class.getName());
        screen = Robolectric.buildActivity(Fjsc_FenleiActivity.class, intent).setup().get();
    }

    private String shops() {
        return Host.screenText(screen.findViewById(R.id.mgv_fjsc_shouye));
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        Host.idleUntil(() -> true); // lets ButterKnife take clicks again
    }

    @Test
    public void theCategorysShopsPageSortAndFilter() {
        open("28");
        assertTrue(Host.idleUntil(() -> shops().contains("江边渔具批发")));
        assertTrue(shops(), shops().startsWith("老钓手渔具店\n4.8分\n月售96\n25分钟  1.5km\n起送 ¥30\n外卖配送\n碳素鱼竿 ￥168  浮漂套装 ￥25\n"));
        assertTrue(Host.screenText(screen.getWindow().getDecorView()).contains("渔具专卖"));

        View refresh = screen.findViewById(R.id.srl_control_fjsc);
        screen.findViewById(R.id.sv_control_fjsc).scrollTo(0, 100000); // pull up at the list's end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int i = 1; i <= 5; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 400 - 60 * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 100, 0));
        assertTrue(Host.idleUntil(() -> shops().contains("竿王渔具")));

        click(R.id.tv_zbsc_jl);
        assertTrue(Host.idleUntil(() -> shops().startsWith("竿王渔具") && !shops().contains("江边")));

        click(R.id.ll_zbsc_sx);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_fjsc_shouye_shaixuan).getVisibility());
        find(screen.findViewById(R.id.mgv_fjsc_shouye_jxfw), "可刷卡").performClick();
        click(R.id.tv_fjsc_shouye_sx_wc);
        assertTrue(Host.idleUntil(() -> shops().contains("江边渔具批发") && shops().startsWith("竿王渔具")));
        assertTrue(!shops().contains("老钓手"));

        click(R.id.tv_fjsc_shouye_hine);
        ((TextView) screen.findViewById(R.id.et_fjsc_shouye_query)).setText("江边");
        click(R.id.iv_fjsc_shouye_query);
        assertTrue(Host.idleUntil(() -> shops().startsWith("江边渔具批发") && !shops().contains("竿王")));
    }

    @Test
    public void aSearchWithNoMatchEmptiesTheList() {
        open("25");
        assertTrue(Host.idleUntil(() -> shops().contains("渔港海鲜餐厅")));
        click(R.id.tv_fjsc_shouye_hine);
        ((TextView) screen.findViewById(R.id.et_fjsc_shouye_query)).setText("火星");
        click(R.id.iv_fjsc_shouye_query);
        assertTrue(Host.idleUntil(() -> shops().isEmpty()));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

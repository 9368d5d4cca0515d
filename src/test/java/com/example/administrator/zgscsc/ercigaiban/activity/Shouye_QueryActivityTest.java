package com.example.administrator.zgscsc.ercigaiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
public class Shouye_QueryActivityTest {
    private StandInServer server;
    private Shouye_QueryActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        screen = Robolectric.buildActivity(Shouye_QueryActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String history() {
        return Host.screenText(screen.findViewById(R.id.flowlayout_history));
    }

    @Test
    public void theHistoryShowsAsTagsAndATagOrTheBoxOpensTheResults() {
        assertTrue(Host.idleUntil(() -> history().equals("渔具\n鲈鱼\n")));
        ShouyeQueryDataDianpuActivityTest.find(screen.findViewById(R.id.flowlayout_history), "鲈鱼").performClick();
        Intent results = shadowOf(screen).getNextStartedActivity();
        assertEquals(Shouye_QueryDataActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("鲈鱼", results.getStringExtra("keyword"));
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(Shouye_QueryActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_shouye_query)).setText("草鱼");
        screen.findViewById(R.id.tv_shouye_query).performClick();
        Host.idleUntil(() -> true); // lets ButterKnife take clicks again
        assertEquals("草鱼", shadowOf(screen).getNextStartedActivity().getStringExtra("keyword"));
    }

    @Test
    public void anEmptyBoxDoesNothingAndClearingTheHistoryAsksFirst() {
        assertTrue(Host.idleUntil(() -> !history().isEmpty()));
        screen.findViewById(R.id.tv_shouye_query).performClick();
        Host.idleUntil(() -> true);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.iv_query_delete).performClick();
        Host.idleUntil(() -> true);
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.screenText(prompt).contains("确定删除全部历史记录"));
        assertEquals(3, server.table("search_logs").size());
        ShouyeQueryDataDianpuActivityTest.find(prompt, "是").performClick();
        assertTrue(Host.idleUntil(() -> history().isEmpty()
                && screen.findViewById(R.id.iv_query_delete).getVisibility() == View.GONE));
        assertEquals(1, server.table("search_logs").size()); // another user's history stays
    }
}

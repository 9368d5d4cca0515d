package com.example.administrator.zgscsc.ercigaiban.fragment;

import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.dialogShows;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.find;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.later;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.pull;
import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FacaigouActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FafenxiangActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FagongjiActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.JyxqActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FabugongyingFragmentTest {
    private StandInServer server;
    private MainActivity_Zgscsc main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        FabugongyingFragment.iPosition = 0;
        main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        main.findViewById(R.id.bt_main_fabu).performClick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String screen() {
        return Host.screenText(main.findViewById(R.id.fl_main));
    }

    private int rows() {
        RecyclerView rv = main.findViewById(R.id.rv_fbgy_item);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private void pullUp() {
        ScrollView sv = main.findViewById(R.id.sv_shouye);
        sv.scrollTo(0, 100000);
        pull(main.findViewById(R.id.srl_control), false);
    }

    /** The card of the row whose title is shown. */
    private View card(String title) {
        View v = find(main.findViewById(R.id.rv_fbgy_item), title);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void purchaseAndSupplyTabsArePagedAndPostersCanBeCalled() {
        assertTrue(Host.idleUntil(() -> rows() == 3 && screen().contains("收购黄鱼")));
        assertTrue(screen().contains("采购扇贝") && screen().contains("求购鲈鱼") && screen().contains("期望货源地"));
        assertFalse(screen().contains("收购带鱼"));
        pullUp();
        assertTrue(Host.idleUntil(() -> rows() == 4 && screen().contains("收购带鱼")));
        pullUp();
        assertTrue(Host.idleUntil(() -> rows() == 4));
        main.<ScrollView>findViewById(R.id.sv_shouye).scrollTo(0, 0);
        pull(main.findViewById(R.id.srl_control), true);
        assertTrue(Host.idleUntil(() -> rows() == 3));

        // own post: no call button; a poster without a phone; a poster with one
        assertNull(find(card("收购黄鱼"), "联系采购商"));
        find(card("采购扇贝"), "联系采购商").performClick();
        assertTrue(dialogShows("暂无联系方式"));
        find(card("求购鲈鱼"), "联系采购商").performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        tap(main.findViewById(R.id.gv_fbgy_item), "发供应");
        assertTrue(Host.idleUntil(() -> rows() == 3 && screen().contains("鲜活扇贝")));
        assertTrue(screen().contains("供货地址") && screen().contains("2026-12-15") && screen().contains("鲈鱼现货"));
        assertNull(find(card("鲜活扇贝"), "联系供应商"));
        find(card("鲈鱼现货"), "联系供应商").performClick();
        assertEquals("tel:13800000002", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void sharedExperiencesArePagedAndACardOpensItsDetail() {
        Host.idleUntil(() -> rows() == 3);
        tap(main.findViewById(R.id.gv_fbgy_item), "分享经验");
        assertTrue(Host.idleUntil(() -> screen().contains("带鱼保鲜方法") && rows() == 3));
        assertTrue(screen().contains("如何挑选新鲜海鲜") && screen().contains("鱼塘增氧小技巧"));
        pullUp();
        assertTrue(Host.idleUntil(() -> rows() == 4 && screen().contains("冬季海钓经验分享")));

        card("带鱼保鲜方法").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(JyxqActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("id"));
    }

    @Test
    public void thePlusButtonOpensAndClosesTheMenuAndEachOptionOpensItsScreen() {
        View fcg = main.findViewById(R.id.tv_fabugongying_fcg);
        assertEquals(View.INVISIBLE, fcg.getVisibility());
        fcg.performClick();
        later(10);
        assertNull(shadowOf(main).getNextStartedActivity());

        Class<?>[] screens = {FacaigouActivity.class, FagongjiActivity.class, FafenxiangActivity.class};
        int[] options = {R.id.tv_fabugongying_fcg, R.id.tv_fabugongying_fgy, R.id.tv_fabugongying_fxjy};
        for (int i = 0; i < options.length; i++) {
            main.findViewById(R.id.iv_fabugongying_fabu).performClick();
            later(200);
            assertEquals(View.VISIBLE, main.findViewById(options[i]).getVisibility());
            main.findViewById(options[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            later(200);
            for (int option : options) {
                assertEquals(View.INVISIBLE, main.findViewById(option).getVisibility());
            }
        }
        // the share screen is told it comes from the board
        main.findViewById(R.id.iv_fabugongying_fabu).performClick();
        later(200);
        main.findViewById(R.id.tv_fabugongying_fxjy).performClick();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        later(200);
        // a second tap on the plus closes the menu
        main.findViewById(R.id.iv_fabugongying_fabu).performClick();
        later(200);
        main.findViewById(R.id.iv_fabugongying_fabu).performClick();
        later(200);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_fabugongying_fgy).getVisibility());
    }
}

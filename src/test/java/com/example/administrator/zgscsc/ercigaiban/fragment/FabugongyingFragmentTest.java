/*
 * Exercises the posting board reached by FabuKit.start("1"), where one RecyclerView, rv_fbgy_item,
 * shows the purchase, supply or shared-experience posts of the tab chosen in gv_fbgy_item. Pull-up
 * loads the next page and a downward pull refreshes. Cards offer a call button except on one's own
 * posts. The plus button opens a menu of three posting screens. The last tests replace or delay
 * server replies to see how refused, late or orphaned replies are handled.
 */
package com.example.administrator.zgscsc.ercigaiban.fragment;

import static com.example.administrator.zgscsc.ercigaiban.activity.fabu.FabuKit.*;
import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FacaigouActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FafenxiangActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FagongjiActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.JyxqActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FabugongyingFragmentTest {
    /**
     * Started in setUp before main, so the board's first request already has a server to reach.
     */
    private StandInServer server;
    private MainActivity_Zgscsc main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        main = start("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns -1 while no adapter is set, so a wait on a row count cannot pass before the first
     * reply.
     */
    private int rows() {
        RecyclerView rv = main.findViewById(R.id.rv_fbgy_item);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * The cv_fb_gc_item card holding the given title, used by the purchase and supply tabs.
     */
    private View card(String title) {
        return holder(main.findViewById(R.id.rv_fbgy_item), title, R.id.cv_fb_gc_item);
    }

    @Test
    public void purchaseAndSupplyTabsArePagedAndPostersCanBeCalled() {
        // The board text gives each card's field labels and values one per line.
        assertTrue(board(main).contains("采购扇贝\n分类\n水产设备\n收货地\n青岛市市南区\n期望货源地\n青岛"));
        assertTrue(board(main).contains("求购鲈鱼") && !board(main).contains("收购带鱼"));
        // The first page has 3 purchase posts; the pull-up adds 收购带鱼 for 4, and the refresh after
        // scrolling to the top goes back to 3.
        pullUp(page(main).findViewById(R.id.srl_control));
        assertTrue(Host.idleUntil(() -> rows() == 4 && board(main).contains("收购带鱼")));
        page(main).findViewById(R.id.sv_shouye).scrollTo(0, 0);
        pull(page(main).findViewById(R.id.srl_control), true);
        assertTrue(Host.idleUntil(() -> rows() == 3));

        // own post: no call button; a poster without a phone; a poster with one
        assertNull(find(card("收购黄鱼"), "联系采购商"));
        find(card("采购扇贝"), "联系采购商").performClick();
        assertTrue(dialogShows("暂无联系方式"));
        find(card("求购鲈鱼"), "联系采购商").performClick();
        // Action and tel: URI are checked together in one string.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13800000002", dial.getAction() + " " + dial.getDataString());

        // Switching to the supply tab reloads the list with its own 3 posts.
        tap(main.findViewById(R.id.gv_fbgy_item), "发供应");
        assertTrue(Host.idleUntil(() -> rows() == 3 && board(main).contains("鲜活扇贝")));
        assertTrue(board(main).contains("鲈鱼现货\n分类\n成品交易\n供货地址\n大连\n供货时间\n2026-12-15"));
        assertNull(find(card("鲜活扇贝"), "联系供应商"));
        find(card("鲈鱼现货"), "联系供应商").performClick();
        assertEquals("tel:13800000002", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void sharedExperiencesArePagedAndACardOpensItsDetail() {
        tap(main.findViewById(R.id.gv_fbgy_item), "分享经验");
        assertTrue(Host.idleUntil(() -> rows() == 3 && board(main).contains("带鱼保鲜方法")));
        assertTrue(board(main).contains("如何挑选新鲜海鲜") && board(main).contains("鱼塘增氧小技巧"));
        pullUp(page(main).findViewById(R.id.srl_control));
        assertTrue(Host.idleUntil(() -> rows() == 4 && board(main).contains("冬季海钓经验分享")));

        // Share cards use the cv_fb_fx_item layout, and a tap opens JyxqActivity with the post's
        // id.
        holder(main.findViewById(R.id.rv_fbgy_item), "带鱼保鲜方法", R.id.cv_fb_fx_item).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(JyxqActivity.class.getName() + " 4", open.getComponent().getClassName() + " " + open.getStringExtra("id"));
    }

    @Test
    public void thePlusButtonOpensAndClosesTheMenuAndEachOptionOpensItsScreen() {
        View fcg = main.findViewById(R.id.tv_fabugongying_fcg);
        // The menu options start hidden, and a tap on a hidden option must start nothing.
        assertEquals(View.INVISIBLE, fcg.getVisibility());
        fcg.performClick();
        later(10);
        assertNull(shadowOf(main).getNextStartedActivity());

        Class<?>[] screens = {FacaigouActivity.class, FagongjiActivity.class, FafenxiangActivity.class};
        int[] options = {R.id.tv_fabugongying_fcg, R.id.tv_fabugongying_fgy, R.id.tv_fabugongying_fxjy};
        for (int i = 0; i < options.length; i++) {
            // screens and options are parallel arrays: option i must start screens[i], and after
            // later(200) all three options are hidden again.
            Intent next = menu(main, options[i]);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            later(200);
            for (int option : options) {
                assertEquals(View.INVISIBLE, main.findViewById(option).getVisibility());
            }
        }
        // Only the share option's Intent is checked for the type extra "1".
        assertEquals("1", menu(main, R.id.tv_fabugongying_fxjy).getStringExtra("type"));
        later(200);
        // a second tap on the plus closes the menu
        menu(main, R.id.iv_fabugongying_fabu);
        later(200);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_fabugongying_fgy).getVisibility());
    }

    @Test
    public void aListReplyOrAMenuStepAfterThePageIsGoneTouchesNoView() {
        // A separate activity is built here so that it can be destroyed mid-request.
        ActivityController<MainActivity_Zgscsc> app = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup();
        app.get().findViewById(R.id.bt_main_fabu).performClick(); // asks for the purchase list
        app.get().findViewById(R.id.iv_fabugongying_fabu).performClick(); // the menu opens step by step
        app.pause().stop().destroy();
        long until = System.currentTimeMillis() + 1500;
        // The test has no assertion: it passes as long as the late reply and the remaining menu
        // steps run without throwing.
        Host.idleUntil(() -> System.currentTimeMillis() > until); // the reply's and the steps' time has passed
    }

    @Test
    public void aRefusedSharedListIsFilledByThePullUpAfterIt() {
        // The normal handler is kept so it can be put back after the refusals.
        StandInServer.Endpoint shares = server.endpoint(Api.sShareList);
        AtomicInteger refused = new AtomicInteger();
        server.on(Api.sShareList, req -> StandInServer.fail("服务器忙" + refused.incrementAndGet()));
        tap(main.findViewById(R.id.gv_fbgy_item), "分享经验");
        // Waits for exactly one refused request before the handler is restored.
        assertTrue(Host.idleUntil(() -> refused.get() == 1));
        server.on(Api.sShareList, shares);
        // The refused first load left the list empty, so the pull-up's reply alone fills it: 1
        // row, the post an earlier test saw added by the second page.
        pullUp(page(main).findViewById(R.id.srl_control));
        assertTrue(Host.idleUntil(() -> rows() == 1 && board(main).contains("冬季海钓经验分享")));
    }

    @Test
    public void aLateReplyForTheTabLeftDoesNotReachTheNewTabsList() {
        // Each reply now takes 800 of delay, so the purchase refresh's reply comes back after the
        // tab has switched.
        server.delay = 800;
        pull(page(main).findViewById(R.id.srl_control), true); // the purchase list is asked for again
        tap(main.findViewById(R.id.gv_fbgy_item), "分享经验"); // and its reply arrives under this tab
        assertTrue(Host.idleUntil(() -> rows() == 3 && board(main).contains("带鱼保鲜方法")));
        // The old tab's reply must not add 采购扇贝 to the share list.
        assertFalse(board(main).contains("采购扇贝"));
    }
}

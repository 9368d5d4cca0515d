package com.example.administrator.zgscsc.ercigaiban.activity;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Base of the tests of 技术探讨, 垂钓场 and 附近买卖: a fresh server, user 1 in 北京, and what a person does on a screen. */
public abstract class TechScreenTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        ParamsConfig.slatitude = "39.91"; // the city chosen on the main screen: 北京
        ParamsConfig.slongitude = "116.40";
    }

    @After
    public void stopServer() {
        Host.idleUntil(() -> true); // lets ButterKnife take clicks again in the next test
        server.stop();
    }

    /**
     * True once the screen text holds `s`, waiting through Host.idleUntil; false if it never does.
     */
    public static boolean shows(Activity a, String s) {
        return Host.idleUntil(() -> text(a).contains(s));
    }

    public static boolean gone(Activity a, String s) {
        return Host.idleUntil(() -> !text(a).contains(s));
    }

    /** Asserts that `a` started screen `c`, and returns the intent. */
    public static Intent opened(Activity a, Class<?> c) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return next;
    }

    public static String text(Activity a) {
        return Host.screenText(a.getWindow().getDecorView());
    }

    /** Taps the shown text: the click goes to it or to the nearest clickable view holding it. */
    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " on screen", v);
        // Climbs to the nearest clickable ancestor. If none is clickable, the climb stops at the
        // top of the view tree, and that view is clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Pulls the refresh layout down (refresh) or, its content scrolled to the end, up (load more). */
    public static void pull(View layout, boolean up) {
        scrollToEnd(layout, up);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // scroll animations end
        scrollToEnd(layout, up); // pictures that arrived meanwhile may have grown the content
        // With h = 1000, a pull up drags from 900 to 200 and a pull down from 100 to 800. Each
        // drag covers 70% of the height and starts near the edge it moves away from.
        float h = layout.getHeight(), y = up ? h * 0.9f : h * 0.1f;
        Host.drag(layout, y, up ? y - h * 0.7f : y + h * 0.7f);
    }

    private static void scrollToEnd(View v, boolean up) {
        if (up && v instanceof ScrollView) {
            // 100000 is past any content height, and ScrollView clamps the scroll to its end.
            v.scrollTo(0, 100000);
        }
        // Recurses into every child, so a ScrollView at any depth is scrolled. A pull down only
        // walks the tree and scrolls nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scrollToEnd(((ViewGroup) v).getChildAt(i), up);
        }
    }

    /** The message of the newest hint shown, or "" when none. */
    public static String hint() {
        String msg = "";
        // The last HintDialog in the shown list overwrites any earlier one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof HintDialog) {
                msg = Host.screenText(d.getWindow().getDecorView());
            }
        }
        return msg;
    }
}

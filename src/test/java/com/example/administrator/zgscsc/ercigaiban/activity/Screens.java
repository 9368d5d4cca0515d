package com.example.administrator.zgscsc.ercigaiban.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.server.Host;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the tests of 技术探讨, 垂钓场 and 附近买卖 do on a screen as a person would. */
public final class Screens {
    private Screens() {
    }

    public static String text(Activity a) {
        return Host.screenText(a.getWindow().getDecorView());
    }

    /** Taps the shown text: the click goes to it or to the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " on screen", v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static View find(View view, String text) {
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

    /** Pulls the refresh layout down (refresh) or, with its content scrolled to the end, up (load more). */
    public static void pull(View refreshLayout, boolean up) {
        if (up) {
            scrollToEnd(refreshLayout);
        }
        // let scroll animations end (the clock stands still otherwise), so a scrolling view does not keep the touch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        float h = refreshLayout.getHeight(), x = 20, y = up ? h * 0.9f : h * 0.1f, dy = up ? -h * 0.7f : h * 0.7f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void scrollToEnd(View v) {
        if (v instanceof ScrollView) {
            v.scrollTo(0, 100000);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The message of the newest hint shown, or "" when none. */
    public static String hint() {
        String msg = "";
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof HintDialog) {
                msg = Host.screenText(d.getWindow().getDecorView());
            }
        }
        return msg;
    }
}

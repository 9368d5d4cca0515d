package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.zgscsc.server.Host;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the publish-board tests do as a user: pull a list, tap a text, read the latest dialog. */
public final class FabuKit {
    private FabuKit() {
    }

    /** A finger pull of 300 px on the refresh layout: down (refresh) or up (load more). */
    public static void pull(View refresh, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y0 = down ? 50 : 400, y1 = down ? 400 : 50;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 5; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 5, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y1, 0));
    }

    /** Lets the delayed work (menus, closing after a success) run. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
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

    /** Taps the shown text (or the row holding it) in the view or, when not there, in the latest dialog. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null && ShadowDialog.getLatestDialog() != null) {
            v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError(text + " not on screen");
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.idleUntil(() -> true);
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : Host.screenText(d.getWindow().getDecorView());
    }

    /** Waits until the latest shown dialog holds the text. */
    public static boolean dialogShows(String text) {
        return Host.idleUntil(() -> dialogText().contains(text));
    }
}

package com.example.administrator.zgscsc.ercigaiban.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.zgscsc.server.Host;

import org.robolectric.shadows.ShadowDialog;

/** What the errand and transport tests do on screens as a user would. */
public final class Screens {
    private Screens() {
    }

    public static String text(Activity a) {
        return Host.screenText(a.getWindow().getDecorView());
    }

    /** Text of the dialogs still showing. */
    public static String dialog() {
        StringBuilder out = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) out.append(Host.screenText(d.getWindow().getDecorView()));
        }
        return out.toString();
    }

    /** The latest dialog still showing. */
    public static Dialog latestDialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) found = d;
        }
        return found;
    }

    /** Waits until a dialog shows the text. */
    public static void expectDialog(String text) {
        assertTrue("dialog shows " + text + " but was: " + dialog(), Host.idleUntil(() -> dialog().contains(text)));
    }

    /** The visible view whose text is `text`, searched from root. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The row (a view with `rowId`) that holds a text view showing `text`. */
    public static View row(View root, int rowId, String text) {
        if (root.getId() == rowId && find(root, text) != null) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = row(((ViewGroup) root).getChildAt(i), rowId, text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list item (the child of an AdapterView) that shows `text`. */
    public static View item(View root, String text) {
        View v = find(root, text);
        assertTrue(text + " on screen", v != null);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    public static void click(View root, String text) {
        View v = find(root, text);
        assertTrue(text + " on screen", v != null);
        v.performClick();
        Host.idleUntil(() -> true);
    }

    /** A finger drag over the refresh layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    public static void pull(View refresh, ScrollView content, float dy) {
        if (dy < 0) content.scrollTo(0, Integer.MAX_VALUE >> 2);
        long t = SystemClock.uptimeMillis();
        float y0 = dy > 0 ? 10 : refresh.getHeight() - 10, x = 50;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + dy * i / 10, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y0 + dy, 0));
    }
}

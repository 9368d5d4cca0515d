package com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** What a finger does in the eating-fish tests: pull a refresh layout, tap a text on screen. */
public final class Touch {
    private Touch() {
    }

    /** A drag by dy pixels (down when positive, up when negative) dispatched to the view. */
    public static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f, step = Math.signum(dy) * 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + step, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + step + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + step + dy, 0));
    }

    /** Taps the shown text: the click goes to it or to the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View found = find(root, text);
        assertNotNull(text + " on screen", found);
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
    }
}

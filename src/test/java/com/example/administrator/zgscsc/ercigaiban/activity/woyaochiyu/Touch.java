package com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.example.administrator.zgscsc.server.Host;

/** What a finger does in the eating-fish tests: pull a refresh layout, tap a text on screen. */
public final class Touch {
    private Touch() {
    }

    /** A drag by dy pixels (down when positive, up when negative) dispatched to the view. */
    public static void pull(View view, float dy) {
        // Starting at mid-height leaves room to move either way inside the view.
        Host.drag(view, view.getHeight() / 2f, view.getHeight() / 2f + dy);
    }

    /** Taps the shown text: the click goes to it or to the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View found = find(root, text);
        assertNotNull(text + " on screen", found);
        // Texts inside rows are often not clickable themselves; climb to the first clickable
        // ancestor, or to the top view if none is.
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
    }
}

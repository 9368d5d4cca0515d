package com.example.administrator.zgscsc.ercigaiban;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.zgscsc.server.Host;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the tests of the categories, shop lists, share and search screens do as a user. */
public final class FenleiKit {
    private FenleiKit() {
    }

    /** Opens the screen with the extras given as key, value, key, value, ... */
    public static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent().setClassName("com.example.administrator.zgscsc", screen.getName());
        // Extras go in pairs; a trailing key with no value is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup runs create, start, resume and visible, so the screen's first requests are already
        // sent on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and lets ButterKnife take taps again. */
    public static void click(View view) {
        view.performClick();
        // Without this, a second tap in the same pass is swallowed by ButterKnife's debounce.
        Host.idleUntil(() -> true);
    }

    /** The text of the newest dialog, or "". */
    public static String dialog() {
        // getLatestDialog is null while no dialog has been shown.
        return ShadowDialog.getLatestDialog() == null ? "" : Host.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The shown TextView with exactly this text, or null. */

    /** The row (view `rowId`) that holds the text. */
    public static View row(View root, String text, int rowId) {
        // The text must be on screen inside a view with rowId; the climb assumes such an ancestor
        // exists.
        View v = find(root, text);
        while (v.getId() != rowId) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Scrolls the content to its end and pulls the refresh layout up (load more). */
    public static void pullUp(View refresh, View content) {
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).scrollToPosition(((RecyclerView) content).getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // 100000 is past any content height, and the scroll stops at the content's end.
        content.scrollBy(0, 100000);
        if (content instanceof ScrollView) {
            content.scrollTo(0, 100000);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.drag(refresh, 400, 100);
    }
}

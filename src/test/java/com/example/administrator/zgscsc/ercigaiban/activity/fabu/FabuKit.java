/*
 * Gathers the static steps that the publish-board tests take as a user. start signs the user in,
 * builds the main screen, switches to the publish tab and waits for its seeded listing. page,
 * board and menu then work on that main screen. tap looks for a text in the given view and then in
 * the latest dialog, clicks the nearest ancestor that has a listener, and drains the looper.
 * values reads stored rows back from the server so tests can check what was published, and pull
 * and pullUp drag the refresh layout with fixed coordinates.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the publish-board tests do as a user: start the app, pull a list, tap a text, read the latest dialog. */
public final class FabuKit {
    /**
     * A private constructor keeps the class to static helpers only.
     */
    private FabuKit() {
    }

    public static MainActivity_Zgscsc start(String userId) {
        Host.signIn(userId);
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        main.findViewById(R.id.bt_main_fabu).performClick();
        // The result of this wait is not checked here, so a caller must assert on the board itself
        // if the listing may be missing.
        Host.idleUntil(() -> board(main).contains("收购黄鱼"));
        return main;
    }

    /** The shown page: the others stay in the frame, hidden, and the home page shares its ids (srl_control, sv_shouye). */
    public static View page(MainActivity_Zgscsc main) {
        // Precondition: one child of the frame must be shown, because the loop stops only when it
        // finds one.
        ViewGroup frame = main.findViewById(R.id.fl_main);
        int i = 0;
        while (!frame.getChildAt(i).isShown()) {
            i++;
        }
        return frame.getChildAt(i);
    }

    public static String board(MainActivity_Zgscsc main) {
        return Host.screenText(main.findViewById(R.id.fl_main));
    }

    public static Intent menu(MainActivity_Zgscsc main, int option) {
        main.findViewById(R.id.iv_fabugongying_fabu).performClick();
        // Waits 200 ms for the menu to appear before its option is clicked; the returned intent is
        // null if the option starts no screen.
        later(200);
        main.findViewById(option).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * For each key, takes the first row in the table whose title equals the given title and joins
     * the values with "|", so keys type and user_id give "2|1". A title with no row makes get(0)
     * throw.
     */
    public static String values(StandInServer server, String table, String title, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            out.append(out.length() == 0 ? "" : "|").append(StandInServer.str(
                    server.find(table, r -> StandInServer.str(r, "title").equals(title)).get(0), key));
        }
        return out.toString();
    }

    public static void pull(View refresh, boolean down) {
        // A downward drag from y 50 to 410 refreshes; an upward drag from 400 to 40 loads more.
        Host.drag(refresh, down ? 50 : 400, down ? 410 : 40);
    }

    public static void pullUp(View refresh) {
        ((ViewGroup) refresh).getChildAt(0).scrollTo(0, 100000);
        pull(refresh, false);
    }

    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Climbs from the view holding the text to the ancestor with the given id; that id must lie on
     * the text's chain of parents.
     */
    public static View holder(View root, String text, int id) {
        View v = find(root, text);
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static void tap(View root, String text) {
        View v = find(root, text);
        // Falls back to the latest dialog so that rows inside pickers and hint dialogs can be
        // tapped.
        if (v == null && ShadowDialog.getLatestDialog() != null) {
            v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError(text + " not on screen");
        }
        // Climbs to the first view that has a click listener, where the base class instead checks
        // isClickable.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.idleUntil(() -> true);
    }

    /** Waits until the latest shown dialog holds the text. */
    public static boolean dialogShows(String text) {
        // Returns false if, within the wait, the latest dialog never shows or never holds the
        // text.
        return Host.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Host.screenText(d.getWindow().getDecorView()).contains(text);
        });
    }
}

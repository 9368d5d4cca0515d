/*
 * Static helpers turn a user's steps into view calls: reading all screen text, opening a screen
 * and waiting for text, filling and reading fields, submitting and expecting a dialog, following a
 * started intent, tapping inside a list row, and pulling to load more. The dialog helpers look at
 * every dialog still showing, not only the newest.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import static com.example.administrator.zgscsc.server.Host.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The errand and transport tests: a fresh server and user "1", and what a user does on a screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started before each test and stopped after it, so record changes never
        // reach another test.
        server = Host.startServer();
        Host.signIn("1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static String text(Activity a) {
        return Host.screenText(a.getWindow().getDecorView());
    }

    /** Opens the screen and waits until it shows `shown`. */
    protected static <T extends Activity> T open(Class<T> type, String shown) {
        T a = Robolectric.buildActivity(type).setup().get();
        // Opens the screen without extras and lets replies arrive until the text shows; the assert
        // fails the test when idleUntil reports false.
        assertTrue(Host.idleUntil(() -> text(a).contains(shown)));
        return a;
    }

    protected static String field(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Taps the form's submit button and waits for the hint. */
    protected static void submit(Activity form, int button, String hint) {
        form.findViewById(button).performClick();
        // The hint may only come after a reply, so the wait runs until a showing dialog holds it.
        expectDialog(hint);
    }

    protected static String today() {
        // Formats the current date in the default time zone, with a four-digit year and a
        // two-digit month and day.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the queue and builds that screen from it, so each call
        // consumes one start.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    protected static String dialogs() {
        StringBuilder out = new StringBuilder();
        // Dialogs that were shown but have since closed are skipped, and the texts of the rest are
        // joined in the order they were shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.append(Host.screenText(d.getWindow().getDecorView()));
        return out.toString();
    }

    protected static View latestDialog() {
        View found = null;
        // The last showing dialog in the shown list wins, so a dialog opened over another is
        // returned; the result is null when none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) found = d.getWindow().getDecorView();
        return found;
    }

    protected static void expectDialog(String text) {
        // The failure message lists what the dialogs did show.
        assertTrue("dialog shows " + text + ": " + dialogs(), Host.idleUntil(() -> dialogs().contains(text)));
    }

    /** Clicks the view in the list row that shows `text`. */
    protected static void clickInRow(Activity a, String text, int id) {
        View v = find(a.getWindow().getDecorView(), text);
        // find gives null when no view has the text, and the assert fails clearly here instead of
        // with a NullPointerException below.
        assertTrue(text + " on screen", v != null);
        while (!(v.getParent() instanceof AdapterView || v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.findViewById(id).performClick();
    }

    protected static void click(View root, String text) {
        find(root, text).performClick();
        // The idle pass lets the tap's work run before the caller's next step.
        Host.idleUntil(() -> true);
    }

    /** A drag up over the refresh layout once the content is scrolled to its end: load more. */
    protected static void pullUp(View refresh, ScrollView content) {
        // Integer.MAX_VALUE >> 2 is 536870911 pixels, past any content, and ScrollView clamps it
        // to its end.
        content.scrollTo(0, Integer.MAX_VALUE >> 2);
        Host.drag(refresh, 400, 0);
    }
}

package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What a user does on the entry forms, and the device's camera, gallery and crop screens answering. */
final class RuzhuFlow {
    private RuzhuFlow() {
    }

    /** Starts the app, waits for the entry page's statuses and opens the form behind the row. */
    static <T extends Activity> T open(int rowId, Class<T> form) {
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        TextView state = main.findViewById(R.id.tv_ruzhu_ptsj_state);
        assertTrue(Host.idleUntil(() -> state.getText().length() > 0));
        main.findViewById(rowId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(form.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(form, next).setup().get();
    }

    /** The four statuses on a freshly started entry page (个人, 企业, 星级, 司机). */
    static String statuses() {
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        int[] ids = {R.id.tv_ruzhu_ptsj_state, R.id.tv_ruzhu_qy_state, R.id.tv_ruzhu_xjsj_state, R.id.tv_ruzhu_sjrz_state};
        Host.idleUntil(() -> ((TextView) main.findViewById(ids[3])).getText().length() > 0);
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) main.findViewById(id)).getText()).append(id == ids[3] ? "" : " ");
        }
        return out.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the hint dialog now showing. */
    static String hint() {
        Dialog d = dialog();
        return d != null && d.isShowing() ? Host.screenText(d.getWindow().getDecorView()) : "";
    }

    /** Clicks, lets the click through, then waits for the hint with that message. */
    static void clickForHint(Activity a, int id, String message) {
        Host.idleUntil(() -> true);
        a.findViewById(id).performClick();
        assertTrue(message + " in " + hint(), Host.idleUntil(() -> hint().contains(message)));
        dialog().dismiss();
    }

    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        v.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the period sheet, picks the choice and confirms it. */
    static void period(Activity a, int id, String choice) {
        Host.idleUntil(() -> true);
        a.findViewById(id).performClick();
        View sheet = dialog().getWindow().getDecorView();
        clickText(sheet, choice);
        sheet.findViewById(R.id.tv_dialog_zjqx_qr).performClick();
    }

    /** Opens the date picker, turns year, month and day to the date and taps 完成. */
    static void date(Activity a, int id, int year, int month, int day) {
        Host.idleUntil(() -> true);
        a.findViewById(id).performClick();
        View picker = dialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, wheels);
        int[] values = {year, month - 1, day};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        picker.findViewById(R.id.tv_finish).performClick();
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the slot's button, takes a photo (or picks one from the gallery), lets the crop screen
     * write its result and waits until the form shows the uploaded picture.
     */
    static void photo(Activity a, int buttonId, int imageId, boolean camera) throws Exception {
        // each test has its own external storage folder; a device keeps one, so FileProvider caches its roots
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ImageView image = a.findViewById(imageId);
        image.setImageDrawable(null);
        Host.idleUntil(() -> true);
        a.findViewById(buttonId).performClick();
        dialog().getWindow().getDecorView().findViewById(camera ? R.id.bt_tx_xj : R.id.bt_tx_xc).performClick();
        ShadowActivity form = shadowOf(a);
        ShadowActivity.IntentForResult source = form.getNextStartedActivityForResult();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, source.intent.getAction());
            Uri out = source.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writeImage(new File(Environment.getExternalStorageDirectory(), "take_photo/" + out.getLastPathSegment()));
            form.receiveResult(source.intent, Activity.RESULT_OK, new Intent());
        } else {
            assertEquals(Intent.ACTION_PICK, source.intent.getAction());
            File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpeg");
            writeImage(picked);
            form.receiveResult(source.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        ShadowActivity.IntentForResult crop = form.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        writeImage(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        form.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(Host.idleUntil(() -> image.getDrawable() != null));
    }

    private static void writeImage(File file) throws IOException {
        file.getParentFile().mkdirs();
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        picture.setRGB(3, 3, file.getName().hashCode() & 0xFFFFFF);
        javax.imageio.ImageIO.write(picture, "jpg", file);
    }
}

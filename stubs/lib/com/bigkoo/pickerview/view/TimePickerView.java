// Stand-in for Android-PickerView 4.x's view.TimePickerView: only the members this app calls.
// A dialog holding the app's custom layout and one NumberPicker per shown field (year, month, day,
// ...), kept inside the range; returnData() hands the chosen date to OnTimeSelectListener.
// The fields go into the custom layout's LinearLayout @id/timepicker if it has one, else below it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar cal, start, end;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final View content;
    private final Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start,
                          Calendar end, int layoutRes, CustomListener customListener, boolean[] type) {
        this.listener = listener;
        this.start = start;
        this.end = end;
        cal = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        clamp();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        content = LayoutInflater.from(context).inflate(layoutRes, root, false);
        root.addView(content);
        if (customListener != null) customListener.customLayout(content);

        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View holder = id == 0 ? null : content.findViewById(id);
        LinearLayout fields;
        if (holder instanceof LinearLayout) {
            fields = (LinearLayout) holder;
        } else {
            fields = new LinearLayout(context);
            root.addView(fields);
        }
        fields.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i >= type.length || !type[i]) continue;
            final int field = FIELDS[i];
            NumberPicker p = new NumberPicker(context);
            p.setWrapSelectorWheel(false);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (field == Calendar.MONTH) p.setFormatter(v -> String.valueOf(v + 1));
            p.setOnValueChangedListener((picker, oldVal, newVal) -> set(field, newVal));
            fields.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            pickers[i] = p;
        }
        refresh();

        dialog = new Dialog(context);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public void returnData() {
        if (listener != null) listener.onTimeSelect(cal.getTime(), content);
    }

    /** Sets one field, keeping the day inside the month and the date inside the range. */
    private void set(int field, int value) {
        int day = field == Calendar.DAY_OF_MONTH ? value : cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(field, value);
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        refresh();
    }

    private void clamp() {
        if (start != null && cal.before(start)) cal.setTimeInMillis(start.getTimeInMillis());
        if (end != null && cal.after(end)) cal.setTimeInMillis(end.getTimeInMillis());
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker p = pickers[i];
            if (p == null) continue;
            int f = FIELDS[i];
            boolean year = f == Calendar.YEAR;
            // Without a range, years run 100 either side of the date here; the library defaults to
            // 1900 through 2100.
            p.setMinValue(year ? (start != null ? start.get(f) : cal.get(f) - 100) : cal.getActualMinimum(f));
            p.setMaxValue(year ? (end != null ? end.get(f) : cal.get(f) + 100) : cal.getActualMaximum(f));
            p.setValue(cal.get(f));
        }
    }
}

/*
 * Hides the soft keyboard when a touch lands outside a given EditText. hideKeyboard takes the
 * touch event, the view and the activity, and works out the view's rectangle in the window from
 * its location and size before comparing the touch with it. Any other view type, including null,
 * does nothing, and any exception is only printed.
 */
package com.example.administrator.zgscsc;

import android.app.Activity;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideKeyboard(MotionEvent ev, View view, Activity activity) {
        try {
            if (view != null && (view instanceof EditText)) {
                int[] location = {0, 0};
                //获取当前组件在窗口中的位置，并传递到数组中
                view.getLocationInWindow(location);
                //location[0]表示当前控件到X轴左边的数据
                //location[1]表示当前控件到Y轴上边的距离。
                int left = location[0];
                int top = location[1];
                int right = left + view.getWidth();
                int bottom = top + view.getHeight();
                // 判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘。
                if (ev.getRawX() < left || ev.getRawX() > right
                        || ev.getY() < top || ev.getRawY() > bottom) {
                    IBinder iBinder = view.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS leaves the keyboard shown if it was opened with SHOW_FORCED.
                    inputMethodManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller gets no sign the keyboard stayed
            // open.
            e.printStackTrace();
        }
    }
}

package com.example.administrator.zgscsc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;

/**
 * Short hint after an action. The callers use type 1 for a warning (input missing, nothing
 * installed), 2 for a failure (server refusal, network error) and 3 for a success.
 * It closes when tapped, on back, or by itself after a moment.
 */
public class HintDialog extends Dialog {

    // callers finish() their screen 1 s after a success hint, so a success closes before that
    private static final long SUCCESS_MILLIS = 800;
    /**
     * Warnings and failures stay up for 2 s so the message can be read.
     */
    private static final long OTHER_MILLIS = 2000;

    private String mMsg;
    private int mType;
    /**
     * Bound to the main looper, so the timer always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The isShowing check means a timer firing after the window is gone does nothing.
     */
    private Runnable mAutoDismiss = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    /**
     * The cancelable flag governs both back and an outside touch. A tap on the hint itself closes
     * it even when the flag is false.
     */
    public HintDialog(Context context, int themeResId, String msg, int type, boolean cancelable) {
        super(context, themeResId);
        mMsg = msg;
        mType = type;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        TextView tvIcon = (TextView) findViewById(R.id.tv_dialog_hint_icon);
        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_hint_title);
        TextView tvMsg = (TextView) findViewById(R.id.tv_dialog_hint_msg);
        int color;
        // Any type other than 2 or 3, including 1, gets the warning look.
        if (mType == 3) {
            tvIcon.setText("✓");
            tvTitle.setText(R.string.dialog_hint_success);
            color = R.color.theme;
        } else if (mType == 2) {
            tvIcon.setText("✕");
            tvTitle.setText(R.string.dialog_hint_error);
            color = R.color.dialog_hint_error;
        } else {
            tvIcon.setText("!");
            tvTitle.setText(R.string.dialog_hint_warning);
            color = R.color.dialog_hint_warning;
        }
        tvIcon.setTextColor(ContextCompat.getColor(getContext(), color));
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), color));
        // A null or empty message hides the line, so only the icon and title show.
        if (TextUtils.isEmpty(mMsg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(mMsg);
        }
        // a tap on the hint itself closes it
        findViewById(R.id.ll_dialog_hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Each show posts a timer: 800 ms for type 3, 2000 ms otherwise. A second show posts
        // another one.
        mHandler.postDelayed(mAutoDismiss, mType == 3 ? SUCCESS_MILLIS : OTHER_MILLIS);
    }

    @Override
    public void dismiss() {
        // Removed first so no pending timer can close a later showing early. removeCallbacks drops
        // every queued copy.
        mHandler.removeCallbacks(mAutoDismiss);
        super.dismiss();
    }
}

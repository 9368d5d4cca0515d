package com.example.administrator.zgscsc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;

/**
 * Small loading dialog: a spinner, with the message under it when there is one.
 */
public class LoadingDialog extends Dialog {

    /**
     * A null or empty message leaves the text view as the layout declares it.
     */
    private String mMsg;

    // type is the caller's dialog kind; every caller passes 3 (loading), so it changes nothing here
    public LoadingDialog(Context context, int themeResId, String msg, int type) {
        super(context, themeResId);
        mMsg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // back still closes it, a stray tap outside does not
        setCanceledOnTouchOutside(false);
        TextView tvMsg = (TextView) findViewById(R.id.tv_dialog_loading_msg);
        // Visibility is only ever set to VISIBLE here, so the text view is never hidden again.
        if (!TextUtils.isEmpty(mMsg)) {
            tvMsg.setText(mMsg);
            tvMsg.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Builds a two-button prompt. Its texts are stored by the constructor and setters and applied only
 * in onCreate, which runs when the dialog is first created or shown. Each tap hands this dialog to
 * the listener, which decides what happens next. Setters called after creation do not change the
 * views already shown.
 */
package com.example.administrator.zgscsc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;

/**
 * Yes/no prompt: optional title, the content and two buttons. Both buttons report
 * confirm = true to the listener, which dismisses the dialog itself.
 */
public class PromptDialog extends Dialog {

    private String mContent;
    private String mTitle;
    private String mPositiveName;
    private String mNegativeName;
    /**
     * Must not be null: each button tap calls it without a check.
     */
    private OnClickListener mListener;

    public PromptDialog(Context context, int themeResId, String content, OnClickListener listener) {
        super(context, themeResId);
        mContent = content;
        mListener = listener;
    }

    /**
     * This String overload only stores the title, unlike Dialog.setTitle(CharSequence), which sets
     * the window title; call it before show() for it to appear.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setPositiveName(String name) {
        mPositiveName = name;
    }

    public void setNegativeName(String name) {
        mNegativeName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_prompt_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_dialog_prompt_content);
        TextView tvPositive = (TextView) findViewById(R.id.tv_dialog_prompt_positive);
        TextView tvNegative = (TextView) findViewById(R.id.tv_dialog_prompt_negative);
        // With no title, the title view keeps whatever visibility the layout gives it.
        if (mTitle != null) {
            tvTitle.setText(mTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvContent.setText(mContent);
        // without a name the buttons keep 确定 / 取消
        if (mPositiveName != null) {
            tvPositive.setText(mPositiveName);
        }
        if (mNegativeName != null) {
            tvNegative.setText(mNegativeName);
        }
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onConfimClick(PromptDialog.this, true);
            }
        });
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button goes to onCancelClick and the positive one to onConfimClick,
                // so a listener tells the two apart by which method is called, not by the boolean.
                mListener.onCancelClick(PromptDialog.this, true);
            }
        });
    }

    public interface OnClickListener {
        void onCancelClick(Dialog dialog, boolean confirm);

        void onConfimClick(Dialog dialog, boolean confirm);
    }
}

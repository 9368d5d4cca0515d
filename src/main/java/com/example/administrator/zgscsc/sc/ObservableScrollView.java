package com.example.administrator.zgscsc.sc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the list screens; the layouts and bindings name it, no screen listens to it.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Only the inflation constructors exist, so the view cannot be built with new
     * ObservableScrollView(context) alone.
     */
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

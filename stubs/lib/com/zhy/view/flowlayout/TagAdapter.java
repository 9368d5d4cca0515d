// Stand-in for the flow layout's TagAdapter: only the members this app calls.
// Holds the tags' data; the app builds each tag's view in getView.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() { return datas == null ? 0 : datas.size(); }

    T getItem(int position) { return datas.get(position); }
}

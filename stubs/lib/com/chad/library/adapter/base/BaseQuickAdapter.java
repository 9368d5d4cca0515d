// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: only the members the app uses.
// A RecyclerView.Adapter over a list: each item's view is inflated from the given layout and
// filled by the subclass's convert(); child clicks go to OnItemChildClickListener.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected List<T> mData;
    private final int layoutResId;
    OnItemChildClickListener childClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() { return mData; }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) { childClickListener = listener; }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() { return mData.size(); }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) { return createHolder(parent, layoutResId); }

    @Override
    public void onBindViewHolder(K holder, int position) { convert(holder, mData.get(position)); }

    /** The holders are plain BaseViewHolders (the app's adapters use BaseViewHolder as K). */
    @SuppressWarnings("unchecked")
    K createHolder(ViewGroup parent, int layoutResId) {
        BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.adapter = this;
        return (K) holder;
    }
}

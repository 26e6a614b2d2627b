/*
 * A RecyclerView adapter in which each item's getViewType() is a layout resource id. RecyclerView
 * hands that id back to onCreateViewHolder, which inflates it as a data-bound layout. Row binding
 * reuses BindingAdapter.BindingHolder, so items go to "bean" or "viewModel" and the listener to
 * "eventHandler". The list is changed in place and the caller must notify.
 */
package com.cyvirel.baseframework.common.bindingdata.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;
import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose items pick their own data-bound layout (getViewType); binding as in
 * BindingAdapter. setData/addData do not notify.
 */
public class BindingMoreTypeAdapter extends RecyclerView.Adapter<BindingAdapter.BindingHolder<BindingAdapterItemType>> {
    private final BaseClickListener mListener;
    /**
     * Starts empty, unless the second constructor replaces it with the caller's own list.
     */
    private List<BindingAdapterItemType> mDataLists = new ArrayList<>();

    public BindingMoreTypeAdapter(BaseClickListener listener) {
        this.mListener = listener;
    }

    /** The list is kept, not copied. */
    public BindingMoreTypeAdapter(List<BindingAdapterItemType> dataLists, BaseClickListener listener) {
        this.mDataLists = dataLists;
        this.mListener = listener;
    }

    public List<BindingAdapterItemType> getData() {
        return mDataLists;
    }

    /**
     * The wildcard accepts lists of a concrete item type. As in BindingAdapter, it clears and
     * refills the held list in place, so passing getData() itself leaves it empty.
     */
    public void setData(List<? extends BindingAdapterItemType> dataLists) {
        mDataLists.clear();
        mDataLists.addAll(dataLists);
    }

    public void addData(List<? extends BindingAdapterItemType> dataLists) {
        mDataLists.addAll(dataLists);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as view type. Items that share a layout share recycled holders,
        // and each distinct layout gets its own pool.
        return mDataLists.get(position).getViewType();
    }

    @Override
    public BindingAdapter.BindingHolder<BindingAdapterItemType> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is the layout id returned by getItemViewType.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BindingAdapter.BindingHolder<>(binding, mListener);
    }

    @Override
    public void onBindViewHolder(BindingAdapter.BindingHolder<BindingAdapterItemType> holder, int position) {
        holder.bindData(mDataLists.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }
}

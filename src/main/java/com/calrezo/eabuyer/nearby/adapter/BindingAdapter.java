/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and binds each
 * item to the layout variable bean, plus an optional listener to eventHandler. Neither setData nor
 * addData notifies the RecyclerView, so callers must call a notify method after changing data.
 */
package com.calrezo.eabuyer.nearby.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.nearby.interfaces.BaseClickListener;

import java.util.ArrayList;
import java.util.List;

public class BindingAdapter<T> extends RecyclerView.Adapter<BindingAdapter.BindingHolder<T>> {

    /**
     * Constructors that take a list store the caller's list itself, so setData and addData change
     * that same list.
     */
    private List<T> mDataLists = new ArrayList<>();
    private int mLayoutId;
    private BaseClickListener mListener;

    public BindingAdapter(int layoutId, BaseClickListener listener) {
        mLayoutId = layoutId;
        this.mListener = listener;
    }

    public BindingAdapter(int layoutId, BaseClickListener listener, List<T> datas) {
        mLayoutId = layoutId;
        this.mListener = listener;
        this.mDataLists = datas;
    }

    /**
     * Without a listener, bindData never sets eventHandler.
     */
    public BindingAdapter(int layoutId, List<T> datas) {
        mLayoutId = layoutId;
        this.mDataLists = datas;
    }

    public List<T> getData() {
        return mDataLists;
    }

    public void setData(List<T> datas) {
        // Copying first matters when datas is the list returned by getData(): without the copy,
        // clear would empty it before addAll ran, leaving no items.
        List<T> items = new ArrayList<>(datas);
        mDataLists.clear();
        mDataLists.addAll(items);
    }

    public void addData(List<T> datas) {
        // No notify call is made; the caller must signal the inserted range.
        mDataLists.addAll(datas);
    }

    @Override
    public BindingHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the item view itself
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
        return new BindingHolder<>(binding, mListener);
    }

    @Override
    public void onBindViewHolder(BindingHolder<T> holder, int position) {
        holder.bindData(mDataLists.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }

    static class BindingHolder<T> extends RecyclerView.ViewHolder {

        ViewDataBinding binding;
        BaseClickListener clickListener;

        BindingHolder(ViewDataBinding binding, BaseClickListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            clickListener = listener;
        }

        void bindData(T bean) {
            // The item layout must declare a variable named bean to receive the item.
            binding.setVariable(BR.bean, bean);
            if (clickListener != null) {
                binding.setVariable(BR.eventHandler, clickListener);
            }
        }

    }

}

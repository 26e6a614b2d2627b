package com.cyvirel.baseframework.common.bindingdata.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvirel.baseframework.BR;
import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with one data-bound layout: each item is bound to the layout's "bean" variable, or
 * to its "viewModel" variable when the layout has no "bean", and, when a listener is given, the
 * listener to "eventHandler". setData/addData do not notify.
 */
public class BindingAdapter<T> extends RecyclerView.Adapter<BindingAdapter.BindingHolder<T>> {
    /**
     * One layout for every row, so the view type is ignored in onCreateViewHolder.
     */
    private final int mLayoutId;
    private BaseClickListener mListener;
    /**
     * Starts empty. Two constructors replace it with the caller's list.
     */
    private List<T> mDataLists = new ArrayList<>();

    public BindingAdapter(int layoutId, BaseClickListener listener) {
        this.mLayoutId = layoutId;
        this.mListener = listener;
    }

    /** The list is kept, not copied. */
    public BindingAdapter(int layoutId, BaseClickListener listener, List<T> dataLists) {
        this.mLayoutId = layoutId;
        this.mListener = listener;
        this.mDataLists = dataLists;
    }

    /**
     * Leaves mListener null, so no row gets an eventHandler.
     */
    public BindingAdapter(int layoutId, List<T> dataLists) {
        this.mLayoutId = layoutId;
        this.mDataLists = dataLists;
    }

    public List<T> getData() {
        return mDataLists;
    }

    /**
     * Changes the held list in place, so a list handed to the constructor is changed too. Passing
     * getData() itself empties it: clear runs first, then addAll adds nothing. The caller must
     * call a notify method afterwards.
     */
    public void setData(List<T> dataLists) {
        mDataLists.clear();
        mDataLists.addAll(dataLists);
    }

    public void addData(List<T> dataLists) {
        mDataLists.addAll(dataLists);
    }

    @Override
    public BindingHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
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

    /**
     * Also used by BindingMoreTypeAdapter, which shares this binding logic.
     */
    static class BindingHolder<T> extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;
        final BaseClickListener clickListener;

        BindingHolder(ViewDataBinding binding, BaseClickListener clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
        }

        void bindData(T bean) {
            // setVariable returns false when the layout declares no such variable. A layout
            // without "bean" therefore gets the item as "viewModel", and one with neither gets
            // nothing.
            if (!binding.setVariable(BR.bean, bean)) binding.setVariable(BR.viewModel, bean);
            if (clickListener != null) {
                // Set again on every bind, using the listener the holder was built with.
                binding.setVariable(BR.eventHandler, clickListener);
            }
        }
    }
}

/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and binds each
 * list item to it. onCreateViewHolder inflates mLayoutId into a ViewDataBinding and wraps it in a
 * BindingHolder together with the shared listener. onBindViewHolder passes the item at that
 * position to bindData, which sets the layout's bean variable and, when a listener exists, its
 * eventHandler variable. mDataLists is the one store that getItemCount and onBindViewHolder read
 * and that setData and addData change.
 */
package com.calrezo.eacommonframework.bindingdata.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrezo.eacommonframework.BR;
import com.calrezo.eacommonframework.bindingdata.BaseClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类recyclerview adapter
 */
public class BindingAdapter<T> extends RecyclerView.Adapter<BindingAdapter.BindingHolder<T>> {
    //布局id
    private int mLayoutId;
    //点击事件监听
    private BaseClickListener mListener;
    //适配器数据
    private List<T> mDataLists = new ArrayList<>();

    public BindingAdapter(int layoutId, BaseClickListener listener) {
        super();
        this.mLayoutId = layoutId;
        this.mListener = listener;
    }

    /**
     * Keeps the passed list itself as the backing store, so setData and addData later change the
     * caller's list; a null list makes getItemCount throw NullPointerException.
     */
    public BindingAdapter(int layoutId, BaseClickListener listener, List<T> dataLists) {
        super();
        this.mLayoutId = layoutId;
        this.mListener = listener;
        this.mDataLists = dataLists;
    }

    /**
     * Leaves mListener null, so bindData never sets eventHandler on any row.
     */
    public BindingAdapter(int layoutId, List<T> dataLists) {
        super();
        this.mLayoutId = layoutId;
        this.mDataLists = dataLists;

    }

    public List<T> getData() {
        return mDataLists;
    }

    /**
     * Neither setData nor addData notifies RecyclerView, so rows show the new data only after the
     * caller signals the change.
     */
    public void setData(List<T> dataLists) {
        mDataLists.clear();
        mDataLists.addAll(dataLists);
    }

    public void addData(List<T> dataLists) {
        mDataLists.addAll(dataLists);
    }

    /**
     * 类似BaseViewHolder
     *
     * @param <T>
     */
    static class BindingHolder<T> extends RecyclerView.ViewHolder {
        ViewDataBinding binding;
        BaseClickListener clickListener;

        BindingHolder(ViewDataBinding binding, BaseClickListener clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
        }

        //绑定数据 BR 生成的数据控制类
        void bindData(T bean) {
            // The layout must declare variables named bean and eventHandler for these BR ids to
            // bind to.
            binding.setVariable(BR.bean, bean);
            if (clickListener != null) {
                binding.setVariable(BR.eventHandler, clickListener);
            }
        }
    }

    @Override
    public BindingHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定封装的类，RecyclerView 自行添加 item 视图，不能提前挂到 parent 上
        ViewDataBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        mLayoutId, parent, false);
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
}

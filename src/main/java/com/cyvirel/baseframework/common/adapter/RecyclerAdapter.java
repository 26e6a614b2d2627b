package com.cyvirel.baseframework.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with one item layout; subclasses fill each row in convert. The list given
 * to the constructor is the adapter's own list, so changes the caller makes to it show after
 * notifyDataSetChanged. setData/addData/clear change that list and leave the notify to the caller.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public RecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract void convert(RecyclerViewHolder holder, T t);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(mLayoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** Replaces the rows with the given list (null clears them). */
    public void setData(List<T> data) {
        if (data == mDatas) {
            return;
        }
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
    }

    /** Appends the given rows. */
    public void addData(List<T> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
    }

    public List<T> getData() {
        return mDatas;
    }

    public void clear() {
        mDatas.clear();
    }
}

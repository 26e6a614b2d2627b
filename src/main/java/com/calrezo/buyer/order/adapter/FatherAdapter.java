package com.calrezo.buyer.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the order adapters: holds the activity, the list and the row layout id; subclasses
 * build the rows in getView.
 */
public abstract class FatherAdapter<T> extends BaseAdapter {

    private final Activity context;

    private List<T> datas;

    private final int layoutId;

    public FatherAdapter(Activity context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.layoutId = layoutId;
    }

    public Activity getContext() {
        return context;
    }

    /** Replaces the list and redraws. */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public int getLayoutId() {
        return layoutId;
    }

    public T getData(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}

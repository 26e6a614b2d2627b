package com.calrezo.eacommonframework.common.photobase;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items; subclasses bind the rows in getView.
 */
public abstract class BuyerBaseAdapter<T> extends BaseAdapter {

    private List<T> data;

    public BuyerBaseAdapter(List<T> data) {
        this.data = data;
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

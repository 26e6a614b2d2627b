/*
 * Backs a ListView-style BaseAdapter with a list. A null list counts as empty, and each row's id
 * is its position.
 */
package com.cyvirel.baseframework.common.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/** BaseAdapter over a list; subclasses write getView. */
public abstract class XlAdapter<T> extends BaseAdapter {

    protected List<T> data;

    public XlAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Needs a non-null list and a position below getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

package com.calrezo.buyer.common.adapter;

import android.util.SparseArray;
import android.view.View;

/** The row view of a DataAdapter and the child views it looked up once by id. */
public class DataViewHolder {

    private View mConvertView;

    private final SparseArray<View> mViews = new SparseArray<View>();

    public View getConvertView() {
        return mConvertView;
    }

    void setConvertView(View convertView) {
        this.mConvertView = convertView;
    }

    void putView(int id, View view) {
        mViews.put(id, view);
    }

    /** The child with this id, looked up in the row when it was not among the adapter's ids. */
    public <T extends View> T getView(Class<T> clazz, int id) {
        View v = mViews.get(id);
        if (v == null && mConvertView != null) {
            v = mConvertView.findViewById(id);
            mViews.put(id, v);
        }
        return clazz.cast(v);
    }
}

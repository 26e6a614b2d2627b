package com.calrezo.eabuyer.common.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds a list row's views, looked up once by id when the row is created.
 */
public class DataViewHolder {

    private View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    void setConvertView(View convertView, int[] ids) {
        this.convertView = convertView;
        if (ids != null) {
            for (int id : ids) {
                views.put(id, convertView.findViewById(id));
            }
        }
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The row's view with this id, cast to the given type.
     */
    public <T extends View> T getView(Class<T> clazz, int id) {
        View v = views.get(id);
        if (v == null && convertView != null) {
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        return clazz.cast(v);
    }
}

package com.calrezo.buyer.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose subclass gives the models, the row view and its holder; the row is then
 * filled from the model in doUpdateModelView.
 */
public abstract class ModelListAdapter<T> extends BaseAdapter {

    /** What a row keeps of its child views. */
    public static class ModelViewHolder {
    }

    protected abstract List<T> getModelList();

    protected abstract View getModelView(int position, ViewGroup parent);

    protected abstract ModelViewHolder getItemViewHolder(View view);

    protected void doUpdateModelView(View convertView, ModelViewHolder viewHolder, T model) {
    }

    @Override
    public int getCount() {
        List<T> list = getModelList();
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return getModelList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ModelViewHolder)) {
            convertView = getModelView(position, parent);
            holder = getItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ModelViewHolder) convertView.getTag();
        }
        doUpdateModelView(convertView, holder, getItem(position));
        return convertView;
    }
}

package com.calrezo.eabuyer.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter: a subclass gives the row layout, the ids to look up and how to fill a row.
 * In circle mode the list repeats without end (for carousels) and positions wrap around the data.
 */
public abstract class DataAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> dataList = new ArrayList<>();
    protected boolean isCircle;

    public DataAdapter(Context context) {
        this(context, false);
    }

    /** For lists inside an activity (the activity only supplies the context). */
    public DataAdapter(Context context, android.app.Activity activity) {
        this(context, false);
    }

    public DataAdapter(Context context, boolean isCircle) {
        this.context = context;
        this.isCircle = isCircle;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void renderData(int position, DataViewHolder vh);

    public abstract int[] getFindViewByIDs();

    public abstract View getLayout(int position, DataViewHolder vh, ViewGroup parent);

    public View getResourceView(int layoutId) {
        return inflater.inflate(layoutId, null);
    }

    /** Puts list in at index, before the items already shown there. */
    public void insertList(int index, List<T> list) {
        if (list != null) {
            dataList.addAll(index, list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Shows the given items in place of the present ones. */
    public void setDataList(List<T> list) {
        setData(list);
    }

    /**
     * Adds the items after the present ones and refreshes the list.
     */
    public void append(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void clear() {
        clear(true);
    }

    public void clear(boolean notify) {
        dataList.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * The item at this position; in circle mode the position wraps around the dataList.
     */
    public T getItemT(int position) {
        if (dataList.isEmpty()) {
            return null;
        }
        int index = isCircle ? position % dataList.size() : position;
        return index >= 0 && index < dataList.size() ? dataList.get(index) : null;
    }

    @Override
    public int getCount() {
        if (isCircle && !dataList.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemT(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewHolder vh;
        if (convertView == null || !(convertView.getTag() instanceof DataViewHolder)) {
            vh = new DataViewHolder();
            convertView = getLayout(position, vh, parent);
            vh.setConvertView(convertView, getFindViewByIDs());
            convertView.setTag(vh);
        } else {
            vh = (DataViewHolder) convertView.getTag();
        }
        renderData(isCircle && !dataList.isEmpty() ? position % dataList.size() : position, vh);
        return convertView;
    }
}

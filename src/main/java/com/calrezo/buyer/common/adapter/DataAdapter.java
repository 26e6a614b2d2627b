package com.calrezo.buyer.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrezo.buyer.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of models: a subclass gives the row layout, the ids looked up once per
 * row, and fills a row from its model. With multiRes each position builds its own row (rows of
 * several layouts); otherwise rows are recycled.
 */
public abstract class DataAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected BaseFragment mFragment;

    protected LayoutInflater mInflater;

    protected List<T> mDataList = new ArrayList<T>();

    private boolean mMultiRes;

    public DataAdapter(Context context, BaseFragment fragment) {
        this(context, fragment, false);
    }

    public DataAdapter(Context context, BaseFragment fragment, boolean multiRes) {
        this.mContext = context;
        this.mFragment = fragment;
        this.mMultiRes = multiRes;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract View getLayout(int position, DataViewHolder vh, ViewGroup parent);

    public abstract int[] getFindViewByIDs();

    public abstract void renderData(int position, DataViewHolder vh);

    protected View getResourceView(int layoutId) {
        return mInflater.inflate(layoutId, null);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /** The models shown (the same list as getDataList). */
    public List<T> getItems() {
        return mDataList;
    }

    /** Shows these models instead and redraws. */
    public void setDataList(List<T> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Adds the models at the end and redraws. */
    public void append(List<T> list) {
        append(list, true);
    }

    /** Adds the models at the end; redraws when notify is set. */
    public void append(List<T> list, boolean notify) {
        if (list != null) {
            mDataList.addAll(list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** Inserts the models at the index and redraws. */
    public void insertList(int index, List<T> list) {
        insertList(index, list, true);
    }

    /** Inserts the models at the index; redraws when notify is set. */
    public void insertList(int index, List<T> list, boolean notify) {
        if (list != null) {
            mDataList.addAll(index, list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** Empties the list and redraws. */
    public void clear() {
        clear(true);
    }

    /** Empties the list; redraws when notify is set. */
    public void clear(boolean notify) {
        mDataList.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** The model at the position, or null past the end. */
    public T getItemT(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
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
        if (convertView == null || mMultiRes || !(convertView.getTag() instanceof DataViewHolder)) {
            vh = new DataViewHolder();
            convertView = getLayout(position, vh, parent);
            vh.setConvertView(convertView);
            int[] ids = getFindViewByIDs();
            if (ids != null) {
                for (int id : ids) {
                    vh.putView(id, convertView.findViewById(id));
                }
            }
            convertView.setTag(vh);
        } else {
            vh = (DataViewHolder) convertView.getTag();
        }
        renderData(position, vh);
        return convertView;
    }
}

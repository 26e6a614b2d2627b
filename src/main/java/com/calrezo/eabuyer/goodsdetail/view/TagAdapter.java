/*
 * Holds the tag items and a set of pre-selected positions for a TagFlowLayout. changeData and
 * setSelectedList both end in notifyDataChanged, which calls the single registered listener.
 * TagFlowLayout.setAdapter registers the layout itself, so each such call rebuilds that layout's
 * tags.
 */
package com.calrezo.eabuyer.goodsdetail.view;

import android.view.View;

import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout, one per item, and the positions that start selected.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public interface OnDataChangedListener {
        void onChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        // Throws if the list is null or the position is out of range. getCount reports 0 for a
        // null list, so loops bounded by it never reach this call.
        return mTagDatas.get(position);
    }

    /**
     * Replaces the items and redraws the tags.
     */
    public void changeData(List<T> datas) {
        mTagDatas = datas;
        notifyDataChanged();
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    public Set<Integer> getPreCheckedList() {
        // Returns a copy, so callers can change the pre-selection only through setSelectedList.
        return new HashSet<>(mCheckedPosList);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    List<T> getDatas() {
        return mTagDatas == null ? new ArrayList<T>() : mTagDatas;
    }
}

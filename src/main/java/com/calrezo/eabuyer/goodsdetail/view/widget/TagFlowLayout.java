/*
 * Shows one child view per TagAdapter item and keeps the selected positions in mSelectedView.
 * setAdapter registers this layout as the adapter's listener and rebuilds the children. Any later
 * changeData or setSelectedList call on the adapter returns through onChanged, which clears the
 * selection and rebuilds, so after such a rebuild the selection equals the adapter's pre-checked
 * positions that exist. Taps go through doSelect, which updates mSelectedView and the views'
 * selected state before the listeners are called.
 */
package com.calrezo.eabuyer.goodsdetail.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout whose children come from a TagAdapter. A tap on a tag toggles its selection (a
 * selected tag view is setSelected(true)), reports the selected positions to the OnSelectListener
 * and then reports the tap to the OnTagClickListener. max_select limits how many tags may be
 * selected: -1 (the default) means any number, 1 makes a tap move the selection, 0 turns
 * selection off.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * The default of -1 applies until the constructor reads max_select. setMaxSelectCount affects
     * only later taps and leaves current selections alone, even when they exceed a new, lower
     * limit.
     */
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter adapter) {
        // A null adapter throws NullPointerException on the next line.
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        // Clearing first keeps selections from a previous adapter from carrying over through the
        // mSelectedView check in changeAdapter.
        mSelectedView.clear();
        changeAdapter();
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Copying into a final local lets each click listener keep its own position.
            final int position = i;
            boolean checked = preChecked.contains(i) || mSelectedView.contains(i);
            if (checked) {
                mSelectedView.add(i);
            }
            tagView.setSelected(checked);
            addView(tagView);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // doSelect runs first, so the tag click listener already sees the updated
                    // selection. Its boolean result is ignored.
                    doSelect(v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
        }
        mSelectedView.retainAll(positions(adapter.getCount()));
    }

    private Set<Integer> positions(int count) {
        Set<Integer> all = new HashSet<>();
        for (int i = 0; i < count; i++) {
            all.add(i);
        }
        return all;
    }

    private void doSelect(View view, int position) {
        if (mSelectedMax == 0) {
            return;
        }
        // A second tap on a selected tag deselects it in every mode except 0, including max 1.
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            view.setSelected(false);
        } else if (mSelectedMax == 1) {
            // Old views are looked up by child index. This matches position because changeAdapter
            // adds exactly one child per item, in order.
            for (Integer old : mSelectedView) {
                View oldView = getChildAt(old);
                if (oldView != null) {
                    oldView.setSelected(false);
                }
            }
            mSelectedView.clear();
            mSelectedView.add(position);
            view.setSelected(true);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            mSelectedView.add(position);
            view.setSelected(true);
        } else {
            return;
        }
        // The listener receives a copy, so changing it cannot alter the layout's selection.
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    @Override
    public void onChanged() {
        // Because of this clear, a rebuild keeps only the adapter's pre-checked positions, and
        // selections made by taps since then are dropped.
        mSelectedView.clear();
        changeAdapter();
    }
}

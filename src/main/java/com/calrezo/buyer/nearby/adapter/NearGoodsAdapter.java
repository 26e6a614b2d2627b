/*
 * Shows nearby goods grouped into sections in a grid, where each section takes one full-width
 * title cell followed by one cell per goods item. setDataList flattens the sections into a running
 * position count and records where each section starts in mSectionList. getSectionPosition and
 * getItemPosition map a flat position back to a section and an item inside it, and the span lookup
 * and view-type logic read the same table. An optional custom header and footer view each add one
 * position, at the very start and the very end.
 */
package com.calrezo.buyer.nearby.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.listener.RecyclerViewItemClickListener;
import com.calrezo.buyer.nearby.model.ShoppingIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近优品 分类 展示
 */
public class NearGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewItemClickListener {

    /**
     * View types for the optional header and footer; they differ from SECTION_TYPE and ITEM_TYPE
     * (0 and 1) so onCreateViewHolder can tell all four apart.
     */
    class VIEW_TYPES {
        public static final int HEADER  = 7;
        public static final int FOOTER  = 8;
    }
    public View customHeaderView = null;
    public View customFooterView = null;
    public AdapterView.OnItemClickListener mOnItemClickListener;
    public AdapterView.OnItemLongClickListener mOnItemLongClickListener;

    private static final int SECTION_TYPE = 0;
    private static final int ITEM_TYPE    = 1;

    private int                         mItemCount   = 0;
    private List<ShoppingIndex>         mDataList    = new ArrayList<ShoppingIndex>();
    /**
     * Flat start position of each section's title cell, in ascending order, filled by setDataList.
     */
    private List<Integer>               mSectionList = new ArrayList<Integer>();

    private Context            mContext;
    private RecyclerView       mRecyclerView;

    public NearGoodsAdapter(Context context, List<ShoppingIndex> itemList, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = context;

        setDataList(itemList);
        final GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Section titles fill the whole row; goods items take one span each.
                return isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }


    private boolean isSectionHeaderPosition(int position) {
        return mSectionList.contains(position);
    }

    private int getSectionPosition(int position) {
        // Positions outside the adapter's count map to no section and return -1.
        if (position < 0 || position >= getItemCount()) {
            return -1;
        }

        // Walks the sections from last to first and returns the first one whose start is not after
        // position, which is the section containing it. With starts [0, 3], position 5 gives
        // section 1 and position 2 gives section 0.
        for (int i = mSectionList.size() - 1; i >= 0; i--) {
            int index = mSectionList.get(i);
            if (position >= index) {
                return i;
            }
        }

        return -1;
    }

    public void setDataList(List<ShoppingIndex> itemList) {
        mDataList.clear();
        mDataList.addAll(itemList);

        // Each section counts one position for its title plus one per item, and a null item list
        // counts as none. Sections of 2 and 3 items give starts [0, 3] and mItemCount 7.
        int index = 0;
        mSectionList.clear();
        for (ShoppingIndex section : mDataList) {
            mSectionList.add(index);
            if (section.getItemList() != null) {
                index = index + section.getItemList().size();
            }
            index++;
        }
        mItemCount = index;
    }

    @Override
    public void onItemClick(View view, int itemType, int position) {

    }

    //用于初始化每个view的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;

        // 整个view是否是header或者footer ？
        if(viewType == VIEW_TYPES.HEADER  && customHeaderView != null) {
            holder = new SimpleViewHolder(customHeaderView);
        }else if(viewType == VIEW_TYPES.FOOTER && customFooterView!= null){
            holder = new SimpleViewHolder(customFooterView);
        }  else if(viewType == SECTION_TYPE){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_found_category_section, parent, false);
            holder = new SectionViewHolder(view);
            ( (SectionViewHolder) holder).clickListener = this;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_near_goods_category_item, parent, false);
            holder = new ItemViewHolder(view);
            ( (ItemViewHolder) holder).clickListener = this;
        }
        return holder;
    }




    //获取数据的数量
    @Override
    public int getItemCount() {
        // Adds one position each for the custom header and footer when they are set.
        int count = mItemCount;
        if (customHeaderView != null) count++;
        if (customFooterView != null) count++;
        return count;
    }


    //通过判断item的类型，从而绑定不同的 view
    @Override
    public int getItemViewType(int position) {
        if (customFooterView != null && position == getItemCount()-1) {
            return VIEW_TYPES.FOOTER;
        } else if (customHeaderView != null && position == 0) {
            return VIEW_TYPES.HEADER;
        } else {
            // Positions between the header and footer are shifted down by one when a header
            // exists, so they line up with the mSectionList indexes.
            if (customHeaderView != null) {
                position--;
            }
            return isSectionHeaderPosition(position) ? SECTION_TYPE : ITEM_TYPE;
        }
    }

    //绑定view，一般在这里设置下view 显示的数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if ((customHeaderView != null) && (position == 0)) {
            // ignore if header

        } else if ((customFooterView != null) && (position == (getItemCount()-1))) {
            // ignore if footer
        } else {
            if (customHeaderView != null) {
                position--;
            }
            if (getItemViewType(position)== SECTION_TYPE) {
                onBindSectionViewHolder((SectionViewHolder)viewHolder, position);
            } else {
                onBindItemViewHolder((ItemViewHolder)viewHolder, position);
            }
        }
    }

    private void onBindSectionViewHolder(SectionViewHolder viewHolder, int position) {
        // The first section sits flush at the top, and later sections get a top gap of 20, which
        // setPadding takes as pixels.
        if (position == 0) {
            viewHolder.ll_vg.setPadding(0, 0, 0, 0);
        } else {
            viewHolder.ll_vg.setPadding(0, 20, 0, 0);
        }

        int sectionIndex = getSectionPosition(position);
        if (sectionIndex >= 0) {
            // The title shows the one-based section number together with that section's distance
            // value, formatted by class_floor_fmt.
            viewHolder.title.setText(mContext.getString(R.string.class_floor_fmt,
                    sectionIndex + 1, mDataList.get(sectionIndex).getDistanceBetween()));
        }
    }

    private void onBindItemViewHolder(ItemViewHolder viewHolder, int position) {
        // Returns quietly when the position maps to no section or falls past the section's item
        // list, so the holder keeps whatever it showed before.
        int sectionIndex = getSectionPosition(position);
        if (sectionIndex < 0) {
            return;
        }

        int itemIndex = getItemPosition(position);
        ShoppingIndex section = mDataList.get(sectionIndex);
        if (section.getItemList() == null || itemIndex < 0 || itemIndex >= section.getItemList().size()) {
            return;
        }

        ShoppingIndex.NearGoods bo = section.getItemList().get(itemIndex);
        viewHolder.title.setText(bo.getGoodsName());
        if (!TextUtils.isEmpty(bo.getUrl())) {
        }
    }

    private int getItemPosition(int position) {
        int sectionIndex = getSectionPosition(position);
        if (sectionIndex >= 0) {
            int index = mSectionList.get(sectionIndex);
            if (position >= index) {
                // Subtracts the section start and one more for its title cell: with starts [0, 3],
                // position 5 is item 1 of section 1.
                return position - index -1;
            }
        }

        return -1;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public  View ll_vg;
        public RecyclerViewItemClickListener clickListener;
        public SectionViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            title = (TextView) view.findViewById(R.id.section_text);
            ll_vg=view.findViewById(R.id.ll_vg);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Forwards the tap, with the holder's view type and adapter position, to
                // clickListener, which onCreateViewHolder sets to this adapter.
                clickListener.onItemClick(v, getItemViewType(), getPosition());
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView   title;
        public final ImageView  image;
        public RecyclerViewItemClickListener clickListener;
        public ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            title = (TextView) view.findViewById(R.id.title);
            image = (ImageView) view.findViewById(R.id.image);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getItemViewType(), getPosition());
            }
        }
    }


    /**
     * Plain holder that wraps the custom header or footer view; it binds no data.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

}

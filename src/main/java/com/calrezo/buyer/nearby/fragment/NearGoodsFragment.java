/*
 * Shows goods near the user for one category in a three-column grid, grouped under distance
 * headers, with pull-to-refresh and load-more. The refresh layout calls the delegate methods,
 * which set the page number and call getData. getData posts the category, coordinates, goods type
 * and page to the nearby-goods endpoint, and onSuccess or onFailure then update mResultList, the
 * adapter and the no-data view. The adapter flattens each ShoppingIndex into one header row
 * followed by its goods. onAttach must run before initView, and registerIUpdateAddress must be
 * called before a response is handled, since response handling calls the listener without a null
 * check.
 */
package com.calrezo.buyer.nearby.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.listener.RecyclerViewItemClickListener;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.refresh.BuyerRefreshViewHolder;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.nearby.activity.NearGoodsActivity;
import com.calrezo.buyer.nearby.model.ShoppingIndex;
import com.calrezo.buyer.sort.model.CategoryModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class NearGoodsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    public static final String EXTRA_WEISHOP = "weishop";
    /**
     * Bundle keys written by newInstance and read back in initVariable.
     */
    private static String ARG_POSITION = "arg_position";
    private static String CATEGORY_MODEL = "category_model";

    private BGARefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private SectionedGridRecyclerViewAdapter mSectionedAdapter;
    private NearGoodsActivity parentActivity;
    private List<ShoppingIndex> mResultList = new ArrayList<>();
    /**
     * Set from the moment a request is sent until onSuccess or onFailure; both refresh-layout
     * callbacks start no new request while it is true.
     */
    private boolean mIsRefreshing = false;
    /**
     * Taken from the response's isLast value; once true, load-more stops paging and shows the
     * last-page message instead.
     */
    private boolean isLast = false;
    private View tv_no_data;
    private CategoryModel mCategoryModel;

    private final String GOODS_LIST_BETWEEN_KEY = "goodsListBetween";
    private final String GPRS_ADDRESS_KEY = "gprsAddress";
    private final String IS_LAST_KEY = "isLast";
    private final String GOODS_TYPE = "goodstype";
    private final String GOODS_CATEID = "cateid";
    /**
     * Sent as the goodstype parameter; section headers are shown only while it is "0".
     */
    private String goodsType = "0";
    /**
     * Stays -1 until initVariable reads the position argument, so the log at the top of the first
     * initView prints -1.
     */
    private int index = -1;

    public void setIsLoadedData(boolean isLoadedData) {
        this.isLoadedData = isLoadedData;
    }

    /**
     * Whether initData has started a load for the current goods type; cleared when the cached list
     * turns out empty, so the next initData call loads again.
     */
    private boolean isLoadedData = false;

    /**
     * @param position 当前的⻚面序列
     * @param categoryModel 类目对象
     * @return NearGoodsFragment
     */
    public static NearGoodsFragment newInstance(int position, CategoryModel categoryModel) {
        // initVariable reads these arguments back, so a fragment built without this factory fails
        // there because getArguments() returns null.
        NearGoodsFragment f = new NearGoodsFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putSerializable(CATEGORY_MODEL, categoryModel);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initView(View view) {
        Logger.e("", "" + index);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        tv_no_data = view.findViewById(R.id.tv_no_data);
        BuyerRefreshViewHolder refreshViewHolder = new BuyerRefreshViewHolder(getActivity(), true);
        refreshLayout.beginRefreshing();
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);

        // Must be set before the adapter is built: the adapter constructor reads it back through
        // mRecyclerView and casts it to GridLayoutManager to install its span lookup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(parentActivity, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mSectionedAdapter = new SectionedGridRecyclerViewAdapter(parentActivity, mResultList);
        mRecyclerView.setAdapter(mSectionedAdapter);
        initVariable();
    }

    /**
     * A broadcast with action receive_location_action restarts the refresh, so the next request
     * reads the current coordinates from LocationUtils.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals("receive_location_action")) {
            refreshLayout.beginRefreshing();
        }
    }

    private String item_price;
    private String item_sale_num;
    private String near_goods_distance_between;
    private String cant_get_location;
    private String last_page;

    /**
     * Caches format strings from the host activity and reads the position and category given to
     * newInstance; getData, noData and onSuccess all dereference mCategoryModel set here.
     */
    private void initVariable() {
        item_price = parentActivity.getString(R.string.item_price);
        item_sale_num = parentActivity.getString(R.string.item_sale_num);
        near_goods_distance_between = parentActivity.getString(R.string.near_goods_distance_between);
        cant_get_location = parentActivity.getString(R.string.cant_get_location);
        last_page = parentActivity.getString(R.string.last_page);
        index = getArguments().getInt(ARG_POSITION);
        mCategoryModel = (CategoryModel) getArguments().getSerializable(CATEGORY_MODEL);
    }

    /**
     * 最开始时加载商品
     */
    public void initData(String goodsTypeTemp) {
        // Reloads when nothing has been loaded yet, when goodsType is empty or when the type
        // changes, e.g. switching from "0" to "1". With the same type it only redisplays the
        // cached list, or shows the no-data view and clears isLoadedData so the following call
        // reloads.
        if (!isLoadedData || TextUtils.isEmpty(goodsType) || !goodsType.equals(goodsTypeTemp)) {
            goodsType = goodsTypeTemp;
            isLoadedData = true;
            refreshLayout.beginRefreshing();

        } else {
            goodsType = goodsTypeTemp;
            if (mResultList != null && mResultList.size() > 0) {
                tv_no_data.setVisibility(View.INVISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                noData();
                isLoadedData = false;

            }
        }
    }

    /**
     * @param pageNum    ⻚码
     * @param pageSize   每⻚显示数量
     * @param showDialog 是否显示刷新状态
     */
    private void getData(int pageNum, int pageSize, boolean showDialog) {
        tv_no_data.setVisibility(View.INVISIBLE);
        if (showDialog) {
            refreshLayout.beginRefreshing();
        }
        if (pageNum == 0) {
            mSectionedAdapter.setDataList(new ArrayList<ShoppingIndex>());
            mSectionedAdapter.notifyDataSetChanged();
        }
        // 标记正在请求数据,避免重复加载
        mIsRefreshing = true;
        HttpRequestModel requestModel = new HttpRequestModel();
        // Tag 6001 is the request code matched by the switch in onSuccess.
        requestModel.setRequestTag(6001);
        requestModel.setShowProgress(false);
        Map<String, String> params = new HashMap<>();
        params.put(GOODS_CATEID, mCategoryModel.getCategoryId());
        // Element 0 of the coordinate array is sent as longitude and element 1 as latitude.
        params.put("longitude", LocationUtils.getIntance().getCoordinate(parentActivity)[0]);
        params.put("latitude", LocationUtils.getIntance().getCoordinate(parentActivity)[1]);
        params.put(GOODS_TYPE, "" + goodsType);
        params.put("pagenum", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(pageSize));
        new HttpConnection(this, requestModel).request(parentActivity,
                6001, 1, "/buyer/goods/nearbygoods.do", params);
    }

    /**
     * 停止下拉刷新,加载更多
     */
    private void stopRefreshLayout() {
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel requestModel) {
        super.onSuccess(requestCode, obj, headerModel, requestModel);
        // Cleared before any parsing, so a parse failure cannot leave later refresh and load-more
        // requests blocked.
        mIsRefreshing = false;
        stopRefreshLayout();
        // A missing header or a non-zero state is handled like an empty result.
        if (headerModel != null && headerModel.getState() == 0) {
            switch (requestCode) {
                case 6001:
                    try {

                        String gprsAddress = "";
                        if (obj.has(GPRS_ADDRESS_KEY)) {
                            gprsAddress = obj.getString(GPRS_ADDRESS_KEY);
                        }
                        // Falls back to the cant_get_location text when the response has no
                        // gprsAddress or it is empty.
                        iUpdateAddress.updateAddress(TextUtils.isEmpty(gprsAddress) ? cant_get_location : gprsAddress, mCategoryModel.getCateName());
                        // getInt throws when isLast is absent; the catch below then shows the
                        // no-data state.
                        int is_last_key = obj.getInt(IS_LAST_KEY);
                        isLast = is_last_key > 0;

                        if (!obj.has(GOODS_LIST_BETWEEN_KEY)) {
                            hideOrShowLayoutForNoData(true);
                        } else {
                            String json = obj.getJSONArray(GOODS_LIST_BETWEEN_KEY).toString();
                            List<ShoppingIndex> data = (List<ShoppingIndex>) JsonUtils.parseJsonList(json,
                                    new TypeToken<List<ShoppingIndex>>() {
                                    }.getType());
                            // The no-data view appears when the list is null, or when it is empty
                            // and this is page 1 or nothing is loaded yet; an empty page 3 after
                            // two full pages keeps the loaded goods visible.
                            hideOrShowLayoutForNoData(data == null || (data.size() <= 0
                                    && (getPageModel().getPageNum() == 1 || mResultList.isEmpty())));
                            // Page 1 replaces the list and later pages append. The adapter keeps
                            // its own copy, so setDataList has to be called again after every
                            // change to mResultList.
                            if (getPageModel().getPageNum() == 1) {
                                mResultList.clear();
                            }
                            mResultList.addAll(data);
                            mSectionedAdapter.setDataList(mResultList);
                            mSectionedAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        noData();
                    }
                    break;
            }
        } else {
            noData();
        }

    }

    /**
     * Shared by error and empty cases: stops both indicators, resets the address line to the
     * no-location text and empties the grid.
     */
    private void noData() {
        stopRefreshLayout();
        iUpdateAddress.updateAddress(cant_get_location, mCategoryModel.getCateName());
        hideOrShowLayoutForNoData(true);
    }

    /**
     * With true only the adapter is emptied while mResultList keeps its rows, which the next page
     * 1 response clears; with false the list layout is made visible.
     */
    private void hideOrShowLayoutForNoData(boolean isHideData) {
        if (isHideData) {
            mSectionedAdapter.setDataList(new ArrayList<ShoppingIndex>());
            mSectionedAdapter.notifyDataSetChanged();
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.INVISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Steps the page number back after a failed load-more so the next attempt asks for the same
     * page: a failed page 3 leaves 2, and the next load-more requests 3 again. Page 1 stays at 1.
     */
    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        super.onFailure(error, requestModel);
        mIsRefreshing = false;
        if (getPageModel().getPageNum() > 1) {
            getPageModel().setPageNum(getPageModel().getPageNum() - 1);
        }
        noData();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_near_goods;
    }

    /**
     * Pull-down always restarts at page 1, but does nothing while another request is still
     * running.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (!mIsRefreshing) {
            getPageModel().setPageNum(1);
            getData(getPageModel().getPageNum(), getPageModel().getPageSize(), false);
        }
    }

    /**
     * Returns true only when a page request was sent; otherwise it closes the indicator and shows
     * the last-page message, which also happens when a request is merely still running.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!mIsRefreshing && !isLast) {
            getPageModel().setPageNum(getPageModel().getPageNum() + 1);
            getData(getPageModel().getPageNum(), getPageModel().getPageSize(), false);
            return true;
        } else {
            refreshLayout.endLoadingMore();
            MyToast.show(parentActivity, last_page);
            return false;
        }
    }

    /**
     * Flattens the section list into one position space: each ShoppingIndex takes a header
     * position followed by one position per goods item, and mSectionList records where each header
     * sits.
     */
    public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewItemClickListener {

        private static final int SECTION_TYPE = 0;
        private static final int ITEM_TYPE = 1;

        private final Context mContext;
        private int mItemCount = 0;
        private List<ShoppingIndex> mDataList = new ArrayList<>();
        private List<Integer> mSectionList = new ArrayList<>();

        public SectionedGridRecyclerViewAdapter(Context context, List<ShoppingIndex> data) {
            super();
            mContext = context;
            setDataList(data);
            // Headers span every column, so each section starts on a new row, while goods take one
            // of the three cells.
            final GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            //设置 header 标题类别的 Item 占比重 Span
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == SECTION_TYPE) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_found_category_section, parent, false);
                SectionViewHolder sectionViewHolder = new SectionViewHolder(view);
                sectionViewHolder.clickListener = this;
                holder = sectionViewHolder;
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_near_goods_category_item, parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                itemViewHolder.tv_old_price.getPaint().setFlags(itemViewHolder.tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                itemViewHolder.clickListener = this;// 注册点击监听
                holder = itemViewHolder;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == SECTION_TYPE) {
                onBindSectionViewHolder((SectionViewHolder) holder, position);
            } else {
                onBindItemViewHolder((ItemViewHolder) holder, position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return isSectionHeaderPosition(position)
                    ? SECTION_TYPE
                    : ITEM_TYPE;
        }

        /**
         * Header ids count down from Integer.MAX_VALUE so they stay apart from item ids, which are
         * plain positions; a header at position 3 gets Integer.MAX_VALUE - 3.
         */
        @Override
        public long getItemId(int position) {
            return isSectionHeaderPosition(position)
                    ? Integer.MAX_VALUE - position
                    : position;
        }

        /**
         * The count is computed in setDataList and changes only when that method runs again.
         */
        @Override
        public int getItemCount() {
            return mItemCount;
        }

        /**
         * Header clicks are ignored; a goods click opens ContentActivity with the goods id and the
         * GoodsDetailsFragment class name under key.class.
         */
        @Override
        public void onItemClick(View clickedView, int viewType, int position) {
            int sectionPosition = getSectionPosition(position);
            if (sectionPosition >= 0) {
                ShoppingIndex shoppingIndex = mDataList.get(sectionPosition);

                if (viewType != SECTION_TYPE) {
                    int itemPosition = getItemPosition(position);

                    if (shoppingIndex.getItemList() != null && itemPosition >= 0 && itemPosition < shoppingIndex.getItemList().size()) {
                        ShoppingIndex.NearGoods nearGoods = shoppingIndex.getItemList().get(itemPosition);
                        Intent intent = new Intent();
                        intent.setClass(parentActivity, ContentActivity.class);
                        intent.putExtra("goodsid", nearGoods.getGoodsId());
                        intent.putExtra("key.class", GoodsDetailsFragment.class.getName());
                        startActivity(intent);
                    }
                }
            }
        }

        /**
         * Example: sections with 2 and 3 goods give mSectionList [0, 3] and mItemCount 7, i.e.
         * header 0, goods 1–2, header 3, goods 4–6. A section whose item list is null still takes
         * its header position. The given list is copied, so later changes to it are not seen.
         */
        private void setDataList(List<ShoppingIndex> data) {
            mDataList.clear();
            mDataList.addAll(data);
            mSectionList.clear();
            int index = 0;
            for (ShoppingIndex shoppingIndex : mDataList) {
                mSectionList.add(index);
                if (shoppingIndex.getItemList() != null) {
                    index += shoppingIndex.getItemList().size();
                }
                index = index + 1;
            }
            mItemCount = index;
        }

        /**
         * The first header gets no top padding and later ones 20 pixels to separate sections; when
         * goodsType is not "0" the header block is hidden but its row still exists.
         */
        private void onBindSectionViewHolder(SectionViewHolder holder, int position) {
            if (position == 0) {
                holder.ll_vg.setPadding(0, 0, 0, 0);
            } else {
                holder.ll_vg.setPadding(0, 20, 0, 0);
            }
            int sectionPosition = getSectionPosition(position);
            if (sectionPosition >= 0) {
                holder.title.setText(String.format(near_goods_distance_between, mDataList.get(sectionPosition).getDistanceBetween()));
            }
            holder.ll_vg.setVisibility(TextUtils.equals(goodsType, "0") ? View.VISIBLE : View.GONE);
        }

        private void onBindItemViewHolder(ItemViewHolder holder, int position) {
            int sectionPosition = getSectionPosition(position);
            if (sectionPosition >= 0) {
                int itemPosition = getItemPosition(position);
                ShoppingIndex shoppingIndex = mDataList.get(sectionPosition);

                if (shoppingIndex.getItemList() != null && itemPosition >= 0 && itemPosition < shoppingIndex.getItemList().size()) {
                    ShoppingIndex.NearGoods nearGoods = shoppingIndex.getItemList().get(itemPosition);
                    holder.tv_price.setText(String.format(item_price, nearGoods.getStorePrice()));
                    holder.tv_old_price.setText(String.format(item_price, nearGoods.getPrice()));
                    holder.tv_sale_num.setText(String.format(item_sale_num, nearGoods.getSaledNum()));
                    // Both prices must parse as floats or parseFloat throws; a discount is shown
                    // only when they differ.
                    float storePrice = Float.parseFloat(nearGoods.getStorePrice());
                    float price = Float.parseFloat(nearGoods.getPrice());
                    if (storePrice != price) {

                        // Discount in tenths: store price 8 and price 10 give 0.8 × 10, formatted
                        // as "8.0折\nSALE". Locale.US keeps the separator a dot so the indexOf
                        // below finds it.
                        String showPrice = String.format(Locale.US, "%.1f",
                                (storePrice / price) * 10) + "折\nSALE";
                        int index = showPrice.indexOf(".");

                        SpannableString ss = new SpannableString(showPrice);

                        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(35);
                        // Enlarges the part before the dot, "8" in the example, to 35 pixels; with
                        // no dot no span is set.
                        if (index > 0) {
                            ss.setSpan(ass, 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        holder.tv_discount.setText(ss);
                    } else {
                        holder.tv_discount.setText("");
                    }

                    // The tag remembers the URL last requested for this view, so rebinding a
                    // recycled cell to the same goods does not load the image again; a different
                    // URL starts a load and replaces the tag.
                    if (holder.image != null && (holder.image.getTag() == null || !holder.image.getTag().equals(nearGoods.getUrl()))) {
                        ImageManager.displayNetworkImage(nearGoods.getUrl(), holder.image, NORMAL_IMAGE_OPTIONS, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                FadeInBitmapDisplayer.animate(view, 100);
                            }
                        });
                        holder.image.setTag(nearGoods.getUrl());
                    }
                }
            }
        }

        /**
         * Linear search on every call; true exactly at the header positions recorded by
         * setDataList.
         */
        private boolean isSectionHeaderPosition(int position) {
            return mSectionList.contains(position);
        }

        /**
         * Scans section starts from the last one backwards and returns the first at or before the
         * position: with [0, 3], position 5 gives section 1 and position 2 gives section 0.
         * Out-of-range positions give -1.
         */
        private int getSectionPosition(int position) {
            if (position < 0 || position >= getItemCount()) {
                return -1;
            }

            for (int i = mSectionList.size() - 1; i >= 0; --i) {
                int data = mSectionList.get(i);
                if (position >= data) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Offset inside the section minus one for its header: position 5 with section start 3
         * gives 1, the second goods. A header position gives -1, which callers treat as no item.
         */
        private int getItemPosition(int position) {
            int sectionPosition = getSectionPosition(position);
            if (sectionPosition >= 0) {
                int data = mSectionList.get(sectionPosition);

                if (position >= data) {
                    return position - data - 1;
                }
            }
            return -1;
        }
    }

    /**
     * The host must be a NearGoodsActivity or the cast throws ClassCastException; parentActivity
     * serves as context for views, strings, location and requests from here on.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.parentActivity = (NearGoodsActivity) activity;

    }

    /**
     * Header row holder; ll_vg is the block whose padding and visibility onBindSectionViewHolder
     * changes.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public View ll_vg;

        public RecyclerViewItemClickListener clickListener;

        public SectionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            title = (TextView) itemView.findViewById(R.id.section_text);
            ll_vg = itemView.findViewById(R.id.ll_vg);
        }

        /**
         * Reports view type and position to the adapter, which ignores header clicks.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getItemViewType(), getPosition());
            }
        }
    }

    /**
     * Goods cell holder; tv_old_price gets its strike-through once, when onCreateViewHolder
     * creates the holder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView tv_price;
        public TextView tv_old_price;
        public TextView tv_sale_num;
        public final ImageView image;
        public TextView tv_discount;

        public RecyclerViewItemClickListener clickListener;

        public ItemViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_old_price = (TextView) itemView.findViewById(R.id.tv_old_price);
            tv_sale_num = (TextView) itemView.findViewById(R.id.tv_sale_num);
            image = (ImageView) itemView.findViewById(R.id.image);
            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getItemViewType(), getPosition());
            }
        }
    }

    /**
     * Receives the address text and category name after every response and from noData; it must be
     * registered before the first response is handled.
     */
    private IUpdateAddress iUpdateAddress;

    public interface IUpdateAddress {
        void updateAddress(String address, String categoryName);
    }

    public void registerIUpdateAddress(IUpdateAddress iUpdateAddress) {
        this.iUpdateAddress = iUpdateAddress;
    }


    /**
     * Shared by every goods cell: one default drawable for loading, empty URL and failure, views
     * reset before each load so recycled cells drop old images, memory and disk caching, and
     * RGB_565 decoding without alpha at two bytes per pixel.
     */
    public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_loading_img_default)
            .showImageForEmptyUri(R.drawable.ic_loading_img_default)
            .showImageOnFail(R.drawable.ic_loading_img_default)
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
}

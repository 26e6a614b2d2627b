/*
 * Shows one store's home page as a two-column grid: a store header row, a recommended-goods
 * section and an all-goods section, with a side drawer listing the store's goods categories.
 * initView finds the store id in the arguments and requests page 1 of the store home endpoint.
 * onSuccess parses the store, tags and goods into mResultList, and the inner sectioned adapter
 * flattens that list into rows. Pull-to-refresh resets the page number to 1, load-more raises it
 * while the server's isLast flag is "0", and onFailure steps back a failed later page. The view
 * holders forward taps to the adapter, which maps a flat row position back to a section and an
 * item.
 */
package com.calrezo.buyer.shop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.listener.RecyclerViewItemClickListener;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.refresh.BuyerRefreshViewHolder;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.goods.fragment.ShopGoodsListFragment;
import com.calrezo.buyer.goods.model.GoodsModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.onekeyshare.ShareInfo;
import com.calrezo.buyer.onekeyshare.ShareUtils;
import com.calrezo.buyer.shop.adapter.ShopCategoryAdapter;
import com.calrezo.buyer.shop.adapter.ShopGoodsAdapter;
import com.calrezo.buyer.shop.model.ShopModel;
import com.calrezo.buyer.shop.model.ShoppingIndex;
import com.calrezo.buyer.sort.model.CategoryModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is the callback target of its own HTTP requests, because it passes itself to
 * HttpConnection, and it is the refresh layout's delegate. The page number lives in getPageModel()
 * from the base class.
 */
public class ShopDetailsFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Format string loaded in initView. The item binder uses it to format both prices before they
     * may be overwritten with a currency prefix.
     */
    private String item_price;
    private ImageView back;
    private BaseActivity activity;
    /**
     * Store info from the most recent successful response. The header binder reads it at bind
     * time.
     */
    private ShopModel shop;
    private TextView right, cancel;
    private String storeId;
    /**
     * Options for goods pictures: exact scaling, RGB_565 decoding, disk caching, and a default
     * drawable when loading fails.
     */
    public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder().showImageForEmptyUri(null)
            .showImageOnFail(R.drawable.new_goods_item_default_bg).cacheOnDisk(true)
            .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();
    private Bundle bundle;
    /**
     * Ordered sections shown by the grid. When page 1 carries store info, index 0 is the store
     * entry, followed by the recommended and all-goods sections. It is cleared before every page-1
     * request, and the adapter copies it through setDataList.
     */
    private List<ShoppingIndex> mResultList = new ArrayList<>();
    private SectionedGridRecyclerViewAdapter mSectionedAdapter;
    private ShopCategoryAdapter shopcategortAdapter;
    private ShopGoodsAdapter allGoodsAdapter;
    /**
     * Server flag kept as a string. Load-more continues only when it equals "0", so before the
     * first response arrives (null) loading more stops.
     */
    private String isLast;
    private CategoryModel categoryModel;
    private TextView shopdetail_name;
    /**
     * Argument key for the store id. getStoreid falls back to a jump-params map when this key is
     * empty.
     */
    public static final String COME_SHOP_DETAILS_TAG = "storeId";
    /**
     * Parsed once, from the first response that carries it. The header's share button reads the
     * field only when tapped.
     */
    private ShareInfo shareInfo;
    private View tv_no_data;
    private BGARefreshLayout mRefreshLayout;
    private ListView category_list;
    private LinearLayout mFilterLayout;
    private DrawerLayout mDrawerLayout;
    private RecyclerView mRecyclerView;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        this.activity = (BaseActivity) activity;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_my_shop_details;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);

        // Two columns. The span lookup installed in the adapter constructor makes title rows fill
        // both columns, while goods take one column each.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter constructor reads mRecyclerView's layout manager, so setLayoutManager must
        // run before this line.
        mSectionedAdapter = new SectionedGridRecyclerViewAdapter(activity, mResultList);


        mRecyclerView.setAdapter(mSectionedAdapter);
        shopdetail_name = (TextView) view.findViewById(R.id.shopdetail_name);
        back = (ImageView) view.findViewById(R.id.back);
        tv_no_data = view.findViewById(R.id.tv_no_data);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        category_list = (ListView) view.findViewById(R.id.category_list);
        right = (TextView) view.findViewById(R.id.right);
        cancel = (TextView) view.findViewById(R.id.cancel);
        mDrawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        mFilterLayout = (LinearLayout) view.findViewById(R.id.filter_layout);
        back.setOnClickListener(this);
        right.setOnClickListener(this);
        cancel.setOnClickListener(this);
        //抽屉框的尺寸
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs makes the drawer report its natural content size. The
        // next lines write that width minus 100 px into its layout params before the first layout.
        mFilterLayout.measure(w, h);
        mFilterLayout.getMeasuredHeight();
        int width = mFilterLayout.getMeasuredWidth() - 100;
        mFilterLayout.getLayoutParams().width = width;
        BuyerRefreshViewHolder refreshViewHolder = new BuyerRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setDelegate(this);
        // An empty or null store id makes getShopDetailData send nothing, so the grid stays empty.
        bundle = getArguments();
        item_price = activity.getString(R.string.item_price);
        storeId = getStoreid(bundle);
        getShopDetailData(storeId);
    }

    //获取bundle数据
    private String getStoreid(Bundle bundle) {
        // Returns "" when there are no arguments. The direct key wins; the "storeid" entry of the
        // map stored under key.jump.params is consulted only when that key is null or empty, and
        // it may itself return null.
        String storeId = "";
        if (bundle != null) {
            storeId = bundle.getString(COME_SHOP_DETAILS_TAG);
            if (TextUtils.isEmpty(storeId)){
                Map<String, String> params = (Map) bundle.getSerializable("key.jump.params");
                if (params != null && !params.isEmpty()) {
                   storeId = params.get("storeid");
                }
            }
        }
        return storeId;
    }

    @Override
    public void onClick(View view) {
        // Back pops this fragment. Right opens the category drawer and cancel closes it; each
        // checks the drawer state first so it only acts on a change.
        switch (view.getId()) {
            case R.id.back:
                getOwnerActivity().backFragment();
                break;
            case R.id.right:
                if (!mDrawerLayout.isDrawerOpen(mFilterLayout)) {
                    mDrawerLayout.openDrawer(mFilterLayout);
                }
                break;
            case R.id.cancel:
                if (mDrawerLayout.isDrawerOpen(mFilterLayout)) {
                    mDrawerLayout.closeDrawer(mFilterLayout);
                }
                break;
        }
    }

    /**
     * Both animations are ended because a response does not record whether a refresh or a
     * load-more started it.
     */
    private void stopRefreshLayout() {
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    //网络请求获取数据
    private void getShopDetailData(String shopId) {
        if (!TextUtils.isEmpty(shopId)) {
            HttpRequestModel model = new HttpRequestModel();
            // On page 1 the old sections are dropped before the request, so later pages can append
            // to what page 1 built. The progress dialog is shown only for page 1.
            if (getPageModel().getPageNum() == 1) {
                mResultList.clear();
                model.setShowProgress(true);
            } else {
                model.setShowProgress(false);
            }
            // The same number is passed as the request code, but onSuccess does not check the
            // code.
            model.setRequestTag(11001);
            HttpConnection connection = new HttpConnection(this, model);
            Map<String, String> data = new HashMap<String, String>();
            data.put("storeid", shopId);
            data.put("pagenum", getPageModel().getPageNum() + "");
            // Fixed page size of 20. isLast from the server decides when paging stops.
            data.put("pagesize", "20");
            connection.request(getOwnerActivity(),
                    11001, 1, "/buyer/store/storehome.do",
                    data);
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject, HeaderModel result, HttpRequestModel http) {
        // Stopped before any parsing, so the indicators also end when the state is not 0 or when
        // parsing throws. Only state 0 is processed.
        stopRefreshLayout();
        if (result != null) {
            int state = result.getState();
            switch (state) {
                case 0:
                    try {
                        // A missing key throws JSONException, which is caught below. The section
                        // list then stays as it was and the adapter is not notified.
                        isLast = jsonObject.getString("isLast");
                        JSONObject obj = jsonObject.getJSONObject("storeInfo");
                        shop = JsonUtils.parseJson(obj.toString(), ShopModel.class);
                        // The store entry is added only on page 1, so on later pages index 0 still
                        // holds page 1's store entry.
                        if (shop != null && getPageModel().getPageNum() == 1) {
                            ShoppingIndex mShoppingIndex = new ShoppingIndex();
                            mShoppingIndex.setShopModel(shop);
                            mResultList.add(mShoppingIndex);
                        }
                        //商品分类数据
                        List<CategoryModel> categorys = new ArrayList<>();
                        // The category list is rebuilt on every page. Its first entry is the
                        // all-goods label with no category id, so tapping it sends a null tag id.
                        categoryModel = new CategoryModel();
                        categoryModel.setCateName("全部商品");
                        categorys.add(categoryModel);
                        if (!jsonObject.isNull("tagList")) {
                            JSONArray categoryJarrays = jsonObject.getJSONArray("tagList");
                            for (int j = 0; j < categoryJarrays.length(); j++) {
                                JSONObject categoryObj = categoryJarrays.getJSONObject(j);
                                CategoryModel category = JsonUtils.parseJson(categoryObj.toString(), CategoryModel.class);
                                // The tag's cateId value is copied into categoryId explicitly
                                // after the general parse.
                                if (!categoryObj.isNull("cateId")) {
                                    category.setCategoryId(categoryObj.getString("cateId"));
                                }
                                categorys.add(category);
                            }
                        }
                        if (categorys != null) {
                            setShopCategory(categorys);
                        }
                        // Recommended goods are taken only from page 1, so paging never adds a
                        // second recommended section.
                        if (getPageModel().getPageNum() == 1) {
                            if (!jsonObject.isNull("recommGoodsList")) {
                                String result_goods = jsonObject.getJSONArray("recommGoodsList").toString();
                                List<GoodsModel> recommend_goods = JsonUtils.parseJsonList(result_goods,
                                        new TypeToken<List<GoodsModel>>() {
                                        }.getType());
                                if (recommend_goods != null && recommend_goods.size() > 0) {
                                    ShoppingIndex mShoppingIndex = new ShoppingIndex();
                                    mShoppingIndex.setParentName("店长推荐");
                                    mShoppingIndex.setItemList(recommend_goods);
                                    mResultList.add(mShoppingIndex);
                                }
                            }
                        }
                        if (!jsonObject.isNull("cateGoodsList")) {
                            String result_goods = jsonObject.getJSONArray("cateGoodsList").toString();
                            List<GoodsModel> all_goods = JsonUtils.parseJsonList(result_goods,
                                    new TypeToken<List<GoodsModel>>() {
                                    }.getType());
                            Log.e("all_goods.size", all_goods.size() + "//");
                            // Paging position decides below whether the goods become a new section
                            // or are appended.
                            boolean mIsFirstTimeLoadingMore =getPageModel().getPageNum() == 1;
                            if (all_goods != null && all_goods.size() > 0) {
                                ShoppingIndex mShoppingIndex = new ShoppingIndex();
                                mShoppingIndex.setParentName("全部商品");
                                mShoppingIndex.setItemList(all_goods);
                                // Page 1 adds the all-goods list as a new section. Later pages
                                // append their goods to the item list of the last entry when it
                                // is the all-goods section. Otherwise a new section is appended.
                                // setDataList below then recounts the rows.
                                if (mIsFirstTimeLoadingMore) {
                                    mResultList.add(mShoppingIndex);
                                } else {
                                    if (mResultList.size() > 1 && "全部商品".equals(mResultList.get(mResultList.size() - 1).getParentName())){
                                        mResultList.get(mResultList.size() - 1).getItemList().addAll(mShoppingIndex.getItemList());
                                    } else
                                    mResultList.add(mShoppingIndex);
                                }
                            }
                        }
                        // Only the store entry, or nothing, is left when no goods section was
                        // added. For example, page 1 with store info but empty recommended and
                        // all-goods lists gives size 1, so the no-data view is shown and the list
                        // is hidden.
                        if (mResultList.size() <= 1){
                            tv_no_data.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.INVISIBLE);
                        } else {
                            tv_no_data.setVisibility(View.INVISIBLE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        // Rebuilds the adapter's copy and its row positions from the updated
                        // sections. Without it, goods appended to an existing section's list would
                        // not be counted in the row total.
                        mSectionedAdapter.setDataList(mResultList);

                        mSectionedAdapter.notifyDataSetChanged();
                        // Share info is kept from the first response only. Later pages do not
                        // replace it.
                        if (shareInfo == null){
                            if (!jsonObject.isNull("shareInfo")) {
                                String result_goods = jsonObject.getJSONObject("shareInfo").toString();
                                shareInfo = JsonUtils.parseJsonList(result_goods,
                                        ShareInfo.class);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel http) {
        super.onFailure(error, http);
        if (getPageModel().getPageNum() > 1) {
            getPageModel().setPageNum(getPageModel().getPageNum() - 1);
        }
        stopRefreshLayout();
    }

    /**
     * Fills the header row and also the fragment's title text view. The WeChat id is shown with a
     * prefix, and a tap copies the whole label text, prefix included, to the clipboard.
     */
    private void setShopInfo(final HeaderViewHolder viewHolder, ShopModel shop) {
        if (!TextUtils.isEmpty(shop.getStoreLogourl())) {
            ImageManager.displayNetworkImage(shop.getStoreLogourl(), viewHolder.shop_img, NORMAL_IMAGE_OPTIONS_ROUNDED);
        }
        if (!TextUtils.isEmpty(shop.getStoreName())) {
            shopdetail_name.setText(shop.getStoreName());
            viewHolder.shop_name.setText(shop.getStoreName());
        }
        if (!TextUtils.isEmpty(shop.getShopWeixin())) {
            viewHolder.shop_weixin.setText("微信 " + shop.getShopWeixin());
            viewHolder.shop_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getOwnerActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(viewHolder.shop_weixin.getText().toString());
                    MyToast.show(
                            getOwnerActivity(),
                            "复制成功");
                }
            });

        }
        if (!TextUtils.isEmpty(shop.getStoreAddr())) {
            viewHolder.shop_addr.setText(shop.getStoreAddr());
        } else { viewHolder.shop_addr.setText("暂无地址");}
        // isRange is true when either range field is empty. The delivery-range sentence is built
        // only when both the range number and the range name are present.
        boolean isRange = TextUtils.isEmpty(shop.getRangeName()) || TextUtils.isEmpty(shop.getRangeNum());
        String rangeText = "";
        String timeText = "";
        if (!isRange) {
            rangeText = "支持送货上门，送货范围为" + shop.getRangeNum() + shop.getRangeName();
        }
        // The time clause starts with a comma so that it can follow the range sentence directly.
        // It needs both a start time and an end time.
        if (!TextUtils.isEmpty(shop.getToHomeStarTime()) && !TextUtils.isEmpty(shop.getToHomeEndTime())) {
            timeText = "，送货时间为" + shop.getToHomeStarTime() + "至" + shop.getToHomeEndTime();
        }

        // With a brief, store type "2" shows the brief followed by a comma and the range and time
        // text, and other types show the brief alone. Without a brief, type "2" shows only the
        // range and time text, and other types leave the text view as it was.
        if (!TextUtils.isEmpty(shop.getStoreBrief())) {
            if (shop.getStoreType().equals("2")) {
                rangeText = "," + rangeText;
            }else
            {
                rangeText ="";
                timeText = "";
            }
            viewHolder.shopmessage.setText(shop.getStoreBrief() + rangeText + timeText);
        } else if (shop.getStoreType().equals("2")) {
            viewHolder.shopmessage.setText(rangeText + timeText);
        }

    }
    /**
     * The adapter is created once and then cleared and refilled on every response. The item
     * listener is replaced each time so that it captures the latest list, which has the same order
     * as the adapter's rows. A tap opens the store goods list filtered by that tag, with filter
     * type "1" and sort "1".
     */
    private void setShopCategory(final List<CategoryModel> categorys) {
        if (shopcategortAdapter == null) {
            shopcategortAdapter = new ShopCategoryAdapter(getOwnerActivity(), this, true);
            category_list.setAdapter(shopcategortAdapter);
        } else
        {
            shopcategortAdapter.clear();
        }
        shopcategortAdapter.append(categorys);
        category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                FilterModel filterModel = new FilterModel();
                String tagId = categorys.get(position).getCategoryId();
                filterModel.setFilterType("1");
                filterModel.setTagid(tagId);
                filterModel.setStoreid(storeId);
                filterModel.setSort("1");
                filterModel.setCateName(categorys.get(position).getCateName());
                bundle.putSerializable("key.filter", filterModel);
                startContentFragment(100, ShopGoodsListFragment.class, bundle);
            }
        });
    }
    /**
     * The shareInfo field is read when the view is tapped, not when it is bound, so share info
     * parsed after binding is still used.
     */
    private void setShareInfo(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.getInstance().setShareInfo(shareInfo).showShare(getOwnerActivity());
            }
        });
    }
    /**
     * Corner radius in pixels passed to RoundedBitmapDisplayer for the store logo.
     */
    private final int ROUNDED = 200;
    /**
     * Store logo options: the same personal-logo drawable is shown while loading, for an empty URI
     * and on failure, with memory and disk caching.
     */
    public final DisplayImageOptions NORMAL_IMAGE_OPTIONS_ROUNDED = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_personal_logo)
            .showImageForEmptyUri(R.drawable.ic_personal_logo).showImageOnFail(R.drawable.ic_personal_logo)
            .cacheOnDisk(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(ROUNDED)).build();

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getPageModel().setPageNum(1);
        getShopDetailData(storeId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean isLoadingmore = true;
        if (TextUtils.equals(isLast, "0")) {
            int pageNum = getPageModel().getPageNum() + 1;
            getPageModel().setPageNum(pageNum);
            getShopDetailData(storeId);
        } else {
            MyToast.show(getOwnerActivity(), "已经最后一页");
            stopRefreshLayout();
            isLoadingmore = false;
        }
        return isLoadingmore;
    }
    /**
     * Flattens the sections into one row list in which each section contributes a title row
     * followed by its goods. mSectionList holds the flat position of each title row. Position 0,
     * which is the store entry's title row, is bound as the store header.
     */
    public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewItemClickListener {
        /**
         * HEADER_TYPE is returned only for position 0. getItemViewType returns only the header,
         * section and item types.
         */
        private final static int HEADER_TYPE = -1;
        private final static int SECTION_TYPE = 0;
        private final static int ITEM_TYPE = 1;
        private static final int EMPTY_DATA_TYPE = 2;
        private final Context mContext;
        private int mItemCount = 0;
        /**
         * A copy of the section list. The ShoppingIndex objects, and so their goods lists, are
         * shared with mResultList.
         */
        private List<ShoppingIndex> mDataList = new ArrayList<ShoppingIndex>();
        private List<Integer> mSectionList = new ArrayList<>();

        public SectionedGridRecyclerViewAdapter(Context context, List<ShoppingIndex> dataList) {
            mContext = context;

            // Counts are computed before the span lookup is installed, so every later size query
            // sees current values.
            setDataList(dataList);
            final GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A title row takes all columns; with two columns, a goods row takes half the
                    // width.
                    return isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
                }
            });

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            if (viewType == HEADER_TYPE) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.header_shop_detail, parent, false);
                HeaderViewHolder headerHolder = new HeaderViewHolder(view);
                headerHolder.clickListener = this;
                holder = headerHolder;
            } else if (viewType == SECTION_TYPE) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_section_shop_detail, parent, false);
                SectionViewHolder sectionHolder = new SectionViewHolder(view);
                sectionHolder.clickListener = this;
                holder = sectionHolder;
            }else if (viewType == EMPTY_DATA_TYPE) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_no_data_shop_detail, parent, false);
                ViewGroup.LayoutParams  ll = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(ll);
                holder = new EmptyViewHolder(view);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.shop_goods_item, parent, false);
                ItemViewHolder itemHolder = new ItemViewHolder(view);
                itemHolder.pricetv.setPaintFlags(itemHolder.pricetv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
                itemHolder.clickListener = this;
                holder = itemHolder;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder sectionViewHolder, int position) {
            // Position 0 is always cast to HeaderViewHolder, which matches getItemViewType
            // returning HEADER_TYPE for 0.
            if (position == 0) {
                onBindHeaderViewHolder((HeaderViewHolder) sectionViewHolder, position);
            } else if (getItemViewType(position) == SECTION_TYPE) {
                onBindSectionViewHolder((SectionViewHolder) sectionViewHolder, position);
            } else if (getItemViewType(position) == EMPTY_DATA_TYPE){

            }else {
                onBindItemViewHolder((ItemViewHolder) sectionViewHolder, position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? HEADER_TYPE : (isSectionHeaderPosition(position) ? SECTION_TYPE : ITEM_TYPE);
        }

        @Override
        public long getItemId(int position) {
            // Title rows count down from Integer.MAX_VALUE and goods rows use their position, so
            // the two kinds of rows do not share ids. For example, a title at position 6 gets
            // MAX_VALUE minus 6.
            return isSectionHeaderPosition(position) ? Integer.MAX_VALUE - position : position;
        }

        @Override
        public int getItemCount() {
            return mItemCount;
        }

        @Override
        public void onItemClick(View view, int viewType, int position) {
            final int sectionPosition = getSectionPosition(position);
            if (sectionPosition >= 0) {
                final ShoppingIndex section = mDataList.get(sectionPosition);
                Intent intent2 ;
                switch (viewType) {
                    case SECTION_TYPE:
                        break;
                    default:
                        final int itemPosition = getItemPosition(position);
                        if (section.getItemList() != null && itemPosition >= 0 && itemPosition < section.getItemList().size()) {
                            GoodsModel item = section.getItemList().get(itemPosition);
                            intent2 = new Intent();
                            intent2.setClass(activity, ContentActivity.class);
                            intent2.putExtra("goodsid", item.getGoodsId());
                            intent2.putExtra("key.class", GoodsDetailsFragment.class.getName());
                            startActivity(intent2);
                        }
                        break;
                }
            }
        }

        /**
         * Each section adds one title row plus its goods. For example, a store entry with no goods
         * list, 4 recommended goods and 20 goods in all give title rows [0, 1, 6] and a count of
         * 27.
         */
        private void setDataList(List<ShoppingIndex> values) {
            mDataList.clear();
            mDataList.addAll(values);
            mSectionList.clear();
            int counter = 0;
            for (ShoppingIndex section : mDataList) {
                mSectionList.add(counter);
                if (section.getItemList()!= null){
                    counter += section.getItemList().size();
                }
                counter ++;
            }
            mItemCount = counter;
        }
        private void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int position) {
            // The share listener is wired on every bind. Store fields are filled only after a
            // store has been parsed.
            setShareInfo(viewHolder.shareView);
            if (shop != null) {
                setShopInfo(viewHolder, shop);
            }
        }
        private void onBindSectionViewHolder(SectionViewHolder viewHolder, int position) {
            final int sectionPosition = getSectionPosition(position);
            if (sectionPosition >= 0) {
                final ShoppingIndex section = mDataList.get(sectionPosition);
                viewHolder.title.setText(section.getParentName());
            }
        }

        /**
         * Maps the flat position to a section and an item index and binds only when the index
         * falls inside that section's goods list.
         */
        private void onBindItemViewHolder(ItemViewHolder viewHolder, int position) {
            final int sectionPosition = getSectionPosition(position);
            if (sectionPosition >= 0) {
                final int itemPosition = getItemPosition(position);
                final ShoppingIndex section = mDataList.get(sectionPosition);
                if (section.getItemList() != null && itemPosition >= 0 && itemPosition < section.getItemList().size()) {
                    final  GoodsModel model = section.getItemList().get(itemPosition);
                    viewHolder.discount_price.setText(String
                            .format(item_price,
                                    model.getStorePrice()));
                    viewHolder.pricetv.setText(String
                            .format(item_price,
                                    model.getPrice()));
                    if (!TextUtils.isEmpty(model.getBigLogoUrl())) {
                        ImageManager.displayNetworkImage(model.getBigLogoUrl()
                                , viewHolder.image ,
                                NORMAL_IMAGE_OPTIONS);
                    } else {
                        ImageLoader.getInstance().cancelDisplayTask(viewHolder.image);
                        viewHolder.image.setImageDrawable(null);
                    }
                    String sumPrice = model.getStorePrice();
                    String pricecopy = model.getPrice();
                    //=============折扣======================
                    viewHolder.discount.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(sumPrice) && !TextUtils.isEmpty(pricecopy)) {
                        float sumPriceF = Float.parseFloat(sumPrice);
                        float pricecopyF = Float.parseFloat(pricecopy);
                        if (sumPriceF != pricecopyF) {
                            // The discount is the store price over the list price in tenths, with
                            // one decimal. Store price 80 and price 100 give "8.0折". The size span
                            // then covers only the digits before the decimal separator, so the "8"
                            // is drawn at 30 px.
                            String s_zhe = String.format("%.1f", Float.valueOf(sumPriceF / pricecopyF * 10)) + "折";
                            int decimals = s_zhe.length() - 3;
                            SpannableString sp = new SpannableString(s_zhe);
                            AbsoluteSizeSpan zhe_size = new AbsoluteSizeSpan(30);
                            sp.setSpan(zhe_size, 0, decimals, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolder.discount.setText(sp);
                            viewHolder.discount.setVisibility(View.VISIBLE);
                        }
                        // When both prices are present, the formatted texts set above are replaced
                        // with plain "￥" prefixed values.
                        viewHolder.discount_price.setText("￥" + sumPrice);
                        viewHolder.pricetv.setText("￥" + pricecopy);
                        viewHolder.pricetv.setPaintFlags(viewHolder.pricetv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
                    }

                    if (!TextUtils.isEmpty(model.getName())) {
                        viewHolder.name.setText(model.getName());
                    }
                    // Reset for each bind for the same recycling reason. The badge is shown only
                    // when the goods type is "1".
                    viewHolder.goodsType.setVisibility(View.GONE);
                    if ("1".equals(model.getGoodsType())) {
                        viewHolder.goodsType.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(String.valueOf(model.getSaledNum())))
                        viewHolder.saledNum.setText("销量" + String.valueOf(model.getSaledNum()));
                    // A tap on this inner view opens GoodsDetailsFragment in the current activity,
                    // with the whole model under "goods". Taps elsewhere in the row go through
                    // ItemViewHolder to onItemClick instead.
                    viewHolder.goods_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goods", model);
                            getOwnerActivity().startContentFragment(100, GoodsDetailsFragment.class, bundle);
                        }
                    });
                    if (viewHolder.image != null && !viewHolder.image.equals(viewHolder.image.getTag())) {
                        ImageManager.displayNetworkImage(
                                model.getBigLogoUrl(), viewHolder.image,
                                NORMAL_IMAGE_OPTIONS, new SimpleImageLoadingListener() {

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        super.onLoadingComplete(imageUri, view, loadedImage);
                                        // After this second load completes, the picture fades in
                                        // over 100 ms.
                                        FadeInBitmapDisplayer.animate(view, 100);
                                    }
                                });
                        // The tag records the last URL requested for this image view.
                        viewHolder.image.setTag(model.getBigLogoUrl());
                    }

                }
            }
        }

        private boolean isSectionHeaderPosition(int position) {
            // Linear lookup over the title positions, one entry per section.
            return mSectionList.contains(position);
        }

        private int getSectionPosition(int adapterPosition) {
            // Scans title rows from last to first and returns the first section whose title is at
            // or before the position. With titles [0, 1, 6], position 8 gives section 2. Positions
            // outside 0 to count-1 give -1.
            if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                for (int i = mSectionList.size() -1; i >= 0; i--) {
                    final int position = mSectionList.get(i);
                    if (adapterPosition >= position) {
                        return i;
                    }
                }
                return -1;
            }

            return -1;
        }

        private int getItemPosition(int adapterPosition) {
            final int sectionPosition = getSectionPosition(adapterPosition);
            if (sectionPosition >= 0) {
                final int position = mSectionList.get(sectionPosition);
                if (adapterPosition >= position) {
                    // The item index is the distance past the title row minus one. For example,
                    // position 8 under the title at 6 gives item 1, and the title row itself gives
                    // -1.
                    return adapterPosition -position -1;
                }
            }

            return -1;
        }
    }

    /**
     * Title row holder. A tap forwards the row's view type and position to the adapter.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public RecyclerViewItemClickListener clickListener;

        public SectionViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            title = (TextView) v.findViewById(R.id.title);
        }

        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                clickListener.onItemClick(v, getItemViewType(), getPosition());
            }
        }
    }
    /**
     * Holder for the no-data layout. Nothing is bound to it.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Views of the store header row. setShopInfo fills them and onBindHeaderViewHolder wires the
     * share view. A tap is forwarded to the adapter.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView shopdetail_name;
        public RecyclerViewItemClickListener clickListener;
        public TextView shop_name ;
        public TextView shop_addr ;
        public TextView shop_weixin;
        public TextView shopmessage ;
        private ImageView shop_img ;
        public View shareView;

        public HeaderViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            shop_name = (TextView) v.findViewById(R.id.shop_name);
            shop_weixin = (TextView) v.findViewById(R.id.shop_weixin);

            shop_addr = (TextView) v.findViewById(R.id.shop_addr);
            shopmessage = (TextView) v.findViewById(R.id.shopmessage);
            shop_img = (ImageView) v.findViewById(R.id.shop_img);
            shareView = v.findViewById(R.id.share);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getItemViewType(), getPosition());
            }
        }
    }

    /**
     * Goods row holder. The whole row forwards taps to the adapter, while goods_lin gets its own
     * listener during binding.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView name,  discount_price, pricetv,saledNum,discount,goodsType;
        public View goods_lin;

        public RecyclerViewItemClickListener clickListener;

        public ItemViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            image = (ImageView) v.findViewById(R.id.logo);
            discount = (TextView) v.findViewById(R.id.discount);
            name = (TextView) v.findViewById(R.id.name);

            discount_price = (TextView) v.findViewById(R.id.discount_price);
            pricetv = (TextView) v.findViewById(R.id.price);
            goodsType = (TextView) v.findViewById(R.id.goodsType);
            saledNum = (TextView) v.findViewById(R.id.saledNum);
            goods_lin = v.findViewById(R.id.goods_lin);
        }

        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                clickListener.onItemClick(v, getItemViewType(), getPosition());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the drawer is open, back only closes it and returns false. Otherwise the base
        // class decides.
        boolean isIntercept = false;
        if (mDrawerLayout.isDrawerOpen(mFilterLayout)) {
            mDrawerLayout.closeDrawer(mFilterLayout);

        } else {
            isIntercept = super.onBackPressed();
        }

        return isIntercept;
    }

}

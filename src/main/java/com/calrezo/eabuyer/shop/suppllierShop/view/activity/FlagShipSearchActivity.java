/*
 * Search screen inside a supplier's flagship shop. Pressing search on the keyboard writes the
 * trimmed keyword into the request parameters supplied by the presenter, drops any selected tag,
 * resets the category bar to its first tag and asks the presenter to load goods. The category and
 * sort bar changes tag or order, resets the page to 1 and requests again, and its layout toggle
 * swaps between a two-column grid and a single-column list. Both adapters read the same goods
 * list, which the presenter fills through getGoodsList. The presenter also switches between the
 * data, empty and empty-category views, and it listens for pull refresh and load-more.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.CategoryAndSortView;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.FlagShipGoodsViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.presenter.FlagShipSearchPresenter;
import com.calrezo.eabuyer.shop.suppllierShop.view.adapter.FlagSearchDoubleAdapter;
import com.calrezo.eabuyer.shop.suppllierShop.view.adapter.FlagSearchSingleAdapter;
import com.calrezo.eabuyer.shop.suppllierShop.view.interfaces.FlagShipSearchView;
import com.calrezo.eabuyer.shop.suppllierShop.view.interfaces.IClickListener;
import com.calrezo.eabuyer.shop.suppllierShop.view.widge.SupplierCategoryAndSortView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(FlagShipSearchPresenter.class)
public class FlagShipSearchActivity extends BaseCommonActivity<FlagShipSearchPresenter> implements FlagShipSearchView, View.OnClickListener {
    // 一列显示标识
    public static final String SINGLE_TAG = "1";
    // 两列显示标识
    public static final String DOUBLE_TAG = "2";
    // 返回按钮
    private RelativeLayout rlBack;
    // 搜索框
    private ClearEditText etSearch;
    // 输入搜索内容控制器
    private InputMethodManager imm;
    /**
     * Shows the tag bar, the price and sales sort buttons, and the layout toggle; its callbacks
     * are wired in categorySortViewListener.
     */
    private SupplierCategoryAndSortView categorySortView;
    private RefreshRecyclerView refreshRecyclerview;
    private RecyclerView recyclerView;
    private FlagSearchDoubleAdapter doubleAdapter;// 两列数据适配器
    private FlagSearchSingleAdapter singleAdapter;// 一列数据适配器
    private View emptyView;// 搜索空数据视图
    private TextView emptyTv;// 搜索空数据提示文字
    private ShopHomeModel shopHomeModel;// 商品分类模型
    /**
     * Set on the first pause, so every later resume hides the keyboard, while the first display
     * keeps it visible as set in initView.
     */
    private boolean isStop;// 是否已暂停
    private String tagName;
    /**
     * One list shared by both adapters, so switching layout shows the goods already loaded.
     */
    private List<FlagShipGoodsViewObject> list = new ArrayList<>();// 商品信息
    /**
     * The last layout value as a string. It stays null until the first toggle, and in that state
     * results go to the two-column adapter.
     */
    private String valueString;
    private View dataView;// 数据加载View
    /**
     * Supplied by the presenter through transmitParamModel. The search and category handlers use
     * it without a null check, so it must arrive before any user action.
     */
    private SupplierGoodsParamsModel paramsModel;// 请求参数模型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStop) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isStop = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flag_ship_search;
    }

    @Override
    public void initView() {
        super.initView();
        // The layout carries its own back button and search field, so the shared toolbar is
        // hidden.
        getToolbar().setVisibility(View.GONE);
        rlBack = (RelativeLayout) findViewById(R.id.rl_small_shop_search_back);
        etSearch = (ClearEditText) findViewById(R.id.ed_small_shop_search_search_name);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Opens the keyboard when the screen is first shown so the user can type at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dataView = findViewById(R.id.flag_ship_data_ll);
        categorySortView = (SupplierCategoryAndSortView) findViewById(R.id.flag_ship_category_view);
        refreshRecyclerview = (RefreshRecyclerView) findViewById(R.id.flag_ship_refresh_recyclerview);
        recyclerView = refreshRecyclerview.getContentView();
        // The default is a two-column grid, matching the branch in getGoodsList used when no
        // layout has been chosen yet.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        doubleAdapter = new FlagSearchDoubleAdapter(this);
        recyclerView.setAdapter(doubleAdapter);
        emptyView = findViewById(R.id.flag_ship_search_empty_view);
        emptyTv = (TextView) findViewById(R.id.flag_ship_empty_tv);
    }

    /**
     * 请求参数数据模型传递
     * @param flagShipGoodsParamsModel
     */
    @Override
    public void transmitParamModel(SupplierGoodsParamsModel flagShipGoodsParamsModel) {
        this.paramsModel = flagShipGoodsParamsModel;
    }

    /**
     * 分类数据传递
     * @param list 分类数据
     */
    @Override
    public void transmitTagList(List<TagShopModel> list) {
        // A null tag list leaves the category bar unchanged, and shopHomeModel stays null.
        if (list != null) {
            shopHomeModel = new ShopHomeModel();
            shopHomeModel.setTagList(list);
            categorySortView.setShopData(shopHomeModel, false);
        }
    }

    @Override
    public void getGoodsList(List<FlagShipGoodsViewObject> goodsList, boolean isRefresh, boolean nowLoadMore) {
        // Results are appended only for a load-more that is not a refresh; every other case
        // replaces the list. For example, 20 shown plus a 20-item load-more gives 40, while a
        // refresh gives just the new 20.
        if (!isRefresh && nowLoadMore) {
            list.addAll(goodsList);
        } else {
            list.clear();
            list.addAll(goodsList);
        }
        // Results go to the adapter of the current layout. A stored value other than "1" or "2"
        // updates neither adapter.
        if (!TextUtils.isEmpty(valueString)) {
            if (TextUtils.equals(DOUBLE_TAG, valueString)) {
                if (doubleAdapter != null) {
                    doubleAdapter.getData(list);
                }
            } else if (TextUtils.equals(SINGLE_TAG, valueString)) {
                if (singleAdapter != null) {
                    singleAdapter.getData(list);
                }
            }
        } else {
            if (doubleAdapter != null) {
                doubleAdapter.getData(list);
            }
        }
    }

    /**
     * 数据显示
     */
    @Override
    public void showDataView() {
        dataView.setVisibility(View.VISIBLE);
        categorySortView.setVisibility(View.VISIBLE);// 显示分类根布局
        refreshRecyclerview.setVisibility(View.VISIBLE);// 显示数据展示recyclerView
        emptyView.setVisibility(View.GONE);//  隐藏搜索空数据布局
    }

    /**
     * 商品为空展示功能,商品列表和分类都为空
     */
    @Override
    public void showEmptyView() {
        // No goods at all: the category bar is hidden along with the list.
        dataView.setVisibility(View.VISIBLE);
        categorySortView.setVisibility(View.GONE);// 隐藏分类根布局
        refreshRecyclerview.setVisibility(View.GONE);// 隐藏数据展示recyclerView
        emptyView.setVisibility(View.VISIBLE);//  显示搜索空数据布局
        emptyTv.setText(R.string.shop_empty_tv);// 显示搜索提示文字
    }

    /**
     * 商品分类为空功能
     */
    @Override
    public void showCategoryEmptyView() {
        // The chosen category has no goods, but the category bar stays visible so another tag can
        // be picked.
        dataView.setVisibility(View.VISIBLE);
        categorySortView.setVisibility(View.VISIBLE);// 显示分类根布局
        refreshRecyclerview.setVisibility(View.GONE);// 隐藏数据展示recyclerview
        emptyView.setVisibility(View.VISIBLE);//显示搜索空数据布局
        emptyTv.setText(R.string.shop_empty_category_tv);// 显示搜索提示文字
    }

    @Override
    public void stopRefresh() {
        refreshRecyclerview.refreshComplete();
    }

    @Override
    public void stopLoad() {

        refreshRecyclerview.loadComplete();
    }


    @Override
    public void addEvents() {
        super.addEvents();
        rlBack.setOnClickListener(this);
        // 软键盘搜索按钮监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a request. Returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming means input made only of spaces counts as empty and gets the prompt
                    // toast.
                    String keyWord = etSearch.getText().toString().trim();
                    // 判断输入框内容是否为空
                    if (!TextUtils.isEmpty(keyWord)) {
                        // 数据请求模型关键字赋值
                        paramsModel.setKeyword(keyWord);
                        // A keyword search drops any previously selected tag id before the
                        // request.
                        if (!TextUtils.isEmpty(paramsModel.getTagid())) {
                            paramsModel.setTagid("");
                        }
                        // 请求数据之前将第一个分类设为选中状态
                        if (shopHomeModel != null && shopHomeModel.getTagList() != null && shopHomeModel.getTagList().size() > 0) {
                            // Guarded because the tag list may never have arrived or may be empty.
                            categorySortView.initCategoryTextState(shopHomeModel.getTagList().get(0));
                        }
                        // 请求数据
                        getPresenter().requestData(paramsModel);
                        // 关闭键盘
                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    } else {
                        MyToast.show(FlagShipSearchActivity.this, "请输入关键字");
                    }
                }
                return false;
            }
        });
        // 当前分类监听
        categorySortViewListener();
        // Creates whichever adapter is missing, so both get the goods-click listener no matter
        // which one is shown.
        clickGoods();
        // The presenter itself handles load-more and pull refresh.
        refreshRecyclerview.setOnLoadListener(getPresenter());
        refreshRecyclerview.setOnRefreshListener(getPresenter());
    }

    /**
     * 商品点击
     */
    private void clickGoods() {
        if (singleAdapter == null) {
            singleAdapter = new FlagSearchSingleAdapter(FlagShipSearchActivity.this);
        }
        singleAdapter.setListener(new IClickListener() {
            @Override
            public void clickEvent(String goodsId) {
                getPresenter().jumpGoodsDetailActivity(goodsId);
            }
        });
        if (doubleAdapter == null) {
            doubleAdapter = new FlagSearchDoubleAdapter(FlagShipSearchActivity.this);
        }
        doubleAdapter.setListener(new IClickListener() {
            @Override
            public void clickEvent(String goodsId) {
                getPresenter().jumpGoodsDetailActivity(goodsId);
            }
        });
    }

    /**
     * 分类监听
     */
    private void categorySortViewListener() {
        categorySortView.setOnClickedListener(new CategoryAndSortView.OnClickedListener() {
            // Every category, price or sales change resets the page to 1, so the new result
            // replaces the list instead of continuing the old paging.
            @Override
            public void clickCategory(TagShopModel clickModel) {
                // 获取商品分类id
                String tagId = clickModel.getTagId();
                // 商品分类id从新赋值
                paramsModel.setTagid(tagId);
                // 页码初始化
                paramsModel.setPagenum(1);
                // 分类数据请求
                getPresenter().requestData(paramsModel);
            }

            @Override
            public void clickPrice(String order) {
                // 排序参数赋值
                paramsModel.setOrder(order);
                // 分页起始值
                paramsModel.setPagenum(1);
                getPresenter().requestData(paramsModel);
            }

            @Override
            public void clickSale(String order) {
                // 排序参数赋值
                paramsModel.setOrder(order);
                // 分页起始值
                paramsModel.setPagenum(1);
                getPresenter().requestData(paramsModel);
            }

            @Override
            public boolean clickChangeLayout(int value) {
                // The value is stored before checking it, so getGoodsList follows the latest
                // toggle. Each switch installs a new layout manager, then sets the matching
                // adapter and gives it the shared list.
                valueString = String.valueOf(value);
                if (TextUtils.equals(DOUBLE_TAG, valueString)) {
                    recyclerView.setLayoutManager(new GridLayoutManager(FlagShipSearchActivity.this, 2));
                    if (doubleAdapter == null) {
                        doubleAdapter = new FlagSearchDoubleAdapter(FlagShipSearchActivity.this);
                    }
                    recyclerView.setAdapter(doubleAdapter);
                    doubleAdapter.getData(list);
                } else if (TextUtils.equals(SINGLE_TAG, valueString)) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(FlagShipSearchActivity.this));
                    if (singleAdapter == null) {
                        singleAdapter = new FlagSearchSingleAdapter(FlagShipSearchActivity.this);
                    }
                    recyclerView.setAdapter(singleAdapter);
                    singleAdapter.getData(list);
                }
                // Always reports the toggle as handled, even for values other than 1 or 2.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // 返回按钮
        if (view == rlBack) {
            // Goes through the overridden finish, so the keyboard is closed too.
            finish();
        }
    }

    /**
     * Overridden so every way of closing the screen, including the back button, closes the input
     * method on the search field first.
     */
    @Override
    public void finish() {
        // 关闭输入法
        Platform.close(this, etSearch);
        super.finish();
    }
}

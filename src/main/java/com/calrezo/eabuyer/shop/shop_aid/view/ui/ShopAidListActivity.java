/*
 * Shows the aid shop list with a search box, pull-to-refresh and load-more, rendering pages the
 * presenter fetches. The activity owns the paging state: pageNum and keyword are set before each
 * presenter request, and the result callbacks read pageNum to decide whether a page replaces the
 * list or is appended to it. A search or refresh clears the rows and restarts at page 1. Load-more
 * advances one page unless the last response said it was the last, and a failed load steps pageNum
 * back.
 */
package com.calrezo.eabuyer.shop.shop_aid.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_aid.adapter.ShopAidRcyclerAdapter;
import com.calrezo.eabuyer.shop.shop_aid.model.entity.ShopAidEntity;
import com.calrezo.eabuyer.shop.shop_aid.model.entity.ShopAidListReqEntity;
import com.calrezo.eabuyer.shop.shop_aid.presenter.ShopAidListPresenter;
import com.calrezo.eabuyer.shop.shop_aid.view.interfaces.IUIShopAidListView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Names the presenter type the base activity creates; onCreate then keeps the instance it returns.
 */
@RequiresPresenter(ShopAidListPresenter.class)
public class ShopAidListActivity extends BaseCommonActivity<ShopAidListPresenter> implements View.OnClickListener, OnRefreshListener, OnLoadListener, IUIShopAidListView {


    private ImageView mIvBack;
    private LinearLayout mLlTitleEdit;
    private ClearEditText mEtTitleKey;
    private InputMethodManager imm;
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerview;
    /**
     * Starts empty; a page-1 result replaces it with the response's own list, and later pages are
     * appended to that list.
     */
    private List<ShopAidEntity> mShopList = new ArrayList<>();
    private ShopAidRcyclerAdapter mShopAidRcyclerAdapter;
    private ShopAidListReqEntity mShopAidListReqEntity;
    private LinearLayout mLlEmpty;
    private RelativeLayout mRlShopList;
    private ShopAidListPresenter mPresenter;
    /**
     * Updated from every non-null response and checked by onLoadMore before asking for another
     * page.
     */
    private boolean isLastPage;
    private boolean isRefresh;
    /**
     * Last searched keyword, reused by refresh and load-more; it stays empty until a non-blank
     * search.
     */
    private String keyword = "";
    /**
     * One-based page last requested; moved forward by load-more, reset to 1 by search and refresh,
     * and moved back on failure.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // imm is only set in initView, so this depends on initView having run before the activity
        // pauses.
        imm.hideSoftInputFromWindow(mEtTitleKey.getWindowToken(), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_aid_list;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);

    }

    @Override
    public void initView() {
        super.initView();
        // The base toolbar is hidden; this layout supplies its own back button and search field.
        getToolbar().setVisibility(View.GONE);

        mIvBack = (ImageView) findViewById(R.id.iv_shop_aid_list_left);
        mLlTitleEdit = (LinearLayout) findViewById(R.id.ll_shop_aid_list_edit);
        mEtTitleKey = (ClearEditText) findViewById(R.id.et_shop_aid_list_edit);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtTitleKey.getWindowToken(), 0);


        mRefreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.rv_shop_aid_list_recyclerview);
        mRecyclerview = mRefreshRecyclerView.getContentView();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mShopAidRcyclerAdapter = new ShopAidRcyclerAdapter(this);
        mRecyclerview.setAdapter(mShopAidRcyclerAdapter);
        mRlShopList = (RelativeLayout) findViewById(R.id.rl_shop_aid_list_content);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_shop_aid_list_empty);
    }

    @Override
    public void addEvents() {

        super.addEvents();
        mRefreshRecyclerView.setOnRefreshListener(this);
        mRefreshRecyclerView.setOnLoadListener(this);
        mIvBack.setOnClickListener(this);
        mEtTitleKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = mEtTitleKey.getText().toString().trim();
                    // A blank or whitespace-only entry only shows a toast; the list, keyword and
                    // page stay as they were.
                    if (!TextUtils.isEmpty(keyWord)) {
                        // Rows are cleared before the request so results for the old keyword do
                        // not mix with the new ones.
                        emptyList();
                        keyword = keyWord;
                        // 新的搜索从第一页开始
                        pageNum = 1;
                        mPresenter.getData(keyWord, pageNum);

                        imm.hideSoftInputFromWindow(mEtTitleKey.getWindowToken(), 0);
                    } else {
                        MyToast.show(ShopAidListActivity.this, "请输入关键字");
                    }
                }
                // Returning false lets the editor also run its default handling for the action.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void showProgressBar(boolean isShow) {
        loading(isShow);
    }

    @Override
    public void onLoadedShopListSuccess(ShopAidListReqEntity entity) {
        // The progress bar, refresh header and load footer are all closed before the result is
        // applied, whatever the result holds.
        showProgressBar(false);
        mShopAidListReqEntity = entity;
        mRefreshRecyclerView.refreshComplete();
        mRefreshRecyclerView.loadComplete();
        imm.hideSoftInputFromWindow(mEtTitleKey.getWindowToken(), 0);
        if (entity != null) {
            // Only a value of exactly 1 marks the last page; any other value lets load-more ask
            // for the next one.
            isLastPage = entity.getIsLastPage() == 1;
            // An empty page shows the empty view and hands the adapter the current list, which
            // still holds earlier rows on a later page.
            if (entity.getList() == null || entity.getList().size() == 0) {
                mLlEmpty.setVisibility(View.VISIBLE);
                mShopAidRcyclerAdapter.setData(mShopList);
            } else {
                mLlEmpty.setVisibility(View.GONE);
                // Page 1 replaces the rows and a later page is appended. For example, pages 1 and
                // 2 of 20 rows each leave 40 rows, and a page 3 reply of 20 shops brings the list
                // to 60.
                if (pageNum == 1) {
                    mShopList = entity.getList();
                } else {
                    mShopList.addAll(entity.getList());
                }
                mShopAidRcyclerAdapter.setData(mShopList);
            }
        } else {
            // A null response shows the empty view but leaves the rows and isLastPage unchanged.
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadedShopListFail(String message) {
        showProgressBar(false);
        mRefreshRecyclerView.refreshComplete();
        mRefreshRecyclerView.loadComplete();
        // On failure pageNum is rolled back, so after a failed load-more the next load-more
        // asks for the failed page again.
        if (pageNum > 1) {
            pageNum--;
        }
        // The empty view is shown even when rows from earlier pages are still listed.
        mLlEmpty.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadedShopListFail(@StringRes int resid) {
        showProgressBar(false);
        mRefreshRecyclerView.refreshComplete();
        mRefreshRecyclerView.loadComplete();
        if (pageNum > 1) {
            pageNum--;
        }
        mLlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void emptyList() {
        // The adapter holds this same list, so it is told of the change.
        mShopList.clear();
        mShopAidRcyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        mRefreshRecyclerView.refreshComplete();
        mRefreshRecyclerView.loadComplete();

    }

    @Override
    public void upDateIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    public void showNormalView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public boolean onLoadMore() {
        // Returns true only when a new page request was started.
        boolean flag = false;
        isRefresh = false;
        if (!isLastPage) {
            // pageNum moves before the request, for example from 2 to 3; if page 3 fails, the
            // failure callback moves it back to 2.
            pageNum++;
            mPresenter.getData(keyword, pageNum);
            flag = true;
        } else {
            MyToast.show(this, R.string.toast_has_last_page);
            // On the last page no request is made, so the loading footer is closed here.
            stopRefresh();
        }
        return flag;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Clears the rows and restarts at page 1 with the current keyword.
        emptyList();
        pageNum = 1;
        mPresenter.getData(keyword, 1);
        // Closes the refresh header right after sending the request, without waiting for the
        // reply; the success callback closes it again.
        stopRefresh();
    }
}

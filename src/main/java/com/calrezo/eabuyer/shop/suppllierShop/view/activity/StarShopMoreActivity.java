/*
 * Shows a searchable list of star shops. A keyboard search action with a non-empty trimmed keyword
 * clears the list and asks the presenter for page pagenum. The presenter also receives the refresh
 * and load callbacks, and reports back through filledData, stopRefresh, stopLoad and emptyList.
 * Results are added to the same list instance the adapter was built with, and an empty result
 * swaps the list area for an empty view.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.activity;

import android.content.Context;
import android.os.Bundle;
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

import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.entity.StarShopMoreEntity;
import com.calrezo.eabuyer.main.view.interfaces.StarShopMoreView;
import com.calrezo.eabuyer.shop.suppllierShop.presenter.StarShopMorePresenter;
import com.calrezo.eabuyer.shop.suppllierShop.view.adapter.StarShopRecycAdapter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(StarShopMorePresenter.class)
public class StarShopMoreActivity extends BaseCommonActivity<StarShopMorePresenter> implements StarShopMoreView, View.OnClickListener {
    private ImageView backIv;
    private ClearEditText searchEt;
    private RefreshRecyclerView refreshRecyclerview;
    private RecyclerView recyclerview;
    private StarShopRecycAdapter starShopRecycAdapter;
    private List<StarShopMoreEntity> list = new ArrayList<>();
    private RelativeLayout listRl;
    private LinearLayout emptyLl;
    private Context context;
    private InputMethodManager imm;
    /**
     * Starts at 1 and is never changed in this class, so every search here requests page 1.
     */
    private int pagenum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_shop_more;
    }


    @Override
    public void initView() {
        // The base toolbar is hidden because this layout has its own back icon and search field.
        getToolbar().setVisibility(View.GONE);
        backIv = (ImageView) findViewById(R.id.star_shop_more_back_iv);
        searchEt = (ClearEditText) findViewById(R.id.star_shop_more_search_et);
        //获取系统管理器
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        refreshRecyclerview = (RefreshRecyclerView) findViewById(R.id.star_shop_more_recyclerview);
        recyclerview = refreshRecyclerview.getContentView();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list instance that filledData and emptyList modify, along
        // with the presenter.
        starShopRecycAdapter = new StarShopRecycAdapter(this, list, getPresenter());
        recyclerview.setAdapter(starShopRecycAdapter);
        listRl = (RelativeLayout) findViewById(R.id.star_shop_list_rl);
        emptyLl = (LinearLayout) findViewById(R.id.star_shop_empty_view_ll);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        backIv.setOnClickListener(this);
        // The presenter acts as both the pull-to-refresh and the load-more listener and ends each
        // one through stopRefresh or stopLoad.
        refreshRecyclerview.setOnRefreshListener(getPresenter());
        refreshRecyclerview.setOnLoadListener(getPresenter());
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        // The list is cleared before the request so that the new search's results
                        // replace the old ones instead of being appended to them.
                        emptyList();
                        getPresenter().getData(keyWord, pagenum);
                        imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
                    } else {
                        // With an empty keyword a toast asks for one and the current results stay
                        // as they are.
                        MyToast.show(StarShopMoreActivity.this, "请输入关键字");
                    }
                }
                // Returning false lets the editor carry on with its default handling of the
                // action.
                return false;
            }
        });
    }

    @Override
    public void filledData(List<StarShopMoreEntity> starList) {
        // Non-empty results are appended, not swapped in, so a fresh search depends on the earlier
        // emptyList call. A null or empty result hides the whole list area, even when earlier rows
        // are still in the list.
        if (starList != null && starList.size() > 0) {
            listRl.setVisibility(View.VISIBLE);
            emptyLl.setVisibility(View.GONE);
            list.addAll(starList);
            starShopRecycAdapter.getData(list);
        } else {
            listRl.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
        }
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
    public void emptyList() {
        // The list is cleared in place so that the adapter, which holds the same instance, sees it
        // empty after the notify.
        list.clear();
        starShopRecycAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so finish is the only action.
        int id = v.getId();
        switch (id) {
            case R.id.star_shop_more_back_iv:
                finish();
                break;
        }
    }
}

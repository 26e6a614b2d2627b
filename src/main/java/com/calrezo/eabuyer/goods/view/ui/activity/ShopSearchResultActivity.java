/*
 * Shows shop search results in a pull-to-refresh RecyclerView, with paging driven by the
 * presenter. The presenter calls back into showData, appendData, showEmptyView and
 * refreshComplete. The keyword from the "search_key" extra is shown in a header. Tapping the
 * header closes the screen, the clear icon posts a ClearEvent and closes it, and back posts an
 * ExitSearchEvent after closing.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.adapter.ShopSearchResultAdapter;
import com.calrezo.eabuyer.goods.event.ClearEvent;
import com.calrezo.eabuyer.goods.event.ExitSearchEvent;
import com.calrezo.eabuyer.goods.model.viewmodel.ShopSearchViewModel;
import com.calrezo.eabuyer.goods.presenter.ShopSearchResultPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.SearchResultView;
import com.calrezo.eabuyer.goods.view.ui.SearchEmptyView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(ShopSearchResultPresenter.class)
public class ShopSearchResultActivity extends BaseCommonActivity<ShopSearchResultPresenter> implements SearchResultView<List<ShopSearchViewModel>> {

    private RefreshRecyclerView refreshRecyclerView;
    private ShopSearchResultAdapter adapter;
    private View emptyView;
    private TextView searchName;
    private ImageView back, clear;
    private LinearLayout rootLl;
    /**
     * Cached after the base onCreate; the listeners call getPresenter directly instead.
     */
    private ShopSearchResultPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_search_result;
    }

    @Override
    public void initView() {
        super.initView();
        // The layout supplies its own back, keyword and clear controls, so the shared toolbar is
        // hidden.
        getToolbar().setVisibility(View.GONE);
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.shop_result_recycler_view);
        searchName = (TextView) findViewById(R.id.search_name);
        clear = (ImageView) findViewById(R.id.clear_iv);
        back = (ImageView) findViewById(R.id.back);
        rootLl = (LinearLayout) findViewById(R.id.root_ll);

    }

    @Override
    public void addEvents() {
        super.addEvents();
        RecyclerView recyclerView = refreshRecyclerView.getContentView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new ShopSearchResultAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().refresh();
            }
        });

        refreshRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                // The next page is requested first, then canLoadMore decides the return value,
                // which tells the refresh view whether loading may continue. A false result also
                // shows the last-page toast.
                getPresenter().loadMore();
                boolean canLoadMore = getPresenter().canLoadMore();
                if (!canLoadMore) {
                    MyToast.show(ShopSearchResultActivity.this, "已经最后一页");
                }
                return canLoadMore;

            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finishing so subscribers receive it; tapping the keyword header
                // closes the screen without this event.
                EventBus.getDefault().post(new ClearEvent());
                ShopSearchResultActivity.this.finish();
            }
        });

        searchName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopSearchResultActivity.this.finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // An empty or missing keyword leaves the header text from the layout.
        String keyword = getIntent().getExtras().getString("search_key");
        if (!TextUtils.isEmpty(keyword)) {
            searchName.setText(keyword);
        }
    }

    @Override
    public void onBackPressed() {
        // Back, from the system or from the back icon, always posts ExitSearchEvent after the
        // screen starts finishing.
        super.onBackPressed();
        EventBus.getDefault().post(new ExitSearchEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showData(List<ShopSearchViewModel> data) {
        // Removes an empty placeholder, if one was added, so results are not hidden behind it.
        rootLl.removeView(emptyView);
        adapter.setData(data);
    }

    @Override
    public void refreshComplete() {
        // One callback ends both the refresh and the load-more indicators, whichever one was
        // running.
        refreshRecyclerView.refreshComplete();
        refreshRecyclerView.loadComplete();
    }

    @Override
    public void appendData(List<ShopSearchViewModel> list) {
        adapter.append(list);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void showToast(String msg) {
        MyToast.show(this, msg);
    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showEmptyView() {
        // The old placeholder is removed first so repeated empty results don't stack. The new one
        // is inserted at the top of the root and fills it.
        rootLl.removeView(emptyView);
        SearchEmptyView view = new SearchEmptyView(this, 1);
        emptyView = view.getEmptyView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rootLl.addView(emptyView, 0, layoutParams);
    }

    @Override
    public void showNormalView() {

    }
}

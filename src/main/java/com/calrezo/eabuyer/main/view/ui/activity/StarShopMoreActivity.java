/*
 * Lists star shops that match a typed keyword and shows a cart-count badge. A keyboard search
 * action clears the shared list and asks StarShopMorePresenter for page pagenum. The presenter,
 * which is also the refresh and load-more listener and is handed to the adapter, reports back
 * through filledData, stopRefresh, stopLoad and showCartView. Results are appended to one list
 * that the adapter also receives, and either the list area or an empty-state view is shown.
 */
package com.calrezo.eabuyer.main.view.ui.activity;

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
import com.calrezo.eabuyer.main.adapter.StarShopRecycAdapter;
import com.calrezo.eabuyer.main.model.entity.StarShopMoreEntity;
import com.calrezo.eabuyer.main.presenter.StarShopMorePresenter;
import com.calrezo.eabuyer.main.view.interfaces.StarShopMoreView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.base.util.BadgeViewUtil;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(StarShopMorePresenter.class)
public class StarShopMoreActivity extends BaseCommonActivity<StarShopMorePresenter> implements StarShopMoreView, View.OnClickListener {


    private RecyclerView recyclerview;
    private ImageView backIv;
    private ClearEditText searchEt;
    private RefreshRecyclerView refreshRecyclerview;
    private StarShopRecycAdapter starShopRecycAdapter;
    /**
     * Holds every loaded shop; emptyList clears it and filledData appends to it.
     */
    private List<StarShopMoreEntity> list = new ArrayList<>();
    /**
     * Page number sent with each keyword search, starting at 1.
     */
    private int pagenum = 1;
    private InputMethodManager imm;
    private Context context;
    private ImageView shopCartCountIv;
    private BadgeView badgeView;
    private RelativeLayout listRl;
    private LinearLayout emptyLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the failure toast in showCartView.
        context = this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_star_shop_more;
    }

    @Override
    public void initView() {
        // The base toolbar is hidden because this layout supplies its own back icon and search
        // field.
        getToolbar().setVisibility(View.GONE);

        backIv = (ImageView) findViewById(R.id.star_shop_more_back_iv);
        searchEt = (ClearEditText) findViewById(R.id.star_shop_more_search_et);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Makes sure the soft keyboard is not left open when the screen is set up.
        imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);

        refreshRecyclerview = (RefreshRecyclerView) findViewById(R.id.star_shop_more_recyclerview);
        recyclerview = refreshRecyclerview.getContentView();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list instance that filledData later fills, plus the
        // presenter.
        starShopRecycAdapter = new StarShopRecycAdapter(this, list, getPresenter());
        recyclerview.setAdapter(starShopRecycAdapter);

        shopCartCountIv = (ImageView) findViewById(R.id.star_shop_more_cart_count_iv);
        // The badge is drawn over the cart icon and updated by showCartView.
        badgeView = new BadgeView(this, shopCartCountIv);
        listRl = (RelativeLayout) findViewById(R.id.star_shop_list_rl);
        emptyLl = (LinearLayout) findViewById(R.id.star_shop_empty_view_ll);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        backIv.setOnClickListener(this);
        shopCartCountIv.setOnClickListener(this);
        // The presenter itself handles pull-to-refresh and load-more.
        refreshRecyclerview.setOnRefreshListener(getPresenter());  //刷新
        refreshRecyclerview.setOnLoadListener(getPresenter());      //加载更多

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Surrounding spaces are trimmed, so a blank-only entry counts as empty and
                    // shows the prompt toast instead of searching.
                    String keyWord = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        // Old results are cleared first so the new search's rows are not appended
                        // after them.
                        emptyList();
                        getPresenter().getData(keyWord, pagenum);
                        imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
                    } else {
                        MyToast.show(StarShopMoreActivity.this, "请输入关键字");
                    }
                }
                // Returning false lets the system's default handling of the editor action run as
                // well.
                return false;
            }
        });

    }


    /**
     * 填充数据
     */
    @Override
    public void filledData(List<StarShopMoreEntity> starList) {
        // A null or empty page shows the empty view but leaves the list contents untouched; a
        // non-empty page is added after the existing rows, so 10 held plus 5 new gives 15.
        if (starList != null && starList.size() > 0) {
            listRl.setVisibility(View.VISIBLE);
            emptyLl.setVisibility(View.GONE);
            list.addAll(starList);
            // Hands the whole accumulated list to the adapter, not just the new page.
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
    public void showCartView(MsgNumUtilsModel msgNumUtilsModel) {
        if (msgNumUtilsModel != null) {
            String numInCart = msgNumUtilsModel.getNumInCart();
            // An empty count leaves the badge as it was; only a null model is reported as a
            // failure.
            if (!TextUtils.isEmpty(numInCart)) {
                BadgeViewUtil.showBadgeView(badgeView, numInCart);
            }
        } else {
            MyToast.show(context, R.string.get_data_fail);
        }
    }

    /**
     * 清除list
     */
    @Override
    public void emptyList() {
        // The backing list is cleared and the adapter is told at once.
        list.clear();
        starShopRecycAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are told apart by view id: the back icon closes the screen, and the cart icon
        // asks the presenter to open the shopping cart.
        if (id == R.id.star_shop_more_back_iv) {
            finish();
        } else if (id == R.id.star_shop_more_cart_count_iv) {
            getPresenter().jumpShoppingCartActivity();
        }

    }
}

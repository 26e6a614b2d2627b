/*
 * Shows a paged list of shops and lets the user open a shop or the cart. onAttachView builds the
 * model around the view, shows the cart count and asks for page one with an empty keyword. Results
 * come back as StarShopListEntity events, which record whether the last page was reached and hand
 * the list to the view. onRefresh restarts at page one with the current keyword, while onLoadMore
 * advances pageNum until the last page. Events reach onEvent only between EventBus registration in
 * onCreate and unregistration in onDetachView.
 */
package com.calrezo.eabuyer.main.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.StarShopMoreModel;
import com.calrezo.eabuyer.main.model.entity.StarShopListEntity;
import com.calrezo.eabuyer.main.model.entity.StarShopMoreEntity;
import com.calrezo.eabuyer.main.view.interfaces.StarShopMoreView;
import com.calrezo.eabuyer.main.view.ui.activity.SupplierShopDetailActivity;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 明星店铺
 * Presenter.
 */
public class StarShopMorePresenter extends Presenter<StarShopMoreView> implements OnRefreshListener, OnLoadListener {

    public static final String ADID = "adid";
    public static final String KEYWORD = "keyword";
    private StarShopMoreView starShopMoreView;
    private StarShopMoreModel starShopMoreModel;

    /**
     * One-based page counter; onRefresh resets it to 1 and onLoadMore adds one before each
     * request.
     */
    private int pageNum = 1;
    private String pagesize = "20";
    /**
     * Updated from every response, so onLoadMore decides from the most recent page received.
     */
    private boolean isLastPage;
    /**
     * Lets the last-page toast show once after a request: getData and onRefresh set it, and
     * onLoadMore clears it after the toast.
     */
    private boolean isRefresh;
    /**
     * Kept so refresh and load-more repeat the last search term; starts empty, like the first
     * request.
     */
    private String keyword = "";

    public static final String PAGE_LAST = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, not only at attach, so the shown cart count follows any later
        // change.
        MsgNumUtilsModel msgNumUtilsModel = MsgNumUtils.getMsgNumInstance().getSPMsgNum(getContext());
        starShopMoreView.showCartView(msgNumUtilsModel);
    }

    @Override
    protected void onAttachView(StarShopMoreView view) {
        super.onAttachView(view);
        starShopMoreView = view;
        starShopMoreModel = new StarShopMoreModel(starShopMoreView);
        MsgNumUtilsModel msgNumUtilsModel = MsgNumUtils.getMsgNumInstance().getSPMsgNum(getContext());
        starShopMoreView.showCartView(msgNumUtilsModel);
        starShopMoreModel.getData("", "", pagesize, pageNum);
    }

    /**
     * 数据请求的方法。
     *
     * @param keyword
     */
    public void getData(String keyword, int pageNum) {
        isRefresh = true;
        this.keyword = keyword;
        // The first argument is passed empty in every request in this class; only keyword, page
        // size and page number vary.
        starShopMoreModel.getData("", keyword, pagesize, pageNum);
    }

    @Subscribe
    public void onEvent(StarShopListEntity starShopListEntity) {
        if (starShopListEntity != null) {
            // Only the string "1" marks the last page; any other value, null included, lets
            // onLoadMore ask for another.
            isLastPage = TextUtils.equals(PAGE_LAST, starShopListEntity.getIsLastPage());
            List<StarShopMoreEntity> strShopListEntityList = starShopListEntity.getList();
            starShopMoreView.filledData(strShopListEntityList);
        }
    }

    /**
     * 跳转到拉库 详情页
     */
    public void jumpShopDetailActivity(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString(SupplierShopDetailPresenter.SHOP_ID, shopId);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(SupplierShopDetailActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * 跳转到购物车
     */
    public void jumpShoppingCartActivity() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(ShoppingCartActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onRefresh() {
        isRefresh = true;
        pageNum = 1;
        // The list is emptied before the request so page-one results don't land after old rows.
        starShopMoreView.emptyList();
        starShopMoreModel.getData("", keyword, pagesize, 1);
        // Called right after the request is issued, so the indicator stops without waiting for the
        // response.
        starShopMoreView.stopRefresh();
    }

    @Override
    public boolean onLoadMore() {
        boolean canLoad = false;
        if (isLastPage) {
            if (isRefresh) {
                MyToast.show(getContext(), R.string.toast_has_last_page);
                isRefresh = false;
            }
            starShopMoreView.stopLoad();
        } else {
            // Advanced before the request, e.g. 1 to 2, so getData fetches the next page with the
            // stored keyword.
            pageNum += 1;
            getData(keyword, pageNum);
            canLoad = true;
        }
        return canLoad;
    }
}

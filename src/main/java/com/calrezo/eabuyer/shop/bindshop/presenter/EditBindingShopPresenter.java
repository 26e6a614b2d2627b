/*
 * Drives a paged shop search list and shop binding for an IViewEditBindingShop view. Attaching the
 * view registers the presenter with EventBus, creates the model and the paging state, and starts
 * the first search; detaching unregisters it. Refresh, reload events and load-more all set the
 * page number in the shared loadingParam and then call searchBindingShop. That method sends the
 * keyword, optype, page size, page number and any known coordinates, and turns shopList into
 * NearByShopVM items for the view. bind posts a person-tab refresh event and, on success, marks
 * the cached home entity as bound.
 */
package com.calrezo.eabuyer.shop.bindshop.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.main.model.viewmodel.TabPersonRefreshViewModel;
import com.calrezo.eabuyer.nearby.model.NearByShop;
import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;
import com.calrezo.eabuyer.person.model.LoadingParam;
import com.calrezo.eabuyer.person.utils.PersonCenterCache;
import com.calrezo.eabuyer.shop.bindshop.model.BoundShopExitEvent;
import com.calrezo.eabuyer.shop.bindshop.model.EditBindingShopModel;
import com.calrezo.eabuyer.shop.bindshop.model.ReloadBindShop;
import com.calrezo.eabuyer.shop.bindshop.view.IViewEditBindingShop;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.Response;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class EditBindingShopPresenter extends BuyerCommonPresenter<IViewEditBindingShop> implements OnLoadListener, OnRefreshListener {

    private EditBindingShopModel editBindingShopModel;
    /**
     * Set in onAttachView and used without null checks, so the methods here must run only while a
     * view is attached.
     */
    private IViewEditBindingShop mIViewEditBindingShop;
    /**
     * Paging state shared by the search, refresh, load-more and reload paths: page number,
     * last-page flag and in-flight flag. It is created in onAttachView, so getParam returns null
     * before then.
     */
    private LoadingParam loadingParam;
    /**
     * Replaced by each ReloadBindShop event; otherwise it is set only through setParam.
     */
    private String keyword;
    /**
     * Only setParam changes this; the bind method takes its own optype argument instead.
     */
    private String optype;
    /**
     * Candidate optype values; the request sends optype as given and does not check it against
     * these.
     */
    public static final String SEARCH_BINDED_SHOP = "1";
    public static final String SEARCH_SHOP = "2";

    public static final String SEARCH_BINDED_SHOP_KEY = "SEARCH_BINDED_SHOP_KEY";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before the view is attached, because onAttachView starts the first search right
     * away; otherwise that request's map holds null for both keys.
     */
    public void setParam(String keyword, String optype) {
        this.keyword = keyword;
        this.optype = optype;
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        // Pairs with the register call in onAttachView, so ReloadBindShop events stop reaching a
        // detached presenter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachView(IViewEditBindingShop view) {
        super.onAttachView(view);
        EventBus.getDefault().register(this);
        editBindingShopModel = new EditBindingShopModel();
        // Fresh paging state for this attachment; later refreshes and reloads only reset the page
        // number with setPagenum(1).
        loadingParam = new LoadingParam(false, "0", 1);
        mIViewEditBindingShop = view;
        // Shows the loading bar and immediately requests the first page.
        mIViewEditBindingShop.onUpdateLoadingBar(true);
        searchBindingShop();
    }

    /**
     * position and boundPosition are not sent; they are only handed back to onBindSuccess. A
     * TabPersonRefreshViewModel event is posted on each of the three outcomes handled here: an
     * unsuccessful response, a success, and an error.
     */
    public void bind(String shopId, String optype, final int position, final int boundPosition) {
        mIViewEditBindingShop.onUpdateLoadingBar(true);
        editBindingShopModel.bind(shopId, optype)
                .compose(new BuyerCommonTransformer<Response<JSONObject>>(mIViewEditBindingShop))
                .subscribe(new BuyerCommonSubscriber<Response<JSONObject>>(mIViewEditBindingShop) {

                    @Override
                    public void onNext(@NonNull Response<JSONObject> response) {
                        // An unsuccessful response shows the server message and skips the cached
                        // bound-state update.
                        if (!response.isSuccess()) {
                            mIViewEditBindingShop.showToast(response.getMessage());
                            EventBus.getDefault().post(new TabPersonRefreshViewModel());
                            return;
                        }
                        EventBus.getDefault().post(new TabPersonRefreshViewModel());
                        try {
                            String msg = "绑定成功";
                            if (!TextUtils.isEmpty(msg)) {
                                mIViewEditBindingShop.showToast(msg);
                            }

                            // Marks the cached home entity as bound. If the cache returns no
                            // entity, the call throws and is caught below, which skips both the
                            // exit event and onBindSuccess.
                            PersonCenterCache.getInstance().getMyHomeEntity().setIsBindStore("1");
                            EventBus.getDefault().post(new BoundShopExitEvent());
                            mIViewEditBindingShop.onBindSuccess(position, boundPosition);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        // The common handling in the superclass runs before the message is shown.
                        super.onError(code, message);
                        mIViewEditBindingShop.showToast(message);
                        EventBus.getDefault().post(new TabPersonRefreshViewModel());
                    }
                });
    }

    /**
     * Restarts the search for the new keyword: it clears the view, resets to page 1 and keeps the
     * current optype.
     */
    @Subscribe
    public void onEvent(ReloadBindShop reloadBindShop) {
        keyword = reloadBindShop.getKeyword();
        mIViewEditBindingShop.onUpdateLoadingBar(true);
        mIViewEditBindingShop.onClearData();
        loadingParam.setPagenum(1);
        searchBindingShop();
    }

    /**
     * Requests whatever page loadingParam holds, so callers set the page number first. On null
     * content or an error the page number steps back by one but not below 1. For example,
     * load-more moves from page 2 to 3; if page 3 fails the counter returns to 2, and the next
     * load-more asks for page 3 again.
     */
    public void searchBindingShop() {
        // Set before the request goes out, so onLoadMore ignores further triggers. It is cleared
        // again when the request completes, whether it succeeds or fails.
        loadingParam.setRefresh(true);
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("optype", optype);
        String longitude = "";
        String latitude = "";
        // Coordinates come from the current UI search location; empty values are left out of the
        // map rather than sent blank.
        longitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude();
        latitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude();
        // Page size is fixed at 20 and, like every value in the map, sent as a string.
        map.put("pagesize", 20 + "");
        map.put("pagenum", String.valueOf(loadingParam.getPagenum()));
        if (!TextUtils.isEmpty(longitude)) {
            map.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            map.put("latitude", latitude);
        }
        editBindingShopModel.searchBindingShop(map)
                .compose(new BuyerCommonTransformer<Response<JSONObject>>(mIViewEditBindingShop))
                .subscribe(new BuyerCommonSubscriber<Response<JSONObject>>(mIViewEditBindingShop) {
                    @Override
                    public void onNext(@NonNull Response<JSONObject> response) {
                        // Content that is missing counts as a failure and takes the same rollback
                        // path as onError.
                        JSONObject jo = response.getContent();
                        if (jo == null) {
                            loadingParam.setRefresh(false);
                            if (loadingParam.getPagenum() > 1) {
                                loadingParam.setPagenum(loadingParam.getPagenum() - 1);
                            }
                            mIViewEditBindingShop.stopRefreshLayout();
                            mIViewEditBindingShop.onLoadDataFail("获取数据失败");
                        } else {
                            mIViewEditBindingShop.stopRefreshLayout();
                            // A missing isLastPage stores an empty string, which onLoadMore treats
                            // as not last; only the exact value "1" stops paging.
                            String isLastPage = "";
                            if (jo.has("isLastPage")) {
                                isLastPage = jo.optString("isLastPage");
                            }
                            loadingParam.setIsLast(isLastPage);
                            loadingParam.setRefresh(false);
                            onUpdate(loadingParam);
                            if (jo.has("shopList")) {
                                // shopList arrives as a JSON string and is parsed with Gson. Each
                                // NearByShop is converted to a view model before the page is
                                // handed to the view.
                                List<NearByShop> datas = JsonUtils.parseJsonList(jo.optString("shopList"), new TypeToken<List<NearByShop>>() {
                                }.getType());
                                List<NearByShopVM> shops = new ArrayList<>();
                                for (NearByShop nearByShop : datas) {
                                    NearByShopVM shopVm = nearByShop.convertNearbyShopVm();
                                    shops.add(shopVm);
                                }
                                mIViewEditBindingShop.onLoadedData(shops);
                            } else {
                                // Reported as a failure even though the last-page and in-flight
                                // flags were already updated above.
                                mIViewEditBindingShop.onLoadDataFail("获取数据失败");
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Mirrors the null-content branch: it clears the in-flight flag, steps the
                        // page back, and falls back to a fixed failure text when the error has no
                        // message.
                        loadingParam.setRefresh(false);
                        if (loadingParam.getPagenum() > 1) {
                            loadingParam.setPagenum(loadingParam.getPagenum() - 1);
                        }
                        mIViewEditBindingShop.stopRefreshLayout();
                        if (!TextUtils.isEmpty(message)) {
                            mIViewEditBindingShop.onLoadDataFail(message);
                        } else {
                            mIViewEditBindingShop.onLoadDataFail("获取数据失败");
                        }
                    }
                });
    }

    /**
     * Returns true only when a new page request was started. On the last page it stops the refresh
     * layout and shows a toast. While a request is in flight it does nothing and returns false,
     * without stopping the layout. Example: isLast "0", not refreshing, page 2 moves to page 3, a
     * search is sent, and the method returns true.
     */
    @Override
    public boolean onLoadMore() {
        boolean loadMore = false;
        if (TextUtils.equals(loadingParam.getIsLast(), "1")) {
            mIViewEditBindingShop.stopRefreshLayout();
            mIViewEditBindingShop.showToast(R.string.toast_has_last_page);
        } else if (!loadingParam.isRefresh()) {
            loadMore = true;
            loadingParam.setPagenum(loadingParam.getPagenum() + 1);
            searchBindingShop();
        }
        return loadMore;
    }

    /**
     * Clears the view and restarts from page 1. It does not check the in-flight flag, so calling
     * it during a pending request sends another request.
     */
    @Override
    public void onRefresh() {
        mIViewEditBindingShop.onClearData();
        loadingParam.setPagenum(1);
        searchBindingShop();
    }

    /**
     * 更新加载参数
     */
    public void onUpdate(LoadingParam param) {
        // Copies only the last-page and in-flight flags and leaves the page number alone; a null
        // argument changes nothing.
        if (param != null) {
            loadingParam.setIsLast(param.getIsLast());
            loadingParam.setRefresh(param.isRefresh());
        }
    }

    /**
     * Returns the live instance, so any changes a caller makes affect the presenter's paging.
     */
    public LoadingParam getParam() {
        return loadingParam;
    }

}

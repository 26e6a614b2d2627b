/*
 * Loads a shop's goods page by page and hands each result back to the attached view.
 * requestShopGoods builds the query from the shop, the optional tag and sort order, the device
 * coordinates and the current page, then sends it with this presenter as the callback. onSuccess
 * and onFailure then update the view. onLoadMore moves to the next page only when no request is
 * pending and the last page has not been reached, while the tag and order setters restart at page
 * 1. The page number, the last-page flag, the pending request and a delivery counter carry state
 * between calls.
 */
package com.calrezo.eabuyer.shop.shop_v220.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewShopDetailLivingQuarter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.calrezo.eabuyer.shop.shop_v220.constants.ConstantsShop;

public class ShopDetailLivingQuarterPresenter extends Presenter<IViewShopDetailLivingQuarter> implements OnLoadListener, HttpConnectionCallBack {

    /**
     * Same view the base presenter receives, cached in onAttachView; only onFailure checks it for
     * null, so the view has to be attached before a request is sent.
     */
    private IViewShopDetailLivingQuarter mIViewShopDetailLivingQuarter;
    /**
     * Set from the response's isLastPage being "1" and only rewritten by a parsed response, so a
     * restart at page 1 keeps the old value until that response arrives.
     */
    private boolean isLastPage;
    private ShopHomeModel shopModel;
    /**
     * One-based page sent as pagenum; onLoadMore raises it before sending and failures lower it
     * again, so it always names the last page asked for.
     */
    private int pagenum = 1;
    /**
     * Set when a goods request is sent and cleared in onSuccess or onFailure. While it is set, onLoadMore
     * starts no new page.
     */
    private boolean isRefresh = false;
    /**
     * The latest request object; callbacks carrying any other object are ignored, so a restart
     * that replaces it drops the older in-flight response.
     */
    private HttpRequestModel mPendingRequest;
    private TagShopModel mTagShopModel;
    private String mOrderParam;
    /**
     * Number of results delivered to the view; each delivery passes the current value and then
     * increments it, so the first delivery carries 0.
     */
    private int networkCount = 0;

    @Override
    protected void onAttachView(IViewShopDetailLivingQuarter view) {
        super.onAttachView(view);
        this.mIViewShopDetailLivingQuarter = view;
        // The shop is taken from the view at attach time; upDateShopModel can replace it before
        // the next request.
        this.shopModel = mIViewShopDetailLivingQuarter.getShopModel();
    }

    public void requestShopGoodsFirstTime() {
        // Page 1 makes the result replace the list rather than append to it.
        pagenum = 1;
        requestShopGoods();
    }

    public void requestShopGoods() {
        // Marks a request as pending and records it as the one whose callback counts, both before
        // it is sent.
        isRefresh = true;
        HttpRequestModel requestModel = new HttpRequestModel("/newbuyer/33/goods/shoptaggoodslist.do");
        requestModel.setRequestTag("/newbuyer/33/goods/shoptaggoodslist.do");
        mPendingRequest = requestModel;
        HttpConnection connection = new HttpConnection(this, requestModel);
        Map<String, String> params = new HashMap<>();
        // Without a shop model, no shopid is sent.
        if (shopModel != null) {
            params.put("shopid", shopModel.getShopModel().getShopId());
        }
        if(mTagShopModel != null && !TextUtils.isEmpty(mTagShopModel.getTagId())){
            params.put("tagid", mTagShopModel.getTagId());
        }
        if(!TextUtils.isEmpty(mOrderParam)){
            params.put("order",mOrderParam);
        }
        Log.e("77 shopgoods",""+params.toString());
        // Type, recommend mode and page size 20 are fixed and sent on every request.
        params.put("type", "1");
        params.put("isrecommend", "3");

        // The coordinate array holds longitude at index 0 and latitude at index 1; it is fetched
        // once for each element.
        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        String latitude = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("pagesize", "20");
        params.put("pagenum", String.valueOf(pagenum));

        // The command code comes back as requestCode in onSuccess, where it selects the branch.
        connection.request(ConstantsShop.Command.COMMAND_SHOP_GOODS_LIST, 1, "/newbuyer/33/goods/shoptaggoodslist.do", params);
    }


    @Override
    public boolean onLoadMore() {

        // At the last page, stop the refresh indicator and show a toast instead of requesting;
        // returning false tells the listener that nothing was started.
        if (isLastPage) {
            mIViewShopDetailLivingQuarter.stopRefreshLayout();
            mIViewShopDetailLivingQuarter.showToast("没有更多商品了");
            return false;
        }
        // A request is still in flight; returning here keeps pagenum from advancing twice for one
        // page.
        if (isRefresh) {
            return false;
        }
        // Example: page 2 is shown, so page 3 is asked for; if it fails, onFailure or an error
        // header lowers pagenum back to 2 so the next load retries page 3.
        pagenum++;
        requestShopGoods();
        return true;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // A response for any request other than the latest is dropped, which leaves isRefresh and
        // pagenum to the newer request.
        if (httpRequestModel != mPendingRequest) {
            return;
        }
        isRefresh = false;
        // Page 1 replaces the list; later pages are appended.
        boolean isAppend = pagenum != 1;
        switch (requestCode) {
            case ConstantsShop.Command.COMMAND_SHOP_GOODS_LIST:
                mIViewShopDetailLivingQuarter.showNetProgressBar(false);

                // A missing header or a non-zero state counts as failure, and the page increment
                // is undone so the same page is tried again.
                if (headerModel == null || headerModel.getState() != 0){
                    if (pagenum > 1) {
                        pagenum--;
                    }
                    mIViewShopDetailLivingQuarter.onLoadedGoodsListFail(headerModel == null ? "" : headerModel.getMsg());
                    return;
                }

                try {
                    Type type11 = new TypeToken<List<GoodsBasic>>() {
                    }.getType();

                    // getString throws when isLastPage or flag is absent, which lands in the catch
                    // and reports failure.
                    isLastPage = TextUtils.equals(jsonObject.getString("isLastPage"), "1");
                    if (!TextUtils.isEmpty(jsonObject.getString("flag"))) {
                        String flag = jsonObject.getString("flag");
                        mIViewShopDetailLivingQuarter.showNoData(flag);
                    }
                    List<GoodsBasic> goodsList = null;
                    if (jsonObject.has("goodsList")) {
                        goodsList = JsonUtils.parseJsonList(jsonObject.optJSONArray("goodsList").toString(), type11);
                    }

                    // The shop's own goods are shown whenever a tag is selected, even an empty
                    // list, or when the list has items; otherwise the recommended goods take their
                    // place.
                    if ((mTagShopModel != null && !TextUtils.isEmpty(mTagShopModel.getTagId())) ||
                            (goodsList != null && goodsList.size() != 0)) {
                        // A tag is selected but the response has no goodsList key, so failure is
                        // reported with an empty message.
                        if (goodsList == null)
                            mIViewShopDetailLivingQuarter.onLoadedGoodsListFail("");
                        else {
                            mIViewShopDetailLivingQuarter.onLoadedGoodsListSuccess(goodsList, isAppend, networkCount);
                            networkCount++;
                        }
                    } else {
                        // Recommended goods are copied field by field into GoodsBasicSchema
                        // objects for the view's separate callback.
                        if (jsonObject.has("sellsRecommGoodsList")) {
                            List<GoodsBasic> sellsGoodsList = JsonUtils.parseJsonList(jsonObject.optJSONArray("sellsRecommGoodsList").toString(), type11);
                            if (sellsGoodsList != null) {

                                List<GoodsBasicSchema> sellsRecommGoodsList = new ArrayList<>();
                                for (int i = 0; i < sellsGoodsList.size(); i++) {
                                    GoodsBasic basic = sellsGoodsList.get(i);
                                    GoodsBasicSchema schema = new GoodsBasicSchema();
                                    schema.setGoodsName(basic.getGoodsName());
                                    schema.setGoodsLogo(basic.getGoodsLogo());
                                    schema.setGoodsPrice(basic.getGoodsPrice());
                                    schema.setGoodsId(basic.getGoodsId());
                                    schema.setStatus(basic.getStatus());
                                    schema.setGoodsSales(basic.getGoodsSales());
                                    schema.setGoodsType(basic.getGoodsType());
                                    schema.setDiscountTitle(basic.getDiscountTitle());
                                    schema.setEptitle(basic.getEptitle());
                                    schema.setSubjectTitle(basic.getSubjectTitle());
                                    schema.setGoodsOrigPrice(basic.getGoodsOrigPrice());

                                    sellsRecommGoodsList.add(schema);
                                }

                                mIViewShopDetailLivingQuarter.onLoadedSellsRecommGoodsListSuccess(sellsRecommGoodsList, isAppend, networkCount);
                                networkCount++;
                            } else {
                                mIViewShopDetailLivingQuarter.onLoadedGoodsListFail("获取数据失败");
                            }
                        } else {
                            // Neither list is present, so an empty list is delivered and the view
                            // still completes its load.
                            mIViewShopDetailLivingQuarter.onLoadedGoodsListSuccess(new ArrayList<>(), isAppend, networkCount);
                            networkCount++;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Parse errors report the header's message; the header cannot be null here
                    // because a null header returned earlier.
                    mIViewShopDetailLivingQuarter.onLoadedGoodsListFail(headerModel.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        if (httpRequestModel != mPendingRequest) {
            return;
        }
        // Clears the pending flag, steps the page back so the next load retries it, and reports a
        // generic failure if a view is attached.
        isRefresh = false;
        if (pagenum > 1) {
            pagenum--;
        }
        if (mIViewShopDetailLivingQuarter != null) {
            mIViewShopDetailLivingQuarter.onLoadedGoodsListFail("获取数据失败");
        }
    }


    public void upDateShopModel(ShopHomeModel shopModel) {
        // Only stores the model; the next request picks it up.
        this.shopModel = shopModel;
    }

    public void requestTagIdGoodsFirsTime(TagShopModel mTagShopModel) {
        // A new tag restarts from page 1, and the sort order keeps its last value.
        this.mTagShopModel = mTagShopModel;
        requestShopGoodsFirstTime();
    }

    public void requestOrderParamGoodsFirsTime(String mOrderParam) {
        // A new sort order restarts from page 1, and the selected tag keeps its last value.
        this.mOrderParam = mOrderParam;
        requestShopGoodsFirstTime();
    }
}

/*
 * Handles the shop home response. On header state 0 it parses the JSON into a ShopHomeModel and
 * builds a ShopHomeAdapterInfo listing which home sections have content. It attaches that info to
 * the model and passes the model to the shop-detail view. The section checks append to itemTypes
 * in a fixed order: carousel ad, discount text, coupons, recommended goods, floor ad, new goods,
 * best sellers. Other header states go to the shared header UI handler, and transport errors go to
 * onLoadedShopHomeFail; every path hides the progress bar.
 */
package com.calrezo.eabuyer.shop.shop_v220.callback;

import android.text.TextUtils;
import android.util.Log;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewShopDetail;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.calrezo.eabuyer.shop.shop_v220.adapter.ShopDetailHomeGoodsAdapter;

/**
 * 小店导购首页接口Cb
 */
public class ShopHomeCb implements HttpConnectionCallBack {

    /**
     * Size that counts as empty: a list becomes a section only when it is non-null and its size
     * differs from this.
     */
    private static final int DEFAULT_SIZE = 0;
    private IViewShopDetail mIViewShopDetail;

    public ShopHomeCb(IViewShopDetail iViewShopDetail) {
        mIViewShopDetail = iViewShopDetail;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject result, HeaderModel header, HttpRequestModel request) {
        // Hidden first, so the spinner stops whether the header is fine, parsing fails, or an
        // error state follows.
        mIViewShopDetail.showNetProgressBar(false);
        if (header != null && header.getState() == 0) {
            try {
                ShopHomeModel mShopHomeModel = JsonUtils.parseJson(result.toString(), ShopHomeModel.class);
                if (mShopHomeModel != null) {
                    ShopHomeAdapterInfo info = new ShopHomeAdapterInfo();
                    // Counts the sections added and always ends equal to itemTypes.size(). For
                    // example, three carousel ads, an empty discount text, two coupons and every
                    // other list null give itemTypes [ITEM_AD, ITEM_COUP] and adapterSize 2.
                    int adapterSize = 0;
                    // item type codes understood by the shop home adapter
                    List<Integer> itemTypes = new ArrayList<>();
                    if ((mShopHomeModel.getCarouselAd() != null) && (mShopHomeModel.getCarouselAd().size() != DEFAULT_SIZE)) {
                        info.setCarouselAdApp(mShopHomeModel.getCarouselAd());
                        itemTypes.add(ShopDetailHomeGoodsAdapter.ITEM_AD);
                        adapterSize++;
                    }
                    // The discount section appears only for non-empty text. A null shop object
                    // here throws, and the catch below turns that into a failure carrying the
                    // header message.
                    if (!TextUtils.isEmpty(mShopHomeModel.getShopModel().getDiscountDescription())) {
                        info.setDiscountDescription(mShopHomeModel.getShopModel().getDiscountDescription());
                        itemTypes.add(ShopDetailHomeGoodsAdapter.ITEM_POS);
                        adapterSize++;
                    }
                    if ((mShopHomeModel.getCoupList() != null) && (mShopHomeModel.getCoupList().size() != DEFAULT_SIZE)) {
                        info.setCoupList(mShopHomeModel.getCoupList());
                        itemTypes.add(ShopDetailHomeGoodsAdapter.ITEM_COUP);
                        adapterSize++;
                    }
                    if ((mShopHomeModel.getRecommGoodsList() != null) && (mShopHomeModel.getRecommGoodsList().size() != DEFAULT_SIZE)) {
                        info.setRecommGoodsList(mShopHomeModel.getRecommGoodsList());
                        itemTypes.add(ShopDetailHomeGoodsAdapter.ITEM_REC);
                        adapterSize++;
                    }
                    if ((mShopHomeModel.getFloorAd() != null) && (mShopHomeModel.getFloorAd().size() != DEFAULT_SIZE)) {
                        info.setFloorAd(mShopHomeModel.getFloorAd());
                        itemTypes.add(ShopDetailHomeGoodsAdapter.ITEM_FLOORAD);
                        adapterSize++;
                    }
                    if ((mShopHomeModel.getNewGoodsList() != null) && (mShopHomeModel.getNewGoodsList().size() != DEFAULT_SIZE)) {
                        info.setNewGoodsList(mShopHomeModel.getNewGoodsList());
                        itemTypes.add(ShopDetailHomeGoodsAdapter.ITEM_NEWGOODS);
                        adapterSize++;
                    }
                    if ((mShopHomeModel.getSellsGoodsList() != null) && (mShopHomeModel.getSellsGoodsList().size() != DEFAULT_SIZE)) {
                        info.setSellsGoodsList(mShopHomeModel.getSellsGoodsList());
                        itemTypes.add(ShopDetailHomeGoodsAdapter.ITEM_SELLSGOODS);
                        adapterSize++;
                    }
                    // Sells-recommend goods are stored only when isExistGoods is "1" and the list
                    // is non-empty. They add no item type and no count, so adapterSize is
                    // unaffected.
                    if (TextUtils.equals(mShopHomeModel.getIsExistGoods(), "1") && (mShopHomeModel.getSellsRecommGoodsList() != null) && (mShopHomeModel.getSellsRecommGoodsList().size() != DEFAULT_SIZE)) {
                        info.setSellsRecommGoodsList(mShopHomeModel.getSellsRecommGoodsList());
                    }
                    // isExistGoods and the shop id are copied whatever sections were found, so an
                    // info with adapterSize 0 and empty itemTypes still reaches the view.
                    info.setIsExistGoods(mShopHomeModel.getIsExistGoods());
                    info.setShopid(mShopHomeModel.getShopModel().getShopId());
                    info.setItemTypes(itemTypes);
                    info.setAdapterSize(adapterSize);
                    mShopHomeModel.setHomeAdapterInfo(info);
                    mIViewShopDetail.onLoadedShopHome(mShopHomeModel);
                } else {
                    mIViewShopDetail.onLoadedShopHomeFail(R.string.get_shop_info_fail);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mIViewShopDetail.onLoadedShopHomeFail(header.getMsg());
            }
        } else {
            // Non-zero states go to the shared header handler, which is given the current activity
            // to show its UI.
            HeaderUtils.INSTANCE.onShowUiForHeaderState(header, new ErrorMsg(header.getMsg()), ActivityManager.INSTANCE.getCurrentActivity());
            mIViewShopDetail.showNetProgressBar(false);
            // This one state code also closes the shop screen after the header handler has run.
            if (header != null && header.getState() == 4521203) {
                mIViewShopDetail.finishActivity();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel request) {
        // Transport failures use the generic shop-info failure string; the error text goes only to
        // the debug log.
        mIViewShopDetail.onLoadedShopHomeFail(R.string.get_shop_info_fail);
        mIViewShopDetail.showNetProgressBar(false);
        Log.d("vivi", "===========小店店铺首页数据加载失败" + error.toString());
    }

}

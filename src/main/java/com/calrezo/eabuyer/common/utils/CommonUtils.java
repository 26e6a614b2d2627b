/*
 * Enum singleton holding buyer configuration fetched from the server, plus a dialer helper.
 * requestShopConfig loads BuyerConfigEntity asynchronously and keeps its search types and download
 * URL here for getSearchTypes and getAppDownLoadUrl. It pushes the shop type list into
 * ShopTypeCache. Both getters return null until a response has set those fields.
 */
package com.calrezo.eabuyer.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ea.net.transformer.DefaultTransformer;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.common.model.ShopConfigEventBus;
import com.calrezo.eabuyer.common.model.ShopTypeIndexModel;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public enum CommonUtils {
    INSTANCES;

    private List<SearchTypeEntity> searchTypeEntities;
    private String appDownLoadUrl;
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    public void callPhone(Context context, String phoneNumber) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The number is appended as given, e.g. 4001234567 becomes tel:4001234567.
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            context.startActivity(intent);
    }

    public List<SearchTypeEntity> getSearchTypes(){
        return searchTypeEntities;
    }

    /**
     *  获取门店配置信息
     */
    public void requestShopConfig() {
        // The shop type list goes into ShopTypeCache. ShopConfigEventBus(CATEGORY) is posted only for a
        // non-empty list. A null response, an empty list or an error all clear the cache.
        RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getBuyerConfig()
                .compose(new DefaultTransformer<BuyerConfigEntity>())
                .subscribe(new BuyerCommonSubscriber<BuyerConfigEntity>(null) {
                    @Override
                    public void onNext(@NonNull BuyerConfigEntity baseBuyerEntity) {
                        if(null == baseBuyerEntity){
                            ShopTypeCache.INSTANCES.setShopTypeList(null);
                        }else {
                            final List<ShopTypeIndexModel> data = baseBuyerEntity.getShopTypeModelList();
                            // Search types and the download URL are replaced even when the shop
                            // list that follows turns out empty, and they are left unchanged on a
                            // null response or an error.
                            searchTypeEntities = baseBuyerEntity.getSearchTypeEntities();
                            appDownLoadUrl = baseBuyerEntity.getAppDownLoadUrl();
                            if (null != data && data.size() > 0){
                                ShopTypeCache.INSTANCES.setShopTypeList(data);
                                EventBus.getDefault().post(new ShopConfigEventBus(ShopConfigEventBus.CATEGORY));
                            }else {
                                ShopTypeCache.INSTANCES.setShopTypeList(null);
                                // An empty shop list also shows a failure toast, while a null
                                // response clears the cache silently.
                                MyToast.show(AppInstanceUtils.INSTANCE.getApplicationContext(),"获取门店类型失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // super.onError runs the base subscriber's own error handling before the
                        // cache is cleared.
                        super.onError(e);
                        ShopTypeCache.INSTANCES.setShopTypeList(null);
                    }
                });
    }

    public String getAppDownLoadUrl() {
        return appDownLoadUrl;
    }

}

/*
 * Fills a NearbyShopHeaderObject from the server's header sections and returns that same object.
 * Each section in NearbyShopHeaderBean.list is chosen by its code: NC01 becomes a list of
 * NearbyAdVM tabs, each with its shop type choices, and NC02 becomes one banner NearbyAdVM;
 * sections with other codes are skipped. A null bean or an empty list leaves the object unchanged.
 * Because the object is written in place, a later section with the same code replaces what an
 * earlier one set, and reusing one function instance for several beans keeps writing into the same
 * object.
 */
package com.calrezo.eabuyer.nearby.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.calrezo.eabuyer.common.model.ShopTypeIndexModel;
import com.calrezo.eabuyer.nearby.model.vm.ClassifyShopItemBean;
import com.calrezo.eabuyer.nearby.model.vm.NearbyAdBean;
import com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderBean;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopHeaderFunction implements Function<NearbyShopHeaderBean, NearbyShopHeaderObject> {
    private Context mContext;
    /**
     * Supplied by the caller and modified in place by every apply call, not copied.
     */
    private NearbyShopHeaderObject mViewObject;

    public NearbyShopHeaderFunction(Context context, NearbyShopHeaderObject viewObject) {
        mContext = context;
        mViewObject = viewObject;
    }

    @Override
    public NearbyShopHeaderObject apply(@NonNull NearbyShopHeaderBean baseBean) throws Exception {
        parseData2ViewObject(baseBean);
        return mViewObject;
    }

    private void parseData2ViewObject(NearbyShopHeaderBean nearbyShopHeaderBean) {
        if (nearbyShopHeaderBean == null) {
            return;
        }

        List<ClassifyShopItemBean> list = nearbyShopHeaderBean.list;
        // An empty section list returns the object with whatever values it already held.
        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            ClassifyShopItemBean classifyShopItemBean = list.get(i);
            List<NearbyAdBean> content = classifyShopItemBean.content;
            String code = classifyShopItemBean.code;
            //NC01-广告分类列表，NC02-广告图片
            if (TextUtils.equals(code, "NC01")) {
                // Null content leaves the tabs untouched; an empty list still runs below and sets
                // an empty tab list with the tab bar hidden.
                if (content == null) {
                    continue;
                }

                List<NearbyAdVM> nearbyAdVMList = new ArrayList<>();
                for (int j = 0; j < content.size(); j++) {
                    NearbyAdBean nearbyAdBean = content.get(j);
                    NearbyAdVM nearbyAdVM = new NearbyAdVM();
                    nearbyAdVM.setAdverId(nearbyAdBean.adverId);
                    nearbyAdVM.setTitle(nearbyAdBean.title);
                    nearbyAdVM.setIconsUrl(nearbyAdBean.iconsUrl);
                    List<ShopTypeIndexModel> classList = nearbyAdBean.shopTypeList;
                    ArrayList<ShopClassifyBean> shopClassifyBeanList = new ArrayList<>();

                    //添加全部数据项
                    if (classList != null && classList.size() > 0) {
                        StringBuilder shopIds = new StringBuilder();
                        ShopClassifyBean classifyBean = new ShopClassifyBean();
                        classifyBean.setShopTypeName(mContext.getString(R.string.goods_coupon_all_category));
                        classifyBean.setStatus(-1);
                        shopClassifyBeanList.add(classifyBean);

                        for (int k = 0; k < classList.size(); k++) {
                            ShopClassifyBean shopClassifyBean = new ShopClassifyBean(classList.get(k));
                            shopClassifyBeanList.add(shopClassifyBean);
                            shopIds.append(shopClassifyBean.getShopTypeId());
                            // The comma goes between ids only, so ids 3, 7 and 9 give "3,7,9" with
                            // none at the end.
                            if (k != classList.size() - 1) {
                                shopIds.append(",");
                            }
                        }
                        // Set after the loop because the joined ids exist only then; the entry is
                        // already in the list, so this updates the same object in place.
                        classifyBean.setShopTypeId(shopIds.toString());
                    }
                    nearbyAdVM.setClassList(shopClassifyBeanList);
                    nearbyAdVM.setTargetConditon(nearbyAdBean.targetConditon);
                    nearbyAdVMList.add(nearbyAdVM);
                }

                mViewObject.setTabContent(nearbyAdVMList);
                // The tab bar is shown only for exactly five ads; four or six hide it.
                mViewObject.setClassifyShopTabVisibility(nearbyAdVMList.size() == 5 ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals(code, "NC02")) {
                // Only the first ad of an NC02 section is used. With no content a blank NearbyAdVM
                // with a hidden banner is still stored, replacing any banner set earlier.
                NearbyAdVM nearbyAdVM = new NearbyAdVM();
                if (content != null && content.size() > 0) {
                    NearbyAdBean nearbyAdBean = content.get(0);
                    nearbyAdVM.setAdverId(nearbyAdBean.adverId);
                    nearbyAdVM.setTitle(nearbyAdBean.title);
                    nearbyAdVM.setTargetConditon(nearbyAdBean.targetConditon);
                    String iconsUrl = nearbyAdBean.iconsUrl;
                    nearbyAdVM.setIconsUrl(iconsUrl);
                    // The banner stays hidden when the ad has no icon URL, even though its id and
                    // title are filled.
                    nearbyAdVM.setBannerImageViewVisibility(TextUtils.isEmpty(iconsUrl) ? View.GONE : View.VISIBLE);
                } else {
                    nearbyAdVM.setBannerImageViewVisibility(View.GONE);
                }

                mViewObject.setBannerImageContent(nearbyAdVM);
            }
        }
    }
}

/*
 * Shows a shop's coupons in a RecyclerView and lets the user claim one. initView hides the toolbar
 * and loads the coupon list from the fragment arguments into the adapter. Tapping a coupon opens a
 * DiscountDialog, and a click on an item in that dialog asks ShopCouponPresenter to claim the
 * coupon. The presenter reports back through the getCoupon callbacks, which show a toast and, on
 * success or a string failure, request the shop home info again with the shop id remembered while
 * loading.
 */
package com.calrezo.eabuyer.main.view.ui.fragment;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.interfaces.IDiscountItemClick;
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.collect.discount.model.ShopDataModel;
import com.calrezo.eabuyer.collect.discount.ui.DiscountDialog;
import com.calrezo.eabuyer.main.presenter.ShopCouponPresenter;
import com.calrezo.eabuyer.main.view.interfaces.ShopCouponView;
import com.calrezo.eabuyer.shop.shop_v220.adapter.ShopCouponVgAdatater_Recycler;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.ShopCouponVgAdapterItemClick;
import com.calrezo.eabuyer.shop.shop_v220.model.ShopCouponItem;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ShopCouponPresenter.class)
public class ShopCouponFragment extends BaseCommonFragment<ShopCouponPresenter> implements ShopCouponView {
    /**
     * Must match the key the argument Bundle is filled under, which is the same string
     * ShopCouponComponentBuilder uses.
     */
    public static final String COUPON_KEY = "coupon_key";
    private RecyclerView vp_coupon;
    private List<DiscountListModel> couponViews = new ArrayList<>();
    private ShopCouponVgAdatater_Recycler mShopCouponVgAdapter;
    private List<DiscountListModel> couponList;
    private String shopId;


    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_coupon;
    }

    @Override
    public void initView(View v) {
        getToolbar().setVisibility(View.GONE);
        vp_coupon = (RecyclerView) v.findViewById(R.id.vp_coupon);
        // getData runs after vp_coupon is looked up, because getData attaches the adapter to it.
        getData();
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This is an unchecked cast. If the arguments lack the key, the list is null, no
            // adapter is ever set, and the screen stays empty.
            couponList = (List<DiscountListModel>) bundle.getSerializable(COUPON_KEY);
            if (couponList != null) {
                // Cleared first so that loading again does not duplicate entries.
                couponViews.clear();
                for (DiscountListModel couponBean : couponList) {
                    couponViews.add(couponBean);
                    // Overwritten on every pass, so shopId ends as the last coupon's shop id: with
                    // coupons from shops A then B it holds B's id, and an empty list leaves it
                    // null.
                    shopId = couponBean.getShopId();
                }

                mShopCouponVgAdapter = new ShopCouponVgAdatater_Recycler(returnShopCouponVgAdapterItemClick());
                vp_coupon.setAdapter(mShopCouponVgAdapter);
                mShopCouponVgAdapter.setData(couponViews);
            }

        }
    }


    private ShopCouponVgAdapterItemClick returnShopCouponVgAdapterItemClick() {
        return new ShopCouponVgAdapterItemClick<ShopCouponItem>() {

            @Override
            public void onCouponItemClick(ShopCouponItem shopCouponItem, int position) {
                DiscountDialog mDiscountDialog = new DiscountDialog(getContext(), shopCouponItem.getDiscountListModel());
                mDiscountDialog.setItemClick(new IDiscountItemClick() {
                    @Override
                    public void itemClick(ShopDataModel mShopDataModel) {
                        // The ids come from the dialog's ShopDataModel, not from the tapped
                        // ShopCouponItem.
                        getPresenter().requestShopCoupon(mShopDataModel.getShopId(), mShopDataModel.getCouponId());
                    }
                });
                mDiscountDialog.show();
            }
        };
    }

    @Override
    public void getCouponFail(String couponString) {
        MyToast.show(getContext(), couponString);
        getPresenter().requestShopHomeInfo(shopId);
    }

    @Override
    public void getCouponSuccess(@StringRes int resourceId) {
        getPresenter().requestShopHomeInfo(shopId);
        MyToast.show(getContext(), resourceId);
    }

    /**
     * Only shows a toast; unlike the other two callbacks it does not request the shop home info.
     */
    @Override
    public void getCouponFail(@StringRes int resourceId) {
        MyToast.show(getContext(), resourceId);
    }

}

/*
 * Shows a shop's home content in a vertical RecyclerView and lets users claim coupons from it.
 * initView attaches a ShopDetailHomeGoodsAdapter. upDateFragementData gives that adapter the
 * host's ShopHomeAdapterInfo when getIsExistGoods equals "2"; otherwise it moves once to a
 * two-column grid driven by ShopDetailExistGoodsAdapter. A coupon tap records its position in
 * coupPosition, opens a DiscountDialog, and asks the presenter to claim the chosen coupon. Success
 * and String failure ask the host to reload shop info, and coupPosition goes along each time the
 * home adapter's data is set.
 */
package com.calrezo.eabuyer.shop.shop_v220.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.interfaces.IDiscountItemClick;
import com.calrezo.eabuyer.collect.discount.model.ShopDataModel;
import com.calrezo.eabuyer.collect.discount.ui.DiscountDialog;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.adapter.ShopDetailExistGoodsAdapter;
import com.calrezo.eabuyer.shop.shop_v220.adapter.ShopDetailHomeGoodsAdapter;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IUIShopDetail;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewShopDetailGoods;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.ShopCouponVgAdapterItemClick;
import com.calrezo.eabuyer.shop.shop_v220.model.ShopCouponItem;
import com.calrezo.eabuyer.shop.shop_v220.presenter.ShopDetailGoodsPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ShopDetailGoodsPresenter.class)
public class ShopDetailGoodsFragment extends BaseCommonFragment<ShopDetailGoodsPresenter>
        implements IViewShopDetailGoods {
    /**
     * Host Activity, cast in onAttach and cleared in onDestroyView; coupon results ask it to
     * reload shop info.
     */
    private IUIShopDetail uiShopDetail;
    private RecyclerView mRecyclerView;
    private Activity activity;
    public NetProgressBar netProgressBar;
    private ShopDetailHomeGoodsAdapter shopDetailGoodsAdapter;
    private ShopDetailExistGoodsAdapter shopDetailExistGoodsAdapter;
    /**
     * Cached in initView, so the getter below returns null until initView has run.
     */
    private ShopDetailGoodsPresenter shopDetailGoodsPresenter;
    private ShopHomeModel shopModel;
    /**
     * Holds the last info passed to upDateFragementData.
     */
    private ShopHomeAdapterInfo mModel;
    private List<GoodsBasic> list = new ArrayList<>();
    private FragmentManager mChildFragmentManager;
    /**领优惠券-位置*/
    private int coupPosition = -1;
    public
    ShopDetailGoodsPresenter getShopDetailGoodsPresenter() {
        return shopDetailGoodsPresenter;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        netProgressBar = new NetProgressBar(activity);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        mChildFragmentManager = getChildFragmentManager();
        // The adapter gets this fragment and the child FragmentManager so it can host nested views
        // and reach returnShopCouponVgAdapterItemClick.
        shopDetailGoodsAdapter = new ShopDetailHomeGoodsAdapter(activity, this, mChildFragmentManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(shopDetailGoodsAdapter);
        shopDetailGoodsPresenter = getPresenter();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_detail_goods;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the context throws ClassCastException if the host does not implement
        // IUIShopDetail. The shop model is copied only when non-null.
        uiShopDetail = (IUIShopDetail) context;
        if (uiShopDetail != null && uiShopDetail.getShopModel() != null) {
            shopModel = uiShopDetail.getShopModel();
        }
        activity = (Activity) context;
    }

    @Override
    public void addEvents() {

    }

    @Override
    public void onLoadedGoodsListFail(String msg) {
        MyToast.show(activity, msg);
    }

    @Override
    public void onLoadedGoodsListFail(@StringRes int msg) {
        MyToast.show(activity, msg);
    }

    @Override
    public void onLoadedGoodsListSuccess(List<GoodsBasic> goodsList, boolean isAppend) {
        if (isAppend) {
            list.addAll(goodsList);
        } else {
            list = goodsList;
        }
    }

    @Override
    public void showNetProgressBar(boolean isShow) {
        if (isShow)
            netProgressBar.show();
        else
            netProgressBar.dismiss();
    }

    @Override
    public ShopHomeModel getShopModel() {
        return shopModel;
    }

    @Override
    public void getCouponFail(String msg) {
        showNetProgressBar(false);
        MyToast.show(activity, msg);
        uiShopDetail.requestShopHomeInfo();
    }
    @Override
    public void getCouponSuccess(@StringRes int msg) {
        uiShopDetail.requestShopHomeInfo();
        MyToast.show(activity, msg);
    }
    @Override
    public void getCouponFail(@StringRes int msg) {
        MyToast.show(activity, msg);
    }

    /**
     * Any value other than "2", including null, takes the grid branch. ShopDetailExistGoodsAdapter
     * is created once and reused; later calls only set its data.
     */
    public void upDateFragementData(ShopHomeAdapterInfo model) {
        mModel = model;
        if(TextUtils.equals(model.getIsExistGoods(), "2")) {
            shopDetailGoodsAdapter.setData(model,coupPosition);
        } else {
            if (shopDetailExistGoodsAdapter == null) {
                shopDetailExistGoodsAdapter = new ShopDetailExistGoodsAdapter(activity, this, mChildFragmentManager);
                // The grid is installed only while the list is still linear. If it is not linear,
                // the new adapter is created but not attached, yet it still receives data below.
                if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int type = shopDetailExistGoodsAdapter.getItemViewType(position);
                            // AD and TEXT rows span both columns, and every other type takes one
                            // cell.
                            return type != ShopDetailExistGoodsAdapter.ITEM_AD && type != ShopDetailExistGoodsAdapter.ITEM_TEXT ? 1 : 2;
                        }
                    });
                    mRecyclerView.setLayoutManager(gridLayoutManager);
                    mRecyclerView.setAdapter(shopDetailExistGoodsAdapter);
                    shopDetailExistGoodsAdapter.setData(model);
                }
            }
            if (shopDetailExistGoodsAdapter != null)
                shopDetailExistGoodsAdapter.setData(model);
        }
    }

    /**返回优惠券点击的回调*/
    public ShopCouponVgAdapterItemClick<ShopCouponItem> returnShopCouponVgAdapterItemClick(){
        // A new listener is made per call; each one writes the shared coupPosition field.
        return new ShopCouponVgAdapterItemClick<ShopCouponItem>() {
            @Override
            public void onCouponItemClick(ShopCouponItem shopCouponItem, int position) {
                // Recorded before the dialog opens so the next home-adapter update can target the
                // tapped coupon.
                coupPosition = position;
                //获取优惠券弹框
                DiscountDialog mDiscountDialog = new DiscountDialog(activity,
                        shopCouponItem.getDiscountListModel());
                // The chosen coupon is claimed by shop id and coupon id, and the result returns
                // through the getCoupon callbacks.
                mDiscountDialog.setItemClick(new IDiscountItemClick() {
                    @Override
                    public void itemClick(ShopDataModel model) {
                        //从优惠券弹窗中点击一项优惠券
                        getPresenter().requestShopCoupon(model.getShopId(),
                                model.getCouponId());
                    }
                });
                mDiscountDialog.show();
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Releases the Activity, host and RecyclerView references after the view is torn down;
        // adapters and the presenter stay referenced.
        super.onDestroyView();
        if(activity != null){
            activity = null;
        }
        if(uiShopDetail != null) {
            uiShopDetail = null;
        }
        if(mRecyclerView != null) {
            mRecyclerView = null;
        }
    }

}

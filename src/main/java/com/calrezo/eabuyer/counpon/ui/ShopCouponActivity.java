/*
 * Lists the shops that belong to a coupon in a pull-to-refresh list that can also load more pages.
 * ShopCouponPresenter drives the loading because it is both the refresh listener and the load
 * listener. It pushes results back through the ShopCouponListView methods: setShopListData for
 * rows, setCouponDesc for the header text, and requestComplete to stop the spinners. Each row is
 * bound by fillData, which also loads a cross-border badge asynchronously. The row adapter is
 * wrapped in a HeaderAndFooterWrapper. That wrapper's footer is also where the error or empty page
 * goes, so every notification is sent through the wrapper.
 */
package com.calrezo.eabuyer.counpon.ui;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.adapter.HeaderAndFooterWrapper;
import com.cyvirel.baseframework.common.adapter.RecyclerAdapter;
import com.cyvirel.baseframework.common.adapter.RecyclerViewHolder;
import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.CommonBarViewObject;
import com.calrezo.eabuyer.counpon.model.vm.ShopCouponItemBean;
import com.calrezo.eabuyer.counpon.presenter.ShopCouponPresenter;
import com.calrezo.eabuyer.counpon.view.ShopCouponListView;
import com.calrezo.eabuyer.databinding.ActivityShopCouponBinding;
import com.calrezo.eabuyer.databinding.CommonTopBarLayoutBinding;
import com.calrezo.eabuyer.databinding.CouponShopToolbarBinding;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ShopCouponPresenter.class)
public class ShopCouponActivity extends BuyerCommonActivity<ShopCouponPresenter>
        implements ShopCouponListView, EventHandler.OnGoodsDetailToolbarClickListener {

    public static String KEY_COUPON_ID = "key_coupon_id";
    private CommonBarViewObject commonBarViewObject;
    private CommonTopBarLayoutBinding dataBinding;
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private ActivityShopCouponBinding activityShopCouponBinding;
    private RecyclerAdapter<ShopCouponItemBean> mShopListAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Handed to the adapter as its initial data at construction.
     */
    private List<ShopCouponItemBean> mShopListData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_coupon;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.coupon_shop_toolbar;
    }

    @Override
    protected <T extends ViewDataBinding> void setupToolbar(T toolbarBinding) {
        super.setupToolbar(toolbarBinding);
        // The cast assumes the toolbar inflated from getCustomToolBarLayout is
        // coupon_shop_toolbar; if either one changes, the other must change with it.
        CouponShopToolbarBinding couponShopToolbarBinding = (CouponShopToolbarBinding) toolbarBinding;
        couponShopToolbarBinding.setTopEventHandler(this);
    }

    @Override
    public void initView(ViewDataBinding binding) {
        activityShopCouponBinding = (ActivityShopCouponBinding) binding;
        mRefreshRecyclerView = activityShopCouponBinding.rv;
        // The presenter handles both the pull-down gesture and the load-more gesture.
        mRefreshRecyclerView.setOnRefreshListener(getPresenter());
        mRefreshRecyclerView.setOnLoadListener(getPresenter());
        mRecyclerView = mRefreshRecyclerView.getContentView();
        WrapperLinearLayoutManager manager = new WrapperLinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(manager);

        mShopListAdapter = new RecyclerAdapter<ShopCouponItemBean>(this, R.layout.item_coupon_shop_list, mShopListData) {
            @Override
            public void convert(RecyclerViewHolder holder, ShopCouponItemBean shopItemBean) {
                fillData(holder, shopItemBean);
            }
        };
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mShopListAdapter);
        // The RecyclerView is given the wrapper, not the raw adapter, so item changes must be
        // notified on the wrapper, as setShopListData and showErrorPage do.
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    private void fillData(RecyclerViewHolder holder, final ShopCouponItemBean shopItemBean) {
        Glide.with(this).load(shopItemBean.getShopLogo()).into((ImageView) holder.getView(R.id.iv_shop_img));
        final TextView tvShopName = (TextView) holder.getView(R.id.shop_name);
        tvShopName.setText(shopItemBean.getShopName());
        //判断是否为跨境
        String crossBorderUrl = shopItemBean.getCrossBorderUrl();
        // Rows are recycled, so an earlier bind may have started a badge load into this same
        // TextView. That load's target is kept in a tag keyed by the view's id. Clearing the
        // target and its drawable stops a late bitmap from that earlier shop from landing here.
        // For example, if a row showed shop A with a badge and is rebound to shop B, A's pending
        // load is cancelled before B is drawn.
        Object previousBadgeTarget = tvShopName.getTag(R.id.shop_name);
        if (previousBadgeTarget instanceof SimpleTarget) {
            tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            Glide.clear((SimpleTarget<?>) previousBadgeTarget);
        }
        // Resets the tag so that a row with no badge holds no stale target for the next rebind.
        tvShopName.setTag(R.id.shop_name, null);
        if (!TextUtils.isEmpty(crossBorderUrl)) {
            SimpleTarget<Bitmap> badgeTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), resource);
                    tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, bitmapDrawable, null);
                }
            };
            // The target is stored before the load starts, so the next rebind of this row can find
            // it and cancel it.
            tvShopName.setTag(R.id.shop_name, badgeTarget);
            Glide.with(this).load(crossBorderUrl).asBitmap().into(badgeTarget);
        } else {
            tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        holder.setText(R.id.tv_shop_type, shopItemBean.getShopSales());
        holder.setText(R.id.tv_mj, shopItemBean.getFullReduceInfo());
        holder.setText(R.id.tv_coupon, shopItemBean.getCouponString());
        holder.setText(R.id.tv_zk, shopItemBean.getDiscountTitle());
        holder.setText(R.id.tv_by, shopItemBean.getEpTitle());
        // For these four containers, a getter value of 0 shows the container and any other value
        // hides it with GONE. For example, a value of 4 also becomes GONE, so the container takes
        // no space. The dashed divider below instead uses its value directly as a View visibility
        // constant.
        holder.getView(R.id.ll_mj_container).setVisibility(shopItemBean.getMjContainerVisibility() == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ll_coupon_container).setVisibility(shopItemBean.getCouponContainerVisibility() == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ll_zk_container).setVisibility(shopItemBean.getDiscountTitleVisibility() == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ll_by_container).setVisibility(shopItemBean.getEpTitleVisibility() == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_dashed).setVisibility(shopItemBean.getDashedVisibility());
        // The listener is set again on every bind so that it captures the shop now in this row,
        // not the one from a recycled bind.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onClickShopPart(shopItemBean);
            }
        });
    }

    @Override
    public void setShopListData(List<ShopCouponItemBean> shopItemBeanList, boolean isRefresh) {
        // A refresh replaces the whole list, while a load-more appends the new page to the end.
        if (isRefresh) {
            mShopListAdapter.setData(shopItemBeanList);
        } else {
            mShopListAdapter.addData(shopItemBeanList);
        }
        // Notifying the wrapper keeps the positions of the wrapped rows and the footer in step.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setCouponDesc(String couponDesc) {
        activityShopCouponBinding.setCouponDesc(couponDesc);
    }

    @Override
    public void refreshData() {
        // Starts a refresh through the RefreshRecyclerView, whose refresh listener is the
        // presenter registered in initView.
        mRefreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void requestComplete() {
        // Both indicators are stopped because this single callback ends either kind of request,
        // refresh or load-more.
        mRefreshRecyclerView.refreshComplete();
        mRefreshRecyclerView.loadComplete();
    }

    @Override
    public void showNormalView() {
        super.showNormalView();
        // Removes any error or empty footer left by showErrorPage once normal content is shown
        // again.
        mHeaderAndFooterWrapper.clearFooterView();
    }

    @Override
    public void showErrorPage(EmptyPageType type) {
        // Clears the rows so that only the error footer remains; the notify at the end of this
        // method redraws the list.
        mShopListAdapter.getData().clear();
        EmptyPageModel mEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(type)
                .getParentView(mRecyclerView)
                .build(ShopCouponActivity.this);
        View emptyView = mEmptyPageModel.getEmptyPageView();
        // The size starts as MATCH_PARENT in both directions, and then the width is overwritten
        // with the screen width in pixels.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        layoutParams.width = Platform.getScreenWidth(this);
        // Clearing first means repeated errors replace the footer instead of stacking several
        // error views.
        mHeaderAndFooterWrapper.clearFooterView();
        mHeaderAndFooterWrapper.addFooterView(emptyView);
        emptyView.setLayoutParams(layoutParams);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onLeftClick() {
        // The toolbar's left button closes the activity.
        finish();
    }

    @Override
    public void onMoreClick() {

    }
}

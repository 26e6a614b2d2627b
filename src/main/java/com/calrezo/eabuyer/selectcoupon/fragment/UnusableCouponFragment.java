/*
 * Lists coupons that cannot be applied, or shows an empty view when there are none, and opens a
 * coupon's detail screen when a row is tapped. initView gets the presenter and sets up the
 * RecyclerView. fillData, called with the loaded beans, creates the adapter on the first non-empty
 * data. A tap goes from the row through SelectUnusableCouponAdapterV2 to onItemClick, which picks
 * the goods or shop coupon screen based on the coupon type.
 */
package com.calrezo.eabuyer.selectcoupon.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.counpon.ui.GoodsCouponActivity;
import com.calrezo.eabuyer.counpon.ui.ShopCouponActivity;
import com.calrezo.eabuyer.databinding.FragmentSelectcouponUnusablecouponBinding;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.selectcoupon.Handler.IViewUnusableFragment;
import com.calrezo.eabuyer.selectcoupon.adapter.SelectUnusableCouponAdapterV2;
import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUnusableCouponItembean;
import com.calrezo.eabuyer.selectcoupon.presenter.UnusableFragmentPresenter;
import com.calrezo.eabuyer.selectcoupon.view.SelectCouponActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonFragment;

import java.util.List;

/**
 * 不可使用优惠券
 */
@RequiresPresenter(UnusableFragmentPresenter.class)
public class UnusableCouponFragment extends BuyerCommonFragment<UnusableFragmentPresenter> implements IViewUnusableFragment {

    private FragmentSelectcouponUnusablecouponBinding mBinding;
    private UnusableFragmentPresenter mPresenter;
    private SelectUnusableCouponAdapterV2 mAdapter;
    private SelectCouponActivity mActivity;
    private RecyclerView mRecv;

    @Override
    public void initView(ViewDataBinding dataBinding) {
        mBinding = (FragmentSelectcouponUnusablecouponBinding) dataBinding;
        mPresenter = getPresenter();
        // The host must be SelectCouponActivity, or this cast throws ClassCastException.
        mActivity = (SelectCouponActivity) getActivity();
        mRecv = mBinding.recvFragmentUnusablecoupon;
        WrapperLinearLayoutManager layout = new WrapperLinearLayoutManager(mActivity);
        mRecv.setLayoutManager(layout);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_selectcoupon_unusablecoupon;
    }

    /**
     * Null or empty input shows only the empty view. Example: 3 beans show the list with those 3
     * rows. A later call with an empty list hides the list but leaves the old rows in the adapter.
     */
    public void fillData(List<FragmentUnusableCouponItembean> unUsableCouponList) {
        if (unUsableCouponList == null || unUsableCouponList.size() <= 0) {
            mRecv.setVisibility(View.GONE);
            mBinding.llFragmentUnusablecouponEmpty.setVisibility(View.VISIBLE);
        } else {
            mRecv.setVisibility(View.VISIBLE);
            mBinding.llFragmentUnusablecouponEmpty.setVisibility(View.GONE);
            // The adapter is created once, on the first non-empty call, and reused after that, so
            // later calls only replace its data.
            if (mAdapter == null) {
                mAdapter = new SelectUnusableCouponAdapterV2(this);
                mRecv.setAdapter(mAdapter);
            }
            mAdapter.setData(unUsableCouponList);
        }
    }

    @Override
    public void onItemClick(FragmentUnusableCouponItembean itembean) {
        //校验参数
        if (itembean == null || TextUtils.isEmpty(itembean.getCouponid()) || itembean.getIsViewGoodsFlag() != 0) {
            // Rows with no coupon id, or whose view-goods flag is not 0 (View.VISIBLE), open
            // nothing.
            return;
        }
        Bundle b = new Bundle();
        // Type "1" opens GoodsCouponActivity and "2" opens ShopCouponActivity, each with the
        // coupon id under that screen's key. Any other type does nothing.
        if(TextUtils.equals(itembean.getCouponType(), "1")){
            b.putString(GoodsCouponActivity.KEY_COUPON_ID, itembean.getCouponid());
            JumpUtil.jump(mActivity, -1, GoodsCouponActivity.class.getName(), b);
        }else if(TextUtils.equals(itembean.getCouponType(), "2")){
            b.putString(ShopCouponActivity.KEY_COUPON_ID, itembean.getCouponid());
            JumpUtil.jump(mActivity, -1, ShopCouponActivity.class.getName(), b);
        }
    }
}

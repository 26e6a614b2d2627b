/*
 * Lists coupons that can be applied, lets the user select one of them, and returns the chosen
 * coupon code to the host activity as its result. fillData shows the list or an empty view and
 * remembers which coupon starts out selected. onItemClick toggles selection on the shared beans,
 * leaving at most one selected, and redraws the list. onConfirmBtClick puts mSelectCouponCode into
 * the activity's intent and finishes the activity. That code is the state shared by all three
 * steps.
 */
package com.calrezo.eabuyer.selectcoupon.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.FragmentSelectcouponBinding;
import com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment;
import com.calrezo.eabuyer.selectcoupon.adapter.SelectUsableCouponAdapter;
import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean;
import com.calrezo.eabuyer.selectcoupon.presenter.UsableFragmentPresenter;
import com.calrezo.eabuyer.selectcoupon.view.SelectCouponActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 可使用优惠券
 */
@RequiresPresenter(UsableFragmentPresenter.class)
public class UsableCouponFragment extends BuyerCommonFragment<UsableFragmentPresenter> implements IViewUsableFragment {

    private FragmentSelectcouponBinding mBinding;
    private UsableFragmentPresenter mPresenter;
    private RecyclerView mRecv;
    private SelectUsableCouponAdapter mAdapter;
    /**
     * Holds the same list object passed to fillData. Its beans are also held by the adapter, so
     * selection flags changed here show on the next redraw.
     */
    private List<FragmentUsableCouponItembean> mList = new ArrayList<>();
    private SelectCouponActivity mActivity;
    /**
     * The code returned on confirm: "" until a selected coupon is seen, then the selected coupon's
     * code, or "-1" once a tap leaves nothing selected.
     */
    private String mSelectCouponCode = "";


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must be SelectCouponActivity, or this cast fails. The field is cleared in
        // onDetach.
        mActivity = (SelectCouponActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void initView(ViewDataBinding dataBinding) {
        Log.e("trace", "UsableCouponFragment====initView");
        mPresenter = getPresenter();
        mBinding = (FragmentSelectcouponBinding) dataBinding;
        mBinding.setEventHandler(this);
        mRecv = mBinding.recvSelectcouponFragment;
        WrapperLinearLayoutManager manager = new WrapperLinearLayoutManager(getContext());
        mRecv.setLayoutManager(manager);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_selectcoupon;
    }

    public void fillData(List<FragmentUsableCouponItembean> usableCouponList) {
        // Stored before the checks, so mList always follows the latest call, even an empty one.
        mList = usableCouponList;
        if (usableCouponList == null || usableCouponList.size() <= 0) {
            mRecv.setVisibility(View.GONE);
            mBinding.rlConfimSelectcoupon.setVisibility(View.GONE);
            mBinding.llFragmentUsablecouponEmpty.setVisibility(View.VISIBLE);
        } else {
            mRecv.setVisibility(View.VISIBLE);
            mBinding.rlConfimSelectcoupon.setVisibility(View.VISIBLE);
            mBinding.llFragmentUsablecouponEmpty.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new SelectUsableCouponAdapter(mActivity, this);
                mRecv.setAdapter(mAdapter);
            }

            // If several beans arrive selected, the code of the last one is used. If none is
            // selected, mSelectCouponCode keeps its previous value.
            for (int i = 0; i < mList.size(); i++) {
                FragmentUsableCouponItembean itembean = mList.get(i);
                if (itembean.isSelect())
                    mSelectCouponCode = itembean.getCouponCode();
            }
            mAdapter.setData(usableCouponList);
        }
    }

    @Override
    public void onItemClick(FragmentUsableCouponItembean itembean) {
        boolean isAllUnSelect = true;
        for (int i = 0; i < mList.size(); i++) {
            FragmentUsableCouponItembean itemBean = mList.get(i);
            // Matches on the position recorded at bind time. Example: rows A (selected) and B.
            // Tapping B clears A, selects B and sets B's code. Tapping B again unselects it, so
            // nothing is selected and the code becomes "-1".
            if (i == itembean.getPosition()) {
                itemBean.setSelect(!itemBean.isSelect());
                // The code is taken from the tapped bean even when this tap deselects it. The
                // isAllUnSelect check below then replaces it with "-1".
                mSelectCouponCode = itemBean.getCouponCode();
                if (itemBean.isSelect()) {
                    isAllUnSelect = false;
                }
            } else {
                itemBean.setSelect(false);
            }
        }
        if (isAllUnSelect) {
            mSelectCouponCode = "-1";
        }
        // A full refresh is needed because the selection icons of two rows may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirmBtClick() {
        // Reuses the intent that launched the activity as the result data, so any extras it
        // arrived with are returned too.
        final Intent data = mActivity.getIntent();
        data.putExtra("result_coupon_id_key",mSelectCouponCode);
        mActivity.setResult(Activity.RESULT_OK, data);
        mActivity.finish();
    }
}

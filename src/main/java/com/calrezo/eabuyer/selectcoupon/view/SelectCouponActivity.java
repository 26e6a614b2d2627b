/*
 * Lets the user pick a coupon from two pages, one for usable coupons and one for unusable ones,
 * shown in a view pager that cannot be swiped. The only way to change page is through two tab
 * buttons. Their clicks, and the toolbar's back and help clicks, all go through one shared event
 * handler that restyles the tabs and then sets the pager page. SelectCouponPresenter supplies the
 * bean bound to the layout and pushes the coupon lists back through fillUsableData and
 * fillUnUsableData. Each of those forwards its list to the matching fragment that this activity
 * created.
 */
package com.calrezo.eabuyer.selectcoupon.view;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ActivitySelectcouponBinding;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.selectcoupon.Handler.ISelectCouponActivityHandler;
import com.calrezo.eabuyer.selectcoupon.adapter.SelectCouponFragmentAdapter;
import com.calrezo.eabuyer.selectcoupon.fragment.UnusableCouponFragment;
import com.calrezo.eabuyer.selectcoupon.fragment.UsableCouponFragment;
import com.calrezo.eabuyer.selectcoupon.interfaces.IViewSelectcoupon;
import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentModel;
import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUnusableCouponItembean;
import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean;
import com.calrezo.eabuyer.selectcoupon.model.entity.SelectCouponBean;
import com.calrezo.eabuyer.selectcoupon.presenter.SelectCouponPresenter;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.NormalToolBarViewModel;
import com.calrezo.eacommonframework.databinding.TopBinding;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(SelectCouponPresenter.class)
public class SelectCouponActivity extends BuyerCommonActivity<SelectCouponPresenter> implements IViewSelectcoupon {
    public static final String RESULT_COUPON_CODE_KEY = "result_coupon_id_key";
    private ActivitySelectcouponBinding mBinding;
    private SelectCouponPresenter mPresenter;
    /**
     * Holds the toolbar title and right-hand text, which setupToolbar binds to the toolbar layout.
     */
    private NormalToolBarViewModel mViewModel = new NormalToolBarViewModel();
    private SelectCouponFragmentAdapter adapter;
    /**
     * Both page fragments are created together with the activity, so the fill methods always have
     * an instance to forward data to.
     */
    private UsableCouponFragment mUsableCouponFragment = new UsableCouponFragment();
    private UnusableCouponFragment mUnusableCouponFragment = new UnusableCouponFragment();

    /**
     * One handler serves the layout's tab buttons and the toolbar. A tab click first restyles both
     * buttons and then moves the pager to that tab's index.
     */
    private ISelectCouponActivityHandler mEventHandler = new ISelectCouponActivityHandler() {
        @Override
        public void onUsableCouponBtClick(View v) {
            usableCouponClick(v);
            // Index 0 is the usable page because initFragment adds that fragment to the adapter
            // list first.
            mBinding.vpSelectcouponFragment.setCurrentItem(0);
        }

        @Override
        public void onUnusableCouponBtClick(View v) {
            unusableCouponClick(v);
            // Index 1 is the unusable page, the second entry added in initFragment.
            mBinding.vpSelectcouponFragment.setCurrentItem(1);
        }

        @Override
        public void onToolbarLeftClick() {
            finish();
        }

        @Override
        public void onToolbarRightClick(){
            // Opens the coupon usage explanation as a web page through JumpUtil, passing no
            // context or view as the first argument.
            JumpUtil.jumpH5Page(null, "/life/assets/pages/chooseCoupon-explain.html");
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_selectcoupon;
    }

    @Override
    public void initView(ViewDataBinding binding) {
        // The cast holds only because getLayoutId returns activity_selectcoupon, whose generated
        // binding is ActivitySelectcouponBinding.
        mBinding = (ActivitySelectcouponBinding) binding;
        mPresenter = getPresenter();
        mBinding.setEventHandler(mEventHandler);
        mBinding.setActivityBean(mPresenter.getActivityBean());
        showNormalView();
        // With swiping off, pages change only through the tab handler.
        mBinding.vpSelectcouponFragment.setPagingEnabled(false);
        // Must come after mBinding is assigned, because initFragment calls the tab handler, which
        // reads mBinding.
        initFragment();
    }

    @Override
    protected <T extends ViewDataBinding> void setupToolbar(T toolbarBinding){
        super.setupToolbar(toolbarBinding);
        TopBinding topBinding = (TopBinding) toolbarBinding;
        // Hides the toolbar divider line, shows the right-hand text in grey, and sends toolbar
        // clicks to the same handler as the tabs.
        topBinding.toolbarViewLine.setVisibility(View.GONE);
        topBinding.tbRightTv.setTextColor(getResources().getColor(R.color.Buyer_9B9B9B));
        mViewModel.setTitle("选择星券");
        mViewModel.setRightContent("使用说明");
        topBinding.setViewModel(mViewModel);
        topBinding.setEventHandler(mEventHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化碎片
     */
    private void initFragment() {
        // List order fixes the page indices: usable at 0, unusable at 1.
        List<FragmentModel> FragmentModelList = new ArrayList<>();
        FragmentModelList.add(new FragmentModel(mUsableCouponFragment, "可用优惠劵"));
        FragmentModelList.add(new FragmentModel(mUnusableCouponFragment, "不可用优惠劵"));
        adapter = new SelectCouponFragmentAdapter(getSupportFragmentManager(), FragmentModelList);
        // Converts 4 dp to pixels for the gap between pages. At a density of 2.0 this gives 8.0,
        // and the int cast truncates it to 8.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()); //两页之间的间距
        mBinding.vpSelectcouponFragment.setAdapter(adapter);
        mBinding.vpSelectcouponFragment.setOffscreenPageLimit(2);
        mBinding.vpSelectcouponFragment.setPageMargin(pageMargin);
        mBinding.vpSelectcouponFragment.setCurrentItem(0, true);
        // Passing null is fine because usableCouponClick ignores its view argument. The call gives
        // the first tab its selected look when the screen opens.
        mEventHandler.onUsableCouponBtClick(null);
    }


    @Override
    public void usableCouponClick(View v) {
        // The selected button gets selected state and white text, the other gets UNSELECTCOLOR.
        // notifyChange then re-evaluates the binding's expressions.
        mBinding.btSelectcouponUsableCoupon.setSelected(true);
        mBinding.btSelectcouponUnusableCoupon.setSelected(false);
        mBinding.btSelectcouponUsableCoupon.setTextColor(Color.WHITE);
        mBinding.btSelectcouponUnusableCoupon.setTextColor(SelectCouponBean.UNSELECTCOLOR);
        mBinding.notifyChange();
    }

    @Override
    public void unusableCouponClick(View v) {
        mBinding.btSelectcouponUsableCoupon.setTextColor(SelectCouponBean.UNSELECTCOLOR);
        mBinding.btSelectcouponUnusableCoupon.setTextColor(Color.WHITE);
        mBinding.btSelectcouponUsableCoupon.setSelected(false);
        mBinding.btSelectcouponUnusableCoupon.setSelected(true);
        mBinding.notifyChange();
    }

    @Override
    public void fillUsableData(List<FragmentUsableCouponItembean> usableCouponList) {
        if (mUsableCouponFragment != null) {
            mUsableCouponFragment.fillData(usableCouponList);
        }
    }

    @Override
    public void fillUnUsableData(List<FragmentUnusableCouponItembean> unUsableCouponList) {
        // Both tab labels are refreshed only here, from the presenter's bean count texts, so they
        // show counts once the unusable list arrives.
        mBinding.btSelectcouponUsableCoupon.setText(mPresenter.getActivityBean().getUsableCouponNumText());
        mBinding.btSelectcouponUnusableCoupon.setText(mPresenter.getActivityBean().getUnusableCouponNumText());
        if (mUnusableCouponFragment != null) {
            mUnusableCouponFragment.fillData(unUsableCouponList);
        }
    }
}

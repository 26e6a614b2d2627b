/*
 * Host screen that switches one container between a ReturnGoodsFragment and a
 * ReturnTagFundFragment. The fund fragment is added first and shown by default. Tapping either
 * option swaps the radio icons, shows that fragment through hide/show transactions, and sets which
 * fragment the confirm button delegates to. callBack hands the same target parameter model to both
 * fragments. onEvent finishes the screen when an IFinishViewEventBus event is delivered, and a
 * global layout listener hides the bottom bar while the root view is much taller than the layout.
 */
package com.calrezo.eabuyer.customerservice.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.customerservice.fragment.ReturnGoodsFragment;
import com.calrezo.eabuyer.customerservice.fragment.ReturnTagFundFragment;
import com.calrezo.eabuyer.customerservice.interfaces.IFinishViewEventBus;
import com.calrezo.eabuyer.customerservice.interfaces.IReturnGoodsTagView;
import com.calrezo.eabuyer.customerservice.model.ReturnGoodsTargetParamModelNew;
import com.calrezo.eabuyer.customerservice.presenter.ReturnGoodsTagPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(ReturnGoodsTagPresenter.class)
public class ReturnGoodsTagActivity extends BaseCommonActivity<ReturnGoodsTagPresenter> implements IReturnGoodsTagView, View.OnClickListener {

    private LinearLayout layout_return_goods;
    private LinearLayout layout_return_fund;
    private ImageView iv_return_goods;
    private ImageView iv_return_fund;
    /**
     * Both fragments are created with the activity, so callBack and the confirm button can reach
     * them before they are shown; the goods fragment is only added to the container on the first
     * switch to it.
     */
    private ReturnGoodsFragment returnGoodsFragment = new ReturnGoodsFragment();
    private ReturnTagFundFragment returnTagFundFragment = new ReturnTagFundFragment();
    private FrameLayout fragmentLayout;
    private FragmentManager fragmentManager;
    private boolean isGoods;
    private boolean isFund;
    /**
     * The fragment currently shown; switchContent compares against it and hides it.
     */
    private Fragment mFragment;
    /**
     * True sends confirm to the fund fragment, matching the fragment shown by default.
     */
    private boolean isClickComfig = true;
    private TextView tv_comfig;
    private RelativeLayout layout_2;
    private LinearLayout layout_buttom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_goods_tag;
    }
    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.customer_return_goodstag);
    }

    @Override
    public void initView() {
        layout_2 = (RelativeLayout) findViewById(R.id.activity_return_goods_tag);
        layout_buttom = (LinearLayout) findViewById(R.id.layout_buttom);
        layout_return_goods = (LinearLayout) findViewById(R.id.layout_return_goods);
        layout_return_fund = (LinearLayout) findViewById(R.id.layout_return_fund);
        iv_return_goods = (ImageView) findViewById(R.id.iv_return_goods);
        iv_return_fund = (ImageView) findViewById(R.id.iv_return_fund);
        fragmentLayout = (FrameLayout) findViewById(R.id.fragmentLayout);
        tv_comfig = (TextView) findViewById(R.id.tv_comfig);
        fragmentManager = getSupportFragmentManager();
        // The starting fragment must agree with isClickComfig starting as true.
        mFragment = returnTagFundFragment;
        fragmentManager.beginTransaction().add(fragmentLayout.getId(),returnTagFundFragment).commit();
    }

    @Override
    public void addEvents() {
        layout_return_goods.setOnClickListener(this);
        layout_return_fund.setOnClickListener(this);
        tv_comfig.setOnClickListener(this);
        // listener is assigned when the activity object is built, so it is already set when
        // registered here.
        layout_2.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == layout_return_goods.getId()) {
            iv_return_goods.setBackgroundResource(R.drawable.common_btn_choice_s);
            iv_return_fund.setBackgroundResource(R.drawable.common_btn_choice_d);
            switchContent(mFragment, returnGoodsFragment);
            // Keeps the confirm target in step with the fragment now visible.
            isClickComfig = false;
        }
        if (v.getId() == layout_return_fund.getId()) {
            iv_return_goods.setBackgroundResource(R.drawable.common_btn_choice_d);
            iv_return_fund.setBackgroundResource(R.drawable.common_btn_choice_s);
            switchContent(mFragment, returnTagFundFragment);
            isClickComfig = true;
        }
        if (v.getId() == tv_comfig.getId()) {
            if (isClickComfig) {
                returnTagFundFragment.clickComfigView();
            } else {
                returnGoodsFragment.clickComfigView();
            }
        }
    }

    public void switchContent(Fragment from, Fragment to) {
        // Tapping the option that is already shown does nothing.
        if (mFragment != to) {
            mFragment = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The first switch adds the fragment and later switches only show it; hiding instead
            // of removing keeps each fragment's view and input between switches.
            if (!to.isAdded()) {
                transaction.hide(from).add(fragmentLayout.getId(), to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    public void callBack(ReturnGoodsTargetParamModelNew targetParamModel) {
        // Both fragments get the same model instance, whichever is visible.
        if (returnGoodsFragment!=null) {
            returnGoodsFragment.setTargetParamModel(targetParamModel);
        }
        if (returnTagFundFragment != null) {
            returnTagFundFragment.setTargetParamModel(targetParamModel);
        }
    }

    /**
     * EventBus 关闭 View
     */
    @Subscribe
    public void onEvent(IFinishViewEventBus exitEvent) {
        finish();
    }

    //监听键盘的弹出与收起，动态隐藏或显示底部布局
    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The root view's height minus this layout's height; more than 600 pixels is treated
            // as the keyboard being open.
            int keyheight = layout_2.getRootView().getHeight() - layout_2.getHeight();
            if (keyheight > 600) {
                layout_buttom.setVisibility(View.GONE);
            } else {
                // The bar comes back after 300 ms, and each layout pass below the threshold posts
                // another delayed show.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_buttom.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        }
    };
}

/*
 * Screen for a group-buy item's detail. It adds NewGrouponInfoFragment into a container and shows
 * a bottom bar whose left and right parts, together with a go-to-top icon, forward clicks. Its
 * presenter pushes bottom-bar text and availability state into it through IGrouponDetailView. The
 * info fragment gets this activity as its IGoTopIconInterface so it can toggle the icon, and it
 * also receives the swipe-back layout when one is known. The presenter comes from the base class,
 * with a fresh instance as fallback.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.widget.SwipeBackLayout;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.GrouponDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces.IGoTopIconInterface;
import com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces.IGrouponDetailView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.share.ShareInfo;

@RequiresPresenter(GrouponDetailPresenter.class)
public class GrouponDetailActivity extends BaseCommonActivity<GrouponDetailPresenter> implements IGrouponDetailView, View.OnClickListener, IGoTopIconInterface {
    private LinearLayout llBottomLeft;
    private LinearLayout llBottomRight;
    private TextView tvBottomLeft;
    private TextView tvBottomRightTop;
    private TextView tvBottomRightBottom;
    private NewGrouponInfoFragment groupInfoFragment;
    private LinearLayout llGrouponBottom;
    private TextView tvRight;
    /**
     * Presenter used for click handling: taken from getPresenter() in onCreate, or created there
     * if that returned null.
     */
    private GrouponDetailPresenter presenter;
    private TextView tvGoodsStatus;
    private ImageView ivGoTop;

    @Override
    protected void onRightToolBarViewClick(View view) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must exist before init() adds it and before the swipe-back check below.
        groupInfoFragment = new NewGrouponInfoFragment();
        presenter = getPresenter();
        if (presenter == null) {
            presenter = new GrouponDetailPresenter();
        }
        init();



        // swipeBackLayout is non-null here only if configSwipeBackLayout ran during
        // super.onCreate; otherwise the fragment gets no swipe-back layout.
        if(groupInfoFragment!=null&&swipeBackLayout!=null){
            groupInfoFragment.configSwipeBackLayout(swipeBackLayout);
        }

        // Hides the toolbar that the base class provides.
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupon_detail;
    }


    private void init() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Tagged with its class name so it can be found later through findFragmentByTag.
        transaction.add(R.id.fl_group_goods_container, groupInfoFragment, groupInfoFragment.getClass().getName());
        // The add is only scheduled, so the fragment's views do not exist yet when this returns;
        // commitAllowingStateLoss does not throw if the activity state was already saved.
        transaction.commitAllowingStateLoss();
        // Lets the fragment call showIcon on this activity.
        groupInfoFragment.setIGoTopIconInterface(this);
    }

    @Override
    public void initView() {


        llBottomLeft = (LinearLayout) findViewById(R.id.ll_bottom_left);
        llGrouponBottom = (LinearLayout) findViewById(R.id.ll_groupon_bottom);
        tvBottomLeft = (TextView) findViewById(R.id.tv_bottom_left);
        llBottomRight = (LinearLayout) findViewById(R.id.ll_bottom_right);
        tvBottomRightTop = (TextView) findViewById(R.id.tv_bottom_right_top);
        tvBottomRightBottom = (TextView) findViewById(R.id.tv_bottom_right_bottom);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvGoodsStatus = (TextView) findViewById(R.id.goods_status_tv);
        ivGoTop = (ImageView) findViewById(R.id.iv_goTop);
    }

    @Override
    public void addEvents() {
        llBottomLeft.setOnClickListener(this);
        llBottomRight.setOnClickListener(this);
        ivGoTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view identity to the three views registered in addEvents; any other
        // view is ignored.
        if (v == llBottomLeft) {
            presenter.onLeftClick();
        } else if (v == llBottomRight) {
            presenter.onRightClick();
        } else if (v == ivGoTop) {
            groupInfoFragment.goTop();
        }
    }

    @Override
    public void setShareInfo(ShareInfo shareInfo) {

    }

    @Override
    public void setCollectInfo(String type, String title, boolean isCollected) {
    }

    @Override
    public void setLeftText(String leftText) {
        tvBottomLeft.setText(leftText);
    }

    @Override
    public void setRightTopText(String rightTopText, boolean isFree) {
        // A free item shows tvRight and a fixed "¥0.00" whatever rightTopText holds; otherwise the
        // top line hides when its text is empty. tvRight is only ever made visible here, never
        // hidden, so once shown it stays visible.
        if (isFree) {
            tvRight.setVisibility(View.VISIBLE);
            tvBottomRightTop.setVisibility(View.VISIBLE);
            tvBottomRightTop.setText("¥0.00");
        } else {
            tvBottomRightTop.setVisibility(TextUtils.isEmpty(rightTopText) ? View.GONE : View.VISIBLE);
            tvBottomRightTop.setText(rightTopText);
        }
    }

    @Override
    public void setLlBottomRightEnable(boolean enable) {
        llBottomRight.setEnabled(enable);
        llBottomRight.setClickable(enable);
    }


    @Override
    public void setRightBottomText(String rightBottomText) {
        // The exact label "拼团结束" gets 16sp text in #50FFFFFF, which is white at alpha 0x50 (about
        // 31% opaque). "立即参团" gets 16sp in opaque white. Any other text, or null, gets 12.5sp and
        // keeps its current color.
        if (rightBottomText != null && (rightBottomText.equals("立即参团") || rightBottomText.equals("拼团结束"))) {
            tvBottomRightBottom.setTextSize(16);
            if (rightBottomText.equals("拼团结束")) {
                tvBottomRightBottom.setTextColor(Color.parseColor("#50FFFFFF"));
            } else {
                tvBottomRightBottom.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            tvBottomRightBottom.setTextSize(12.5f);
        }
        // Checks what the top line currently shows, so calling this after setRightTopText hides an
        // empty top line; in the free case it shows "¥0.00" and stays visible.
        if(TextUtils.isEmpty(tvBottomRightTop.getText().toString())){
            tvBottomRightTop.setVisibility(View.GONE);
        }else{
            tvBottomRightTop.setVisibility(View.VISIBLE);
        }
        tvBottomRightBottom.setText(rightBottomText);
    }


    public void switchFragment(Fragment fragment) {

    }

    @Override
    public void showLoading(boolean show) {
        loading(show);
    }

    @Override
    public void okFinish() {
        // The result is set before finish so that a caller expecting a result sees RESULT_OK.
        this.setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void setGoodStatus(String status, String goodsInventory) {
        // Null or empty inventory counts as 0 and so reads as sold out; a non-numeric string makes
        // parseInt throw NumberFormatException.
        int invenInt = 0;
        if (!TextUtils.isEmpty(goodsInventory)) {
            invenInt = Integer.parseInt(goodsInventory);
        }
        // Any status other than the string "0" shows "该商品已下架" and takes priority over inventory.
        // With status "0" and inventory 0 or less, "该商品已售罄" is shown instead. For example, status
        // "0" with inventory "5" changes nothing.
        if(!TextUtils.equals("0", status)){
            tvGoodsStatus.setVisibility(View.VISIBLE);
            tvGoodsStatus.setText("该商品已下架");
            tvBottomRightBottom.setTextColor(Color.parseColor("#50FFFFFF"));
            tvBottomRightTop.setTextColor(Color.parseColor("#50FFFFFF"));
            tvRight.setTextColor(Color.parseColor("#50FFFFFF"));
            // Only enabled is cleared here, unlike in setLlBottomRightEnable. Nothing in this
            // method re-enables the bar or hides the status text, so a later call with an
            // available status leaves the earlier state in place.
            llBottomRight.setEnabled(false);
        }else if (invenInt <= 0) {
            tvGoodsStatus.setText("该商品已售罄");
            tvGoodsStatus.setVisibility(View.VISIBLE);
            tvBottomRightBottom.setTextColor(Color.parseColor("#50FFFFFF"));
            tvBottomRightTop.setTextColor(Color.parseColor("#50FFFFFF"));
            tvRight.setTextColor(Color.parseColor("#50FFFFFF"));
            llBottomRight.setEnabled(false);
        }

    }

    /**
     * Set by configSwipeBackLayout and read in onCreate to pass on to the info fragment.
     */
    SwipeBackLayout swipeBackLayout;
    @Override
    public void configSwipeBackLayout(SwipeBackLayout swipeBackLayout) {
        super.configSwipeBackLayout(swipeBackLayout);
        this.swipeBackLayout=swipeBackLayout;

    }

    @Override
    public void showIcon(boolean showIcon) {
        // GONE rather than INVISIBLE, so a hidden icon takes no layout space.
        ivGoTop.setVisibility(showIcon? View.VISIBLE:View.GONE);
    }

}

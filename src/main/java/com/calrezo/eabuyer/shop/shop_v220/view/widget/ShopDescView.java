/*
 * A shop header view that shows the logo, grade icon, name, address and a scrolling broadcast
 * message from a ShopDescInfo, plus a collect button. The button's current state lives as a
 * Boolean tag on mTv_collect, written by collectUI and copied into the kept ShopDescInfo. Tapping
 * the button reports that state to ClickedListener. The host then calls requestShopCollect, which
 * requires login before requestData sends the request and, on success, flips the button. The view
 * passes itself as the BuyerCommonView for that request, and its own view callbacks are left
 * empty.
 */
package com.calrezo.eabuyer.shop.shop_v220.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopDescInfo;
import com.calrezo.eabuyer.shop.suppllierShop.model.FlagShipStoreModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.Map;

/**
 * 店铺信息描述
 */
public class ShopDescView extends LinearLayout implements BuyerCommonView {
    private Context mContext;
    private LinearLayout mAll_llayout;

    private ImageView mIv_shop_logo;
    private TextView mTv_shop_name;
    private ImageView mIv_shop_grade;
    private TextView mTv_collect;
    private TextView mTv_address;

    private LinearLayout mRlayout_broadcast;
    private ImageView mIv_broadcast;
    private TextView mTv_msg;
    private ShopDescInfo mData;

    /**
     * Receives taps on the info block and the collect button; both handlers check it for null, so
     * the view works without one.
     */
    private ClickedListener mClickedListener;

    public ShopDescView(Context context) {
        this(context, null);
    }

    public ShopDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.shop_desc_view, this);
        initView();
        addEvents();
    }

    private void initView() {
        //店铺信息LinearLayout
        mAll_llayout = (LinearLayout) findViewById(R.id.shop_msg_layout);
        //店铺图标
        mIv_shop_logo = (ImageView) findViewById(R.id.iv_shop_logo);
        //店铺名称
        mTv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        //店铺层级icon
        mIv_shop_grade = (ImageView) findViewById(R.id.iv_shop_grade);
        //收藏店铺tv
        mTv_collect = (TextView) findViewById(R.id.tv_collect);
        //店铺地址
        mTv_address = (TextView) findViewById(R.id.tv_address);

        //广播信息LinearLayout
        mRlayout_broadcast = (LinearLayout) findViewById(R.id.rlayout_broadcast);
        //广播图标
        mIv_broadcast = (ImageView) findViewById(R.id.iv_broadcast);
        //广播信息
        mTv_msg = (TextView) findViewById(R.id.tv_msg);
    }

    private void addEvents() {
        mAll_llayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickedListener != null) {
                    mClickedListener.clickDesc(v);
                }
            }
        });

        mTv_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the state held in mData, not the tag, and sends nothing until setViewData
                // has kept a ShopDescInfo with a non-empty name.
                if (mClickedListener != null && mData != null) {
                    mClickedListener.clickCollect(v, mData.isCollect());
                }
            }
        });
    }

    /**
     * The request runs from the login callback, so it happens only after forwardWithLogin reports
     * a finished login; params are passed through unchanged.
     */
    public void requestShopCollect(final Map<String, String> params) {
        LoginCenter.INSTANCE.forwardWithLogin(mContext, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                requestData(params);
            }
        });
    }

    public void requestData(Map<String, String> params) {
        // The target state is the opposite of the one shown. For example, a tag of true
        // (collected) gives isCollect false, which is a cancel request. The tag must already hold
        // a Boolean, which collectUI sets during setViewData.
        final boolean isCollect = !(Boolean) mTv_collect.getTag();
        // The request goes through the shared transformer and subscriber, with this view as their
        // BuyerCommonView.
        new FlagShipStoreModel().collectShopData(params)
                .compose(new BuyerCommonTransformer<>(this))
                .subscribe(new BuyerCommonSubscriber<Object>(this) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        super.onNext(o);
                        // Only a successful response updates the button, so the shown state
                        // follows the server's answer; isCollect is fixed per request and picks
                        // both the new look and the toast.
                        if (isCollect) {
                            collectUI(true);
                            MyToast.show(mContext, mContext.getResources().getString(R.string.collect_success));
                        } else {
                            collectUI(false);
                            MyToast.show(mContext, mContext.getResources().getString(R.string.cancle_collect_success));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // On failure the button keeps its state; the server message is shown if
                        // there is one, otherwise a generic failure string.
                        super.onError(errorCode, msg);
                        if (!TextUtils.isEmpty(msg)) {
                            if (isCollect) {
                                MyToast.show(mContext, msg);
                            } else {
                                MyToast.show(mContext, msg);
                            }
                        } else {
                            if (isCollect) {
                                MyToast.show(mContext, mContext.getResources().getString(R.string.collect_operation_fail));
                            } else {
                                MyToast.show(mContext, mContext.getResources().getString(R.string.collect_operation_fail));
                            }
                        }
                    }
                });
    }

    /**
     * Each BuyerCommonView method here is empty, so loading, navigation, error-page and toast
     * requests aimed at this view have no visible effect.
     */
    @Override
    public void loading(boolean loading) {

    }

    @Override
    public void forward(String route) {

    }

    @Override
    public void forward(String route, Bundle bundle) {

    }

    @Override
    public void forwardForResult(String route, Bundle bundle, int requestCode) {

    }

    @Override
    public void back() {

    }

    @Override
    public void setResult(int resultCode, Bundle bundle) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalDialog(String message) {

    }

    @Override
    public void showToast(String string) {

    }

    public void setViewData(ShopDescInfo data) {


        // A blank icon URL leaves the logo as it was, a blank grade URL hides the grade icon, and
        // a blank name keeps the earlier text.
        if (!TextUtils.isEmpty(data.getShopIcon())) {
            Glide.with(mContext).load(data.getShopIcon()).into(mIv_shop_logo);

        }
        if (!TextUtils.isEmpty(data.getShopGradeIcon())) {
            mIv_shop_grade.setVisibility(VISIBLE);
            Glide.with(mContext).load(data.getShopGradeIcon()).into(mIv_shop_grade);
        } else {
            mIv_shop_grade.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(data.getShopName())) {
            mTv_shop_name.setText(data.getShopName());
        }

        // mData is kept, and the collect button shown, only when the shop name is non-empty;
        // otherwise collectUI below still sets the tag and button look, but it updates only a
        // model kept by an earlier call, if there is one.
        if (data != null && !TextUtils.isEmpty(data.getShopName())) {
            mData = data;
            mTv_collect.setVisibility(VISIBLE);
        }
        collectUI(data.isCollect());

        // The address line is only hidden here and is never made visible again by this method.
        if (!TextUtils.isEmpty(data.getShopAddress())) {
            mTv_address.setText(data.getShopAddress());
        } else {
            mTv_address.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(data.getMsg())) {
            mRlayout_broadcast.setVisibility(VISIBLE);
            mTv_msg.setText(data.getMsg());
            // Selecting the TextView lets a marquee-ellipsized TextView scroll its text.
            mTv_msg.setSelected(true);
        } else {
            mRlayout_broadcast.setVisibility(GONE);
        }
    }

    private void collectUI(boolean isCollect){
        // The tag is what requestData reads to decide the next request, and the same value is
        // copied into mData so later clickCollect calls report it.
        mTv_collect.setTag(isCollect);
        if (isCollect) {
            mTv_collect.setBackgroundResource(R.drawable.button_solid_b2b2b2);
            mTv_collect.setText(R.string.collected);
            // Both states use white text on the solid button background.
            mTv_collect.setTextColor(Color.rgb(255, 255, 255));
        } else {
            mTv_collect.setBackgroundResource(R.drawable.button_solid_fa5e71);
            mTv_collect.setText(R.string.collect_title);
            mTv_collect.setTextColor(Color.rgb(255, 255, 255));
        }
        if (mData != null) {
            mData.setCollect(isCollect);
        }
    }

    public void setOnClickedListener(ClickedListener l) {
        mClickedListener = l;
    }

    public interface ClickedListener {
        void clickDesc(View v);

        void clickCollect(View v, boolean isCollect);
    }
}

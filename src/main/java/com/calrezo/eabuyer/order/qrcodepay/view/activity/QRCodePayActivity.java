/*
 * Shows a payment QR code with the logo and name of its pay way, and leaves fetching, refreshing,
 * switching pay way and pausing to QRCodePayPresenter, which answers through setQRCode and error.
 * The header holds the back, refresh and settings buttons. Settings opens a panel with a
 * usage-explanation link and a stop-use action. The presenter's polling is halted in onPause. The
 * refresh button is turned off on tap, and only setQRCode turns it back on.
 */
package com.calrezo.eabuyer.order.qrcodepay.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.qrcodepay.presenter.QRCodePayPresenter;
import com.calrezo.eabuyer.order.qrcodepay.view.interfaces.IQRCodePayView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

/**
 * 付款码
 */

@RequiresPresenter(QRCodePayPresenter.class)
public class QRCodePayActivity extends BaseCommonActivity<QRCodePayPresenter> implements View.OnClickListener, IQRCodePayView {

    /**
     * Back, refresh, settings and up-arrow views live in the custom toolbar view from
     * getCustomView; the rest are in the activity layout.
     */
    private ImageView ivBack, ivQrcodeRefresh, ivQrcodeSetting, ivPayQrcode, ivPayQrcodeIcon, mIvUpArrow;
    private TextView tvPayQrcodeName, tvUseExplain, tvStopUse;
    private RelativeLayout rlPayQrcodeWay,rlSetting;
    private View mViewLine;
    /**
     * Taken from the base class in onCreate after super.onCreate, and used by the click handlers,
     * onPause and error.
     */
    private QRCodePayPresenter presenter;
    private View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Halts the presenter's polling each time the screen leaves the foreground.
        presenter.stopPoll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_pay;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.activity_qrcode_pay_head;
    }

    @Override
    public void initView() {
        ivPayQrcode = (ImageView) findViewById(R.id.iv_pay_qrcode);
        rlPayQrcodeWay = (RelativeLayout) findViewById(R.id.rl_pay_qrcode_way);
        ivPayQrcodeIcon = (ImageView) findViewById(R.id.iv_pay_qrcode_icon);
        tvPayQrcodeName = (TextView) findViewById(R.id.tv_pay_qrcode_name);

        rlSetting = (RelativeLayout) findViewById(R.id.rl_setting);
        tvUseExplain = (TextView) findViewById(R.id.tv_use_explain);
        tvStopUse = (TextView) findViewById(R.id.tv_stop_use);

        header = getCustomView();
        ivBack = (ImageView) header.findViewById(R.id.iv_back);
        ivQrcodeSetting = (ImageView) header.findViewById(R.id.iv_qrcode_setting);
        ivQrcodeRefresh = (ImageView) header.findViewById(R.id.iv_qrcode_refresh);
        mViewLine = header.findViewById(R.id.view_right_line);
        mIvUpArrow = (ImageView) header.findViewById(R.id.iv_up_arrow);
    }

    @Override
    public void addEvents() {
        // Needs the views found in initView; all six clickable views share this activity's
        // onClick.
        ivBack.setOnClickListener(this);
        ivQrcodeRefresh.setOnClickListener(this);
        ivQrcodeSetting.setOnClickListener(this);
        rlPayQrcodeWay.setOnClickListener(this);
        tvUseExplain.setOnClickListener(this);
        tvStopUse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==ivBack){
            finish();
        }else if (v==ivQrcodeRefresh){
            // Stays disabled until setQRCode arrives, so repeated taps cannot start another
            // refresh while one is pending.
            ivQrcodeRefresh.setEnabled(false);
            presenter.refreshCode();
        }else if (v==ivQrcodeSetting){
            // Toggles the settings panel. Opening it hides the divider, shows the up arrow and
            // disables the pay-way row so it cannot be tapped under the open panel; closing
            // restores all three.
            if (rlSetting.getVisibility()!=View.VISIBLE){
                rlSetting.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.GONE);
                mIvUpArrow.setVisibility(View.VISIBLE);
                rlPayQrcodeWay.setEnabled(false);
            }else{
                rlSetting.setVisibility(View.GONE);
                mViewLine.setVisibility(View.VISIBLE);
                mIvUpArrow.setVisibility(View.GONE);
                rlPayQrcodeWay.setEnabled(true);
            }
        }else if (v==rlPayQrcodeWay){
            if (presenter != null) {
                presenter.changePayWay();
            }
        }else if (v==tvUseExplain){
            // Opens the usage explanation through the shared web page helper.
            PageH5Request pageH5Request = new PageH5Request.Builder().targetUrl (ConstantsUrl.PAY_USE_EXPLAIN).build ();
            BuyerH5PageHelper.INSTANCES.openWebPage (this, pageH5Request);
        }else if (v==tvStopUse){
            // Closes the panel first, restoring the same state as the toggle's close branch,
            // before asking the presenter to pause payment.
            if (rlSetting.getVisibility() == View.VISIBLE){
                rlSetting.setVisibility(View.GONE);
                mViewLine.setVisibility(View.VISIBLE);
                mIvUpArrow.setVisibility(View.GONE);
                rlPayQrcodeWay.setEnabled(true);
            }
            presenter.setPayPause();
        }
    }

    @Override
    public void setQRCode(Bitmap bm, String payType) {
        // A null bitmap keeps the current image but still re-enables refresh and updates the
        // pay-way label.
        if (bm != null) {
            ivPayQrcode.setImageBitmap(bm);
        }
        ivQrcodeRefresh.setEnabled(true);
        // Each known pay-type code picks a logo and display name; for example "2" sets
        // pay_logo_wechat and its label. Any other code leaves the previous logo and name showing.
        switch (payType) {
            case "1":
                ivPayQrcodeIcon.setImageResource(R.drawable.pay_logo_zhifubao);
                tvPayQrcodeName.setText("支付宝");
                break;
            case "2":
                ivPayQrcodeIcon.setImageResource(R.drawable.pay_logo_wechat);
                tvPayQrcodeName.setText("微信支付");
                break;
            case "6":
                ivPayQrcodeIcon.setImageResource(R.drawable.common_btn_pay_xinglian);
                tvPayQrcodeName.setText("星链钱包");
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showErrorPage(EmptyPageType pageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType pageType, OnEmptyPageClick listener) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void error() {
        // An error triggers another code refresh instead of an error page; the refresh button
        // stays disabled until setQRCode arrives.
        presenter.refreshCode();
    }
}

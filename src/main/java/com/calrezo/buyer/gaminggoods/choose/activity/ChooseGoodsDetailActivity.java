/*
 * Shows the details of one goods item. initView sets up the toolbar and a WebView, then requests
 * the item from the goods-info endpoint using the productId and qcode extras of the launching
 * intent. onSuccess parses the response into a ChooseGoodsDetailModel, fills the logo, name and
 * price, and loads the item's web page into the WebView. It also keeps the item's share info, so
 * the share button works only after a successful response.
 */
package com.calrezo.buyer.gaminggoods.choose.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.choose.model.ChooseGoodsDetailModel;
import com.calrezo.buyer.gaminggoods.choose.model.ChooseGoodsModel;
import com.calrezo.buyer.gaminggoods.common.untils.ShareUtils;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.onekeyshare.ShareInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChooseGoodsDetailActivity extends BaseActivity implements View.OnClickListener, HttpConnectionCallBack {
    /**
     * Extra keys read in initView. Both values are passed unchanged as the productid and qcode
     * request parameters.
     */
    public static final String PRODUCT_ID = "productId";
    public static final String QCODE = "qcode";
    private ImageView mBack;
    private ImageView mShare;
    private ImageView mLogo;
    private TextView mTitle;
    private TextView mGoodsTitle;
    private TextView mPrice;
    private WebView mWebView;
    private ChooseGoodsDetailModel mModel;

    /**
     * Set only by a successful detail response. While it is still null, the share button shows a
     * failure toast instead of opening the share sheet.
     */
    private ShareInfo mShareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_goods_detail);
        initView();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.goback_iv);
        mShare = (ImageView) findViewById(R.id.right_icon_iv);
        mLogo = (ImageView) findViewById(R.id.logo_iv);
        mTitle = (TextView) findViewById(R.id.title_tv);
        mGoodsTitle = (TextView) findViewById(R.id.goods_title_tv);
        mPrice = (TextView) findViewById(R.id.price_tv);
        mWebView = (WebView) findViewById(R.id.choose_detail);
        // JavaScript and DOM storage are switched on for the goods page loaded in onSuccess. Wide
        // viewport, overview mode and SINGLE_COLUMN fit that page to the screen width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
/////////////////隐藏滚动条
        mWebView.setVerticalScrollBarEnabled(false);//垂直
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHorizontalScrollbarOverlay(false);


        // The request is sent only when the launching intent carries extras; without them the
        // screen keeps its static title and empty fields. A missing key gives null, which is still
        // put into the parameter map.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String productId = bundle.getString(PRODUCT_ID);
                String qcode = bundle.getString(QCODE);
                getGoodsInfo(productId, qcode);
            }
        }

        mShare.setImageResource(R.drawable.qqj_btn_common_share);
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mTitle.setText("商品详情");
    }

    //获取选品详情
    private void getGoodsInfo(String productId, String qcode) {
        // The request tag and the request code are both DETAIL, which is the code onSuccess checks
        // before it handles the response.
        HttpRequestModel httpModel = new HttpRequestModel();
        httpModel.setRequestTag(Constants.Common.Command.DETAIL);
        httpModel.setShowProgress(true);
        HttpConnection httpConnection = new HttpConnection(this, httpModel);
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        params.put("qcode", qcode);
        httpConnection.request(this, Constants.Common.Command.DETAIL,
                1, "/buyer/bet/goodsinfo.do", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback_iv:
                // The toolbar back icon clears every cookie in the shared WebView cookie store
                // before closing, while the system back key in onBackPressed closes without
                // clearing them.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                finish();
                break;
            case R.id.right_icon_iv:
                if (mShareInfo != null) {
                    ShareUtils.getInstance().setShareInfo(mShareInfo).showShare(this);
                } else {
                    MyToast.show(this, "分享信息获取失败");
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel header, HttpRequestModel model) {
        // A header state of 0 means success, and any other state is passed to the customer-service
        // error helper. A null header or a different request code is ignored.
        if (requestCode == Constants.Common.Command.DETAIL && header != null) {
            if (header.getState() == 0) {
                mModel = JsonUtils.parseJson(obj.toString(), ChooseGoodsDetailModel.class);
                if (mModel != null) {
                    ChooseGoodsModel goodsModel = mModel.getGoodsInfo();

                    // The share info is stored before the views are filled, so it is available to
                    // the share button as soon as the response is parsed.
                    mShareInfo = mModel.getShareInfo();

                    ImageManager.displayNetworkImage(goodsModel.getSmallLogoUrl(), mLogo,
                            BuyerApplication.getDisplayImageOptions());
                    mGoodsTitle.setText(goodsModel.getName());
                    // The price gets a ¥ prefix, e.g. a price of 12.5 is shown as ¥12.5.
                    mPrice.setText("¥" + goodsModel.getPrice());
                    mWebView.loadUrl(goodsModel.getWebUrl());
                }
            } else {
                com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(this, header);
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        // A network failure only shows a toast; the fields stay blank and the request is not
        // retried.
        MyToast.show(this, "商品详情获取失败");
    }
}

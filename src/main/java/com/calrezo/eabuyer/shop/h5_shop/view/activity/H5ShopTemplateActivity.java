/*
 * Shows a shop as a three-page pager that cannot be swiped: page 0 is a WebFragment loading
 * "/life/index.html" with "#/shop" and shop parameters, page 1 is a native introduction fragment
 * and page 2 is a native QR code fragment. The view interface methods switch pages, and each
 * switch records a page tag ("a", "b", "c"), a tag string and a back flag in h5ShopParamsModel.
 * The title-bar back button and the system back key both read that page tag to step back through
 * the pages. Only page "a" closes the activity. EventBus handlers update the cart count and reload
 * or rebuild the web page, and the web page gets four JS bridge handlers.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.jsbridge.view.BridgeWebView;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.view.SwitchScrollViewPager;
import com.calrezo.eabuyer.shop.h5_shop.model.H5ShopParamsModel;
import com.calrezo.eabuyer.shop.h5_shop.model.NotificationH5Refresh;
import com.calrezo.eabuyer.shop.h5_shop.model.ShopQrcodeEntity;
import com.calrezo.eabuyer.shop.h5_shop.presenter.H5ShopTemplatePresenter;
import com.calrezo.eabuyer.shop.h5_shop.view.adapter.SmallFragmentAdapter;
import com.calrezo.eabuyer.shop.h5_shop.view.fragment.ShopQrcodeFragment;
import com.calrezo.eabuyer.shop.h5_shop.view.fragment.SmallShopIntroduceFragment;
import com.calrezo.eabuyer.shop.h5_shop.view.handler.ShopCouponDiscountHandler;
import com.calrezo.eabuyer.shop.h5_shop.view.handler.ShopHeadClickHandler;
import com.calrezo.eabuyer.shop.h5_shop.view.handler.ShopHeadMessageHandler;
import com.calrezo.eabuyer.shop.h5_shop.view.handler.ShopJumpCartHandler;
import com.calrezo.eabuyer.shop.h5_shop.view.interfaces.H5ShopTemplateView;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopModel;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.WebFragment;
import com.calrezo.eacommonframework.handler.OnBackHandler;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.view.msgView.entitys.CommonMsgModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(H5ShopTemplatePresenter.class)
public class H5ShopTemplateActivity extends BaseCommonActivity<H5ShopTemplatePresenter>
        implements H5ShopTemplateView, WebFragment.JsHandlerReceiver, OnBackHandler.OnFinishActivity {

    /**
     * Paging is disabled in initView, so pages change only through the setCurrentItem calls in
     * this class.
     */
    private SwitchScrollViewPager mViewPager;
    private SmallFragmentAdapter adapter;
    private WebFragment webFragment;
    private SmallShopIntroduceFragment smallShopIntroduceFragment;
    private ShopQrcodeFragment shopQrcodeFragment;
    /**
     * Page order handed to the adapter is web (0), introduction (1), QR code (2), and the
     * setCurrentItem indexes depend on that order.
     */
    private List<Fragment> fragmentList=new ArrayList<>();

    private View headerView;
    private View iv_title_left,tv_title_more,search_layout;
    private String shopId,ispubservice;

    /**
     * Stays empty until a CommonMsgModel event arrives, and addWebFragment sends "0" as an empty
     * string.
     */
    private String numInCart="";//准备的购物车商品总数

    private ShopHomeModel mShopHomeModel;
    /**
     * Navigation state: pageTag "a", "b" or "c" matches pager page 0, 1 or 2, and backTag true
     * means the QR page was opened from the introduction page, so back returns there instead of to
     * the goods page.
     */
    private H5ShopParamsModel h5ShopParamsModel;
    private String flag;
    private View toolbar_view_line,toolbar_view_line_left,toolbar_view_line_right;
    private ImageView toolbar_view_line_triangle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_shop_template;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.h5_small_shop_detail_head;
    }

    @Override
    public void initView() {
        headerView = getCustomView();
        iv_title_left = headerView.findViewById(R.id.iv_shop_small_title_left);
        search_layout=headerView.findViewById(R.id.small_shop_top_search_ll);
        tv_title_more = headerView.findViewById(R.id.tv_shop_small_title_right_more);

        toolbar_view_line = headerView.findViewById(R.id.toolbar_view_line);
        toolbar_view_line_left = headerView.findViewById(R.id.toolbar_view_line_left);
        toolbar_view_line_right = headerView.findViewById(R.id.toolbar_view_line_right);
        toolbar_view_line_triangle = (ImageView) headerView.findViewById(R.id.toolbar_view_line_triangle);

        mViewPager=(SwitchScrollViewPager) findViewById(R.id.small_shop_switch_viewpager);
        mViewPager.setPagingEnabled(false);

        // Created here when absent, so code that reads h5ShopParamsModel depends on initView
        // having run; the starting state is page "a", tag "0", no back flag.
        if (h5ShopParamsModel==null){
            h5ShopParamsModel=new H5ShopParamsModel();
        }
        h5ShopParamsModel.setTag("0");
        h5ShopParamsModel.setPageTag("a");
        h5ShopParamsModel.setBackTag(false);
    }
    @Subscribe
    public void onEvent(CommonMsgModel entity) {
        numInCart= entity.getNumInCart();
    }

    /**
     * If the web fragment is attached it just reloads. If it exists but is detached, its arguments
     * are rebuilt with the current shopId and cart count. If there is none, a new one is created
     * and added to fragmentList.
     */
    @Subscribe
    public void onEvent(NotificationH5Refresh notificationH5Refresh) {
        if (notificationH5Refresh!=null){
            if (webFragment!=null){
                if (webFragment.isAdded()) {
                    webFragment.reloadData();
                } else {
                    addWebFragment();
                }
            }else {
                webFragment=new WebFragment();
                addWebFragment();
            }
        }
    }
    /**
     * Requires webFragment to be non-null. Example: shopId "12", empty ispubservice and numInCart
     * "0" give paramMap {shopid=12, carnum=""}. The contains check keeps the same fragment from
     * being listed twice.
     */
    private void addWebFragment(){
        //初始化fragment
        Bundle bundle=new Bundle();
        bundle.putString(WebFragment.LOAD_URL,"/life/index.html");
        bundle.putString("ending_param","#/shop");
        HashMap<String,String>paramMap=new HashMap<>();
        paramMap.put("shopid",shopId);
        if (!TextUtils.isEmpty(ispubservice)) paramMap.put("ispubservice",ispubservice);
        if (TextUtils.equals(numInCart,"0")) numInCart="";
        paramMap.put("carnum",numInCart);
        bundle.putSerializable("paramMap",paramMap);
        webFragment.setArguments(bundle);
        webFragment.setJsHandlerReceiver(this);
        //添加fragment到列表中
        if (!fragmentList.contains(webFragment)) fragmentList.add(webFragment);
    }

    /**
     * Does nothing for an empty shopId. An attached WebFragment is replaced by a new one so that
     * the arguments go to a fragment not yet added.
     */
    @Override
    public void initFragment(String shopId, String ispubservice) {
        if (!TextUtils.isEmpty(shopId)) {
            this.shopId=shopId;
            this.ispubservice=ispubservice;
            //商品的fragment使用WebFragment，简介和二维码的fragment使用原生
            if (webFragment==null || webFragment.isAdded()) webFragment=new WebFragment();
            addWebFragment();

            smallShopIntroduceFragment= SmallShopIntroduceFragment.newInstance();
            fragmentList.add(smallShopIntroduceFragment);

            shopQrcodeFragment= ShopQrcodeFragment.newInstance();
            fragmentList.add(shopQrcodeFragment);

            adapter=new SmallFragmentAdapter(getSupportFragmentManager(), fragmentList);

            // Converts 4 dp to pixels; at a display density of 2.0 this gives 8 px.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            mViewPager.setAdapter(adapter);
            // A limit of 2 keeps both neighbours of any page alive, so all three pages stay in
            // memory while switching.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setPageMargin(pageMargin);
            mViewPager.setCurrentItem(0,false);
        }
    }

    @Override
    public void addEvents() {
        super.addEvents();
        // Needs shop data from getShopHomeData first. It passes the current tag ("0" on goods and
        // introduction, "1" on the QR page) to the presenter's moreShow.
        tv_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopHomeModel!=null) {
                    String id=h5ShopParamsModel.getTag();
                    if (!TextUtils.isEmpty(id)) getPresenter().moreShow(v, id );
                }else MyToast.show(H5ShopTemplateActivity.this,"获取店铺信息失败");
            }
        });

        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        // Builds the search entity from the loaded shop's id and tag list, and passes it under the
        // key "search.goods.key".
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopHomeModel!=null) {
                    SearchShopGoodsEntity search = new SearchShopGoodsEntity();
                    search.setShopid(mShopHomeModel.getShopModel().getShopId());
                    search.setTagList(mShopHomeModel.getTagList());
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("search.goods.key",search);
                    getPresenter().forwardToSearchGoodsActivity(bundle);
                }else MyToast.show(H5ShopTemplateActivity.this,"获取店铺信息为空");
            }
        });
    }

    @Override
    public void obtainFlag(ShopTabFlagEntity shopTabFlagEntity) {
        flag = shopTabFlagEntity.getShopTabFlag();
    }

    /**
     * 获取到ShopHomeModel
     * @param shopHomeModel
     */
    @Override
    public void getShopHomeData(ShopHomeModel shopHomeModel) {
        // Relies on initFragment having created the introduction fragment, which would otherwise
        // be null here.
        mShopHomeModel = shopHomeModel;
        smallShopIntroduceFragment.getData(mShopHomeModel.getShopModel());
    }

    @Override
    public void showLineChange() {
    }

    @Override
    public void hideLineChange() {
    }

    /**
     * Resets the navigation state to the goods page: tag "0", page "a", no back flag.
     */
    @Override
    public void showShopGoodsFramelayout() {
        mViewPager.setCurrentItem(0);
        h5ShopParamsModel.setTag("0");
        h5ShopParamsModel.setPageTag("a");
        h5ShopParamsModel.setBackTag(false);
    }

    @Override
    public void showShopIntroduceFramelayout() {
        // fillData is posted to the UI thread, and the null check covers the case where
        // initFragment never ran.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (smallShopIntroduceFragment!=null){
                    smallShopIntroduceFragment.fillData();
                }
            }
        });

        mViewPager.setCurrentItem(1);
        try {
            // The listener is set again on every visit and opens the QR page marked as reached
            // from the introduction.
            smallShopIntroduceFragment.setShowQrcodeListener(new SmallShopIntroduceFragment.ShowQrcodeListener() {
                @Override
                public void showQrcodeView() {
                    showShopQrcodeFramelayout();
                    // This must follow showShopQrcodeFramelayout, which sets backTag to false; the
                    // order makes true the final value.
                    h5ShopParamsModel.setBackTag(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // backTag is left unchanged here, so coming back from the QR page keeps its earlier value.
        h5ShopParamsModel.setTag("0");
        h5ShopParamsModel.setPageTag("b");
    }

    /**
     * Reads mShopHomeModel without a check, so shop data must have arrived through getShopHomeData
     * first.
     */
    @Override
    public void showShopQrcodeFramelayout() {
        mViewPager.setCurrentItem(2);
        ShopQrcodeEntity shopQrcodeEntity=new ShopQrcodeEntity();
        ShopModel shopModel = mShopHomeModel.getShopModel();
        shopQrcodeEntity.setShopUrl(shopModel.getShopUrl());
        shopQrcodeEntity.setShopName(shopModel.getShopName());
        shopQrcodeEntity.setShopLogo(shopModel.getShopLogo());
        shopQrcodeFragment.fillData(shopQrcodeEntity);

        h5ShopParamsModel.setTag("1");
        h5ShopParamsModel.setPageTag("c");
        h5ShopParamsModel.setBackTag(false);
    }


    /**
     * Title-bar back. Example: from the QR page opened via the introduction (page "c", backTag
     * true), it goes to the introduction ("b"), then to the goods page ("a"), then finish.
     */
    private void onBack(){
        String tag = h5ShopParamsModel.getPageTag();
        if (!TextUtils.isEmpty(tag)) {
            if (TextUtils.equals(tag, "b")) {
                showShopGoodsFramelayout();
            } else if (TextUtils.equals(tag, "c")) {
                boolean flag = h5ShopParamsModel.isBackTag();
                if (flag) {
                    showShopIntroduceFramelayout();
                } else {
                    showShopGoodsFramelayout();
                }
            } else if (TextUtils.equals(tag, "a")) {
                finish();
            }
        }
    }
    /**
     * Same page mapping as onBack, but on page "a" the default back behaviour runs. An empty or
     * unknown tag makes the key press do nothing.
     */
    @Override
    public void onBackPressed() {
        String tag = h5ShopParamsModel.getPageTag();
        if (!TextUtils.isEmpty(tag)) {
            if (TextUtils.equals(tag, "b")) {
                showShopGoodsFramelayout();
            } else if (TextUtils.equals(tag, "c")) {
                boolean flag = h5ShopParamsModel.isBackTag();
                if (flag) {
                    showShopIntroduceFramelayout();
                } else {
                    showShopGoodsFramelayout();
                }
            } else if (TextUtils.equals(tag, "a")) {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void receiveTitle(String title) {

    }

    @Override
    public void registerJsHandler(BridgeWebView bridgeWebView, BridgeHandlerParam bridgeHandlerParam) {

        // Passing this activity lets bridge handlers close the screen through onFinish.
        bridgeHandlerParam.setOnFinishActivity(this);

        bridgeWebView.getWebViewPresenter().registerHandler("shopCouponDiscountHandler", new ShopCouponDiscountHandler());

        bridgeWebView.getWebViewPresenter().registerHandler("shopHeadClickHandler", new ShopHeadClickHandler());

        bridgeWebView.getWebViewPresenter().registerHandler("shopHeadMessageHandler", new ShopHeadMessageHandler());

        bridgeWebView.getWebViewPresenter().registerHandler("shopJumpCartHandler", new ShopJumpCartHandler());
    }

    @Override
    public void unregisterJsHandler(BridgeWebView bridgeWebView) {

        // The names must match those used in registerJsHandler for each handler to be removed.
        bridgeWebView.getWebViewPresenter().unregisterHandler("shopCouponDiscountHandler");

        bridgeWebView.getWebViewPresenter().unregisterHandler("shopHeadClickHandler");

        bridgeWebView.getWebViewPresenter().unregisterHandler("shopHeadMessageHandler");

        bridgeWebView.getWebViewPresenter().unregisterHandler("shopJumpCartHandler");

    }

    @Override
    public void onFinish() {
        finish();
    }

}

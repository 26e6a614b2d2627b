/*
 * Hosts a flagship store screen whose pager holds three pages: the main goods page, the brand
 * introduce page and the shop QR code page. The presenter calls initFragment to build the pages
 * and filledShopData to supply shop data. The presenter, or the introduce card listener, then
 * calls a show method to switch pages. Each show method sets the pager's current item and records
 * three values in h5ShopParamsModel: a tag, a page letter ("a", "b" or "c") and a back flag. The
 * toolbar back icon and the system back key read that letter to step back one page, and they leave
 * the screen only from "a". The more icon passes the tag to the presenter.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.view.SwitchScrollViewPager;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.shop.h5_shop.model.H5ShopParamsModel;
import com.calrezo.eabuyer.shop.h5_shop.model.ShopQrcodeEntity;
import com.calrezo.eabuyer.shop.h5_shop.view.fragment.ShopQrcodeFragment;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierShopSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.SupplierShopDetailViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.presenter.FlagShipStoreDetailPresenter;
import com.calrezo.eabuyer.shop.suppllierShop.view.adapter.FlagShipFragmentAdapter;
import com.calrezo.eabuyer.shop.suppllierShop.view.fragment.FlagShipIntroduceFragment;
import com.calrezo.eabuyer.shop.suppllierShop.view.fragment.FlagShipSMainFragment;
import com.calrezo.eabuyer.shop.suppllierShop.view.interfaces.FlagShipStoreDetailView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(FlagShipStoreDetailPresenter.class)
public class FlagShipStoreDetailActivity extends BaseCommonActivity<FlagShipStoreDetailPresenter> implements FlagShipStoreDetailView, View.OnClickListener {
    private ImageView ivBack, ivMore;
    private LinearLayout llSearch;
    private View toolbar_view_line, toolbar_view_line_left, toolbar_view_line_right, toolbar_view_line_triangle;
    private View headView;
    //主页fragment
    private FlagShipSMainFragment flagShipSMainFragment;
    //品牌故事fragment
    private FlagShipIntroduceFragment flagShipIntroduceFragment;
    //二维码fragment
    private ShopQrcodeFragment shopQrcodeFragment;
    //FlagShip适配器
    private FlagShipFragmentAdapter adapter;
    //Viewpager容器
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set by filledShopData and read by the introduce and QR pages; while it is still null, those
     * pages are switched to but not filled.
     */
    private SupplierShopSchemaEntity shopInfo;
    private SwitchScrollViewPager switchViewpager;
    /**
     * Navigation state shared by every show method and both back handlers. The tag is "0" on the
     * main and introduce pages and "1" on the QR page. The back flag is true only after the QR
     * page was opened from the introduce card.
     */
    private H5ShopParamsModel h5ShopParamsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flag_ship_store_detail;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.flag_ship_store_title_layout;
    }

    @Override
    public void initView() {
        super.initView();
        //头部
        headView = getCustomView();
        ivBack = (ImageView) headView.findViewById(R.id.supplier_shop_detail_back_iv);
        llSearch = (LinearLayout) headView.findViewById(R.id.supplier_shop_top_search_ll);
        ivMore = (ImageView) headView.findViewById(R.id.supplier_shop_detail_more_iv);
        toolbar_view_line = headView.findViewById(R.id.toolbar_view_line);
        toolbar_view_line_left = headView.findViewById(R.id.toolbar_view_line_left);
        toolbar_view_line_right = headView.findViewById(R.id.toolbar_view_line_right);
        toolbar_view_line_triangle = headView.findViewById(R.id.toolbar_view_line_triangle);
        //Viewpager
        switchViewpager = (SwitchScrollViewPager) findViewById(R.id.flag_ship_switch_viewpager);
        // With paging turned off, page changes come from the setCurrentItem calls in the show
        // methods, which also keep the page letter in h5ShopParamsModel in step with the visible
        // page.
        switchViewpager.setPagingEnabled(false);
        // The default state matches page 0: tag "0", letter "a" and no back flag, so going back
        // from the start closes the screen.
        if (h5ShopParamsModel == null) {
            h5ShopParamsModel = new H5ShopParamsModel();
            h5ShopParamsModel.setTag("0");
            h5ShopParamsModel.setPageTag("a");
            h5ShopParamsModel.setBackTag(false);
        }
    }

    /**
     * The order of adding fixes the page indices (0 main, 1 introduce, 2 QR) that the show methods
     * pass to setCurrentItem. The show methods use the fragment fields, so this must run before
     * any of them.
     */
    @Override
    public void initFragment(SupplierGoodsParamsModel paramsModel) {
        flagShipSMainFragment = FlagShipSMainFragment.newInstance(paramsModel);
        fragmentList.add(flagShipSMainFragment);
        flagShipIntroduceFragment = FlagShipIntroduceFragment.newInstance();
        fragmentList.add(flagShipIntroduceFragment);
        shopQrcodeFragment = ShopQrcodeFragment.newInstance();
        fragmentList.add(shopQrcodeFragment);
        adapter = new FlagShipFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // Converts 4dp to pixels with the display density; for example, a density of 3.0 gives 12
        // px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, this.getResources().getDisplayMetrics());
        switchViewpager.setAdapter(adapter);
        // With three pages and a limit of 2, every page stays within the limit of any other, so no
        // fragment is released while moving between them.
        switchViewpager.setOffscreenPageLimit(2);
        switchViewpager.setPageMargin(pageMargin);
        switchViewpager.setCurrentItem(0, false);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            onBack();
        } else if (v == ivMore) {
                // The more menu is only requested when the tag is non-empty; initView and each
                // show method set it to "0" or "1".
                String tag = h5ShopParamsModel.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    getPresenter().moreShow(v, tag);
                }
        } else if (v == llSearch) {
            getPresenter().jumpFlagShipSearchActivity();
        }
    }

    @Override
    public void filledShopData(final SupplierShopDetailViewObject shopDetailViewObject) {
        if (shopDetailViewObject != null) {
            shopInfo = shopDetailViewObject.getShopInfo();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flagShipSMainFragment != null) {
                        flagShipSMainFragment.getShopData(shopDetailViewObject);
                    }
                }
            });
        }

    }

    @Override
    public void showFlagShipGoods() {
        switchViewpager.setCurrentItem(0);
        h5ShopParamsModel.setTag("0");
        h5ShopParamsModel.setPageTag("a");
        h5ShopParamsModel.setBackTag(false);
    }

    @Override
    public void showFlagShipIntroduce() {
        // Fills the introduce page from shopInfo on the UI thread, but only when both the fragment
        // and the shop info exist.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flagShipIntroduceFragment != null && shopInfo != null) {
                    flagShipIntroduceFragment.getData(shopInfo);
                }
            }
        });
        switchViewpager.setCurrentItem(1);
        // The listener is set again on every visit to the introduce page; tapping the card opens
        // the QR page and marks it as reached from here.
        flagShipIntroduceFragment.setIntroduceCardListener(new FlagShipIntroduceFragment.IntroduceCardListener() {
            @Override
            public void setListener() {
                showFlagShipQrcode();
                // This must come after showFlagShipQrcode, because that method clears the back
                // flag; in the reverse order, back from the QR page would skip the introduce page.
                h5ShopParamsModel.setBackTag(true);
            }
        });
        // The back flag is left as it was here; only showFlagShipGoods, showFlagShipQrcode and the
        // card listener change it.
        h5ShopParamsModel.setTag("0");
        h5ShopParamsModel.setPageTag("b");
    }

    @Override
    public void showFlagShipQrcode() {
        switchViewpager.setCurrentItem(2);
        // The QR entity is filled from the shop's URL, name and logo; without shop info the
        // fragment is not filled, but the page still switches.
        ShopQrcodeEntity shopQrcodeEntity = new ShopQrcodeEntity();
        if (shopInfo != null) {
            shopQrcodeEntity.setShopUrl(shopInfo.getShopUrl());
            shopQrcodeEntity.setShopName(shopInfo.getShopName());
            shopQrcodeEntity.setShopLogo(shopInfo.getShopLogo());
            shopQrcodeFragment.fillData(shopQrcodeEntity);
        }
        h5ShopParamsModel.setTag("1");
        h5ShopParamsModel.setPageTag("c");
        h5ShopParamsModel.setBackTag(false);
    }

    @Override
    public void showLineChange() {

    }

    @Override
    public void hideLineChange() {

    }

    /**
     * Steps back one page from the page letter. "b" goes to the main page. "c" goes to the
     * introduce page if the back flag is set, otherwise to the main page. "a" finishes the
     * activity, and an empty or other letter does nothing. Example: main, then the introduce card,
     * then QR sets "c" with the flag true; back shows the introduce page, the next back shows the
     * main page, and a third back closes the screen.
     */
    private void onBack() {
        String pageTag = h5ShopParamsModel.getPageTag();
        if (!TextUtils.isEmpty(pageTag)) {
            if (TextUtils.equals(pageTag, "b")) {
               showFlagShipGoods();
            } else if (TextUtils.equals(pageTag, "c")) {
                boolean backTag = h5ShopParamsModel.isBackTag();
                if (backTag) {
                    showFlagShipIntroduce();
                } else {
                    showFlagShipGoods();
                }
            } else if (TextUtils.equals(pageTag, "a")) {
                finish();
            }
        }
    }

    /**
     * Uses the same steps as onBack, but from "a" it hands over to the default back behaviour
     * instead of calling finish.
     */
    @Override
    public void onBackPressed() {
        String pageTag = h5ShopParamsModel.getPageTag();
        if (!TextUtils.isEmpty(pageTag)) {
            if (TextUtils.equals(pageTag, "b")) {
                showFlagShipGoods();
            } else if (TextUtils.equals(pageTag, "c")) {
                boolean backTag = h5ShopParamsModel.isBackTag();
                if (backTag) {
                    showFlagShipIntroduce();
                } else {
                    showFlagShipGoods();
                }
            } else if (TextUtils.equals(pageTag, "a")) {
                super.onBackPressed();
            }
        }
    }
}

/*
 * Shows an enterprise-life goods detail screen: a square, swipeable picture pager with a page
 * indicator, price texts, a second pager of detail tabs, a custom toolbar and a "more" drop-down
 * popup. The layout ids returned here feed the base activity's inflation, and setupToolbar and
 * initView receive the resulting bindings and attach the adapters. Loaded data arrives through
 * showGoodsViewObject, which fills both adapters, binds the view object and builds the popup.
 * Toolbar and popup clicks come in through the EventHandler listener interfaces, and the popup
 * actions close the popup before handing off to the presenter.
 */
package com.calrezo.eabuyer.enterpriselife.goodsdelail.view.activity;

import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ActivityEnterpriseLifeGoodsDetailBinding;
import com.calrezo.eabuyer.databinding.EnterpriseLifeGoodsDetailTopLayoutBinding;
import com.calrezo.eabuyer.databinding.ShowMorePopupWindowBinding;
import com.calrezo.eabuyer.enterpriselife.goodsdelail.presenter.EnterpriseLifeGoodsDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailTabAdapter;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailsImageAdapter;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPicViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsWebDetailViewModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.common.widget.BaseCustomPopupWindow;

@RequiresPresenter(EnterpriseLifeGoodsDetailPresenter.class)
public class EnterpriseLifeGoodsDetailActivity extends BuyerCommonActivity<EnterpriseLifeGoodsDetailPresenter>
        implements EnterpriseLifeGoodsDetailView, EventHandler.OnGoodsDetailToolbarClickListener,
        EventHandler.OnPopWindowClickListener {
    /**
     * Null until showGoodsViewObject stores the loaded data.
     */
    private SelfGoodsDetailViewObject viewObject;
    /**
     * Created in showGoodsViewObject; while it is null, the more, share, collect and home clicks
     * do nothing.
     */
    private BaseCustomPopupWindow showMorePopupWindow;
    private GoodsDetailsImageAdapter goodsDetailImageAdapter;
    private GoodsDetailTabAdapter goodsDetailTabAdapter;
    private ActivityEnterpriseLifeGoodsDetailBinding binding;
    private EnterpriseLifeGoodsDetailTopLayoutBinding topLayoutBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_life_goods_detail;
    }


    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.enterprise_life_goods_detail_top_layout;
    }

    @Override
    protected <T extends ViewDataBinding> void setupToolbar(T binding) {
        super.setupToolbar(binding);
        // The cast relies on this binding coming from the layout returned by
        // getCustomToolBarLayout; the stored binding's root later anchors the popup in
        // onMoreClick.
        topLayoutBinding = (EnterpriseLifeGoodsDetailTopLayoutBinding) binding;
        topLayoutBinding.setTopEventHandler(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refreshShopCartCount() {
    }

    @Override
    public void initView(ViewDataBinding dataBinding) {

        binding = (ActivityEnterpriseLifeGoodsDetailBinding) dataBinding;
        goodsDetailImageAdapter = new GoodsDetailsImageAdapter(getSupportFragmentManager());
        goodsDetailTabAdapter = new GoodsDetailTabAdapter(getSupportFragmentManager());
        binding.goodsDetailGoodsPic.goodsPicsAsvp.setAdapter(goodsDetailImageAdapter);
        binding.goodsDetailGoodsPic.circlePageIndicator.setViewPager(binding.goodsDetailGoodsPic.goodsPicsAsvp);
        binding.viewPager.setAdapter(goodsDetailTabAdapter);
        // Keeping three pages on each side alive means all three detail tabs built in setUpDetails
        // stay in memory and are not recreated when the user swipes between them.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.slidedetailsBehind.setupWithViewPager(binding.viewPager);
        // Both price texts are drawn struck through; the current price (goodsPriceTv) is not.
        binding.normalPrice.preDisPriceTv.setPaintFlags(binding.normalPrice.preDisPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.normalPrice.goodsPrice.setPaintFlags(binding.normalPrice.goodsPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Using the width for both sides gives the square, e.g. a 1080-pixel-wide display gets a
        // 1080×1080 picture area.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.goodsDetailGoodsPic.rl.setLayoutParams(layoutParams);//pic 1:1
        // Binds whatever viewObject holds at this point; showGoodsViewObject binds again once data
        // arrives.
        binding.setViewModel(viewObject);
    }

    @Override
    public void showGoodsViewObject(SelfGoodsDetailViewObject viewObject) {
        showNormalView();
        this.viewObject = viewObject;
        SelfGoodsPicViewModel goodsPicViewModel = viewObject.getSelfGoodsPicViewModel();
        goodsDetailImageAdapter.setData(goodsPicViewModel.getImageUrls(), goodsPicViewModel.getGoodsStatusContent());
        setUpDetails(viewObject.getSelfGoodsWebDetailViewModel());
        binding.setViewModel(viewObject);
        binding.setPresenter(getPresenter());

        // A new popup is built on each call, so the popup's view model always matches the latest
        // goods data.
        showMorePopupWindow = (BaseCustomPopupWindow) new BaseCustomPopupWindow(this)
                .setContentView(R.layout.show_more_popup_window, -1, -1)
                .createPopup();
        ShowMorePopupWindowBinding showMorePopupWindowBinding = (ShowMorePopupWindowBinding) showMorePopupWindow.getViewDataBinding();
        // The popup's content binding is wired only when the popup provides one; otherwise the
        // popup shows without handlers or data.
        if (showMorePopupWindowBinding != null) {
            showMorePopupWindowBinding.setEventHandler(this);
            showMorePopupWindowBinding.setViewModel(viewObject.getPopWindowViewModel());
        }
    }

    private void setUpDetails(SelfGoodsWebDetailViewModel detailViewModel) {
        String detailUrl = detailViewModel.getDetailUrl();
        String goodsPara = detailViewModel.getGoodsParameters();
        String serUrl = detailViewModel.getServiceUrl();

        Bundle detail = new Bundle();
        Bundle prar = new Bundle();
        Bundle ser = new Bundle();

        detail.putString("url", detailUrl);
        prar.putString("key", goodsPara);
        ser.putString("url", serUrl);

        // The bundles go to the adapter in the order detail URL, parameters text, service URL; the
        // parameters bundle uses the key "key" rather than "url".
        goodsDetailTabAdapter.setData(new Bundle[]{detail, prar, ser});
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onMoreClick() {
        if (showMorePopupWindow != null) {
            showMorePopupWindow.showAsDropDown(topLayoutBinding.getRoot());
        }
    }

    @Override
    public void onShareClick() {
        if (showMorePopupWindow != null) {
            // The popup is dismissed before the presenter acts, so it does not stay open over
            // anything the presenter opens.
            showMorePopupWindow.dismiss();
            getPresenter().onShareClick();
        }
    }

    @Override
    public void onCollectClick() {
        if (showMorePopupWindow != null) {
            showMorePopupWindow.dismiss();
            getPresenter().onCollectClick();
        }
    }

    @Override
    public void onHomeClick() {
        if (showMorePopupWindow != null) {
            showMorePopupWindow.dismiss();
            getPresenter().onHomeClick();
        }
    }

}

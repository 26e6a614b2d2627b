/*
 * Shows a goods detail screen through data binding: a square image pager with a page indicator, a
 * pager of three detail tabs, price rows with struck-through old prices, and a custom toolbar
 * whose "more" button opens a popup. setupToolbar and initView build the bindings and adapters;
 * the presenter then calls showGoodsViewObject, which fills the adapters, rebinds the layout and
 * builds the popup. initView has to run before any showGoodsViewObject call, because the adapters
 * and binding it creates are used there without checks. The toolbar and popup handlers forward
 * clicks to the presenter, and popup clicks do nothing until data has arrived.
 */
package com.calrezo.eabuyer.goodsdetail.view.activity;

import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ActivitySelfGoodsDetailBinding;
import com.calrezo.eabuyer.databinding.SelfGoodsDetailTopLayoutBinding;
import com.calrezo.eabuyer.databinding.ShowMorePopupWindowBinding;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailTabAdapter;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailsImageAdapter;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsItemViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPicViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsWebDetailViewModel;
import com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.view.interfaces.SelfGoodsDetailView;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.common.widget.BaseCustomPopupWindow;

import java.util.List;

@RequiresPresenter(SelfGoodsDetailPresenter.class)
public class SelfGoodsDetailActivity extends BuyerCommonActivity<SelfGoodsDetailPresenter> implements SelfGoodsDetailView, EventHandler.OnGoodsDetailToolbarClickListener , EventHandler.OnPopWindowClickListener{

    /**
     * Set in initView and rebound on every showGoodsViewObject call.
     */
    private ActivitySelfGoodsDetailBinding binding;

    private GoodsDetailsImageAdapter goodsDetailImageAdapter;

    private GoodsDetailTabAdapter goodsDetailTabAdapter;

    /**
     * Set in setupToolbar; onMoreClick and refreshShopCartCount use it without a null check.
     */
    private SelfGoodsDetailTopLayoutBinding topLayoutBinding;

    /**
     * Null until the presenter delivers data, so the binding in initView normally receives null on
     * first creation.
     */
    private SelfGoodsDetailViewObject viewObject;

    /**
     * Null until the first showGoodsViewObject call, and replaced by a new popup on each later
     * call; every popup handler checks it, so clicks before data arrives are ignored.
     */
    private BaseCustomPopupWindow showMorePopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_goods_detail;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.self_goods_detail_top_layout;
    }

    @Override
    protected <T extends ViewDataBinding> void setupToolbar(T t) {
        super.setupToolbar(t);
        // The cast assumes t was inflated from the layout returned by getCustomToolBarLayout;
        // setTopEventHandler routes toolbar clicks to onLeftClick and onMoreClick below.
        topLayoutBinding = (SelfGoodsDetailTopLayoutBinding) t;
        topLayoutBinding.setTopEventHandler(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(ViewDataBinding viewBinding) {
        binding = (ActivitySelfGoodsDetailBinding) viewBinding;

        //初始化图片适配器
        goodsDetailImageAdapter = new GoodsDetailsImageAdapter(getSupportFragmentManager());
        //初始化详情页适配器
        goodsDetailTabAdapter = new GoodsDetailTabAdapter(getSupportFragmentManager());
        //给ViewPager设置适配器
        binding.goodsDetailGoodsPic.goodsPicsAsvp.setAdapter(goodsDetailImageAdapter);
        // The indicator is attached after the adapter is set, so it can read the pager's page
        // count.
        binding.goodsDetailGoodsPic.circlePageIndicator.setViewPager(binding.goodsDetailGoodsPic.goodsPicsAsvp);
        //给ViewPager设置适配
        binding.viewPager.setAdapter(goodsDetailTabAdapter);
        // Keeps pages within three positions of the current one alive, so none of the three detail
        // tabs is destroyed while swiping.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.slidedetailsBehind.setupWithViewPager(binding.viewPager);
        //设置秒杀价格的划线
        binding.secKill.secondKillOldPrice.getPaint().setFlags(binding.secKill.secondKillOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //正常购买的原价划线
        binding.normalPrice.preDisPriceTv.getPaint().setFlags(binding.normalPrice.preDisPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //设置方屏商品大图的正方形效果
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Screen width is used as both dimensions to make the picture area square, e.g. a 1080 px
        // wide screen gives a 1080 x 1080 box.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.goodsDetailGoodsPic.rl.setLayoutParams(params);
        binding.setViewModel(viewObject);
    }


    /**
     * The presenter delivers the newer detail model; the parts this layout binds are the same
     * child models (name and price sit in one model there), carried over into the view object the
     * layout is written for.
     */
    @Override
    public void showGoodsViewObject(SelfGoodsDetailViewModelNew viewModel) {
        SelfGoodsDetailViewObject viewObject = new SelfGoodsDetailViewObject();
        viewObject.setSecondKillViewModel(viewModel.getSecondKillViewModel());
        viewObject.setCrossBorderViewModel(viewModel.getCrossBorderViewModel());
        viewObject.setSelectSkuViewModel(viewModel.getSelectSkuViewModel());
        viewObject.setDeliveryViewModel(viewModel.getDeliveryViewModel());
        viewObject.setShopInfoViewModel(viewModel.getShopInfoViewModel());
        viewObject.setSelfNormalBottomViewModel(viewModel.getNormalBottomViewModel());
        viewObject.setSelfGoodsWebDetailViewModel(viewModel.getWebDetailViewModel());
        viewObject.setSelfGoodsPicViewModel(viewModel.getPicViewModel());
        // getGoodsNameViewModel and getGoodsPriceViewModel are dereferenced without a null check,
        // so a new view object must already hold both child models.
        viewObject.getGoodsNameViewModel().setGoodsName(viewModel.getGoodsNamePriceViewModel().getGoodsName());
        viewObject.getGoodsPriceViewModel().setGoodsPrice(viewModel.getGoodsNamePriceViewModel().getGoodsPrice());
        // Overload resolution picks the SelfGoodsDetailViewObject version, so this hands over
        // rather than recursing.
        showGoodsViewObject(viewObject);
    }

    /**
     * This layout has no package-goods row.
     */
    @Override
    public void showPackageGoodsList(List<PackageGoodsItemViewModel> packageGoodsItemViewModels) {
    }

    /**
     * Switches to the normal view, stores the object, then fills the image pager and detail tabs
     * before rebinding, so the layout and adapters show the same data; the popup is rebuilt on
     * every call.
     */
    public void showGoodsViewObject(SelfGoodsDetailViewObject viewObject) {
        showNormalView();
        this.viewObject = viewObject;
        //设置商品图片ViewPager
        SelfGoodsPicViewModel goodsPicViewModel = viewObject.getSelfGoodsPicViewModel();
        //给ViewPager的viewObject赋值
        goodsDetailImageAdapter.setData(goodsPicViewModel.getImageUrls(), goodsPicViewModel.getGoodsStatusContent());
        //详情
        setUpDetails(viewObject.getSelfGoodsWebDetailViewModel());
        // Rebinding pushes every child model into the layout, and the presenter bound next is what
        // the layout's click expressions call.
        binding.setViewModel(viewObject);
        //设置点击事件
        binding.setPresenter(getPresenter());
        //初始化弹窗
        showMorePopupWindow = (BaseCustomPopupWindow) new BaseCustomPopupWindow(this).setContentView(R.layout.show_more_popup_window, -1, -1).createPopup();
        ShowMorePopupWindowBinding showMorePopupWindowBinding = (ShowMorePopupWindowBinding) showMorePopupWindow.getViewDataBinding();
        // When the popup has no binding, it still shows but has no click handlers or model.
        if (showMorePopupWindowBinding != null) {
            showMorePopupWindowBinding.setEventHandler(this);
            showMorePopupWindowBinding.setViewModel(viewObject.getPopWindowViewModel());
        }
    }

    public void refreshShopCartCount() {
        // Depends on topLayoutBinding, so it must not be called before setupToolbar.
        topLayoutBinding.shopIconView.requestData();
    }

    /**
     * 设置商品详情的所有数据，有3个tab
     * @param webDetailViewModel 商品详情的网址和参数
     */
    private void setUpDetails(SelfGoodsWebDetailViewModel webDetailViewModel) {
        String webUrl = webDetailViewModel.getDetailUrl();
        String goodsParameters = webDetailViewModel.getGoodsParameters();
        String serviceUrl = webDetailViewModel.getServiceUrl();
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        // Array position is tab position: tab 0 gets the detail URL and tab 2 the service URL
        // under "url", and tab 1 gets the parameters under "key".
        bundle1.putString("url", webUrl);
        bundle2.putString("key", goodsParameters);
        bundle3.putString("url", serviceUrl);
        Bundle[] bundles = {bundle1, bundle2, bundle3};
        goodsDetailTabAdapter.setData(bundles);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onMoreClick() {
        if (showMorePopupWindow != null) {
            // Anchored to the toolbar root, so the popup drops directly below the toolbar.
            showMorePopupWindow.showAsDropDown(topLayoutBinding.getRoot());
        }
    }

    @Override
    public void onShareClick() {
        if (showMorePopupWindow != null) {
            // The popup is dismissed before the presenter acts, so it is not left open over any
            // screen the action opens.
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

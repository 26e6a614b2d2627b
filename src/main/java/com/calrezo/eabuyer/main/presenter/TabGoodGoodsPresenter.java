/*
 * Drives a paged goods tab and its navigation. Requests go through TabGoodGoodsModel with one
 * shared PageModel, and answers return as EventBus events: a TabGoodGoodsEntity whose JSON result
 * is parsed into TabGoodGoodsViewModel, or a TabGoodGoodsEntityError. The page number in PageModel
 * when an answer arrives decides the handling: page 1 renders the whole tab, while later pages
 * append recommended goods and update the last-page flag. Events are received only between
 * registration in onCreate and unregistration in onDetachView. A location result from
 * LocationActivity is written into the view's address text.
 */
package com.calrezo.eabuyer.main.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.common.model.PageModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsViewModel;
import com.calrezo.eabuyer.goods.view.ui.activity.ClassifyGoodsActivity;
import com.calrezo.eabuyer.goods.view.ui.activity.GoodsListResultActivity;
import com.calrezo.eabuyer.location.LocationActivity;
import com.calrezo.eabuyer.location.model.LocationLatLng;
import com.calrezo.eabuyer.main.model.TabGoodGoodsModel;
import com.calrezo.eabuyer.main.model.entity.TabGoodGoodsEntity;
import com.calrezo.eabuyer.main.model.entity.TabGoodGoodsEntityError;
import com.calrezo.eabuyer.main.model.viewmodel.RecommendListViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabGoodGoodsViewModel;
import com.calrezo.eabuyer.main.view.interfaces.TabGoodGoodsView;
import com.calrezo.eabuyer.main.view.ui.activity.SecKillActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description 好货服务
 */
public class TabGoodGoodsPresenter extends Presenter<TabGoodGoodsView> {
    private TabGoodGoodsModel goodGoodsModel = new TabGoodGoodsModel();

    /**
     * Shared by every request and read again when events arrive, so replacing or changing it
     * between request and answer changes how the answer is handled.
     */
    private PageModel pageModel = new PageModel(1, 20);

    public PageModel getPageModel() {
        return pageModel;
    }

    public void setPageModel(PageModel pageModel) {
        this.pageModel = pageModel;
    }

    /**
     * Requests with the page model as it stands, without resetting or advancing it.
     */
    public void getGoodGoods() {
        goodGoodsModel.getGoodGoods(pageModel);
    }


    public void getFirstPageGoodsList(){
        // Resets the paging state to page 1 with the last-page flag cleared, so
        // getNextPageGoodsList can request again afterwards.
        pageModel.setPageNum(1);
        pageModel.setLastPageNum(0);
        pageModel.setLastPageSize(0);
        pageModel.setLastPage(false);
        goodGoodsModel.getGoodGoods(pageModel);
    }

    /**
     * 刷新获取数据列表
     * @return 返回 true:已经是最后一页 false:不是最后一页
     */
    public boolean getNextPageGoodsList() {
        // Returns the flag read before any request: e.g. on page 2 with the flag false, page 3 is
        // requested and false is returned; with the flag true nothing is requested.
        boolean isLastPage = pageModel.isLastPage();
        if (!isLastPage){
            pageModel.setPageNum(pageModel.getPageNum()+1);
            goodGoodsModel.getGoodGoods(pageModel);
        }
        return isLastPage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDetachView() {
        super.onDetachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TabGoodGoodsEntity tabGoodGoodsEntity) {
        if (tabGoodGoodsEntity != null) {
            String result = tabGoodGoodsEntity.getResult();
            if (!TextUtils.isEmpty(result)) {
                TabGoodGoodsViewModel model = JsonUtils.parseJson(result, TabGoodGoodsViewModel.class);
                // Page 1 answers render the whole view model and leave the last-page flag
                // unchanged; only later pages set it, from the recommended list.
                if(pageModel.getPageNum()==1) {
                    getView().renderTabGoodGoodsView(model);
                }else{
                    RecommendListViewModel listViewModel = model.getRecommendList();
                    if (listViewModel != null) {
                        // Any value other than "0" marks the last page, a missing
                        // one too.
                        pageModel.setLastPage("0".equals(listViewModel.getIsLastPage()) ? false : true);
                        List<GoodsViewModel> goodsViewModels = listViewModel.getList();
                        // A null goods list skips the append, though the last-page flag has
                        // already been updated.
                        if(goodsViewModels != null) {
                            getView().appendData(goodsViewModels);
                        }
                    }
                }
            }
        }
    }


    @Subscribe
    public void onEvent(TabGoodGoodsEntityError tabGoodGoodsEntityError) {
        if (tabGoodGoodsEntityError != null) {
            // A failed request ends the refresh, so the indicator does not keep spinning.
            // A failed later page is requested again on the next load.
            if (pageModel.getPageNum() > 1) {
                // E.g. a failed page 3 sets the page back to 2; page 1 stays at 1.
                pageModel.setPageNum(pageModel.getPageNum() - 1);
            }
            getView().onRefreshComplete();
        }
    }
    /**************************************
     * 处理子页面的跳转
     **************************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on the result code alone; the request code is not checked.
        if (LocationActivity.RESULT_CODE == resultCode) {
            LocationLatLng locationLatLng = (LocationLatLng) data.getSerializableExtra("LOCATION_LAT_LNG");
            if (locationLatLng != null) {
                // The location content is shown after the fixed prefix "当前位置: ".
                getView().getAddress().setText("当前位置: " + locationLatLng.getContent());
            }
        }
    }

    public void forwardToLocationActivity() {
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(LocationActivity.class.getName())
                .requestCode(LocationActivity.REQUEST_CODE)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    /**
     * 跳转秒杀页面
     */
    public void forwardToSecKillActivity() {
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(SecKillActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    /**
     * 跳转商品分类页
     */
    public void forwardToClassifyGoodsActivity() {
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(ClassifyGoodsActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    /**
     * 跳转商品列表页
     *
     * @param bundle
     */
    public void forwardToGoodsListResultActivity(Bundle bundle) {
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .alias(GoodsListResultActivity.class.getName())
                .build();
        // The caller's bundle becomes the target page's parameters; this presenter adds nothing to
        // it.
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }
}

/*
 * Base for goods-list fragments that lays three status pages (empty content, server error and
 * network error) over the fragment's root view and shows a progress dialog while loading.
 * onViewCreated builds the three pages and inserts each as the root's first child, then hides them
 * all. The presenter's error and empty callbacks show exactly one page, but only while the
 * presenter's page number is 1. replaceData hides the pages again when rows arrive, and both error
 * pages retry by requesting the first page.
 */
package com.calrezo.eabuyer.goods.view.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.presenter.GoodsListPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.LoadingGoodsListView;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.List;

/**
 * 加载商品列表视图,需要Fragment的基类
 *
 * @param <P>
 */
public abstract class BaseGoodsFragment<P extends GoodsListPresenter> extends BaseCommonFragment<P> implements LoadingGoodsListView {

    /**
     * 空数据页面
     */
    protected EmptyPageModel mEmptyContentPageModel;
    /**
     * 服务器端错误页面
     */
    protected EmptyPageModel mServerErrorPageModel;
    /**
     * 网络错误页面
     */
    protected EmptyPageModel mNetWorkErrorPageMode;
    /**
     * Fragment的根视图
     */
    private ViewGroup rootView;

    /**
     * Created in onCreateView. showLoading, hideLoading and onDestroyView all rely on it already
     * existing.
     */
    private NetProgressBar netProgressBar;

    /**
     * The page is removed before being added so it is never attached twice and always goes back to
     * index 0. With show false, the page is only detached. The other two show methods follow the
     * same pattern.
     */
    protected void showEmptyContentLayout(boolean show) {
        if (show) {
            rootView.removeView(mEmptyContentPageModel.getEmptyPageView());
            rootView.addView(mEmptyContentPageModel.getEmptyPageView(), 0);
        } else {
            rootView.removeView(mEmptyContentPageModel.getEmptyPageView());
        }
    }

    protected void showServerErrorLayout(boolean show) {
        if (show) {
            rootView.removeView(mServerErrorPageModel.getEmptyPageView());
            rootView.addView(mServerErrorPageModel.getEmptyPageView(), 0);
        } else {
            rootView.removeView(mServerErrorPageModel.getEmptyPageView());
        }
    }

    protected void showNetworkLayout(boolean show) {
        if (show) {
            rootView.removeView(mNetWorkErrorPageMode.getEmptyPageView());
            rootView.addView(mNetWorkErrorPageMode.getEmptyPageView(), 0);
        } else {
            rootView.removeView(mNetWorkErrorPageMode.getEmptyPageView());
        }
    }

    /**
     * rootView must already be set. The page is attached here, and onViewCreated detaches it again
     * straight afterwards.
     */
    protected void initEmptyContentLayout() {
        mEmptyContentPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.EMPTY_PAGE)
                .content(R.string.empty_content)
                .getParentView(rootView)
                .build(getActivity());
        rootView.addView(mEmptyContentPageModel.getEmptyPageView(),0);
    }

    /**
     * Tapping this page, or the network error page below, reloads the first page through the
     * subclass's getFirstPageGoodsList.
     */
    protected void initServerErrorLayout() {
        mServerErrorPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.SERVER_ERROR)
                .content(-1)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View v) {
                        getFirstPageGoodsList();
                    }
                })
                .getParentView(rootView)
                .build(getActivity());
        rootView.addView(mServerErrorPageModel.getEmptyPageView(),0);
    }

    protected void initNetWorkErrorLayout() {
        mNetWorkErrorPageMode = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.WIFI)
                .content(-1)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View v) {
                        getFirstPageGoodsList();
                    }
                })
                .getParentView(rootView)
                .build(getActivity());
        rootView.addView(mNetWorkErrorPageMode.getEmptyPageView(),0);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before the three init calls, which all attach to it. The layout root is
        // cast to ViewGroup, so it must be one.
        rootView = (ViewGroup) getView();
        initEmptyContentLayout();
        initServerErrorLayout();
        initNetWorkErrorLayout();

        // Each page starts hidden and stays hidden until a callback shows it.
        hiddenErrorLayouts();
    }


    @Override
    public void onNetWorkError() {
        // The list is covered only when the failed request was for page 1. A failure while loading
        // a later page, for example page 3, leaves the rows already shown in place.
        if (getPresenter().getPageModel().getPageNum() == 1) {
            showNetworkLayout(true);
            showServerErrorLayout(false);
            showEmptyContentLayout(false);
        }
    }

    @Override
    public void onServerError() {
        if (getPresenter().getPageModel().getPageNum() == 1) {
            showEmptyContentLayout(false);
            showNetworkLayout(false);
            showServerErrorLayout(true);
        }
    }

    @Override
    public void emptyContent() {
        if (getPresenter().getPageModel().getPageNum()==1) {
            showEmptyContentLayout(true);
            showServerErrorLayout(false);
            showNetworkLayout(false);
        }
    }

    /**
     * Subclasses that override this call super first, so the overlays are hidden before the new
     * rows go in.
     */
    @Override
    public void replaceData(List<GroupGoodsViewModel> list) {
        hiddenErrorLayouts();
    }

    public void hiddenErrorLayouts(){
        showEmptyContentLayout(false);
        showServerErrorLayout(false);
        showNetworkLayout(false);
    }

    @Override
    public void showLoading() {
        netProgressBar.show();
    }

    @Override
    public void hideLoading() {
        netProgressBar.hide();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view is torn down so it does not outlive it.
        if (netProgressBar.isShowing()) {
            netProgressBar.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() is available at this point, so the dialog is created before the base view
        // and kept until onDestroyView.
        netProgressBar = new NetProgressBar(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

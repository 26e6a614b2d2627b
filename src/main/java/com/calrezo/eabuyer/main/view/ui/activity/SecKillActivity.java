/*
 * Shows a flash-sale goods list. initView wires a TabGoodGoodsSeckillAdapter into the ListView
 * held by a RefreshListView. addEvents asks SecKillPresenter for the data, and renderSecKillView
 * appends the returned seckill goods to the adapter.
 */
package com.calrezo.eabuyer.main.view.ui.activity;

import android.widget.ListView;

import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshListView;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.adapter.TabGoodGoodsSeckillAdapter;
import com.calrezo.eabuyer.main.model.viewmodel.TabGoodGoodsViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.presenter.SecKillPresenter;
import com.calrezo.eabuyer.main.view.interfaces.SecKillView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

import java.util.List;

@RequiresPresenter(SecKillPresenter.class)
public class SecKillActivity extends BaseCommonActivity<SecKillPresenter> implements SecKillView {

    private ListView mListView;
    private RefreshListView mRefreshListView;
    private TabGoodGoodsSeckillAdapter mTabGoodGoodsSeckillAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.sec_kill;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("抄底秒杀");
    }

    @Override
    public void initView() {
        mRefreshListView = (RefreshListView) findViewById(R.id.refresh_layout);
        // The refresh widget wraps a ListView, and the adapter is set on that inner view, not on
        // the wrapper.
        mListView = mRefreshListView.getContentView();
        mListView.setDividerHeight(0);
        // The adapter must exist before renderSecKillView runs, because that method appends to it
        // without a null check.
        mTabGoodGoodsSeckillAdapter = new TabGoodGoodsSeckillAdapter(this);
        mListView.setAdapter(mTabGoodGoodsSeckillAdapter);

    }

    @Override
    public void addEvents() {
        getPresenter().getSecKill();
    }

    @Override
    public void renderSecKillView(TabGoodGoodsViewModel tabIndexViewModel) {
        if (tabIndexViewModel!=null){
            List<TabIndexAdvertViewModel> seckillGoods = tabIndexViewModel.getSeckillGoods();
            if (seckillGoods!=null) {
                // Items are appended, not replaced, so each render call adds to what is already
                // shown; a null view model or a null list leaves the rows unchanged.
                mTabGoodGoodsSeckillAdapter.append(seckillGoods);
            }
        }
    }
}

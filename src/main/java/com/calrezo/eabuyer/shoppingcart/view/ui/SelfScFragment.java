/*
 * Shows the cart as an expandable, grouped list with a bottom bar for select-all, the total price,
 * settle and delete, and a presenter drives it. initView wraps the adapter in an expandable item
 * manager, and addEvents routes row clicks, count changes, card clicks and pull-to-refresh to the
 * presenter. The presenter answers with showData, showError or showEmpty, which add or remove a
 * full-size page at the top of the root layout. Selection totals and edit-mode switches arrive as
 * EventBus events, so the fragment registers in initView and unregisters in onDestroyView.
 */
package com.calrezo.eabuyer.shoppingcart.view.ui;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.CustomDialog;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.view.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.shoppingcart.model.adapter.SelfScAdapter;
import com.calrezo.eabuyer.shoppingcart.model.event.ChangeModeEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.LeftListDataEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.SelfScTraverseResult;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfSCViewObject;
import com.calrezo.eabuyer.shoppingcart.presenter.SelfScPresenter;
import com.calrezo.eabuyer.shoppingcart.view.interfaces.SelfScView;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(SelfScPresenter.class)
public class SelfScFragment extends BaseCommonFragment<SelfScPresenter> implements View.OnClickListener, SelfScView {

    private TextView settleTV;
    private RefreshRecyclerView refreshRecyclerView;
    private SelfScAdapter adapter;
    private CheckBox selectAll;
    private TextView sumPriceTv;
    private RelativeLayout bottomRl;
    private LinearLayout priceLl;
    private TextView noSendCostTv;
    /**
     * Kept so that showData can restore the bottom bar for the current mode after a reload; only a
     * ChangeModeEvent sets it.
     */
    private boolean isEditMode;
    private TextView deleteTv;
    /**
     * Latest selection summary received from the bus.
     */
    private SelfScTraverseResult result;
    /**
     * Each of the two page models is built once in initErrorPage, and its single view is moved in
     * and out of rootLl as a whole.
     */
    private EmptyPageModel wifiEmptyPageModel;
    private EmptyPageModel scEmptyPageModel;
    /**
     * 网络请求时的进度条
     */
    private NetProgressBar netProgressBar;

    /**
     * 变化的顶层布局
     */
    private LinearLayout rootLl;

    @Override
    protected int getViewId() {
        return R.layout.self_shop_fragment;
    }

    @Override
    public void initView(View view) {
        settleTV = (TextView) view.findViewById(R.id.settle_tv);
        selectAll = (CheckBox) view.findViewById(R.id.select_all_ck);
        sumPriceTv = (TextView) view.findViewById(R.id.sum_price_tv);
        deleteTv = (TextView) view.findViewById(R.id.delete_tv);
        priceLl = (LinearLayout) view.findViewById(R.id.price_ll);
        noSendCostTv = (TextView) view.findViewById(R.id.no_send_cost_tv);
        bottomRl = (RelativeLayout) view.findViewById(R.id.bottom_rl);
        refreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.refresh_recycler_view);
        rootLl = (LinearLayout) view.findViewById(R.id.root_ll);
        RecyclerView recyclerView = refreshRecyclerView.getContentView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The manager gets null as its saved state, so groups open by the default set two lines
        // below.
        RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(null);
        adapter = new SelfScAdapter(getActivity(), mRecyclerViewExpandableItemManager, getPresenter());
        mRecyclerViewExpandableItemManager.setDefaultGroupsExpandedState(true);
        // The manager must wrap the adapter and be attached to the RecyclerView before groups can
        // expand and collapse.
        RecyclerView.Adapter mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mWrappedAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        mRecyclerViewExpandableItemManager.attachRecyclerView(recyclerView);
        // The toolbar and the bottom bar stay hidden until data arrives; showData makes the bar
        // visible.
        getToolbar().setVisibility(View.GONE);
        bottomRl.setVisibility(View.GONE);
        // The guard is there because EventBus throws when the same subscriber is registered twice,
        // and initView can run again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void addEvents() {
        super.addEvents();
        // The presenter implements each of these listeners, so user actions on rows go straight to
        // it.
        adapter.setOnItemClickListener(getPresenter());
        adapter.setOnAddReduceListener(getPresenter());
        adapter.setOnGetCardClickListener(getPresenter());
        refreshRecyclerView.setOnRefreshListener(getPresenter());
        selectAll.setOnClickListener(this);
        settleTV.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        // showData, showError and showEmpty use the page models built here, so addEvents must run
        // before any of them.
        initErrorPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point, no view method that uses the adapter may be called; unregistering
        // stops bus events from reaching onEvent.
        adapter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化错误页：wifi出错页，空数据页
     */
    private void initErrorPage() {
        // The empty-cart page's button asks the presenter to go to the home goods tab.
        scEmptyPageModel = (new EmptyPageModel.Builder()).emptyPageType(EmptyPageType.SHOPPING_CART).emptyPageClick(new OnEmptyPageClick() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardHomeTabGoods();
            }
        }).build(getActivity());
        // The network-error page's button reruns the refresh through the presenter.
        wifiEmptyPageModel = (new EmptyPageModel.Builder().emptyPageType(EmptyPageType.WIFI).emptyPageClick(new OnEmptyPageClick() {
            @Override
            public void onClick(View v) {
                getPresenter().onRefresh();
            }
        }).build(getActivity()));
    }

    @Override
    public void showData(List<SelfSCViewObject> viewObjects) {
        // removeView has no effect on a view that is not a child, so removing both pages clears
        // whichever one was showing.
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(scEmptyPageModel.getEmptyPageView());
        // Restores the buttons that showError and showEmpty hid, choosing delete or settle by the
        // current mode.
        bottomShowcase(isEditMode);
        refreshRecyclerView.refreshComplete();
        adapter.setData(viewObjects);
        bottomRl.setVisibility(View.VISIBLE);
        // Posts true to say the list has data; the error and empty paths post false.
        EventBus.getDefault().post(new LeftListDataEvent(true));
    }

    @Override
    public void showError() {
        refreshRecyclerView.refreshComplete();
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(scEmptyPageModel.getEmptyPageView());
        LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the error page above the list inside rootLl, filling it.
        rootLl.addView(wifiEmptyPageModel.getEmptyPageView(), 0, LayoutParams);
        adapter.setData(null);
        deleteTv.setVisibility(View.GONE);
        settleTV.setVisibility(View.GONE);
        priceLl.setVisibility(View.GONE);
        noSendCostTv.setVisibility(View.GONE);
        bottomRl.setVisibility(View.GONE);
        EventBus.getDefault().post(new LeftListDataEvent(false));
    }

    @Override
    public void refresh() {
        if (refreshRecyclerView != null) {
            // refreshRecyclerView stays null until initView runs, so a refresh asked for before
            // then is ignored.
            refreshRecyclerView.beginRefresh(true);
        }
    }

    @Override
    public void showEmpty() {
        // Same steps as showError, but with the empty-cart page.
        refreshRecyclerView.refreshComplete();
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(scEmptyPageModel.getEmptyPageView());
        LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLl.addView(scEmptyPageModel.getEmptyPageView(), 0, LayoutParams);
        adapter.setData(null);
        deleteTv.setVisibility(View.GONE);
        settleTV.setVisibility(View.GONE);
        priceLl.setVisibility(View.GONE);
        noSendCostTv.setVisibility(View.GONE);
        bottomRl.setVisibility(View.GONE);
        EventBus.getDefault().post(new LeftListDataEvent(false));
    }

    /**
     * Confirms a delete: only the right button acts, and it deletes the ids that getGoodsIds(true)
     * returns.
     */
    public void showDialog(String msg) {
        CommonCustomDialog.showDialogWithTwoButton(getActivity(), null, msg, null, null,
                new CommonCustomDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClickListener(View view) {
                        //点取消：什么都不做
                    }

                    @Override
                    public void onRightClickListener(View view) {
                        //点确定：调用删除接口
                        getPresenter().delete(getPresenter().getGoodsIds(true));
                    }
                });
    }

    @Override
    public void showDialog(String msg, String count, final ShopShoppingCartFragment.OnCountDialogListener onClickListener) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_amount, null);
        TextView title = (TextView) view.findViewById(R.id.title_tv);
        title.setText(msg);
        final EditText number = (EditText) view.findViewById(R.id.number);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        number.setText(count);
        final DialogPlus dialogPlus = CustomDialog.showDialog(getActivity(), new ViewHolder(view), Gravity.CENTER, null, null, null, null, null, false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, OK does nothing and the dialog stays open.
                if (null != onClickListener) {
                    onClickListener.onClick(v, number.getText().toString());
                    dialogPlus.dismiss();
                }
            }
        });
    }

    @Override
    public void setMap(Map<String, Boolean> orderMap, Map<String, Boolean> cartMap) {
        // The maps go straight to the adapter, so this works only between initView and
        // onDestroyView.
        adapter.setMap(orderMap, cartMap);

    }

    @Override
    public void clearSelect() {
        // Resets the bar to nothing selected: select-all unchecked, no price, delete disabled and
        // settle showing a count of 0.
        selectAll.setChecked(false);
        sumPriceTv.setText("");
        deleteTv.setEnabled(false);
        settleTV.setText("结算(0)");
    }

    @Override
    public void forward(PageRouterRequest pageRouterRequest) {
        RootComponentJumping.INSTANCES.onJump(getActivity(), pageRouterRequest);
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(getContext(), msg);
    }

    @Subscribe
    public void onEvent(SelfScTraverseResult result) {
        this.result = result;
        selectAll.setChecked(result.isCheckAll());
        sumPriceTv.setText("¥" + CalculateUtil.getNoSci(result.getSumPrice()));
        deleteTv.setEnabled(result.isCanSettle());
        settleTV.setText("结算(" + result.getSelectCount() + ")");
    }

    @Subscribe
    public void onEvent(ChangeModeEvent event) {
        // The mode is stored before the bar and the adapter are updated, and isSeletAll is called
        // on the adapter only after its mode is set.
        isEditMode = event.isEditMode();
        bottomShowcase(isEditMode);
        adapter.setEditMode(isEditMode);
        adapter.isSeletAll();//是否是全选
    }

    /**
     * Edit mode shows only delete, while normal mode shows settle, the price and the no-send-cost
     * text; the bar is visible in both.
     */
    private void bottomShowcase(boolean isEditMode) {
        if (isEditMode) {
            deleteTv.setVisibility(View.VISIBLE);
            settleTV.setVisibility(View.GONE);
            priceLl.setVisibility(View.GONE);
            noSendCostTv.setVisibility(View.GONE);
            bottomRl.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
            settleTV.setVisibility(View.VISIBLE);
            priceLl.setVisibility(View.VISIBLE);
            noSendCostTv.setVisibility(View.VISIBLE);
            bottomRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the fields set in initView.
        if (v == settleTV) {
            getPresenter().settle();
        } else if (v == selectAll) {
            // The box has already toggled by the time the click arrives, so the new checked state
            // is what goes to the adapter.
            adapter.selectAll(selectAll.isChecked());
        } else if (v == deleteTv) {
            // Delete only asks for confirmation here; the actual delete happens in the dialog's
            // right button.
            showDialog("确定要删除这些商品吗？");
        }
    }
}

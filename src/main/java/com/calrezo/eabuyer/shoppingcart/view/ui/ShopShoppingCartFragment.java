/*
 * Shows the shop cart in an expandable RecyclerView and swaps the space around it between the
 * list, a cart-empty page and a network-error page as the presenter calls showData, showEmpty or
 * showError. initView builds the wrapped adapter and registers for EventBus events. addEvents
 * sends refresh and adapter callbacks to the presenter and builds the two empty-page models; every
 * show method removes their views, so both models must exist before any of those methods run. Edit
 * mode and selection state arrive as ChangeModeEvent and ShopScSelectEvent. Each show method posts
 * a RightListDataEvent so the host can decide whether to show its edit button.
 */
package com.calrezo.eabuyer.shoppingcart.view.ui;

import android.os.Bundle;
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
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.shoppingcart.model.adapter.ShopScAdapter;
import com.calrezo.eabuyer.shoppingcart.model.event.ChangeModeEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.RightListDataEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.ShopScSelectEvent;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.ShopScViewObject;
import com.calrezo.eabuyer.shoppingcart.presenter.ShopScPresenter;
import com.calrezo.eabuyer.shoppingcart.view.interfaces.ShopScView;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(ShopScPresenter.class)
public class ShopShoppingCartFragment extends BaseCommonFragment<ShopScPresenter> implements
        ShopScView, View.OnClickListener {
    private RefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private ShopScAdapter adapter;
    private RelativeLayout bottomRl;
    private CheckBox selectAll;
    private TextView deleteTv;
    private LinearLayout rootRl;
    /**
     * Cart-empty page, built in initErrorPage. Each show method removes its view and the network
     * page's view from rootRl first, so at most one empty page is attached at a time.
     */
    private EmptyPageModel scEmptyPageModel;
    /**
     * Network-error page, shown by showError; clicking it asks the presenter to load again.
     */
    private EmptyPageModel wifiEmptyPageModel;
    private NetProgressBar netProgressBar;

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_sc;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        refreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.refresh_recycler_view);
        bottomRl = (RelativeLayout) view.findViewById(R.id.bottom_rl);
        selectAll = (CheckBox) view.findViewById(R.id.select_all_ck);
        deleteTv = (TextView) view.findViewById(R.id.delete_tv);
        rootRl = (LinearLayout) view.findViewById(R.id.root_rl);
        recyclerView = refreshRecyclerView.getContentView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The item manager is created with no saved state. Groups are set to start expanded before
        // the wrapped adapter is created and attached.
        final RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(null);
        adapter = new ShopScAdapter(getActivity(), mRecyclerViewExpandableItemManager);
        mRecyclerViewExpandableItemManager.setDefaultGroupsExpandedState(true);
        RecyclerView.Adapter mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The expandable manager maps flat positions to group and child, so the RecyclerView must
        // get the wrapper and not ShopScAdapter itself.
        recyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        // Attached after setAdapter, so the manager works with the list that already holds its
        // wrapped adapter.
        mRecyclerViewExpandableItemManager.attachRecyclerView(recyclerView);
        bottomRl.setVisibility(View.GONE);
        // EventBus throws if the same subscriber registers twice. The check lets initView run
        // again on a recreated view, after onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void addEvents() {
        super.addEvents();
        // The presenter is the listener for pull-to-refresh and for every adapter callback set
        // below, so user actions go to it and not to this fragment.
        refreshRecyclerView.setOnRefreshListener(getPresenter());
        adapter.setListener(getPresenter());
        selectAll.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        adapter.setOnCardClickListener(getPresenter());
        adapter.setOnItemClickListener(getPresenter());
        adapter.setOnAddReduceListener(getPresenter());
        adapter.setOnItemLongClickListener(getPresenter());
        initErrorPage();
    }

    /**
     * Builds both empty pages once. The cart-empty click sends the user to the home tab through
     * the presenter, and the network page's click calls onRefresh again.
     */
    private void initErrorPage() {
        scEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.SHOPPING_CART)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().forwardHomeTabAround();
                    }
                })
                .build(getActivity());

        wifiEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.WIFI)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().onRefresh();
                    }
                })
                .build(getActivity());
    }

    /**
     * Shows the bottom bar with select-all and delete only in edit mode, and tells the adapter so
     * its rows can switch mode to match.
     */
    @Subscribe
    public void onEvent(ChangeModeEvent event) {
        boolean isEditMode = event.isEditMode();
        if (isEditMode) {
            bottomRl.setVisibility(View.VISIBLE);
        } else {
            bottomRl.setVisibility(View.GONE);
        }
        adapter.setEditMode(isEditMode);
    }

    /**
     * Delete is enabled only while at least one item is checked.
     */
    @Subscribe
    public void onEvent(ShopScSelectEvent event) {
        boolean hasCheck = event.isHasCheck();
        deleteTv.setEnabled(hasCheck);

        // isSelectAll returns a Boolean that may be null, meaning the select-all box is left as it
        // is. Unboxing a null on the next line would throw.
        if (event.isSelectAll() != null) {
            boolean selectAllCheck = event.isSelectAll();
            selectAll.setChecked(selectAllCheck);
        }
    }

    /**
     * Clears any empty page before the list is filled. Posting true lets the host show the edit
     * button for this tab.
     */
    @Override
    public void showData(List<ShopScViewObject> viewObjects) {
        refreshRecyclerView.refreshComplete();
        rootRl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootRl.removeView(scEmptyPageModel.getEmptyPageView());
        adapter.setData(viewObjects);
        EventBus.getDefault().post(new RightListDataEvent(true));
    }

    @Override
    public void showError() {
        refreshRecyclerView.refreshComplete();
        rootRl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootRl.removeView(scEmptyPageModel.getEmptyPageView());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 with MATCH_PARENT puts the page first in rootRl, ahead of the list. The adapter
        // is cleared and the bottom bar hidden so no edit controls stay visible without data.
        rootRl.addView(wifiEmptyPageModel.getEmptyPageView(), 0, layoutParams);
        adapter.setData(null);
        bottomRl.setVisibility(View.GONE);
        EventBus.getDefault().post(new RightListDataEvent(false));
    }

    @Override
    public void refresh() {
        refreshRecyclerView.beginRefresh(true);
        getPresenter().onRefresh();
    }

    @Override
    public void showEmpty() {
        refreshRecyclerView.refreshComplete();
        rootRl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootRl.removeView(scEmptyPageModel.getEmptyPageView());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Same steps as showError, but with the cart-empty page. Posting false hides the host's
        // edit button for this tab.
        rootRl.addView(scEmptyPageModel.getEmptyPageView(), 0, layoutParams);
        adapter.setData(null);
        bottomRl.setVisibility(View.GONE);
        EventBus.getDefault().post(new RightListDataEvent(false));
    }

    @Override
    public void showDialog(String msg, String count, final OnCountDialogListener onClickListener) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_amount, null);
        TextView title = (TextView) view.findViewById(R.id.title_tv);
        title.setText(msg);
        final EditText number = (EditText) view.findViewById(R.id.number);
        final TextView ok = (TextView) view.findViewById(R.id.ok);
        number.setText(count);

        final DialogPlus dialogPlus = CustomDialog.showDialog(getActivity(), new ViewHolder(view), Gravity.CENTER, null, null, null, null, null, false);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v, number.getText().toString());
                    dialogPlus.dismiss();
                }
            }
        });
    }

    @Override
    public void setMap(Map<String, Boolean> normalMap, Map<String, Boolean> editMap) {
        adapter.setMap(normalMap, editMap);
    }

    @Override
    public void showNoMatchLbsDialog(String msg) {
        CommonCustomDialog.showDialogWithTwoButton(getActivity(), "", msg, "我知道了", "逛其他好货", new CommonCustomDialog.OnDialogClickListener() {
            @Override
            public void onLeftClickListener(View v) {

            }

            @Override
            public void onRightClickListener(View v) {
                Bundle args = new Bundle();
                args.putInt("jump.main.tab", 2);
                PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
                PageRouterRequest build = builder.alias(MainActivity.class.getName()).paramBundle(args).build();
                RootComponentJumping.INSTANCES.onJump(getActivity(), build);
            }
        });
    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    /**
     * Callback for the count dialog; gets the clicked OK view and the field's text exactly as
     * entered.
     */
    public  interface  OnCountDialogListener{
         void onClick(View view,String text);
    }

    /**
     * Delete confirmation with null title and button labels. Confirming asks the presenter to
     * delete the item IDs the adapter currently has checked.
     */
    public void showDialog(String msg) {
        CommonCustomDialog.showDialogWithTwoButton(getActivity(),null, msg,null,null, new CommonCustomDialog.OnDialogClickListener() {
            @Override
            public void onLeftClickListener(View v) {

            }

            @Override
            public void onRightClickListener(View v) {
                getPresenter().deleteList(adapter.getDeleteGoodsIds());
            }
        });
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(getContext(), msg);
    }

    @Override
    public void onClick(View v) {
        // By the time the click fires the checkbox has already toggled, so isChecked gives the new
        // state to apply to every item.
        if (v == selectAll) {
            adapter.selectAll(selectAll.isChecked());
        } else if (v == deleteTv) {
            showDialog("确定要删除这些商品吗？");
        }
    }

    @Override
    public void onDestroyView() {
        // initView registers again when the view is recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // initView creates a new adapter when the view is built again.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        // Unregisters again when the fragment itself goes away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

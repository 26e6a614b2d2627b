/*
 * Draws the cart list and its bottom bar (select-all box, total price, settle and delete buttons)
 * for SelfShoppingCartPresenter. The presenter is set as the adapter's listeners and as the
 * pull-to-refresh listener. The screen switches between three states: data, a network-error page
 * and an empty-cart page. Each state first removes both empty-page views from the root layout,
 * then inserts the one it needs at index 0. Over EventBus it receives bottom-bar totals
 * (SelfScTraverseResult) and mode switches (ChangeModeEvent), and posts LeftListDataEvent to say
 * whether the cart has data. It registers in initView and unregisters in onDestroy.
 */
package com.calrezo.eabuyer.shoppingcart.view.ui;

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
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.shoppingcart.model.adapter.SelfShoppingCartListAdapter;
import com.calrezo.eabuyer.shoppingcart.model.event.ChangeModeEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.LeftListDataEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.SelfScTraverseResult;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfShoppingCartViewObject;
import com.calrezo.eabuyer.shoppingcart.presenter.SelfShoppingCartPresenter;
import com.calrezo.eabuyer.shoppingcart.view.interfaces.SelfShoppingCartView;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(SelfShoppingCartPresenter.class)
public class SelfShoppingCartFragment extends BaseCommonFragment<SelfShoppingCartPresenter> implements SelfShoppingCartView, View.OnClickListener {

    private RefreshRecyclerView refreshRecyclerView;
    private CheckBox selectAll;
    private TextView sumPriceTv;
    private TextView settleTV;
    private SelfShoppingCartListAdapter adapter;
    private RelativeLayout priceRl;
    private RelativeLayout bottomRl;
    private TextView deleteTv;
    /**
     * Last mode received from ChangeModeEvent; showData reuses it to rebuild the bottom bar after
     * an empty or error state.
     */
    private boolean isEditMode;
    /**
     * Created on the first showLoading and reused after that.
     */
    private NetProgressBar netProgressBar;
    private LinearLayout rootLl;
    /**
     * Both empty-page models are built in initErrorPage, so the three show methods rely on
     * addEvents having run first.
     */
    private EmptyPageModel wifiEmptyPageModel;
    private EmptyPageModel scEmptyPageModel;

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
        priceRl = (RelativeLayout) view.findViewById(R.id.price_rl);
        bottomRl = (RelativeLayout) view.findViewById(R.id.bottom_rl);
        refreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.refresh_recycler_view);
        rootLl = (LinearLayout) view.findViewById(R.id.root_ll);
        adapter = new SelfShoppingCartListAdapter(getActivity());
        RecyclerView recyclerView = refreshRecyclerView.getContentView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The bottom bar stays hidden until showData has real content to show.
        getToolbar().setVisibility(View.GONE);
        bottomRl.setVisibility(View.GONE);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void addEvents() {
        super.addEvents();
        // The presenter implements every listener interface the adapter and the refresh view need.
        adapter.setListener(getPresenter());
        adapter.setOnItemClickListener(getPresenter());
        adapter.setOnAddOrReduceClickListener(getPresenter());
        refreshRecyclerView.setOnRefreshListener(getPresenter());
        selectAll.setOnClickListener(this);
        settleTV.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        initErrorPage();
    }

    private void initErrorPage() {

        // The empty-cart page's button leads to the goods tab, while the network-error page's
        // button retries the load through the presenter.
        scEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.SHOPPING_CART)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().forwardHomeTabGoods();
                    }
                }).build(getActivity());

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

    @Override
    public void showData(List<SelfShoppingCartViewObject> selfShoppingCartViewObjects) {
        // Removing a view that is not a child has no effect, so these calls are harmless in any
        // prior state.
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(scEmptyPageModel.getEmptyPageView());
        // Rebuilds the bottom-bar buttons for the current mode, because showError and showEmpty
        // hid them.
        bottomShowcase(isEditMode);
        refreshRecyclerView.refreshComplete();
        adapter.setSelfShoppingCartViewObjectList(selfShoppingCartViewObjects);
        bottomRl.setVisibility(View.VISIBLE);
        // The true flag tells subscribers that the cart list now has data.
        EventBus.getDefault().post(new LeftListDataEvent(true));
    }

    @Override
    public void showError() {
        refreshRecyclerView.refreshComplete();
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(scEmptyPageModel.getEmptyPageView());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 places the error page first in the root layout, above the list, filling the
        // parent.
        rootLl.addView(wifiEmptyPageModel.getEmptyPageView(), 0, layoutParams);
        // Passing null clears the adapter's list behind the error page.
        adapter.setSelfShoppingCartViewObjectList(null);
        deleteTv.setVisibility(View.GONE);
        settleTV.setVisibility(View.GONE);
        priceRl.setVisibility(View.GONE);
        bottomRl.setVisibility(View.GONE);
        EventBus.getDefault().post(new LeftListDataEvent(false));
    }

    @Override
    public void refresh() {
        refreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void showEmpty() {
        refreshRecyclerView.refreshComplete();
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(scEmptyPageModel.getEmptyPageView());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLl.addView(scEmptyPageModel.getEmptyPageView(), 0, layoutParams);
        adapter.setSelfShoppingCartViewObjectList(null);
        deleteTv.setVisibility(View.GONE);
        settleTV.setVisibility(View.GONE);
        priceRl.setVisibility(View.GONE);
        bottomRl.setVisibility(View.GONE);
        EventBus.getDefault().post(new LeftListDataEvent(false));
    }

    /**
     * Only the right button acts: it asks the presenter to batch-delete the edit-mode selection.
     */
    @Override
    public void showDialog(String msg) {
        CommonCustomDialog.showDialogWithTwoButton(getActivity(),
                null,
                msg,
                null,
                null,
                new CommonCustomDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClickListener(View view) {

                    }

                    @Override
                    public void onRightClickListener(View view) {
                        getPresenter().delete();
                    }
                });
    }

    /**
     * Opens a centred count-entry dialog prefilled with the current count. OK passes the raw text
     * to the listener and then dismisses the dialog, even when the listener rejects the value with
     * a toast. With a null listener, OK neither reports nor dismisses.
     */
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
                if (onClickListener != null) {
                    onClickListener.onClick(v, number.getText().toString());
                    dialogPlus.dismiss();
                }
            }
        });
    }

    @Override
    public void setMap(HashMap<String, Boolean> normalMap, HashMap<String, Boolean> editMap) {
        adapter.setMap(normalMap, editMap);
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(getContext(), msg);
    }

    @Override
    public void showLoading() {
        if (netProgressBar == null) {
            netProgressBar = new NetProgressBar(getActivity());
        }
        netProgressBar.show();
    }

    @Override
    public void hideLoading() {
        if (netProgressBar != null) {
            netProgressBar.dismiss();
        }
    }

    @Subscribe
    public void onEvent(SelfScTraverseResult scTraverseResult) {
        // Price text is the yen sign plus the sum formatted by CalculateUtil.getNoSci. The single
        // can-settle flag enables both the settle and delete buttons.
        selectAll.setChecked(scTraverseResult.isCheckAll());
        sumPriceTv.setText("¥" + CalculateUtil.getNoSci(scTraverseResult.getSumPrice()));
        settleTV.setEnabled(scTraverseResult.isCanSettle());
        deleteTv.setEnabled(scTraverseResult.isCanSettle());
        settleTV.setText("结算(" + scTraverseResult.getSelectCount() + ")");
    }

    /**
     * Stores the mode first, so later calls to showData draw the bottom bar for the new mode.
     */
    @Subscribe
    public void onEvent(ChangeModeEvent changeModeEvent) {
        isEditMode = changeModeEvent.isEditMode();
        bottomShowcase(isEditMode);
        adapter.setEditMode(isEditMode);
    }

    /**
     * In edit mode only the delete button is shown; in normal mode the settle button and price row
     * are shown. The bar itself stays visible in both.
     */
    private void bottomShowcase(boolean isEditMode) {
        if (isEditMode) {
            deleteTv.setVisibility(View.VISIBLE);
            settleTV.setVisibility(View.GONE);
            priceRl.setVisibility(View.GONE);
            bottomRl.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
            settleTV.setVisibility(View.VISIBLE);
            priceRl.setVisibility(View.VISIBLE);
            bottomRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches the clicked view against the stored widgets by object identity.
     */
    @Override
    public void onClick(View v) {
        if (v == settleTV) {
            getPresenter().settle();
        } else if (v == selectAll) {
            // A CheckBox has already toggled when its click fires, so isChecked is the new state
            // to apply to every row.
            adapter.selectAll(selectAll.isChecked());
        } else if (v == deleteTv) {
            showDialog("确定要删除这些商品吗？");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no cart events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

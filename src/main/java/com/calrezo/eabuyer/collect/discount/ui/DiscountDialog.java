/*
 * Shows a bottom-anchored coupon list in one of two modes. In shopping-cart mode, show(shopId)
 * loads the shop's coupons, turns them into row view models plus a header view model, builds the
 * window and shows it. A click in that mode claims the coupon through a second request, then
 * reloads with isShowDialog false, so the existing adapter is refilled instead of a new window
 * being built. The single-model constructor builds the window at once and forwards clicks to
 * IDiscountItemClick. While shown, the object is registered with EventBus; dismissal unregisters
 * it, and received events reduce the list to its first row with isDraw "2". The class extends
 * Dialog, but it builds and shows a separate Dialog instance, and show() and dismiss() act on that
 * inner one.
 */
package com.calrezo.eabuyer.collect.discount.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.adapter.DiscountAdapter;
import com.calrezo.eabuyer.collect.discount.interfaces.IDiscountAdapterClick;
import com.calrezo.eabuyer.collect.discount.interfaces.IDiscountItemClick;
import com.calrezo.eabuyer.collect.discount.model.DiscountListEntity;
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.collect.discount.model.DiscountReceiveEventBus;
import com.calrezo.eabuyer.collect.discount.model.DiscountReceiveTwoEventBus;
import com.calrezo.eabuyer.collect.discount.model.ShopDataModel;
import com.calrezo.eabuyer.collect.discount.viewmodel.DiscountListVM;
import com.calrezo.eabuyer.collect.discount.viewmodel.DiscountVM;
import com.calrezo.eabuyer.collect.network.CollectNetwork;
import com.calrezo.eabuyer.collect.utils.EventUtil;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.NetProgressBar;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DiscountDialog extends Dialog {

    /**
     * RecyclerView layout params captured in initDate; setRecyclerViewHeight changes their height
     * and applies them back.
     */
    private ViewGroup.LayoutParams lp;
    /**
     * The window actually displayed; init replaces it with a new instance on each call.
     */
    private Dialog dialog;
    private RecyclerView recyclerView;
    private DiscountAdapter adapter;
    private TextView tv_full_cut;
    private TextView tv_time;
    private TextView tv_name;
    private TextView tv_explain;
    private ImageView iv_close;
    private IDiscountItemClick itemClick;
    private TextView tv_context;
    private TextView tv_context_two;
    private BuyerCommonView commonView;
    /**
     * Chooses both the click behaviour in buttClick and the adapter's row layout.
     */
    private boolean isShoppingCart;
    private DiscountVM discountVM;
    /**
     * Shared with the adapter by reference, so clearUpData appends rows straight into what the
     * adapter shows, and adapter.setData(list, false) also rewrites this list.
     */
    private List<DiscountListVM> list = new ArrayList<>();
    private NetProgressBar netProgressBar;
    private String shopId;
    /**
     * True makes the next successful load build a new window, and lets show() display it and
     * register for events. It is set to false after a claim, so the reload only refreshes the
     * adapter and does not reopen or re-register.
     */
    private boolean isShowDialog = false;// 是否显示弹框
    /**
     * 释放eventbus
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            EventUtil.unregister(DiscountDialog.this);
        }
    };
    /**
     * 处理eventbus的刷新UI
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            notifyBtmState();
            return true;
        }
    });

    private LinearLayout layout_explain;
    private LinearLayout layout_context;
    private LinearLayout layout_time;

    /**
     * Cart-mode constructor: it builds no views and creates the only progress bar. The window is
     * first built when show(shopId) gets a non-empty reply.
     */
    public DiscountDialog(Context context) {
        super(context);
        if (context instanceof BuyerCommonView) {
            commonView = (BuyerCommonView) context;
        }
        isShoppingCart = true;
        isShowDialog = true;
        netProgressBar = new NetProgressBar(context);
    }

    /**
     * Single-model constructor: it has no progress bar, so showLoading and hideLoading do nothing
     * in this mode. The caller still has to call show() to display the window.
     */
    public DiscountDialog(Context context, DiscountListModel discountListModel) {
        super(context);

        if (context instanceof BuyerCommonView) {
            commonView = (BuyerCommonView) context;
        }
        isShoppingCart = false;
        isShowDialog = true;
        List<DiscountListModel> listModels = new ArrayList<>();
        listModels.add(discountListModel);
        // Must run before init, because initDate reads discountVM to fill the header text.
        clearUpData(listModels);
        init();
    }


    /**
     * Creates a fresh inner Dialog on each call. Its window is anchored to the bottom, spans the
     * full width and wraps its content height, and it can be cancelled by back press or an outside
     * touch.
     */
    private void init(){
        dialog = new Dialog(getContext(), R.style.ShareDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.discount_diaolg, null);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.mystyle); // 添加动画
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // Views are looked up and filled before setContentView attaches them to the new dialog.
        initDate(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    private void initDate(View view) {
        iv_close = (ImageView) view.findViewById(R.id.coupon_close_iv);
        layout_context = (LinearLayout) view.findViewById(R.id.layout_context);
        tv_full_cut = (TextView) view.findViewById(R.id.tv_full_cut);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_explain = (TextView) view.findViewById(R.id.tv_explain);

        recyclerView = (RecyclerView) view.findViewById(R.id.list_dialog_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes the dialog's own list instance, which ties the adapter's contents to later
        // changes made by clearUpData and networkRequest.
        adapter = new DiscountAdapter(getContext(), list,isShoppingCart);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        buttClick(adapter);

        // Width is forced to match the parent here; height is left to setRecyclerViewHeight.
        lp = recyclerView.getLayoutParams();
        lp.width = lp.MATCH_PARENT;

        dialog.setOnDismissListener(dismissListener);

        // 设置满减的信息
        if(!TextUtils.isEmpty(discountVM.getMinAmtDesc())){
            tv_full_cut.setText(discountVM.getMinAmtDesc());
        }
        if(!TextUtils.isEmpty(discountVM.getTermTime())){
            tv_time.setText(discountVM.getTermTime());
        }
        if(!TextUtils.isEmpty(discountVM.getName())){
            tv_name.setText(discountVM.getName());
        }
        // The coupon guide wins over the limit description; if both are empty, tv_explain keeps
        // its layout text.
        if (!TextUtils.isEmpty(discountVM.getCouponGuide())){
            tv_explain.setText(discountVM.getCouponGuide());
        }else if (!TextUtils.isEmpty(discountVM.getCouponLimitDesc())){
            tv_explain.setText(discountVM.getCouponLimitDesc());
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });

    }

    /**
     * 1.根据店id号请求网络,
     * 2.根据返回值判断是否需要赋值操作,
     * 3.再调用show(),根据isShowDialog判断dialog显示隐藏
     * @param shopId 店id
     */
    public void show(String shopId) {
        // Kept so the reload after a successful claim asks for the same shop.
        this.shopId = shopId;
        networkRequest(shopId);
    }

    public void show(){
        // Layout is adjusted on every call, even when isShowDialog is false and nothing is shown.
        setRecyclerViewHeight();
        if (isShowDialog){
            dialog.show();
            // 注册事件
            EventUtil.register(this);
        }

    }

    /**
     * Closes the inner dialog, which fires dismissListener and unregisters from EventBus.
     */
    public void dismiss(){
        dialog.dismiss();
    }

    private void setRecyclerViewHeight() {

        // Example: one row in non-cart mode shows each header text only if it is non-empty, and
        // layout_context shows if either the minimum amount or the term time is present. Five rows
        // set the height to 300dp via Platform.dip2px and hide layout_context. Two or three rows,
        // or cart mode with one row, leave lp unchanged.
        if(list != null){
            if(list.size() == 1 && !isShoppingCart){
                tv_full_cut.setVisibility(!TextUtils.isEmpty(discountVM.getMinAmtDesc()) ? View.VISIBLE : View.GONE);
                tv_time.setVisibility(!TextUtils.isEmpty(discountVM.getTermTime()) ? View.VISIBLE : View.GONE);
                tv_name.setVisibility(!TextUtils.isEmpty(discountVM.getName()) ? View.VISIBLE : View.GONE);
                tv_explain.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(discountVM.getMinAmtDesc()) || !TextUtils.isEmpty(discountVM.getTermTime())){
                    layout_context.setVisibility(View.VISIBLE);
                }else {
                    layout_context.setVisibility(View.GONE);
                }
            }else if (list.size() > 3){
                lp.height = Platform.dip2px(getContext(), 300);
                layout_context.setVisibility(View.GONE);
            }
        }
        // Applied in every case, so the width set in initDate always takes effect.
        recyclerView.setLayoutParams(lp);

    }

    /**
     * @param shopId 店铺id
     */
    private void networkRequest(String shopId){
        showLoading();
        CollectNetwork.getDisCountList(shopId)
                .compose(new BuyerCommonTransformer<DiscountListEntity>(commonView))
                .subscribe(new BuyerCommonSubscriber<DiscountListEntity>(commonView) {
                    @Override
                    public void onNext(@NonNull DiscountListEntity value) {
                        // The list is emptied before refilling, and an open dialog's adapter, which
                        // holds this same list, is told. An empty or null reply leaves it empty and
                        // shows a toast.
                        hideLoading();
                        if(list != null){
                            list.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // A null body, a null list and an empty list all end here, leaving the
                        // rows cleared and not calling show().
                        if (value == null || value.getList() == null || value.getList().size() == 0) {
                            MyToast.show(getContext(),"优惠券已领完");
                        }else{
                            List<DiscountListModel> discountListModels = value.getList();
                            // Appends to the list just emptied and rebuilds discountVM, so the
                            // header reflects the new reply.
                            clearUpData(discountListModels);
                            // True builds a new window around the refilled list. False reuses the
                            // existing adapter, which already shares this list, and sets the click
                            // handler again.
                            if (isShowDialog){
                                init();
                            }else {
                                adapter.setData(list);
                                buttClick(adapter);
                            }
                            show();
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        // The base subscriber's error handling runs first; the progress bar is
                        // then hidden so it does not stay on screen.
                        super.onError(code, message);
                        hideLoading();
                    }
                });

    }

    /**
     * Wraps each model in a DiscountListVM and appends it without clearing the list first. The
     * header view model is built from the last model and the whole list: for example, three models
     * give three rows and a DiscountVM from the third. An empty input gives a DiscountVM built
     * from a null model.
     */
    private void clearUpData(List<DiscountListModel> discountListModels) {
        if (discountListModels != null) {
            DiscountListModel listModel = null;
            for (int i = 0; i < discountListModels.size(); i++) {
                listModel = discountListModels.get(i);
                DiscountListVM listVM = new DiscountListVM(listModel);
                list.add(listVM);
            }
            discountVM = new DiscountVM(listModel,list);
        }
    }

    private void buttClick(DiscountAdapter adapter) {
        // Cart mode claims the coupon through the network; the other mode only reports the click
        // to the dialog's itemClick.
        if(isShoppingCart){
            adapter.setIDiscountAdapterClick(new IDiscountAdapterClick() {
                @Override
                public void buttonClick(ShopDataModel shopDataModel) {

                    // No showLoading precedes this request; hideLoading on reply only closes a bar
                    // left open by an earlier call.
                    CollectNetwork.getItemDisCount(shopDataModel.getShopId(), shopDataModel.getCouponId())
                            .compose(new BuyerCommonTransformer<Object>(commonView))
                            .subscribe(new BuyerCommonSubscriber<Object>(commonView) {
                                @Override
                                public void onNext(@NonNull Object value) {
                                    hideLoading();
                                    MyToast.show(getContext(),"优惠券领取成功!");
                                    // The list is reloaded to pick up the new claim state. The
                                    // flag makes that reload refresh the current adapter instead
                                    // of rebuilding and reopening the window.
                                    networkRequest(shopId);
                                    isShowDialog = false;
                                }

                                @Override
                                public void onError(int code, String message) {
                                    super.onError(code, message);
                                    hideLoading();
                                }
                            });
                }
            });
        }else {
            adapter.setIDiscountAdapterClick(new IDiscountAdapterClick() {
                @Override
                public void buttonClick(ShopDataModel shopDataModel) {
                    // Clicks are dropped when no IDiscountItemClick was set through setItemClick.
                    if (itemClick != null){
                        itemClick.itemClick(shopDataModel);
                    }

                }
            });
        }
    }


    private void showLoading() {
        if (netProgressBar != null) {
            netProgressBar.show();
        }
    }

    private void hideLoading() {
        if (netProgressBar != null) {
            netProgressBar.dismiss();
        }
    }

    /**
     * Only used outside cart mode; buttClick reads the field at click time, so it may be set after
     * construction.
     */
    public void setItemClick(IDiscountItemClick iDiscountItemClick) {
        this.itemClick = iDiscountItemClick;
    }

    /**
     * 收到领取优惠券通知
     * @param discountReceiveEventBus
     */
    @Subscribe
    public void onEvent(DiscountReceiveEventBus discountReceiveEventBus){
        // Only state 0 acts. The first row gets isDraw "2" and becomes the adapter's only row in
        // single-row mode with a disabled button. Since the adapter shares this list, the dialog's
        // list also shrinks to that row. The list must hold at least one row for get(0).
        if (discountReceiveEventBus.getState() == 0) {
            List<DiscountListVM> list = new ArrayList<>();
            DiscountListVM listVM = DiscountDialog.this.list.get(0);
            listVM.setIsDraw("2");
            list.add(listVM);
            adapter.setData(list,false);
        }
    }


    /**
     * 收到领取优惠券通知
     * @param discountReceiveEventBus
     */
    @Subscribe
    public void onEvent(DiscountReceiveTwoEventBus discountReceiveEventBus){
        // The event's contents are ignored; posting to the handler moves the row update onto the
        // handler's thread.
        handler.sendEmptyMessage(0);
    }
    /**
     * 收到领取优惠券通知
     * @param discountReceiveEventBus
     */
    public void DiscountReceiveEventBus(DiscountReceiveEventBus discountReceiveEventBus){
        // Same logic as the state-0 handler above, but EventBus does not deliver to it without
        // @Subscribe, so it runs only when called directly.
        if (discountReceiveEventBus.getState() == 0) {
            List<DiscountListVM> list = new ArrayList<>();
            DiscountListVM listVM = DiscountDialog.this.list.get(0);
            listVM.setIsDraw("2");
            list.add(listVM);
            adapter.setData(list,false);
        }
    }


    /**
     * 收到领取优惠券通知
     * @param discountReceiveEventBus
     */
    public void DiscountReceiveTwoEventBus(DiscountReceiveTwoEventBus discountReceiveEventBus){
        // Same as the subscribed handler above; it runs only when called directly, because
        // EventBus needs @Subscribe.
        handler.sendEmptyMessage(0);
    }


    /**
     * 主线程调用的UI
     */
    private void notifyBtmState() {
            // Runs for every posted message, with no state check: the first row gets isDraw "2"
            // and becomes the only row in single-row mode. The dialog's list must be non-empty.
            List<DiscountListVM> list = new ArrayList<>();
            DiscountListVM listVM = DiscountDialog.this.list.get(0);
            listVM.setIsDraw("2");
            list.add(listVM);
            adapter.setData(list,false);
    }

}

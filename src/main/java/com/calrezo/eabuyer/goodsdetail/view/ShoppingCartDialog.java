/*
 * A bottom-anchored dialog that shows the cart's items, count, sum and settle button from a
 * ShoppingCartDialogViewObject. onCreate sets up the window and calls findViews, which wires the
 * adapter and click handlers. setData or showData then fill the views, so they must follow
 * creation. Plus and minus taps send the item's new count to the cart model through handleUpdate,
 * and on success that only refreshes ScContentProvider. Fresh data reaches this dialog only
 * through a later setData or showData. Every dismissal, whatever its cause, posts an
 * SCDialogDismissEvent on the default EventBus.
 */
package com.calrezo.eabuyer.goodsdetail.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.adapter.ShoppingCartDialogAdapter;
import com.calrezo.eabuyer.goodsdetail.model.event.SCDialogDismissEvent;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShoppingCartDialogItemViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShoppingCartDialogViewObject;
import com.calrezo.eabuyer.goodsdetail.view.interfaces.SCDialogView;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.repository.ShopUpdateCartModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.NetProgressBar;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的购物车弹出框
 */

public class ShoppingCartDialog extends Dialog implements SCDialogView{

    /**
     * Set only by the single-argument constructor, and only when its context implements
     * BuyerCommonView. Otherwise it stays null and is still handed to the transformer and
     * subscriber in handleUpdate.
     */
    private BuyerCommonView mView;
    private TextView countTv;
    private ImageView closeIv;
    private RecyclerView list;
    private ShoppingCartDialogAdapter adapter;
    private TextView sumTv;
    private TextView settleTv;
    private LinearLayout topBarLl;
    private LinearLayout bottomBarLl;
    /**
     * The last object given to setData or showData. The plus and minus handlers index its item
     * list by adapter position, so it must match the list the adapter shows.
     */
    private ShoppingCartDialogViewObject viewObject;
    private NetProgressBar progressBar;
    private String storeId;

    public ShoppingCartDialog(Context context) {
        // Delegates to the themed constructor with ShareDialog, then keeps the context as the view
        // for network callbacks.
        this(context, R.style.ShareDialog);
        if (context instanceof BuyerCommonView) {
            this.mView = (BuyerCommonView) context;
        }
    }

    public ShoppingCartDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ShoppingCartDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnSettleClickListener{
        void onSettleClick();
    }

    private OnSettleClickListener onSettleClickListener;
    public void setOnSettleClickListener(OnSettleClickListener onSettleClickListener) {
        this.onSettleClickListener = onSettleClickListener;
    }

    private void findViews() {
        countTv = (TextView) findViewById(R.id.count_tv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        list = (RecyclerView) findViewById(R.id.list);
        sumTv = (TextView) findViewById(R.id.sum_tv);
        settleTv = (TextView) findViewById(R.id.settle_tv);
        topBarLl = (LinearLayout) findViewById(R.id.top_bar_ll);
        bottomBarLl = (LinearLayout) findViewById(R.id.bottom_bar_ll);

        // Both bars start hidden and become visible only in setData with a non-empty list;
        // showData never shows them.
        bottomBarLl.setVisibility(View.GONE);
        topBarLl.setVisibility(View.GONE);

        adapter = new ShoppingCartDialogAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.hasFixedSize();

        list.setAdapter(adapter);

        // The settle listener, if one is set, runs before dismiss is called.
        settleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSettleClickListener != null) {
                    onSettleClickListener.onSettleClick();
                }
                dismiss();
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter.setListener(new ShoppingCartDialogAdapter.OnPlusOrCutClickListener() {
            @Override
            public void onPlusClick(View view, int layoutPosition) {

                // layoutPosition indexes the list last stored by setData or showData.
                // goodsCount must be a plain integer string, or parseInt throws
                // NumberFormatException.
                ShoppingCartDialogItemViewObject itemViewObject = viewObject.getItemViewObjects().get(layoutPosition);
                int amount = Integer.parseInt(itemViewObject.getGoodsCount());
                ShopUpdateCartModel model = new ShopUpdateCartModel();
                // The handler sends the absolute new count, not a step: with goodsCount "3", plus
                // sends "4". The trailing "1" is passed unchanged by both handlers.
                Flowable<ToHomeTabEntity> flowable = model.addToCart(itemViewObject.getGoodsId(), itemViewObject.getStoreId(),
                        itemViewObject.getSpecId(), String.valueOf(amount + 1), "1");
                handleUpdate(flowable);
            }

            @Override
            public void onCutClick(View view, int layoutPosition) {
                ShoppingCartDialogItemViewObject itemViewObject = viewObject.getItemViewObjects().get(layoutPosition);
                int amount = Integer.parseInt(itemViewObject.getGoodsCount());
                ShopUpdateCartModel model = new ShopUpdateCartModel();
                // Same path as plus but with amount - 1: "3" sends "2" and "1" sends "0". No lower
                // bound is checked here.
                Flowable<ToHomeTabEntity> flowable = model.addToCart(itemViewObject.getGoodsId(), itemViewObject.getStoreId(),
                        itemViewObject.getSpecId(), String.valueOf(amount - 1), "1");
                handleUpdate(flowable);
            }
        });
    }

    /**
     * 对加入购物车后台返回的订阅处理
     * @param flowable
     */
    private void handleUpdate(Flowable<ToHomeTabEntity> flowable) {
        flowable.compose(new BuyerCommonTransformer<>(mView))
                .subscribe(new BuyerCommonSubscriber<ToHomeTabEntity>(mView) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ToHomeTabEntity value) {
                        super.onNext(value);
                        // Only the shared cart provider is refreshed. This dialog's viewObject and
                        // adapter keep the old counts until setData or showData supplies new ones.
                        ScContentProvider.INSTANCE.refresh();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    public void setData(ShoppingCartDialogViewObject viewObject) {
        this.viewObject = viewObject;
        countTv.setText(viewObject.getCountInCart());
        sumTv.setText(viewObject.getSum());
        settleTv.setEnabled(viewObject.isButtonEnable());
        settleTv.setText(viewObject.getButtonContent());
        List<ShoppingCartDialogItemViewObject> itemViewObjects = viewObject.getItemViewObjects();
        if (itemViewObjects != null && itemViewObjects.size() > 0) {
            bottomBarLl.setVisibility(View.VISIBLE);
            topBarLl.setVisibility(View.VISIBLE);
            adapter.setList(itemViewObjects);
        }else {
            adapter.setList(null);
            MyToast.show(getContext(), "购物清单为空，快去添加商品吧");
            dismiss();
        }
    }

    @android.support.annotation.NonNull
    private ShoppingCartDialogViewObject getScViewObject(ShoppingCartDialogViewObject viewObject,
                                                         int sumCount, BigDecimal total, BigDecimal min) {
        // A negative minimum means no threshold, so settling is enabled. Otherwise the button is
        // disabled only while total is below min, and its text states the shortfall. For example,
        // min 20 and total 15.5 give 4.5 via CalculateUtil.getNoSci, while min 20 and total 20
        // enable the button. The passed object is changed in place and returned.
        if (min.compareTo(BigDecimal.ZERO) >= 0) {
            if (min.compareTo(total) > 0) {
                viewObject.setButtonEnable(false);
                viewObject.setButtonContent("还差¥"+ CalculateUtil.getNoSci(min.subtract(total).doubleValue())+"起送");
            }else{
                viewObject.setButtonEnable(true);
                viewObject.setButtonContent("去结算");
            }
        }else{
            viewObject.setButtonEnable(true);
            viewObject.setButtonContent("去结算");
        }
        return viewObject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView below, since Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();

        // A full-width, content-height window pinned to the screen bottom; the transparent
        // background set above lets the layout supply the visible shape.
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        dialogWindow.setWindowAnimations(R.style.mystyle);

        // findViews needs the content view set first, or its lookups find nothing.
        setContentView(R.layout.shopping_cart_dialog);
        findViews();
        setCancelable(true);

        // Fires on every dismiss path: close, settle, an empty list in setData, and showNoData.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().post(new SCDialogDismissEvent());
            }
        });
    }

    /**
     * Unlike setData, this does not change the bars' visibility.
     */
    @Override
    public void showData(ShoppingCartDialogViewObject viewObject) {
        // There is no empty check here. A null or empty list goes straight to the adapter and the
        // dialog stays open, unlike setData, which dismisses.
        this.viewObject = viewObject;
        countTv.setText(viewObject.getCountInCart());
        sumTv.setText(viewObject.getSum());
        settleTv.setEnabled(viewObject.isButtonEnable());
        settleTv.setText(viewObject.getButtonContent());
        adapter.setList(viewObject.getItemViewObjects());
    }

    @Override
    public void showNoData() {
        dismiss();
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(getContext(), msg);
    }

    @Override
    public void showLoading() {
        // The progress bar is created on first use and then reused.
        if (progressBar == null) {
            progressBar = new NetProgressBar(getContext());
        }
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        // Relies on showLoading having run first, because progressBar is only created there.
        progressBar.dismiss();
    }
}

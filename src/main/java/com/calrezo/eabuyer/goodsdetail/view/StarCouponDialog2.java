/*
 * A bottom sheet listing the coupons for one goods id and shop id, loaded through
 * GoodsStarCouponModel and mapped to adapter items by StarCouponDialogFunction. onCreate binds the
 * layout and starts the first load. An item tap first goes through LoginCenter, then either claims
 * the coupon and reloads the list, or opens the goods or shop coupon page and dismisses. The tag
 * field is shared between the claim path and every load, so a reload after a claim maps with
 * TAG_RECEVIE. Of the view callbacks, only showToast does any work.
 */
package com.calrezo.eabuyer.goodsdetail.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;
import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.cyvirel.baseframework.common.bindingdata.adapter.BindingMoreTypeAdapter;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.counpon.ui.GoodsCouponActivity;
import com.calrezo.eabuyer.counpon.ui.ShopCouponActivity;
import com.calrezo.eabuyer.databinding.DialogStarCouponBinding;
import com.calrezo.eabuyer.goodsdetail.model.repository.GoodsStarCouponModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponItemEmptyVM;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponItemVM;
import com.calrezo.eabuyer.goodsdetail.view.function.StarCouponDialogFunction;
import com.calrezo.eabuyer.goodsdetail.view.interfaces.StarCouponDialogView;
import com.calrezo.eabuyer.goodsdetail.view.interfaces.StarCouponEventHandler;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 星券
 */

public class StarCouponDialog2 extends Dialog implements StarCouponEventHandler, StarCouponDialogView, BaseClickListener {
    private DialogStarCouponBinding mDataBinding;
    private RecyclerView mRecyclerView;
    private BindingMoreTypeAdapter mStarCouponAdapter;
    /**
     * The single list handed to the adapter; each successful load clears and refills it in place.
     */
    private List<BindingAdapterItemType> mData = new ArrayList<>();
    private Context mContext;
    private GoodsStarCouponModel couponModel;

    /**
     * 领取标记，传给列表数据转换
     */
    public static final String TAG_RECEVIE = "1";
    public static final String TAG_SELLOUT = "0";
    /**
     * Read by every initData call. It is set to TAG_RECEVIE before a claim request and is not set
     * back anywhere in this class.
     */
    private String tag = "0";

    /**
     * 传入的商品id，和店铺id，用于取优惠券列表数据
     */
    private final String goodsid;
    private final String shopid;

    public StarCouponDialog2(Context context, String goodsid, String shopid) {
        super(context,R.style.DaveTransparent);
        mContext = context;
        this.goodsid = goodsid;
        this.shopid = shopid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponModel = new GoodsStarCouponModel();

        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext.getApplicationContext()), R.layout.dialog_star_coupon, null, true);
        mDataBinding.setEventHandler(this);
        setContentView(mDataBinding.getRoot());
        mRecyclerView = mDataBinding.recyclerView;
        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(getContext()));
        mStarCouponAdapter = new BindingMoreTypeAdapter(this);
        // initData runs before the adapter is attached to the RecyclerView. Its results are
        // applied through mStarCouponAdapter, which already exists at this point.
        initData();
        mRecyclerView.setAdapter(mStarCouponAdapter);

        Window win = this.getWindow();
        if (win != null) {
            win.setWindowAnimations(R.style.rise);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            win.setAttributes(lp);

            // Outside-tap cancelling is enabled only when a window is present, together with the
            // animation and layout settings.
            this.setCanceledOnTouchOutside(true);
        }
    }

    private void initData() {
        // A fresh list goes to the mapping function on each call, so earlier results are not
        // carried over. The current tag is read when the function is built.
        List<BindingAdapterItemType> list = new ArrayList<>();
        couponModel.requestStarCouponListData(goodsid, shopid)
                .compose(new BuyerCommonTransformer<>(this))
                .map(new StarCouponDialogFunction(mContext, tag, list))
                .subscribe(new BuyerCommonSubscriber<List<BindingAdapterItemType>>(this) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<BindingAdapterItemType> result) {
                        super.onNext(result);
                        // A null or empty result still yields one row, a StarCouponItemEmptyVM
                        // placeholder. So after a successful load the adapter gets at least one
                        // item; zero coupons gives mData a size of 1.
                        mData.clear();
                        if (result != null && result.size() > 0){
                            mData.addAll(result);
                        }else {
                            mData.add(new StarCouponItemEmptyVM());
                        }
                        mStarCouponAdapter.setData(mData);
                        mStarCouponAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code,message);
                        // A failure leaves mData and the adapter unchanged; the message is shown
                        // only when it is non-empty.
                        if (!TextUtils.isEmpty(message)){
                            showToast(message);
                        }
                    }
                });
    }

    /**
     * 点击关闭
     */
    @Override
    public void onClickClose(View view) {
        this.dismiss();
    }

    /**
     * 点击按钮
     */
    @Override
    public void onStarCouponItemClick(View view, final StarCouponItemVM viewModel) {
        // Every status waits for login, because getCouponData runs only from the login-finished
        // callback.
        LoginCenter.INSTANCE.forwardWithLogin(mContext, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                getCouponData(viewModel);
            }
        });
    }

    private void getCouponData(StarCouponItemVM viewModel) {
        String status = viewModel.getStatus();

        // Only two status strings act. The claim text sends a claim request, and the
        // available-goods text opens the coupon page. Any other status, including null, does
        // nothing. TextUtils.equals is null-safe, so the isEmpty checks add no extra case.
        if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "立即领取")) {
            // tag changes before the request is sent, so later loads use TAG_RECEVIE even if this
            // claim fails.
            tag = TAG_RECEVIE;
            couponModel.getStarCouponData(viewModel.getCouponId())
                    .compose(new BuyerCommonTransformer<>(this))
                    .subscribe(new BuyerCommonSubscriber<Object>(this) {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object o) {
                            super.onNext(o);
                            //领取成功
                            showToast("领取成功");
                            // Reloads the whole list, so every item is mapped again with the
                            // updated tag.
                            initData();
                        }

                        @Override
                        public void onError(int code, String message) {
                            super.onError(code,message);
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "可用商品")) {
            jumpActivity(viewModel);
        }
    }

    @Override
    public void testClick(View view, StarCouponItemVM viewModel) {
        // The same jump as the second branch of getCouponData, but without the login step.
        String status = viewModel.getStatus();
        if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "可用商品")) {
            jumpActivity(viewModel);
        }
    }

    /**
     * 跳转至商铺优惠券list或商品优惠券list
     */
    private void jumpActivity(StarCouponItemVM viewModel) {
        String couponType = viewModel.getCouponType();
        // Type "1" opens the goods coupon page and "2" the shop coupon page, each keyed by coupon
        // id. Any other or empty type opens nothing, yet the dialog is still dismissed.
        if (!TextUtils.isEmpty(couponType)) {
            if (TextUtils.equals(couponType, "1")) {
                //跳转至商品优惠券页面
                Bundle bundle = new Bundle();
                bundle.putString(GoodsCouponActivity.KEY_COUPON_ID, viewModel.getCouponId());
                JumpUtil.jump(mContext, -1, GoodsCouponActivity.class.getName(), bundle);
            } else if (TextUtils.equals(couponType, "2")) {
                //跳转至商铺优惠券页面
                Bundle bundle = new Bundle();
                bundle.putString(ShopCouponActivity.KEY_COUPON_ID, viewModel.getCouponId());
                JumpUtil.jump(mContext, -1, ShopCouponActivity.class.getName(), bundle);
            }
        }
        dismiss();
    }

    /**
     * These StarCouponDialogView callbacks are empty, so error pages and plain dialogs have no
     * effect in this dialog.
     */
    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick listener) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showToast(String s) {
        MyToast.show(mContext, s);
    }

    @Override
    public void showNormalDialog(String s) {

    }

    /**
     * No progress indicator is shown while requests run, because loading ignores its flag.
     */
    @Override
    public void loading(boolean b) {

    }

    /**
     * The forward, result and back callbacks below are empty too, so navigation requests routed
     * through this view do nothing.
     */
    @Override
    public void forward(String s) {

    }

    @Override
    public void forward(String s, Bundle bundle) {

    }

    @Override
    public void forwardForResult(String s, Bundle bundle, int i) {

    }

    @Override
    public void back() {

    }

    @Override
    public void setResult(int i, Bundle bundle) {

    }
}

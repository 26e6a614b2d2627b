/*
 * Shows a bottom sheet listing a shop's coupons and lets the user claim one coupon or all of them,
 * each claim going through LoginCenter before NearbyGetCouponModel sends the request. Row clicks
 * arrive in setOnItemClickListener from the BindingAdapter, while the bottom button reads the view
 * object's status label to choose between claiming all and jumping to the shop page. Claim results
 * change row statuses and the bottom label in place. The tag and couponIdList fields gathered
 * along the way are reported to ObtainListener when the dialog is dismissed.
 */
package com.calrezo.eacommonframework.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;
import com.cyvirel.baseframework.common.bindingdata.adapter.BindingAdapter;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.databinding.NearbyCouponDialogLayoutBinding;
import com.calrezo.eacommonframework.dialog.entity.NearbyCouponParams;
import com.calrezo.eacommonframework.dialog.eventhandler.NearbyCouponDialogEventHandler;
import com.calrezo.eacommonframework.dialog.model.NearbyGetCouponModel;
import com.calrezo.eacommonframework.dialog.view.NearbyCouponDialogView;
import com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponDialogViewObject;
import com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponSchemaViewObject;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays three roles at once: the dialog itself, the row handler given to the adapter, and the view
 * handed to the rx transformer and subscriber in requestData.
 */
public class NearbyCouponDialog extends Dialog implements NearbyCouponDialogEventHandler, BaseClickListener, NearbyCouponDialogView {

    /**
     * Shared by reference with the adapter, so row statuses are changed on these objects and then
     * shown with notifyDataSetChanged.
     */
    private List<NearbyCouponSchemaViewObject> list = new ArrayList<>();
    private BindingAdapter<NearbyCouponSchemaViewObject> adapter;
    /**
     * Kind of the last claim started: "1" for claim all, "2" for a single coupon; while null,
     * dismiss reports nothing.
     */
    private String tag;
    private String shopId;
    /**
     * Ids of single coupons claimed successfully, in claim order, joined by dismiss for the
     * listener.
     */
    private List<String> couponIdList = new ArrayList<>();
    private NearbyCouponDialogViewObject nearbyCouponDialogViewObject;
    private NearbyCouponDialogLayoutBinding binding;
    /**
     * Last clicked row, read by requestData when a single claim starts.
     */
    private NearbyCouponSchemaViewObject mViewObject;
    private ObtainListener obtainListener;
    private final Activity context;

    /**
     * The context is cast to Activity, so a non-Activity context throws here; the list is kept by
     * reference, not copied.
     */
    public NearbyCouponDialog(@NonNull Context context, NearbyCouponDialogViewObject nearbyCouponDialogViewObject, List<NearbyCouponSchemaViewObject> list) {
        super(context, R.style.NearbyCouponDialogStyle);
        this.context = (Activity)context;
        this.nearbyCouponDialogViewObject = nearbyCouponDialogViewObject;
        this.list = list;
    }

    /**
     * dismiss calls this listener whenever a claim has set tag, so it should be set before the
     * dialog is shown.
     */
    public void setObtainListener( ObtainListener obtainListener) {
        this.obtainListener = obtainListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addEvent and the data binding need the binding that initView creates, so initView must
        // run first.
        initView();
        // Cached for row clicks, which skip the claim when it is empty, and for the report in
        // dismiss.
        shopId = nearbyCouponDialogViewObject.getShopId();
        setAttribute();
        setCanceledOnTouchOutside(true);
        addEvent();
    }

    private void initView() {
        binding  = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.nearby_coupon_dialog_layout,null,false);
        setContentView(binding.getRoot());
        binding.setViewModel(nearbyCouponDialogViewObject);
        binding.nearbyCouponDialogRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Passing this as the handler routes every row click back to setOnItemClickListener.
        adapter = new BindingAdapter<>(R.layout.nearby_coupon_dialog_recyc_item_layout, this, list);
        binding.nearbyCouponDialogRecyclerview.setAdapter(adapter);
    }

    public void addEvent() {
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvBottomGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom label picks the action; an empty or unknown label does nothing.
                String status = nearbyCouponDialogViewObject.getBottomStatus();
                if (!TextUtils.isEmpty(status)) {
                    if (TextUtils.equals(status, "一键领取")) {
                        // Claim all: empty coupon id, batch flag "2", and tag "1".
                        getData(nearbyCouponDialogViewObject.getShopId(), "", "2", "1");
                    } else if (TextUtils.equals(status, "去使用")) {
                        jumpShop();
                    }
                }
            }
        });
    }

    /**
     * requestData runs only from onLoginFinished, so no request is sent until the user has logged
     * in.
     */
    private void getData(final String shopid , final String couponid, final String batchflage, final String tag) {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                requestData(shopid ,couponid, batchflage, tag);
            }
        });
    }

    private void requestData(final String shopid, final String couponid, String batchflage, final String tag) {
        // Stored when the request starts, before any result arrives.
        this.tag = tag;
        // Only a single claim has a row; capturing it now means a click on another row during the
        // request does not change which row is updated.
        final NearbyCouponSchemaViewObject row = TextUtils.equals(tag, "2") ? mViewObject : null;
        new NearbyGetCouponModel().getNearbyCouponData(shopid, couponid, batchflage)
                .compose(new BuyerCommonTransformer<>(this))
                .subscribe(new BuyerCommonSubscriber<Object>(this) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object value) {
                        super.onNext(value);
                        if (!TextUtils.isEmpty(tag)) {
                            showToast("领取成功");
                            if (tag.equals("1")) {
                                itemChangeStatus();
                            } else if (tag.equals("2")) {
                                // Success for a single coupon: remember its id, mark the row
                                // usable, then decide the bottom label.
                                couponIdList.add(couponid);
                                if (row != null) {
                                    row.setStatus("去使用");
                                }
                                adapter.notifyDataSetChanged();
                                // Example: with three rows of which one still shows the claim-now
                                // label, the bottom returns to claim all; once none remain,
                                // itemChangeStatus switches to the use label and hides the rows.
                                boolean hasClaimableRow = hasClaimableRow();
                                if (hasClaimableRow) {
                                    nearbyCouponDialogViewObject.setBottomStatus("一键领取");
                                } else {
                                    itemChangeStatus();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        if (!TextUtils.isEmpty(message)) {
                            // Error code 4523304 with a message gets the same row and bottom
                            // updates as a success, but no toast and no id added to couponIdList.
                            if (code == 4523304) {
                                if (row != null) {
                                    row.setStatus("去使用");
                                }
                                boolean hasClaimableRow = hasClaimableRow();
                                if (hasClaimableRow) {
                                    nearbyCouponDialogViewObject.setBottomStatus("一键领取");
                                } else {
                                    itemChangeStatus();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nothing is reported if no claim was ever started.
        if (!TextUtils.isEmpty(tag)){
            NearbyCouponParams params = new NearbyCouponParams();
            // After a claim all, the listener gets flag "2" and the shop id, with no coupon ids.
            if (TextUtils.equals(tag, "1")) {
                params.setFlag("2");
                params.setShopId(shopId);
               obtainListener.transmitCouponId(params);
            } else {
                if (couponIdList != null && couponIdList.size() > 0){
                    // Joins the ids with commas and no trailing comma, e.g. ["11", "12", "13"]
                    // becomes "11,12,13" and a single id stays as is.
                    StringBuffer sb  =  new  StringBuffer();
                    for(int i = 0;i < couponIdList.size();i++){
                        String couponId = couponIdList.get(i);
                        if (i == couponIdList.size() - 1) {
                            sb.append(couponId);
                        } else {
                            sb.append(couponId + ",");
                        }
                    }
                    params.setFlag("1");
                    params.setShopId(shopId);
                    params.setCouponId(sb.toString());
                    obtainListener.transmitCouponId(params);
                }
            }
        }
    }

    /**
     * INVISIBLE hides every row but keeps its space, so the sheet keeps its height.
     */
    private void itemChangeStatus() {
        nearbyCouponDialogViewObject.setBottomStatus("去使用");
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true at the first row whose status is the claim-now label; an empty list gives
     * false.
     */
    public boolean hasClaimableRow() {
        boolean hasClaimableRow = false;
        for (int i = 0; i < list.size(); i++) {
            String status = list.get(i).getStatus();
            if (!TextUtils.isEmpty(status)) {
                if (TextUtils.equals(status, "立即领取")) {
                    hasClaimableRow = true;
                    break;
                }
            }
        }
        return hasClaimableRow;
    }

    private void jumpShop() {
        // Dismissing first sends the claim report before the page jump.
        dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", nearbyCouponDialogViewObject.getShopId());
        // Routes by alias "20701", passing the shop id under the key "shopId".
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias("20701")
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context,pageRouterRequest);
    }

    /**
     * Toggles: hides the dialog if it is showing, otherwise shows it.
     */
    public void showDialog() {
        if (this.isShowing()) {
            this.dismiss();
        } else {
            this.show();
        }
    }

    private void setAttribute() {
        Window win = getWindow();
        if (win != null) {
            win.setWindowAnimations(R.style.rise);
            // Full width, height fitting the content, anchored to the bottom of the screen.
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            win.setAttributes(lp);
        }
    }

    @Override
    public void setOnItemClickListener(NearbyCouponSchemaViewObject viewObject) {
        // A null row is ignored; mViewObject is replaced before the status is checked, even when
        // the click then does nothing.
        if (viewObject != null) {
            mViewObject = viewObject;
            String status = viewObject.getStatus();
            if (!TextUtils.isEmpty(status)) {
                if (TextUtils.equals(status, "立即领取")) {
                    if (!TextUtils.isEmpty(shopId)) {
                        // Single claim: batch flag "1" and tag "2".
                        getData(shopId, viewObject.getCouponId(), "1", "2");
                    }
                } else if (TextUtils.equals(status, "去使用")) {
                    jumpShop();
                }
            }
        }
    }

    @Override
    public void showToast(String message) {
        // Shows the claim success message from requestData.
        MyToast.show(context, message);
    }

    @Override
    public void showNormalDialog(String message) {

    }

    @Override
    public void loading(boolean isLoading) {

    }

    @Override
    public void forward(String path) {

    }

    @Override
    public void forward(String path, Bundle bundle) {

    }

    @Override
    public void forwardForResult(String path, Bundle bundle, int requestCode) {

    }

    @Override
    public void back() {

    }

    @Override
    public void setResult(int resultCode, Bundle data) {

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
     * Gets the claim report built in dismiss.
     */
    public interface ObtainListener {
        void transmitCouponId(NearbyCouponParams params);
    }
}

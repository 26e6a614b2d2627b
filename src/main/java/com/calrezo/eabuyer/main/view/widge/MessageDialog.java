/*
 * Shows a full-screen dialog with a title, a content line and one button; tapping the button
 * claims a coupon described by the TargetCondition's tp JSON. The click goes to checkLogin, which
 * either calls requestCoupon at once or first sends the user through LoginCenter's login and calls
 * it when login finishes. The result of the request reaches the optional IMessageDialogInterface
 * as a small JSON state string. The text setters need the views that onCreate binds, so they only
 * work once the dialog has been created, for example by show().
 */
package com.calrezo.eabuyer.main.view.widge;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.model.ShopDataModel;
import com.calrezo.eabuyer.collect.network.CollectNetwork;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import io.reactivex.annotations.NonNull;

public class MessageDialog extends Dialog implements View.OnClickListener {
    private TextView mMessage_dialog_title;
    private TextView mMessage_dialog_contant;
    private TextView mMessage_dialog_btn;
    private Context context;
    private TargetCondition entity;
    /**
     * Null when the two-argument constructor is used; requestCoupon checks for null, so in that
     * case the coupon is still requested but no outcome is reported.
     */
    private IMessageDialogInterface callBack;

    public MessageDialog(Context context, TargetCondition entity,IMessageDialogInterface callBack) {
        super(context, R.style.MessageDialog);
        this.context = context;
        this.entity = entity;
        this.callBack=callBack;
    }
    public MessageDialog(Context context, TargetCondition entity) {
        super(context, R.style.MessageDialog);
        this.context = context;
        this.entity = entity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog);
        setCanceledOnTouchOutside(false);
        Window win =getWindow();
        if(win!=null){
            // Zero decor padding together with MATCH_PARENT width and height lets the dialog cover
            // the whole window instead of the theme's inset size.
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
        }
        // initView must run first, because initListener registers the click listener on the button
        // view that initView looks up.
        initView();
        initListener();
    }

    /**
     * Null or empty text keeps whatever label the layout already shows; the same rule applies to
     * the content and title setters below.
     */
    public void setDialogButtonText(String tex){
        if(!TextUtils.isEmpty(tex)){
            mMessage_dialog_btn.setText(tex);
        }
    }
    public void setDialogContant(String contant){
        if(!TextUtils.isEmpty(contant)){
            mMessage_dialog_contant.setText(contant);
        }
    }
    public void setDialogTitle(String title){
        if(!TextUtils.isEmpty(title)){
            mMessage_dialog_title.setText(title);
        }
    }

    private void initListener() {
        mMessage_dialog_btn.setOnClickListener(this);
    }

    private void initView() {
        mMessage_dialog_title=(TextView)findViewById(R.id.message_dialog_title);
        mMessage_dialog_contant=(TextView)findViewById(R.id.message_dialog_contant);
        mMessage_dialog_btn=(TextView)findViewById(R.id.message_dialog_btn);
    }

    /**
     * Receives the JSON strings built in requestCoupon: {"state":"0"} on success and {"state":"1"}
     * on failure.
     */
    public interface IMessageDialogInterface{
        void requestSuccessCallBack(String contant);
        void requestOnFailCallBack(String contant);
    }

    /**
     * When the user is not logged in, an empty Bundle is passed to the login flow, and the coupon
     * request runs only from onLoginFinished; a logged-in user gets the request immediately.
     */
    private void checkLogin() {
        if (!LoginCenter.INSTANCE.hasLogin()) {
            //去登录的时候参数 自行选择封装
            Bundle bundle = new Bundle();
            LoginCenter.INSTANCE.forwardWithLogin(context, bundle, new LoginFinishListener() {
                @Override
                public void onLoginFinished(User user) {
                        requestCoupon();
                }
            });
        } else {//已经登录
            requestCoupon();
        }
    }

    /**
     * Takes the coupon that the target's tp names (shopId, couponId) and answers the page as the
     * shop coupon handler does: {"state":"0"} when taken, {"state":"1"} when refused.
     */
    private void requestCoupon() {
        // The tp JSON is parsed again on every button tap, so each tap sends a new coupon request.
        ShopDataModel coupon = JsonUtils.parseJson(entity.getTp(), ShopDataModel.class);
        CollectNetwork.getItemDisCount(coupon.getShopId(), coupon.getCouponId())
                .subscribe(new BuyerCommonSubscriber<Object>(null) {
                    @Override
                    public void onNext(@NonNull Object value) {
                        // The base subscriber's handling runs before the callback in both onNext
                        // and onError.
                        super.onNext(value);
                        if (callBack != null) callBack.requestSuccessCallBack("{\"state\":\"0\"}");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (callBack != null) callBack.requestOnFailCallBack("{\"state\":\"1\"}");
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Only the button is registered with this listener, so this is the only id that starts the
        // login check.
        if (view.getId() == R.id.message_dialog_btn) {
            checkLogin();
        }
    }
}

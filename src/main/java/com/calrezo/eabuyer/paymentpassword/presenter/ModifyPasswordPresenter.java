/*
 * Changes an existing payment password or routes to recovery. On attach it keeps the route bundle
 * and its "where" value. networkRequest sends the MD5 hashes of the old and new passwords. On
 * success the view shows a toast and closes; on error only the loader is hidden. goToFindPassWord
 * opens GetBackPayPwdActivity and forwards "where", so the SMS and set screens later know which
 * flow started them.
 */
package com.calrezo.eabuyer.paymentpassword.presenter;

import android.os.Bundle;

import com.cyvirel.baseframework.common.utils.StringUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.paymentpassword.avtivity.GetBackPayPwdActivity;
import com.calrezo.eabuyer.paymentpassword.interfaces.IModifyPasswordView;
import com.calrezo.eabuyer.paymentpassword.network.PaymentPwdNetwork;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.annotations.NonNull;

public class ModifyPasswordPresenter extends Presenter<IModifyPasswordView> {

    private IModifyPasswordView iModifyPasswordView;

    /** 创建bundle */
    private Bundle bundle;

    /** 区分支付和我的调用 */
    private String where;

    @Override
    protected void onAttachView(IModifyPasswordView view) {
        super.onAttachView(view);
        this.iModifyPasswordView = view;
        // The bundle is kept in a field, but goToFindPassWord replaces it before use; only "where"
        // is read from it here.
        bundle = getBundle();
        where = bundle.getString("where");
    }

    /**
     * 1.连接网络发送MD5后的旧密码和新密码
     * @param oldPsw
     * @param psw
     */
    public void networkRequest(String oldPsw,String psw) {
        iModifyPasswordView.showLoading();
        // Both passwords are hashed with the same MD5 helper used when setting, so the server
        // compares hashes of matching form.
        PaymentPwdNetwork.modifyPaypwdHelper(StringUtils.MD5(oldPsw),StringUtils.MD5(psw))
                .compose(new BuyerCommonTransformer<>(iModifyPasswordView))
                .subscribe(new BuyerCommonSubscriber<Object>(iModifyPasswordView) {
                    @Override
                    public void onNext(@NonNull Object result) {
                        iModifyPasswordView.hideLoading();
                        iModifyPasswordView.showToast();
                        iModifyPasswordView.finishView();
                    }

                     @Override
                    public void onError(int code, String errorMsg) {
                        // The base subscriber handles the error itself; this override only adds
                        // hiding the loader, and the view stays open for another attempt.
                        super.onError(code, errorMsg);
                         iModifyPasswordView.hideLoading();
                    }
                });
    }

    /** 2.修改支付密码页面是 --> 找回支付密码页面 */
    public void goToFindPassWord(){
        // A fresh bundle means only "where" reaches the recovery screen; other extras given to
        // this page are not forwarded.
        bundle = new Bundle();
        bundle.putString("where",where);
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest pageRouterRequest = builder
                .alias(GetBackPayPwdActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

}

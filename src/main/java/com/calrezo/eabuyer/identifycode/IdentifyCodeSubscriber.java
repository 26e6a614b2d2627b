/*
 * Subscriber for KeyEntity requests that, on a ServerException whose response code is 3800011,
 * opens an IdentifyCodeDialog for the stored phone; the dialog gets this subscriber, so a verified
 * code comes back through its onNext.
 */
package com.calrezo.eabuyer.identifycode;

import android.app.Activity;

import com.ea.net.exception.ServerException;
import com.calrezo.eabuyer.login.model.entities.KeyEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;

public class IdentifyCodeSubscriber extends BuyerCommonSubscriber<KeyEntity> {

    private Activity mActivity;
    private String mPhone;

    public IdentifyCodeSubscriber(BuyerCommonView mvpCommonView, Activity activity, String phone) {
        super(mvpCommonView);

        mActivity = activity;
        mPhone = phone;
    }

    @Override
    public void onNext(KeyEntity value) {
        super.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
            // The base handling runs first; the dialog is opened only when an activity was given.
            super.onError(e);
            if(mActivity!=null) {
                if (e instanceof ServerException) {
                    if (((ServerException) e).getResponse().getCode() == 3800011) {

                        try {
                            // Passing this links the dialog's success path back to this
                            // subscriber; the dialog is shown only while the activity isn't
                            // finishing, and any exception is printed.
                            IdentifyCodeDialog dialog = new IdentifyCodeDialog(mActivity, mPhone,this);
                            if(!mActivity.isFinishing())
                            {
                                dialog.show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                }
            }
    }
}

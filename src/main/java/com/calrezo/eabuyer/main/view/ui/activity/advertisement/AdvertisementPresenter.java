/*
 * Reads the ad from the launch bundle when the view attaches, then either shows it or closes the
 * page at once. Clicking the ad closes the page and hands the ad's TargetCondition to the forward
 * builders registered in CommonImplControlCenter, using the activity manager's current activity.
 * Skipping only closes the page.
 */
package com.calrezo.eabuyer.main.view.ui.activity.advertisement;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.calrezo.eabuyer.main.model.entity.AdEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.externalimplementation.CommonImplControlCenter;
import com.calrezo.eacommonframework.common.externalimplementation.interfaces.IPushMsgForwardBuilder;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.Map;

public class AdvertisementPresenter extends BuyerCommonPresenter<AdvertisementView> {

    public static String AD_ENTITY_KEY = "adentity_key";

    private AdEntity mAdEntity;
    private AdvertisementView mAdvertisementView;

    @Override
    protected void onAttachView(AdvertisementView view) {
        super.onAttachView(view);
        mAdvertisementView = view;

        // A missing bundle or a missing AD_ENTITY_KEY parcelable leaves mAdEntity null, which
        // closes the page instead of showing an empty ad.
        Bundle bundle = getBundle();
        if (bundle != null) {
            mAdEntity = bundle.getParcelable(AdvertisementPresenter.AD_ENTITY_KEY);
        }

        if (mAdEntity != null) {
            mAdvertisementView.showNormalView();
            mAdvertisementView.setAdImage(mAdEntity);
        } else {
            mAdvertisementView.closeCurrentPage();
        }
    }

    public void onClickAdImage() {
        mAdvertisementView.closeCurrentPage();
        final TargetCondition targetCondition = mAdEntity.tc;
        Map<String, IPushMsgForwardBuilder> pushMsgForwardBuilderHashMap = CommonImplControlCenter.INSTANCE
                .getPushMsgForwardBuilderMap();
        // Each registered builder forwards the condition, which may be null. When tm equals
        // "20603", the first builder reached runs only after login and the method returns, so no
        // other builder is called.
        for (Map.Entry<String, IPushMsgForwardBuilder> entry : pushMsgForwardBuilderHashMap.entrySet()) {
            final IPushMsgForwardBuilder pushMsgForwardBuilder = entry.getValue();
            if (targetCondition != null) {
                String tm = targetCondition.getTm();
                if (TextUtils.equals("20603", tm)) {
                    // The activity is looked up again inside onLoginFinished, so forwarding uses
                    // whatever activity is current once login ends.
                    LoginCenter.INSTANCE.forwardWithLogin(ActivityManager.INSTANCE.getCurrentActivity(), new Bundle(),
                            new LoginFinishListener() {
                                @Override
                                public void onLoginFinished(User user) {
                                    pushMsgForwardBuilder.forward(ActivityManager.INSTANCE.getCurrentActivity(),
                                            targetCondition);
                                }
                            });
                    return;
                }
            }
            pushMsgForwardBuilder.forward(ActivityManager.INSTANCE.getCurrentActivity(), targetCondition);
        }
    }

    public void onClickSkip() {
        mAdvertisementView.closeCurrentPage();
    }
}

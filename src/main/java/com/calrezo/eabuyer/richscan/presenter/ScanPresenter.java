/*
 * Drives the scan screen. queryCode sends a scanned string through ScanResultModel.
 * parseResultCode then routes the reply by scanType to an ad page, the external browser, the
 * payment-amount screen, a web page, or the view's error state. A loading indicator is shown
 * before the request and hidden on both success and error. Payment, and the one ad target that is
 * gated, need login first: the jump is resumed in the login callback. mView and mScanResultModel
 * are set only in onAttachView, so the query methods rely on that having run.
 */
package com.calrezo.eabuyer.richscan.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.richscan.model.entity.ScanResultEntity;
import com.calrezo.eabuyer.richscan.model.repository.ScanResultModel;
import com.calrezo.eabuyer.richscan.view.activity.SetPaySumActivty;
import com.calrezo.eabuyer.richscan.view.interfaces.QRCodeView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.base.WebActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.photo.view.SelectPhotoActivity;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

public class ScanPresenter extends BuyerCommonPresenter<QRCodeView> {

    public static final int REQUEST_CODE = 111;
    /**
     * Request code sent with the photo-picker jump so that its result can be told apart.
     */
    public static final int REQUEST_IMAGE = 112;
    public static final String SHOP_ID = "shop_id";

    public static final String BAR_CODE = "bar_code";

    private QRCodeView mView;

    private ScanResultModel mScanResultModel;

    private Handler jumpHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jumpHandler = new Handler();

    }

    @Override
    protected void onAttachView(QRCodeView view) {
        super.onAttachView(view);
        mView = view;
        mScanResultModel = new ScanResultModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 所有业务的跳转
     */
    public void parseResultCode(ScanResultEntity scanResultEntity) {
        // Hides the loading indicator that queryCode showed before the request.
        mView.hideLoading();
        final String scanType = scanResultEntity.getScanType();
        final String msg = scanResultEntity.getScanMsg();
        // Any server message is toasted first, whatever branch follows.
        if (!TextUtils.isEmpty(msg)) {
            MyToast.show(getContext(), msg);
        }
        //广告
        if (scanType.equals("4")) {
            // Type 4 forwards to an ad target, and resultInfo must be present.
            jumpAdvertisement(scanResultEntity.getResultInfo().getTargetConditon());
        } else if (scanType.equals("3")) {
            // Type 3 opens the scanned code as a URI with a VIEW intent, so the system chooses the
            // app that handles it.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(scanResultEntity.getResultInfo().getScancode());
            intent.setData(content_url);
            // Without a context, the toast falls back to the app-wide instance and no jump is
            // made.
            if (getContext() == null) {
                MyToast.show(AppInstanceUtils.INSTANCE, "跳转外部浏览器失败，请退出页面重试");
                return;
            }
            getContext().startActivity(intent);

        } else if (scanType.equals("2")) {
            // Type 2 with result "1" starts the payment flow. Any other result shows the message
            // and then the error state.
            if (scanResultEntity.getScanResult().equals("1")) {
                toPayment(scanResultEntity.getResultInfo());
            } else {
                Log.d("vivi", "onEvent付款码扫描失败scanType==" + scanType);
                mView.scanSuccess(scanResultEntity.getScanMsg());
                mView.error();
            }
        } else if (scanType.equals("1")) {
            // Type 1 with result "1" shows the message and opens the life index page. Reading the
            // user id requires scanCoponInfo to be non-null.
            if (scanResultEntity.getScanResult().equals("1")) {
                mView.scanSuccess(scanResultEntity.getScanMsg());
                toFirmLive(scanResultEntity.getResultInfo().getScanCoponInfo().getUserId());
            } else {
                mView.scanSuccess(scanResultEntity.getScanMsg());
                mView.error();
            }

        } else {
            // Any other type, including an empty string, goes to the error state.
            Log.d("vivi", "onEvent=======未知码");
            mView.error();
        }
    }

    /**
     * 广告跳转的路由
     */
    private void jumpAdvertisement(final TargetCondition conditon) {
        // Only a target whose tm equals "20603" needs login. A logged-out user is told, sent to
        // login, and forwarded from the callback once login finishes. Every other target is
        // forwarded straight away.
        if (TextUtils.equals(conditon.getTm(), "20603")) {
            if (!LoginCenter.INSTANCE.hasLogin()) {
                MyToast.show(getContext(), "请先登录");
                LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        PageForwardUtils.INSTANCES.forward(getContext(), conditon);
                    }
                });
            } else {
                PageForwardUtils.INSTANCES.forward(getContext(), conditon);
            }
        } else {
            PageForwardUtils.INSTANCES.forward(getContext(), conditon);
        }
    }

    /**
     * 请求商家二维码返回
     */
    public void queryCode(String result) {
        // A null or empty scan text skips the network call and goes straight to the error state.
        if (!TextUtils.isEmpty(result)) {
            mView.showLoading();
            queryScanCode(result);
        } else {
            mView.error();
        }
    }

    /**
     * 打开生活首页的H5页面
     */
    private void toFirmLive(String userId) {
        // The parameter map stays empty, so the page opens with no extra parameters.
        HashMap<String, String> map = new HashMap<>();
        PageH5Request pageH5Request = new PageH5Request.Builder()
                .paramsMap(map)
                .targetUrl(ConstantsUrl.C_LIFE_INDEX)
                .build();
        BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);

    }

    /**
     * 进入webActivity界面
     */
    private void toWebAcitvity(String webPath) {
        Bundle bundle = new Bundle();
        bundle.putString("url", webPath);
        toActivity(WebActivity.class, bundle);
    }

    /**
     * 开始进入支付界面
     */
    public void toPayment(final ScanResultEntity.ResultInfoEntity resultInfo) {
        // A logged-out user goes through login first, with the shop id passed to the login screen
        // when it is known. The jump to SetPaySumActivty then runs from the login callback. Either
        // way, the info travels under "set_pay_number", the key SetPaySumPresenter reads in
        // onAttachView.
        if (!LoginCenter.INSTANCE.hasLogin()) {
            Bundle bundle = new Bundle();
            if (resultInfo != null && resultInfo.getScanCoponInfo() != null) {
                bundle.putString("shop_id", resultInfo.getScanCoponInfo().getShopId());
            }

            LoginCenter.INSTANCE.forwardWithLogin(getContext(), bundle, new LoginFinishListener() {
                @Override
                public void onLoginFinished(User user) {
                    Bundle bun = new Bundle();
                    // resultInfo is final so the callback can still send it after login completes.
                    bun.putSerializable("set_pay_number", resultInfo);
                    PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(SetPaySumActivty.class.getName()).paramBundle(bun).build();
                    RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
                }
            });

        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("set_pay_number", resultInfo);
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(SetPaySumActivty.class.getName()).paramBundle(bundle).build();
            RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
        }
    }


    /**
     * 会员二维码调起相册的
     */
    public void toActivityResult() {
        Bundle bundle = new Bundle();
        // Limits the photo picker to a single image.
        bundle.putInt("the_max_photos_that_you_can_select", 1);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .requestCode(REQUEST_IMAGE)
                .alias(SelectPhotoActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * Generic jump that uses the class's fully qualified name as the router alias.
     */
    public void toActivity(Class clazz, Bundle bundle) {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE
                .getBuilder()
                .paramBundle(bundle)
                .alias(clazz.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * 请求网络，扫描的时候的接口
     */
    public void queryScanCode(String scanMsg) {
        // A successful reply goes to parseResultCode, which handles all routing and hides the
        // loading indicator.
        mScanResultModel.queryScanCode(scanMsg).compose(new BuyerCommonTransformer<ScanResultEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<ScanResultEntity>(mView) {

                    @Override
                    public void onNext(@NonNull ScanResultEntity scanResultEntity) {
                        ScanPresenter.this.parseResultCode(scanResultEntity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error path also has to hide the loading indicator shown by
                        // queryCode, because parseResultCode is not reached.
                        mView.hideLoading();
                        //这里最多显示失败框，所以需要监听code码，登录过期的时候的code码
                        mView.error();
                        // Codes 3829201 and 3820114 bypass the default error handling. If the user
                        // is logged out, login opens with an empty callback, so the scan is not
                        // retried afterwards. All other codes go to the default handler.
                        if (code == 3829201 || code == 3820114) {
                            if (!LoginCenter.INSTANCE.hasLogin()) {
                                LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
                                    @Override
                                    public void onLoginFinished(User user) {

                                    }
                                });
                            }
                        } else {
                            super.onError(code, msg);
                        }
                    }
                });
    }


}

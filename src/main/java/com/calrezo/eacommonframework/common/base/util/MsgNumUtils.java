/*
 * Keeps the message and cart counters in one process-wide instance. getData fetches them from the
 * server or replays a cached copy, and requestModel subscribes to that stream, stores the three
 * values in shared preferences and posts the result on EventBus. getSPMsgNum reads the stored
 * values back. Every caller shares the static needRefresh flag and the msgNumUtilsModel cache, and
 * setNeedRefresh(true) makes the next getData go to the network.
 */
package com.calrezo.eacommonframework.common.base.util;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ea.net.transformer.DefaultTransformer;
import com.ea.net.transformer.SchedulerTransformer;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.http.CommonRetrofitSingleton;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MsgNumUtils implements BuyerCommonView {


    /**
     * These are the shared-preference keys; getSPMsgNum, clear and requestModel must all use the
     * same keys for the stored counts to round-trip.
     */
    private static final String MSG_TOTAL = "msg_total";
    private static final String MSG_UNREAD = "msg_unread";
    private static final String MSG_NUMINCART = "msg_numInCart";
    /**
     * volatile, so that the double-checked creation in getMsgNumInstance gives other threads a
     * fully built instance.
     */
    private static volatile MsgNumUtils utils = null;
    /**
     * Starts true, so the first getData always goes to the network.
     */
    private static boolean needRefresh = true;
    private int QRCODE_REQUEST = 666;
    /**
     * This is the application context taken at construction, so the singleton never holds an
     * Activity.
     */
    private Context mContext;

    /**
     * Holds the last successful response; getData replays it while needRefresh is false.
     */
    public static MsgNumUtilsModel msgNumUtilsModel;

    private MsgNumUtils() {
        mContext = AppInstanceUtils.INSTANCE.getApplicationContext();
    }


    public static MsgNumUtils getMsgNumInstance() {
        if (utils == null) {
            synchronized (MsgNumUtils.class) {
                if (utils == null) {
                    utils = new MsgNumUtils();
                }
            }
        }
        return utils;
    }


    /**
     * A missing key reads as "0". If reading preferences throws, the catch block sets all three
     * counters to "0".
     */
    public MsgNumUtilsModel getSPMsgNum(Context context) {
        MsgNumUtilsModel model = new MsgNumUtilsModel();
        try {
            String total = SharePreferenceUtils.getSharedPreferences(context)
                .getString(MSG_TOTAL, "0");
            String unread = SharePreferenceUtils.getSharedPreferences(context)
                .getString(MSG_UNREAD, "0");
            String numInCart = SharePreferenceUtils.getSharedPreferences(context)
                .getString(MSG_NUMINCART, "0");
            model.setTotalMsg(total);
            model.setUnreadMsg(unread);
            model.setNumInCart(numInCart);
        } catch (Exception e) {
            model.setTotalMsg("0");
            model.setUnreadMsg("0");
            model.setNumInCart("0");
        }
        return model;
    }


    /**
     * Removes only the stored counts, so getSPMsgNum then returns "0" for each; the in-memory
     * cache is left as it is.
     */
    public void clear() {
        try {
            SharePreferenceUtils.remove(mContext, MSG_TOTAL);
            SharePreferenceUtils.remove(mContext, MSG_UNREAD);
            SharePreferenceUtils.remove(mContext, MSG_NUMINCART);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setNeedRefresh(boolean needRefresh) {
        MsgNumUtils.needRefresh = needRefresh;
    }

    public static Flowable<MsgNumUtilsModel> getData() {
        Flowable<MsgNumUtilsModel> flowable;
        // Either condition sends the request: a refresh is pending, or nothing has been cached
        // yet.
        if (needRefresh || msgNumUtilsModel == null) {
            needRefresh = true;
            flowable = CommonRetrofitSingleton.getInstance().getHttpApiService()
                    .getShoppingAndMsgCount()
                    .compose(new DefaultTransformer<MsgNumUtilsModel>())
                    .doOnNext(new Consumer<MsgNumUtilsModel>() {
                        @Override
                        public void accept(MsgNumUtilsModel entity) throws Exception {
                            // Runs only when a subscriber receives a value; caching that value and
                            // clearing the flag lets later calls skip the network.
                            msgNumUtilsModel = entity;
                            needRefresh = false;
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failure leaves the flag set, so the next call retries the request.
                            needRefresh = true;
                        }
                    });
        } else {
             // On the cached path the stored model is emitted again after a 500 ms delay, with
             // SchedulerTransformer applied, so callers get an asynchronous result on both paths.
             flowable = Flowable.just(msgNumUtilsModel)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .compose(new SchedulerTransformer<MsgNumUtilsModel>());
        }
        return flowable;
    }


    /**
     * Form some callers use; the counts are kept with the application context either way.
     */
    public void requestModel(Context context) {
        requestModel();
    }

    /**
     * 发送http请求获取消息等数据
     */
    public void requestModel() {
        // This instance is the view for both the transformer and the subscriber; its view
        // callbacks below are empty, so the user sees nothing from this request.
        Flowable flowable = getData();
        flowable.compose(new BuyerCommonTransformer<MsgNumUtilsModel>(this))
                .subscribe(new BuyerCommonSubscriber<MsgNumUtilsModel>(this) {
                    /**
                     * 请求数据成功
                     *
                     * @param entity
                     */
                    @Override
                    public void onNext(@NonNull MsgNumUtilsModel entity) {
                        // Storing every success lets getSPMsgNum serve the latest counts without
                        // making a request.
                        SharePreferenceUtils.setValue(mContext, MSG_TOTAL, entity.getTotalMsg());
                        SharePreferenceUtils.setValue(mContext, MSG_UNREAD, entity.getUnreadMsg());
                        SharePreferenceUtils.setValue(mContext, MSG_NUMINCART, entity.getNumInCart());
                        // The cached path reaches this line too, so the same model object can be
                        // posted more than once.
                        EventBus.getDefault().post(entity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // A failure still posts a model of all "0", so listeners always get an
                        // event.
                        EventBus.getDefault().post(new MsgNumUtilsModel("0", "0", "0"));
                    }
                });


    }


    /**
     * These methods are empty because this helper has no screen; they exist only to satisfy
     * BuyerCommonView.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNormalDialog(String msg) {

    }

    @Override
    public void loading(boolean isShow) {

    }

    @Override
    public void forward(String targetContainer) {

    }

    @Override
    public void forward(String targetContainer, Bundle bundle) {

    }

    @Override
    public void forwardForResult(String targetContainer, Bundle bundle, int requestCode) {
    }

    @Override
    public void setResult(int resultCode, Bundle resultData) {

    }


    @Override
    public void back() {

    }
    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }
}

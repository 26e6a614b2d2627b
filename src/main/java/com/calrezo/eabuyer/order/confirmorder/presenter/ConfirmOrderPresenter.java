/*
 * Drives the order confirmation screen. On attach it reads a settle request from the Bundle, asks
 * ConfirmOrderModel to settle it, and hands the result plus the original request to the view's
 * initListView. The request is kept in params and reused by later EventBus events, which either
 * change its fields and settle again or submit an order. Registration with the default EventBus
 * happens in the constructor and is undone in onDestroy. Every handler that starts a request shows
 * the progress bar, and each subscriber dismisses it on success or error.
 */
package com.calrezo.eabuyer.order.confirmorder.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.common.utils.NetProgressUtil;
import com.calrezo.eabuyer.order.confirmorder.model.ConfirmOrderModel;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.iview.IConfirmOrderView;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.http.rx.BuyerDefaultSubscriber;
import com.calrezo.eacommonframework.view.NetProgressBar;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ConfirmOrderPresenter extends Presenter<IConfirmOrderView> {
    /**
     * Bundle key that handleBundle reads to get the Serializable settle request.
     */
    public static final String SCHEMA = "schema";
    public static final int NEW_ADDRESS = 0x1003;
    /**
     * Holds either a PlatformSettleRequest or a SelfSettleRequest, depending on what the Bundle
     * held. Event handlers cast it to the type they expect, so a Refresh or FetchRefresh on a self
     * request, or a SelfRefresh on a platform request, throws ClassCastException.
     */
    private Object params;
    private IConfirmOrderView view;

    private ConfirmOrderModel model;
    /**
     * Latest platform settlement, replaced by each successful platform settle or refresh.
     */
    private SettleResultEntity settleResultEntity;
    private NetProgressBar progressBar;

    /**
     * Registers with EventBus so the nested event classes, when posted, reach the matching onEvent
     * overload chosen by parameter type.
     */
    public ConfirmOrderPresenter() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachView(IConfirmOrderView iConfirmOrderView) {
        super.onAttachView(iConfirmOrderView);
        this.view = iConfirmOrderView;
        // The model and progress bar are created here, and every handler below uses them, so the
        // view must be attached before any request or event is handled.
        this.model = new ConfirmOrderModel();
        progressBar = new NetProgressBar(getContext());
        handleBundle();
    }

    private void handleBundle() {
        Bundle bundle = getBundle();
        // If there is no Bundle, no value under SCHEMA, or an object of neither request type,
        // nothing is requested and the view gets no list.
        if (bundle != null) {
            params = bundle.getSerializable(SCHEMA);
            if (params == null) {
                return;
            }
            // Platform path: the result is stored in settleResultEntity before handlePlatform
            // passes it to the view. The progress bar is dismissed only after the view has been
            // updated.
            if (params instanceof PlatformSettleRequest) {
                NetProgressUtil.show(progressBar);
                Flowable<SettleResultEntity> flowable = model.platformSettle((PlatformSettleRequest) params);
                flowable.compose(new BuyerCommonTransformer<>(view))
                        .subscribe(new BuyerCommonSubscriber<SettleResultEntity>(view) {
                            @Override
                            public void onNext(@NonNull SettleResultEntity settleResultEntity) {
                                super.onNext(settleResultEntity);
                                ConfirmOrderPresenter.this.settleResultEntity = settleResultEntity;
                                handlePlatform(ConfirmOrderPresenter.this.settleResultEntity);
                                NetProgressUtil.dismiss(progressBar);
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                super.onError(errorCode, errorMsg);
                                NetProgressUtil.dismiss(progressBar);
                            }
                        });
            } else if (params instanceof SelfSettleRequest) {
                // Self path: uses the same requestSelfSettle as the SelfRefresh event, so the
                // first load and later refreshes update the view the same way.
                NetProgressUtil.show(progressBar);
                Flowable<SelfSettleResultEntity> flowable = model.selfSettle((SelfSettleRequest) params);
                requestSelfSettle(flowable);
            }
        }
    }

    /**
     * Shared by the first self load and SelfRefresh. On success the result goes to
     * handleSelfSupport and then the progress bar is dismissed. On error the subscriber's own
     * handling runs first, and then only the progress bar is dismissed.
     */
    private void requestSelfSettle(Flowable<SelfSettleResultEntity> flowable) {
        flowable.compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerDefaultSubscriber<SelfSettleResultEntity>(view) {
                    @Override
                    public void onNext(@NonNull SelfSettleResultEntity selfSettleResultEntity) {
                        super.onNext(selfSettleResultEntity);
                        handleSelfSupport(selfSettleResultEntity);
                        NetProgressUtil.dismiss(progressBar);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        NetProgressUtil.dismiss(progressBar);
                    }
                });
    }

    /**
     * Does nothing when view is null. Otherwise it passes the stored params together with the
     * result to the view.
     */
    public void handlePlatform(SettleResultEntity settleResultEntity) {
        if (view != null) {
            view.initListView(params, settleResultEntity);
        }
    }

    /**
     * The self counterpart of handlePlatform. The initListView overload that runs depends on the
     * result type.
     */
    public void handleSelfSupport(SelfSettleResultEntity selfSettleResultEntity) {
        if (view != null) {
            view.initListView(this.params, selfSettleResultEntity);
        }
    }

    /**
     * Platform 订单内容改变刷新订单数据
     */
    @Subscribe
    public void onEvent(Refresh refresh) {
        // Writes every event field into the stored request, so a field the event left unset
        // becomes null. For example, the one-argument Refresh sets only addressId, so coupons,
        // delivery, amount, settle type and self-contact are all cleared.
        if (refresh == null) {
            return;
        }
        PlatformSettleRequest request = (PlatformSettleRequest) this.params;
        if (request == null) {
            return;
        }
        // The progress bar is shown only once the request is known to exist, so an early return
        // leaves it hidden.
        NetProgressUtil.show(progressBar);
        request.setReceiverInfoId(refresh.addressId);
        request.setPlatcouponcode(refresh.platcouponcode);
        request.setCouponids(refresh.couponids);
        request.setSelecteddelivery(refresh.selecteddelivery);
        request.setAmount(refresh.amount);
        request.setSettleType(refresh.settleType);
        request.setSelectSelfConcat(refresh.selecteSelfconcat);

        // Calls platformRefreshSettle, not platformSettle, with the updated request. The result
        // replaces settleResultEntity through requestPlatformRefreshSettle.
        Flowable<SettleResultEntity> flowable = model.platformRefreshSettle(request);
        requestPlatformRefreshSettle(flowable);
    }

    /**
     * Shared by the Refresh and FetchRefresh handlers. On success it stores and shows the new
     * settlement. On error it keeps the previous settleResultEntity and only dismisses the
     * progress bar.
     */
    private void requestPlatformRefreshSettle(Flowable<SettleResultEntity> flowable) {
        flowable.compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerDefaultSubscriber<SettleResultEntity>(view) {
                    @Override
                    public void onNext(@NonNull SettleResultEntity settleResultEntity) {
                        super.onNext(settleResultEntity);
                        ConfirmOrderPresenter.this.settleResultEntity = settleResultEntity;
                        handlePlatform(ConfirmOrderPresenter.this.settleResultEntity);
                        NetProgressUtil.dismiss(progressBar);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        NetProgressUtil.dismiss(progressBar);
                    }
                });
    }

    /**
     * Self 刷新订单的计算结果
     * 超市自提与送货上门切换、地址改变、商品的数量改变
     */
    @Subscribe
    public void onEvent(SelfRefresh refresh) {
        if (refresh == null) {
            return;
        }
        // Unlike Refresh, only the goods update, receiver id and ztdelivery are copied. With
        // SelfRefresh's no-argument constructor these are null, an empty string and "0".
        SelfSettleRequest request = (SelfSettleRequest) params;

        if (request == null) {
            return;
        }

        request.setUpdategoods(refresh.updateGoods);
        request.setReceiverInfoId(refresh.receiverinfoid);
        request.setZtdelivery(refresh.ztdelivery);

        NetProgressUtil.show(progressBar);

        Flowable<SelfSettleResultEntity> flowable = model.selfRefreshSettle(request);
        requestSelfSettle(flowable);
    }

    /**
     * 用当前参数重新结算平台订单
     */
    @Subscribe
    public void onEvent(FetchRefresh refresh) {
        if (refresh == null) {
            return;
        }

        // Resends the stored request as it stands, including any changes earlier Refresh events
        // wrote into it.
        PlatformSettleRequest request = (PlatformSettleRequest) this.params;
        Flowable<SettleResultEntity> flowable = model.platformRefreshSettle(request);
        requestPlatformRefreshSettle(flowable);
    }

    /**
     * Self 提交订单
     */
    @Subscribe
    public void onEvent(SubmitSelfOrder submitSelfOrder) {
        // Submits a self order from the event's own fields, independent of params. The response
        // goes to the view's self-support presenter.
        NetProgressUtil.show(progressBar);

        Flowable<JSONObject> submitSelfOrderFlowable = model.submitSelfOrder(submitSelfOrder.orderInfo,
                submitSelfOrder.addressId, submitSelfOrder.time, submitSelfOrder.payType);

        submitSelfOrderFlowable.compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(view) {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        ConfirmOrderPresenter.this.view.getSelfSupportPresenter().handleSubmitOrder(jsonObject);
                        NetProgressUtil.dismiss(progressBar);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        NetProgressUtil.dismiss(progressBar);
                    }
                });
    }

    /**
     * 平台提交订单
     */
    @Subscribe
    public void onEvent(SubmitPlatformOrder submitPlatformOrder) {
        NetProgressUtil.show(progressBar);

        // Submits a platform order from the event's own fields, independent of params.
        Flowable<JSONObject> flowable = model.submitPlatformOrder(submitPlatformOrder.orderInfo,
                submitPlatformOrder.addressId,
                submitPlatformOrder.invoice,
                submitPlatformOrder.settleType,
                submitPlatformOrder.grouponid);

        flowable.compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(view) {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // The progress bar is dismissed before handleSubmit, so the platform
                        // presenter gets the result with the bar already gone.
                        NetProgressUtil.dismiss(progressBar);
                        handleSubmit(jsonObject);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        NetProgressUtil.dismiss(progressBar);
                        // For error codes 3125101 and 3125102, the screen closes with RESULT_OK
                        // after the subscriber's own error handling. The view is cast to Activity,
                        // so this path needs the view to be an Activity. Any other code leaves the
                        // screen open.
                        switch (errorCode) {

                            case 3125101:
                            case 3125102: {
                                Activity aty = (Activity) ConfirmOrderPresenter.this.view;

                                if (aty != null) {
                                    aty.setResult(Activity.RESULT_OK);
                                    aty.finish();
                                }
                                break;
                            }

                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Skips without any effect when the view or its platform presenter is null.
     */
    private void handleSubmit(JSONObject jsonObject) {
        if (view != null && view.getPlatformPresenter() != null) {
            view.getPlatformPresenter().onSubmitResult(jsonObject);
        }
    }

    /**
     * Event for changed platform order inputs. Its public fields map one-to-one onto the
     * PlatformSettleRequest setters called in onEvent(Refresh).
     */
    public static class Refresh {
        public String addressId;
        public String platcouponcode;
        public String couponids;
        public String selecteddelivery;
        public String amount;
        public String settleType;
        public String selecteSelfconcat;

        public Refresh() {

        }

        public Refresh(String addressId) {
            this.addressId = addressId;
        }
    }

    /**
     * Marker event with no data. Posting it settles the stored platform request again, unchanged.
     */
    public static class FetchRefresh {

    }

    /**
     * The fields are package-private, so code outside this package can set them only through the
     * constructors. The field defaults apply whenever a constructor leaves a field out.
     */
    public static class SelfRefresh {
        SelfSettleRequest.UpdateGoods updateGoods;
        String receiverinfoid = "";
        String ztdelivery = "0";

        public SelfRefresh() {

        }

        public SelfRefresh(SelfSettleRequest.UpdateGoods updateGoods, String receiverinfoid) {
            this.updateGoods = updateGoods;
            this.receiverinfoid = receiverinfoid;
        }

        public SelfRefresh(SelfSettleRequest.UpdateGoods updateGoods, String receiverinfoid, String ztdelivery) {
            this.updateGoods = updateGoods;
            this.receiverinfoid = receiverinfoid;
            this.ztdelivery = ztdelivery;
        }
    }

    /**
     * Inputs for a self order submission, passed to submitSelfOrder in the order declared here.
     */
    public static class SubmitSelfOrder {
        String orderInfo;
        String addressId;
        String time;
        String payType;

        public SubmitSelfOrder(String orderInfo, String addressId, String time, String payType) {
            this.orderInfo = orderInfo;
            this.addressId = addressId;
            this.time = time;
            this.payType = payType;
        }
    }

    /**
     * Inputs for a platform order submission. Only the six-argument constructor sets source.
     */
    public static class SubmitPlatformOrder {
        public String orderInfo;
        public String addressId;
        public String invoice;
        public String settleType;
        public String grouponid;
        public String source;

        public SubmitPlatformOrder(String orderInfo, String addressId, String invoice, String settleType, String grouponid) {
            this.orderInfo = orderInfo;
            this.addressId = addressId;
            this.invoice = invoice;
            this.settleType = settleType;
            this.grouponid = grouponid;
        }

        public SubmitPlatformOrder(String orderInfo, String addressId, String invoice, String settleType, String grouponid, String source) {
            this.orderInfo = orderInfo;
            this.addressId = addressId;
            this.invoice = invoice;
            this.settleType = settleType;
            this.grouponid = grouponid;
            this.source = source;
        }
    }

    /**
     * Unregisters from EventBus so posted events no longer reach this presenter once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

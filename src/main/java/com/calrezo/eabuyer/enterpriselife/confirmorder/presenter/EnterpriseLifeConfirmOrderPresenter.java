/*
 * Drives the enterprise-life confirm-order screen. On attach it reads settle parameters from the
 * launch bundle, requests a settle result from ConfirmOrderModel and, at the same time, asks
 * whether payment-days checkout is supported. Each settle result, fetched or rebuilt locally by
 * updateData, is mapped by EnterpriseLifeConfirmOrderFunction into mViewObject and
 * mSettleResultEntity, which the view renders. Pickers for pickup contact, delivery address,
 * delivery way and invoice change that state through onActivityResult or dialog callbacks,
 * followed by a server refresh or a local re-render. Submission builds pre-order JSON from the
 * same state, posts it, then shows a pay dialog or, with payment days, places a unit order and
 * opens the order pages.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;
import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.api.interfaces.builder.IEncryption;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.EnterpriseLifeConfirmOrderFunction;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.EnterpriseLifeConfirmOrderModel;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.NewConfirmOrderViewObject;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.entity.GoodsListIdsEntity;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.entity.PaymentDaysEntity;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemNeedDeliveryHeaderBean;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean;
import com.calrezo.eabuyer.enterpriselife.confirmorder.view.interfaces.EnterpriseLifeConfirmOrderView;
import com.calrezo.eabuyer.enterpriselife.confirmorder.view.widget.EnterPriseLifeDialog;
import com.calrezo.eabuyer.enterpriselife.confirmorder.view.widget.PaymentDaysDialog;
import com.calrezo.eabuyer.order.address.model.EditMySelfAddressJumpInfo;
import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.address.model.MySelfAddressReceiverEntity;
import com.calrezo.eabuyer.order.address.view.AddressManagerActivity;
import com.calrezo.eabuyer.order.address.view.EditAddressActivity;
import com.calrezo.eabuyer.order.address.view.EditMySelfAddressActivity;
import com.calrezo.eabuyer.order.address.view.MySelfAddressManagerActivity;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverAddressViewObj;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverMySelfAddressViewObj;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.common.OrderUtil;
import com.calrezo.eabuyer.order.confirmorder.model.ConfirmOrderModel;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.presenter.ConfirmOrderPresenter;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.ChangeGetgoodsDialog;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.DeliveryTypeDialog;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;
import com.calrezo.eabuyer.order.invoice.view.InvoiceActivity;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.order.pay.model.PayModel;
import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsStatusEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.StoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SupplierEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SupplierFetchInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.handler.model.NotificationPostObserverParams;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.web.ConstantsUrl;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BaseClickListener so the view can bind its click handlers, such as submitOrder and
 * clickInvoiceInfo, straight to these public methods that take a View.
 */
public class EnterpriseLifeConfirmOrderPresenter extends BuyerCommonPresenter<EnterpriseLifeConfirmOrderView> implements BaseClickListener {
    private EnterpriseLifeConfirmOrderView mEnterpriseLifeConfirmOrderView;
    private ConfirmOrderModel mConfirmOrderModel;
    private EnterpriseLifeConfirmOrderModel mEnterpriseLifeConfirmOrderModel;
    private PayModel mPayModel;
    /**
     * Request sent on every settle and refresh call. It starts empty and is replaced or filled by
     * initParams; mutations such as setReceiverInfoId persist into later refreshes and into the
     * final submit.
     */
    private PlatformSettleRequest mRequestParams = new PlatformSettleRequest();
    /**
     * Latest settle result. It is reassigned on every successful mapping and is also edited in
     * place by the pickers. notifyDataChange, getOrderInfo and checkGoodsCanPass dereference it,
     * so they are only reached after a first result exists.
     */
    private SettleResultEntity mSettleResultEntity;
    /**
     * Item whose pickup-contact picker is open. selectedSelfGetInfo(ItemSelfGoodsDescBean) sets
     * it, and it is consumed once and cleared in the refresh that follows the
     * SELECTED_SELF_GET_INFO result.
     */
    private ItemSelfGoodsDescBean mUpdateItemDescBean;
    /**
     * Shared target of the mapping function. Each reload clears it first, and later reads of its
     * settleResultEntity, mData and tagInfo rely on what it holds after the mapping.
     */
    private NewConfirmOrderViewObject mViewObject = new NewConfirmOrderViewObject();
    private PaymentDaysDialog mPayWayDialog;
    private DeliveryTypeDialog mDeliveryTypeDialog;
    private ChangeGetgoodsDialog mChangeGetgoodsDialog;
    /**
     * Whether the user chose an invoice on the invoice screen. It decides what getReceipt reports
     * and what clickInvoiceInfo passes back to that screen.
     */
    private boolean isNeedInvoice = false;
    private ReceiptInfoEntity receiptInfoEntity;
    /**
     * These request codes tell onActivityResult which picker returned. The header and item pickup
     * pickers reuse the same target screens and differ only by code.
     */
    private static final int SELECTED_HEADER_SELF_GET_INFO = 0x1001;
    private static final int SELECTED_DELIVERY_INFO = 0x1003;
    private static final int SELECTED_SELF_GET_INFO = 0x1004;
    private static final int INVOICE = 0x1002;
    /**
     * Stays null until checkPaymentDaysSupport succeeds. A non-null value switches submitOrder to
     * the payment-way dialog and switches the submit result to handleOrderResult.
     */
    private PaymentDaysEntity mPaymentDaysEntity;
    /**
     * Set by getOrderInfo to whether more than one pre-order was built. The submit result handlers
     * read it later to choose between list and detail navigation.
     */
    private boolean isMultiOrder;
    /**
     * Bundle key under which a ready-made PlatformSettleRequest may arrive.
     */
    public static final String SCHEMA = "schema";

    @Override
    protected void onAttachView(EnterpriseLifeConfirmOrderView view) {
        // Models are created before initParams and requestOrderData because the request reads
        // them. initParams has to finish first, since the settle call takes mRequestParams as it
        // stands when the call is made.
        super.onAttachView(view);
        this.mEnterpriseLifeConfirmOrderView = view;
        mConfirmOrderModel = new ConfirmOrderModel();
        mEnterpriseLifeConfirmOrderModel = new EnterpriseLifeConfirmOrderModel();
        mPayModel = new PayModel();
        initParams();
        requestOrderData();
        // Runs alongside the settle request. If the user submits before it answers, the plain
        // pay-dialog path is taken.
        checkPaymentDaysSupport();
    }

    private void initParams() {
        // A complete PlatformSettleRequest in the bundle takes priority. Otherwise only the goods
        // list is taken from the JSON parameters and serialized into goodsIds. Any exception is
        // printed and the default empty request is kept.
        Bundle bundle = getBundle();
        try {
            if (bundle != null) {
                Serializable params = bundle.getSerializable(SCHEMA);
                if (params != null && params instanceof PlatformSettleRequest) {
                    mRequestParams = (PlatformSettleRequest) params;
                } else {
                    GoodsListIdsEntity goodsListIdsEntity = getParamEntityJsonString(GoodsListIdsEntity.class);
                    if (goodsListIdsEntity != null) {
                        List<GoodsListIdsEntity.GoodsIdsEntity> goodslist = goodsListIdsEntity.goodslist;
                        if (goodslist != null) {
                            mRequestParams.setGoodsIds(JSON.toJSONString(goodslist));
                        }
                    }
                }
                // Overwrites source even on a request passed in through the bundle. No source is
                // set when the bundle is null.
                mRequestParams.source = "4";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestOrderData() {
        // The initial load uses platformSettle. Later reloads use platformRefreshSettle with the
        // same request object.
        Flowable<SettleResultEntity> platformSettle = mConfirmOrderModel.platformSettle(mRequestParams);
        requestPlatformRefreshSettle(platformSettle);
    }

    private void checkPaymentDaysSupport(){
        mEnterpriseLifeConfirmOrderModel.checkPaymentDaysSupport()
                .compose(new BuyerCommonTransformer<PaymentDaysEntity>(mEnterpriseLifeConfirmOrderView))
                .subscribe(new BuyerCommonSubscriber<PaymentDaysEntity>(mEnterpriseLifeConfirmOrderView) {
                    @Override
                    public void onNext(@NonNull PaymentDaysEntity value) {
                        // Only the arrival of a value matters here. An error leaves the field
                        // null, and checkout then takes the non-payment-days path.
                        mPaymentDaysEntity = value;
                    }
                });
    }

    public void notifyDataChange(NewConfirmOrderViewObject viewObject) {
        // Callers assign mSettleResultEntity before calling this method, so the overseas flag and
        // the total price come from the same result as viewObject.
        mEnterpriseLifeConfirmOrderView.showNormalView();
        mEnterpriseLifeConfirmOrderView.setOverseaVisibility(TextUtils.equals(mSettleResultEntity.getHaveOverseasGoods(), "1"));
        // The total is shown as "¥" followed by whatever OrderUtil.getPlatformLastPay returns, for
        // example ¥128.50.
        mEnterpriseLifeConfirmOrderView.setAllOrderTotalPrice(String.format("¥%s", OrderUtil.getPlatformLastPay(mSettleResultEntity)));
        mEnterpriseLifeConfirmOrderView.setOrderGoodsData(viewObject.mData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing, because only RESULT_OK is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECTED_SELF_GET_INFO) {
                if (data == null) {
                    // A successful result without data clears the settle-level pickup contact,
                    // sets haveSelfGetList to "0" and re-renders locally. The next pickup tap then
                    // opens the address editor instead of the list.
                    updateEmptyItemSelfGet();
                } else {
                    // With data, a server refresh runs first and copySelfGetInfo applies the
                    // chosen contact to the remembered item.
                    ReceiverMySelfAddressViewObj addressViewObj = (ReceiverMySelfAddressViewObj) data.getSerializableExtra("return_data");
                    updateItemDescSelfGetInfo(addressViewObj);
                }
            } else if (requestCode == SELECTED_HEADER_SELF_GET_INFO) {
                if (data == null) {
                    updateEmptyItemSelfGet();
                } else {
                    ReceiverMySelfAddressViewObj addressViewObj = (ReceiverMySelfAddressViewObj) data.getSerializableExtra("return_data");
                    if (addressViewObj != null) {
                        // The header picker writes the contact at settle level. getOrderInfo uses
                        // it as the fallback for suppliers that have no contact of their own.
                        mSettleResultEntity.setSelfGetName(addressViewObj.name);
                        mSettleResultEntity.setSelfGetPhone(addressViewObj.phone);
                    }
                    updateData(mSettleResultEntity);
                }
            } else if (requestCode == SELECTED_DELIVERY_INFO) {
                GoodsReceiverEntity receiverInfo = mSettleResultEntity.getReceiverInfo();
                if (receiverInfo != null) {
                    if (data == null) {
                        // A result without data blanks the receiver fields and only re-renders
                        // locally. The request keeps its previous receiverInfoId.
                        receiverInfo.setAddressId("");
                        receiverInfo.setName("");
                        receiverInfo.setPhone("");
                        receiverInfo.setFullAddr("");
                        updateData(mSettleResultEntity);
                    } else {
                        ReceiverAddressViewObj addressViewObj = (ReceiverAddressViewObj) data.getSerializableExtra("return_data");
                        if (addressViewObj != null) {
                            receiverInfo.setAddressId(addressViewObj.id);
                            receiverInfo.setId(addressViewObj.id);
                            receiverInfo.setName(addressViewObj.name);
                            receiverInfo.setPhone(addressViewObj.phone);
                            // The full address joins location and detailAddress with no separator.
                            receiverInfo.setFullAddr(addressViewObj.location + addressViewObj.detailAddress);
                            // The receiver id goes into the request so that the refresh below, and
                            // any later refresh, is computed for the new address.
                            mRequestParams.setReceiverInfoId(addressViewObj.id);
                        }
                        // The entity was edited above, but the refresh replaces
                        // mSettleResultEntity with the server's answer when it succeeds.
                        Flowable<SettleResultEntity> platformRefreshSettle = mConfirmOrderModel.platformRefreshSettle(mRequestParams);
                        requestPlatformRefreshSettle(platformRefreshSettle);
                    }
                }
            } else if (requestCode == INVOICE) {
                isNeedInvoice = data.getBooleanExtra("invoice_info", false);
                if (isNeedInvoice) {
                    String value = data.getStringExtra("invoice_content");
                    // invoice_content has the form "type#title". For example, "2#SomeCo" sets type
                    // "2" and the company title "SomeCo", while "1#Name" sets the personal title.
                    // Any other type sets only the type.
                    String[] values = value.split("#");
                    // The entity is kept between visits so the invoice screen can be reopened with
                    // the previous choice. It is attached to the settle result only when an
                    // invoice is wanted.
                    if (receiptInfoEntity == null) {
                        receiptInfoEntity = new ReceiptInfoEntity();
                    }
                    receiptInfoEntity.setType(values[0]);
                    if (TextUtils.equals(values[0], "1")) {
                        receiptInfoEntity.setTitle(values[1]);
                    } else if (TextUtils.equals(values[0], "2")) {
                        receiptInfoEntity.setCompanyTitle(values[1]);
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("invoice_identify_number"))) {
                        String billCode = data.getStringExtra("invoice_identify_number");
                        receiptInfoEntity.setBillcode(billCode);
                    }
                    mSettleResultEntity.setReceipt(receiptInfoEntity);
                }
                // Runs for both choices, so declining an invoice also updates the invoice row,
                // with isNeedInvoice false.
                mEnterpriseLifeConfirmOrderView.updateInvoiceItemInfo(receiptInfoEntity, isNeedInvoice);
            }
        }
    }

    private void updateEmptyItemSelfGet() {
        // Resets the settle-level pickup state to the same empty values that selectedSelfGetInfo
        // tests, then re-renders without a network call.
        mSettleResultEntity.setSelfGetName("");
        mSettleResultEntity.setSelfGetPhone("");
        mSettleResultEntity.setHaveSelfGetList("0");
        updateData(mSettleResultEntity);
    }

    private void updateItemDescSelfGetInfo(final ReceiverMySelfAddressViewObj addressViewObj) {
        mEnterpriseLifeConfirmOrderView.loading(true);
        mViewObject.clearViewObject();
        // Uses the same refresh pipeline as requestPlatformRefreshSettle, but the contact has to
        // be merged before mSettleResultEntity is replaced.
        mConfirmOrderModel.platformRefreshSettle(mRequestParams)
                .compose(new BuyerCommonTransformer<SettleResultEntity>(mEnterpriseLifeConfirmOrderView))
                .map(new EnterpriseLifeConfirmOrderFunction(getContext(), mViewObject ))
                .subscribe(new BuyerCommonSubscriber<NewConfirmOrderViewObject>(mEnterpriseLifeConfirmOrderView) {
                    @Override
                    public void onNext(@NonNull NewConfirmOrderViewObject viewObject) {
                        if (mUpdateItemDescBean != null) {
                            // copySelfGetInfo runs while mSettleResultEntity still holds the
                            // previous result, and it reads the old delivery choice from there.
                            // Moving the assignment below it ahead of this call would lose that
                            // choice.
                            copySelfGetInfo(viewObject, mUpdateItemDescBean, addressViewObj);
                            // Cleared so a later refresh cannot apply the same contact again.
                            mUpdateItemDescBean = null;
                        }
                        mSettleResultEntity = viewObject.settleResultEntity;
                        receiptInfoEntity = mSettleResultEntity.getReceipt();
                        notifyDataChange(viewObject);
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // A failed refresh replaces the page with the server-error view.
                        mEnterpriseLifeConfirmOrderView.showErrorPage(EmptyPageType.SERVER_ERROR);
                    }
                });
    }

    /**
     * Finds the item in the new view data at the same positionInViewObject as the remembered bean.
     * It writes the chosen contact into that bean and into the matching supplier of the new
     * result, then puts the remembered bean back in place of the freshly mapped item. For example,
     * a bean at view position 5 and recycler position 1 updates the second supplier of the first
     * store.
     */
    private void copySelfGetInfo(@NonNull NewConfirmOrderViewObject viewObject, ItemSelfGoodsDescBean itemSelfGoodsDescBean, ReceiverMySelfAddressViewObj addressViewObj) {
        int positionInViewObject = itemSelfGoodsDescBean.getPositionInViewObject();
        List<BindingAdapterItemType> dataList = viewObject.mData;
        // Items that are null, of another type or at another position are skipped. Usually one
        // item matches, but each match is handled the same way.
        for (int i = 0; i < dataList.size(); i++) {
            BindingAdapterItemType bindingAdapterItemType = dataList.get(i);
            if (bindingAdapterItemType == null) {
                continue;
            }
            if (!(bindingAdapterItemType instanceof ItemSelfGoodsDescBean)) {
                continue;
            }
            ItemSelfGoodsDescBean descBean = (ItemSelfGoodsDescBean) bindingAdapterItemType;
            if (descBean.getPositionInViewObject() != positionInViewObject) {
                continue;
            }
            //替换用户选择的自提地址
            if (addressViewObj != null) {
                // When no address was returned, the bean keeps its existing contact, and that
                // contact is still copied to the supplier below.
                itemSelfGoodsDescBean.setSelfGetTitle("提货人联系方式");
                //展示自提信息
                itemSelfGoodsDescBean.setItemSelfGetInfoVisibility(View.VISIBLE);
                itemSelfGoodsDescBean.setSelfGetName(addressViewObj.name);
                itemSelfGoodsDescBean.setSelfGetPhone(addressViewObj.phone);
            }
            List<StoreEntity> storeList = viewObject.settleResultEntity.getStoreList();
            if (storeList != null && storeList.size() > 0) {
                StoreEntity storeEntity = storeList.get(0);
                if (storeEntity != null) {
                    List<SupplierEntity> supplierList = storeEntity.getSupplierList();
                    int positionInRecyclerView = itemSelfGoodsDescBean.getPositionInRecyclerView();
                    // The recycler position of the bean is used as the supplier index in the first
                    // store. Out-of-range indexes skip the supplier update.
                    if (supplierList != null && supplierList.size() > positionInRecyclerView) {
                        SupplierEntity supplierEntity = supplierList.get(positionInRecyclerView);
                        supplierEntity.setSelfGetName(itemSelfGoodsDescBean.getSelfGetName());
                        supplierEntity.setSelfGetPhone(itemSelfGoodsDescBean.getSelfGetPhone());
                        //沿用原有的配送方式
                        List<SupplierEntity> oldSupplierList = mSettleResultEntity.getStoreList().get(0).getSupplierList();
                        if (oldSupplierList != null && oldSupplierList.size() > positionInRecyclerView) {
                            SupplierEntity oldSupplierEntity = oldSupplierList.get(positionInRecyclerView);
                            if (oldSupplierEntity != null) {
                                supplierEntity.setDefaultDeliverySeq(oldSupplierEntity.getDefaultDeliverySeq());
                            }
                        }

                    }
                }
            }

            // The new item is replaced by the remembered bean, so the contact just set on it is
            // what gets rendered.
            dataList.set(i, itemSelfGoodsDescBean);
        }
    }

    private void requestPlatformRefreshSettle(Flowable<SettleResultEntity> flowable) {
        // A null flowable does nothing and leaves the loading state untouched.
        if (flowable != null) {
            mEnterpriseLifeConfirmOrderView.loading(true);
            // The view object is cleared before the new result is mapped into it, so entries from
            // the previous result are not kept.
            mViewObject.clearViewObject();
            flowable.compose(new BuyerCommonTransformer<SettleResultEntity>(mEnterpriseLifeConfirmOrderView))
                    .map(new EnterpriseLifeConfirmOrderFunction(getContext(), mViewObject ))
                    .subscribe(new BuyerCommonSubscriber<NewConfirmOrderViewObject>(mEnterpriseLifeConfirmOrderView) {
                        @Override
                        public void onNext(@NonNull NewConfirmOrderViewObject viewObject) {
                            mSettleResultEntity = viewObject.settleResultEntity;
                            // The receipt is reloaded from the server result, so an invoice chosen
                            // earlier is replaced by whatever the server returns.
                            receiptInfoEntity = mSettleResultEntity.getReceipt();
                            notifyDataChange(viewObject);
                        }

                        @Override
                        public void onError(int code, String error) {
                            super.onError(code, error);
                            mEnterpriseLifeConfirmOrderView.showErrorPage(EmptyPageType.SERVER_ERROR);
                        }
                    });
        }
    }

    /**
     * 选择自提信息/
     */
    public void selectedSelfGetInfo(View view) {
        if (mViewObject.settleResultEntity != null) {
            Bundle bundle = new Bundle();
            String target;
            // With no pickup phone and haveSelfGetList equal to "0", no saved contact exists. The
            // editor then opens in new mode, prefilled with the delivery receiver's name and phone
            // and marked as default. Otherwise the contact list opens so an entry can be picked.
            if (TextUtils.isEmpty(mViewObject.settleResultEntity.getSelfGetPhone()) && TextUtils.equals("0", mViewObject.settleResultEntity.getHaveSelfGetList())) {
                MySelfAddressReceiverEntity addressReceiverEntity = new MySelfAddressReceiverEntity();
                GoodsReceiverEntity goodsReceiverEntity = mViewObject.settleResultEntity.getReceiverInfo();
                if (goodsReceiverEntity != null) {
                    addressReceiverEntity.setContectName(goodsReceiverEntity.getName());
                    addressReceiverEntity.setContectPhone(goodsReceiverEntity.getPhone());
                }
                addressReceiverEntity.setIsDefault("1");
                EditMySelfAddressJumpInfo info = new EditMySelfAddressJumpInfo(addressReceiverEntity, true, false, 1);
                bundle.putSerializable("GoodsReceiverEntity", info);
                target = EditMySelfAddressActivity.class.getName();
            } else {
                bundle.putBoolean("is_item_can_click", true);
                target = MySelfAddressManagerActivity.class.getName();
            }
            // The header variant returns under SELECTED_HEADER_SELF_GET_INFO, so the choice is
            // written at settle level.
            JumpUtil.jump(getContext(), SELECTED_HEADER_SELF_GET_INFO, target, bundle);
        }
    }

    /**
     * 选择自提信息/
     */
    public void selectedSelfGetInfo(ItemSelfGoodsDescBean bean) {
        if (mViewObject.settleResultEntity != null) {
            Bundle bundle = new Bundle();
            String target;
            // Uses the same choice between editor and list as the header variant above.
            if (TextUtils.isEmpty(mViewObject.settleResultEntity.getSelfGetPhone()) && TextUtils.equals("0", mViewObject.settleResultEntity.getHaveSelfGetList())) {
                MySelfAddressReceiverEntity addressReceiverEntity = new MySelfAddressReceiverEntity();
                GoodsReceiverEntity goodsReceiverEntity = mViewObject.settleResultEntity.getReceiverInfo();
                if (goodsReceiverEntity != null) {
                    addressReceiverEntity.setContectName(goodsReceiverEntity.getName());
                    addressReceiverEntity.setContectPhone(goodsReceiverEntity.getPhone());
                }
                addressReceiverEntity.setIsDefault("1");
                EditMySelfAddressJumpInfo info = new EditMySelfAddressJumpInfo(addressReceiverEntity, true, false, 1);
                bundle.putSerializable("GoodsReceiverEntity", info);
                target = EditMySelfAddressActivity.class.getName();
            } else {
                bundle.putBoolean("is_item_can_click", true);
                target = MySelfAddressManagerActivity.class.getName();
            }
            // The bean is stored before the jump so that the SELECTED_SELF_GET_INFO result can
            // find the item to update.
            mUpdateItemDescBean = bean;
            JumpUtil.jump(getContext(), SELECTED_SELF_GET_INFO, target, bundle);
        }
    }

    public void selectedDeliveryInfo(ItemNeedDeliveryHeaderBean bean) {
        // A header with an address id opens the address list for selection. Without one, it opens
        // the editor to create a new address. Both return under SELECTED_DELIVERY_INFO.
        if (!TextUtils.isEmpty(bean.getAddressId())) {
            Intent intent = new Intent(getContext(), AddressManagerActivity.class);
            intent.putExtra("is_item_can_click", true);
            ((BuyerCommonActivity) getContext()).startActivityForResult(intent, SELECTED_DELIVERY_INFO);
        } else {
            Intent intent = new Intent(getContext(), EditAddressActivity.class);
            intent.putExtra("address_new", true);
            ((BuyerCommonActivity) getContext()).startActivityForResult(intent, SELECTED_DELIVERY_INFO);
        }
    }

    /**
     * 弹框切换提货方式，确认后通过 DeliveryTypeDialog 选择配送方式
     */
    public void onClickSelfGetInfo(View view) {
        // A new dialog is created on every tap, and the field keeps the latest one so onDetachView
        // can dismiss it.
        mChangeGetgoodsDialog = new ChangeGetgoodsDialog(getContext());
        mChangeGetgoodsDialog.setChangeCallback(new ChangeGetgoodsDialog.ChangeCallback() {
            @Override
            public void onConfirm() {
                List<BindingAdapterItemType> data = mViewObject.mData;
                // Confirming acts on the item at index 2 of the view data. If that item is missing
                // or is not an ItemSelfGoodsDescBean, nothing happens and the dialog stays open.
                if (data != null && data.size() > 2) {
                    BindingAdapterItemType bindingAdapterItemType = data.get(2);
                    if (bindingAdapterItemType != null && bindingAdapterItemType instanceof ItemSelfGoodsDescBean) {
                        ItemSelfGoodsDescBean itemSelfGoodsDescBean = (ItemSelfGoodsDescBean) bindingAdapterItemType;
                        onClickSelectedDeliveryWay(itemSelfGoodsDescBean);
                        mChangeGetgoodsDialog.dismiss();
                    }
                }
            }
        });
        mChangeGetgoodsDialog.show();
    }

    public void onClickSelectedDeliveryWay(final ItemSelfGoodsDescBean bean) {
        final List<DeliveryInfoEntity> deliveryList = bean.getDeliveryList();
        // The dialog lists the delivery options of the item and opens at the item's current
        // default sequence.
        mDeliveryTypeDialog = new DeliveryTypeDialog(getContext(), deliveryList, bean.getSupplierSelfgetInfo());
        mDeliveryTypeDialog.setDefaultSequence(bean.getDefaultDeliverySeq());
        mDeliveryTypeDialog.setCallback(new DeliveryTypeDialog.Callback() {
            @Override
            public void onConfirm(int position) {
                // An index outside the list is ignored. Otherwise the chosen sequence becomes the
                // supplier's default, at the bean's recycler position in the first store, and the
                // page re-renders locally without a server refresh.
                if (position > -1 && position < deliveryList.size()) {
                    DeliveryInfoEntity deliveryInfoEntity = deliveryList.get(position);
                    if (deliveryInfoEntity != null) {
                        StoreEntity storeEntity = mSettleResultEntity.getStoreList().get(0);
                        if (storeEntity != null) {
                            SupplierEntity supplierEntity = storeEntity.getSupplierList().get(bean.getPositionInRecyclerView());
                            supplierEntity.setDefaultDeliverySeq(deliveryInfoEntity.getDeliverySeq());
                            updateData(mSettleResultEntity);
                        }
                    }
                }
            }
        });
        mDeliveryTypeDialog.show();
    }

    /**
     * 发票信息
     */
    public void clickInvoiceInfo(View view) {
        Bundle bundle = new Bundle();
        // The current invoice choice and entity are passed in so the invoice screen opens showing
        // them. Its result comes back under INVOICE.
        bundle.putBoolean("invoice_info", isNeedInvoice);
        bundle.putSerializable("receipt_info_entity", receiptInfoEntity);
        JumpUtil.jump(getContext(), INVOICE, InvoiceActivity.class.getName(), bundle);
    }

    /**
     * 跨境商品进口协议
     */
    public void onClickoverseaProtocol(View view) {
        // Opens the overseas import agreement page by relative path, with no extra parameters.
        JumpUtil.jumpH5Page(null, "/life/assets/pages/help/jinkouxieyi.html");
    }

    public void submitOrder(View view) {
        // When payment days are supported, a one-option payment-way dialog is shown first, and
        // choosing any position submits. Without support, the order is submitted at once.
        if(mPaymentDaysEntity!=null){
            ArrayList<String> list = new ArrayList<>();
            list.add("账期支付");
            mPayWayDialog = new PaymentDaysDialog(getContext(), "支付方式", list, 0);
            mPayWayDialog.setListener(new PaymentDaysDialog.Listener() {
                @Override
                public void click(int position) {
                    commitOrderRequest();
                }
            });
            mPayWayDialog.show();
        }else {
            commitOrderRequest();
        }
    }

    private void commitOrderRequest(){
        // tagInfo of the form "1#message" blocks submission and shows the message. For example,
        // "1#Out of range" shows "Out of range" and returns. Any other first field, or a value
        // without '#', lets submission continue.
        String content = mViewObject.tagInfo;
        if (content != null) {
            String[] strings = content.split("#");
            if (strings.length > 1) {
                if ("1".equals(strings[0])) {
                    MyToast.show(getContext(), strings[1]);
                    return;
                }
            }
        }
        try {
            // getOrderInfo returns null after showing its own toast when a pickup contact is
            // missing. In that case nothing is submitted, though the click log in finally is still
            // written.
            String orderInfo = getOrderInfo();
            if (orderInfo != null) {
                JSONObject jsonObject = new JSONObject(orderInfo);
                JSONArray preOrders = jsonObject.getJSONArray("preOrders");
                int length = preOrders.length();
                boolean needAddressId = false;
                // A pre-order without supplierSelfgetId is delivered rather than picked up. One
                // such entry is enough to require a shipping address. For example, one pickup
                // supplier and one delivery supplier still need an address.
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject1 = preOrders.optJSONObject(i);
                    if (jsonObject1.isNull("supplierSelfgetId")) {
                        needAddressId = true;
                    }
                }
                String addressId = null;
                if (needAddressId) {
                    GoodsReceiverEntity receiverInfo = mSettleResultEntity.getReceiverInfo();
                    // The receiver's id is used here, not its addressId. Both are set together
                    // when an address is picked.
                    addressId = receiverInfo != null ? receiverInfo.getId() : null;
                    if (TextUtils.isEmpty(addressId)) {
                        MyToast.show(getContext().getApplicationContext(), "请填写收货地址");
                        return;
                    }
                }
                String invoice = getReceipt();
                // The settle type, groupon id and source come from the same request that produced
                // the settle result, so the submit matches what was priced.
                ConfirmOrderPresenter.SubmitPlatformOrder submitOrder = new ConfirmOrderPresenter.SubmitPlatformOrder(orderInfo, addressId, invoice, mRequestParams.getSettleType(), mRequestParams.getGrouponid(), mRequestParams.source);
                commitOrderRequest(submitOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The click log is written on every attempt that passes the tagInfo check, including
            // ones stopped by validation or an exception.
            HashMap<String, String> map = new HashMap<>();
            map.put("goodsid", mRequestParams.getGoodsIds());
            EAClickClientUtil.appClickNormalLog(ActivityManager.INSTANCE.getCurrentActivity(), "100060", map);
        }
    }

    /**
     * Builds {"preOrders":[...]} with one entry for each non-null supplier in the first store.
     * Each entry holds the pre-order number, the buyer's message, the delivery sequence, pickup
     * data and any coupon or full-reduce id. It returns null when a pickup supplier lacks a
     * contact. As a side effect it sets isMultiOrder.
     */
    public String getOrderInfo() {
        JSONObject obj = null;
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        List<StoreEntity> storeList = mSettleResultEntity.getStoreList();
        StoreEntity storeEntity = storeList.get(0);
        List<SupplierEntity> supplierEntityList = storeEntity.getSupplierList();
        // The loop index i counts null suppliers as well, so it stays aligned with the
        // positionInRecyclerView values of the items.
        for (int i = 0, size = supplierEntityList.size(); i < size; i++) {
            SupplierEntity supplierEntity = supplierEntityList.get(i);
            if (supplierEntity == null) {
                continue;
            }
            JSONObject order = new JSONObject();
            try {
                order.put("preOrderSN", supplierEntity.getPreOrderSN());
                List<BindingAdapterItemType> data = mViewObject.mData;
                // The comment is taken from the item whose recycler position equals this supplier
                // index. If several items match, the last one wins.
                for (int j = 0; j < data.size(); j++) {
                    BindingAdapterItemType bindingAdapterItemType = data.get(j);
                    if (bindingAdapterItemType instanceof ItemSelfGoodsDescBean) {
                        ItemSelfGoodsDescBean itemSelfGoodsDescBean = (ItemSelfGoodsDescBean) bindingAdapterItemType;
                        if (itemSelfGoodsDescBean.getPositionInRecyclerView() == i) {
                            order.put("comment", itemSelfGoodsDescBean.getLeaveMsg());
                        }
                    }
                }
                //发货方式
                order.put("deliverySeq", supplierEntity.getDefaultDeliverySeq());
                //判断是否有自提id
                String deliverySeq = supplierEntity.getDefaultDeliverySeq();
                // Only the delivery entry matching the chosen sequence is checked. When that entry
                // is a pickup ("1"), the pickup id and contact are added.
                List<DeliveryInfoEntity> deliveryList = supplierEntity.getDeliveryList();
                if (deliveryList != null && deliveryList.size() > 0) {
                    for (int deliveryIndex = 0, deliveryCount = deliveryList.size(); deliveryIndex < deliveryCount; deliveryIndex++) {
                        DeliveryInfoEntity infoEntity = deliveryList.get(deliveryIndex);
                        if (infoEntity == null) {
                            continue;
                        }
                        if (TextUtils.equals(deliverySeq, infoEntity.getDeliverySeq())) {
                            //自提情况
                            if (TextUtils.equals("1", infoEntity.getIsSelfget())) {
                                SupplierFetchInfoEntity fetchInfoEntity = supplierEntity.getSupplierSelfgetInfo();
                                if (fetchInfoEntity != null) {
                                    order.put("supplierSelfgetId", fetchInfoEntity.getSelfId());
                                    String name;
                                    String phone;
                                    // Name and phone are taken separately: each comes from the
                                    // supplier when set and falls back to the settle-level contact
                                    // entered in the header.
                                    if (TextUtils.isEmpty(supplierEntity.getSelfGetName())) {
                                        name = mSettleResultEntity.getSelfGetName();
                                    } else {
                                        name = supplierEntity.getSelfGetName();
                                    }
                                    if (TextUtils.isEmpty(supplierEntity.getSelfGetPhone())) {
                                        phone = mSettleResultEntity.getSelfGetPhone();
                                    } else {
                                        phone = supplierEntity.getSelfGetPhone();
                                    }
                                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                                        MyToast.show(getContext(), "请填写提货人联系方式");
                                        // Returning here abandons the whole order, not only this
                                        // supplier, so no partial JSON is submitted.
                                        return null;
                                    } else {
                                        order.put("selfGetName", name);
                                        order.put("selfGetPhone", phone);
                                    }
                                }
                                // Stops after the matching pickup entry. A matching non-pickup
                                // entry does not break, so the remaining entries are still
                                // compared.
                                break;
                            }
                        }
                    }
                }

                String couponId = supplierEntity.getNewCouponId();
                // The coupon id is left out when it is empty or equals "0".
                if (!TextUtils.isEmpty(couponId) && !TextUtils.equals("0", couponId)) {
                    order.put("newCouponId", supplierEntity.getNewCouponId());
                }

                if (supplierEntity.getFullReduce() != null) {
                    order.put("fullReduceId", supplierEntity.getFullReduce().getFullReduceId());
                }

            } catch (JSONException e) {
                // A JSONException drops this supplier's entry and continues with the next
                // supplier.
                continue;
            }
            jsonArray.put(order);
        }
        try {
            // Set before serializing, so the submit handlers see the count of entries that were
            // actually built.
            isMultiOrder = jsonArray.length() > 1;
            jsonObject.put("preOrders", jsonArray);
            obj = jsonObject;
            return obj.toString();
        } catch (Exception e) {
        }
        // Reached only when putting the array or serializing fails. The caller then submits
        // nothing.
        return null;
    }

    public String getReceipt() {
        // Reports "0" unless an invoice is wanted and the settle result carries a receipt, in
        // which case the receipt type is reported, for example "1" or "2".
        String hasInvoice = "0";
        if (mSettleResultEntity != null && mSettleResultEntity.getReceipt() != null) {
            if (isNeedInvoice) {
                hasInvoice = mSettleResultEntity.getReceipt().getType();
            }
        }
        return hasInvoice;
    }

    public void commitOrderRequest(ConfirmOrderPresenter.SubmitPlatformOrder submitPlatformOrder) {
        mEnterpriseLifeConfirmOrderView.loading(true);
        // The order is posted with the fields gathered by commitOrderRequest(). The response is
        // handled by payment-days support as it stood at that moment.
        mConfirmOrderModel.submitPlatformOrder(submitPlatformOrder.orderInfo, submitPlatformOrder.addressId, submitPlatformOrder.invoice, submitPlatformOrder.settleType, submitPlatformOrder.grouponid, submitPlatformOrder.source)
                .compose(new BuyerCommonTransformer<JSONObject>(mEnterpriseLifeConfirmOrderView))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(mEnterpriseLifeConfirmOrderView) {
                    @Override
                    public void onNext(@NonNull JSONObject value) {
                        if (mPaymentDaysEntity != null) {
                            handleOrderResult(value);
                        } else {
                            onSubmitResult(value);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // These two codes set RESULT_OK on the activity and close it. Every other
                        // code gets only the base error handling.
                        switch (code) {
                            case 3125101:
                            case 3125102: {
                                Activity aty = (Activity) getContext();
                                if (aty != null) {
                                    aty.setResult(Activity.RESULT_OK);
                                    aty.finish();
                                }
                                break;
                            }
                        }
                    }
                });
    }

    public void onSubmitResult(JSONObject obj) {
        // checkGoodsCanPass returns true when some goods failed the check. The pay dialog
        // therefore opens only when every item passed, and otherwise the statuses are stored on
        // the settle result.
        if (!checkGoodsCanPass(obj)) {
            // Refreshes the shared cart data once the order is accepted.
            ScContentProvider.INSTANCE.refresh();
            PayInfoModel model = JsonUtils.parseJson(obj.toString(), PayInfoModel.class);
            if (model == null) {
                return;
            }
            // Target 16 is passed for a single order and 17 when several pre-orders were submitted.
            int target = EnterPriseLifeDialog.ORDER_DETAIL;
            if (isMultiOrder) {
                target = EnterPriseLifeDialog.ORDER_LIST;
            }
            model.setHasInvoice(getReceipt());
            // The dialog gets the pay info, the invoice flag from getReceipt and a target that
            // depends on isMultiOrder, which getOrderInfo set during this submission.
            EnterPriseLifeDialog payDialog = new EnterPriseLifeDialog(getContext(), EnterPriseLifeDialog.WITH_BALANCE, target, model, true);
            if (mSettleResultEntity != null) {
                if (TextUtils.equals(mSettleResultEntity.getHaveOverseasGoods(), "1")) {
                    // Orders containing overseas goods get a reason shown on the dialog for the
                    // unavailable pay option.
                    payDialog.setCanNotUseXLPayReason("由于订单包含跨境商品，故不可用");
                }
                payDialog.setGroup(mRequestParams.isGroup());
            }
            payDialog.show();
        }
    }

    private void handleOrderResult(JSONObject obj) {
        if (!checkGoodsCanPass(obj)) {
            String tradeNo = "";
            String isWallet = "";
            String password = "";
            String smsCode = "";
            String key = "";
            String channel = "";
            try {
                // A missing tradeNo is printed and the unit order is sent with an empty trade
                // number.
                tradeNo = obj.getString("tradeNo");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The first channel in the payment-days list is used. The wallet, password, SMS code
            // and key are sent as empty strings.
            List<PaymentDaysEntity.PaymentInfo> channelList = mPaymentDaysEntity.channelList;
            if (channelList != null && channelList.size() > 0) {
                PaymentDaysEntity.PaymentInfo paymentInfo = channelList.get(0);
                if (paymentInfo != null) {
                    channel = paymentInfo.payChannel;
                }
            }
            mEnterpriseLifeConfirmOrderView.loading(true);
            mPayModel.unitOrder(tradeNo, channel, isWallet, password, smsCode, key)
                    .compose(new BuyerCommonTransformer<String>(mEnterpriseLifeConfirmOrderView))
                    .map(new Function<String, PayInfoModel>() {
                        @Override
                        public PayInfoModel apply(@NonNull String data) throws Exception {
                            NetWorkApiControlCenter instance = NetWorkApiControlCenter.instance;
                            IEncryption mIEncryption = instance.getNetWorkApiBuilder().getEncryption();
                            // When the network builder has an encryption component, the raw
                            // response first goes through onEncryption and then is parsed into
                            // PayInfoModel. Otherwise the response is parsed as it is.
                            return JsonUtils.parseJson(mIEncryption != null ? mIEncryption.onEncryption(data) : data, PayInfoModel.class);
                        }
                    })
                    .subscribe(new BuyerCommonSubscriber<PayInfoModel>(mEnterpriseLifeConfirmOrderView) {
                        @Override
                        public void onNext(@NonNull PayInfoModel value) {
                            HashMap<String, String> params = new HashMap<>();
                            // Several pre-orders open the order list. A single one opens its
                            // detail page, keyed by the returned trade number.
                            if(isMultiOrder){
                                JumpUtil.jumpH5Page(params, ConstantsUrl.C_LIFE_ORDER_LIST);
                            }else {
                                params.put("ordersn", value.getTradeNo());
                                JumpUtil.jumpH5Page(params, ConstantsUrl.C_LIFE_ORDER_DETAIL);
                            }
                            Activity aty = (Activity) getContext();
                            if (aty != null) {
                                // The "gobackcart" event is posted before the screen finishes. On
                                // error it is posted as well, but the screen stays open.
                                EventBus.getDefault().post(new NotificationPostObserverParams("gobackcart"));
                                aty.finish();
                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                            super.onError(code, error);
                            EventBus.getDefault().post(new NotificationPostObserverParams("gobackcart"));
                        }
                    });
        }
    }

    private boolean checkGoodsCanPass(JSONObject obj) {
        boolean noAllPassCheck = false;
        // When not every item passed OrderUtil.isAllPassCheck, the goods status list and result
        // text from the response are copied onto the settle result, and true is returned.
        if (!OrderUtil.isAllPassCheck(obj)) {
            noAllPassCheck = true;
            Type type = new TypeToken<List<GoodsStatusEntity>>(){
            }.getType();
            List<GoodsStatusEntity> goodsStatusEntityList = JsonUtils.parseJsonList(obj.optString("goodsStatusList"), type);
            String goodsStatusResult = obj.optString("goodsStatusResult");
            mSettleResultEntity.setGoodsStatusList(goodsStatusEntityList);
            mSettleResultEntity.setGoodsStatusResult(goodsStatusResult);
        }
        return noAllPassCheck;
    }

    /**
     * Re-renders from local state without a network call. Mapping runs on the main thread, where the
     * result is also delivered. The subscriber gets no view, so no loading or error
     * UI is driven from here, and receiptInfoEntity is not reassigned.
     */
    public void updateData(final SettleResultEntity settleResultEntity) {
        // The view object is cleared before mapping, as in the network reloads, so stale items are
        // not kept.
        mViewObject.clearViewObject();
        Flowable.create(new FlowableOnSubscribe<SettleResultEntity>() {
            @Override
            public void subscribe(FlowableEmitter<SettleResultEntity> emitter) throws Exception {
                emitter.onNext(settleResultEntity);
                emitter.onComplete();
            }

        }, BackpressureStrategy.ERROR)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new EnterpriseLifeConfirmOrderFunction(getContext(), mViewObject))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BuyerCommonSubscriber<NewConfirmOrderViewObject>(null) {
                    @Override
                    public void onNext(@NonNull NewConfirmOrderViewObject viewObject) {
                        // Unlike the network paths, receiptInfoEntity stays as it was, so an
                        // invoice picked in this session survives local re-renders.
                        mSettleResultEntity = viewObject.settleResultEntity;
                        notifyDataChange(viewObject);
                    }
                });
    }

    @Override
    protected void onDetachView() {
        // Any dialog still showing is dismissed before detaching so that none stays attached to
        // the activity being torn down.
        if(mDeliveryTypeDialog!=null&&mDeliveryTypeDialog.isShowing()){
            mDeliveryTypeDialog.dismiss();
        }
        if(mPayWayDialog!=null&&mPayWayDialog.isShowing()){
            mPayWayDialog.dismiss();
        }
        if (mChangeGetgoodsDialog != null && mChangeGetgoodsDialog.isShowing()) {
            mChangeGetgoodsDialog.dismiss();
        }
        super.onDetachView();
    }
}

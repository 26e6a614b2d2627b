/*
 * Builds the confirm-order screen for self-operated stores inside the caller's root LinearLayout
 * as a header, one view per store, then a footer. Through the ISelfSupportView methods the
 * presenter feeds in delivery options, time ranges, addresses, pickup info, store data and payment
 * options. The view records what the user picks (delivery mode and seq, time tag, address id, pay
 * type, coupon, per-store comment, pickup contact), and the getters hand those back, with
 * getOrderInfo packing them as JSON. Quantity taps and some address results post
 * ConfirmOrderPresenter.SelfRefresh on EventBus to ask for a fresh settlement. The delivery-mode
 * refresh reads preOrderHomeEntity, which only setReceiverMode assigns, so setReceiverMode must
 * run before any coupon change triggers that refresh.
 */
package com.calrezo.eabuyer.order.confirmorder.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.address.model.EditMySelfAddressJumpInfo;
import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.address.model.MySelfAddressReceiverEntity;
import com.calrezo.eabuyer.order.address.view.AddressManagerActivity;
import com.calrezo.eabuyer.order.address.view.EditAddressActivity;
import com.calrezo.eabuyer.order.address.view.EditMySelfAddressActivity;
import com.calrezo.eabuyer.order.address.view.MySelfAddressManagerActivity;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverAddressViewObj;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverMySelfAddressViewObj;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.common.MyWatcher;
import com.calrezo.eabuyer.order.common.OrderUtil;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.presenter.ConfirmOrderPresenter;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SelectDialog;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SelectModeDialog;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SendInviteTimeDialog;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SendTimeDialog;
import com.calrezo.eabuyer.order.confirmorder.view.iview.ISelfSupportView;
import com.calrezo.eabuyer.order.confirmorder.view.widget.FillInEditText;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shoppingcart.model.entities.CouponEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ExpectTimeEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsSpecEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.PaymentEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.PreOrderHomeEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfGoodsListEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.StoreSelfgetInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自营订单的确认页（送货上门 / 上门自提）
 */
public class SelfSupportView extends BaseOrderView implements View.OnClickListener, ISelfSupportView {
    /**
     * Rows for mode, delivery time and self-pickup time come from the header layout; rlDeliveryFee
     * and rlPayWay are looked up in the footer instead.
     */
    private RelativeLayout rlOrderReceiverMode;
    private RelativeLayout rlOrderReceiverTime;
    private RelativeLayout rlOrderReceiverInviteTime;
    private RelativeLayout rlDeliveryFee;
    private RelativeLayout rlPayWay;

    /**
     * Made visible only when exactly two delivery options exist, marking the mode row as one that
     * opens a dialog.
     */
    private ImageView ivModeArrow;

    /**
     * upDateDeliveryMode writes the chosen mode into tvModeContent, and setReceiverMode reads it
     * back, so a mode picked earlier survives a later settlement.
     */
    private TextView tvModeContent;
    private TextView tvSelectTimeRight;
    private TextView tvselectTimeLeft;
    private TextView tvSelectInviteTimeRight;
    private TextView tvselectInviteTimeLeft;
    private TextView tvDeliveryFee;
    private TextView tvPayWay;

    /**
     * isNoFetchInfo and getOrderInfo treat llFetchAddressInfo being visible as "a pickup contact
     * has been filled in".
     */
    private TextView tvFetchAddressSelect;
    private LinearLayout llFetchAddressInfo;
    private LinearLayout llFetchAddressRoot;
    private TextView tvFetchAddressName;
    private TextView tvFetchAddressPhone;

    /**
     * Home-delivery address block; hasAddress is shown once an address is known and hidden by
     * setNoAddress.
     */
    private LinearLayout llAddressReceiver;
    private TextView tvAddressLabel;
    private RelativeLayout hasAddress;
    private TextView tvOrderName;
    private TextView tvOrderPhone;
    private TextView tvOrderAddress;


    /**
     * Pickup point details of the first store, shown only when the mode is not home delivery.
     */
    private LinearLayout llSelfgetMessage;
    private TextView tvLinkmanName;
    private TextView tvLinkmanPhone;
    private TextView tvGetgoodsAddress;
    private TextView tvServiceTime;
    private TextView tvSpecficTime;

    /**
     * Holds only the most recently inflated store view; each addStore call replaces it.
     */
    private View content;


    /**
     * header stays the first child of root and footer is re-added last by setData, so store views
     * always sit between them.
     */
    private View header;
    private View footer;

    /**
     * Each dialog is created only once the presenter has supplied its data; while it is null,
     * clicking its row does nothing.
     */
    private SendTimeDialog sendTimeDialog;
    private SendInviteTimeDialog sendInviteTimeDialog;
    private SelectModeDialog selectModeDialog;
    private SelectDialog payListDialog;

    /**
     * sendMode is the delivery type text itself, compared against the literals "送货上门" and "上门自提";
     * deliverSeq is the seq of that option.
     */
    private String sendMode;
    private String payType;
    private String deliverSeq;
    private String mDeliveryFee;

    /**
     * storeEntities is set by setData and read for totals and by getOrderInfo; preOrderHomeEntity
     * is the first pre-order of the first store, set in setReceiverMode.
     */
    private List<SelfStoreEntity> storeEntities;
    private PreOrderHomeEntity preOrderHomeEntity;
    private List<DeliveryInfoEntity> mDeliveryList;

    /**
     * entity is the settle result stored by setInviteMsg and used when opening and returning from
     * the pickup-contact screen; selfGetName and selfGetPhone cache the contact last shown.
     */
    private SelfSettleResultEntity entity;
    private String selfGetName;
    private String selfGetPhone;
    /**
     * Request code for the pickup-contact screen, kept distinct from the 4098 code of the
     * delivery-address screens so onActivityResult can tell the results apart.
     */
    private final int FETCH_ADDRESS = 0x1001;
    /**
     * Text view owned by the hosting screen; setLastPay writes the payable total into it.
     */
    private TextView lastPay;
    /**
     * An empty addressId means no delivery address; clicking the address row then opens the
     * new-address editor, and its result always triggers a full refresh.
     */
    private String addressId = "";


    /**
     * Clears root and inflates both header and footer, but attaches only the header; the footer is
     * first attached by setData so that store views can be added before it.
     */
    public SelfSupportView(Activity activity, LinearLayout root, TextView lastPay) {
        super(activity, root);
        this.lastPay = lastPay;
        root.removeAllViews();
        header = activity.getLayoutInflater().inflate(R.layout.self_support_order_header, null);
        footer = activity.getLayoutInflater().inflate(R.layout.self_support_order_footer, null);
        root.addView(header);

        findViews();
        addEvents();
    }


    /**
     * 找view
     */
    private void findViews() {
        // Lookups go to header and footer directly because the footer is not attached to root yet,
        // so searching root would miss its views.
        rlOrderReceiverMode = (RelativeLayout) header.findViewById(R.id.rl_order_receiver_mode);
        ivModeArrow = (ImageView) header.findViewById(R.id.iv_receiver_mode_right_arrow);
        tvModeContent = (TextView) header.findViewById(R.id.tv_order_receiver_mode_content);

        rlOrderReceiverTime = (RelativeLayout) header.findViewById(R.id.rl_order_receiver_time);
        tvSelectTimeRight = (TextView) header.findViewById(R.id.tv_select_time);
        tvselectTimeLeft = (TextView) header.findViewById(R.id.tv_order_receiver_time_left);

        rlOrderReceiverInviteTime = (RelativeLayout) header.findViewById(R.id.rl_order_receiver_invite_time);
        tvSelectInviteTimeRight = (TextView) header.findViewById(R.id.tv_select_invite_time);
        tvselectInviteTimeLeft = (TextView) header.findViewById(R.id.tv_order_receiver_invite_time_left);

        llFetchAddressRoot = (LinearLayout) header.findViewById(R.id.ll_fetch_address_root);
        tvFetchAddressSelect = (TextView) header.findViewById(R.id.tv_fetch_address_select);
        llFetchAddressInfo = (LinearLayout) header.findViewById(R.id.ll_fetch_address_info);
        tvFetchAddressName = (TextView) header.findViewById(R.id.tv_fetch_address_name);
        tvFetchAddressPhone = (TextView) header.findViewById(R.id.tv_fetch_address_phone);

        llAddressReceiver = (LinearLayout) header.findViewById(R.id.ll_address_receiver);
        tvAddressLabel = (TextView) header.findViewById(R.id.tv_address_label);
        hasAddress = (RelativeLayout) header.findViewById(R.id.rl_has_address);
        tvOrderName = (TextView) header.findViewById(R.id.tv_order_name);
        tvOrderPhone = (TextView) header.findViewById(R.id.tv_order_phone);
        tvOrderAddress = (TextView) header.findViewById(R.id.tv_order_address);


        llSelfgetMessage = (LinearLayout) header.findViewById(R.id.ll_selfget_message);
        tvLinkmanName = (TextView) header.findViewById(R.id.tv_linkman_name);
        tvLinkmanPhone = (TextView) header.findViewById(R.id.tv_linkman_phone);
        tvGetgoodsAddress = (TextView) header.findViewById(R.id.tv_getgoods_address);
        tvServiceTime = (TextView) header.findViewById(R.id.tv_service_time);
        tvSpecficTime = (TextView) header.findViewById(R.id.tv_specific_time);

        rlPayWay = (RelativeLayout) footer.findViewById(R.id.rl_pay_way);
        tvPayWay = (TextView) footer.findViewById(R.id.tv_pay_way);
        rlDeliveryFee = (RelativeLayout) footer.findViewById(R.id.rl_delivery_fee);
        tvDeliveryFee = (TextView) footer.findViewById(R.id.tv_delivery_fee);
    }

    /**
     * 添加事件
     */
    private void addEvents() {
        // Every clickable row routes to onClick, which tells them apart by comparing view
        // identity.
        rlOrderReceiverTime.setOnClickListener(this);
        rlOrderReceiverInviteTime.setOnClickListener(this);
        rlOrderReceiverMode.setOnClickListener(this);
        llFetchAddressRoot.setOnClickListener(this);
        llAddressReceiver.setOnClickListener(this);
        rlPayWay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch is a silent no-op while the matching dialog has not been built.
        if (v == rlOrderReceiverTime) {//消费者选择了上门的具体送货时间
            if (sendTimeDialog != null) {
                sendTimeDialog.show();
            }
        } else if (v == rlOrderReceiverInviteTime) {
            if (sendInviteTimeDialog != null) {//同城邀配可以选择的邀配时间
                sendInviteTimeDialog.show();
            }
        } else if (v == rlOrderReceiverMode) {//两种可选方式
            // mDeliveryList and selectModeDialog are both set by setReceiverMode's two-option
            // branch, so passing this size check also means the dialog exists.
            if (mDeliveryList != null && mDeliveryList.size() == 2) {
                selectModeDialog.show();
            }
        } else if (v == llAddressReceiver) {
            // No address yet opens the editor in new-address mode; otherwise the manager opens
            // with selectable items. Both use request code 4098.
            if (TextUtils.isEmpty(addressId)) {
                Intent intent = new Intent(activity, EditAddressActivity.class);
                intent.putExtra("address_new", true);
                activity.startActivityForResult(intent, 4098);
            } else {//可以点击
                Intent intent = new Intent(activity, AddressManagerActivity.class);
                intent.putExtra("is_item_can_click", true);
                activity.startActivityForResult(intent, 4098);
            }
        } else if (v == rlPayWay) {//选择支付方式，有默认支付方式
            if (payListDialog != null) {
                payListDialog.show();
            }
        } else if (v == llFetchAddressRoot) {
            // Does nothing until setInviteMsg has stored the settle result.
            goFetchAddress();
        }
    }

    @Override
    public String setReceiverMode(SelfSettleResultEntity entity) {
        SelfStoreEntity storeEntity = entity.getStoreList().get(0);
        preOrderHomeEntity = storeEntity.getPreOrderList().get(0);

        mDeliveryList = preOrderHomeEntity.getDeliveryList();

        // Two options let the user choose. Any other count, including a null list, falls to the
        // fixed-mode branch.
        if (mDeliveryList != null && mDeliveryList.size() == 2) {
            // Takes the label text as the current mode. When it is non-empty, deliverSeq is not
            // recomputed here and keeps the value set by the earlier default match or dialog pick.
            sendMode = tvModeContent.getText().toString();


            if (TextUtils.isEmpty(sendMode)) {//没有选择的默认消息
                String defaultDeliverySeq = preOrderHomeEntity.getDefaultDeliverySeq();

                //默认选择的存储方式
                for (DeliveryInfoEntity deliveryInfoEntity : preOrderHomeEntity.getDeliveryList()) {
                    // isSameString is a plain null-safe string equality. Here it
                    // matches each option's seq against defaultDeliverySeq. If nothing matches,
                    // sendMode stays empty and deliverSeq keeps its previous value.
                    if (isSameString(deliveryInfoEntity.getDeliverySeq(), defaultDeliverySeq)) {
                        // Example: default seq "2" matching an option of type "上门自提" gives
                        // sendMode "上门自提" and deliverSeq "2".
                        sendMode = deliveryInfoEntity.getDeliveryType();
                        deliverSeq = defaultDeliverySeq;
                        break;
                    }
                }

            }

            // The arrow signals that the mode row can be tapped.
            ivModeArrow.setVisibility(View.VISIBLE);
            // The dialog is built once, with the entity and mode of the first call; later calls
            // keep that dialog and its listener.
            if (selectModeDialog == null) {
                selectModeDialog = new SelectModeDialog(activity, entity, sendMode);
                // Maps the picked type text back to its seq by scanning the current
                // preOrderHomeEntity's options, takes the first match, then redraws the layout; if
                // no type matches, deliverSeq keeps its old value.
                selectModeDialog.setListener(new SelectModeDialog.ItemListener() {
                    @Override
                    public void itemClick(String content) {
                        Log.d("SelfSupportView", "选择的提货方式是===" + content);
                        sendMode = content;
                        for (DeliveryInfoEntity deliveryInfoEntity : preOrderHomeEntity.getDeliveryList()) {
                            if (isSameString(deliveryInfoEntity.getDeliveryType(), sendMode)) {
                                deliverSeq = deliveryInfoEntity.getDeliverySeq();
                                break;
                            }
                        }
                        upDateDeliveryMode(content);
                    }
                });
            }

            // If no default matched, sendMode is empty here and upDateDeliveryMode shows the
            // self-pickup layout, because only the exact "送货上门" text selects home delivery.
            upDateDeliveryMode(sendMode);
        } else {//有且只有一种提货方式
            // A single option cannot be changed, so the arrow is hidden but still takes up space.
            ivModeArrow.setVisibility(View.INVISIBLE);

            if (mDeliveryList != null) {
                // With a non-null list this takes its first entry, so the list must not be empty;
                // a null list leaves sendMode and deliverSeq as they were.
                DeliveryInfoEntity deliveryInfoEntity = mDeliveryList.get(0);
                if (deliveryInfoEntity != null) {
                    sendMode = deliveryInfoEntity.getDeliveryType();
                    deliverSeq = deliveryInfoEntity.getDeliverySeq();
                }
            }

            // Looks up the seq for sendMode by type and takes the first option whose type matches.
            if (mDeliveryList != null) {
                for (DeliveryInfoEntity deliveryInfoEntity : preOrderHomeEntity.getDeliveryList()) {
                    if (TextUtils.equals(deliveryInfoEntity.getDeliveryType(), sendMode)) {
                        deliverSeq = deliveryInfoEntity.getDeliverySeq();
                        break;
                    }
                }
            }

            upDateDeliveryMode(sendMode);
        }
        return deliverSeq;
    }

    /**
     * 更新提货方式的数据
     */
    private void upDateDeliveryMode(String content) {
        // Only the exact text "送货上门" selects home delivery. Any other value, null included, shows
        // the pickup point, contact row and pickup-time row instead.
        if ("送货上门".equals(content)) {
            llAddressReceiver.setVisibility(View.VISIBLE);
            llSelfgetMessage.setVisibility(View.GONE);
            llFetchAddressRoot.setVisibility(View.GONE);
            rlOrderReceiverInviteTime.setVisibility(View.GONE);
            rlOrderReceiverTime.setVisibility(View.VISIBLE);
            tvselectTimeLeft.setText("收货时间");

            // Fee starts at 0 and takes the delivery fee of the option
            // OrderUtil.getDefaultDelivery returns for deliverSeq. For example, a fee "8.5" gives
            // 8.5, passed on as "8.5" and added into the total by OrderUtil.getAllSelfStore.
            rlDeliveryFee.setVisibility(View.VISIBLE);
            double fee = 0;
            DeliveryInfoEntity deliveryInfoEntity = OrderUtil.getDefaultDelivery(preOrderHomeEntity.getDeliveryList(), deliverSeq);
            if (deliveryInfoEntity != null) {
                fee += CalculateUtil.getDouble(deliveryInfoEntity.getDeliveryFee());
            }
            setDeliveryFee(String.valueOf(fee));// 设置邮费值
            setLastPay(OrderUtil.getAllSelfStore(storeEntities, fee, deliverSeq));
        } else {
            llAddressReceiver.setVisibility(View.GONE);
            llSelfgetMessage.setVisibility(View.VISIBLE);
            llFetchAddressRoot.setVisibility(View.VISIBLE);
            rlOrderReceiverInviteTime.setVisibility(View.VISIBLE);
            rlOrderReceiverTime.setVisibility(View.GONE);
            tvselectInviteTimeLeft.setText("自提时间");

            rlDeliveryFee.setVisibility(View.GONE);
            // Self-pickup hides the fee row and computes the total with a fee of 0.0. Unlike the
            // delivery branch, the total is parsed and reformatted with getNoSci before display.
            double money = CalculateUtil.getDouble(OrderUtil.getAllSelfStore(storeEntities, 0.0, deliverSeq));
            setLastPay(CalculateUtil.getNoSci(money));
        }
        // Written last; setReceiverMode reads this label back as the current mode.
        tvModeContent.setText(content);
    }

    @Override
    public void setReceiverTime(String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            sendTimeDialog = new SendTimeDialog(activity, startTime, endTime);

            sendTimeDialog.setListener(new SendTimeDialog.ItemListener() {
                @Override
                public void itemClick(String content, String params) {
                    tvSelectTimeRight.setText(content);
                    // Stores the picked value as a tag keyed by the view's own id, a resource id
                    // as setTag(int, Object) requires; getExceptionTime reads it back.
                    tvSelectTimeRight.setTag(tvSelectTimeRight.getId(), params);
                }
            });
        }
    }

    @Override
    public void setReceiverInviteTime(String startTime, String endTime, List<ExpectTimeEntity> timeList) {
        // Unlike setReceiverTime, this also needs a non-empty list of time entries before a dialog
        // is built.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && (timeList != null && timeList.size() != 0)) {
            sendInviteTimeDialog = new SendInviteTimeDialog(activity, startTime, endTime, timeList);
            sendInviteTimeDialog.setListener(new SendInviteTimeDialog.ItemListener() {
                @Override
                public void itemClick(String content, String params) {
                    tvSelectInviteTimeRight.setText(content);
                    tvSelectInviteTimeRight.setTag(tvSelectInviteTimeRight.getId(), params);
                }
            });
        }
    }

    @Override
    public boolean isNoFetchInfo() {
        // Returns true and shows a toast only in self-pickup layout with the contact block hidden,
        // meaning no pickup contact has been given.
        if (llSelfgetMessage.getVisibility() == View.VISIBLE && llFetchAddressInfo.getVisibility() == View.GONE) {
            MyToast.show(activity, "请选择提货人联系方式");
            return true;
        }
        return false;
    }

    @Override
    public void setAddress(GoodsReceiverEntity goodsReceiverEntity) {
        // A null entity leaves both the display and addressId unchanged. The address line joins
        // the area name and street address with no separator.
        if (goodsReceiverEntity != null) {
            addressId = goodsReceiverEntity.getId();

            hasAddress.setVisibility(View.VISIBLE);
            tvAddressLabel.setText("我的收货地址");

            tvOrderName.setText(goodsReceiverEntity.getName());
            tvOrderPhone.setText(goodsReceiverEntity.getPhone());
            tvOrderAddress.setText(goodsReceiverEntity.getAreaName() + goodsReceiverEntity.getPostAddr());
        }
    }

    @Override
    public void setInviteMsg(SelfSettleResultEntity entity) {
        // Stored even when null, in which case goFetchAddress does nothing.
        this.entity = entity;
        if (entity != null) {
            SelfStoreEntity storeEntity = entity.getStoreList().get(0);
            StoreSelfgetInfoEntity selfgetInfo = storeEntity.getStoreSelfgetInfo();
            // Pickup point details always come from the first store's self-pickup info.
            if (selfgetInfo != null) {
                tvLinkmanName.setText(selfgetInfo.getContectName());
                tvLinkmanPhone.setText(selfgetInfo.getContectMobile());
                tvGetgoodsAddress.setText(selfgetInfo.getAddress());
                tvServiceTime.setText(selfgetInfo.getServiceDay());
                tvSpecficTime.setText(selfgetInfo.getServiceHour());
            }
            // Seeds the contact from the server only while none is cached, so a contact the user
            // picked is not replaced when settlement data arrives again. An empty server phone
            // shows the empty prompt even if a name is present.
            if (TextUtils.isEmpty(selfGetName) && TextUtils.isEmpty(selfGetPhone)) {
                if (TextUtils.isEmpty(entity.getSelfGetPhone())) {
                    showFetchAddress(null, null);
                } else {
                    showFetchAddress(entity.getSelfGetName(), entity.getSelfGetPhone());
                }
            }
        }

        // Tapping the filled contact block opens the same screens as the contact row; the listener
        // is set again on every call.
        llFetchAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFetchAddress();
            }
        });
    }

    /**
     * Applies an address returned by the address manager, using the same display rules as
     * setAddress.
     */
    private void updateAddress(ReceiverAddressViewObj address) {
        if (address != null) {
            addressId = address.id;

            hasAddress.setVisibility(View.VISIBLE);
            tvAddressLabel.setText("我的收货地址");

            tvOrderName.setText(address.name);
            tvOrderPhone.setText(address.phone);
            tvOrderAddress.setText(address.location + address.detailAddress);
        }
    }

    @Override
    public void setNoAddress() {
        // Clearing the id makes the next address-row tap open the new-address editor.
        addressId = "";

        tvAddressLabel.setText("请填写收货地址");
        hasAddress.setVisibility(View.GONE);
    }

    @Override
    public void setData(List<SelfStoreEntity> storeEntities) {
        // Example: children [header, store1, store2, footer] become [header, store1, store2] here,
        // then start is 1 and both store views are removed before the new ones are added.
        root.removeView(footer);//先移除尾布局，数据加完后再加回，保证它在最后
        if (storeEntities != null) {
            // Removes every store view added after the header by earlier calls.
            int start = root.indexOfChild(header) + 1;
            root.removeViews(start, root.getChildCount() - start);

            this.storeEntities = storeEntities;// 保存店铺商品提交给服务端
            int size = storeEntities.size();
            for (int i = 0; i < size; i++) {
                addStore(storeEntities.get(i));
            }
        }
        // Re-added even when storeEntities is null, in which case the old store views stay in
        // place.
        root.addView(footer);
    }

    @Override
    public void setPayWay(final List<PaymentEntity> paymentEntityList) {
        // The first payment entry is the default. payType is set at once so getPayWay has a value
        // even if the dialog is never opened.
        if (paymentEntityList != null && paymentEntityList.size() > 0) {
            PaymentEntity paymentEntity = paymentEntityList.get(0);
            payType = paymentEntity.getPaymentMode();//默认没有用户选择传给服务端

            tvPayWay.setText(paymentEntity.getPaymentName());
            tvPayWay.setTag(paymentEntity.getPaymentMode());


            // Names are added in list order, so the position the dialog reports maps straight back
            // to paymentEntityList.
            List<String> payList = new ArrayList<>();
            int size = paymentEntityList.size();
            for (int i = 0; i < size; i++) {
                payList.add(paymentEntityList.get(i).getPaymentName());
            }
            payListDialog = new SelectDialog(activity, "支付方式", payList, paymentEntity.getPaymentName());
            payListDialog.setListener(new SelectDialog.Listener() {
                @Override
                public void click(int position) {
                    // A pick updates payType and the shown name; the tag keeps the default's mode.
                    PaymentEntity entity = paymentEntityList.get(position);
                    payType = entity.getPaymentMode();
                    tvPayWay.setText(entity.getPaymentName());
                }
            });
        }
    }

    @Override
    public void setDeliveryFee(String deliveryFee) {
        // Keeps the raw string; the label shows it parsed to double and formatted with getNoSci.
        mDeliveryFee = deliveryFee;
        tvDeliveryFee.setText("¥" + CalculateUtil.getNoSci(CalculateUtil.getDouble(deliveryFee)));
    }

    @Override
    public void setLastPay(String money) {
        // The amount is prefixed with "¥" and shown as passed, with no further formatting.
        lastPay.setText("¥" + money);
    }

    /**
     * 添加一整个店铺的数据
     */
    private void addStore(final SelfStoreEntity entity) {

        // A null store adds nothing. The view is appended to root, so setData must have removed
        // the footer first for stores to stay above it.
        if (entity != null) {
            content = activity.getLayoutInflater().inflate(R.layout.item_self_store, null);

            RelativeLayout rlStoreRoot = (RelativeLayout) content.findViewById(R.id.rl_store_root);
            TextView tvStoreName = (TextView) content.findViewById(R.id.tv_store_name);

            LinearLayout llStoreGoodsList = (LinearLayout) content.findViewById(R.id.ll_store_goods_list);

            RelativeLayout rlCouponRoot = (RelativeLayout) content.findViewById(R.id.rl_coupon_root);
            TextView tvCouponName = (TextView) content.findViewById(R.id.tv_coupon_name);
            View couponArrow = content.findViewById(R.id.iv_coupon_right_arrow);

            EditText etStoreMsg = (FillInEditText) content.findViewById(R.id.et_store_msg);
            TextView tvStoreMsgCount = (TextView) content.findViewById(R.id.tv_store_msg_count);

            TextView tvCountMoney = (TextView) content.findViewById(R.id.tv_count_money);


            // Tapping the store header opens the shop page for this store id, with -1 as the
            // request code.
            rlStoreRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", entity.getStoreId());
                    JumpUtil.jump(activity, -1, H5ShopTemplateActivity.class.getName(), bundle);
                }
            });

            tvStoreName.setText(entity.getStoreName());
            addStoreGoods(llStoreGoodsList, entity.getPreOrderList());

            //设置优惠券的信息
            final List<CouponEntity> couponEntityList = entity.getCouponEntityList();

            // A non-empty coupon list enables choosing; otherwise the row is disabled below.
            if (couponEntityList != null && couponEntityList.size() >= 1) {
                couponArrow.setVisibility(View.VISIBLE);

                //获取渲染的价格数据信息，优惠券数据列表信息
                double totalFee = CalculateUtil.getDouble(entity.getTotalFee());
                final List<String> couponList = new ArrayList<>();
                int size = couponEntityList.size();

                // Auto-picks the qualifying coupon that leaves the lowest total. Example: total
                // 100 with (min 50, face 10) and (min 99, face 20): both qualify, 90 then 80, so
                // the second wins. A strict comparison keeps the earlier coupon on ties and never
                // picks a face value of 0.
                double orderAfterConsumption = totalFee;//使用优惠券后的最低金额
                int couponNumber = -1;
                for (int i = 0; i < size; i++) {
                    CouponEntity couponEntity = couponEntityList.get(i);
                    if (couponEntity != null) {
                        // Labels are appended in coupon order, one per non-null coupon.
                        String s = String.format("满¥%1$s减¥%2$s元", couponEntity.getMinimumAmount(), couponEntity.getFaceValue());
                        couponList.add(s);

                        double minMoney = CalculateUtil.getDouble(couponEntity.getMinimumAmount());
                        double toalMoney = CalculateUtil.getDouble(couponEntity.getFaceValue());


                        if (totalFee >= minMoney && (totalFee - toalMoney) < orderAfterConsumption) {//满足使用门槛且优惠后金额最小的优惠券
                            orderAfterConsumption = (totalFee - toalMoney);
                            couponNumber = i;
                        }
                    }
                }
                // The last entry is the "no coupon" choice; the click handler recognises it as
                // position size - 1.
                couponList.add("不使用优惠券");

                if (couponNumber != -1) {//使用了优惠券
                    if (couponNumber < couponEntityList.size()) {
                        entity.setCouponEntity(couponEntityList.get(couponNumber));
                        tvCouponName.setText(couponList.get(couponNumber));
                    }
                } else {
                    // With coupons present but none qualifying, the label says none are available,
                    // yet the row stays clickable.
                    tvCouponName.setText("暂无可用的优惠");
                }

                rlCouponRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh dialog is built on each tap, preselecting whatever the label
                        // currently shows.
                        final SelectDialog couponDialog = new SelectDialog(activity, "店铺优惠", couponList, tvCouponName.getText().toString());
                        couponDialog.setListener(new SelectDialog.Listener() {

                            @Override
                            public void click(int position) {
                                // Choosing the last entry clears the store's coupon. setSummary is
                                // called with a null count, which keeps the text prefix and
                                // refreshes the total through upDateDeliveryMode.
                                if (position == couponList.size() - 1) {
                                    entity.setCouponEntity(null);
                                    tvCouponName.setText("不使用优惠券");
                                    setSummary(tvCountMoney, null, entity.getTotalFee());
                                } else {
                                    CouponEntity couponEntity = couponEntityList.get(position);
                                    // A coupon whose minimum exceeds the store total is rejected
                                    // with a toast, leaving the current selection untouched.
                                    if (CalculateUtil.getDouble(entity.getTotalFee()) < CalculateUtil.getDouble(couponEntity.getMinimumAmount())) {
                                        MyToast.show(getActivity(), "订单不能使用该优惠券");
                                    } else {
                                        tvCouponName.setText(couponList.get(position));
                                        entity.setCouponEntity(couponEntity);

                                        setSummary(tvCountMoney, null, String.valueOf(CalculateUtil.getDouble(entity.getTotalFee())));
                                    }
                                }

                            }
                        });
                        couponDialog.show();
                    }
                });
            } else {
                // No coupons: the row is disabled, so its click handler is never set.
                rlCouponRoot.setEnabled(false);
                tvCouponName.setText("暂无可用的优惠");
                couponArrow.setVisibility(View.GONE);
            }

            etStoreMsg.addTextChangedListener(new MyWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows 50 minus the current length, e.g. 12 characters give "38". The text is
                    // copied onto the store entity, where getOrderInfo reads it as the comment.
                    tvStoreMsgCount.setText(String.valueOf(50 - s.length()));
                    entity.setComment(etStoreMsg.getText().toString());
                }
            });
            String fee = String.valueOf(CalculateUtil.getDouble(entity.getTotalFee()) - 0);
            // Passing the count selects the full "共N件商品 合计 ¥" format, which later null-count calls
            // depend on.
            setSummary(tvCountMoney, entity.getTotalCount(), fee);
            root.addView(content);
        }
    }


    /**
     * 设置订单的总费用
     */
    private void setSummary(TextView tv, String count, String fee) {
        // With a count, the full line is formatted. Without one, the text up to and including the
        // first "¥" is kept and the new fee appended, so the view must already show a "¥" from a
        // counted call.
        SpannableString content;
        fee = CalculateUtil.getNoSci(CalculateUtil.getDouble(fee));
        if (TextUtils.isEmpty(count)) {
            String str = tv.getText().toString().trim();
            str = str.substring(0, str.indexOf("¥") + 1);
            content = new SpannableString(String.format(str + "%s", fee));

            // Re-applies the current mode, which recomputes the delivery fee and the payable
            // total.
            upDateDeliveryMode(sendMode);
        } else {
            content = new SpannableString(String.format("共%s件商品\t\t合计\t¥%s", count, fee));
        }
        // Colors from the "¥" to the end, so the currency sign and amount are highlighted.
        int start = content.toString().indexOf("¥");
        int end = content.toString().length();
        content.setSpan(new ForegroundColorSpan(0xfffa5e71), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(content);
    }

    /**
     * 添加店铺的具体数据列表
     */
    private void addStoreGoods(LinearLayout root, List<PreOrderHomeEntity> preOrderHomeEntityList) {
        // Adds one row per good across all pre-orders of the store, skipping null pre-orders,
        // goods lists and goods.
        if (preOrderHomeEntityList != null) {

            int size = preOrderHomeEntityList.size();
            for (int i = 0; i < size; i++) {

                PreOrderHomeEntity preOrderHomeEntity = preOrderHomeEntityList.get(i);

                if (preOrderHomeEntity != null) {

                    List<SelfGoodsListEntity> goodsList = preOrderHomeEntity.getGoodsList();
                    if (goodsList != null) {
                        int s = goodsList.size();
                        for (int j = 0; j < s; j++) {

                            SelfGoodsListEntity selfGoodsListEntity = goodsList.get(j);

                            if (selfGoodsListEntity != null) {
                                final SelfGoodsEntity goodsInfo = selfGoodsListEntity.getGoodsInfo();

                                if (goodsInfo != null) {
                                    View goodsItemView = activity.getLayoutInflater().inflate(R.layout.item_self_confirm_order_goods, null);

                                    ImageView ivGoodsImg = (ImageView) goodsItemView.findViewById(R.id.iv_goods_img);
                                    TextView tvGoodsName = (TextView) goodsItemView.findViewById(R.id.tv_goods_name);
                                    TextView tvGoodsPrice = (TextView) goodsItemView.findViewById(R.id.tv_goods_price);
                                    TextView tvGoodsCount = (TextView) goodsItemView.findViewById(R.id.tv_goods_count);
                                    TextView tvGoodsSpec = (TextView) goodsItemView.findViewById(R.id.tv_goods_spec);
                                    TextView tvGoodsStatus = (TextView) goodsItemView.findViewById(R.id.tv_goods_status);
                                    TextView tvNoDeliveryFee = (TextView) goodsItemView.findViewById(R.id.tv_no_delivery_fee);
                                    TextView tvGoodsCountAdd = (TextView) goodsItemView.findViewById(R.id.tv_goods_count_add);
                                    TextView tvGoodsCountSub = (TextView) goodsItemView.findViewById(R.id.tv_goods_count_sub);

                                    Glide.with(activity).load(goodsInfo.getGoodsLogo()).into(ivGoodsImg); //显示图片信息
                                    tvGoodsName.setText(goodsInfo.getGoodsName());
                                    tvGoodsPrice.setText("¥" + goodsInfo.getGoodsPrice());
                                    tvGoodsCount.setText(selfGoodsListEntity.getCount());

                                    try {
                                        // Shows the first spec's name; any exception, such as a
                                        // null or empty spec list, blanks the text instead.
                                        tvGoodsSpec.setText((goodsInfo.getSpecList().get(0)).getSpecName());
                                    } catch (Exception e) {

                                        tvGoodsSpec.setText(null);
                                    }


                                    String content = null;
                                    String specid = null;
                                    try {
                                        List<GoodsSpecEntity> goodsSpecEntityList = goodsInfo.getSpecList();
                                        if (goodsSpecEntityList != null && goodsSpecEntityList.size() > 0) {
                                            specid = goodsSpecEntityList.get(0).getSpecId();
                                        }
                                        // A non-empty status from OrderUtil.getStatus, keyed by
                                        // goods id and first spec id, shows the status label on a
                                        // grey background; a failure leaves it null.
                                        content = OrderUtil.getStatus(goodsInfo.getGoodsId(), specid);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    //商品增加删除
                                    final String finalSpecid = specid;
                                    tvGoodsCountAdd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Each tap asks for a settlement refresh with a change
                                            // of +1 or -1; the displayed count only changes when
                                            // new data arrives.
                                            updateCount(goodsInfo, finalSpecid, "1");

                                        }
                                    });

                                    tvGoodsCountSub.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            updateCount(goodsInfo, finalSpecid, "-1");
                                        }
                                    });


                                    if (TextUtils.isEmpty(content)) {
                                        tvGoodsStatus.setVisibility(View.GONE);
                                        goodsItemView.setBackgroundColor(0xffffffff);
                                    } else {
                                        tvGoodsStatus.setVisibility(View.VISIBLE);
                                        tvGoodsStatus.setText(content);
                                        goodsItemView.setBackgroundColor(0xfff7f7f7);
                                    }

                                    root.addView(goodsItemView);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void updateCount(SelfGoodsEntity goodsInfo, String finalSpecid, String amout) {
        // Builds an update with action "3", the signed amount and the goods and spec ids, plus "0"
        // for home delivery or "1" otherwise, and posts it with addressId. Any exception is
        // printed and no event is posted.
        try {
            SelfSettleRequest.UpdateGoods updateGoods = new SelfSettleRequest.UpdateGoods();
            updateGoods.setAction("3");
            updateGoods.setAmount(amout);

            updateGoods.setGoodsid(goodsInfo.getGoodsId());
            updateGoods.setSpecid(finalSpecid);
            boolean sendToHome = isSameString(sendMode, "送货上门");
            String s = sendToHome ? "0" : "1";
            EventBus.getDefault().post(new ConfirmOrderPresenter.SelfRefresh(updateGoods, addressId, s));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 比较两个字符串是否相同
     */
    private boolean isSameString(String first, String second) {
        // Null-safe: two nulls count as equal, and null never equals a non-null string.
        return TextUtils.equals(first, second);
    }

    private void goFetchAddress() {
        // Does nothing until setInviteMsg has stored a settle result.
        if (entity != null) {
            Bundle bundle = new Bundle();
            String target;
            // With no pickup phone and HaveSelfGetList equal to "0", opens the editor prefilled
            // from the delivery receiver as a default entry; otherwise opens the selectable
            // contact list.
            if (TextUtils.isEmpty(entity.getSelfGetPhone()) && isSameString("0", entity.getHaveSelfGetList())) {
                MySelfAddressReceiverEntity addressReceiverEntity = new MySelfAddressReceiverEntity();
                GoodsReceiverEntity goodsReceiverEntity = entity.getReceiverInfo();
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
            // Both screens use FETCH_ADDRESS, so their results reach the second branch of
            // onActivityResult.
            JumpUtil.jump(activity, FETCH_ADDRESS, target, bundle);
        }
    }


    /**
     * 接受地址信息
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored. With a known address, returned data updates
        // it in place, data without an address triggers a refresh, and null data clears the
        // address. With no address yet, it always refreshes.
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(addressId)) {
                if (data != null) {
                    ReceiverAddressViewObj viewObj = (ReceiverAddressViewObj) data.getSerializableExtra("return_data");//更新地址数据
                    if (viewObj != null) {
                        updateAddress(viewObj);
                    } else {//没有返回地址数据时重新刷新页面
                        EventBus.getDefault().post(new ConfirmOrderPresenter.SelfRefresh());
                    }

                } else {
                    setNoAddress();
                }

            } else {
                EventBus.getDefault().post(new ConfirmOrderPresenter.SelfRefresh());
            }
        } else if (requestCode == FETCH_ADDRESS && resultCode == Activity.RESULT_OK) {//自提取货人的联系方式
            // Null data clears the contact on both the entity and the screen, and resets
            // HaveSelfGetList to "0" so the next tap opens the editor. entity is non-null here
            // because goFetchAddress only launches when it is set.
            if (data == null) {
                entity.setSelfGetName("");
                entity.setSelfGetPhone("");
                entity.setHaveSelfGetList("0");
                showFetchAddress(null, null);
            } else {
                ReceiverMySelfAddressViewObj obj = (ReceiverMySelfAddressViewObj) data.getSerializableExtra("return_data");
                // A result with no contact object leaves everything unchanged.
                if (obj != null) {
                    entity.setSelfGetName(obj.name);
                    entity.setSelfGetPhone(obj.phone);
                    showFetchAddress(obj.name, obj.phone);
                }
            }
        }
    }

    @Override
    public String getReceiverMode() {

        // Null until setReceiverMode has resolved a mode.
        return sendMode;
    }

    private void showFetchAddress(String name, String phone) {
        // Caching these keeps setInviteMsg from overwriting the contact later.
        selfGetName = name;
        selfGetPhone = phone;

        // The block is hidden only when both are empty; one non-empty value is enough to show it.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
            tvFetchAddressSelect.setText("请填写提货人联系方式");
            llFetchAddressInfo.setVisibility(View.GONE);
        } else {
            tvFetchAddressSelect.setText("提货人联系方式");

            llFetchAddressInfo.setVisibility(View.VISIBLE);
            tvFetchAddressName.setText(name);
            tvFetchAddressPhone.setText(phone);
        }
    }

    @Override
    public String getExceptionTime() {
        String v;
        // Reads the tag from the time row that matches the current mode; null if the user never
        // picked a time there.
        if (isSameString("送货上门", sendMode)) {
            v = (String) tvSelectTimeRight.getTag(tvSelectTimeRight.getId());
        } else {
            v = (String) tvSelectInviteTimeRight.getTag(tvSelectInviteTimeRight.getId());
        }
        return v;
    }

    @Override
    public String getAddressId() {
        // Empty string when no delivery address is known.
        return addressId;
    }

    @Override
    public String getPayWay() {
        // Null until setPayWay receives a non-empty list.
        return payType;
    }

    @Override
    public String getOrderInfo() {
        // Returns null when no store data has been set. Otherwise it produces {"preOrders":[...]}
        // with one item for each pre-order of every store.
        String v = null;
        if (storeEntities != null) {

            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();

            int size = storeEntities.size();//店铺的数量

            for (int i = 0; i < size; i++) {//循环店铺
                SelfStoreEntity selfStoreEntity = storeEntities.get(i);
                if (selfStoreEntity != null) {
                    List<PreOrderHomeEntity> homeEntityList = selfStoreEntity.getPreOrderList();
                    if (homeEntityList != null) {
                        int len = homeEntityList.size();
                        for (int j = 0; j < len; j++) {
                            // Each item holds the pre-order number, the seq of the option whose
                            // type equals sendMode, and the store's comment and coupon id; a
                            // store's comment and coupon go into each of its pre-orders.
                            PreOrderHomeEntity entity = homeEntityList.get(j);

                            JSONObject item = new JSONObject();

                            try {
                                item.put("preOrderSN", entity.getPreOrderSN());

                                List<DeliveryInfoEntity> deliveryList = entity.getDeliveryList();

                                if (deliveryList != null) {
                                    for (int k = 0; k < deliveryList.size(); k++) {
                                        DeliveryInfoEntity entity1 = deliveryList.get(k);
                                        // sendMode must be non-null here, since equals is called
                                        // on it.
                                        if (sendMode.equals(entity1.getDeliveryType())) {//只发送选中的提货方式
                                            item.put("deliverySeq", entity1.getDeliverySeq());
                                            if (sendMode.equals("上门自提")) {
                                                // Self-pickup adds the store's pickup point id. The
                                                // contact is read from the displayed views, and when
                                                // it is hidden a toast is shown but the item is
                                                // still added without a contact.
                                                item.put("supplierSelfgetId", selfStoreEntity.getStoreSelfgetInfo().getSelfId());
                                                if (llFetchAddressInfo.getVisibility() == View.VISIBLE) {
                                                    item.put("selfGetName", tvFetchAddressName.getText().toString().trim());
                                                    item.put("selfGetPhone", tvFetchAddressPhone.getText().toString().trim());
                                                } else {
                                                    MyToast.show(getActivity(), "请填写提货人联系方式");
                                                }
                                            }
                                        }
                                    }
                                }
                                item.put("comment", selfStoreEntity.getComment());
                                if (selfStoreEntity.getCouponEntity() != null) {
                                    item.put("newCouponId", selfStoreEntity.getCouponEntity().getCouponId());
                                }

                            } catch (JSONException e1) {
                                // A JSONException drops only this item; the other pre-orders are
                                // still included.
                                continue;
                            }
                            array.put(item);
                        }
                    }
                }
            }
            try {

                // Sets the inherited isMultiOrder flag when more than one pre-order item was
                // built.
                isMultiOrder = array.length() > 1;
                object.put("preOrders", array);
                v = object.toString();
            } catch (JSONException e) {
            }
        }
        return v;
    }

    @Override
    public Activity getActivity() {
        // Returns the activity held by the base view.
        return activity;
    }
}

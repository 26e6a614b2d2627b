/*
 * Builds the order-confirmation screen inside a LinearLayout root: a receiver address block, one
 * card per store with a nested card per supplier and its goods rows, group-buy store cards, and a
 * footer with coupon and invoice rows. The presenter feeds data in through the IPlatformView
 * setters. setNormalData clears root and adds the address block and the stores; setGroupData then
 * appends the group stores and the footer. User choices (coupon, delivery type, quantity, address,
 * pickup contact) are written into one shared Refresh object and posted on EventBus, and pages
 * launched for a result report back through onActivityResult, keyed by the request-code constants.
 * getOrderInfo later walks the same store and group lists to build the submit JSON.
 */
package com.calrezo.eabuyer.order.confirmorder.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.address.model.EditMySelfAddressJumpInfo;
import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.address.model.MySelfAddressReceiverEntity;
import com.calrezo.eabuyer.order.address.view.AddressManagerActivity;
import com.calrezo.eabuyer.order.address.view.EditAddressActivity;
import com.calrezo.eabuyer.order.address.view.EditMySelfAddressActivity;
import com.calrezo.eabuyer.order.address.view.MySelfAddressManagerActivity;
import com.calrezo.eabuyer.order.address.view.SelfEditAddressActivity;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverAddressViewObj;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverMySelfAddressViewObj;
import com.calrezo.eabuyer.order.address.view.viewobj.SelfGroupViewObj;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.common.MyWatcher;
import com.calrezo.eabuyer.order.common.OrderUtil;
import com.calrezo.eabuyer.order.common.UpdateCountView;
import com.calrezo.eabuyer.order.confirmorder.model.entity.CouponInfo;
import com.calrezo.eabuyer.order.confirmorder.model.entity.EnoughPost;
import com.calrezo.eabuyer.order.confirmorder.model.entity.FullReduce;
import com.calrezo.eabuyer.order.confirmorder.presenter.ConfirmOrderPresenter;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.ChangeGetgoodsDialog;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.DeliveryTypeDialog;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SelectDialog;
import com.calrezo.eabuyer.order.confirmorder.view.iview.IPlatformView;
import com.calrezo.eabuyer.order.confirmorder.view.widget.FillInEditText;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;
import com.calrezo.eabuyer.order.invoice.view.InvoiceActivity;
import com.calrezo.eabuyer.selectcoupon.view.SelectCouponActivity;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsSettleEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsSettleListEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GroupAddressEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.PlatformCouponEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfGroupStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.StoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SupplierEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SupplierFetchInfoEntity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认的View
 */
public class PlatformView extends BaseOrderView implements IPlatformView, View.OnClickListener {

    /**
     * Distinct request codes passed when launching pages for a result. onActivityResult switches
     * on them to decide which view or entity the returned data updates.
     */
    private static final int SELF_ADDRESS = 0x1001;
    private static final int SEND_ADDRESS = 0x1002;
    private static final int INVOICE = 0x1003;
    private static final int FETCH_ADDRES = 0x1004;
    private static final int SELECT_COUPON = 0x1005;
    /**
     * Inflated once in the constructor but appended to root only by setGroupData, so it sits after
     * every store card.
     */
    private View footer;
    /**
     * Header address block created by addReceiverAddress. showSelfGetInformation later looks up
     * the pickup-point views inside it, so it must exist before any supplier switches to pickup.
     */
    private View address;
    private LinearLayout llInvoice;
    private TextView tvInvoiceType;
    private TextView tvInvoiceContent;
    private TextView tvOverseaTip;
    private View ivInvoiceRightArrow;
    private LinearLayout llOverseaRoot;
    /**
     * Whole settle result from setEntity. setSummary, both showFetchAddress overloads,
     * showSelfGetInformation and the header pickup tap read it without a null check, so it must be
     * set before setNormalData renders supplier cards.
     */
    private SettleResultEntity entity;
    /**
     * Id of the chosen receiver address. It is taken from the server data only when the receiver
     * has a phone, then from the address page result. getAddressId returns it, and the
     * SEND_ADDRESS refresh carries it.
     */
    private String addressId;
    /**
     * Address block the user tapped last, either the header block or a group supplier's block.
     * setAddress writes the returned address into this view.
     */
    private View clickAddress;
    /**
     * Number of stores in the last setNormalData call. showFetchAddress uses it with supplierSize
     * to detect the single-store, single-supplier layout.
     */
    private int storeSize;
    /**
     * Supplier count of the store currently being rendered; addSupplier resets it for each store.
     */
    private int supplierSize;
    private LinearLayout llAddressReceiver;
    private LinearLayout llSelfgetMessage;
    /**
     * Delivery-type dialog, rebuilt each time a supplier's delivery row is tapped.
     */
    private DeliveryTypeDialog dialog;
    /**
     * One Refresh event object, created lazily and reused for every post. Each handler fills only
     * its own fields, so fields set by earlier posts stay on the object.
     */
    private ConfirmOrderPresenter.Refresh refresh;
    /**
     * Copied into the Refresh object before every post.
     */
    private String settleType;
    /**
     * When true, addGoods shows a per-goods quantity editor, except for suit suppliers.
     */
    private boolean canShowUpdate;
    /**
     * Suit flag of the supplier being rendered. addSupplier sets it right before addGoods reads it
     * for that supplier's goods rows.
     */
    private boolean mIsSuit;
    private TextView couponContent;
    private View mSelectCoupon;
    /**
     * Platform coupon code currently applied. It is passed to the coupon picker so the picker can
     * mark the current choice, and it is replaced by the picker's result.
     */
    private String platformCouponCode;
    /**
     * Stays false until the invoice page returns. setInvoice and getReceipt both branch on it.
     */
    private boolean isNeedInvoice = false;
    private ReceiptInfoEntity receiptInfoEntity;
    /**
     * Overwritten for each supplier rendered, so isGroupMaster reports the flag of the last
     * supplier.
     */
    private boolean mIsGroupMaster;
    private TextView tvInvoiceIdentify;
    /**
     * Supplier whose pickup contact or group address is being edited. A tap sets it before
     * launching a page, and onActivityResult reads it when the result arrives.
     */
    private SupplierEntity curSupplierEntity;
    /**
     * Kept so getOrderInfo can walk the rendered stores and group stores again at submit time.
     */
    private List<StoreEntity> storeEntityList;
    private List<SelfGroupStoreEntity> groupList;

    /**
     * Holds the views of one pickup-contact row, so the same helpers can fill either the header
     * row or a supplier card's row.
     */
    class FetchInfo {
        LinearLayout llFetchAddressRoot;
        TextView tvFetchAddressSelect;
        LinearLayout llFetchAddressInfo;
        TextView tvFetchAddressName;
        TextView tvFetchAddressPhone;
    }

    /**
     * Row that a FETCH_ADDRES result should update. The tap that launched the page sets it.
     */
    private FetchInfo currentFetchInfo;
    /**
     * The header's pickup-contact row, filled by addReceiverAddress. Locals named fetchInfo in
     * addSupplier and showFetchAddress refer to per-supplier rows, so those methods reach the
     * header row through this.fetchInfo.
     */
    private FetchInfo fetchInfo = new FetchInfo();
    private TextView lastPay;
    /**
     * Delivery row of a store's first supplier when that row offers a choice of delivery types. It
     * is overwritten for each such store, so it holds the last one. Tapping the header pickup
     * block uses it to reopen the delivery dialog.
     */
    private View firstFetchInfo;
    /**
     * Submit button whose tag holds a flag character followed by '#' and a message. setNormalData,
     * addGoods and showFetchAddress rewrite this tag.
     */
    private TextView submit;

    /**
     * Clears root and inflates the footer without attaching it. findViews must run before
     * addEvents, because the listeners are set on the views it looks up.
     */
    public PlatformView(Activity activity, LinearLayout root, TextView lastPay, TextView submit) {
        super(activity, root);
        this.lastPay = lastPay;
        this.submit = submit;
        root.removeAllViews();
        footer = activity.getLayoutInflater().inflate(R.layout.platform_order_footer, null);
        findViews();
        addEvents();
    }

    private void findViews() {
        llInvoice = (LinearLayout) footer.findViewById(R.id.ll_invoice);
        tvInvoiceType = (TextView) footer.findViewById(R.id.tv_invoice_type);
        tvInvoiceContent = (TextView) footer.findViewById(R.id.tv_invoice_content);
        tvOverseaTip = (TextView) footer.findViewById(R.id.tv_oversea_tip);
        ivInvoiceRightArrow = footer.findViewById(R.id.iv_right_arrow);
        llOverseaRoot = (LinearLayout) footer.findViewById(R.id.ll_oversea_root);
        tvInvoiceIdentify = (TextView) footer.findViewById(R.id.tv_invoice_identify);
        couponContent = (TextView) footer.findViewById(R.id.coupon_content);
        mSelectCoupon = footer.findViewById(R.id.coupon_select);
    }

    /**
     * The coupon row opens the coupon picker with SELECT_COUPON, so its result comes back to
     * onActivityResult. The oversea row opens a fixed H5 page.
     */
    private void addEvents() {
        llInvoice.setOnClickListener(this);
        mSelectCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Sends an empty string when no platform coupon has been applied yet, so the
                // picker always receives a value for the key.
                bundle.putString("result_coupon_id_key", platformCouponCode == null ? "" : platformCouponCode);
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(SelectCouponActivity.class.getName()).requestCode(SELECT_COUPON).paramBundle(bundle).build();
                RootComponentJumping.INSTANCES.onJump(getActivity(), pageRouterRequest);
            }
        });
        llOverseaRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.jumpH5Page(null, "/life/assets/pages/help/jinkouxieyi.html");
            }
        });
    }

    /**
     * Handles only the invoice row, the one view registered with this class as its listener. It
     * hands the current invoice choice to the invoice page, which reports back under INVOICE.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("invoice_info", isNeedInvoice);
        bundle.putSerializable("receipt_info_entity", receiptInfoEntity);
        JumpUtil.jump(activity, INVOICE, InvoiceActivity.class.getName(), bundle);
    }

    @Override
    public void setEntity(SettleResultEntity entity) {
        this.entity = entity;
    }

    /**
     * couponlistSize values other than "0", "1" and "2" leave the row unchanged. For "1" the code
     * is stored only when an entity is given, and the text changes only when the face value is
     * non-empty; for example, face value "5" shows "-¥5".
     */
    @Override
    public void setPlatformCoupon(PlatformCouponEntity platformCouponEntity, String couponlistSize) {
        if (TextUtils.equals(couponlistSize, "0")) { //没优惠卷可用
            findViewById(R.id.coupon_right_arrow).setVisibility(View.GONE);
            mSelectCoupon.setClickable(false);
        } else if (TextUtils.equals(couponlistSize, "2") || TextUtils.equals(couponlistSize, "1")) {
            findViewById(R.id.coupon_right_arrow).setVisibility(View.VISIBLE);
            mSelectCoupon.setClickable(true);
            if (TextUtils.equals(couponlistSize, "2")) { //有优惠卷没有选择优惠券
                couponContent.setText("未使用");
            } else { //有优惠卷且选择了优惠券
                if (platformCouponEntity != null) {
                    String faceValue = platformCouponEntity.getFaceValue();
                    platformCouponCode = platformCouponEntity.getCouponCode();
                    if (!TextUtils.isEmpty(faceValue)) {
                        couponContent.setText("-¥" + faceValue);
                    }
                }
            }
        }
    }

    @Override
    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    @Override
    public void canUpdateCount(boolean isCombine) {
        this.canShowUpdate = isCombine;
    }

    /**
     * Resets the submit tag to "0#" and clears root first, so each call rebuilds the screen; if
     * either argument is null the screen stays empty. The address block is added before the stores
     * because showFetchAddress, which runs while stores render, uses llAddressReceiver and
     * llSelfgetMessage from that block.
     */
    @Override
    public void setNormalData(List<StoreEntity> storeEntityList, GoodsReceiverEntity goodsReceiverEntity) {
        this.submit.setTag("0#");
        root.removeAllViews();
        if (storeEntityList == null || goodsReceiverEntity == null) {
            return;
        }
        addReceiverAddress(goodsReceiverEntity);
        addStoreData(storeEntityList);
    }

    @Override
    public void setHasOverseaGoods(boolean has) {
        // With overseas goods the invoice row is disabled and loses its arrow, and the oversea
        // notice and its row are shown instead.
        tvOverseaTip.setVisibility(has ? View.VISIBLE : View.GONE);
        llOverseaRoot.setVisibility(has ? View.VISIBLE : View.GONE);
        ivInvoiceRightArrow.setVisibility(has ? View.GONE : View.VISIBLE);
        llInvoice.setEnabled(!has);
        llInvoice.setClickable(!has);
    }

    @Override
    public void setLastPay(String fee) {
        // For example, fee "99.00" is shown as "¥99.00".
        lastPay.setText(String.format("¥%s", fee));
    }

    /**
     * Collects the header pickup-contact views into fetchInfo and keeps llAddressReceiver and
     * llSelfgetMessage for later toggling. The block starts in delivery mode with both pickup
     * parts hidden.
     */
    private void addReceiverAddress(GoodsReceiverEntity receiverInfo) {
        if (receiverInfo != null) {
            address = activity.getLayoutInflater().inflate(R.layout.address, null);
            fetchInfo.llFetchAddressRoot = (LinearLayout) address.findViewById(R.id.ll_fetch_address_root);
            fetchInfo.tvFetchAddressSelect = (TextView) address.findViewById(R.id.tv_fetch_address_select);
            fetchInfo.llFetchAddressInfo = (LinearLayout) address.findViewById(R.id.ll_fetch_address_info);
            fetchInfo.tvFetchAddressName = (TextView) address.findViewById(R.id.tv_fetch_address_name);
            fetchInfo.tvFetchAddressPhone = (TextView) address.findViewById(R.id.tv_fetch_address_phone);

            llAddressReceiver = (LinearLayout) address.findViewById(R.id.ll_address_receiver);
            llSelfgetMessage = (LinearLayout) address.findViewById(R.id.ll_selfget_message);
            TextView label = (TextView) address.findViewById(R.id.tv_address_label);
            RelativeLayout layout = (RelativeLayout) address.findViewById(R.id.rl_has_address);
            TextView tvOrderName = (TextView) address.findViewById(R.id.tv_order_name);
            TextView tvOrderPhone = (TextView) address.findViewById(R.id.tv_order_phone);
            TextView tvOrderAddress = (TextView) address.findViewById(R.id.tv_order_address);

            llSelfgetMessage.setVisibility(View.GONE);
            fetchInfo.llFetchAddressRoot.setVisibility(View.GONE);

            llAddressReceiver.setVisibility(View.VISIBLE);
            // An empty phone counts as no saved address: the prompt label is shown and addressId
            // keeps its previous value.
            if (TextUtils.isEmpty(receiverInfo.getPhone())) {
                label.setText("请填写收货地址");
                layout.setVisibility(View.GONE);
            } else {
                label.setText("我的收货地址");
                layout.setVisibility(View.VISIBLE);
                tvOrderName.setText(receiverInfo.getName());
                tvOrderPhone.setText(receiverInfo.getPhone());
                tvOrderAddress.setText(String.format("%s%s", receiverInfo.getAreaName(), receiverInfo.getPostAddr()));
                addressId = receiverInfo.getId();
            }
            fetchInfo.llFetchAddressRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentFetchInfo = fetchInfo;
                    // The header pickup row stands for the first supplier of the first store,
                    // because that row is made visible only in the single-store, single-supplier
                    // layout.
                    curSupplierEntity = entity.getStoreList().get(0).getSupplierList().get(0);
                    goFetchAddress();
                }
            });
            llAddressReceiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAddress = address;
                    // With a known address the user picks from the address list; without one, the
                    // editor opens in new-address mode. Both pages report back under SEND_ADDRESS.
                    if (!TextUtils.isEmpty(addressId)) {
                        Intent intent = new Intent(activity, AddressManagerActivity.class);
                        intent.putExtra("is_item_can_click", true);
                        activity.startActivityForResult(intent, SEND_ADDRESS);
                    } else {
                        Intent intent = new Intent(activity, EditAddressActivity.class);
                        intent.putExtra("address_new", true);
                        activity.startActivityForResult(intent, SEND_ADDRESS);
                    }
                }
            });
            root.addView(address);
        }
    }

    /**
     * For each non-null store, inflates a card, sets up the reduce, coupon and delivery tag rows
     * and the shop link, writes the count summary, renders the store's suppliers into the card,
     * and then adds the card to root.
     */
    private void addStoreData(List<StoreEntity> storeEntityList) {
        if (storeEntityList == null) {
            return;
        }
        this.storeEntityList = storeEntityList;
        storeSize = storeEntityList.size();
        for (int i = 0; i < storeSize; i++) {
            final StoreEntity storeEntity = storeEntityList.get(i);
            if (storeEntity == null) {
                continue;
            }
            View storeRoot = activity.getLayoutInflater().inflate(R.layout.item_platform_order, null);
            LinearLayout llShopInfo = (LinearLayout) storeRoot.findViewById(R.id.ll_shop_info);
            TextView shopName = (TextView) storeRoot.findViewById(R.id.tv_shop_name);
            ImageView shopTag = (ImageView) storeRoot.findViewById(R.id.iv_oversea_tag);
            LinearLayout llStoreGoodsList = (LinearLayout) storeRoot.findViewById(R.id.ll_store_goods_list);
            TextView tvCountMoney = (TextView) storeRoot.findViewById(R.id.tv_count_money);
            // Tag rows of this store card. A new holder per store lets the listeners below keep
            // the views of the right card.
            final ReduceInfo reduceInfo = new ReduceInfo();
            reduceInfo.rlSupplierReduce = (RelativeLayout) storeRoot.findViewById(R.id.rl_supplier_reduce);
            reduceInfo.tvSupplierReduce = (TextView) storeRoot.findViewById(R.id.tv_supplier_reduce);
            reduceInfo.rlSupplierCoupon = (RelativeLayout) storeRoot.findViewById(R.id.rl_supplier_coupon);
            reduceInfo.tvSupplierCoupon = (TextView) storeRoot.findViewById(R.id.tv_supplier_coupon);
            reduceInfo.rlSupplierDelivery = (RelativeLayout) storeRoot.findViewById(R.id.rl_supplier_delivery);
            reduceInfo.tvSupplierDelivery = (TextView) storeRoot.findViewById(R.id.tv_supplier_delivery);
            FullReduce fullReduce = storeEntity.getFullReduce();
            // A full-reduce offer with an id shows its tag. It also hides the delivery row unless
            // the offer carries its own enough-post rule with an id.
            if (fullReduce != null && !TextUtils.isEmpty(fullReduce.getFullReduceId())) {
                reduceInfo.rlSupplierReduce.setVisibility(View.VISIBLE);
                reduceInfo.tvSupplierReduce.setText(fullReduce.getFullReduceTag());

                reduceInfo.rlSupplierDelivery.setVisibility(View.GONE);
                EnoughPost enoughPost = fullReduce.getEnoughPost();
                if (enoughPost != null && !TextUtils.isEmpty(enoughPost.getEnoughPostId())) {
                    reduceInfo.rlSupplierDelivery.setVisibility(View.VISIBLE);
                    reduceInfo.tvSupplierDelivery.setText(enoughPost.getEpTag());
                }
            }
            final List<CouponInfo> couponInfoList = storeEntity.getCouponlist();
            // The coupon picker row appears only when the store has at least two coupons; with one
            // or none, the row is hidden.
            if (couponInfoList != null && couponInfoList.size() > 1) {
                int size = couponInfoList.size();
                List<String> data = new ArrayList<>();
                // Defaults to the first coupon, and the loop then picks the last entry whose
                // selected flag is "1". The picker lists the descriptions of the non-null coupons
                // only.
                CouponInfo selectedCouponInfo = couponInfoList.get(0);
                int selectedPosition = 0;
                for (int k = 0; k < size; k++) {
                    CouponInfo temp = couponInfoList.get(k);
                    if (temp != null) {
                        data.add(temp.getCouponDesc());
                        if (TextUtils.equals(temp.getSelected(), "1")) {
                            selectedCouponInfo = temp;
                            selectedPosition = k;
                        }
                    }
                }
                reduceInfo.rlSupplierCoupon.setVisibility(View.VISIBLE);
                reduceInfo.tvSupplierCoupon.setText(selectedCouponInfo.getCouponDesc());

                // The selected coupon's enough-post rule overrides the delivery row set by the
                // full-reduce block above.
                reduceInfo.rlSupplierDelivery.setVisibility(View.GONE);
                EnoughPost ep = selectedCouponInfo.getEnoughPost();
                if (ep != null) {
                    if (!TextUtils.isEmpty(ep.getEnoughPostId())) {
                        reduceInfo.rlSupplierDelivery.setVisibility(View.VISIBLE);
                        reduceInfo.tvSupplierDelivery.setText(ep.getEpTag());
                    } else {
                        reduceInfo.rlSupplierDelivery.setVisibility(View.GONE);
                    }
                }
                final SelectDialog dialog = new SelectDialog(getActivity(), "优惠券", data, selectedCouponInfo.getCouponDesc(), selectedPosition);
                dialog.setListener(new SelectDialog.Listener() {
                    @Override
                    public void click(int position) {
                        // Posts the chosen coupon as JSON {shopid, couponid} in couponids. A
                        // JSONException is only printed, and the event is still posted.
                        CouponInfo couponInfo = couponInfoList.get(position);
                        if (refresh == null) {
                            refresh = new ConfirmOrderPresenter.Refresh();
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("shopid", storeEntity.getStoreId());
                            jsonObject.put("couponid", couponInfo.getCouponId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        refresh.couponids = jsonObject.toString();
                        refresh.settleType = settleType;
                        EventBus.getDefault().post(refresh);
                    }
                });
                reduceInfo.rlSupplierCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.show();
                    }
                });
            } else {
                reduceInfo.rlSupplierCoupon.setVisibility(View.GONE);
            }
            llShopInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Store type "3" opens the flagship store page and "2" opens the H5 shop page,
                    // each with its own key for the store id. A tap on any other type does
                    // nothing.
                    if (TextUtils.equals(storeEntity.getStoreType(), "3")) {
                        bundle.putString("shop_id", storeEntity.getStoreId());
                        JumpUtil.jump(activity, -1, FlagShipStoreDetailActivity.class.getName(), bundle);
                    } else if (TextUtils.equals(storeEntity.getStoreType(), "2")) {
                        bundle.putString("shopId", storeEntity.getStoreId());
                        JumpUtil.jump(activity, -1, H5ShopTemplateActivity.class.getName(), bundle);
                    }
                }
            });
            shopName.setText(storeEntity.getStoreName());
            Glide.with(activity).load(storeEntity.getCrossBorderUrl()).into(shopTag);
            // A non-empty store enough-post title overrides the delivery row again, and an empty
            // one hides it, so this setting wins over both earlier ones.
            String storeEptitle = storeEntity.getStoreEptitle();
            if (TextUtils.isEmpty(storeEptitle)) {
                reduceInfo.rlSupplierDelivery.setVisibility(View.GONE);
            } else {
                reduceInfo.rlSupplierDelivery.setVisibility(View.VISIBLE);
                reduceInfo.tvSupplierDelivery.setText(storeEptitle);
            }
            // Must run before addSupplier. Each supplier rewrites this text through setSummary
            // with a null count, which keeps everything up to the first "¥" of the text written
            // here.
            setSummary(tvCountMoney, storeEntity.getTotalCount(), storeEntity.getStoreTotalFee());
            addSupplier(llStoreGoodsList, storeEntity.getSupplierList(), reduceInfo.rlSupplierDelivery, tvCountMoney, storeEntity);
            root.addView(storeRoot);
        }
    }

    /**
     * With a count, formats the item count and the total; for example, count "3" and fee "20.00"
     * give "共3件商品\t\t合计\t¥20.00". Without a count, keeps the current text up to and including the
     * first "¥" and appends the new fee, so that text with fee "18.00" ends in "¥18.00". In that
     * case it also refreshes the bottom pay amount from entity.
     */
    private void setSummary(TextView tv, String totalCount, String totalFee) {
        SpannableString content;
        if (TextUtils.isEmpty(totalCount)) {
            String str = tv.getText().toString().trim();
            str = str.substring(0, str.indexOf("¥") + 1);
            content = new SpannableString(String.format(str + "%s", totalFee));

            setLastPay(entity.getFactPayment());
        } else
            content = new SpannableString(String.format("共%s件商品\t\t合计\t¥%s", totalCount, totalFee));
        // Colours everything from the "¥" sign to the end, which is the amount.
        int start = content.toString().indexOf("¥");
        int end = content.toString().length();
        content.setSpan(new ForegroundColorSpan(0xfffa5e71), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(content);
    }

    /**
     * For each supplier, builds its card: group-master and suit rows, the pickup-contact row,
     * goods rows, the delivery row and its dialog, and the buyer message field; it then rewrites
     * the store total. supplierSize is updated first so that showFetchAddress sees this store's
     * supplier count.
     */
    private void addSupplier(LinearLayout root, List<SupplierEntity> supplierEntityList, RelativeLayout rlSupplierDelivery, TextView tvCountMoney, StoreEntity storeEntity) {
        if (supplierEntityList == null) {
            return;
        }
        supplierSize = supplierEntityList.size();
        for (int i = 0; i < supplierSize; i++) {
            final SupplierEntity supplierEntity = supplierEntityList.get(i);
            View supplierRoot = activity.getLayoutInflater().inflate(R.layout.item_item_platform_order, null);
            LinearLayout llPlatGoodsRoot = (LinearLayout) supplierRoot.findViewById(R.id.ll_plat_goods_root);
            final LinearLayout llPlatDeliveryFee = (LinearLayout) supplierRoot.findViewById(R.id.ll_plat_delivery_fee);
            TextView tvDeliveryFee = (TextView) supplierRoot.findViewById(R.id.tv_delivery_fee);
            final TextView tvFecth = (TextView) supplierRoot.findViewById(R.id.tv_fetch_address_detail);
            final EditText etPlatMsg = (FillInEditText) supplierRoot.findViewById(R.id.et_plat_msg);
            final TextView tvPlatMsgCount = (TextView) supplierRoot.findViewById(R.id.tv_plat_msg_count);
            final View arrow = supplierRoot.findViewById(R.id.tv_delivery_arrow);
            final FetchInfo fetchInfo = new FetchInfo();
            fetchInfo.llFetchAddressRoot = (LinearLayout) supplierRoot.findViewById(R.id.ll_fetch_address_root);
            fetchInfo.tvFetchAddressSelect = (TextView) supplierRoot.findViewById(R.id.tv_fetch_address_select);
            fetchInfo.llFetchAddressInfo = (LinearLayout) supplierRoot.findViewById(R.id.ll_fetch_address_info);
            fetchInfo.tvFetchAddressName = (TextView) supplierRoot.findViewById(R.id.tv_fetch_address_name);
            fetchInfo.tvFetchAddressPhone = (TextView) supplierRoot.findViewById(R.id.tv_fetch_address_phone);
            View rl_groupmaster = supplierRoot.findViewById(R.id.rl_groupmaster);
            TextView tv_groupmaster = (TextView) supplierRoot.findViewById(R.id.tv_groupmaster);
            // A group-master flag of "1" shows a deduction row with the order amount.
            if ("1".equals(supplierEntity.getGrouponMasterFree())) {
                rl_groupmaster.setVisibility(View.VISIBLE);
                tv_groupmaster.setText("减¥" + supplierEntity.getOrderAmount());
                mIsGroupMaster = true;
            } else {
                rl_groupmaster.setVisibility(View.GONE);
                mIsGroupMaster = false;
            }
            View rl_suit_reduceprice = supplierRoot.findViewById(R.id.rl_suit_reduceprice);
            TextView tv_suit_reduceprice = (TextView) supplierRoot.findViewById(R.id.tv_suit_reduceprice);
            View rl_updatecount = supplierRoot.findViewById(R.id.update_count_rl_itemplatform);
            UpdateCountView updatecount = (UpdateCountView) supplierRoot.findViewById(R.id.update_count_view_itemplatform);
            View rl_suitname = supplierRoot.findViewById(R.id.rl_suit_name);
            TextView tv_suitname = (TextView) supplierRoot.findViewById(R.id.tv_suit_name);
            TextView tv_suit_name_limitbuy = (TextView) supplierRoot.findViewById(R.id.tv_suit_name_limitbuy);
            // A suit supplier shows the suit discount and one quantity editor fed from the first
            // goods row's count; changing the count posts the new amount. The first goods row also
            // supplies the suit name and the purchase limit.
            if ("1".equals(supplierEntity.getIsCombine())) {
                rl_suit_reduceprice.setVisibility(View.VISIBLE);
                tv_suit_reduceprice.setText("套装减¥" + supplierEntity.getCombineReduce());
                rl_updatecount.setVisibility(View.VISIBLE);
                updatecount.setCount(supplierEntity.getGoodsList().get(0).getCount());
                updatecount.setListener(new UpdateCountView.OnCountChangedListener() {
                    @Override
                    public void onCountChanged(String count) {
                        if (refresh == null) {
                            refresh = new ConfirmOrderPresenter.Refresh();
                        }
                        refresh.settleType = settleType;
                        refresh.amount = count;
                        EventBus.getDefault().post(refresh);
                    }
                });
                rl_suitname.setVisibility(View.VISIBLE);
                tv_suitname.setText(supplierEntity.getGoodsList().get(0).getGoods().getCombineInfoName());
                String limitbuy = supplierEntity.getGoodsList().get(0).getGoods().getLimitBuy();
                if (TextUtils.isEmpty(limitbuy)) {
                    tv_suit_name_limitbuy.setVisibility(View.GONE);
                } else {
                    tv_suit_name_limitbuy.setVisibility(View.VISIBLE);
                    // Limit "0" shows the limit-reached text. Any other non-empty value n shows
                    // "limit n sets"; for example, "2" gives "(限购2套)".
                    if ("0".equals(limitbuy)) {
                        tv_suit_name_limitbuy.setText("(已达上限)");
                    } else {
                        tv_suit_name_limitbuy.setText("(限购" + limitbuy + "套)");
                    }
                }
                mIsSuit = true;
            } else {
                rl_suit_reduceprice.setVisibility(View.GONE);
                rl_updatecount.setVisibility(View.GONE);
                rl_suitname.setVisibility(View.GONE);
                mIsSuit = false;
            }
            // Each supplier card gets its own FetchInfo. The tap records that row and the
            // supplier, so the FETCH_ADDRES result updates this card.
            fetchInfo.llFetchAddressRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curSupplierEntity = supplierEntity;
                    currentFetchInfo = fetchInfo;
                    goFetchAddress();
                }
            });
            // addGoods reads mIsSuit, which the block above has just set for this supplier.
            addGoods(llPlatGoodsRoot, supplierEntity.getGoodsList());
            int count = 0;
            List<DeliveryInfoEntity> deliveryInfoEntityList = supplierEntity.getDeliveryList();
            count += deliveryInfoEntityList == null ? 0 : deliveryInfoEntityList.size();
            // With fewer than two delivery types there is nothing to choose, so the arrow is
            // hidden and the row disabled. This first pass matters for the firstFetchInfo check
            // below, which reads the arrow before the later pass resets it.
            if (count < 2) {
                arrow.setVisibility(View.GONE);
                llPlatDeliveryFee.setClickable(false);
                llPlatDeliveryFee.setEnabled(false);
            }
            // Shows the default delivery type from the server data. The block further down
            // recomputes it after checking that the default is in the list.
            DeliveryInfoEntity entity = OrderUtil.getDefaultDelivery(deliveryInfoEntityList, supplierEntity.getDefaultDeliverySeq());
            if (entity != null) {
                String content = entity.getDeliveryName();
                tvDeliveryFee.setText(getDeliveryContent(content, entity.getDeliveryFee()));
                showFetchAddress(content, supplierEntity, llPlatGoodsRoot, tvFecth, fetchInfo);
            }
            final String defaultDeliverySeq = supplierEntity.getDefaultDeliverySeq();
            List<DeliveryInfoEntity> deliveryInfoEntityList1 = supplierEntity.getDeliveryList();
            View.OnClickListener noCouponListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built from the supplier's list and default sequence at tap
                    // time, so it reflects any changes made to the supplier after rendering.
                    dialog = new DeliveryTypeDialog(activity, supplierEntity.getDeliveryList(), supplierEntity.getSupplierSelfgetInfo());
                    dialog.setDefaultSequence(supplierEntity.getDefaultDeliverySeq());
                    dialog.setCallback(new DeliveryTypeDialog.Callback() {
                        @Override
                        public void onConfirm(int position) {
                            // Out-of-range positions, including -1, and null entries post nothing.
                            // Otherwise {preOrderSN, deliverySeq} is posted as JSON in
                            // selecteddelivery; if a JSONException occurs, nothing is posted.
                            if (position > -1 && position < supplierEntity.getDeliveryList().size()) {
                                DeliveryInfoEntity deliveryInfoEntity = supplierEntity.getDeliveryList().get(position);
                                if (deliveryInfoEntity != null) {
                                    if (refresh == null) {
                                        refresh = new ConfirmOrderPresenter.Refresh();
                                    }
                                    String preOrderSN = supplierEntity.getPreOrderSN();
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("preOrderSN", preOrderSN);
                                        jsonObject.put("deliverySeq", deliveryInfoEntity.getDeliverySeq());
                                        refresh.selecteddelivery = jsonObject.toString();
                                        refresh.settleType = settleType;
                                        EventBus.getDefault().post(refresh);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                    dialog.show();
                }
            };
            llPlatDeliveryFee.setOnClickListener(noCouponListener);
            // Only the first supplier of a store qualifies, and only if the count check above left
            // its arrow visible.
            if (i == 0 && arrow.getVisibility() == View.VISIBLE) {
                firstFetchInfo = llPlatDeliveryFee;
            }
            etPlatMsg.setText(supplierEntity.getLeaveMsg());
            // Shows the characters left out of 50; for example, 12 typed characters leave "38". It
            // also copies the text into the supplier so that getOrderInfo sends it as the comment.
            etPlatMsg.addTextChangedListener(new MyWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tvPlatMsgCount.setText(String.valueOf(50 - s.length()));
                    supplierEntity.setLeaveMsg(etPlatMsg.getText().toString());
                }
            });
            // Second pass over the delivery list: sets the arrow and clickability in both
            // directions, then makes sure the default sequence is one of the listed types.
            List<DeliveryInfoEntity> deliverylist = supplierEntity.getDeliveryList();
            if (deliverylist != null) {
                if (deliverylist.size() < 2) {
                    arrow.setVisibility(View.GONE);
                    llPlatDeliveryFee.setClickable(false);
                    llPlatDeliveryFee.setEnabled(false);
                } else {
                    arrow.setVisibility(View.VISIBLE);
                    llPlatDeliveryFee.setClickable(true);
                    llPlatDeliveryFee.setEnabled(true);
                }

                DeliveryInfoEntity entity1 = deliverylist.size() == 0 ? null : deliverylist.get(0);
                if (entity1 != null) {
                    // If the default sequence is not in the list, it falls back to the first
                    // entry's sequence; for example, default "3" with listed sequences "1" and "2"
                    // becomes "1". getOrderInfo later sends this value.
                    if (!containTheDeliverySeq(supplierEntity.getDefaultDeliverySeq(), deliverylist)) {
                        supplierEntity.setDefaultDeliverySeq(entity1.getDeliverySeq());
                    }
                    supplierEntity.setDeliveryList(deliverylist);

                    DeliveryInfoEntity deliveryInfoEntity = OrderUtil.getDefaultDelivery(supplierEntity.getDeliveryList(), supplierEntity.getDefaultDeliverySeq());
                    tvDeliveryFee.setText(getDeliveryContent(deliveryInfoEntity.getDeliveryName(),deliveryInfoEntity.getDeliveryFee()));

                    String content = deliveryInfoEntity.getDeliveryName();
                    // Runs again with the checked default, so the pickup or delivery layout
                    // matches the delivery type that will be submitted.
                    showFetchAddress(content, supplierEntity, llPlatGoodsRoot, tvFecth, fetchInfo);
                }
            }
            // Replaces only the amount after "¥" in the store summary that the store-level
            // setSummary call wrote. It also updates the bottom pay amount.
            setSummary(tvCountMoney, null, storeEntity.getStoreTotalFee());
            root.addView(supplierRoot);
        }
    }

    /**
     * Linear search for a non-null entry with an equal sequence; a null or empty list gives false.
     * TextUtils.equals treats two nulls as equal, so a null default matches an entry whose
     * sequence is null.
     */
    private boolean containTheDeliverySeq(String defaultDeliverySeq, List<DeliveryInfoEntity> list) {
        boolean result = false;
        int len = list == null ? 0 : list.size();
        for (int i = 0; i < len; i++) {
            DeliveryInfoEntity entity = list.get(i);
            if (entity != null && TextUtils.equals(defaultDeliverySeq, entity.getDeliverySeq())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Switches a supplier between pickup and delivery by whether the delivery name contains "自提",
     * and records the choice on the supplier as isSupportSelfget "1" or "0". With exactly one
     * store and one supplier, the pickup details go into the header block; otherwise they go into
     * this supplier's card and the header pickup row is hidden.
     */
    private void showFetchAddress(String content, SupplierEntity supplierEntity, LinearLayout goodList, TextView tvFecth, FetchInfo fetchInfo) {
        boolean showGoodsRemark;
        if (content != null && content.contains("自提")) {
            supplierEntity.setIsSupportSelfget("1");
            if (storeSize == 1 && supplierSize == 1) {
                showSelfGetInformation(supplierEntity);
                tvFecth.setVisibility(View.GONE);
                fetchInfo.llFetchAddressRoot.setVisibility(View.GONE);

                // In the single-supplier layout the header row is shown and the card's own row is
                // hidden, so the contact appears once.
                this.fetchInfo.llFetchAddressRoot.setVisibility(View.VISIBLE);
            } else {
                tvFecth.setVisibility(View.VISIBLE);
                fetchInfo.llFetchAddressRoot.setVisibility(View.VISIBLE);

                this.fetchInfo.llFetchAddressRoot.setVisibility(View.GONE);
                // Fills this card's contact row. The helper falls back to the entity-level contact
                // when the supplier has neither a name nor a phone.
                showFetchAddress(fetchInfo, supplierEntity.getSelfGetName(), supplierEntity.getSelfGetPhone());
                if (supplierEntity.getSupplierSelfgetInfo() == null) {
                    tvFecth.setText(String.format("提货地址: %s", ""));
                } else {
                    tvFecth.setText(String.format("提货地址: %s", supplierEntity.getSupplierSelfgetInfo().getAddress()));
                }
            }
            showGoodsRemark = false;
        } else {
            supplierEntity.setIsSupportSelfget("0");
            tvFecth.setVisibility(View.GONE);
            fetchInfo.llFetchAddressRoot.setVisibility(View.GONE);
            showGoodsRemark = true;

            // Delivery mode always restores the header receiver block and hides its pickup parts,
            // which relies on addReceiverAddress having run.
            llAddressReceiver.setVisibility(View.VISIBLE);
            llSelfgetMessage.setVisibility(View.GONE);
            this.fetchInfo.llFetchAddressRoot.setVisibility(View.GONE);
        }
        // Rewrites only the first character of the submit tag and keeps the message: "1" for
        // delivery, "0" for pickup. For example, "0#" becomes "1#", and "1#<message>" becomes
        // "0#<message>" for pickup. Tags of length 0 or 1 are left alone.
        String tag = (String) submit.getTag();
        if (tag != null && tag.length() > 1) {
            tag = (showGoodsRemark ? "1" : "0") + tag.substring(1, tag.length());
            submit.setTag(tag);
        }
        // Area-delivery remarks on this supplier's goods rows are shown only in delivery mode,
        // overriding what addGoods set.
        int size = goodList.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = goodList.getChildAt(i);
            if (child != null) {
                View remark = child.findViewById(R.id.tv_can_delivery);
                if (remark != null) {
                    remark.setVisibility(showGoodsRemark ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Turns the header into the pickup view: hides the receiver address, shows the supplier's
     * pickup-point details, and shows the header contact row.
     */
    private void showSelfGetInformation(final SupplierEntity supplierEntity) {
        llAddressReceiver.setVisibility(View.GONE);
        llSelfgetMessage.setVisibility(View.VISIBLE);
        fetchInfo.llFetchAddressRoot.setVisibility(View.VISIBLE);

        TextView tvLinkmanName = (TextView) address.findViewById(R.id.tv_linkman_name);
        TextView tvLinkmanPhone = (TextView) address.findViewById(R.id.tv_linkman_phone);
        TextView tvGetgoodsAddress = (TextView) address.findViewById(R.id.tv_getgoods_address);
        TextView tvServiceTime = (TextView) address.findViewById(R.id.tv_service_time);
        TextView tvSpecficTime = (TextView) address.findViewById(R.id.tv_specific_time);
        SupplierFetchInfoEntity supplierFetchInfoEntity = supplierEntity.getSupplierSelfgetInfo();
        if (supplierFetchInfoEntity != null) {
            tvLinkmanName.setText(supplierFetchInfoEntity.getContectName());
            tvLinkmanPhone.setText(supplierFetchInfoEntity.getContectMobile());
            tvGetgoodsAddress.setText(supplierFetchInfoEntity.getAddress());
            tvServiceTime.setText(supplierFetchInfoEntity.getServiceDay());
            tvSpecficTime.setText(supplierFetchInfoEntity.getServiceHour());
        }

        // The supplier's own contact is used only when both its name and phone are set. Otherwise
        // the entity-level contact is passed, and the helper falls back again if that is empty
        // too.
        if (!TextUtils.isEmpty(supplierEntity.getSelfGetName()) && !TextUtils.isEmpty(supplierEntity.getSelfGetPhone())) {
            showFetchAddress(fetchInfo, supplierEntity.getSelfGetName(), supplierEntity.getSelfGetPhone());
        } else {
            showFetchAddress(fetchInfo, this.entity.getSelfGetName(), this.entity.getSelfGetPhone());
        }

        llSelfgetMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the pickup block asks for confirmation, then simulates a tap on the
                // stored delivery row to open its delivery dialog. With no stored row, the tap
                // does nothing.
                if (firstFetchInfo != null) {
                    ChangeGetgoodsDialog changeGetgoodsDialog = new ChangeGetgoodsDialog(activity);
                    changeGetgoodsDialog.setChangeCallback(new ChangeGetgoodsDialog.ChangeCallback() {
                        @Override
                        public void onConfirm() {
                            firstFetchInfo.performClick();
                        }
                    });
                    changeGetgoodsDialog.show();
                }
            }
        });
    }

    /**
     * Formats "name:\tprice". "商家承担" with a fee that parses to zero shows free shipping; for
     * example, fee "0.00" gives "商家承担:\t免邮". Any name containing "自提" shows "免费". Other names show
     * the fee; for example, name "A" with fee "8" gives "A:\t¥8".
     */
    private String getDeliveryContent(String deliveryName, String deliveryFee) {
        if ("商家承担".equals(deliveryName) && CalculateUtil.isZero(CalculateUtil.getDouble(deliveryFee))) {
            return String.format("%1$s:\t免邮", deliveryName);
        } else if (deliveryName != null && deliveryName.contains("自提")) {
            return String.format("%1$s:\t免费", deliveryName);
        } else {
            return String.format("%1$s:\t¥%2$s", deliveryName, deliveryFee);
        }
    }

    /**
     * Adds one row per entry that has goods data. Entries without goods data add no row but still
     * take part in the submit-tag check at the end of the loop.
     */
    private void addGoods(LinearLayout root, List<GoodsSettleListEntity> goodsSettleListEntitiesList) {
        if (goodsSettleListEntitiesList == null) {
            return;
        }
        int size = goodsSettleListEntitiesList.size();
        for (int i = 0; i < size; i++) {
            GoodsSettleListEntity goodsSettleListEntity = goodsSettleListEntitiesList.get(i);
            if (goodsSettleListEntity == null) {
                continue;
            }
            GoodsSettleEntity goodsSettleEntity = goodsSettleListEntity.getGoods();
            if (goodsSettleEntity != null) {
                View goodsItemView = activity.getLayoutInflater().inflate(R.layout.item_confirm_order_goods, null);
                ImageView ivGoodsImg = (ImageView) goodsItemView.findViewById(R.id.iv_goods_img);
                TextView tvGoodsName = (TextView) goodsItemView.findViewById(R.id.tv_goods_name);
                TextView tvGoodsPrice = (TextView) goodsItemView.findViewById(R.id.tv_goods_price);
                TextView tvGoodsCount = (TextView) goodsItemView.findViewById(R.id.tv_goods_count);
                TextView tvGoodsSpec = (TextView) goodsItemView.findViewById(R.id.tv_goods_spec);
                TextView tvGoodsStatus = (TextView) goodsItemView.findViewById(R.id.tv_goods_status);
                TextView tvGoodsLimit = (TextView) goodsItemView.findViewById(R.id.tv_goods_limit);
                TextView tvGoodsLimitMsg = (TextView) goodsItemView.findViewById(R.id.tv_can_limit);
                TextView tvPostage = (TextView) goodsItemView.findViewById(R.id.tv_goods_postage);
                TextView tvGoodsCanDelivery = (TextView) goodsItemView.findViewById(R.id.tv_can_delivery);
                TextView tvNoDeliveryFee = (TextView) goodsItemView.findViewById(R.id.tv_no_delivery_fee);

                View updateGoodsRootView = goodsItemView.findViewById(R.id.update_count_rl);
                // The per-goods quantity editor shows only when updates are allowed and the
                // current supplier is not a suit. A change posts the new amount on EventBus.
                if (canShowUpdate && !mIsSuit) {
                    updateGoodsRootView.setVisibility(View.VISIBLE);
                } else {
                    updateGoodsRootView.setVisibility(View.GONE);
                }
                UpdateCountView updateCountView = (UpdateCountView) goodsItemView.findViewById(R.id.update_count_view);
                updateCountView.setCount(goodsSettleListEntity.getCount());
                updateCountView.setListener(new UpdateCountView.OnCountChangedListener() {
                    @Override
                    public void onCountChanged(String count) {
                        if (refresh == null) {
                            refresh = new ConfirmOrderPresenter.Refresh();
                        }
                        refresh.settleType = settleType;
                        refresh.amount = count;
                        EventBus.getDefault().post(refresh);
                    }
                });

                Glide.with(activity).load(goodsSettleEntity.getSmallLogoUrl()).into(ivGoodsImg);
                tvGoodsName.setText(goodsSettleEntity.getName());
                // Suit goods show the per-suit goods count and the original price; other goods
                // show the store price and the cart count.
                if (mIsSuit) {
                    tvGoodsCount.setText(String.format("x%s", goodsSettleEntity.getGoodsCount()));
                    tvGoodsPrice.setText(String.format("¥%s", goodsSettleEntity.getOriginStorePrice()));
                } else {
                    tvGoodsPrice.setText(String.format("¥%s", goodsSettleEntity.getStorePrice()));
                    tvGoodsCount.setText(String.format("x%s", goodsSettleListEntity.getCount()));
                }
                String specName = goodsSettleEntity.getSpecName();
                tvGoodsSpec.setVisibility(TextUtils.isEmpty(specName) ? View.GONE : View.VISIBLE);
                tvGoodsSpec.setText(specName);
                // An empty status leaves the row looking normal, so only the purchase limit
                // changes it. Limit 0 greys the row as already bought; a positive limit shows
                // "limit N"; a negative or unparsable limit hides the limit views.
                String content = OrderUtil.getStatus(goodsSettleEntity.getGoodsId(), goodsSettleEntity.getSpecId());
                if (TextUtils.isEmpty(content)) {
                    tvGoodsStatus.setVisibility(View.GONE);
                    goodsItemView.setBackgroundColor(0xffffffff);

                    try {
                        int limitNum = Integer.parseInt(goodsSettleEntity.getLimitNum());
                        if (limitNum == 0) {
                            tvGoodsStatus.setVisibility(View.GONE);
                            tvGoodsLimit.setVisibility(View.VISIBLE);
                            tvGoodsLimit.setText("超出限购");
                            tvGoodsLimitMsg.setVisibility(View.VISIBLE);
                            tvGoodsLimitMsg.setText("此限购商品您已购买过，不能再购买");
                            goodsItemView.setBackgroundColor(0xfff7f7f7);
                            tvGoodsName.setTextColor(activity.getResources().getColor(R.color.Buyer_B2B2B2));
                            tvGoodsSpec.setTextColor(activity.getResources().getColor(R.color.Buyer_B2B2B2));
                            tvGoodsCount.setVisibility(View.GONE);
                        } else if (limitNum > 0) {
                            tvGoodsStatus.setVisibility(View.GONE);
                            tvGoodsLimit.setVisibility(View.VISIBLE);
                            tvGoodsLimit.setText("限购" + limitNum + "件");
                            tvGoodsLimitMsg.setVisibility(View.GONE);
                        } else {
                            tvGoodsLimit.setVisibility(View.GONE);
                            tvGoodsLimitMsg.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        tvGoodsLimit.setVisibility(View.GONE);
                        tvGoodsLimitMsg.setVisibility(View.GONE);
                    }
                } else {
                    // With a status present, the limit from the status lookup replaces the goods'
                    // own limit when that lookup is non-empty. If either number fails to parse,
                    // the catch shows the status text on a grey row.
                    try {
                        int limitNum = Integer.parseInt(goodsSettleEntity.getLimitNum());
                        int cartCount = Integer.parseInt(goodsSettleListEntity.getCount());
                        String limitNumStr = OrderUtil.getStatusNum(goodsSettleEntity.getGoodsId(), goodsSettleEntity.getSpecId());
                        if (!TextUtils.isEmpty(limitNumStr)) {
                            limitNum = Integer.parseInt(limitNumStr);
                        }
                        // For the limit-reached status: a limit of 0 or less greys the row as over
                        // the limit. With limit 3 and 2 in the cart, the row stays normal with
                        // "limit 3". With 3 or more in the cart, the row is greyed and shows
                        // over-limit text only when getHaveBuy is true, otherwise "limit 3".
                        if (TextUtils.equals(content, "已达购买上限")) {
                            if (limitNum <= 0) {
                                tvGoodsStatus.setVisibility(View.GONE);
                                tvGoodsLimit.setVisibility(View.VISIBLE);
                                tvGoodsLimit.setText("超出限购");
                                tvGoodsLimitMsg.setVisibility(View.VISIBLE);
                                tvGoodsLimitMsg.setText("此限购商品您已购买过，不能再购买");
                                goodsItemView.setBackgroundColor(0xfff7f7f7);
                                tvGoodsName.setTextColor(activity.getResources().getColor(R.color.Buyer_B2B2B2));
                                tvGoodsSpec.setTextColor(activity.getResources().getColor(R.color.Buyer_B2B2B2));
                                tvGoodsCount.setVisibility(View.GONE);
                            } else if (limitNum > 0 && cartCount < limitNum) {
                                tvGoodsCount.setVisibility(View.VISIBLE);
                                tvGoodsStatus.setVisibility(View.GONE);
                                tvGoodsLimit.setVisibility(View.VISIBLE);
                                tvGoodsLimit.setText("限购" + limitNum + "件");
                                tvGoodsLimitMsg.setVisibility(View.GONE);
                            } else if (limitNum > 0 && cartCount >= limitNum) {
                                tvGoodsStatus.setVisibility(View.GONE);
                                tvGoodsLimit.setVisibility(View.VISIBLE);
                                tvGoodsLimitMsg.setVisibility(View.VISIBLE);
                                if (OrderUtil.getHaveBuy(goodsSettleEntity.getGoodsId(), goodsSettleEntity.getSpecId())) {
                                    tvGoodsLimit.setText("超出限购");
                                    tvGoodsLimitMsg.setText("此限购商品您已购买过，不能再购买");
                                } else {
                                    tvGoodsLimit.setText("限购" + limitNum + "件");
                                }
                                goodsItemView.setBackgroundColor(0xfff7f7f7);
                                tvGoodsName.setTextColor(activity.getResources().getColor(R.color.Buyer_B2B2B2));
                                tvGoodsSpec.setTextColor(activity.getResources().getColor(R.color.Buyer_B2B2B2));
                                tvGoodsCount.setVisibility(View.VISIBLE);
                            } else {
                                tvGoodsStatus.setVisibility(View.GONE);
                                tvGoodsLimit.setVisibility(View.VISIBLE);
                                tvGoodsLimit.setText("超出限购");
                                tvGoodsLimitMsg.setVisibility(View.VISIBLE);
                                tvGoodsLimitMsg.setText("此限购商品您已购买过，不能再购买");
                                goodsItemView.setBackgroundColor(0xfff7f7f7);
                                tvGoodsName.setTextColor(activity.getResources().getColor(R.color.Buyer_B2B2B2));
                                tvGoodsSpec.setTextColor(activity.getResources().getColor(R.color.Buyer_B2B2B2));
                                tvGoodsCount.setVisibility(View.GONE);
                            }
                        } else if (limitNum > 0 && TextUtils.equals(content, "已达购买上限")) {
                            tvGoodsStatus.setVisibility(View.GONE);
                            tvGoodsLimit.setVisibility(View.VISIBLE);
                            tvGoodsLimit.setText("限购" + limitNum + "件");
                            tvGoodsLimitMsg.setVisibility(View.GONE);
                        } else {
                            // Any other status is shown as text on a grey row, with the limit
                            // views hidden.
                            tvGoodsLimit.setVisibility(View.GONE);
                            tvGoodsLimitMsg.setVisibility(View.GONE);
                            tvGoodsStatus.setVisibility(View.VISIBLE);
                            tvGoodsStatus.setText(content);
                            goodsItemView.setBackgroundColor(0xfff7f7f7);
                        }
                    } catch (Exception e) {
                        tvGoodsStatus.setVisibility(View.VISIBLE);
                        goodsItemView.setBackgroundColor(0xfff7f7f7);
                        tvGoodsStatus.setText(content);
                    }
                }
                String eptitle = goodsSettleListEntity.getEptitle();
                if (TextUtils.isEmpty(eptitle)) {
                    tvPostage.setVisibility(View.GONE);
                } else {
                    tvPostage.setVisibility(View.VISIBLE);
                    tvPostage.setText(eptitle);
                }
                // The area-delivery remark shows when the goods cannot be delivered to the address
                // ("0"), but never on a limit-reached row.
                tvGoodsCanDelivery.setVisibility("0".equals(goodsSettleListEntity.getIsAreaDelivery()) ? View.VISIBLE : View.GONE);

                tvGoodsCanDelivery.setText(goodsSettleListEntity.getAreaDeliveryRemark());
                if (TextUtils.equals(content, "已达购买上限")) {
                    tvGoodsCanDelivery.setVisibility(View.GONE);
                }
                // Free-shipping badge for goods flagged "1".
                tvNoDeliveryFee.setVisibility("1".equals(goodsSettleEntity.getFreeShipping()) ? View.VISIBLE : View.GONE);
                root.addView(goodsItemView);
            }
            // Any undeliverable entry sets the submit tag to flag "1" with the message.
            // showFetchAddress may later flip the flag to "0" if the supplier switches to pickup.
            // The check runs even for entries without goods data.
            if ("0".equals(goodsSettleListEntity.getIsAreaDelivery())) {
                submit.setTag("1#部分商品不支持配送到该收货地址，请重新下单");
            }
        }
    }

    /**
     * Keeps the list for getOrderInfo, appends the group stores, then appends the footer last.
     * Because setNormalData clears root, calling setNormalData after this removes the footer.
     */
    @Override
    public void setGroupData(List<SelfGroupStoreEntity> groupStoreEntityList) {
        groupList = groupStoreEntityList;
        addGroupStore(groupStoreEntityList);
        root.addView(footer);
    }

    /**
     * Builds one card per non-null group store, with its supplier rows and a count summary in the
     * same format as setSummary, but without touching the bottom pay amount.
     */
    private void addGroupStore(List<SelfGroupStoreEntity> groupStoreEntityList) {
        if (groupStoreEntityList == null) {
            return;
        }
        int size = groupStoreEntityList.size();
        for (int i = 0; i < size; i++) {
            SelfGroupStoreEntity selfGroupStoreEntity = groupStoreEntityList.get(i);
            if (selfGroupStoreEntity == null) {
                continue;
            }
            View storeRoot = activity.getLayoutInflater().inflate(R.layout.item_platform_order, null);
            LinearLayout llStoreGoodsList = (LinearLayout) storeRoot.findViewById(R.id.ll_store_goods_list);
            TextView tvCountMoney = (TextView) storeRoot.findViewById(R.id.tv_count_money);
            addSelfSupplier(llStoreGoodsList, selfGroupStoreEntity.getSupplierList());
            SpannableString content = new SpannableString(String.format("共%s件商品\t\t合计\t¥%s", selfGroupStoreEntity.getTotalCount(), selfGroupStoreEntity.getStoreTotalFee()));
            int start = content.toString().indexOf("¥");
            int end = content.toString().length();
            content.setSpan(new ForegroundColorSpan(0xfffa5e71), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCountMoney.setText(content);
            root.addView(storeRoot);
        }
    }

    /**
     * For each group supplier, adds an address block when the supplier has group-buy pickup
     * addresses, then a card with goods rows and the message field. The delivery row is hidden in
     * these cards.
     */
    private void addSelfSupplier(LinearLayout root, List<SupplierEntity> supplierList) {
        if (supplierList == null) {
            return;
        }
        int size = supplierList.size();
        for (int i = 0; i < size; i++) {
            final SupplierEntity supplierEntity = supplierList.get(i);
            List<GroupAddressEntity> groupAddressEntityList = supplierEntity.getGroupBuyAddressList();
            if (groupAddressEntityList != null && groupAddressEntityList.size() > 0) {
                final View address = activity.getLayoutInflater().inflate(R.layout.address, null);
                LinearLayout llOrderAddress = (LinearLayout) address.findViewById(R.id.ll_address_receiver);
                TextView label = (TextView) address.findViewById(R.id.tv_address_label);
                View hasAddress = address.findViewById(R.id.rl_has_address);
                // The block always starts in the empty prompt state; setAddress fills it in once
                // the editor returns.
                label.setText("请填写收货地址");
                hasAddress.setVisibility(View.GONE);

                // Passes the supplier's group address list to the editor with no name or phone and
                // position 0. The editor returns the chosen address under SELF_ADDRESS.
                final SelfGroupViewObj vo = new SelfGroupViewObj(null, null, 0, groupAddressEntityList);
                llOrderAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickAddress = address;
                        curSupplierEntity = supplierEntity;
                        Intent intent = new Intent(activity, SelfEditAddressActivity.class);
                        intent.putExtra("self_group_view_obj", vo);
                        activity.startActivityForResult(intent, SELF_ADDRESS);
                    }
                });
                root.addView(address);
            }
            View supplierRoot = activity.getLayoutInflater().inflate(R.layout.item_item_platform_order, null);
            LinearLayout llPlatGoodsRoot = (LinearLayout) supplierRoot.findViewById(R.id.ll_plat_goods_root);
            LinearLayout llPlatDeliveryFee = (LinearLayout) supplierRoot.findViewById(R.id.ll_plat_delivery_fee);
            final EditText etPlatMsg = (FillInEditText) supplierRoot.findViewById(R.id.et_plat_msg);
            final TextView tvPlatMsgCount = (TextView) supplierRoot.findViewById(R.id.tv_plat_msg_count);
            addGoods(llPlatGoodsRoot, supplierEntity.getGoodsList());
            llPlatDeliveryFee.setVisibility(View.GONE);
            etPlatMsg.setText(supplierEntity.getLeaveMsg());
            etPlatMsg.addTextChangedListener(new MyWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tvPlatMsgCount.setText(String.valueOf(50 - s.length()));
                    supplierEntity.setLeaveMsg(etPlatMsg.getText().toString());
                }
            });
            root.addView(supplierRoot);
        }
    }

    /**
     * Type "1" shows the title without a tax id. Type "2" shows the company title and tax id only
     * when a tax id is present. Without an invoice, shows "不开发票" and hides the content line.
     */
    @Override
    public void setInvoice(ReceiptInfoEntity receiptInfoEntity) {
        this.receiptInfoEntity = receiptInfoEntity;
        if (isNeedInvoice) {
            String type = null;
            switch (receiptInfoEntity.getType()) {
                case "1": // 发票抬头类型（1=个人 2=公司）
                    type = "个人或事业单位";
                    tvInvoiceIdentify.setVisibility(View.GONE);
                    tvInvoiceContent.setText("抬头：" + receiptInfoEntity.getTitle());
                    break;
                case "2":
                    type = "企业";
                    if (!TextUtils.isEmpty(receiptInfoEntity.getBillcode())) {
                        tvInvoiceIdentify.setVisibility(View.VISIBLE);
                        tvInvoiceContent.setText("抬头：" + receiptInfoEntity.getCompanyTitle());
                        tvInvoiceIdentify.setText("纳税人识别号：" + receiptInfoEntity.getBillcode());
                    }
                    break;
            }
            tvInvoiceType.setText(type);
            tvInvoiceContent.setVisibility(View.VISIBLE);
            // Bottom padding is larger when the content line is the last one shown and smaller
            // when the tax id line follows it.
            if (tvInvoiceIdentify.getVisibility() == View.GONE) {
                tvInvoiceContent.setPadding(Platform.dip2px(activity, 17.0F), 0, Platform.dip2px(activity, 13.0F), Platform.dip2px(activity, 13.0F));
            } else {
                tvInvoiceContent.setPadding(Platform.dip2px(activity, 17.0F), 0, Platform.dip2px(activity, 13.0F), Platform.dip2px(activity, 3.0F));
            }
        } else {
            tvInvoiceType.setText("不开发票");
            tvInvoiceContent.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until setEntity has run. Both target pages are launched with FETCH_ADDRES, so
     * the chosen contact comes back to onActivityResult.
     */
    private void goFetchAddress() {
        if (entity == null) {
            return;
        }
        String target;
        Bundle bundle = new Bundle();
        //跳转到自提人列表之前，判断是否有自提人
        if (TextUtils.isEmpty(entity.getSelfGetPhone()) && TextUtils.equals("0", entity.getHaveSelfGetList())) {
            //如果没有自提人，就跳转到自提人编辑页面并设置为默认地址
            MySelfAddressReceiverEntity addressReceiverEntity = new MySelfAddressReceiverEntity();
            GoodsReceiverEntity goodsReceiverEntity = entity.getReceiverInfo();
            if (goodsReceiverEntity != null) {
                addressReceiverEntity.setContectName(goodsReceiverEntity.getName());
                addressReceiverEntity.setContectPhone(goodsReceiverEntity.getPhone());
            }
            addressReceiverEntity.setIsDefault("1");// 设置为默认
            EditMySelfAddressJumpInfo info = new EditMySelfAddressJumpInfo(addressReceiverEntity, true, false, 1);
            bundle.putSerializable("GoodsReceiverEntity", info);
            target = EditMySelfAddressActivity.class.getName();
        } else {
            //如果有自提人，就跳转到自提人列表并能够点击
            bundle.putBoolean("is_item_can_click", true);
            target = MySelfAddressManagerActivity.class.getName();
        }
        JumpUtil.jump(activity, FETCH_ADDRES, target, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. A null intent means the page returned no
        // selection: the tapped address block goes back to the prompt, or the pickup contact is
        // cleared.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            if (requestCode == SEND_ADDRESS) {
                setAddress(null, null, null);
            } else if (requestCode == FETCH_ADDRES) {
                // Clearing the entity-level contact and marking no contact list makes the next
                // goFetchAddress open the editor instead of the list.
                if (entity != null) {
                    entity.setSelfGetName("");
                    entity.setSelfGetPhone("");
                    entity.setHaveSelfGetList("0");
                }
                showFetchAddress(currentFetchInfo, null, null);
            }
            return;
        }
        if (requestCode == SELF_ADDRESS) {
            SelfGroupViewObj vo = (SelfGroupViewObj) data.getSerializableExtra("return_data");
            if (vo != null && curSupplierEntity != null) {
                // Shows the chosen group address and stores the name, phone and position on the
                // supplier. getOrderInfo later reads the address id at that position.
                setAddress(vo.name, vo.phone, vo.groupAddressEntityList.get(vo.selected).getFullAddr());
                curSupplierEntity.setSelfGetName(vo.name);
                curSupplierEntity.setSelfGetPhone(vo.phone);
                curSupplierEntity.setSelfGetAddressPosition(vo.selected);
            }
        } else if (requestCode == SEND_ADDRESS) {
            ReceiverAddressViewObj vo = (ReceiverAddressViewObj) data.getSerializableExtra("return_data");
            if (vo != null) {
                addressId = vo.id;
                // The address text is the location followed by the detail. A refresh carrying
                // addressId is posted even when no view object came back, and then it carries the
                // previous id.
                setAddress(vo.name, vo.phone, vo.location + vo.detailAddress);
            }
            if (refresh == null) {
                refresh = new ConfirmOrderPresenter.Refresh();
            }
            refresh.addressId = addressId;
            refresh.settleType = settleType;
            EventBus.getDefault().post(refresh);
        } else if (requestCode == INVOICE) {
            // invoice_content is split on "#" with the type first. For example, "1#Name" sets type
            // "1" and title "Name", and "2#Co" sets the company title. The tax id is stored only
            // when non-empty, so an earlier one is kept otherwise.
            isNeedInvoice = data.getBooleanExtra("invoice_info", false);
            if (isNeedInvoice) {
                String content = data.getStringExtra("invoice_content");
                String[] value = content.split("#");
                if (receiptInfoEntity == null) {
                    receiptInfoEntity = new ReceiptInfoEntity();
                }
                receiptInfoEntity.setType(value[0]);
                if (TextUtils.equals(value[0], "1")) {
                    receiptInfoEntity.setTitle(value[1]);
                } else if (TextUtils.equals(value[0], "2")) {
                    receiptInfoEntity.setCompanyTitle(value[1]);
                }
                if (!TextUtils.isEmpty(data.getStringExtra("invoice_identify_number"))) {
                    String billcode = data.getStringExtra("invoice_identify_number");
                    receiptInfoEntity.setBillcode(billcode);
                }
            }
            // Called even when no invoice is wanted, so the footer switches back to the no-invoice
            // text.
            setInvoice(receiptInfoEntity);
        } else if (requestCode == FETCH_ADDRES) {
            // Updates the row and supplier recorded by the tap, then posts {preOrderSN,
            // selfGetName, selfGetPhone} as JSON in selecteSelfconcat.
            ReceiverMySelfAddressViewObj vo = (ReceiverMySelfAddressViewObj) data.getSerializableExtra("return_data");
            if (vo != null) {
                showFetchAddress(currentFetchInfo, vo.name, vo.phone);
                curSupplierEntity.setSelfGetName(vo.name);
                curSupplierEntity.setSelfGetPhone(vo.phone);
                if (refresh == null) {
                    refresh = new ConfirmOrderPresenter.Refresh();
                }
                refresh.settleType = settleType;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("preOrderSN", curSupplierEntity.getPreOrderSN());
                    jsonObject.put("selfGetName", vo.name);
                    jsonObject.put("selfGetPhone", vo.phone);
                    refresh.selecteSelfconcat = jsonObject.toString();

                    EventBus.getDefault().post(refresh);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == SELECT_COUPON) {
            // The returned code goes into both the event and platformCouponCode, so the next
            // picker launch shows it as current.
            String couponCode = data.getStringExtra("result_coupon_id_key");
            if (refresh == null) {
                refresh = new ConfirmOrderPresenter.Refresh();
            }
            refresh.platcouponcode = couponCode;
            platformCouponCode = couponCode;
            refresh.settleType = settleType;
            EventBus.getDefault().post(refresh);
        }
    }

    /**
     * Writes into whichever block clickAddress points to; an empty phone puts the block back into
     * the prompt state. Does nothing before any address block has been tapped.
     */
    private void setAddress(String name, String phone, String location) {
        if (clickAddress != null) {
            TextView label = (TextView) clickAddress.findViewById(R.id.tv_address_label);
            if (TextUtils.isEmpty(phone)) {
                label.setText("请填写收货地址");
                clickAddress.findViewById(R.id.rl_has_address).setVisibility(View.GONE);
            } else {
                label.setText("我的收货地址");
                clickAddress.findViewById(R.id.rl_has_address).setVisibility(View.VISIBLE);

                TextView tvOrderName = (TextView) clickAddress.findViewById(R.id.tv_order_name);
                TextView tvOrderPhone = (TextView) clickAddress.findViewById(R.id.tv_order_phone);
                TextView tvOrderAddress = (TextView) clickAddress.findViewById(R.id.tv_order_address);

                tvOrderName.setText(name);
                tvOrderPhone.setText(phone);
                tvOrderAddress.setText(location);
            }
        }
    }

    /**
     * Returns JSON {preOrders:[...]} with one object per non-null supplier across the stores and
     * group stores. It returns null, after showing a toast, when a pickup order lacks a contact or
     * address id; null also comes back if the final JSON step throws.
     */
    @Override
    public String getOrderInfo() {
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        if (storeEntityList != null) {
            int size = storeEntityList.size();
            for (int i = 0; i < size; i++) {
                StoreEntity storeEntity = storeEntityList.get(i);
                if (storeEntity == null) {
                    continue;
                }
                List<SupplierEntity> supplierEntityList = storeEntity.getSupplierList();
                if (supplierEntityList != null) {
                    int s = supplierEntityList.size();
                    for (int j = 0; j < s; j++) {
                        SupplierEntity supplierEntity = supplierEntityList.get(j);
                        if (supplierEntity == null) {
                            continue;
                        }
                        JSONObject params = new JSONObject();
                        try {
                            params.put("preOrderSN", supplierEntity.getPreOrderSN());
                            params.put("comment", supplierEntity.getLeaveMsg());
                            // The submitted delivery is the supplier's default sequence, which
                            // addSupplier checked against the list.
                            params.put("deliverySeq", supplierEntity.getDefaultDeliverySeq());
                            String deliverySeq = supplierEntity.getDefaultDeliverySeq();
                            List<DeliveryInfoEntity> deliveryList = supplierEntity.getDeliveryList();
                            if (deliveryList != null && deliveryList.size() > 0) {
                                int len = deliveryList.size();
                                for (int k = 0; k < len; k++) {
                                    DeliveryInfoEntity infoEntity = deliveryList.get(k);
                                    if (infoEntity == null) {
                                        continue;
                                    }
                                    // Pickup fields are added only when the chosen sequence is a
                                    // self-pickup type. Name and phone each fall back to the
                                    // entity-level value on their own; for example, supplier name
                                    // "A" with no phone and entity phone "P" sends "A" and "P".
                                    if (TextUtils.equals(deliverySeq, infoEntity.getDeliverySeq()) && TextUtils.equals("1", infoEntity.getIsSelfget())) {
                                        SupplierFetchInfoEntity fetchInfoEntity = supplierEntity.getSupplierSelfgetInfo();
                                        if (fetchInfoEntity != null) {
                                            params.put("supplierSelfgetId", fetchInfoEntity.getSelfId());
                                            String name;
                                            if (TextUtils.isEmpty(supplierEntity.getSelfGetName())) {
                                                name = entity.getSelfGetName();
                                            } else {
                                                name = supplierEntity.getSelfGetName();
                                            }

                                            String phone;
                                            if (TextUtils.isEmpty(supplierEntity.getSelfGetPhone())) {
                                                phone = entity.getSelfGetPhone();
                                            } else {
                                                phone = supplierEntity.getSelfGetPhone();
                                            }
                                            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                                                MyToast.show(getActivity(), "请填写提货人联系方式");
                                                return null;
                                            }

                                            params.put("selfGetName", name); // 自提人姓名

                                            params.put("selfGetPhone", phone);
                                            break;
                                        }
                                        // Once the chosen sequence is found, the search stops
                                        // whether or not pickup info exists.
                                        break;
                                    }
                                }
                            }
                            String couponId = supplierEntity.getNewCouponId();
                            // A coupon id that is empty or "0" is left out.
                            if (!TextUtils.isEmpty(couponId) && !TextUtils.equals("0", couponId)) {
                                params.put("newCouponId", supplierEntity.getNewCouponId());
                            }
                            if (supplierEntity.getFullReduce() != null) {
                                params.put("fullReduceId", supplierEntity.getFullReduce().getFullReduceId());
                            }
                        } catch (JSONException e) {
                            // A JSON error drops this supplier and moves on to the next.
                            continue;
                        }
                        array.put(params);
                    }
                }
            }
        }
        if (groupList != null) {
            int size = groupList.size();
            for (int i = 0; i < size; i++) {
                SelfGroupStoreEntity storeEntity = groupList.get(i);
                if (storeEntity == null) {
                    continue;
                }
                List<SupplierEntity> supplierEntityList = storeEntity.getSupplierList();
                if (supplierEntityList != null) {
                    int s = supplierEntityList.size();
                    for (int j = 0; j < s; j++) {
                        SupplierEntity supplierEntity = supplierEntityList.get(j);
                        if (supplierEntity == null) {
                            continue;
                        }
                        JSONObject params = new JSONObject();
                        try {
                            params.put("preOrderSN", supplierEntity.getPreOrderSN());
                            params.put("comment", supplierEntity.getLeaveMsg());
                            List<GroupAddressEntity> groupAddressList = supplierEntity.getGroupBuyAddressList();
                            // Group suppliers without pickup addresses send only the order number
                            // and the comment.
                            if (groupAddressList == null || groupAddressList.isEmpty()) {
                                array.put(params);
                                continue;
                            }
                            // Uses the address at the position saved from SELF_ADDRESS. An empty
                            // id at that position stops the submit.
                            String supplierGetId = groupAddressList.get(supplierEntity.getSelfGetAddressPosition()).getId();
                            if (TextUtils.isEmpty(supplierGetId)) {
                                MyToast.show(activity, "存在未填写的自提地址");
                                return null;
                            }
                            params.put("supplierSelfgetId", supplierGetId);
                            params.put("selfGetName", supplierEntity.getSelfGetName());
                            params.put("selfGetPhone", supplierEntity.getSelfGetPhone());
                        } catch (JSONException e) {
                            continue;
                        }
                        array.put(params);
                    }
                }
            }
        }
        String s = null;
        try {
            // isMultiOrder, held by the base view, is true when more than one pre-order was
            // collected.
            isMultiOrder = array.length() > 1;
            obj.put("preOrders", array);
            s = obj.toString();
        } catch (Exception e) {
        }
        return s;
    }

    @Override
    public String getAddressId() {
        return addressId;
    }

    @Override
    public String getReceipt() {
        // Returns the invoice type from the settle result only when an invoice was requested and
        // the result has receipt data, otherwise "0". It reads entity's receipt, not the
        // receiptInfoEntity field.
        if (entity != null && entity.getReceipt() != null && isNeedInvoice)
            return entity.getReceipt().getType();
        else {
            return "0";
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public boolean isGroupMaster() {
        return mIsGroupMaster;
    }

    /**
     * A null row is ignored. When both name and phone are empty, it falls back to the entity-level
     * contact; if that is also empty, it shows the prompt and hides the details. Otherwise it
     * shows the given contact.
     */
    private void showFetchAddress(FetchInfo fetchInfo, String name, String phone) {
        if (fetchInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
            if (TextUtils.isEmpty(entity.getSelfGetName()) && TextUtils.isEmpty(entity.getSelfGetPhone())) {
                fetchInfo.tvFetchAddressSelect.setText("请填写提货人联系方式");
                fetchInfo.llFetchAddressInfo.setVisibility(View.GONE);
            } else {
                fetchInfo.tvFetchAddressSelect.setText("提货人联系方式");
                fetchInfo.llFetchAddressInfo.setVisibility(View.VISIBLE);
                fetchInfo.tvFetchAddressName.setText(entity.getSelfGetName());
                fetchInfo.tvFetchAddressPhone.setText(entity.getSelfGetPhone());
            }
        } else {
            fetchInfo.tvFetchAddressSelect.setText("提货人联系方式");
            fetchInfo.llFetchAddressInfo.setVisibility(View.VISIBLE);
            fetchInfo.tvFetchAddressName.setText(name);
            fetchInfo.tvFetchAddressPhone.setText(phone);
        }
    }

    /**
     * Views of one store card's full-reduce, coupon and delivery tag rows, kept together so the
     * store loop and its listeners can reach them.
     */
    private class ReduceInfo {
        RelativeLayout rlSupplierReduce;
        TextView tvSupplierReduce;
        RelativeLayout rlSupplierCoupon;
        TextView tvSupplierCoupon;
        RelativeLayout rlSupplierDelivery;
        TextView tvSupplierDelivery;
    }
}

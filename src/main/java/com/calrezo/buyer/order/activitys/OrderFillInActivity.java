/*
 * Builds the order fill-in screen, where the buyer reviews the goods grouped by store, the
 * delivery address, the invoice choice and the payment label before committing the order.
 * initDatas either parses the goods, address and invoice passed in the Intent, or, with no
 * address, asks the user to create one and reloads everything from the network once that succeeds.
 * initViews and updateUI turn the shared fields (cartModels, mAddress, mInvoice, isSendToHome)
 * into views, and each later result reruns the matching update method. Network replies come back
 * through onSuccess and are told apart by request code; a reply reporting success on commit moves
 * on to payment or the success screen through goInPayway.
 */
package com.calrezo.buyer.order.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.widget.DrawableTextView;
import com.calrezo.buyer.order.adapter.ShopExAdapter;
import com.calrezo.buyer.order.fragment.AddressModifyFragment;
import com.calrezo.buyer.order.model.Address;
import com.calrezo.buyer.order.model.ClearCartModel;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.buyer.order.model.PreOrderItem;
import com.calrezo.buyer.order.model.ReceiptInfoSchema;
import com.calrezo.buyer.order.model.SelectedGoodsSchema;
import com.calrezo.buyer.order.net.NetRequest;
import com.calrezo.buyer.shop.fragment.ShopDetailsFragment;
import com.calrezo.buyer.shoppingcart.model.GoodsStatusSchema;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderFillInActivity extends OrderBaseActivity {
    private static final String TAG = "OrderFillInActivity";
    /**
     * 商品列表的Json数据
     */
    public static final String GOODS_LIST_KEY = "goods_list_key";
    /**
     * 商品id
     */
    public static final String GOODS_IDS_KEY = "goods_ids_key";
    public static final String INVOICE_KEY = "invoice_key";

    /**
     * Request codes are single bits so they stay distinct: 1 << 12 is 4096, ADDRESS_REQ is 4096 |
     * 1 = 4097, and INVOICE_REQ is 4096 | 2 = 4098.
     */
    private final int NEW_ADDRESS_REQ = 1 << 12;
    private final int ADDRESS_REQ = 1 << 12 | 1 << 0;
    private final int INVOICE_REQ = 1 << 12 | 1 << 1;

    //购买的商品
    private ExpandableListView mGoodsList;
    private ShopExAdapter adapter;

    /**
     * One entry per store group, shared by reference with ShopExAdapter, so onSuccess refills this
     * list in place rather than replacing it when an adapter already exists.
     */
    private List<ClearCartModel> cartModels;

    private View footer, header;

    //发票信息
    private View mInvoiceInfo;
    private ReceiptInfoSchema mInvoice;
    private TextView invoice;

    //付款方式
    private View mPayWay;
    private TextView mPayWayTv;
    private ToggleButton mShowPayway;

    //地址管理界面
    private View mAddressManager;
    public static final String ADDRESS_KEY = "receiver_address_key";
    private Address mAddress;
    private TextView name, phone, address;

    //提交按钮
    private Button commintOrder;

    private TextView showLastMoney;
    private View invoicePayLine, bottom;

    private View selectClick;
    private ImageView selectInvoice;

    private LinearLayout wrapNamePhone;

    /**
     * Goods id string from the launching Intent, sent again with every cart-clear request made
     * after an address is chosen.
     */
    private String goodsid;
    /**
     * Set only when the Intent carried no address; onSuccess then calls initViews instead of
     * updateUI, because the group click listener and the delivery flag were never set up.
     */
    private boolean isNoAddress = false;
    /**
     * Decides both the payment label and whether the invoice row is shown; it is only ever set to
     * true, in initViews.
     */
    private boolean isSendToHome = false;

    @Override
    protected void setLayout() {
        setContentView(R.layout.order_fill_in);
    }

    @Override
    protected void setTitle(TextView tv) {
        tv.setText(R.string.fill_in_order_activity_title);
    }

    @Override
    protected void findViews() {
        mGoodsList = (ExpandableListView) findViewById(R.id.lv_goods_list);
        bottom = findViewById(R.id.bottom);

        // Header and footer are added here, before updateUI calls setAdapter, because
        // ExpandableListView expects header and footer views to be added before an adapter is
        // attached.
        header = LayoutInflater.from(this).inflate(
                R.layout.order_fill_in_header, null);
        mAddressManager = header.findViewById(R.id.rl_receiver_address);
        mGoodsList.addHeaderView(header);
        name = (DrawableTextView) header.findViewById(R.id.dt_name);
        phone = (DrawableTextView) header.findViewById(R.id.dt_phone);
        address = (TextView) header.findViewById(R.id.tv_receiver_address);
        wrapNamePhone = (LinearLayout) header.findViewById(R.id.ll_receiver_address);

        footer = LayoutInflater.from(this).inflate(
                R.layout.order_fill_in_invoice_pay_footer, null);
        mGoodsList.addFooterView(footer);
        //发票信息
        mInvoiceInfo = footer.findViewById(R.id.rl_invoice_info);
        invoice = (TextView) footer.findViewById(R.id.tv_invoice);
        //付款方式
        mPayWay = footer.findViewById(R.id.rl_pay_way);
        mPayWayTv = (TextView) footer.findViewById(R.id.tv_pay_way_context);
        selectClick = footer.findViewById(R.id.fl_select_click);
        selectInvoice = (ImageView) footer.findViewById(R.id.iv_select_invoice);
        mShowPayway = (ToggleButton) footer.findViewById(R.id.tb_pay_way);
        invoicePayLine = footer.findViewById(R.id.invoice_pay_divider);

        showLastMoney = (TextView) findViewById(R.id.tv_last_pay);
        //提交按钮
        commintOrder = (Button) findViewById(R.id.btn_commit_order);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an address the goods list extra is not parsed at all; the goods arrive later
            // in the network reply that follows creating an address.
            if (intent.getSerializableExtra(ADDRESS_KEY) == null) {
                bottom.setVisibility(View.GONE);
                // Reads the same key as GOODS_IDS_KEY, written as a literal.
                goodsid = intent.getStringExtra("goods_ids_key");
                isNoAddress = true;
                showSelect();
                return;
            }
            goodsid = intent.getStringExtra("goods_ids_key");
            mAddress = (Address) intent.getSerializableExtra(ADDRESS_KEY);
            mInvoice = (ReceiptInfoSchema) intent.getSerializableExtra(INVOICE_KEY);
            String shopList = intent.getStringExtra(GOODS_LIST_KEY);
            Type cartType = new TypeToken<List<ClearCartModel>>() {
            }.getType();
            cartModels = JsonUtils.parseJsonList(shopList, cartType);
        }
        initViews();
    }

    private void initViews() {
        // Only the first store's first pre-order item is checked, so its to-home flag of "1"
        // switches the whole order to cash on delivery.
        if (cartModels != null && cartModels.size() > 0) {
            ClearCartModel ccm = cartModels.get(0);
            List<PreOrderItem> poi = ccm.getPreOrderItemList();
            if (poi != null && poi.size() > 0) {
                //判断送货到家
                String s = poi.get(0).getToHome();
                if ("1".equals(s)) {
                    isSendToHome = true;
                }
            }
        }
        setExpandableGroupListViewGroupClick();
        updateUI();
    }

    private void showSelect() {
        // Confirm opens the address editor asking for a default address; cancel closes this
        // screen, since the order cannot go on without an address.
        CustomDialog.setAddressDialog(this, "您还没有设置收货地址，请点击确认设置！", new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {
                Intent intent = new Intent(OrderFillInActivity.this, OrderEditAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key.class", new AddressModifyFragment().getClass().getName());
                bundle.putString("address_default", "1");
                intent.putExtras(bundle);
                startActivityForResult(intent, NEW_ADDRESS_REQ);
            }

            @Override
            public void cancel() {
                finish();
            }
        }).show();
    }

    private void setExpandableGroupListViewGroupClick() {
        if (mGoodsList != null) {
            if (cartModels != null) {
                // The listener is attached only when cartModels exists, which is why the
                // no-address path sets it later through initViews.
                mGoodsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // Returning true consumes the click, so a group never collapses; groups
                        // stay expanded as expandEx left them.
                        if (cartModels == null || cartModels.isEmpty()
                                || groupPosition >= cartModels.size()) {
                            return true;
                        }
                        ClearCartModel celarCartShop = cartModels.get(groupPosition);
                        final String storeId = celarCartShop.getStoreID();
                        if (!TextUtils.isEmpty(storeId)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("storeId", storeId);
                            Intent settingIntent = new Intent(OrderFillInActivity.this, ContentActivity.class);
                            settingIntent.putExtra("key.class", ShopDetailsFragment.class.getName());
                            settingIntent.putExtras(bundle);
                            // Request code 500 has no case in onActivityResult, so returning from
                            // the shop page changes nothing here.
                            startActivityForResult(settingIntent, 500);
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Order matters: the address and invoice rows are refreshed first, then the adapter is created
     * once (and groups expanded) or just notified, then the total is recalculated from every
     * store's total fee.
     */
    private void updateUI() {
        updateAddress();
        if (isSendToHome) {
            mPayWayTv.setText("货到付款");
            mInvoiceInfo.setVisibility(View.GONE);
            invoicePayLine.setVisibility(View.GONE);
        } else {
            mPayWayTv.setText("在线支付");
            mInvoiceInfo.setVisibility(View.VISIBLE);
            invoicePayLine.setVisibility(View.VISIBLE);
            updateInvoice();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ShopExAdapter(this, cartModels);
            mGoodsList.setAdapter(adapter);
            expandEx();
        }
        if (cartModels != null) {
            int len = cartModels.size();
            float sum = 0;
            for (int i = 0; i < len; i++) {
                try {
                    // A fee that is null or not a number adds 0, so stores with fees "12.5" and
                    // "abc" show a total of 12.50.
                    sum += Float.parseFloat(cartModels.get(i).getTotalFee());
                } catch (Exception e) {
                    sum += 0;
                }
            }
            showLastMoney.setText(String.format("实付款\t\t￥%.2f", sum));
        }
    }

    /**
     * Only called right after the adapter is set, so adapter is never null here.
     */
    private void expandEx() {
        if (mGoodsList != null) {
            if (adapter.getGroupCount() > 0) {
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    mGoodsList.expandGroup(i);
                }
            }
        }
    }

    private void updateAddress() {
        if (mAddress != null) {
            wrapNamePhone.setVisibility(View.VISIBLE);
            // A null name shows a fixed anonymous label; the area name and the street address are
            // joined with no separator.
            name.setText(mAddress.getName() == null ? "匿名用户" : mAddress.getName());
            phone.setText(mAddress.getPhone());
            address.setText(mAddress.getAreaName() + mAddress.getPostAddr());
        } else {
            wrapNamePhone.setVisibility(View.GONE);
            address.setText(R.string.fill_in_order_please_input_address);
        }
    }

    /**
     * The Boolean tag on selectInvoice holds the on-screen selection that onClick reads later,
     * kept apart from mInvoice.isNeed so that a null mInvoice still has a state.
     */
    private void updateInvoice() {
        if (mInvoice != null && mInvoice.isNeed()) {
            // The smaller 11sp text makes room for the invoice type and title on two lines.
            invoice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            invoice.setText(mInvoice.getTypeName() + "\n" + mInvoice.getTitle());
            selectInvoice.setTag(true);
            selectInvoice.setBackgroundResource(R.drawable.btn_common_shopping_selected);
        } else {
            invoice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            invoice.setText("不开发票");
            selectInvoice.setTag(false);
            selectInvoice.setBackgroundResource(R.drawable.btn_common_shopping_rest);
        }
    }

    @Override
    protected void addEvents() {
        invoice.setOnClickListener(this);
        mPayWay.setOnClickListener(this);
        mAddressManager.setOnClickListener(this);
        commintOrder.setOnClickListener(this);
        selectClick.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_order:
                //是否需要发票
                String isCommitOrders;
                // Cash-on-delivery orders never request an invoice; otherwise "1" is sent only
                // when the invoice has a receipt id and is marked as needed.
                if (isSendToHome) {
                    isCommitOrders = "0";
                } else {
                    isCommitOrders = (mInvoice != null && mInvoice.getReceiptId() != null && mInvoice.isNeed()) ? "1" : "0";
                }
                // Reads the address id and the adapter's parameters, so both an address and the
                // goods list must be loaded before the button is pressed.
                NetRequest.getInstance().commitOrder(this, this, adapter.getParamJson(), mAddress.getId(),isCommitOrders);
                break;
            case R.id.rl_receiver_address:
                Intent intent = new Intent(this, OrderRecvAdressMangActivity.class);
                intent.putExtra("need_click_back", true);
                // Passes the current address id along with the address manager request.
                intent.putExtra("address_id", mAddress.getId());
                startActivityForResult(intent, ADDRESS_REQ);
                break;
            case R.id.tv_invoice:
                // A missing tag counts as not selected, so tapping the invoice text only reopens
                // the editor when an invoice is already selected.
                boolean sel = selectInvoice.getTag() == null ? false : (Boolean) selectInvoice
                                .getTag();
                if (sel) {
                    goInInvoiceInfo();
                }
                break;
            case R.id.fl_select_click:
                boolean userInvoice = selectInvoice.getTag() == null ? false : (Boolean) selectInvoice
                                .getTag();
                // Turning the invoice off keeps its details for later. Turning it on opens the
                // editor whenever there is no invoice or it lacks a type name or title, and
                // otherwise just marks the saved invoice as needed.
                if (userInvoice) {
                    if (mInvoice != null) {
                        mInvoice.setIsNeed(false);
                    }
                    updateInvoice();
                } else {
                    if (mInvoice != null) {
                        if (TextUtils.isEmpty(mInvoice.getTypeName()) || TextUtils.isEmpty(mInvoice.getTitle())) {
                            goInInvoiceInfo();
                        } else {
                            mInvoice.setIsNeed(true);
                            updateInvoice();
                        }
                    } else {
                        goInInvoiceInfo();
                    }
                }
                break;
            case R.id.rl_pay_way:
                // Only flips the toggle; the payment label itself is set by updateUI from
                // isSendToHome.
                mShowPayway.setChecked(!mShowPayway.isChecked());
                break;
        }
    }

    public void goInInvoiceInfo() {
        Intent intent = new Intent(this, OrderInvoiceActivity.class);
        intent.putExtra(INVOICE_KEY, mInvoice);
        startActivityForResult(intent, INVOICE_REQ);
    }

    /**
     * On the online payment path a null model returns early, so no update event is posted and this
     * screen stays open. The cash-on-delivery path opens the success screen even when the model is
     * null, passing a null fee.
     */
    public void goInPayway(PayInfoModel model) {
        if (!isSendToHome) {
            Intent payintent = new Intent(this, OrderPayActivity.class);
            if (model == null) {
                return;
            }
            payintent.putExtra("pay_key", model);
            payintent.putExtra("back_to_cart", true);
            startActivity(payintent);
        } else {
            Intent payintent = new Intent(this, OrderSuccessActivity.class);
            payintent.putExtra("money_key", model == null ? null : model.getTotalFee());
            startActivity(payintent);
        }
        //发送更新事件
        EventBus.getDefault().post("update");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Success shows the bottom bar again and requests a cart clear with no address id; any
            // other result closes the screen.
            case NEW_ADDRESS_REQ:
                if (resultCode == RESULT_OK) {
                    bottom.setVisibility(View.VISIBLE);
                    NetRequest.getInstance().shopCartClear(this, this, goodsid, null);
                } else {
                    finish();
                }
                break;
            case ADDRESS_REQ:
                // A cancelled address pick keeps the current address. A result without an Address
                // extra closes the screen, and a new address is shown at once and sent with a
                // fresh cart-clear request.
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    Serializable obj = data.getSerializableExtra("address_key");
                    if (obj != null && obj instanceof Address) {
                        mAddress = (Address) obj;
                        updateAddress();
                        NetRequest.getInstance().shopCartClear(this, this, goodsid, mAddress.getId());
                    } else {
                        this.finish();
                    }
                }
                break;
            case INVOICE_REQ:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    mInvoice = (ReceiptInfoSchema) data
                            .getSerializableExtra(INVOICE_KEY);
                    // An invoice returned from the editor is always marked as needed, even if it
                    // was unselected before.
                    mInvoice.setIsNeed(true);
                    updateInvoice();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj,
                          HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        // Three checks run in turn, a missing header, a non-zero state and a missing body, and
        // each shows its own toast and stops.
        if (headerModel == null) {
            MyToast.show(this, "获取网络数据失败");
            return;
        }
        if (headerModel.getState() != 0) {
            MyToast.show(this, headerModel.getMsg());
            return;
        }
        if (obj == null) {
            MyToast.show(this, "错误的json!");
            return;
        }
        if (requestCode == 5003) {
            String goodsStatusResult = null;
            if(!obj.isNull("goodsStatusResult")){
                goodsStatusResult = JsonUtils.parseJson(obj.optString("goodsStatusResult"), String.class);
            }
            boolean isPassCheck = false;
            // The check passes only when goodsStatusResult is exactly "1"; a missing field leaves
            // it null and fails.
            if(!TextUtils.isEmpty(goodsStatusResult)&&"1".equals(goodsStatusResult)){
                isPassCheck = true;
            }
            if (isPassCheck) {
                // Each of address, goods and invoice is replaced only when its field is present,
                // so absent fields keep their earlier values.
                if (!obj.isNull("receiverInfo")) {
                    mAddress = JsonUtils.parseJson(obj.optString("receiverInfo"),
                            Address.class);
                }
                if (!obj.isNull("preOrderList")) {
                    if (cartModels == null) {
                        cartModels = new ArrayList<>();
                    }
                    cartModels.clear();
                    List<ClearCartModel> list = JsonUtils.parseJsonList(
                            obj.optString("preOrderList"),
                            new TypeToken<List<ClearCartModel>>() {
                            }.getType());
                    cartModels.addAll(list);
                }
                if (!obj.isNull("receipt")) {
                    mInvoice = JsonUtils.parseJson(obj.optString("receipt"),
                            ReceiptInfoSchema.class);
                }
                // The no-address path needs initViews to compute the delivery flag and attach the
                // group click listener; otherwise updateUI is enough.
                if(isNoAddress){
                    initViews();
                }else{
                    updateUI();
                }
            }else{
                MyToast.show(this,headerModel.getMsg());
                finish();
            }
        } else if (requestCode == 24688) {
            if (!obj.isNull("goodsStatusResult")) {
                String status = obj.optString("goodsStatusResult");
                // Status "0" carries per-goods statuses. Each selected goods entry in every store
                // and pre-order item is matched by goods id against the whole status list and
                // updated, then the list is redrawn.
                if ("0".equals(status)) {
                    Type geoType = new TypeToken<List<GoodsStatusSchema>>() {
                    }.getType();
                    List<GoodsStatusSchema> goodsStatusSchemaList = JsonUtils.parseJsonList(obj.optString("goodsStatusList"), geoType);
                    int gssLen = goodsStatusSchemaList.size();
                    if (cartModels != null) {
                        int len = cartModels.size();
                        List<PreOrderItem> preOrderItemList;
                        int ccmLen;
                        List<SelectedGoodsSchema> selectedGoodsSchemaList;
                        int sgsLen;
                        String goodsId;
                        GoodsStatusSchema goodsStatusSchema;
                        for (int i = 0; i < len; i++) {
                            preOrderItemList = cartModels.get(i).getPreOrderItemList();
                            ccmLen = preOrderItemList.size();
                            for (int j = 0; j < ccmLen; j++) {
                                selectedGoodsSchemaList = preOrderItemList.get(j).getSelectedGoodsSchemaList();
                                sgsLen = selectedGoodsSchemaList.size();
                                for (int k = 0; k < sgsLen; k++) {
                                    goodsId = selectedGoodsSchemaList.get(k).getGoods().getGoodsId();
                                    for (int m = 0; m < gssLen; m++) {
                                        goodsStatusSchema = goodsStatusSchemaList.get(m);
                                        if (goodsId.equals(goodsStatusSchema.getGoodsId())) {
                                            selectedGoodsSchemaList.get(k).setGoodsStatus(goodsStatusSchema.getStatus());
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if ("1".equals(status)) {
                    //生成订单成功，跳转付款
                    PayInfoModel payInfoModel = JsonUtils.parseJson(obj.toString(), PayInfoModel.class);
                    if(payInfoModel.getTotalFee()==null){
                        payInfoModel = null;
                    }
                    goInPayway(payInfoModel);
                }
            } else {
                // A reply with no goodsStatusResult field is logged and shown as a server error.
                Logger.e(TAG, "no goodsStatusResult");
                MyToast.show(this, "服务器出错啦！");
            }
        }
    }

    @Override
    public void onFailure(VolleyError error,
                          HttpRequestModel httpRequestModel) {
        // Network failures of any request are only shown to the user; no field is changed.
        VolleyErrorUtil.showError(this, error);
    }

    /**
     * Overwrites the total label with the given amount in the same format as updateUI; the null
     * check allows calls before findViews has run.
     */
    public void setAllFee(float allShopFee) {
        if (showLastMoney != null) {
            showLastMoney.setText(String.format("实付款\t\t￥%.2f", allShopFee));
        }
    }
}

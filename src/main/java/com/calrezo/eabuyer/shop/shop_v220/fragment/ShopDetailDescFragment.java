/*
 * Shows a shop's description page: intro, contact phone, address, and the details for home
 * delivery and self-pickup. The host activity must implement IUIShopDetail and supplies the
 * ShopModel in onAttach. initView then binds every view and calls initData, which fills the views
 * once from that model. deliveryType decides which of the two delivery panels is visible. A click
 * on the shop card calls the host's onShopCardQrCode, and a click on the phone icon passes the
 * contact number to CommonUtils.callPhone.
 */
package com.calrezo.eabuyer.shop.shop_v220.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IUIShopDetail;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

/**
 * Lifecycle order matters: onAttach must have set shopModel and activity before initView runs,
 * because initData reads both.
 */
public class ShopDetailDescFragment extends BaseCommonFragment implements View.OnClickListener {

    /**
     * Home-delivery panel; it is hidden only when deliveryType is "2".
     */
    private LinearLayout ll_shop_detail_desc_express;

    /**
     * Self-pickup panel; it is shown only when deliveryType is "2" or "3".
     */
    private LinearLayout ll_shop_detail_desc_invite;


    private TextView tv_shop_detail_desc_invite_linkman;
    private TextView tv_shop_detail_desc_invite_phone;
    private TextView tv_shop_detail_desc_invite_right_addr;
    private TextView tv_shop_detail_desc_invite_right_time;

    /**
     * Host activity taken in onAttach. It is used for string resources and for placing the phone
     * call, and it is cleared in onDestroyView.
     */
    private Activity activity;

    private View ll_shop_detail_card;
    /**
     * Set once in onAttach. It stays null when the host has no model, and initData then leaves
     * every view at its layout default.
     */
    private ShopModel shopModel;
    private View iv_phone;
    private TextView tv_shop_detail_adderss;
    private TextView tv_shop_detail_distribution_service;
    private TextView tv_shop_detail_distribution_fee;
    private TextView tv_shop_detail_shipping_time;
    private TextView tv_shop_detail_starting_price;
    private TextView tv_shop_detail_phone;
    private TextView tv_shop_detail_desc;
    private IUIShopDetail uiShopDetail;

    @Override
    public void initView(View view) {

        // This page hides the base fragment's toolbar.
        getToolbar().setVisibility(View.GONE);

        iv_phone = view.findViewById(R.id.iv_phone);
        ll_shop_detail_card = view.findViewById(R.id.ll_shop_detail_card);

        tv_shop_detail_desc = (TextView) view.findViewById(R.id.tv_shop_detail_desc);
        tv_shop_detail_phone = (TextView) view.findViewById(R.id.tv_shop_detail_phone);
        tv_shop_detail_adderss = (TextView) view.findViewById(R.id.tv_shop_detail_adderss);

        //物流
        ll_shop_detail_desc_express = (LinearLayout) view.findViewById(R.id.ll_shop_detail_desc_express);

        tv_shop_detail_shipping_time = (TextView) view.findViewById(R.id.tv_shop_detail_shipping_time);
        tv_shop_detail_starting_price = (TextView) view.findViewById(R.id.tv_shop_detail_starting_price);
        tv_shop_detail_distribution_fee = (TextView) view.findViewById(R.id.tv_shop_detail_distribution_fee);
        tv_shop_detail_distribution_service = (TextView) view.findViewById(R.id.tv_shop_detail_distribution_service);

        //自提
        ll_shop_detail_desc_invite = (LinearLayout) view.findViewById(R.id.ll_shop_detail_desc_invite);
        tv_shop_detail_desc_invite_linkman = (TextView) view.findViewById(R.id.tv_shop_detail_desc_invite_linkman);
        tv_shop_detail_desc_invite_phone = (TextView) view.findViewById(R.id.tv_shop_detail_desc_invite_phone);
        tv_shop_detail_desc_invite_right_addr = (TextView) view.findViewById(R.id.tv_shop_detail_desc_invite_right_addr);
        tv_shop_detail_desc_invite_right_time = (TextView) view.findViewById(R.id.tv_shop_detail_desc_invite_right_time);


        // Must come after every findViewById above, since initData writes into these views.
        initData();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_detail_desc;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        // Throws ClassCastException if the host does not implement IUIShopDetail.
        uiShopDetail = (IUIShopDetail) context;

        // The shop model is fetched only here, at attach time. shopModel is set only when both the
        // host's model and its inner ShopModel are non-null.
        if (uiShopDetail.getShopModel() != null && uiShopDetail != null && uiShopDetail.getShopModel().getShopModel() != null) {
            shopModel = uiShopDetail.getShopModel().getShopModel();
        }

        activity = (Activity) context;
    }


    private void initData() {
        if (shopModel != null) {


            if (!TextUtils.isEmpty(shopModel.getShopIntro())) {

                tv_shop_detail_desc.setText(shopModel.getShopIntro());

            } else {
                // A null or empty intro falls back to a fixed placeholder text.
                tv_shop_detail_desc.setText("暂无简介");
            }

            // Two spaces are prefixed to the number before it is formatted into the phone label.
            tv_shop_detail_phone.setText(String.format(activity.getString(R.string.shop_detail_desc_phone), "  " + shopModel.getContactTel()));


            // Both parts default to empty and are trimmed, then joined with no separator. For
            // example, city "CityA " and address " Road 1" give "CityARoad 1", and a missing city
            // gives just "Road 1".
            String shopAddr = "";

            if (!TextUtils.isEmpty(shopModel.getShopAddr())) {
                shopAddr = shopModel.getShopAddr().toString().trim();
            }

            String shopProCity = "";
            if (!TextUtils.isEmpty(shopModel.getShopProCity())) {
                shopProCity = shopModel.getShopProCity().toString().trim();
            }

            tv_shop_detail_adderss.setText(shopProCity + shopAddr);

            //隐藏了小店物流

            if (TextUtils.equals(shopModel.getDeliveryType(), "2")) {
                // Type "2" means self-pickup only: the express panel is hidden and only the pickup
                // fields are filled.
                ll_shop_detail_desc_express.setVisibility(View.GONE);
                ll_shop_detail_desc_invite.setVisibility(View.VISIBLE);

                tv_shop_detail_desc_invite_linkman.setText(String.format(activity.getResources().getString(R.string.shop_detail_desc_invite_linkman), shopModel.getContactsName()));
                tv_shop_detail_desc_invite_phone.setText(String.format(activity.getResources().getString(R.string.shop_detail_desc_invite_phone), shopModel.getContactsPhone()));
                tv_shop_detail_desc_invite_right_addr.setText(shopModel.getReAddress());

                // The pickup time shows the service day on one line and the start-end range below
                // it, joined by a newline.
                String day = shopModel.getServiceDay();
                String time = shopModel.getSelfGetStartime() + "-" + shopModel.getSelfGetEndtime();
                tv_shop_detail_desc_invite_right_time.setText(day + "\n" + time);

            } else if (TextUtils.equals(shopModel.getDeliveryType(), "3")) {
                // Type "3" shows both panels and fills both sets of fields, using the same code as
                // the other two branches.
                ll_shop_detail_desc_express.setVisibility(View.VISIBLE);
                ll_shop_detail_desc_invite.setVisibility(View.VISIBLE);

                tv_shop_detail_shipping_time.setText(String.format(activity.getString(R.string.shop_detail_desc_shipping_time), shopModel.getToHomeStarTime(), shopModel.getToHomeEndTime()));
                tv_shop_detail_starting_price.setText(String.format(activity.getString(R.string.shop_detail_desc_starting_price), shopModel.getMinTotalPrice()));

                // s is always formatted, but it is appended only when getMinTransFee() is
                // non-empty, so an empty minimum fee leaves just the delivery-fee text.
                String value = String.format(activity.getString(R.string.shop_detail_desc_distribution_fee), shopModel.getToHomeFee());
                String s = String.format(activity.getString(R.string.shop_detail_desc_min_tran_fee), shopModel.getMinTransFee());
                value = value + (TextUtils.isEmpty(shopModel.getMinTransFee()) ? "" : s);
                tv_shop_detail_distribution_fee.setText(value);
                tv_shop_detail_distribution_service.setText(String.format(activity.getString(R.string.shop_detail_desc_shipping_service), shopModel.getShopName()));


                tv_shop_detail_desc_invite_linkman.setText(String.format(activity.getResources().getString(R.string.shop_detail_desc_invite_linkman), shopModel.getContactsName()));
                tv_shop_detail_desc_invite_phone.setText(String.format(activity.getResources().getString(R.string.shop_detail_desc_invite_phone), shopModel.getContactsPhone()));
                tv_shop_detail_desc_invite_right_addr.setText(shopModel.getReAddress());

                String day = shopModel.getServiceDay();
                String time = shopModel.getSelfGetStartime() + "-" + shopModel.getSelfGetEndtime();
                tv_shop_detail_desc_invite_right_time.setText(day + "\n" + time);
                //全部显示
            } else {
                // Any other deliveryType, null included, shows only the express panel; the pickup
                // fields keep their layout defaults.
                ll_shop_detail_desc_express.setVisibility(View.VISIBLE);
                ll_shop_detail_desc_invite.setVisibility(View.GONE);

                tv_shop_detail_shipping_time.setText(String.format(activity.getString(R.string.shop_detail_desc_shipping_time), shopModel.getToHomeStarTime(), shopModel.getToHomeEndTime()));
                tv_shop_detail_starting_price.setText(String.format(activity.getString(R.string.shop_detail_desc_starting_price), shopModel.getMinTotalPrice()));

                String value = String.format(activity.getString(R.string.shop_detail_desc_distribution_fee), shopModel.getToHomeFee());

                String s = String.format(activity.getString(R.string.shop_detail_desc_min_tran_fee), shopModel.getMinTransFee());
                value = value + (TextUtils.isEmpty(shopModel.getMinTransFee()) ? "" : s);
                tv_shop_detail_distribution_fee.setText(value);
                tv_shop_detail_distribution_service.setText(String.format(activity.getString(R.string.shop_detail_desc_shipping_service), shopModel.getShopName()));
            }

        }
    }


    @Override
    public void addEvents() {

        // Both views are found in initView, which must therefore have run before this.
        iv_phone.setOnClickListener(this);
        ll_shop_detail_card.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Dispatches on the view id: the card delegates to the host, and the phone icon dials the
        // contact telephone from shopModel.
        if (viewId == R.id.ll_shop_detail_card) {
            uiShopDetail.onShopCardQrCode();

        } else if (viewId == R.id.iv_phone) {
            CommonUtils.INSTANCES.callPhone(activity, shopModel.getContactTel());

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the host references taken in onAttach. onClick and initData both use them, so
        // neither can run after this.
        if (activity != null) {
            activity = null;
        }

        if (uiShopDetail != null) {
            uiShopDetail = null;

        }
    }

}

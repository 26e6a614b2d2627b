/*
 * Renders a shop's introduction tab: description, phone, address, remarks or credentials image,
 * and home-delivery and/or pickup details chosen by the delivery type. Calls must follow this
 * order: initView binds the views, getData stores the model, and fillData writes it out and then
 * attaches long-press copy actions through onCopyListener. addEvents routes a click on the card
 * row to the host's ShowQrcodeListener and a click on the phone icon to a phone call. The
 * rightTime field is written by fillData and read by onCopyListener.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.common.utils.CopyUtils;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopModel;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

/**
 * 简介
 */

public class SmallShopIntroduceFragment extends BaseCommonFragment implements View.OnClickListener{
    private TextView  tvShopDetailDesc;
    private TextView  tvShopDetailPhone;
    private ImageView ivPhone;
    private RelativeLayout  rlAddressLayout;
    private TextView  tvShopDetailAddress;
    private LinearLayout  llShopDetailDescExpress;
    private TextView  tvShopDetailShippingTime;
    private TextView  tvShopDetailStartingPrice;
    private TextView  tvShopDetailDistributionFee;
    private TextView  tvShopDetailDistributionService;
    private RelativeLayout rlShopRemarks;
    private TextView  tvShopRemarksDetail;
    private LinearLayout  llShopDetailDescInvite;
    private TextView  tvShopDetailDescInviteLinkman;
    private TextView  tvShopDetailDescInvitePhone;
    private TextView  tvShopDetailDescInviteRightAddr;
    private TextView  tvShopDetailDescInviteRightTime;
    private LinearLayout  llShopDetailCard;
    private LinearLayout  llShopDetailCredentials;
    private ImageView  ivShopDetailCredentials;

    /**
     * Model shared by fillData, onCopyListener and onClick; it stays null until getData receives a
     * non-null model.
     */
    private ShopModel shopModels;
    private String address;

    /**
     * Host callback for the card row click; while it is null, that click does nothing.
     */
    private ShowQrcodeListener showQrcodeListener;
    /**
     * Service-day and time text; only the delivery type 3 branch of fillData writes it, and
     * onCopyListener reads it to add a copy action to the pickup time view.
     */
    private String rightTime;

    /**
     * Lets the host open the QR code view without this fragment knowing how that view is shown.
     */
    public interface ShowQrcodeListener{
        void showQrcodeView();
    }

    public void setShowQrcodeListener(ShowQrcodeListener showQrcodeListener) {
        this.showQrcodeListener = showQrcodeListener;
    }
    public static SmallShopIntroduceFragment newInstance() {
        return new SmallShopIntroduceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_small_shop_introduce;
    }

    @Override
    public void initView(View view) {
        // Hides the base fragment's toolbar, since this fragment is embedded as a tab content
        // view.
        getToolbar().setVisibility(View.GONE);
        tvShopDetailDesc = (TextView) view.findViewById(R.id.tv_shop_detail_desc_fg);
        tvShopDetailPhone = (TextView) view.findViewById(R.id.tv_shop_detail_phone_fg);
        ivPhone = (ImageView) view.findViewById(R.id.iv_phone_fg);
        rlAddressLayout = (RelativeLayout) view.findViewById(R.id.rl_address_layout);
        tvShopDetailAddress = (TextView)view.findViewById(R.id.tv_shop_detail_address_fg);
        llShopDetailDescExpress = (LinearLayout) view.findViewById(R.id.ll_shop_detail_desc_express_fg);
        tvShopDetailShippingTime = (TextView) view.findViewById(R.id.tv_shop_detail_shipping_time_fg);
        tvShopDetailStartingPrice = (TextView) view.findViewById(R.id.tv_shop_detail_starting_price_fg);
        tvShopDetailDistributionFee = (TextView) view.findViewById(R.id.tv_shop_detail_distribution_fee_fg);
        tvShopDetailDistributionService = (TextView) view.findViewById(R.id.tv_shop_detail_distribution_service_fg);
        rlShopRemarks = (RelativeLayout) view.findViewById(R.id.rl_shop_remarks_fg);
        tvShopRemarksDetail = (TextView) view.findViewById(R.id.tv_shop_remarks_detail_fg);
        llShopDetailDescInvite = (LinearLayout) view.findViewById(R.id.ll_shop_detail_desc_invite_fg);
        tvShopDetailDescInviteLinkman = (TextView) view.findViewById(R.id.tv_shop_detail_desc_invite_linkman_fg);
        tvShopDetailDescInvitePhone = (TextView) view.findViewById(R.id.tv_shop_detail_desc_invite_phone_fg);
        tvShopDetailDescInviteRightAddr = (TextView) view.findViewById(R.id.tv_shop_detail_desc_invite_right_addr_fg);
        tvShopDetailDescInviteRightTime = (TextView) view.findViewById(R.id.tv_shop_detail_desc_invite_right_time_fg);
        llShopDetailCard = (LinearLayout) view.findViewById(R.id.ll_shop_detail_card_fg);
        llShopDetailCredentials = (LinearLayout) view.findViewById(R.id.ll_shop_detail_credentials_fg);
        ivShopDetailCredentials = (ImageView) view.findViewById(R.id.iv_shop_detail_credentials_fg);

    }

    /**
     * A null argument is ignored, so a later null call cannot erase a model stored earlier.
     */
    public void getData(ShopModel model){
        if (model != null){
            this.shopModels = model;
        }
    }

    /**
     * Reads only the stored model; without a prior getData call, nothing is written and
     * onCopyListener returns at once.
     */
    public void fillData(){
        if (shopModels != null){
            String shopIntro = shopModels.getShopIntro();//简介
            //商家简介
            if (tvShopDetailDesc == null){
                return;
            }
            if (!TextUtils.isEmpty(shopIntro)){
                tvShopDetailDesc.setText(shopIntro);
            } else {
                tvShopDetailDesc.setText("暂无简介");
            }
            //联系方式
            if (!TextUtils.isEmpty(shopModels.getContactTel())){
                // With no phone number, the label is still set, with nothing after the colon, so
                // text from an earlier model does not linger.
                tvShopDetailPhone.setText("商家电话：" + shopModels.getContactTel());
            }else {
                tvShopDetailPhone.setText("商家电话："  );
            }
            //地址
            String  shopAddr = "";
            if(!TextUtils.isEmpty(shopModels.getShopAddr())){
                shopAddr = shopModels.getShopAddr().toString().trim();
            }
            String  shopProCity = "";
            if(!TextUtils.isEmpty(shopModels.getShopProCity())){
                shopProCity = shopModels.getShopProCity().toString().trim();
            }
            String  isPublicService = shopModels.getIsPublicService(); // 是否是公共服务小店（1-是）
            String  remark = shopModels.getRemark(); //备注

            // For public service shops ("1"), the remarks row is hidden, the credentials image
            // appears only when its URL is set, and the address row hides when both address parts
            // are empty. For all other shops, remarks show when present, credentials are hidden,
            // and the address row stays visible even when empty.
            if(!TextUtils.isEmpty(isPublicService)&&TextUtils.equals(isPublicService,"1")){
                rlShopRemarks.setVisibility(View.GONE); //备注栏,隐藏
                if(!TextUtils.isEmpty(shopModels.getServiceAptIncoUrl())){
                    llShopDetailCredentials.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(shopModels.getServiceAptIncoUrl()).into(ivShopDetailCredentials);
                } else {
                    llShopDetailCredentials.setVisibility(View.GONE);
                }
                // The joined string is empty only when both the province/city and street parts are
                // empty.
                if(TextUtils.isEmpty(shopProCity+shopAddr)){
                    rlAddressLayout.setVisibility(View.GONE);
                }else{
                    rlAddressLayout.setVisibility(View.VISIBLE);
                    tvShopDetailAddress.setText(shopProCity+shopAddr);
                }
            } else {
                if (!TextUtils.isEmpty(remark)){
                    rlShopRemarks.setVisibility(View.VISIBLE);
                    tvShopRemarksDetail.setText(remark);
                } else {
                    rlShopRemarks.setVisibility(View.GONE);
                }
                llShopDetailCredentials.setVisibility(View.GONE);
                rlAddressLayout.setVisibility(View.VISIBLE);
                // Here the row stays visible but its text is set only when non-empty, so an empty
                // address leaves the text from the layout or a previous fill.
                if (!TextUtils.isEmpty(shopProCity+shopAddr)) {
                    tvShopDetailAddress.setText(shopProCity+shopAddr);
                }
            }
            //配送服务
            String  deliveryType = shopModels.getDeliveryType();//	配送方式类型： 1 上门配送 2 自取 3 上门配送和自提
            // An empty type hides both sections; "1" shows only delivery, "2" shows only pickup,
            // and "3" shows both. Any other value leaves both sections' visibility and text as
            // they were.
            if(TextUtils.isEmpty(deliveryType)){
                llShopDetailDescExpress.setVisibility(View.GONE);
                llShopDetailDescInvite.setVisibility(View.GONE);
            } else if(TextUtils.equals(deliveryType,"1")){ //上门配送
                llShopDetailDescExpress.setVisibility(View.VISIBLE);
                llShopDetailDescInvite.setVisibility(View.GONE);
                //配送时间
                tvShopDetailShippingTime.setText(String.format(getContext().getString(R.string.shop_detail_desc_shipping_time), shopModels.getToHomeStarTime(), shopModels.getToHomeEndTime()));
                //起送
                tvShopDetailStartingPrice.setText(String.format(getContext().getString(R.string.shop_detail_desc_starting_price), shopModels.getMinTotalPrice()));
                //配送费
                String  distributionFee= String.format(getContext().getString(R.string.shop_detail_desc_distribution_fee), shopModels.getToHomeFee());
                String  minTransFee= String.format( getContext().getString(R.string.shop_detail_desc_min_tran_fee),  shopModels.getMinTransFee());
                distributionFee  += TextUtils.isEmpty(shopModels.getMinTransFee())?"":minTransFee;
                tvShopDetailDistributionFee.setText(distributionFee);
                //配送服务
                tvShopDetailDistributionService.setText(String.format(getContext().getString(R.string.shop_detail_desc_shipping_service),shopModels.getShopName()));
            } else if(TextUtils.equals(deliveryType,"2")){ //自取
                // The delivery section is hidden but its text views keep whatever they held; only
                // the pickup views are rewritten.
                llShopDetailDescExpress.setVisibility(View.GONE);
                llShopDetailDescInvite.setVisibility(View.VISIBLE);
                //联系人
                tvShopDetailDescInviteLinkman.setText(String.format(getContext().getResources().getString(R.string.shop_detail_desc_invite_linkman),shopModels.getContactsName()));
                //联系电话
                tvShopDetailDescInvitePhone.setText(String.format(getContext().getResources().getString(R.string.shop_detail_desc_invite_phone),shopModels.getContactsPhone()));

                //地址
                if (!TextUtils.isEmpty(shopModels.getReAddress())){
                    // With no pickup address, the address text is left unchanged rather than
                    // cleared.
                    tvShopDetailDescInviteRightAddr.setText(shopModels.getReAddress());
                }
                //营业时间
                String serviceDay = shopModels.getServiceDay();
                // Start and end are joined with a dash by string concatenation, so a null value is
                // shown as the literal text "null".
                String serviceTime = shopModels.getSelfGetStartime() + "-" +shopModels.getSelfGetEndtime();
                // Day and time go on separate lines; unlike branch 3, this value is not stored in
                // rightTime.
                tvShopDetailDescInviteRightTime.setText(serviceDay + "\n" + serviceTime);
            } else if(TextUtils.equals(deliveryType,"3")){ // 上门配送和自提
                llShopDetailDescExpress.setVisibility(View.VISIBLE);
                llShopDetailDescInvite.setVisibility(View.VISIBLE);
                //上门配送
                //配送时间
                tvShopDetailShippingTime.setText(String.format(getContext().getString(R.string.shop_detail_desc_shipping_time), shopModels.getToHomeStarTime(), shopModels.getToHomeEndTime()));
                //起送
                tvShopDetailStartingPrice.setText(String.format(getContext().getString(R.string.shop_detail_desc_starting_price), shopModels.getMinTotalPrice()));
                //配送费
                String  distributionFee= String.format(getContext().getString(R.string.shop_detail_desc_distribution_fee), shopModels.getToHomeFee());
                String  minTransFee= String.format( getContext().getString(R.string.shop_detail_desc_min_tran_fee),  shopModels.getMinTransFee());
                distributionFee  += TextUtils.isEmpty(shopModels.getMinTransFee())?"":minTransFee;
                tvShopDetailDistributionFee.setText(distributionFee);
                //配送服务
                tvShopDetailDistributionService.setText(String.format(getContext().getString(R.string.shop_detail_desc_shipping_service),shopModels.getShopName()));
                //联系人
                tvShopDetailDescInviteLinkman.setText(String.format(getContext().getResources().getString(R.string.shop_detail_desc_invite_linkman),shopModels.getContactsName()));
                //联系电话
                tvShopDetailDescInvitePhone.setText(String.format(getContext().getResources().getString(R.string.shop_detail_desc_invite_phone),shopModels.getContactsPhone()));

                //地址
                if (!TextUtils.isEmpty(shopModels.getReAddress())){
                    tvShopDetailDescInviteRightAddr.setText(shopModels.getReAddress());
                }
                //营业时间
                String serviceDay = shopModels.getServiceDay();
                String serviceTime = shopModels.getSelfGetStartime() + "-" +shopModels.getSelfGetEndtime();
                // Kept so onCopyListener can offer the same two-line text for copying.
                rightTime = serviceDay + "\n" + serviceTime;
                tvShopDetailDescInviteRightTime.setText(rightTime);
            }
        }
        // Runs even when no model is stored; onCopyListener then returns at its own null check.
        onCopyListener();
    }

    /**
     * Each copy action is attached only when its source value is non-empty, and it copies the raw
     * model value, not the label shown. The address needs both parts non-empty, which is stricter
     * than the display rule, where one part is enough. A view skipped here keeps any copy action
     * attached by an earlier call.
     */
    private void onCopyListener() {
        if (getContext() == null || shopModels == null) return;
        //商家简介
        if (!TextUtils.isEmpty(shopModels.getShopIntro()))
            CopyUtils.showOnLongCopyText(getContext(), tvShopDetailDesc, shopModels.getShopIntro());
        //商家电话
        if (!TextUtils.isEmpty(shopModels.getContactTel()))
            CopyUtils.showOnLongCopyText(getContext(), tvShopDetailPhone, shopModels.getContactTel());
        //商家地址
        if (!TextUtils.isEmpty(shopModels.getShopProCity()) && !TextUtils.isEmpty(shopModels.getShopAddr()))
            CopyUtils.showOnLongCopyText(getContext(), tvShopDetailAddress, shopModels.getShopProCity()+shopModels.getShopAddr());
        //联系人姓名
        if (!TextUtils.isEmpty(shopModels.getContactsName()))
            CopyUtils.showOnLongCopyText(getContext(), tvShopDetailDescInviteLinkman, shopModels.getContactsName());
        //联系人电话
        if (!TextUtils.isEmpty(shopModels.getContactsPhone()))
            CopyUtils.showOnLongCopyText(getContext(), tvShopDetailDescInvitePhone, shopModels.getContactsPhone());
        //自取地址
        if (!TextUtils.isEmpty(shopModels.getReAddress()))
            CopyUtils.showOnLongCopyText(getContext(), tvShopDetailDescInviteRightAddr, shopModels.getReAddress());
        //服务时间
        if (!TextUtils.isEmpty(rightTime))
            CopyUtils.showOnLongCopyText(getContext(), tvShopDetailDescInviteRightTime, rightTime);
    }


    @Override
    public void addEvents() {
        super.addEvents();
        llShopDetailCard.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the bound fields, so only these two views
        // are handled here.
        if (v == llShopDetailCard){
            if (showQrcodeListener != null){
                showQrcodeListener.showQrcodeView();
            }
        } else if(v == ivPhone){
            // Calls only when a model is stored and it has a phone number; otherwise the tap does
            // nothing.
            if (shopModels != null && !TextUtils.isEmpty(shopModels.getContactTel())){  // 商家电话
                CommonUtils.INSTANCES.callPhone(getContext(),  shopModels.getContactTel());
            }
        }
    }
}

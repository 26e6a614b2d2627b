/*
 * Shows a supplier shop's introduction: its name, address, phone, grade and main and detail
 * business categories. All of these come from a serializable entity passed in the fragment
 * arguments under INTRODUCE. The phone row dials the shop through CommonUtils. The card row asks
 * the host, cast to SupplierShopDetailView in onCreate, to show the shop's QR code card.
 */
package com.calrezo.eabuyer.main.view.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.main.view.interfaces.SupplierShopDetailView;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierShopSchemaEntity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.view.msgView.MessageCenterIconView;

public class SupplierShopIntroduceFragment extends BaseCommonFragment implements View.OnClickListener {


    /**
     * Argument key under which callers put the SupplierShopSchemaEntity.
     */
    public static final String INTRODUCE = "introduce";

    private TextView nameTv, addressTv, phoneTv, typeTv, mainTv, detailTv;
    private RelativeLayout phoneRl, cardRl;

    private SupplierShopSchemaEntity shopIntroduceEntity;

    private SupplierShopDetailView shopDetailView;
    private MessageCenterIconView messageIconView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host context must implement SupplierShopDetailView or this cast throws
        // ClassCastException.
        shopDetailView =(SupplierShopDetailView) getContext();
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_supplier_shop_introduce;
    }

    @Override
    public void initView(View v) {
        getToolbar().setVisibility(View.GONE);
        nameTv = (TextView) v.findViewById(R.id.supplier_shop_introduce_name_tv);
        addressTv = (TextView) v.findViewById(R.id.supplier_shop_introduce_address_tv);
        phoneTv = (TextView) v.findViewById(R.id.supplier_shop_introduce_phone_tv);
        typeTv = (TextView) v.findViewById(R.id.supplier_shop_introduce_type_tv);
        mainTv = (TextView) v.findViewById(R.id.supplier_shop_introduce_main_tv);
        detailTv = (TextView) v.findViewById(R.id.supplier_shop_introduce_detail_tv);
        phoneRl = (RelativeLayout) v.findViewById(R.id.supplier_shop_introduce_phone_rl);
        cardRl = (RelativeLayout) v.findViewById(R.id.supplier_shop_introduce_card_rl);
        messageIconView = (MessageCenterIconView) v.findViewById(R.id.message_icon_view);
        // Called after all views are found, since getData writes into them directly.
        getData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the message icon on each resume; exceptions are printed and ignored.
        try {
            if (messageIconView != null) {
                messageIconView.requestData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getData(){
        Bundle bundle = getArguments();
        if (bundle != null){
            // With no arguments or no entity, every field keeps its layout text and
            // shopIntroduceEntity stays null.
            shopIntroduceEntity = (SupplierShopSchemaEntity) bundle.getSerializable(INTRODUCE);
            if (shopIntroduceEntity != null){
                nameTv.setText(shopIntroduceEntity.getHeleCompany());
                // The address joins the trimmed province/city and street parts with no separator;
                // for example " Hangzhou " and "West Rd 1" give "HangzhouWest Rd 1". A missing
                // part contributes "".
                String shopProCity = "";
                if(!TextUtils.isEmpty(shopIntroduceEntity.getShopProCity())){
                    shopProCity = shopIntroduceEntity.getShopProCity().toString().trim();
                }
                String shopAddr = "";
                if(!TextUtils.isEmpty(shopIntroduceEntity.getShopAddr())){
                    shopAddr = shopIntroduceEntity.getShopAddr().toString().trim();
                }
                // Set only when at least one part is present; otherwise the layout's text stays.
                if(!TextUtils.isEmpty(shopProCity + shopAddr)) {
                    addressTv.setText(shopProCity + shopAddr);
                }
                if(!TextUtils.isEmpty(shopIntroduceEntity.getContactPhone())){
                    // The phone number is shown with a label prefix, while the dial action uses
                    // the raw number.
                    phoneTv.setText("商家电话：" + shopIntroduceEntity.getContactPhone());
                }
                if(!TextUtils.isEmpty(shopIntroduceEntity.getHeleStoreGrade())){
                    typeTv.setText(shopIntroduceEntity.getHeleStoreGrade());
                }
                if(!TextUtils.isEmpty(shopIntroduceEntity.getHeleStoreGcMain())){
                    mainTv.setText(shopIntroduceEntity.getHeleStoreGcMain());
                }
                if(!TextUtils.isEmpty(shopIntroduceEntity.getHeleStoreGcDetail())){
                    detailTv.setText(shopIntroduceEntity.getHeleStoreGcDetail());
                }
            }
        }
    }


    @Override
    public void addEvents() {
        super.addEvents();
        phoneRl.setOnClickListener(this);
        cardRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supplier_shop_introduce_phone_rl:
                // Relies on getData having set shopIntroduceEntity from the arguments.
                CommonUtils.INSTANCES.callPhone(getContext(),shopIntroduceEntity.getContactPhone());
                break;
            case R.id.supplier_shop_introduce_card_rl:
                shopDetailView.onShopCardQrCode();
                break;
        }
    }
}

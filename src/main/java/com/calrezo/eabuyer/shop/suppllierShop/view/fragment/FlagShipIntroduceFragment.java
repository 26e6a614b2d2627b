/*
 * Shows a shop's introduction card: company name, an address built from region plus street,
 * contact phone, store grade, and the main and detailed business lines. initView binds the views
 * and must run before getData. getData fills the views from an entity, keeps that entity and the
 * combined address, and then attaches long-press copy to the name, address and phone. onClick
 * later reads the kept entity to dial the phone, and passes taps on the buyer-notice row to the
 * IntroduceCardListener set by the host.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.common.utils.CopyUtils;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierShopSchemaEntity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

/**
 * 品牌名仓简介页
 */

public class FlagShipIntroduceFragment extends BaseCommonFragment implements View.OnClickListener {

    /**
     * Receives taps on the buyer-notice row; while it is null those taps do nothing.
     */
    private IntroduceCardListener introduceCardListener;
    private TextView nameTv;//简介
    private TextView addressTv;//公司地址
    private TextView phoneTv;//客服电话
    private TextView typeTv;//店铺类型
    private TextView mainTv;//经营主品
    private TextView detailTv;//经营主品细节
    private RelativeLayout phoneRl;//拨打电话
    private RelativeLayout cardRl;//买家须知
    private Drawable drawableBg;//电话背景

    /**
     * Combined address that is shown and copied; assigned only when both region and street are
     * non-empty, otherwise it keeps its earlier value (null at first).
     */
    private String address;//地址
    /**
     * Last non-null entity passed to getData; the copy setup and the phone click read it.
     */
    private SupplierShopSchemaEntity shopIntroduceEntity;

    public void setIntroduceCardListener(IntroduceCardListener introduceCardListener) {
        this.introduceCardListener = introduceCardListener;
    }

    public static FlagShipIntroduceFragment newInstance() {
        return new FlagShipIntroduceFragment();
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_flag_ship_introduce;
    }

    @Override
    public void initView(View view) {
        // The base fragment's toolbar is hidden because this page is shown without one.
        getToolbar().setVisibility(View.GONE);
        nameTv = (TextView) view.findViewById(R.id.supplier_shop_introduce_name_tv);
        addressTv = (TextView) view.findViewById(R.id.supplier_shop_introduce_address_tv);
        phoneTv = (TextView) view.findViewById(R.id.supplier_shop_introduce_phone_tv);
        typeTv = (TextView) view.findViewById(R.id.supplier_shop_introduce_type_tv);
        mainTv = (TextView) view.findViewById(R.id.supplier_shop_introduce_main_tv);
        detailTv = (TextView) view.findViewById(R.id.supplier_shop_introduce_detail_tv);
        phoneRl = (RelativeLayout) view.findViewById(R.id.supplier_shop_introduce_phone_rl);
        cardRl = (RelativeLayout) view.findViewById(R.id.supplier_shop_introduce_card_rl);
    }

    /**
     * A null entity leaves the views and the kept state unchanged. An empty field also leaves
     * earlier text in place, except the phone row, which is always rewritten.
     */
    public void getData(SupplierShopSchemaEntity entity) {
        if (entity != null) {
            shopIntroduceEntity = entity;
            if (!TextUtils.isEmpty(entity.getHeleCompany())) {
                nameTv.setText(entity.getHeleCompany());
            }
            String introduceAddress1 = "";
            if (!TextUtils.isEmpty(entity.getShopProCity())) {
                introduceAddress1 = entity.getShopProCity().toString().trim();
            }
            String introduceAddress2 = "";
            if (!TextUtils.isEmpty(entity.getShopAddr())) {
                introduceAddress2 = entity.getShopAddr().toString().trim();
            }

            // Both parts are joined with no separator, e.g. region "A " trimmed to "A" plus street
            // "B" gives "AB"; if either is empty, the address view keeps its old text.
            if (!TextUtils.isEmpty(introduceAddress1) && !TextUtils.isEmpty(introduceAddress2)) {
                address = introduceAddress1 + introduceAddress2;
                addressTv.setText(address);
            }
            // The label is always written, so an empty phone clears any earlier number.
            if (!TextUtils.isEmpty(entity.getContactPhone()))
                phoneTv.setText("商家电话：" + entity.getContactPhone());
            else
                phoneTv.setText("商家电话：");
            if (!TextUtils.isEmpty(entity.getHeleStoreGrade())) {
                typeTv.setText(entity.getHeleStoreGrade());
            }
            if (!TextUtils.isEmpty(entity.getHeleStoreGcMain())) {
                mainTv.setText(entity.getHeleStoreGcMain());
            }
            if (!TextUtils.isEmpty(entity.getHeleStoreGcDetail())) {
                detailTv.setText(entity.getHeleStoreGcDetail());
            }

            //长按文本复制
            shopCopyListener();
        }
    }

    /**
     * 长按信息复制功能
     */
    public void shopCopyListener() {
        // Returns early when the fragment has no context or before getData has kept an entity.
        if (getContext() == null || shopIntroduceEntity == null)
            return;
        if (!TextUtils.isEmpty(shopIntroduceEntity.getHeleCompany()))
            CopyUtils.showOnLongCopyText(getContext(), nameTv, shopIntroduceEntity.getHeleCompany());
        // Reads the combined field rather than the entity, so no copy handler is added when either
        // address part was empty.
        if (!TextUtils.isEmpty(address))
            CopyUtils.showOnLongCopyText(getContext(), addressTv, address);
        if (!TextUtils.isEmpty(shopIntroduceEntity.getContactPhone()))
            CopyUtils.showOnLongCopyText(getContext(), phoneTv, shopIntroduceEntity.getContactPhone());
    }

    @Override
    public void addEvents() {
        super.addEvents();
        // Both rows send their clicks to onClick, which tells them apart by view identity.
        phoneRl.setOnClickListener(this);
        cardRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //打电话的点击事件
        if (v == phoneRl) {
            // Dials only after getData kept an entity with a non-empty phone; otherwise the tap is
            // ignored.
            if (shopIntroduceEntity != null && !TextUtils.isEmpty(shopIntroduceEntity.getContactPhone())) {
                CommonUtils.INSTANCES.callPhone(getContext(), shopIntroduceEntity.getContactPhone());
            }
        }
        //买家须知的点击事件
        else if (v == cardRl) {
            if (introduceCardListener != null) {
                introduceCardListener.setListener();
            }
        }
    }


    /**
     * Implemented by the host to react when the buyer-notice row is tapped.
     */
    public interface IntroduceCardListener {
        void setListener();
    }
}

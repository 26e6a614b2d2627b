/*
 * Shows a shop's logo, name and a QR code that encodes the shop's URL, using the three views that
 * initView looks up in the fragment layout. fillData writes into those views, so it must be called
 * only after initView has run. Empty fields are skipped, and a failed QR build is skipped too, so
 * those views keep whatever they showed before.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.QRcodeUtils;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.h5_shop.model.ShopQrcodeEntity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

/**
 * 店铺二维码
 */

public class ShopQrcodeFragment extends BaseCommonFragment {

    private ImageView ivCardShopLogo;
    private TextView tvCardShopName;
    private ImageView ivCardShopQrcode;


    public static ShopQrcodeFragment newInstance() {
        return new ShopQrcodeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_qrcode;
    }

    @Override
    public void initView(View view) {
        // Hides the toolbar supplied by the base fragment so only the card layout is visible.
        getToolbar().setVisibility(View.GONE);
        ivCardShopLogo = (ImageView) view.findViewById(R.id.iv_card_shop_logo);
        tvCardShopName = (TextView) view.findViewById(R.id.tv_card_shop_name);
        ivCardShopQrcode = (ImageView) view.findViewById(R.id.iv_card_shop_qr_code);

    }

    /**
     * A null entity leaves every view untouched; a non-null one updates only the views whose
     * source field is non-empty.
     */
    public void fillData(ShopQrcodeEntity data) {
        if (data != null) {
            //设置店铺logo
            String shopLogo = data.getShopLogo();
            if (!TextUtils.isEmpty(shopLogo)) {
                Glide.with(getContext()).load(shopLogo).into(ivCardShopLogo);
            }
            //设置店铺名称
            if (!TextUtils.isEmpty(data.getShopName())) {
                tvCardShopName.setText(data.getShopName());
            }
            //设置店铺二维码
            String shopUrl = data.getShopUrl();
            if (!TextUtils.isEmpty(shopUrl)) {
                Bitmap bmp = null;
                try {
                    // The QR bitmap size is Platform.dip2px applied to 225 for this context, so
                    // the size comes from the device and not from a fixed pixel count.
                    bmp = QRcodeUtils.createQRCode(shopUrl,  Platform.dip2px(getContext(), 225.0F));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When no bitmap was produced, the QR view keeps its previous image instead of
                // being cleared.
                if (bmp != null) {
                    ivCardShopQrcode.setImageBitmap(bmp);
                }
            }
        }
    }
}

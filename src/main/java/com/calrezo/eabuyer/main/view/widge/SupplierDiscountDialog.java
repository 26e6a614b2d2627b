/*
 * Bottom-sheet dialog that lists a shop's promotions in four blocks: limit-buy, discount,
 * full-reduction and free-postage. Its data comes from one ShopPromotionDialogViewObject, either
 * passed in directly or built from the titles of a ShopExtraSchemaEntity. When the base dialog
 * creates its view, onCreate finds every child view and then filledData fills them. filledData
 * shows each block whose title is non-empty, hides the rest, and hides one divider line in two
 * specific title combinations. The close icon and taps outside the sheet dismiss it, and
 * showDialog toggles between shown and dismissed.
 */
package com.calrezo.eabuyer.main.view.widge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.entity.ShopExtraSchemaEntity;
import com.calrezo.eabuyer.order.common.BottomDialog;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.ShopPromotionDialogViewObject;

import java.util.List;

/**
 * 供应商店铺优惠活动dialog
 */

public class SupplierDiscountDialog extends BottomDialog {

    /**
     * Read only by filledData, which runs from onCreate; when it is null every block keeps the
     * visibility the layout gave it.
     */
    private ShopPromotionDialogViewObject shopExtraInfo;
    private ImageView ivClose;
    private TextView tvLimitBuy, tvLimitBuyContent, tvOneDiscount, tvOneDiscountTime, tvOneDiscountHint,
            tvTwoReduce, tvTwoReduceTime, tvTwoReduceHint, tvThreePostage, tvThreePostageTime;
    private LinearLayout llLimitBuy, llOneDiscount, llTwoReduce, llThreePostage, llOneDiscountHint, llTwoReduceHint;
    private View oneLine, twoLine;

    /**
     * Only stores the view object; no view is touched until the base dialog calls onCreate.
     */
    public SupplierDiscountDialog(Context context, ShopPromotionDialogViewObject shopExtraInfo) {
        super(context);
        this.shopExtraInfo = shopExtraInfo;
    }

    /**
     * For the older supplier shop page, which holds the shop's ShopExtraSchemaEntity: its titles
     * fill the discount and free-postage blocks.
     */
    public SupplierDiscountDialog(Context context, ShopExtraSchemaEntity shopExtraSchemaEntity) {
        // Chains to the main constructor with a fresh view object and copies only the discount and
        // postage titles, so the limit-buy and full-reduction fields are never set here; the
        // entity must be non-null since its getters are called directly.
        this(context, new ShopPromotionDialogViewObject());
        shopExtraInfo.setDiscountTitle(shopExtraSchemaEntity.getDiscountTitle());
        shopExtraInfo.setWinDiscountTitle(shopExtraSchemaEntity.getWinDiscountTitle());
        shopExtraInfo.setEpTitle(shopExtraSchemaEntity.getEpTitle());
        shopExtraInfo.setWinEpTitle(shopExtraSchemaEntity.getWinEpTitle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.supplier_discount_dialog_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a tap outside the sheet close it, in addition to the close icon.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    /**
     * Every lookup must finish before filledData runs, because filledData writes into these
     * fields; an id missing from supplier_discount_dialog_layout would leave a null field and fail
     * there.
     */
    private void initViews() {
        ivClose = (ImageView) findViewById(R.id.supplier_discount_close_iv);
        llLimitBuy = (LinearLayout) findViewById(R.id.zero_promotion_discount_ll);
        tvLimitBuy = (TextView) findViewById(R.id.discount_dialog_limit_tv);
        tvLimitBuyContent = (TextView) findViewById(R.id.discount_dialog_limit_content_tv);

        llOneDiscount = (LinearLayout) findViewById(R.id.one_promotion_discount_ll);
        tvOneDiscount = (TextView) findViewById(R.id.one_promotion_discount_tv);
        tvOneDiscountTime = (TextView) findViewById(R.id.one_promotion_discount_time_tv);

        llOneDiscountHint = (LinearLayout) findViewById(R.id.one_promotion_discount_hint_ll);
        tvOneDiscountHint = (TextView) findViewById(R.id.one_promotion_discount_hint_tv);

        llTwoReduce = (LinearLayout) findViewById(R.id.two_promotion_reduce_ll);
        tvTwoReduce = (TextView) findViewById(R.id.two_promotion_reduce_tv);
        tvTwoReduceTime = (TextView) findViewById(R.id.two_promotion_reduce_time_tv);

        llTwoReduceHint = (LinearLayout) findViewById(R.id.two_promotion_reduce_hint_ll);
        tvTwoReduceHint = (TextView) findViewById(R.id.two_promotion_reduce_hint_tv);

        llThreePostage = (LinearLayout) findViewById(R.id.three_promotion_postage_ll);
        tvThreePostage = (TextView) findViewById(R.id.three_promotion_postage_tv);
        tvThreePostageTime = (TextView) findViewById(R.id.three_promotion_postage_time_tv);

        oneLine = findViewById(R.id.one_line);
        twoLine = findViewById(R.id.two_line);

        filledData();

        // Only dismisses; nothing is reset, so showing again reuses the views already filled.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each block is decided independently from its own title, and visibility is set in both
     * branches for the four main blocks so the result does not rest on layout defaults.
     */
    private void filledData() {
        if (shopExtraInfo != null) {
            String limitBuyTitle = shopExtraInfo.getLimitBuyTitle();
            List<String> limitBuyDesc = shopExtraInfo.getLimitBuyDesc();
            if (!TextUtils.isEmpty(limitBuyTitle)) {
                llLimitBuy.setVisibility(View.VISIBLE);
                tvLimitBuy.setText(limitBuyTitle);
                // With a title but no description list, the block is shown while the content text
                // keeps whatever the layout set.
                if (limitBuyDesc != null && limitBuyDesc.size() > 0) {
                    StringBuffer limitSb = new StringBuffer();
                    // Joins the entries with commas and no trailing comma: ["A", "B", "C"] becomes
                    // "A,B,C", and a single entry is appended as it is.
                    for (int i = 0; i < limitBuyDesc.size(); i++) {
                        String limitDesc = limitBuyDesc.get(i);
                        if (i == limitBuyDesc.size() - 1) {
                            limitSb.append(limitDesc);
                        } else {
                            limitSb.append(limitDesc + ",");
                        }
                        limitSb.toString();
                    }
                    tvLimitBuyContent.setText(limitSb);
                }
            } else {
                llLimitBuy.setVisibility(View.GONE);
            }

            String discountTitle = shopExtraInfo.getDiscountTitle();
            String winDiscountTitle = shopExtraInfo.getWinDiscountTitle();
            List<String> secKillDesTitleList = shopExtraInfo.getSecKillDesTitle();

            // The block is keyed on discountTitle alone; winDiscountTitle is written as the time
            // text even when it is empty or null.
            if (!TextUtils.isEmpty(discountTitle)) {
                llOneDiscount.setVisibility(View.VISIBLE);
                tvOneDiscount.setText(discountTitle);
                tvOneDiscountTime.setText(winDiscountTitle);

                // The hint row appears only when the seckill description list has entries, joined
                // with commas in the same way as the limit-buy list.
                if (secKillDesTitleList != null && secKillDesTitleList.size() > 0) {
                    llOneDiscountHint.setVisibility(View.VISIBLE);
                    StringBuffer sbHint = new StringBuffer();
                    for (int i = 0; i < secKillDesTitleList.size(); i++) {
                        String fullReduceDesc = secKillDesTitleList.get(i);
                        if (i == secKillDesTitleList.size() - 1) {
                            sbHint.append(fullReduceDesc);
                        } else {
                            sbHint.append(fullReduceDesc + ",");
                        }
                        sbHint.toString();
                    }
                    tvOneDiscountHint.setText(sbHint);
                } else {
                    llOneDiscountHint.setVisibility(View.GONE);
                }
            } else {
                llOneDiscount.setVisibility(View.GONE);
            }

            String fullReduceTitle = shopExtraInfo.getFullReduceTitle();
            String fullReduceInfo = shopExtraInfo.getFullReduceInfo();
            String winFullReduceTime = shopExtraInfo.getWinFullReduceTime();
            List<String> fullReduceDescList = shopExtraInfo.getFullReduceDesc();

            // Visibility is keyed on fullReduceTitle, but the main text shown is fullReduceInfo,
            // with winFullReduceTime as the time text.
            if (!TextUtils.isEmpty(fullReduceTitle)) {
                llTwoReduce.setVisibility(View.VISIBLE);
                tvTwoReduce.setText(fullReduceInfo);
                tvTwoReduceTime.setText(winFullReduceTime);

                if (fullReduceDescList != null && fullReduceDescList.size() > 0) {
                    llTwoReduceHint.setVisibility(View.VISIBLE);
                    StringBuffer sbHint = new StringBuffer();
                    for (int i = 0; i < fullReduceDescList.size(); i++) {
                        String fullReduceDesc = fullReduceDescList.get(i);
                        if (i == fullReduceDescList.size() - 1) {
                            sbHint.append(fullReduceDesc);
                        } else {
                            sbHint.append(fullReduceDesc + ",");
                        }
                        sbHint.toString();
                    }
                    tvTwoReduceHint.setText(sbHint);
                } else {
                    llTwoReduceHint.setVisibility(View.GONE);
                }
            } else {
                llTwoReduce.setVisibility(View.GONE);
            }

            String epTitle = shopExtraInfo.getEpTitle();
            String winEpTitle = shopExtraInfo.getWinEpTitle();
            // The free-postage block has no hint row; it shows only epTitle and winEpTitle.
            if (!TextUtils.isEmpty(epTitle)) {
                llThreePostage.setVisibility(View.VISIBLE);
                tvThreePostage.setText(epTitle);
                tvThreePostageTime.setText(winEpTitle);
            } else {
                llThreePostage.setVisibility(View.GONE);
            }

            // Only two combinations change a divider: full-reduction alone (discount and ep titles
            // empty) hides twoLine, and discount alone hides oneLine. Every other combination,
            // including all three titles empty, leaves both dividers as the layout set them, and
            // no branch here makes a divider visible again.
            if (TextUtils.isEmpty(discountTitle) && !TextUtils.isEmpty(fullReduceTitle) &&
                    TextUtils.isEmpty(epTitle)) {
                twoLine.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(discountTitle) && TextUtils.isEmpty(fullReduceTitle) &&
                    TextUtils.isEmpty(epTitle)) {
                oneLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A call while the dialog is showing dismisses it, otherwise it shows it; the first show
     * triggers onCreate and so the data fill.
     */
    public void showDialog() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}

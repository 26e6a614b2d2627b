/*
 * Shows the goods promotion details in a bottom dialog, filled from a
 * GoodsDiscountDialogViewModel. Four sections are shown or hidden by the model's data: a limit-buy
 * section, a discount section, a full-reduce section and a postage section. onCreate calls
 * initViews, which looks up every view, calls filledData to fill them and then wires the close
 * icon. filledData shows each section only when its title is non-empty and joins each description
 * list into one comma-separated line. It also hides one of the two divider lines when only one of
 * the later sections is present.
 */
package com.calrezo.eabuyer.goodsdetail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsDiscountDialogViewModel;
import com.calrezo.eabuyer.order.common.BottomDialog;

import java.util.List;

/**
 * 促销活动
 */
public class DiscountDialog extends BottomDialog {

    private ImageView ivClose;

    /**
     * Limit-buy section: the title goes to tvLimitBuy and the joined limitBuyDesc list goes to
     * tvLimitBuyContent.
     */
    private LinearLayout llLimitBuy;
    private TextView tvLimitBuy;
    private TextView tvLimitBuyContent;

    /**
     * Discount section: the discount title, description and time text, plus an optional hint row
     * built from the sec-kill description list.
     */
    private LinearLayout llOneDiscount;
    private TextView tvOneDiscount;
    private TextView tvOneDiscountTime;
    private LinearLayout llOneDiscountHint;
    private TextView tvOneDiscountHint;

    /**
     * Full-reduce section: the info text, time text and an optional hint row built from the
     * full-reduce description list.
     */
    private LinearLayout llTwoReduce;
    private TextView tvTwoReduce;
    private TextView tvTwoReduceTime;
    private LinearLayout llTwoReduceHint;
    private TextView tvTwoReduceHint;

    /**
     * Postage section: the ep title and time text; its tag text goes to epTagTv.
     */
    private LinearLayout llThreePostage;
    private TextView tvThreePostage;
    private TextView tvThreePostageTime;
    /**
     * Tag and title views placed inside the sections above; filledData sets their text only when
     * the owning section is shown.
     */
    private TextView discountTitleTv;
    private TextView epTagTv;
    private TextView fullReduceTagTv;
    /**
     * Dividers between sections; filledData may hide one of them, depending on which sections have
     * titles.
     */
    private View oneLine;
    private View twoLine;
    /**
     * When null, filledData does nothing, so every section keeps its state from the layout.
     */
    private GoodsDiscountDialogViewModel viewModel;

    /**
     * Only stores the model. Nothing reads it until onCreate runs filledData.
     */
    public DiscountDialog(Context context, GoodsDiscountDialogViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initViews, because filledData uses each
        // view without a null check.
        return R.layout.goods_discount_dialog_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a tap outside the dialog dismiss it, in addition to the close icon.
        setCanceledOnTouchOutside(true);
        initViews();
    }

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

        discountTitleTv = (TextView) findViewById(R.id.discount_title_tv);
        epTagTv = (TextView) findViewById(R.id.ep_tag_tv);
        fullReduceTagTv = (TextView) findViewById(R.id.full_reduce_tag_tv);
        oneLine = findViewById(R.id.one_line);
        twoLine = findViewById(R.id.two_line);
        // filledData runs after all the lookups above because it writes to every one of these
        // fields.
        filledData();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets visibility and text for each section in turn. Each section is decided by its own title
     * alone; the divider rule at the end looks at three of the titles together.
     */
    private void filledData() {
        if (viewModel != null) {
            String limitBuyTitle = viewModel.getLimitBuyTitle();
            List<String> limitBuyDesc = viewModel.getLimitBuyDesc();
            // Only the title decides whether the section is visible. An empty or null description
            // list leaves tvLimitBuyContent with its layout text.
            if (!TextUtils.isEmpty(limitBuyTitle)) {
                llLimitBuy.setVisibility(View.VISIBLE);
                tvLimitBuy.setText(limitBuyTitle);
                if (limitBuyDesc != null && limitBuyDesc.size() > 0) {
                    StringBuffer limitSb = new StringBuffer();
                    String desc;
                    // Joins the list without a trailing comma, because the last element is
                    // appended bare: ["A","B","C"] becomes "A,B,C".
                    for (int i = 0; i < limitBuyDesc.size(); i++) {
                        desc = limitBuyDesc.get(i);
                        if (i == (limitBuyDesc.size() - 1)) {
                            limitSb.append(desc);
                        } else {
                            limitSb.append(desc + ",");
                        }
                        String limit = limitSb.toString();
                    }
                    tvLimitBuyContent.setText(limitSb);
                }
            } else {
                llLimitBuy.setVisibility(View.GONE);
            }

            String discountTitle = viewModel.getDiscountTitle(); //一口价
            String winDiscountTitle = viewModel.getWinDiscountTitle(); //开始结束时间
            List<String> secKillDesTitleList = viewModel.getSecKillDesTitle();
            // The section is shown when discountTitle is non-empty. Its description and time are
            // set even if they are empty.
            if (!TextUtils.isEmpty(discountTitle)) {
                llOneDiscount.setVisibility(View.VISIBLE);
                discountTitleTv.setText(discountTitle);
                tvOneDiscount.setText(viewModel.getDiscountDesc());
                tvOneDiscountTime.setText(winDiscountTitle);
                // The hint row is hidden explicitly when the list is null or empty, so it never
                // keeps stale content.
                if (secKillDesTitleList != null && secKillDesTitleList.size() > 0) {
                    llOneDiscountHint.setVisibility(View.VISIBLE);
                    StringBuffer sbHint = new StringBuffer();
                    String fullReduceDesc;
                    for (int i = 0; i < secKillDesTitleList.size(); i++) {
                        fullReduceDesc = secKillDesTitleList.get(i);
                        if (i == (secKillDesTitleList.size() - 1)) {
                            sbHint.append(fullReduceDesc);
                        } else {
                            sbHint.append(fullReduceDesc).append(",");
                        }
                    }
                    tvOneDiscountHint.setText(sbHint);
                } else {
                    llOneDiscountHint.setVisibility(View.GONE);
                }
            } else {
                llOneDiscount.setVisibility(View.GONE);
            }

            String fullReduceTitle = viewModel.getFullReduceTitle();//满减
            String fullReduceInfo = viewModel.getFullReduceInfo();//满吧啦吧啦减吧啦吧啦
            String winFullReduceTime = viewModel.getWinFullReduceTime();//开始结束时间
            List<String> fullReduceDescList = viewModel.getFullReduceDesc();//例如：每满2.5公斤减8块，第二个满减时的例子
            // The title goes to the tag view while fullReduceInfo is the main text. The section
            // appears only when the title is non-empty, even if the info text is set.
            if (!TextUtils.isEmpty(fullReduceTitle)) {
                llTwoReduce.setVisibility(View.VISIBLE);
                tvTwoReduce.setText(fullReduceInfo);
                fullReduceTagTv.setText(fullReduceTitle);
                tvTwoReduceTime.setText(winFullReduceTime);
                if (fullReduceDescList != null && fullReduceDescList.size() > 0) {
                    llTwoReduceHint.setVisibility(View.VISIBLE);
                    StringBuffer sbHint = new StringBuffer();
                    String fullReduceDesc;
                    // Same join as above: ["x","y"] becomes "x,y".
                    for (int i = 0; i < fullReduceDescList.size(); i++) {
                        fullReduceDesc = fullReduceDescList.get(i);
                        if (i == (fullReduceDescList.size() - 1)) {
                            sbHint.append(fullReduceDesc);
                        } else {
                            sbHint.append(fullReduceDesc + ",");
                        }
                        String fulReduce = sbHint.toString();
                    }
                    tvTwoReduceHint.setText(sbHint);
                } else {
                    llTwoReduceHint.setVisibility(View.GONE);
                }
            } else {
                llTwoReduce.setVisibility(View.GONE);
            }

            String epTitle = viewModel.getEpTitle();// 满吧啦吧啦减吧啦吧啦
            String winEpTitle = viewModel.getWinEpTitle();// 开始结束时间
            String epTag = viewModel.getEpTag();// 包邮
            // Visibility depends on epTitle only; winEpTitle and epTag may be empty while the
            // section shows.
            if (!TextUtils.isEmpty(epTitle)) {
                llThreePostage.setVisibility(View.VISIBLE);
                tvThreePostage.setText(epTitle);
                tvThreePostageTime.setText(winEpTitle);
                epTagTv.setText(epTag);
            } else {
                llThreePostage.setVisibility(View.GONE);
            }

            // When only the full-reduce section has a title, twoLine is hidden. When only the
            // discount section has a title, oneLine is hidden. Every other combination leaves both
            // dividers as the layout defines them, and the limit-buy title is not considered.
            if (TextUtils.isEmpty(discountTitle) && !TextUtils.isEmpty(fullReduceTitle) && TextUtils.isEmpty(epTitle)) {
                twoLine.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(discountTitle) && TextUtils.isEmpty(fullReduceTitle) && TextUtils.isEmpty(epTitle)) {
                oneLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles: it dismisses when the dialog is already showing and shows it otherwise, so two
     * calls in a row open and then close it.
     */
    public void showDialog() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}

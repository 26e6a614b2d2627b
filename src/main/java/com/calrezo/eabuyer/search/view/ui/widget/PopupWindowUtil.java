/*
 * Builds and shows the drop-down panels of a goods search screen: two single-choice pickers (goods
 * type and sort order) and several filter forms for price range, delivery, shipping, address and
 * brand. Each builder inflates a layout and seeds its controls from the caller's label or view
 * model. It then shows the window at once through one of the two getPopupWindow overloads and only
 * afterwards attaches the click listeners, which write back into the caller's TextView or into
 * that same model object. Confirm on a form with price fields goes through formatPrice, which
 * stores the prices and posts the model on EventBus, before the remaining fields are set, the
 * callback runs and the window closes. Reset clears both model and controls and calls the callback
 * but leaves the panel open.
 */
package com.calrezo.eabuyer.search.view.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil_1;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.search.view.ui.BrandListDialog;
import com.calrezo.eacommonframework.common.widget.BuyerCommonPopupWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no static state: every builder call creates a fresh view tree, window and set of
 * listeners. The only object that lives on is the view model passed in, or the new one created
 * when it is null, which the caller can reach only through the callback or the EventBus post.
 */
public class PopupWindowUtil {

    /**
     * Values for the type argument of getGoodsSortPopupWindow, which relabels the first sort
     * option for SELF_GOODS and SHOP_GOODS; any other value keeps the label from the layout.
     */
    public static final int SHOP_GOODS = 1; //商家
    public static final int SELF_GOODS = 2; //自营
    public static final int BRAND_GOODS = 3;


    /**
     * Two-option picker whose state is the caller's textView. An option starts marked when its
     * label equals the current text, so text that matches neither label leaves both unmarked. A
     * tap marks that option, copies its label into textView and calls listener before dismissing.
     * Inside onResult the label is therefore already new, while the highlight colour is still on
     * until the dismiss listener from getPopupWindow resets it. listener may be null.
     */
    public static void goodsTypePopupWindow(final Activity context, final TextView textView, ImageView imageView, View showAsDropDown, final OnResultListener listener) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_window_goods_type, null);
        final TextView shopGoods = (TextView) contentView.findViewById(R.id.shop_goods_tv);
        final TextView selfGoods = (TextView) contentView.findViewById(R.id.self_goods_tv);
        String content = textView.getText().toString();
        selectTextView(context, shopGoods, TextUtils.equals(content, shopGoods.getText().toString()));
        selectTextView(context, selfGoods, TextUtils.equals(content, selfGoods.getText().toString()));
        // The window is already showing when this returns; the option listeners are attached
        // afterwards, which works because they only act on later taps.
        final PopupWindow popupWindow = getPopupWindow(context, contentView, imageView, showAsDropDown, textView);
        shopGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTextView(context, shopGoods, true);
                selectTextView(context, selfGoods, false);
                textView.setText(shopGoods.getText());
                if(listener != null){
                    listener.onResult();
                }
                popupWindow.dismiss();
            }
        });

        selfGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTextView(context, selfGoods, true);
                selectTextView(context, shopGoods, false);
                textView.setText(selfGoods.getText());
                if(listener != null){
                    listener.onResult();
                }
                popupWindow.dismiss();
            }
        });
    }


    /**
     * @param context 上下文
     * @param type    判断是什么商品
     */
    public static void getGoodsSortPopupWindow(final Activity context, int type, final TextView textView, ImageView imageView, View showAsDropDown, final OnResultListener listener) {
        // The first option is relabelled by type before the preselection below, so the comparison
        // uses the new label. For example, with type SELF_GOODS and textView showing 综合排序 the
        // first option starts marked, while with SHOP_GOODS the same text matches none of the
        // three options.
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_window_sort, null);
        final TextView sortFirstTv = (TextView) contentView.findViewById(R.id.sort_first_tv);
        final TextView sortSaleTv = (TextView) contentView.findViewById(R.id.sort_sale_tv);
        final TextView sortPriceTv = (TextView) contentView.findViewById(R.id.sort_price_tv);
        if (type == SELF_GOODS) { //自营
            sortFirstTv.setText("综合排序");
        } else if (type == SHOP_GOODS) { //商家
            sortFirstTv.setText("距离：由近到远");
        }
        // TextUtils.equals compares the two CharSequences by their characters, so styled text in
        // textView still matches a plain option label.
        selectTextView(context, sortFirstTv, TextUtils.equals(textView.getText(),sortFirstTv.getText()));
        selectTextView(context, sortSaleTv, TextUtils.equals(textView.getText(),sortSaleTv.getText()));
        selectTextView(context, sortPriceTv, TextUtils.equals(textView.getText(),sortPriceTv.getText()));
        final  PopupWindow popupWindow = getPopupWindow(context, contentView, imageView, showAsDropDown, textView);
        sortFirstTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap repaints all three options explicitly so exactly one ends up marked,
                // even though the panel closes right after.
                selectTextView(context, sortFirstTv, true);
                selectTextView(context, sortSaleTv, false);
                selectTextView(context, sortPriceTv, false);
                textView.setText(sortFirstTv.getText());
                if(listener != null){
                    listener.onResult();
                }
                popupWindow.dismiss();
            }
        });
        sortSaleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTextView(context, sortFirstTv, false);
                selectTextView(context, sortSaleTv, true);
                selectTextView(context, sortPriceTv, false);
                textView.setText(sortSaleTv.getText());
                if(listener != null){
                    listener.onResult();
                }
                popupWindow.dismiss();
            }
        });
        sortPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTextView(context, sortFirstTv, false);
                selectTextView(context, sortSaleTv, false);
                selectTextView(context, sortPriceTv, true);
                textView.setText(sortPriceTv.getText());
                if(listener != null){
                    listener.onResult();
                }
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Price, free-delivery and delivery-fee form for shop goods, tied to the arrow and label
     * through the five-argument getPopupWindow. The callback fires on a valid confirm and on every
     * reset.
     */
    public static void getShopFilterPopupWindow(final Activity context, ImageView imageView, View showAsDropDown, final TextView textView, @Nullable FilterShopGoodsListViewModel viewModel, final ShopFilterCallBack callBack) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_window_filter, null);
        final TextView freePostageTv = (TextView) contentView.findViewById(R.id.free_postage_tv);
        EditText lowerPriceEt = (EditText) contentView.findViewById(R.id.lower_price_et);
        EditText higherPriceEt = (EditText) contentView.findViewById(R.id.higher_price_et);
        EditText sendCostTv = (EditText) contentView.findViewById(R.id.send_cost_tv); //配送费
        final TextView resetTv = (TextView) contentView.findViewById(R.id.reset_tv);
        final TextView confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);

        if (viewModel != null) {
            // Only a stored deliver flag equal to "1" turns the toggle on and sets its tag; any
            // other value, null included, leaves the tag unset, and every reader below treats an
            // unset tag as false.
            if (TextUtils.equals(viewModel.getFilterDeliver(), "1")) {//0：是否配送。1：是；2：否
                selectPosTextView(context, freePostageTv, true);
                freePostageTv.setTag(true);
            }
            lowerPriceEt.setText(viewModel.getFilterlowprice());
            higherPriceEt.setText(viewModel.getFiltertop());
            String deliveryAmt = viewModel.getDeliveryamt();
            // The fee is written only when non-empty, and the cursor is moved to the end of it so
            // typing continues after the existing value.
            if (!TextUtils.isEmpty(deliveryAmt)) {
                sendCostTv.setText(deliveryAmt);
                sendCostTv.setSelection(deliveryAmt.length());
            }
        } else {
            // With no model passed in, a fresh one is created; the caller's own reference stays
            // null, so results reach it only through the callback or the EventBus post in
            // formatPrice.
            viewModel = new FilterShopGoodsListViewModel();
        }
        // A final copy is needed because viewModel is reassigned above, and the anonymous
        // listeners below can only capture locals that are final or effectively final.
        final FilterShopGoodsListViewModel mFilterShopGoodsListViewModel = viewModel;

        //点击当前的TextView不会消失
        contentView.findViewById(R.id.price_tv).setOnClickListener(new DefaultClick());
        // Giving these views their own click listener makes them consume taps, so a tap on the
        // price area ends there instead of passing to the content view's click listener.
        contentView.findViewById(R.id.price_rl).setOnClickListener(new DefaultClick());
        contentView.findViewById(R.id.price_ll).setOnClickListener(new DefaultClick());

        // Shows the window, rotates the arrow and highlights textView; closing by back key, arrow
        // tap or outside touch restores both through the dismiss listener set there.
        final PopupWindow popupWindow = getPopupWindow(context, contentView, imageView, showAsDropDown, textView);
        freePostageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the toggle's only state: null counts as off, so the first tap on an
                // unset tag turns it on and stores true.
                Boolean isSelect = (Boolean) v.getTag();
                if (isSelect == null) {
                    isSelect = false;
                }
                isSelect = !isSelect;
                selectPosTextView(context, freePostageTv, isSelect);
                v.setTag(isSelect);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: formatPrice validates and stores the prices and posts the model
                // on EventBus first, and only then are the deliver flag and fee written, so
                // EventBus subscribers see the previous values of those two fields.
                String lowest = lowerPriceEt.getText().toString();
                String highest = higherPriceEt.getText().toString();
                boolean validPrice = formatPrice(context, lowest, highest, mFilterShopGoodsListViewModel);
                // On invalid prices formatPrice has already shown a toast, the model is left
                // unchanged and the panel stays open for correction.
                if (validPrice) {
                    Boolean isSelect = (Boolean) freePostageTv.getTag();
                    if (isSelect == null) {
                        isSelect = false;
                    }
                    if (isSelect) {
                        mFilterShopGoodsListViewModel.setFilterDeliver("1");
                    } else {
                        mFilterShopGoodsListViewModel.setFilterDeliver("2");
                    }
                    // The fee is stored trimmed and may be an empty string; it is taken as text
                    // without any numeric check.
                    mFilterShopGoodsListViewModel.setDeliveryamt(sendCostTv.getText().toString().trim());
                    if (callBack != null) {
                        callBack.onResult(mFilterShopGoodsListViewModel);
                    }
                    popupWindow.dismiss();
                }


            }
        });


        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes "2" (off) for the deliver flag rather than an empty string,
                // matching what confirm writes when the toggle is off.
                mFilterShopGoodsListViewModel.setFilterlowprice(""); //重置过滤条件
                mFilterShopGoodsListViewModel.setFiltertop("");
                mFilterShopGoodsListViewModel.setFilterDeliver("2");
                mFilterShopGoodsListViewModel.setDeliveryamt("");
                selectPosTextView(context, freePostageTv, false);
                freePostageTv.setTag(false);
                lowerPriceEt.setText("");
                higherPriceEt.setText("");
                sendCostTv.setText("");
                // Reset reports the cleared model straight away but neither dismisses the window
                // nor posts on EventBus.
                if (callBack != null) {
                    callBack.onResult(mFilterShopGoodsListViewModel);
                }
            }
        });
    }


    /**
     * Same form and layout as getShopFilterPopupWindow, but shown through the two-argument
     * getPopupWindow, so no arrow is rotated and no label is highlighted. A tap on blank content
     * closes it, and every dismissal is reported through callBack.onDismiss.
     */
    public static void getSmallShopFilterPopupWindow(final Activity context, View showAsDropDown, @Nullable FilterShopGoodsListViewModel viewModel, final NearbyShopFilterCallBack callBack) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_window_filter, null);
        final TextView freePostageTv = (TextView) contentView.findViewById(R.id.free_postage_tv);
        EditText lowerPriceEt = (EditText) contentView.findViewById(R.id.lower_price_et);
        EditText higherPriceEt = (EditText) contentView.findViewById(R.id.higher_price_et);
        EditText sendCostTv = (EditText) contentView.findViewById(R.id.send_cost_tv); //配送费
        final TextView resetTv = (TextView) contentView.findViewById(R.id.reset_tv);
        final TextView confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);

        if (viewModel != null) {
            if (TextUtils.equals(viewModel.getFilterDeliver(), "1")) {//0：是否配送。1：是；2：否
                selectPosTextView(context, freePostageTv, true);
                freePostageTv.setTag(true);
            }
            String filterLowPrice = viewModel.getFilterlowprice();
            lowerPriceEt.setText(filterLowPrice);
            // Moves the cursor to the end of a restored low price; the empty case is skipped.
            if (!TextUtils.isEmpty(filterLowPrice)){
                lowerPriceEt.setSelection(filterLowPrice.length());
            }
            higherPriceEt.setText(viewModel.getFiltertop());
            String deliveryAmt = viewModel.getDeliveryamt();
            if (!TextUtils.isEmpty(deliveryAmt)) {
                sendCostTv.setText(deliveryAmt);
                sendCostTv.setSelection(deliveryAmt.length());
            }
        } else {
            viewModel = new FilterShopGoodsListViewModel();
        }
        final FilterShopGoodsListViewModel mFilterShopGoodsListViewModel = viewModel;

        //点击当前的TextView不会消失
        contentView.findViewById(R.id.price_tv).setOnClickListener(new DefaultClick());
        contentView.findViewById(R.id.price_rl).setOnClickListener(new DefaultClick());
        contentView.findViewById(R.id.price_ll).setOnClickListener(new DefaultClick());

        final PopupWindow popupWindow = getPopupWindow(contentView, showAsDropDown);
        // A PopupWindow holds a single dismiss listener, and the two-argument overload sets none,
        // so nothing is replaced here. After a valid confirm the callback therefore gets onResult
        // first and then onDismiss from the dismiss() call.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                callBack.onDismiss();
            }
        });
        freePostageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isSelect = (Boolean) v.getTag();
                if (isSelect == null) {
                    isSelect = false;
                }
                isSelect = !isSelect;
                selectPosTextView(context, freePostageTv, isSelect);
                v.setTag(isSelect);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirm sequence as the shop form: validate and store prices, post on
                // EventBus, then set the deliver flag and fee, report and close.
                String lowest = lowerPriceEt.getText().toString();
                String highest = higherPriceEt.getText().toString();
                boolean validPrice = formatPrice(context, lowest, highest, mFilterShopGoodsListViewModel);
                if (validPrice) {
                    Boolean isSelect = (Boolean) freePostageTv.getTag();
                    if (isSelect == null) {
                        isSelect = false;
                    }
                    if (isSelect) {
                        mFilterShopGoodsListViewModel.setFilterDeliver("1");
                    } else {
                        mFilterShopGoodsListViewModel.setFilterDeliver("2");
                    }
                    mFilterShopGoodsListViewModel.setDeliveryamt(sendCostTv.getText().toString().trim());
                    if (callBack != null) {
                        callBack.onResult(mFilterShopGoodsListViewModel);
                    }
                    popupWindow.dismiss();
                }


            }
        });


        // Reset clears the model and the fields and reports, but the panel stays open, so no
        // onDismiss follows.
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterShopGoodsListViewModel.setFilterlowprice(""); //重置过滤条件
                mFilterShopGoodsListViewModel.setFiltertop("");
                mFilterShopGoodsListViewModel.setFilterDeliver("2");
                mFilterShopGoodsListViewModel.setDeliveryamt("");
                selectPosTextView(context, freePostageTv, false);
                freePostageTv.setTag(false);
                lowerPriceEt.setText("");
                higherPriceEt.setText("");
                sendCostTv.setText("");
                if (callBack != null) {
                    callBack.onResult(mFilterShopGoodsListViewModel);
                }
            }
        });
    }

    /**
     * 附近店铺的配送筛选
     *
     * @param context
     * @param showAsDropDown
     */
    public static void getNearbyShopFilterPopupWindow(final Activity context, View showAsDropDown, @Nullable FilterShopGoodsListViewModel viewModel, final NearbyShopFilterCallBack callBack) {
        // Delivery-only filter for nearby shops: a free-delivery toggle and a fee field, with no
        // price inputs and so no formatPrice step.
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_window_nearby_shop_filter, null);
        final TextView freePostageTv = (TextView) contentView.findViewById(R.id.free_postage_tv);
        final EditText sendCostTv = (EditText) contentView.findViewById(R.id.send_cost_tv); //配送费
        final TextView resetTv = (TextView) contentView.findViewById(R.id.reset_tv);
        final TextView confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);

        // The empty listener makes the container consume taps, so they do not reach the content
        // view, whose own click listener from the two-argument getPopupWindow dismisses the
        // window.
        contentView.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Seeds only the deliver flag and the fee; price fields of a passed-in model are left as
        // they are until reset clears them.
        if (viewModel != null) {
            if (TextUtils.equals(viewModel.getFilterDeliver(), "1")) {//0：是否配送。1：是；2：否
                selectPosTextView(context, freePostageTv, true);
                freePostageTv.setTag(true);
            }
            String deliveryAmt = viewModel.getDeliveryamt();
            if (!TextUtils.isEmpty(deliveryAmt)) {
                sendCostTv.setText(deliveryAmt);
                sendCostTv.setSelection(deliveryAmt.length());
            }
        } else {
            viewModel = new FilterShopGoodsListViewModel();
        }
        final FilterShopGoodsListViewModel mFilterShopGoodsListViewModel = viewModel;
        final PopupWindow popupWindow = getPopupWindow(contentView, showAsDropDown);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                callBack.onDismiss();
            }
        });
        freePostageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isSelect = (Boolean) v.getTag();
                if (isSelect == null) {
                    isSelect = false;
                }
                isSelect = !isSelect;
                selectPosTextView(context, freePostageTv, isSelect);
                v.setTag(isSelect);
            }
        });

        // Confirm here has no validation and no EventBus post; it writes the flag as "1" or "2"
        // and the trimmed fee, reports, and closes, which then triggers onDismiss.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isSelect = (Boolean) freePostageTv.getTag();
                if (isSelect == null) {
                    isSelect = false;
                }
                if (isSelect) {
                    mFilterShopGoodsListViewModel.setFilterDeliver("1");
                } else {
                    mFilterShopGoodsListViewModel.setFilterDeliver("2");
                }
                mFilterShopGoodsListViewModel.setDeliveryamt(sendCostTv.getText().toString().trim());
                if (callBack != null) {
                    callBack.onResult(mFilterShopGoodsListViewModel);
                }
                popupWindow.dismiss();

            }
        });


        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset also empties the model's low and high price, although this panel does not
                // show them.
                mFilterShopGoodsListViewModel.setFilterlowprice(""); //重置过滤条件
                mFilterShopGoodsListViewModel.setFiltertop("");
                mFilterShopGoodsListViewModel.setFilterDeliver("2");
                mFilterShopGoodsListViewModel.setDeliveryamt("");
                selectPosTextView(context, freePostageTv, false);
                freePostageTv.setTag(false);
                sendCostTv.setText("");
                if (callBack != null) {
                    callBack.onResult(mFilterShopGoodsListViewModel);
                }
            }
        });
    }

    /**
     * Returns true only when both non-empty strings parse as floats and the low value does not
     * exceed a given high value; only then are the raw strings stored and the model posted. For
     * example, "50" and "20" give 50 > 20, a toast and false, while "" and "100" give 0 ≤ 100 and
     * store "" and "100".
     */
    private static boolean formatPrice(Activity context, String lowest, String highest, FilterShopGoodsListViewModel mFilterShopGoodsListViewModel) {
        boolean validPrice = false;
        try {
            float lowestPrice = 0;
            // An empty lower bound counts as 0, and an empty upper bound sets no limit, so it is
            // not compared. Two empty fields pass and store two empty strings.
            if (!TextUtils.isEmpty(lowest)) {
                lowestPrice = Float.parseFloat(lowest);
            }

            float highestPrice = 0;
            if (!TextUtils.isEmpty(highest)) {
                highestPrice = Float.parseFloat(highest);
            }
            // The comparison needs a non-empty high value: "50" with "" passes, and "" with "0"
            // also passes because 0 > 0 is false.
            if (!TextUtils.isEmpty(highest) && lowestPrice > highestPrice) {
                MyToast.show(context, "最低价不能大于最高价");
            } else {

                // The raw input strings are stored, not the parsed floats, so "05" stays "05" and
                // "1e2" stays "1e2" in the model.
                mFilterShopGoodsListViewModel.setFilterlowprice(lowest);
                mFilterShopGoodsListViewModel.setFiltertop(highest);
                // Posts the same model object the caller keeps changing after this returns, so
                // subscribers hold a live reference rather than a snapshot.
                EventBus.getDefault().post(mFilterShopGoodsListViewModel);
                validPrice = true;
            }
        } catch (NumberFormatException e) {
            MyToast.show(context, "价格输入有误");
            e.printStackTrace();
        }
        return validPrice;
    }

    /**
     * Same rules as the shop overload: an empty low counts as 0, an empty high sets no limit, low
     * must not exceed a given high, and the model is posted on EventBus before the caller finishes
     * updating it.
     */
    private static boolean formatPrice(Activity context, String lowest, String highest, FilterSelfGoodsListViewModel mFilterShopGoodsListViewModel) {
        boolean validPrice = false;
        try {
            float lowestPrice = 0;
            if (!TextUtils.isEmpty(lowest)) {
                lowestPrice = Float.parseFloat(lowest);
            }

            float highestPrice = 0;
            if (!TextUtils.isEmpty(highest)) {
                highestPrice = Float.parseFloat(highest);
            }
            // Example: "" and "0" give low 0 and high 0; 0 > 0 is false, so both empty and zero
            // bounds are accepted and stored as typed.
            if (!TextUtils.isEmpty(highest) && lowestPrice > highestPrice) {
                MyToast.show(context, "最低价不能大于最高价");
            } else {

                mFilterShopGoodsListViewModel.setFilterlowprice(lowest);
                mFilterShopGoodsListViewModel.setFiltertop(highest);
                EventBus.getDefault().post(mFilterShopGoodsListViewModel);
                validPrice = true;
            }
        } catch (NumberFormatException e) {
            MyToast.show(context, "价格输入有误");
            e.printStackTrace();
        }
        return validPrice;
    }

    /**
     * Self-operated goods filter with price range, free-shipping toggle, province and city address
     * and brand, tied to the arrow and label through the five-argument getPopupWindow. keywords
     * and goodsType are passed unchanged to BrandListDialog.
     */
    public static void getSelfGoodsFilter(final Activity context, ImageView imageView, View showAsDropDown, final TextView textView, @Nullable FilterSelfGoodsListViewModel viewModel, final SelfFilterCallBack callBack, String keywords, String goodsType) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_window_filter_shop, null);
        final TextView freePostageTv = (TextView) contentView.findViewById(R.id.free_postage_tv);
        final TextView addressTv = (TextView) contentView.findViewById(R.id.address_tv);
        EditText lowerPriceEt = (EditText) contentView.findViewById(R.id.lower_price_et);
        EditText higherPriceEt = (EditText) contentView.findViewById(R.id.higher_price_et);
        final TextView brand = (TextView) contentView.findViewById(R.id.brand_tv);
        final TextView resetTv = (TextView) contentView.findViewById(R.id.reset_tv);
        final TextView confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);

        if (viewModel != null) {
            // This form reads and writes the shipping flag, not the deliver flag used by the shop
            // forms; "1" marks it on.
            if (TextUtils.equals(viewModel.getFiltershipping(), "1")) {//0：是否配送。1：是；2：否
                selectPosTextView(context, freePostageTv, true);
                freePostageTv.setTag(true);
            }
            lowerPriceEt.setText(viewModel.getFilterlowprice());
            higherPriceEt.setText(viewModel.getFiltertop());
            // The address label is filled only when both the province and the city names are
            // non-empty; with names A and B it reads "A省 B".
            if (!TextUtils.isEmpty(viewModel.getFilterProvinceName()) && !TextUtils.isEmpty(viewModel.getFilterCityName())) {
                addressTv.setText(viewModel.getFilterProvinceName() + "省 " + viewModel.getFilterCityName());
            }
        } else {
            viewModel = new FilterSelfGoodsListViewModel();
        }
        final FilterSelfGoodsListViewModel mFilterShopGoodsListViewModel = viewModel;


        //点击当前的TextView不会消失
        contentView.findViewById(R.id.text_price).setOnClickListener(new DefaultClick());
        contentView.findViewById(R.id.price_ll).setOnClickListener(new DefaultClick());

        final PopupWindow popupWindow = getPopupWindow(context, contentView, imageView, showAsDropDown, textView);
        freePostageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isSelect = (Boolean) v.getTag();
                if (isSelect == null) {
                    isSelect = false;
                }
                isSelect = !isSelect;
                selectPosTextView(context, freePostageTv, isSelect);
                v.setTag(isSelect);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lowest = lowerPriceEt.getText().toString();
                String highest = higherPriceEt.getText().toString();
                boolean validPrice = formatPrice(context, lowest, highest, mFilterShopGoodsListViewModel);
                if (validPrice) {
                    Boolean isSelect = (Boolean) freePostageTv.getTag();
                    if (isSelect == null) {
                        isSelect = false;
                    }
                    if (isSelect) {
                        // The shipping flag is written only after formatPrice succeeded, so an
                        // invalid price keeps both the old prices and the old flag.
                        mFilterShopGoodsListViewModel.setFiltershipping("1");
                    } else {
                        mFilterShopGoodsListViewModel.setFiltershipping("2");
                    }
                    if (callBack != null) {
                        callBack.onResult(mFilterShopGoodsListViewModel);
                    }
                    popupWindow.dismiss();
                }


            }
        });


        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand id is cleared here on its own because resetViewModel leaves brand ids
                // untouched.
                selectPosTextView(context, freePostageTv, false);
                addressTv.setText("全部");
                brand.setText("全部");
                mFilterShopGoodsListViewModel.setBrandid("");
                lowerPriceEt.setText("");
                higherPriceEt.setText("");
                freePostageTv.setTag(false);
                resetViewModel(mFilterShopGoodsListViewModel);
                if (callBack != null) {
                    callBack.onResult(mFilterShopGoodsListViewModel);
                }
            }
        });
        // Created and prepared once when the panel is built, before any tap, and then reused for
        // every tap on the address field.
        final ChooseAddressUtil_1 chooseAddressUtil_1 = new ChooseAddressUtil_1();
        chooseAddressUtil_1.prepare(context);
        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    chooseAddressUtil_1.show(new AddressSelectListener() {
                        @Override
                        public void onAddressSelected(Address address) {
                            // Names and codes are stored together, so the label restored on the
                            // next opening, built from the names, matches the codes sent with the
                            // filter.
                            mFilterShopGoodsListViewModel.setFilterProvinceName(address.getProvinceName());
                            mFilterShopGoodsListViewModel.setFilterprovince(address.getProvinceCode());
                            mFilterShopGoodsListViewModel.setFilterCityName(address.getCityName());
                            mFilterShopGoodsListViewModel.setFiltercity(address.getCityCode());
                            addressTv.setText(address.getProvinceName() + "省 " + address.getCityName());
                        }
                    });
                }
            }
        });

        brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current brand ids; on selection the ids go into the
                // model and the names into the label, which is not restored from the model the
                // next time the panel opens.
                new BrandListDialog(context, keywords, goodsType, mFilterShopGoodsListViewModel.getBrandid(), new BrandListDialog.OnBrandSelectedListener() {
                    @Override
                    public void onBrandSelect(String brandIds, String brandNames) {
                        mFilterShopGoodsListViewModel.setBrandid(brandIds);
                        brand.setText(brandNames);
                    }
                });
            }
        });
    }


    /**
     * Same layout and address handling as getSelfGoodsFilter without the brand field, shown
     * through the two-argument getPopupWindow. Any dismissal reports callBack.onDismiss.
     */
    public static void getCouponGoodsListFilter(final Activity context, View showAsDropDown, @Nullable FilterSelfGoodsListViewModel viewModel, final ClassifyGoodsListFilterCallBack callBack) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_window_filter_shop, null);
        final TextView freePostageTv = (TextView) contentView.findViewById(R.id.free_postage_tv);
        final TextView addressTv = (TextView) contentView.findViewById(R.id.address_tv);
        EditText lowerPriceEt = (EditText) contentView.findViewById(R.id.lower_price_et);
        EditText higherPriceEt = (EditText) contentView.findViewById(R.id.higher_price_et);
        final TextView resetTv = (TextView) contentView.findViewById(R.id.reset_tv);
        final TextView confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);

        if (viewModel != null) {
            if (TextUtils.equals(viewModel.getFiltershipping(), "1")) {//0：是否配送。1：是；2：否
                selectPosTextView(context, freePostageTv, true);
                freePostageTv.setTag(true);
            }
            String filterLowPrice = viewModel.getFilterlowprice();
            lowerPriceEt.setText(filterLowPrice);
            // Moves the cursor to the end of a restored low price; the empty case is skipped.
            if (!TextUtils.isEmpty(filterLowPrice)){
                lowerPriceEt.setSelection(filterLowPrice.length());
            }
            higherPriceEt.setText(viewModel.getFiltertop());
            if (!TextUtils.isEmpty(viewModel.getFilterProvinceName()) && !TextUtils.isEmpty(viewModel.getFilterCityName())) {
                addressTv.setText(viewModel.getFilterProvinceName() + "省 " + viewModel.getFilterCityName());
            }
        } else {
            viewModel = new FilterSelfGoodsListViewModel();
        }
        final FilterSelfGoodsListViewModel mFilterShopGoodsListViewModel = viewModel;


        //点击当前的TextView不会消失
        contentView.findViewById(R.id.text_price).setOnClickListener(new DefaultClick());
        contentView.findViewById(R.id.price_ll).setOnClickListener(new DefaultClick());

        final PopupWindow popupWindow = getPopupWindow(contentView, showAsDropDown);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                callBack.onDismiss();
            }
        });
        freePostageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isSelect = (Boolean) v.getTag();
                if (isSelect == null) {
                    isSelect = false;
                }
                isSelect = !isSelect;
                selectPosTextView(context, freePostageTv, isSelect);
                v.setTag(isSelect);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lowest = lowerPriceEt.getText().toString();
                String highest = higherPriceEt.getText().toString();
                // Valid prices are stored and posted first; the shipping flag follows, then the
                // callback, and the dismiss() call finally triggers onDismiss.
                boolean validPrice = formatPrice(context, lowest, highest, mFilterShopGoodsListViewModel);
                if (validPrice) {
                    Boolean isSelect = (Boolean) freePostageTv.getTag();
                    if (isSelect == null) {
                        isSelect = false;
                    }
                    if (isSelect) {
                        mFilterShopGoodsListViewModel.setFiltershipping("1");
                    } else {
                        mFilterShopGoodsListViewModel.setFiltershipping("2");
                    }
                    if (callBack != null) {
                        callBack.onResult(mFilterShopGoodsListViewModel);
                    }
                    popupWindow.dismiss();
                }


            }
        });


        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the reset in getSelfGoodsFilter, this one does not clear the brand id, so
                // a brand chosen elsewhere survives a reset here.
                selectPosTextView(context, freePostageTv, false);
                addressTv.setText("全部");
                lowerPriceEt.setText("");
                higherPriceEt.setText("");
                freePostageTv.setTag(false);
                resetViewModel(mFilterShopGoodsListViewModel);
                if (callBack != null) {
                    callBack.onResult(mFilterShopGoodsListViewModel);
                }
            }
        });
        // Prepared once per panel and reused for every tap on the address field, as in
        // getSelfGoodsFilter.
        final ChooseAddressUtil_1 chooseAddressUtil_1 = new ChooseAddressUtil_1();
        chooseAddressUtil_1.prepare(context);
        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    chooseAddressUtil_1.show(new AddressSelectListener() {
                        @Override
                        public void onAddressSelected(Address address) {
                            mFilterShopGoodsListViewModel.setFilterProvinceName(address.getProvinceName());
                            mFilterShopGoodsListViewModel.setFilterprovince(address.getProvinceCode());
                            mFilterShopGoodsListViewModel.setFilterCityName(address.getCityName());
                            mFilterShopGoodsListViewModel.setFiltercity(address.getCityCode());
                            addressTv.setText(address.getProvinceName() + "省 " + address.getCityName());
                        }
                    });
                }
            }
        });


    }

    /**
     * Clears province and city codes and names, the delivery fee and both prices to empty strings,
     * and sets shipping to "2" (off) rather than empty. Brand ids are not touched.
     */
    private static void resetViewModel(FilterSelfGoodsListViewModel mFilterShopGoodsListViewModel) {
        mFilterShopGoodsListViewModel.setFilterprovince("");
        mFilterShopGoodsListViewModel.setFilterProvinceName("");
        mFilterShopGoodsListViewModel.setFilterCityName("");
        mFilterShopGoodsListViewModel.setFiltercity("");
        mFilterShopGoodsListViewModel.setDeliveryamt("");
        mFilterShopGoodsListViewModel.setFiltershipping("2");
        mFilterShopGoodsListViewModel.setFiltertop("");
        mFilterShopGoodsListViewModel.setFilterlowprice("");
    }


    /**
     * textView 选中tab
     *
     * @param textView
     * @param selected true 选中 ；false 不选中
     */
    private static void selectTextView(Activity context, TextView textView, boolean selected) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without that the icon would have zero size and not show.
        if (selected) {
            textView.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.btn_search_choose);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable1, null);
        } else {
            // The unselected option has no icon at all, only the plain text colour.
            textView.setTextColor(context.getResources().getColor(R.color.base_333333));
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Toggle style, unlike selectTextView: both states show an icon on the right, the selected one
     * together with the highlight colour, so the control always looks like a checkbox.
     */
    private static void selectPosTextView(Activity context, TextView textView, boolean selected) {
        if (selected) {
            textView.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.search_btn_choice_s);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable1, null);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.base_333333));
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.search_btn_choice_n);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable1, null);
        }
    }

    /**
     * @param context        上下对象
     * @param contentView    弹出的自定义界面
     * @param showAsDropDown 对齐弹出的界面
     */
    public static PopupWindow getPopupWindow(Activity context, View contentView, ImageView imageArrow, View showAsDropDown, TextView textView) {

        // Fills the width and height of the space below the anchor. The arrow turns from 0 to 180
        // degrees and textView takes the highlight colour; the dismiss listener below reverses
        // both.
        final PopupWindow mPopupWindow = new BuyerCommonPopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        showAnimation(imageArrow, 0, 180);
        // Translucent black behind the content serves as the dim layer; together with focusable
        // and outside touchable, a touch outside the window closes it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // This is the window's only dismiss listener; a builder that sets its own on a window from
        // this overload would replace it and leave the arrow turned and the label highlighted. 180
        // to 360 degrees ends where 0 began.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showAnimation(imageArrow, 180, 360);
                textView.setTextColor(context.getResources().getColor(R.color.base_333333));
            }
        });

        //防止穿透
        mPopupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            // Unlike the two-argument overload, a tap on blank content here does nothing, so the
            // window closes only through an option tap, a confirm, the back key, the arrow or an
            // outside touch.
            @Override
            public void onClick(View view) {
            }
        });
        textView.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
        // The content view must be focusable, in touch mode as well, to receive key events for the
        // back handling below.
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isDismiss = false;
                //返回键隐藏popwindow
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mPopupWindow.dismiss();
                    isDismiss = true;
                }
                return isDismiss;
            }
        });
        mPopupWindow.showAsDropDown(showAsDropDown);
        // Replaces any earlier click listener on the arrow, so from now on a tap on it closes this
        // window.
        imageArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();

            }
        });
        return mPopupWindow;
    }

    /**
     * @param contentView    弹出的自定义界面
     * @param showAsDropDown 对齐弹出的界面
     */
    public static PopupWindow getPopupWindow(View contentView, View showAsDropDown) {

        // Plain variant with no arrow or label: it sets up the window, registers no dismiss
        // listener and shows it at once.
        final PopupWindow mPopupWindow = new BuyerCommonPopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        // Lets the soft keyboard appear for the price and fee fields of the forms shown through
        // this overload.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //点击内容区域空白处关闭
        mPopupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            // Only taps that reach the content view itself dismiss; children with their own click
            // listeners, such as DefaultClick views or ll_container, consume taps and keep the
            // panel open.
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.showAsDropDown(showAsDropDown);
        return mPopupWindow;
    }


    /**
     * 旋转动画
     *
     * @param mView        view
     * @param startDegress 开始角度
     * @param degrees      旋转角度
     */
    public static void showAnimation(View mView, int startDegress, int degrees) {
        // The pivot is the centre of the view's current size; a view that has not been laid out
        // yet has size 0, so it would turn around its top-left corner.
        float pivotX = mView.getWidth() / 2f;
        float pivotY = mView.getHeight() / 2f;
        RotateAnimation rotateAnimation = new RotateAnimation(startDegress, degrees, pivotX, pivotY);
        // Runs for 300 ms, and fillAfter keeps the end angle, so the arrow stays turned after the
        // animation ends.
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        mView.startAnimation(rotateAnimation);
    }


    /**
     * Carries no data; the chosen label is read from the textView the picker wrote into.
     */
    public interface OnResultListener {
        void onResult();
    }


    /**
     * Called with the edited model after a valid confirm and after every reset.
     */
    public interface ShopFilterCallBack {
        void onResult(FilterShopGoodsListViewModel viewModel);
    }

    /**
     * onResult follows a valid confirm or a reset; onDismiss follows every dismissal, including
     * the one after a confirm.
     */
    public interface NearbyShopFilterCallBack {
        void onDismiss();

        void onResult(FilterShopGoodsListViewModel viewModel);
    }

    /**
     * Called with the edited model after a valid confirm and after every reset of the self-goods
     * form.
     */
    public interface SelfFilterCallBack {

        void onResult(FilterSelfGoodsListViewModel viewModel);
    }

    /**
     * Same contract as NearbyShopFilterCallBack, for the self-goods model.
     */
    public interface ClassifyGoodsListFilterCallBack {
        void onDismiss();

        void onResult(FilterSelfGoodsListViewModel viewModel);
    }

    /**
     * Empty listener that makes a view clickable so it consumes taps, keeping them from reaching a
     * content view whose own click listener closes the window.
     */
    private static class DefaultClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }


}

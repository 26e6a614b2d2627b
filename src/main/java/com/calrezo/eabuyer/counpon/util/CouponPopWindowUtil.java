/*
 * Builds and shows two full-screen dropdown popups for a coupon goods list: a two-level category
 * picker and a filter panel for location, free shipping and a price range. A lazily created
 * singleton keeps the category popup in a field so the sub-category click handler can close it,
 * while the filter popup lives only in its own call. The filter panel edits the
 * FilterSelfGoodsListViewModel the caller passes in, writing to it in place from each control. It
 * hands that model back through OnResultListener on confirm or reset, and confirm also posts it on
 * the default EventBus once the price range passes validation.
 */
package com.calrezo.eabuyer.counpon.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil_1;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.interfaces.RecyclerViewItemClickListener;
import com.calrezo.eabuyer.counpon.adapter.CouponCateAdapter;
import com.calrezo.eabuyer.counpon.adapter.CouponSubCateAdapter;
import com.calrezo.eabuyer.counpon.view.CustomDecoration;
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponClassifyViewModel;
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponSubClassifyViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponPopWindowUtil {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile CouponPopWindowUtil instance = null;


    private ArrayList<GoodsCouponClassifyViewModel> goodsCouponClassifyViewModelList;

    /**
     * Holds the most recently shown category popup; each showCategory call overwrites it, so the
     * sub-category handler dismisses whichever popup was created last.
     */
    private PopupWindow mCatePopupWindow;

    /**
     * Private so the only way to obtain an instance is getInstance.
     */
    private CouponPopWindowUtil() {
    }

    public static CouponPopWindowUtil getInstance() {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (CouponPopWindowUtil.class) {
                if (instance == null) {
                    instance = new CouponPopWindowUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Two-level category picker. Tapping a category replaces the right-hand list with that
     * category's children. Tapping a sub-category closes the popup and hands it to the listener.
     */
    public void showCategory(final Activity act, View anchor, final OnResultListener<GoodsCouponSubClassifyViewModel> onResultListener, List<GoodsCouponClassifyViewModel> categorySchema) {
        View contentView = LayoutInflater.from(act).inflate(R.layout.popwindow_coupon_category, null, false);
        final CouponCateAdapter couponCateAdapter = new CouponCateAdapter(categorySchema, act);
        // The right-hand list starts empty and fills only when a category is tapped, because no
        // category is preselected.
        final CouponSubCateAdapter couponSubCateAdapter = new CouponSubCateAdapter(new ArrayList<GoodsCouponSubClassifyViewModel>(), act);

        RecyclerView rvCate = (RecyclerView) contentView.findViewById(R.id.rv_cate);
        rvCate.addItemDecoration(new CustomDecoration(act, 1, R.drawable.test_dr,0));
        rvCate.setAdapter(couponCateAdapter);

        RecyclerView rvSubCate = (RecyclerView) contentView.findViewById(R.id.rv_sub_cate);
        rvSubCate.setAdapter(couponSubCateAdapter);

        rvCate.setLayoutManager(new LinearLayoutManager(act));
        rvSubCate.setLayoutManager(new LinearLayoutManager(act));

        couponCateAdapter.setOnItemClickListener(new RecyclerViewItemClickListener<GoodsCouponClassifyViewModel>() {
            @Override
            public void onItemClick(View view, GoodsCouponClassifyViewModel data, int position) {
                // Replaces the whole sub-category list with the tapped category's children.
                couponSubCateAdapter.setData(data.getSubGoodsCouponList());
            }
        });

        couponSubCateAdapter.setOnItemClickListener(new RecyclerViewItemClickListener<GoodsCouponSubClassifyViewModel>() {
            @Override
            public void onItemClick(View view, GoodsCouponSubClassifyViewModel data, int position) {
                // The popup may already be gone, for example after an outside touch, so it is
                // dismissed only while still showing.
                if (mCatePopupWindow != null && mCatePopupWindow.isShowing()) {
                    mCatePopupWindow.dismiss();
                }
                // The popup closes before the listener runs, so the listener works with the picker
                // already hidden.
                onResultListener.onResult(data);
            }
        });

        // A focusable, full-screen popup with a background and outside touch enabled can be closed
        // by the back key or a tap outside, and its translucent black backdrop dims the screen
        // below the anchor.
        mCatePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mCatePopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        mCatePopupWindow.setOutsideTouchable(true);
        mCatePopupWindow.setFocusable(true);

        mCatePopupWindow.showAsDropDown(anchor);
    }

    /**
     * Opens the filter panel prefilled from the given view model; context is used for inflation,
     * resources and toasts, and act is used for the address chooser.
     */
    public void showFilter(final Context context, final Activity act, View anchor, final OnResultListener<FilterSelfGoodsListViewModel> onResultListener, final FilterSelfGoodsListViewModel filterSelfGoodsListViewModel) {
        // 筛选弹窗


        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_filter_shop, null, true);
        final PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        //允许输入框顶起键盘
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Adjust-resize lets the window shrink when the keyboard appears, so the price fields stay
        // visible while the user types.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.update();

        final TextView address_tv = (TextView) contentView.findViewById(R.id.address_tv);
        final TextView free_postage_tv = (TextView) contentView.findViewById(R.id.free_postage_tv);
        final EditText lowerPriceEt = (EditText) contentView.findViewById(R.id.lower_price_et);
        final EditText higherPriceEt = (EditText) contentView.findViewById(R.id.higher_price_et);

        final TextView reset_tv = (TextView) contentView.findViewById(R.id.reset_tv);
        TextView confirm_tv = (TextView) contentView.findViewById(R.id.confirm_tv);

        // The location label is set only when both names exist; otherwise it keeps the text
        // defined in the layout.
        if (!TextUtils.isEmpty(filterSelfGoodsListViewModel.getFilterProvinceName()) && !TextUtils.isEmpty(filterSelfGoodsListViewModel.getFilterCityName())) {
            // For example, province name A and city name B produce "A省B" here, while the address
            // handler writes "A省 B" with a space.
            String filterLocation = filterSelfGoodsListViewModel.getFilterProvinceName() + "省" + filterSelfGoodsListViewModel.getFilterCityName();
            address_tv.setText(filterLocation);
        }

        lowerPriceEt.setText(filterSelfGoodsListViewModel.getFilterlowprice());
        higherPriceEt.setText(filterSelfGoodsListViewModel.getFiltertop());
        // Only the exact string "1" counts as selected, so empty and "2" both show the option as
        // unselected.
        boolean isSelect = TextUtils.equals(filterSelfGoodsListViewModel.getFiltershipping(), "1");
        selectFreeShippingTextView(context, free_postage_tv, isSelect);
        // The tag stores the toggle state that the free-shipping handler flips, so it has to match
        // the shown state before the first tap.
        free_postage_tv.setTag(isSelect);

        free_postage_tv.setOnClickListener(returnFreeShippingOnClickListener(filterSelfGoodsListViewModel, free_postage_tv, context));
        confirm_tv.setOnClickListener(returnConfirmBtn(context, onResultListener, filterSelfGoodsListViewModel, lowerPriceEt, higherPriceEt, mPopupWindow));
        reset_tv.setOnClickListener(returnResetOnClickListener(context, free_postage_tv, address_tv, lowerPriceEt, higherPriceEt, filterSelfGoodsListViewModel, onResultListener));
        address_tv.setOnClickListener(returnAddressOnClickListener(act, address_tv, filterSelfGoodsListViewModel));
        // Taps that no child view consumes close the panel without confirming, but the address and
        // shipping choices have already been written to the view model by then.
        mPopupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });


        mPopupWindow.showAsDropDown(anchor);
    }

    /**
     * 确定按钮onclik
     *
     * @return
     */
    private View.OnClickListener returnConfirmBtn(final Context context, final OnResultListener<FilterSelfGoodsListViewModel> onResultListener, final FilterSelfGoodsListViewModel filterSelfGoodsListViewModel, final EditText lowerPriceEt, final EditText higherPriceEt, final PopupWindow mPopupWindow) {

        return new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {

                String lowest = lowerPriceEt.getText().toString();
                String highest = higherPriceEt.getText().toString();
                // formatPrice validates the range and, on success, already writes both prices to
                // the model and posts it on EventBus. The two setters that follow store the same
                // values again.
                boolean isfinishe = formatPrice(context, lowest, highest, filterSelfGoodsListViewModel);
                if (isfinishe) {
                    filterSelfGoodsListViewModel.setFilterlowprice(lowest);
                    filterSelfGoodsListViewModel.setFiltertop(highest);
                    // On failure formatPrice has already shown a toast, and the panel stays open
                    // so the user can correct the input.
                    onResultListener.onResult(filterSelfGoodsListViewModel);
                    mPopupWindow.dismiss();
                }
            }
        };
    }

    /**
     * 地址选择按钮onclik
     *
     * @return
     */
    private View.OnClickListener returnAddressOnClickListener(final Activity act, final TextView addressTv, final FilterSelfGoodsListViewModel mFilterShopGoodsListViewModel) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates and prepares a fresh chooser bound to the activity.
                final ChooseAddressUtil_1 chooseAddressUtil = new ChooseAddressUtil_1();
                chooseAddressUtil.prepare(act);
                chooseAddressUtil.show(new AddressSelectListener() {

                    @Override
                    public void onAddressSelected(Address address) {
                        // The province and city names are stored so the label can be rebuilt the
                        // next time the panel opens, and the matching codes are stored alongside
                        // them.
                        mFilterShopGoodsListViewModel.setFilterProvinceName(address.getProvinceName());
                        mFilterShopGoodsListViewModel.setFilterprovince(address.getProvinceCode());

                        mFilterShopGoodsListViewModel.setFilterCityName(address.getCityName());
                        mFilterShopGoodsListViewModel.setFiltercity(address.getCityCode());

                        addressTv.setText(address.getProvinceName() + "省 " + address.getCityName());
                    }
                });
            }
        };
    }

    /**
     * 包郵选择按钮onclik
     *
     * @return
     */
    private View.OnClickListener returnFreeShippingOnClickListener(final FilterSelfGoodsListViewModel mFilterShopGoodsListViewModel, final TextView free_postage_tv, final Context context) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag, meaning the state was never set, counts as unselected before the
                // flip.
                Boolean select = (Boolean) free_postage_tv.getTag();
                if (select == null) {
                    select = false;
                }
                select = !select;
                selectFreeShippingTextView(context, free_postage_tv, select);
                free_postage_tv.setTag(select);
                // A value of true maps to "1" and false maps to "2", so after any toggle the field
                // is never empty.
                mFilterShopGoodsListViewModel.setFiltershipping(select == true ? "1" : "2");
            }
        };
    }

    /**
     * 重置onclik
     *
     * @return
     */
    private View.OnClickListener returnResetOnClickListener(final Context context, final TextView free_postage_tv, final TextView address_tv, final EditText lowerPriceEt, final EditText higherPriceEt, final FilterSelfGoodsListViewModel filterSelfGoodsListViewModel, final OnResultListener onResultListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置配置
                selectFreeShippingTextView(context, free_postage_tv, false);
                // Resets the label to the "all" text, while resetViewModel clears the stored codes
                // and names.
                address_tv.setText("全部");
                lowerPriceEt.setText("");
                higherPriceEt.setText("");
                free_postage_tv.setTag(false);
                resetViewModel(filterSelfGoodsListViewModel);

                // Unlike confirm, reset reports the cleared model without posting to EventBus, and
                // it leaves the panel open.
                if (onResultListener != null) {
                    onResultListener.onResult(filterSelfGoodsListViewModel);
                }
            }
        };
    }

    /**
     * 格式化輸入的價格
     *
     * @param lowest
     * @param highest
     */
    private boolean formatPrice(Context context, String lowest, String highest, FilterSelfGoodsListViewModel mFilterShopGoodsListViewModel) {
        // An empty field counts as 0 for comparison but is passed on as an empty string. For
        // example, low "50" with high "" passes; low "50" with high "30" shows a toast and returns
        // false; and "abc" throws NumberFormatException, which is caught below.
        try {
            float lowestPrice = 0;
            float highestPrice = 0;
            if (!TextUtils.isEmpty(lowest)) {
                lowestPrice = Float.parseFloat(lowest);
            }
            if (!TextUtils.isEmpty(highest)) {
                highestPrice = Float.parseFloat(highest);
            }
            // 未填最高价时不做上限比较
            if (!TextUtils.isEmpty(highest) && lowestPrice > highestPrice) {
                MyToast.show(context, "最低价不能大于最高价");
                return false;
            } else {

                // Writes the raw strings rather than the parsed floats, so an input like "05"
                // keeps its original form.
                mFilterShopGoodsListViewModel.setFilterlowprice(lowest);
                mFilterShopGoodsListViewModel.setFiltertop(highest);
                EventBus.getDefault().post(mFilterShopGoodsListViewModel);
                return true;
            }
        } catch (NumberFormatException e) {
            // Any unparsable price rejects the whole confirm, and the model is left unchanged.
            MyToast.show(context, "价格输入有误");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置包邮选择
     *
     * @param context
     * @param freePostageTv
     * @param select
     */
    private void selectFreeShippingTextView(Context context, TextView freePostageTv, boolean select) {
        if (select) {//选中
            freePostageTv.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
            Drawable smallDrawable = context.getResources().getDrawable(R.drawable.search_btn_choice_s);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set here
            // to the drawable's intrinsic minimum size.
            smallDrawable.setBounds(0, 0, smallDrawable.getMinimumWidth(), smallDrawable.getMinimumHeight());
            freePostageTv.setCompoundDrawables(null, null, smallDrawable, null);
        } else {
            freePostageTv.setTextColor(context.getResources().getColor(R.color.base_333333));
            Drawable mBigDw = context.getResources().getDrawable(R.drawable.search_btn_choice_n);
            mBigDw.setBounds(0, 0, mBigDw.getMinimumWidth(), mBigDw.getMinimumHeight());

            freePostageTv.setCompoundDrawables(null, null, mBigDw, null);
        }
    }


    /**
     * 重置
     */
    private void resetViewModel(FilterSelfGoodsListViewModel mFilterShopGoodsListViewModel) {
        // Clears every filter field, including delivery amount, but sets shipping to "2" instead
        // of empty, so a reset reads the same as explicitly choosing not free shipping.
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
     * A single callback that both popups use to return their chosen value to the caller.
     */
    public interface OnResultListener<K> {
        public void onResult(K key);
    }
}

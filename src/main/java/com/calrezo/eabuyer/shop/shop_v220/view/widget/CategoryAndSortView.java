/*
 * A shop page filter bar that lets the user pick a category tag from a popup, toggle the sale or
 * price sort direction, and switch the goods layout, reporting each choice to an
 * OnClickedListener. Sale and price taps flip direction flags kept in each button's RelativeLayout
 * tag and write the result into the shared orderParam string, so whichever sort was tapped last
 * decides the value passed on. A second CategoryAndSortView can be linked through
 * setSynchronizeView, and taps here replay the matching state change on that peer so both bars
 * look alike. setShopData must run before the category popup opens, because the popup's tag list
 * is read from the stored ShopHomeModel.
 */
package com.calrezo.eabuyer.shop.shop_v220.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.adapter.TagAdapter;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.TagItemClick;

import java.util.List;

/**
 * 品类排序view
 *
 */
public class CategoryAndSortView extends LinearLayout implements View.OnClickListener, TagItemClick, PopupWindow.OnDismissListener {
    private ShopHomeModel mShopHomeModel;

    private RelativeLayout mRl_category;
    private ImageView iv_on_category_suppplier;
    private RelativeLayout mRl_on_sale;
    private RelativeLayout mRl_on_price;
    private ImageView iv_sale;
    private ImageView iv_price;
    private ImageView iv_layout_change;
    private TextView tv_on_category;
    private TextView tv_on_sale;
    private TextView tv_on_price;
    private ImageView mIv_layout_change;
    /**
     * Sort code last set by a sale or price tap; it is empty until either is tapped, and
     * updateLayout leaves it unchanged.
     */
    private String orderParam = "";
    /**
     * True while the icon shows the first layout style; it flips only when the listener accepts a
     * layout change.
     */
    private boolean isLayout = true;
    private OnClickedListener mOnClickedListener;
    private boolean isHideCategory=false;
    private Context mContext;
    private ShopDetailCategoryPopWindow shopDetailCategoryPopWindow;
    private TagAdapter tagAdapter;
    /**
     * Index of the highlighted tag in the popup adapter, or -1 before any tag has been
     * highlighted.
     */
    private int cateLastSelectedPosition = -1;
    private TextView tagNameTv;
    private String tagName;
    private CategoryAndSortView synchronizeView;//同步显示状态的View

    public CategoryAndSortView(Context context) {
        this(context, null);
    }

    public CategoryAndSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        LayoutInflater.from(context).inflate(R.layout.shop_category_sort_change_view, this);
        initView();
        addEvents();
    }

    /**
     * A null or empty name is ignored and the current label stays; tagNameTv is the same TextView
     * as tv_on_category.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
        if(!TextUtils.isEmpty(tagName)){
            tagNameTv.setText(tagName);
        }
    }

    /**
     * iv_layout_change and mIv_layout_change look up the same view id, as do tagNameTv and
     * tv_on_category.
     */
    private void initView() {
        mRl_category = (RelativeLayout) findViewById(R.id.rl_category);
        mRl_on_price = (RelativeLayout) findViewById(R.id.rl_on_price);
        mRl_on_sale = (RelativeLayout) findViewById(R.id.rl_on_sale);
        mIv_layout_change = (ImageView) findViewById(R.id.iv_goods_layout_change);
        tv_on_category = (TextView) findViewById(R.id.tv_on_category);
        tv_on_sale = (TextView) findViewById(R.id.tv_on_sale);
        tv_on_price = (TextView) findViewById(R.id.tv_on_price);
        iv_sale = (ImageView) findViewById(R.id.iv_sale);
        iv_price = (ImageView) findViewById(R.id.iv_price);
        iv_layout_change = (ImageView) findViewById(R.id.iv_goods_layout_change);
        tagNameTv = (TextView) findViewById(R.id.tv_on_category);
        iv_on_category_suppplier = (ImageView) findViewById(R.id.iv_on_category_suppplier);
    }

    private void addEvents() {
        mRl_category.setOnClickListener(this);
        mRl_on_price.setOnClickListener(this);
        mRl_on_sale.setOnClickListener(this);
        mIv_layout_change.setOnClickListener(this);
    }

    /**
     * Hiding the category box gives the layout-change icon a 70dp left padding in its place; both
     * branches keep 15dp top and bottom and 17dp right, converted to pixels by Platform.dip2px.
     */
    public void setShopData(ShopHomeModel shopHomeModel,boolean isHideCategory){
        mShopHomeModel=shopHomeModel;
        this.isHideCategory=isHideCategory;
        if(isHideCategory){
            mRl_category.setVisibility(GONE);
            mIv_layout_change.setPadding(Platform.dip2px(mContext,70), Platform.dip2px(mContext,15), Platform.dip2px(mContext,17), Platform.dip2px(mContext,15));
        }else {
            mRl_category.setVisibility(VISIBLE);
            mIv_layout_change.setPadding(0, Platform.dip2px(mContext,15), Platform.dip2px(mContext,17), Platform.dip2px(mContext,15));
        }
    }

    /**
     * Each branch first mirrors the change on the linked peer, then updates this view. The peer's
     * sale and price state methods only redraw, and its category check changes nothing, so only
     * this view's listener hears about those taps. The layout branch runs the peer's changeLayout,
     * which asks the peer's own listener as well. After a sale or price tap, the category label
     * returns to its gray, down-arrow look.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_category) {
            if (synchronizeView != null) {
                synchronizeView.changeCategoryState();
            }
            showCategoryPop(v);
        } else if (id == R.id.rl_on_price) {
            if (synchronizeView != null) {
                synchronizeView.changePriceState();
            }
            priceSort();
            changeCategoryTextColor(R.color.Buyer_333333, R.drawable.arrow_down_gray_s);
        } else if (id == R.id.rl_on_sale) {
            if (synchronizeView != null) {
                synchronizeView.changeSaleState();
            }
            saleSort();
            changeCategoryTextColor(R.color.Buyer_333333, R.drawable.arrow_down_gray_s);
        } else if (id == R.id.iv_goods_layout_change) {
            if (synchronizeView != null) {
                synchronizeView.changeLayout();
            }
            changeLayout();
        }
    }

    private void changeLayout() {
        // Passes 1 while isLayout is true and 2 otherwise; the icon and flag change only if the
        // listener returns true, so a refused switch leaves the bar as it was.
        if (mOnClickedListener != null && mOnClickedListener.clickChangeLayout(isLayout ? 1 : 2)) {
            synchronizeLayoutStyle();
        }
    }

    /**
     * Public so a host can flip the icon without going through the listener; each call toggles
     * isLayout once.
     */
    public void synchronizeLayoutStyle() {
        iv_layout_change.setImageResource(isLayout ? R.drawable.ic_common_list_layout_change : R.drawable.common_icon_list_shop_details);
        isLayout = !isLayout;
    }

    private void saleSort() {
        changeSaleState();
        if (mOnClickedListener != null) {
            mOnClickedListener.clickSale(orderParam);
        }
    }

    /**
     * 改变销量与价格选中状态
     */
    public void changeSaleState() {
        // Highlights sale, resets the price arrow to neutral, and toggles the sale direction
        // stored as a Boolean tag. The first tap sets the tag to false, orderParam to "1" and
        // shows a down arrow. The next tap reads false, shows an up arrow, sets "0" and stores
        // true. The third tap returns to "1". The price tag is untouched, so going back to price
        // continues its own sequence.
        iv_price.setImageResource(R.drawable.ic_arrow_sort);
        tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
        tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        if (mRl_on_sale.getTag() == null) {
            mRl_on_sale.setTag(false);
            orderParam = "1";
            iv_sale.setImageResource(R.drawable.ic_arrow_sort_down);
        } else {
            boolean isSelected = (Boolean) mRl_on_sale.getTag();
            iv_sale.setImageResource(isSelected ? R.drawable.ic_arrow_sort_down : R.drawable.ic_arrow_sort_up);
            orderParam = isSelected ? "1" : "0";
            mRl_on_sale.setTag(!isSelected);
        }
    }

    private void priceSort() {
        changePriceState();
        if (mOnClickedListener != null) {
            mOnClickedListener.clickPrice(orderParam);
        }
    }

    /**
     * 改变价格与销量选中状态
     */
    public void changePriceState() {
        // Works like changeSaleState but for price: the first tap sets "2" with an up arrow and
        // tag false, the next sets "3" with a down arrow and tag true, and the one after goes back
        // to "2".
        iv_sale.setImageResource(R.drawable.ic_arrow_sort);
        tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));
        tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        if (mRl_on_price.getTag() == null) {
            mRl_on_price.setTag(false);
            orderParam = "2";
            iv_price.setImageResource(R.drawable.ic_arrow_sort_up);
        } else {
            boolean isSelected = (Boolean) mRl_on_price.getTag();
            iv_price.setImageResource(isSelected ? R.drawable.ic_arrow_sort_up : R.drawable.ic_arrow_sort_down);
            orderParam = isSelected ? "2" : "3";
            mRl_on_price.setTag(!isSelected);
        }
    }

    /**
     * 品类标签Pop显示
     */
    public void showCategoryPop(View v) {
        // No popup is built when the model or its tag list is null or empty, which also keeps the
        // preselection of index 0 below in range.
        if (changeCategoryState())
            return;
        // The popup and its adapter are built once, attached to the current activity, with the tag
        // list taken from mShopHomeModel at that moment; later setShopData calls do not refresh
        // it.
        if (shopDetailCategoryPopWindow == null) {
            shopDetailCategoryPopWindow = new ShopDetailCategoryPopWindow(ActivityManager.INSTANCE.getCurrentActivity(),this);
            tagAdapter = shopDetailCategoryPopWindow.getTagAdapter();
            tagAdapter.setData(getTagList(mShopHomeModel.getTagList()));
            selectPopupWindowItemColor(0);
        }
        // Dismissal resets the label through onDismiss, while showing the popup turns the label
        // red with an up arrow.
        shopDetailCategoryPopWindow.setOnDismissListener(this);
        changeCategoryTextColor(R.color.Buyer_FA5E71, R.drawable.arrow_up_red_s);
        shopDetailCategoryPopWindow.showPopupWindow(v);
    }

    /**
     * 重置标签选中状态并记录各标签位置
     */
    private List<TagShopModel> getTagList(List<TagShopModel> tagList) {
        // Works in place on the model's list: each tag gets status -1 and its own index as
        // position, which selectPopupWindowItemColor later uses to address adapter rows.
        for (int i = 0; i < tagList.size(); i++) {
            TagShopModel tagShopModel = tagList.get(i);
            tagShopModel.setStatus(-1);
            tagShopModel.setPosition(i);
        }
        return tagList;
    }

    /**
     * 品类标签未点击筛选状态
     */
    private void changeCategoryTextColor(int id, int resId) {
        tv_on_category.setTextColor(getContext().getResources().getColor(id));
        iv_on_category_suppplier.setImageResource(resId);
    }

    /**
     * 店铺标签为空时返回true
     */
    public boolean changeCategoryState() {
        // Returns true when there are no tags and false otherwise; when called on the peer it
        // changes nothing there.
        if (mShopHomeModel == null || mShopHomeModel.getTagList() == null || mShopHomeModel.getTagList().size() == 0) {
            Log.d("vivi", "店铺标签为空");
            return true;
        }
        return false;
    }

    /**
     * 品类标签筛选点击
     */
    @Override
    public void onItemClick(View view, TagShopModel model) {
        // A non-null tag updates both labels, moves the highlight to model.getPosition() and
        // dismisses the popup; the listener is told even when model is null.
        if (model != null) {
            if (synchronizeView != null) {
                synchronizeView.changeCategoryTextState(model);
            }
            changeCategoryTextState(model);

            selectPopupWindowItemColor(model.getPosition());
            shopDetailCategoryPopWindow.dismiss();
        }
        if (mOnClickedListener != null) {
            mOnClickedListener.clickCategory(model);
        }
    }

    /**
     * 品类选择
     */
    public void selectPopupWindowItemColor(int position) {
        // Status 0 marks the highlighted row and -1 the others. Clearing the old row before
        // marking the new one keeps one row highlighted, and notifying only those two rows redraws
        // just them. The popup adapter must already exist and position must lie within its data.
        if (-1 != cateLastSelectedPosition) {
            tagAdapter.getData().get(cateLastSelectedPosition).setStatus(-1);
            tagAdapter.notifyItemChanged(cateLastSelectedPosition);
        }
        cateLastSelectedPosition = position;
        tagAdapter.getData().get(position).setStatus(0);
        tagAdapter.notifyItemChanged(position);
    }

    /**
     * 品类筛选状态显示
     */
    private void changeCategoryTextState(TagShopModel model) {
        // Shows the chosen tag's name in gray, the same look the label takes after the popup
        // closes.
        tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
        tv_on_category.setText(model.getTagName());
    }
    public String orderParam() {
        return orderParam;
    }


    /**
     * 品类标签PopDismiss监听
     */
    @Override
    public void onDismiss() {
        changeCategoryTextColor(R.color.Buyer_333333, R.drawable.arrow_down_gray_s);
    }

    public void setOnClickedListener(OnClickedListener listener) {
        mOnClickedListener = listener;
    }

    public interface OnClickedListener {
        boolean clickChangeLayout(int clickid);

        void clickCategory(TagShopModel tagShopModel);

        void clickSale(String orderParam);

        void clickPrice(String orderParam);
    }

    /**
     * 页面刷新时, 改变组件属性用
     */
    public void updateLayout(TagShopModel tagShopModel,String orderParam,boolean isChanged,int clickid) {
        // Restores the bar's look from saved state without touching orderParam, isLayout or the
        // sort tags. "2" or "3" sets the price arrow, "1" or "0" the sale arrow, and an empty
        // value resets both to neutral. clickid 2 highlights price and 3 highlights sale, while
        // any other value leaves all three labels gray. A null tag shows the all-category string.
        iv_layout_change.setImageResource(isChanged ? R.drawable.ic_common_list_layout_change : R.drawable.common_icon_list_shop_details);
        if (!TextUtils.isEmpty(orderParam)) {
            if (orderParam.equals("2") || orderParam.equals("3")) {
                iv_price.setImageResource(TextUtils.equals(orderParam, "2") ? R.drawable.ic_arrow_sort_up : R.drawable.ic_arrow_sort_down);
            } else if (orderParam.equals("1") || orderParam.equals("0")) {
                iv_sale.setImageResource(TextUtils.equals(orderParam, "1") ? R.drawable.ic_arrow_sort_down : R.drawable.ic_arrow_sort_up);
            }
        } else {
            iv_price.setImageResource(R.drawable.ic_arrow_sort);
            iv_sale.setImageResource(R.drawable.ic_arrow_sort);
        }
        if (clickid == 1) {
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));
        } else if (clickid == 2) {
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));
        } else if (clickid == 3) {
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        } else {
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));
        }
        if (tagShopModel != null) {
            tv_on_category.setText(tagShopModel.getTagName());
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
        } else {
            tv_on_category.setText(R.string.goods_coupon_all_category);
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
        }
    }

    /**
     * 品类首项目名称
     */
    public void setCategoryName(String categoryName) {
        // Sets only the label text and its gray color; the popup highlight does not move.
        tv_on_category.setText(categoryName);
        tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
    }

    /**
     * 同步显示状态的View
     */
    public void setSynchronizeView(CategoryAndSortView categoryAndSortView) {
        this.synchronizeView = categoryAndSortView;
    }
}

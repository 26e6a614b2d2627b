/*
 * Filter bar with four controls: category, sales sort, price sort and a layout toggle. A click
 * updates this bar's arrows and colours, applies the same change to an optional twin bar set
 * through setSynchronizeView, and reports the result to the OnClickedListener. Category taps open
 * a tag popup that is built lazily from the ShopHomeModel passed to setShopData, so that call must
 * come first; an empty tag list blocks the popup. updateLayout redraws icons and colours from
 * saved state after a page switch.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.widge;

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
import com.calrezo.eabuyer.shop.shop_v220.view.widget.CategoryAndSortView;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.ShopDetailCategoryPopWindow;

import java.util.List;

/**
 * 品牌店仓商品排序选择器
 */

public class SupplierCategoryAndSortView extends LinearLayout implements View.OnClickListener, TagItemClick {

    private Context mContext;
    private RelativeLayout mRl_category;
    private RelativeLayout mRl_on_sale;
    private RelativeLayout mRl_on_price;
    private ImageView mIv_layout_change;
    private ShopHomeModel mShopHomeModel;
    /**
     * Receives sort codes, chosen tags and layout requests; every call site checks it for null
     * first.
     */
    private CategoryAndSortView.OnClickedListener mOnClickedListener;
    private TextView tv_on_category, tv_on_sale, tv_on_price;
    private ImageView iv_sale, iv_price, iv_layout_change;


    /**
     * Last sort code produced: "1"/"0" for sales and "2"/"3" for price; stays empty until a sort
     * has been chosen.
     */
    private String orderParam = "";
    /**
     * True while the first layout is shown; it flips only after the listener accepts a change.
     */
    private boolean isLayout = true;

    private boolean isHideCategory = false;//隐藏全部显示类型

    private ShopDetailCategoryPopWindow shopDetailCategoryPopWindow;
    private TagAdapter tagAdapter;
    /**
     * Tag index highlighted when the popup is first built; 0 until selectPopupWindowItemColor
     * stores another.
     */
    private int itemPosition = 0;
    /**
     * Index of the highlighted tag; -1 means none, so nothing is cleared on the first selection.
     */
    private int cateLastSelectedPosition = -1;//上次全部分类选择的position
    private TextView tagNameTv;//标签名
    /**
     * For price, sales and tag clicks only the twin's state methods are called, so the twin does
     * not notify its own listener; for the layout toggle the twin's own changeLayout runs and asks
     * its own listener.
     */
    private SupplierCategoryAndSortView synchronizeView;//与碎片同步的全部分类，价格，销量，价格样式
    private String tagName;//传递过来的标签名
    private ImageView iv_on_category_suppplier;

    public SupplierCategoryAndSortView(Context context) {
        this(context, null);
    }

    /**
     * 设置标签名
     *
     * @param tagName
     */
    public void setTagName(String tagName) {
        // The label changes only for a non-empty name; otherwise it keeps its old text.
        this.tagName = tagName;
        if (!TextUtils.isEmpty(tagName)) {
            tagNameTv.setText(tagName);
        }
    }


    /**
     * Inflates the layout into this bar, then binds the views and attaches the listeners; initView
     * must come before addEvents because the listeners go on the bound views.
     */
    public SupplierCategoryAndSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.supplier_category_sort_change_view, this);
        initView();
        addEvents();
    }

    private void initView() {
        mRl_category = (RelativeLayout) findViewById(R.id.rl_category_suppplier);
        mRl_on_price = (RelativeLayout) findViewById(R.id.rl_on_price_suppplier);
        mRl_on_sale = (RelativeLayout) findViewById(R.id.rl_on_sale_suppplier);
        mIv_layout_change = (ImageView) findViewById(R.id.iv_goods_layout_change_suppplier);
        tv_on_category = (TextView) findViewById(R.id.tv_on_category_suppplier);
        tv_on_sale = (TextView) findViewById(R.id.tv_on_sale_suppplier);
        tv_on_price = (TextView) findViewById(R.id.tv_on_price_suppplier);
        iv_sale = (ImageView) findViewById(R.id.iv_sale_suppplier);
        iv_price = (ImageView) findViewById(R.id.iv_price_suppplier);
        iv_layout_change = (ImageView) findViewById(R.id.iv_goods_layout_change_suppplier);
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
     * Keeps the model for the first popup build. When hidden, the layout icon gets 70dp of left
     * padding to fill the freed space; when shown, it gets 0. Both cases keep 15dp top and bottom
     * and 17dp right.
     */
    public void setShopData(ShopHomeModel shopHomeModel, boolean hideCategory) {
        this.mShopHomeModel = shopHomeModel;
        this.isHideCategory = hideCategory;
        if (hideCategory) {
            mRl_category.setVisibility(GONE);
            mIv_layout_change.setPadding(Platform.dip2px(mContext, 70), Platform.dip2px(mContext, 15), Platform.dip2px(mContext, 17), Platform.dip2px(mContext, 15));
        } else {
            mRl_category.setVisibility(VISIBLE);
            mIv_layout_change.setPadding(0, Platform.dip2px(mContext, 15), Platform.dip2px(mContext, 17), Platform.dip2px(mContext, 15));
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch updates the twin first and then this bar.
        int id = v.getId();
        if (id == R.id.rl_category_suppplier) {
            if (synchronizeView != null) {
                synchronizeView.changeCategoryState();
            }
            showCategoryPop(v);
        } else if (id == R.id.rl_on_price_suppplier) {
            if (synchronizeView != null) {
                synchronizeView.changePriceState();//修改价格，销量的状态
            }
            priceSort();
            // Choosing either sort puts the category label and arrow back in their grey, inactive
            // style.
            changeCategoryTextColor(R.color.Buyer_333333, R.drawable.arrow_down_gray_s);
        } else if (id == R.id.rl_on_sale_suppplier) {
            if (synchronizeView != null) {
                synchronizeView.changeSaleState();//修改销量，价格的状态
            }
            saleSort();
            changeCategoryTextColor(R.color.Buyer_333333, R.drawable.arrow_down_gray_s);
        } else if (id == R.id.iv_goods_layout_change_suppplier) {
            if (synchronizeView != null) {
                synchronizeView.changeLayout();//切换布局
            }
            changeLayout();
        }

    }


    /**
     * 切换两种布局样式
     */
    private void changeLayout() {
        // Sends 1 while isLayout is true, else 2; the icon and flag change only if the listener
        // returns true, so a refused switch leaves the bar as it was.
        if (mOnClickedListener != null)
            if (mOnClickedListener.clickChangeLayout(isLayout ? 1 : 2))
                synchronizeLayoutStyle();
    }

    /**
     * 同步切换两种布局
     */
    public void synchronizeLayoutStyle() {

        // The icon is chosen from the state before the flip: while isLayout is true the
        // list-change icon is set, then isLayout becomes false.
        iv_layout_change.setImageResource(isLayout ? R.drawable.ic_common_list_layout_change : R.drawable.common_icon_list_shop_details);
        isLayout = !isLayout;

    }


    private void saleSort() {

        changeSaleState();

        if (mOnClickedListener != null)
            mOnClickedListener.clickSale(orderParam);
    }

    /**
     * Greys the price control and highlights sales, then cycles the sales order. First tap (tag
     * null) gives "1", down arrow and tag false; the next reads false and gives an up arrow, "0"
     * and tag true; the next reads true and gives down and "1" again.
     */
    public void changeSaleState() {//修改销量样式

        iv_price.setImageResource(R.drawable.ic_arrow_sort);
        tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
        tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));

        // The row's view tag holds this control's direction. It is not reset when price is chosen,
        // so coming back to sales continues its own cycle.
        if (mRl_on_sale.getTag() == null) {
            mRl_on_sale.setTag(false);
            orderParam = "1";
            iv_sale.setImageResource(R.drawable.ic_arrow_sort_down);
        } else {
            boolean isDown = (boolean) mRl_on_sale.getTag();
            iv_sale.setImageResource(isDown ? R.drawable.ic_arrow_sort_down : R.drawable.ic_arrow_sort_up);
            orderParam = isDown ? "1" : "0";
            mRl_on_sale.setTag(!isDown);
        }
    }

    private void priceSort() {

        changePriceState();

        if (mOnClickedListener != null)
            mOnClickedListener.clickPrice(orderParam);

    }


    /**
     * Mirror of changeSaleState for price. First tap gives "2", up arrow and tag false; the next
     * gives a down arrow, "3" and tag true; then up and "2" again.
     */
    public void changePriceState() {//修改价格样式

        iv_sale.setImageResource(R.drawable.ic_arrow_sort);
        tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));
        tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));

        if (mRl_on_price.getTag() == null) {
            mRl_on_price.setTag(false);
            orderParam = "2";
            iv_price.setImageResource(R.drawable.ic_arrow_sort_up);
        } else {
            boolean isUp = (boolean) mRl_on_price.getTag();
            iv_price.setImageResource(isUp ? R.drawable.ic_arrow_sort_up : R.drawable.ic_arrow_sort_down);
            orderParam = isUp ? "2" : "3";
            mRl_on_price.setTag(!isUp);
        }
    }

    /**
     * Does nothing when the shop has no tags. The popup is created once, with its tags indexed and
     * reset and itemPosition highlighted; later opens reuse it and only reshow it if hidden,
     * turning the label red with an up arrow.
     */
    public void showCategoryPop(View anchor) {
        if (changeCategoryState())
            return;

        if (shopDetailCategoryPopWindow == null) {
            shopDetailCategoryPopWindow = new ShopDetailCategoryPopWindow(ActivityManager.INSTANCE.getCurrentActivity(), this);
            tagAdapter = shopDetailCategoryPopWindow.getTagAdapter();
            // getTagList changes the model's own list in place and returns that same list.
            tagAdapter.setData(getTagList(mShopHomeModel.getTagList()));
            selectPopupWindowItemColor(itemPosition);
        }
        if (shopDetailCategoryPopWindow != null) {
            shopDetailCategoryPopWindow.setOnDismissListener(onDismissListener);
        }
        if (!shopDetailCategoryPopWindow.isShowing()) {
            changeCategoryTextColor(R.color.Buyer_FA5E71, R.drawable.arrow_up_red_s);
            shopDetailCategoryPopWindow.showPopupWindow(anchor);
        }
    }


    /**
     * Marks every tag unselected (status -1) and stores its index so a click can report its
     * position.
     */
    private List<TagShopModel> getTagList(List<TagShopModel> tagList) {
        for (int i = 0; i < tagList.size(); i++) {
            TagShopModel model = tagList.get(i);
            model.setStatus(-1);
            model.setPosition(i);
        }
        return tagList;
    }

    private void changeCategoryTextColor(int id, int id2) {
        tv_on_category.setTextColor(getContext().getResources().getColor(id));
        iv_on_category_suppplier.setImageResource(id2);
    }

    /**
     * 检查店铺标签是否为空
     *
     * @return 是否拦截
     */
    public boolean changeCategoryState() {
        // True means intercept: there is no model, or its tag list is null or empty.
        // showCategoryPop returns early on true.
        if (mShopHomeModel == null || mShopHomeModel.getTagList() == null || mShopHomeModel.getTagList().size() == 0) {
            Log.d("vivi", "店铺标签为空");
            return true;
        } else {
            return false;
        }
    }


    /**
     * However the popup closes, the label goes back to grey with a down arrow.
     */
    PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            changeCategoryTextColor(R.color.Buyer_333333, R.drawable.arrow_down_gray_s);
        }
    };

    /**
     * For a non-null tag, this mirrors the text on the twin, relabels this bar, moves the
     * highlight, reports the index and closes the popup. The listener's clickCategory is reached
     * even when the model is null.
     */
    @Override
    public void onItemClick(View view, TagShopModel model) {

        //点击与碎片共同传值，修改文字
        if (model != null) {
            if (synchronizeView != null) {
                synchronizeView.changeCategoryTextState(model);
            }
            changeCategoryTextState(model);
            selectPopupWindowItemColor(model.getPosition());

            if (iSupplierCategoryAndSortViewClick != null) {
                iSupplierCategoryAndSortViewClick.iSupplierCategoryAndSortViewItemClick(model.getPosition());
            }
            // Dismissing fires onDismissListener, which restores the grey label style.
            shopDetailCategoryPopWindow.dismiss();
        }

        if (mOnClickedListener != null) {
            mOnClickedListener.clickCategory(model);
        }
    }


    /**
     * 修改全部类型颜色状态切换
     */
    public void selectPopupWindowItemColor(int position) {
        // Clears the old highlight (status -1) before marking the new one (status 0). While
        // tagAdapter is null only the indices are stored, so the first popup build highlights
        // them. The position must be a valid index into the adapter's data.
        if (-1 != cateLastSelectedPosition && tagAdapter != null) {
            tagAdapter.getData().get(cateLastSelectedPosition).setStatus(-1);
            tagAdapter.notifyItemChanged(cateLastSelectedPosition);
        }
        cateLastSelectedPosition = position;
        itemPosition = position;
        if (tagAdapter != null) {
            tagAdapter.getData().get(position).setStatus(0);
            tagAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 修改全部类型文字显示
     */
    private void changeCategoryTextState(TagShopModel model) {
        // A chosen tag is shown in the 333333 grey; initCategoryTextState below uses 3E3E3E
        // instead.
        tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
        tv_on_category.setText(model.getTagName());
    }

    /**
     * 初始化全部类型的文字
     */
    public void initCategoryTextState(TagShopModel model) {
        tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_3E3E3E));
        tv_on_category.setText(model.getTagName());
    }


    public String orderParam() {
        return orderParam;
    }

    /**
     * Takes the listener type declared in CategoryAndSortView.
     */
    public void setOnClickedListener(CategoryAndSortView.OnClickedListener onClickedListener) {
        mOnClickedListener = onClickedListener;
    }

    public interface OnClickedListener {
        void clickCategory(TagShopModel tagShopModel);

        void clickSale(String tag);

        void clickPrice(String tag);

        boolean clickChangeLayout(int i);
    }

    /**
     * 切换了页面后，需要将图片和全部类型同步
     *
     * @param tagShopModel
     * @param orderParam
     * @param isLayout
     */

    public void updateLayout(TagShopModel tagShopModel, String orderParam, boolean isLayout, int clickId) {
        // Redraws from saved values without touching the orderParam field, the isLayout field or
        // the row tags, so the next tap here continues this bar's own cycles. The icon uses the
        // same mapping as synchronizeLayoutStyle.
        iv_layout_change.setImageResource(isLayout ? R.drawable.ic_common_list_layout_change : R.drawable.common_icon_list_shop_details);
        // E.g. "3" turns the price arrow down and leaves the sales arrow as it was; an empty code
        // resets both arrows to neutral.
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


        // 1 is category, 2 highlights price and 3 highlights sales; any other value leaves all
        // three labels grey.
        if (clickId == 1) {//全部类型
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));
        } else if (clickId == 2) {//价格
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));
        } else if (clickId == 3) {//销量
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        } else {//综合

            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));
        }


        // The category label always ends grey and shows either the tag's name or the default text.
        if (tagShopModel != null) {
            tv_on_category.setText(tagShopModel.getTagName());
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));

        } else {
            tv_on_category.setText("全部分类");
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
        }

    }

    public void setSynchronizeView(SupplierCategoryAndSortView synchronizeView) {
        this.synchronizeView = synchronizeView;
    }


    /**
     * Implemented by the host to receive the tag index after a tag is picked in the popup.
     */
    public interface ISupplierCategoryAndSortViewClick {
        /**
         * 点击商品全部标签后返回位置
         *
         * @param position
         */
        void iSupplierCategoryAndSortViewItemClick(int position);
    }

    private ISupplierCategoryAndSortViewClick iSupplierCategoryAndSortViewClick;

    public void setiSupplierCategoryAndSortViewClick(ISupplierCategoryAndSortViewClick iSupplierCategoryAndSortViewClick) {
        this.iSupplierCategoryAndSortViewClick = iSupplierCategoryAndSortViewClick;
    }


}

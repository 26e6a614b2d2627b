/*
 * Draws a filter bar with a category tab, price and sales sort tabs and a list-layout toggle, then
 * reports each tap to a CategoryAndSortView.OnClickedListener. Taps change three state sources:
 * the underline images, the text colours and the arrow icons. Sort direction is kept in each sort
 * tab's view tag, and the last chosen sort code is kept in orderParam. A second instance linked
 * through setSynchronizeView gets the same visual change through its public change methods before
 * the local action runs. The category tab opens a popup of the model's tags, which are set through
 * setShopData.
 */
package com.calrezo.eabuyer.main.view.widge;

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

/**
 * 店铺、商品分类和排序view
 */
public class SupplierCategoryAndSortView extends LinearLayout implements View.OnClickListener, TagItemClick, PopupWindow.OnDismissListener {

    /***** 控件对象 ******/
    private RelativeLayout mRl_category;
    private RelativeLayout mRl_on_price;
    private RelativeLayout mRl_on_sale;
    private ImageView mIv_layout_change; //列表布局切换
    private ImageView mLine_category_1;
    private ImageView mLine_category_2;
    private ImageView mLine_category_3;

    private ShopDetailCategoryPopWindow shopDetailCategoryPopWindow; //分类弹出窗口
    private CategoryAndSortView.OnClickedListener mOnClickedListener; //回调监听器
    private TagAdapter tagAdapter; //分类adapter
    private Context mContext;

    private ShopHomeModel mShopHomeModel;
    /**
     * Shared by both sort tabs, so it holds whichever tab was tapped last; it stays empty until
     * the first sort tap.
     */
    private String orderParam = ""; //排序参数：1--销量降序，0--销量升序，2--价格升序，3--价格降序
    /**
     * Chooses the value passed to clickChangeLayout (true gives 1, false gives 2) and flips only
     * after the listener accepts the switch.
     */
    private boolean isLayout = true;
    /**
     * One-way link: only this view pushes state to the partner, so each view must be linked
     * separately to mirror in both directions.
     */
    private SupplierCategoryAndSortView synchronizeView; //需要同步的其他view
    /**
     * 标签名称
     */
    private String tagName;
    /**
     * 标签名称TextView
     */
    private TextView tagNameTv;

    private TextView tv_on_category;
    private TextView tv_on_sale;
    private TextView tv_on_price;

    private ImageView iv_sale;              //销量右边箭头按钮
    private ImageView iv_price;             //价格右边箭头按钮
    private ImageView iv_layout_change;     //列表切换按钮

    private boolean isHideCategory = false; //是否隐藏分类

    public SupplierCategoryAndSortView(Context context) {
        this(context, null);
    }

    public SupplierCategoryAndSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The layout is inflated into this view itself, so the findViewById calls in initView only
        // work after this line.
        LayoutInflater.from(context).inflate(R.layout.supplier_category_sort_change_view, this);
        initView();
        addEvents();
    }

    /**
     * A null or empty name leaves the label's current text unchanged.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
        if (!TextUtils.isEmpty(tagName)) {
            tagNameTv.setText(tagName);
        }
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
        // Uses the same id as mIv_layout_change, so both fields point to one ImageView: taps
        // arrive through one field and the icon is set through the other.
        iv_layout_change = (ImageView) findViewById(R.id.iv_goods_layout_change_suppplier);

        mLine_category_1 = (ImageView) findViewById(R.id.iv_line_category_1_suppplier);
        mLine_category_2 = (ImageView) findViewById(R.id.iv_line_category_2_suppplier);
        mLine_category_3 = (ImageView) findViewById(R.id.iv_line_category_3_suppplier);

        tagNameTv = (TextView) findViewById(R.id.tv_on_category);
    }

    private void addEvents() {
        mRl_category.setOnClickListener(this);
        mRl_on_price.setOnClickListener(this);
        mRl_on_sale.setOnClickListener(this);
        mIv_layout_change.setOnClickListener(this);
    }

    public void setShopData(ShopHomeModel shopHomeModel, boolean isHide) {
        this.mShopHomeModel = shopHomeModel;
        this.isHideCategory = isHide;
        // When the category tab is GONE, a 70dp left padding is added to the toggle so the row
        // keeps its spacing; the other paddings are 15dp and 17dp in both branches.
        if (isHide) {
            mRl_category.setVisibility(View.GONE);
            mIv_layout_change.setPadding(Platform.dip2px(mContext, 70), Platform.dip2px(mContext, 15), Platform.dip2px(mContext, 17), Platform.dip2px(mContext, 15));
        } else {
            mRl_category.setVisibility(View.VISIBLE);
            mIv_layout_change.setPadding(0, Platform.dip2px(mContext, 15), Platform.dip2px(mContext, 17), Platform.dip2px(mContext, 15));
        }
    }

    @Override
    public void onClick(View v) {
        // The partner view is updated first, then the local action runs. In the sort and category
        // branches only this view's listener is notified; for the layout toggle both views'
        // listeners are.
        int id = v.getId();
        if (id == R.id.rl_category_suppplier) {  //分类
            if(null != synchronizeView){
                synchronizeView.changeCategoryState();
            }
            showCategoryPop();
        } else if (id == R.id.rl_on_price_suppplier) {  //价格
            if(null != synchronizeView){
                synchronizeView.changePriceState();
            }
            priceSort();
        } else if (id == R.id.rl_on_sale_suppplier) {  //销量
            if(null != synchronizeView){
                synchronizeView.changeSaleState();
            }
            saleSort();
        } else if (id == R.id.iv_goods_layout_change_suppplier) {  //列表切换
            if(null != synchronizeView){
                synchronizeView.changeLayout();
            }
            changeLayout();
        }
    }

    private void changeLayout() {
        // A null listener or a false return leaves both the icon and isLayout unchanged. For
        // example, the first accepted tap passes 1 and the next one passes 2.
        if (mOnClickedListener != null && mOnClickedListener.clickChangeLayout(isLayout ? 1 : 2))  //布局变化成功后才展示界面信息
            synchronizeLayoutStyle();
    }

    /**
     * 更新为和另外一个view同步的布局图标
     */
    public void synchronizeLayoutStyle() {
        // The icon comes from isLayout before the flip: the first call shows
        // ic_common_list_layout_change and leaves isLayout false.
        iv_layout_change.setImageResource(isLayout ? R.drawable.ic_common_list_layout_change : R.drawable.common_icon_list_shop_details);
        isLayout = !isLayout;
    }

    /**
     * changeSaleState must run first because it sets orderParam, which is then passed to
     * clickSale.
     */
    private void saleSort() {
        changeSaleState();  //更新文字颜色
        if (mOnClickedListener != null) {
            mOnClickedListener.clickSale(orderParam);
        }
    }

    /**
     * 更新为和另外一个view同步的 销量状态
     */
    public void changeSaleState(){
        mLine_category_1.setVisibility(View.GONE);
        mLine_category_2.setVisibility(View.GONE);
        mLine_category_3.setVisibility(View.VISIBLE);

        iv_price.setImageResource(R.drawable.ic_arrow_sort); //价格右边的按钮是灰色
        tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
        tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        // The tag has three states: null means never tapped. Trace: the first tap gives "1" and a
        // down arrow and stores false; the second reads false and gives "0" and an up arrow and
        // stores true; the third gives "1" again.
        if (mRl_on_sale.getTag() == null) {   //首次点击排序为：降序
            mRl_on_sale.setTag(false);
            orderParam = "1";
            iv_sale.setImageResource(R.drawable.ic_arrow_sort_down);
        } else {
            boolean isSelected = (boolean) mRl_on_sale.getTag();
            iv_sale.setImageResource(isSelected ? R.drawable.ic_arrow_sort_down : R.drawable.ic_arrow_sort_up);
            orderParam = isSelected ? "1" : "0";
            mRl_on_sale.setTag(!isSelected);
        }
    }

    /**
     * changePriceState sets orderParam before clickPrice reads it.
     */
    private void priceSort() {
        changePriceState();  //更新文字颜色
        if (mOnClickedListener != null) {
            mOnClickedListener.clickPrice(orderParam);
        }
    }

    /**
     * 更新为和另外一个view同步的 价格状态
     */
    public void changePriceState(){
        mLine_category_1.setVisibility(View.GONE);
        mLine_category_2.setVisibility(View.VISIBLE);
        mLine_category_3.setVisibility(View.GONE);

        iv_sale.setImageResource(R.drawable.ic_arrow_sort); //销量 右边的按钮是灰色
        tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));
        tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        // The price tag starts ascending. Trace: the first tap gives "2" and stores false; the
        // second gives "3" and a down arrow and stores true; the third gives "2". Switching to
        // sales and back continues from the stored tag instead of restarting.
        if (mRl_on_price.getTag() == null) {   //首次点击排序为：升序
            mRl_on_price.setTag(false);
            orderParam = "2";
            iv_price.setImageResource(R.drawable.ic_arrow_sort_up);
        } else {
            boolean isSelected = (boolean) mRl_on_price.getTag();
            iv_price.setImageResource(isSelected ? R.drawable.ic_arrow_sort_up : R.drawable.ic_arrow_sort_down);
            orderParam = isSelected ? "2" : "3";
            mRl_on_price.setTag(!isSelected);
        }
    }

    public void showCategoryPop() {

        // This check also draws the category underline; when the model is missing or has no tags,
        // the popup is never built.
        if(changeCategoryState()){
            return;
        }

        // The popup is built once with the current activity. Its adapter receives the tag list
        // only at that point, so a model passed later through setShopData does not refresh it.
        if (shopDetailCategoryPopWindow == null) {
            shopDetailCategoryPopWindow = new ShopDetailCategoryPopWindow(ActivityManager.INSTANCE.getCurrentActivity(), this);
            tagAdapter = shopDetailCategoryPopWindow.getTagAdapter();
            tagAdapter.setData(mShopHomeModel.getTagList());
        }
        shopDetailCategoryPopWindow.setOnDismissListener(this);
        // A final copy is needed so the anonymous listener can capture the popup; tapping its gray
        // backdrop closes it.
        final ShopDetailCategoryPopWindow shoppopu = shopDetailCategoryPopWindow;
        shopDetailCategoryPopWindow.getGrayView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                shoppopu.dismiss();
            }
        });
        shopDetailCategoryPopWindow.showPopupWindow(this);
    }

    /**
     * 更新为和另外一个view同步的 分类标签状态
     *
     * @return 没有分类标签时返回true
     */
    public boolean changeCategoryState(){
        boolean result = false;
        // Returns true for a null model, a null tag list or an empty tag list. In that case no
        // underline changes and only a debug log is written.
        if (mShopHomeModel != null && mShopHomeModel.getTagList() != null && mShopHomeModel.getTagList().size() != 0) {
            mLine_category_1.setVisibility(View.VISIBLE);
            mLine_category_2.setVisibility(View.GONE);
            mLine_category_3.setVisibility(View.GONE);
        } else {
            // 请求数据中没有分类标签
            Log.d("vivi", "店铺标签为空");
            result = true;
        }
        return result;
    }

    @Override
    public void onItemClick(View view, TagShopModel mDeteailModel) {
        // With a null model no text changes and the popup stays open, but clickCategory is still
        // called with null.
        if (mDeteailModel != null) {
            if(null != synchronizeView){
                synchronizeView.changeCategoryTextState(mDeteailModel);
            }
            changeCategoryTextState(mDeteailModel);  //更新文字状态
            // Only this view's popup is dismissed; the partner only gets the new label text and
            // colour.
            shopDetailCategoryPopWindow.dismiss();
        }
        if (mOnClickedListener != null) {
            mOnClickedListener.clickCategory(mDeteailModel);
        }
    }

    /**
     * 分类标签选择后文字状态
     */
    private void changeCategoryTextState(TagShopModel model) {
        // The label turns red and shows the chosen tag's name; the sort tabs and underlines are
        // left as they are.
        tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        tv_on_category.setText(model.getTagName());
    }

    /**
     * Returns the code from the last sort tap: "0" or "1" for sales, "2" or "3" for price, and
     * empty before any tap.
     */
    public String orderParam() {
        return orderParam;
    }

    /**
     * This is registered as the popup's dismiss listener in showCategoryPop but takes no action.
     */
    @Override
    public void onDismiss() {
    }

    public interface OnClickedListener {
        boolean clickChangeLayout(int type);

        void clickCategory(TagShopModel mDeteailModel);

        void clickSale(String param);

        void clickPrice(String param);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setOnClickedListener(CategoryAndSortView.OnClickedListener listener) {
        this.mOnClickedListener = listener;
    }

    /**
     * Restores the bar from saved state without touching orderParam, isLayout or the sort tab
     * tags, so the next tap toggles from the existing tags. If orderBy is "2" or "3", only the
     * price arrow is set; if it is "1" or "0", only the sales arrow is set. Any other non-empty
     * value leaves both arrows as they are, and an empty one greys both.
     */
    public void updateLayout(TagShopModel tagShopModel, String orderBy, boolean isLayoutChange, int clickId) {
        this.iv_layout_change.setImageResource(isLayoutChange ? R.drawable.ic_common_list_layout_change : R.drawable.common_icon_list_shop_details);     //更新列表切换按钮状态

        //升降序图标恢复之前的没点击的状态
        if (!TextUtils.isEmpty(orderBy)) {
            if (orderBy.equals("2") || orderBy.equals("3")) {
                iv_price.setImageResource(TextUtils.equals(orderBy, "2") ? R.drawable.ic_arrow_sort_up : R.drawable.ic_arrow_sort_down);
            } else if (orderBy.equals("1") || orderBy.equals("0")) {
                iv_sale.setImageResource(TextUtils.equals(orderBy, "1") ? R.drawable.ic_arrow_sort_down : R.drawable.ic_arrow_sort_up);
            }
        } else {
            iv_price.setImageResource(R.drawable.ic_arrow_sort);
            iv_sale.setImageResource(R.drawable.ic_arrow_sort);
        }

        // clickId 1, 2 and 3 highlight category, price and sales respectively; any other value
        // clears all highlights and underlines.
        if (clickId == 1) {
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));

            mLine_category_1.setVisibility(View.VISIBLE);
            mLine_category_2.setVisibility(View.GONE);
            mLine_category_3.setVisibility(View.GONE);
        } else if (clickId == 2) {
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));

            mLine_category_1.setVisibility(View.GONE);
            mLine_category_2.setVisibility(View.VISIBLE);
            mLine_category_3.setVisibility(View.GONE);
        } else if (clickId == 3) {
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));

            mLine_category_1.setVisibility(View.GONE);
            mLine_category_2.setVisibility(View.GONE);
            mLine_category_3.setVisibility(View.VISIBLE);
        } else {
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_price.setTextColor(getResources().getColor(R.color.Buyer_333333));
            tv_on_sale.setTextColor(getResources().getColor(R.color.Buyer_333333));

            mLine_category_1.setVisibility(View.GONE);
            mLine_category_2.setVisibility(View.GONE);
            mLine_category_3.setVisibility(View.GONE);
        }

        // This overrides the category colour set above. For example, clickId 1 with a null
        // tagShopModel ends gray with the text "分类", and clickId 2 with a tag shows the name in
        // red next to a red price tab.
        if (tagShopModel != null) {
            tv_on_category.setText(tagShopModel.getTagName());
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        } else {
            tv_on_category.setText("分类");
            tv_on_category.setTextColor(getResources().getColor(R.color.Buyer_333333));
        }
    }

    /**
     * The partner's change methods do not call back into this view, so linking two views to each
     * other causes no recursion.
     */
    public void setSynchronizeView(SupplierCategoryAndSortView mId_category_sort) {
        this.synchronizeView = mId_category_sort;
    }
}

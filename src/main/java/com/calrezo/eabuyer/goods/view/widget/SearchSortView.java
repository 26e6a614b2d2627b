/*
 * A sort bar view that inflates a layout with category, price and sales rows plus a layout-toggle
 * icon, finds those views and registers itself as their click listener. Clicks are routed by view
 * id in onClick to one private handler each. Callers may set titles and sorts, where the sales row
 * is hidden for two titles and the sorts must match the title count.
 */
package com.calrezo.eabuyer.goods.view.widget;

import android.content.Context;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.ShopDetailCategoryPopWindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 此view用到别的地方时,需要提供一下必要参数 rl_on_category -> rl_category ; rl_on_price -> rl_on_price;
 */

public class SearchSortView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout mRl_category, mRl_on_price, mRl_on_sale;
    private ImageView mIv_layout_change;
    private Context mContext;

    private TextView tv_on_category, tv_on_sale, tv_on_price;

    private ImageView iv_sale, iv_price, iv_layout_change;

    private ShopDetailCategoryPopWindow shopDetailCategoryPopWindow;

    private List<String> titles = new ArrayList<>();
    private List<Integer> sorts = new ArrayList<>();

    /**
     * Sort direction values; the SortType annotation limits annotated int parameters to these two.
     */
    public static final int ASC = 1;
    public static final int DESC = 2;

    /**
     * Source retention keeps this a compile-time lint check with no runtime cost.
     */
    @IntDef({ASC, DESC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
    }


    public SearchSortView(Context context) {
        super(context);
        mContext = context;
        // Inflating with this as root attaches the children that initView looks up, so inflate,
        // initView and addEvents must run in this order.
        LayoutInflater.from(context).inflate(R.layout.shop_category_sort_change_view, this);
        initView();
        addEvents();
    }


    public void setTitles(List<String> titles) {
        // A null list is ignored and the previous titles stay. With exactly two titles the sales
        // row is hidden, and a later three-title call does not show it again.
        if (titles == null) return;
        this.titles = titles;
        if (titles.size() == 2) {
            mRl_on_sale.setVisibility(GONE);
        }
    }

    public void setSorts(List<Integer> sorts) {
        if (this.titles == null || sorts == null) return;
        // Sorts need one entry per title; three sorts against two titles are ignored and the old
        // list kept.
        if (sorts.size() != titles.size()) return;
        this.sorts = sorts;
    }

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
    }

    private void addEvents() {
        mRl_category.setOnClickListener(this);
        mRl_on_price.setOnClickListener(this);
        mRl_on_sale.setOnClickListener(this);
        mIv_layout_change.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the four views wired in addEvents reach here; any other id does nothing.
        int id = v.getId();
        if (id == R.id.rl_category) { //分类
            firstClick();
        } else if (id == R.id.rl_on_price) {//价格
            secondClick();
        } else if (id == R.id.rl_on_sale) {//销售
            thirdSort();
        } else if (id == R.id.iv_goods_layout_change) {//布局切换
            changeLayout();
        }
    }

    /**
     * 分类
     */
    private void firstClick() {

    }

    /**
     * 价格
     */
    private void secondClick() {

    }


    private void changeLayout() {

    }

    private void thirdSort() {

    }

    /**
     * Callback shape pairing a tab type with its sort value.
     */
    public interface OnSortClickListener {
        void onSortClick(int type, int sort);
    }

}

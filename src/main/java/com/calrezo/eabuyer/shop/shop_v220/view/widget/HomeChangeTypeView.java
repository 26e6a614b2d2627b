/*
 * Shows a three-tab bar (home, store goods, EA goods) inflated from view_shop_small_type and
 * reports which tab the user tapped. Each of the three RelativeLayout rows sends its clicks to
 * onClick. onClick matches the view id to a tab, then recolors the labels and toggles the
 * underline images through changedLine. It then calls the matching OnClikedListener method with
 * that tab's flag. The highlight only changes on a click while a listener is set, so the starting
 * look comes from the layout file.
 */
package com.calrezo.eabuyer.shop.shop_v220.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

/**
 * 小店详情页”首页“，”门店商品“、”EA商品“ 切换栏
 */

public class HomeChangeTypeView extends LinearLayout implements View.OnClickListener{

    /**首页*/
    public static final int FLAG_HOME = 1;
    /**门店商品*/
    public static final int FLAG_SELF = 2;
    /**EA商品*/
    public static final int FLAG_EA = 3;

    /**
     * Labels, clickable rows and underline images form three parallel groups: number 1, 2 and 3 in
     * each group belongs to FLAG_HOME, FLAG_SELF and FLAG_EA.
     */
    private TextView mTvHome,mTvSelfGoods,mTvEAGoods;
    private RelativeLayout mRlayout1,mRlayout2,mRlayout3;
    private ImageView mLine1,mLine2,mLine3;
    /**
     * Set through setOnClikedListener; while it is null, taps are ignored entirely, including the
     * highlight change.
     */
    private OnClikedListener mOnClikedListener;
    private Context mContext;

    public HomeChangeTypeView(Context context) {
        this(context,null);
    }

    public HomeChangeTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which is why initView can find them with findViewById right after.
        LayoutInflater.from(context).inflate(R.layout.view_shop_small_type,this);

        initView();
        // Must follow initView, since it registers clicks on the rows that initView looked up.
        addEvents();
    }

    private void initView() {
        mRlayout1 = (RelativeLayout) findViewById(R.id.rl_shop_small_details_layout1);
        mRlayout2 = (RelativeLayout) findViewById(R.id.rl_shop_small_details_layout2);
        mRlayout3 = (RelativeLayout) findViewById(R.id.rl_shop_small_details_layout3);

        mTvHome = (TextView) findViewById(R.id.tv_shop_small_home1);
        mTvSelfGoods = (TextView) findViewById(R.id.tv_shop_small_self_goods);
        mTvEAGoods = (TextView) findViewById(R.id.tv_shop_small_ea_goods);

        mLine1 = (ImageView) findViewById(R.id.view_shop_small_home1_line1);
        mLine2 = (ImageView) findViewById(R.id.view_shop_small_self_goods_line2);
        mLine3 = (ImageView) findViewById(R.id.view_shop_small_ea_goods_line3);
    }

    private void addEvents() {
        mRlayout1.setOnClickListener(this);
        mRlayout2.setOnClickListener(this);
        mRlayout3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Ids that match none of the three rows fall through and do nothing.
        int id = v.getId();
        if (id == R.id.rl_shop_small_details_layout1) {
            loadingHomeData(v);
        } else if (id == R.id.rl_shop_small_details_layout2) {
            loadingSelfGoodsData(v);
        } else if (id == R.id.rl_shop_small_details_layout3) {
            loadingEAGoodsData(v);
        }
    }

    private void loadingHomeData(View v){
        if(mOnClikedListener != null) {
            // The highlight is updated before the callback runs, so the new tab is already marked
            // when the listener is called.
            changedLine(FLAG_HOME);
            // The position argument carries the flag value, 1 here, not a zero-based index.
            mOnClikedListener.onClickHome(v,FLAG_HOME);
        }
    }

    private void loadingSelfGoodsData(View v){
        if(mOnClikedListener != null) {
            changedLine(FLAG_SELF);
            mOnClikedListener.onClickSelfGoods(v,FLAG_SELF);
        }
    }

    private void loadingEAGoodsData(View v){
        if(mOnClikedListener != null) {
            changedLine(FLAG_EA);
            mOnClikedListener.onClickEAGoods(v,FLAG_EA);
        }
    }

    /**
     * Puts the selected tab's label in Buyer_FA5E71 with its underline VISIBLE, and the other two
     * in Buyer_3E3E3E with underlines GONE. A flag outside 1 to 3 leaves everything as it was; for
     * example, flag 2 shows only mLine2 and colors only mTvSelfGoods.
     */
    private void changedLine(int flag){
        if(flag == FLAG_HOME){
            mTvHome.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
            mLine1.setVisibility(View.VISIBLE);

            mTvSelfGoods.setTextColor(getResources().getColor(R.color.Buyer_3E3E3E));
            mLine2.setVisibility(View.GONE);
            
            mTvEAGoods.setTextColor(getResources().getColor(R.color.Buyer_3E3E3E));
            mLine3.setVisibility(View.GONE);
        }else if(flag == FLAG_SELF){
            mTvHome.setTextColor(getResources().getColor(R.color.Buyer_3E3E3E));
            mLine1.setVisibility(View.GONE);

            mTvSelfGoods.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
            mLine2.setVisibility(View.VISIBLE);

            mTvEAGoods.setTextColor(getResources().getColor(R.color.Buyer_3E3E3E));
            mLine3.setVisibility(View.GONE);
        }else if(flag == FLAG_EA){
            mTvHome.setTextColor(getResources().getColor(R.color.Buyer_3E3E3E));
            mLine1.setVisibility(View.GONE);

            mTvSelfGoods.setTextColor(getResources().getColor(R.color.Buyer_3E3E3E));
            mLine2.setVisibility(View.GONE);

            mTvEAGoods.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
            mLine3.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 点击回调
     */
    public interface OnClikedListener{

        void onClickHome(View v,int position);

        void onClickSelfGoods(View v,int position);

        void onClickEAGoods(View v,int position);
    }

    /**
     * Replaces any previous listener; passing null makes the bar stop reacting to taps.
     */
    public void setOnClikedListener(OnClikedListener onClikedListener) {
        this.mOnClikedListener = onClikedListener;
    }
}

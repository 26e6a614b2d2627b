/*
 * Shows a shop's business-point text row and a horizontal row of coupons, inflated from
 * shop_pos_coup_view. bindData decides which sections are shown. A non-empty pos string fills and
 * reveals the text row. A non-empty coupon list gets a fresh adapter whose item taps go to the
 * fragment's handler. Taps on the text row go to the registered OnClickedListener together with
 * the last bound non-empty text.
 */
package com.calrezo.eabuyer.shop.shop_v220.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.shop.shop_v220.adapter.ShopCouponVgAdatater_Recycler;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailGoodsFragment;

import java.util.List;

//小店优惠
public class PosAndCoupView extends LinearLayout {

    private Context mContext;

    private LinearLayout mPosLlyout;

    private RelativeLayout mPosRlyout;
    private TextView mPosTextView;

    private RelativeLayout mCoupRlyout;
    private RecyclerView mCoupRecyclerView;

    private ShopCouponVgAdatater_Recycler mShopCouponVgAdapter;
    private OnClickedListener mListener;
    /**
     * Holds the last non-empty pos given to bindData; the click handler reads it, so taps do
     * nothing until such a bind has happened.
     */
    private String mPosText;

    public PosAndCoupView(Context context) {
        this(context, null);
    }

    public PosAndCoupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.shop_pos_coup_view,this);

        initView();
        addEvents();
    }

    private void initView() {
        mPosLlyout = (LinearLayout) findViewById(R.id.shop_small_view_pos_llayout);
        mPosRlyout = (RelativeLayout) findViewById(R.id.shop_small_view_pos_rlayout);
        mPosTextView = (TextView) findViewById(R.id.shop_small_view_pos_tv);

        mCoupRlyout = (RelativeLayout) findViewById(R.id.shop_small_view_coup_rlayout);
        mCoupRecyclerView = (RecyclerView) findViewById(R.id.shop_small_view_coup_recyclerview);

        // 水平的
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        mCoupRecyclerView.setLayoutManager(linearLayoutManager);
        // Declares that adapter changes do not change the RecyclerView's own size, letting it skip
        // re-measuring itself on updates.
        mCoupRecyclerView.setHasFixedSize(true);
    }

    private void addEvents(){
        mPosRlyout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a bound text and a listener are needed; if either is missing, the tap is a
                // no-op.
                if(!TextUtils.isEmpty(mPosText) && mListener != null) {
                    mListener.posClick(v,mPosText);
                }
            }
        });
    }


    /**
     * Can be called again to rebind; each call sets the visibility of both sections anew from its
     * arguments.
     */
    public void bindData(ShopDetailGoodsFragment shopDetailGoodsFragment,String pos,List<DiscountListModel> coup){

        if(TextUtils.isEmpty(pos)){
            // Hiding the outer mPosLlyout also hides the clickable mPosRlyout row inside it.
            mPosLlyout.setVisibility(View.GONE);
        }else {
            mPosLlyout.setVisibility(View.VISIBLE);

            mPosText = pos;
            mPosTextView.setText(pos);
        }

        // Only a non-empty list makes the coupon area visible. A null or empty list hides the
        // coupon area. shopDetailGoodsFragment must be non-null on this path.
        if(coup != null && coup.size() != 0){
            mCoupRlyout.setVisibility(View.VISIBLE);

            // A new adapter is built on every bind with a non-empty list, replacing any earlier
            // one on the RecyclerView.
            mShopCouponVgAdapter = new ShopCouponVgAdatater_Recycler(shopDetailGoodsFragment.returnShopCouponVgAdapterItemClick());
            // 关联adapter
            mCoupRecyclerView.setAdapter(mShopCouponVgAdapter);
            mShopCouponVgAdapter.setData(coup);
        }else {
            mCoupRlyout.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces any previous listener; null turns the row tap into a no-op.
     */
    public void setOnClickedListener(OnClickedListener onClickedListener) {
        this.mListener = onClickedListener;
    }

    public interface OnClickedListener{

        /**
         * 营业点点击
         * @param v
         * @param pos
         */
        void posClick(View v,String pos);
    }

}

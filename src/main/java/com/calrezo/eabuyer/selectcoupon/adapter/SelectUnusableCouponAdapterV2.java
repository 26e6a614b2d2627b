/*
 * Binds unusable-coupon beans to rows built from a plain inflated layout, finding each child view
 * once per holder. The fragment calls setData to replace the rows or upDateData to append to them,
 * and either one refreshes the whole list. Each bind writes the row's position into its bean. A
 * tap on the row's root is sent to the listener along with that bean.
 */
package com.calrezo.eabuyer.selectcoupon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.selectcoupon.Handler.IViewUnusableFragment;
import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUnusableCouponItembean;

import java.util.ArrayList;
import java.util.List;

public class SelectUnusableCouponAdapterV2 extends RecyclerView.Adapter<SelectUnusableCouponAdapterV2.UnusableCounponViewHolder> {

    /**
     * The adapter's own list: setData and upDateData copy the elements in and do not keep the
     * caller's list. It is created here and only cleared or appended to.
     */
    private List<FragmentUnusableCouponItembean> mList = new ArrayList<>();
    private IViewUnusableFragment mListener;

    public SelectUnusableCouponAdapterV2(IViewUnusableFragment listener) {
        mListener = listener;
    }

    /**
     * Replaces all rows with the given list. The size check only skips clearing a list that is
     * already empty, and both branches end with the same contents.
     */
    public void setData(List<FragmentUnusableCouponItembean> list) {
        if (mList.size() != 0) {
            mList.clear();
            mList.addAll(list);
        } else {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so 10 rows plus 5 gives 15. Duplicates are kept.
     */
    public void upDateData(List<FragmentUnusableCouponItembean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public UnusableCounponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.itme_fragment_selectcoupon_unusablecoupon_v2, parent, false);
        // The parent's context is handed to the holder so bindData can load the tag drawable.
        return new UnusableCounponViewHolder(parent.getContext(), view, mListener);
    }

    @Override
    public void onBindViewHolder(UnusableCounponViewHolder holder, int position) {
        holder.bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class UnusableCounponViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlRoot;
        private TextView mTvMoneyNum, mTvUsecondition, mTvUnusuableReason, mTvValidData;
        private LinearLayout mLlCheckUsableGoods;
        private DrawableSpanTextView mDstvItem_desc;
        private IViewUnusableFragment mListener;
        private Context context;

        /**
         * View lookups happen once here, not on every bind.
         */
        public UnusableCounponViewHolder(Context context, View itemView
                , IViewUnusableFragment listner) {
            super(itemView);
            initView(itemView);
            mListener = listner;
            this.context = context;
        }

        private void initView(View view) {
            mLlRoot = (LinearLayout) view.findViewById(R.id.ll_select_unusable_coupon_root);
            mTvMoneyNum = (TextView) view.findViewById(R.id.tv_selectcoupon_item_moneynum);
            mTvUsecondition = (TextView) view.findViewById(R.id.tv_selectcoupon_item_usecondition);
            mTvUnusuableReason = (TextView) view.findViewById(R.id.tv_selectcoupon_item_unusuablereason);
            mTvValidData = (TextView) view.findViewById(R.id.tv_selectcoupon_item_validdata);
            mDstvItem_desc = (DrawableSpanTextView) view.findViewById(R.id.dstv_unusablecoupon_item_desc);
            mLlCheckUsableGoods = (LinearLayout) view.findViewById(R.id.ll_selectcoupon_item_checkusablegoods);
        }

        public void bindData(final FragmentUnusableCouponItembean itembean) {
            // Records on the bean the position this row was bound at.
            itembean.setPosition(getPosition());
            // A null or empty explanation hides the description view. Otherwise a recycled holder
            // would keep showing the previous row's text.
            if (!TextUtils.isEmpty(itembean.getExplicate())) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.commone_tag_n);
                mDstvItem_desc.setData(drawable, itembean.getExplicate());
                mDstvItem_desc.setVisibility(View.VISIBLE);
            } else {
                mDstvItem_desc.setVisibility(View.GONE);
            }
            mTvMoneyNum.setText(itembean.getMoneyNum());
            mTvUsecondition.setText(itembean.getUseCondition());
            mTvUnusuableReason.setText(itembean.getUnusableReason());
            mTvValidData.setText(itembean.getValiddata());
            // The bean's flag goes straight to setVisibility, so it must be View.VISIBLE,
            // INVISIBLE or GONE. The fragment opens a detail screen only when the flag is 0, which
            // is View.VISIBLE.
            mLlCheckUsableGoods.setVisibility(itembean.getIsViewGoodsFlag());

            // A new listener is set on every bind, so a tap always reports the bean this row is
            // showing now.
            mLlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(itembean);
                    }
                }
            });
        }
    }
}

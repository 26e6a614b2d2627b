/*
 * Binds usable-coupon beans to data-binding rows. Each bind sets the selection icon and the
 * description view by hand, then passes the bean and the click handler to the generated binding.
 * Rows are replaced with setData or appended with upDateData, and each is followed by a full
 * refresh. The selected state lives on the beans, so the fragment changes it there and calls
 * notifyDataSetChanged to redraw the rows.
 */
package com.calrezo.eabuyer.selectcoupon.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ItmeFragmentSelectcouponUsablecouponBinding;
import com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment;
import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean;

import java.util.ArrayList;
import java.util.List;

public class SelectUsableCouponAdapter extends RecyclerView.Adapter<SelectUsableCouponAdapter.Holder> {

    private IViewUsableFragment mListener;
    private List<FragmentUsableCouponItembean> mList = new ArrayList<>();
    /**
     * Context from the constructor. Holders use it to load the tag drawable in place of the
     * parent's context.
     */
    private Context mContext;

    public SelectUsableCouponAdapter(Context context, IViewUsableFragment listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Copies the list into mList and drops earlier rows. The size branch does not change the
     * result.
     */
    public void setData(List<FragmentUsableCouponItembean> list) {
        if (mList.size() != 0) {
            mList.clear();
            mList.addAll(list);
        } else {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows. Duplicates are kept.
     */
    public void upDateData(List<FragmentUsableCouponItembean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItmeFragmentSelectcouponUsablecouponBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.itme_fragment_selectcoupon_usablecoupon, parent, false);
        // mContext, not the parent's context, is the one passed to the holder.
        return new Holder(mContext,binding, mListener);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private ItmeFragmentSelectcouponUsablecouponBinding mBinding;
        private IViewUsableFragment mListerer;
        private Context  context;

        public Holder(Context context,ItmeFragmentSelectcouponUsablecouponBinding viewDataBinding, IViewUsableFragment listerner) {
            super(viewDataBinding.getRoot());
            mBinding = viewDataBinding;
            mListerer = listerner;
            this.context=context;
        }

        public void bindData(FragmentUsableCouponItembean itembean) {
            // The bean keeps the position it was bound at. UsableCouponFragment.onItemClick
            // compares it with indexes in its own list, so that list and mList must be in the same
            // order.
            itembean.setPosition(getPosition());
            // The icon is set on every bind, in both branches, so a recycled row never shows a
            // stale selection.
            if (itembean.isSelect()) {
                mBinding.ivSelectcouponItemSelect.setImageResource(R.drawable.search_btn_choice_s);
            } else {
                mBinding.ivSelectcouponItemSelect.setImageResource(R.drawable.search_btn_choice_n);
            }
            // A null or empty explanation hides the description view, so recycled rows do not keep
            // old text.
            if (!TextUtils.isEmpty(itembean.getExplicate())) {
                Drawable drawable=context.getResources().getDrawable(R.drawable.commone_tag_n);
                mBinding.dstvSelectcouponItemDesc.setData(drawable, itembean.getExplicate());
                mBinding.dstvSelectcouponItemDesc.setVisibility(View.VISIBLE);
            } else {
                mBinding.dstvSelectcouponItemDesc.setVisibility(View.GONE);
            }
            mBinding.setItemBean(itembean);
            // Skipped when the adapter was given no listener.
            if (mListerer != null) {
                mBinding.setEventHandler(mListerer);
            }
        }
    }
}

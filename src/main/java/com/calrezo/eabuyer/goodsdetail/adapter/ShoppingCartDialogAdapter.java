/*
 * RecyclerView adapter for the shopping cart dialog rows, each showing name, price and count with
 * minus and plus buttons. The list is swapped whole by setList, which redraws every row. Button
 * taps are wired once per view holder and forwarded, with the row's layout position, to a listener
 * that may be set or replaced at any time. The adapter itself never changes counts.
 */
package com.calrezo.eabuyer.goodsdetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShoppingCartDialogItemViewObject;

import java.util.List;

public class ShoppingCartDialogAdapter extends RecyclerView.Adapter<ShoppingCartDialogAdapter.VH> {
    /**
     * Null until setList is called; until then getItemCount reports no rows.
     */
    private List<ShoppingCartDialogItemViewObject> list;
    private OnPlusOrCutClickListener listener;

    public void setList(List<ShoppingCartDialogItemViewObject> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(OnPlusOrCutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopping_cart_dialog_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        ShoppingCartDialogItemViewObject vo = list.get(position);

        //名字
        if (!TextUtils.isEmpty(vo.getSpecId())) {
            holder.goodsNameTv.setText("·" + vo.getGoodsName() + "-" + vo.getSpecName());
        } else {
            holder.goodsNameTv.setText("·" + vo.getGoodsName());
        }
        //价格
        holder.goodsPriceTv.setText("¥" + vo.getGoodsPirce());
        //数量
        holder.countTv.setText(vo.getGoodsCount());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Inner non-static class, so its click handlers read the adapter's current listener at tap
     * time.
     */
    public class VH extends RecyclerView.ViewHolder {
        public final TextView goodsNameTv;
        public final TextView goodsPriceTv;
        public final TextView countTv;
        public final ImageView numberCutIv;
        public final ImageView numberPlusIv;

        private VH(View rootView) {
            super(rootView);
            goodsNameTv = (TextView) rootView.findViewById(R.id.goods_name_tv);
            goodsPriceTv = (TextView) rootView.findViewById(R.id.goods_price_tv);
            countTv = (TextView) rootView.findViewById(R.id.count_tv);
            numberCutIv = (ImageView) rootView.findViewById(R.id.number_cut_iv);
            numberPlusIv = (ImageView) rootView.findViewById(R.id.number_plus_iv);

            // Listeners are set once per holder here rather than in onBindViewHolder, and they
            // read the position at click time, so a recycled holder reports the row it now shows.
            numberCutIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCutClick(v, getLayoutPosition());
                    }
                }
            });

            numberPlusIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPlusClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped view and the row's layout position, which indexes the list passed to
     * setList.
     */
    public interface OnPlusOrCutClickListener {
        void onPlusClick(View v, int adapterPosition);

        void onCutClick(View v, int adapterPosition);
    }
}

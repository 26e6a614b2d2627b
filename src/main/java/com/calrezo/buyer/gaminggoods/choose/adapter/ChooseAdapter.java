/*
 * Shows a list of goods in which at most one row can be checked, and reports each change of
 * selection to a listener. setData installs the list and clears the selection. onBindViewHolder
 * fills each row and ticks its checkbox when that row's position is the one recorded in flags.
 * Each ViewHolder wires its own click and check handlers back into the adapter's shared state,
 * which is the selection map, the recorded position and the onBind guard. A checkbox change
 * rebuilds that state and passes either the chosen product id or -1 to the listener.
 */
package com.calrezo.buyer.gaminggoods.choose.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.gaminggoods.choose.model.ChooseGoodsModel;

import java.util.HashMap;
import java.util.List;

/**
 * 选择商品Adapter
 */
public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.ViewHolder> {
    /**
     * 选择的商品下标(单选)
     */
    private int mRecordPosition = -1;
    private List<ChooseGoodsModel> data;
    /**
     * Holds at most one entry, keyed by adapter position, which marks the checked row. Only the
     * presence of a key is ever read, so the stored View is not otherwise used.
     */
    private HashMap<Integer, View> flags;

    /**
     * Replacing the list always drops the previous selection, because flags is recreated empty.
     * data must not be null here, since its size is read.
     */
    public void setData(List<ChooseGoodsModel> data) {
        this.data = data;
        this.flags = new HashMap<Integer, View>(data.size());
        notifyDataSetChanged();
    }

    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void checkItem(int productId);
    }

    public void setListener(onItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_goods_item, parent, false);
        return new ViewHolder(view);
    }

    //绑定数据时设置checkbox状态,不触发选择逻辑
    private boolean onBind;
    /**
     * onBind is true only while this method runs. The setChecked call below therefore fires the
     * change listener without running the selection logic.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBind = true;
        ChooseGoodsModel model = data.get(position);
        if (model != null) {
            String url = model.getSmallLogoUrl();
            // The logo's tag remembers the URL last requested for that view, so rebinding a
            // recycled view with the same URL skips a reload. A null URL cancels any pending load
            // and blanks the view, so the row does not keep another item's picture.
            if (url != null && !url.equals(holder.logo.getTag())) {
                ImageManager.displayNetworkImage(url, holder.logo, BuyerApplication.getDisplayImageOptions());
                holder.logo.setTag(url);
            } else if (url == null) {
                ImageManager.getImageLoader().cancelDisplayTask(holder.logo);
                holder.logo.setImageDrawable(null);
                holder.logo.setTag(null);
            }
            holder.title.setText(model.getName());
            holder.price.setText("\u00a5" + model.getPrice());
            holder.count.setText("已有" + model.getPlayUserNum() + "人点金");
            holder.checkBox.setChecked(flags.get(position) == null ? false : true);
        }
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView price;
        TextView count;
        ImageView logo;
        CheckBox checkBox;
        LinearLayout linearLayout;
        RelativeLayout chooseItem;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_tv);
            price = (TextView) itemView.findViewById(R.id.price_tv);
            count = (TextView) itemView.findViewById(R.id.count_tv);
            logo = (ImageView) itemView.findViewById(R.id.logo_iv);
            checkBox = (CheckBox) itemView.findViewById(R.id.checked_cb);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll);
            // Tapping the row body only toggles the checkbox, so it goes through the same change
            // listener as a direct tap.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Outside binding, every change clears the selection and redraws all rows.
                    // Checking records the new position and reports its product id, which must
                    // parse as an int. Unchecking reports -1. For example, checking row 3 and then
                    // row 5 leaves flags holding only 5, and the rebind unchecks row 3.
                    if (!onBind) {
                        notifyDataSetChanged();
                        mRecordPosition = getLayoutPosition();
                        flags.clear();
                        if (isChecked && mListener != null) {
                            flags.put(getLayoutPosition(), buttonView);
                            String id = data.get(mRecordPosition).getProductId();
                            mListener.checkItem(Integer.parseInt(id));
                        } else {
                            mListener.checkItem(-1);
                        }
                    }
                }
            });
            chooseItem = (RelativeLayout) itemView.findViewById(R.id.choose_item_rl);
            // This is kept separate from the checkbox: tapping this area asks the listener to open
            // the item and does not change the selection.
            chooseItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}

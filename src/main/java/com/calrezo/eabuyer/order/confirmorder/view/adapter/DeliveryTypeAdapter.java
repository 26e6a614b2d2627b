/*
 * RecyclerView adapter that lists an order's delivery options as single-choice rows. Rows whose
 * isSelfget is "1" use a pickup layout whose detail panel shows the supplier's pickup address,
 * contact, days and hours while that row is selected; other rows use a plain name-and-fee layout.
 * The choice is keyed by delivery sequence: defaultSequence names the chosen option, and binding
 * or clicking a row stores its position in selected, which callers read through getSelected. A
 * click rewrites both values and rebinds every row, so only the matching row shows the chosen
 * icon.
 */
package com.calrezo.eabuyer.order.confirmorder.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SupplierFetchInfoEntity;

import java.util.Collections;
import java.util.List;

public class DeliveryTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int DEFAULT = 0;
    private final int FETCH = 1;
    private Context context;
    /**
     * Stays -1 until a row matching defaultSequence has been bound or a row has been clicked; it
     * is only ever set, never reset.
     */
    private int selected = -1;
    private SupplierFetchInfoEntity fetchInfoEntity;
    /**
     * Sequence of the chosen option, compared with each entity's sequence during binding.
     */
    private String defaultSequence;
    private List<DeliveryInfoEntity> deliveryInfoEntityList;


    public DeliveryTypeAdapter(Context context, List<DeliveryInfoEntity> deliveryInfoEntityList, SupplierFetchInfoEntity supplierFetchInfoEntity) {
        this.context = context;
        this.deliveryInfoEntityList = deliveryInfoEntityList;
        // Sorts the caller's list in place by DeliveryInfoEntity's natural order, so every
        // position refers to the sorted order.
        Collections.sort(deliveryInfoEntityList);
        this.fetchInfoEntity = supplierFetchInfoEntity;
    }

    /**
     * Affects only rows bound after this call, because the adapter is not notified here.
     */
    public void setDefaultSequence(String defaultSequence) {
        this.defaultSequence = defaultSequence;
    }

    public int getSelected() {
        return selected;
    }

    @Override
    public int getItemViewType(int position) {
        if (deliveryInfoEntityList != null) {
            DeliveryInfoEntity entity = deliveryInfoEntityList.get(position);
            // Only the exact string "1" selects the pickup layout; anything else, including null,
            // uses the default layout.
            if ("1".equals(entity.getIsSelfget())) {
                return FETCH;
            }
        }
        return DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case DEFAULT:
                view = inflater.inflate(R.layout.item_delivery_default, parent, false);
                viewHolder = new ItemVH(view);
                break;
            case FETCH:
                view = inflater.inflate(R.layout.item_delivery_fetch, parent, false);
                viewHolder = new DetailVH(view);
                break;
        }
        // getItemViewType yields only DEFAULT or FETCH, so one of the two cases sets the holder.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int type = getItemViewType(position);
        final DeliveryInfoEntity deliveryInfoEntity = deliveryInfoEntityList.get(position);
        if (deliveryInfoEntity != null) {
            if (type == DEFAULT) {
                ItemVH itemVH = (ItemVH) holder;
                itemVH.tvDeliveryName.setText(String.format("%s:", deliveryInfoEntity.getDeliveryName()));
                itemVH.tvDeliveryFee.setText(getDeliveryContent(deliveryInfoEntity.getDeliveryName(), deliveryInfoEntity.getDeliveryFee()));
                // TextUtils.equals treats two nulls as equal, so with no defaultSequence set, a
                // row whose sequence is also null shows as chosen.
                if (TextUtils.equals(defaultSequence, deliveryInfoEntity.getDeliverySeq())) {
                    itemVH.ivItemSelectIcon.setImageResource(R.drawable.common_btn_choice_s);
                    selected = position;
                } else
                    itemVH.ivItemSelectIcon.setImageResource(R.drawable.common_btn_choice_n);
                itemVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the clicked option, then rebinds all rows so the old choice
                        // loses its icon and this row gains it.
                        defaultSequence = deliveryInfoEntity.getDeliverySeq();
                        selected = position;
                        notifyDataSetChanged();
                    }
                });
            } else if (type == FETCH) {
                DetailVH detailVH = (DetailVH) holder;
                detailVH.tvDeliveryName.setText(String.format("%s:", deliveryInfoEntity.getDeliveryName()));
                detailVH.tvDeliveryFee.setText(getDeliveryContent(deliveryInfoEntity.getDeliveryName(), deliveryInfoEntity.getDeliveryFee()));
                if (TextUtils.equals(defaultSequence, deliveryInfoEntity.getDeliverySeq())) {
                    detailVH.ivItemSelectIcon.setImageResource(R.drawable.common_btn_choice_s);
                    // The pickup detail panel is visible only on the selected pickup row.
                    detailVH.root.setVisibility(View.VISIBLE);
                    selected = position;
                } else {
                    detailVH.ivItemSelectIcon.setImageResource(R.drawable.common_btn_choice_n);
                    detailVH.root.setVisibility(View.GONE);
                }
                // Without pickup info, these fields are not written.
                if (fetchInfoEntity != null) {
                    detailVH.tvFetchAddress.setText(fetchInfoEntity.getAddress());
                    detailVH.tvFetchName.setText(fetchInfoEntity.getContectName());
                    detailVH.tvFetchPhone.setText(fetchInfoEntity.getContectMobile());
                    detailVH.tvFetchWeek.setText(fetchInfoEntity.getServiceDay());
                    detailVH.tvFetchTime.setText(fetchInfoEntity.getServiceHour());
                }
                detailVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defaultSequence = deliveryInfoEntity.getDeliverySeq();
                        selected = position;
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Builds the fee text from the option name and price. For "商家承担", it returns "免邮" when
     * CalculateUtil.isZero holds for the value CalculateUtil.getDouble gives for the price, and
     * otherwise "¥" plus the price. A name containing "自提", such as "自提点", gives "免费" whatever the
     * price. Any other name, such as "快递" with price "10", gives "¥10".
     */
    private String getDeliveryContent(String name, String price) {
        if ("商家承担".equals(name)) {
            if (CalculateUtil.isZero(CalculateUtil.getDouble(price)))
                return "免邮";
            else
                return String.format("¥%s", price);
        } else if (name != null && name.contains("自提")) {
            return "免费";
        }
        return String.format("¥%s", price);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return deliveryInfoEntityList == null ? 0 : deliveryInfoEntityList.size();
    }


    /**
     * Holder for the default layout, with the select icon, name and fee.
     */
    private static class ItemVH extends RecyclerView.ViewHolder {
        ImageView ivItemSelectIcon;
        TextView tvDeliveryName;
        TextView tvDeliveryFee;


        public ItemVH(View itemView) {
            super(itemView);
            ivItemSelectIcon = (ImageView) itemView.findViewById(R.id.iv_item_select_icon);
            tvDeliveryName = (TextView) itemView.findViewById(R.id.tv_delivery_name);
            tvDeliveryFee = (TextView) itemView.findViewById(R.id.tv_delivery_fee);
        }
    }

    /**
     * Holder for the pickup layout, which adds the toggled detail panel and its pickup fields.
     */
    private static class DetailVH extends RecyclerView.ViewHolder {
        ImageView ivItemSelectIcon;
        TextView tvDeliveryName;
        TextView tvDeliveryFee;
        TextView tvFetchPhone;
        TextView tvFetchWeek;
        TextView tvFetchTime;
        TextView tvFetchName;
        TextView tvFetchAddress;
        View root;

        public DetailVH(View itemView) {
            super(itemView);

            ivItemSelectIcon = (ImageView) itemView.findViewById(R.id.iv_item_select_icon);
            tvDeliveryName = (TextView) itemView.findViewById(R.id.tv_delivery_name);
            tvDeliveryFee = (TextView) itemView.findViewById(R.id.tv_delivery_fee);
            root = itemView.findViewById(R.id.ll_detail_fetch);
            tvFetchAddress = (TextView) itemView.findViewById(R.id.tv_fetch_address);
            tvFetchName = (TextView) itemView.findViewById(R.id.tv_fetch_name);
            tvFetchPhone = (TextView) itemView.findViewById(R.id.tv_fetch_phone);
            tvFetchWeek = (TextView) itemView.findViewById(R.id.tv_fetch_week);
            tvFetchTime = (TextView) itemView.findViewById(R.id.tv_fetch_time);

        }
    }
}

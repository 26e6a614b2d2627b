/*
 * Binds coupon rows into the discount item views and picks one of two button layouts: outside
 * shopping-cart mode with exactly one row, the wide second button shows and the content block
 * hides; otherwise the inline button shows. An isDraw of "1" gives an enabled, highlighted button,
 * and any other value gives a disabled grey one. Each bind stores the row's shop and coupon ids by
 * position in a SparseArray. Clicks on either button read that entry and pass it to the registered
 * IDiscountAdapterClick, if one is set.
 */
package com.calrezo.eabuyer.collect.discount.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.interfaces.IDiscountAdapterClick;
import com.calrezo.eabuyer.collect.discount.model.ShopDataModel;
import com.calrezo.eabuyer.collect.discount.viewmodel.DiscountListVM;

import java.util.ArrayList;
import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ListDialogViewHolder> {

    private Context context;
    /**
     * This empty default is replaced by the constructor, so the adapter always reads whichever
     * list it was last given.
     */
    private List<DiscountListVM> list = new ArrayList<>();
    private IDiscountAdapterClick IDiscountAdapterClick;
    private boolean isShoppingCart;
    /**
     * Keyed by adapter position and rewritten on every bind, so each entry reflects the row last
     * bound at that position.
     */
    private SparseArray<ShopDataModel> shopDataModelArray = new SparseArray<>();


    /**
     * The list is kept by reference, not copied, so items the caller later adds to it appear after
     * notifyDataSetChanged.
     */
    public DiscountAdapter(Context context, List<DiscountListVM> list,boolean isShoppingCart) {
        this.context = context;
        this.list = list;
        this.isShoppingCart = isShoppingCart;
    }

    /**
     * Swaps the held reference, so later edits to the new list are seen by this adapter.
     */
    public void setData(List<DiscountListVM> list){
        this.list = list;
        notifyDataSetChanged();

    }

    /**
     * Copies into the held list, which may be the caller's own list, and so changes that list too.
     * If both are the same instance, clearing first would empty the source before addAll, so the
     * copy is skipped. The mode flag is replaced: for example, setData(oneRowList, false) selects
     * the single-row layout.
     */
    public void setData(List<DiscountListVM> list,boolean isMatch){
        if (this.list != list) {
            this.list.clear();
            this.list.addAll(list);
        }
        this.isShoppingCart = isMatch;
        notifyDataSetChanged();

    }

    @Override
    public ListDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent is passed to inflate, so the layout_* attributes on the item root are not
        // applied from a parent.
        return new ListDialogViewHolder(LayoutInflater.from(context).inflate(R.layout.discount_dialog_item, null));
    }

    @Override
    public void onBindViewHolder(final ListDialogViewHolder holder, final int position) {
        DiscountListVM model = list.get(position);
        holder.tv_money.setText(model.getMoney());
        holder.tv_context.setText(model.getContext());
        holder.tv_time.setText(model.getTime());
        // Example: isShoppingCart false with 1 row takes this branch; 2 rows, or cart mode with 1
        // row, take the inline-button branch below.
        if(!isShoppingCart && list.size() == 1){
            holder.bt_lingqu2.setVisibility(View.VISIBLE);
            holder.layout_content.setVisibility(View.GONE);
            holder.bt_lingqu.setVisibility(View.GONE);
            // TextUtils.equals is null-safe, so a null isDraw falls into the grey, disabled
            // branch.
            if (TextUtils.equals(model.getIsDraw(),"1")){
                holder.bt_lingqu2.setText("领取");
                holder.bt_lingqu2.setEnabled(true);
                holder.bt_lingqu2.setBackgroundResource(R.drawable.button_hollow_fa5e71);
                holder.bt_lingqu2.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
                holder.tv_context.setTextColor(context.getResources().getColor(R.color.Buyer_626262));
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.Buyer_626262));
            }else {
                holder.bt_lingqu2.setText("已领取");
                holder.bt_lingqu2.setEnabled(false);
                holder.bt_lingqu2.setBackgroundResource(R.drawable.button_hollow_b2b2b2);
                holder.bt_lingqu2.setTextColor(context.getResources().getColor(R.color.Buyer_B2B2B2));
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.Buyer_B2B2B2));
                holder.tv_context.setTextColor(context.getResources().getColor(R.color.Buyer_B2B2B2));
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.Buyer_B2B2B2));
            }
        }else{
            // INVISIBLE rather than GONE keeps the second button's space in the layout.
            holder.bt_lingqu2.setVisibility(View.INVISIBLE);
            holder.layout_content.setVisibility(View.VISIBLE);
            holder.bt_lingqu.setVisibility(View.VISIBLE);
            if (TextUtils.equals(model.getIsDraw(),"1")){
                holder.bt_lingqu.setText("领取");
                holder.bt_lingqu.setEnabled(true);
                holder.bt_lingqu.setBackgroundResource(R.drawable.button_hollow_fa5e71);
                holder.bt_lingqu.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
                holder.tv_context.setTextColor(context.getResources().getColor(R.color.Buyer_626262));
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.Buyer_626262));
            }else {
                holder.bt_lingqu.setText("已领取");
                holder.bt_lingqu.setEnabled(false);
                holder.bt_lingqu.setBackgroundResource(R.drawable.button_hollow_b2b2b2);
                holder.bt_lingqu.setTextColor(context.getResources().getColor(R.color.Buyer_B2B2B2));
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.Buyer_B2B2B2));
                holder.tv_context.setTextColor(context.getResources().getColor(R.color.Buyer_B2B2B2));
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.Buyer_B2B2B2));
            }
        }

        // A new ShopDataModel is built on each bind, so a click hands over only ids, not the row
        // view model.
        ShopDataModel shopDataModel = new ShopDataModel();
        shopDataModel.setShopId(model.getShopId());
        shopDataModel.setCouponId(model.getCouponId());

        // Putting at this position replaces any entry stored by an earlier bind of the same
        // position.
        shopDataModelArray.put(position,shopDataModel);

        holder.bt_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the click happens, so setIDiscountAdapterClick may
                // be called after rows are bound.
                if (IDiscountAdapterClick != null) {
                    // Reads the entry for the position captured when this row was bound.
                    ShopDataModel shopData = shopDataModelArray.get(position);
                    IDiscountAdapterClick.buttonClick(shopData);
                }
            }

        });
        holder.bt_lingqu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IDiscountAdapterClick != null) {
                    ShopDataModel shopData = shopDataModelArray.get(position);
                    IDiscountAdapterClick.buttonClick(shopData);
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the item views found once per inflated row, so binding never searches the view tree.
     */
    public class ListDialogViewHolder extends RecyclerView.ViewHolder {

        private TextView bt_lingqu;
        private TextView tv_money;
        private TextView tv_context;
        private TextView tv_time;
        private TextView bt_lingqu2;
        private RelativeLayout layout_content;

        public ListDialogViewHolder(View itemView) {
            super(itemView);

            bt_lingqu = (TextView) itemView.findViewById(R.id.bt_lingqu);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_context = (TextView) itemView.findViewById(R.id.tv_context);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            bt_lingqu2 = (TextView) itemView.findViewById(R.id.bt_lingqu2);
            layout_content = (RelativeLayout) itemView.findViewById(R.id.layout_content);
        }
    }

    /**
     * Sets the callback that both row buttons use; passing null makes clicks do nothing.
     */
    public void setIDiscountAdapterClick(IDiscountAdapterClick IDiscountAdapterClick) {
        this.IDiscountAdapterClick = IDiscountAdapterClick;
    }

}

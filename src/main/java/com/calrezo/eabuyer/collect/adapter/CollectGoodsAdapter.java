/*
 * Binds a list of saved goods to a RecyclerView, drawing goods rows and a footer row. setData
 * swaps in a new list of GoodsVM entries and the isLast flag, then redraws every row. For each
 * position, getItemViewType reads the entry's getGoodsVmType code and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder fills goods rows from CollectGoodsVM data: name, tags,
 * prices and activity image. Taps and long presses on a row go to the click callbacks set by
 * setItemClick and setItemLongClick.
 */
package com.calrezo.eabuyer.collect.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.interfaces.IGoodsItemClick;
import com.calrezo.eabuyer.collect.interfaces.IGoodsItemLongClick;
import com.calrezo.eabuyer.collect.utils.CollectTagTextView;
import com.calrezo.eabuyer.collect.viewmodel.CollectGoodsVM;
import com.calrezo.eabuyer.collect.viewmodel.GoodsVM;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.order.common.CalculateUtil;

import java.util.List;

public class CollectGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GoodsVM> list;
    /**
     * View-type codes. getItemViewType maps each entry's getGoodsVmType value onto them, and
     * onCreateViewHolder inflates one layout per code.
     */
    private static final int GOODS_ITEM = 0;
    private static final int FOOT_ITEM = 1;

    /**
     * Set only through setData. It decides whether footer entries get the footer layout.
     */
    private boolean isLast;

    private IGoodsItemClick itemClick;
    private IGoodsItemLongClick itemLongClick;

    public CollectGoodsAdapter(Context context, List<GoodsVM> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then rebinds every row. Later edits to
     * that list show only after another notify.
     */
    public void setData(List<GoodsVM> list, boolean isLast) {
        this.list = list;
        this.isLast = isLast;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the two codes, but getItemViewType only returns 0
        // or 1.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case GOODS_ITEM:
                holder = new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.collect_goods_item, parent, false));
                break;
            case FOOT_ITEM:
                holder = new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.collect_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only CollectGoodsVM entries are bound. Any other GoodsVM leaves its inflated layout as
        // it is.
        GoodsVM data = list.get(position);
        if (data instanceof CollectGoodsVM) {
            CollectGoodsVM collectGoodsVM = (CollectGoodsVM) data;
            onBindGoodsViewHolder((GoodsViewHolder) holder, collectGoodsVM, position);
        }
    }

    public void onBindGoodsViewHolder(GoodsViewHolder holder, final CollectGoodsVM collectGoodsVM, final int position){
        // The send area is wrapped in 【】 and put before the name, so area X with name Y gives
        // 【X】Y. A null or empty area adds nothing.
        String sendArea;
        if (TextUtils.isEmpty(collectGoodsVM.getSendArea())){
            sendArea = "";
        }else {
            sendArea = "【" + collectGoodsVM.getSendArea() + "】";
        }
        String content = sendArea + collectGoodsVM.getGoodsName();

        holder.tv_collect_goodsName.setData(collectGoodsVM.getCrossBorderUrl(), content);
        bindTagData(holder.tagtextview, collectGoodsVM);
        holder.tv_collect_shopName.setText(collectGoodsVM.getShopName());
        holder.tv_collect_money.setText("¥" + collectGoodsVM.getMoney());


        // Both values go through CalculateUtil.getDouble. If money parses to 8.5 and the old price
        // to 10, the old price shows struck through, while 10 against 10 hides it. The else branch
        // clears what a recycled holder showed before.
        if (!TextUtils.isEmpty(collectGoodsVM.getOldPrice()) && CalculateUtil.getDouble(collectGoodsVM.getMoney()) < CalculateUtil.getDouble(collectGoodsVM.getOldPrice())){
            holder.tv_collect_price_old.setVisibility(View.VISIBLE);
            holder.tv_collect_price_old.setText(collectGoodsVM.getOldPrice());
        }else {
            holder.tv_collect_price_old.setVisibility(View.GONE);
        }

        //活动图标填充数据
        TagImageViewModel tagImageViewModel = new TagImageViewModel();
        tagImageViewModel.setGoodsLogo(collectGoodsVM.getPicUrl());
        tagImageViewModel.setSubjectTitle(collectGoodsVM.getSubjectTitle());
        holder.tagImageView.filledDataG(tagImageViewModel);

        // Listeners are set again on every bind, so a recycled row reports the item it shows now.
        // A null callback makes the tap do nothing.
        holder.layout_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.goodsItemClick(collectGoodsVM.getGoodsType(), collectGoodsVM.getGoodsId(), collectGoodsVM.getShopId());
                }
            }
        });
        holder.layout_goods.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClick != null) {
                    itemLongClick.goodsItemLongClick(collectGoodsVM.getGoodsType(), collectGoodsVM.getGoodsId(), collectGoodsVM.getShopId());
                }
                // Returning true consumes the long press, so the row's click listener does not
                // fire as well.
                return true;
            }
        });
    }

    public void bindTagData(CollectTagTextView tagtextview, CollectGoodsVM collectGoodsVM) {
        CollectTagTextView.bindTagData(tagtextview, collectGoodsVM.getDiscountTitle(), collectGoodsVM.getGoodsTransfee(), collectGoodsVM.getFullReduceTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as GOODS_ITEM. A footer entry while isLast is false, or any unknown type code, is
        // laid out as a goods row.
        int type = 0;
        switch (list.get(position).getGoodsVmType()) {
            case GOODS_ITEM:
                type = GOODS_ITEM;
                break;
            case FOOT_ITEM:
                if (isLast) {
                    type = FOOT_ITEM;
                }
                break;
        }
        return type;
    }

    public void setItemClick(IGoodsItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setItemLongClick(IGoodsItemLongClick itemLongClick) {
        this.itemLongClick = itemLongClick;
    }

    /**
     * Looks up the row's child views once, so each bind only sets data.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout_goods;
        private DrawableSpanTextView tv_collect_goodsName;
        private TextView tv_collect_shopName;
        private TextView tv_collect_money;
        private TextView tv_collect_price_old;
        private TagImageView tagImageView;
        private CollectTagTextView tagtextview;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            layout_goods = (LinearLayout) itemView.findViewById(R.id.layout_goods);
            tv_collect_goodsName = (DrawableSpanTextView) itemView.findViewById(R.id.tv_collect_content);
            tv_collect_shopName = (TextView) itemView.findViewById(R.id.tv_collect_shopName);
            tv_collect_money = (TextView) itemView.findViewById(R.id.tv_collect_money);
            tv_collect_price_old = (TextView) itemView.findViewById(R.id.tv_collect_price_old);
            // This is set once per holder, so binds need not repeat it. Strike-through is added to
            // the paint's other flags.
            tv_collect_price_old.getPaint().setFlags(tv_collect_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tagImageView = (TagImageView) itemView.findViewById(R.id.tagimageview_goods);
            tagtextview = (CollectTagTextView) itemView.findViewById(R.id.tagtextview_collect);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Binds a list of flagship goods into grid cells of a RecyclerView for search results, and hands
 * the goods id of a tapped cell to an IClickListener. Callers construct it with a Context, call
 * setListener, then pass rows through getData. onCreateViewHolder inflates one cell layout whose
 * views the holder finds once, and onBindViewHolder fills them from the item at each position,
 * with bindTagData building the tag row.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.main.view.widge.TagTextView;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.FlagShipGoodsViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.view.interfaces.IClickListener;

import java.util.ArrayList;
import java.util.List;

public class FlagSearchDoubleAdapter extends RecyclerView.Adapter<FlagSearchDoubleAdapter.FlagDoubleViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before any data arrives. getData replaces it with the
     * caller's own list, not a copy, and may set it to null, which getItemCount also treats as 0.
     */
    private List<FlagShipGoodsViewObject> goodsList = new ArrayList<>();
    private Context context;
    private IClickListener listener;

    public FlagSearchDoubleAdapter(Context context) {
        this.context = context;
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

    /**
     * This acts as the setter: it swaps the list and calls notifyDataSetChanged so every visible
     * cell is rebound from the new rows.
     */
    public void getData(List<FlagShipGoodsViewObject> data) {
        goodsList = data;
        notifyDataSetChanged();
    }

    @Override
    public FlagDoubleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.supplier_shop_recyc_g_item_layout, parent, false);
        return new FlagDoubleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlagDoubleViewHolder holder, int position) {
        final FlagShipGoodsViewObject flagShipGoodsViewObject = goodsList.get(position);
        TagImageViewModel tagImageViewModel = new TagImageViewModel();
        String goodsLogo = flagShipGoodsViewObject.getGoodsLogo();
        String subjectTitle = flagShipGoodsViewObject.getSubjectTitle();
        tagImageViewModel.setGoodsLogo(goodsLogo);
        tagImageViewModel.setSubjectTitle(subjectTitle);
        holder.tagImageView.filledDataG(tagImageViewModel);
        // A non-empty send area is wrapped in 【】 and placed before the name, so area X and name Y
        // show as 【X】Y. A null or empty area leaves just the name.
        String goodsName = TextUtils.isEmpty(flagShipGoodsViewObject.getSendArea()) ? "" : ("【" + flagShipGoodsViewObject.getSendArea() + "】");
        goodsName += flagShipGoodsViewObject.getGoodsName();
        holder.nameTv.setData(flagShipGoodsViewObject.getCrossBorderUrl(), goodsName);
        bindTagData(holder.tagtextview, flagShipGoodsViewObject);
        holder.priceTv.setText("¥" + flagShipGoodsViewObject.getGoodsPrice());
        // An empty or null sales value shows as 销量0 rather than the prefix alone.
        if (!TextUtils.isEmpty(flagShipGoodsViewObject.getGoodsSales())) {
            holder.salesTv.setText("销量" + flagShipGoodsViewObject.getGoodsSales());
        } else {
            holder.salesTv.setText("销量0");
        }
        // A new listener is set on every bind, replacing the one left by the recycled row. It
        // captures this row's item, so a tap reports the goods now shown. Rows with no goods id
        // ignore taps; for any other row, setListener must have been called first.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = flagShipGoodsViewObject.getGoodsId();
                if (!TextUtils.isEmpty(id)) {
                    listener.clickEvent(id);
                }
            }
        });

    }

    /**
     * Builds a fresh TagTextViewViewObject on each call so no tag carries over from a recycled
     * row. Only a transfee of exactly "1" adds the 包邮 tag; "0", empty or null leave it unset.
     */
    public void bindTagData(TagTextView tagTextViewTag, FlagShipGoodsViewObject data) {
        TagTextViewViewObject tagTextViewViewObject = new TagTextViewViewObject();
        tagTextViewViewObject.setDiscountTitle(data.getDiscountTitle());

        if (!TextUtils.isEmpty(data.getGoodsTransfee())
                && TextUtils.equals(data.getGoodsTransfee(), "1")) {
            tagTextViewViewObject.setEpTitle("包邮");
        }
        tagTextViewViewObject.setFullReduceTitle(data.getFullReduceTitle());
        tagTextViewTag.bindTagData(tagTextViewViewObject);

    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    class FlagDoubleViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureIv;
        private TagImageView tagImageView;
        private DrawableSpanTextView nameTv;
        private TextView priceTv;
        private LinearLayout linearLayout;
        private TextView dicountTv;
        private TextView postageTv;
        private TextView festivalTagTv;
        private TagTextView tagtextview;
        private TextView salesTv;

        /**
         * Views are looked up once when the holder is created, so each bind only writes to them.
         */
        public FlagDoubleViewHolder(View itemView) {
            super(itemView);
            tagImageView = (TagImageView) itemView.findViewById(R.id.tag_imageview);
            nameTv = (DrawableSpanTextView) itemView.findViewById(R.id.supplier_shop_recyc_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.supplier_shop_recyc_price_tv);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.supplier_shop_item_ll_g);
            tagtextview = (TagTextView) itemView.findViewById(R.id.supplier_shop_recyc_tagtextview_tag);
            salesTv = (TextView) itemView.findViewById(R.id.supplir_shop_recyc_sales_tv);
        }
    }
}

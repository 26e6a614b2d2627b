/*
 * Binds a shop's basic goods entities into grid cells on the flagship main page and, on a tap, has
 * FlagShipMainPresenter open the detail screen for that goods id. getData supplies the list and
 * triggers a full rebind. onCreateViewHolder inflates the grid cell layout and the holder caches
 * its views. onBindViewHolder fills in the image with subject title, the name, price and sales,
 * and bindTagData builds the tag row, including a coupon flag.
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
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.presenter.FlagShipMainPresenter;

import java.util.ArrayList;
import java.util.List;

public class FlagShipMainRecycGAdapter extends RecyclerView.Adapter<FlagShipMainRecycGAdapter.FlagShipMainGViewHolder> {
    /**
     * Empty at first so nothing is shown before getData; after that it is the caller's list
     * itself, and null counts as 0 items.
     */
    private List<ShopGoodsBasicSchemaEntity> goodsList = new ArrayList<>();
    private Context context;
    private FlagShipMainPresenter flagShipMainPresenter;


    public FlagShipMainRecycGAdapter(Context context, FlagShipMainPresenter flagShipMainPresenter) {
        this.context = context;
        this.flagShipMainPresenter = flagShipMainPresenter;
    }


    /**
     * Serves as the setter: it replaces the list and rebinds every shown cell via
     * notifyDataSetChanged.
     */
    public void getData(List<ShopGoodsBasicSchemaEntity> entities) {
        goodsList = entities;
        notifyDataSetChanged();
    }

    @Override
    public FlagShipMainGViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.supplier_shop_recyc_g_item_layout, parent, false);
        return new FlagShipMainGViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlagShipMainGViewHolder holder, int position) {
        final ShopGoodsBasicSchemaEntity shopGoodsBasicSchemaEntity = goodsList.get(position);
        // Logo and subject title go into one TagImageViewModel so the TagImageView draws both from
        // a single filledDataG call.
        TagImageViewModel tagImageViewModel = new TagImageViewModel();
        String goodsLogo = shopGoodsBasicSchemaEntity.getGoodsLogo();
        String subjectTitle = shopGoodsBasicSchemaEntity.getSubjectTitle();
        tagImageViewModel.setGoodsLogo(goodsLogo);
        tagImageViewModel.setSubjectTitle(subjectTitle);
        holder.tagImageView.filledDataG(tagImageViewModel);
        // A non-empty send area is put before the name in 【】, so area X and name Y read 【X】Y; a
        // null or empty area leaves only the name.
        String goodsName = TextUtils.isEmpty(shopGoodsBasicSchemaEntity.getSendArea()) ? "" : ("【" + shopGoodsBasicSchemaEntity.getSendArea() + "】");
        goodsName += shopGoodsBasicSchemaEntity.getGoodsName();
        holder.nameTv.setData(shopGoodsBasicSchemaEntity.getCrossBorderUrl(), goodsName);
        bindTagData(holder.tagtextview, shopGoodsBasicSchemaEntity);
        holder.priceTv.setText("¥" + shopGoodsBasicSchemaEntity.getGoodsPrice());
        // Empty or null sales fall back to 销量0.
        if (!TextUtils.isEmpty(shopGoodsBasicSchemaEntity.getGoodsSales())) {
            holder.salesTv.setText("销量" + shopGoodsBasicSchemaEntity.getGoodsSales());
        } else {
            holder.salesTv.setText("销量0");
        }
        // Each bind replaces the recycled cell's listener with one holding this cell's entity, so
        // the opened detail belongs to the goods shown. An empty goods id makes the tap do
        // nothing.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = shopGoodsBasicSchemaEntity.getGoodsId();
                if (!TextUtils.isEmpty(id)) {
                    flagShipMainPresenter.jumpGoodsDetailActivity(id);
                }
            }
        });

    }

    /**
     * A fresh view object per call stops tags from a recycled cell carrying over. The coupon flag
     * is passed through as given, while 包邮 is set only when transfee is exactly "1".
     */
    public void bindTagData(TagTextView tagTextView, ShopGoodsBasicSchemaEntity data) {
        TagTextViewViewObject viewObject = new TagTextViewViewObject();
        viewObject.setIsHasStarCoupon(data.getIsHasCoupon());
        viewObject.setDiscountTitle(data.getDiscountTitle());

        if (!TextUtils.isEmpty(data.getGoodsTransfee())
                && TextUtils.equals(data.getGoodsTransfee(), "1")) {
            viewObject.setEpTitle("包邮");
        }

        viewObject.setFullReduceTitle(data.getFullReduceTitle());
        tagTextView.bindTagData(viewObject);
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public class FlagShipMainGViewHolder extends RecyclerView.ViewHolder {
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
         * Looks up each view once when the holder is made, so binding only writes data.
         */
        public FlagShipMainGViewHolder(View itemView) {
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

/*
 * Lists the goods linked to a coupon in either a list (V) or a grid (H) layout, and type picks one
 * mode for the whole adapter. getItemViewType returns type for every position, so all rows share
 * one layout and RecyclerView only reuses holders made for the current mode. setType switches the
 * mode and rebinds everything. Binding loads the image with Glide and fills in the price, sales,
 * name and discount tags; the name can carry a send-area prefix. List mode then shows the shop
 * name and grid mode a festival tag. Tapping a row opens the goods detail page for that goods id.
 */
package com.calrezo.eabuyer.counpon.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.view.activity.SelfGoodsDetailActivityNew;
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.main.view.widge.TagTextView;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

public class CouponGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values of type and also the view types reported to RecyclerView. V uses the
     * list item layout and H uses the grid item layout.
     */
    public static final int V =  1;
    public static final int H =  2;
    private List<GoodsBasicSchema> data = new ArrayList<>();
    private Activity activity;
    private int type = V;

    public CouponGoodsAdapter(Activity activity, List<GoodsBasicSchema> data) {
        this.activity = activity;
        // The caller's list object is stored as is, so setData and addData change that same list.
        this.data = data;
    }

    public List<GoodsBasicSchema> getData() {
        return data;
    }

    /**
     * Clears and refills the list in place without notifying the adapter. The rows update on the
     * next notify call, such as the one made by setType.
     */
    public void setData(List<GoodsBasicSchema> dataLists){
        data.clear();
        data.addAll(dataLists);
    }

    public void addData(List<GoodsBasicSchema> dataLists){
        data.addAll(dataLists);
    }

    public void setType(int type){
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType always equals type, so any value other than V, H included, gets the grid
        // layout.
        if (viewType == V){
            return new CouponGoodsAdapter.CouponGoodsHolder(activity.getLayoutInflater().inflate(R.layout.coupon_goods_list_item,null));
        }else{
            return new CouponGoodsAdapter.CouponGoodsHolder(activity.getLayoutInflater().inflate(R.layout.coupon_goods_gird_list_item,null));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CouponGoodsHolder mCouponGoodsHolder = (CouponGoodsHolder) holder;

        final GoodsBasicSchema model = data.get(position);

        Glide.with(activity).load(model.getGoodsLogo()).into(mCouponGoodsHolder.icon);
        mCouponGoodsHolder.price.setText(model.getGoodsPrice());

        // A null or empty sales value shows 销量0. Otherwise the value is appended, so "25" gives
        // 销量25.
        if(!TextUtils.isEmpty(model.getGoodsSales())) {
            mCouponGoodsHolder.tv_goods_sales.setText("销量" + model.getGoodsSales());
        }else {
            mCouponGoodsHolder.tv_goods_sales.setText("销量0");
        }
        String sendArea = "";
        // A non-empty send area is wrapped in 【】 and placed before the name: area "X" and name "Y"
        // give 【X】Y.
        if(TextUtils.isEmpty(model.getSendArea())){
        }else {
            sendArea = "【" + model.getSendArea() + "】";
        }
        String goodsName = sendArea+model.getGoodsName();
        mCouponGoodsHolder.name.setData(model.getCrossBorderUrl(), goodsName);
        // 商品 折扣信息的标签
        bindTagData(mCouponGoodsHolder.tag_text_view_goods, model);
        // Only holders built in list mode looked up shop_name, and it stays null in grid mode, so
        // only the V branch touches it.
        if (type == V) {
            mCouponGoodsHolder.shop_name.setText(model.getShopName());
        }else {
            String subjectTitle = model.getSubjectTitle();
            // Grid rows hide the festival tag when the subject title is null or empty; otherwise a
            // recycled row could keep showing an earlier title.
            if (!TextUtils.isEmpty(subjectTitle)) {
                mCouponGoodsHolder.tv_goods_festival_tag.setVisibility(View.VISIBLE);
                mCouponGoodsHolder.tv_goods_festival_tag.setText(subjectTitle);
            }else {
                mCouponGoodsHolder.tv_goods_festival_tag.setVisibility(View.GONE);
            }
        }

        // 点击跳转
        mCouponGoodsHolder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The detail page is reached through the router, using the detail activity's class
                // name as the alias and passing the goods id under the key goods_id.
                bundle.putSerializable("goods_id",model.getGoodsId());
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                        .alias(SelfGoodsDetailActivityNew.class.getName())
                        .paramBundle(bundle)
                        .build();
                RootComponentJumping.INSTANCES.onJump(activity, pageRouterRequest);

            }
        });


    }


    public void bindTagData(TagTextView tagTextView, GoodsBasicSchema model) {
        TagTextViewViewObject viewObject = new TagTextViewViewObject();
        viewObject.setDiscountTitle(model.getDiscountTitle());

        // 包邮
        if (!TextUtils.isEmpty(model.getGoodsTransfee()) && TextUtils.equals(model.getGoodsTransfee(), "1")) {
            viewObject.setEpTitle("包邮");
        }
        viewObject.setFullReduceTitle(model.getFullReduceTitle());
        tagTextView.bindTagData(viewObject);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    @Override
    public int getItemViewType(int position) {
        return type;
    }
    public class CouponGoodsHolder extends RecyclerView.ViewHolder {
        View contentView;
        ImageView icon;
        DrawableSpanTextView name;
        TextView price,tv_goods_sales;
        TextView shop_name;
        TextView tv_goods_festival_tag;
        TagTextView tag_text_view_goods;

        public CouponGoodsHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            // 节日标签
            tv_goods_festival_tag = (TextView) itemView.findViewById(R.id.tv_goods_festival_tag);
            // Reads the adapter's type at creation time, which matches the viewType this holder
            // was created for.
            if (type == V) {
                shop_name = (TextView) itemView.findViewById(R.id.shop_name);
            }
            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (DrawableSpanTextView) itemView.findViewById(R.id.drawable_span_goods_name);
            tag_text_view_goods = (TagTextView) itemView.findViewById(R.id.tagtextview_goods);
            price = (TextView) itemView.findViewById(R.id.price);
            tv_goods_sales = (TextView)itemView.findViewById(R.id.tv_goods_sales);
        }

        public View getContentView() {
            return contentView;
        }
    }
}

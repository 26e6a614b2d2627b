/*
 * Shows search results as a two-column grid in a RecyclerView, with two SelfSearchGoodsViewModel
 * items in each row. setData, append and clear change one backing list and then redraw the whole
 * adapter. getItemCount turns the list size into a row count, and onBindViewHolder maps row r to
 * list indexes 2*r and 2*r+1. bindDataL fills the left half of a row and bindData the right half;
 * both use bindTagData for the tag strip and set a click that opens the goods detail page. Each
 * inflated row holds both halves, whose views VH looks up once.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.main.view.widge.TagTextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 名字： 自营商品的两列显示
 */
public class SelfGoodsSearchGridAdapter extends RecyclerView.Adapter<SelfGoodsSearchGridAdapter.VH> {

    /**
     * Backing list with one entry per goods item, not per row. It starts empty, so getItemCount is
     * 0 before setData.
     */
    private List<SelfSearchGoodsViewModel> data = new ArrayList<>();
    /**
     * The Context is held through a SoftReference and read with get() when a row is inflated and
     * when a click builds a GoodsDetailManager.
     */
    private SoftReference<Context> context;

    public SelfGoodsSearchGridAdapter(Context context) {
        this.context = new SoftReference<Context>(context);
    }

    /**
     * Keeps the caller's list object itself, so later append and clear calls add to or empty that
     * same list. Null is accepted: getItemCount and isEmpty treat it as empty, and append then
     * creates a new list.
     */
    public void setData(List<SelfSearchGoodsViewModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Adds after the current items, creating the list if setData left it null, then redraws every
     * row. If the old size was odd, the half-filled last row gets its right slot filled, e.g. 5
     * items plus 2 gives rows 0–3 with index 5 now on the right of row 2.
     */
    public void append(List<SelfSearchGoodsViewModel> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored Context rather than the parent's.
        View view = LayoutInflater.from(context.get()).inflate(R.layout.self_goods_search_grid, parent, false);
        return new VH(view);
    }

    /**
     * For row 2, indexes 4 and 5 are used. With 5 items, index 5 is past the end, so the right
     * half is made INVISIBLE. INVISIBLE keeps its space in the layout, so the left item stays in
     * its own column instead of widening.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // 每一行显示两个商品
        int indexLeft = position * 2;
        int indexRight = position * 2 + 1;
        if (indexLeft >= data.size()) {
            bindData(holder, null);
        } else {
            final SelfSearchGoodsViewModel viewModel = data.get(indexLeft);
            bindDataL(holder, viewModel);
            if (indexRight >= data.size()) {
                bindData(holder, null);
            } else {
                final SelfSearchGoodsViewModel viewModel1 = data.get(indexRight);
                bindData(holder, viewModel1);
            }
        }
    }

    /**
     * Fills the left half from viewModel, or makes it INVISIBLE when null. Holders are recycled,
     * so every field and the click listener are set again on each bind and nothing from an earlier
     * item remains.
     */
    private void bindDataL(VH holder, final SelfSearchGoodsViewModel viewModel) {
        if (viewModel == null) {
            holder.rootL.setVisibility(View.INVISIBLE);
        } else {
            holder.rootL.setVisibility(View.VISIBLE);
            TagImageViewModel mImageBean = viewModel.getImageViewModel();
            holder.logoL.filledDataG(mImageBean);
            bindTagData(holder.leftTagTextView,viewModel);

            // The title is the send area wrapped in 【】 followed by the goods name. For send area
            // "A" and name "B" it becomes "【A】B", and an empty or null send area gives just "B".
            // The cross-border URL is passed to DrawableSpanTextView together with the text.
            String goodsName = "";
            if (TextUtils.isEmpty(viewModel.getSendArea())) {
                goodsName = "";
            } else {
                goodsName = "【" + viewModel.getSendArea() + "】";
            }
            goodsName = goodsName + viewModel.getGoodsName();
            holder.tv_goodsNameLeft.setData(viewModel.getCrossBorderUrl(), goodsName);
            holder.priceL.setText(viewModel.getGoodsPrice());
            viewModel.getDiscountTitle();
            // An empty or null sales value is shown as 0.
            if (!TextUtils.isEmpty(viewModel.getGoodsSales())) {
                holder.goodsSalesTv.setText("销量" + viewModel.getGoodsSales());
            } else {
                holder.goodsSalesTv.setText("销量0");
            }

            // The listener captures this item's viewModel and is replaced on every bind. A visible
            // distance marks a store item, opened with type "3" and its shop id. Any other
            // visibility opens it as type "1" by goods id only.
            holder.rootL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 获取商品原来的类型
                    String goodsType = "1";
                    if (viewModel.getDistanceVisibility() == View.VISIBLE) {
                        goodsType = "3";
                    }

                    GoodsDetailManager detailManager = new GoodsDetailManager(context.get(), goodsType);
                    if (viewModel.getDistanceVisibility() == View.VISIBLE) {
                        //门店商品
                        detailManager.forwardGoodsDetail(viewModel.getGoodsId(), viewModel.getShopId());
                    } else {
                        //自营商品
                        detailManager.forwardGoodsDetail(viewModel.getGoodsId());
                    }
                }
            });

        }
    }

    /**
     * Mirrors bindDataL for the right-hand views (root, logo, price, goodsSalesTv2,
     * tv_goodsNameRight, rightTagTextView). A change to one side needs the matching change in the
     * other.
     */
    private void bindData(VH holder, final SelfSearchGoodsViewModel viewModel) {
        if (viewModel == null) {
            holder.root.setVisibility(View.INVISIBLE);
        } else {
            holder.root.setVisibility(View.VISIBLE);
            TagImageViewModel mImageBean = viewModel.getImageViewModel();
            holder.logo.filledDataG(mImageBean);
            bindTagData(holder.rightTagTextView,viewModel);
            String goodsName = "";
            if (TextUtils.isEmpty(viewModel.getSendArea())) {
                goodsName = "";
            } else {
                goodsName = "【" + viewModel.getSendArea() + "】";
            }
            goodsName = goodsName + viewModel.getGoodsName();
            holder.tv_goodsNameRight.setData(viewModel.getCrossBorderUrl(), goodsName);
            holder.price.setText(viewModel.getGoodsPrice());
            if (!TextUtils.isEmpty(viewModel.getGoodsSales())) {
                holder.goodsSalesTv2.setText("销量" + viewModel.getGoodsSales());
            } else {
                holder.goodsSalesTv2.setText("销量0");
            }


            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 获取商品原来的类型
                    String goodsType = "1";
                    if (viewModel.getDistanceVisibility() == View.VISIBLE) {
                        goodsType = "3";
                    }

                    GoodsDetailManager detailManager = new GoodsDetailManager(context.get(), goodsType);
                    if (viewModel.getDistanceVisibility() == View.VISIBLE) {
                        //门店商品
                        detailManager.forwardGoodsDetail(viewModel.getGoodsId(), viewModel.getShopId());
                    } else {
                        //自营商品
                        detailManager.forwardGoodsDetail(viewModel.getGoodsId());
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh TagTextViewViewObject on each call. The coupon flag, discount title and
     * full-reduction title are passed through as given. The "包邮" (free shipping) tag is set only
     * when the transfee value is exactly "1"; empty, null or any other value leaves it unset.
     */
    public void bindTagData(TagTextView tagTextView,SelfSearchGoodsViewModel model) {
        TagTextViewViewObject tagTextViewViewObject = new TagTextViewViewObject();
        tagTextViewViewObject.setIsHasStarCoupon(model.getIsHasCoupon());
        tagTextViewViewObject.setDiscountTitle(model.getDiscountTitle());

        if (!TextUtils.isEmpty(model.getGoodsTransfee()) && TextUtils.equals(model.getGoodsTransfee(), "1")) {
            tagTextViewViewObject.setEpTitle("包邮");
        }
        tagTextViewViewObject.setFullReduceTitle(model.getFullReduceTitle());

        tagTextView.bindTagData(tagTextViewViewObject);
    }

    /**
     * Halves the item count, rounding up: 4 items give 2 rows, 5 give 3, and 0 items or a null
     * list give 0.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (data == null) {
            count = 0;
        } else {
            int dataSize = data.size();
            if (dataSize % 2 == 0) {
                count = dataSize / 2;
            } else {
                count = dataSize / 2 + 1;
            }
        }
        return count;
    }

    /**
     * Counts items, not rows. A null list counts as empty.
     */
    public boolean isEmpty() {
        if (data == null || data.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Empties the list in place, so a list handed in through setData is cleared for its owner as
     * well.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the views of both halves of one grid row.
     */
    class VH extends RecyclerView.ViewHolder {

        TagImageView logo;
        TextView goodsSalesTv2;
        TextView price;
        TagImageView logoL;
        TextView priceL;

        TextView goodsSalesTv;
        LinearLayout root;
        LinearLayout rootL;
        DrawableSpanTextView tv_goodsNameLeft;
        DrawableSpanTextView tv_goodsNameRight;
        TagTextView rightTagTextView;
        TagTextView leftTagTextView;

        public VH(View itemView) {
            super(itemView);
            logo = (TagImageView) itemView.findViewById(R.id.goods_logo_iv);
            // 图片宽高一致
            ViewGroup.LayoutParams params = logo
                    .getLayoutParams();
            int mW = params.width;
            // Uses the logo width from the layout as both width and height, which makes the image
            // square. This same LayoutParams object is also given to logoL below, so both columns'
            // images take the right image's width.
            LinearLayout.LayoutParams mLlp = new LinearLayout.LayoutParams(mW,
                    mW);
            logo.setLayoutParams(mLlp);
            price = (TextView) itemView.findViewById(R.id.goods_price_tv);
            goodsSalesTv2 = (TextView) itemView.findViewById(R.id.goods_sales_tv_2);
            root = (LinearLayout) itemView.findViewById(R.id.root_ll);
            tv_goodsNameLeft= (DrawableSpanTextView) itemView.findViewById(R.id.search_goods_grid_left_name_tv);
            logoL = (TagImageView) itemView.findViewById(R.id.goods_logo_iv_l);
            priceL = (TextView) itemView.findViewById(R.id.goods_price_tv_l);
            goodsSalesTv = (TextView) itemView.findViewById(R.id.goods_sales_tv_l);
            rootL = (LinearLayout) itemView
                    .findViewById(R.id.root_ll_l);
            logoL.setLayoutParams(mLlp);
            rightTagTextView= (TagTextView) itemView.findViewById(R.id.right_self_goods_search_grid_tagtextview);
            leftTagTextView= (TagTextView) itemView.findViewById(R.id.left_self_goods_search_grid_tagtextview);
            tv_goodsNameRight= (DrawableSpanTextView) itemView.findViewById(R.id.search_goods_grid_right_name_tv);
        }
    }


}

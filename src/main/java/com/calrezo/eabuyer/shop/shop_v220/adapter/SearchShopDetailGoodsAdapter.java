/*
 * Shows GoodsBasic items in a RecyclerView, either as one empty-state row or as one row per item.
 * The isV flag from the constructor picks the row style for the whole adapter: GoodsHolder loads
 * the image itself, and SearchSmallGoodsHolderG hands the image and subject title to TagImageView.
 * Callers swap data through setData and choose the empty-state message through setEmpty, and each
 * call ends with notifyDataSetChanged. Both goods holders share bindTagData for their tag row, and
 * both open the goods detail screen through GoodsDetailManager on click. The GoodsHolder route
 * depends on the type field, and the SearchSmallGoodsHolderG route depends on each item's goods
 * type.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.main.view.widge.TagTextView;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;

import java.util.ArrayList;
import java.util.List;

public class SearchShopDetailGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, load images, read string resources and start the detail screen.
     * EmptyHolder casts it to Activity, so an empty list needs an Activity context.
     */
    private Context context;
    //ITEM_EMPTY;空数据Item ITEM_NOMROL;普通Item ITEM_NOMROL_G;9.9custom Item
    public static final int ITEM_EMPTY = 1111;
    /**
     * The three view-type codes only need to differ from each other, because getItemViewType
     * returns one of them and onCreateViewHolder compares against ITEM_EMPTY.
     */
    public static final int ITEM_NOMROL = 2222;
    public static final int ITEM_NOMROL_G = 3333;
    /**
     * The constructor and setData store the caller's list reference. When that list is empty, the
     * adapter switches to its single empty-row mode.
     */
    private List<GoodsBasic> list = new ArrayList<GoodsBasic>();
    /**
     * Set only in the constructor, so every goods row in this adapter uses the same holder class
     * and layout.
     */
    private boolean isV = true;

    /**
     * Read only by EmptyHolder.bindData. The default of -1 is not 1, so before any setEmpty call
     * the second message group is used, with flag "0".
     */
    private int mBeanType = -1;
    private String mFlag = "0";
    /**
     * Set only by the two-argument setData and read by GoodsHolder clicks: a value of 3 selects
     * one detail route, and any other value, including the default 0, selects the other.
     */
    private int type;

    public SearchShopDetailGoodsAdapter(Context context, List<GoodsBasic> list , boolean isV) {
        this.list = list;
        this.context = context;
        this.isV = isV;
    }

    /**
     * Leaves type as it was, so the click route from an earlier two-argument call stays in effect.
     */
    public void setData(List<GoodsBasic> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setData(List<GoodsBasic> list ,int i) {
        this.list = list;
        type = i;
        notifyDataSetChanged();
    }

    /**
     * Stores the inputs for the empty-state message and redraws. This has a visible effect only
     * while the list is empty.
     */
    public void setEmpty(int beanType ,String flag){
        mBeanType = beanType;
        mFlag = flag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0){
            return ITEM_EMPTY;
        } else  if (isV){
            return ITEM_NOMROL;
        } else {
            return ITEM_NOMROL_G;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout attributes on the XML root are not applied,
        // which is why EmptyHolder sets its own LayoutParams.
        if (viewType == ITEM_EMPTY){
            return new EmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_small_shop_detail_goods_empty,null));
        } else  if (isV) {
            return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_search_shop_detail_goods,null));
        } else {
            // Passes parent because this holder takes its context from the parent view rather than
            // from the adapter.
            return new SearchSmallGoodsHolderG(LayoutInflater.from(context).inflate(R.layout.item_search_shop_detail_goods_h,null),parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class. The empty holder ignores position, and the goods holders
        // read the item at position.
        if (holder instanceof EmptyHolder){
            ((EmptyHolder)holder).bindData();
        } else if (holder instanceof GoodsHolder) {
            GoodsBasic goodsBasic = list.get(position);
            ((GoodsHolder) holder).bindData(goodsBasic);
        } else if (holder instanceof SearchSmallGoodsHolderG) {
            GoodsBasic goodsBasic = list.get(position);
            ((SearchSmallGoodsHolderG) holder).bindData(goodsBasic);
        }

    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the empty-state row can appear. For example, 0
        // items give 1 ITEM_EMPTY row, and 5 items give 5 goods rows.
        if (list.size() == 0){
            return 1;
        }
        return list.size();
    }

    /**
     * 普通商品样式
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        private TextView tv_goods_name;
        private TextView tv_goods_price;
        private ImageView iv_goods_img;
        private  View ll_content;
        private TextView tv_festival_tag;//节日标签
        private TextView salesTv;
        private TagTextView tagtextview_tag;

        /**
         * Looks up its child views once per holder, and bindData reuses them for every item that
         * this holder later shows.
         */
        public GoodsHolder(View itemView) {
            super(itemView);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_search_small_shop_goods_name);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_search_small_shop_goods_price);
            iv_goods_img = (ImageView) itemView.findViewById(R.id.iv_search_small_shop_goods_img);
            ll_content = itemView.findViewById(R.id.ll_search_small_shop_goods_content);
            tv_festival_tag = (TextView) itemView.findViewById(R.id.tv_search_small_shop_festival_tag);
            salesTv = (TextView) itemView.findViewById(R.id.tv_search_small_shop_goods_sales);

            tagtextview_tag = (TagTextView) itemView.findViewById(R.id.tagtextview_search_small_shop_goods_tag_l);
        }

        public void bindData(final GoodsBasic model) {
            tv_goods_name.setText(model.getGoodsName());
            // The image is loaded only when the inflated layout contains the image view. On
            // failure, Glide's default handling runs first and then the exception is printed.
            if (iv_goods_img != null) {
                Glide.with(context).load(model.getGoodsLogo())
                        .crossFade().into(new GlideDrawableImageViewTarget(iv_goods_img) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // A null or empty subject title hides the festival tag, while any other title shows it
            // with that text.
            String subjectTitle = model.getSubjectTitle();
            if (TextUtils.isEmpty(subjectTitle)) {
                tv_festival_tag.setVisibility(View.GONE);
            } else {
                tv_festival_tag.setVisibility(View.VISIBLE);
                tv_festival_tag.setText(subjectTitle);
            }

            bindTagData(tagtextview_tag,model);

            // Fills the shop_detail_price string resource with the item's price.
            String format = String.format(context.getString(R.string.shop_detail_price), model.getGoodsPrice());
            tv_goods_price.setText(format);

            // A null or empty sales value is shown as "销量0", so the sales label never shows a bare
            // prefix.
            if (!TextUtils.isEmpty(model.getGoodsSales())){
                salesTv.setText("销量"+model.getGoodsSales());
            }else {
                salesTv.setText("销量"+"0");
            }

            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When type is 3, the detail screen opens with mode "1" and the goods id only.
                    // Otherwise it opens with mode "3" and both the goods id and the shop id.
                    if (type == 3){
                        new GoodsDetailManager(SearchShopDetailGoodsAdapter.this.context, "1").forwardGoodsDetail(model.getGoodsId());
                    }else {
                        new GoodsDetailManager(SearchShopDetailGoodsAdapter.this.context, "3").forwardGoodsDetail(model.getGoodsId(),model.getShopId());
                    }
                }
            });
        }
    }

    /**
     * 绑定标签
     * @param tagTextView
     * @param model
     */
    public void bindTagData(TagTextView tagTextView, GoodsBasic model) {

        // Builds the tag view model from three item fields. Unset fields stay at whatever the view
        // object starts with, and the result is handed to the TagTextView.
        TagTextViewViewObject viewObject = new TagTextViewViewObject();
        viewObject.setDiscountTitle(model.getDiscountTitle());
        // The free-shipping label is added only when the transport-fee field is exactly "1". Any
        // other value, null or empty adds no label.
        if (!TextUtils.isEmpty(model.getGoodsTransfee()) && TextUtils.equals(model.getGoodsTransfee() ,"1") ){
            viewObject.setEpTitle("包邮");
        }
        viewObject.setFullReduceTitle(model.getFullReduceTitle());
        tagTextView.bindTagData(viewObject);
    }

    /**
     * 9.9 custom
     */
    public class SearchSmallGoodsHolderG extends RecyclerView.ViewHolder {
        private TextView tv_goods_name;
        private TextView tv_goods_price;
        private TagImageView tagImageView;
        private View ll_content;
        /**
         * Taken from the parent in the constructor and used by bindData and the click handler in
         * place of the adapter's context.
         */
        private Context context;
        private TextView salesTv;
        private TagTextView tagtextview_tag;

        public SearchSmallGoodsHolderG(View itemView, ViewGroup parent) {
            super(itemView);
            context = parent.getContext();
            initView(itemView);
        }

        private void initView(View itemView) {
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_search_small_shop_goods_name);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_search_small_shop_goods_price);
            tagImageView = (TagImageView) itemView.findViewById(R.id.tag_search_small_shop_goods_imageview);
            ll_content = itemView.findViewById(R.id.ll_search_small_shop_goods_content);
            salesTv = (TextView) itemView.findViewById(R.id.tv_search_small_shop_goods_sales);
            tagtextview_tag = (TagTextView) itemView.findViewById(R.id.tagtextview_search_small_shop_goods_tag);
        }

        /**
         * Sets the name, formatted price and sales text the same way GoodsHolder does, then fills
         * the image and tags and attaches the click route.
         */
        public void bindData(final GoodsBasic goodsBasic) {
            tv_goods_name.setText(goodsBasic.getGoodsName());
            // 设置商品价格
            String format = String.format(context.getString(R.string.shop_detail_price), goodsBasic.getGoodsPrice());
            tv_goods_price.setText(format);

            if (!TextUtils.isEmpty(goodsBasic.getGoodsSales())){
                salesTv.setText("销量"+goodsBasic.getGoodsSales());
            }else {
                salesTv.setText("销量"+"0");
            }

            // 设置商品图以及标签
            showTag(goodsBasic, tagImageView);
            // Reuses the adapter's bindTagData, so tag rules match the other holder.
            bindTagData(tagtextview_tag,goodsBasic);

            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes by the item's own goods type. "1" opens detail by goods id, "3" opens
                    // it by goods id and shop id, and any other value, including null, makes the
                    // click do nothing.
                    String goodsType = goodsBasic.getGoodsType();
                    if (TextUtils.equals(goodsType, "1")) {
                        new GoodsDetailManager(SearchShopDetailGoodsAdapter.SearchSmallGoodsHolderG.this.context, goodsType).forwardGoodsDetail(goodsBasic.getGoodsId());
                    } else if (TextUtils.equals(goodsType, "3")) {
                        new GoodsDetailManager(SearchShopDetailGoodsAdapter.SearchSmallGoodsHolderG.this.context, goodsType).forwardGoodsDetail(goodsBasic.getGoodsId(), goodsBasic.getShopId());
                    }
                }
            });
        }

        /**
         * 显示商品图片和角标
         *
         * @param schema
         */
        private void showTag(GoodsBasic schema, TagImageView tagView) {
            // 将商品对象转换成图片标签对象
            String goodsLogo = schema.getGoodsLogo();
            String subjectTitle = schema.getSubjectTitle();
            // Copies the logo and subject title into a TagImageViewModel, which filledDataG uses
            // to draw the image and its label.
            TagImageViewModel tagImageViewModel = new TagImageViewModel();
            tagImageViewModel.setGoodsLogo(goodsLogo);
            tagImageViewModel.setSubjectTitle(subjectTitle);
            tagView.filledDataG(tagImageViewModel);
        }
    }
    /**
     * Shows a single message row when the list is empty, and the row is sized to fill the display.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder{

        private LinearLayout mLlyout;
        private ImageView mIv;
        private TextView mTv;

        public EmptyHolder(View view) {
            super(view);
            mLlyout = (LinearLayout) view.findViewById(R.id.item_shop_detail_goods_empty_llayout);
            // Sizes the row's layout to the full display width and height, which needs the
            // Activity cast on context.
            int width = ((Activity)context).getWindowManager().getDefaultDisplay()
                    .getWidth();
            int height = ((Activity)context).getWindowManager().getDefaultDisplay()
                    .getHeight();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
            mLlyout.setLayoutParams(layoutParams);

            mIv = (ImageView) view.findViewById(R.id.item_shop_detail_goods_empty_iv);
            mTv = (TextView) view.findViewById(R.id.item_shop_detail_goods_empty_tv);

        }

        public void bindData(){
            // The message depends on mBeanType and mFlag. Bean type 1 uses one group of messages
            // and any other value uses the second. For example, setEmpty(1, "1") shows the
            // no-search-results text. A flag other than "0", "1" or "2" leaves the text unchanged.
            if (mBeanType == 1){
                // 普通商品
                if (mFlag.equals("0") ){
                    mTv.setText("当前位置不在本店配送范围内");
                }else if (mFlag.equals("1")){
                    mTv.setText("没有相关的搜索结果");
                }else if (mFlag.equals("2")){
                    mTv.setText("该分类下找不到相关商品");
                }
            }else {
                // 星链商品
                if (mFlag.equals("0")){
                    mTv.setText("本店暂无星链商品");
                }else if (mFlag.equals("1")){
                    mTv.setText("没有相关的搜索结果");
                }else if (mFlag.equals("2")){
                    mTv.setText("该分类下找不到相关商品");
                }
            }
        }
    }
}

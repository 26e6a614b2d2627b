/*
 * Shows a shop's GoodsBasic items in a RecyclerView, either as one empty-state row or as one row
 * per item. The isV flag from the constructor chooses between the GoodsHolder and GoodsHolderG
 * classes for every goods row. Both holders receive the parent view and bind from a single item.
 * setData replaces the list, setEmpty picks the empty-state message, and both redraw through
 * notifyDataSetChanged.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.GoodsHolder;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.GoodsHolderG;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts. EmptyHolder casts it to Activity to read the display size, so an
     * empty list needs an Activity context.
     */
    private Context context;
    //ITEM_EMPTY;空数据Item ITEM_NOMROL;普通Item ITEM_NOMROL_G;9.9custom Item
    public static final int ITEM_EMPTY = 1111;
    public static final int ITEM_NOMROL = 2222;
    public static final int ITEM_NOMROL_G = 3333;
    /**
     * Holds the caller's list reference. An empty list makes getItemViewType and getItemCount
     * switch to a single empty row.
     */
    private List<GoodsBasic> list = new ArrayList<GoodsBasic>();
    private boolean isV = true;

    /**
     * Read only by EmptyHolder.bindData, and the default of -1 selects the second message group.
     */
    private int mBeanType = -1;
    private String mFlag = "0";
    private int type;

    public ShopDetailGoodsAdapter(Context context, List<GoodsBasic> list , boolean isV) {
        this.list = list;
        this.context = context;
        this.isV = isV;
    }

    public void setData(List<GoodsBasic> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setData(List<GoodsBasic> list ,int i) {
        this.list = list;
        type = i;
        notifyDataSetChanged();
    }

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
        // Inflation uses a null parent, so root layout attributes are dropped, and EmptyHolder
        // sets its own size instead.
        if (viewType == ITEM_EMPTY){
            return new EmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_detail_goods_empty,null));
        } else  if (isV) {
            return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_detail_goods,null),parent);
        } else {
            return new GoodsHolderG(LayoutInflater.from(context).inflate(R.layout.item_shop_detail_goods_h,null),parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class. The empty holder ignores position, and the goods holders
        // bind the item at position.
        if (holder instanceof EmptyHolder){
            ((EmptyHolder)holder).bindData();
        } else if (holder instanceof GoodsHolder) {
            GoodsBasic goodsBasic = list.get(position);
            ((GoodsHolder)holder).bindData(goodsBasic);
        } else if (holder instanceof GoodsHolderG) {
            GoodsBasic goodsBasic = list.get(position);
            ((GoodsHolderG) holder).bindData(goodsBasic);

        }

    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the empty-state message appears. Otherwise it
        // reports one row per item.
        if (list.size() == 0){
            return 1;
        }
        return list.size();
    }



    private class EmptyHolder extends RecyclerView.ViewHolder{

        private LinearLayout mLlyout;
        private ImageView mIv;
        private TextView mTv;

        public EmptyHolder(View view) {
            super(view);
            mLlyout = (LinearLayout) view.findViewById(R.id.item_shop_detail_goods_empty_llayout);
            // Stretches the empty row to the full display width and height.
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
            // Bean type 1 shows messages about the delivery range, the store or the category,
            // chosen by flag "0", "1" or "2". Any other bean type shows messages about 星链 goods.
            // Any other flag leaves the text unchanged.
            if (mBeanType == 1){
                // 普通商品
                if (mFlag.equals("0") ){
                    mTv.setText("当前位置不在本店配送范围内");
                }else if (mFlag.equals("1")){
                    mTv.setText("本店暂无可销售的商品");
                }else if (mFlag.equals("2")){
                    mTv.setText("当前分类暂无可销售的商品");
                }
            }else {
                // 星链商品
                if (mFlag.equals("0")){
                    mTv.setText("本店暂无星链商品");
                }else if (mFlag.equals("1")){
                    mTv.setText("本店暂无星链商品");
                }else if (mFlag.equals("2")){
                    mTv.setText("当前分类暂无星链商品");
                }
            }
        }
    }
}

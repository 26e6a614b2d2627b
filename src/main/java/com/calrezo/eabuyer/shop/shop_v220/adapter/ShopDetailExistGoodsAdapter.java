/*
 * Lays out a shop page whose own goods list is empty: an optional carousel row, a header text row,
 * one row per recommended best-selling item and a closing text row. getItemCount, getItemViewType
 * and onBindViewHolder each derive the same layout from two facts in mInfo: whether the carousel
 * list has entries, and how many recommended items there are. A change to the row order must
 * therefore be made in all three. onCreateViewHolder turns the type code into the matching layout
 * and holder, and setData swaps in new info and rebinds every row.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomeADViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomeEmptyGoodsADViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomeNoGoodsViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailGoodsFragment;

public class ShopDetailExistGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header text, shown when there is a carousel or any recommended goods; STR_END is the text of
     * the closing row.
     */
    public final static String STR_GOODS = "───   店主未上架商品   以下是热销商品   ───";
    public final static String STR_END = "不要拉了，所有商品加载成功";
    /**
     * View type codes. ITEM_TEXT covers the header, the closing row and the lone blank row.
     */
    public final static int ITEM_AD = 111;
    public final static int ITEM_SELLSREC = 222;
    public final static int ITEM_TEXT = 333;

    /**
     * Starts as a freshly constructed info so the getters can be called before setData runs.
     */
    private ShopHomeAdapterInfo mInfo = new ShopHomeAdapterInfo();

    private Activity mActivity;
    private Fragment mShopDetailGoodsFragment;
    private FragmentManager mChildFragmentManager;

    public ShopDetailExistGoodsAdapter(Activity activity,Fragment shopDetailGoodsFragment,FragmentManager childFragmentManager) {
        mActivity = activity;
        mShopDetailGoodsFragment = shopDetailGoodsFragment;
        mChildFragmentManager = childFragmentManager;
    }

    public void setData(ShopHomeAdapterInfo info) {
        mInfo = info;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked layout with a non-empty carousel and two recommended items: 0 carousel, 1 header,
        // 2 and 3 goods, 4 closing text, five rows in all, as getItemCount reports. Without a
        // carousel it is 0 header, 1 and 2 goods, 3 closing text.
        int curItem = ITEM_TEXT;
        switch (position) {
            case 0:
                // The condition reduces to "carousel list is non-null and non-empty". When that
                // fails, the first half needs an empty goods list and the second half a non-empty
                // one, which cannot both hold. Row 0 is therefore the carousel whenever there is
                // one, and a text row otherwise.
                if ((mInfo.getCarouselAdApp() != null && mInfo.getCarouselAdApp().size() != 0
                        ||mInfo.getSellsRecommGoodsList() == null||mInfo.getSellsRecommGoodsList().size() == 0)
                        &&(mInfo.getCarouselAdApp() != null && mInfo.getCarouselAdApp().size() != 0
                        ||mInfo.getSellsRecommGoodsList() != null&&mInfo.getSellsRecommGoodsList().size() != 0)) {
                    curItem = ITEM_AD;
                }
                break;
            case 1:
                // Row 1 is the header text when a carousel sits above it; otherwise it is already
                // the first goods row.
                if(mInfo.getCarouselAdApp() == null || mInfo.getCarouselAdApp().size() == 0) {
                    curItem = ITEM_SELLSREC;
                }
                break;
            default:
                // the last position holds the end text; everything else is a goods item
                int sellsSize = mInfo.getSellsRecommGoodsList() == null ? 0 : mInfo.getSellsRecommGoodsList().size();
                // With a carousel the closing row is at sellsSize + 2, and without one at
                // sellsSize + 1; every other row from 2 on is a goods row. A null goods list
                // counts as size 0, so with a carousel and no goods, row 2 is the closing text.
                if((mInfo.getCarouselAdApp() == null || mInfo.getCarouselAdApp().size() == 0
                        ||position != sellsSize+2)
                        && (mInfo.getCarouselAdApp() != null
                        && mInfo.getCarouselAdApp().size() != 0
                        || position != sellsSize+1)) {
                    curItem = ITEM_SELLSREC;
                }
        }
        return curItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_AD) {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_ad_item, parent, false);
            // The fragment given to the constructor is cast here, so it has to be a
            // ShopDetailGoodsFragment whenever a carousel row is shown.
            holder = new ShopHomeADViewHolder("small_exist",mActivity, (ShopDetailGoodsFragment) mShopDetailGoodsFragment, parent, view);
        } else if (viewType == ITEM_TEXT) {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_empty_item, parent, false);
            holder = new ShopHomeEmptyGoodsADViewHolder(mActivity,mShopDetailGoodsFragment,parent,view);
        }else {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_no_goods_item, parent, false);
            holder = new ShopHomeNoGoodsViewHolder(mActivity,mShopDetailGoodsFragment,parent,view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShopHomeADViewHolder) {
            ((ShopHomeADViewHolder) holder).updata(mInfo);
        } else if (holder instanceof ShopHomeNoGoodsViewHolder) {

            // Goods rows start at 2 below a carousel and at 1 without one, so the subtraction maps
            // the row back to its index in the recommended list; with two goods and a carousel,
            // row 3 binds item 1.
            if(mInfo.getCarouselAdApp() != null && mInfo.getCarouselAdApp().size() != 0){
                ((ShopHomeNoGoodsViewHolder) holder).
                        bindData(mInfo,mInfo.getSellsRecommGoodsList().get((position-2)));
            }else {
                ((ShopHomeNoGoodsViewHolder) holder).
                        bindData(mInfo,mInfo.getSellsRecommGoodsList().get((position-1)));
            }
        } else if (holder instanceof ShopHomeEmptyGoodsADViewHolder){

            // A text row at position 0 or 1 can only be the header. When there is neither a
            // carousel nor any goods, the single row 0 is bound with an empty text instead.
            if(position == 0||position == 1) {
                if(mInfo.getCarouselAdApp() != null && mInfo.getCarouselAdApp().size() != 0
                        ||mInfo.getSellsRecommGoodsList() != null&&mInfo.getSellsRecommGoodsList().size() != 0) {
                    ((ShopHomeEmptyGoodsADViewHolder) holder).bindData(mInfo,STR_GOODS);
                }else {
                    ((ShopHomeEmptyGoodsADViewHolder) holder).bindData(mInfo,"");
                }

            }else {
                ((ShopHomeEmptyGoodsADViewHolder) holder).bindData(mInfo,STR_END);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Three fixed rows (carousel, header, closing text) plus the goods when a carousel exists.
        // Two fixed rows plus the goods when only goods exist. A single blank text row when both
        // are empty.
        if(mInfo.getCarouselAdApp() != null && mInfo.getCarouselAdApp().size() != 0){
            if(mInfo.getSellsRecommGoodsList() == null ){
                return 3;
            }else {
                return 3+mInfo.getSellsRecommGoodsList().size();
            }


        }else
        if(mInfo.getCarouselAdApp() != null && mInfo.getCarouselAdApp().size() != 0
                ||mInfo.getSellsRecommGoodsList() != null&&mInfo.getSellsRecommGoodsList().size() != 0){
            if(mInfo.getSellsRecommGoodsList() == null ){
                return 2;
            }else {
                return 2+mInfo.getSellsRecommGoodsList().size();
            }

        }else {
            return 1;
        }

    }
}

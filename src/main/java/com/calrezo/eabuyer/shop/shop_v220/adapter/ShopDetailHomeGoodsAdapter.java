/*
 * Builds a shop home page from a precomputed list of row type codes held in mInfo: each entry
 * becomes one row, and its code picks the layout and view holder that draw it. Every holder is
 * bound with the whole info object. The coupon row also gets coupPosition, and the recommended,
 * new-goods and best-selling rows get a flag saying whether their list is short. setData replaces
 * the info, optionally together with a coupon position, and rebinds every row.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomeADViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomeCoupViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomeEmptyGoodsADViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomeFloorADViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomeNewGoodsADViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomePosViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomeRecViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.adapter.holder.ShopHomeSellsGoodsADViewHolder;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailGoodsFragment;

public class ShopDetailHomeGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes expected in mInfo.getItemTypes(). getItemViewType passes the first seven through and
     * turns any other value into ITEM_TEXT.
     */
    public final static int ITEM_AD = 111;
    public final static int ITEM_POS = 222;
    public final static int ITEM_COUP = 333;
    public final static int ITEM_REC = 444;
    public final static int ITEM_FLOORAD = 555;
    public final static int ITEM_NEWGOODS = 666;
    public final static int ITEM_SELLSGOODS = 777;
    public final static int ITEM_TEXT = 888;
    public final static int ITEM_SELLSREC = 999;

    /**
     * Starts as a freshly constructed info so getItemCount can run before setData.
     */
    private ShopHomeAdapterInfo mInfo = new ShopHomeAdapterInfo();

    private Activity mActivity;
    private ShopDetailGoodsFragment mShopDetailGoodsFragment;
    /**
     * Handed to the coupon row on every bind; it stays -1 until the two-argument setData supplies
     * a value.
     */
    private int coupPosition = -1;
    private FragmentManager childFragmentManager;

    public ShopDetailHomeGoodsAdapter(Activity activity,ShopDetailGoodsFragment shopDetailGoodsFragment,FragmentManager fm) {
        mActivity = activity;
        mShopDetailGoodsFragment = shopDetailGoodsFragment;
        childFragmentManager = fm;
    }

    /**
     * Leaves coupPosition as it was, so a position set by an earlier call keeps being passed to
     * the coupon row.
     */
    public void setData(ShopHomeAdapterInfo info) {
        mInfo = info;
        notifyDataSetChanged();
    }

    /**
     * Same refresh as setData(info), but also stores the position that onBindViewHolder hands to
     * ShopHomeCoupViewHolder.
     */
    public void setData(ShopHomeAdapterInfo info,int position) {
        mInfo = info;
        coupPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes outside the seven listed below, 888 and 999 included, fall through to this default
        // and are drawn as a blank text row. The lookup by position relies on the code list being
        // the same one getItemCount measured.
        int curItem = ITEM_TEXT;
        if (mInfo.getItemTypes().size() != 0) {
            if (mInfo.getItemTypes().get(position) == ITEM_AD) {
                curItem = ITEM_AD;
            } else if (mInfo.getItemTypes().get(position) == ITEM_POS) {
                curItem = ITEM_POS;
            } else if (mInfo.getItemTypes().get(position) == ITEM_COUP) {
                curItem = ITEM_COUP;
            } else if (mInfo.getItemTypes().get(position) == ITEM_REC) {
                curItem = ITEM_REC;
            } else if (mInfo.getItemTypes().get(position) == ITEM_FLOORAD) {
                curItem = ITEM_FLOORAD;
            } else if (mInfo.getItemTypes().get(position) == ITEM_NEWGOODS) {
                curItem = ITEM_NEWGOODS;
            } else if (mInfo.getItemTypes().get(position) == ITEM_SELLSGOODS) {
                curItem = ITEM_SELLSGOODS;
            }
        }

        return curItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each code maps to its own layout and holder class. ITEM_TEXT and any unknown code share
        // the empty-text layout in the final branch.
        if (viewType == ITEM_AD) {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_ad_item, parent, false);
            // Passes the tag small_home, where ShopDetailExistGoodsAdapter passes small_exist to
            // the same holder class.
            holder = new ShopHomeADViewHolder("small_home",mActivity,mShopDetailGoodsFragment, parent, view);
        } else if (viewType == ITEM_POS) {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_pos_item, parent, false);
            holder = new ShopHomePosViewHolder(mActivity, parent, view);
        } else if (viewType == ITEM_COUP) {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_coup_item_v2, parent, false);
            holder = new ShopHomeCoupViewHolder(mActivity,mShopDetailGoodsFragment, parent, view);
        } else if (viewType == ITEM_REC) {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_rec_item, parent, false);
            holder = new ShopHomeRecViewHolder(mActivity,mShopDetailGoodsFragment,parent,view);
        } else if(viewType == ITEM_FLOORAD) {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_floor_ad_item, parent, false);
            holder = new ShopHomeFloorADViewHolder(mActivity,mShopDetailGoodsFragment,parent,view);
        }else if(viewType == ITEM_NEWGOODS) {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_new_goods_item, parent, false);
            holder = new ShopHomeNewGoodsADViewHolder(mActivity,mShopDetailGoodsFragment,parent,view);
        }else if(viewType == ITEM_SELLSGOODS) {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_sells_goods_item, parent, false);
            holder = new ShopHomeSellsGoodsADViewHolder(mActivity,mShopDetailGoodsFragment,parent,view);



        } else {
            View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_empty_item, parent, false);
            holder = new ShopHomeEmptyGoodsADViewHolder(mActivity,mShopDetailGoodsFragment,parent,view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, and each holder reads its own section
        // out of mInfo.
        if (holder instanceof ShopHomeADViewHolder) {
            ((ShopHomeADViewHolder) holder).updata(mInfo);
        } else if (holder instanceof ShopHomePosViewHolder) {
            ((ShopHomePosViewHolder) holder).bindData(mInfo);
        } else if (holder instanceof ShopHomeCoupViewHolder) {
            ((ShopHomeCoupViewHolder) holder).bindData(mInfo,coupPosition);
        } else if (holder instanceof ShopHomeRecViewHolder) {
            // Passes true when there are at most four recommended items, so 4 gives true and 5
            // gives false. getRecommGoodsList() is dereferenced here, so it must not be null once
            // a recommended row exists.
            if(mInfo.getRecommGoodsList().size()<=4) {
                ((ShopHomeRecViewHolder) holder).bindData(mInfo, true);
            }else {
                ((ShopHomeRecViewHolder) holder).bindData(mInfo, false);
            }
        } else if (holder instanceof ShopHomeFloorADViewHolder) {
            ((ShopHomeFloorADViewHolder) holder).bindData(mInfo);
        }else if (holder instanceof ShopHomeNewGoodsADViewHolder) {
            // New goods use a limit of three: 3 items give true, 4 give false.
            if(mInfo.getNewGoodsList().size()<=3) {
                ((ShopHomeNewGoodsADViewHolder) holder).bindData(mInfo,true);
            }else {
                ((ShopHomeNewGoodsADViewHolder) holder).bindData(mInfo,false);
            }
        }else if (holder instanceof ShopHomeSellsGoodsADViewHolder) {
            // Best-selling goods also use three as the limit, read from getSellsGoodsList().
            if(mInfo.getSellsGoodsList().size()<=3) {
                ((ShopHomeSellsGoodsADViewHolder) holder).bindData(mInfo,true);
            }else {
                ((ShopHomeSellsGoodsADViewHolder) holder).bindData(mInfo,false);
            }


        } else if (holder instanceof ShopHomeEmptyGoodsADViewHolder){
            ((ShopHomeEmptyGoodsADViewHolder) holder).bindData(mInfo,"");
        }
    }

    @Override
    public int getItemCount() {
        // One row per type code; a null code list shows nothing.
        return mInfo.getItemTypes() == null ? 0 : mInfo.getItemTypes().size();
    }
}

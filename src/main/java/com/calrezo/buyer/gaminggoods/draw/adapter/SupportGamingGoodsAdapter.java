/*
 * Feeds the support side of the draw screen's avatar grid from a list of SupportListModel items.
 * Item logos are loaded with ImageLoader, and a default background is shown when an item has no
 * URL. An item with types 2 at position 2*num-1 instead shows a down arrow that invokes the
 * Callback. Each bind first clears the image's click listener and clickability, so recycled views
 * never keep an arrow handler. addDataLogo inserts an item carrying the signed-in user's icon, and
 * removeDataLogo removes one, each with an item animation.
 */
package com.calrezo.buyer.gaminggoods.draw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.listener.RecyclerViewItemClickListener;
import com.calrezo.buyer.gaminggoods.draw.model.SupportListModel;
import com.calrezo.buyer.personal.model.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SupportGamingGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewItemClickListener {
    /**
     * Held by reference from the constructor or setList, so changes made here are visible to
     * whoever supplied the list.
     */
    private List<SupportListModel> list = new ArrayList<>();
    private Context context;

    private Callback cb;
    /**
     * Sets which cell becomes the arrow. For example, num = 3 gives 2*3-1 = 5, the sixth cell,
     * provided that item has types 2.
     */
    private int num;

    public void setCallback(Callback cb) {
        this.cb = cb;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public SupportGamingGoodsAdapter(List<SupportListModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.lottery_grid_image_item, parent,false), this);
    }

    public void setList(List<SupportListModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SupportListModel model = list.get(position);
        String url = model.getLogoUrl();
        CircleImageView iv = ((ItemViewHolder)holder).iv;
        // Resets the click state left by a previous binding of this recycled view. Setting a click
        // listener later for the arrow cell makes the view clickable again.
        iv.setOnClickListener(null);
        iv.setClickable(false);
        if (model.getTypes() != 2) {
            if (holder instanceof ItemViewHolder) {
                if (url != null) {
                    ImageLoader.getInstance().displayImage(url, iv, BuyerApplication.getDisplayImageOptions());
                } else {
                    // Cancelling before clearing prevents a still-running load for the view's
                    // earlier item from overwriting the default background.
                    ImageLoader.getInstance().cancelDisplayTask(iv);
                    iv.setImageDrawable(null);
                    iv.setBackgroundResource(R.drawable.new_goods_item_default_bg);
                }
            }
        } else {
            // The arrow replaces this item's own logo, and only the arrow cell gets a listener
            // that calls cb.
            if (position == 2*num-1) {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.arrow_down,
                        ((ItemViewHolder)holder).iv, BuyerApplication.getDisplayImageOptions());
                ((ItemViewHolder)holder).iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb != null) {
                            cb.callback();
                        }
                    }
                });
            } else if (url != null) {
                ImageLoader.getInstance().displayImage(url, iv, BuyerApplication.getDisplayImageOptions());
            } else {
                ImageLoader.getInstance().cancelDisplayTask(iv);
                iv.setImageDrawable(null);
                iv.setBackgroundResource(R.drawable.new_goods_item_default_bg);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onItemClick(View view, int type, int position) {

    }

    /**
     * If a UserInfo sticky event exists, its icon URL becomes this item's logo. When the list is
     * empty, the item is always placed at index 0 and that index is notified. Otherwise position
     * must lie between 0 and size, or List.add throws IndexOutOfBoundsException.
     */
    public void addDataLogo(SupportListModel model, int position) {
        UserInfo mUserInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
        if (mUserInfo != null) {
            model.setLogoUrl(mUserInfo.getIconUrl());
        }
            if (list.size() != 0) {
                list.add(position, model);
            } else {
                position = 0;
                list.add(model);
            }
        notifyItemInserted(position);
    }

    /**
     * Removes the item at position, which must be a valid index, and notifies just that removal.
     */
    public void removeDataLogo(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Routes a click on the whole item view to the adapter's onItemClick, along with the view type
     * and the holder's position.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CircleImageView iv;
        public RecyclerViewItemClickListener clickListener;

        public ItemViewHolder(View view, RecyclerViewItemClickListener clickListener) {
            super(view);

            this.clickListener = clickListener;
            view.setOnClickListener(this);
            iv = (CircleImageView)view.findViewById(R.id.lottery_itemImage_iv);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getItemViewType(), getPosition());
            }
        }
    }

    /**
     * Called when the arrow cell's image is tapped.
     */
    public interface Callback {
        void callback();
    }
}

/*
 * Backs a RecyclerView that mixes header rows and service cards from one list of
 * TabIndexAdvertViewModel, choosing each row's kind from the model's isSpan flag. getItemViewType
 * turns that flag into an enum ordinal, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Headers get a title, an icon and a "more" label. Cards get a
 * Glide-loaded background, an icon, a title and a brief, plus a tap that opens the target page,
 * going through login first when the model asks for it. setList swaps the backing list and redraws
 * every row.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceAdapter extends RecyclerView.Adapter {
    /**
     * The ordinals of this enum are the view-type ints, so TITLE is 0 and ITEM is 1; reordering
     * the constants changes which layout each row gets.
     */
    public enum ITEM_TYPE {
        TITLE, //标题显示
        ITEM  //item显示
    }

    List<TabIndexAdvertViewModel> list = new ArrayList<>();
    private Context context;

    /**
     * The list is held by reference, not copied, so outside edits to it show only after a notify
     * call.
     */
    public MoreServiceAdapter(List<TabIndexAdvertViewModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the whole data set and rebinds every visible row instead of animating single
     * changes; a null list is allowed and makes getItemCount report 0.
     */
    public void setList(List<TabIndexAdvertViewModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TITLE's ordinal falls into the card branch.
        return viewType== ITEM_TYPE.TITLE.ordinal()? new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_page_flow_title, parent, false)):new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_page_more_service, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry at this position fails here on isSpan, before onBindViewHolder's null check
        // is ever reached.
        final TabIndexAdvertViewModel tabIndexAdvertViewModel=list.get(position);
        return tabIndexAdvertViewModel.isSpan()?ITEM_TYPE.TITLE.ordinal():ITEM_TYPE.ITEM.ordinal();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TabIndexAdvertViewModel tabIndexAdvertViewModel = list.get(position);
        // For cards, getIconsUrl becomes the background and getIconsUrlg the icon; header rows
        // load getIconsUrl as their icon instead.
        final String bgUrl = tabIndexAdvertViewModel.getIconsUrl();
        final String iconsUrl = tabIndexAdvertViewModel.getIconsUrlg();

        if (holder instanceof TitleViewHolder){
            TitleViewHolder titleViewHolder= (TitleViewHolder) holder;
            titleViewHolder.title.setText(tabIndexAdvertViewModel.getTitle());
            // The "more" label shows exactly when a target condition is set; INVISIBLE rather than
            // GONE keeps its space, so the header layout does not shift.
            boolean isForwardMore=tabIndexAdvertViewModel.getTargetConditon()==null?false:true;
            titleViewHolder.tvMore.setVisibility(!isForwardMore?View.INVISIBLE:View.VISIBLE);
            Glide.with(context).load(tabIndexAdvertViewModel.getIconsUrl()).asBitmap().into(new BitmapImageViewTarget(titleViewHolder.iv));
        }else {
            final CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            if (tabIndexAdvertViewModel != null) {
                // A recycled holder may still have a background load running for its previous row;
                // clearing it stops that old drawable from landing after the new one.
                if (customViewHolder.bgTarget != null) {
                    Glide.clear(customViewHolder.bgTarget);
                }
                // A SimpleTarget is used because the drawable goes onto the container's
                // background, not into an ImageView; it is kept on the holder so the next bind can
                // clear it.
                customViewHolder.bgTarget = Glide.with(context).load(bgUrl).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                       customViewHolder.ll_content.setBackground(resource);
                    }
                });

                // Both branches set visibility because holders are recycled; hiding without ever
                // re-showing would leave a reused row's title gone.
                if(android.text.TextUtils.isEmpty(tabIndexAdvertViewModel.getTitle())){
                    customViewHolder.tvTitle.setVisibility(View.GONE);
                }else{
                    customViewHolder.tvTitle.setVisibility(View.VISIBLE);
                }
                customViewHolder.tvTitle.setText(tabIndexAdvertViewModel.getTitle());
                customViewHolder.tvSubTitle.setText(tabIndexAdvertViewModel.getBrief());
                if (TextUtils.isEmpty(tabIndexAdvertViewModel.getBrief())) {
                    customViewHolder.tvSubTitle.setVisibility(View.GONE);
                }
                else {
                    customViewHolder.tvSubTitle.setVisibility(View.VISIBLE);
                }

                Glide.with(context).load(iconsUrl).asBitmap().into(new BitmapImageViewTarget(customViewHolder.iv));

                // The listener is replaced on every bind so it captures this row's model, not the
                // one the holder showed before.
                customViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With login required, forwardWithLogin gets an empty Bundle and
                        // forwarding waits for onLoginFinished; otherwise it happens at once. Both
                        // paths pass the same target condition.
                        if (tabIndexAdvertViewModel.isNeedLogon()) {
                            LoginCenter.INSTANCE.forwardWithLogin(context, new Bundle(), new LoginFinishListener() {
                                @Override
                                public void onLoginFinished(User user) {
                                    PageForwardUtils.INSTANCES.forward(context, tabIndexAdvertViewModel.getTargetConditon());
                                }
                            });
                        } else {
                            PageForwardUtils.INSTANCES.forward(context, tabIndexAdvertViewModel.getTargetConditon());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view draws no rows instead of crashing.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the views of one service card; iv is the icon and ll_content is the tappable container
     * that also takes the background.
     */
    class  CustomViewHolder extends RecyclerView.ViewHolder{

        public ImageView iv;
        public TextView tvTitle,tvSubTitle;
    public View ll_content;
        /**
         * The last background request made for this holder, null until the first bind;
         * onBindViewHolder reads it to cancel that load before starting a new one.
         */
        SimpleTarget<GlideDrawable> bgTarget;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            iv = (ImageView) itemView.findViewById(R.id.iv_img);
        }


    }

    /**
     * Holds a header row, built from the same item_home_page_flow_title layout that
     * TodayGoodsAdapter uses.
     */
    class  TitleViewHolder extends RecyclerView.ViewHolder{

        TextView title,tvMore;
        ImageView iv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title= (TextView) itemView.findViewById(R.id.tv_title);
            tvMore= (TextView) itemView.findViewById(R.id.tv_more);
            iv= (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }


}

/*
 * Shows service entries as RecyclerView items, each a quarter of the screen wide with an icon and
 * a title. A tap on an entry opens its target URL as an H5 page. The list is given at construction
 * and can be replaced by setList, which refreshes every item. getItemCount treats a null list as
 * empty. onCreateViewHolder inflates and sizes each item, and onBindViewHolder fills it and sets
 * its click handler.
 */
package com.calrezo.eabuyer.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.PageH5Request;

import java.util.ArrayList;
import java.util.List;

public class ThirdServiceAdapter extends RecyclerView.Adapter {
    //布局item的类型
    private static int ITEM_NORMAL = 0;
    private static int ITEM_MORE = -1;
    /**
     * Holds the caller's list by reference, not a copy. Changes the caller makes to it are only
     * shown after a notify call such as the one in setList.
     */
    List<TabIndexAdvertViewModel> list = new ArrayList<>();
    private int w = 0;
    private Context context;

    public ThirdServiceAdapter(List<TabIndexAdvertViewModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * A null list is allowed; getItemCount then reports zero items.
     */
    public void setList(List<TabIndexAdvertViewModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself as the view type. onCreateViewHolder ignores viewType, so
        // every item is built the same way.
        ITEM_NORMAL = position;
        return ITEM_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.third_service_recyclerview_item, parent, false);
        // 每个条目占屏幕宽度的四分之一
        int screenWidth = Platform.getScreenWidth(context);
        // For example, a 1080-pixel-wide screen gives each item 270 pixels. Integer division drops
        // any remainder, so 1082 also gives 270. The height matches the parent.
        RecyclerView.LayoutParams lp
                = new RecyclerView.LayoutParams(screenWidth / 4, ViewGroup.LayoutParams.MATCH_PARENT);
        // These params replace the ones inflate built from the item XML, so the XML width and
        // height have no effect.
        view.setLayoutParams(lp);

        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list is non-null here because getItemCount returned a positive count. A null element
        // is skipped, and the item keeps its earlier icon, title and listener.
        final TabIndexAdvertViewModel tabIndexAdvertViewModel = list.get(position);
        if (tabIndexAdvertViewModel != null) {
            String iconsUrl = tabIndexAdvertViewModel.getIconsUrl();
            String title = tabIndexAdvertViewModel.getTitle();
            // The cast holds because onCreateViewHolder only ever returns ServiceViewHolder.
            Glide.with(context).load(iconsUrl).into(((ServiceViewHolder) holder).iconIv);
            ((ServiceViewHolder) holder).nameTv.setText(title);
            ((ServiceViewHolder) holder).ll_third_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens on a tap when the model has no target condition. Otherwise
                    // its getTu value becomes the target URL of the H5 request.
                    TargetCondition targetConditon = tabIndexAdvertViewModel.getTargetConditon();
                    if (targetConditon != null) {
                        PageH5Request pageH5Request = new PageH5Request.Builder().targetUrl(targetConditon.getTu()).build();
                        BuyerH5PageHelper.INSTANCES.openWebPageWithOutUrlBuilder(context,pageH5Request,false);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // With a null list RecyclerView binds nothing, so onBindViewHolder never touches the list.
        return list == null ? 0 : list.size();
    }

    class ServiceMoreViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_third_service_more;
        public ImageView iconIv_more;
        public TextView nameTv_more;

        public ServiceMoreViewHolder(View itemView) {
            super(itemView);
            ll_third_service_more = (LinearLayout) itemView.findViewById(R.id.third_service_ll_more);
            iconIv_more = (ImageView) itemView.findViewById(R.id.third_service_iv_more);
            nameTv_more = (TextView) itemView.findViewById(R.id.third_service_tv_more);
        }
    }


    /**
     * Looks up the container, icon and title once per inflated item so binding reuses them. The
     * casts throw ClassCastException if the layout's views are of other types.
     */
    class ServiceViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_third_service;
        public ImageView iconIv;
        public TextView nameTv;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            ll_third_service = (LinearLayout) itemView.findViewById(R.id.third_service_ll);
            iconIv = (ImageView) itemView.findViewById(R.id.third_service_iv);
            nameTv = (TextView) itemView.findViewById(R.id.third_service_tv);
        }
    }
}

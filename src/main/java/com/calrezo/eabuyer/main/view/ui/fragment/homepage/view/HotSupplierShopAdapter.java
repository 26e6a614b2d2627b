/*
 * Shows every TabIndexAdvertViewModel entry as a hot-supplier shop tile, using a single view type
 * and no title rows. onBindViewHolder loads each icon as a bitmap and attaches a tap handler that
 * first goes through LoginCenter.forwardWithLogin. Only when its LoginFinishListener reports
 * completion is the entry's TargetCondition read, and then its tu URL is opened as an H5 page
 * through BuyerH5PageHelper. setList replaces the list and refreshes every row.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.PageH5Request;

import java.util.ArrayList;
import java.util.List;

public class HotSupplierShopAdapter extends RecyclerView.Adapter {
    /**
     * Entries being shown. The constructor and setList replace this reference, and getItemCount
     * treats null as empty.
     */
    List<TabIndexAdvertViewModel> list = new ArrayList<>();
    private Context context;

    public HotSupplierShopAdapter(List<TabIndexAdvertViewModel> list, Context context) {

        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so all rows rebind.
     */
    public void setList(List<TabIndexAdvertViewModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only one layout exists, so getItemViewType keeps its default and every row is a
        // CustomViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_page_hot_supplier_shop, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TabIndexAdvertViewModel tabIndexAdvertViewModel = list.get(position);
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        // A null entry skips binding, so the recycled holder keeps its previous image and
        // listener.
        if (tabIndexAdvertViewModel != null) {
            final String path = tabIndexAdvertViewModel.getIconsUrl();
            // No disk cache strategy is set here, so Glide's default caching applies to these
            // icons.
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .into(new BitmapImageViewTarget(customViewHolder.iv));
            // The listener captures the final entry, and rebinding replaces it, so a tap acts on
            // the entry currently shown.
            customViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 需要登录, 登录后打开目标H5页面
                    LoginCenter.INSTANCE.forwardWithLogin(context, new Bundle(), new LoginFinishListener() {
                        @Override
                        public void onLoginFinished(User u) {
                            // The condition is read inside the callback, so its value at
                            // login-finish time is used, not its value at tap time.
                            TargetCondition targetCondition = tabIndexAdvertViewModel.getTargetConditon();
                            // Without a TargetCondition, nothing opens after login.
                            if (targetCondition != null) {
                                // Only the condition's tu value becomes the target URL; its other
                                // fields are not used here.
                                PageH5Request pageH5Request = new PageH5Request.Builder()
                                        .targetUrl(targetCondition.getTu())
                                        .build();
                                BuyerH5PageHelper.INSTANCES.openWebPageWithOutUrlBuilder(context, pageH5Request, false);
                            }
                        }
                    });
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the tappable container and the image view the bitmap is loaded into.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public View ll_content;
        public ImageView iv;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            iv = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}

/*
 * Supplies the rows of a group-member list: each row inflates an item layout, keeps its logo
 * ImageView in a holder, and binds one member into it. A real member's logo is loaded from its URL
 * with rounded corners and a fade-in. A fake member shows a fixed waiting placeholder instead.
 */
package com.calrezo.buyer.gaminggoods.group.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.ModelListAdapter;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.gaminggoods.common.model.MemberOfGroup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员adapter
 */
public class FriendOfGroupAdapter extends ModelListAdapter<MemberOfGroup> {

    /**
     * The constructor replaces this empty list with the caller's list, keeping the same reference,
     * so later changes the caller makes to that list appear in what getModelList returns.
     */
    private List<MemberOfGroup> list = new ArrayList<>();
    private Context context;

    public FriendOfGroupAdapter(List<MemberOfGroup> list,Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    protected List<MemberOfGroup> getModelList() {
        return list;
    }

    @Override
    protected View getModelView(int position, ViewGroup parent) {
        // The layout is inflated with a null root, so the layout_ attributes on the item's root
        // view are not applied against the parent.
        return  LayoutInflater.from(context).inflate(R.layout.item_gaming_goods_friends,null);
    }

    @Override
    protected ModelViewHolder getItemViewHolder(View view) {
        ModelListAdapterHolder holder = new ModelListAdapterHolder();
        holder.iv = (ImageView)view.findViewById(R.id.iv_logo);
        return holder;
    }

    @Override
    protected void doUpdateModelView(View convertView, ModelViewHolder viewHolder, MemberOfGroup model) {
        super.doUpdateModelView(convertView, viewHolder, model);
        ModelListAdapterHolder mHolder  = (ModelListAdapterHolder) viewHolder;
        String url = model.getLogo();
        // Only real members trigger a network load; fake entries take the branch that sets the
        // local placeholder.
        if(!model.isFake()) {
            ImageManager.displayNetworkImage(url, mHolder.iv, NORMAL_IMAGE_OPTIONS_ROUNDED, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // After a successful load the view fades in over 100 ms.
                    FadeInBitmapDisplayer.animate(view, 100);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                }
            });
            // The view's tag records the URL being shown, and the fake branch resets it to an
            // empty string, so a recycled row never keeps a previous member's URL.
            mHolder.iv.setTag(url);
        }else{
            mHolder.iv.setTag("");
            mHolder.iv.setImageResource(R.drawable.icon_waiting_new_friend);
        }
    }

    /**
     * Corner radius handed to RoundedBitmapDisplayer; it is declared above the options field
     * because instance fields initialise in textual order.
     */
    private final int ROUNDED = 200;
    /**
     * Built once per adapter: the same default drawable covers loading, an empty URL and failure;
     * bitmaps are cached in memory and on disk and decoded as RGB_565, at two bytes per pixel with
     * no alpha.
     */
    public final DisplayImageOptions NORMAL_IMAGE_OPTIONS_ROUNDED = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_loading_img_default).showImageForEmptyUri(R.drawable.ic_loading_img_default)
            .showImageOnFail(R.drawable.ic_loading_img_default).cacheOnDisk(true).cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(ROUNDED))
            .build();


    /**
     * Holder caching the logo view so binding does not repeat findViewById.
     */
    class ModelListAdapterHolder extends ModelViewHolder{
        ImageView iv ;
    }

}

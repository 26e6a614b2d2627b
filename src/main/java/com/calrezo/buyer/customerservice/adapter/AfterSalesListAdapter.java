/*
 * Shows after-sales orders as one flat list that mixes two row kinds: a title row with the order
 * number and application time, and product rows with name, quantity, status and logo. Each
 * element's getType() sets its view type. getView inflates or reuses the matching holder, and
 * updateModel then casts the element and holder by the element's runtime class. getType() and the
 * subclass must agree, or the casts in updateModel fail.
 */
package com.calrezo.buyer.customerservice.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.customerservice.model.CustomerServiceListModel;
import com.calrezo.buyer.customerservice.model.CustomerServiceModel;
import com.calrezo.buyer.customerservice.model.CustomerServiceModelParent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 *售后列表的适配器
 */
public class AfterSalesListAdapter extends BaseAdapter {
    /**
     * Holds both CustomerServiceModel title entries and CustomerServiceListModel product entries,
     * in display order.
     */
    private List<CustomerServiceModelParent> list;
    private Context context;
    //定义两种Type
    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE = 1;
    /**
     * The array length is what getViewTypeCount returns, so a new row kind must be added here too.
     */
    public static final int[] ITEM_TYPES = {ITEM_TYPE_TITLE, ITEM_TYPE};
    //商品默认图片
    public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_loading_img_default)
            .showImageForEmptyUri(R.drawable.ic_loading_img_default)
            .showImageOnFail(R.drawable.ic_loading_img_default)
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true).cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public AfterSalesListAdapter(Context context, List<CustomerServiceModelParent> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The type comes from the model itself, so a recycled convertView always comes from a row
        // of the same layout.
        int type =getItemViewType(position);
        final CustomerServiceModelParent model = list.get(position);
        //根据不同的设置不同的Holder
        if(type == ITEM_TYPES[0]){
            if (convertView == null) {
                holder = new TitleHolder();
                TitleHolder titleHolder = (TitleHolder) holder;
                convertView = LayoutInflater.from(context).inflate(R.layout.after_title_item, null);
                titleHolder.time = (TextView) convertView.findViewById(R.id.time_tv);
                titleHolder.listId = (TextView) convertView.findViewById(R.id.number_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        }else if(type == ITEM_TYPES[1]){
            if (convertView == null) {
                holder = new ViewItemHolder();
                ViewItemHolder itemHolder = (ViewItemHolder) holder;
                convertView = LayoutInflater.from(context).inflate(R.layout.after_layout_item, null);
                itemHolder.text = (TextView) convertView.findViewById(R.id.name_tv1);
                itemHolder.num = (TextView) convertView.findViewById(R.id.count_tv);
                itemHolder.state = (TextView) convertView.findViewById(R.id.status_tv);
                itemHolder.logo = (ImageView) convertView.findViewById(R.id.cs_pic_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        }
        if (model != null) {
            //更新相对应的数据
            try {
                // Any exception thrown while binding, including a failed cast, is caught and shown
                // as a toast asking the user to check the network connection.
                updateModel(model, holder);
            }catch (Exception e){
                MyToast.show(context,"请检查您的网络是否连接");
            }
        }
        return convertView;
    }

    /**
     * 更新数据
     * @param model
     * @param holder
     */
    private void updateModel(final CustomerServiceModelParent model, final ViewHolder holder) {
        // The branch follows the model's class, not the view type, and it assumes the holder built
        // for that type is the matching subclass.
        if (model instanceof CustomerServiceModel) {
            CustomerServiceModel mCustomerServiceModel = (CustomerServiceModel) model;
            TitleHolder titleHolder = (TitleHolder)holder;
            titleHolder.listId.setText("售后单号：" + mCustomerServiceModel.getPostsaledSN());
            titleHolder.time.setText("申请时间：" + StringUtils.getFormatDate(mCustomerServiceModel.getCreateTime(),"yyyy-MM-dd  HH:mm:ss"));
        } else if (model instanceof CustomerServiceListModel) {
            CustomerServiceListModel mCustomerServiceListModel = (CustomerServiceListModel) model;
            ViewItemHolder itemHolder = (ViewItemHolder)holder;
            itemHolder.text.setText(mCustomerServiceListModel.getGoodsName());
            itemHolder.num.setText("数量 x" + mCustomerServiceListModel.getGoodsCount());
            // The status text comes from the parent order model linked to this product entry.
            itemHolder.state.setText(mCustomerServiceListModel.getmCustomerServiceModel().getPostsaledStatusName());
            String imgUrl = mCustomerServiceListModel.getLogoUrl();
            // The view's tag remembers the URL last requested for it. A recycled row showing the
            // same URL skips a new request, while a null URL always goes through the loader.
            if (imgUrl == null || !imgUrl.equals(itemHolder.logo.getTag())) {
                ImageManager.displayNetworkImage(imgUrl, itemHolder.logo, NORMAL_IMAGE_OPTIONS, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // Fades the image in over 100 ms once it has loaded.
                        FadeInBitmapDisplayer.animate(view, 100);
                    }
                });
                // The tag is set right after the request starts, so a scroll back with the same
                // URL does not start another load.
                itemHolder.logo.setTag(imgUrl);
            }
        }
    }

    /**
     * ListView needs this value to lie in 0 up to getViewTypeCount() minus 1, that is 0 or 1 here.
     */
    @Override
    public int getItemViewType(int position) {
        //返回对应的type
        return list.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        //返回类型的个数
        return ITEM_TYPES.length;
    }

    /**
     * An empty base class, so getView can hold either holder kind in one variable.
     */
    class ViewHolder {
    }

    class TitleHolder extends ViewHolder{
        TextView time;

        TextView listId;
    }

    class ViewItemHolder extends ViewHolder{
        TextView text;
        TextView num;
        TextView state;
        ImageView logo;
    }

}

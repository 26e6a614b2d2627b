/*
 * Feeds a photo-picker grid whose first cell is a fixed take-photo tile, followed by one cell per
 * PhotoViewObj, so adapter position p shows data item p - 1. Both layouts pass through the same
 * recycling path, so getView checks which layout a recycled view actually holds and replaces it
 * when the wrong kind comes back. Cells are square, each a third of the screen width less two 3dp
 * gaps. When more than one photo may be chosen (max > 1), each cell shows a selection mark. Taps
 * on that mark are reported with the data index through PhotoSelectClick, and the adapter never
 * changes the selection itself.
 */
package com.calrezo.eacommonframework.photo.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.photobase.BuyerBaseAdapter;
import com.calrezo.eacommonframework.photo.view.image.LocalImageLoader;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.util.List;

/**
 * describe : 图片适配器.
 */
public class PhotoAdapter extends BuyerBaseAdapter<PhotoViewObj> {

    /**
     * The one take-photo tile, kept so that position 0 can get it back when the grid hands over a
     * photo cell instead.
     */
    private View takePhotoView;

    private Context context;
    private LocalImageLoader imageLoader;

    private int max;

    public PhotoAdapter(Context context, List<PhotoViewObj> data, int max) {
        super(data);
        this.context = context;
        imageLoader = LocalImageLoader.getInstance();
        this.max = max;
    }

    @Override
    public int getCount() {
        // One extra slot for the take-photo tile at position 0.
        return super.getCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            if (position == 0) {
                convertView = getView(R.layout.item_take_photo);
                takePhotoView = convertView;
            } else {
                convertView = getView(R.layout.item_select_photo);
            }
        }

        if (position != 0) {
            // A recycled take-photo view has no photo widgets, so a fresh photo cell is inflated
            // in its place.
            if (isTakePhoto(convertView)) {
                convertView = getView(R.layout.item_select_photo);
            }
            ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            ImageView ivSelectOrNot = (ImageView) convertView.findViewById(R.id.iv_select_or_not);
            handle(position, ivPhoto, ivSelectOrNot);
        } else {
            if (!isTakePhoto(convertView)) {
                // Hands back the stored tile rather than inflating a second take-photo view.
                convertView = takePhotoView;
            }
        }

        return convertView;
    }

    private View getView(int layoutId) {
        View layout = LayoutInflater.from(context).inflate(layoutId, null);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Example: on a 1080 px wide screen at density 3, span is 9 and each cell is (1080 - 18) /
        // 3 = 354 px square.
        int span = Math.round(3 * metrics.density);
        int value = (metrics.widthPixels - span * 2) / 3;

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(value, value);

        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * The two layouts are told apart only by whether the take-photo icon exists in the view tree.
     */
    private boolean isTakePhoto(View view) {
        return view.findViewById(R.id.iv_take_photo_icon) != null;
    }

    private void handle(final int position, ImageView photo, ImageView select) {

        // Position 0 and anything at or past getCount are ignored, so only real photo cells are
        // filled.
        if (position > 0 && position < getCount()) {
            PhotoViewObj photoViewObj = getItem(position - 1);
            if (photoViewObj == null) {
                return;
            }

            imageLoader.display(photoViewObj.getPath(), photo);

            // 多选
            if (max > 1) {
                select.setVisibility(View.VISIBLE);
                select.setImageResource(photoViewObj.isSelected() ?
                        R.drawable.common_btn_photo_select : R.drawable.common_btn_photo_select_box);
                // The listener captures the adapter position and reports position - 1, the index
                // into the data list.
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (photoSelectClick != null) {
                            photoSelectClick.click(position - 1);
                        }
                    }
                });
            } else {
                // Hidden in single-choice mode, including on a recycled cell that showed the mark
                // before.
                select.setVisibility(View.GONE);
            }
        }
    }

    private PhotoSelectClick photoSelectClick;

    public void setPhotoSelectClick(PhotoSelectClick photoSelectClick) {
        this.photoSelectClick = photoSelectClick;
    }

    /**
     * 图片选择监听
     */
    public interface PhotoSelectClick {
        void click(int position);
    }
}

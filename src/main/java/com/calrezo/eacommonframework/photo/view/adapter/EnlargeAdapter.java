/*
 * Pages through full-size local photos in a ViewPager while recycling a fixed pool of page views.
 * The page count comes from the photo list, but each position borrows the pool view at position
 * modulo the pool size. Two pages that are alive at once must not map to the same view. The
 * original image is drawn into that view's iv_large_image through
 * LocalImageLoader.displayOriginal, and a tap on the image calls the optional OnClick callback.
 */
package com.calrezo.eacommonframework.photo.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.photo.view.image.LocalImageLoader;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.util.List;

public class EnlargeAdapter extends PagerAdapter {

    private List<View> viewList;
    private List<PhotoViewObj> photoViewObjList;

    /**
     * Pool size is captured once at construction, so the view list must be non-null and non-empty,
     * because every position is taken modulo it.
     */
    private int size;

    private OnClick onClick;

    public EnlargeAdapter(List<View> viewList, List<PhotoViewObj> photoViewObjList) {
        this(viewList, photoViewObjList, null);
    }

    public EnlargeAdapter(List<View> viewList, List<PhotoViewObj> photoViewObjList, OnClick onClick) {
        this.viewList = viewList;
        this.photoViewObjList = photoViewObjList;
        this.onClick = onClick;
        this.size = viewList.size();
    }

    @Override
    public int getCount() {
        return photoViewObjList == null ? 0 : photoViewObjList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (viewList != null) {
            // Removes the same pooled view that instantiateItem added for this position; for
            // example, position 5 with a pool of 3 removes view 2.
            container.removeView(viewList.get(position % size));
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View root = viewList.get(position % size);
        ImageView iv = (ImageView) root.findViewById(R.id.iv_large_image);

        PhotoViewObj photoViewObj = photoViewObjList.get(position);
        if(photoViewObj != null) {
            LocalImageLoader.getInstance().displayOriginal(photoViewObjList.get(position).getPath(), iv);
        }
        
        // The listener is set again each time a pooled view is reused, and it reads the onClick
        // field when tapped.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClick != null) {
                    onClick.onClick();
                }
            }
        });
        container.addView(root);

        return root;
    }

    /**
     * 单击图片回调接口
     */
    public interface OnClick {
        void onClick();
    }
}

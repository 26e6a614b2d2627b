/*
 * Pages through remote preview images with Glide, reusing a fixed pool of page views chosen by
 * position modulo the pool size. Each page first loads the thumbnail URL. When the source URL
 * differs, it swaps in the source image 300 ms later. pendingLoads ties each ImageView to its
 * scheduled swap, so a reused view cancels the previous page's swap before loading its new page. A
 * tap on the image calls the optional ClickListener.
 */
package com.calrezo.eacommonframework.photo.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.photo.view.viewobject.PreviewViewObj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviewAdapter extends PagerAdapter {

    private List<View> viewList;
    private List<PreviewViewObj> previewViewObjList;

    private int size;

    private Context context;

    private ClickListener listener;

    /**
     * At most one scheduled source load per ImageView, keyed by the view because pooled views
     * serve many positions in turn.
     */
    private final Map<View, Runnable> pendingLoads = new HashMap<>();

    public PreviewAdapter(Context context, List<View> viewList, List<PreviewViewObj> previewViewObjList) {
        this.context = context;
        this.viewList = viewList;
        this.previewViewObjList = previewViewObjList;
        this.size = viewList.size();
    }

    @Override
    public int getCount() {
        return previewViewObjList == null ? 0 : previewViewObjList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (viewList != null) {
            // Removes the pooled view that instantiateItem added for this position, found with the
            // same modulo.
            container.removeView(viewList.get(position % size));
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View root = viewList.get(position % size);
        final ImageView iv = (ImageView) root.findViewById(R.id.iv_large_image);
        // Without this, a reused view could receive the previous page's source image on top of the
        // new page's thumbnail.
        Runnable oldLoad = pendingLoads.remove(iv);
        if (oldLoad != null) {
            iv.removeCallbacks(oldLoad);
        }

        PreviewViewObj previewViewObj = previewViewObjList.get(position);
        if(previewViewObj != null) {
            final String bigUrl = previewViewObj.getSourceUrl();
            final String smallUrl = previewViewObj.getThumbnailUrl();

            // With no thumbnail URL nothing is loaded for this page, even when a source URL
            // exists.
            if(smallUrl != null) {
                // When both URLs are equal, the image is loaded once instead of twice.
                if(smallUrl.equals(bigUrl)) {
                    Glide.with(context).load(bigUrl).into(iv);
                } else {
                    Glide.with(context).load(smallUrl).into(iv);
                    if(bigUrl != null) {
                        Runnable load = new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(context).load(bigUrl).into(iv);
                            }
                        };
                        pendingLoads.put(iv, load);
                        // The runnable stays in pendingLoads after it runs; the next
                        // instantiateItem for this view removes it.
                        iv.postDelayed(load, 300);
                    }
                }
            }
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.click();
                }
            }
        });

        container.addView(root);

        return root;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void click();
    }
}

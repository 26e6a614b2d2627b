/*
 * Feeds a ViewPager with carousel ad pages, one image per AdSchema. replaceCarouselViewModels
 * copies the given ads into the adapter's own list. instantiateItem then builds the page for a
 * position, loads the ad's icon URL through Glide, and wires a tap that forwards to the ad's
 * target through PageForwardUtils. destroyItem removes the page view that instantiateItem
 * returned, which is also the key that isViewFromObject compares against.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

import java.util.ArrayList;
import java.util.List;
import com.calrezo.eabuyer.common.push.BuyerPageForwardBuilder;

public class SmallHomeADAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * The adapter's own list, filled by copying; it starts empty, so getCount is 0 before any ads
     * arrive.
     */
    private List<AdSchema> carouselViewModels = new ArrayList<>();
    private BaseCommonFragment fragment;

    public SmallHomeADAdapter(Activity activity, BaseCommonFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Clears and refills the same list object, so later changes to the caller's list do not reach
     * the pager. The argument must be non-null, because addAll is called on it.
     */
    public void replaceCarouselViewModels(List<AdSchema> adAppList) {
        if (carouselViewModels != null) {
            if (!carouselViewModels.isEmpty()) {
                carouselViewModels.clear();
            }
            carouselViewModels.addAll(adAppList);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container by hand below, so the same view
        // serves as the returned page key and as the view removed in destroyItem.
        View view = activity.getLayoutInflater().inflate(R.layout.shop_detail_ad_pager, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.shop_detail_pager_image);
        final AdSchema adSchema = carouselViewModels.get(position);
        Glide.with(activity).load(adSchema.getIconsUrl()).into(imageView);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // A missing target shows the invalid-address toast. Web-page targets also need a
              // non-empty URL that matches Patterns.WEB_URL, while any other target type is
              // forwarded without checking the URL.
              if(adSchema.getTargetCondition()!=null){
                  String url = adSchema.getTargetCondition().getTu();
                  if (TextUtils.equals(adSchema.getTargetCondition().getTm(),BuyerPageForwardBuilder.WEB_PAGE_ALIAS)) {
                      if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
                          MyToast.show(activity, "无效地址");
                      }else {
                          PageForwardUtils.INSTANCES.forward(activity, adSchema.getTargetCondition());
                      }
                  } else {
                      PageForwardUtils.INSTANCES.forward(activity, adSchema.getTargetCondition());
                  }
              }else {
                  MyToast.show(activity, "无效地址");
              }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return carouselViewModels == null ? 0 : carouselViewModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

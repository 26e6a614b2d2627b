/*
 * Binds the ad header row of a shop home list: a carousel banner with its divider line, and a
 * discount-and-coupon strip. The constructor looks up the child views once through initView, and
 * the adapter then calls updata with each ShopHomeAdapterInfo. The flag passed at construction
 * decides whether the strip can ever show.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.view.widge.AdBannerView;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailGoodsFragment;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.PosAndCoupView;

import java.util.List;

public class ShopHomeADViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;
    /**
     * Compared against "small_exist" in updata; any other value, null included, keeps the
     * discount-and-coupon strip hidden.
     */
    private String mHolderFlag;
    private LinearLayout mAdLlayout;
    private AdBannerView mAdBannerView;
    private View mAdView_line;
    private PosAndCoupView mPosAndCoupView;
    private ShopDetailGoodsFragment mShopDetailGoodsFragment;

    /**
     * Counts how many times the banner has been filled, and is used only by the log line.
     */
    private int countShADvh;

    public ShopHomeADViewHolder(
            String flag, Activity activity, ShopDetailGoodsFragment shopDetailGoodsFragment, ViewGroup parent, View itemView) {

        super(itemView);
        mHolderFlag = flag;
        this.activity = activity;
        mShopDetailGoodsFragment = shopDetailGoodsFragment;
        this.context = parent.getContext();

        initView(itemView);
        addEvent();

    }

    public void updata(ShopHomeAdapterInfo info) {

        // 1.轮播广告
        if (info.getCarouselAdApp() == null || info.getCarouselAdApp().size() == 0) {//没得到轮播图
            // A null or empty carousel list hides both the banner and the line under it.
            mAdBannerView.setVisibility(View.GONE);
            mAdView_line.setVisibility(View.GONE);
        } else {
            List<AdSchema> adSchemas = info.getCarouselAdApp();
            if (adSchemas == null) {
                return;
            }

            List<AdSchema> mAdLists = mAdBannerView.getAdLists();
            // The banner is filled only while it holds no ads, so a later updata with a different
            // list leaves the first list showing. Clear the banner first if it must refresh.
            if (mAdLists.size() == 0) {//表示mAdBannerView没有数据,可以设进去数据

                countShADvh++;
                Log.i("ExampleUser", "countShADvh: " + countShADvh);

                mAdBannerView.filledData(adSchemas);
            }
        }

        // 2.满减活动
        if (TextUtils.equals(mHolderFlag, "small_exist")) {
            // The strip is hidden only when the discount text is empty and the coupon list is also
            // null or empty; either one on its own is enough to bind it.
            if (TextUtils.isEmpty(info.getDiscountDescription())
                    && (info.getCoupList() == null || info.getCoupList().size() == 0)) {
                mPosAndCoupView.setVisibility(View.GONE);
            } else {
                mPosAndCoupView.bindData(mShopDetailGoodsFragment, info.getDiscountDescription(), info.getCoupList());
            }
        } else {
            mPosAndCoupView.setVisibility(View.GONE);
        }
    }

    private void initView(View headview) {
        mAdLlayout = (LinearLayout) headview.findViewById(R.id.shop_small_home_ad_llayout);
        mAdBannerView = (AdBannerView) headview.findViewById(R.id.shop_detail_viewpager_adbannerview);
        mAdView_line = headview.findViewById(R.id.shop_small_home_ad_view);
        mPosAndCoupView = (PosAndCoupView) headview.findViewById(R.id.shop_small_home_ad_posandcoupview);
    }

    private void addEvent() {

    }

}

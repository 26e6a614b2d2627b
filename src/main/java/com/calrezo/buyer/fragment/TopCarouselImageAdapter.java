/*
 * Supplies ViewPager banner pages from a list of JumpModel entries. Each page inflates an image
 * item sized to the screen width and loads the picture URL, or falls back to a local drawable
 * resource. A tap either opens goods details or hands the model to the fragment's jump. clear and
 * append change the list and notify the pager, and returning POSITION_NONE makes the pager rebuild
 * every page on each notify, so replaced data never shows stale views.
 */
package com.calrezo.buyer.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.model.JumpModel;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;

import java.util.ArrayList;
import java.util.List;

class TopCarouselImageAdapter extends PagerAdapter {
    private List<JumpModel> mGoodsJumpModelList;
    protected Context mContext;

    protected BaseFragment mBaseFragment;

    public TopCarouselImageAdapter() {
        mGoodsJumpModelList = new ArrayList<JumpModel>();
    }

    public TopCarouselImageAdapter(Context context, BaseFragment baseFragment) {
        mGoodsJumpModelList = new ArrayList<JumpModel>();
        this.mContext = context;
        this.mBaseFragment = baseFragment;
    }

    /**
     * Keeps the caller's list reference, so clear and append change that same list.
     */
    public TopCarouselImageAdapter(Context context, List<JumpModel> goodsJumpModelList, BaseFragment baseFragment) {
        this.mContext = context;
        this.mGoodsJumpModelList = goodsJumpModelList;
        this.mBaseFragment = baseFragment;
    }

    /**
     * Notifies only when something was removed, which avoids a needless pager rebuild.
     */
    public void clear() {
        if (!mGoodsJumpModelList.isEmpty()) {
            mGoodsJumpModelList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored; otherwise the items are appended and the pager is refreshed.
     */
    public void append(List<JumpModel> goodsJumpModelList) {
        if (goodsJumpModelList != null) {
            this.mGoodsJumpModelList.addAll(goodsJumpModelList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mGoodsJumpModelList == null ? 0 : mGoodsJumpModelList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For a null entry no view is added, and null is returned as the page key.
        final JumpModel model = mGoodsJumpModelList.get(position);
        View view = null;
        if (model != null) {
            view = mBaseFragment.getOwnerActivity().getLayoutInflater().inflate(R.layout.index_banner_image_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item);
            // Forcing the width to the screen width makes each banner fill the pager horizontally.
            imageView.getLayoutParams().width = Platform.getScreenWidth(mBaseFragment.getOwnerActivity());

            String picUrl = model.getPicUrl();
            if (!TextUtils.isEmpty(picUrl)) {
                ImageManager.displayNetworkImage(picUrl, imageView, IndexFragment.TOP_BANNER_IMAGE_OPTIONS);
            } else {
                imageView.setImageResource(model.getResource());
            }
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mBaseFragment != null) {
                        // A model without a target condition falls back to GoodsDetailsFragment
                        // with 200 as the first argument; otherwise BaseFragment.jump decides the
                        // destination.
                        if (model.getTargetConditon() == null)
                            mBaseFragment.getOwnerActivity().startContentFragment(200,
                                    GoodsDetailsFragment.class);
                        else
                            mBaseFragment.jump(model);
                    }
                }
            });
            container.addView(view);
        }
        return view;
    }
}

/*
 * Shows a list of coupon tag strings in a TagFlowLayout and opens a shop page when a tag or the
 * flow layout itself is tapped. fillData binds a list and a shop id, and optionally a shop type.
 * The first non-empty bind builds a TagAdapter and keeps it as the flow layout's view tag, and
 * later binds only swap the adapter's data. Taps go through returnOnClickListener, which puts the
 * shop id in a Bundle, builds a page router request and hands it to the root jump component. A
 * null or empty list hides the flow layout.
 */
package com.calrezo.eabuyer.main.view.widge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.List;

/**
 * 标签 - 优惠劵 - (瓦片 )
 * 需要更换字体大小请自行在布局文件 view_shop_tag_coupon中修改
 */

public class TagCouponTextView extends RelativeLayout{

    /**
     * Its view tag holds the TagAdapter after the first non-empty bind; a null tag means no
     * adapter has been made yet.
     */
    private TagFlowLayout mTagFlowLayout;
    /**
     * Kept for the jump call, which needs a Context.
     */
    private Context context;
    /**
     * Read at click time by each tag's listener, so a later fillData redirects taps on tags that
     * were built earlier.
     */
    private String mShopId;
    private String mShopType;

    public TagCouponTextView(Context context) {
        this(context,null);
    }

    public TagCouponTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates with this view as parent, so the flow layout becomes a child that initView can
        // find.
        LayoutInflater.from(context).inflate(R.layout.view_shop_tag_coupon,this);
        initView();
    }


    private void initView() {
        mTagFlowLayout = (TagFlowLayout)findViewById(R.id.flow_coupon_view_tag_list);
    }


    /**
     * Two-argument form: every tap opens the flagship store detail page.
     */
    public void fillData(List<String> list,final String shopid){
        mShopId = shopid;
        if (list!=null && list.size()>0) {

            mTagFlowLayout.setVisibility(VISIBLE);

            // Only the first non-empty bind builds an adapter; each later bind reuses it through
            // changeData, so the getView click handlers stay the ones created then.
            if (mTagFlowLayout.getTag() == null){
                TagAdapter<String> mAdapter = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_buyer,
                                parent, false);
                        view.setText(s);

                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds a new listener on each click from the current mShopId
                                // rather than from the value at the time the view was made.
                                returnOnClickListener(mShopId).onClick(v);
                            }
                        });

                        return view;
                    }
                };
                mTagFlowLayout.setAdapter(mAdapter);

                mTagFlowLayout.setTag(mAdapter);
            }else{
                TagAdapter tag = (TagAdapter)mTagFlowLayout.getTag();
                tag.changeData(list);
            }

            // The flow layout's own listener captures the shopid argument directly, not the field.
            mTagFlowLayout.setOnClickListener(returnOnClickListener(shopid));

        }else{
            // The adapter stays in the tag while hidden, ready for the next non-empty bind.
            mTagFlowLayout.setVisibility(GONE);
        }
    }

    /**
     * Three-argument form: the target page depends on shopType, as chosen in the second
     * returnOnClickListener.
     */
    public void fillData(List<String> list,final String shopid, final String shopType){
        mShopId = shopid;
        mShopType = shopType;
        if (list!=null && list.size()>0) {

            mTagFlowLayout.setVisibility(VISIBLE);

            if (mTagFlowLayout.getTag() == null){
                TagAdapter<String> mAdapter = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_buyer,
                                parent, false);
                        view.setText(s);

                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                returnOnClickListener(mShopId, mShopType).onClick(v);
                            }
                        });

                        return view;
                    }
                };
                mTagFlowLayout.setAdapter(mAdapter);

                mTagFlowLayout.setTag(mAdapter);
            }else{
                TagAdapter tag = (TagAdapter)mTagFlowLayout.getTag();
                tag.changeData(list);
            }

            mTagFlowLayout.setOnClickListener(returnOnClickListener(shopid,shopType));

        }else{
            mTagFlowLayout.setVisibility(GONE);
        }
    }

    /**
     * Routes to FlagShipStoreDetailActivity, passing the id under the key "shop_id".
     */
    private OnClickListener returnOnClickListener(final String shopID){
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopID);
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(FlagShipStoreDetailActivity.class.getName()).paramBundle(bundle).build();
                RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
            }
        };
    }

    private OnClickListener returnOnClickListener(final String shopID, final String shopType){
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Only type "3" opens the flagship detail page, with key "shop_id"; any other
                // value, null included, opens H5ShopTemplateActivity with key "shopId", so the two
                // targets read different bundle keys.
                if (TextUtils.equals(shopType, "3")){
                    bundle.putString("shop_id", shopID);
                    PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(FlagShipStoreDetailActivity.class.getName()).paramBundle(bundle).build();
                    RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
                } else {
                    bundle.putString("shopId", shopID);
                    PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(H5ShopTemplateActivity.class.getName()).paramBundle(bundle).build();
                    RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
                }
            }
        };
    }

}

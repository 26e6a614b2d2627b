/*
 * Shows a goods parameter list. initView reads a JSON array string from the arguments under
 * "key.propers", parses it with Gson into GoodsProperMode items and shows them through a
 * GoodsTabProperAdapter on the ListView. Fragment results are passed on to the
 * GoodsDetailsFragment set through the setter.
 */
package com.calrezo.buyer.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.goods.adapter.GoodsTabProperAdapter;
import com.calrezo.buyer.goods.model.GoodsProperMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品参数列表界面
 *
 */
public class GoodsTabProperFragment extends BaseFragment{

    private ListView goodsProper_list;

    public GoodsDetailsFragment mGoodsDetailsFragment;

    /**
     * Must be set before results arrive, or onFragmentResult drops them.
     */
    public void setmGoodsDetailsWebviewFragment(GoodsDetailsFragment fragment) {
        mGoodsDetailsFragment = fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.goods_tab_proper;
    }

    @Override
    protected void initView(View view)
    {
        goodsProper_list = (ListView) view.findViewById(R.id.goodsProper_list);

        Bundle data = getArguments();
        if (data != null) {
            String propers = data.getString("key.propers");
            // A missing or empty string, or a null parse result, leaves the ListView without an
            // adapter.
            if (!TextUtils.isEmpty(propers)) {
                Type type = new TypeToken<ArrayList<GoodsProperMode>>() {
                }.getType();

                List<GoodsProperMode> goodsProperMode = JsonUtils.parseJsonList(propers, type);
                if (goodsProperMode != null) {
                    GoodsTabProperAdapter adapter = new GoodsTabProperAdapter(getOwnerActivity(), this);
                    // The adapter is attached first and then filled through append.
                    goodsProper_list.setAdapter(adapter);
                    adapter.append(goodsProperMode);
                }
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {

        // Forwards each result unchanged to the details fragment.
        if (mGoodsDetailsFragment != null) {
            mGoodsDetailsFragment.onFragmentResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Lists a goods item's property entries in a ListView, reading them from a JSON array string
 * stored in the fragment arguments under KEY_PROPERS. initView hides the shared toolbar, parses
 * the JSON into GoodsProperEntity objects and hands them to a GoodsTabProperAdapter. If there are
 * no arguments, the string is empty, or parsing yields null, the list is left without any adapter.
 */
package com.calrezo.eabuyer.goodsdetail.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsTabProperAdapter;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsProperEntity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GoodsTabProperFragment extends BaseCommonFragment {

    private ListView goodsProper_list;
    public static final String KEY_PROPERS = "key";

    @Override
    protected int getViewId() {
        return R.layout.goods_tab_proper;
    }

    @Override
    public void initView(View rootView) {
        getToolbar().setVisibility(View.GONE);
        goodsProper_list = (ListView) rootView.findViewById(R.id.goodsProper_list);
        Bundle b = getArguments();
        if (b != null) {
            String json = b.getString(KEY_PROPERS);
            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the full generic type
                // ArrayList<GoodsProperEntity> for the parser, which a plain class literal would
                // lose to erasure.
                Type listType = new TypeToken<ArrayList<GoodsProperEntity>>() {
                }.getType();
                List<GoodsProperEntity> goodsProperModelList = JsonUtils.parseJsonList(json, listType);
                if (goodsProperModelList!=null){
                    GoodsTabProperAdapter goodsTabProperAdapter = new GoodsTabProperAdapter(getActivity());
                    goodsProper_list.setAdapter(goodsTabProperAdapter);
                    goodsTabProperAdapter.append(goodsProperModelList);
                }
            }
        }
    }
}

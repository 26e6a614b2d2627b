/*
 * Shows a product's parameter list. The fragment hides the toolbar and reads a JSON string from
 * its arguments under KEY_PROPERS. It parses that string into GoodsProperEntity items and appends
 * them to a GoodsTabProperAdapter attached to the ListView.
 */
package com.calrezo.eabuyer.goodsdetail;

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

/**
 * 产品参数
 */
public class GoodsTabProperFragment extends BaseCommonFragment {
    private ListView goodsProper_list;

    /**
     * Callers must store the JSON list under this key in the fragment's arguments, or nothing is
     * shown.
     */
    public static final String KEY_PROPERS = "key";

    @Override
    protected int getViewId() {
        return R.layout.goods_tab_proper;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        goodsProper_list = (ListView) view.findViewById(R.id.goodsProper_list);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // 列表
            String itemPickJson = arguments.getString(KEY_PROPERS);
            // A missing or empty string leaves the list with no adapter, so it shows nothing.
            if (!TextUtils.isEmpty(itemPickJson)) {
                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would otherwise drop from the parse.
                Type listType = new TypeToken<ArrayList<GoodsProperEntity>>() {}.getType();
                List<GoodsProperEntity> dialogItems = JsonUtils.parseJsonList(itemPickJson, listType);
                if(dialogItems != null) {
                    GoodsTabProperAdapter adapter = new GoodsTabProperAdapter(getActivity());
                    goodsProper_list.setAdapter(adapter);
                    adapter.append(dialogItems);
                }
            }
        }
    }
}

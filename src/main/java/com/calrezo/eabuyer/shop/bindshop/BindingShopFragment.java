/*
 * Shows one button on a screen with its toolbar hidden. Tapping the button opens
 * SearchCommonBindingShopActivity. The hosting activity is captured in onAttach, which runs before
 * the click listener added in addEvents can fire.
 */
package com.calrezo.eabuyer.shop.bindshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.calrezo.eabuyer.R;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

public class BindingShopFragment extends BaseCommonFragment{
    private Activity activity;
    private Button btn_binding_shop;

    @Override
    protected int getViewId() {
        return R.layout.fragment_binding_shop;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        // addEvents uses this reference, so it depends on initView running first.
        btn_binding_shop = (Button) view.findViewById(R.id.btn_binding_shop);
    }

    @Override
    public void addEvents() {
        btn_binding_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, SearchCommonBindingShopActivity.class));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the context passed on attach is an Activity.
        activity = (Activity) context;
    }
}

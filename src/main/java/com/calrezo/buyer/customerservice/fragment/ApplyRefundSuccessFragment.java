/*
 * Confirmation screen shown after an after-sales request is submitted. It uses the same layout as
 * the return confirmation but shows the customer-service title. Back returns to the fragment class
 * under key.back.fragment.class first, or finishes the activity when key.back.activity.class is
 * present, and only that key's presence is checked. With neither key, or with no arguments, the
 * back arrow has no effect. The two buttons hand indices 0 and 3 to backToMain.
 */
package com.calrezo.buyer.customerservice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;

/**
 * @description 提交售后申请后显示的Fragment
 */
public class ApplyRefundSuccessFragment extends BaseFragment {
    private ImageView goback_iv, iv_logo;
    private TextView tv_title;
    private LinearLayout ly_backHome, ly_queryOrder;

    @Override
    protected int getViewId() {
        return R.layout.apply_success_fragment;
    }

    @Override
    protected void initView(View view) {
        goback_iv = (ImageView) view.findViewById(R.id.goback_iv);
        goback_iv.setOnClickListener(this);
        tv_title = (TextView) view.findViewById(R.id.title_tv);
        tv_title.setText(R.string.cust_title);
        iv_logo = (ImageView) view.findViewById(R.id.image_logo);
        ly_backHome = (LinearLayout) view.findViewById(R.id.ly_backHome);
        ly_queryOrder = (LinearLayout) view.findViewById(R.id.ly_queryOrder);
        ly_backHome.setOnClickListener(this);
        ly_queryOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == goback_iv.getId()) {
            Bundle bundle = getArguments();
            if (null != bundle) {
               // The fragment key is checked first, so when both keys are present the activity is
               // never finished.
               Class<?> backFragmentClass = (Class<?>) bundle.getSerializable("key.back.fragment.class");
               if(null != backFragmentClass){
                   getOwnerActivity().backFragmentByClass(backFragmentClass);
                   return;
               }
                Class<?> backActivityClass = (Class<?>) bundle.getSerializable("key.back.activity.class");
                if(null !=  backActivityClass){
                    getOwnerActivity().finish();
                    return;
                }
            }
        }
        if (v.getId() == ly_backHome.getId()) {
            getOwnerActivity().backToMain(0);
        }
        if (v.getId() == ly_queryOrder.getId()) {
            getOwnerActivity().backToMain(3);
        }
    }

}

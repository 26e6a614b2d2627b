package com.calrezo.buyer.personal.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.fragment.PersonalFragment;

/**
 * 绑定成功的页面: shown by BindPhoneFragment once the phone is bound and the login kept; like the
 * set-password path after its success, it then opens the personal centre.
 */
public class BindSuccessFragment extends BaseFragment {

    @Override
    protected int getViewId() {
        return R.layout.fragment_bind_success;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.title_tv)).setText("绑定成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mOwnerActivity.startMainFragment(PersonalFragment.class);
            }
        }, 1500);
    }
}

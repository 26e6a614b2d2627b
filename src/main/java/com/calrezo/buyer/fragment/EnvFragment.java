/*
 * Lets the user pick the app's server environment from a radio group and keeps
 * BuyerApplication.ENV in step with its saved copy. During view setup, the button matching the
 * current ENV is checked before the listener is attached, so that first check does not count as a
 * switch. Each later change writes the new code to ENV, saves it under the key env, shows a toast
 * and, 500 ms later, calls backToMain(0) on the owner activity.
 */
package com.calrezo.buyer.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.view.MyToast;

public class EnvFragment extends BaseFragment {
    private RadioGroup radioGroup;
    private RadioButton test;
    private RadioButton dev;
    private RadioButton pre;

    @Override
    protected int getViewId() {
        return R.layout.fragment_env;
    }

    @Override
    protected void initView(View view) {

        radioGroup = (RadioGroup) bindView(R.id.env_rg);
        test = (RadioButton) bindView(R.id.test_rb);
        dev = (RadioButton) bindView(R.id.dev_rb);
        pre = (RadioButton) bindView(R.id.pre_rb);

        // 0 = test, 1 = dev, 3 = pre
        switch (BuyerApplication.ENV) {
            // An ENV of 2 or any other value outside these cases leaves all three buttons
            // unchecked.
            case 0:
                test.setChecked(true);
                break;
            case 1:
                dev.setChecked(true);
                break;
            case 3:
                pre.setChecked(true);
                break;
            default:
                break;
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.test_rb:
                        BuyerApplication.ENV = 0;
                        break;

                    case R.id.dev_rb:
                        BuyerApplication.ENV = 1;
                        break;

                    case R.id.pre_rb:
                        BuyerApplication.ENV = 3;
                        break;
                    default:
                        break;
                }

                // This runs even when checkedId matches no case, and then the previous ENV is
                // written back unchanged.
                SharePreferenceUtils.setValue(BuyerApplication.getInstance(), "env", BuyerApplication.ENV);
                MyToast.show(mOwnerActivity, "环境已切换");

                // new Handler() binds to the current thread's looper, the UI thread inside this
                // listener, so backToMain(0) runs there after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mOwnerActivity.backToMain(0);

                    }
                }, 500);

            }
        });
    }
}

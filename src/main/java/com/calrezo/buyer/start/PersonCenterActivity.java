/*
 * Shows LoginFragment in a screen that ignores the back key, so it closes only when an ExitEvent
 * arrives on the EventBus or other code finishes it.
 */
package com.calrezo.buyer.start;

import android.os.Bundle;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.ExitEvent;
import com.calrezo.buyer.personal.fragment.LoginFragment;

import de.greenrobot.event.EventBus;

public class PersonCenterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIntegrateStatusBar(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);

        EventBus.getDefault().register(this);

        forwardFragment(new LoginFragment());
    }

    /**
     * Empty override without super, so pressing back neither pops a fragment nor finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
    }

    public void onEvent(ExitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Hosts a single fragment whose class name arrives in the intent extras under key.class. The
 * factory creates it, and forwardFragment shows it, receiving the same bundle. An empty name or a
 * null instance leaves only the empty content layout. finish(boolean) lets the hosted fragment
 * close this screen with an OK result, and an ExitEvent also closes it.
 */
package com.calrezo.buyer.order.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.base.ExitEvent;
import com.calrezo.buyer.common.factory.HeleFactory;

public class OrderEditAddressActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hele_content);
		
		Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                String className = bundle.getString("key.class", "");
                if(!TextUtils.isEmpty(className)){
                	BaseFragment fragment = (BaseFragment) HeleFactory.newInstance(className);
                    if(fragment != null){
                        forwardFragment(fragment, bundle);
                    }
                }
            }
        }
	}

    /**
     * With flag true, an empty OK result is set before finishing; with false, the activity
     * finishes with whatever result was set earlier.
     */
    public void finish(boolean flag) {
        if(flag) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();
    }

    public void onEvent(ExitEvent event){
        finish();
    }
}

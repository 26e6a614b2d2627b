/*
 * Near-service screen whose back view closes the activity; goNearByService takes a View, the
 * signature a layout click handler uses, and opens NearStoreActivity with the extra "which_part"
 * set to 1.
 */
package com.calrezo.buyer.nearby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;

/**
 * 附近服务Activity
 */
public class NearSeviceActivity extends BaseActivity {

    /**
     * 跳转到附近商家
     */
    public void goNearByService(View view) {
        Intent intent=new Intent(this, NearStoreActivity.class);
        intent.putExtra("which_part",1);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_service);
        findViewById(R.id.goback_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Console menu screen with a single button that opens BuyerLogActivity.
 */
package com.calrezo.eabuyer.common.console.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.console.utils.ConsoleUtil;
import com.calrezo.eacommonframework.common.photobase.BaseActivity;

public class ConsoleActivity extends BaseActivity implements View.OnClickListener {
    Button bt_logcat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_console);
        initView();
        addEvents();
    }

    private void initView() {
        bt_logcat = (Button) findViewById(R.id.bt_logcat);
    }

    private void addEvents() {
        bt_logcat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // startPage builds the Intent from this activity but starts it from the context saved by
        // ConsoleUtil.onCreate, so that call must have run first.
        if(v.getId() == bt_logcat.getId()) {
            ConsoleUtil.INSTANCES.startPage(this,BuyerLogActivity.class);
        }
    }
}

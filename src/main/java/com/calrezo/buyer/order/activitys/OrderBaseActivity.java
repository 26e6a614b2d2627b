/*
 * Base screen for order activities. onCreate runs a fixed order of hooks that subclasses fill in:
 * layout, the shared title bar, view lookup, data loading, then listeners. In the title bar, the
 * back image finishes the activity, and the title view, if the layout has one, is passed to
 * setTitle. The network callbacks are empty defaults, so a subclass overrides only the ones it
 * uses. The show overloads wrap the app toast for plain text or a string resource.
 */
package com.calrezo.buyer.order.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import org.json.JSONObject;

public abstract class OrderBaseActivity extends BaseActivity implements View.OnClickListener, HttpConnectionCallBack{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setLayout must come first, because initTitle and findViews both look up views in the
		// content it sets.
		setLayout();
		initTitle();
		findViews();
		initDatas();
		addEvents();
	}
	
	protected abstract void setLayout();

	protected abstract void findViews();
	
	protected abstract void initDatas();

	protected abstract void addEvents();
	
	protected abstract void setTitle(TextView tv);
	
    /**
     * The layout must contain goback_iv, since its lookup is used without a null check; the title
     * view is optional.
     */
    private void initTitle() {
        findViewById(R.id.goback_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv = (TextView) findViewById(R.id.title_tv);
        if(tv != null) {
            setTitle(tv);
        }
    }

	public void show(String msg, int time){
        MyToast.show(OrderBaseActivity.this, msg);
	}
	
	/**
	 * The resource is turned into text and passed to the string overload, so both overloads end at
	 * the same toast.
	 */
	public void show(int resId, int time){
		String msg = getResources().getString(resId);
		show(msg, time);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the data hook runs again here, not layout or view lookup, so the existing views are
		// refreshed in place.
		initDatas();
	}

	@Override
	public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		
	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		
	}
}

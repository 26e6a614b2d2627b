/*
 * Hosts content fragments: onCreate reads the class name under "key.class" from the intent extras,
 * builds it with HeleFactory and forwards it along with the whole extras bundle. An SMSReceiver is
 * registered for SMS_RECEIVED in onCreate and unregistered in onDestroy, so it lives exactly as
 * long as the activity. Activity results are passed on to the fragment at the top of the stack.
 */
package com.calrezo.buyer.common.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.factory.HeleFactory;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.GoldPointTabHistoryFragment;
import com.calrezo.buyer.personal.receiver.SMSReceiver;

public class ContentActivity extends BaseActivity {

	private SMSReceiver receiver;
	/**
	 * Created in the constructor so that the same instance is both registered and unregistered.
	 */
	public ContentActivity() {
		receiver = new SMSReceiver();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hele_content);
		registerReceiver(receiver, new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED"));
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				String targetClazzName = bundle.getString(
						"key.class", "");
				if (!TextUtils.isEmpty(targetClazzName)) {
					BaseFragment fragment = (BaseFragment) HeleFactory
							.newInstance(targetClazzName);
					if (null != fragment) {
						forwardFragment(fragment, bundle);
					}
				}
			}
		}
	}
	
	/**
	 * 收到退出事件时关闭当前页面
	 * 
	 * @param event
	 */
	public void onEvent(ExitEvent event) {
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BaseFragment currentFragment = getLastFragmentFromStack();
		// The two conditions exclude each other, so the top fragment gets onFragmentResult exactly
		// once, and nothing happens when the stack is empty.
		if(currentFragment != null && (currentFragment instanceof GoldPointTabHistoryFragment)) {
			GoldPointTabHistoryFragment gpth = (GoldPointTabHistoryFragment) currentFragment;
			gpth.onFragmentResult(requestCode, resultCode, data);
		}
		
		if (currentFragment != null && !(currentFragment instanceof GoldPointTabHistoryFragment)) {
			currentFragment.onFragmentResult(requestCode, resultCode, data);
		}

	}
}

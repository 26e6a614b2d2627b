/*
 * Base screen class for the app: on creation it fixes text scaling to the display density,
 * inflates two error layouts, adds itself to AppBaseManager's activity list and registers a notice
 * receiver and an SMS receiver, and onDestroy undoes the last two. Fragments are stacked into
 * R.id.content by forwardFragment and removed by the backFragment variants and onBackPressed.
 * After popping, these hand the newest remaining fragment its stored request and result codes plus
 * mBackIntent, a static intent shared by every BaseActivity instance. startContent turns a
 * ForwardModel into an activity launch, a MainActivity tab switch or a fragment push. Touch
 * dispatch hides the keyboard when a press lands outside the focused EditText.
 */
package com.calrezo.buyer.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.AppBaseManager;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.model.ForwardModel;
import com.calrezo.buyer.fragment.IndexFragment;
import com.calrezo.buyer.fragment.PersonalFragment;
import com.calrezo.buyer.personal.receiver.SMSReceiver;
import com.calrezo.buyer.shoppingcart.fragment.ShoppingCartFragment2;
import com.calrezo.buyer.sort.fragment.CategoryFragment;
import com.calrezo.buyer.start.MainActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BaseActivity extends FragmentActivity implements HandledFragmentInterface {
	/**
	 * Only stored here, through setHandledFragment; no code in this class reads it.
	 */
	protected HandledFragment mHandledFragment = null;
	/**
	 * Inflated in onCreate with no parent view, so subclasses must attach it themselves before it
	 * is visible.
	 */
	protected View layoutTimeOutError = null;
	protected View layoutServerError = null;

	/** 通知广播 */
	public static final String ACTION_NOTICE = "com.calrezo.buyer.action.notice";

	/** 重置返回值 */
	private static Intent mBackIntent = new Intent();

	public void setIntegrateStatusBar(boolean integrateStatusBar) {
		this.integrateStatusBar = integrateStatusBar;
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		return LayoutInflater.from(this);
	}

	/**
	 * Returns the static intent that every back path hands to fragments or to setResult; extras
	 * merged in by the back methods build up on it, because only setBackIntent replaces it.
	 */
	public Intent getBackIntent() {
		return mBackIntent;
	}

	/**
	 * Writes the static field, so the new intent is seen by every screen; with null, the back
	 * methods skip merging extras and onBackPressed passes null to setResult.
	 */
	public void setBackIntent(Intent backIntent) {
		BaseActivity.mBackIntent = backIntent;
	}

	/** 是否启用状态栏统一 */
	private boolean integrateStatusBar = true;
	/**
	 * One SMS receiver per activity, registered and unregistered together with mReceiver.
	 */
	private SMSReceiver smsReceiver=new SMSReceiver();
	/** 接收广播 */
	protected BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Forwards every broadcast to the overridable onReceive below, so subclasses need not
			// create receivers of their own.
			BaseActivity.this.onReceive(context, intent);
		}

	};

	/**
	 * 处理广播 子类可重写
	 * 
	 * @param context
	 * @param intent
	 */
	protected void onReceive(Context context, Intent intent) {

	}

	/**
	 * 注册广播
	 * 
	 * <p>
	 * <b>Note:</b> 注销不需要手动注销。已经自动注销。
	 * </p>
	 * 
	 * @param action
	 */
	protected void registerReceiver(String action) {
		// Registers mReceiver for the given action and also the SMS receiver for SMS_RECEIVED;
		// onCreate calls this with ACTION_NOTICE, and unregisterReceiver() in onDestroy removes
		// both.
		IntentFilter intentFilter = new IntentFilter(action);
		//注册通知
		registerReceiver(mReceiver, intentFilter);
		registerReceiver(smsReceiver,new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}

	/**
	 * 
	 * 注销广播
	 */
	protected void unregisterReceiver() {
		// Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the catch keeps onDestroy running in that case.
		try{
			unregisterReceiver(mReceiver);
			unregisterReceiver(smsReceiver);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * 改变状态栏颜色
	 * 
	 * @param activity
	 */
	protected void initSystemBar(Activity activity) {
		// FLAG_TRANSLUCENT_STATUS exists only from KitKat on; the tint manager then colours the
		// status bar area with R.color.button_pressed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(activity, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		tintManager.setStatusBarTintEnabled(true);
		// 使用颜色资源
		tintManager.setStatusBarTintResource(R.color.button_pressed);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 退出Activity栈
		AppBaseManager.getAppManager().removeActivity(this);
		// 注销广播接收器
		unregisterReceiver();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		final DisplayMetrics dm = getResources().getDisplayMetrics();
		// Making scaledDensity equal to density turns sp into dp. Example: density 2.0 with a user
		// font scale of 1.3 normally gives 2.6, so 14sp would be 36.4px; after this line it is
		// 28px.
		dm.scaledDensity = dm.density; // 有了这个,设置的字体就永远都是固定像素
										// 不会根据不同机器而改变

		layoutServerError = getLayoutInflater()
				.inflate(R.layout.layout_server_error, null);
		layoutTimeOutError = getLayoutInflater().inflate(
				R.layout.layout_time_out_error, null);
		// Paired with removeActivity in onDestroy.
		AppBaseManager.getAppManager().addActivity(this);

		/** 注册通知 */
		registerReceiver(ACTION_NOTICE);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 重新固定字体缩放比例
		final DisplayMetrics dm = getResources().getDisplayMetrics();
		// Sets the same scaledDensity override again when the activity comes back from the stopped
		// state.
		dm.scaledDensity = dm.density;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void setHandledFragment(HandledFragment fragment) {
		mHandledFragment = fragment;
	}

	public void startContentFragment(Class<?> clazz) {
		// Uses request code 0 and an empty bundle.
		this.startContentFragment(0, clazz);
	}

	public void startContentFragment(int requestCode, Class<?> clazz) {
		this.startContentFragment(requestCode, clazz, new Bundle());
	}

	public void startContentFragment(int requestCode, Class<?> clazz,
			Bundle bundle) {
		// ContentActivity receives the fragment class name under "key.class" plus the bundle's
		// extras; its result returns here with requestCode.
		Intent intent = new Intent(this, ContentActivity.class);
		intent.putExtra("key.class", clazz.getName());
		intent.putExtras(bundle);
		this.startActivityForResult(intent, requestCode);
	}

	public void startContent(Bundle bundle) {
		
		// A null bundle does nothing; a bundle without a ForwardModel under
		// "logined.forward.fragment" acts as a plain back press.
		if (bundle == null) {
			return;
		}
		ForwardModel forward = (ForwardModel) bundle
				.getSerializable("logined.forward.fragment");
		if (forward == null) {
			this.backFragment();
			return;
		}
		Class<?> clss = forward.getName();
		if (forward.isActivity()) {
			String key = forward.getKey();
			int value = forward.getValue();
			// Activity targets get at most one int extra, and only when the key is non-empty; this
			// screen then finishes, leaving the target in its place.
			Intent intent = new Intent(this, clss);
			if (!TextUtils.isEmpty(key)) {
				intent.putExtra(key, value);
			}
			startActivityForResult(intent, 200);
			finish();
		} else {
			try {
				String classStr = clss.getName();
				int index = 0;

				// The four tab fragments are not pushed; MainActivity is asked to show a tab
				// instead. For example, CategoryFragment leads to backToMain(1).
				if (classStr.equals(ShoppingCartFragment2.class.getName())
						|| classStr.equals(IndexFragment.class.getName())
						|| classStr.equals(CategoryFragment.class.getName())
						|| classStr.equals(PersonalFragment.class.getName())) {
					if (classStr.equals(IndexFragment.class.getName())) {
						index = 0;
					}
					if (classStr.equals(CategoryFragment.class.getName())) {
						index = 1;
					}
					if (classStr.equals(ShoppingCartFragment2.class.getName())) {
						index = 2;
					}
					if (classStr.equals(PersonalFragment.class.getName())) {
						index = 3;
					}
					backToMain(index);
				} else {
					// Any other class is built through its no-argument constructor and added
					// without a back stack entry, with the whole bundle as its arguments;
					// reflection failures are only printed, so nothing is shown.
					BaseFragment baseFragment = (BaseFragment) Class.forName(
							clss.getName()).newInstance();
					forwardFragment(baseFragment, false, bundle);
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置状态栏沉浸模式
	 * 
	 * @param activity
	 * @param on
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static void setTranslucentStatus(Activity activity, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);

	}

	public boolean isTopFragment(String className) {
		if (TextUtils.isEmpty(className)) {
			return false;
		}
		FragmentManager fm = this.getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();
		if (fragments != null && !fragments.isEmpty()) {
			// The newest non-null entry of getFragments() is compared.
			Fragment top = null;
			// Walks from the last entry toward the first and stops at the first non-null one,
			// because getFragments() can hold null slots for removed fragments.
			for (int i = fragments.size() - 1; i >= 0 && top == null; i--) {
				top = fragments.get(i);
			}
			if (top != null && top.getClass().getName().equals(className)) {
				return true;
			}
		}

		return false;
	}

	public void forwardFragment(BaseFragment baseFragment) {
		forwardFragment(baseFragment, true, null);
	}

	public void forwardFragment(BaseFragment baseFragment, Bundle bundle) {
		forwardFragment(baseFragment, true, bundle);
	}

	public void forwardFragment(BaseFragment baseFragment, boolean isStack,
			Bundle bundle) {
		if (baseFragment != null) {

			FragmentManager fm = this.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			fm.getFragments();

			// add rather than replace, so fragments beneath stay in place; with isStack true the
			// back key pops this one.
			ft.add(R.id.content, baseFragment);
			if (isStack) {
				ft.addToBackStack(null);
			}
			if (bundle == null) {
				bundle = new Bundle();
			}

			// Arguments are set before the transaction commits, which is required because
			// setArguments fails once the fragment is active.
			baseFragment.setArguments(bundle);

			if (baseFragment.isHidden()) {
				ft.show(baseFragment);
			}
			// Allowing state loss lets navigation run after onSaveInstanceState without an
			// exception, but the change can be lost if the state is later restored.
			ft.commitAllowingStateLoss();
		}
	}

	public void backFragment(int count) {
		backFragment(count, null);
	}

	public void backFragment(int count, Bundle bundle) {
		FragmentManager fm = getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();
		if (fragments != null && !fragments.isEmpty()) {
			// count is checked against the fragment list size, then passed as a back stack entry
			// id; flags 0 pops the entries above that id and keeps that entry.
			if (count >= 0 && count < fragments.size()) {
				fm.popBackStackImmediate(count, 0);
			}
		} else {
			return;
		}

		// The newest fragment left is notified through onActivityResult, with bundle extras merged
		// into the shared back intent first.
		BaseFragment baseFragment = getLastFragmentFromStack();

		if (baseFragment != null) {
			if (mBackIntent != null && bundle != null) {
				mBackIntent.putExtras(bundle);
			}
			baseFragment.onActivityResult(baseFragment.requestCodeForFragment,
					baseFragment.resultCodeForFragment, mBackIntent);
		}
	}

	public void backFragmentByClass(Class<?> clazz) {
		backFragmentByClass(clazz, null);
	}

	public void backFragmentByClass(Class<?> clazz, Bundle bundle) {
		if (clazz == null)
			return;
		FragmentManager fm = getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();
		if (fragments != null && !fragments.isEmpty()) {
			String clazzString = clazz.getName();
			int count = fragments.size();

			// Works from newest to oldest, removing each fragment of another class and popping one
			// stack entry per removal, until the first fragment of clazz. If none matches, every
			// fragment is removed.
			for (int i = count - 1; i >= 0; i--) {
				BaseFragment baseFragment = (BaseFragment) fragments.get(i);
				if (baseFragment != null) {

					Class<?> clss = baseFragment.getClass();
					String classString = clss.getName();
					if (!TextUtils.isEmpty(clazzString)
							&& !TextUtils.isEmpty(classString))
						if (!clazzString.equals(classString)) {
							FragmentTransaction ft = fm.beginTransaction();
							ft.remove(baseFragment).commit();
							fm.popBackStackImmediate();
						} else {
							break;
						}
				}
			}
		} else {
			return;
		}

		BaseFragment baseFragment = getLastFragmentFromStack();

		if (baseFragment != null) {
			if (mBackIntent != null && bundle != null) {
				mBackIntent.putExtras(bundle);
			}
			baseFragment.onActivityResult(baseFragment.requestCodeForFragment,
					baseFragment.resultCodeForFragment, mBackIntent);
			// Unlike backFragment(int, Bundle), this path also calls onFragmentResult.
			baseFragment.onFragmentResult(baseFragment.requestCodeForFragment,
					baseFragment.resultCodeForFragment, mBackIntent);
		}
	}

	public void backFragment() {
		backFragment(null);
	}

	public void backFragment(Bundle bundle) {
		// Extras are merged before onBackPressed, which hands mBackIntent either to the returning
		// fragment or to setResult.
		if (mBackIntent != null && bundle != null) {
			mBackIntent.putExtras(bundle);
		}
		onBackPressed();
	}

	public BaseFragment getLastFragmentFromStack() {
		// Every lookup also dismisses the shared progress dialog, so every back path that calls
		// this closes it.
		if (BuyerApplication.mProgressBar != null) {
			BuyerApplication.mProgressBar.dismiss();
		}
		BaseFragment baseFragment = null;
		FragmentManager fm = getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();

		if (fragments != null && !fragments.isEmpty()) {
			int count = fragments.size();
			for (int i = count - 1; i >= 0; i--) {
				// Null slots are skipped; if every slot is null the loop ends with null.
				baseFragment = (BaseFragment) fragments.get(i);
				if (baseFragment != null) {
					return baseFragment;
				}
			}
		} else {
			return null;
		}
		return baseFragment;
	}

	public int getFragmentCount() {
		FragmentManager fm = getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();
		if (fragments != null) {
			// The count includes null slots.
			return fragments.size();
		} else {
			return 0;
		}
	}

	public BaseFragment getLastWhichFragmentFromStack(int which) {

		BaseFragment baseFragment = null;
		FragmentManager fm = getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();

		if (fragments != null && !fragments.isEmpty()) {
			int count = fragments.size();
			// which counts back from the newest entry: with 5 entries, which 0 gives index 4 and
			// which 1 gives index 3; which 5 or more gives index 0.
			if (count > which) {
				baseFragment = (BaseFragment) fragments.get(count - which - 1);

			} else {
				baseFragment = (BaseFragment) fragments.get(0);

			}
		} else {
			return null;
		}
		return baseFragment;
	}

	public void backToMain() {

		Intent resultInten = new Intent();
		Bundle resultBundle = new Bundle();
		// -1 is passed as the tab index; both overloads use request code 4001.
		resultBundle.putInt("key.back.to.main.index", -1);
		resultInten.putExtras(resultBundle);
		AppBaseManager.backToActivity(MainActivity.class, 4001, resultInten);
	}

	public void backToMain(int index) {

		Intent resultInten = new Intent();
		Bundle resultBundle = new Bundle();
		resultBundle.putInt("key.back.to.main.index", index);
		resultInten.putExtras(resultBundle);
		AppBaseManager.backToActivity(MainActivity.class, 4001, resultInten);
	}

	@Override
	public void onBackPressed() {
		if (BuyerApplication.mProgressBar != null) {
			BuyerApplication.mProgressBar.dismiss();
			// Nulled as well as dismissed, so later dismiss calls see no dialog.
			BuyerApplication.mProgressBar = null;
		}
		FragmentManager fm = getSupportFragmentManager();
		if (fm != null) {
			BaseFragment baseFragment = getLastFragmentFromStack();
			// The fragment's onBackPressed returning false keeps the press inside the fragment;
			// null or true lets the activity go on.
			if (baseFragment == null || baseFragment.onBackPressed()) {
				// With at most one back stack entry the activity finishes with result code 0 and
				// the shared intent; otherwise one entry is popped and the new top gets
				// onFragmentResult.
				if (fm.getBackStackEntryCount() <= 1) {
					setResult(0, mBackIntent);
					finish();
				} else {

					if (getLastFragmentFromStack() != null) {
						fm.popBackStackImmediate();
						BaseFragment fragment = getLastFragmentFromStack();
						if (fragment != null) {

							fragment.onFragmentResult(
									fragment.requestCodeForFragment,
									fragment.resultCodeForFragment,
									mBackIntent);
						}
					}
				}
			}
		}
	}

	public void killAll() {

		ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Kills the package's background processes, then sends the user to the home screen and
		// ends the process with System.exit(0); on API 7 and below restartPackage is used instead.
		mActivityManager.killBackgroundProcesses(this.getPackageName());

		if (android.os.Build.VERSION.SDK_INT > 7) {

			Intent startMain = new Intent(Intent.ACTION_MAIN);

			startMain.addCategory(Intent.CATEGORY_HOME);

			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(startMain);

			System.exit(0);

		} else {// android2.1

			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

			am.restartPackage(getPackageName());

		}
		android.os.Process.killProcess(android.os.Process.myPid());
		android.os.Process.killProcess(android.os.Process.myUid());
		System.exit(0);
		EventBus.getDefault().post(new ExitEvent());
		this.onDestroy();
	}

	/**
	 * 点击EditText其它区域，让EditText失去焦点，关闭键盘实现
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN only: the keyboard is hidden when focus is on an EditText and the press
		// falls outside it, and the event is still dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {

			// The bounds are strict, so a touch on an edge counts as outside. Example: a field at
			// left 20 with width 300 keeps x 21 to 319 inside, while x 20 hides the keyboard.
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	public void startMainFragment(Class<?> clazz) {
		// Uses the same "key.class" extra as startContentFragment but opens MainActivity and asks
		// for no result.
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("key.class", clazz.getName());
		startActivity(intent);
	}

	/**
	 * Empty hooks for subclasses, reached through the public View overloads below.
	 */
	protected void onReloadForServerError() {

	}

	protected void onReloadForTimeOutError() {

	}

	/**
	 * public void methods taking a View are the form that a layout android:onClick attribute
	 * requires.
	 */
	public void onReloadForServerError(View v) {
		onReloadForServerError();
	}

	public void onReloadForTimeOutError(View v) {
		onReloadForTimeOutError();

	}

}

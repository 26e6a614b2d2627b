/*
 * Base fragment whose onCreateView inflates the layout named by getViewId, caches it in the static
 * VIEWS map keyed by layout id, registers mReceiver for ACTION_NOTICE and then hands the root to
 * initView. onDestroyView undoes the receiver registration and drops the cached view, so the two
 * calls bracket the view's life. Navigation, error display and the media query all go through
 * mOwnerActivity, which is set in onAttach, so those calls need an attached fragment. Subclasses
 * supply the layout and initView, and override the empty hooks (onReceive, onRetry, click
 * handlers, onFragmentResult) they need.
 */
package com.calrezo.buyer.common.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.model.PageModel;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseFragment extends HandledFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,HttpConnectionCallBack {
	public static final String BACK_FRAGMENT_KEY = "com.back.fragment.key";
	public static final String BACK_TYPE_KEY = "back.type";
	public static final int BACK_TYPE_NORMAL_VALUE = 0x0001;
	public static final int BACK_TYPE_OTHER_VALUE = 0x0002;
	public static final String NEED_ID_KEY = "need.id.key";
	public static final String UPDATE_LAST_LABEL = "update.last.label";
    public static final String ACTION_NOTICE = "com.calrezo.buyer.action.notice";
	protected int mScreenWidth;// 屏幕宽度
	protected int mScreenHeight; // 屏幕高度
	public int mImgItemDimension;

	/**
	 * Request and result codes start at 1000 and 200; resetStateCode restores exactly these
	 * values, so the two places must change together.
	 */
	public int requestCodeForFragment = 1000;
	public int requestCodeForActivity = 1000 ;
	
	/**
	 * Only PHOTORESOULT is used in this class: takePhoto passes it to startActivityForResult, so a
	 * camera result comes back with request code 3.
	 */
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOZOOM = 2; // 缩放
	public static final int PHOTORESOULT = 3;// 结果
	
   
	
	public int resultCodeForFragment = 200;
	
	
	public int resultCodeForActivity = 200 ;
    

	/**
	 * Holds BaseFragment's name until onCreate replaces it with the runtime subclass name.
	 */
	public String fragmentTag = BaseFragment.class.getName();
	public int mOnClickedCancelCount;

	protected LayoutInflater mInflater;

	public ArrayList<String> mUploadPathList = new ArrayList<String>();

	protected BaseActivity mOwnerActivity;

	public static String mCopyContent;

	protected int mIndex;

	protected TextView mLeft;
	protected TextView mRight;
	protected TextView mCenter;
	protected View mBack;

	protected View mNoNetWork;
	protected View mNetWorkError;
	protected View mTobeDeveloped;

	

	protected View mNoDataView;
	protected View mServerError;

	/**
	 * Static, so one map is shared by every fragment in the process. A later fragment that
	 * inflates the same layout id replaces the earlier entry.
	 */
	public static final Map<Integer, View> VIEWS = new HashMap<Integer, View>();

	public static final ArrayList<String> CACHE_MAP = new ArrayList<String>();

	private PageModel mPageMode = new PageModel();

	protected boolean mIsLastItemVisible;

	/**
	 * Root view returned by onCreateView; it stays null before that or when getViewId is not
	 * positive.
	 */
	protected View mView;

	public PageModel getPageModel() {
		return mPageMode;
	}

	// 重置网络访问相关的参数
	public void setPageMode(PageModel pageMode) {
		this.mPageMode = pageMode;
	}

	/**
	 * Puts the four codes back to their field defaults (1000, 1000, 200, 200).
	 */
	public void resetStateCode() {
		requestCodeForFragment = 1000;
		requestCodeForActivity = 1000;
		resultCodeForFragment = 200;
		resultCodeForActivity = 200;
	}

	public void onRetry() {
		// 重试
	}

	// 将广播转交给fragment的onReceive处理
	protected BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			BaseFragment.this.onReceive(context, intent);
		}
	};

	
	/**
	 * Empty by default; subclasses override it to react to the ACTION_NOTICE broadcast registered
	 * in onCreateView.
	 */
	protected void onReceive(Context context, Intent intent) {
		
	}
	
	/**
	 * Uses getActivity(), so it must run while the fragment is attached; each call registers the
	 * same mReceiver instance with a filter for one action.
	 */
	protected void registerReceiver(String action){
		
		IntentFilter intentFilter = new IntentFilter(action);
		getActivity().registerReceiver(mReceiver, intentFilter);
	}
	
	
	protected void unregisterReceiver(){
		// unregisterReceiver throws if the receiver was never registered, so the catch turns a
		// second or unmatched call into a log line instead of a crash.
		try {
			if(mReceiver!=null && getOwnerActivity()!=null){
				getOwnerActivity().unregisterReceiver(mReceiver);
			}
		} catch (Exception e) {
			Log.e("unregisterReceiver", "current Receiver is not registed");
			e.printStackTrace();
		}
	}
	/**
	 * 此处返回应该显示的标记
	 * 
	 * @return
	 */
	protected String getCurrentTimeLabel() {
		return "最后更新: ";
	}

	/**
	 * Layout resource id for the root view; a value of 0 or less makes loadViews return null, and
	 * initView is then skipped.
	 */
	protected abstract int getViewId();


	/**
	 * Overrides Fragment.getView to return the root kept in mView.
	 */
	public View getView() {
		return mView;
	}

	/**
	 * 当前Fragment 可见性发生变化时调用
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {

	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {

	}

	// 跳转至相机拍照
	public void takePhoto() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The photo goes to external storage under zjcs/imgs. Its name is the current millisecond
		// time plus ".jpeg", for example <millis>.jpeg.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/zjcs/imgs");
		if (!file.exists()) {
			file.mkdirs();// 创建文件夹
		}
		// 照片的原始资源地址
		String filename = Environment.getExternalStorageDirectory()
				+ "/zjcs/imgs/" + System.currentTimeMillis() + ".jpeg";
		
		// The path is stored in the arguments under "filename" so the result handler can find
		// where the camera wrote; without arguments the path is not kept anywhere.
		if(getArguments() != null) {
			getArguments().putString("filename", filename);
		}
		// 直接使用，没有缩小
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(filename)));

		startActivityForResult(intent, PHOTORESOULT);
	}
	
	@Override
	public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		if (headerModel != null) {
			int code = headerModel.getState();
			if (code == 200) {
				if (obj != null) {
					String result = obj.toString();
					if (!TextUtils.isEmpty(result)) {
						if (httpRequestModel != null) {
							if (httpRequestModel.isShowLoadingAnimation()) {
							}
						}
					}
				}
			}
		}

	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		if (httpRequestModel != null) {
			if (httpRequestModel.isShowLoadingAnimation()) {
			}
		}
		
		// A null error shows nothing; otherwise VolleyErrorUtil presents it against the owner
		// activity.
		if(error != null){
			
			VolleyErrorUtil.showError(mOwnerActivity, error);
		}
	}
	
	public BaseActivity getOwnerActivity() {
		return mOwnerActivity;
	}
	
	
	/**
	 * Needs mInflater, which onCreateView sets, so calling this earlier leaves every state view
	 * null. Only the server-error, network-error and no-network views get a retry button that
	 * calls onRetry.
	 */
	protected void initExceptionDataView() {
		if(mInflater != null) {
			mNoDataView = mInflater.inflate(R.layout.no_data_view, null);
			mServerError = mInflater.inflate(R.layout.server_error_view, null);
			mServerError.findViewById(R.id.retry).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onRetry();
						}
					});
			mNetWorkError = mInflater.inflate(R.layout.network_error_view,null);
			mNetWorkError.findViewById(R.id.retry).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onRetry();
						}
					});
			mTobeDeveloped = mInflater.inflate(R.layout.to_be_developed_view, null);
			mNoNetWork = mInflater.inflate(R.layout.no_network_view, null);
			mNoNetWork.findViewById(R.id.retry).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onRetry();
						}
					});
		}
	}

	// -----Fragment 生命周期-------//

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The current host activity is stored, replacing any earlier one after re-attach. The
		// cast throws ClassCastException if the host is not a BaseActivity.
		if(mOwnerActivity != activity) {
			mOwnerActivity = (BaseActivity) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentTag = getClass().getName();
		setRetainInstance(true);// 配置变化（如旋转屏幕）时保留fragment实例，不重新创建
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so initExceptionDataView can inflate the state views later.
		mInflater = inflater;
		mView = loadViews(getViewId(), container, inflater);
		// Registered on each view creation and unregistered in onDestroyView, keeping one
		// registration per live view.
		registerReceiver(ACTION_NOTICE);
		          
		if (mView != null) {
			initView(mView);
			// A clickable root consumes touches, so taps do not fall through to views of fragments
			// stacked beneath it.
			mView.setClickable(true);
			String tag = (String) mView.getTag();
			// TextUtils.isEmpty treats a null tag as empty, so any root without the tag "current"
			// gets the default background.
			if(TextUtils.isEmpty(tag)||(!tag.equals("current"))){
				mView.setBackgroundResource(R.drawable.fragment_bg);
			}
		}
		
		return mView;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

   @Override
public void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
}
	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
		// Clears the user-visible hint whenever the fragment stops.
		setUserVisibleHint(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		 // Runs before super.onDestroyView, while the owner activity and mView are still
		 // available.
		 unregisterReceiver();
		// Removes only the first map entry whose value is this root, leaving entries of other
		// fragments in place.
		VIEWS.values().remove(mView);
		super.onDestroyView();
	}

	/**
	 * 初始化UI控件，子类实现
	 * 
	 * @param rootView
	 *            相关联的view
	 */
	protected abstract void initView(View rootView);

	/**
	 * 加载view,并把View装入VIEWS
	 * 
	 * @param ids
	 * @return
	 */
	protected View loadViews(int ids, ViewGroup container,
			LayoutInflater inflater) {
		View view = null;
		// Inflates with a null parent, so the container argument is not used and the XML root's
		// layout params are not applied.
		if (ids > 0) {
			view = inflater.inflate(ids, null);

			VIEWS.put(ids, view);
		}
		return view;
	}

	public Map<Integer, View> getViews() {
		return VIEWS;
	}

	/**
	 * 根据viewId从VIEWS里获view对象
	 * 
	 * @param id
	 * @return
	 */
	public View getViewById(int id) {
		return VIEWS.get(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Returning false leaves the long click unconsumed by default.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public boolean onBackPressed() {
		return true;
	}

	
	protected void onRefreshComplete() {

	}

	public void startContentFragment(Class<?> targetClazz) {
		// getOwnerActivity is null before onAttach, so every startContentFragment overload needs
		// an attached fragment.
		getOwnerActivity().startContentFragment(targetClazz);
	}

	// requestcode 此处用于判断此页面的请求是哪个页面发出，进而可以进行一定操作后返回至发起页面
	public void startContentFragment(int requestCode, Class<?> targetClazz) {
		// An empty bundle is passed so the target always receives non-null arguments.
		Bundle bundle = new Bundle();
		startContentFragment(requestCode, targetClazz, bundle);
	}

	// requestcode 此处用于判断此页面的请求是哪个页面发出，进而可以进行一定操作后返回至发起页面
	// bundle 需要传递的数据
	public void startContentFragment(final int requestCode,
			final Class<?> targetClazz, final Bundle bundle) {

		getOwnerActivity()
				.startContentFragment(requestCode, targetClazz, bundle);

	}

	protected <T extends View> T bindView(@IdRes int resId) {
		// The cast is unchecked: asking for the wrong view type throws ClassCastException at the
		// call site, and a null mView yields null.
		return null == mView ? null : (T) mView.findViewById(resId);
	}

	protected void getImages() {
		// The query runs off the main thread. It lists JPEG, PNG and GIF images newest first by
		// date_modified and reads the content resolver through mOwnerActivity.
		new Thread(new Runnable() {
			@Override
			public void run() {

				String DESC = "date_modified desc";

				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = mOwnerActivity
						.getContentResolver();

				// 只查询jpeg、png和gif的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png", "image/gif" },
						DESC);

				// query can return null when the provider is unavailable; the thread then ends
				// without reading.
				if (mCursor == null) {
					return;
				}

				while (mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA));

					// 获取该图片的父路径名
					String parentName = new File(path).getParentFile()
							.getName();

				}
				// Closes the cursor after the last row.
				mCursor.close();

			}
		}).start();

	}
}

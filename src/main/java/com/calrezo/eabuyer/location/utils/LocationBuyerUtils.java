/*
 * Holds the app's single current-location state and runs a two-stage lookup. First it takes a
 * device fix from LocationUtils; when that fix has no address and the last saved place does not
 * share its coordinates, it asks a server to turn the coordinates into an address. Each result
 * goes to the success, transform-error or failure handler, which sets the status code, the stored
 * and on-screen places, SharedPreferences, optionally the history database, EventBus events and
 * the caller's callback. The LocationLocalStrategy given to startLocation decides whether results
 * are saved to the database and pushed to the UI. isRequest blocks device results while a server
 * request is outstanding.
 */
package com.calrezo.eabuyer.location.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.common.utils.location.interfaces.ResultCurrentLocation;
import com.cyvirel.baseframework.common.utils.location.model.LocationFailModel;
import com.cyvirel.baseframework.common.utils.location.model.LocationSuccessModel;
import com.cyvirel.baseframework.common.utils.location.model.StartLocationRequest;
import com.calrezo.eabuyer.location.interfaces.RequestCurrentLocationCb;
import com.calrezo.eabuyer.location.model.LocationLocalStrategy;
import com.calrezo.eabuyer.location.model.LocationSearch;
import com.calrezo.eabuyer.location.model.LocationUtilsModel;
import com.calrezo.eabuyer.location.model.eventbus.LocationCurrentUIUpdate;
import com.calrezo.eabuyer.location.model.eventbus.LocationUIUpdate;
import com.calrezo.eabuyer.location.provider.LocationDBHelper;
import com.calrezo.eabuyer.location.provider.model.HistoryLocationModel;
import com.calrezo.eacommonframework.http.Response;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The single constant makes this a singleton built on first use; its constructor runs once.
 */
public enum LocationBuyerUtils {
	INSTANCES;

	public final static String CONTENT_TITLE = "当前位置: ";

	public final static int GETTING_LOCATION = 1;
	public final static int GOT_LOCATION = 0;
	public final static int GET_LOCATION_FAIL = -1;

	public final static String ADDRESS_CONTENT_KEY = "address_content_key";
	public final static String ADDRESS_LONGITUDE_CONTENT_KEY = "address_longitude_content_key";
	public final static String ADDRESS_LATITUDE_CONTENT_KEY = "address_latitude_content_key";

	/**
	 * Starts as GET_LOCATION_FAIL, becomes GETTING_LOCATION when startLocation begins, then
	 * GOT_LOCATION or GET_LOCATION_FAIL once a result is handled.
	 */
	private int status = GET_LOCATION_FAIL;
	private RequestCurrentLocationCb requestCurrentLocationCb;
	// 是否是长时间请求中……
	private boolean isRequest = false;

	private LocationUtilsModel locationUtilsModel = new LocationUtilsModel();
	private LocationLocalStrategy locationLocalStrategy;
	/**
	 * Place shown on screen; when null, getStatusInfo falls back to status text and
	 * getCurrentUILocationSearch to locationSearch.
	 */
	private LocationSearch currentUILocationSearch;

	private final WeakReference<Activity> weakReferenceActivity;

	/**
	 * Last place resolved here, seeded from SharedPreferences at construction.
	 */
	private LocationSearch locationSearch;

	private LocationDBHelper mLocationDBHelper;

	LocationBuyerUtils() {
		// The activity current at first access supplies both the database context and the weak
		// reference that later guards database writes.
		weakReferenceActivity = new WeakReference<Activity>(ActivityManager.INSTANCE.getCurrentActivity());
		mLocationDBHelper = new LocationDBHelper(weakReferenceActivity.get());
		/**
		 * 如果是第一次，需要定位， 第一次直接显示"定位中..."
		 */
		setCurrentUILocationSearch(null);
		// A saved place is restored only if all three preference values are non-empty; otherwise
		// locationSearch stays null until getLocationSearch fills in the zero placeholder.
		setLocationSearch(getLastLocationSearch());
	}

	/**
	 * 获取上一次定位的LocationSearch
	 * 
	 * @return
	 */
	private LocationSearch getLastLocationSearch() {
		Context context = AppInstanceUtils.INSTANCE.getApplicationContext();
		LocationSearch locationSearch = null;
		if (context == null) {
			return locationSearch;
		}
		String addContent = SharePreferenceUtils.getString(context, ADDRESS_CONTENT_KEY);
		String longitude = SharePreferenceUtils.getString(context, ADDRESS_LONGITUDE_CONTENT_KEY);
		String latitude = SharePreferenceUtils.getString(context, ADDRESS_LATITUDE_CONTENT_KEY);
		// An empty value in any of address, longitude or latitude gives null, so a partial save
		// counts as no previous location.
		if (!TextUtils.isEmpty(addContent) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
			locationSearch = new LocationSearch();
			locationSearch.setAddress(addContent);
			locationSearch.setLongitude(longitude);
			locationSearch.setLatitude(latitude);

		}
		return locationSearch;
	}

	/**
	 * 保存地址
	 */
	private void saveUiContentAddressInfo(LocationSearch locationSearch) {
		// Writes the text from getAddContent; getLastLocationSearch reads the same key back
		// through setAddress.
		String addContent = locationSearch.getAddContent();
		String latitude = locationSearch.getLatitude();
		String longitude = locationSearch.getLongitude();
		SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE.getApplicationContext(), ADDRESS_CONTENT_KEY, addContent);
		SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE.getApplicationContext(), ADDRESS_LONGITUDE_CONTENT_KEY, longitude);
		SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE.getApplicationContext(), ADDRESS_LATITUDE_CONTENT_KEY, latitude);
	}

	public int getCurrentLocationStatus() {
		return status;
	}

	public String getStatusInfo() {
		// While a place is set for the screen, its text is returned whatever the status is.
		if (currentUILocationSearch != null) {
			return CONTENT_TITLE + currentUILocationSearch.getAddContent();
		}
		return getStatusInfo(CONTENT_TITLE);
	}

	public LocationSearch getCurrentUILocationSearch() {
		if (currentUILocationSearch == null) {
			return getLocationSearch();
		}
		return currentUILocationSearch;
	}

	public void setCurrentUILocationSearch(LocationSearch currentUILocationSearch) {
		this.currentUILocationSearch = currentUILocationSearch;
	}

	/**
	 * Status wins over location: failure and in-progress show their text even when a location is
	 * known.
	 */
	public String getStatusInfo(String contentTitle) {
		String result = "定位中";
		if (getCurrentLocationStatus() == GET_LOCATION_FAIL) {
			result = "定位失败";
		} else if (getCurrentLocationStatus() == GETTING_LOCATION) {
			result = "定位中";
		} else if (getLocationSearch() != null) {
			result = contentTitle + getLocationSearch().getAddContent();
		}
		return result;
	}

	/**
	 * 获取当前位置
	 * 
	 * @return
	 */
	public String getStatusJustLocationInfo() {
		return getStatusInfo("");
	}

	public LocationSearch getLocationSearch() {
		// Never returns null: with no known place it stores and returns a placeholder with
		// latitude and longitude "0", which requestCurrent() then sends to the server.
		if (locationSearch == null) {
			LocationSearch locationSearch = new LocationSearch();
			locationSearch.setLatitude("0");
			locationSearch.setLongitude("0");
			setLocationSearch(locationSearch);
		}
		return locationSearch;
	}

	public void setLocationSearch(LocationSearch locationSearch) {
		this.locationSearch = locationSearch;
	}

	/**
	 * 请求当前位置，并放回结果
	 * 
	 * @param activity
	 * @param locationLocalStrategy
	 */
	public void startLocation(Activity activity, LocationLocalStrategy locationLocalStrategy) {
		this.locationLocalStrategy = locationLocalStrategy;
		startLocation(activity, null, new StartLocationRequest(true, true));
	}

	/**
	 * 请求当前位置，并放回结果
	 * 
	 * @param activity
	 * @param requestCurrentLocationCb
	 */
	public void startLocation(Activity activity, RequestCurrentLocationCb requestCurrentLocationCb) {
		// Passing only a callback clears any earlier strategy, so results neither reach the
		// database nor change the on-screen place.
		this.locationLocalStrategy = null;
		startLocation(activity, requestCurrentLocationCb, new StartLocationRequest(true, true));
	}

	public void startLocation(Activity activity,
			RequestCurrentLocationCb requestCurrentLocationCb,
			LocationLocalStrategy locationLocalStrategy) {
		this.locationLocalStrategy = locationLocalStrategy;
		startLocation(activity, requestCurrentLocationCb, new StartLocationRequest(true, true));
	}

	/**
	 * 请求当前位置，并放回结果
	 * 
	 * @param activity
	 * @param requestCurrentLocationCb
	 * @param startLocationRequest
	 */
	public void startLocation(Activity activity,
			final RequestCurrentLocationCb requestCurrentLocationCb, StartLocationRequest startLocationRequest) {
		// The callback and status are shared fields, so a second startLocation before the first
		// answers replaces the earlier callback.
		status = GETTING_LOCATION;
		this.requestCurrentLocationCb = requestCurrentLocationCb;
		LocationUtils.INSTANCE.startLocation(activity, new ResultCurrentLocation() {
			@Override
			public void onLocationSucess(LocationSuccessModel locationSuccessModel) {
				Logger.e(getClass().getName() + "-202 getLatitude:" + locationSuccessModel.getLatitude()
						+ "|getLongitude:" + locationSuccessModel.getLongitude());
				// Device results are ignored while a server lookup started by requestCurrent is
				// still waiting for its reply.
				if (isRequest) {
					return;
				}
				boolean isHasLocation = false;
				LocationSearch locationSearch = getLastLocationSearch();
				// Coordinates match only as exact strings; if the saved place had an address at
				// the same point, that address is used when the fix itself has none.
				if (locationSearch != null && !TextUtils.isEmpty(locationSearch.getAddress()) &&
						TextUtils.equals(locationSearch.getLatitude(), locationSuccessModel.getLatitude()) &&
						TextUtils.equals(locationSearch.getLongitude(), locationSuccessModel.getLongitude())) {
					isHasLocation = true;
				}
				boolean hasAddress = !TextUtils.isEmpty(locationSuccessModel.getAddress());
				Logger.i("searchaddr.do ------   hasLocation:" + isHasLocation + ",hasAddress:" + hasAddress);
				// Example: a fix with an empty address at 30.1,120.2 while the saved place is at
				// 30.1,120.3 goes to the server; if the fix carried an address, or the saved point
				// were identical, it is used directly.
				if (!hasAddress && !isHasLocation) {
					requestCurrent(locationSuccessModel.getLongitude(), locationSuccessModel.getLatitude());
				} else {
					status = GOT_LOCATION;
					LocationSearch currentLocationSearch = new LocationSearch();
					// When hasAddress is false, isHasLocation must be true, so locationSearch is
					// non-null here.
					currentLocationSearch.setAddress(hasAddress ? locationSuccessModel.getAddress() : locationSearch.getAddress());
					currentLocationSearch.setLatitude(locationSuccessModel.getLatitude());
					currentLocationSearch.setLongitude(locationSuccessModel.getLongitude());
					updateUIWhenLocationSuccess(currentLocationSearch,
							locationSuccessModel.getLongitude(), locationSuccessModel.getLatitude());
				}
			}

			@Override
			public void onLocationFail(LocationFailModel locationFailModel) {
				// A failed fix falls back to a server lookup at the stored coordinates, which are
				// 0,0 when no place was ever known.
				if (isRequest) {
					return;
				}
				// 定位失败，使用已有的经纬度请求位置信息
				requestCurrent();
			}
		}, startLocationRequest);
	}

	/**
	 * 请求当前位置的地理信息
	 */
	public void requestCurrent() {
		String lng = getLocationSearch().getLongitude();
		String lat = getLocationSearch().getLatitude();
		requestCurrent(lng, lat);
	}

	/**
	 * 请求当前位置的地理信息
	 */
	public void requestCurrent(final String lng, final String lat) {
		// Set before the call and cleared in both onNext and onError; while it is set, device
		// callbacks from startLocation return early.
		isRequest = true;
		locationUtilsModel.requestCurrent(lng, lat)
				.compose(new BuyerCommonTransformer<Response<JSONObject>>(null))
				.subscribe(new BuyerCommonSubscriber<Response<JSONObject>>(null) {
					@Override
					public void onNext(Response<JSONObject> response) {
						isRequest = false;
						JSONObject json = response.getContent();
						if (json != null) {
							LocationSearch locationSearch = JsonUtils.parseJson(json.toString(), LocationSearch.class);
							if (locationSearch != null) {
								Logger.e(getClass().getName() + "-273getAddress:" + locationSearch.getAddress());
								// A parsed reply that is not a success still counts as
								// GOT_LOCATION when a saved place exists, and that saved place is
								// then shown instead.
								if (locationSearch.isResultSuccess()) {
									status = GOT_LOCATION;
									updateUIWhenLocationSuccess(locationSearch, lng, lat);
									return;
								}
								LocationSearch locationLastSearch = getLastLocationSearch();
								status = locationLastSearch == null ? GET_LOCATION_FAIL : GOT_LOCATION;
								updateUIWhenLocationTransformError(locationSearch, locationLastSearch);
								return;
							}
						}
						// An empty body or unparsable JSON is handled the same as a network error.
						status = GET_LOCATION_FAIL;
						updateUIWhenLoactionFailed();
					}

					@Override
					public void onError(int errorCode, String errorMsg) {
						isRequest = false;
						status = GET_LOCATION_FAIL;
						updateUIWhenLoactionFailed();
					}
				});
	}

	private void updateUIWhenLocationTransformError(LocationSearch locationSearch, LocationSearch locationLastSearch) {
		// With a saved place the preferences are rewritten with that place; without one the
		// unsuccessful reply itself is saved, while the database insert, event and callback all
		// use the reply.
		if (locationLastSearch != null) {
			setCurrentUILocationSearch(locationLastSearch);
			saveUiContentAddressInfo(locationLastSearch);
		} else {
			saveUiContentAddressInfo(locationSearch);
		}
		if (locationLocalStrategy != null) {
			if (locationLocalStrategy.isSaveBuyerDb()) {
				insertLocationSearchToDb(locationSearch);
			}
			if (locationLocalStrategy.isUpdateUi()) {
				setCurrentUILocationSearch(locationLastSearch != null ? locationLastSearch : locationSearch);
				EventBus.getDefault().post(new LocationUIUpdate(locationSearch));
			}
		}
		EventBus.getDefault().post(new LocationCurrentUIUpdate());
		if (requestCurrentLocationCb != null) {
			requestCurrentLocationCb.onResult(locationSearch);
		}
	}

	private void updateUIWhenLocationSuccess(LocationSearch locationSearch, String lng, String lat) {
		// Coordinates are set to the ones that were looked up, overriding any in the reply, before
		// they are persisted and stored.
		locationSearch.setLongitude(lng);
		locationSearch.setLatitude(lat);
		LocationUtils.INSTANCE.saveLocationData(locationSearch.getLongitude(), locationSearch.getLatitude());
		setLocationSearch(locationSearch);

		if (locationLocalStrategy != null) {
			if (locationLocalStrategy.isSaveBuyerDb()) {
				insertLocationSearchToDb(locationSearch);
			}
			// SharedPreferences and the on-screen place change only when the strategy asks for UI
			// updates; locationSearch itself is always replaced.
			if (locationLocalStrategy.isUpdateUi()) {
				saveUiContentAddressInfo(locationSearch);
				setCurrentUILocationSearch(getLocationSearch());
				EventBus.getDefault().post(new LocationUIUpdate(locationSearch));
			}
		}
		EventBus.getDefault().post(new LocationCurrentUIUpdate());
		if (requestCurrentLocationCb != null) {
			requestCurrentLocationCb.onResult(locationSearch);
		}
	}

	private void updateUIWhenLoactionFailed() {
		// The callback gets null here, while the other two paths always pass a search object.
		if (requestCurrentLocationCb != null) {
			requestCurrentLocationCb.onResult(null);
		}
		if (locationLocalStrategy != null) {
			if (locationLocalStrategy.isUpdateUi()) {
				// Clearing the on-screen place makes getStatusInfo fall back to status text, which
				// now reads as the failure message.
				setCurrentUILocationSearch(null);
				EventBus.getDefault().post(new LocationUIUpdate(getLocationSearch()));
			}
		}
		EventBus.getDefault().post(new LocationCurrentUIUpdate());
	}

	/**
	 * 插入到数据库
	 */
	private void insertLocationSearchToDb(LocationSearch locationSearch) {
		if (weakReferenceActivity.get() != null) {
			// The user id is read from preferences under key ud; an empty value is stored as -1 by
			// the helper.
			String userId = SharePreferenceUtils.getString(weakReferenceActivity.get(), "ud");
			HistoryLocationModel locationSearchDb = new HistoryLocationModel(locationSearch.getName(),
					locationSearch.getAddress(), locationSearch.getLongitude(), locationSearch.getLatitude(), userId);
			insertLocationSearchHistory(locationSearchDb);
		}
	}

	public void insertLocationSearchHistory(HistoryLocationModel locationSearchDb) {
		if (weakReferenceActivity.get() != null) {
			// Entries are de-duplicated by address for the same user, so the newest save of an
			// address replaces the older row.
			mLocationDBHelper.insertHistoryLocationModelBeforeDeleteOld(locationSearchDb,
					LocationDBHelper.LOCATION_ADDRESS);
		}
	}

	/**
	 * 资源回收
	 */
	public void onDestroy() {
		// The enum constant outlives this call and its constructor never runs again, so afterwards
		// the weak reference stays empty and both database write paths above return without
		// acting.
		mLocationDBHelper = null;
		weakReferenceActivity.clear();
	}

}

/*
 * Searches places by keyword and posts the chosen one on EventBus as a
 * LocationSearchPageExitEvent, the event LocationActivity subscribes to. Each edit stores the text
 * in keyword_; when that text is non-empty, the shown list is cleared and LocationSearchPresenter
 * is asked for matches. The IME search key does the same and also passes the field to
 * Platform.close. Results arrive in onLoadedNearByLocation, while LocationSearchAdapter calls
 * emptyData to bring up an empty-page view held in ll_content. After a result is tapped and the
 * event posted, the page closes one second later.
 */
package com.calrezo.eabuyer.location;

import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.interfaces.RecyclerViewItemClickListener;
import com.calrezo.eabuyer.location.adapter.LocationSearchAdapter;
import com.calrezo.eabuyer.location.model.LocationLatLng;
import com.calrezo.eabuyer.location.model.LocationSearchPageExitEvent;
import com.calrezo.eabuyer.location.model.vm.LocationPlaceInfoVm;
import com.calrezo.eabuyer.location.presenter.LocationSearchPresenter;
import com.calrezo.eabuyer.location.view.ILocationView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(LocationSearchPresenter.class)
public  class LocationSearchActivity extends BaseCommonActivity<LocationSearchPresenter> implements TextWatcher, TextView.OnEditorActionListener, ILocationView,  RecyclerViewItemClickListener<LocationPlaceInfoVm>, LocationSearchAdapter.IUpDateData {
    private LocationSearchPresenter locationSearchPresenter;
    private NetProgressBar netProgressBar;
    private RecyclerView rv_location;
    private ClearEditText et_search;
    private LocationSearchAdapter locationSearchAdapter;
    private List<LocationPlaceInfoVm> list = new ArrayList<>();
    /**
     * Last text reported by onTextChanged; searchCurrentLocation checks this field, not its
     * argument, before searching.
     */
    private String keyword_;
    private View headerView;
    private LinearLayout ll_content;
    /**
     * Built in initErrorLayout; its view is what showErrorLayout adds to or removes from
     * ll_content.
     */
    private EmptyPageModel emptyPageModel;
    private View iv_search_deletes;
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void addEvents() {
        et_search.addTextChangedListener(this);
        et_search.setOnEditorActionListener(this);
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.header_search_location;
    }

    public  void onBack(View view) {
        finish();
    }

    @Override
    public void initView() {
        handler = new Handler();
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        netProgressBar = new NetProgressBar(this);
        locationSearchPresenter = getPresenter();
        rv_location = (RecyclerView) findViewById(R.id.rv_location);
        locationSearchAdapter = new LocationSearchAdapter(this, list);
        rv_location.setLayoutManager(new LinearLayoutManager(this));
        rv_location.setAdapter(locationSearchAdapter);
        // The search field lives in the custom toolbar layout, not in the activity layout.
        headerView = getCustomView();
        et_search = (ClearEditText) headerView.findViewById(R.id.et_search);
        // initErrorLayout must run before showErrorLayout, which dereferences emptyPageModel; the
        // empty page is added and then removed at once, so the page opens without it.
        initErrorLayout();
        showErrorLayout(false);
    }

    private void showErrorLayout(boolean isShow) {
        // Removing first keeps addView from throwing for a child that already has a parent;
        // removing a view that is not attached does nothing, so repeated calls with either value
        // are fine.
        if(isShow) {
            ll_content.removeView(emptyPageModel.getEmptyPageView());
            ll_content.addView(emptyPageModel.getEmptyPageView(),new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }else {
            ll_content.removeView(emptyPageModel.getEmptyPageView());
        }
    }

    private void initErrorLayout() {
        emptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.EMPTY_PAGE)
                .content(R.string.empty_location_search)
                .build(this);
        LinearLayout.LayoutParams errorLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ll_content.addView(emptyPageModel.getEmptyPageView(),errorLp);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Android calls this before afterTextChanged for the same edit, so keyword_ is current by
        // the time searchCurrentLocation checks it.
        keyword_ = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every non-empty edit starts a search, so typing "abc" sends three requests, for "a",
        // "ab" and "abc". Clearing the field sends none and leaves the old results showing.
        if(!TextUtils.isEmpty(s.toString())){
            searchCurrentLocation(s.toString());

        }
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search action is consumed by returning true. Whitespace-only text shows a toast
        // for 3000 ms instead of searching; otherwise the untrimmed text is searched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                searchCurrentLocation(et_search.getText().toString());
                Platform.close(this, et_search);
            } else {
                MyToast.show(this, "请输入关键字", 3000);
            }
            handled = true;
        }
        return handled;
    }

    private void searchCurrentLocation(String keyword) {
        // Clears the shown rows before the request, so stale matches vanish while the new query
        // runs.
        if(!TextUtils.isEmpty(keyword_)) {
            list.clear();
            locationSearchAdapter.notifyDataSetChanged();
            locationSearchPresenter.requestGetCurrentLocation(keyword);
        }

    }

    @Override
    public void onLoadedNearByLocation(List<LocationPlaceInfoVm> list) {
        netProgressBar.dismiss();
        // A null or empty result leaves the empty-page state unchanged; showing the empty page is
        // left to the adapter's emptyData callback.
        if (list != null && !list.isEmpty()) {
            showErrorLayout(false);
        }
        locationSearchAdapter.setData(list);
    }

    @Override
    public void onLoadedNearByLocationFail(@StringRes int msg) {
        // Unlike LocationActivity, a failure here only shows the message and keeps the page open.
        netProgressBar.dismiss();
        MyToast.show(this,msg);
    }

    @Override
    public void onLoadedNearByLocationFail(String msg) {
        netProgressBar.dismiss();
        MyToast.show(this,msg);
    }


    @Override
    public void onUpdateLoadingProgressBar(boolean isShow) {
        if (!isFinishing()) {
            try {
                if (isShow) {
                    if (!netProgressBar.isShowing()) {
                        netProgressBar.show();
                    }
                } else {
                    if (netProgressBar.isShowing()) {
                        netProgressBar.dismiss();
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(this,msg);
    }

    private void onExit() {
        // Delays finish() by 1000 ms on the Handler created in initView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },1000);
    }


    @Override
    public void onItemClick(View view, LocationPlaceInfoVm vm, int position) {
        EventBus.getDefault().post(new LocationSearchPageExitEvent(new LocationLatLng(vm.getLat(), vm.getLng(), vm.getAddress(), vm.getName())));
        onExit();
    }

    @Override
    public void emptyData() {
        showErrorLayout(true);
    }

}

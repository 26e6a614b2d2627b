/*
 * Lets the user pick an address from stored history, from a search screen or from the device's
 * current position, and hands the chosen name back to the caller. onCreate runs initView,
 * setListeners, initData and initHistory in that order, since the listeners need the views and the
 * history load needs the adapter. History rows come from DBHelper for the user id in shared
 * preferences, capped at ten. Each successful choice ends with setResult using
 * ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_RESULT_CODE and the address under KEY_GET_ADDRESS, then
 * finish.
 */
package com.calrezo.buyer.nearby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.nearby.adapter.ChangeAddressLocationAdapter;
import com.calrezo.buyer.nearby.model.HistoryLocationModel;
import com.calrezo.buyer.nearby.presenter.ChangeAddressLocationPresenter;
import com.calrezo.buyer.nearby.presenter.interfaces.IViewChangeAddressLocation;
import com.calrezo.buyer.provider.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class ChangeAddressLocationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IViewChangeAddressLocation {
    /** 返回地址的键值**/
    public final static String KEY_GET_ADDRESS="address";
    /** 启动查询地址页面的请求码**/
    public static final int ACTIVITY_FOR_RESULT_SEARCH_LOCATION_REQUEST_CODE = 1;
    /** 查询地址页面返回的结果码**/
    public static final int ACTIVITY_FOR_RESULT_SEARCH_LOCATION_RESULT_CODE = 2;
    /** 启动获取当前地址的请求码**/
    public static final int ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_REQUEST_CODE = 3;
    /** 启动获取当前地址的返回码**/
    public static final int ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_RESULT_CODE = 4;
    private ListView lv;
    private View tv_search_location;
    /**整个页面的控制器*/
    private ChangeAddressLocationPresenter mChangeAddressLocationPresenter;
    private View header;
    private View goback_iv;
    private DBHelper mDBHelper;
    /**历史记录最大数量*/
    private final int MAX_HISTORY = 10;
    /** 历史地址列表**/
    private List<HistoryLocationModel> list = new ArrayList<>();
    /**获取定位失败*/
    private String cant_get_location;
    /**显示正在获取地址*/
    private TextView tv_get_current_location;
    /** 历史地址列表适配器**/
    private ChangeAddressLocationAdapter adapter;

    /**初始化控件*/
    protected void initView(){
       lv=(ListView)findViewById(R.id.lv);
       header= LayoutInflater.from(this).inflate(R.layout.header_lv_change_address_location,null);
       tv_search_location=header.findViewById(R.id.tv_search_location);
       tv_get_current_location=(TextView)header.findViewById(R.id.tv_get_current_location);
       lv.addHeaderView(header,null,false);
       goback_iv=findViewById(R.id.goback_iv);
    }
    /** 设置事件监听 **/
    private void setListeners() {
        tv_get_current_location.setOnClickListener(this);
        tv_search_location.setOnClickListener(this);
        this.goback_iv.setOnClickListener(this);
        this.lv.setOnItemClickListener(this);
    }
    /**初始化数据**/
    protected void initData(){
        this.mChangeAddressLocationPresenter=new ChangeAddressLocationPresenter(this);
        this.adapter=new ChangeAddressLocationAdapter(list, this);
        lv.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address_location);
        this.initView();
        this.setListeners();
        this.initData();
        this.initHistory();
    }

    /**
     * 查询历史记录
     */
    private void initHistory() {
        String userID = SharePreferenceUtils.getString(this, "ud");
        this.mDBHelper = new DBHelper(this);
        list = checkIfOverMax(mDBHelper.getHistoryLocationList(userID));
        adapter.notifyDataSetChanged(list);
        cant_get_location = getString(R.string.cant_get_location);
    }
    /**
     * 如果超过最大个数，删除末尾多余的记录
     */
    private List<HistoryLocationModel> checkIfOverMax(List<HistoryLocationModel> targetList) {
        // Drops entries from the end until ten remain: a list of 13 gives size 3, and three
        // removals leave the first ten. The list passed in is changed and returned as is, and a
        // list of ten or fewer is left untouched.
        if (targetList.size() > MAX_HISTORY) {
            int size = targetList.size() - MAX_HISTORY;
            for (int i = 0; i < size; i++) {
                targetList.remove(targetList.size() - 1);
            }
        }
        return targetList;
    }

    /**
     * 将地址保存到历史记录表
     */
    public void saveHistory(HistoryLocationModel model) {
        if (mDBHelper.insertHistoryLocationModelNoRepeat(model) != -1) {
            //插入成功后加入列表
            list.add(model);
        }
    }
    @Override
    protected void onReloadForServerError() {
        // A reload after a server or timeout error rebuilds the presenter and the adapter over the
        // current list.
        initData();
    }

    @Override
    protected void onReloadForTimeOutError() {
        initData();
    }

    @Override
    public void locationSuccess(HistoryLocationModel historyLocationModel) {
        this.saveHistory(historyLocationModel);
        // Re-enables the current-location button before finishing. locationFail does the same, so
        // a failed lookup can be retried.
        this.updateGetCurrentLocation(true);
        Intent intent = new Intent();
        intent.putExtra(KEY_GET_ADDRESS, historyLocationModel.getName());
        setResult(ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_RESULT_CODE, intent);
        this.finish();
    }

    @Override
    public void locationFail(String errorMsg) {
        // An empty message from the presenter falls back to the cant_get_location text read in
        // initHistory.
        MyToast.show(this, TextUtils.isEmpty(errorMsg) ? cant_get_location : errorMsg);
        this.updateGetCurrentLocation(true);
    }

    /**更新获取当前地址按钮的状态*/
    private void updateGetCurrentLocation(boolean isClick){
        // false shows the getting_location text and blocks clicks, so a second location request
        // cannot start while one is running. true restores the normal label.
        tv_get_current_location.setText(isClick?R.string.txt_get_current_location:R.string.getting_location);
        tv_get_current_location.setClickable(isClick);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.goback_iv:
                this.finish();
                break;
            case R.id.tv_search_location:
                startActivityForResult(new Intent(this, SearchAddressLocationActivity.class),ACTIVITY_FOR_RESULT_SEARCH_LOCATION_REQUEST_CODE);
                break;
            case R.id.tv_get_current_location:
                // Location starts only when isOpenGpsWlan passes; otherwise a dialog asking to
                // open GPS is shown.
                if (LocationUtils.getIntance().isOpenGpsWlan(this)) {
                    //获取当前坐标
                    this.updateGetCurrentLocation(false);
                    // The callback only signals that a fix exists. getCurrentLocation then reads
                    // the coordinates from LocationUtils and asks the presenter for the address,
                    // which answers through locationSuccess or locationFail.
                    LocationUtils.getIntance().startLocation(this, new LocationUtils.ICurrentLocationResult() {
                        @Override
                        public void onLocationSucess() {
                            getCurrentLocation();
                        }
                    });
                } else {
                    LocationUtils.getIntance().showTipsOpenGpsDialog(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the search screen with result code 2 is handled. It is passed back to
        // the caller with the same code 4 used for current-location and history picks.
        if(requestCode==ACTIVITY_FOR_RESULT_SEARCH_LOCATION_REQUEST_CODE&&resultCode==ACTIVITY_FOR_RESULT_SEARCH_LOCATION_RESULT_CODE){
            HistoryLocationModel model= (HistoryLocationModel) data.getSerializableExtra("model");
            if(model!=null){
                String userID= SharePreferenceUtils.getString(this, "ud");
                // The model is stamped with the user id from shared preferences, so the saved row
                // belongs to the current user's history.
                model.setUserId(userID);
                this.saveHistory(model);
                Intent intent=new Intent();
                // An empty name is replaced by the cant_get_location text instead of returning an
                // empty value.
                intent.putExtra(KEY_GET_ADDRESS, TextUtils.isEmpty(model.getName())
                        ? cant_get_location : model.getName());
                setResult(ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_RESULT_CODE,intent);
                finish();
            }
        }
    }
    /**获取当前地址*/
    private void getCurrentLocation(){
        // Index 0 of the coordinate pair is longitude and index 1 is latitude. getCoordinate is
        // called once for each value.
        String logitude = LocationUtils.getIntance().getCoordinate(this)[0];
        String latitude= LocationUtils.getIntance().getCoordinate(this)[1];
        mChangeAddressLocationPresenter.requestGetCurrentLocation(this,logitude,latitude);
    }
    /** 点击历史地址条目 **/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one because the non-selectable header occupies position 0.
        HistoryLocationModel model = list.get(position-1);
        // A history pick is written back through the database rather than through saveHistory, so
        // the in-memory list is not appended. Its coordinates are also saved through LocationUtils
        // before returning.
        mDBHelper.insertHistoryLocationModelBeforeDeleteOld(model);
        Intent intent = new Intent();
        intent.putExtra(KEY_GET_ADDRESS, model.getName());
        LocationUtils.getIntance().saveLocationData(this,model.getLongitude(),model.getLatitude());
        setResult(ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_RESULT_CODE, intent);
        this.finish();
    }
}

/*
 * Last step of the address picker: it shows the districts passed from CityFragment, writes the
 * chosen district into the shared Address and returns it to the caller fragment class when one was
 * given. Without a return class it instead submits the district code to the profile-update
 * endpoint with request tag 3014. On a success state it refreshes the sticky UserInfo on EventBus
 * with the selected names, shows a toast, and half a second later pops back through the fragment
 * stack. isCascadeAll adds a leading all entry, as in the other picker steps.
 */
package com.calrezo.buyer.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.AddressAdapter;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.Address;
import com.calrezo.buyer.common.model.AddressModel;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.personal.model.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DistrictFragment extends BaseFragment {

    private ListView listview;
    private AddressAdapter addressAdapter;
    private List<AddressModel> districts;
    private ImageView back_tv;

    private Address address;
    private String addressName;
    private TextView mTitle;
    private Bundle mArguments;

    /**
     * 实现二级或三级联动的时候 ，省市区的列表显示  ’全部‘  true 显示 false 不显示
     */
    private boolean isCascadeAll;
    /**
     * mArgument and mArguments both hold getArguments(). The first supplies the cascade flag, and
     * the second supplies the list, label, Address and return class.
     */
    private Bundle mArgument;


    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_province;
    }

    @Override
    protected void initView(View view) {

        mArgument = getArguments();
        if (mArgument != null) {
            isCascadeAll = mArgument.getBoolean("key.cascade.all", false);
        }

        listview = (ListView) view.findViewById(R.id.listview);
        back_tv = (ImageView) view.findViewById(R.id.goback_iv);
        mTitle = (TextView) bindView(R.id.title_tv);
        mTitle.setText("选择地区");
        mArguments = getArguments();
        // Arguments are effectively required, because the adapter is only created in this branch
        // but is used unconditionally below.
        if (mArguments != null) {
            ArrayList list = mArguments.getParcelableArrayList("districts");
            // Districts arrive as element 0 of a one-item ArrayList, the same wrapping
            // CityFragment uses.
            districts = (List<AddressModel>) list.get(0);
            addressName = mArguments.getString("addressName");
            address = (Address) mArguments.getSerializable("address");
            addressAdapter = new AddressAdapter(mOwnerActivity, this);
        }
        if (isCascadeAll) {
            AddressModel mAddress = new AddressModel();
            mAddress.setName("全部");
            mAddress.setCode("0");
            districts.add(0, mAddress);
        }

        // Unlike the other steps, the list is inserted at adapter index 0 before the adapter is
        // attached to the ListView.
        addressAdapter.insertList(0, districts);
        listview.setAdapter(addressAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // When all is selected, district code 0 goes back to the return fragment without
                // any network request.
                if (isCascadeAll && position == 0) {

                    address.setDistrictCode("0");
                    address.setDistrictName("全部");
                    bundle.putSerializable("address", address);
                    if (mArguments != null) {
                        Class<?> backFragment = (Class<?>) mArguments.getSerializable("key.back.fragment.class");
                        if (backFragment != null) {
                            BaseActivity mOwnerActivity = getOwnerActivity();
                            mOwnerActivity.backFragmentByClass(backFragment, bundle);
                        }
                    }
                    return;
                }
                String code = districts.get(position).getCode();

                // The code and extended label only matter when returning to a caller, since the
                // network path below uses the Address alone.
                bundle.putString("code", code);
                bundle.putString("addressName", addressName + " " + districts.get(position).getName());

                address.setDistrictCode(districts.get(position).getCode());
                address.setDistrictName(districts.get(position).getName());
                bundle.putSerializable("address", address);
                if (mArguments != null) {
                    Class<?> backFragment = (Class<?>) mArguments.getSerializable("key.back.fragment.class");
                    if (backFragment != null) {
                        BaseActivity mOwnerActivity = getOwnerActivity();
                        mOwnerActivity.backFragmentByClass(backFragment, bundle);
                        // Returning here skips the profile update, which runs only when no return
                        // class was passed.
                        return;
                    }
                }
                requestChangeAddress(address);
            }
        });
        back_tv.setOnClickListener(this);
    }

    private void requestChangeAddress(Address address) {
        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setTag(3014);
        HttpConnection httpConnection = new HttpConnection(this, requestModel);

        Map<String, String> params = new HashMap<String, String>();

        params.put("action", "5");
        // Only the district code is sent, with action 5. Province and city names are applied
        // locally after success.
        params.put("district", address.getDistrictCode());

        httpConnection.request(mOwnerActivity, 3014, 1,
                "/buyer/user/modifyprofiles.do", params);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goback_iv:
                mOwnerActivity.backFragment();
                break;
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, HeaderModel headerModel, HttpRequestModel requestModel) {
        super.onSuccess(requestTag, response, headerModel, requestModel);
        // Without a parsed header the response is ignored.
        if (headerModel == null) {
            return;
        }
        switch (requestTag) {
            case 3014:
                // State 0 is treated as success. Any other state shows the server message in a
                // dialog, or nothing when it is empty.
                if (headerModel.getState() == 0) {
                    // This requires a sticky UserInfo already posted. It is changed in place and
                    // posted again so sticky subscribers receive the new province, city and
                    // district names.
                    UserInfo userInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
                    userInfo.setProvinceName(address.getProviceName());
                    userInfo.setCityName(address.getCityName());
                    userInfo.setDistrictName(address.getDistrictName());

                    EventBus.getDefault().postSticky(userInfo);
                    MyToast.show(mOwnerActivity, "修改地址成功");
                    Handler mEventHanlder = new Handler();
                    // Waits 500 ms so the toast is visible before leaving, then returns to the
                    // class of the fragment that getLastWhichFragmentFromStack returns for 3.
                    mEventHanlder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment baseFragment = mOwnerActivity.getLastWhichFragmentFromStack(3);
                            Class<?> aClass = baseFragment.getClass();
                            mOwnerActivity.backFragmentByClass(aClass);
                        }
                    }, 500);
                } else {
                    String msg = headerModel.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        CustomDialog.showDialog(mOwnerActivity, msg);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel requestModel) {
        super.onFailure(volleyError, requestModel);
    }
}

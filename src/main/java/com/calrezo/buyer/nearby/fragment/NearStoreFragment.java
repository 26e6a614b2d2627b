package com.calrezo.buyer.nearby.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.http.HttpConnection;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the nearby stores (0 all stores, 1 door-to-door). Loading looks up the address of
 * the saved location (/buyer/goods/locationsearchaddr.do, as the location picker does) and hands it
 * to the host through IUpdateAddress. The code names no endpoint for the store list itself, so
 * the page shows the no-data view.
 */
public class NearStoreFragment extends BaseFragment {

    private static final String ARG_PART = "part";

    private static final int REQ_ADDRESS = 6004;

    /** The host shows the address of the location the stores are near. */
    public interface IUpdateAddress {
        void updateAddress(String content);
    }

    private IUpdateAddress mIUpdateAddress;

    private boolean mIsLoadedData;

    private FrameLayout mContainer;

    public static NearStoreFragment newInstance(int part) {
        NearStoreFragment fragment = new NearStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PART, part);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void registerIUpdateAddress(IUpdateAddress updateAddress) {
        this.mIUpdateAddress = updateAddress;
    }

    public void setIsLoadedData(boolean isLoadedData) {
        this.mIsLoadedData = isLoadedData;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_near_store;
    }

    @Override
    protected void initView(View view) {
        mContainer = (FrameLayout) view.findViewById(R.id.near_store_container);
        initData();
    }

    /** Loads once until setIsLoadedData(false). */
    public void initData() {
        if (mIsLoadedData || getActivity() == null || mContainer == null) {
            return;
        }
        mIsLoadedData = true;
        if (mNoDataView != null && mNoDataView.getParent() == null) {
            mContainer.addView(mNoDataView);
        }
        String[] coordinate = LocationUtils.getIntance().getCoordinate(getActivity());
        if (coordinate == null || TextUtils.isEmpty(coordinate[0]) || TextUtils.isEmpty(coordinate[1])) {
            if (mIUpdateAddress != null) {
                mIUpdateAddress.updateAddress(getString(R.string.cant_get_location));
            }
            return;
        }
        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(REQ_ADDRESS);
        Map<String, String> params = new HashMap<String, String>();
        params.put("longitude", coordinate[0]);
        params.put("latitude", coordinate[1]);
        new HttpConnection(this, model).request(getActivity(), REQ_ADDRESS, 1,
                "/buyer/goods/locationsearchaddr.do", params);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        if (requestCode == REQ_ADDRESS && headerModel != null && headerModel.getState() == 0 && obj != null
                && mIUpdateAddress != null) {
            mIUpdateAddress.updateAddress(obj.optString("address"));
        }
    }
}

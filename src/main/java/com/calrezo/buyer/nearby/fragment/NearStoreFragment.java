package com.calrezo.buyer.nearby.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.refresh.BuyerRefreshViewHolder;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.nearby.activity.NearStoreActivity;
import com.calrezo.buyer.shop.adapter.ShopsSearchAdapter;
import com.calrezo.buyer.shop.model.ShopModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the nearby stores (0 all stores, 1 door-to-door). Loading looks up the address of
 * the saved location (/buyer/goods/locationsearchaddr.do, as the location picker does) and hands it
 * to the host through IUpdateAddress, and lists the stores near that location, page by page, in the
 * older shop search's rows. The code names no endpoint for that list: it is asked of the shop
 * search's /buyer/goods/searchstore.do with the location, and for the door-to-door page with
 * storetype 2 (the stores that deliver to the home).
 */
public class NearStoreFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String ARG_PART = "part";

    private static final int REQ_ADDRESS = 6004;

    /** The first page replaces the list, a next page is appended to it. */
    private static final int REQ_STORES = 6005;
    private static final int REQ_MORE_STORES = 6006;

    /** The host shows the address of the location the stores are near. */
    public interface IUpdateAddress {
        void updateAddress(String content);
    }

    private IUpdateAddress mIUpdateAddress;

    private boolean mIsLoadedData;

    private FrameLayout mContainer;

    private BGARefreshLayout mRefreshLayout;

    private ShopsSearchAdapter mAdapter;

    /** The page the next store request asks for. */
    private int mPageNum = 1;

    private boolean mIsLast;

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
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BuyerRefreshViewHolder(getActivity(), true));
        mAdapter = new ShopsSearchAdapter(getActivity(), this, true);
        ((ListView) view.findViewById(R.id.near_store_list)).setAdapter(mAdapter);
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
        mPageNum = 1;
        getStores(REQ_STORES);
    }

    /** Asks for the next page of the stores near the saved location. */
    private void getStores(int requestCode) {
        String[] coordinate = LocationUtils.getIntance().getCoordinate(getActivity());
        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(requestCode);
        Map<String, String> params = new HashMap<String, String>();
        params.put("pagenum", mPageNum++ + "");
        params.put("pagesize", 10 + "");
        params.put("longitude", coordinate[0]);
        params.put("latitude", coordinate[1]);
        if (getArguments().getInt(ARG_PART) == NearStoreActivity.DOOR_TO_DOOR) {
            params.put("storetype", "2");
        }
        new HttpConnection(this, model).request(getActivity(), requestCode, 1,
                "/buyer/goods/searchstore.do", params);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        if (requestCode == REQ_ADDRESS && headerModel != null && headerModel.getState() == 0 && obj != null
                && mIUpdateAddress != null) {
            mIUpdateAddress.updateAddress(obj.optString("address"));
        }
        if ((requestCode == REQ_STORES || requestCode == REQ_MORE_STORES) && headerModel != null
                && headerModel.getState() == 0 && obj != null) {
            mRefreshLayout.endLoadingMore();
            mIsLast = obj.optInt("isLast") > 0;
            List<ShopModel> stores = JsonUtils.parseJsonList(String.valueOf(obj.optJSONArray("storeList")),
                    new TypeToken<List<ShopModel>>() {
                    }.getType());
            if (requestCode == REQ_STORES) {
                mAdapter.clear();
            }
            if (stores != null) {
                mAdapter.append(stores);
            }
            if (mNoDataView != null) {
                mNoDataView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        } else if (requestCode == REQ_MORE_STORES) {
            // A refused next page ends the loading and is asked for again, as after a failure.
            mPageNum--;
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        super.onFailure(error, httpRequestModel);
        if (httpRequestModel != null && httpRequestModel.getRequestTag() == REQ_MORE_STORES) {
            mPageNum--;
        }
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mIsLoadedData = false;
        initData();
        refreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!mIsLast) {
            getStores(REQ_MORE_STORES);
            return true;
        }
        refreshLayout.endLoadingMore();
        MyToast.show(getActivity(), getString(R.string.last_page));
        return false;
    }
}

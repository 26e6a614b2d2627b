/*
 * Shows a two-level category browser: a vertical list of top-level categories beside a
 * three-column grid of subcategories, with a banner image and description for the selected
 * top-level entry. initView builds both adapters over empty lists and calls setListener, which
 * wires the clicks and then sends the category request. The reply arrives in onSuccess or
 * onFailure, and changeVisible switches among the normal, network-error and server-error panels.
 * mFirstCateID, set on every selection, is shared by the banner click and the subcategory click to
 * build the FilterModel handed to GoodsListFragment.
 */
package com.calrezo.buyer.sort.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.AuthFailureError;
import com.calrezo.buyer.common.volley.NetworkError;
import com.calrezo.buyer.common.volley.NoConnectionError;
import com.calrezo.buyer.common.volley.ParseError;
import com.calrezo.buyer.common.volley.ServerError;
import com.calrezo.buyer.common.volley.TimeoutError;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.sort.adapter.FirstCategoryAdapter;
import com.calrezo.buyer.sort.adapter.SecondaryCategoryAdapter;
import com.calrezo.buyer.sort.model.FirstCategoryModel;
import com.calrezo.buyer.sort.model.SecondaryCategoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends BaseFragment {

    private TextView mSearch;
    private RecyclerView mFirstList;
    private RecyclerView mSecondList;
    private TextView mCateDesc;
    private ImageView mBanner;
    private ImageView mRedPoint;
    private LinearLayout mNormal;
    /**
     * Replaced wholesale by the parsed list in onSuccess, and the same reference is passed to the
     * adapter, so a click position indexes exactly the rows shown.
     */
    private List<FirstCategoryModel> mFirstData;
    /**
     * Re-pointed at the selected category's sub list before each setData, so the grid click reads
     * the list the grid displays.
     */
    private List<SecondaryCategoryModel> mSecondData;
    private FirstCategoryAdapter mFirstAdapter;
    private SecondaryCategoryAdapter mSecondAdapter;
    private LinearLayout mServerError;
    private TextView mRetryNet;
    private TextView mRetryServer;

    /**
     * Id of the selected top-level category; stays null until a successful load or a tap on a
     * category.
     */
    private String mFirstCateID;
    private String mSecondCateID;

    private LinearLayout mNetWorkError;
    /**
     * Kept as a field so a category tap can scroll the tapped row to the top.
     */
    private LinearLayoutManager mLinearLayoutManager;


    @Override
    protected int getViewId() {
        return R.layout.fragment_category_new;
    }

    @Override
    protected void initView(View view) {
        mSearch = (TextView) bindView(R.id.search);
        mFirstList = (RecyclerView) bindView(R.id.first_recyclerview);
        mSecondList = (RecyclerView) bindView(R.id.secondary_recyclerview);
        mBanner = (ImageView) bindView(R.id.banner_iv);
        mCateDesc = (TextView) bindView(R.id.catedesc_tv);
        mRedPoint = (ImageView) bindView(R.id.red_point_iv);
        mNetWorkError = (LinearLayout) bindView(R.id.network_error_ll);
        mServerError = (LinearLayout) bindView(R.id.server_error_ll);
        mNormal = (LinearLayout) bindView(R.id.normal_ll);
        mRetryNet = (TextView) bindView(R.id.retry_tv);
        mRetryServer = (TextView) bindView(R.id.retry_tv_server);

        mFirstData = new ArrayList<>();
        mSecondData = new ArrayList<>();
        mFirstAdapter = new FirstCategoryAdapter(mOwnerActivity, mFirstData);
        mSecondAdapter = new SecondaryCategoryAdapter(mOwnerActivity, mSecondData);

        mLinearLayoutManager = new LinearLayoutManager(mOwnerActivity);
        mFirstList.setLayoutManager(mLinearLayoutManager);
        mFirstList.setAdapter(mFirstAdapter);
        // Subcategories are laid out three per row.
        mSecondList.setLayoutManager(new GridLayoutManager(mOwnerActivity, 3));
        mSecondList.setAdapter(mSecondAdapter);

        mFirstList.setHasFixedSize(true);
        mSecondList.setHasFixedSize(true);
        mFirstList.setItemAnimator(new DefaultItemAnimator());
        mSecondList.setItemAnimator(new DefaultItemAnimator());
        // The first request is sent from inside setListener, so loading starts only after every
        // listener is attached.
        setListener();
    }

    private void setListener() {
        mRetryNet.setOnClickListener(this);
        mRetryServer.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mBanner.setOnClickListener(this);
        mFirstAdapter.setOnItemClickListener(new FirstCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FirstCategoryModel model = mFirstData.get(position);
                if (model != null) {
                    String bannerUrl = model.getBannerUrl();
                    // An empty banner URL or description leaves the previous one on screen rather
                    // than clearing it.
                    if (!TextUtils.isEmpty(bannerUrl)) {
                        ImageManager.displayNetworkImage(bannerUrl,mBanner,BuyerApplication.getDisplayImageOptions());
                    }
                    String description = model.getCateDesc();
                    if (!TextUtils.isEmpty(description)) {
                        mCateDesc.setText(description);
                    }
                    // Assign the field before setData so later grid clicks look up positions in
                    // this category's sub list.
                    mSecondData = model.getSubList();
                    mSecondAdapter.setData(mSecondData);
                    mFirstCateID = model.getCategoryId();
                    // Offset 0 puts the tapped category flush with the top edge of the list.
                    mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        mSecondAdapter.setOnItemClickListener(new SecondaryCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SecondaryCategoryModel model = mSecondData.get(position);
                if (model != null) {
                    // Kept in a field alongside mFirstCateID; both ids go into the filter so the
                    // goods list is narrowed to this subcategory.
                    mSecondCateID = model.getSubCategoryId();
                    Bundle bundle = new Bundle();
                    FilterModel filterModel = new FilterModel();
                    // Same filter type as the banner click and the goods search, so
                    // GoodsListFragment treats all three alike.
                    filterModel.setFilterType("0");
                    filterModel.setCateId(mFirstCateID);
                    filterModel.setSubcateId(mSecondCateID);
                    filterModel.setCateName(model.getSubCateName());
                    bundle.putSerializable("key.filter", filterModel);
                    // Request code 200 is the one used for every jump to the goods list.
                    startContentFragment(200, GoodsListFragment.class, bundle);
                }
            }
        });
        getCategory();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search:
                //jump to search page
                startContentFragment(100, SearchFragment.class);
                break;
            // Both retry buttons resend the same request; which panel appears next depends only on
            // the outcome.
            case R.id.retry_tv:
                getCategory();
                break;
            case R.id.retry_tv_server:
                getCategory();
                break;
            // The banner opens the goods list filtered by top-level category only, with no
            // subcategory id.
            case R.id.banner_iv:
                Bundle bundle = new Bundle();
                FilterModel filterModel = new FilterModel();
                filterModel.setFilterType("0");
                filterModel.setCateId(mFirstCateID);
                bundle.putSerializable("key.filter", filterModel);
                startContentFragment(200, GoodsListFragment.class, bundle);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }

    /**
     * Tag 100 and request code 100 mark the category list call; no parameters are sent, and the
     * reply comes back through this fragment's onSuccess or onFailure.
     */
    private void getCategory() {
        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(100);
        HttpConnection connection = new HttpConnection(this, model);
        connection.request(getActivity(), 100, 1, "/buyer/goods/goodscatelist.do", null);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel requestModel) {
        // A null header changes nothing, so the panels keep whatever state they had.
        if (null != headerModel) {
            if (headerModel.getState() == 0) {
                // The normal panel is shown before parsing, so a JSONException afterwards switches
                // it back to the server-error panel.
                changeVisible(true, false, false);
                try {
                    JSONArray array = obj.getJSONArray("list");
                    mFirstData = (List) JsonUtils.parseJsonList(array.toString(), new TypeToken<List<FirstCategoryModel>>() {
                    }.getType());
                    mFirstAdapter.setData(mFirstData);
                    // The first entry is auto-selected: with three categories, index 0 fills the
                    // banner, description and grid. With an empty or null list the block is
                    // skipped and the previous banner, grid and red point stay as they were.
                    FirstCategoryModel firstCategoryModel = mFirstData != null && !mFirstData.isEmpty() ? mFirstData.get(0) : null;
                    if (firstCategoryModel != null) {
                        String bannerUrl = firstCategoryModel.getBannerUrl();
                        if (!TextUtils.isEmpty(bannerUrl)) {
                            ImageManager.displayNetworkImage(bannerUrl, mBanner);
                        }
                        String description = firstCategoryModel.getCateDesc();
                        if (!TextUtils.isEmpty(description)) {
                            mCateDesc.setText(description);
                        }
                        mSecondData = firstCategoryModel.getSubList();
                        mSecondAdapter.setData(mSecondData);
                        mFirstCateID = firstCategoryModel.getCategoryId();
                        // The red point becomes visible only when at least one category loaded.
                        mRedPoint.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    changeVisible(false, false, true);
                    e.printStackTrace();
                }
            } else {
                // A non-zero state is handled like a server failure, plus a toast when the server
                // supplied a message.
                mRedPoint.setVisibility(View.INVISIBLE);
                changeVisible(false, false, true);
                String msg = headerModel.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    MyToast.show(mOwnerActivity, msg);
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel model) {
        super.onFailure(error, model);
        mRedPoint.setVisibility(View.INVISIBLE);
        // Checked in order and the first match wins: connection, timeout, auth, network and parse
        // errors show the network panel, ServerError shows the server panel, and any other error
        // leaves the panels unchanged.
        if (error instanceof NoConnectionError) {
            changeVisible(false, true, false);
        } else if (error instanceof TimeoutError) {
            changeVisible(false, true, false);
        } else if (error instanceof AuthFailureError) {
            changeVisible(false, true, false);
        } else if (error instanceof NetworkError) {
            changeVisible(false, true, false);
        } else if (error instanceof ParseError) {
            changeVisible(false, true, false);
        } else if (error instanceof ServerError) {
            changeVisible(false, false, true);
        }
    }

    /**
     * Each flag maps to VISIBLE or GONE; every caller passes exactly one true, so one panel shows
     * at a time.
     */
    private void changeVisible(boolean isVisible, boolean isNetworkShow, boolean isServerShow) {
        mNormal.setVisibility(isVisible == true ? View.VISIBLE : View.GONE);
        mNetWorkError.setVisibility(isNetworkShow == true ? View.VISIBLE : View.GONE);
        mServerError.setVisibility(isServerShow == true ? View.VISIBLE : View.GONE);
    }
}

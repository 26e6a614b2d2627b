/*
 * Shows the stores matching the keyword passed in the "shopName" argument, fetched ten at a time
 * from /buyer/goods/searchstore.do. initView reads the keyword and sends the first request with
 * tag 100; pull-to-refresh resets to page 1 and sends it again, and load-more sends tag 200 only
 * while the last response's isLast is 0. onSuccess turns storeList into ShopModel rows and either
 * replaces the adapter's rows (100) or appends them (200). The pagenum field is shared by both
 * requests: each posts the current value and then increments it, and onFailure steps it back.
 */
package com.calrezo.buyer.shop.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.refresh.BuyerRefreshViewHolder;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.shop.adapter.ShopsSearchAdapter;
import com.calrezo.buyer.shop.model.ShopModel;
import com.calrezo.buyer.sort.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺搜索
 *
 */
public class ShopsSearchFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

	private LinearLayout back;


	private ListView shoplist;
	private ShopsSearchAdapter adapter;
	/**
	 * Placeholder layout shown when the first page comes back with no stores.
	 */
	private RelativeLayout lin_blank;

	/**
	 * Raw isLast flag from the latest successful response; it stays null until one arrives, which
	 * blocks load-more.
	 */
	private String isLast;
	private BGARefreshLayout mRefreshLayout;
	private TextView search;
	private TextView search_msg;
	/**
	 * Keyword reused unchanged by refresh and load-more.
	 */
	private String shopName="";
	/**
	 * Next page number to request, starting at 1 and advanced by each request.
	 */
	private int pagenum=1;
	protected int getViewId() {
		return R.layout.fragment_shops_search;
	};

	protected void initView(View v) {
		back = (LinearLayout) v.findViewById(R.id.back);
		search= (TextView) v.findViewById(R.id.search);
		search_msg= (TextView) v.findViewById(R.id.search_msg);
		mRefreshLayout= (BGARefreshLayout) v.findViewById(R.id.refresh_layout);
		shoplist = (ListView) v.findViewById(R.id.shoplist);
		View headerview = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.shop_search_top, null);
		shoplist.addHeaderView(headerview);
		lin_blank = (RelativeLayout) v.findViewById(R.id.lin_blank);

		back.setOnClickListener(this);
		mRefreshLayout.setDelegate(this);
		BuyerRefreshViewHolder ho=new BuyerRefreshViewHolder(getOwnerActivity(),true);
		mRefreshLayout.setRefreshViewHolder(ho);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search bar returns to the SearchFragment already on the back stack instead
				// of opening a new one.
				getOwnerActivity().backFragmentByClass(SearchFragment.class);
			}
		});
		// A missing argument becomes an empty keyword, which is still sent as the "word"
		// parameter.
		shopName=getArguments().getString("shopName","");

		search_msg.setText(shopName);
		getShops(shopName);
	}

	/**
	 * 网络请求查询店铺
	 */
	private void getShops(String shopName) {
		HttpRequestModel requestModel = new HttpRequestModel();
		// Tag 100 marks a first-page load so that onSuccess replaces the list instead of appending
		// to it.
		requestModel.setRequestTag(100);
		HttpConnection connection = new HttpConnection(this, requestModel);

		Map<String, String> paramMap = new HashMap<String, String>();
		// The post-increment sends the current page and advances the counter; the first call sends
		// 1 and leaves pagenum at 2.
		paramMap.put("pagenum", pagenum++ + "");
		paramMap.put("pagesize",10+"");
		paramMap.put("word",shopName);

		connection.request(getOwnerActivity(), 100, 1, "/buyer/goods/searchstore.do", paramMap);
	};
	/**
	 * Sends the same query as getShops but tagged 200, so the response is appended and the
	 * load-more indicator is ended.
	 */
	private void update( String shopName){
		HttpRequestModel requestModel = new HttpRequestModel();
		requestModel.setRequestTag(200);
		HttpConnection connection = new HttpConnection(this, requestModel);

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("pagenum", pagenum++ + "");
		paramMap.put("pagesize",10+"");
		paramMap.put("word",shopName);

		connection.request(getOwnerActivity(), 200, 1, "/buyer/goods/searchstore.do", paramMap);
	}

	@Override
	public void onSuccess(int requestCode, JSONObject object, HeaderModel headerModel, HttpRequestModel requestModel) {
		// With no header the method returns without ending load-more.
		if (headerModel == null) {
			return;
		}
		if (headerModel.getState() == 0) {
			try {
				// isLast is stored before storeList is read, so a response whose storeList is
				// missing still updates the flag before the catch runs.
				isLast=	object.getString("isLast");
				List<ShopModel> resultList = new ArrayList<ShopModel>();

				JSONArray itemlistarray = object.getJSONArray("storeList");
				if (itemlistarray != null && itemlistarray.length() > 0) {
					if (lin_blank.getVisibility() == View.VISIBLE) {
						lin_blank.setVisibility(View.GONE);
					}
					shoplist.setEmptyView(null);
					for (int i = 0; i < itemlistarray.length(); i++) {
						JSONObject groupObj = itemlistarray.getJSONObject(i);
						ShopModel furnModel = new ShopModel();
						// Each field is copied only when the key exists and is not JSON null;
						// otherwise the model keeps null.
						if(!groupObj.isNull("storeId")){
							furnModel.setStoreId(groupObj.getString("storeId"));
						}
						if(!groupObj.isNull("storeName")){
							furnModel.setStoreName(groupObj.getString("storeName"));
						}
						if(!groupObj.isNull("storeLogourl")){
							furnModel.setStoreLogourl(groupObj.getString("storeLogourl"));
						}
						if(!groupObj.isNull("storeAddr")){
							furnModel.setStoreAddr(groupObj.getString("storeAddr"));
						}
						if(!groupObj.isNull("storeType")){
							furnModel.setStoreType(groupObj.getString("storeType"));
						}
						if (!groupObj.isNull("storeLongitude")) {
							furnModel.setStoreLongitude(groupObj.getString("storeLongitude"));
						}
						if (!groupObj.isNull("storeLatitude")) {
							furnModel.setStoreLatitude(groupObj.getString("storeLatitude"));
						}
						if (!groupObj.isNull("storeBrief")) {
							furnModel.setStoreBrief(groupObj.getString("storeBrief"));
						}
						resultList.add(furnModel);
					}
					if(100==requestCode){
						// The adapter is created on the first result; later tag-100 responses
						// clear the old rows, so a refresh replaces the list.
						if(adapter==null){
							adapter=new ShopsSearchAdapter(getOwnerActivity(),this,true);
							shoplist.setAdapter(adapter);
						}else{
							adapter.clear();
						}
						adapter.append(resultList);
					}
					else if(200==requestCode){
						adapter.append(resultList);
						mRefreshLayout.endLoadingMore();
					}

				} else if (200 == requestCode) {
					mRefreshLayout.endLoadingMore();
				} else {
					if (lin_blank.getVisibility() == View.GONE) {
						lin_blank.setVisibility(View.VISIBLE);
					}
				}

			} catch (Exception e) {
				// After a parse error the placeholder becomes the ListView's empty view, so it
				// appears only while the adapter has no rows.
				shoplist.setEmptyView(lin_blank);
				mRefreshLayout.endLoadingMore();
				e.printStackTrace();
			}
		} else {
			mRefreshLayout.endLoadingMore();
		}
	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel requestModel) {
		super.onFailure(error, requestModel);
		// Undoes the increment of the failed request so the next load asks for the same page; if
		// page 3 fails, pagenum goes from 4 back to 3.
		pagenum--;
		shoplist.setEmptyView(lin_blank);
		mRefreshLayout.endLoadingMore();


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			getOwnerActivity().backFragment();
			break;

		}

	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// The reset makes getShops send page 1 and leaves pagenum at 2.
		pagenum=1;
		getShops(shopName);
		mRefreshLayout.endRefreshing();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// isLast is parsed as a number, so "0" and "0.0" both allow another page, while "1" or a
		// null flag shows the last-page toast.
		if(isLast!=null && 0==Double.parseDouble(isLast)){
			update(shopName);
			return true;
		}else{
			mRefreshLayout.endLoadingMore();
			MyToast.show(getOwnerActivity(),"已经最后一页");
			return false;
		}

	}
}

/*
 * Shows system messages as a paged list with pull-to-refresh and pull-up loading. initView builds
 * the list with a fixed header and an adapter over sysList, then initData asks the server for the
 * page held by getPageModel. onSuccess merges the returned msgList into sysList, attaches parsed
 * business content and records isLast, while onFailure rolls the page number back. The isRefresh
 * and isLast fields decide whether a load-more gesture may send another request.
 */
package com.calrezo.buyer.msg.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGANormalRefreshViewHolder;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.SysMsgUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.msg.adapter.SysMsyAdapter;
import com.calrezo.buyer.msg.model.BusinessContentModel;
import com.calrezo.buyer.msg.model.SysMsgModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SysMsgFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
	private ImageView goback_iv;
	private TextView tv_title;

	private BGARefreshLayout mRefreshLayout;
	private static final String TAG = "SysMsgFragment";
	private List<SysMsgModel> sysList = new ArrayList<SysMsgModel>();
	private SysMsyAdapter adapter;
	private ListView lv;
	/**
	 * This is true from the moment initData sends a request until onSuccess or onFailure clears
	 * it. Load-more is refused while it is set.
	 */
	private boolean isRefresh = false;
	/**
	 * Holds the server flag from the last successful page, where 1 means there are no further
	 * pages. It stays 0 until the first response arrives.
	 */
	int isLast;

	public SysMsgFragment() {
	}

	@Override
	protected int getViewId() {
		return R.layout.sysmsg_fragment;
	}

	@Override
	protected void initView(View view) {
		goback_iv = (ImageView) view.findViewById(R.id.goback_iv);
		goback_iv.setOnClickListener(this);
		tv_title = (TextView) view.findViewById(R.id.title_tv);
		tv_title.setText(R.string.sys_title);
		mRefreshLayout = (BGARefreshLayout) view
				.findViewById(R.id.msg_refresh_layout);
		lv = (ListView) view.findViewById(R.id.listView);
		View header = View.inflate(getOwnerActivity(), R.layout.sysmsg_header,
				null);
		// The header is added as not selectable, so it takes list position 0 and never fires item
		// clicks. For that reason the click handler below subtracts one.
		lv.addHeaderView(header, null, false);
		adapter = new SysMsyAdapter(getActivity(), sysList);
		lv.setAdapter(adapter);
		mRefreshLayout.setDelegate(this);
		BGANormalRefreshViewHolder ho = new BGANormalRefreshViewHolder(
				getOwnerActivity(), true);
		mRefreshLayout.setRefreshViewHolder(ho);
		lv.setEmptyView(view.findViewById(R.id.tv_blank));
		initData();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表带有一个头部，位置需减一
				SysMsgModel model = sysList.get(position - 1);
				// Only messages whose business content string parsed into a model lead anywhere.
				// The jump target comes from that model's tc field.
				if (model != null && model.getBusinessContentModel() != null) {
					SysMsgUtils.Jump(
							getOwnerActivity(), model
									.getBusinessContentModel()
									.getTargetCondition());
				}
			}

		});
	}

	private void initData() {
		// 请求进行中
		isRefresh = true;
		HttpConnection connection = new HttpConnection(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagenum", getPageModel().getPageNum() + "");
		params.put("pagesize", getPageModel().getPageSize() + "");
		HttpRequestModel model = new HttpRequestModel();
		model.setShowProgress(true);
		model.setRequestTag(2006);
		connection.request(getActivity(), 2006, 1,
				"/buyer/mymsg/msglist.do", params, "http://", true);
	}

	@Override
	public void onSuccess(int requestCode, JSONObject obj,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
		stopRefreshLayout();
		isRefresh = false;
		com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
		if (headerModel != null) {
			int state = headerModel.getState();
			Logger.e(TAG, "~~~~~~~~~~~~~~~~~111~~~" + String.valueOf(state));
			if (state == 0) {
				// A first-page response replaces the list, and later pages are appended to what is
				// already shown.
				if (this.getPageModel().getPageNum() <= 1) {
					sysList.clear();
				}
				Logger.e(TAG, "~~~~~~~~~~~~~~~~~~~~22222~~" + String.valueOf(state));
				Type type = new TypeToken<List<SysMsgModel>>() {
				}.getType();
				List<SysMsgModel> list = JsonUtils.parseJsonList(
						obj.optJSONArray("msgList").toString(), type);
				sysList.addAll(list);
				
				// Walks all of sysList, including messages from earlier pages, so every item has
				// its business content model set before the adapter redraws.
				for (SysMsgModel mSysMsgModel : sysList) {
					BusinessContentModel mBusinessContentModel = JsonUtils.parseJson(mSysMsgModel.getBusinessContentStr(), BusinessContentModel.class);
					if (mBusinessContentModel != null) {
						mSysMsgModel.setBusinessContentModel(mBusinessContentModel);
					}
				}
				
				isLast = obj.optInt("isLast");
				int total = obj.optInt("total");
				Logger.e("SysMsgFragment", "total~~~" + total);
				adapter.notifyDataSetChanged();

			}
		}
	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		isRefresh = false;
		// Undoes the increment made by load-more. A failed request for page 3 leaves the page at
		// 2, so the next pull asks for page 3 again. Page 1 is never lowered.
		if (getPageModel().getPageNum() > 1) {
			getPageModel().setPageNum(getPageModel().getPageNum() - 1);
		}
		stopRefreshLayout();
		MyToast.show(getOwnerActivity(), R.string.onfailure_error_marked);
	}

	/** 点击事件 */
	@Override
	public void onClick(View v) {
		if (v.getId() == goback_iv.getId()) {
			getOwnerActivity().backFragment();
		}
	}

	@SuppressWarnings("deprecation")
	private void stopRefreshLayout() {
		// Ends both animations, because this runs after either a pull-to-refresh or a load-more
		// request.
		mRefreshLayout.endLoadingMore();
		mRefreshLayout.endRefreshing();
	}

	// 刷新竖向ListView回调方法
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// Pull-to-refresh always restarts from page 1, which also makes onSuccess clear the old
		// list.
		getPageModel().setPageNum(1);
		initData();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			BGARefreshLayout refreshLayout) {
		Logger.e(TAG, "Last~~~" + isLast);
		// Returning false, here or while a request is still running, tells the layout that no
		// loading started. True is returned only after the page number has been advanced and a
		// request sent.
		if (isLast == 1) {
			stopRefreshLayout();
			MyToast.show(getOwnerActivity(), "已经是最后一页了");
		} else {
			// 没有加载到最后一页才可以上拉
			if (!isRefresh) {
				getPageModel().setPageNum(getPageModel().getPageNum() + 1);
				initData();
				return true;
			}
		}
		return false;
	}
	
}

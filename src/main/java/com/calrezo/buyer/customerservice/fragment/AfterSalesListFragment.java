/*
 * Shows the buyer's after-sales records as one paged list, fetched with request tag 2008, in which
 * each record row is followed by its goods rows. initView wires the views and the pull-to-refresh
 * delegate, then loads the first page. Pulling down resets the page number to 1, and pulling up
 * moves to the next page unless isLast is 1 or a request is still running. onSuccess clears the
 * list on page 1 and appends the parsed rows on later pages. A failed or rejected response steps
 * the page number back, so the next pull-up asks for the same page again. Tapping a goods row
 * opens AfterSalesDetailsFragment with its record's number and type.
 */
package com.calrezo.buyer.customerservice.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.customerservice.adapter.AfterSalesListAdapter;
import com.calrezo.buyer.customerservice.model.CustomerServiceListModel;
import com.calrezo.buyer.customerservice.model.CustomerServiceModel;
import com.calrezo.buyer.customerservice.model.CustomerServiceModelParent;
import com.calrezo.buyer.http.HttpConnection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 售后服务列表
 */
public class AfterSalesListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private ImageView goback_iv;
    private TextView tv_title;
    private ListView listView;
    /**
     * The adapter is built on this same list object, so it is always changed in place and followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     * It holds CustomerServiceModel record rows and CustomerServiceListModel goods rows mixed in
     * display order.
     */
    private List<CustomerServiceModelParent> list = new ArrayList<>();
    private AfterSalesListAdapter adapter;
    private static final String TAG= "AfterSalesListFragment";
    private BGARefreshLayout mRefreshLayout;
    /**
     * True from the moment initData sends a request until onSuccess or onFailure runs; load-more
     * is refused while it is set, so two page requests never overlap from pull-up.
     */
    private boolean isRefresh = false;
    /**
     * Read with optInt, so a response without isLast gives 0 and leaves load-more enabled.
     */
    int isLast;//1已经是末页。0不是末页

    @Override
    protected int getViewId() {
        return R.layout.fragment_after_sales;
    }

    @Override
    protected void initView(View view) {
        goback_iv = (ImageView) view.findViewById(R.id.goback_iv);
        goback_iv.setOnClickListener(this);
        tv_title = (TextView) view.findViewById(R.id.title_tv);
        tv_title.setText(R.string.return_goods_refund);
        listView = (ListView) view.findViewById(R.id.customer_service_list);
        listView.setEmptyView(view.findViewById(R.id.tv_blank));
        adapter = new AfterSalesListAdapter(getActivity(), list);
        mRefreshLayout = (BGARefreshLayout)view.findViewById(R.id.refresh_cs);
        listView.setAdapter(adapter);
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getOwnerActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        //商品列表item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list directly because the adapter displays that same list.
                CustomerServiceModelParent model = list.get(position);
                if (null != model) {
                    try {
                        // Record header rows do nothing when tapped.
                        if (model.getType() == AfterSalesListAdapter.ITEM_TYPE_TITLE) {
                        } else if (model.getType() == AfterSalesListAdapter.ITEM_TYPE) {
                            // The cast relies on onSuccess having linked each goods row to its
                            // parent record, which supplies the after-sales number and type.
                            String postsaledsn = ((CustomerServiceListModel) model).getmCustomerServiceModel().getPostsaledSN();
                            String type = ((CustomerServiceListModel) model).getmCustomerServiceModel().getPostType();
                            Bundle bundle =new Bundle();
                            bundle.putString("postsaledsn", postsaledsn);
                            bundle.putString("type", type);
                            Logger.e(TAG,"~~ postsaledsn ~~" +postsaledsn);
                            Logger.e(TAG,"~~ type ~~" +type);
                            // Tells the detail screen which fragment class to return to.
                            bundle.putSerializable("key.back.fragment.class", AfterSalesListFragment.class);
                            getOwnerActivity().forwardFragment(new AfterSalesDetailsFragment(),bundle);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        MyToast.show(getOwnerActivity(), "请检查您的网络是否连接");
                    }
                }
            }
        });
        initData();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == goback_iv.getId()) {
            getOwnerActivity().backToMain(3);
        }
    }

    private void initData() {
        // Set before sending so a pull-up that arrives during this request is ignored.
        isRefresh = true;
        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(2008);
        model.setShowProgress(true);
        Map<String, String> params = new HashMap<String, String>();
        // Page number and size come from the base class's page model, which the refresh and
        // load-more callbacks adjust before calling here.
        params.put("pagenum", getPageModel().getPageNum() + "");
        params.put("pagesize", getPageModel().getPageSize() + "");
        HttpConnection connection = new HttpConnection(this, model);
        connection.request(getOwnerActivity(), 2008, 1, "/buyer/postorder/searchpostsale.do",params,"http://",true);

    }

    /**
     * startFragmentResult 后返回时执行
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        try {
            // 退货退款
            getPageModel().setPageNum(1);
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.show(getOwnerActivity(), "请检查您的网络是否连接");
        }
    }
    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        stopRefreshLayout();
        isRefresh = false;
        // Rolls the page back on a missing header or nonzero state, e.g. a pull-up from page 2
        // asks for page 3, fails, and the page returns to 2 so the next pull-up asks for 3 again;
        // page 1 is never decremented.
        if ((null == headerModel || headerModel.getState() != 0) && getPageModel().getPageNum() > 1) {
            getPageModel().setPageNum(getPageModel().getPageNum() - 1);
        }
        // The shared error helper receives every response header before any parsing.
        com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
        Type type;
        List<CustomerServiceModel> listTemp;
        if (null != headerModel) {
            if (headerModel.getState() == 0) {
                // Page 1 replaces the list and later pages append to it.
                if (getPageModel().getPageNum() <= 1) {
                    list.clear();
                }
                switch (requestCode) {
                    case 2008:

                        try {
                            // getJSONArray throws JSONException when postsaledList is absent; the
                            // catch below then skips the append and the adapter notify.
                            String json = obj.getJSONArray("postsaledList").toString();
                            type = new TypeToken<List<CustomerServiceModel>>() {
                            }.getType();
                            listTemp = (List) JsonUtils.parseJsonList(json, type);
                            isLast = obj.optInt("isLast");
                            for (int i = 0; i < listTemp.size(); i++) {
                                CustomerServiceModel mCustomerServiceModel = listTemp.get(i);
                                // Flattens records into rows, e.g. record A with 3 goods and
                                // record B with 1 gives six rows: A, goods, goods, goods, B,
                                // goods.
                                mCustomerServiceModel.setType(AfterSalesListAdapter.ITEM_TYPES[0]);
                                list.add(mCustomerServiceModel);
                                if (null != mCustomerServiceModel.getCustomerListModels()) {
                                    for (int j = 0; j < mCustomerServiceModel.getCustomerListModels().size(); j++) {
                                        CustomerServiceListModel goods = mCustomerServiceModel.getCustomerListModels().get(j);
                                        goods.setType(AfterSalesListAdapter.ITEM_TYPES[1]);
                                        // This back-link is what the item click handler casts and
                                        // reads.
                                        goods.setmCustomerServiceModel(mCustomerServiceModel);
                                        list.add(goods);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        isRefresh = false;
        // Same rollback as in onSuccess, so a failed pull-up on page 3 leaves the page at 2.
        if (getPageModel().getPageNum() > 1) {
            getPageModel().setPageNum(getPageModel().getPageNum() - 1);
        }
        MyToast.show(getOwnerActivity(),R.string.onfailure_error_marked);
        stopRefreshLayout();
    }
    /**
     * Both end calls are made because the same response handlers serve pull-down refresh and
     * pull-up loading.
     */
    private void stopRefreshLayout() {
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts at page 1, so onSuccess clears the old rows.
        getPageModel().setPageNum(1);
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines the load-more, so the layout does not enter its loading state.
        if (isLast == 1) {
            MyToast.show(getOwnerActivity(), "已经是最后一页了");
            return false;
        } else {
            // When a request is already running, the pull-up is declined without changing the page
            // number.
            if (!isRefresh) {
                getPageModel().setPageNum(getPageModel().getPageNum() + 1);
                initData();
                return true;
            }
            return false;
        }
    }
}

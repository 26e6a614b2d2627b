/*
 * Shows a pull-to-refresh, paged list of history records fetched from /buyer/bet/betlist.do with
 * type 1, the page number and size from the inherited page model, and the time range held in
 * PersonGoldPointFragment.searchtime. A pull-down, a TAB_HISTORY_ACTION broadcast or a fragment
 * result resets the page model to page 1 and reloads. A pull-up either asks for the next page or
 * asks again for the current one when the last load came back short. onSuccess merges each
 * response into the adapter according to how pageNum relates to lastPageNum, and onFailure or a
 * parse error rolls an advanced page number back so the same page is tried again.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.model.PageModel;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.refresh.BuyerRefreshViewHolder;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.history.model.HistoryModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.adapter.PartakeGoldPointAdapter;
import com.calrezo.buyer.http.HttpConnection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoldPointTabHistoryFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private static final String TAG = "GoldPointTabHistoryFragment";

    public static final String TAB_HISTORY_ACTION = "tab.history.action";
    private BGARefreshLayout mRefreshLayout;
    private ListView mListview;
    private PartakeGoldPointAdapter adapter;
    private RelativeLayout lin_blank;
    /**
     * Set from the response's isLast field, where "1" means true; while true, a pull-up only shows
     * a toast and ends the loading indicator.
     */
    private boolean isLast;
    /**
     * True while a load-more request that moved to the next page is outstanding.
     */
    private boolean pageAdvanced;
    private List<HistoryModel> new_listTemp = new ArrayList<>();

    /**
     * 返回适配器
     */
    public PartakeGoldPointAdapter getAdapter() {
        // Null until initView has run; PersonGoldPointFragment checks this adapter for emptiness
        // to decide whether the tab needs loading.
        return adapter;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_goldpoint_tab_history;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mListview = (ListView) view.findViewById(R.id.listview);
        lin_blank = (RelativeLayout) view.findViewById(R.id.lin_blank);
        // The adapter is kept when the view is rebuilt, so already loaded items are rebound to the
        // new ListView instead of being fetched again.
        if (adapter == null) {
            adapter = new PartakeGoldPointAdapter(getOwnerActivity(), this);
        }
        mListview.setAdapter(adapter);
        BuyerRefreshViewHolder refreshViewHolder = new BuyerRefreshViewHolder(getOwnerActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setDelegate(this);
        // The broadcast is handled in onReceive, which restarts the list from page 1.
        registerReceiver(TAB_HISTORY_ACTION);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (TAB_HISTORY_ACTION.equals(intent.getAction())) {
                // lastPageNum 0 and lastPageSize 0 make the next response replace the list, and
                // the next pull-up re-requests page 1 unless that page came back full.
                getPageModel().setPageNum(1);
                getPageModel().setLastPageNum(0);
                getPageModel().setLastPageSize(0);
                // The reload runs half a second later on the view's message queue, so getView()
                // must be non-null when the broadcast arrives.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestDatas(PersonGoldPointFragment.searchtime);
                    }
                },500);

            }
        }
    }

    public void requestDatas(String searchtime) {
        // The one-argument form always shows the progress indicator.
        requestDatas(searchtime, true);
    }


    /**
     * 请求数据
     */
    public void requestDatas(String searchtime, boolean isShowProgress) {
        HttpRequestModel model = new HttpRequestModel();
        // Tag 100 identifies this request; the same code is passed to request below.
        model.setRequestTag(100);//区分请求，用于请求回调处理
        model.setShowProgress(isShowProgress);
        HttpConnection connection = new HttpConnection(this, model);
        Map<String, String> params = new HashMap<>();
        PageModel pageModel = getPageModel();
        if(pageModel != null) {
            // An int concatenated with "" is never empty, so both paging parameters are always
            // sent whenever a page model exists.
            String pageNum = pageModel.getPageNum()+"";
            String pageSize = pageModel.getPageSize()+"";
            if (!TextUtils.isEmpty(pageNum)) {
                params.put("pagenum",""+pageNum);//当前页
            }
            if (!TextUtils.isEmpty(pageSize)) {
                params.put("pagesize",""+pageSize);//每页显示条数
            }
        }
        params.put("type","1");
        // A null or empty range leaves searchtime out of the request entirely.
        if (!TextUtils.isEmpty(searchtime)) {
            params.put("searchtime", searchtime);//搜索范围：1 全部，2 一周内，3 一个月内，4 三个月内
        }

        connection.request(getOwnerActivity(), 100, 1, "/buyer/bet/betlist.do", params);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        if (headerModel != null) {
            // Both indicators stop on any response that carries a header, whether its state
            // reports success or not.
            onRefreshComplete();
            if (headerModel.getState() == 0) {
                if (getPageModel().getPageNum() == 1) {//加载的是第一页数据，先把原来的数据清除
                    if (!adapter.isEmpty()) {
                        adapter.clear(false);
                    }
                }
                if (obj != null) {
                    try {
                        Logger.i(TAG,"json:"+obj.toString());
                        // getString throws when isLast is absent, which lands in the catch below:
                        // load-more ends and an advanced page number is rolled back.
                        String isLast = obj.getString("isLast");
                        if ("1".equals(isLast)) {
                            this.isLast = true;
                        } else {
                            this.isLast = false;
                        }

                        Type jsonType = new TypeToken<ArrayList<HistoryModel>>() {
                        }.getType();
                        String betList = obj.optString("betList");
                        // betList is parsed as a JSON array of HistoryModel; optString returns an
                        // empty string when the key is absent.
                        final List<HistoryModel> data = JsonUtils.parseJsonList(betList, jsonType);
                        //有数据或者不是第一页
                        if ((data != null && data.size() > 0) || getPageModel().getPageNum() != 1) {
                            //显示列表界面
                            if (lin_blank.getVisibility() == View.VISIBLE) {
                                // The list is shown whenever data arrived, and on later pages even
                                // when empty, so a short final page never replaces the list with
                                // the blank view.
                                lin_blank.setVisibility(View.GONE);
                            }
                            if (mRefreshLayout.getVisibility() == View.GONE) {
                                mRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            if (data != null && data.size() > 0) {
                                // The previous load's size is captured before being overwritten,
                                // because the overlap branch below needs it to know how many
                                // trailing items to replace.
                                int prevPageSize = getPageModel().getLastPageSize();
                                getPageModel().setLastPageSize(data.size());//记录本次加载的条数
                                if (getPageModel().getPageNum() == 1) {//加载的第一页数据
                                    //adapter的列表为空
                                    if (adapter.isEmpty()) {
                                        getPageModel().setLastPageSize(data.size());
                                        adapter.insertList(0, data);
                                    } else {
                                        if (data.size() == getPageModel().getLastPageSize()) {
                                        }
                                        // With items still present, the first min(size, pageSize)
                                        // items are removed before the new first page goes in at
                                        // index 0, so only the top of the list is replaced; with
                                        // pageSize 10 and 25 items, the first 10 give way to the
                                        // new data.
                                        List<HistoryModel> currentAdapterList = adapter.getItems();
                                        if (currentAdapterList != null && currentAdapterList.size() > 0) {
                                            int size = currentAdapterList.size();
                                            if (size > getPageModel().getPageSize()) {
                                                size = getPageModel().getPageSize();
                                            }
                                            List<HistoryModel> tempList = new ArrayList<HistoryModel>();
                                            for (int i=0; i<size; i++) {
                                                tempList.add(currentAdapterList.get(i));
                                            }
                                            currentAdapterList.removeAll(tempList);
                                        }
                                        adapter.insertList(0, data);

                                    }
                                } else if (getPageModel().getPageNum() == getPageModel().getLastPageNum() + 1) {
                                    // pageNum is one past lastPageNum only after a pull-up that
                                    // advanced, so the new page goes on the end.
                                    adapter.append(data);
                                } else {//不等于第一页，也不等于上一页的方式是处于分页重合的方式
                                    // pageNum equals lastPageNum when a short page is requested
                                    // again. The last prevPageSize items, the earlier copy of that
                                    // page, are dropped and the fresh page appended: pageSize 10,
                                    // page 2 first gave 4 items (list of 14); a retry giving 6
                                    // removes those 4 and appends 6, leaving 16.
                                    List<HistoryModel> currentAdapterList = adapter.getItems();
                                    if (currentAdapterList != null && currentAdapterList.size() > 0) {
                                        int size = currentAdapterList.size();
                                        List<HistoryModel> tempList = new ArrayList<HistoryModel>();
                                        for (int i=size - Math.min(prevPageSize, size); i<size; i++) {
                                            tempList.add(currentAdapterList.get(i));
                                        }
                                        currentAdapterList.removeAll(tempList);
                                    }
                                    adapter.append(data);
                                    if (data.size() == getPageModel().getLastPageSize()) {
                                    }
                                }
                                // The next pull-up compares this against pageSize: equal moves on
                                // to a new page, smaller asks for this page again.
                                getPageModel().setLastPageSize(data.size());//更新上一次加载的数据
                            } else if (getPageModel().getPageNum() > 1) {//请求其他页的数据
                                onRefreshComplete();
                            } else {//请求第一页的数据
                                if (!adapter.isEmpty()) {
                                    adapter.clear();
                                }
                                getPageModel().setLastPageSize(0);
                            }
                        } else {
                            //显示无任何数据界面
                            if (lin_blank.getVisibility() == View.GONE) {
                                // Only page 1 with no data reaches here; the blank view takes the
                                // list's place.
                                lin_blank.setVisibility(View.VISIBLE);
                            }
                            if (mRefreshLayout.getVisibility() == View.VISIBLE) {
                                mRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                        // Clearing the flag stops a later failure from rolling back a page that
                        // did load.
                        pageAdvanced = false;

                    } catch (Exception e) {
                        // Any exception while reading or merging the response ends load-more and
                        // undoes an advanced page number.
                        mRefreshLayout.endLoadingMore();
                        rollbackPage();
                        e.printStackTrace();
                    }
                }
            } else {
                // A non-zero state only shows the server's message; the page model is left as it
                // is.
                MyToast.show(getOwnerActivity(), headerModel.getMsg());
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        super.onFailure(error, httpRequestModel);
        onRefreshComplete();
        // Without the rollback, pageNum would stay on a page that never loaded and the next
        // pull-up would skip past it: pageNum 3 failing with lastPageSize 10 would go on to ask
        // for 4.
        rollbackPage();
    }

    private void rollbackPage() {
        if (pageAdvanced) {
            // After an advancing pull-up lastPageNum holds pageNo - 1, so this returns to the last
            // page that loaded; pageNum 3 with lastPageNum 2 goes back to 2.
            getPageModel().setPageNum(getPageModel().getLastPageNum());
            pageAdvanced = false;
        }
    }

    @Override
    protected void onRefreshComplete() {
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any result delivered to this fragment reloads from page 1 without a progress indicator.
        getPageModel().setPageNum(1);
        getPageModel().setLastPageNum(0);
        getPageModel().setLastPageSize(0);
        requestDatas(PersonGoldPointFragment.searchtime, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down empties the list at once and restarts paging from page 1.
        if (!adapter.isEmpty()) {
            adapter.clear(false);
        }
        getPageModel().setPageNum(1);
        getPageModel().setLastPageNum(0);
        getPageModel().setLastPageSize(0);
        requestDatas(PersonGoldPointFragment.searchtime, false);
        // The header is closed right after sending; onRefreshComplete closes the indicators again
        // when the response or failure arrives.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean result = false;
        // result stays false on this branch and becomes true only once a request is sent.
        if(isLast) {
            MyToast.show(getOwnerActivity(), "已经最后一页");
            onRefreshComplete();
        } else {
            PageModel pageModel = getPageModel();
            if(pageModel != null) {
                //刷新重新请求的数据页数
                int pageNo = pageModel.getPageNum();
                //上次加载满一页时，上拉加载页码加一
                if(pageModel.getLastPageSize() != -1) {
                    // A full last load, such as 10 items with pageSize 10, moves to the next page;
                    // a short one asks for the current page again so items added to it are picked
                    // up; lastPageSize -1 skips this and keeps the current page.
                    if(pageModel.getLastPageSize() == pageModel.getPageSize()) {
                        pageNo = pageModel.getPageNum() + 1;
                    } else {
                        pageNo = pageModel.getPageNum();
                    }
                }
                // lastPageNum lets onSuccess tell the cases apart: page 2 full gives pageNo 3 and
                // lastPageNum 2 (append), while page 2 with 4 items gives pageNo 2 and lastPageNum
                // 2 (replace the tail).
                if (pageModel.getPageNum() == pageNo) {
                    pageModel.setLastPageNum(pageNo);
                } else {
                    pageModel.setLastPageNum(pageNo-1);
                }
                // True only when the page number moved, so rollbackPage undoes it if this request
                // fails.
                pageAdvanced = pageNo != pageModel.getPageNum();
                pageModel.setPageNum(pageNo);
                requestDatas(PersonGoldPointFragment.searchtime, false);
            }
            result = true;
        }
        return result;
    }
}

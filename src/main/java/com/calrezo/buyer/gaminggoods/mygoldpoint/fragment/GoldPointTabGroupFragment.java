/*
 * Shows the user's group records in a pull-to-refresh list, paged through
 * /buyer/bet/mygrouplist.do. requestDatas sends the page number and size from the PageModel and
 * the search time held by PersonGoldPointFragment, and onSuccess merges each page into the
 * adapter. Refresh resets paging to page 1. Load-more either advances a page or asks for the
 * current page again, based on the size of the last reply, and records lastPageNum so onSuccess
 * can tell an append from a replace. Network failures and parse errors undo a page advance through
 * rollbackPage, and an empty first page swaps the list for the blank view.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.fragment;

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
import com.calrezo.buyer.gaminggoods.mygoldpoint.adapter.GoldPointTabGroupAdapter;
import com.calrezo.buyer.gaminggoods.mygoldpoint.model.GoldPointGroupModel;
import com.calrezo.buyer.http.HttpConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoldPointTabGroupFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

  private static final String TAG = "GoldPointTabGroupFragment";
  private BGARefreshLayout mRefreshLayout;
  private ListView mListview;
  private GoldPointTabGroupAdapter adapter;
  private RelativeLayout lin_blank;
  /**
   * Set from the reply's isLast flag, where "1" means true; while it is true, load-more only shows
   * a toast and stops.
   */
  private boolean isLast;

  public GoldPointTabGroupAdapter getAdapter() {
    return adapter;
  }

  @Override protected int getViewId() {
    return R.layout.fragment_goldpoint_tab_group;
  }

  @Override protected void initView(View view) {
    Logger.i(TAG, "initView~~~~~~");
    mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
    mListview = (ListView) view.findViewById(R.id.listview);
    adapter = new GoldPointTabGroupAdapter(getOwnerActivity(), this, true);
    mListview.setAdapter(adapter);

    lin_blank = (RelativeLayout) view.findViewById(R.id.lin_blank);

    mRefreshLayout.setDelegate(this);
    BuyerRefreshViewHolder ho = new BuyerRefreshViewHolder(getOwnerActivity(), true);
    mRefreshLayout.setRefreshViewHolder(ho);
    // The first load shows the progress dialog and uses whatever page state the base class holds.
    requestDatas(PersonGoldPointFragment.searchtime);
  }

  /**
   * This form shows progress; refresh and load-more call the two-argument form with false because
   * the layout draws its own indicator.
   */
  public void requestDatas(String searchtime) {
    requestDatas(searchtime, true);
  }

  public void requestDatas(String searchtime, boolean isShowProgress) {
    HttpRequestModel httpRequestModel = new HttpRequestModel();
    httpRequestModel.setRequestTag(100);
    httpRequestModel.setShowProgress(isShowProgress);
    HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);

    Map<String, String> params = new HashMap<String, String>();
    PageModel pageModel = getPageModel();
    if (pageModel != null) {
      // An int joined to "" is never empty, so both page parameters are sent whenever a PageModel
      // exists.
      String pageNum = "" + pageModel.getPageNum();
      String pageSize = "" + pageModel.getPageSize();
      if (!TextUtils.isEmpty(pageNum)) {
        params.put("pagenum", "" + pageNum);
      }
      if (!TextUtils.isEmpty(pageSize)) {
        params.put("pagesize", "" + pageSize);
      }
    }

    // An empty searchtime leaves the filter out of the request.
    if (!TextUtils.isEmpty(searchtime)) {
      params.put("searchtime", searchtime);
    }

    httpConnection.request(getOwnerActivity(), 100, 1, "/buyer/bet/mygrouplist.do", params);
  }

  @Override protected void onRefreshComplete() {
    mRefreshLayout.endLoadingMore();
    mRefreshLayout.endRefreshing();
  }

  @Override public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel,
      HttpRequestModel httpRequestModel) {
    super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
    // The indicators stop before parsing, so they end on every branch below, errors included.
    onRefreshComplete();
    if (headerModel != null) {
      if (headerModel.getState() == 0) {
        // A first-page reply replaces the content, so the adapter is cleared before parsing.
        if (getPageModel().getPageNum() == 1) {
          if (!adapter.isEmpty()) {
            adapter.clear(false);
          }
        }
        try {
          if (obj == null) {
            Logger.i(TAG, "obj is null");
          } else {
            Logger.i(TAG, "json:" + obj.toString());
            // getString throws when isLast is missing, which sends the whole reply to the catch
            // below.
            String isLast = obj.getString("isLast");
            if ("1".equals(isLast)) {
              this.isLast = true;
            } else {
              this.isLast = false;
            }
            List<GoldPointGroupModel> data = new ArrayList<GoldPointGroupModel>();
            if (!obj.isNull("groupsList")) {
              String result = obj.getJSONArray("groupsList").toString();
              data = JsonUtils.parseJsonList(result, new TypeToken<List<GoldPointGroupModel>>() {
              }.getType());
              // An empty first page shows the blank view, hides the list and returns without
              // touching page sizes.
              if (data == null || data.size() <= 0) {
                if (getPageModel().getPageNum() == 1) {
                  if (lin_blank.getVisibility() == View.GONE) {
                    lin_blank.setVisibility(View.VISIBLE);
                  }
                  if (mRefreshLayout.getVisibility() == View.VISIBLE) {
                    mRefreshLayout.setVisibility(View.GONE);
                  }
                  return;
                }
              }
              if (lin_blank.getVisibility() == View.VISIBLE) {
                lin_blank.setVisibility(View.GONE);
              }
              if (mRefreshLayout.getVisibility() == View.GONE) {
                mRefreshLayout.setVisibility(View.VISIBLE);
              }
              if (data != null && data.size() > 0) {
                // The previous size is saved before it is overwritten, because the tail
                // replacement below needs to know how many items the last reply added.
                int prevLastPageSize = getPageModel().getLastPageSize();
                getPageModel().setLastPageSize(data.size());
                if (getPageModel().getPageNum() == 1) {
                  if (adapter.isEmpty()) {
                    getPageModel().setLastPageSize(data.size());
                    adapter.insertList(0, data);
                    return;
                  } else {

                    if (data.size() == getPageModel().getLastPageSize()) {
                    }
                    // For page 1 with items already present, up to pageSize items are removed from
                    // the top and the new page is inserted there, keeping later pages. With 25
                    // items and pageSize 10, the first 10 are replaced.
                    List<GoldPointGroupModel> currentAdapterList = adapter.getItems();
                    if (currentAdapterList != null && currentAdapterList.size() > 0) {
                      int size = currentAdapterList.size();
                      if (size > getPageModel().getPageSize()) {
                        size = getPageModel().getPageSize();
                      }
                      List<GoldPointGroupModel> tempList = new ArrayList<GoldPointGroupModel>();
                      for (int i = 0; i < size; i++) {
                        tempList.add(currentAdapterList.get(i));
                      }
                      currentAdapterList.removeAll(tempList);
                    }
                    adapter.insertList(0, data);
                  }
                } else {
                  // Moving to the next page appends. Otherwise the same page was requested again,
                  // so the tail the previous reply added is removed and replaced. For example, a
                  // previous short page of 6 drops the last 6.
                  if (getPageModel().getPageNum() == getPageModel().getLastPageNum() + 1) {
                    adapter.append(data);
                  } else {
                    List<GoldPointGroupModel> currentAdapterList = adapter.getItems();
                    if (currentAdapterList != null && currentAdapterList.size() > 0) {
                      int size = currentAdapterList.size();
                      List<GoldPointGroupModel> tempList = new ArrayList<GoldPointGroupModel>();
                      for (int i = Math.max(0, size - prevLastPageSize); i < size; i++) {
                        tempList.add(currentAdapterList.get(i));
                      }
                      currentAdapterList.removeAll(tempList);
                    }
                    adapter.append(data);
                    if (data.size() == getPageModel().getLastPageSize()) {
                    }
                  }
                }
                // The next load-more compares this size with pageSize to decide whether to
                // advance.
                getPageModel().setLastPageSize(data.size());
              } else {
                // An empty later page keeps the current list and only ends the indicators.
                if (getPageModel().getPageNum() > 1) {
                  onRefreshComplete();
                } else {
                  if (!adapter.isEmpty()) {
                    adapter.clear();
                  }
                  getPageModel().setLastPageSize(0);
                }
              }
            }
            // This also covers a missing groupsList, where data stays the empty list and page 1
            // shows the blank view.
            if (data == null || data.size() <= 0) {
              if (getPageModel().getPageNum() == 1) {
                if (lin_blank.getVisibility() == View.GONE) {
                  lin_blank.setVisibility(View.VISIBLE);
                }
                if (mRefreshLayout.getVisibility() == View.VISIBLE) {
                  mRefreshLayout.setVisibility(View.GONE);
                }

              }
            }
          }
        } catch (Exception e) {
          // On a parse error, the blank view becomes the list's empty view, loading ends and any
          // page advance is undone.
          mListview.setEmptyView(lin_blank);
          mRefreshLayout.endLoadingMore();
          rollbackPage();
          Logger.e(TAG, e.toString());

        }
      } else {
        // A nonzero state ends both indicators and shows the server's message.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
        MyToast.show(getOwnerActivity(), headerModel.getMsg());
      }
    } else {
      //header null
      MyToast.show(getOwnerActivity(), "服务器错误！");
    }
  }

  @Override public void onFailure(VolleyError error, final HttpRequestModel httpRequestModel) {
    super.onFailure(error, httpRequestModel);
    // A network failure is handled like a parse error: empty view, indicators ended and the page
    // advance undone.
    mListview.setEmptyView(lin_blank);
    onRefreshComplete();
    rollbackPage();
  }

  /**
   * A failed load-more of the next page steps back to the page before it, so the next load-more
   * asks for that page again.
   */
  private void rollbackPage() {
    if (getPageModel().getPageNum() > 1 && getPageModel().getPageNum() == getPageModel().getLastPageNum() + 1) {
      getPageModel().setPageNum(getPageModel().getLastPageNum());
    }
  }

  /**
   * Pull-down sets page 1, lastPageNum 0 so page 1 counts as an advance from 0, and lastPageSize
   * 0, and clears the list before requesting. onRefreshComplete runs right after the request is
   * sent, so the header closes without waiting for the reply.
   */
  @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    getPageModel().setPageNum(1);
    getPageModel().setLastPageNum(0);
    getPageModel().setLastPageSize(0);
    if (!adapter.isEmpty()) {
      adapter.clear(false);
    }
    requestDatas(PersonGoldPointFragment.searchtime, false);
    onRefreshComplete();
  }

  @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    boolean result = true;//返回true是尝试下拉加载 返回false是不尝试接着加载
    if (isLast) {
      MyToast.show(getOwnerActivity(), "已经最后一页");
      onRefreshComplete();
      result = false;
      return result;
    }
    PageModel pageModel = getPageModel();
    if (pageModel != null) {
      int pageNo = pageModel.getPageNum();
      // A lastPageSize of -1 keeps pageNo unchanged. With pageSize 10, a full last page of 10 at
      // page 2 gives pageNo 3 and lastPageNum 2, which onSuccess appends. A short page of 6 keeps
      // pageNo 2 with lastPageNum 2, so onSuccess swaps the 6-item tail for the fresh reply.
      if (pageModel.getLastPageSize() != -1) {
        if (pageModel.getLastPageSize() == pageModel.getPageSize()) {
          pageNo = pageModel.getPageNum() + 1;
        } else {
          pageNo = pageModel.getPageNum();
        }
      }
      if (pageModel.getPageNum() == pageNo) {
        pageModel.setLastPageNum(pageNo);
      } else {
        pageModel.setLastPageNum(pageNo - 1);
      }
      pageModel.setPageNum(pageNo);
      requestDatas(PersonGoldPointFragment.searchtime, false);
    }

    // Returning true lets the layout show its loading footer until onRefreshComplete ends it.
    return result;
  }
}

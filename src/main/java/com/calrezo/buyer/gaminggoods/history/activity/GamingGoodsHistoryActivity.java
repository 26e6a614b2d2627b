/*
 * Shows the user's betting history for one group, page by page from the server, and reopens the
 * game screen at the matching step when an entry is tapped. Every load goes through initData,
 * which posts the current pageNum to the bet list endpoint. onSuccess or onFailure then ends the
 * refresh animation and updates the shared list. Pull-to-refresh resets to page 1, loading more
 * moves pageNum forward, and a failed page moves it back. A broadcast with the refresh action also
 * reloads from page 1.
 */
package com.calrezo.buyer.gaminggoods.history.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGANormalRefreshViewHolder;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.betting.fragment.BettingFragment;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.draw.fragment.LotteryFragment;
import com.calrezo.buyer.gaminggoods.history.adapter.HistoryAdapter;
import com.calrezo.buyer.gaminggoods.history.model.HistoryModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GamingGoodsHistoryActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, HttpConnectionCallBack {

    private ImageView goback_iv;
    private TextView tv_title;
    private ListView lv;//消息数据列表
    private BGARefreshLayout mRefreshLayout;
    /**
     * Shared with the adapter; onSuccess clears it only for page 1 and otherwise appends to it.
     */
    private List<HistoryModel> list = new ArrayList<HistoryModel>();

    private HistoryAdapter adapter;
    /**
     * Set from initData until a response arrives; load-more is refused while it is set, so two
     * page requests never overlap.
     */
    private boolean isRefresh = false;//是否处于刷新数据状态
    private int pageNum = 1; //当前页
    private int pageSize = 20; //数量
    /**
     * Copied from each successful response; 1 means no more pages, and it stays 0 until the first
     * response.
     */
    int isLast;
    /**
     * Taken from the extra "group_id_key" and sent as the qcode parameter; it stays null if the
     * intent has no extras.
     */
    String qcode;
    private static final String TAG = "GamingGoodsHistoryActivity";

    private static final String ACTIONID = "actionid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initView();
        setListener();
        initData(true);
    }


    @Override
    protected void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "refresh_data_gaming_goods_ui")) {
            // Reloads from page 1 without a progress dialog.
            pageNum = 1;
            initData(false);
        }
    }

    private void setListener() {
        //监听比赛结果
        registerReceiver("refresh_data_gaming_goods_ui");
    }

    private void initView() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            qcode = bundle.getString("group_id_key");
            Logger.e(TAG, "qcode~~~~" + qcode);
        }


        //返回
        goback_iv = (ImageView) findViewById(R.id.goback_iv);
        goback_iv.setOnClickListener(this);

        //标题
        tv_title = (TextView) findViewById(R.id.title_tv);
        tv_title.setText(R.string.historyTitle);


        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.msg_refresh_layout);
        lv = (ListView) findViewById(R.id.listView);

        View header = View.inflate(this, R.layout.sysmsg_header, null);
        //|添加头部到listview中
        lv.addHeaderView(header, null, false);


        adapter = new HistoryAdapter(this, list);
        lv.setAdapter(adapter);

        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        lv.setEmptyView(findViewById(R.id.tv_blank));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is shifted by one because of the header view
                final HistoryModel model = list.get(position - 1);
                if (model != null) {
                    // Without a current group nothing opens and only a toast is shown.
                    if (GamingHelper.getIntance().getCurrentGroup() == null) {
                        MyToast.show(GamingGoodsHistoryActivity.this, R.string.msg_current_no_group);
                    } else {
                        final Intent intent = new Intent(GamingGoodsHistoryActivity.this, GamingGoodsActivity.class);
                        intent.putExtra("action_id_key", model.getActionId());
                        intent.putExtra("is_from_external_key", true);
                        // Status "1" opens the betting step (process 2); any other status opens
                        // the lottery step (process 3) with is_jump_check false. Both paths finish
                        // this activity.
                        if ("1".equals(model.getStatus())) {
                            intent.putExtra("class_id_key", BettingFragment.class);
                            intent.putExtra("current_process_key", 2);
                            startActivity(intent);
                            finish();
                        } else {
                            intent.putExtra("class_id_key", LotteryFragment.class);
                            intent.putExtra("is_jump_check", false);
                            intent.putExtra("current_process_key", 3);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    //监听点击
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.goback_iv:
                backFragment();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 获取消息列表数据
     *
     * @param isShowProgress 是否展示进度条
     */
    private void initData(boolean isShowProgress) {

        // Marked before the request is sent, so a load-more gesture during the request is refused.
        isRefresh = true;

        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setShowProgress(isShowProgress);
        // Tag 10003 marks this list request; the same code is passed to request below.
        requestModel.setRequestTag(10003);
        HttpConnection request = new HttpConnection(this, requestModel);

        Map<String, String> params = new HashMap<String, String>();//请求的参数,字段
        params.put("searchtime", "1");
        params.put("type", "2");
        params.put("qcode", qcode);
        params.put("pagenum", "" + pageNum);
        params.put("pagesize", "" + pageSize);

        // This activity passes itself as the callback, so the response arrives in onSuccess or
        // onFailure.
        request.request(this, 10003, 1, "/buyer/bet/betlist.do", params, "http://", true);

    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // The refresh and load-more animations end whatever state the response carries.
        stopRefreshLayout();
        isRefresh = false;
        com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(this, headerModel);
        if (headerModel != null) {
            int state = headerModel.getState();
            Logger.e(TAG, "~~~~~~~~~~~~~~~~~111~~~" + String.valueOf(state));
            if (state == 0) {
                try {
                    // Page 1 replaces the list and later pages append to it, e.g. with pageSize 20
                    // page 3 takes it from 40 to 60 rows.
                    if (pageNum <= 1) {
                        list.clear();
                    }
                    String json = obj.getJSONArray("betList").toString();
                    // optInt gives 0 when the field is missing, which leaves load-more enabled.
                    isLast = obj.optInt("isLast");
                    Type type = new TypeToken<List<HistoryModel>>() {
                    }.getType();
                    Logger.e(TAG, "~~~~~~~sssssss~~~~~~" + json.toString());
                    List<HistoryModel> listTemp = JsonUtils.parseJsonList(json, type);
                    list.addAll(listTemp);
                    Logger.e(TAG, "~~~~~~~list.size() ~~~~~~" + list.size());
                    Logger.e(TAG, "~~~~~~~fffffff~~~~~~");
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "~~~~~~~~请检查您的数据!!!!!~~~~~~~~~~" + e.toString());
                    MyToast.show(this, "请检查您的网络是否连接!!!!!");
                }
            } else if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        isRefresh = false;
        // Same rollback as a non-zero state, so a failed page is asked for again on the next
        // load-more.
        if (pageNum > 1) {
            pageNum--;
        }
        stopRefreshLayout();
        Logger.e(TAG, "请检查您的网络是否连接~~~~" + error.toString());
        MyToast.show(this, "请检查您的网络是否连接");
    }


    private void stopRefreshLayout() {
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // The list itself is cleared only in onSuccess, so old rows stay visible until the new
        // page 1 arrives.
        pageNum = 1;
        initData(false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        Logger.e(TAG, "Last~~~" + isLast);
        // Returning false tells the layout that no load is in progress.
        if (isLast == 1) {
            stopRefreshLayout();
            MyToast.show(this, "已经是最后一页了");
            return false;
        } else {
            if (isRefresh) {
                return false;
            } else {
                // pageNum is advanced before the request; onSuccess or onFailure moves it back if
                // the page fails.
                pageNum++;
                initData(false);
                return true;
            }
        }
    }

}

/*
 * Fragment for a lottery result screen identified by an action id from its arguments. The host
 * activity, taken in onAttach, supplies navigation through IUpdateProcess. initView then needs a
 * non-empty action id and a current group from GamingHelper, whose group id becomes the qcode
 * parameter for status polling. The lottery response handled under code 10002 rebuilds the shared
 * row list through CallBackProcess and starts polling (10005); pull-to-refresh reloads it, and
 * load-more fetches further member pages (10001) that are appended. Polling stops in onStop, in
 * onDestroyView, on poll errors and on non-zero poll states.
 */
package com.calrezo.buyer.gaminggoods.draw.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.refresh.BuyerRefreshViewHolder;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.common.helper.PullHelper;
import com.calrezo.buyer.gaminggoods.common.interfaces.IUpdateProcess;
import com.calrezo.buyer.gaminggoods.common.listener.ResultListener;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.draw.adapter.LotteryAdapter;
import com.calrezo.buyer.gaminggoods.draw.callbackprocess.CallBackProcess;
import com.calrezo.buyer.gaminggoods.draw.dialog.LotteryDialog;
import com.calrezo.buyer.gaminggoods.draw.model.BetPlayerListModel;
import com.calrezo.buyer.gaminggoods.draw.model.LotteryModel;
import com.calrezo.buyer.gaminggoods.draw.model.ParentModel;
import com.calrezo.buyer.gaminggoods.draw.network.NetWorkHelper;
import com.calrezo.buyer.shoppingcart.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LotteryFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ResultListener {

    public static final String TAG = "LotteryFragment";
    private RecyclerView mRecyclerView;
    private GamingGoodsActivity activity;
    private String groupID;
    private String actionid;
    private Group mGroup;

    private LotteryAdapter adapter;
    private IUpdateProcess mIUpdateProcess;
    private List<ParentModel> list = new ArrayList<>();
    private LotteryModel mLotteryModel;

    private BGARefreshLayout refreshLayout;
    /**
     * Set to 1 by a player page whose getIsLast() is 1, and reset to 0 by each lottery response;
     * while it is 1, load-more only shows a toast.
     */
    private int isLast;
    /**
     * Request parameters for status polling; holds qcode, set to the group id in initData.
     */
    private Map<String, String> mparams = new HashMap<>();

    private PullHelper mPullHelper;
    /**
     * 是否正处于刷新中
     */
    private boolean isRefresh = false;

    private TextView history_tv;
    private TextView again_tv;
    /**
     * False until the first onResume has run, so polling is not started on the first resume, only
     * on later ones after onStop has stopped it.
     */
    private boolean isFirstEnter;
    /**
     * Set once the win dialog has been shown, so refreshes of the same fragment do not show it
     * again.
     */
    private boolean isFirst;
    /**
     * Read from the is_jump_check argument, true when absent, and passed to the polling callback
     * to allow leaving this screen.
     */
    boolean isJump;

    @Override
    protected int getViewId() {
        return R.layout.fragment_lottery;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A broadcast with this action reloads the lottery data without a progress indicator.
        if (TextUtils.equals(intent.getAction(), "refresh_data_gaming_goods_ui")) {
            initNetWord(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("GamingGoodsActivity", "Fragment onCreate");
        // Restores the group saved in onSaveInstanceState into GamingHelper so initData finds it
        // when the fragment is recreated.
        if (savedInstanceState != null) {
            mGroup = (Group) savedInstanceState.getSerializable("group");// 类的序列号要一致
            Logger.e("GamingGoodsActivity", (null == mGroup) + " Fragment ");
            GamingHelper.getIntance().setCurrentGroup(mGroup);
        }

    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            actionid = bundle.getString("action_id_key");
            isJump = bundle.getBoolean("is_jump_check", true);
            Logger.e(TAG, "isJump~~~~~" + isJump);
        }


        // Without an action id the flow is exited and no views, adapter or poller are set up;
        // mPullHelper then stays null, which the checks in onStop and onDestroyView allow for.
        if (TextUtils.isEmpty(actionid)) {
            mIUpdateProcess.exitFlow();
        } else {
            mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
            mPullHelper = new PullHelper(getActivity(), this);
            history_tv = (TextView) view.findViewById(R.id.history_tv);
            again_tv = (TextView) view.findViewById(R.id.again_tv);
            refreshLayout = (BGARefreshLayout) view.findViewById(R.id.refreshLayout);
            BuyerRefreshViewHolder refreshViewHolder = new BuyerRefreshViewHolder(getActivity(), true);
            refreshLayout.setRefreshViewHolder(refreshViewHolder);
            refreshLayout.setDelegate(this);
            // The adapter shares the list field, which CallBackProcess fills and hands back
            // through setDataList.
            adapter = new LotteryAdapter(getOwnerActivity(), list, actionid, this);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getOwnerActivity(), LinearLayoutManager.VERTICAL));
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // initData must run before initNetWord, since the request is sent only when initData
            // found a group.
            setListener();
            initData();
            initNetWord(true);
        }

    }

    private void setListener() {
        registerReceiver("refresh_data_gaming_goods_ui");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GamingGoodsActivity) activity;
        mIUpdateProcess = (IUpdateProcess) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstEnter) {
            pollingStare();
        }
        isFirstEnter = true;
    }

    @Override
    public void onStop() {
        // Polling is stopped whenever the screen leaves the foreground; onResume restarts it on
        // return.
        if (mPullHelper != null) {
            Logger.e(TAG, "轮询回调~~~onStop~~~");
            mPullHelper.stopPull();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (mPullHelper != null) {
            Logger.e(TAG, "轮询回调~~~onDestroyView~~~");
            mPullHelper.stopPull();
        }
        super.onDestroyView();
    }

    private void initData() {
        Logger.e(TAG, "mIUpdateProcess.exitFlow~~~~~~~~~~~~~~~");
        mGroup = GamingHelper.getIntance().getCurrentGroup();
        // With no current group, polling is stopped and the flow exits with a message; mGroup
        // stays null, so initNetWord sends nothing.
        if (null == mGroup) {
            mPullHelper.stopPull();
            mIUpdateProcess.exitFlow(R.string.msg_no_for_group_data);
            return;
        } else {
            groupID = mGroup.getGroupId();
            mparams.put("qcode", groupID);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.e("GamingGoodsActivity", "Fragment onSaveInstanceState");
        // The group is saved only when one is set; onCreate restores it.
        if (null != GamingHelper.getIntance().getCurrentGroup()) {
            Logger.e("GamingGoodsActivity", "Fragment group");
            outState.putSerializable("group", GamingHelper.getIntance().getCurrentGroup());
        }
    }

    /**
     * 抽奖网络请求
     */
    private void initNetWord(boolean isShowProgress) {
        // Skipped when initData found no group.
        if (null != mGroup) {
            NetWorkHelper.lotteryHelper(getOwnerActivity(), this, actionid, isShowProgress);
        }
    }

    /**
     * 加载下一页抽奖名单
     */
    private void playDataList() {
        // Marks a page request in flight, so another load-more is refused until a response or
        // failure clears it.
        isRefresh = true;
        // Page number and size come from the base fragment's page model, whose number was already
        // raised by load-more.
        NetWorkHelper.playListHelper(getOwnerActivity(), this, actionid, getPageModel().getPageNum() + "", getPageModel().getPageSize() + "", false);
    }


    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        // The refresh and load-more indicators end and the in-flight flag clears for every
        // response code, before the code is examined.
        stopRefreshLayout();
        isRefresh = false;
        switch (requestCode) {
            case 10001:
                com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
                if (null != headerModel && 0 == headerModel.getState()) {
                    BetPlayerListModel mBetPlayerListModel = JsonUtils.parseJson(obj.toString(), BetPlayerListModel.class);
                    isLast = mBetPlayerListModel.getIsLast();
                    CallBackProcess.playListCallBack(mBetPlayerListModel, adapter, list);
                } else {
                    // Undoes the page increment from load-more; e.g. a failed request for page 3
                    // sets the number back to 2, so the next load-more asks for page 3 again.
                    getPageModel().setPageNum(getPageModel().getPageNum() - 1);
                }

                break;
            case 10002:
                if (null != headerModel) {
                    Logger.e(TAG, "~~~~~~~state~~~sssssss~~~~" + String.valueOf(headerModel.getState()));
                }
                com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
                if (null != headerModel) {
                    Logger.e(TAG, "~~~~~~~state~~~~~~~" + String.valueOf(headerModel.getState()));
                    if (0 == headerModel.getState()) {
                        if (mPullHelper != null) {
                            Logger.e(TAG, "轮询回调~~~onResume~~~");
                            // Polling starts after each successful lottery response, not from the
                            // first onResume.
                            pollingStare();
                        }
                        // The list is cleared before lotteryCallBack appends, since that method
                        // only adds rows; the first page of members arrives with this response.
                        list.clear();
                        mLotteryModel = JsonUtils.parseJson(obj.toString(), LotteryModel.class);
                        // A new lottery response brings back the first page, so load-more is
                        // allowed again.
                        isLast = 0;
                        // The win dialog appears only for a lucky user whose isApplied is "0",
                        // once per fragment instance, and only while an activity is attached.
                        if ("1".equals(mLotteryModel.getIsLucky()) && !isFirst && "0".equals(mLotteryModel.getIsApplied()) && (null != getOwnerActivity())) {
                            LotteryDialog.luckDialog(getOwnerActivity(), mLotteryModel.getBetGoodsInfoModel().getSmallLogoUrl(), mLotteryModel.getLuckyShareInfo());
                            isFirst = true;
                        }
                        CallBackProcess.lotteryCallBack(getOwnerActivity(), mLotteryModel, adapter, mIUpdateProcess, list, again_tv, history_tv);
                    }
                }

                break;
            case 10004:
                com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
                if (null != headerModel && 0 == headerModel.getState()) {
                    // Only a state-0 response for request 10004 shows the success toast.
                    MyToast.show(getOwnerActivity(), "成功");
                    Logger.e("TAG", "点赞或者不服成功...");
                }
                break;
        }
    }

    /**
     * Polls group status with the qcode parameter; results come back through onComplete with
     * request code 10005.
     */
    private void pollingStare() {
        mPullHelper.startPull("/buyer/bet/checkgroupstatus.do", 10005, mparams);
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        super.onFailure(error, httpRequestModel);
        Logger.e("TAG!!!!~~~~!!!~~~", error.toString());
        // Only a failed player page request rolls back the page number, as onSuccess does for a
        // non-zero state.
        if (httpRequestModel != null && httpRequestModel.getRequestTag() == 10001) {
            getPageModel().setPageNum(getPageModel().getPageNum() - 1);
        }
        isRefresh = false;
        stopRefreshLayout();
        MyToast.show(getOwnerActivity(), R.string.onfailure_error_marked);
    }

    private void stopRefreshLayout() {
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts paging at page 1 and reloads the whole lottery, which also
        // resets isLast.
        getPageModel().setPageNum(1);
        initNetWord(false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        Logger.e(TAG, "Last~~~" + isLast);
        // Returns true only when a new page request was sent; it returns false when the last page
        // was reached or a request is still in flight.
        if (isLast == 1) {
            stopRefreshLayout();
            MyToast.show(getOwnerActivity(), "已经是最后一页了");
        } else if (!isRefresh) {
            // Example: on page 1 with isLast 0, the number becomes 2 and playDataList asks for
            // page 2.
            getPageModel().setPageNum(getPageModel().getPageNum() + 1);
            playDataList();
            return true;
        }
        return false;
    }

    @Override
    public void onComplete(int requestCode, int state, JSONObject data) {// 轮询回调
        // Only the status poll is handled here; other request codes are ignored.
        if (requestCode == 10005) {
            Logger.e(TAG, "isJump~~~~onComplete:" + isJump);
            CallBackProcess.pollingCallBack(state, data, mIUpdateProcess, mPullHelper, isJump);
        }
    }


    @Override
    public void onError(VolleyError error) {
        Logger.e(TAG, error.toString());
        // A poll error stops polling until onResume or the next lottery response starts it again.
        if (mPullHelper != null) {
            Logger.e(TAG, "网络不好时停掉轮询~~~onStop~~~");
            mPullHelper.stopPull();
        }
    }
}

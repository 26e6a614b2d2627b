/*
 * Runs the step where the user picks one goods item for a group identified by a qcode taken from
 * the fragment arguments. It fetches pages of goods from the server into ChooseAdapter, and the
 * adapter's checkItem callback keeps mProductId in step with the checked row. The commit button,
 * after a confirmation dialog, submits that id. A successful submit hands the returned action id
 * to the betting step through IUpdateProcess. Both requests share onSuccess and are told apart by
 * the SELECT_GOODS and COMMIT_GOODS tags.
 */
package com.calrezo.buyer.gaminggoods.choose.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.betting.fragment.BettingFragment;
import com.calrezo.buyer.gaminggoods.choose.activity.ChooseGoodsDetailActivity;
import com.calrezo.buyer.gaminggoods.choose.adapter.ChooseAdapter;
import com.calrezo.buyer.gaminggoods.choose.model.ChooseGoodsModel;
import com.calrezo.buyer.gaminggoods.choose.model.ChooseModel;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.common.interfaces.IUpdateProcess;
import com.calrezo.buyer.http.HttpConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选择商品页面。
 */
public class MasterChooseGoodsFragment extends BaseFragment {
    public static final String POSITION = "position";
    public static final String GOODS = "goods";
    /**
     * 选择商品
     */
    private static final int SELECT_GOODS = 1;
    /**
     * 提交商品
     */
    private static final int COMMIT_GOODS = 2;
    private TextView mCommit;
    private ImageView mChooseOthers;
    private TextView mInCount;
    private RecyclerView mRecyclerView;
    private ChooseAdapter mAdapter;
    private ChooseModel mModel;
    /**
     * 是否是最后一页
     */
    private int mIsLast;
    private String mQcode;
    /**
     * This is the next page number to request. renderData sends it and then advances it.
     */
    private int mPageNum;
    private int mPageSize;
    /**
     * 商品ID,默认未选择
     */
    private int mProductId = -1;
    /**
     * 存放请求数据
     */
    private List<ChooseGoodsModel> mData = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_master_choose;
    }

    @Override
    protected void initView(View view) {
        mInCount = (TextView) bindView(R.id.already_in_tv);
        mCommit = (TextView) bindView(R.id.commit_tv);
        mChooseOthers = (ImageView) bindView(R.id.change_others_iv);
        mCommit.setOnClickListener(this);
        mChooseOthers.setOnClickListener(this);
        mRecyclerView = (RecyclerView) bindView(R.id.choice_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ChooseAdapter();
        // checkItem mirrors the adapter's selection into mProductId, which commitChoice reads.
        // onItemClick opens the detail screen for the tapped row using the currently loaded page.
        mAdapter.setListener(new ChooseAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ChooseGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("productId", mModel.getGoodsList().get(position).getProductId());
                bundle.putString("qcode", mQcode);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

            @Override
            public void checkItem(int productId) {
                mProductId = productId;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Paging starts at page 1 with 10 goods per page.
        mPageNum = 1;
        mPageSize = 10;
        Bundle bundle = getArguments();
        // An empty qcode ends the flow. If there are no arguments at all, mQcode stays null and
        // renderData still runs.
        if (bundle != null) {
            mQcode = bundle.getString("group_id_key");
            /**
             * 获取qcode失败,退出流程
             */
            if (TextUtils.isEmpty(mQcode)) {
                ((IUpdateProcess) getActivity()).exitFlow();
            }
        }
        renderData();
    }

    /**
     * 渲染数据
     */
    private void renderData() {
        HttpRequestModel urlmodel = new HttpRequestModel();
        urlmodel.setTag(SELECT_GOODS);
        Map<String, String> map = new HashMap<>();
        map.put("qcode", mQcode);
        // The current page is sent and the counter is then incremented. The first call sends
        // pagenum 1 and leaves mPageNum at 2.
        map.put("pagenum", String.valueOf(mPageNum++));
        map.put("pagesize", String.valueOf(mPageSize));
        HttpConnection connection = new HttpConnection(this, urlmodel);
        connection.request(getActivity(), SELECT_GOODS, 1, "/buyer/bet/selectgoods.do", map);
    }

    private void commitChoice() {
        // -1 means nothing is checked. It is the adapter's value for an unchecked box and the
        // value set after each page load.
        if (mProductId == -1) {
            MyToast.show(getActivity(), "未选择商品");
        } else {
            // The submit request is only sent from the dialog's confirm callback, because the
            // dialog text warns that the choice cannot be changed.
            CustomDialog.showDialog(getContext(),
                    "选择后无法重选，确定该商品？",
                    new CustomDialog.DialogItemClickListener() {
                        @Override
                        public void confirm() {
                            HttpRequestModel urlmodel = new HttpRequestModel();
                            urlmodel.setTag(COMMIT_GOODS);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("qcode", mQcode);
                            map.put("productid", String.valueOf(mProductId));
                            HttpConnection connection = new HttpConnection(MasterChooseGoodsFragment.this, urlmodel);
                            connection.request(
                                    getActivity(),
                                    COMMIT_GOODS,
                                    1,
                                    "/buyer/bet/submitgoods.do",
                                    map);
                        }
                    }, 1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit_tv:
                commitChoice();
                break;
            case R.id.change_others_iv:
                // 如果是最后一页,重新获取
                if (mIsLast == 1) {
                    // Once the server has marked the last page, the next press wraps around. For
                    // example, if page 3 returned isLast 1, mPageNum goes back to 1 and page 1 is
                    // requested.
                    mPageNum = 1;
                }
                // The icon is spun and the next page is fetched, replacing the list rather than
                // appending to it.
                Platform.showAnimation(mChooseOthers, 360, 0);
                renderData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int tag, JSONObject result, HeaderModel header, HttpRequestModel model) {
        super.onSuccess(tag, result, header, model);
        // A null header is ignored. State 0 means success, and any other state is passed to the
        // shared error handler.
        if (null != header) {
            if (header.getState() == 0) {
                switch (tag) {
                    case SELECT_GOODS:
                        mModel = JsonUtils.parseJson(result.toString(), ChooseModel.class);
                        if (null != mModel) {
                            mData = mModel.getGoodsList();
                            mInCount.setText("已有" + mModel.getPlayerNum() + "人参加");
                            mIsLast = mModel.getIsLast();
                            //数据绑定
                            mProductId = -1;
                            // mProductId is cleared above because setData drops the adapter's
                            // checked row, so the fragment and the list agree that nothing is
                            // selected.
                            mAdapter.setData(mData);
                            ((GamingGoodsActivity) getActivity()).setShareInfo(mModel.getShareInfo());
                        }
                        break;
                    case COMMIT_GOODS:
                        // optString yields an empty string when actionId is absent, so the betting
                        // step may receive an empty id.
                        String actionId = result.optString("actionId");
                        Bundle bundle = new Bundle();
                        bundle.putString("action_id_key", actionId);
                        ((IUpdateProcess) getActivity()).onUpdateProcess(
                                BettingFragment.class,
                                bundle,
                                2
                        );
                        break;
                    default:
                        break;
                }
            } else {
                com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getActivity(), header);
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel request) {
        // Network failures get only the base class handling, with no message shown here.
        super.onFailure(error, request);
    }
}

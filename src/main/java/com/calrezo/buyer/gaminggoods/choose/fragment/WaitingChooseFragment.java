/*
 * Waits for the group's goods choice to be made, then moves the flow on to betting. A PullHelper
 * polls the selection-result endpoint between onResume and onStop, and the next button sends the
 * same request once on demand. Both paths parse a ChooseStatus, update the share info and title,
 * and call chooseFinish when the status is "1". chooseFinish stops polling and hands the action id
 * to BettingFragment through IUpdateProcess. The qcode comes from the fragment arguments and is
 * put into a params map that both paths share.
 */
package com.calrezo.buyer.gaminggoods.choose.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.betting.fragment.BettingFragment;
import com.calrezo.buyer.gaminggoods.choose.model.ChooseStatus;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.common.helper.PullHelper;
import com.calrezo.buyer.gaminggoods.common.interfaces.IUpdateProcess;
import com.calrezo.buyer.gaminggoods.common.listener.ResultListener;
import com.calrezo.buyer.http.HttpConnection;

import java.util.HashMap;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 等待选择页面。
 */
public class WaitingChooseFragment extends BaseFragment implements ResultListener {


    /**
     * The polled and the manual requests both use this tag, so onSuccess and onComplete test the
     * same value.
     */
    private int SELECTED_GOODS_RESULT = 1;
    private String mQcode;
    private TextView mNext;
    private PullHelper mHelper;
    private HashMap<String, String> params;

    private GifImageView giv_bird;

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while the fragment is resumed and is stopped in onStop. The null check
        // skips it when the helper has not been created yet.
        if (mHelper != null)
            mHelper.startPull("/buyer/bet/selectgoodsresult.do", SELECTED_GOODS_RESULT, params);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_wait_choose;
    }


    @Override
    protected void initView(View view) {
        mNext = (TextView) bindView(R.id.next_tv);

        mNext.setOnClickListener(this);//手动检查选择结果

        giv_bird = ((GifImageView) bindView(R.id.giv_bird));
        // The animated image is sized as a square of 138.6 dp converted to pixels.
        int w = Platform.dip2px(getActivity(), 138.6f);
        giv_bird.getLayoutParams().width = w;
        giv_bird.getLayoutParams().height = w;
        giv_bird.setImageResource(R.drawable.icon_choice_wait);
        giv_bird.setFreezesAnimation(false);

        mHelper = new PullHelper(getActivity(), this);//循环检查选择结果

        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mQcode = mBundle.getString("group_id_key");

            if (TextUtils.isEmpty(mQcode)) {//获取qcode失败
                ((IUpdateProcess) getActivity()).exitFlow();
            }
        }
        // The map is filled once, so every poll and every manual check sends the same qcode, which
        // is null if there were no arguments.
        params = new HashMap<>();
        params.put("qcode", mQcode);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHelper != null)
            mHelper.stopPull();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next_tv:
                checkFinish();
                break;
        }
    }

    private void checkFinish() {
        HttpRequestModel HttpModelOne = new HttpRequestModel();
        HttpModelOne.setTag(this);
        HttpConnection httpConnection = new HttpConnection(this, HttpModelOne);
        httpConnection.request(getActivity(), SELECTED_GOODS_RESULT, 1, "/buyer/bet/selectgoodsresult.do", params);
    }

    /**
     * 有结果 跳转
     */
    private void chooseFinish(ChooseStatus chooseStatus) {
        //停止刷新。
        mHelper.stopPull();

        //跳转投注页面
        Bundle mBundle = new Bundle();
        // The action id goes to the betting step under action_id_key, the same key
        // MasterChooseGoodsFragment uses after a commit.
        mBundle.putString("action_id_key", chooseStatus.getActionId());
        ((IUpdateProcess) getActivity()).onUpdateProcess(
                BettingFragment.class,
                mBundle,
                "投注",
                2);
    }

    @Override
    public void onSuccess(int tag, JSONObject result, HeaderModel header, HttpRequestModel model) {
        super.onSuccess(tag, result, header, model);
        // This path handles only the manual check. Its status handling matches onComplete, except
        // that a non-zero header state shows a message.
        if (tag == SELECTED_GOODS_RESULT) {
            if (header != null) {
                if (header.getState() == 0) {
                    ChooseStatus chooseStatus = JsonUtils.parseJson(result.toString(), ChooseStatus.class);
                    if (chooseStatus != null) {
                        //状态为1表示选择完毕,跳转投注页面
                        ((IUpdateProcess) getActivity()).setShareInfo(chooseStatus.getShareInfo());
                        ((IUpdateProcess) getActivity()).changeTitle(chooseStatus.getQname());
                        // Comparing from the literal side means a null status simply counts as not
                        // finished.
                        if ("1".equals(chooseStatus.getStatus())) {
                            chooseFinish(chooseStatus);
                        }
                    }
                } else {
                    showError(header);
                }
            }
        }
    }

    private void showError(HeaderModel header) {
        // A toast is shown only when the server supplied a non-empty message.
        String msg = header.getMsg();
        if(!TextUtils.isEmpty(msg)){
            MyToast.show(getActivity(), msg);
        }
    }


    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel model) {
        super.onFailure(volleyError, model);
        // Only the manual check reports failures to the user.
        VolleyErrorUtil.showError(getActivity(), volleyError);
    }

    @Override
    public void onComplete(int tag, int nextRudeTime, JSONObject ret) {
        // Poll results are acted on only when nextRudeTime is 0. All other results are ignored.
        if (tag == SELECTED_GOODS_RESULT && nextRudeTime == 0) {
            ChooseStatus chooseStatus = JsonUtils.parseJson(ret.toString(), ChooseStatus.class);
            if (chooseStatus != null) {
                ((GamingGoodsActivity) getActivity()).setShareInfo(chooseStatus.getShareInfo());
                ((IUpdateProcess) getActivity()).changeTitle(chooseStatus.getQname());
                if ("1".equals(chooseStatus.getStatus())) {
                    chooseFinish(chooseStatus);
                }
            }
        }
    }

    /**
     * Polling errors are dropped silently, so a failed poll neither stops the helper nor shows a
     * message.
     */
    @Override
    public void onError(VolleyError error) {
        // 不做处理
    }
}

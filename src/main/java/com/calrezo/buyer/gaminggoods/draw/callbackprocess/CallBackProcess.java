/*
 * Static helpers that turn lottery-screen server responses into adapter rows and navigation.
 * lotteryCallBack appends rows for a LotteryModel to the caller's list in a fixed order: draw
 * state, support header and oppose header unless status is "3", then goods info, then one row per
 * bet member. It then hands the list to the adapter and wires the again and history buttons.
 * playListCallBack appends a further page of member rows to the same list. pollingCallBack reads a
 * group status poll and either moves a non-master user to the choosing or betting screen or stops
 * polling on failure.
 */
package com.calrezo.buyer.gaminggoods.draw.callbackprocess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.gaminggoods.betting.fragment.BettingFragment;
import com.calrezo.buyer.gaminggoods.choose.fragment.MasterChooseGoodsFragment;
import com.calrezo.buyer.gaminggoods.choose.fragment.WaitingChooseFragment;
import com.calrezo.buyer.gaminggoods.common.callBack.CheckActionForPlayAgainCb;
import com.calrezo.buyer.gaminggoods.common.helper.PullHelper;
import com.calrezo.buyer.gaminggoods.common.interfaces.IUpdateProcess;
import com.calrezo.buyer.gaminggoods.common.model.GroupStatus;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.draw.adapter.LotteryAdapter;
import com.calrezo.buyer.gaminggoods.draw.model.BetMemberListModel;
import com.calrezo.buyer.gaminggoods.draw.model.BetPlayerListModel;
import com.calrezo.buyer.gaminggoods.draw.model.DrawGoodsInfo;
import com.calrezo.buyer.gaminggoods.draw.model.DrawModel;
import com.calrezo.buyer.gaminggoods.draw.model.LotteryModel;
import com.calrezo.buyer.gaminggoods.draw.model.ParentModel;
import com.calrezo.buyer.gaminggoods.draw.model.SupportOrNotList;
import com.calrezo.buyer.gaminggoods.history.activity.GamingGoodsHistoryActivity;

import java.util.List;

import org.json.JSONObject;

public class CallBackProcess {

    private static final String TAG = "CallBackProcess";

    /**
     * Appends to list rather than replacing it, so the caller clears the list first; the list
     * passed is the same one the adapter was built with. Each row gets a type number (1 draw, 2
     * support, 5 oppose, 3 goods info, 4 member) that goes to the adapter with it.
     */
    public static void lotteryCallBack(final Context context, final LotteryModel mLotteryModel, final LotteryAdapter adapter, final IUpdateProcess mIUpdateProcess, List<ParentModel> list, TextView again_tv, TextView history_tv) {
        mIUpdateProcess.setShareInfo(mLotteryModel.getShareInfo());
        // The again button is shown only when getIsMaster() is the string "1"; any other value,
        // including null, hides it.
        if (String.valueOf(1).equals(mLotteryModel.getIsMaster()))
            again_tv.setVisibility(View.VISIBLE);
        else
            again_tv.setVisibility(View.GONE);
        // For status "3" a plain ParentModel takes the place of the draw, support and oppose rows;
        // every other status, including null, builds all three.
        if ("3".equals(mLotteryModel.getStatus())) {
            list.add(new ParentModel());
        } else {
            DrawModel mDrawModel = new DrawModel();//倒计时之类的
            mDrawModel.setIsApplied(mLotteryModel.getIsApplied());
            mDrawModel.setIsMaster(mLotteryModel.getIsMaster());
            mDrawModel.setIsOpposed(mLotteryModel.getIsOpposed());
            mDrawModel.setIsSupported(mLotteryModel.getIsSupported());
            mDrawModel.setLuckybetSeq(mLotteryModel.getLuckybetSeq());
            mDrawModel.setLuckyNickName(mLotteryModel.getLuckyNickName());
            mDrawModel.setLuckyLogoUrl(mLotteryModel.getLuckyLogoUrl());
            mDrawModel.setStatus(mLotteryModel.getStatus());
            mDrawModel.setType(1);
            mDrawModel.setIsLucky(mLotteryModel.getIsLucky());
            mDrawModel.setSupportListModels(mLotteryModel.getSupportlList());
            mDrawModel.setOpposeListModels(mLotteryModel.getOpposeList());
            mDrawModel.setPhone(mLotteryModel.getPhone());
            mDrawModel.setBetGoodsInfoModel(mLotteryModel.getBetGoodsInfoModel());
            mDrawModel.setDrawTime(mLotteryModel.getDrawTime());
            mDrawModel.setEndTime(mLotteryModel.getEndTime());
            list.add(mDrawModel);
            SupportOrNotList mSupportList = new SupportOrNotList();
            mSupportList.setType(2);
            mSupportList.setSupportListModels(mLotteryModel.getSupportlList());
            list.add(mSupportList);//支持头部的view
            // Support and oppose rows each carry the full list from the model; this row also sets
            // isSupport false, which tells it apart from the support row.
            SupportOrNotList mOpposeList = new SupportOrNotList();
            mOpposeList.setType(5);
            mOpposeList.setIsSupport(false);
            mOpposeList.setOpposeListModels(mLotteryModel.getOpposeList());
            list.add(mOpposeList);//不支持头部的view
        }

        // The goods info row is added for every status and always follows the header rows, so
        // member rows start after it.
        DrawGoodsInfo mDrawGoodsInfo = new DrawGoodsInfo();
        mDrawGoodsInfo.setBetGoodsInfoModel(mLotteryModel.getBetGoodsInfoModel());
        mDrawGoodsInfo.setBetInfoModel(mLotteryModel.getBetInfoModel());
        mDrawGoodsInfo.setStatus(mLotteryModel.getStatus());
        // The player count comes from the nested player list model, which is also iterated below
        // for the member rows.
        mDrawGoodsInfo.setPlayerNum(mLotteryModel.getBetPlayerListModel().getPlayerNum());
        mDrawGoodsInfo.setQcode(mLotteryModel.getQcode());
        mDrawGoodsInfo.setDrawTime(mLotteryModel.getDrawTime());
        mDrawGoodsInfo.setEndTime(mLotteryModel.getEndTime());
        mDrawGoodsInfo.setType(3);
        list.add(mDrawGoodsInfo);//分割头部的view

        // Member rows from the first page are tagged 4, the same type playListCallBack uses for
        // later pages, so all pages are typed alike.
        for (BetMemberListModel model : mLotteryModel.getBetPlayerListModel().getBetModelList()) {
            model.setType(4);
            list.add(model);
        }
        adapter.setDataList(list);

        // Listeners are replaced on each call, so a repeated response rebinds the buttons to the
        // newest LotteryModel.
        again_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // playAgain is given the group code and answers through one of two callbacks:
                // start a new round as master, or join one already running.
                mIUpdateProcess.playAgain(mLotteryModel.getQcode(), new CheckActionForPlayAgainCb.IPlayAgain() {
                    // One Bundle per click, shared by both callbacks; each callback puts only its
                    // own key, the group id or the action id.
                    Bundle bundle = new Bundle();

                    @Override
                    public void onPlayAgain() {
                        bundle.putString("group_id_key", mLotteryModel.getQcode());
                        // Opens the master's goods choosing screen for this group.
                        mIUpdateProcess.onUpdateProcess(MasterChooseGoodsFragment.class, bundle, 1);
                    }

                    @Override
                    public void onEnterGameInProgress(String actionID) {
                        bundle.putString("action_id_key", actionID);
                        // Opens the betting screen with the running action's id; the group id is
                        // not added on this path.
                        mIUpdateProcess.onUpdateProcess(BettingFragment.class, bundle, 2);
                    }
                });
            }
        });

        history_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mLotteryModel) {
                    // The history screen is opened with the group code under group_id_key.
                    Intent intent = new Intent(context, GamingGoodsHistoryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("group_id_key", mLotteryModel.getQcode());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Appends one page of member rows after the rows already in list and passes the grown list to
     * the adapter again; e.g. 20 rows on screen plus a page of 10 gives 30.
     */
    public static void playListCallBack(BetPlayerListModel mBetPlayerListModel, LotteryAdapter adapter, List<ParentModel> list) {
        for (BetMemberListModel model : mBetPlayerListModel.getBetModelList()) {
            model.setType(4);
            list.add(model);
        }

        adapter.setDataList(list);
    }

    public static void pollingCallBack(int state, JSONObject data, IUpdateProcess mIUpdateProcess, PullHelper mPullHelper, boolean isJump) {
        // State 0 means the poll returned data; any other state stops the poller below.
        if (state == 0) {
            GroupStatus model = JsonUtils.parseJson(data.toString(), GroupStatus.class);

            if (model != null) {
                Logger.e(TAG, " 轮询~~~status~~~~~~~" + model.getActionStatus());
                Logger.e(TAG, " 轮询~~~Qcode~~~~~~~" + GamingHelper.getIntance().getCurrentGroup().getGroupId());
                // A master user is only logged; navigation and title changes apply only to other
                // members.
                if (TextUtils.equals(String.valueOf(1), model.getIsMaster())) {
                    Logger.e(TAG, " 轮询~~~我是群主~~~");
                } else {
                    Logger.e(TAG, "isLoop~~~~CallBackProcess--one:" + isJump);
                    // isJump comes from the fragment's arguments; when false, a non-master user
                    // stays on this screen but still gets the title update.
                    if (isJump) {
                        Bundle bundle = new Bundle();
                        Logger.e(TAG, " 轮询~~~~~~我不是群主~~~");
                        // actionStatus "0" leads to the waiting screen with the current group id,
                        // and "1" leads to the betting screen with the new action id; any other
                        // value leaves the screen as is.
                        if (TextUtils.equals("0", model.getActionStatus())) {
                            bundle.putString("group_id_key", GamingHelper.getIntance().getCurrentGroup().getGroupId());
                            mIUpdateProcess.onUpdateProcess(WaitingChooseFragment.class, bundle, 1);
                        } else if (TextUtils.equals("1", model.getActionStatus())) {
                            bundle.putString("action_id_key", model.getActionId());
                            bundle.putString("group_id_key", GamingHelper.getIntance().getCurrentGroup().getGroupId());
                            mIUpdateProcess.onUpdateProcess(BettingFragment.class, bundle, 2);
                        }
                    }
                    // Runs for every non-master poll result, whether or not the user was moved.
                    mIUpdateProcess.changeTitle(model.getGroupName());
                }
            }
        } else {
            // mPullHelper may be null, so the stop is guarded.
            if (mPullHelper != null) {
                Logger.e(TAG, "网络不好时停掉轮询~~~onStop~~~");
                mPullHelper.stopPull();
            }
        }
    }

}

/*
 * Binds the user's participation history to list rows. Each row shows the goods image and name and
 * the winner's masked nickname, then one of three layouts chosen by the status string: a progress
 * bar, a draw time with a win or lose badge, or an end time. A second pass on the lucky and
 * applied flags decides whether the claim button or the view-claim link shows. Both open claim
 * fragments with the record in a Bundle, and tapping the row enters the gaming goods flow for the
 * record.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.utils.DateUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IExternalEnterGamingGoodsHelper;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.history.model.BetGoodsInfoModel;
import com.calrezo.buyer.gaminggoods.history.model.HistoryModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.AcceptDetailFragment;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.AcceptFragment;

import java.util.Date;

public class PartakeGoldPointAdapter extends DataAdapter<HistoryModel> {
    public PartakeGoldPointAdapter(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    public PartakeGoldPointAdapter(Context context, BaseFragment fragment, boolean isCircle) {
        super(context, fragment, isCircle);
    }

    @Override
    public int[] getFindViewByIDs() {
        // Ids the row fetches through vh.getView in renderData.
        return new int[]{R.id.image_logo, R.id.title_tv, R.id.progress_layout, R.id.pb_progressbar, R.id.left_tv, R.id.middle_tv, R.id.right_tv,
                R.id.details_layout, R.id.name_tv, R.id.time_tv, R.id.award_btn, R.id.chack_award_tv,R.id.small_backgr_image,R.id.text_backgr_tv};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.history_item);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        ImageView image_logo = vh.getView(ImageView.class, R.id.image_logo);
        TextView title_tv = vh.getView(TextView.class, R.id.title_tv);
        LinearLayout progress_layout = vh.getView(LinearLayout.class, R.id.progress_layout);
        ProgressBar pb_progressbar = vh.getView(ProgressBar.class, R.id.pb_progressbar);
        TextView left_tv = vh.getView(TextView.class, R.id.left_tv);
        TextView middle_tv = vh.getView(TextView.class, R.id.middle_tv);
        TextView right_tv = vh.getView(TextView.class, R.id.right_tv);
        LinearLayout details_layout = vh.getView(LinearLayout.class, R.id.details_layout);
        TextView name_tv = vh.getView(TextView.class, R.id.name_tv);
        TextView time_tv = vh.getView(TextView.class, R.id.time_tv);
        TextView award_btn = vh.getView(TextView.class, R.id.award_btn);
        TextView chack_award_tv = vh.getView(TextView.class, R.id.chack_award_tv);
        ImageView small_backgr_image = vh.getView(ImageView.class, R.id.small_backgr_image);
        TextView text_backgr_tv = vh.getView(TextView.class, R.id.text_backgr_tv);
        // A null item changes nothing, so the reused row keeps its previous text, visibility and
        // listeners.
        final HistoryModel model = getItemT(position);
        if (model != null) {
            BetGoodsInfoModel betGoodsInfoModel = model.getBetGoodsInfoModel();
            // Image and title are set only when the goods info exists; otherwise the row keeps
            // what it showed before.
            if (betGoodsInfoModel != null) {
                //显示图片与名称
                ImageManager.displayNetworkImage(betGoodsInfoModel.getSmallLogoUrl(), image_logo, BuyerApplication.getDisplayImageOptions());
                title_tv.setText(betGoodsInfoModel.getName());
            }

            //获奖者手机号，隐藏3-8位
            String nickName = model.getLuckyNickName();
            if (StringUtils.isMobileNO(nickName)) {
                nickName = nickName.substring(0, 3) + "*****" + nickName.substring(8);
            }
            //获奖者昵称
            name_tv.setText("获奖者:     " + nickName);

            // Status "1" is in progress: the progress layout shows and the details layout is
            // hidden.
            if ("1".equals(model.getStatus())) {
                details_layout.setVisibility(View.GONE);
                progress_layout.setVisibility(View.VISIBLE);
                middle_tv.setText(model.getBetInfoModel().getTotalBetCount() + "");
                right_tv.setText(model.getBetInfoModel().getRemainBetCount() + "");
                // The joined count is total minus remaining. For example, a total of 100 with 30
                // remaining shows 70 on the left and fills the bar to 70 of 100.
                int num = model.getBetInfoModel().getTotalBetCount() - model.getBetInfoModel().getRemainBetCount();
                String left = String.valueOf(num);
                left_tv.setText(left + "");
                pb_progressbar.setMax(model.getBetInfoModel().getTotalBetCount());
                pb_progressbar.setProgress(num);
                small_backgr_image.setBackgroundResource(R.drawable.icon_ing_blue);
                text_backgr_tv.setText("进行中");
            } else if ("2".equals(model.getStatus())) {
                details_layout.setVisibility(View.VISIBLE);
                progress_layout.setVisibility(View.GONE);

                time_tv.setText("");
                if (!TextUtils.isEmpty(model.getDrawTime())) {
                    // The draw time is a yyyyMMddHHmmss string; if it does not parse, the label
                    // stays empty.
                    Date date = DateUtils.parseString(model.getDrawTime(), "yyyyMMddHHmmss");
                    if (date != null) {
                        String dateStr = DateUtils.getTimeLabel(date.getTime());
                        time_tv.setText("揭晓时间: " + dateStr);
                    }
                }

                name_tv.setVisibility(View.VISIBLE);

                if ("1".equals(model.getIsLucky())) {
                    small_backgr_image.setBackgroundResource(R.drawable.icon_winn_red);
                    text_backgr_tv.setText("中奖了");
                } else if ("0".equals(model.getIsLucky())) {
                    small_backgr_image.setBackgroundResource(R.drawable.icon_loser_white);
                    text_backgr_tv.setText("未中奖");
                }

            } else if ("3".equals(model.getStatus())) {
                details_layout.setVisibility(View.VISIBLE);
                progress_layout.setVisibility(View.GONE);
                name_tv.setVisibility(View.GONE);
                award_btn.setVisibility(View.GONE);
                chack_award_tv.setVisibility(View.GONE);

                time_tv.setText("");
                if (!TextUtils.isEmpty(model.getEndTime())) {
                    Date date = DateUtils.parseString(model.getEndTime(), "yyyyMMddHHmmss");
                    if (date != null) {
                        String dateStr = DateUtils.getTimeLabel(date.getTime());
                        time_tv.setText("结束时间: " + dateStr);
                    }
                }

                small_backgr_image.setBackgroundResource(R.drawable.icon_endn_grey);
                text_backgr_tv.setText("已结束");
            }

            // This block runs after the status branch. For isLucky "1" or "0", it decides the
            // claim views last and overrides what the status branch set for them.
            if ("1".equals(model.getIsLucky())) {
                //中奖 已申请
                if ("1".equals(model.getIsApplied())) {
                    award_btn.setVisibility(View.GONE);
                    chack_award_tv.setVisibility(View.VISIBLE);

                } else if ("0".equals(model.getIsApplied())) {
                    //中奖 未申请
                    award_btn.setVisibility(View.VISIBLE);
                    chack_award_tv.setVisibility(View.GONE);
                }
            } else if ("0".equals(model.getIsLucky())) {
                //未中奖
                award_btn.setVisibility(View.GONE);
                chack_award_tv.setVisibility(View.GONE);
            }

            // Both claim views send the same Bundle, with keys historyModel_key and actionid, and
            // request code 200. The button opens AcceptFragment and the link opens
            // AcceptDetailFragment. Listeners are set even while the views are hidden.
            award_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("historyModel_key", model);
                    bundle.putString("actionid", model.getActionId());
                    mFragment.getOwnerActivity().startContentFragment(200, AcceptFragment.class, bundle);
                }
            });

            chack_award_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("historyModel_key", model);
                    bundle.putString("actionid", model.getActionId());
                    mFragment.getOwnerActivity().startContentFragment(200, AcceptDetailFragment.class, bundle);
                }
            });

            // A row tap passes the group code, the action id and the trailing flag "1" to the flow
            // helper. Success does nothing, and either failure is shown as a toast.
            vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GamingHelper.getIntance().jumpToGamingGoodsFlow(mFragment.getOwnerActivity(), model.getQcode(), model.getActionId(), new IExternalEnterGamingGoodsHelper() {
                        @Override
                        public void onEnterFlowSuccess(Group group) {

                        }

                        @Override
                        public void onEnterFlowFail(String msg) {
                            MyToast.show(mFragment.getOwnerActivity(), msg);
                        }

                        @Override
                        public void onEnterFlowFail(int msgID) {
                            MyToast.show(mFragment.getOwnerActivity(), msgID);
                        }
                    },"1");
                }
            });
        }
    }
}

/*
 * Binds a list of HistoryModel records to rows of an AdapterView, one history_item layout per row.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag. It then styles the row
 * from the record's status string: a progress bar for 1, a reveal time and a win or lose badge for
 * 2, and an end time and a grey badge for 3. A second pass on isLucky and isApplied chooses
 * between the claim button and the claim-detail link. Clicking either one opens AcceptFragment or
 * AcceptDetailFragment in the hosting BaseActivity, with the record in a Bundle.
 */
package com.calrezo.buyer.gaminggoods.history.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.gaminggoods.history.model.HistoryModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.AcceptDetailFragment;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.AcceptFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private Context context;

    private List<HistoryModel> list;

    /**
     * Compared as constant.equals(field), so a null status or flag matches no branch instead of
     * throwing.
     */
    private static final String ZERO = "0";
    private static final String ONE = "1";
    private static final String TWO = "2";
    private static final String THREE = "3";

    public HistoryAdapter(Context context, List<HistoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.e("ADAPTER!!!!!!!~~~~", "qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq");
        ViewHolder viewHolder;
        // Only a fresh row is inflated and has its children looked up; the ViewHolder stored as
        // its tag lets recycled rows skip both steps.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.history_item, null);
            viewHolder.image_logo = (ImageView) convertView.findViewById(R.id.image_logo);
            viewHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            viewHolder.progress_layout = (LinearLayout) convertView.findViewById(R.id.progress_layout);
            viewHolder.pb_progressbar = (ProgressBar) convertView.findViewById(R.id.pb_progressbar);
            viewHolder.left_tv = (TextView) convertView.findViewById(R.id.left_tv);
            viewHolder.middle_tv = (TextView) convertView.findViewById(R.id.middle_tv);
            viewHolder.right_tv = (TextView) convertView.findViewById(R.id.right_tv);
            viewHolder.details_layout = (LinearLayout) convertView.findViewById(R.id.details_layout);
            viewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.award_btn = (TextView) convertView.findViewById(R.id.award_btn);
            viewHolder.chack_award_tv = (TextView) convertView.findViewById(R.id.chack_award_tv);
            viewHolder.small_backgr_image = (ImageView) convertView.findViewById(R.id.small_backgr_image);
            viewHolder.text_backgr_tv = (TextView) convertView.findViewById(R.id.text_backgr_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row keeps whatever a branch below leaves untouched, so a status outside 1 to
        // 3 shows the previous record's layout and badge.
        final HistoryModel model = (HistoryModel) getItem(position);
        Logger.e("ADAPTER!!!!!!!~~~~", "1111111111111111111111111111111");

        // Requires betGoodsInfo to be non-null, otherwise this throws NullPointerException; the
        // image loads asynchronously with the app-wide display options.
        ImageLoader.getInstance().displayImage(model.getBetGoodsInfoModel().getSmallLogoUrl(), viewHolder.image_logo, BuyerApplication.getDisplayImageOptions());

        Logger.e("ADAPTER!!!!!!!~~~~", model.getBetGoodsInfoModel().getName());

        viewHolder.title_tv.setText(model.getBetGoodsInfoModel().getName());

        viewHolder.name_tv.setText("获奖者:     " + model.getLuckyNickName());

        String time = StringUtils.getFormatDate(model.getEndTime(), "yyyy-MM-dd HH:mm");

        if (ONE.equals(model.getStatus())) {
            viewHolder.details_layout.setVisibility(View.GONE);
            viewHolder.progress_layout.setVisibility(View.VISIBLE);

            viewHolder.middle_tv.setText("" + model.getBetInfoModel().getTotalBetCount());
            viewHolder.right_tv.setText("" + model.getBetInfoModel().getRemainBetCount());
            // The joined count is total minus remaining: total 100 and remaining 30 give 70, which
            // is shown on the left and set as progress 70 of max 100. Requires betInfo to be
            // non-null.
            int num = (model.getBetInfoModel().getTotalBetCount() - model.getBetInfoModel().getRemainBetCount());
            String left = String.valueOf(num);
            viewHolder.left_tv.setText(left + "");

            viewHolder.pb_progressbar.setMax(model.getBetInfoModel().getTotalBetCount());
            viewHolder.pb_progressbar.setProgress(num);
            viewHolder.small_backgr_image.setBackgroundResource(R.drawable.icon_ing_blue);
            viewHolder.text_backgr_tv.setText("进行中");

        } else if (TWO.equals(model.getStatus())) {
            viewHolder.details_layout.setVisibility(View.VISIBLE);
            viewHolder.progress_layout.setVisibility(View.GONE);

            // Re-shown because a recycled status 3 row may have hidden it.
            viewHolder.name_tv.setVisibility(View.VISIBLE);

            viewHolder.time_tv.setText("揭晓时间: " + time);
            Logger.e("TAG~~揭晓时间: ~~~", time);

            // Any isLucky value other than 1 or 0 leaves the recycled row's badge unchanged.
            if (ONE.equals(model.getIsLucky())) {

                viewHolder.small_backgr_image.setBackgroundResource(R.drawable.icon_winn_red);
                viewHolder.text_backgr_tv.setText("中奖了");

            } else if (ZERO.equals(model.getIsLucky())) {

                viewHolder.small_backgr_image.setBackgroundResource(R.drawable.icon_loser_white);
                viewHolder.text_backgr_tv.setText("未中奖");
            }
        } else if (THREE.equals(model.getStatus())) {
            // Hides the winner name and both award views, though the isLucky pass below can show
            // one award view again.
            viewHolder.details_layout.setVisibility(View.VISIBLE);
            viewHolder.progress_layout.setVisibility(View.GONE);
            viewHolder.name_tv.setVisibility(View.GONE);
            viewHolder.award_btn.setVisibility(View.GONE);
            viewHolder.chack_award_tv.setVisibility(View.GONE);
            viewHolder.time_tv.setText("结束时间: " + time);

            viewHolder.small_backgr_image.setBackgroundResource(R.drawable.icon_endn_grey);
            viewHolder.text_backgr_tv.setText("已结束");
        }

        // Runs after the status branch, so it overrides that branch's award-view choice. isLucky 1
        // shows the claim button if isApplied is 0, or the detail link if it is 1, and isLucky 0
        // hides both.
        if (ONE.equals(model.getIsLucky())) {
            if (ONE.equals(model.getIsApplied())) {
                viewHolder.award_btn.setVisibility(View.GONE);
                viewHolder.chack_award_tv.setVisibility(View.VISIBLE);

            } else if (ZERO.equals(model.getIsApplied())) {
                viewHolder.award_btn.setVisibility(View.VISIBLE);
                viewHolder.chack_award_tv.setVisibility(View.GONE);
            }
        } else if (ZERO.equals(model.getIsLucky())) {
            viewHolder.award_btn.setVisibility(View.GONE);
            viewHolder.chack_award_tv.setVisibility(View.GONE);
        }

        // Set on every bind so the handler captures this row's model rather than the one a
        // recycled row showed before. The cast requires the adapter's context to be a
        // BaseActivity, else a click throws ClassCastException.
        viewHolder.chack_award_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(HISTORYMODEL_KEY, model);
                // The detail screen also gets the action id as a separate string under actionid.
                bundle.putString("actionid",model.getActionId());
                ((BaseActivity) context).startContentFragment(200, AcceptDetailFragment.class, bundle);
            }
        });

        viewHolder.award_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(HISTORYMODEL_KEY, model);
                ((BaseActivity) context).startContentFragment(200, AcceptFragment.class, bundle);
            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views; each inflated row holds its own instance as its tag.
     */
    class ViewHolder {
        ImageView image_logo;
        TextView title_tv;
        LinearLayout progress_layout;
        ProgressBar pb_progressbar;
        TextView left_tv;
        TextView middle_tv;
        TextView right_tv;


        LinearLayout details_layout;
        TextView name_tv;
        TextView time_tv;
        TextView award_btn;
        TextView chack_award_tv;

        ImageView small_backgr_image;
        TextView text_backgr_tv;

    }

    /**
     * Bundle key under which both click handlers store the row's HistoryModel.
     */
    public static final String HISTORYMODEL_KEY = "historyModel_key";
}

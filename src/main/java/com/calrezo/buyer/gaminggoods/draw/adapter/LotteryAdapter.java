/*
 * Feeds a RecyclerView that shows a finished lottery draw as stacked rows: a winner header with
 * like, oppose and claim-prize controls, a goods card, participant rows, and two avatar grids for
 * the people who liked or opposed the result. getItemViewType maps each ParentModel's getType()
 * code to a layout, while onBindViewHolder picks the bind method by the model's runtime class, so
 * a model's code and class must agree or the holder cast fails. The grid holders store their views
 * in adapter fields, and each bind creates the inner grid adapters. The header's like and oppose
 * click handlers later update those same fields, so they assume the grid rows have already been
 * created and bound. Column counts come from the screen width, and grid heights are set in dp
 * through each grid's LinearLayout parameters.
 */
package com.calrezo.buyer.gaminggoods.draw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.listener.RecyclerViewItemClickListener;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.gaminggoods.choose.activity.ChooseGoodsDetailActivity;
import com.calrezo.buyer.gaminggoods.draw.fragment.LotteryFragment;
import com.calrezo.buyer.gaminggoods.draw.model.BetMemberListModel;
import com.calrezo.buyer.gaminggoods.draw.model.DrawGoodsInfo;
import com.calrezo.buyer.gaminggoods.draw.model.DrawModel;
import com.calrezo.buyer.gaminggoods.draw.model.OpposeListModel;
import com.calrezo.buyer.gaminggoods.draw.model.ParentModel;
import com.calrezo.buyer.gaminggoods.draw.model.SupportListModel;
import com.calrezo.buyer.gaminggoods.draw.model.SupportOrNotList;
import com.calrezo.buyer.gaminggoods.draw.network.NetWorkHelper;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.AcceptFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves all six row kinds. The int constants below are RecyclerView view types,
 * which are distinct from the model type codes 1 to 5 that getItemViewType translates into them.
 */
public class LotteryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewItemClickListener {
    //标记头布局
    private static final int THEFIRST_ITEM = 0;
    //标记没中奖布局
    private static final int NO_DATA_TYPE = 1;
    //标记点赞人布局
    private static final int GRID_ITEM = 2;
    //标记商品布局
    private static final int GOODS_ITEM = 3;
    //标记参与人布局
    private static final int LIST_ITEM = 4;
    //标记不服的人
    private static final int GRIDTWO_ITEM = 5;

    /**
     * TWO and THREE are matched against DrawGoodsInfo.getStatus() in onBindGoodsViewHolder.
     */
    private static final String ZERO = "0";
    private static final String ONE = "1";
    private static final String TWO = "2";
    private static final String THREE = "3";
    /**
     * DRAWMODEL_KEY and ACTIONID are the Bundle keys under which the award button hands the draw
     * model and the action id to AcceptFragment.
     */
    public static final String DRAWMODEL_KEY = "drawmodel_key";
    public static final String ACTIONID = "actionid";
    public static final String JUDGESTATE = "judgestate";

    /**
     * These grid views are written by the GridViewHolder and GridTwoViewHolder constructors rather
     * than kept per holder, so each one points at the most recently created grid row. The header
     * click handlers and the height helpers act on whatever these fields reference at click time.
     */
    TextView lottery_number_tv;
    RecyclerView recyclerViewSupp;
    LinearLayout lottery_zan_pack_up_tv;
    LinearLayout lottery_pack_up_tv;
    TextView lottery_noServerr_tv;
    RecyclerView recyclerViewOppo;
    /**
     * Rows in display order. The constructor and setDataList store the caller's list reference as
     * given.
     */
    private List<ParentModel> list = new ArrayList<>();
    /**
     * Inner avatar-grid adapters, rebuilt on every bind of the like or oppose row. The header
     * click handlers reuse them to insert the new entry and to move the collapse marker.
     */
    SupportGamingGoodsAdapter adapterS;
    OpposeGamingGoodsAdapter adapterO;
    private Context context;
    /**
     * Holds the SupportOrNotList most recently bound, assigned in onBindViewHolder.
     */
    SupportOrNotList mSupportOrNotList;
    private String actionid;
    /**
     * Number of like-grid columns, computed from the screen width in GridViewHolder's constructor;
     * it stays 0 until one is created. The oppose height helper and several oppose-click size
     * checks also read this value.
     */
    int num;
    /**
     * Number of oppose-grid columns, computed in GridTwoViewHolder's constructor with the same
     * formula as num.
     */
    int numNoServer;
    /**
     * Set true when a bind finds more than two rows of likes, or when the inner adapter's callback
     * expands the grid; set false by the pack-up control. The like click reads it to decide
     * whether to put the collapse marker back and which height to apply.
     */
    private boolean isGetUp;
    /**
     * Set once the like grid has been expanded through the inner adapter's callback, and not reset
     * anywhere here. While it is true, the like click does not remove the item at the marker slot.
     */
    private boolean isClickZan;
    /**
     * Oppose-grid counterparts of isClickZan and isGetUp. They are set and read only by the oppose
     * bind, its callback, its pack-up control and the oppose click.
     */
    private boolean isClickNoServer;
    private boolean isGetUpNoServer;
    /**
     * Passed to NetWorkHelper on every like or oppose request made from the header.
     */
    private LotteryFragment lotteryFragment;

    /**
     * actionid is forwarded both to network requests and to the prize screen.
     */
    public LotteryAdapter(Context context, List<ParentModel> list, String actionid,LotteryFragment lotteryFragment) {
        this.context = context;
        this.list = list;
        this.actionid = actionid;
        this.lotteryFragment = lotteryFragment;
    }

    /**
     * Swaps the list reference and redraws every row, with no per-item diff.
     */
    public void setDataList(List<ParentModel> dataList) {
        this.list = dataList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the six handled constants, so one of the cases below always
        // assigns the holder.
        RecyclerView.ViewHolder viewHolder = null;
        // Every holder except NoDataViewHolder gets this adapter as its clickListener.
        switch (viewType) {
            case THEFIRST_ITEM:
                TitleHoler titleHoler = new TitleHoler(LayoutInflater.from(context).inflate(R.layout.lottery_item, parent, false));
                titleHoler.clickListener = this;
                viewHolder = titleHoler;
                break;
            case NO_DATA_TYPE:
                NoDataViewHolder noDataViewHolder = new NoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.lottery_fail_item, parent, false));
                viewHolder = noDataViewHolder;
                break;
            case GRID_ITEM:
                GridViewHolder gridViewHolder = new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.lottery_grid_item, parent, false));
                gridViewHolder.clickListener = this;
                viewHolder = gridViewHolder;
                break;
            case GOODS_ITEM:
                GoodsViewHolder goodsViewHolder = new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.lottery_goods_item, parent, false));
                goodsViewHolder.clickListener = this;
                viewHolder = goodsViewHolder;
                break;
            case LIST_ITEM:
                ListViewHolder listViewHolder = new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.lottery_list_item, parent, false));
                listViewHolder.clickListener = this;
                viewHolder = listViewHolder;
                break;
            case GRIDTWO_ITEM:
                GridTwoViewHolder gridTwoViewHolder = new GridTwoViewHolder(LayoutInflater.from(context).inflate(R.layout.lottery_grid_two_item, parent, false));
                gridTwoViewHolder.clickListener = this;
                viewHolder = gridTwoViewHolder;
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch here is by the model's class, not by getItemViewType, so the holder passed in
        // must be the one created for that model's type code. A model that matches none of these
        // classes, such as the one behind the no-data row, is left unbound.
        ParentModel model = list.get(position);

        if (model instanceof SupportOrNotList) {
            mSupportOrNotList = (SupportOrNotList) model;
            // A single SupportOrNotList class feeds both grids: isSupport chooses the like grid
            // (red) or the oppose grid (blue).
            if (((SupportOrNotList) model).isSupport()) {
                onGridViewHoler((GridViewHolder) holder, position, mSupportOrNotList);
            } else {
                onGridTwoViewHoler((GridTwoViewHolder) holder, position, mSupportOrNotList);
            }


        } else if (model instanceof DrawGoodsInfo) {
            DrawGoodsInfo mDrawGoodsInfo = (DrawGoodsInfo) model;
            onBindGoodsViewHolder((GoodsViewHolder) holder, position, mDrawGoodsInfo);
        } else if (model instanceof BetMemberListModel) {
            BetMemberListModel mBetMemberListModel = (BetMemberListModel) model;
            onBindListViewHolder((ListViewHolder) holder, position, mBetMemberListModel);
        } else if (model instanceof DrawModel) {
            DrawModel mDrawModel = (DrawModel) model;
            onBindTitleHoler((TitleHoler) holder, position, mDrawModel);
        }


    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so a row's id changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Model codes 1 to 5 map onto the view-type constants; any other code, for example 0,
        // falls through to the no-data layout.
        int result = NO_DATA_TYPE;
        switch (list.get(position).getType()) {
            case 1:
                result = THEFIRST_ITEM;
                break;
            case 2:
                result = GRID_ITEM;
                break;
            case 3:
                result = GOODS_ITEM;
                break;
            case 4:
                result = LIST_ITEM;
                break;
            case 5:
                result = GRIDTWO_ITEM;
                break;
        }
        return result;
    }

    @Override
    public void onItemClick(View view, int type, int position) {

    }


    /**
     * Participant row with avatar, nickname, winner badge and number of shares bet.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView iv_logo;
        TextView name_tv, isWin_tv, participation_tv;
        RecyclerViewItemClickListener clickListener;

        public ListViewHolder(View view) {
            super(view);

            iv_logo = (CircleImageView) view.findViewById(R.id.iv_logo);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            isWin_tv = (TextView) view.findViewById(R.id.isWin_tv);
            participation_tv = (TextView) view.findViewById(R.id.participation_tv);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Goods card. onBindGoodsViewHolder switches between the reveal-time block and the ended block
     * with its progress counts.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout lottery_goods_layout;
        ImageView lottery_goodsLogo_iv, lottery_endLogo_iv;
        TextView lottery_text_tv, lottery_money_tv, lottery_start_tv, lottery_overTime_tv,
                left_tv, middle_tv, right_tv, lottery_winTime_tv, lottery_peopleNum_tv;
        ProgressBar pb_progressbar;
        RecyclerViewItemClickListener clickListener;
        LinearLayout lottery_error_layout, lottery_winTime_layout;

        public GoodsViewHolder(View view) {
            super(view);
            lottery_goods_layout = (LinearLayout) view.findViewById(R.id.lottery_goods_layout);
            lottery_goodsLogo_iv = (ImageView) view.findViewById(R.id.lottery_goodsLogo_iv);
            lottery_endLogo_iv = (ImageView) view.findViewById(R.id.lottery_endLogo_iv);
            lottery_text_tv = (TextView) view.findViewById(R.id.lottery_text_tv);
            lottery_money_tv = (TextView) view.findViewById(R.id.lottery_money_tv);
            lottery_start_tv = (TextView) view.findViewById(R.id.lottery_start_tv);
            lottery_error_layout = (LinearLayout) view.findViewById(R.id.lottery_error_layout);
            pb_progressbar = (ProgressBar) view.findViewById(R.id.pb_progressbar);
            left_tv = (TextView) view.findViewById(R.id.left_tv);
            middle_tv = (TextView) view.findViewById(R.id.middle_tv);
            right_tv = (TextView) view.findViewById(R.id.right_tv);
            lottery_overTime_tv = (TextView) view.findViewById(R.id.lottery_overTime_tv);
            lottery_winTime_layout = (LinearLayout) view.findViewById(R.id.lottery_winTime_layout);
            lottery_winTime_tv = (TextView) view.findViewById(R.id.lottery_winTime_tv);
            lottery_peopleNum_tv = (TextView) view.findViewById(R.id.lottery_peopleNum_tv);

        }

        @Override
        public void onClick(View v) {

        }
    }

    public class NoDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public NoDataViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Winner header. It has two avatar views: one inside lottery_logo_layout, shown when isLucky
     * is "1", and noJiang_logo_iv, shown otherwise.
     */
    public class TitleHoler extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView noJiang_logo_iv, lottery_logo_iv;
        RelativeLayout lottery_logo_layout;
        TextView lottery_name_tv, lottery_number_tv, lottery_zan_tv, lottery_noServe_tv;
        Button lottery_award_btn;
        ImageView lottery_zan_iv, lottery_noServe_iv;
        RecyclerViewItemClickListener clickListener;
        LinearLayout lottery_zan_layout, lottery_noServe_layout;

        public TitleHoler(View view) {
            super(view);
            noJiang_logo_iv = (CircleImageView) view.findViewById(R.id.noJiang_logo_iv);
            lottery_logo_layout = (RelativeLayout) view.findViewById(R.id.lottery_logo_layout);
            lottery_logo_iv = (CircleImageView) view.findViewById(R.id.lottery_logo_iv);
            lottery_award_btn = (Button) view.findViewById(R.id.lottery_award_btn);
            lottery_name_tv = (TextView) view.findViewById(R.id.lottery_name_tv);
            lottery_number_tv = (TextView) view.findViewById(R.id.lottery_number_tv);
            lottery_zan_layout = (LinearLayout) view.findViewById(R.id.lottery_zan_layout);
            lottery_zan_iv = (ImageView) view.findViewById(R.id.lottery_zan_iv);
            lottery_zan_tv = (TextView) view.findViewById(R.id.lottery_zan_tv);
            lottery_noServe_layout = (LinearLayout) view.findViewById(R.id.lottery_noServe_layout);
            lottery_noServe_iv = (ImageView) view.findViewById(R.id.lottery_noServe_iv);
            lottery_noServe_tv = (TextView) view.findViewById(R.id.lottery_noServe_tv);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * 点赞集合
     */
    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecyclerViewItemClickListener clickListener;

        /**
         * Publishes this row's views into the adapter-level fields that the header handlers and
         * height helpers use later.
         */
        public GridViewHolder(View view) {
            super(view);
            // This must run before setLayoutManager below, because num becomes the span count.
            // GridLayoutManager needs at least one span, which by the formula in currentLinNum
            // requires a screen at least 104dp wide.
            currentLinNum();
            lottery_number_tv = (TextView) view.findViewById(R.id.lottery_number_tv);
            recyclerViewSupp = (RecyclerView) view.findViewById(R.id.recyclerView_red);
            lottery_zan_pack_up_tv = (LinearLayout) view.findViewById(R.id.lottery_pack_up_tv);
            recyclerViewSupp.setItemAnimator(new DefaultItemAnimator());
            recyclerViewSupp.setLayoutManager(new GridLayoutManager(context, num));
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * 不服的人集合
     */
    public class GridTwoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecyclerViewItemClickListener clickListener;

        /**
         * Mirrors GridViewHolder for the oppose grid, filling numNoServer and the oppose fields
         * instead.
         */
        public GridTwoViewHolder(View view) {
            super(view);
            currentNoServerLinNum();
            lottery_noServerr_tv = (TextView) view.findViewById(R.id.lottery_number_tv);
            recyclerViewOppo = (RecyclerView) view.findViewById(R.id.recyclerView);
            lottery_pack_up_tv = (LinearLayout) view.findViewById(R.id.lottery_pack_up_tv);
            recyclerViewOppo.setItemAnimator(new DefaultItemAnimator());
            // The span count comes from numNoServer, which currentNoServerLinNum set just above.
            recyclerViewOppo.setLayoutManager(new GridLayoutManager(context, numNoServer));

        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * 参赛者
     *
     * @param listModel
     */
    private void onBindListViewHolder(ListViewHolder holder, int position, BetMemberListModel listModel) {
        // When the logo URL is null, the default background is set instead of loading an image.
        if (listModel.getLogoUrl() != null) {
            ImageLoader.getInstance().displayImage(listModel.getLogoUrl(), holder.iv_logo, BuyerApplication.getDisplayImageOptions());
        } else {
            holder.iv_logo.setBackgroundResource(R.drawable.new_goods_item_default_bg);
        }
        holder.name_tv.setText(listModel.getNickName());
        // "1".equals tolerates a null flag, so any value other than "1" hides the winner badge.
        if ("1".equals(listModel.getIsLucky())) {
            holder.isWin_tv.setVisibility(View.VISIBLE);
        } else {
            holder.isWin_tv.setVisibility(View.GONE);
        }
        // For example, betNum 3 shows 已参与3份.
        holder.participation_tv.setText("已参与" + listModel.getBetNum() + "份");

    }

    /**
     * Rebuilds the like grid on every bind: a fresh inner adapter, the count badge, the pack-up
     * control hidden, and a collapsed height once the likes need more than one row. With more than
     * two full rows, an entry of types 2 goes in at index num*2-1, the last cell of the second
     * row. The inner adapter's callback later removes it, shows pack-up and sizes the grid to all
     * rows. Example: num 8 and 20 likes put the marker at index 15 and set 76dp; after the
     * callback, ceil(20/8)=3 rows give 120dp.
     */
    private void onGridViewHoler(GridViewHolder mGridViewHolder, int position, final SupportOrNotList model) {
        adapterS = new SupportGamingGoodsAdapter(model.getSupportListModels(), context);
        lottery_number_tv.setText("" + model.getSupportListModels().size());
        lottery_zan_pack_up_tv.setVisibility(View.GONE);
        adapterS.setNum(num);

        // More than two full rows: record the collapsed state and insert the slot marker.
        if (model.getSupportListModels().size() > num * 2) {
            isGetUp = true;
            SupportListModel m = new SupportListModel();
            m.setTypes(2);
            adapterS.addDataLogo(m, num * 2 - 1);
            recyclerviewGetUpHigeth(recyclerViewSupp);
        }
        // Any count above one row, including the case above, gets the 76dp collapsed height.
        if (model.getSupportListModels().size() > num) {
            recyclerviewGetUpHigeth(recyclerViewSupp);
        }

        // Runs when the inner adapter invokes its callback. It removes the marker before sizing,
        // so the height covers only real entries.
        adapterS.setCallback(new SupportGamingGoodsAdapter.Callback() {
            @Override
            public void callback() {
                isClickZan = true;
                isGetUp = true;
                adapterS.removeDataLogo(num * 2 - 1);
                lottery_zan_pack_up_tv.setVisibility(View.VISIBLE);
                recyclerviewHeight(recyclerViewSupp, model.getSupportListModels().size());
            }
        });
        recyclerViewSupp.setAdapter(adapterS);
        lottery_number_tv.setBackgroundResource(R.drawable.ic_circle_red);

        adapterS.setList(model.getSupportListModels());
        adapterS.notifyDataSetChanged();
        // Pack-up collapses the grid again and re-inserts the marker. The test here is >= num*2
        // while the bind uses >, so exactly 16 likes with num 8 gets a marker here but not on
        // bind.
        lottery_zan_pack_up_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isGetUp = false;
                recyclerviewGetUpHigeth(recyclerViewSupp);
                if (model.getSupportListModels().size() >= num * 2) {
                    SupportListModel m = new SupportListModel();
                    m.setTypes(2);
                    adapterS.addDataLogo(m, num * 2 - 1);
                }
                lottery_zan_pack_up_tv.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Oppose-grid mirror of onGridViewHoler. It uses numNoServer, isGetUpNoServer, isClickNoServer
     * and the oppose view fields, with a blue badge in place of the red one.
     */
    private void onGridTwoViewHoler(GridTwoViewHolder mGridViewHolder, int position, final SupportOrNotList model) {
        adapterO = new OpposeGamingGoodsAdapter(model.getOpposeListModels(), context);
        lottery_noServerr_tv.setText("" + model.getOpposeListModels().size());
        lottery_pack_up_tv.setVisibility(View.GONE);
        adapterO.setNum(numNoServer);

        if (model.getOpposeListModels().size() > numNoServer * 2) {
            isGetUpNoServer = true;
            OpposeListModel m = new OpposeListModel();
            m.setTypes(2);
            adapterO.addDataLogo(m, numNoServer * 2 - 1);
            recyclerviewGetUpHigeth(recyclerViewOppo);
        }
        if (model.getOpposeListModels().size() > numNoServer) {
            recyclerviewGetUpHigeth(recyclerViewOppo);
        }

        // On expand, the height comes from recyclerviewNoServerHeight, which divides by num; num
        // equals numNoServer because both use the same width formula.
        adapterO.setCallback(new OpposeGamingGoodsAdapter.Callback() {
            @Override
            public void callback() {
                isClickNoServer = true;
                isGetUpNoServer = true;
                adapterO.removeDataLogo(numNoServer * 2 - 1);
                lottery_pack_up_tv.setVisibility(View.VISIBLE);
                recyclerviewNoServerHeight(recyclerViewOppo, model.getOpposeListModels().size());
            }
        });
        recyclerViewOppo.setAdapter(adapterO);
        lottery_noServerr_tv.setBackgroundResource(R.drawable.ic_circle_blue);

        adapterO.setList(model.getOpposeListModels());
        adapterO.notifyDataSetChanged();
        // As with the like grid, the re-insert test is >= numNoServer*2, while the bind requires
        // more than that.
        lottery_pack_up_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGetUpNoServer = false;
                recyclerviewGetUpHigeth(recyclerViewOppo);
                if (model.getOpposeListModels().size() >= numNoServer * 2) {
                    OpposeListModel m = new OpposeListModel();
                    m.setTypes(2);
                    adapterO.addDataLogo(m, numNoServer * 2 - 1);
                }
                lottery_pack_up_tv.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 中奖人
     *
     * @param mDrawModel
     */
    private void onBindTitleHoler(final TitleHoler titleHolder, final int position, final DrawModel mDrawModel) {

        // Only a lucky draw shows the award button. The logo URL is loaded into whichever avatar
        // view is visible.
        if ("1".equals(mDrawModel.getIsLucky())) {
            titleHolder.lottery_award_btn.setVisibility(View.VISIBLE);
            titleHolder.noJiang_logo_iv.setVisibility(View.GONE);
            titleHolder.lottery_logo_layout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mDrawModel.getLuckyLogoUrl(),
                    titleHolder.lottery_logo_iv, BuyerApplication.getDisplayImageOptions());
        } else {
            titleHolder.lottery_award_btn.setVisibility(View.GONE);
            titleHolder.noJiang_logo_iv.setVisibility(View.VISIBLE);
            titleHolder.lottery_logo_layout.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(mDrawModel.getLuckyLogoUrl(),
                    titleHolder.noJiang_logo_iv, BuyerApplication.getDisplayImageOptions());
        }
        titleHolder.lottery_name_tv.setText(mDrawModel.getLuckyNickName());
        // This is the holder's own lottery_number_tv, not the adapter-level field of the same name
        // that holds the like grid's count badge.
        titleHolder.lottery_number_tv.setText(mDrawModel.getLuckybetSeq());

        // Once the prize has been applied for, the button is disabled and greyed so it cannot be
        // claimed twice from this screen.
        if ("1".equals(mDrawModel.getIsApplied())) {
            titleHolder.lottery_award_btn.setText("已领奖");
            titleHolder.lottery_award_btn.setEnabled(false);
            titleHolder.lottery_award_btn.setBackgroundResource(R.drawable.btn_win_grey);
        } else {
            titleHolder.lottery_award_btn.setText("领奖");
            titleHolder.lottery_award_btn.setEnabled(true);
            titleHolder.lottery_award_btn.setBackgroundResource(R.drawable.button_history_select);
        }

        // Already opposed: the control is shown in its locked blue state and no listener is
        // attached on this path.
        if ("1".equals(mDrawModel.getIsOpposed())) {
            noServeMethod(titleHolder);
        } else {
            titleHolder.lottery_noServe_iv.setBackgroundResource(R.drawable.btn_bad_rest);
            titleHolder.lottery_noServe_tv.setTextColor(Color.parseColor("#B0B0B0"));
            titleHolder.lottery_noServe_layout.setEnabled(true);

            // The click marks the model, locks the control and sends the request with id "0". It
            // then adds an entry of types 1 at index 0 of adapterO and sets the badge to the model
            // list's size plus one, read before that insert. The branches below decide whether the
            // marker at numNoServer*2-1 is removed or re-added and which height applies. They rely
            // on adapterO and the adapter's oppose views having been set by a bound oppose row.
            titleHolder.lottery_noServe_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawModel.setIsOpposed("1");
                    noServeMethod(titleHolder);
                    initData("0");
                    OpposeListModel model1 = new OpposeListModel();
                    // No opposers yet: the first entry needs neither marker handling nor a resize.
                    if (mDrawModel.getOpposeListModels().size() == 0) {
                        lottery_noServerr_tv.setText(mDrawModel.getOpposeListModels().size() + 1 + "");
                        model1.setTypes(1);
                        adapterO.addDataLogo(model1, 0);
                    } else {
                        // Marker found at the slot: it is taken out before the new entry shifts
                        // every cell right by one, and put back at the same slot below if the grid
                        // is still collapsed.
                        if (mDrawModel.getOpposeListModels().size() > numNoServer * 2 - 1
                                && mDrawModel.getOpposeListModels().get(numNoServer * 2 - 1).getTypes() == 2) {
                            adapterO.removeDataLogo(numNoServer * 2 - 1);
                            lottery_noServerr_tv.setText(mDrawModel.getOpposeListModels().size() + 1 + "");
                            model1.setTypes(1);
                            adapterO.addDataLogo(model1, 0);
                            // These size checks compare against num, while the marker slot uses
                            // numNoServer. With both equal to 8, a list of 10 is above num+1 and
                            // below 16, so the grid gets the 80dp two-line height.
                            if (mDrawModel.getOpposeListModels().size() > num) {
                                if (mDrawModel.getOpposeListModels().size() > num + 1 && mDrawModel.getOpposeListModels().size() < numNoServer * 2) {
                                    recyclerviewTwoLineHigeth(recyclerViewOppo);
                                } else if (isGetUpNoServer == false) {
                                    recyclerviewTwoLineHigeth(recyclerViewOppo);
                                }
                            }
                            if (isGetUpNoServer == false) {
                                if (mDrawModel.getOpposeListModels().size() >= numNoServer * 2) {
                                    model1.setTypes(2);
                                    adapterO.addDataLogo(model1, numNoServer * 2 - 1);
                                }
                            }
                        } else {
                            // No marker at the slot and the grid not expanded. With more than two
                            // rows the slot item is removed, pack-up appears from numNoServer*2+1
                            // entries, and the height follows the row count unless the two-line
                            // rule applies.
                            if (isGetUpNoServer == false) {
                                if (mDrawModel.getOpposeListModels().size() > numNoServer * 2) {
                                    adapterO.removeDataLogo(numNoServer * 2 - 1);
                                }
                                lottery_noServerr_tv.setText(mDrawModel.getOpposeListModels().size() + 1 + "");
                                model1.setTypes(1);
                                adapterO.addDataLogo(model1, 0);
                                if (mDrawModel.getOpposeListModels().size() >= (numNoServer * 2 + 1)) {
                                    lottery_pack_up_tv.setVisibility(View.VISIBLE);
                                }
                                if (mDrawModel.getOpposeListModels().size() > num) {
                                    if (mDrawModel.getOpposeListModels().size() > num + 1 && mDrawModel.getOpposeListModels().size() < numNoServer * 2) {
                                        recyclerviewTwoLineHigeth(recyclerViewOppo);
                                    } else if (isGetUpNoServer == false) {
                                        recyclerviewNoServerHeight(recyclerViewOppo, mDrawModel.getOpposeListModels().size());
                                    }
                                }
                            } else {
                                // Expanded grid. The slot item is removed only when the expansion
                                // did not come through the callback. The grid is then sized to all
                                // rows, and the later two-line call overrides that height whenever
                                // its condition holds.
                                if (mDrawModel.getOpposeListModels().size() > numNoServer * 2) {
                                    if (isClickNoServer == false) {
                                        adapterO.removeDataLogo(numNoServer * 2 - 1);
                                    }
                                    lottery_noServerr_tv.setText(mDrawModel.getOpposeListModels().size() + 1 + "");
                                    model1.setTypes(1);
                                    adapterO.addDataLogo(model1, 0);
                                    lottery_pack_up_tv.setVisibility(View.VISIBLE);
                                } else {
                                    lottery_noServerr_tv.setText(mDrawModel.getOpposeListModels().size() + 1 + "");
                                    model1.setTypes(1);
                                    adapterO.addDataLogo(model1, 0);
                                }
                                recyclerviewNoServerHeight(recyclerViewOppo, mDrawModel.getOpposeListModels().size());
                                if (mDrawModel.getOpposeListModels().size() > num) {
                                    if (mDrawModel.getOpposeListModels().size() > num + 1 && mDrawModel.getOpposeListModels().size() < numNoServer * 2) {
                                        recyclerviewTwoLineHigeth(recyclerViewOppo);
                                    } else if (isGetUpNoServer == false) {
                                        recyclerviewTwoLineHigeth(recyclerViewOppo);
                                    }
                                }
                            }

                        }

                    }

                }
            });
        }

        // The like control mirrors the oppose one. It sends request id "1", uses red styling, and
        // updates adapterS, num, isGetUp, isClickZan and the adapter's like-grid fields.
        if ("1".equals(mDrawModel.getIsSupported())) {
            zanMethod(titleHolder);
        } else {
            titleHolder.lottery_zan_iv.setBackgroundResource(R.drawable.btn_like_rest);
            titleHolder.lottery_zan_tv.setTextColor(Color.parseColor("#B0B0B0"));
            titleHolder.lottery_zan_layout.setEnabled(true);
            // Like-click flow, in the same order as the oppose click: mark the model, lock the
            // control, request, then insert an entry of types 1 at index 0 and set the badge to
            // size plus one.
            titleHolder.lottery_zan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawModel.setIsSupported("1");
                    zanMethod(titleHolder);
                    initData("1");
                    SupportListModel model1 = new SupportListModel();

                    if (mDrawModel.getSupportListModels().size() == 0) {
                        lottery_number_tv.setText(mDrawModel.getSupportListModels().size() + 1 + "");
                        model1.setTypes(1);
                        adapterS.addDataLogo(model1, 0);
                    } else {
                        // Same marker test as the oppose handler, but on num. Later in this branch
                        // the marker is re-added only when there are more than num*2 likes.
                        if (mDrawModel.getSupportListModels().size() > num * 2 - 1
                                && mDrawModel.getSupportListModels().get(num * 2 - 1).getTypes() == 2) {
                            adapterS.removeDataLogo(num * 2 - 1);
                            lottery_number_tv.setText(mDrawModel.getSupportListModels().size() + 1 + "");
                            model1.setTypes(1);
                            adapterS.addDataLogo(model1, 0);
                            if (mDrawModel.getSupportListModels().size() > num) {
                                if (mDrawModel.getSupportListModels().size() > num + 1 && mDrawModel.getSupportListModels().size() < num * 2) {
                                    recyclerviewTwoLineHigeth(recyclerViewSupp);
                                } else if (isGetUp == false) {
                                    recyclerviewTwoLineHigeth(recyclerViewSupp);
                                }
                            }
                            if (isGetUp == false) {
                                if (mDrawModel.getSupportListModels().size() > num * 2) {
                                    model1.setTypes(2);
                                    adapterS.addDataLogo(model1, num * 2 - 1);
                                }
                            }
                        } else {
                            if (isGetUp == false) {
                                if (mDrawModel.getSupportListModels().size() > num * 2) {
                                    adapterS.removeDataLogo(num * 2 - 1);
                                }
                                lottery_number_tv.setText(mDrawModel.getSupportListModels().size() + 1 + "");
                                model1.setTypes(1);
                                adapterS.addDataLogo(model1, 0);
                                // Pack-up appears from num*2+1 likes, for example 17 when num is
                                // 8.
                                if (mDrawModel.getSupportListModels().size() >= (num * 2 + 1)) {
                                    lottery_zan_pack_up_tv.setVisibility(View.VISIBLE);
                                }
                                if (mDrawModel.getSupportListModels().size() > num) {
                                    if (mDrawModel.getSupportListModels().size() > num + 1 && mDrawModel.getSupportListModels().size() < num * 2) {
                                        recyclerviewTwoLineHigeth(recyclerViewSupp);
                                    } else if (isGetUp == false) {
                                        // Full height from the row count: a model list of 20 with
                                        // num 8 gives ceil(2.5)=3 rows, so 120dp.
                                        recyclerviewHeight(recyclerViewSupp, mDrawModel.getSupportListModels().size());
                                    }
                                }
                            } else {
                                if (mDrawModel.getSupportListModels().size() > num * 2) {
                                    if (isClickZan == false) {
                                        adapterS.removeDataLogo(num * 2 - 1);
                                    }
                                    lottery_number_tv.setText(mDrawModel.getSupportListModels().size() + 1 + "");
                                    model1.setTypes(1);
                                    adapterS.addDataLogo(model1, 0);
                                    lottery_zan_pack_up_tv.setVisibility(View.VISIBLE);
                                } else {
                                    lottery_number_tv.setText(mDrawModel.getSupportListModels().size() + 1 + "");
                                    model1.setTypes(1);
                                    adapterS.addDataLogo(model1, 0);
                                }
                                // Sized to all rows first. The two-line call below, when its
                                // condition holds, replaces that height because its
                                // setLayoutParams comes last.
                                recyclerviewHeight(recyclerViewSupp, mDrawModel.getSupportListModels().size());
                                if (mDrawModel.getSupportListModels().size() > num) {
                                    if (mDrawModel.getSupportListModels().size() > num + 1 && mDrawModel.getSupportListModels().size() < num * 2) {
                                        recyclerviewTwoLineHigeth(recyclerViewSupp);
                                    } else if (isGetUp == false) {
                                        recyclerviewTwoLineHigeth(recyclerViewSupp);
                                    }
                                }
                            }

                        }

                    }

                }
            });

        }

        // The cast requires context to be a BaseActivity. The whole DrawModel goes into the bundle
        // as a Serializable along with actionid, and 1000 is the first argument to
        // startContentFragment.
        titleHolder.lottery_award_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(DRAWMODEL_KEY, mDrawModel);
                bundle.putString(ACTIONID, actionid);
                ((BaseActivity) context).startContentFragment(
                        1000, AcceptFragment.class, bundle);
            }
        });

    }

    /**
     * 商品详情
     *
     * @param drawGoodsInfo
     */
    private void onBindGoodsViewHolder(GoodsViewHolder goodsViewHolder, final int position, final DrawGoodsInfo drawGoodsInfo) {
        // Assumes getBetGoodsInfoModel is non-null for every goods row, since its fields fill the
        // image, name, price and minimum bet.
        ImageLoader.getInstance().displayImage(drawGoodsInfo.getBetGoodsInfoModel().getSmallLogoUrl(),
                goodsViewHolder.lottery_goodsLogo_iv, BuyerApplication.getDisplayImageOptions());
        goodsViewHolder.lottery_text_tv.setText(drawGoodsInfo.getBetGoodsInfoModel().getName());
        goodsViewHolder.lottery_money_tv.setText("￥" + drawGoodsInfo.getBetGoodsInfoModel().getPrice());
        goodsViewHolder.lottery_start_tv.setText(drawGoodsInfo.getBetGoodsInfoModel().getMinBetPrice() + "元起投");
        // The end time is formatted once and used as the reveal time for status "2" or the end
        // time for status "3".
        String time = StringUtils.getFormatDate(drawGoodsInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // Only statuses "2" and "3" set these visibilities. Any other status leaves the views as a
        // recycled holder last had them.
        if (TWO.equals(drawGoodsInfo.getStatus())) {
            goodsViewHolder.lottery_endLogo_iv.setVisibility(View.GONE);
            goodsViewHolder.lottery_winTime_layout.setVisibility(View.VISIBLE);
            goodsViewHolder.lottery_error_layout.setVisibility(View.GONE);
            goodsViewHolder.lottery_winTime_tv.setText("揭晓时间:" + time);
        } else if (THREE.equals(drawGoodsInfo.getStatus())) {
            goodsViewHolder.lottery_endLogo_iv.setVisibility(View.VISIBLE);
            goodsViewHolder.lottery_winTime_layout.setVisibility(View.GONE);
            goodsViewHolder.lottery_error_layout.setVisibility(View.VISIBLE);
            goodsViewHolder.lottery_overTime_tv.setText("结束时间:" + time);
            goodsViewHolder.right_tv.setText(drawGoodsInfo.getBetInfoModel().getRemainBetCount() + "");
            goodsViewHolder.middle_tv.setText(drawGoodsInfo.getBetInfoModel().getTotalBetCount() + "");
            // Shares sold are total minus remaining: total 100 and remaining 30 give 70, shown in
            // left_tv and as progress 70 out of a maximum of 100. This local num shadows the
            // column-count field.
            int num = drawGoodsInfo.getBetInfoModel().getTotalBetCount() - drawGoodsInfo.getBetInfoModel().getRemainBetCount();
            String left = String.valueOf(num);
            goodsViewHolder.left_tv.setText("" + left);
            goodsViewHolder.pb_progressbar.setMax(drawGoodsInfo.getBetInfoModel().getTotalBetCount());
            goodsViewHolder.pb_progressbar.setProgress(num);
        }

        goodsViewHolder.lottery_peopleNum_tv.setText("已有" + drawGoodsInfo.getPlayerNum() + "人参与");

        // Tapping the card logs the group code and product id, then opens
        // ChooseGoodsDetailActivity with both values as extras under "productId" and "qcode".
        goodsViewHolder.lottery_goods_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.e("TAG", "~~~~~~~群号~~~~~" + drawGoodsInfo.getQcode());
                Logger.e("TAG", "~~~~~~~商品ID~~~~~" + drawGoodsInfo.getBetGoodsInfoModel().getProductId());
                Intent intent = new Intent(context, ChooseGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("productId", drawGoodsInfo.getBetGoodsInfoModel().getProductId());
                bundle.putString("qcode", drawGoodsInfo.getQcode());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        });

    }


    /**
     * 两行height
     *
     * @param recyclerView
     */
    private void recyclerviewTwoLineHigeth(RecyclerView recyclerView) {
        // Sets a fixed 80dp height, converted to px by Platform.dip2px. The cast requires the
        // grid's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();

        double higethD = 80;
        int higethI = (int) higethD;
        int hige = Platform.dip2px(context, higethI);

        linearParams.height = hige;
        recyclerView.setLayoutParams(linearParams);
    }

    /**
     * 收起时的height
     *
     * @param recyclerView
     */
    private void recyclerviewGetUpHigeth(RecyclerView recyclerView) {
        // (int)76.8 is 76, so the collapsed height is 76dp before conversion to px. The same
        // LinearLayout parent is required as in the two-line helper.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();

        double higethD = 76.8;
        int higethI = (int) higethD;
        int hige = Platform.dip2px(context, higethI);

        linearParams.height = hige;
        recyclerView.setLayoutParams(linearParams);
    }

    /**
     * 动态改变Gridd高度
     *
     * @param recyclerView
     */
    private void recyclerviewHeight(RecyclerView recyclerView, int size) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();

        // Rows are ceil(size/num), each 40dp tall. Dividing as a double keeps the fraction for
        // ceil: size 17 with num 8 gives 2.125, so 3 rows and 120dp.
        double a = size / Double.valueOf(num);

        double higethD = Math.ceil(a) * 40;
        int higethI = (int) higethD;
        int hige = Platform.dip2px(context, higethI);

        linearParams.height = hige;
        Logger.e("~~~~点赞~~~~hige~~~~~~", hige + "~~~~pxpxpxpxpx");
        recyclerView.setLayoutParams(linearParams);
    }

    /**
     * 动态改变Gridd高度
     *
     * @param recyclerView
     */
    private void recyclerviewNoServerHeight(RecyclerView recyclerView, int size) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();

        // Same row formula as recyclerviewHeight, also dividing by num, and logged under a
        // different tag.
        double a = size / Double.valueOf(num);

        double higethD = Math.ceil(a) * 40;
        int higethI = (int) higethD;
        int hige = Platform.dip2px(context, higethI);

        linearParams.height = hige;
        Logger.e("~~~~不服~~~~hige~~~~~~", hige + "~~~~pxpxpxpxpx");
        recyclerView.setLayoutParams(linearParams);
    }

    /**
     * 计算当前点赞每行个数
     */
    private void currentLinNum() {
        int widthPx = Platform.getScreenWidth(context);
        int widthDp = Platform.px2dip(context, widthPx);
        // 每行个数=（屏幕宽度dp-70.2）/ 33.8
        double aa = (Double.valueOf(widthDp) - Double.valueOf(70.2)) / 33.8;
        // The cast truncates: a 360dp screen gives 289.8/33.8 ≈ 8.57, so 8 columns, and any width
        // under 104dp gives 0.
        num = (int) aa;


    }

    /**
     * 计算当前不服每行个数
     */
    private void currentNoServerLinNum() {
        int widthPx = Platform.getScreenWidth(context);
        int widthDp = Platform.px2dip(context, widthPx);
        // 每行个数=（屏幕宽度dp-70.2）/ 33.8
        double aa = (Double.valueOf(widthDp) - Double.valueOf(70.2)) / 33.8;
        // Same formula as currentLinNum, so numNoServer equals num on the same screen.
        numNoServer = (int) aa;


    }


    /**
     * 点赞
     */
    private void zanMethod(TitleHoler titleHolder) {
        // Locked liked state: icon, label 已点赞, red text, and the layout disabled so its click
        // listener no longer fires.
        titleHolder.lottery_zan_iv.setBackgroundResource(R.drawable.icon_evaluation_good);
        titleHolder.lottery_zan_tv.setText("已点赞");
        titleHolder.lottery_zan_tv.setTextColor(Color.parseColor("#C54646"));
        titleHolder.lottery_zan_layout.setEnabled(false);
    }

    /**
     * 不服
     */
    private void noServeMethod(TitleHoler titleHolder) {
        // Locked opposed state: icon, label 就不服, blue text, and the layout disabled so its click
        // listener no longer fires.
        titleHolder.lottery_noServe_iv.setBackgroundResource(R.drawable.icon_evaluation_bad);
        titleHolder.lottery_noServe_tv.setText("就不服");
        titleHolder.lottery_noServe_tv.setTextColor(Color.parseColor("#2754A7"));
        titleHolder.lottery_noServe_layout.setEnabled(false);
    }

    /**
     * 请求网络
     *
     * @param id
     */
    private void initData(String id) {
        // The id is "1" from the like click and "0" from the oppose click. It goes to
        // NetWorkHelper.adapterHelper together with the fragment and actionid.
        NetWorkHelper.adapterHelper(context, lotteryFragment, id, actionid, false);
    }


}

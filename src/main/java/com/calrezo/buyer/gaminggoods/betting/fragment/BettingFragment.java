/*
 * Shows one betting event and lets the user buy shares in it: a detail request fills the product
 * header, progress bar, countdown, the user's lucky numbers and the paged participant list. At the
 * same time a PullHelper repeatedly requests bet progress, and each result handed to onComplete
 * refreshes the bar and any open PayDialog. Once that result reports a status other than "1", the
 * host activity is told to move on to LotteryFragment. Network replies reach onSuccess and
 * onFailure through the ResultListener callbacks, keyed by the NetHelper request codes. The
 * countdown is a self-rescheduling Handler message, and an EventBus event plus the dialog's hide
 * callback trigger a reload after paying.
 */
package com.calrezo.buyer.gaminggoods.betting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGANormalRefreshViewHolder;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.betting.adapter.PartedInPeopleAdapter;
import com.calrezo.buyer.gaminggoods.betting.dialog.PayDialog;
import com.calrezo.buyer.gaminggoods.betting.model.BetDetailSchema;
import com.calrezo.buyer.gaminggoods.betting.model.BetGoodsSchema;
import com.calrezo.buyer.gaminggoods.betting.model.BetInfoSchema;
import com.calrezo.buyer.gaminggoods.betting.model.BetMyLuckyNumSchema;
import com.calrezo.buyer.gaminggoods.betting.model.BetPlayerSchema;
import com.calrezo.buyer.gaminggoods.betting.model.BetProgress;
import com.calrezo.buyer.gaminggoods.betting.model.BetRecordListSchema;
import com.calrezo.buyer.gaminggoods.betting.model.BetSeqSchema;
import com.calrezo.buyer.gaminggoods.betting.net.NetHelper;
import com.calrezo.buyer.gaminggoods.choose.activity.ChooseGoodsDetailActivity;
import com.calrezo.buyer.gaminggoods.common.helper.PullHelper;
import com.calrezo.buyer.gaminggoods.common.interfaces.IUpdateProcess;
import com.calrezo.buyer.gaminggoods.common.listener.ResultListener;
import com.calrezo.buyer.gaminggoods.draw.fragment.LotteryFragment;
import com.calrezo.buyer.gaminggoods.history.activity.GamingGoodsHistoryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 投注页面
 */
public class BettingFragment extends BaseFragment implements Handler.Callback, BGARefreshLayout.BGARefreshLayoutDelegate,
        PayDialog.OnHideShowListener, ResultListener {
    // 投注活动 ID
    private String actionId;
    // 投注总详情模型
    private BetDetailSchema betDetailSchema;
    // 投注参与人信息模型
    private BetRecordListSchema betRecordListSchema;
    // 我的号码信息模型
    private BetMyLuckyNumSchema betMyLuckyNumSchema;
    // 更新时间 tag
    private final int UPDATETIME = 4098;
    // 更新时间用的 Handler
    private Handler mHandler;
    // 是否停止更新时间
    private boolean stopCutTime;
    // 刷新控件
    private BGARefreshLayout bgaRefreshLayout;
    // 活动列表
    private ListView lv;
    // 适配器
    private PartedInPeopleAdapter adapter;
    // 头布局
    private View head;
    // 头布局 -> 商品信息
    private View goods;
    // 头布局 -> 商品图片
    private ImageView goodsImg;
    // 头布局 -> 商品标题
    private TextView goodsTitle;
    // 头布局 -> 商品价格
    private TextView goodsPrice;
    // 头布局 -> 商品最低起投价
    private TextView goodsMinBet;
    // 头布局 -> 投注进度 起点图标
    private ImageView startPoint;
    // 头布局 -> 投注进度 进度条
    private android.widget.ProgressBar progressBar;
    // 头布局 -> 投注进度 终点图标
    private ImageView endPoint;
    // 头布局 -> 已投份数
    private TextView hadPartedNum;
    // 头布局 -> 需要总份数
    private TextView allNum;
    // 头布局 -> 剩余份数
    private TextView restPartNum;
    // 头布局 -> 分割线
    private View line;
    // 头布局 -> 剩余时间
    private TextView restTime;
    // 头布局 -> 我的幸运号码标题
    private TextView myLucyNum;
    // 头布局 -> 参与份数
    private TextView partNum;
    // 头布局 -> 所有幸运号码
    private TextView nums;
    // 头布局 -> 距离nums的分割线
    private View lineOne;
    // 头布局 -> 我的幸运号码的查看更多
    private TextView seeMore;
    // 头布局 -> 距离seeMore的分割线
    private View lineTwo;
    // 头布局 -> 全部投币人标题
    private TextView partedPeople;
    // 左下角 -> 历史 按钮
    private TextView history;
    // 右下角 -> 投币 按钮
    private TextView bet;
    // 投币 Dialog
    private PayDialog payDialog;
    // 倒计时
    private int cutDownTime;
    // 我的幸运号码份数
    private int luckyNum;
    // 轮询投注进度的助手类
    private PullHelper pullHelper;
    // 请求参数集合
    private Map<String, String> params;

    public BettingFragment() {

    }

    /**
     * Page size sent with each load-more request for the participant list.
     */
    private int pagesize = 20;
    /**
     * Current participant-list page; it is reset to 1 by every detail response so that
     * updateAdapter replaces the list, and it is raised before each load-more so that
     * updateAdapter appends.
     */
    private int pagenum = 1;

    @Override
    protected int getViewId() {
        // EventBus registration happens here, when the layout id is first requested, and is undone
        // in onDestroy; onEvent depends on it to learn that a payment has finished.
        EventBus.getDefault().register(this);
        return R.layout.betting;
    }

    @Override
    protected void initView(View view) {
        bgaRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        lv = (ListView) view.findViewById(R.id.lv_betting);
        // The header is inflated without a parent and added before any adapter is set, so it
        // scrolls with the participant rows.
        head = View.inflate(getActivity(), R.layout.betting_head, null);
        lv.addHeaderView(head);
        //初始化头布局控件
        goods = head.findViewById(R.id.rl_goods);
        // The product block, the history button and the bet button all route to this fragment's
        // onClick, which tells them apart by view id.
        goods.setOnClickListener(this);
        goodsImg = (ImageView) head.findViewById(R.id.iv_betting_img);
        goodsTitle = (TextView) head.findViewById(R.id.tv_betting_name);
        goodsPrice = (TextView) head.findViewById(R.id.tv_betting_price);
        goodsMinBet = (TextView) head.findViewById(R.id.tv_min_bet);
        startPoint = (ImageView) head.findViewById(R.id.iv_start_point);
        progressBar = (android.widget.ProgressBar) head.findViewById(R.id.pb_show_state);
        endPoint = (ImageView) head.findViewById(R.id.iv_end_point);
        hadPartedNum = (TextView) head.findViewById(R.id.tv_parted_people);
        allNum = (TextView) head.findViewById(R.id.tv_total_num);
        restPartNum = (TextView) head.findViewById(R.id.tv_rest_num);
        line = head.findViewById(R.id.v_divider);
        restTime = (TextView) head.findViewById(R.id.tv_rest_time);
        myLucyNum = (TextView) head.findViewById(R.id.tv_lucky_label);
        partNum = (TextView) head.findViewById(R.id.tv_lucky_count);
        nums = (TextView) head.findViewById(R.id.tv_all_lucky_num);
        lineOne = head.findViewById(R.id.v_line_one);
        seeMore = (TextView) head.findViewById(R.id.tv_see_more);
        lineTwo = head.findViewById(R.id.v_line_two);
        partedPeople = (TextView) head.findViewById(R.id.tv_all_people_title);
        // 初始化底部控件
        history = (TextView) view.findViewById(R.id.tv_last_pay);
        bet = (TextView) view.findViewById(R.id.btn_commit_order);

        // 添加点击监听
        history.setOnClickListener(this);
        bet.setOnClickListener(this);
        // 初始化刷新控件
        bgaRefreshLayout.setDelegate(this);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));

        // 获取相关活动 ID
        Bundle bundle = getArguments();
        if (bundle != null) {
            actionId = bundle.getString("action_id_key");
        }
        // Without an event id nothing can be requested, so the host activity is asked to leave the
        // flow, no Handler is created and polling is never started.
        if (TextUtils.isEmpty(actionId)) {
            if (getActivity() != null && getActivity() instanceof IUpdateProcess) {
                ((IUpdateProcess) getActivity()).exitFlow();
            }
            MyToast.show(getContext(), "未获取到相关活动信息");
        } else {
            // 初始化 UI 更新时间所需要的 Handler
            mHandler = new Handler(this);
            // 获取投注详情数据
            getBetDetailData();
            // 开始轮询投注进度
            getProgress();
        }
    }

    /**
     * 获取投注活动详情
     */
    private void getBetDetailData() {
        if (getActivity() != null) {
            // The detail request is also reused for pull-to-refresh and for the reload after
            // payment; its reply is handled under BET_DETAIL_REQ in onSuccess.
            NetHelper.getBetDetail(getActivity(), this, actionId, false);
        }

    }

    /**
     * 获取当前投注进度
     */
    private void getProgress() {
        if (!TextUtils.isEmpty(actionId)){
            // These params are kept in a field so that onResume can restart the same poll after it
            // has been stopped.
            params = new HashMap<String, String>();
            params.put("actionid", actionId);
            pullHelper = new PullHelper(getContext(), this);
            // The poll is given this fragment as its listener, and progress data is parsed in
            // onComplete rather than in onSuccess.
            pullHelper.startPull("/buyer/bet/betproginfo.do", NetHelper.REQ.BET_PROGRESS_REQ, params);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATETIME:
                // stopCutTime is set in onDestroy, so a tick that is already queued does nothing
                // after the view is gone.
                if (!stopCutTime){
                    updateTime();
                }
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage, which for a
        // plain Handler does nothing.
        return false;
    }

    /**
     * 更新剩余时间
     */
    private void updateTime() {
        // Formats the remaining seconds as hours, minutes and seconds, for example 3725 gives 5
        // seconds, temp 62, 2 minutes and 1 hour, so the text reads 01:02:05. It then counts down
        // by one and reposts itself one second later.
        if (cutDownTime >= 0) {
            int second = cutDownTime % 60;
            int temp = cutDownTime / 60;
            int minute = temp % 60;
            int hour = temp / 60;
            restTime.setText("剩余时间: " + String.format("%02d:%02d:%02d", hour, minute, second));
            // At zero the text still shows 00:00:00 and one more tick is scheduled; on that tick
            // the value is -1, so the else branch runs and the chain of messages stops.
            cutDownTime--;
            mHandler.sendEmptyMessageDelayed(UPDATETIME, 1000);
        } else {
            restTime.setText("剩余时间: " + String.format("%02d:%02d:%02d", 0, 0, 0));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_last_pay:
                // 投注详情历史
                if (betDetailSchema != null && getActivity() != null) {
                    Intent intent = new Intent(getActivity(), GamingGoodsHistoryActivity.class);
                    Bundle bundle = new Bundle();
                    // The history screen is opened with the event's qcode, so it needs the detail
                    // response to have arrived first.
                    bundle.putString("group_id_key", betDetailSchema.getQcode());
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.btn_commit_order:
                // 投注
                float onePrice = 0.00f;
                if (betDetailSchema != null && betDetailSchema.getBetGoodsInfo() != null) {
                    String tmp = betDetailSchema.getBetGoodsInfo().getMinBetPrice();
                    onePrice = 1.00f;
                    try {
                        onePrice = Float.parseFloat(tmp);
                    } catch (Exception e) {

                    }
                }
                // The polled progress is preferred for the unused share count because it is
                // refreshed repeatedly; the detail response is used only before the first poll
                // result arrives.
                if (betProgress != null) {
                    final BetInfoSchema betInfoSchema = betProgress.getBetInfo();
                    if (betInfoSchema != null) {
                        // 获取剩余可用份数
                        int count = betInfoSchema.getUnusedBetCount();
                        if (count > 0) {
                            if (getActivity() != null) {
                                // The dialog is kept in a field so that later poll results can
                                // update its remaining count, and so that onComplete can tell
                                // whether it is still showing.
                                payDialog = new PayDialog(getActivity(), count, onePrice, actionId, this);
                                payDialog.show();
                            }
                        } else {
                            MyToast.show(getContext(), "没有剩余可投的份数");
                        }
                    } else {
                        MyToast.show(getContext(), "获取投注进展信息失败，无法投注");
                    }
                } else if (betDetailSchema != null) {
                    final BetInfoSchema bis = betDetailSchema.getBetInfo();
                    if (bis != null) {
                        // 获取剩余可用份数
                        int count = bis.getUnusedBetCount();
                        if (count > 0) {
                            if (getActivity() != null) {
                                payDialog = new PayDialog(getActivity(), count, onePrice, actionId, this);
                                payDialog.show();
                            }
                        } else {
                            MyToast.show(getContext(), "没有剩余可投的份数");
                        }
                    }
                } else {
                    MyToast.show(getContext(), "未获取投注进展信息，无法投注");
                }
                break;
            case R.id.rl_goods:
                // 商品
                if (betDetailSchema != null && betDetailSchema.getBetGoodsInfo() != null) {
                    String productId = betDetailSchema.getBetGoodsInfo().getProductId();
                    // 跳转商品详情页面
                    Intent intent = new Intent(getActivity(), ChooseGoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", productId);
                    bundle.putString("qcode", betDetailSchema.getQcode());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 根据接口获取的数据更新 UI
     */
    private void updateUI() {
        // Called only after a detail response; the progress bar here uses the detail's bet info,
        // and later poll results overwrite it through onComplete.
        updateGoods();
        if (betDetailSchema != null) {
            updateProgressbar(betDetailSchema.getBetInfo());
        }
        updateMyLuckyNum();
        updateAdapter();
    }

    /**
     * 更新商品信息
     */
    private void updateGoods() {
        if (betDetailSchema != null) {
            final BetGoodsSchema betGoodsSchema = betDetailSchema.getBetGoodsInfo();
            if (betGoodsSchema == null) {
                return;
            }
            // Every value here is taken straight from the goods model, so price and minimum bet
            // are shown exactly as the server sent them.
            String url = betGoodsSchema.getSmallLogoUrl();
            String name = betGoodsSchema.getBrief();
            String price = betGoodsSchema.getPrice();
            String minBet = betGoodsSchema.getMinBetPrice();
            // 加载图片
            ImageLoader.getInstance().displayImage(url, goodsImg, BuyerApplication.getDisplayImageOptions());
            // 商品标题
            goodsTitle.setText(name);
            // 商品价格
            goodsPrice.setText("￥ " + price);
            // 商品最低起投价
            goodsMinBet.setText(minBet + "元起投");
        }
    }

    /**
     * 更新投注进度
     *
     * @param betInfoSchema 投注信息模型
     */
    private void updateProgressbar(final BetInfoSchema betInfoSchema) {
        // Progress is total minus remaining and is then clamped to the range 0 to max. For
        // example, total 100 with 30 remaining gives 70 joined and 30 left; a remaining count
        // above the total gives progress 0.
        if (betInfoSchema != null) {
            // 总份数
            int max = betInfoSchema.getTotalBetCount();
            // 已参与的份数
            int progress = max - betInfoSchema.getRemainBetCount();
            if (max < 0) {
                max = 0;
            }
            if (progress < 0) {
                progress = 0;
            }
            if (progress > max) {
                progress = max;
            }
            // 已参与
            hadPartedNum.setText(progress + "\n已参与");
            // 总份数
            allNum.setText(max + "\n总需份数");
            // 剩余
            restPartNum.setText(max - progress >= 0 ? (max - progress) + "\n" + "剩余" : 0 + "\n" + "剩余");
            // 设置进度条两端的点
            if (progress <= 0) {
                startPoint.setBackgroundResource(R.drawable.ic_order_rest);
                endPoint.setBackgroundResource(R.drawable.ic_order_rest);
            } else if (progress >= max) {
                startPoint.setBackgroundResource(R.drawable.ic_order_rest_red);
                endPoint.setBackgroundResource(R.drawable.ic_order_rest_red);
            } else {
                startPoint.setBackgroundResource(R.drawable.ic_order_rest_red);
                endPoint.setBackgroundResource(R.drawable.ic_order_rest);
            }
            progressBar.setMax(max);
            progressBar.setProgress(progress);

            // 如果有倒计时则设置剩余时间
            String time = betInfoSchema.getCutDownTime();
            if (!TextUtils.isEmpty(time)) {
                // The countdown is started only while the time view is still hidden, so repeated
                // progress results do not reset cutDownTime or post more tick chains. Later server
                // times are ignored once the timer is running.
                if (restTime.getVisibility() == View.GONE) {
                    restTime.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                    // The divider's margins are cleared when the time row appears, so it sits
                    // flush against the newly shown row.
                    lp.setMargins(0, 0, 0, 0);
                    line.setLayoutParams(lp);
                    try {
                        // A time string that does not parse becomes 0, which shows 00:00:00 once
                        // and then stops.
                        cutDownTime = Integer.parseInt(time);
                    } catch (Exception e) {
                        cutDownTime = 0;
                    }
                    mHandler.sendEmptyMessage(UPDATETIME);
                }
            }
        }

    }

    /**
     * 更新我的幸运号码
     */
    private void updateMyLuckyNum() {
        // The number of lucky numbers comes from the count field, not from the size of the list,
        // so the header can say how many shares were joined even when only part of the list has
        // been loaded.
        if (betMyLuckyNumSchema == null) {
            luckyNum = 0;
        } else {
            luckyNum = betMyLuckyNumSchema.getBetSeqNum();
        }
        // With no lucky numbers, the label turns grey and every row tied to the numbers is hidden.
        if (luckyNum <= 0) {
            myLucyNum.setTextColor(0xffb0b0b0);
            myLucyNum.setText("你还没有幸运号码");
            partNum.setVisibility(View.GONE);
            nums.setVisibility(View.GONE);
            lineOne.setVisibility(View.GONE);
            seeMore.setVisibility(View.GONE);
            lineTwo.setVisibility(View.GONE);
        } else {
            myLucyNum.setTextColor(0xff333333);
            partNum.setVisibility(View.VISIBLE);
            nums.setVisibility(View.VISIBLE);
            lineOne.setVisibility(View.VISIBLE);
            seeMore.setVisibility(View.VISIBLE);
            lineTwo.setVisibility(View.VISIBLE);
            myLucyNum.setText("我的幸运号码");
            partNum.setText("已参与" + luckyNum + "份");
            final List<BetSeqSchema> myNumList = betMyLuckyNumSchema.getBetSeqList();
            String content = getNumContent(myNumList);
            nums.setText(content);
            // The line count comes from the newlines added by getNumContent; the "see more"
            // control is shown only when the numbers wrap onto more than one line.
            String[] strs = content.split("\\n");
            int lines = 0;
            if (strs == null) {
                lines = 0;
            } else {
                lines = strs.length;
            }

            if (1 >= lines) {
                seeMore.setVisibility(View.GONE);
                lineTwo.setVisibility(View.GONE);
            } else {
                seeMore.setVisibility(View.VISIBLE);
                lineTwo.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every refresh. The tag "1" marks the expanded state, and
            // any other tag, including none at all, counts as collapsed.
            seeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"1".equals(seeMore.getTag())) {
                        // Expanding removes the line limit and collapsing sets it back to 1; the
                        // single-line starting state is presumably set in the layout, since it is
                        // not set in this code.
                        nums.setMaxLines(Integer.MAX_VALUE);
                        nums.setLineSpacing(0, 1.2f);
                        seeMore.setText("收起");
                        seeMore.setTag("1");
                        if (betMyLuckyNumSchema != null && getActivity() != null) {
                            List<BetSeqSchema> list = betMyLuckyNumSchema.getBetSeqList();
                            // The full list is requested only when the loaded list is shorter or
                            // longer than luckyNum. luckyNum and "1" are passed in the same
                            // positions where load-more passes the page size and page number, so
                            // one page can hold every number.
                            if (list == null || list.size() == luckyNum) {

                            } else {
                                NetHelper.getLuckyList(getActivity(), BettingFragment.this, actionId, "" + luckyNum, "1", false);
                            }
                        }
                    } else {
                        nums.setMaxLines(1);
                        nums.setLineSpacing(0, 1.0f);
                        seeMore.setText("查看更多");
                        seeMore.setTag("0");
                    }

                }
            });

        }

    }

    /**
     * 获取幸运号码内容，按屏幕宽度排版成多行
     */
    private String getNumContent(List<BetSeqSchema> myNumList) {
        String content = "";
        if (myNumList != null && myNumList.size() != 0) {
            // Every column is sized from the width of the first number, so the layout assumes all
            // numbers render about the same width.
            int width = (int) Math.ceil(nums.getPaint().measureText(myNumList.get(0).getBetSeq()));
            if (getActivity() != null) {
                // The usable width is the screen width minus 22dp, which is measured in pixels,
                // like the text widths.
                int realW = Platform.getScreenWidth(getActivity()) - Platform.dip2px(getActivity(), 22);
                // count starts as the number of numbers that fit side by side; a zero width is
                // treated as realW to avoid dividing by zero.
                int count = width == 0 ? realW : (realW / width);
                int itemW = (int) nums.getPaint().measureText(" ");
                // The gap is the leftover width split over count minus 1 gaps; with a single
                // column the whole remainder is used, so there is no division by zero.
                int spanW = count == 1 ? (realW - width * count) : (realW - width * count) / (count - 1);
                // 每行号码间距至少三个空格
                while (count > 1 && spanW < itemW * 3) {
                    count--;
                    spanW = count == 1 ? (realW - width * count) : (realW - width * count) / (count - 1);
                }

                if (count < 1) {
                    count = 1;
                }
                // The gap in pixels is turned into a whole number of spaces, so 50px over 10px
                // spaces gives 5, and any leftover pixels are dropped.
                spanW = spanW / itemW;
                String s = "";
                for (int i = 0; i < spanW; i++) {
                    s += " ";
                }

                int size = myNumList.size();
                for (int i = 0; i < size; i++) {
                    content += myNumList.get(i).getBetSeq();
                    // A newline follows every count-th number and spaces follow the others;
                    // nothing is added after the last one, so seven numbers per line with eight
                    // numbers gives exactly two lines.
                    if ((i + 1) % count == 0) {
                        if (i != size - 1) {
                            content += "\n";
                        }
                    } else {
                        if (i != size - 1) {
                            content += s;
                        }
                    }
                }
            }
        }
        return content;
    }

    /**
     * 更新投币人 adapter
     */
    private void updateAdapter() {
        // Without any participant data, an empty adapter is still attached, so the list has an
        // adapter behind its header.
        if (betRecordListSchema == null) {
            if (adapter == null && getActivity() != null) {
                adapter = new PartedInPeopleAdapter(getActivity(), this);
                lv.setAdapter(adapter);
            }
        } else {
            List<BetPlayerSchema> pms = betRecordListSchema.getBetList();
            // The header title shows the player count from the response, not the number of rows
            // loaded so far.
            partedPeople.setText("已有" + betRecordListSchema.getPlayerNum() + "人参与");
            if (adapter == null) {
                if (getActivity() != null) {
                    adapter = new PartedInPeopleAdapter(getActivity(), this);
                    adapter.setDataList(pms);
                    lv.setAdapter(adapter);
                }
            } else {
                // Page 1 replaces the rows, as after a refresh, and any later page is appended
                // below the existing ones.
                if (pagenum == 1) {
                    adapter.setDataList(pms);
                } else {
                    adapter.append(pms);
                }
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only the detail. Its reply resets paging and ends the refresh
        // indicator through refreshEnd.
        getBetDetailData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (actionId != null) {
            // An isLast value of 1, or no list loaded yet, means there are no more pages, and no
            // request is sent.
            if (betRecordListSchema == null || betRecordListSchema.getIsLast() == 1) {
                MyToast.show(getContext(), "已无更多数据");
            } else {
                // 累加页码
                pagenum++;
                if (getActivity() != null) {
                    NetHelper.getPeopleList(getActivity(), BettingFragment.this, actionId, "" + pagesize, "" + pagenum, false);
                }
            }
        } else {
            MyToast.show(getContext(), "无法获取信息");
        }
        return false;
    }

    /**
     * Latest parsed progress result. The bet button reads it before the detail, and it stays null
     * until the first successful parse.
     */
    private BetProgress betProgress;

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // Missing headers and non-zero states both end the refresh and load-more indicators and
        // show a message, so the pull view never stays spinning.
        if (headerModel == null) {
            if (getActivity() != null) {
                MyToast.show(getActivity(), "网络数据错误");
            }
            refreshEnd();
        } else if (headerModel.getState() != 0) {
            refreshEnd();
            if (getActivity() != null) {
                MyToast.show(getActivity(), headerModel.getMsg());
            }
        } else {
            switch (requestCode) {
                // Request codes BET_DETAIL_REQ, BET_LIST_REQ and BET_LUCK_NUM_REQ are the detail,
                // player-list and lucky-list responses parsed below. BET_PROGRESS_REQ belongs to
                // the progress poll.
                case NetHelper.REQ.BET_DETAIL_REQ:
                    betDetailSchema = JsonUtils.parseJson(obj.toString(), BetDetailSchema.class);
                    if (betDetailSchema != null) {
                        betRecordListSchema = betDetailSchema.getBetPlayerList();
                        final BetMyLuckyNumSchema bmlns = betDetailSchema.getMyBetLuckNumList();
                        if (bmlns != null) {
                            List<BetSeqSchema> list = bmlns.getBetSeqList();
                            if (list != null) {
                                // An existing lucky list is replaced only when the new one is
                                // longer. A full list fetched through "see more" is therefore kept
                                // when a refresh brings back a shorter list, and a detail without
                                // a list leaves the old one in place.
                                if (betMyLuckyNumSchema != null) {
                                    List<BetSeqSchema> betSeqSchemaList = betMyLuckyNumSchema.getBetSeqList();
                                    if (betSeqSchemaList == null) {
                                        betMyLuckyNumSchema = betDetailSchema.getMyBetLuckNumList();
                                    } else {
                                        if (betSeqSchemaList.size() < list.size()) {
                                            betMyLuckyNumSchema = betDetailSchema.getMyBetLuckNumList();
                                        } else {

                                        }
                                    }
                                } else {
                                    betMyLuckyNumSchema = betDetailSchema.getMyBetLuckNumList();
                                }
                            }
                        }
                        // The participant list in the detail counts as page 1, so a later
                        // load-more asks for page 2.
                        pagenum = 1;
                        // 更新 title 和 shareinfo
                        if (getActivity() != null && getActivity() instanceof IUpdateProcess) {
                            IUpdateProcess iUpdateProcess = (IUpdateProcess) getActivity();
                            iUpdateProcess.setShareInfo(betDetailSchema.getShareInfo());
                            iUpdateProcess.changeTitle(betDetailSchema.getQname());
                        }
                    }
                    // The UI is redrawn even when parsing fails; with a null detail, updateUI
                    // shows only the lucky numbers and the participant list left from earlier.
                    updateUI();
                    refreshEnd();
                    break;
                case NetHelper.REQ.BET_LIST_REQ:
                    // A load-more page replaces the stored record list, so the isLast flag of the
                    // newest page decides whether further pages are requested.
                    betRecordListSchema = JsonUtils.parseJson(obj.toString(), BetRecordListSchema.class);
                    if (betRecordListSchema != null) {
                        updateAdapter();
                    }
                    break;
                case NetHelper.REQ.BET_LUCK_NUM_REQ:
                    // The full list replaces the stored one. Because the detail handler keeps the
                    // longer list, the expanded numbers survive later refreshes.
                    betMyLuckyNumSchema = JsonUtils.parseJson(obj.toString(), BetMyLuckyNumSchema.class);
                    updateMyLuckyNum();
                    break;
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        if (getActivity() != null) {
            VolleyErrorUtil.showError(getActivity(), error);
        }
        refreshEnd();
    }

    /**
     * 停止刷新
     */
    private void refreshEnd() {
        // Both indicators are ended together because this is called after detail, refresh and
        // failure paths alike, whichever one was running.
        bgaRefreshLayout.endLoadingMore();
        bgaRefreshLayout.endRefreshing();
    }

    // 标志位，为了支付完成后刷新数据
    private boolean isNeedRefresh = false;

    /**
     * Any BettingFragment instance posted on the EventBus marks data as stale; the reload waits
     * until the pay dialog hides.
     */
    public void onEvent(BettingFragment bettingFragment) {
        if (bettingFragment != null) {
            isNeedRefresh = true;
        }
    }

    /**
     * dialog 打开时调用方法
     */
    @Override
    public void onShow() {


    }

    /**
     * dialog 关闭时调用方法
     */
    @Override
    public void onHide() {
        // Clearing the flag after requesting means one payment event leads to at most one reload.
        if (isNeedRefresh) {
            getBetDetailData();
            isNeedRefresh = false;
        }

    }

    @Override
    public void onDestroy() {
        // Cleanup stops the countdown, drops any queued tick and stops the poll, so no callback
        // touches the view after destruction.
        EventBus.getDefault().unregister(this);
        stopCutTime = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (pullHelper != null) {
            pullHelper.stopPull();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The poll restarts with the same path, request code and params whenever the helper exists
        // but is not running when the fragment comes back to the screen.
        if (pullHelper != null && !pullHelper.isRunning()) {
            pullHelper.startPull("/buyer/bet/betproginfo.do", NetHelper.REQ.BET_PROGRESS_REQ, params);
        }
    }

    @Override
    public void onComplete(int requestCode, int state, JSONObject data) {
        // Each poll result is stored before its status is checked, so the bet button always sees
        // the most recent parse, even when the status is empty.
        betProgress = JsonUtils.parseJson(data.toString(), BetProgress.class);
        if (betProgress != null) {
            if (TextUtils.isEmpty(betProgress.getStatus())) {
                if (getActivity() != null) {
                    MyToast.show(getActivity(), "数据异常");
                }
            } else if ("1".equals(betProgress.getStatus())) {
                // 更新 title
                if (getActivity() != null && getActivity() instanceof IUpdateProcess) {
                    IUpdateProcess iUpdateProcess = (IUpdateProcess) getActivity();
                    iUpdateProcess.changeTitle(betProgress.getQname());
                }

                // 更新进度条
                updateProgressbar(betProgress.getBetInfo());
                // 更新支付对话框剩余份数信息
                if (payDialog != null && betProgress.getBetInfo() != null) {
                    payDialog.setRestNum(betProgress.getBetInfo().getUnusedBetCount());
                }
            } else {
                // 跳转到抽奖界面
                if (payDialog == null || (payDialog != null && !payDialog.isShowing())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action_id_key", actionId);
                    if (getActivity() != null && getActivity() instanceof IUpdateProcess) {
                        ((IUpdateProcess) getActivity()).onUpdateProcess(LotteryFragment.class, bundle, 3);
                    }
                    // 停止请求
                    if (pullHelper != null && pullHelper.isRunning()) {
                        // Polling stops only once the switch has been requested, so the lottery
                        // screen is not requested again by later results.
                        pullHelper.stopPull();
                    }
                }

            }
        }

    }

    @Override
    public void onError(VolleyError error) {

    }
}

/*
 * Fills the goods-information page of a group-buy detail screen hosted by GrouponDetailActivity:
 * picture pager, price and title block, group membership block, cross-border, delivery, store and
 * unsupported-area notices. GrouponInfoPresenter is created in onAttach with this fragment as its
 * IGrouponInfoView and is started by init only after every fixed view is bound. setGroupStatus
 * swaps in one of two price layouts and one of two group layouts, and rebinds the matching view
 * fields each time. Up to three kinds of countdown run at once (goods time, group countdown, one
 * timer per group row), and setGroupStatus, onDetach and the swipe listener each stop them.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil_1;
import com.cyvirel.baseframework.common.widget.EffectTextView;
import com.cyvirel.baseframework.common.widget.SwipeBackLayout;
import com.cyvirel.baseframework.common.widget.Util;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailsImageAdapter;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.CrossBorderInfoEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponDetailEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponDetailParamsEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.PlatformGroupInfoEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.ShopEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.GrouponDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.GrouponInfoPresenter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces.IGrouponInfoView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CountdownView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.GroupPeopleView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.GroupScrollView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.GrouponItemView;
import com.calrezo.eabuyer.goodsdetail.model.entities.DeliverEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsSaleAreaEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.PlatFormGoodsDetailExtraEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eacommonframework.common.widget.CirclePageIndicator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GrouponInfoFragment extends Fragment implements IGrouponInfoView, View.OnClickListener {
    /**
     * Request code handed to JumpUtil.jump when a row in the group list opens a further
     * GrouponDetailActivity for that group.
     */
    public final static int REQUEST = 0x1003;

    /**
     * Host activity, assigned by casting the context in onAttach; it supplies the root presenter,
     * the layout inflater used in setGroupStatus and fragment switching, so it is null until
     * attach.
     */
    private GrouponDetailActivity aty;
    /**
     * Presenter for this page, built in onAttach so that onCreateView can call init on it.
     */
    private GrouponInfoPresenter presenter;

    private ViewPager vpGroupGoodsPictures;
    private CirclePageIndicator circlePageIndicator;
    private ImageView ivGroupStatus;
    private FrameLayout flGoodsInfo;
    private RelativeLayout rlCrossInfoRoot;
    private ImageView ivCrossIcon;
    private TextView tvCrossInfo;
    private ImageView ivCrossCountryIcon;
    private TextView tvCrossCountryName;
    /**
     * 发货地址
     */
    private TextView supplyLocationTv;
    /**
     * 收货地址
     */
    private TextView sendAddressTv;
    private LinearLayout distributionLl;
    private TextView tvNotSupportTip;
    private LinearLayout llIsSupportArea;

    private LinearLayout llGroupGoodsSpec;
    private TextView tvSelectedSpec;

    private FrameLayout flGroupPeople;
    private EffectTextView etvHowToPlay;

    private LinearLayout llShopRoot;
    private ImageView ivShopLogo;
    private TextView tvShopName;
    private ImageView ivShopOverseaTag;

    private GoodsDetailsImageAdapter adapter;

    private GroupScrollView scrollView;
    /**
     * Address chooser prepared with the attaching context in onAttach and shown when the delivery
     * row is tapped.
     */
    private ChooseAddressUtil_1 chooseAddressUtil_1;
    /**
     * Registered with the root presenter in addEvent; each spec the root presenter reports is
     * written straight into the selected-spec text of the spec row.
     */
    private GrouponDetailPresenter.SpecListener specListener = new GrouponDetailPresenter.SpecListener() {
        @Override
        public void selectSpec(String spec) {
            tvSelectedSpec.setText(spec);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with unregister in onDetach, so onEvent only receives
        // DeliverEntity posts while the fragment is attached.
        EventBus.getDefault().register(this);
        // The host must be a GrouponDetailActivity; any other context fails this cast with a
        // ClassCastException during attach.
        aty = (GrouponDetailActivity) context;
        chooseAddressUtil_1 = new ChooseAddressUtil_1();
        chooseAddressUtil_1.prepare(context);
        presenter = new GrouponInfoPresenter(this);
    }

    @Override
    public GrouponDetailPresenter getRootPresenter() {
        return aty.getPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_groupon_info, container, false);
        // Order matters: initView binds the fields that addEvent attaches listeners to, and
        // presenter.init runs last so all fixed views exist by then.
        initView(root);
        addEvent();
        presenter.init();
        return root;
    }

    /**
     * Binds only the views that are always in fragment_groupon_info; the status-dependent price
     * and group views are bound in setGroupStatus, because their layouts are inflated there.
     */
    private void initView(View root) {
        vpGroupGoodsPictures = (ViewPager) root.findViewById(R.id.vp_group_goods_pictures);
        circlePageIndicator = (CirclePageIndicator) root.findViewById(R.id.circle_page_indicator);

        ivGroupStatus = (ImageView) root.findViewById(R.id.iv_group_status);

        flGoodsInfo = (FrameLayout) root.findViewById(R.id.fl_goods_info);

        rlCrossInfoRoot = (RelativeLayout) root.findViewById(R.id.rl_cross_info_root);
        ivCrossIcon = (ImageView) root.findViewById(R.id.iv_cross_icon);
        tvCrossInfo = (TextView) root.findViewById(R.id.tv_cross_info);
        ivCrossCountryIcon = (ImageView) root.findViewById(R.id.iv_cross_country_icon);
        tvCrossCountryName = (TextView) root.findViewById(R.id.tv_cross_country_name);
        distributionLl = (LinearLayout) root.findViewById(R.id.distribution_ll);
        supplyLocationTv = (TextView) root.findViewById(R.id.supply_location_tv);
        sendAddressTv = (TextView) root.findViewById(R.id.send_address_tv);
        llIsSupportArea = (LinearLayout) root.findViewById(R.id.ll_is_support_area);
        tvNotSupportTip = (TextView) root.findViewById(R.id.tv_area_not_support_tip);
        llGroupGoodsSpec = (LinearLayout) root.findViewById(R.id.ll_group_goods_spec);
        tvSelectedSpec = (TextView) root.findViewById(R.id.tv_selected_spec);

        flGroupPeople = (FrameLayout) root.findViewById(R.id.fl_group_people);

        etvHowToPlay = (EffectTextView) root.findViewById(R.id.etv_how_to_play);

        llShopRoot = (LinearLayout) root.findViewById(R.id.ll_shop_root);
        ivShopLogo = (ImageView) root.findViewById(R.id.iv_shop_logo);
        tvShopName = (TextView) root.findViewById(R.id.tv_shop_name);
        ivShopOverseaTag = (ImageView) root.findViewById(R.id.iv_shop_oversea_tag);
        scrollView = (GroupScrollView) root.findViewById(R.id.sv_container);
    }

    private void addEvent() {
        // When the scroll view reports a downward pull, the host switches away from this fragment
        // by passing it to switchFragment.
        scrollView.setDownListener(new GroupScrollView.DownListener() {
            @Override
            public void goDown() {
                aty.switchFragment(GrouponInfoFragment.this);
            }
        });
        distributionLl.setOnClickListener(this);
        llGroupGoodsSpec.setOnClickListener(this);
        etvHowToPlay.setOnClickListener(this);
        // Hooks specListener into the root presenter so spec choices made in its dialog update
        // tvSelectedSpec here.
        getRootPresenter().setSpecListener(specListener);
    }

    @Override
    public void onClick(View view) {

        if (view == etvHowToPlay) {
            // Opens the group-buy help page by its site path through JumpUtil.
            JumpUtil.jumpH5Page(null, "/life/assets/pages/help/pingtuanwanfa.html");
        } else if (view == distributionLl) {
            chooseAddressUtil_1.show(new AddressSelectListener() {
                @Override
                public void onAddressSelected(Address address) {
                    // The chosen address is shown at once; the presenter then receives the Address
                    // object for its own handling.
                    sendAddressTv.setText(address.getFullAddress(""));
                    presenter.onAddressClick(address);
                }
            });
        } else if (view == llGroupGoodsSpec) {
            getRootPresenter().showMultiSpecDialog();
        }
    }

    @Override
    public void setImageList(List<ImageUrlEntity> imageList) {
        // The adapter and the indicator binding are created once, on the first call; later calls
        // only hand new data to the same adapter.
        if (adapter == null) {
            adapter = new GoodsDetailsImageAdapter(getFragmentManager());
            vpGroupGoodsPictures.setAdapter(adapter);
            circlePageIndicator.setViewPager(vpGroupGoodsPictures);
        }
        adapter.setData(imageList, null);
    }

    @Override
    public void setGroupStatus(String status, GrouponGoodsDetailEntity entity) {
        // Timers of the previous layouts are ended before their views are removed, so an old
        // countdown cannot keep firing callbacks such as onFinish, which triggers a refresh.
        if (cvGroupGoodsTime != null) {
            cvGroupGoodsTime.end();
        }
        if (cvCountdown != null) {
            cvCountdown.end();
        }
        // Must run before flGroupPeople is cleared, while the old group rows are still children of
        // llGroupListRoot and can be found.
        endGroupItemTimers();
        flGoodsInfo.removeAllViews();
        flGroupPeople.removeAllViews();

        // Inflating with attachToRoot true returns the container, so the findViewById calls below
        // search only inside the newly added layout.
        if (TextUtils.equals("1", status)) {
            View goodsInfoView = aty.getLayoutInflater().inflate(R.layout.groupon_detail_multiple, flGoodsInfo, true);
            tvGroupGoodsPrice = (TextView) goodsInfoView.findViewById(R.id.tv_group_goods_price);
            etvGroupGoodsPrePrice0 = (EffectTextView) goodsInfoView.findViewById(R.id.etv_group_goods_pre_price_0);
            etvGroupGoodsPrePrice = (EffectTextView) goodsInfoView.findViewById(R.id.etv_group_goods_pre_price);
            tvGroupGoodsTime = (TextView) goodsInfoView.findViewById(R.id.tv_group_goods_time);
            cvGroupGoodsTime = (CountdownView) goodsInfoView.findViewById(R.id.cv_group_goods_time);
            tvGroupGoodsName = (TextView) goodsInfoView.findViewById(R.id.tv_group_goods_name);
            tvGroupGoodsFree = (TextView) goodsInfoView.findViewById(R.id.tv_group_goods_free);
            tvGroupGoodsInventory = (TextView) goodsInfoView.findViewById(R.id.tv_group_goods_inventory);
            setInitGoodsInfo(entity);

            View groupInfoView = aty.getLayoutInflater().inflate(R.layout.groupon_status_no_join_info, flGroupPeople, true);
            llGroupListRoot = (LinearLayout) groupInfoView.findViewById(R.id.ll_group_list_root);
            setInitGroupInfo(entity);
        } else {
            View goodsInfoView = aty.getLayoutInflater().inflate(R.layout.groupon_detail_single, flGoodsInfo, true);
            tvGoodsPrice = (TextView) goodsInfoView.findViewById(R.id.tv_goods_price);
            tvGoodsFree = (TextView) goodsInfoView.findViewById(R.id.tv_goods_free);
            tvGoodsInventory = (TextView) goodsInfoView.findViewById(R.id.tv_goods_inventory);
            tvGoodsPrePrice = (EffectTextView) goodsInfoView.findViewById(R.id.tv_goods_pre_price);
            tvGoodsName = (TextView) goodsInfoView.findViewById(R.id.tv_goods_name);
            setJoinGoodsInfo(entity);

            // For any status other than "1" and "7" the join layout is added and filled; the
            // fields it binds keep pointing at old views after a switch to another layout, which
            // is why the timer checks above test for null rather than for the current layout.
            if (!"7".equals(status)) {
                View groupInfoView = aty.getLayoutInflater().inflate(R.layout.groupon_status_join_info, flGroupPeople, true);
                tvGroupStatus = (TextView) groupInfoView.findViewById(R.id.tv_group_status);
                tvGroupTip = (TextView) groupInfoView.findViewById(R.id.tv_group_tip);
                cgvGroupJoin = (GroupPeopleView) groupInfoView.findViewById(R.id.gpv_group_joins);
                tvGroupNeedPeople = (TextView) groupInfoView.findViewById(R.id.tv_group_need_people);
                llCountdownRoot = (LinearLayout) groupInfoView.findViewById(R.id.ll_countdown_root);
                cvCountdown = (CountdownView) groupInfoView.findViewById(R.id.cv_countdown);
                setJoinGroupInfo(entity);
            } else {
                // With status "7" no group layout is inflated, so flGroupPeople stays empty and
                // only the end stamp marks the page.
                ivGroupStatus.setImageResource(R.drawable.groupon_stamp_end);
            }
        }
    }

    //////////////////////////////////// Groupon status:init /////////////////////////////////////////

    private TextView tvGroupGoodsPrice;
    private EffectTextView etvGroupGoodsPrePrice;
    private EffectTextView etvGroupGoodsPrePrice0;
    private TextView tvGroupGoodsTime;
    private CountdownView cvGroupGoodsTime;
    private TextView tvGroupGoodsName;
    private TextView tvGroupGoodsFree;
    private TextView tvGroupGoodsInventory;

    private LinearLayout llGroupListRoot;

    /**
     * Fills the multiple-price layout from the entity. Price, title, tags, stock and spec row are
     * written only when both goods info and group info are present; the goods countdown needs
     * group info alone.
     */
    private void setInitGoodsInfo(GrouponGoodsDetailEntity entity) {
        if (entity != null) {
            final SelfGoodsEntity goodsInfo = entity.getGoodsInfo();
            final PlatformGroupInfoEntity grouponEntity = entity.getGroupInfo();
            if (goodsInfo != null && grouponEntity != null) {
                String holidayTitle = "";
                if (entity.getGoodsExtraInfo() != null) {
                    holidayTitle = entity.getGoodsExtraInfo().getHolidayTitle();
                }

                //价格
                String price = grouponEntity.getGroupPrice();
                tvGroupGoodsPrice.setText(String.format("¥%s", price));

                // A price range such as "39~59" shows the original price in etvGroupGoodsPrePrice,
                // while a single price such as "39" uses etvGroupGoodsPrePrice0; exactly one of
                // the two is visible, and a null price takes the single-price path.
                if (price != null && price.contains("~")) {
                    etvGroupGoodsPrePrice0.setVisibility(View.GONE);
                    etvGroupGoodsPrePrice.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(goodsInfo.getPreDisPrice())) {
                        etvGroupGoodsPrePrice.setText(String.format("¥%s", goodsInfo.getPreDisPrice()));
                    }
                } else {
                    etvGroupGoodsPrePrice0.setVisibility(View.VISIBLE);
                    etvGroupGoodsPrePrice.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(goodsInfo.getPreDisPrice())) {
                        etvGroupGoodsPrePrice0.setText(String.format("¥%s", goodsInfo.getPreDisPrice()));
                    }
                }
                // The spec row lives in the fixed layout, so both fill methods set its visibility;
                // only an isSpec of "1" shows it.
                boolean isMulti = TextUtils.equals("1", goodsInfo.getIsSpec());
                llGroupGoodsSpec.setVisibility(isMulti ? View.VISIBLE : View.GONE);

                //商品标题
                if (!TextUtils.isEmpty(holidayTitle)) {
                    // A non-empty holiday title is put in front of the goods name in red through
                    // Html.fromHtml; otherwise the plain name is shown.
                    String name = String.format("<font color='#E94843'>%s</font>%s", holidayTitle, goodsInfo.getName());
                    tvGroupGoodsName.setText(Html.fromHtml(name));
                } else {
                    tvGroupGoodsName.setText(goodsInfo.getName());
                }
                //标签
                tvGroupGoodsFree.setVisibility(TextUtils.equals("1", goodsInfo.getFreeShipping()) ? View.VISIBLE : View.GONE);
                //库存
                tvGroupGoodsInventory.setText(String.format("库存: %s", grouponEntity.getEventInventory()));
            }

            //时间
            if (grouponEntity != null) {
                // Remaining seconds become milliseconds for CountdownView, for example "3600"
                // gives 3,600,000.
                final long millisecond = CalculateUtil.getLong(grouponEntity.getGroupRemainSecs()) * 1000;
                cvGroupGoodsTime.setDayListener(new CountdownView.DayListener() {
                    @Override
                    public void onDay(long day) {
                        // Called by the countdown with the whole number of days left, which is
                        // written into the time label.
                        tvGroupGoodsTime.setText(String.format("距离结束还剩%s天", String.valueOf(day)));
                    }

                    @Override
                    public void onFinish() {
                        // A countdown that began at zero or less does not reload on finish;
                        // otherwise the root presenter refreshes and this presenter runs init
                        // again.
                        if (millisecond > 0) {
                            aty.getPresenter().refresh();
                            presenter.init();
                        }
                    }
                });
                cvGroupGoodsTime.setCountdown(millisecond);
                cvGroupGoodsTime.start();
            }
        }
    }

    /**
     * Builds one GrouponItemView per open group and inserts them into llGroupListRoot, hiding the
     * list when the group list is null or empty. Each row starts its own timer and, when tapped,
     * opens the detail screen for its group.
     */
    private void setInitGroupInfo(GrouponGoodsDetailEntity entity) {
        if (entity != null) {
            final SelfGoodsEntity goodsInfo = entity.getGoodsInfo();
            List<GrouponEntity> grouponEntityList = entity.getGrouponList();
            if (grouponEntityList == null || grouponEntityList.size() == 0) {
                llGroupListRoot.setVisibility(View.GONE);
            } else {
                llGroupListRoot.setVisibility(View.VISIBLE);
                int len = grouponEntityList.size();
                for (int i = 0; i < len; i++) {
                    final GrouponEntity gEntity = grouponEntityList.get(i);
                    // The raw values -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width,
                    // height fitted to the row.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                    GrouponItemView grouponItemView = new GrouponItemView(getContext());
                    grouponItemView.setLayoutParams(lp);
                    grouponItemView.setData(gEntity);
                    // Each item runs its own timer from here until its views are replaced, the
                    // fragment detaches, or the page is swiped away in configSwipeBackLayout.
                    grouponItemView.start();
                    grouponItemView.setClickListener(new GrouponItemView.Listener() {
                        @Override
                        public void onClick() {
                            Bundle bundle = new Bundle();
                            // The launch parameters carry the goods id when goods info exists and
                            // always carry the group id of the tapped row, under the key
                            // groupon_detail_params.
                            GrouponDetailParamsEntity paramsEntity = new GrouponDetailParamsEntity();
                            if (goodsInfo != null) {
                                paramsEntity.setGoodsId(goodsInfo.getGoodsId());
                            }
                            paramsEntity.setGid(gEntity.getGid());
                            bundle.putSerializable("groupon_detail_params", paramsEntity);
                            JumpUtil.jump(getContext(),
                                    REQUEST,
                                    GrouponDetailActivity.class.getName(),
                                    bundle);
                        }
                    });
                    // Rows are inserted from index 2, so the first two children already in
                    // llGroupListRoot stay above the list; addView throws if fewer than two
                    // children are there when the first row is added.
                    llGroupListRoot.addView(grouponItemView, i + 2);
                }
            }
        }
    }

    //////////////////////////////////// Groupon status:join /////////////////////////////////////////

    private TextView tvGoodsPrice;
    private TextView tvGoodsFree;
    private TextView tvGoodsInventory;
    private EffectTextView tvGoodsPrePrice;
    private TextView tvGoodsName;

    private TextView tvGroupStatus;
    private TextView tvGroupTip;
    private GroupPeopleView cgvGroupJoin;
    private TextView tvGroupNeedPeople;
    private LinearLayout llCountdownRoot;
    private CountdownView cvCountdown;

    /**
     * Fills the single-price layout when both goods info and group info exist, and does nothing
     * otherwise.
     */
    public void setJoinGoodsInfo(GrouponGoodsDetailEntity entity) {
        if (entity != null) {
            SelfGoodsEntity goodsInfo = entity.getGoodsInfo();
            final PlatformGroupInfoEntity platformGroupInfoEntity = entity.getGroupInfo();
            if (goodsInfo != null && platformGroupInfoEntity != null) {
                //价格和原价
                tvGoodsPrice.setText(String.format("¥%s", platformGroupInfoEntity.getGroupPrice()));
                // The original price is written only when it is non-empty; otherwise the text from
                // the layout stays.
                if (!TextUtils.isEmpty(goodsInfo.getPreDisPrice())) {
                    tvGoodsPrePrice.setText(String.format("¥%s", goodsInfo.getPreDisPrice()));
                }
                //标签
                tvGoodsFree.setVisibility(TextUtils.equals("1", goodsInfo.getFreeShipping()) ? View.VISIBLE : View.GONE);

                //库存
                if (entity.getGroupInfo() != null) {
                    tvGoodsInventory.setText(String.format("库存: %s", entity.getGroupInfo().getEventInventory()));
                }

                //商品标题
                PlatFormGoodsDetailExtraEntity extraEntity = entity.getGoodsExtraInfo();
                if (extraEntity != null && !TextUtils.isEmpty(extraEntity.getHolidayTitle())) {
                    String name = String.format("<font color='#E94843'>%s</font>%s", extraEntity.getHolidayTitle(), goodsInfo.getName());
                    tvGoodsName.setText(Html.fromHtml(name));
                } else {
                    tvGoodsName.setText(goodsInfo.getName());
                }
                //商品规格
                boolean isMulti = TextUtils.equals("1", goodsInfo.getIsSpec());
                llGroupGoodsSpec.setVisibility(isMulti ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Fills the join layout from the group detail; without an entity or a group detail nothing is
     * set, and no countdown starts.
     */
    private void setJoinGroupInfo(GrouponGoodsDetailEntity entity) {
        if (entity != null && entity.getGrouponDetail() != null) {
            final GrouponDetailEntity grouponDetail = entity.getGrouponDetail();

            // These two views are made visible before the switch, and each status branch then
            // hides what it does not need.
            tvGroupNeedPeople.setVisibility(View.VISIBLE);
            cvCountdown.setVisibility(View.VISIBLE);

            // getGrouponStatus must not be null, since a switch on a null String throws
            // NullPointerException.
            switch (entity.getGrouponStatus()) {
                case "4":
                    // Status "4" with no places left shows the full-group tip and success stamp;
                    // with places left it invites the user to join.
                    if (CalculateUtil.getInt(grouponDetail.getRemainCount()) < 1) {
                        tvGroupStatus.setVisibility(View.GONE);
                        tvGroupTip.setText("来晚一步！该团已被挤爆\n求人不如求己，自己当团长吧！");
                        tvGroupNeedPeople.setVisibility(View.GONE);
                        llCountdownRoot.setVisibility(View.GONE);
                        ivGroupStatus.setImageResource(R.drawable.groupon_stamp_succeed);
                    } else {
                        tvGroupStatus.setVisibility(View.VISIBLE);
                        tvGroupNeedPeople.setVisibility(View.VISIBLE);
                        tvGroupStatus.setText("快来入团");
                        tvGroupTip.setText("就差你了");
                    }
                    break;

                case "6":
                    tvGroupStatus.setText("组团失败");
                    tvGroupStatus.setTextColor(0xFF333333);
                    tvGroupTip.setVisibility(View.GONE);
                    tvGroupNeedPeople.setVisibility(View.GONE);
                    ivGroupStatus.setVisibility(View.GONE);
                    llCountdownRoot.setVisibility(View.GONE);
                    break;

                case "7":
                    // Status "7" sets the end stamp and hides the whole container that holds
                    // tvGroupStatus.
                    ivGroupStatus.setImageResource(R.drawable.groupon_stamp_end);
                    ((ViewGroup) tvGroupStatus.getParent()).setVisibility(View.GONE);
                    break;

                // Status "5" only adds the success stamp, then shares the remaining-count handling
                // of the default branch.
                case "5":
                    ivGroupStatus.setImageResource(R.drawable.groupon_stamp_succeed);
                    // falls through to the common remaining-count handling
                default:
                    // With places left the status text depends on isMaster ("1" picks the opener
                    // text); with none left the group is shown as formed and the need-people line
                    // and countdown block are hidden.
                    if (CalculateUtil.getInt(grouponDetail.getRemainCount()) > 0) {
                        tvGroupStatus.setText(TextUtils.equals("1", grouponDetail.getIsMaster()) ? "开团成功" : "入团成功");
                        tvGroupTip.setText("快去邀请好友加入吧");
                    } else {
                        tvGroupStatus.setVisibility(View.GONE);
                        tvGroupTip.setText("组团成功\n呼朋唤友开新团吧！");
                        tvGroupNeedPeople.setVisibility(View.GONE);
                        llCountdownRoot.setVisibility(View.GONE);
                    }
                    break;
            }
            if (entity.getGrouponDetail() != null) {
                // The member view receives the member list together with the active count parsed
                // from the detail.
                int count = CalculateUtil.getInt(entity.getGrouponDetail().getActiveCount());
                cgvGroupJoin.setList(entity.getGrouponDetail().getMemberList(), count);
            }
            // The remaining count is inserted as given in a highlighted span, for example "2"
            // reads 还差2人才能成团; in branches above the line may already be hidden.
            tvGroupNeedPeople.setText(Html.fromHtml("还差<font color='#FA5E71'>" + grouponDetail.getRemainCount() + "</font>人才能成团"));
            //倒计时
            cvCountdown.setCountdown(CalculateUtil.getLong(grouponDetail.getOutGrouponTime()) * 1000);
            // The countdown is set from the out-of-group time in seconds times 1000 and started in
            // every branch, even where its enclosing block was hidden.
            cvCountdown.start();
        }
    }

    //////////////////////////////////////// Cross Border info ///////////////////////////////////////

    @Override
    public void setCrossInfo(CrossBorderInfoEntity crossBorderInfoEntity) {
        // A null entity or one whose isNull is true hides the whole cross-border row; otherwise
        // every part of it is filled.
        if (crossBorderInfoEntity == null || crossBorderInfoEntity.isNull()) {
            rlCrossInfoRoot.setVisibility(View.GONE);
        } else {
            rlCrossInfoRoot.setVisibility(View.VISIBLE);
            String status = crossBorderInfoEntity.getCrossBorder();
            if (!TextUtils.isEmpty(status)) {
                // Only "1" and "2" set an icon; any other non-empty value, or an empty one, leaves
                // the icon as it was.
                switch (crossBorderInfoEntity.getCrossBorder()) {
                    case "1":
                        ivCrossIcon.setImageResource(R.drawable.store_icon_overseas);
                        break;

                    case "2":
                        ivCrossIcon.setImageResource(R.drawable.store_icon_warehouse);
                        break;

                    default:
                        break;
                }
            }

            tvCrossInfo.setText(crossBorderInfoEntity.getCrossBorderName());
            // The country icon is loaded into ivCrossCountryIcon by Glide from the entity's URL.
            Glide.with(getContext())
                    .load(crossBorderInfoEntity.getCrossBorderUrl())
                    .into(ivCrossCountryIcon);
            tvCrossCountryName.setText(crossBorderInfoEntity.getSendArea());
        }
    }

    @Override
    public void setDeliveryAddress(String fromAddress, String toAddress) {
        // Origin and destination go into two views, for example "广州" gives 配送：广州 至 followed by the
        // destination view.
        supplyLocationTv.setText(String.format("配送：%s 至 ", fromAddress));
        sendAddressTv.setText(toAddress);
    }

    @Override
    public void setStoreInfo(ShopEntity storeInfo) {
        // A null store leaves the shop row unchanged; the logo falls back to the nearby-shop
        // drawable when loading fails.
        if (storeInfo != null) {
            Glide.with(this)
                    .load(storeInfo.getShopLogo())
                    .error(R.drawable.common_btn_shop_nearby)
                    .into(ivShopLogo);

            tvShopName.setText(storeInfo.getShopName());

            Glide.with(this)
                    .load(storeInfo.getCrossBorderIncoUrl())
                    .into(ivShopOverseaTag);
        }
    }

    @Override
    public void setShopClickListener(View.OnClickListener shopClickListener) {
        // The shop row's click behaviour is supplied from outside, replacing any listener set
        // earlier.
        llShopRoot.setOnClickListener(shopClickListener);
    }

    @Subscribe
    public void onEvent(DeliverEntity deliverEntity){
        if(deliverEntity == null)return;
        List<GoodsSaleAreaEntity> list = deliverEntity.getList();
        if(list == null || list.isEmpty())return;
        GoodsSaleAreaEntity entity = list.get(0);
        if(entity != null){
            if(TextUtils.equals(entity.getIsSale(),"1")) {
                llIsSupportArea.setVisibility(View.GONE);
            }else{
                llIsSupportArea.setVisibility(View.VISIBLE);
                String content = entity.getSaleTag();
                tvNotSupportTip.setText(TextUtils.isEmpty(content) ? "该地区暂不支持配送" : content);
            }
        }
    }

    /**
     * Puts a drawable to the left of tvGroupStatus; the bounds are set to the drawable's minimum
     * size because setCompoundDrawables draws with the bounds as given. tvGroupStatus exists only
     * after the join layout has been inflated.
     */
    private void setDrawable(@DrawableRes int resourceDrawableId) {
        Drawable dra = getResources().getDrawable(resourceDrawableId);
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        tvGroupStatus.setCompoundDrawables(dra, null, null, null);
    }

    /**
     * Ends the timer of every group row; the instanceof check skips the other children of
     * llGroupListRoot, and nothing happens before that layout has been inflated.
     */
    private void endGroupItemTimers() {
        if (llGroupListRoot != null) {
            for (int i = 0; i < llGroupListRoot.getChildCount(); i++) {
                View childView = llGroupListRoot.getChildAt(i);
                if (childView instanceof GrouponItemView)
                    ((GrouponItemView) childView).end();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        if (cvGroupGoodsTime != null) {
            cvGroupGoodsTime.end();
        }
        if (cvCountdown != null) {
            cvCountdown.end();
        }
        endGroupItemTimers();
    }

    /**
     * Set once the page has been swiped fully away, so the group timers are ended a single time;
     * it is never reset here.
     */
    boolean isTerminate = false;
    /**
     * Connects the host's SwipeBackLayout to this fragment: sliding is forwarded to Util and
     * redraws the layout, a complete slide ends the group timers, and a finished swipe closes the
     * host activity.
     */
    public void configSwipeBackLayout(final SwipeBackLayout swipeBackLayout) {
        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View changedView, float slideOffset, float yOffset) {
                Util.onPanelSlide(slideOffset);
                swipeBackLayout.invalidate();
                // An offset of exactly 1f means the page is fully off screen; timers are stopped
                // there, before the activity is finished.
                if (slideOffset == 1f && !isTerminate) {
                    isTerminate = true;
                    endGroupItemTimers();
                }
            }

            @Override
            public void onViewSwipeFinished(View releasedView, boolean finished) {
                Util.onPanelReset();
                // Only a swipe reported as finished closes the activity; otherwise the panel is
                // just reset.
                if (finished) {
                    getActivity().finish();
                }
            }
        });
    }
}

/*
 * Fills one group-buy goods page inside GrouponDetailActivity: a square picture pager, a price and
 * stock block, a group list or group status block, cross-border and delivery rows, a store card
 * and tabbed detail pages. onAttach casts the host to GrouponDetailActivity, registers with
 * EventBus and builds the address chooser, the tab adapter and a NewGrouponInfoPresenter bound to
 * this view. onCreateView binds the views, wires the listeners and only then calls
 * presenter.init(). setGroupStatus inflates one of two goods layouts and one group layout,
 * rebinding the fields that the set* helpers write, so those helpers need that inflation first.
 * Countdown timers are ended on re-inflation, on detach and on a completed swipe-back.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.widget.EffectTextView;
import com.cyvirel.baseframework.common.widget.SwipeBackLayout;
import com.cyvirel.baseframework.common.widget.Util;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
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
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.NewGrouponInfoPresenter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.adapter.GroupDetailAdapter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces.IGoTopIconInterface;
import com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces.INewGrouponInfoView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CountdownView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CustomViewpager;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.GroupPeopleView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.GrouponItemView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.GrouponRuleDialog;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.MyScrollView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.OptionPopupWindow;
import com.calrezo.eabuyer.goodsdetail.model.entities.DeliverEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsSaleAreaEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.PlatFormGoodsDetailExtraEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eacommonframework.common.widget.CirclePageIndicator;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.shoppingcart.entity.ScIndexEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewGrouponInfoFragment extends Fragment implements INewGrouponInfoView, View.OnClickListener, GoodsDetailTitleBar.OnClickTitleBarListener {
    /**
     * Request code passed to JumpUtil.jump when a row in the list of other groups opens that
     * group's detail page.
     */
    public static final int REQUEST = 0x1003;
    private CustomViewpager vpGrouponItemDetail;
    private LinearLayout vpGrouponItemLayout;
    private TabLayout tlGrouponItemTitles;
    private TextView sendAddressTv;
    private LinearLayout llIsSupportArea;
    private TextView tvNotSupportTip;
    private LinearLayout distributionLl;
    private ViewPager vpGroupGoodsPictures;
    private CirclePageIndicator circlePageIndicator;
    private ImageView ivGroupStatus;
    private ImageView tvGroupIsFree;

    private FrameLayout flGoodsInfo;
    private RelativeLayout rlCrossInfoRoot;
    private ImageView ivCrossIcon;
    private TextView tvCrossInfo;
    private ImageView ivCrossCountryIcon;
    private TextView tvCrossCountryName;
    private TextView supplyLocationTv;
    private GroupDetailAdapter groupDetailAdapter;
    private ChooseAddressUtil_1 chooseAddressUtil_1;
    private GoodsDetailsImageAdapter adapter;
    //多规格
    private LinearLayout llGroupGoodsSpec;
    private TextView tvSelectedSpec;
    private FrameLayout flGroupPeople;
    private MyScrollView scrollView;
    private GoodsDetailTitleBar titleBar;

    private RelativeLayout callShoper;
    private RelativeLayout goShop;
    private RelativeLayout share;
    private NewGrouponInfoPresenter presenter;
    private IGoTopIconInterface iconInterface;

    private GrouponDetailActivity aty;

    /**
     * Title-bar opacity, recomputed on every scroll as y / (screenWidth - 48dp). With a width of
     * 1080 px and a density of 3 (48dp = 144 px), y = 468 gives 0.5. This class does not clamp the
     * value, so it passes y = 1000 on as about 1.07.
     */
    float alpha = 0;
    /**
     * The root presenter calls selectSpec with the chosen spec text. addEvent registers this
     * listener, and it writes to tvSelectedSpec, which initView binds.
     */
    private GrouponDetailPresenter.SpecListener specListener = new GrouponDetailPresenter.SpecListener() {
        @Override
        public void selectSpec(String spec) {
            tvSelectedSpec.setText(spec);
        }
    };
    private ImageView ivHowToPlay;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        aty = (GrouponDetailActivity) context;
        chooseAddressUtil_1 = new ChooseAddressUtil_1();
        chooseAddressUtil_1.prepare(context);
        // Created with null titles and fragments. setTitles and setFragments fill them in later
        // through the view interface.
        groupDetailAdapter = new GroupDetailAdapter(getChildFragmentManager(), null, null);
        presenter = new NewGrouponInfoPresenter(this);
    }

    @Override
    public GrouponDetailPresenter getRootPresenter() {
        return aty.getPresenter();
    }

    @Override
    public void setTitles(String[] titles) {
        groupDetailAdapter.setTitles(titles);
    }

    @Override
    public void setFragments(Fragment[] fragments) {
        groupDetailAdapter.setFragments(fragments);
    }

    @Override
    public void callShoper(String tel) {
        // The number goes into a tel: URI unchanged. ACTION_DIAL opens the dialer with the number
        // filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. initView binds the views that addEvent attaches listeners to, and
        // presenter.init() runs last so that any callback into this view finds its views bound.
        View root = inflater.inflate(R.layout.new_groupon_detail, container, false);
        initView(root);
        addEvent();
        presenter.init();
        return root;
    }

    /**
     * Binds the fixed views of the page layout. The goods and group blocks are bound later in
     * setGroupStatus because they are inflated at run time.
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
        ivHowToPlay = (ImageView) root.findViewById(R.id.iv_how_to_play);
        llShopRoot = (RelativeLayout) root.findViewById(R.id.ll_shop_root);
        ivShopLogo = (ImageView) root.findViewById(R.id.iv_shop_logo);
        tvShopTip = (TagFlowLayout) root.findViewById(R.id.shop_tip);
        tvShopName = (TextView) root.findViewById(R.id.tv_shop_name);
        callShoper = (RelativeLayout) root.findViewById(R.id.call_shoper);
        goShop = (RelativeLayout) root.findViewById(R.id.go_shop);
        ivMoreShopTip = (ImageView) root.findViewById(R.id.more_shop_tip);
        ivShopOverseaTag = (ImageView) root.findViewById(R.id.iv_shop_oversea_tag);
        scrollView = (MyScrollView) root.findViewById(R.id.sv_container);

        tlGrouponItemTitles = (TabLayout) root.findViewById(R.id.tl_groupon_item_titles);
        vpGrouponItemDetail = (CustomViewpager) root.findViewById(R.id.vp_groupon_item_detail);
        vpGrouponItemLayout = (LinearLayout) root.findViewById(R.id.groupon_layout);
        titleBar = (GoodsDetailTitleBar) root.findViewById(R.id.bar_shop_detail_title);
        titleBar.setEventHandler(this);


        // Tabs follow the detail pager. setScrollble(false) is called so that only the tabs change
        // pages. An offscreen limit of 2 keeps up to two neighbouring pages alive on each side.
        tlGrouponItemTitles.setupWithViewPager(vpGrouponItemDetail);
        vpGrouponItemDetail.setAdapter(groupDetailAdapter);
        vpGrouponItemDetail.setScrollble(false);
        vpGrouponItemDetail.setOffscreenPageLimit(2);

        // screenWidth and height stay 0 until this runs. The scroll listener in addEvent reads
        // both.
        screenWidth = Platform.getScreenWidth(getActivity());
        height = Platform.getScreenHeight(getActivity());
        // Makes the picture pager square at screen width; for example, a 1080 px screen gives a
        // 1080 x 1080 pager.
        ViewGroup.LayoutParams params = vpGroupGoodsPictures.getLayoutParams();
        params.height = screenWidth;
        params.width = screenWidth;
        vpGroupGoodsPictures.setLayoutParams(params);

        // Created once here and reused by onClickShowMore to toggle it.
        popupWindow = new OptionPopupWindow(getActivity());
    }


    private void addEvent() {
        distributionLl.setOnClickListener(this);
        llGroupGoodsSpec.setOnClickListener(this);
        ivHowToPlay.setOnClickListener(this);
        callShoper.setOnClickListener(this);

        // Lets the root presenter's spec dialog report the chosen spec back to this page's spec
        // row.
        getRootPresenter().setSpecListener(specListener);

        scrollView.setOnScollChangedListener(new MyScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Converts the scroll offset to a title-bar alpha. The divisor is the picture
                // height (screen width) minus 48dp.
                alpha = (float) y / (screenWidth - Platform.dip2px(NewGrouponInfoFragment.this.getActivity(), 48));
                titleBar.setScrollAlpha(alpha);
                // The go-top icon shows once the scroll passes one full screen height and hides
                // again above it. Nothing happens if no IGoTopIconInterface has been set.
                if (y > height) {
                    if (iconInterface != null) {
                        iconInterface.showIcon(true);
                    }
                } else {
                    if (iconInterface != null) {
                        iconInterface.showIcon(false);
                    }
                }
            }
        });
        vpGrouponItemDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each detail page can have its own height, so the pager is resized to the page
                // just selected.
                vpGrouponItemDetail.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected for the page shown first, so the first page's
        // height is set here directly.
        vpGrouponItemDetail.resetHeight(0);
    }

    @Override
    public void onClick(View v) {
        if (v == ivHowToPlay) {
            new GrouponRuleDialog(getActivity()).show();
        } else if (v == distributionLl) {
            // After an address is picked, its full text shows at once and the presenter gets the
            // Address for its own handling.
            chooseAddressUtil_1.show(new AddressSelectListener() {
                @Override
                public void onAddressSelected(Address address) {
                    sendAddressTv.setText(address.getFullAddress(""));
                    presenter.onAddressClick(address);
                }
            });
        } else if (v == llGroupGoodsSpec) { //选择规格
            getRootPresenter().showMultiSpecDialog();
        } else if (v == callShoper) {//联系商家
            presenter.callShoper();
        } else if (v == share) { //分享
            presenter.share();
        }
    }

    @Override
    public void setImageList(List<ImageUrlEntity> imageList) {
        if (adapter == null) {
            adapter = new GoodsDetailsImageAdapter(getFragmentManager());
            vpGroupGoodsPictures.setAdapter(adapter);
            circlePageIndicator.setViewPager(vpGroupGoodsPictures);
        }
        adapter.setData(imageList, null);
    }


    /**
     * Views of the single-group goods layout (groupon_detail_single), bound in the else branch of
     * setGroupStatus.
     */
    private TextView tvGoodsName;//商品名称
    private TextView tvGoodsPrice;
    private EffectTextView tvGoodsPrePrice;//预校价
    private TextView tvGoodsFree;//运费
    private TextView tvGoodsInventory;//商品库存


    /**
     * Views of the multiple-group goods layout (groupon_detail_multiple), bound when the status is
     * "1".
     */
    private TextView tvGroupGoodsName;
    private TextView tvGroupGoodsPrice;
    private EffectTextView etvGroupGoodsPrePrice0;
    private EffectTextView etvGroupGoodsPrePrice;
    private TextView tvGroupGoodsFree;
    private TextView tvGroupGoodsDay;
    private TextView tvGroupGoodsInventory;
    private TextView tvGroupGoodsTime;
    private CountdownView cvGroupGoodsTime;

    /**
     * Views of the joined-group layout (groupon_status_join_info), bound when the status is
     * neither "1" nor "7". llGroupListRoot comes from the no-join layout instead.
     */
    private LinearLayout llGroupListRoot;//拼团组
    private TextView tvGroupStatus;//拼团成功、等状态显示
    private TextView tvGroupTip;//拼团提示
    private GroupPeopleView cgvGroupJoin;//拼团人
    private ImageView ivMoreShopTip;
    private ImageView ivShopOverseaTag;
    private TextView tvGroupNeedPeople;
    private LinearLayout llCountdownRoot;
    private CountdownView cvCountdown;

    private LinearLayout countdownViewLayout;

    private TextView tvLeastPeopleNum;//多少人团
    private ImageView ivShopLogo;
    private TextView tvShopName;

    @Override
    public void setGroupStatus(String status, GrouponGoodsDetailEntity entity) {
        // Both containers are emptied first, so a repeated call replaces the inflated layouts
        // instead of stacking them. Only the fields bound in the branch taken point at views on
        // screen. The timers of the views removed are ended first.
        if (cvGroupGoodsTime != null) cvGroupGoodsTime.end();
        if (cvCountdown != null) cvCountdown.end();
        endGroupItemTimers();
        flGoodsInfo.removeAllViews();
        flGroupPeople.removeAllViews();

        // Status "1" shows the multiple-group layout and the list of other open groups. Any other
        // status shows the single-group layout. The group status block is then added for every
        // status except "7", which shows the single layout's countdown row instead.
        if (TextUtils.equals("1", status)) {
            // With attachToRoot true, inflate returns flGoodsInfo itself, so the lookups below
            // search that container.
            View goodsInfoView = aty.getLayoutInflater().inflate(R.layout.groupon_detail_multiple, flGoodsInfo, true);
            tvGroupGoodsPrice = (TextView) goodsInfoView.findViewById(R.id.tv_group_goods_price);
            etvGroupGoodsPrePrice0 = (EffectTextView) goodsInfoView.findViewById(R.id.etv_group_goods_pre_price_0);
            etvGroupGoodsPrePrice = (EffectTextView) goodsInfoView.findViewById(R.id.etv_group_goods_pre_price);
            tvGroupGoodsTime = (TextView) goodsInfoView.findViewById(R.id.tv_group_goods_time);
            cvGroupGoodsTime = (CountdownView) goodsInfoView.findViewById(R.id.cv_group_goods_time);
            tvGroupGoodsName = (TextView) goodsInfoView.findViewById(R.id.tv_group_goods_name);
            tvGroupGoodsFree = (TextView) goodsInfoView.findViewById(R.id.tv_group_goods_free);
            tvGroupGoodsDay = (TextView) goodsInfoView.findViewById(R.id.tv_day);
            tvGroupGoodsInventory = (TextView) goodsInfoView.findViewById(R.id.tv_group_goods_inventory);
            tvLeastPeopleNum = (TextView) goodsInfoView.findViewById(R.id.tv_group_people_leastNum);
            tvGroupIsFree = (ImageView) goodsInfoView.findViewById(R.id.tv_group_isfree);
            // The share button belongs to the inflated layout, so its click listener is attached
            // again on every inflation.
            share = (RelativeLayout) goodsInfoView.findViewById(R.id.share_layout);
            share.setOnClickListener(this);
            // Must follow the bindings above, since setInitGoodsInfo writes to these fields and
            // starts cvGroupGoodsTime.
            setInitGoodsInfo(entity);
            View groupInfoView;
            groupInfoView = aty.getLayoutInflater().inflate(R.layout.groupon_status_no_join_info, flGroupPeople, true);
            llGroupListRoot = (LinearLayout) groupInfoView.findViewById(R.id.ll_group_list_root);
            setInitGroupInfo(entity);
        } else {
            View goodsInfoView = aty.getLayoutInflater().inflate(R.layout.groupon_detail_single, flGoodsInfo, true);

            countdownViewLayout = (LinearLayout) goodsInfoView.findViewById(R.id.countdownView_layout);
            tvGoodsPrice = (TextView) goodsInfoView.findViewById(R.id.tv_goods_price);
            tvGoodsFree = (TextView) goodsInfoView.findViewById(R.id.tv_goods_free);
            tvGoodsInventory = (TextView) goodsInfoView.findViewById(R.id.tv_goods_inventory);
            tvGoodsPrePrice = (EffectTextView) goodsInfoView.findViewById(R.id.tv_goods_pre_price);
            tvGoodsName = (TextView) goodsInfoView.findViewById(R.id.tv_goods_name);
            tvGroupIsFree = (ImageView) goodsInfoView.findViewById(R.id.tv_group_isfree);
            tvLeastPeopleNum = (TextView) goodsInfoView.findViewById(R.id.tv_group_people_leastNum);
            share = (RelativeLayout) goodsInfoView.findViewById(R.id.share_layout);
            share.setOnClickListener(this);
            // Fills the single-layout fields bound just above. This runs for status "7" too.
            setJoinGoodsInfo(entity);
            // Only non-"7" statuses get the joined-group block. For "7", flGroupPeople stays empty
            // after the removeAllViews call above.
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
                countdownViewLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the multiple-group layout from the goods info and the platform group info. The price
     * block is written only when both are non-null, while the countdown needs only the group info.
     */
    private void setInitGoodsInfo(GrouponGoodsDetailEntity entity) {
        if (entity != null) {
            SelfGoodsEntity goodsInfo = entity.getGoodsInfo();
            final PlatformGroupInfoEntity grouponEntity = entity.getGroupInfo();
            if (goodsInfo != null && grouponEntity != null) {
                String holidayTitle = "";
                if (entity.getGoodsExtraInfo() != null) {
                    holidayTitle = entity.getGoodsExtraInfo().getHolidayTitle();
                }
                String price = grouponEntity.getGroupPrice();
                // A price containing "~", such as "39~59", is a range and gets 15sp to fit. A
                // single price such as "49" gets 27sp.
                tvGroupGoodsPrice.setText(String.format("¥%s", price));
                // This layout always shows pre_price_0 and hides the other old-price view. Its
                // text is replaced only when a pre-discount price exists; otherwise it keeps the
                // layout's default text.
                etvGroupGoodsPrePrice0.setVisibility(View.VISIBLE);
                etvGroupGoodsPrePrice.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(goodsInfo.getPreDisPrice())) {
                    etvGroupGoodsPrePrice0.setText(String.format("¥%s", goodsInfo.getPreDisPrice()));
                }
                if (price != null && price.contains("~")) {
                    tvGroupGoodsPrice.setTextSize(15);
                } else {
                    tvGroupGoodsPrice.setTextSize(27);
                }
                // The spec selection row shows only when isSpec is "1".
                boolean isMulti = TextUtils.equals("1", goodsInfo.getIsSpec());
                llGroupGoodsSpec.setVisibility(isMulti ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(holidayTitle)) {
                    // A non-empty holiday title is put in front of the goods name in red through
                    // Html.fromHtml. With no title, the plain name is shown.
                    String name = String.format("<font color='#E94843'>%s</font>%s", holidayTitle, goodsInfo.getName());
                    tvGroupGoodsName.setText(Html.fromHtml(name));
                } else {
                    tvGroupGoodsName.setText(goodsInfo.getName());
                }
                // INVISIBLE keeps the free-shipping tag's space in this layout, whereas
                // setJoinGoodsInfo uses GONE.
                tvGroupGoodsFree.setVisibility(TextUtils.equals("1", goodsInfo.getFreeShipping()) ? View.VISIBLE : View.INVISIBLE);
                tvGroupGoodsInventory.setText(String.format("库存: %s", grouponEntity.getEventInventory()));
            }

            if (grouponEntity != null) {
                // The server gives remaining seconds, which become milliseconds for CountdownView;
                // for example, "3600" becomes 3,600,000.
                final long millisecond = CalculateUtil.getLong(grouponEntity.getGroupRemainSecs()) * 1000;
                cvGroupGoodsTime.setDayListener(new CountdownView.DayListener() {

                    @Override
                    public void onDay(long day) {
                        tvGroupGoodsDay.setText(String.valueOf(day));
                    }

                    @Override
                    public void onFinish() {
                        // A refresh runs only when the countdown started above zero, so a group
                        // already at zero or below does not reload both presenters when its
                        // countdown finishes.
                        if (millisecond > 0) {
                            aty.getPresenter().refresh();
                            presenter.init();
                        }
                    }
                });
                cvGroupGoodsTime.setCountdown(millisecond);
                cvGroupGoodsTime.start();
                // For example, a leastNum of 3 shows "3人团:".
                tvLeastPeopleNum.setText(grouponEntity.getLeastNum() + "人团:");
                tvGroupIsFree.setVisibility(TextUtils.equals("1", grouponEntity.getIsFree()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Builds one GrouponItemView per other open group inside llGroupListRoot. Each item starts its
     * own timer, and endGroupItemTimers later ends it.
     */
    private void setInitGroupInfo(GrouponGoodsDetailEntity entity) {
        if (entity != null) {
            final SelfGoodsEntity goodsInfo = entity.getGoodsInfo();
            final PlatformGroupInfoEntity grouponEntity = entity.getGroupInfo();
            List<GrouponEntity> grouponEntityList = entity.getGrouponList();
            if (grouponEntityList == null || grouponEntityList.size() == 0) { // 没有其他拼团
                llGroupListRoot.setVisibility(View.GONE);
            } else {//有其他拼团
                llGroupListRoot.setVisibility(View.VISIBLE);
                int size = grouponEntityList.size();
                for (int index = 0; index < size; index++) {
                    final GrouponEntity gEntity = grouponEntityList.get(index);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    final GrouponItemView grouponItemView = new GrouponItemView(getContext());
                    // The last item hides its divider line so the list has no trailing separator.
                    if (index == size - 1) {
                        grouponItemView.findViewById(R.id.line).setVisibility(View.GONE);
                    }
                    grouponItemView.setLayoutParams(lp);
                    grouponItemView.setData(gEntity);
                    grouponItemView.start();
                    grouponItemView.setClickListener(new GrouponItemView.Listener() {

                        @Override
                        public void onClick() {
                            // Tapping an item opens a new GrouponDetailActivity for that group. It
                            // passes the group id and, if known, the goods id under the key
                            // "groupon_detail_params".
                            Bundle bundle = new Bundle();
                            GrouponDetailParamsEntity entity = new GrouponDetailParamsEntity();
                            if (goodsInfo != null) {
                                entity.setGoodsId(goodsInfo.getGoodsId());
                            }
                            entity.setGid(gEntity.getGid());
                            bundle.putSerializable("groupon_detail_params", entity);
                            JumpUtil.jump(getContext(), REQUEST, GrouponDetailActivity.class.getName(), bundle);
                        }
                    });
                    // Items are inserted starting at child index 2, after the first two children
                    // from the layout, and keep their list order: item 0 goes to index 2, item 1
                    // to index 3.
                    llGroupListRoot.addView(grouponItemView, index + 2);
                }
                // These are written only when the list is non-empty. setInitGoodsInfo has already
                // set both from the same group info.
                tvLeastPeopleNum.setText(grouponEntity.getLeastNum() + "人团:");
                tvGroupIsFree.setVisibility(TextUtils.equals("1", grouponEntity.getIsFree()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Fills the single-group layout. It needs both the goods info and the group info; otherwise
     * the layout keeps its defaults.
     */
    public void setJoinGoodsInfo(GrouponGoodsDetailEntity entity) {
        if (entity != null) {
            SelfGoodsEntity goodsInfo = entity.getGoodsInfo();
            PlatformGroupInfoEntity platformGroupInfoEntity = entity.getGroupInfo();
            if (goodsInfo != null && platformGroupInfoEntity != null) {
                String price = platformGroupInfoEntity.getGroupPrice();
                tvGoodsPrice.setText(String.format("¥%s", price));
                if (price != null && price.contains("~")) {
                    tvGoodsPrice.setTextSize(15);
                } else {
                    tvGoodsPrice.setTextSize(27);
                }
                tvLeastPeopleNum.setText(platformGroupInfoEntity.getLeastNum() + "人团:");
                if (!TextUtils.isEmpty(goodsInfo.getPreDisPrice())) {
                    tvGoodsPrePrice.setText(String.format("¥%s", goodsInfo.getPreDisPrice()));
                }
                // Here the free-shipping tag is removed from the layout (GONE) when shipping is
                // not free.
                tvGoodsFree.setVisibility(TextUtils.equals("1", goodsInfo.getFreeShipping()) ? View.VISIBLE : View.GONE);
                if (entity.getGroupInfo() != null) {
                    tvGoodsInventory.setText(String.format("库存: %s", entity.getGroupInfo().getEventInventory()));
                }
                PlatFormGoodsDetailExtraEntity extraEntity = entity.getGoodsExtraInfo();
                if (extraEntity != null && !TextUtils.isEmpty(extraEntity.getHolidayTitle())) {
                    String name = String.format("<font color='#E94843'>%s</font>%s", extraEntity.getHolidayTitle(), goodsInfo.getName());
                    tvGoodsName.setText(Html.fromHtml(name));
                } else {
                    tvGoodsName.setText(goodsInfo.getName());
                }
                llGroupGoodsSpec.setVisibility(TextUtils.equals("1", goodsInfo.getIsSpec()) ? View.VISIBLE : View.GONE);
                tvGroupIsFree.setVisibility(TextUtils.equals("1", platformGroupInfoEntity.getIsFree()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Fills the joined-group block. It does nothing without a groupon detail, which leaves the
     * inflated layout's defaults in place.
     */
    private void setJoinGroupInfo(GrouponGoodsDetailEntity entity) {
        if (entity != null && entity.getGrouponDetail() != null) {
            GrouponDetailEntity grouponDetail = entity.getGrouponDetail();
            // Shared defaults are reset first: the need-people text and countdown are shown and
            // the single layout's countdown row is hidden. The branches below then hide what does
            // not apply.
            tvGroupNeedPeople.setVisibility(View.VISIBLE);
            cvCountdown.setVisibility(View.VISIBLE);
            countdownViewLayout.setVisibility(View.GONE);
            // Status "4": a remaining count below 1 means the group is full, so the status,
            // need-people text and countdown are hidden. Otherwise the user is invited to join.
            if (TextUtils.equals("4", entity.getGrouponStatus())) {
                if (CalculateUtil.getInt(grouponDetail.getRemainCount()) < 1) {
                    tvGroupStatus.setVisibility(View.GONE);
                    tvGroupTip.setText("来晚一步！该团已被挤爆\n求人不如求己，自己当团长吧！");
                    tvGroupNeedPeople.setVisibility(View.GONE);
                    llCountdownRoot.setVisibility(View.GONE);
                } else {
                    tvGroupStatus.setVisibility(View.VISIBLE);
                    tvGroupNeedPeople.setVisibility(View.VISIBLE);
                    tvGroupStatus.setText("快来入团");
                    tvGroupTip.setText("就差你了");
                }
            } else {
                switch (entity.getGrouponStatus()) {
                    // Status "5" and any status not listed share this branch. With people still
                    // missing, it shows "opened" when isMaster is "1" and "joined" otherwise. With
                    // none missing, it shows "completed" and hides the need-people text and
                    // countdown.
                    case "5":
                    default:
                        if (CalculateUtil.getInt(grouponDetail.getRemainCount()) > 0) {
                            tvGroupStatus.setText(TextUtils.equals("1", grouponDetail.getIsMaster()) ? "开团成功" : "入团成功");
                            tvGroupTip.setText("快去邀请好友加入吧");
                        } else {
                            tvGroupStatus.setText("组团成功");
                            tvGroupTip.setText("呼唤朋友开新团吧");
                            tvGroupNeedPeople.setVisibility(View.GONE);
                            llCountdownRoot.setVisibility(View.GONE);
                        }
                        break;
                    // Status "6" is a failed group. It uses opaque dark grey text and hides the
                    // need-people text and countdown.
                    case "6":
                        tvGroupStatus.setText("组团失败");
                        tvGroupTip.setText("逾期参团人数不足，拼团不成功");
                        tvGroupStatus.setTextColor(0xff333333);
                        tvGroupNeedPeople.setVisibility(View.GONE);
                        llCountdownRoot.setVisibility(View.GONE);

                        break;
                    // Status "7" hides the whole container of the status text and shows the single
                    // layout's countdown row instead.
                    case "7":
                        countdownViewLayout.setVisibility(View.VISIBLE);
                        ViewGroup parent = (ViewGroup) tvGroupStatus.getParent();
                        parent.setVisibility(View.GONE);
                        break;
                }
            }
            if (entity.getGrouponDetail() != null) {
                // activeCount is the member capacity handed to the people view along with the
                // current members.
                int max = CalculateUtil.getInt(entity.getGrouponDetail().getActiveCount());
                cgvGroupJoin.setList(entity.getGrouponDetail().getMemberList(), max);
            }

            // For example, a remainCount of "2" shows 还差2人才能成团 with the 2 in pink.
            tvGroupNeedPeople.setText(Html.fromHtml("还差<font color='#FA5E71'>" + grouponDetail.getRemainCount() + "</font>人才能成团"));
            // Seconds to milliseconds as above. The countdown starts even when a branch has hidden
            // its row.
            cvCountdown.setCountdown(CalculateUtil.getLong(grouponDetail.getOutGrouponTime()) * 1000);
            cvCountdown.start();
        }
    }

    @Override
    public void setCrossInfo(CrossBorderInfoEntity crossBorderInfoEntity) {
        if (crossBorderInfoEntity != null && !crossBorderInfoEntity.isNull()) {
            rlCrossInfoRoot.setVisibility(View.VISIBLE);
            String status = crossBorderInfoEntity.getCrossBorder();
            if (!TextUtils.isEmpty(status)) {
                switch (crossBorderInfoEntity.getCrossBorder()) {
                    case "1":
                        status = "0";
                        break;
                    case "2":
                        status = "1";
                        break;
                    default:
                        status = "-1";
                        break;
                }
                switch (status) {
                    case "0":
                        ivCrossIcon.setImageResource(R.drawable.store_icon_overseas);
                        break;
                    case "1":
                        ivCrossIcon.setImageResource(R.drawable.store_icon_warehouse);
                        break;
                }
            }
            tvCrossInfo.setText(crossBorderInfoEntity.getCrossBorderName());
            Glide.with(getContext()).load(crossBorderInfoEntity.getCrossBorderUrl())
                    .into(ivCrossCountryIcon);
            tvCrossCountryName.setText(crossBorderInfoEntity.getSendArea());
        } else {
            rlCrossInfoRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDeliveryAddress(String fromAddress, String toAddress) {
        // The origin is shown with " 至 " after it, for example "Shanghai 至 ", and the destination
        // goes in its own view next to it.
        supplyLocationTv.setText(String.format("%s 至 ", (fromAddress)));
        sendAddressTv.setText(toAddress);
    }

    @Override
    public void setStoreInfo(ShopEntity storeInfo) {
        if (storeInfo != null) {
            Glide.with(this).load(storeInfo.getShopLogo()).error(R.drawable.common_btn_shop_nearby).into(ivShopLogo);
            tvShopName.setText(storeInfo.getShopName());
            Glide.with(this).load(storeInfo.getCrossBorderIncoUrl()).into(ivShopOverseaTag);
            if (storeInfo.getHeleStoreGcDetailList() != null) {
                List<String> list = new ArrayList<>();
                if (storeInfo.getHeleStoreGcDetailList().size() > 3) {
                    ivMoreShopTip.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        list.add(storeInfo.getHeleStoreGcDetailList().get(i));
                    }
                } else {
                    list.addAll(storeInfo.getHeleStoreGcDetailList());
                    ivMoreShopTip.setVisibility(View.GONE);
                }
                specAdapter = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String content) {
                        // Each tag is inflated from groupon_shop_tip without attaching it, since
                        // the flow layout adds it. Empty content keeps the layout's default text.
                        TextView view = (TextView) LayoutInflater.from(tvShopTip.getContext())
                                .inflate(R.layout.groupon_shop_tip, tvShopTip, false);
                        if (!TextUtils.isEmpty(content)) {
                            view.setText(content);
                        }
                        return view;
                    }
                };
                tvShopTip.setAdapter(specAdapter);
            }
        }
    }

    private TagFlowLayout tvShopTip;

    private TagAdapter<String> specAdapter;
    private RelativeLayout llShopRoot;

    @Override
    public void setShopClickListener(View.OnClickListener shopClickListener) {
        goShop.setOnClickListener(shopClickListener);
    }

    @Subscribe
    public void onEvent(DeliverEntity entity) {
        if (entity != null) {
            List<GoodsSaleAreaEntity> list = entity.getList();
            GoodsSaleAreaEntity goodsSaleAreaEntity = (list == null || list.isEmpty()) ? null : list.get(0);
            if (goodsSaleAreaEntity != null) {
                if (TextUtils.equals(goodsSaleAreaEntity.getIsSale(), "1")) {
                    llIsSupportArea.setVisibility(View.GONE);
                } else {
                    llIsSupportArea.setVisibility(View.VISIBLE);
                    String content = goodsSaleAreaEntity.getSaleTag();
                    tvNotSupportTip.setText(TextUtils.isEmpty(content) ? "该地区暂不支持配送" : content);
                }
            }
        }
    }

    private void setDrawable(@DrawableRes int drawableRes) {
        // setCompoundDrawables does not size the drawable, so its bounds are set to its minimum
        // size before it is placed left of tvGroupStatus.
        Drawable drawable = getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvGroupStatus.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        if (cvGroupGoodsTime != null) cvGroupGoodsTime.end();
        if (cvCountdown != null) cvCountdown.end();
        endGroupItemTimers();
    }

    /**
     * Ends the timers of the GrouponItemView rows only, skipping the layout's own children. It
     * does nothing before the multiple-group layout has been inflated.
     */
    private void endGroupItemTimers() {
        if (llGroupListRoot != null) {
            for (int i = 0; i < llGroupListRoot.getChildCount(); i++) {
                View view = llGroupListRoot.getChildAt(i);
                if (view instanceof GrouponItemView) {
                    ((GrouponItemView) view).end();
                }
            }
        }
    }

    /**
     * When a swipe reaches fraction 1, the timers are ended once, with isTerminate guarding
     * against later frames. The activity closes when the swipe finishes with isEnd true.
     */
    public void configSwipeBackLayout(final SwipeBackLayout swipeBackLayout) {
        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {

            @Override
            public void onViewPositionChanged(View mView, float swipeBackFraction,
                                              float swipeBackFactor) {
                Util.onPanelSlide(swipeBackFraction);
                swipeBackLayout.invalidate();
                if (swipeBackFraction == 1 && !isTerminate) {
                    isTerminate = true;
                    if (cvGroupGoodsTime != null) cvGroupGoodsTime.end();
                    if (cvCountdown != null) cvCountdown.end();
                    endGroupItemTimers();
                }
            }

            @Override
            public void onViewSwipeFinished(View mView, boolean isEnd) {
                Util.onPanelReset();
                if (isEnd) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Set on the first full swipe and left true afterwards, so the timers are ended only once per
     * fragment.
     */
    boolean isTerminate = false;

    @Override
    public void onClickGoBack(View view) {
        getActivity().finish();
    }

    @Override
    public void onClickShoppingCart(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("sc_key", new ScIndexEntity("1"));
        PageRouterRequest needRq;
        needRq = PageRouterRqBuilder.INSTANCE.getBuilder().alias("20606").paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getActivity(), needRq);
    }

    private OptionPopupWindow popupWindow;

    @Override
    public void onClickShowMore(View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(view, 0, -Platform.dip2px(getActivity(), 8));
        }
    }

    /**
     * Set in initView from Platform. height is the screen height and is the scroll threshold for
     * the go-top icon.
     */
    private int screenWidth ;
    private int height ;


    /**
     * Jumps the outer scroll view straight to the top without animation.
     */
    public void goTop() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * May be set at any time. The scroll listener checks for null before each use.
     */
    public void setIGoTopIconInterface(IGoTopIconInterface iconInterface) {
        this.iconInterface = iconInterface;
    }


}

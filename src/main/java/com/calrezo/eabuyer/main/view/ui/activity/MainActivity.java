/*
 * Hosts the app's five bottom tabs and starts the app-wide services when the main screen opens.
 * Each tab click goes through onClick, which tracks the selected tab and shows one of the five
 * fragments via switchFragment, after a login step for the cart tab and, when logged out, the
 * person tab. onNewIntent and the launch intent can route to another module through a target_param
 * JSON or jump to a tab by index. EventBus events either queue a home-page pop-up dialog, shown
 * only while the home tab is current, or return to the home tab after logout. Pressing back twice
 * within two seconds shuts down services and posts an exit event.
 */
package com.calrezo.eabuyer.main.view.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.dialog.XDialog;
import com.cyvirel.baseframework.common.event.ExitEvent;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.widget.SwipeBackLayout;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.service.AutoUpdateManagerService;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.common.utils.CrashReportUtil;
import com.calrezo.eabuyer.location.model.LocationLocalStrategy;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.main.event.LogoutEvent;
import com.calrezo.eabuyer.main.event.MainPopWindowEvent;
import com.calrezo.eabuyer.main.model.entity.AdEntity;
import com.calrezo.eabuyer.main.model.entity.AdSchemaEntity;
import com.calrezo.eabuyer.main.presenter.MainPresenter;
import com.calrezo.eabuyer.main.view.ui.activity.advertisement.AdvertisementActivity;
import com.calrezo.eabuyer.main.view.ui.activity.advertisement.AdvertisementPresenter;
import com.calrezo.eabuyer.main.view.ui.fragment.HotClassifyFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.TabPersonFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.TabShoppingCartFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.HomePageFragment;
import com.calrezo.eabuyer.nearby.TabNearByFragment;
import com.calrezo.eacommonframework.common.autoupdate.AutoUpdateManagerUtil;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.patch.PatchUtils;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.push.untils.PushUtils;
import com.calrezo.eacommonframework.router.ComponentsManageService;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.taobao.sophix.SophixManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 **************************************************
 * @说明 主页
 **************************************************
 */
@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseCommonActivity<MainPresenter> implements View.OnClickListener {

    /**
     * Pop-up built by the MainPopWindowEvent runnable; stays null until that runnable has run
     * once, and is dismissed in onDestroy so its window does not outlive the activity.
     */
    private Dialog dialog;
    /**
     * Filled in initView from the children of the bottom menu, in layout order; index i here
     * matches index i in mFragments and the tab number used by onNewIntent.
     */
    private TextView[] mBottomTabs = new TextView[5];
    private HomePageFragment homePageFragment = new HomePageFragment();
    private TabNearByFragment mTabNearByFragment = new TabNearByFragment();
    private HotClassifyFragment mTabGoodGoodsFragment = new HotClassifyFragment();
    private TabPersonFragment mTabPersonFragment = new TabPersonFragment();
    private TabShoppingCartFragment mShoppingCartFragment = new TabShoppingCartFragment();
    /**
     * Fixed order home, nearby, goods, cart, person, the same order as currentSelectedTab values 0
     * to 4; switchFragment walks this array to hide every fragment but the chosen one.
     */
    private Fragment[] mFragments = {homePageFragment, mTabNearByFragment, mTabGoodGoodsFragment, mShoppingCartFragment, mTabPersonFragment};
    /**
     * View id of the last clicked tab, set before any login step, so the pop-up runnable can tell
     * whether the home tab is the one in front.
     */
    private int tabCurrentId = -1;
    /**
     * Index in mBottomTabs of the tab last marked selected by switchSelect; the logout handler
     * reads it to decide whether to return to home.
     */
    private int mPosition;
    /**
     * Measured height of the bottom menu container, filled after the first layout pass; it stays 0
     * if the nearby tab is opened before that pass.
     */
    private int bottomBarHeight;
    /**
     * Static, so it counts back presses across all instances; reset to 0 two seconds after the
     * first press.
     */
    private static int mOnClickedCancelCount = 0;
    private static Handler exitHandler = new Handler();
    public static final String JUMP_MAIN_TAB = "jump.main.tab";//跳转到具体某个子Fragment
    /**
     * Starts at -1 so the first home click in initView switches to the home fragment instead of
     * being taken as a repeat click that scrolls to top.
     */
    public int currentSelectedTab = -1;
    private Runnable dialogRbTemp;
    /**
     * True from the moment a pop-up event arrives until the dialog actually shows, so a later
     * home-tab click can still show a pop-up that was held back.
     */
    private boolean isNeedShow;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Parses the JSON into a TargetCondition and, when its tm value is non-empty, forwards with tm
     * and a bundle holding tp under "target_param"; an empty string, unparsable JSON or an empty
     * tm does nothing.
     */
    private void checkTargetParam(String targetParam) {
        if (!TextUtils.isEmpty(targetParam)) {

            TargetCondition tc = JsonUtils.parseJson(targetParam,
                    TargetCondition.class);
            if (tc == null) return;

            if (!TextUtils.isEmpty(tc.getTm())) {
                Bundle bundle = new Bundle();
                bundle.putString("target_param", tc.getTp());
                forward(tc.getTm(), bundle);
            }
        }
    }
    @Override
    public void initView() {
        //接收目标页面信息  模块间跳转传参
        String targetParam = getIntent().getStringExtra("target_param");
        // Routing from the launch intent runs before any tab is selected, so the main screen still
        // sets up its tabs underneath.
        checkTargetParam(targetParam);
        // 重置更新检查流程
        AutoUpdateManagerUtil.INSTANCES.resetCheckUpdateProcess();
        //注册推送
        PushUtils.getIntance().registerPush(getApplicationContext());
        //注册崩溃上报
        CrashReportUtil.INSTANCES.onCreate(this);
        //查询补丁规则
        PatchUtils.checkPatch(this, this);
        getToolbar().setVisibility(View.GONE);
        //初始化定位配置
        LocationUtils.INSTANCE.initConfigure();
        //请求获取店铺配置信息
        CommonUtils.INSTANCES.requestShopConfig();
        //开启定位service
        LocationBuyerUtils.INSTANCES.startLocation(this, new LocationLocalStrategy(true, true));

        // 切换TAB
        final ViewGroup bottom = (ViewGroup) findViewById(R.id.bottom_menu);
        final ViewGroup bottomContainer = (ViewGroup) findViewById(R.id.bottom_menu_layout);
        // Measured height is only known after layout, so it is read in a posted runnable rather
        // than directly here.
        bottom.post(new Runnable() {
            @Override
            public void run() {
                bottomBarHeight = bottomContainer.getMeasuredHeight();
            }
        });

        // Assumes the bottom menu holds at most five TextView children, one per slot in
        // mBottomTabs.
        int count = bottom.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = bottom.getChildAt(i);
            // 每一个TAB都有一个点击事件
            v.setOnClickListener(this);
            // 把每一个TAB存入到mBottomTabs数组里面
            mBottomTabs[i] = (TextView) v;
            if (0 == i) {
                // 默认选中第一个TAB
                v.setSelected(true);
            }
        }
        // Runs the same path as a user tap on the first tab; with currentSelectedTab at -1 this
        // adds and shows the home fragment.
        onClick(mBottomTabs[0]);
        //获取广告启动页信息
        showAdPage();
    }

    /**
     * Opens the advertisement screen only when the launch intent carries an AdEntity with a
     * non-empty contentUrl and that ad's stored show count is below maxShowCountPreDay.
     */
    private void showAdPage() {
        Intent intentParams = getIntent();
        //是否有广告启动页传递过来的数据
        AdEntity adEntity = intentParams.getParcelableExtra(AdvertisementActivity.KEY_ADVERTISEMENT_DATA);
        if (adEntity == null)
            return;
        if (TextUtils.isEmpty(adEntity.contentUrl)) {
            return;
        }

        String base64Url = adEntity.contentUrl;
        // The Base64 form of the URL is the preference key for this ad's counter, so each distinct
        // contentUrl keeps its own count.
        base64Url = Base64.encodeToString(base64Url.getBytes(), Base64.DEFAULT);
        int showCount = SharePreferenceUtils.getInt(this, base64Url);
        // Example: with maxShowCountPreDay 3 and a stored count of 2, the count becomes 3 and the
        // ad opens; on the next launch 3 >= 3 returns early.
        if (showCount >= adEntity.maxShowCountPreDay) {
            return;
        } else {
            SharePreferenceUtils.setValue(this, base64Url, ++showCount);
        }
        Intent intent = new Intent(this, AdvertisementActivity.class);
        intent.putExtra(AdvertisementPresenter.AD_ENTITY_KEY, adEntity);
        startActivity(intent);
    }

    @Override
    public void addEvents() {
    }

    /**
     * 切换fragment
     *
     * @param fragment
     */
    private void switchFragment(Fragment fragment) {
        // A fragment not yet added is first removed, then added to the container under its class
        // name as tag; onActivityResult later finds the nearby fragment by that tag.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment).commitAllowingStateLoss();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment, fragment.getClass().getName())
                    .commitAllowingStateLoss();
            // Each fragment gets its own transaction: the chosen one is shown if hidden, every
            // other added one is hidden, and fragments never added are left alone.
            for (Fragment f : mFragments) {
                transaction = getSupportFragmentManager().beginTransaction();
                if (f == fragment) {
                    if (fragment.isHidden()) {
                        transaction.show(f).commitAllowingStateLoss();
                    }
                } else {
                    if (f.isAdded()) {
                        transaction.hide(f).commitAllowingStateLoss();
                    }
                }
            }
        } else {
            for (Fragment f : mFragments) {
                FragmentTransaction transactions = getSupportFragmentManager().beginTransaction();
                if (f == fragment) {
                    if (fragment.isHidden()) {
                        transactions.show(f).commitAllowingStateLoss();
                    }
                } else {
                    if (f.isAdded()) {
                        transactions.hide(f).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * 更改选中状态
     *
     * @param id TAB的id
     */
    private void switchSelect(int id) {
        // Marks only the tab whose id matches as selected and records its index in mPosition; an
        // id matching no tab deselects all and leaves mPosition unchanged.
        for (int i = 0; i < mBottomTabs.length; i++) {
            TextView tab = mBottomTabs[i];
            if (id == tab.getId()) {
                mPosition = i;
                tab.setSelected(true);
            } else {
                tab.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        //同一个fragment可以点击多次
        int id = v.getId();
        tabCurrentId=id;
        // Tapping home while home is already current calls onToTopClick on the fragment instead of
        // switching again.
        if (id == R.id.tab_index) {
            // Shows a pop-up that was built but not yet shown, for example one that arrived while
            // another tab was in front.
            if (dialog != null && isNeedShow) {
                showOperationAd();
            }
            if (currentSelectedTab == 0) {
                if (homePageFragment != null) {
                    homePageFragment.onToTopClick();
                }
            } else {
                currentSelectedTab = 0;
                switchFragment(homePageFragment);
            }
        } else if (id == R.id.tab_near) {
            //附近
            currentSelectedTab = 1;
            mTabNearByFragment.setBottomBarHeight(bottomBarHeight);
            switchFragment(mTabNearByFragment);
            EAClickClientUtil.appClickNormalLog(this, "100004");
        } else if (id == R.id.tab_goods) {
            //好货
            currentSelectedTab = 2;
            switchFragment(mTabGoodGoodsFragment);
            EAClickClientUtil.appClickNormalLog(this, "100008");
        } else if (id == R.id.tab_sc) {
            // 购物车
            LoginCenter.INSTANCE.forwardWithLogin(this, new Bundle(), new LoginFinishListener() {
                @Override
                public void onLoginFinished(User user) {
                    currentSelectedTab = 3;
                    switchFragment(mShoppingCartFragment);
                    switchSelect(R.id.tab_sc);
                }
            });
            return;
        } else if (id == R.id.tab_person) {
            // 我的
            if (!LoginCenter.INSTANCE.hasLogin()) {
                LoginCenter.INSTANCE.forwardWithLogin(this, new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        currentSelectedTab = 4;
                        switchFragment(mTabPersonFragment);
                        switchSelect(R.id.tab_person);
                    }
                });
                return;
            } else {
                currentSelectedTab = 4;
                switchFragment(mTabPersonFragment);
            }
        }
        switchSelect(id);
    }

    /**
     * 根据Intent传递的参数进行模块间跳转或切换TAB
     *
     * @param intent 获取Intent 传递的参数
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles intents delivered to an already running instance, applying module routing first
        // and then a tab switch.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            //模块间跳转
            String targetParam = bundle.getString("target_param");
            checkTargetParam(targetParam);
            //切换fragment
            int tab = bundle.getInt(JUMP_MAIN_TAB, -1);
            if (tab == -1) {
                // A missing target_param, invalid JSON or a missing or non-numeric index throws
                // here, is caught, and leaves tab at -1, so no tab changes.
                try {
                    JSONObject jsonObject = new JSONObject(targetParam);
                    tab = Integer.parseInt(jsonObject.optString("index"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Bounds check keeps out-of-range indexes from reaching mBottomTabs.
            if (tab >= 0 && tab < mBottomTabs.length) {
                onClick(mBottomTabs[tab]);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Stops the update service started in onCreate and releases location resources started in
        // initView.
        stopAutoUpdateManagerService();
        LocationBuyerUtils.INSTANCES.onDestroy();
        LocationBuyerUtils.INSTANCES.setLocationSearch(null);
        //关闭定位服务
        LocationUtils.INSTANCE.closeLocation(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the nearby fragment looked up by its class-name tag, so it only
        // receives them once switchFragment has added it.
        if (mFragments.length > 1 && mFragments[1] instanceof TabNearByFragment) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(mFragments[1].getClass().getName());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @SuppressWarnings({"unused", "JavaDoc"})
    @Subscribe
    public void onEvent(final MainPopWindowEvent<AdSchemaEntity> logoutEvent) {
        if (logoutEvent != null) {
            isNeedShow=true;

            // The runnable rebuilds the dialog each time it runs and is kept in dialogRbTemp so
            // the home-tab click path can run it again later.
            dialogRbTemp = new Runnable() {
                @Override
                public void run() {
                    dialog = XDialog.buildDialog(MainActivity.this, R.layout.pop_window_homepage, new XDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            switch (v.getId()) {
                                case R.id.iv_close_1:
                                    dialog.dismiss();
                                    break;
                                case R.id.iv_home_ad:
                                    // Tapping the ad image routes through the page router using
                                    // the event's TargetCondition, tm as alias and tp as
                                    // target_param, and closes the dialog only when tm is
                                    // non-empty.
                                    TargetCondition tc = logoutEvent.getK().getTargetConditon();
                                    if (tc == null) return;

                                    if (!TextUtils.isEmpty(tc.getTm())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("target_param", tc.getTp());
                                        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                                                .alias(tc.getTm()).paramBundle(bundle)
                                                .build();

                                        RootComponentJumping.INSTANCES.onJump(MainActivity.this, pageRouterRequest);
                                        dialog.dismiss();
                                    }
                                    break;
                            }
                        }
                    });
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogs) {
                            // Clearing the flag on show stops later home-tab clicks from
                            // rebuilding and showing the pop-up again.
                            isNeedShow = false;
                            ImageView iv = (ImageView) dialog.findViewById(R.id.iv_home_ad);
                            Glide.with(MainActivity.this).load(logoutEvent.getK().getIconsUrl()).into(iv);
                        }
                    });
                    // Shows only while the home tab was the last one clicked and the dialog is not
                    // already on screen.
                    if (tabCurrentId==R.id.tab_index&&!dialog.isShowing()){
                        dialog.show();
                    }
                }
            };
            // When another tab is in front, the runnable is only stored; isNeedShow stays true for
            // a later home-tab click.
            if (currentSelectedTab == 0) {
                showOperationAd();
            }
        }
    }
    /**
     * Marshals the stored runnable onto the UI thread; exceptions are caught and logged.
     */
    private void showOperationAd() {
        try {
            runOnUiThread(dialogRbTemp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings({"unused", "JavaDoc"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent logoutEvent) {
        if (logoutEvent != null) {
            // 退出登录时若不在主TAB页面，则切回主TAB
            if (mPosition != 0) {
                onClick(mBottomTabs[0]);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // First press shows a toast and arms a two-second reset; e.g. a second press at 1.5 s
        // takes the exit branch, while one at 2.5 s starts the cycle over.
        if (mOnClickedCancelCount == 0) {
            MyToast.show(getApplicationContext(), "再按一次退出程序");
            exitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOnClickedCancelCount = 0;
                }
            }, 2000);
            mOnClickedCancelCount++;
        } else {
            //停止定位服务
            LocationUtils.INSTANCE.closeLocation(this);
            //发出信号关闭所有Activity
            EventBus.getDefault().post(new ExitEvent());
            //停止服务
            stopAutoUpdateManagerService();
            //需要退出关闭的组件服务管理服务
            stopService(new Intent(this, ComponentsManageService.class));
            //根据标记判断是否需要杀进程
            boolean isKillProcess = SharePreferenceUtils.getBoolean(MainActivity.this, "isKillProcess");
            Log.i("tag", "Sophix 补丁：--->  isKillProcess = " + SharePreferenceUtils.getBoolean(MainActivity.this, "isKillProcess"));
            // The flag is cleared before killProcessSafely so the next launch does not kill the
            // process again.
            if (isKillProcess) {
                SharePreferenceUtils.setValue(MainActivity.this, "isKillProcess", false);
                Log.i("tag", "Sophix 补丁：--->  isKillProcess = " + SharePreferenceUtils.getBoolean(MainActivity.this, "isKillProcess"));
                //立即进行补丁加载
                SophixManager.getInstance().killProcessSafely();
            }
        }
    }

    /**
     * 停止更新监听服务
     */
    private void stopAutoUpdateManagerService() {
        // Called from both onDestroy and the exit path; exceptions from stopService are caught and
        // logged.
        try {
            stopService(new Intent(MainActivity.this, AutoUpdateManagerService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void configSwipeBackLayout(SwipeBackLayout swipeBackLayout) {
        // Swipe-back is turned off because this is the root screen.
        swipeBackLayout.setEnableSwipe(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The update service started here is stopped in onDestroy and on double-back exit.
        super.onCreate(savedInstanceState);
        //启动服务
        startService(new Intent(MainActivity.this, AutoUpdateManagerService.class));

    }

    /**
     * HomePageFragment点击监听
     */
    public interface OnHomePageClickListener {

        /**
         * HomePageFragment回到顶部
         */
        void onToTopClick();
    }


}

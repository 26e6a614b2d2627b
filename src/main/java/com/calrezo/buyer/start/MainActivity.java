/*
 * Hosts the app's four-tab home screen and a start animation. onCreate registers push, starts
 * AutoIntentService, builds tabs in initView, subscribes to EventBus, and either plays the
 * animation, whose end removes it through mHandler and calls init to check for updates and then
 * start location, or removes the view at once. The cart tab carries a badge refreshed by
 * "num_update" and "logout" string events, a second back press within two seconds exits, and
 * activity results go to the current tab's fragment.
 */
package com.calrezo.buyer.start;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.AppBaseManager;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.base.ExitEvent;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.updateManager.AutoUpdateManager;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.widget.StartAnimView;
import com.calrezo.buyer.fragment.IndexFragment;
import com.calrezo.buyer.fragment.PersonalFragment;
import com.calrezo.buyer.personal.model.UserInfo;
import com.calrezo.buyer.personal.view.BadgeView;
import com.calrezo.buyer.push.untils.PushUtils;
import com.calrezo.buyer.shoppingcart.cache.ShopCache;
import com.calrezo.buyer.shoppingcart.fragment.ShoppingCartFragment2;
import com.calrezo.buyer.sort.fragment.CategoryFragment;
import com.calrezo.buyer.widget.FragmentTabHost;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity{

    /**
     * Static and public, so it outlives this instance and other code can switch tabs through it;
     * it is reassigned each time initView runs.
     */
    public static FragmentTabHost mTabHost;
    private BadgeView badgeView;
    /**
     * Counts back presses: 0 means the next press only warns, 1 means the next press exits; a
     * Timer sets it back to 0 two seconds after the first press.
     */
    public int mOnClickedCancelCount = 0;

    /**
     * TAB_FRAGMENTS, TAB_IDS and TAB_TEXTS are parallel: index i gives tab i's fragment class,
     * icon selector and label, and that index written as text is the tab's tag, so the three must
     * keep the same length and order.
     */
    public static final Class<?>[] TAB_FRAGMENTS = { IndexFragment.class,
            CategoryFragment.class, ShoppingCartFragment2.class,
            PersonalFragment.class };
    public static final int[] TAB_IDS = { R.drawable.tab_index_selector,
            R.drawable.tab_classification_selector,
            R.drawable.tab_cart_selector, R.drawable.tab_personal_selector };
    public static final String[] TAB_TEXTS = { "星链", "分类", "购物车", "我" };
    /**
     * Filled by initView with each tab's indicator view so the change listener can recolor the
     * labels; being static, it holds the views of the most recently built instance.
     */
    public static final View[] TAB_VIEWS = new View[TAB_IDS.length];
    private StartAnimView sav;
    private RelativeLayout parent;

    private LocationUtils locationUtils;
    private Dialog dialogForwardSetLocation;

    @SuppressWarnings("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            parent.removeView(sav);
            sav = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushUtils.getIntance().registerPush(getApplicationContext());

        setContentView(R.layout.hele_main);
        parent = (RelativeLayout)this.findViewById(R.id.layout_main);

        // 自动登录
        Intent service = new Intent(this, AutoIntentService.class);
        startService(service);

        sav = (StartAnimView)findViewById(R.id.sav_anim);
        initView();

        EventBus.getDefault().register(this);
        // isFirst limits the animation to once per launch: it is cleared here and set back to true
        // only when the user exits through onKeyDown. When it is false, init is not called here,
        // so the update check and location start follow only the animated path.
        if(BuyerApplication.isFirst){
            sav.setAnimLister(new StartAnimView.AnimListener() {
                @Override
                public void end() {
                    mHandler.sendEmptyMessage(0);
                    init();
                }
            });
            // An empty listener still makes the animation view clickable, so taps on it are
            // consumed rather than passed to views behind it.
            sav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            sav.play();
            BuyerApplication.isFirst = false;
        }else{
            parent.removeView(sav);
            sav = null;
        }
    }

    /**
     * The callback is registered before checkUpdate, so location handling runs only after the
     * update manager calls back.
     */
    private void init(){

        AutoUpdateManager autoUpdateManager = new AutoUpdateManager(this, true);

        autoUpdateManager.registerICallBackForAutoUpdate(new AutoUpdateManager.ICallBackForAutoUpdate() {
            @Override
            public void callBackForAutoUpdated() {

                // 获取并开启定位服务
                locationUtils = LocationUtils.getIntance();
                // locationUtils is assigned only inside this callback, which is why
                // onActivityResult and onDestroy check it for null.
                if (locationUtils.isOpenGpsWlan(MainActivity.this)) {
                    locationUtils.startLocationFirstTime();
                }else{
                    // 提示定位服务未打开
                    locationUtils.showTipsOpenGpsDialog(MainActivity.this);
                }

            }
        });
        autoUpdateManager.checkUpdate();
    }

    /**
     * Does not call super, so no view or fragment state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    protected void initView() {

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // remove the tabs divider line
        mTabHost.getTabWidget().setDividerDrawable(null);

        for (int i = 0; i < TAB_IDS.length; i++) {
            View view = getTabItemView(i);
            TAB_VIEWS[i] = view;
            // The tag is the index as text, e.g. "2" for the cart; the change listener parses it
            // back with Integer.parseInt, so tags must stay numeric.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(i+"").setIndicator(view);
            mTabHost.addTab(tabSpec, TAB_FRAGMENTS[i], null);
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Index 2 posts "update" and index 3 posts "user" as strings; this activity
                // receives both in onEvent(String) and ignores them. Then the label of the tab
                // whose index equals the tag gets the selected color and every other label the
                // normal one.
                if (!TextUtils.isEmpty(tabId)) {
                    try {
                        int index = Integer.parseInt(tabId);
                        if (index == 2) {
                            EventBus.getDefault().post("update");
                        }
                        if (index == 3) {
                            EventBus.getDefault().post("user");
                        }
                        for (int i = 0; i < TAB_VIEWS.length; i++) {
                            View view = TAB_VIEWS[i];
                            if (view != null) {
                                TextView txtTab = (TextView) view
                                        .findViewById(R.id.txt_tab);
                                if (txtTab != null) {
                                    if (index == i) {
                                        txtTab.setTextColor(getResources()
                                                .getColor(
                                                        R.color.tab_txt_color_selected));
                                    } else {
                                        txtTab.setTextColor(getResources()
                                                .getColor(
                                                        R.color.tab_txt_color_normal));
                                    }
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The starting tab comes from the extra "key.class", compared with each fragment's full
        // class name; e.g. CategoryFragment's name gives tab 1, while a missing, empty or unknown
        // value keeps tab 0.
        int tabIndex = 0;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String tab = bundle.getString("key.class");
                if (!TextUtils.isEmpty(tab)) {
                    if (tab.equals(IndexFragment.class.getName())) {
                        tabIndex = 0;
                    } else if (tab.equals(CategoryFragment.class.getName())) {
                        tabIndex = 1;
                    } else if (tab.equals(ShoppingCartFragment2.class.getName())) {
                        tabIndex = 2;
                    } else if (tab.equals(PersonalFragment.class.getName())) {
                        tabIndex = 3;
                    }
                }
            }
        }

        mTabHost.setCurrentTab(tabIndex);
        mTabHost.onTabChanged(tabIndex + "");

    }

    private View getTabItemView(int index) {
        View view = getLayoutInflater().inflate(R.layout.tab_item_view, null);
        ImageView imgTab = (ImageView) view.findViewById(R.id.img_tab);
        imgTab.setBackgroundResource(TAB_IDS[index]);
        TextView txtTab = (TextView) view.findViewById(R.id.txt_tab);
        txtTab.setText(TAB_TEXTS[index]);
        if(index==2){
            badgeView = new BadgeView(this,imgTab);
            ShopCache cache = ShopCache.getInstance();
            // Sums the goods of both shop types, e.g. 60 web plus 45 home gives 105, shown as
            // "99+"; the badge is hidden when there is no sticky UserInfo or the total is zero or
            // less.
            int num = cache.getGoodsNum(ShopCache.ShopType.WEBSHOPTYPE) + cache.getGoodsNum(ShopCache.ShopType.HOMESHOPTYPE);
            Logger.i("onEvent", "get num:"+num+" from shopcache");
            UserInfo info = EventBus.getDefault().getStickyEvent(UserInfo.class);

            if(info==null || num <=0 || badgeView==null){
                badgeView.hide();
            }else{

                Logger.i("MainActivity", "onEvent~~~~~~num:"+num);
                if (num > 99){
                    Logger.i("MainActivity", "111111111111111");
                    // 显示99+
                    badgeView.setText("99+");
                }else{
                    Logger.i("MainActivity", "22222222222222222");
                    badgeView.setText(num + "");
                }

                badgeView.show();
            }
        }

        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First press: the count is 0, so it warns, schedules a reset after 2000 ms on a new Timer
        // thread, sets the count to 1 and returns false. A second press before the reset, e.g. at
        // 1.5 s, takes the else branch and exits; after 2 s the count is 0 again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOnClickedCancelCount == 0) {
                MyToast.show(this, "再按一次退出程序...");
                java.util.Timer timer = new java.util.Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        mOnClickedCancelCount = 0;
                    }
                };
                // 2秒后将此标志复位
                timer.schedule(task, 1000 * 2);
                mOnClickedCancelCount++;
                return false;
            } else{
                // The ExitEvent reaches every registered onEvent(ExitEvent) handler, this
                // activity's included; isFirst is reset so the next onCreate plays the animation
                // again.
                EventBus.getDefault().post(new ExitEvent());

                // 杀死当前应用所运行的所有Activity
                AppBaseManager.getAppManager().finishAllActivity();
                BuyerApplication.isFirst = true;
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any ExitEvent on the default bus finishes this activity, including the one it posts itself
     * in onKeyDown.
     */
    public void onEvent(ExitEvent event){
        finish();
    }

    /**
     * @description 给有回调的fragment用的activity返回的统一处理方法
     */
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // Public entry that routes a result through onActivityResult, so it also gets the location
        // handling and the per-tab fragment dispatch there.
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 开启定位服务
        if (LocationUtils.LOCATION_REQUEST_START_LOCATION == requestCode) {
            if (locationUtils != null) {
                locationUtils.startLocation(MainActivity.this);
            }
        }

        // Result code 4001 with extra "key.back.to.main.index" switches tabs, e.g. 2 selects the
        // cart; the default -1 and any index outside 0..3 are ignored.
        if (resultCode == 4001) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int index = bundle.getInt("key.back.to.main.index", -1);
                    if (index >= 0 && index < TAB_IDS.length)
                        mTabHost.setCurrentTab(index);
                }
            }
        }

        // Forwards the result to the first fragment whose class matches the current tab, e.g. tab
        // 1 only to a CategoryFragment, then stops. Each fragment is cast to BaseFragment first,
        // so one of any other type before the match throws ClassCastException.
        List<android.support.v4.app.Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            int tabIndex = mTabHost.getCurrentTab();
            for (int i = 0; i < fragments.size(); i++) {
                BaseFragment f = (BaseFragment) fragments.get(i);
                if (tabIndex == 0) {
                    if (f instanceof IndexFragment) {
                        f.onFragmentResult(requestCode, resultCode, data);
                        break;
                    }
                } else if (tabIndex == 1) {
                    if (f instanceof CategoryFragment) {
                        f.onFragmentResult(requestCode, resultCode, data);
                        break;
                    }
                } else if (tabIndex == 2) {
                    if (f instanceof ShoppingCartFragment2) {
                        f.onFragmentResult(requestCode, resultCode, data);
                        break;
                    }
                } else if (tabIndex == 3) {
                    if (f instanceof PersonalFragment) {
                        f.onFragmentResult(requestCode, resultCode, data);
                        break;
                    }
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // sav is non-null only while the animation is still showing, so it is stopped only if the
        // activity dies before the animation ends.
        if(sav != null){
            sav.stopThis();
        }
        if(locationUtils != null){
            locationUtils.closeLocation(MainActivity.this);
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only "num_update" and "logout" act. "num_update" recounts the cart as getTabItemView does,
     * e.g. 3 items shows "3"; "logout" sets the text to "0" and hides the badge.
     */
    public void onEvent(String str){
        if (!TextUtils.isEmpty(str) && "num_update".equals(str)) {
            // 发生更新时获取最新的数据并更新
            ShopCache cache = ShopCache.getInstance();
            int num = cache.getGoodsNum(ShopCache.ShopType.WEBSHOPTYPE) + cache.getGoodsNum(ShopCache.ShopType.HOMESHOPTYPE);
            UserInfo info = EventBus.getDefault().getStickyEvent(UserInfo.class);
            if(info == null)
                Logger.i("MainActivty","onEvent~~~~info:"+info);
            if (info == null || num<=0 || badgeView==null) {
                badgeView.hide();
            }else{
                Logger.i("MainActivity", "onEvent~~~~~~num:" + num);
                if (num > 99) {
                    Logger.i("MainActivity", "111111111111111");
                    // 显示99+
                    badgeView.setText("99+");
                } else {
                    Logger.i("MainActivity", "22222222222222222");
                    badgeView.setText(num + "");
                }
                badgeView.show();
            }
        } else if (!TextUtils.isEmpty(str) && "logout".equals(str)) {
            // 退出登陆清除布吉图
            badgeView.setText("0");
            badgeView.hide();
        }
    }

}

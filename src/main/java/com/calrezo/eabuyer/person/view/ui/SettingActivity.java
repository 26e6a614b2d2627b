/*
 * Shows the settings screen with three actions: clearing Glide's image caches, opening the about
 * page through the router, and logging out. Clearing the cache and logging out each ask for
 * confirmation in a two-button dialog first. Logout unbinds push, logs out through LoginCenter,
 * drops the sticky user objects from EventBus, empties the shopping-cart provider and posts logout
 * events. The screen closes when its subscriber receives the login module's LogoutEvent.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.event.LogoutEvent;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.push.untils.PushUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.CommonCustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseCommonActivity {
    private RelativeLayout mClearCache;//清除缓存
    private RelativeLayout mAbout;//关于
    private TextView mLoginOut;

    @Override
    public int getLayoutId() {
        return R.layout.setting;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("设置");
    }

    @Override
    public void initView() {
        mClearCache = (RelativeLayout) findViewById(R.id.clear_cache_layout);
        mAbout = (RelativeLayout) findViewById(R.id.about_layout);
        mLoginOut = (TextView) findViewById(R.id.login_out);
    }

    @Override
    public void addEvents() {
        mClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the right-hand confirm button acts; the cancel callback is empty.
                CommonCustomDialog.showDialogWithTwoButtonNoTitle(SettingActivity.this, "确定清除本地图片缓存吗?", "取消", "确定",
                        new CommonCustomDialog.OnDialogClickListener() {
                            @Override
                            public void onLeftClickListener(View v) {

                            }

                            @Override
                            public void onRightClickListener(View v) {
                                // Glide requires clearDiskCache off the main thread and
                                // clearMemory on it, which is why the two calls are split. The
                                // toast therefore appears before the disk clearing has finished.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.get(SettingActivity.this).clearDiskCache();
                                    }
                                }).start();
                                Glide.get(SettingActivity.this).clearMemory();
                                MyToast.show(SettingActivity.this,"清除缓存成功");
                            }
                        });
            }
        });
        //关于
        mAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The router finds the destination by an alias equal to AboutActivity's class
                // name.
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                        .alias(AboutActivity.class.getName())
                        .build();
                RootComponentJumping.INSTANCES.onJump(SettingActivity.this, pageRouterRequest);
            }
        });
        //登出
        mLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonCustomDialog.showDialogWithTwoButtonNoTitle(SettingActivity.this, "确定退出该账号吗？", "取消", "确定",
                        new CommonCustomDialog.OnDialogClickListener() {
                            @Override
                            public void onLeftClickListener(View v) {

                            }

                            @Override
                            public void onRightClickListener(View v) {
                                doLogout();
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, 500);
                            }
                        });

            }
        });
    }

    /**
     * Tears down session state in sequence: push unbinding, the LoginCenter logout, then removal
     * of the sticky user data so later subscribers don't receive the old user, and finally
     * clearing the cart.
     */
    public void doLogout() {
        //解绑推送
        PushUtils.getIntance().bindOrUNBind(PushUtils.CID, "2");
        LoginCenter.INSTANCE.logout();
        EventBus.getDefault().removeStickyEvent(UserInfo.class);
        EventBus.getDefault().removeStickyEvent(User.class);
        // Posts both a plain string and a main-module LogoutEvent, so subscribers of either type
        // hear about the logout.
        EventBus.getDefault().post("logout");
        ScContentProvider.INSTANCE.clear();
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Takes the login module's LogoutEvent, which is a different type from the one posted in
     * doLogout; receiving it closes this screen.
     */
    @Subscribe
    public void onEvent(com.calrezo.eacommonframework.common.login.model.LogoutEvent event) {
        finish();
    }
}

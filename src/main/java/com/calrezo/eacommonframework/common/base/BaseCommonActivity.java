/*
 * Base activity that wraps each page layout in a shared shell with a toolbar, a swipe-back
 * container and an optional custom header. It also gives the presenter layer helpers for toasts,
 * dialogs, a loading indicator and page routing. Three view models drive the toolbar's left,
 * center and right slots, and updateToolBarView draws each slot as either a text label or an icon,
 * both at setup and whenever a model reports a change through onUpdate. Lifecycle callbacks push
 * ActivityEvent values into a BehaviorSubject so Rx streams can be bound to the activity. The same
 * callbacks register and unregister the instance on the default EventBus, which delivers exit,
 * cross-page notification and auto-update events. A cross-page notification reaches
 * onReceiveNotification only when its name was first registered through addNotificationObserver.
 */
package com.calrezo.eacommonframework.common.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.event.ExitEvent;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.widget.SwipeBackLayout;
import com.cyvirel.baseframework.mvp.base.MvpBaseActivity;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.autoupdate.AutoUpdateEvent;
import com.calrezo.eacommonframework.common.autoupdate.AutoUpdateManagerUtil;
import com.calrezo.eacommonframework.common.base.vm.TooBarItemType;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseItemView;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;
import com.calrezo.eacommonframework.common.base.vm.interfaces.IToolbarItemUpdate;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.NotificationAddObserverParams;
import com.calrezo.eacommonframework.handler.model.NotificationPostObserverParams;
import com.calrezo.eacommonframework.handler.model.PostNotificationToNativeParam;
import com.calrezo.eacommonframework.handler.utils.NotificationCache;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * desc:自定义 toolbar 相关
 */
public abstract class BaseCommonActivity<P extends Presenter> extends MvpBaseActivity<P> implements IToolbarItemUpdate, LifecycleProvider<ActivityEvent>, BuyerCommonView {

    /**
     * The three slot models are built only in initToolBarViewModel, so they stay null when a
     * custom full-width toolbar layout is used.
     */
    private ToolBarViewModel toolBarLeftViewModel;
    private ToolBarViewModel toolBarCenterViewModel;
    private ToolBarViewModel toolBarRightViewModel;
    /**
     * Holds the three slot models and is passed to setTooBarVm, so a subclass can configure them
     * before the first draw.
     */
    private ToolBarBaseViewModel toolBarBaseViewModel;
    /**
     * Each slot pairs an icon with a text view, and updateToolBarView shows at most one of the two
     * at a time.
     */
    protected ImageView iv_left, iv_center, iv_right;
    protected TextView tb_left_tv, tb_right_tv, tb_center_tv;
    private View bottomView;
    /**
     * Created lazily on the first loading call and reused after that.
     */
    private NetProgressBar netProgressBar;
    private Toolbar mToolbar;
    private ViewGroup fl_custom_header_container;
    /**
     * Package-private; set in setContentView and passed to configSwipeBackLayout when the shell
     * layout contains it.
     */
    SwipeBackLayout swipeBackLayout;
    /**
     * 自定义的通用部分
     */
    private View customView;
    /**
     * 底下全部view的容器
     */
    private LinearLayout mRootLayout;
    /**
     * Each listener is attached to its slot model and forwards to an overridable hook; by default
     * a left-slot click performs back navigation.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onLeftToolBarViewClick(view);
        }
    };
    private View.OnClickListener centerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onCenterToolBarViewClick(view);
        }
    };
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onRightToolBarViewClick(view);
        }
    };

    /**
     * Keyed by observer name, so a second registration with the same name replaces the earlier
     * params.
     */
    private Map<String, NotificationAddObserverParams> registeredNotificationMaps = new HashMap<>();

    /**
     * 配置侧滑返回，默认开启
     */
    public void configSwipeBackLayout(SwipeBackLayout swpipBack) {
        // Called from setContentView each time a page view is added while the swipe-back container
        // is present; override to change this setting.
        swpipBack.setEnableSwipe(true);
    }

    protected void setBottomViewVisibility(int visibility) {
        // Any value other than the three View visibility constants is ignored. bottomView is
        // assigned in initToolbarChildView, so this must run after initToolbar.
        if (visibility == View.GONE || visibility == View.VISIBLE || visibility == View.INVISIBLE) {
            bottomView.setVisibility(visibility);
        }
    }

    /**
     * Every live instance of this base class receives a posted ExitEvent, so one post finishes all
     * of them.
     */
    @Subscribe
    public void onEvent(ExitEvent exitEvent) {
        finish();
    }

    /**
     * 设置Toolbar和主View的容器布局
     */
    @Override
    public void setToolbarContainerView() {
        // Installs the shell through the superclass's layout-id overload; page content is added
        // into it later by setContentView(View).
        super.setContentView(R.layout.activity_base);
    }

    @Override
    public void convertView(int resId) {
        // A resource id of 0 means there is no page layout, so nothing is inflated.
        if (resId != 0) {
            // Inflated without a parent; match-parent layout params are supplied when the view is
            // added to the root layout.
            View view = View.inflate(this, resId, null);
            setContentView(view);
        }
    }

    @Override
    public void setContentView(View view) {
        // The shell must already be installed by setToolbarContainerView; if root_layout is not
        // found, the view is not added at all.
        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        if (mRootLayout != null) {
            swipeBackLayout = (SwipeBackLayout) findViewById(R.id.swipeBackLayout);
            if (swipeBackLayout != null) {
                configSwipeBackLayout(swipeBackLayout);
            }
            // Each call appends another child to the root LinearLayout, so a second call stacks a
            // second page under the first instead of replacing it.
            mRootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void addEvents() {

    }

    @Override
    public void initToolbar() {
        fl_custom_header_container = (ViewGroup) findViewById(R.id.fl_custom_header_container);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar before any of its contents are configured
        // below.
        setSupportActionBar(mToolbar);
        initToolbarChildView();
        if (mToolbar != null) {
            // Order of precedence: a custom toolbar layout wins and the slot models are never
            // built; otherwise a custom header is inflated into its container as well as the
            // standard slots; otherwise only the standard slots are used.
            if (getCustomToolBarLayout() != -1) {
                mToolbar.removeAllViews();
                // With a non-null root, View.inflate attaches the layout and returns the root, so
                // customView holds the toolbar itself rather than the inflated layout.
                customView = View.inflate(this, getCustomToolBarLayout(), mToolbar);
            } else if (getCustomHeaderLayout() != -1) {
                initToolBarViewModel();
                // As above, customView here is fl_custom_header_container, not the inflated
                // header.
                customView = View.inflate(this, getCustomHeaderLayout(), fl_custom_header_container);
            } else {
                initToolBarViewModel();
            }
        }
    }

    protected void initToolbarChildView() {
        // These lookups run before removeAllViews in initToolbar, so with a custom toolbar layout
        // the fields still hold the detached standard views.
        tb_left_tv = (TextView) findViewById(R.id.tb_left_tv);
        tb_right_tv = (TextView) findViewById(R.id.tb_right_tv);
        tb_center_tv = (TextView) findViewById(R.id.tb_center_tv);
        bottomView = findViewById(R.id.toolbar_view_line);

        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_center = (ImageView) findViewById(R.id.iv_center);
        iv_right = (ImageView) findViewById(R.id.iv_right);
    }

    /**
     * 初始化ToolBar的ViewModel，可复写
     */
    protected void initToolBarViewModel() {
        // The left slot starts with a back-arrow drawable and no text, so by default it is drawn
        // as an icon.
        toolBarLeftViewModel = new ToolBarViewModel(TooBarItemType.LEFT, R.drawable.common_nav_btn_back_white);
        toolBarLeftViewModel.setOnClickListener(leftOnClickListener);
        toolBarCenterViewModel = new ToolBarViewModel(TooBarItemType.CENTER);
        toolBarCenterViewModel.setOnClickListener(centerOnClickListener);
        toolBarRightViewModel = new ToolBarViewModel(TooBarItemType.RIGHT);
        toolBarRightViewModel.setOnClickListener(rightOnClickListener);
        toolBarBaseViewModel = new ToolBarBaseViewModel(toolBarLeftViewModel, toolBarCenterViewModel, toolBarRightViewModel);
        // Registering this activity as the listener lets each slot model report changes back
        // through onUpdate.
        toolBarBaseViewModel.getToolBarCenterViewModel().setToolbarItemUpdate(this);//设置消息通知IToolItemUpdate
        toolBarBaseViewModel.getToolBarLeftViewModel().setToolbarItemUpdate(this);//设置消息通知IToolItemUpdate
        toolBarBaseViewModel.getToolBarRightViewModel().setToolbarItemUpdate(this);//设置消息通知IToolItemUpdate
        // The subclass hook runs after the models are wired but before the first draw below, so
        // its settings appear on first render.
        setTooBarVm(toolBarBaseViewModel);
        updateToolBarView(tb_left_tv, iv_left, toolBarLeftViewModel);
        updateToolBarView(tb_center_tv, iv_center, toolBarCenterViewModel);
        updateToolBarView(tb_right_tv, iv_right, toolBarRightViewModel);
    }

    /**
     * 更新View
     *
     * @param tv
     * @param iv
     * @param toolBarViewModel
     */
    private void updateToolBarView(TextView tv, ImageView iv, ToolBarViewModel toolBarViewModel) {
        if (toolBarViewModel == null) {
            return;
        }
        String content = toolBarViewModel.getContent();
        int contentResID = toolBarViewModel.getContentResId();
        // Text takes precedence over the icon. The label is shown when the slot is visible and has
        // a string resource id other than -1 or non-empty content. Example: VISIBLE, content "",
        // resId -1, drawable id 5 fails this test, so the label is cleared and hidden and icon 5
        // is shown.
        if (toolBarViewModel.getVisibility() == View.VISIBLE && (!TextUtils.isEmpty(content) || contentResID != -1)) {
            // When both are set, the resource id wins over the literal string.
            if (contentResID != -1) {
                tv.setText(contentResID);
            } else if (!TextUtils.isEmpty(content)) {
                tv.setText(content);
            }
            tv.setOnClickListener(toolBarViewModel.getOnClickListener());
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            // A colour id of -1 means no override, and the text view keeps its current colour.
            if (-1 != toolBarViewModel.getTxtColorId()) {
                tv.setTextColor(ContextCompat.getColor(this, toolBarViewModel.getTxtColorId()));
            }
//            设置文字背景
            if (toolBarViewModel.getTxtBgDrawableID() > 0) {
                tv.setBackgroundResource(toolBarViewModel.getTxtBgDrawableID());
            }
        } else {
            // Clearing the text and listener keeps a hidden label from being tapped or reappearing
            // with stale content.
            tv.setText("");
            tv.setOnClickListener(null);
            tv.setVisibility(View.GONE);
            // The icon appears only when the slot is visible and has a positive drawable id;
            // otherwise both views are hidden and the slot is empty.
            if (toolBarViewModel.getVisibility() == View.VISIBLE && toolBarViewModel.getDrawableID() > 0) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(toolBarViewModel.getDrawableID());
                iv.setOnClickListener(toolBarViewModel.getOnClickListener());
            } else {
                iv.setVisibility(View.GONE);
                iv.setOnClickListener(null);
            }
        }
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {
        // Delegates with no click handler. The two-argument form is empty here, so a subclass must
        // override it to show anything.
        showErrorPage(emptyPageType, null);
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {
    }

    /**
     * 当页面需要显示正常状态，但是之前的状态不是正常状态时重置页面
     */
    @Override
    public void showNormalView() {

    }

    /**
     * 子类可在此配置 toolbar 的 ViewModel
     */
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {

    }

    /**
     * toolbar 左侧View被点击
     *
     * @param view
     */
    protected void onLeftToolBarViewClick(View view) {
        // Default left-slot action, matching the back() helper below.
        onBackPressed();
    }

    /**
     * toolbar 中间部分View被点击
     *
     * @param view
     */
    protected void onCenterToolBarViewClick(View view) {
    }

    /**
     * toolbar 右侧View被点击
     *
     * @param view
     */
    protected void onRightToolBarViewClick(View view) {
    }

    /**
     * Returns the toolbar or the header container (see initToolbar), or null when neither custom
     * layout is configured.
     */
    public View getCustomView() {
        return customView;
    }

    /**
     * 如果存在该布局，则使用自定义的布局，该布局会独占Toolbar整行的布局，
     * toolbar 的 ViewModel 配置将无效。默认返回-1。
     */
    protected int getCustomToolBarLayout() {
        // -1 is the "not set" sentinel that initToolbar compares against.
        return -1;
    }

    /**
     * 自定义 [fl_custom_header_container] 部分的布局，默认返回-1
     *
     * @return
     */
    protected int getCustomHeaderLayout() {
        return -1;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onUpdate(TooBarItemType tooBarItemType, ToolBarBaseItemView toolBarViewModel) {
        // Only ToolBarViewModel instances are drawn; other ToolBarBaseItemView types are ignored.
        if (toolBarViewModel instanceof ToolBarViewModel) {
            TextView tv = null;
            ImageView iv = null;
            if (tooBarItemType == TooBarItemType.LEFT) {
                tv = tb_left_tv;
                iv = iv_left;
            } else if (tooBarItemType == TooBarItemType.CENTER) {
                tv = tb_center_tv;
                iv = iv_center;
            } else if (tooBarItemType == TooBarItemType.RIGHT) {
                tv = tb_right_tv;
                iv = iv_right;
            }
            // Also skips slots whose views were not found, for example when the shell lacks one of
            // the standard ids.
            if (iv != null && tv != null && toolBarViewModel != null) {
                updateToolBarView(tv, iv, (ToolBarViewModel) toolBarViewModel);
            }
        }
    }

    /*****************************************************************************************
     *                               NotificationCenter Callbacks                            *
     ****************************************************************************************/

    /**
     * 添加一个通知接收者
     *
     * @param notificationAddObserverParams
     */
    protected String addNotificationObserver(NotificationAddObserverParams notificationAddObserverParams) {
        // An empty return means nothing was registered, because the params were null or the name
        // was blank; otherwise the name is also recorded in NotificationCache.
        String observerParamName = "";
        if (notificationAddObserverParams != null && !TextUtils.isEmpty(notificationAddObserverParams.getName())) {
            observerParamName = notificationAddObserverParams.getName();
            registeredNotificationMaps.put(observerParamName, notificationAddObserverParams);
            NotificationCache.INSTANCES.addNativeNotificationKey(observerParamName);
        }
        return observerParamName;
    }

    /**
     * 接收到一个Notification的post函数
     *
     * @param postNotificationToNativeParam
     * @param notificationAddObserverParams
     */
    protected void onReceiveNotification(BridgeHandlerParam bridgeHandlerParam,
                                         NotificationPostObserverParams postNotificationToNativeParam,
                                         NotificationAddObserverParams notificationAddObserverParams) {

    }

    /**
     * 页面间的通知发送 --> 会直接触发本方法
     *
     * @param postNotificationToNativeParam
     */
    @Subscribe
    public void onEvent(PostNotificationToNativeParam postNotificationToNativeParam) {
        // Events without post params are ignored.
        if (postNotificationToNativeParam.getNotificationPostObserverParams() != null) {
            String name = postNotificationToNativeParam.getNotificationPostObserverParams().getName();
            // Map keys come from getName at registration time, so the equality test below rejects
            // only stored params whose name now differs from its key.
            NotificationAddObserverParams notificationAddObserverParams = registeredNotificationMaps.get(name);
            //            判断是否是当前页面需要接收的通知
            if (notificationAddObserverParams != null && TextUtils.equals(name, notificationAddObserverParams.getName())) {
                // EventBus delivers the event to every registered activity, but only those holding
                // a matching registration forward it to the hook.
                onReceiveNotification(
                        postNotificationToNativeParam.getBridgeHandlerParam(),
                        postNotificationToNativeParam.getNotificationPostObserverParams(),
                        notificationAddObserverParams);
            }
        }
    }

    @Override
    public void showToast(String info) {
        MyToast.show(this, info);
    }

    @Override
    public void showNormalDialog(String message) {
        CommonCustomDialog.showDialogWithOneButton(this, null, message, null, null);
    }

    /**
     * 显示等待对话款
     *
     * @param isLoading
     */
    @Override
    public void loading(boolean isLoading) {
        // Lazily created here, so loading(false) on a fresh activity still builds the bar before
        // checking it.
        if (netProgressBar == null) {
            netProgressBar = new NetProgressBar(this);
        }
        // The isShowing checks make repeated calls harmless: a second loading(true) does not show
        // the bar again, and loading(false) on a hidden bar does nothing.
        if (isLoading) {
            if (!netProgressBar.isShowing()) {
                netProgressBar.show();
            }
        } else {
            if (netProgressBar.isShowing()) {
                netProgressBar.dismiss();
            }
        }
    }

    /*****************************************************************************************
     *                                 BaseActivity 关于跳转                                   *
     ****************************************************************************************/
    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    public void forward(String alias) {
        // Builds a routing request carrying only the alias and passes it, with this activity as
        // context, to the root jumper.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(alias)
                .build();
        RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
    }

    @Override
    public void forward(String alias, Bundle bundle) {
        // Same as above, but the request also carries the bundle as its parameters.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .alias(alias)
                .build();
        RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
    }

    @Override
    public void forwardForResult(String alias, Bundle bundle, int requestCode) {
        // Adds the request code to the alias and bundle, for pages that are meant to return a
        // result.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .requestCode(requestCode)
                .alias(alias)
                .build();
        RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
    }

    @Override
    public void setResult(int resultCode, Bundle bundle) {
        // Reuses the intent that started this activity, so the result carries the original launch
        // extras plus the bundle's entries.
        Intent intent = getIntent();
        // putExtras merges entries, and a key already present is overwritten by the bundle's
        // value.
        intent.putExtras(bundle);
        super.setResult(resultCode, intent);
    }

    /*****************************************************************************************
     *                            指定页面不展示 Toolbar 代码补充                                   *
     ****************************************************************************************/

    public void showToolbar(boolean show) {
        if (mToolbar != null) {
            // Padding and height are adjusted from their current values, so each call adds or
            // removes one status-bar height. Alternating true and false keeps them balanced, while
            // two true calls in a row add it twice.
            int paddingtop = mToolbar.getPaddingTop();
            int paddingbottom = mToolbar.getPaddingBottom();
            int paddingleft = mToolbar.getPaddingLeft();
            int paddingright = mToolbar.getPaddingRight();

            int statusHeight = getStatusHeight(this);

            ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
            // Example: height 168 px and status bar 72 px; showToolbar(true) on API 19+ gives
            // height 240 and top padding raised by 72.
            int toolbarheight = layoutParams.height;

            // Below API 19 the translucent-status flag is not applied, so only the visibility
            // changes.
            if (Build.VERSION.SDK_INT >= 19) {
                setTranslucentStatus(show);
                if (show) {
                    paddingtop += statusHeight;
                    toolbarheight += statusHeight;
                } else {
                    paddingtop -= statusHeight;
                    toolbarheight -= statusHeight;
                }
            }
            layoutParams.height = toolbarheight;

            mToolbar.setPadding(paddingleft, paddingtop, paddingright, paddingbottom);
            mToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // OR sets the translucent-status bit and AND with its complement clears it, leaving every
        // other window flag untouched.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The window applies the changed flags only once the attributes are set back.
        win.setAttributes(winParams);
    }

    private int getStatusHeight(Context context) {
        // -1 is only an initial value; both the try path and the catch path overwrite it.
        int statusHeight = -1;
        try {
            // The status bar height is looked up reflectively through an internal dimension id.
            // Any failure in the chain falls back to the public resource lookup, and to 0 if that
            // also fails.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(
                    height);
        } catch (Exception e) {
            e.printStackTrace();
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // If the dimension id is not found the height is 0, so showToolbar then shifts by
            // nothing.
            statusHeight = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        }
        return statusHeight;
    }

    /*****************************************************************************************
     *                                          RxJava使用          *
     ****************************************************************************************/
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @CheckResult
    @NonNull
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the subject as a plain Observable, so callers cannot push events into it.
        return lifecycleSubject.hide();
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // Streams composed with this transformer complete when the given event is emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Pairs the latest event with its closing event, e.g. a subscription made after RESUME
        // ends at PAUSE and one made after CREATE ends at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Runs before super.onCreate, since window features must be requested before any content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Activity上面的标题栏
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        super.onCreate(savedInstanceState);
        // BehaviorSubject replays the latest event, so a later subscriber still learns the current
        // lifecycle state.
        lifecycleSubject.onNext(ActivityEvent.CREATE);

        // Pairs with unregister in onDestroy; the three onEvent handlers can fire only between
        // these two calls.
        EventBus.getDefault().register(this);
//        自动更新时在这里去调用
        AutoUpdateManagerUtil.INSTANCES.showCurrentUpdateDialog();
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @CallSuper
    @Override
    protected void onPause() {
        // Pause, stop and destroy are emitted before the super call, so bound streams end while
        // the activity is still in its prior state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        // Dismisses the progress bar when the page leaves the screen so it is not left showing.
        loading(false);
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Unregistering here keeps EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        loading(false);
        super.onDestroy();
    }

    /**
     * 收到自动更新事件后显示当前的更新弹框
     *
     * @param event
     */
    @Subscribe
    public void onEvent(AutoUpdateEvent event) {
        // Uses the overload that takes this activity, unlike the no-argument call made in
        // onCreate.
        AutoUpdateManagerUtil.INSTANCES.showCurrentUpdateDialog(this);
    }
}

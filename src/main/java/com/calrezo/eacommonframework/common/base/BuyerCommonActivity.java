/*
 * Activity base that gives each buyer screen a shared shell: a data-bound root layout with a
 * swipe-back wrapper, a toolbar slot, a content container and an error layout.
 * setToolbarContainerView must run before initToolbar and convertView, since both inflate into the
 * root binding it creates. initToolbar puts a toolbar layout into the toolbar slot. convertView
 * puts the page layout into the container and hands its binding to initView and then addEvents.
 * The view methods that presenters call switch between container and error layout, show toasts,
 * dialogs and a progress bar, and navigate by page alias. A BehaviorSubject fed from each
 * lifecycle callback backs the RxLifecycle bindings.
 */
package com.calrezo.eacommonframework.common.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvirel.baseframework.common.event.ExitEvent;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.widget.SwipeBackLayout;
import com.cyvirel.baseframework.mvp.base.MvpBaseActivity;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.autoupdate.AutoUpdateEvent;
import com.calrezo.eacommonframework.common.autoupdate.AutoUpdateManagerUtil;
import com.calrezo.eacommonframework.common.base.vm.NormalToolBarEventHandler;
import com.calrezo.eacommonframework.common.base.vm.NormalToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.databinding.ActivityBuyerBaseBinding;
import com.calrezo.eacommonframework.databinding.TopBinding;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BuyerCommonActivity<P extends BuyerCommonPresenter> extends MvpBaseActivity<P>
        implements LifecycleProvider<ActivityEvent>, NormalToolBarEventHandler, BuyerCommonView {

    /**
     * Root binding; null until setToolbarContainerView runs, and every view method below
     * dereferences it.
     */
    protected ActivityBuyerBaseBinding buyerBaseBinding;
    private ViewDataBinding subDataBinding;
    private TopBinding topBinding;
    /**
     * Created lazily on the first loading call and reused for the rest of the activity's life.
     */
    private NetProgressBar netProgressBar;
    /**
     * Receives each ActivityEvent as the callbacks below run; being a BehaviorSubject it replays
     * the latest event to new subscribers, which bindToLifecycle needs to pick the matching end
     * event.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Divider line of the standard toolbar; stays null unless the inflated toolbar binding is a
     * TopBinding, and setBottomViewVisibility is a no-op until then.
     */
    private View bottomView;


    /**
     * An override returning 0 makes initToolbar skip toolbar inflation entirely.
     */
    @LayoutRes
    protected int getCustomToolBarLayout() {
        return R.layout.normal_tool_bar;
    }

    @Override
    public void setToolbarContainerView() {
        // Replaces the activity content with the shared root layout; the swipe-back layout and
        // toolbar are read from this binding right after.
        buyerBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_buyer_base);
        configSwipeBackLayout(buyerBaseBinding.swipeBackLayout);
        Toolbar toolBar = buyerBaseBinding.toolbar;
        setSupportActionBar(toolBar);
    }

    /**
     * 设置是否可滑动退出,子类可以重写此方法修改配置
     *
     * @param swipeBackLayout
     */
    public void configSwipeBackLayout(SwipeBackLayout swipeBackLayout) {
        swipeBackLayout.setEnableSwipe(true);
    }

    protected void setBottomViewVisibility(int visibility) {
        if (bottomView == null) return;
        // Any value other than the three View visibility constants is ignored; for example,
        // passing 5 leaves the line as it was.
        if (visibility == View.GONE || visibility == View.VISIBLE || visibility == View.INVISIBLE) {
            bottomView.setVisibility(visibility);
        }
    }

    @Override
    public void initToolbar() {
        int resId = getCustomToolBarLayout();
        if (resId != 0) {
            setupToolbar(putToolBarView(resId));
        }
    }

    protected <T extends ViewDataBinding> void setupToolbar(T toolbarBinding) {
        // Only the standard toolbar layout gets the view model and click handler; a custom
        // layout's binding is left untouched, and the subclass must wire it itself.
        if (toolbarBinding instanceof TopBinding) {
            topBinding = ((TopBinding) toolbarBinding);
            bottomView = topBinding.toolbarViewLine;
            NormalToolBarViewModel viewModel = new NormalToolBarViewModel();
            // This hook lets a subclass fill in the model before the model is set on the binding.
            setNormalToolbar(viewModel);
            ((TopBinding) toolbarBinding).setViewModel(viewModel);
            ((TopBinding) toolbarBinding).setEventHandler(this);
        }
    }

    protected void setNormalToolbar(NormalToolBarViewModel viewModel) {

    }

    protected <T extends ViewDataBinding> T putContentView(@LayoutRes int resId) {
        // Inflates with attachToRoot true, so the page layout becomes a child of the container and
        // the returned binding is already in the view tree.
        return DataBindingUtil.inflate(getLayoutInflater(), resId, buyerBaseBinding.container, true);
    }

    protected View getToolbar() {
        return buyerBaseBinding.toolbar;
    }

    /**
     * 将标题栏布局放到ToolBar中，返回对应的ViewDataBinding对象
     *
     * @param toolBarLayoutId
     * @param <T>
     * @return
     */
    protected <T extends ViewDataBinding> T putToolBarView(@LayoutRes int toolBarLayoutId) {
        return DataBindingUtil.inflate(getLayoutInflater(), toolBarLayoutId, buyerBaseBinding.toolbar, true);
    }

    @Override
    public void onToolbarLeftClick() {
        // The left toolbar button behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onToolbarRightClick() {

    }

    @Override
    public final void convertView(int layoutId) {
        // A layout id of 0 means the subclass supplies no page layout, and initView and addEvents
        // are then not called.
        if (layoutId != 0) {
            subDataBinding = putContentView(layoutId);
            // The container is hidden right after the page is added and becomes visible only when
            // showNormalView runs, so the page stays blank until something calls it.
            buyerBaseBinding.container.setVisibility(View.GONE);
            // initView runs before addEvents on the same binding, so listeners can rely on views
            // already set up in initView.
            initView(subDataBinding);
            addEvents(subDataBinding);
        }
    }

    /**
     * convertView调用之后调用此方法实现具体的View的功能，避免调用findViewById方法
     */
    public abstract void initView(ViewDataBinding dataBinding);

    /**
     * 用于实现各个View的监听
     *
     * @param dataBinding
     */
    protected void addEvents(ViewDataBinding dataBinding) {

    }

    /**
     * The no-argument versions are left empty; subclasses get the binding-based overloads from
     * convertView instead.
     */
    @Override
    @Deprecated
    public void initView() {

    }

    @Override
    @Deprecated
    public void addEvents() {

    }

    @Override
    public void showErrorPage(EmptyPageType type) {
        showErrorPage(type, null);
    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {
        // Hides the page content and shows the error layout; showNormalView reverses both.
        buyerBaseBinding.container.setVisibility(View.GONE);
        buyerBaseBinding.errorLayout.setVisibility(View.VISIBLE);
        EmptyPageModel emptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(type)
                .emptyPageClick(onEmptyPageClick)
                .build(this);
        View emptyView = emptyPageModel.getEmptyPageView();
        ViewGroup root = buyerBaseBinding.errorLayout;
        // Clearing first keeps a single empty-page view in the error layout when this is called
        // repeatedly.
        root.removeAllViews();
        root.addView(emptyView, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showNormalView() {
        buyerBaseBinding.container.setVisibility(View.VISIBLE);
        buyerBaseBinding.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String content) {
        MyToast.show(this, content);

    }

    @Override
    public void showNormalDialog(String content) {
        CommonCustomDialog.showDialogWithOneButton(this, null, content, null, null);
    }

    @Override
    public void loading(boolean show) {
        // On the first call a progress bar is created even when show is false, and it is then
        // simply dismissed.
        if (netProgressBar == null) {
            netProgressBar = new NetProgressBar(this);
        }

        if (show) {
            netProgressBar.show();
        } else {
            netProgressBar.dismiss();
        }
    }

    @Override
    public void back() {
        onBackPressed();
    }


    @Override
    public void forward(String name) {
        // Builds a router request carrying only the alias, with no bundle, and hands it to the
        // root jump helper with this activity as the source.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(name)
                .build();
        RootComponentJumping.INSTANCES.onJump(this,pageRouterRequest);
    }

    @Override
    public void forward(String name, Bundle bundle) {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .alias(name)
                .build();
        RootComponentJumping.INSTANCES.onJump(this,pageRouterRequest);
    }

    @Override
    public void forwardForResult(String alias, Bundle bundle, int requestCode) {
        // Same as the two-argument forward, except that the request code is also put into the
        // router request.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .requestCode(requestCode)
                .alias(alias)
                .build();
        RootComponentJumping.INSTANCES.onJump(this,pageRouterRequest);
    }

    @Override
    public void setResult(int resultCode, Bundle bundle) {
        // The result reuses the intent that started this activity: the bundle's extras are added
        // to it before it is returned as the result data.
        Intent intent = getIntent();
        intent.putExtras(bundle);
        super.setResult(resultCode, intent);
    }

    @Subscribe
    public void onEvent(ExitEvent event) {
        onBackPressed();
    }


    @NonNull
    @Override
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the stream without letting callers push events into the subject.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event opposite the latest one: subscribing after onResume ends it
        // at PAUSE, after onStart at STOP, and after onCreate at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Registered after super.onCreate and unregistered in onDestroy, so both onEvent handlers
        // receive posts for the whole life of the activity.
        EventBus.getDefault().register(this);
        // Asks the update helper to show its current update dialog whenever a buyer screen is
        // created.
        AutoUpdateManagerUtil.INSTANCES.showCurrentUpdateDialog();
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // On the way down, the event is emitted before super, so streams bound until PAUSE, STOP
        // or DESTROY end before the framework callback runs.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        // Dismisses the progress bar so it does not stay up on a stopped screen; the bar is
        // created here if it never was.
        loading(false);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(AutoUpdateEvent autoUpdateEvent) {
        // Unlike the call in onCreate, this one passes the current activity to the update helper.
        AutoUpdateManagerUtil.INSTANCES.showCurrentUpdateDialog(BuyerCommonActivity.this);
    }

}

/*
 * Builds each page as a shared tool bar above the page layout and drives one optional presenter
 * through the fragment's lifecycle. onCreateView inflates the frame, finds the six tool bar views,
 * adds the page layout and renders the three tool bar items. onViewCreated then hands the page
 * view to initView and addEvents before it attaches the presenter. Each item gets this fragment as
 * its IToolbarItemUpdate, and onUpdate re-renders only the pair of views for the side it names.
 * Every lifecycle callback also pushes its FragmentEvent into one subject, which lifecycle,
 * bindUntilEvent and bindToLifecycle all read.
 */
package com.calrezo.eacommonframework.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.base.vm.TooBarItemType;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseItemView;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;
import com.calrezo.eacommonframework.common.base.vm.interfaces.IToolbarItemUpdate;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the MVP fragments, the fragment twin of {@link BaseCommonActivity}: a tool bar (left back
 * icon, centre and right items driven by view models that subclasses set in setTooBarVm) over the
 * page layout of getViewId. The presenter named by @RequiresPresenter is created with the fragment
 * and attached once the views exist (after initView and addEvents). It offers the screen calls of
 * {@link BuyerCommonView} and binds streams to its lifecycle.
 */
public abstract class BaseCommonFragment<P extends Presenter> extends Fragment
        implements BuyerCommonView, IToolbarItemUpdate, LifecycleProvider<FragmentEvent> {

    /**
     * Holds the last FragmentEvent and replays it to each new subscriber, so bindToLifecycle can
     * tell which event a stream started in.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * The activity the fragment is attached to, set in onAttach.
     */
    protected FragmentActivity activity;
    /**
     * Null when Presenter.newInstance finds none for this class; every presenter call below is
     * guarded for that case.
     */
    private P presenter;
    private Toolbar mToolbar;
    private LinearLayout mRootLayout;
    /**
     * The inflated page layout, or null when getViewId returns 0. showErrorPage hides it rather
     * than removing it, so showNormalView can bring it back.
     */
    private View mContentView;
    /**
     * Non-null only while an empty page is shown, so mRootLayout never holds more than one.
     */
    private View mErrorView;
    /**
     * Created by the first loading call that finds an activity, and reused after that.
     */
    private NetProgressBar netProgressBar;
    private TextView tb_left_tv, tb_center_tv, tb_right_tv;
    private ImageView iv_left, iv_center, iv_right;
    /**
     * Holds the left, centre and right items built in initToolBarViewModel.
     */
    private ToolBarBaseViewModel toolBarBaseViewModel;

    /**
     * The page layout, put under the tool bar; 0 for none.
     */
    protected abstract int getViewId();

    /**
     * Called once the page layout is in place, with its root view.
     */
    public void initView(View view) {
    }

    /**
     * Called after initView, for the listeners of the page.
     */
    public void addEvents() {
    }

    /**
     * Subclasses set up the tool bar items here, before they are first shown.
     */
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
    }

    public P getPresenter() {
        return presenter;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after super.onAttach, so the host activity is already known here.
        activity = getActivity();
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is emitted before the presenter exists, so a stream the presenter binds in create
        // already sees CREATE, and bindToLifecycle ends it at DESTROY.
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        presenter = Presenter.newInstance(getClass());
        if (presenter != null) {
            // The presenter gets the fragment and the saved state here, but no views yet;
            // attachView follows in onViewCreated.
            presenter.create(this, savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The frame is inflated without attaching it, because onCreateView must return a view that
        // the fragment manager adds to container itself.
        View root = inflater.inflate(R.layout.fragment_base, container, false);
        mToolbar = (Toolbar) root.findViewById(R.id.toolbar);
        mRootLayout = (LinearLayout) root.findViewById(R.id.root_layout);
        tb_left_tv = (TextView) root.findViewById(R.id.tb_left_tv);
        tb_center_tv = (TextView) root.findViewById(R.id.tb_center_tv);
        tb_right_tv = (TextView) root.findViewById(R.id.tb_right_tv);
        iv_left = (ImageView) root.findViewById(R.id.iv_left);
        iv_center = (ImageView) root.findViewById(R.id.iv_center);
        iv_right = (ImageView) root.findViewById(R.id.iv_right);
        int viewId = getViewId();
        if (viewId != 0) {
            // mRootLayout is passed as parent only to resolve layout params. The view is then
            // added below the tool bar with MATCH_PARENT params in both directions, which replace
            // the params from the layout file.
            mContentView = inflater.inflate(viewId, mRootLayout, false);
            mRootLayout.addView(mContentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Must run after the tool bar views are found above, because updateToolBarView skips any
        // null view.
        initToolBarViewModel();
        return root;
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // With no page layout, initView receives the whole frame, tool bar included.
        initView(mContentView != null ? mContentView : view);
        addEvents();
        if (presenter != null) {
            // Attached last, so the presenter finds initView and addEvents already done.
            presenter.attachView(this);
        }
    }

    private void initToolBarViewModel() {
        // The left item defaults to the white back icon, and tapping it calls back, which passes
        // on to the activity's onBackPressed.
        ToolBarViewModel left = new ToolBarViewModel(TooBarItemType.LEFT, R.drawable.common_nav_btn_back_white);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        ToolBarViewModel center = new ToolBarViewModel(TooBarItemType.CENTER);
        ToolBarViewModel right = new ToolBarViewModel(TooBarItemType.RIGHT);
        toolBarBaseViewModel = new ToolBarBaseViewModel(left, center, right);
        // All three items get their listener before setTooBarVm, so changes a subclass makes there
        // can reach onUpdate. The three calls below then render whatever state the items were left
        // in.
        left.setToolbarItemUpdate(this);
        center.setToolbarItemUpdate(this);
        right.setToolbarItemUpdate(this);
        setTooBarVm(toolBarBaseViewModel);
        updateToolBarView(tb_left_tv, iv_left, left);
        updateToolBarView(tb_center_tv, iv_center, center);
        updateToolBarView(tb_right_tv, iv_right, right);
    }

    @Override
    public void onUpdate(TooBarItemType tooBarItemType, ToolBarBaseItemView toolBarViewModel) {
        // Only ToolBarViewModel items can be rendered; any other item type is ignored.
        if (!(toolBarViewModel instanceof ToolBarViewModel)) {
            return;
        }
        // The side given picks the text and icon pair; a side that matches none of the three
        // changes nothing.
        if (tooBarItemType == TooBarItemType.LEFT) {
            updateToolBarView(tb_left_tv, iv_left, (ToolBarViewModel) toolBarViewModel);
        } else if (tooBarItemType == TooBarItemType.CENTER) {
            updateToolBarView(tb_center_tv, iv_center, (ToolBarViewModel) toolBarViewModel);
        } else if (tooBarItemType == TooBarItemType.RIGHT) {
            updateToolBarView(tb_right_tv, iv_right, (ToolBarViewModel) toolBarViewModel);
        }
    }

    /**
     * Text (a resource id before a string) wins over the icon; an item that is not visible shows
     * neither.
     */
    private void updateToolBarView(TextView tv, ImageView iv, ToolBarViewModel model) {
        // A frame missing one of the ids, or an item not yet built, reaches here as null, and
        // nothing changes.
        if (tv == null || iv == null || model == null) {
            return;
        }
        String content = model.getContent();
        int contentResId = model.getContentResId();
        // -1 marks an unset resource id. Example: a visible item with content "Save" and resource
        // -1 shows the text "Save" and hides the icon. A visible item with empty content, resource
        // -1 and a drawable id above 0 takes the else branch and shows that icon instead.
        if (model.getVisibility() == View.VISIBLE && (!TextUtils.isEmpty(content) || contentResId != -1)) {
            if (contentResId != -1) {
                tv.setText(contentResId);
            } else {
                tv.setText(content);
            }
            tv.setOnClickListener(model.getOnClickListener());
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            // The colour is set only when one is given; otherwise the text keeps the colour it had
            // before.
            if (model.getTxtColorId() != -1 && getContext() != null) {
                tv.setTextColor(ContextCompat.getColor(getContext(), model.getTxtColorId()));
            }
        } else {
            // Text, listener and visibility are cleared together, so a hidden text view cannot
            // keep an old tap target.
            tv.setText("");
            tv.setOnClickListener(null);
            tv.setVisibility(View.GONE);
            // An item that is not visible hides the icon too, even when it has a drawable.
            if (model.getVisibility() == View.VISIBLE && model.getDrawableID() > 0) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(model.getDrawableID());
                iv.setOnClickListener(model.getOnClickListener());
            } else {
                iv.setVisibility(View.GONE);
                iv.setOnClickListener(null);
            }
        }
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {
        showErrorPage(emptyPageType, null);
    }

    /**
     * Replaces the page under the tool bar with the empty page of the type.
     */
    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {
        // Called before onCreateView or after the fragment is detached, this does nothing.
        if (mRootLayout == null || getActivity() == null) {
            return;
        }
        // A second call replaces the earlier empty page rather than stacking a new one on top.
        if (mErrorView != null) {
            mRootLayout.removeView(mErrorView);
        }
        mErrorView = new EmptyPageModel.Builder()
                .emptyPageType(emptyPageType)
                .emptyPageClick(onEmptyPageClick)
                .build(getActivity())
                .getEmptyPageView();
        // The page is hidden, not removed, so its state survives for showNormalView.
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
        // Added after the page, so inside the vertical root layout it sits below the tool bar, in
        // the page's place.
        mRootLayout.addView(mErrorView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showNormalView() {
        // With no empty page shown, only the page's visibility is set.
        if (mErrorView != null && mRootLayout != null) {
            mRootLayout.removeView(mErrorView);
            mErrorView = null;
        }
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String info) {
        if (getActivity() != null) {
            MyToast.show(getActivity(), info);
        }
    }

    @Override
    public void showNormalDialog(String message) {
        if (getActivity() != null) {
            CommonCustomDialog.showDialogWithOneButton(getActivity(), null, message, null, null);
        }
    }

    @Override
    public void loading(boolean isLoading) {
        if (getActivity() == null) {
            return;
        }
        // One progress bar per fragment, so show and dismiss act on the same dialog.
        if (netProgressBar == null) {
            netProgressBar = new NetProgressBar(getActivity());
        }
        if (isLoading) {
            netProgressBar.show();
        } else {
            netProgressBar.dismiss();
        }
    }

    @Override
    public void back() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void forward(String alias) {
        // Only the alias goes into the request; RootComponentJumping performs the jump from the
        // host activity.
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder().alias(alias).build();
        RootComponentJumping.INSTANCES.onJump(getActivity(), request);
    }

    @Override
    public void forward(String alias, Bundle bundle) {
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder().paramBundle(bundle).alias(alias).build();
        RootComponentJumping.INSTANCES.onJump(getActivity(), request);
    }

    @Override
    public void forwardForResult(String alias, Bundle bundle, int requestCode) {
        // Works like forward with a bundle, but the request also carries requestCode.
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder().paramBundle(bundle).requestCode(requestCode).alias(alias).build();
        RootComponentJumping.INSTANCES.onJump(getActivity(), request);
    }

    /**
     * Sets the result of the host activity: its start intent with the extras added.
     */
    @Override
    public void setResult(int resultCode, Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // getIntent returns the activity's own start intent, so the extras are written into
            // that intent. Keys repeated across calls are overwritten, other keys accumulate, and
            // later getIntent calls in the activity see them.
            Intent intent = activity.getIntent();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.setResult(resultCode, intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            // The presenter sees every result the fragment receives, after super has handled it.
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        // RESUME is emitted before presenter.resume, so streams the presenter binds there end at
        // PAUSE.
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        // PAUSE is emitted before super.onPause, so streams bound to end on it stop before the
        // fragment itself pauses.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        // A progress bar that is still showing is dismissed here, so it does not outlive the
        // visible page.
        loading(false);
        if (presenter != null) {
            presenter.stop();
        }
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Emitted before super, so streams that started after CREATE_VIEW end while the views
        // still exist.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (presenter != null) {
            // The presenter is detached and then destroyed here, at the end of the fragment.
            presenter.detachView();
            presenter.destroy();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide returns an Observable that cannot be cast back to the subject, so callers can watch
        // events but not emit them.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Streams composed with this complete when the subject emits the given event; for example,
        // bindUntilEvent(FragmentEvent.STOP) ends them at onStop.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The end event follows from the last event seen. A stream subscribed after RESUME ends at
        // PAUSE, after START at STOP, after CREATE_VIEW at DESTROY_VIEW, and after CREATE at
        // DESTROY.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}

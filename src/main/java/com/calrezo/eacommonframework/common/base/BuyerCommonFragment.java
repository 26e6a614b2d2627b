/*
 * Builds each page from a data-binding frame that holds a container for the page's binding layout
 * and an error layout beside it, and drives one optional presenter through the fragment's
 * lifecycle. onCreateView binds the frame and the page layout, and onViewCreated passes the page's
 * binding to initView and addEvents before it attaches the presenter. showErrorPage and
 * showNormalView switch which of the two layouts is visible. The bindings live from onCreateView
 * to onDestroyView. Each lifecycle callback also pushes its FragmentEvent into one subject read by
 * lifecycle, bindUntilEvent and bindToLifecycle.
 */
package com.calrezo.eacommonframework.common.base;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.databinding.FragmentBuyerBaseBinding;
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
 * Base of the data-binding MVP fragments, the fragment twin of {@link BuyerCommonActivity}: the
 * page's binding layout (getViewId) goes in a container with an error layout beside it; initView
 * gets the page's binding. The presenter named by @RequiresPresenter is created with the fragment
 * and attached once the views exist. It offers the screen calls of {@link BuyerCommonView} and
 * binds streams to its lifecycle.
 */
public abstract class BuyerCommonFragment<P extends Presenter> extends Fragment
        implements BuyerCommonView, LifecycleProvider<FragmentEvent> {

    /**
     * Replays the last FragmentEvent to each new subscriber, so bindToLifecycle can pick the event
     * a stream ends on.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Null when Presenter.newInstance finds none for this class; every presenter call is guarded
     * for that case.
     */
    private P presenter;
    /**
     * Set in onCreateView and cleared in onDestroyView; while null, showErrorPage and
     * showNormalView do nothing.
     */
    private FragmentBuyerBaseBinding buyerBaseBinding;
    /**
     * Null when getViewId returns 0, and again after onDestroyView.
     */
    private ViewDataBinding subDataBinding;
    /**
     * Created by the first loading call that finds an activity, and reused after that.
     */
    private NetProgressBar netProgressBar;
    /**
     * The activity the fragment is attached to, set in onAttach.
     */
    protected Context containerActivity;

    /**
     * The page's binding layout; 0 for none.
     */
    public abstract int getViewId();

    /**
     * Called once the page layout is bound, with its binding.
     */
    public abstract void initView(ViewDataBinding dataBinding);

    /**
     * Called after initView, for the listeners of the page.
     */
    public void addEvents() {
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        containerActivity = context;
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        presenter = Presenter.newInstance(getClass());
        if (presenter != null) {
            // Only the saved state is passed here; the view is attached later, in onViewCreated.
            presenter.create(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to container, because the fragment manager adds the returned root itself.
        buyerBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_buyer_base, container, false);
        int viewId = getViewId();
        if (viewId != 0) {
            // attachToRoot is true, so the page goes into the container at once and keeps the
            // layout params of its own root.
            subDataBinding = DataBindingUtil.inflate(inflater, viewId, buyerBaseBinding.container, true);
        }
        return buyerBaseBinding.getRoot();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // When getViewId returns 0, neither initView nor addEvents runs, but the presenter is
        // still attached.
        if (subDataBinding != null) {
            initView(subDataBinding);
            addEvents();
        }
        if (presenter != null) {
            // Attached after initView, so the presenter finds the bindings ready.
            presenter.attachView(this);
        }
    }

    @Override
    public void showErrorPage(EmptyPageType type) {
        showErrorPage(type, null);
    }

    /**
     * Hides the page and shows the empty page of the type in its place.
     */
    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {
        if (buyerBaseBinding == null || getActivity() == null) {
            return;
        }
        // The page stays inside the hidden container, so showNormalView can bring it back as it
        // was.
        buyerBaseBinding.container.setVisibility(View.GONE);
        buyerBaseBinding.errorLayout.setVisibility(View.VISIBLE);
        View emptyView = new EmptyPageModel.Builder()
                .emptyPageType(type)
                .emptyPageClick(onEmptyPageClick)
                .build(getActivity())
                .getEmptyPageView();
        // Clears any earlier empty page, so only the latest one is shown.
        buyerBaseBinding.errorLayout.removeAllViews();
        buyerBaseBinding.errorLayout.addView(emptyView, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showNormalView() {
        if (buyerBaseBinding == null) {
            return;
        }
        buyerBaseBinding.container.setVisibility(View.VISIBLE);
        // The empty page stays inside the hidden error layout until the next showErrorPage
        // replaces it.
        buyerBaseBinding.errorLayout.setVisibility(View.GONE);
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
        // The request holds only the alias; RootComponentJumping performs the jump from the host
        // activity.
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
        // A progress bar that is still showing is dismissed, so it does not outlive the visible
        // page.
        loading(false);
        if (presenter != null) {
            presenter.stop();
        }
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // The presenter is detached along with the views; onViewCreated attaches it again when new
        // views are made.
        if (presenter != null) {
            presenter.detachView();
        }
        // Dropping both bindings releases the old view tree; until the next onCreateView,
        // showErrorPage and showNormalView return early.
        buyerBaseBinding = null;
        subDataBinding = null;
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (presenter != null) {
            // detachView runs here as well as in onDestroyView, and always before destroy.
            presenter.detachView();
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        super.onDetach();
        // DETACH is emitted after super.onDetach, as the last event of the fragment.
        lifecycleSubject.onNext(FragmentEvent.DETACH);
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
        // FragmentEvent.DESTROY_VIEW ends them in onDestroyView.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The end event follows from the last event seen: RESUME ends at PAUSE, START at STOP,
        // CREATE_VIEW at DESTROY_VIEW, and CREATE at DESTROY.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}

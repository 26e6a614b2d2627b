package com.cyvirel.baseframework.mvp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.cyvirel.baseframework.mvp.presenter.Presenter;

/**
 * Activity that creates the presenter named by its @RequiresPresenter and builds the page in a
 * fixed order: container, toolbar, content (getLayoutId), initView, addEvents; then the
 * presenter is attached. The presenter follows the activity's lifecycle until onDestroy.
 */
public abstract class MvpBaseActivity<P extends Presenter> extends AppCompatActivity implements MvpView {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.INSTANCE.setCurrentActivity(this);
        presenter = Presenter.newInstance(getClass());
        if (presenter != null) {
            presenter.create(this, savedInstanceState);
        }
        setToolbarContainerView();
        initToolbar();
        convertView(getLayoutId());
        initView();
        addEvents();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public P getPresenter() {
        return presenter;
    }

    /** Sets the layout that holds the toolbar and the page content. */
    public abstract void setToolbarContainerView();

    /** Sets up the toolbar inside the container. */
    public abstract void initToolbar();

    /** Puts the page layout (0 for none) into the container. */
    public abstract void convertView(int resId);

    /** The page layout, 0 for none. */
    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void addEvents();

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.INSTANCE.setCurrentActivity(this);
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.saveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (presenter != null) {
            presenter.restoreInstanceState(savedInstanceState);
        }
    }
}

package com.cyvirel.baseframework.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;

import org.json.JSONObject;

/**
 * Logic behind one screen. The view that owns it (an activity or a fragment) creates it with
 * {@link #newInstance(Class)} and drives it through the public calls (create, attachView,
 * resume, stop, detachView, destroy, save/restore); subclasses override the on* hooks.
 */
public class Presenter<V extends MvpView> {

    /** Extra holding a start parameter as JSON, read by getParamEntityJsonString. */
    public static final String TARGET_PARAM = "target_param";

    private V view;

    /** The view that created this presenter; stands for the view until attachView (see create). */
    private Object owner;

    /**
     * Creates the presenter named by the class's @RequiresPresenter, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <P extends Presenter> P newInstance(Class<?> viewClass) {
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            java.lang.reflect.Constructor<? extends Presenter> constructor = annotation.value().getDeclaredConstructor();
            constructor.setAccessible(true);
            return (P) constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create presenter " + annotation.value().getName(), e);
        }
    }

    /*----------------------------- driven by the view -----------------------------*/

    public final void create(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    /**
     * As create(Bundle), remembering the owning view, so that the view's calls made before
     * attachView (from its initView/addEvents) already have its context and start parameters.
     */
    public final void create(Object owner, Bundle savedInstanceState) {
        this.owner = owner;
        create(savedInstanceState);
    }

    public final void attachView(V view) {
        this.view = view;
        onAttachView(view);
    }

    public final void detachView() {
        onDetachView();
        this.view = null;
        this.owner = null;
    }

    public final void resume() {
        onResume();
    }

    public final void stop() {
        onStop();
    }

    public final void destroy() {
        onDestroy();
    }

    public final void saveInstanceState(Bundle outState) {
        onSaveInstanceState(outState);
    }

    public final void restoreInstanceState(@NonNull Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);
    }

    /*----------------------------- hooks -----------------------------*/

    protected void onCreate(@Nullable Bundle savedInstanceState) {
    }

    protected void onAttachView(V view) {
    }

    protected void onDetachView() {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    protected void onSaveInstanceState(Bundle savedInstanceState) {
    }

    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /*----------------------------- helpers -----------------------------*/

    /** The attached view, null before attachView and after detachView. */
    public V getView() {
        return view;
    }

    /** The view's context (the activity, or the fragment's activity); null when detached. */
    public Context getContext() {
        Object view = this.view != null ? this.view : owner;
        if (view instanceof Context) {
            return (Context) view;
        }
        if (view instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) view).getActivity();
        }
        if (view instanceof android.app.Fragment) {
            return ((android.app.Fragment) view).getActivity();
        }
        if (view instanceof View) {
            return ((View) view).getContext();
        }
        return null;
    }

    /** The intent that started the view's activity, null when detached. */
    public Intent getIntent() {
        Context context = getContext();
        return context instanceof Activity ? ((Activity) context).getIntent() : null;
    }

    /**
     * The start parameters: a fragment's arguments, else the activity's extras; never null.
     */
    public Bundle getBundle() {
        Object view = this.view != null ? this.view : owner;
        Bundle bundle = null;
        if (view instanceof android.support.v4.app.Fragment) {
            bundle = ((android.support.v4.app.Fragment) view).getArguments();
        } else if (view instanceof android.app.Fragment) {
            bundle = ((android.app.Fragment) view).getArguments();
        }
        if (bundle == null) {
            Intent intent = getIntent();
            if (intent != null) {
                bundle = intent.getExtras();
            }
        }
        return bundle != null ? bundle : new Bundle();
    }

    /**
     * Parses the JSON start parameter (extra "target_param") into the given class; null when it
     * is absent or does not parse.
     */
    @SuppressWarnings("unchecked")
    public <T> T getParamEntityJsonString(Class<T> clazz) {
        String json = getBundle().getString(TARGET_PARAM);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        if (clazz == JSONObject.class) {
            try {
                return (T) new JSONObject(json);
            } catch (Exception e) {
                return null;
            }
        }
        return JsonUtils.parseJson(json, clazz);
    }
}

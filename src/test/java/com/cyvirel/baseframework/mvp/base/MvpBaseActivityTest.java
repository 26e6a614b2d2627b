/*
 * Builds PageActivity through Robolectric with a JSON string under the target_param extra and
 * checks MvpBaseActivity's wiring. The steps list records each setup hook and then the presenter's
 * onAttachView. After create and resume, the presenter sees the activity as view and context,
 * ActivityManager reports it as current, and the extra is parsed into Params. The activity
 * forwards onActivityResult to the presenter, and destroying the screen clears both references.
 */
package com.cyvirel.baseframework.mvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.calrezo.eabuyer.Screens;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.mvp.presenter.Presenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen gets the presenter its @RequiresPresenter names, built in the order container,
 * toolbar, content, views, events, then attached; the presenter reads the start parameter and
 * follows the screen until it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpBaseActivityTest {

    /**
     * Target type for the start parameter; the field name matches the JSON key isToHome.
     */
    public static class Params {
        String isToHome;
    }

    public static class PagePresenter extends Presenter<PageActivity> {
        Params params;
        int results;

        @Override
        protected void onAttachView(PageActivity view) {
            view.steps.add("attach");
            // Maps the screen's start parameter onto Params. With the extra {"isToHome":"1"},
            // isToHome becomes "1".
            params = getParamEntityJsonString(Params.class);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results++;
        }
    }

    @RequiresPresenter(PagePresenter.class)
    public static class PageActivity extends MvpBaseActivity<PagePresenter> implements MvpView {
        final List<String> steps = new ArrayList<>();

        @Override
        public void setToolbarContainerView() {
            steps.add("container");
            setContentView(new FrameLayout(this));
        }

        @Override
        public void initToolbar() {
            steps.add("toolbar");
        }

        /**
         * Receives getLayoutId()'s value, recorded as "content 7", which shows the id is passed
         * through unchanged.
         */
        @Override
        public void convertView(int resId) {
            steps.add("content " + resId);
        }

        @Override
        protected int getLayoutId() {
            // Not a resource id; convertView here only records it, so nothing is inflated.
            return 7;
        }

        @Override
        public void initView() {
            steps.add("views");
        }

        @Override
        public void addEvents() {
            steps.add("events");
        }

        void deliverResult() {
            // Calls the protected onActivityResult from inside the class; presenter.results counts
            // the forwarded call.
            onActivityResult(1, RESULT_OK, null);
        }
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void presenterIsCreatedAttachedAndFollowsTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class);
        intent.putExtra("target_param", "{\"isToHome\":\"1\"}");
        ActivityController<PageActivity> controller = Screens.keep(Robolectric.buildActivity(PageActivity.class, intent));
        // The theme is set on the not-yet-created activity so it applies from create() on.
        controller.get().setTheme(com.cyvirel.baseframework.R.style.Theme_AppCompat);
        PageActivity activity = controller.create().resume().get();
        PagePresenter presenter = activity.getPresenter();

        assertEquals("[container, toolbar, content 7, views, events, attach]", activity.steps.toString());
        assertSame(activity, presenter.getView());
        assertSame(activity, presenter.getContext());
        assertSame(activity, ActivityManager.INSTANCE.getCurrentActivity());
        assertEquals("1", presenter.params.isToHome);

        activity.deliverResult();
        assertEquals(1, presenter.results);

        // Through pause, stop and destroy, the presenter drops view and context, leaving both
        // null.
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
        assertNull(presenter.getContext());
    }
}

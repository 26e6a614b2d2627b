/*
 * Opens the category screen the way the router does for alias 20502 and checks that each category
 * from the server is listed exactly once, in server order. A plain Activity stands in for the home
 * page. The router resolves the alias, and the intent it starts is used to open
 * ClassifyGoodsActivity. After the first answer fills the list, the test idles a second so any
 * further answer can arrive before the names are read.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyViewModel;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The category screen (router 20502, as the home page's "more" opens it) lists
 * each of the server's categories once.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void listsEachCategoryOnce() throws Exception {
        Activity home = Screens.open(Activity.class).get();
        // Needs the router started in setUp; the intent it starts is taken from the home screen's
        // shadow.
        RootComponentJumping.INSTANCES.onJump(home, PageRouterRqBuilder.INSTANCE.getBuilder().alias("20502").build());
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<ClassifyGoodsActivity> controller = Screens.open(ClassifyGoodsActivity.class, intent);
        // The adapter is captured once and read after later answers arrive.
        ListAdapter categories = ((ListView) controller.get().findViewById(R.id.listview)).getAdapter();
        StubSession.waitFor(() -> categories.getCount() > 0);
        // any further answer arrives while the first is shown
        StubSession.idleFor(1000);
        // Each name is followed by one space, so three categories give "食品 生鲜 进口 " with a trailing
        // space. A repeated category appears twice and fails the comparison.
        String names = "";
        for (int i = 0; i < categories.getCount(); i++) {
            names += ((ClassifyViewModel) categories.getItem(i)).getCateName() + " ";
        }
        assertEquals("食品 生鲜 进口 ", names);
        // The controller is taken down through pause, stop and destroy before tearDown closes the
        // rest.
        controller.pause().stop().destroy();
    }
}

/*
 * Drives the guide screen directly, with its pages as children of a ViewPager. Tapping the first
 * page's picture must start nothing and leave that page's start text hidden. Tapping the picture
 * or the start text of the page at index 2 must start the main tab screen and finish the guide.
 * That page is reached by setting the pager's current item and idling the main looper, so its
 * fragment exists before its view is searched.
 */
package com.calrezo.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

/** Only the last guide page leads on (tapping its picture) to the main tab screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void theLastGuidePageOpensTheMainScreen() {
        SplashActivity guide = Screens.open(SplashActivity.class).get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.splash_pager);
        // Before any paging, the pager's first child is page 0, so its picture can be tapped
        // without idling first.
        ShadowView.clickOn(pager.getChildAt(0).findViewById(R.id.image));
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.start_tv).getVisibility());
        assertNull(shadowOf(guide).getNextStartedActivity());

        // Passing false turns off the smooth scroll. The idle that follows lets the pager create
        // and attach the fragment at index 2.
        pager.setCurrentItem(2, false);
        shadowOf(guide.getMainLooper()).idle();
        // Index 2 of the fragment manager's list is taken as the last page's fragment. Its view
        // holds both the picture and the start text.
        View last = ((SplashFragment) guide.getSupportFragmentManager().getFragments().get(2)).getView();
        ShadowView.clickOn(last.findViewById(R.id.image));
        assertEquals(com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Starting the main screen also finishes the guide.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theStartTextOfTheLastPageAlsoLeavesTheGuide() {
        SplashActivity guide = Screens.open(SplashActivity.class).get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.splash_pager);
        pager.setCurrentItem(2, false);
        shadowOf(guide.getMainLooper()).idle();
        View last = ((SplashFragment) guide.getSupportFragmentManager().getFragments().get(2)).getView();
        // This test taps the start text instead of the picture, and the outcome must be the same.
        ShadowView.clickOn(last.findViewById(R.id.start_tv));
        assertEquals(com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}

/*
 * Checks the refresh and load-more state machine. RefreshRecyclerView goes from STATUS_NORMAL to
 * STATUS_LOADING on beginRefresh and returns to normal only on refreshComplete. RefreshScrollView2
 * is laid out at 400×800 around 3000-pixel content and scrolled down; there checkLoadMore calls
 * onLoadMore once while not already loading. The listener's return value decides whether loading
 * stays on, setIsEnableLoadMore(false) stops further calls, and a view removed from its screen no
 * longer reacts to that screen's scroll-changed events.
 */
package com.cyvirel.baseframework.common.ui.widget.refreshView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.calrezo.eabuyer.Screens;
import com.cyvirel.baseframework.common.ui.refreshview.enums.RefreshViewStatus;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RefreshViewStatusTest {

    /**
     * One-element arrays let the anonymous listeners increment a count. JUnit creates a new test
     * instance per test, so each test starts at zero.
     */
    private final int[] refreshes = new int[1];
    private final int[] loads = new int[1];

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void refreshRunsOnceUntilCompleted() {
        RefreshRecyclerView view = new RefreshRecyclerView(RuntimeEnvironment.getApplication());
        view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        assertEquals(RefreshViewStatus.STATUS_NORMAL, view.getCurrentRefreshViewStatus());
        view.beginRefresh(true);
        // A second beginRefresh while loading does not call onRefresh again, so the count stays 1.
        view.beginRefresh(true);
        assertEquals(1, refreshes[0]);
        assertEquals(RefreshViewStatus.STATUS_LOADING, view.getCurrentRefreshViewStatus());
        // loadComplete does not end a refresh: the status stays STATUS_LOADING until
        // refreshComplete.
        view.loadComplete();
        assertEquals(RefreshViewStatus.STATUS_LOADING, view.getCurrentRefreshViewStatus());
        view.refreshComplete();
        assertEquals(RefreshViewStatus.STATUS_NORMAL, view.getCurrentRefreshViewStatus());
        // beginRefresh(false) still calls onRefresh, raising the count to 2; the flag's other
        // effects are not checked here.
        view.beginRefresh(false);
        assertEquals(2, refreshes[0]);
    }

    /** A scroll view scrolled to the end of its tall content. */
    private RefreshScrollView2 scrolledToEnd(final boolean morePages) {
        RefreshScrollView2 view = new RefreshScrollView2(RuntimeEnvironment.getApplication());
        final View tall = new View(RuntimeEnvironment.getApplication());
        tall.setMinimumHeight(3000);
        view.setOnScrollViewContent(new RefreshScrollView2.OnScrollViewContent() {
            @Override
            public View returnScrollViewContent() {
                return tall;
            }
        });
        view.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                loads[0]++;
                return morePages;
            }
        });
        // Laid out at 400×800 with a 3000-pixel child, so the content is taller than the view. The
        // scroll to 5000 asks for more than the 3000 − 800 = 2200 pixel difference between them.
        view.setLayoutParams(new ViewGroup.LayoutParams(400, 800));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
        view.getContentView().scrollTo(0, 5000);
        return view;
    }

    @Test
    public void loadMoreAtTheEndWaitsForLoadComplete() {
        RefreshScrollView2 view = scrolledToEnd(true);
        view.checkLoadMore();
        // A second checkLoadMore while STATUS_LOADING does not reach the listener again.
        view.checkLoadMore();
        assertEquals(1, loads[0]);
        assertEquals(RefreshViewStatus.STATUS_LOADING, view.getCurrentRefreshViewStatus());
        view.loadComplete();
        assertEquals(RefreshViewStatus.STATUS_NORMAL, view.getCurrentRefreshViewStatus());
    }

    @Test
    public void noMorePagesEndsLoadingAtOnceAndLoadMoreCanBeSwitchedOff() {
        RefreshScrollView2 view = scrolledToEnd(false);
        // onLoadMore returning false puts the status back to STATUS_NORMAL at once, with no
        // loadComplete call.
        view.checkLoadMore();
        assertEquals(1, loads[0]);
        assertEquals(RefreshViewStatus.STATUS_NORMAL, view.getCurrentRefreshViewStatus());
        // With load-more switched off, checkLoadMore at the end no longer calls the listener, so
        // the count stays 1.
        view.setIsEnableLoadMore(false);
        view.checkLoadMore();
        assertEquals(1, loads[0]);
    }

    @Test
    public void aViewTakenOffItsScreenNoLongerLoadsOnTheScreensScrolls() {
        RefreshScrollView2 view = scrolledToEnd(false);
        ViewGroup screen = Screens.open(Activity.class).get().findViewById(android.R.id.content);
        screen.addView(view);
        ViewTreeObserver window = screen.getViewTreeObserver();
        // dispatchOnScrollChanged is invoked by reflection to fire the window's scroll-changed
        // listeners as a real scroll would. While attached, the view checks for load-more,
        // bringing the count to 1.
        ReflectionHelpers.callInstanceMethod(window, "dispatchOnScrollChanged");
        assertEquals(1, loads[0]);
        screen.removeView(view);
        // After removeView, the same dispatch leaves the count at 1 even though the status is back
        // to normal, so the view stopped listening when it was detached.
        ReflectionHelpers.callInstanceMethod(window, "dispatchOnScrollChanged");
        assertEquals(1, loads[0]);
    }
}

/*
 * Follows one flow across two activities. The neighbourhood page starts the search page for a
 * result, and the test types into the search field until the server's suggestions arrive. It picks
 * the first suggestion, submits it, then hands the search page's result back to the neighbourhood
 * page by hand. The page then applies for the community, and the test waits for the not-open
 * notice before tapping its button. setUp starts the session and router, then registers and logs
 * in a user.
 */
package com.calrezo.eabuyer.neighborhoodlife.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search page suggests the city's communities (searchcommu.do); the one picked comes
 * back to the neighbourhood page, and applying for it (applycommulife.do) tells the user the
 * community is not open yet and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class NeighborhoodActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.registerAndLogIn("13800000035", "e14fcd72fc01736928c70c08a0328de5");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void appliesForThePickedCommunity() throws Exception {
        ActivityController<NeighborhoodActivity> controller = Screens.open(NeighborhoodActivity.class, new Intent());
        NeighborhoodActivity page = controller.get();
        StubSession.current(page);
        // Tapping the community row starts SearchActivity for a result, which is read back with
        // its intent.
        ShadowView.clickOn(page.findViewById(R.id.nei_layout));
        ShadowActivity.IntentForResult search = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());

        SearchActivity searchPage = Screens.open(SearchActivity.class, search.intent).get();
        EditText field = (EditText) searchPage.findViewById(R.id.edittext);
        View searchRoot = searchPage.getWindow().getDecorView();
        // typing shows the communities of the default city (Shenzhen) that hold the text
        StubSession.waitFor(() -> {
            field.setText("花园");
            ListView suggestions = Views.find(searchRoot, ListView.class);
            return suggestions != null && suggestions.getAdapter().getCount() == 2;
        });
        ListView suggestions = Views.find(searchRoot, ListView.class);
        // Position 0 is the first of the two suggestions, and its text fills the field.
        suggestions.performItemClick(null, 0, 0);
        assertEquals("花园小区", field.getText().toString());
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(searchPage.isFinishing());
        // The result is delivered by hand, with the code and intent the finishing search page set.
        shadowOf(page).receiveResult(search.intent, shadowOf(searchPage).getResultCode(), shadowOf(searchPage).getResultIntent());
        assertTrue(Views.shows(page.getWindow().getDecorView(), "花园小区"));

        ShadowView.clickOn(page.findViewById(R.id.tv_bound));
        View root = page.getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(root, "很抱歉，您的小区暂未开通。开通后我们将第一时间邀请您加入。"));
        // The notice's button closes the page.
        ShadowView.clickOn(root.findViewById(R.id.tv_iKnow));
        assertTrue(page.isFinishing());
        controller.destroy();
    }
}

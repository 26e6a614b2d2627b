/*
 * Exercises the shop-binding screens against the stub session, with a logged-in user and a blank
 * cached home entity. One test scrolls the list row by row to find the target shop, taps its bind
 * icon and confirms through the 更换 text. It then checks both the in-memory cache and the server's
 * myhome.do answer. Another chains three activities by reopening each recorded start intent:
 * binding screen, keyword search, results. The last checks that after a FragmentHelper dialog is
 * dismissed, back press still finishes the activity.
 */
package com.calrezo.eabuyer.shop.bindshop;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.common.utils.FragmentHelper;
import com.calrezo.eabuyer.main.model.entity.MyHomeEntity;
import com.calrezo.eabuyer.person.utils.PersonCenterCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the bound shop lists the shops (findbindshops.do); binding one asks for
 * confirmation and then binds the account to it (bindingshop.do). A user with no shop searches
 * for one by keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBindingShopActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.logIn("13800000031", "e14fcd72fc01736928c70c08a0328de5");
        // what the Me tab keeps of the user's home (myhome.do)
        PersonCenterCache.getInstance().setMyHomeEntity(new MyHomeEntity());
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // Resetting the entity matters because getInstance hands out one shared cache, so a bound
        // flag set by one test would otherwise reach the next.
        PersonCenterCache.getInstance().setMyHomeEntity(null);
        StubSession.stop();
    }

    @Test
    public void bindsTheChosenShop() throws Exception {
        ActivityController<EditBindingShopActivity> controller = Screens.open(EditBindingShopActivity.class, new Intent());
        View root = controller.get().getWindow().getDecorView();
        RecyclerView list = Views.recycler(root.findViewById(R.id.rv));
        // The adapter is checked for null first because the list may have none until the shops
        // have loaded; only then can its rows be searched for the name.
        StubSession.waitFor(() -> list.getAdapter() != null && Views.rowShows(list, "社区水果店"));
        boolean tapped = false;
        // A RecyclerView only holds view holders for laid-out positions, so each row is scrolled
        // to and laid out before findViewHolderForAdapterPosition is asked for it. The loop stops
        // at the first row showing the shop name.
        for (int i = 0; i < list.getAdapter().getItemCount() && !tapped; i++) {
            list.scrollToPosition(i);
            Views.layout(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (Views.shows(row.itemView, "社区水果店")) {
                ShadowView.clickOn(row.itemView.findViewById(R.id.ll_binding_icon));
                tapped = true;
            }
        }
        // The confirmation is found by its visible 更换 label rather than by an id. assertNotNull
        // makes a missing dialog fail here, not as a NullPointerException on the click.
        TextView change = Views.withText(root, "更换");
        assertNotNull(change);
        ShadowView.clickOn(change);
        // Binding happens asynchronously, so this waits until the cached home entity reports
        // isBindStore as "1".
        StubSession.waitFor(() -> "1".equals(PersonCenterCache.getInstance().getMyHomeEntity().getIsBindStore()));
        // the server has the account bound
        assertEquals(true, StubSession.post("/buyer/user/myhome.do").toString().contains("\"isBindStore\":\"1\""));
        controller.pause().stop().destroy();
    }

    @Test
    public void searchListsTheShopsForTheKeyword() throws Exception {
        BindingShopActivity binding = Screens.open(BindingShopActivity.class, new Intent()).get();
        ShadowView.clickOn(binding.findViewById(R.id.btn_binding_shop));
        ActivityController<SearchCommonBindingShopActivity> search = Screens.open(
                SearchCommonBindingShopActivity.class, shadowOf(binding).getNextStartedActivity());
        EditText keyword = (EditText) search.get().getCustomView().findViewById(R.id.star_shop_more_search_et);
        keyword.setText("水果");
        // Firing IME_ACTION_SEARCH directly imitates the keyboard's search key. The screen must
        // then start the results activity with the keyword under KEY_WORD, as the next lines
        // check.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search.get()).getNextStartedActivity();
        assertEquals("水果", results.getStringExtra(SearchBindingShopActivity.KEY_WORD));
        ActivityController<SearchBindingShopActivity> found = Screens.open(SearchBindingShopActivity.class, results);
        RecyclerView list = Views.recycler(found.get().getWindow().getDecorView().findViewById(R.id.fl_binding_shop));
        StubSession.waitFor(() -> list.getAdapter() != null && Views.rowShows(list, "社区水果店"));
        found.pause().stop().destroy();
        search.pause().stop().destroy();
    }

    @Test
    public void backAfterADialogClosesTheScreen() throws Exception {
        FragmentActivity screen = Screens.open(FragmentActivity.class).get();
        // A bare FragmentActivity hosts the dialog, so only FragmentHelper's dialog handling is
        // under test. executePendingTransactions commits the show, so the dismiss acts on a
        // fragment that is already added.
        DialogFragment dialog = FragmentHelper.showFragmentDialog(screen, screen.getSupportFragmentManager(), new DialogFragment(), "dialog");
        screen.getSupportFragmentManager().executePendingTransactions();
        dialog.dismiss();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}

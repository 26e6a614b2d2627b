/*
 * Robolectric test of the real-name certification screen against the stub server. Each test logs
 * in, opens the activity and saves through onRightToolBarViewClick, which alternates between edit
 * and save; the ID field turning disabled marks a finished save. Results are read back from
 * findauthuserinfo.do, and the second test stores a certification with saveauthuserinfo.do before
 * the screen opens.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A user with no certification enters name and ID number and saves; the server holds them
 * and the form locks.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCertificationActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000021", "e14fcd72fc01736928c70c08a0328de5");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void savesNameAndIdNumber() throws Exception {
        PersonCertificationActivity activity = Screens.open(PersonCertificationActivity.class).get();
        StubSession.current(activity);
        // Waits for the screen's first load to settle, seen as that row becoming GONE, before
        // anything is typed.
        StubSession.waitFor(() -> activity.findViewById(R.id.person_certification_finish_send_photo_rl).getVisibility() == android.view.View.GONE);
        final EditText idCard = (EditText) activity.findViewById(R.id.user_ID_card);
        ((EditText) activity.findViewById(R.id.user_name)).setText("张三");
        idCard.setText("110101199003074514");

        // What the toolbar's "save" runs.
        activity.onRightToolBarViewClick(null);
        StubSession.waitFor(() -> !idCard.isEnabled());
        // After this save the stub server must report userAuthState 2 for the user.
        assertEquals(2, StubSession.post("/newbuyer/32/user/findauthuserinfo.do").getInt("userAuthState"));
        // Once locked, the field no longer shows the full number exactly as it was typed.
        assertFalse(idCard.getText().toString().equals("110101199003074514"));
    }

    /** A certified user changes the ID number and saves; editing again keeps the new number, not the old one. */
    @Test
    public void aChangedIdNumberStaysAfterEditingAgain() throws Exception {
        // Stores a certified user on the server before the activity opens, so the screen loads
        // locked with that number.
        StubSession.post("/newbuyer/32/user/saveauthuserinfo.do", "username", "张三", "idcarno", "110101199003074514");
        PersonCertificationActivity activity = Screens.open(PersonCertificationActivity.class).get();
        StubSession.current(activity);
        final EditText idCard = (EditText) activity.findViewById(R.id.user_ID_card);
        // Only the last four digits are checked, because the locked field need not show the full
        // number.
        StubSession.waitFor(() -> !idCard.isEnabled() && idCard.getText().toString().endsWith("4514"));

        // Each toolbar click flips between edit and save, so the calls below must stay in this
        // order.
        activity.onRightToolBarViewClick(null); // edit
        idCard.setText("110101199003074530");
        activity.onRightToolBarViewClick(null); // save
        StubSession.waitFor(() -> !idCard.isEnabled());
        activity.onRightToolBarViewClick(null); // edit again
        // Editing again must show the number just saved, not the one stored before the screen
        // opened.
        assertEquals("110101199003074530", idCard.getText().toString());
        activity.onRightToolBarViewClick(null); // save again
        StubSession.waitFor(() -> !idCard.isEnabled());
        // After the second save, the server must hold the changed number.
        assertEquals("110101199003074530", StubSession.post("/newbuyer/32/user/findauthuserinfo.do")
                .getJSONObject("userAuthInfo").getString("idcarno"));
    }
}

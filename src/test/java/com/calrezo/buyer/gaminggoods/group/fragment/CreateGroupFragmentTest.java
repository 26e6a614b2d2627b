/*
 * Exercises group creation in GamingGoodsActivity hosting CreateGroupFragment, with the GPS
 * provider enabled and a location stored before each test. In the first test the master taps four
 * code digits and waits for the waiting-friends fragment. A friend then joins over creategroup.do
 * with the same code and place, and the master follows the process button to
 * MasterChooseGoodsFragment and its goods list. The second test clears the stored location, taps
 * the code, backs out of the dialog shown while waiting, then delivers a fix and checks that the
 * server lists no group for that user.
 */
package com.calrezo.buyer.gaminggoods.group.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.buyer.gaminggoods.choose.fragment.MasterChooseGoodsFragment;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.eabuyer.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;


/** Create a group nearby with a 4-digit code; a friend joins with the same code; the master goes on to choose goods. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupFragmentTest {

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The stored coordinates match those the friend posts below. The second test clears them
        // so it has to wait for a fix.
        LocationUtils.getIntance().saveLocationData(app, "121.47", "31.23");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        GameServer.finish();
    }

    @Test
    public void masterCreatesFriendJoinsMasterChoosesGoods() throws Exception {
        // The friend signs in before the master. Only the friend's token is kept, for the direct
        // join below.
        String friend = GameServer.signIn("13900000571");
        GameServer.signIn("13900000570");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamingGoodsActivity.class)
                .putExtra(GamingGoodsActivity.CLASS_ID_KEY, CreateGroupFragment.class)
                .putExtra(GamingGoodsActivity.CURRENT_PROCESS_KEY, 0);
        GamingGoodsActivity a = Screens.open(GamingGoodsActivity.class, intent).get();
        // The four taps enter the group code. The friend's join with pwd=1234 must land in the
        // same group, so the taps are expected to produce 1234.
        for (int id : new int[]{R.id.tv_pw_1, R.id.tv_pw_2, R.id.tv_pw_3, R.id.tv_pw_4}) ShadowView.clickOn(a.findViewById(id));
        GameServer.await(() -> current(a) instanceof CreateGroupWaitingFriendsFragment);
        // The new group's id is read from GamingHelper's current group rather than from the
        // screen.
        String qcode = GamingHelper.getIntance().getCurrentGroup().getGroupId();

        JSONObject joined = GameServer.post("/buyer/bet/creategroup.do", "pwd=1234&longitude=121.47&latitude=31.23", friend);
        assertEquals(qcode, joined.getString("qcode"));
        // Two actors means both the master and the friend are in the group.
        assertEquals(2, joined.getJSONArray("actors").length());

        // The process button is clicked only after its tag has become Boolean.TRUE.
        GameServer.await(() -> Boolean.TRUE.equals(a.findViewById(R.id.tv_process).getTag()));
        ShadowView.clickOn(a.findViewById(R.id.tv_process));
        GameServer.await(() -> current(a) instanceof MasterChooseGoodsFragment);
        // The next fragment receives the group id under group_id_key.
        assertEquals(qcode, current(a).getArguments().getString("group_id_key"));
        // the goods to choose from come in (the screen's last load)
        GameServer.await(() -> {
            RecyclerView goods = (RecyclerView) a.findViewById(R.id.choice_list);
            return goods != null && goods.findViewHolderForAdapterPosition(0) != null;
        });
    }

    @Test
    public void backWhileWaitingForALocationCreatesNoGroup() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The location helper keeps itself for the process; one made on an earlier test's
        // application is dropped.
        java.lang.reflect.Field helper = LocationUtils.class.getDeclaredField("intance");
        helper.setAccessible(true);
        // Clearing the static field drops the helper kept from an earlier test's application.
        helper.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // commit writes synchronously, so no stored location remains when the screen opens.
        SharePreferenceUtils.getSharedPreferences(app).edit().clear().commit(); // no location known yet
        String token = GameServer.signIn("13900000572");
        Intent intent = new Intent(app, GamingGoodsActivity.class)
                .putExtra(GamingGoodsActivity.CLASS_ID_KEY, CreateGroupFragment.class)
                .putExtra(GamingGoodsActivity.CURRENT_PROCESS_KEY, 0);
        GamingGoodsActivity a = Screens.open(GamingGoodsActivity.class, intent).get();
        for (int id : new int[]{R.id.tv_pw_1, R.id.tv_pw_2, R.id.tv_pw_3, R.id.tv_pw_4}) ShadowView.clickOn(a.findViewById(id));
        // the user gives up waiting for the fix
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // The fix uses the same coordinates and the current time.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The wait ends once the location helper reports success.
        GameServer.await(() -> LocationUtils.getIntance().isLocationSuccess(app)); // the fix has come in
        // Thirty rounds of idling the main looper, each followed by a 10 ms sleep, give about 300
        // ms for work started by the fix to run before the check.
        for (int i = 0; i < 30; i++) { // and what it starts has had its time
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The first page of up to 10 of the user's groups must be empty, so giving up created
        // nothing.
        assertEquals(0, GameServer.post("/buyer/bet/mygrouplist.do", "pagenum=1&pagesize=10", token).getJSONArray("groupsList").length());
    }

    /**
     * Returns the fragment currently in the activity's R.id.ll_content container, or null when
     * there is none.
     */
    static Fragment current(GamingGoodsActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.ll_content);
    }
}

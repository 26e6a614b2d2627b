/*
 * Drives the location flow with a simulated GPS provider: the buyer location helper started from a
 * bare activity, the location page listing nearby places, and the keyword search page. Each test
 * opens a screen, registers it with StubSession and pushes a location through the shadow
 * LocationManager. It then waits for the server-named address, the stored preferences or the
 * result intent. setUp resets the location helper's process-wide client by reflection, grants both
 * location permissions and enables the GPS provider, so every test starts from the same device
 * state.
 */
package com.calrezo.eabuyer.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.location.model.LocationLatLng;
import com.calrezo.eabuyer.location.model.LocationLocalStrategy;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fix without an address is named by the server and stored as the shown address.
 * The location page lists the places near the fix; picking one stores it and closes;
 * picking the current location returns it to the caller.
 * A keyword search from the location page returns the picked place to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * Shadowed system location service, looked up in setUp and used by the reading helpers to push
     * simulated locations.
     */
    private LocationManager manager;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        // The location helper keeps its client for the process; one made on an earlier test's
        // application is dropped.
        java.lang.reflect.Field client = LocationUtils.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        client.set(LocationUtils.INSTANCE, null);
        // Fine and coarse location are both granted, and the GPS provider is enabled below, so the
        // simulated readings are delivered through GPS_PROVIDER.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /** A GPS fix in the city centre, as the phone would report it. */
    private void fix() throws Exception {
        fix(114.0500);
    }

    /**
     * Builds a GPS Location at latitude 22.5400 and the given longitude, stamped with the current
     * time, and hands it to the shadow manager. It then idles 100 ms so listeners on the main
     * looper receive it.
     */
    private void fix(double longitude) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5400);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        StubSession.idleFor(100);
    }

    /**
     * Waits until the text is shown anywhere under the window. It then climbs from the matching
     * view up to the direct child of the RecyclerView, which is the list row, and returns that
     * row's ll_view_group, the view the tests click.
     */
    private static View row(final Activity activity, final String text) throws Exception {
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> {
            return Views.shown(root, 0, text) != null;
        });
        View v = Views.shown(root, 0, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v.findViewById(R.id.ll_view_group);
    }

    @Test
    public void fixIsNamedAndStored() throws Exception {
        // A plain Activity is enough as the context the location helper is started with.
        Activity main = Screens.open(Activity.class).get();
        StubSession.current(main);
        // As the main screen starts it.
        LocationBuyerUtils.INSTANCES.startLocation(main, new LocationLocalStrategy(true, true));
        fix(114.0612);
        // The longitude must match 114.0612 within 1e-4, so an older location left in the helper
        // cannot satisfy the wait.
        StubSession.waitFor(() -> LocationBuyerUtils.INSTANCES.getLocationSearch() != null
                && Math.abs(Double.parseDouble(LocationBuyerUtils.INSTANCES.getLocationSearch().getLongitude()) - 114.0612) < 1e-4);
        assertEquals(LocationBuyerUtils.GOT_LOCATION, LocationBuyerUtils.INSTANCES.getCurrentLocationStatus());
        assertTrue(LocationBuyerUtils.INSTANCES.getLocationSearch().getAddress().contains("中心大道1号"));
        // getCoordinate gives longitude at index 0: here it holds 114.0612, the pushed value.
        assertEquals(114.0612, Double.parseDouble(LocationUtils.INSTANCE.getCoordinate(main)[0]), 1e-4);
    }

    @Test
    public void pickingANearbyPlaceStoresIt() throws Exception {
        LocationActivity activity = Screens.open(LocationActivity.class).get();
        StubSession.current(activity);
        fix();
        // The shop row is found by its name; clicking it is expected to store its coordinates and
        // close the page.
        ShadowView.clickOn(row(activity, "社区水果店"));
        assertTrue(activity.isFinishing());
        // The shop's coordinates, turned from the map's system into GPS ones.
        assertEquals(114.0550, Double.parseDouble(SharePreferenceUtils.getString(activity, "Longitude_Location_key")), 0.02);
        // The 0.02 tolerance allows for the small shift the coordinate conversion makes.
        assertEquals(22.5460, Double.parseDouble(SharePreferenceUtils.getString(activity, "Latitude_Location_key")), 0.02);
    }

    @Test
    public void pickingTheCurrentLocationReturnsIt() throws Exception {
        LocationActivity activity = Screens.open(LocationActivity.class, new Intent()).get();
        StubSession.current(activity);
        fix(114.0612);
        View root = activity.getWindow().getDecorView();
        // Waits for the current-location line (tv_location_info) to show the address the server
        // gave for longitude 114.0612.
        StubSession.waitFor(() -> {
            return Views.shown(root, R.id.tv_location_info, "中心大道1号") != null;
        });
        ShadowView.clickOn(Views.shown(root, R.id.tv_location_info, "中心大道1号"));
        assertTrue(activity.isFinishing());
        assertEquals(LocationActivity.RESULT_CODE, shadowOf(activity).getResultCode());
        // The picked place comes back as a serializable LocationLatLng under the LOCATION_LAT_LNG
        // extra.
        LocationLatLng picked = (LocationLatLng) shadowOf(activity).getResultIntent().getSerializableExtra("LOCATION_LAT_LNG");
        assertEquals(114.0612, Double.parseDouble(picked.getLng()), 1e-4);
    }

    @Test
    public void keywordSearchReturnsThePlace() throws Exception {
        LocationActivity activity = Screens.open(LocationActivity.class, new Intent()).get();
        StubSession.current(activity);
        fix();
        // Calls the toolbar's right-button handler directly with a fresh View as the clicked view.
        // The intent it starts is read from the shadow and not launched.
        activity.onRightToolBarViewClick(new View(activity));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationSearchActivity.class.getName(), search.getComponent().getClassName());

        // Robolectric does not launch started activities, so the search page is opened by hand
        // with the intent the location page started.
        LocationSearchActivity searching = Screens.open(LocationSearchActivity.class, search).get();
        StubSession.current(searching);
        ((EditText) searching.getCustomView().findViewById(R.id.et_search)).setText("水果");
        ShadowView.clickOn(row(searching, "社区水果店"));

        // Picking on the search page ends with the location page finishing with the place as its
        // result, so the wait and the asserts are on the location page.
        StubSession.waitFor(activity::isFinishing);
        assertEquals(LocationActivity.RESULT_CODE, shadowOf(activity).getResultCode());
        LocationLatLng picked = (LocationLatLng) shadowOf(activity).getResultIntent().getSerializableExtra("LOCATION_LAT_LNG");
        assertEquals("社区水果店", picked.getName());
    }

    @Test
    public void aSecondFixAtTheSamePlaceKeepsItsAddress() throws Exception {
        Activity main = Screens.open(Activity.class).get();
        StubSession.current(main);
        LocationBuyerUtils.INSTANCES.startLocation(main, new LocationLocalStrategy(true, true));
        fix(114.0612);
        // Waiting for GOT_LOCATION between the two starts lets the second request begin only after
        // the first has finished.
        StubSession.waitFor(() -> LocationBuyerUtils.INSTANCES.getCurrentLocationStatus() == LocationBuyerUtils.GOT_LOCATION);
        // The location is asked for again at the same place, as on the next start.
        LocationBuyerUtils.INSTANCES.startLocation(main, new LocationLocalStrategy(true, true));
        fix(114.0612);
        StubSession.waitFor(() -> LocationBuyerUtils.INSTANCES.getCurrentLocationStatus() == LocationBuyerUtils.GOT_LOCATION);
        // Both the helper's search location and the preference under ADDRESS_CONTENT_KEY must
        // still carry the address after the repeated request.
        assertTrue(LocationBuyerUtils.INSTANCES.getLocationSearch().getAddress().contains("中心大道1号"));
        assertTrue(SharePreferenceUtils.getString(main, LocationBuyerUtils.ADDRESS_CONTENT_KEY).contains("中心大道1号"));
    }
}

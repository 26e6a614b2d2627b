/*
 * Runs LocationUtils against Robolectric's location service. With nothing saved yet, getCoordinate
 * gives an empty longitude. With both providers off, startLocation reports one LocationFailModel.
 * With GPS on, a simulated location arrives as a LocationSuccessModel close to the input, and
 * getCoordinate then returns the same strings. A later saveLocationData with longitude "-1" leaves
 * the stored value unchanged. Both callbacks append to one list, so its order shows which came
 * first.
 */
package com.cyvirel.baseframework.common.utils.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.calrezo.eabuyer.Screens;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.location.interfaces.ResultCurrentLocation;
import com.cyvirel.baseframework.common.utils.location.model.LocationFailModel;
import com.cyvirel.baseframework.common.utils.location.model.LocationSuccessModel;
import com.cyvirel.baseframework.common.utils.location.model.StartLocationRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    private final List<Object> results = new ArrayList<>();

    private final ResultCurrentLocation result = new ResultCurrentLocation() {
        @Override
        public void onLocationSucess(LocationSuccessModel model) {
            results.add(model);
        }

        @Override
        public void onLocationFail(LocationFailModel model) {
            results.add(model);
        }
    };

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void fixIsStoredAsGpsCoordinatesAndLocationOffFails() throws Exception {
        // The enum keeps its client for the process; an earlier test's client holds an earlier
        // application's location service.
        java.lang.reflect.Field client = LocationUtils.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        client.set(LocationUtils.INSTANCE, null);
        // The global application reference is pointed at this run's application before any
        // LocationUtils call.
        AppInstanceUtils.INSTANCE = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, so only the provider switches change
        // between the two startLocation calls.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity activity = Screens.open(Activity.class).get();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Before any location has been saved, the longitude slot is the empty string.
        String[] none = LocationUtils.INSTANCE.getCoordinate(activity);
        assertEquals("", none[0]);

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With GPS and network disabled, the request ends at once with exactly one failure, before
        // any looper idling.
        LocationUtils.INSTANCE.startLocation(activity, result, new StartLocationRequest(false, true));
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof LocationFailModel);

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        // initConfigure runs before the second startLocation. The location is simulated only after
        // the request is registered. Idling the main looper then delivers the queued update to the
        // callback.
        LocationUtils.INSTANCE.initConfigure();
        LocationUtils.INSTANCE.startLocation(activity, result, new StartLocationRequest(false, true));
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        LocationUtils.INSTANCE.closeLocation(activity);

        assertEquals(2, results.size());
        LocationSuccessModel success = (LocationSuccessModel) results.get(1);
        // The model carries coordinates as strings, so they are parsed and compared with 30.25 and
        // 120.15 within 1e-4.
        assertEquals(120.15, Double.parseDouble(success.getLongitude()), 1e-4);
        assertEquals(30.25, Double.parseDouble(success.getLatitude()), 1e-4);
        String[] stored = LocationUtils.INSTANCE.getCoordinate(activity);
        assertEquals(success.getLongitude(), stored[0]);
        assertEquals(success.getLatitude(), stored[1]);

        // Saving "-1" as longitude does not replace what is stored: getCoordinate still returns
        // the earlier longitude.
        LocationUtils.INSTANCE.saveLocationData("-1", "30");
        assertEquals(success.getLongitude(), LocationUtils.INSTANCE.getCoordinate(activity)[0]);
    }
}

package com.calrezo.eacommonframework.common.autoupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.common.service.AutoUpdateManagerService;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.NetWorkChangerUtil;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The background update check (the service the main screen starts) offers an optional update
 * the server announces for this version; "remind later" keeps it quiet for the rest of the day.
 * "Update now" downloads the package that the server names and hands it to the installer.
 * The connectivity receiver the application registers tells the update service when the
 * network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUpdateTest {
    private ServiceController<AutoUpdateManagerService> service;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        Activity activity = Screens.open(Activity.class).get();
        StubSession.current(activity);
        SharePreferenceUtils.remove(RuntimeEnvironment.getApplication(), AutoUpdateManagerUtil.VERSION_CODE);
        SharePreferenceUtils.remove(RuntimeEnvironment.getApplication(), AutoUpdateManagerUtil.TIME_STAMP);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        if (service != null) service.destroy();
        StubSession.stop();
    }

    /** As the main screen does: reset the check, start the service; returns the dialog it showed. */
    private Dialog check() throws Exception {
        ShadowDialog.reset();
        AutoUpdateManagerUtil.INSTANCES.resetCheckUpdateProcess();
        if (service != null) service.destroy();
        service = Robolectric.buildService(AutoUpdateManagerService.class).create().startCommand(0, 1);
        StubSession.waitFor(() -> !AutoUpdateManagerUtil.INSTANCES.isCheckedUpdate());
        StubSession.idleFor(100);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateIsOfferedThenQuietAfterRemindLater() throws Exception {
        Dialog offer = check();
        assertTrue(offer.isShowing());
        assertTrue(AccountScreens.clickText(offer.getWindow().getDecorView(), "稍后提醒"));
        assertFalse(offer.isShowing());
        assertTrue(SharePreferenceUtils.getLong(RuntimeEnvironment.getApplication(), AutoUpdateManagerUtil.TIME_STAMP) > 0);

        assertEquals(null, check());
    }

    @Test
    public void updateNowHandsTheDownloadedPackageToTheInstaller() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        assertTrue(AccountScreens.clickText(check().getWindow().getDecorView(), "立即更新"));
        Intent[] install = new Intent[1];
        StubSession.waitFor(() -> { // the installer opens half a second after the download
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        byte[] apk = Files.readAllBytes(Paths.get(install[0].getData().getPath()));
        assertEquals("PK", new String(apk, 0, 2, "US-ASCII")); // a package (zip), not a web page
    }

    @Test
    public void updateNowFromAClosingScreenStillHandsThePackageToTheInstaller() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Dialog offer = check();
        ActivityManager.INSTANCE.getCurrentActivity().finish(); // the screen under the offer is closing
        assertTrue(AccountScreens.clickText(offer.getWindow().getDecorView(), "立即更新"));
        Intent[] install = new Intent[1];
        StubSession.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    /** A check that failed offline runs again when the connection returns. */
    @Test
    public void failedCheckRunsAgainWhenTheNetworkComesBack() throws Exception {
        int port = StubServer.port();
        StubServer.stop();
        assertEquals(null, check());

        StubServer.start(port);
        Field receiver = NetWorkChangerUtil.class.getDeclaredField("msgReceiver");
        receiver.setAccessible(true);
        receiver.set(null, null); // registered with an earlier test's application
        NetWorkChangerUtil.install().registerReceiver(RuntimeEnvironment.getApplication());
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

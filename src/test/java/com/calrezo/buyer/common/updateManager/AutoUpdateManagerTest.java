package com.calrezo.buyer.common.updateManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.start.MainActivity;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * After the start animation the main screen asks /buyer/client/upgrade.do; a newer version is offered, and
 * below the server's minimum version the only way past the forced upgrade is to quit; "upgrade now" hands the
 * downloaded package to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUpdateManagerTest {

    @Before
    public void firstLaunch() throws Exception {
        BuyerServer.start();
        BuyerApplication.isFirst = true;
    }

    @After
    public void laterLaunches() throws Exception {
        Screens.closeAll();
        BuyerApplication.isFirst = false;
        StubServer.start(0); // the default catalogue again for the test classes that follow
    }

    private AlertDialog upgradeDialogOnStart() throws Exception {
        Screens.open(MainActivity.class);
        assertTrue(BuyerServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本：修复若干问题", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        AlertDialog dialog = upgradeDialogOnStart();
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void upgradeNowHandsTheDownloadedPackageToTheInstaller() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        ShadowView.clickOn(upgradeDialogOnStart().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent[] install = new Intent[1];
        assertTrue(BuyerServer.waitFor(() -> { // the installer opens half a second after the download
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()); }));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        byte[] apk = Files.readAllBytes(Paths.get(install[0].getData().getPath()));
        assertEquals("PK", new String(apk, 0, 2, StandardCharsets.US_ASCII)); // a package (zip), not a web page
    }

    @Test
    public void belowTheMinimumVersionQuitIsTheOnlyOtherWay() throws Exception {
        // The installed version (420) is below the server's minimum.
        Path catalogue = Files.createTempFile("catalogue", ".json");
        Files.write(catalogue, new String(Files.readAllBytes(Paths.get("stubs", "stubserver", "catalogue.json")),
                StandardCharsets.UTF_8).replace("\"minClientCode\": \"100\"", "\"minClientCode\": \"500\"").getBytes(StandardCharsets.UTF_8));
        StubServer.start(0, catalogue);
        Constants.HOST_HTTP = StubServer.baseUrl();

        AlertDialog dialog = upgradeDialogOnStart();
        // "退出" ends the process (System.exit), so it is not pressed here.
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}

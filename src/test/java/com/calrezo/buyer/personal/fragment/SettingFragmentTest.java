/*
 * Covers the settings page and the pages it opens, for a logged-in user. Setup starts the server,
 * logs in, clears PushUtils.CID, posts an empty sticky UserInfo and opens SettingFragment in a
 * ContentActivity. Tests reach sub-pages by clicks and read them through top(), which idles the
 * main looper before taking the last fragment on the stack. Confirmations go through yes(), which
 * clicks the positive button of the latest AlertDialog and idles so the confirmed action runs
 * before the assertions.
 */
package com.calrezo.buyer.personal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.MainActivity;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.push.untils.PushUtils;
import com.calrezo.eabuyer.Screens;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import de.greenrobot.event.EventBus;

/**
 * Clear the image cache and log out from the settings; about (terms page, update check); the in-app web page and its tel: links;
 * the share panel (copy the link, its QR code; a share through the ShareSDK stand-in ends cancelled).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private String token;
    private ContentActivity page;

    @Before
    public void settingsPage() throws Exception {
        BuyerServer.start();
        token = BuyerServer.login("13800000048");
        // Each test starts with an empty push client id, so the id bound in the log-out test comes
        // from the program start that the test itself triggers.
        PushUtils.CID = "";
        // as the Me tab, from which the user opens the settings, keeps the user's home
        EventBus.getDefault().postSticky(new com.calrezo.buyer.personal.model.UserInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", SettingFragment.class.getName());
        page = Screens.open(ContentActivity.class, intent).get();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private BaseFragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        return page.getLastFragmentFromStack();
    }

    private View view(int id) {
        return top().getView().findViewById(id);
    }

    private static void yes() {
        // Clicks the positive button of whichever AlertDialog was shown last, so it must follow
        // the click that opens the dialog.
        ShadowView.clickOn(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logOutUnbindsPushAndForgetsTheSession() throws Exception {
        // the program's start had push issue a client id, which the receiver bound to the user
        Screens.open(MainActivity.class);
        // Waits until the push client id on the device equals the pushCid the server holds for
        // this user, so the binding is in place before logging out.
        assertTrue(BuyerServer.waitFor(() -> PushManager.getInstance().getClientid(page).equals(
                BuyerServer.post("/buyer/user/myhome.do", token).getJSONObject("data").optString("pushCid"))));
        ShadowView.clickOn(view(R.id.logout_tv));
        yes();
        // Logging out removes the sticky User event.
        assertNull(EventBus.getDefault().getStickyEvent(User.class));
        assertTrue(BuyerServer.waitFor(() -> SharePreferenceUtils.getString(page, "token").isEmpty()));
        // The server's pushCid for the old token is empty again, so the push binding was undone on
        // log-out.
        assertEquals("", BuyerServer.post("/buyer/user/myhome.do", token).getJSONObject("data").optString("pushCid"));
    }

    @Test
    public void aboutShowsTheVersionTheTermsAndANewerVersion() throws Exception {
        ShadowView.clickOn(view(R.id.about_us_tv));
        assertTrue(top() instanceof AboutUsFragment);
        // The about page shows the platform prefix joined to the app version.
        assertEquals("Android_4.2.0", ((TextView) view(R.id.version_info_tv)).getText().toString());
        // the stand-in's newest version is 9.9.0: an optional update
        ShadowView.clickOn(view(R.id.check_update_tv));
        // The update check answers through the server, so the test waits for the dialog before
        // reading its title.
        assertTrue(BuyerServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("升级提示", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ShadowView.clickOn(view(R.id.service_tv));
        assertTrue(top() instanceof WebFragment);
        WebView web = (WebView) view(R.id.webView_arg);
        // The terms page is a WebFragment whose WebView loads a URL ending in
        // /by/serviceterm.html.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/by/serviceterm.html"));
    }

    @Test
    public void aTelLinkOnAWebPageOpensTheDialer() throws Exception {
        ShadowView.clickOn(view(R.id.about_us_tv));
        ShadowView.clickOn(view(R.id.service_tv));
        WebView web = (WebView) view(R.id.webView_arg);
        // Calls the page's WebViewClient directly, as the WebView would for a tapped link; a tel:
        // URL makes it start an ACTION_DIAL intent with the same URI.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void shareTheAppCopiesItsLinkOrReportsTheShare() throws Exception {
        ShadowView.clickOn(view(R.id.about_us_tv));
        ShadowView.clickOn(view(R.id.share_tv));
        android.app.Dialog panel = ShadowDialog.getLatestDialog();
        ShadowView.clickOn(panel.findViewById(R.id.copyurl));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link is HOST_WAP followed by the download page path, and a toast confirms the
        // copy.
        assertEquals(com.calrezo.buyer.common.constant.Constants.HOST_WAP + "/appdownload/app4buyer.html",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", BuyerServer.toast());
        // the QR option shows the link as a QR code under the invitation
        ShadowView.clickOn(view(R.id.share_tv));
        ShadowView.clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.captcha));
        AlertDialog qr = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("邀请好友扫一扫，分享星链", String.valueOf(shadowOf(qr).getTitle()));
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) shadowOf(qr).getView()).getDrawable()).getBitmap();
        // One ARGB int per pixel, row by row, with the bitmap width as stride; a 200 by 200 code
        // would fill 40000 entries.
        int[] px = new int[code.getWidth() * code.getHeight()];
        code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The QR code decodes to exactly the link that the copy option put on the clipboard.
        assertEquals(clip.getPrimaryClip().getItemAt(0).getText().toString(), new com.google.zxing.qrcode.QRCodeReader().decode(
                new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                        new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), px))),
                // the image is the code alone: read as such, as the finder misses some clean codes (some ports' links)
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        ShadowView.clickOn(view(R.id.share_tv));
        ShadowView.clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.wechat));
        // Idles so that the share result is reported as a toast before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享已取消", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearTheImageCache() throws Exception {
        com.nostra13.universalimageloader.core.ImageLoader images = com.calrezo.buyer.common.image.ImageManager.getImageLoader();
        // Puts one 8 by 8 bitmap into the loader's memory cache, so there is something for the
        // clear to remove.
        images.getMemoryCache().put("http://x/1.png_8x8", android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        ShadowView.clickOn(view(R.id.clear_cache_tv));
        yes();
        // After the confirmation, the memory cache holds no keys.
        assertTrue(images.getMemoryCache().keys().isEmpty());
    }
}

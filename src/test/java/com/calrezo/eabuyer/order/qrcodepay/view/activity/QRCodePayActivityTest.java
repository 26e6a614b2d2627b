/*
 * Checks that the payment-code screen draws the server's pay id as a QR image. It decodes the
 * drawn bitmap with ZXing and compares the result with a fresh paycoderequest answer. setUp
 * registers, logs in and sets a payment password before the screen opens, and the test takes the
 * screen through pause, stop and destroy itself.
 */
package com.calrezo.eabuyer.order.qrcodepay.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.cyvirel.baseframework.common.utils.StringUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * The payment code screen asks the server for a pay id and shows it as a QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodePayActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.registerAndLogIn("13800000009", "e14fcd72fc01736928c70c08a0328de5");
        // The password is stored as StringUtils.MD5 of its digits.
        StubSession.post("/buyer/balance/setpwd.do", "paypwd", StringUtils.MD5("135790"));
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void showsTheServersPayIdAsAQrCode() throws Exception {
        ActivityController<QRCodePayActivity> controller = Screens.open(QRCodePayActivity.class);
        final ImageView code = (ImageView) controller.get().findViewById(R.id.iv_pay_qrcode);
        // The image appears only after the request returns, so the test waits for a drawable.
        StubSession.waitFor(() -> code.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // The pixels are copied row by row into a w*h array with stride w, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String shown = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels))), // the image is the code alone (the finder misses some clean codes)
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The server is asked again and must give the same pay id, so the test passes only when
        // repeated requests are answered alike.
        assertEquals(StubSession.post("/newbuyer/31/pay/paycoderequest.do").getString("payId"), shown);
        // Runs the lifecycle down, so the screen is destroyed before tearDown closes the rest.
        controller.pause().stop().destroy();
    }
}

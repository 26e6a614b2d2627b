/*
 * Files a goods return with a photo: setup logs a buyer in and creates a paid order, and the test
 * opens ReturnGoodsActivity with goods 901 described in a target_param JSON string. It checks that
 * the goods details, the stepper and the limit are visible, types a description and feeds one
 * picture back through the gallery result. After next is pressed and the screen finishes, it
 * expects ApplySuccessActivity to follow and a filed application with a matching memo and a
 * non-empty picids.
 */
package com.calrezo.eabuyer.customerservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The return screen shows the goods and its count; a return with a description and a
 * photo uploads the photo, files the return on the server and opens the application-submitted page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsActivityTest {

    private String orderSn;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000036", "e14fcd72fc01736928c70c08a0328de5");
        orderSn = StubSession.paidOrder("13800000036");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void returnWithAPhotoIsFiled() throws Exception {
        // goodsCount and isReshipQuantity are both 2, the count that the stepper, the count field
        // and the limit text are checked against; logoUrl points at the stub server so the picture
        // can load.
        Intent intent = new Intent().putExtra("target_param", new JSONObject().put("ordersn", orderSn)
                .put("goodsId", "901").put("specId", "901-s").put("goodsName", "坚果礼盒").put("goodsCount", "2")
                .put("isReshipQuantity", "2").put("goodsPrice", "59.90").put("specName", "500g")
                .put("logoUrl", StubServer.baseUrl() + "/img/g1.png").toString());
        final ReturnGoodsActivity activity = Screens.open(ReturnGoodsActivity.class, intent).get();
        StubSession.current(activity);
        // The goods (its picture loaded), the count, the price, the spec, the most that can go back and the -/+ stepper show.
        View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_goods_logo)).getDrawable() != null);
        // Each word serves as its own failure message, and shows needs the text exactly and
        // visible, so "-" and "+" must be whole labels.
        for (String word : new String[]{"坚果礼盒", "59.90", "500g", "最多退货数量为2件", "-", "+"}) assertTrue(word, Views.shows(root, word));
        assertNotNull(Views.shown(root, R.id.tv_num, "2"));
        assertNotNull(Views.shown(root, R.id.et_num, "2"));
        ((EditText) activity.findViewById(R.id.et_returnGoods_explain)).setText("包装破损，要求退货");

        // The photo grid's add cell opens the gallery; the gallery hands back one picture.
        GridView grid = (GridView) activity.findViewById(R.id.gv_post_photo_list);
        // Position 0 is the add cell; performItemClick hands the listener a freshly built view for
        // it.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Peeking leaves the request in place, and its intent goes back with the result so that
        // receiveResult can match it to that request.
        Intent gallery = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // A real 20x20 PNG on disk gives the upload a readable file.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<PhotoViewObj> picked = new ArrayList<>();
        picked.add(new PhotoViewObj(photo.getPath(), true));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("return_data", picked));

        ShadowView.clickOn(activity.findViewById(R.id.tv_returnGoods_next));
        // Waiting until the screen finishes lets the filing complete before the started screen is
        // looked up.
        StubSession.waitFor(activity::isFinishing);
        Intent done = shadowOf(activity).peekNextStartedActivity() != null ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplySuccessActivity.class.getName(), done.getComponent().getClassName());
        // The first entry of searchpostsale.do is taken as the new return.
        JSONObject filed = StubSession.post("/buyer/postorder/searchpostsale.do").getJSONArray("postsaledList").getJSONObject(0);
        assertEquals("包装破损，要求退货", filed.getString("memo"));
        assertFalse(filed.getString("picids").isEmpty());
    }
}

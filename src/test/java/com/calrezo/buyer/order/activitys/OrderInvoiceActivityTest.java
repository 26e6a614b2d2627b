/*
 * Checks the invoice screen for a logged-in user. With the second invoice type chosen, saving with
 * an empty title keeps the screen open, while saving with a title finishes it with RESULT_OK and
 * an invoice extra of type 2 carrying that title.
 */
package com.calrezo.buyer.order.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.order.model.ReceiptInfoSchema;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

/** A company invoice title is saved (/buyer/user/savereceipt.do) and handed back to the order page. */
@RunWith(RobolectricTestRunner.class)
public class OrderInvoiceActivityTest {

    @Before
    public void loggedIn() throws Exception {
        BuyerServer.start();
        BuyerServer.login("13800000027");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void savesACompanyInvoiceAndReturnsIt() throws Exception {
        final OrderInvoiceActivity page = Screens.open(OrderInvoiceActivity.class).get();
        RadioGroup types = (RadioGroup) page.findViewById(R.id.rg_invoice_type);
        // The type is picked by the RadioGroup's second child; that position is what yields type 2
        // below.
        types.check(types.getChildAt(1).getId());
        ShadowView.clickOn(page.findViewById(R.id.btn_save_invoice));
        // Checked straight away, since with an empty title there is no finishing to wait for.
        assertFalse("no title, nothing is saved", page.isFinishing());

        ((EditText) page.findViewById(R.id.et_head_info)).setText("某某公司");
        ShadowView.clickOn(page.findViewById(R.id.btn_save_invoice));
        // The save goes through the server, so finishing is polled.
        assertTrue(BuyerServer.waitFor(page::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        ReceiptInfoSchema invoice = (ReceiptInfoSchema) shadowOf(page).getResultIntent().getSerializableExtra("invoice_key");
        assertEquals("2", invoice.getType());
        assertEquals("某某公司", invoice.getTitle());
    }
}

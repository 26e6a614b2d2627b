/*
 * Drives the confirm-order invoice form under Robolectric against a stub session, with a freshly
 * registered user logged in before each test. open() builds the intent with no earlier choice, and
 * each test then picks the company title, fills the form and taps confirm. One test follows the
 * saved title back through the result intent. The other shows that the form stays open when the
 * tax number is missing.
 */
package com.calrezo.eabuyer.order.invoice.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;
import com.calrezo.eabuyer.order.invoice.widget.EditTextOmitView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invoice form of the confirm-order screen saves the chosen title on the server and
 * hands it back as the confirm-order screens read it.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.registerAndLogIn("13800000001", "e14fcd72fc01736928c70c08a0328de5");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /** As PlatformView opens it: the current choice, here none yet. */
    private InvoiceActivity open() {
        // invoice_info is true but no receipt entity is given. The cast selects one putExtra
        // overload, because a bare null would be ambiguous between overloads.
        Intent intent = new Intent().putExtra("invoice_info", true)
                .putExtra("receipt_info_entity", (ReceiptInfoEntity) null);
        return Screens.open(InvoiceActivity.class, intent).get();
    }

    /** The form closes only once the server has stored the invoice. */
    @Test
    public void companyTitleIsSavedAndHandedBack() throws Exception {
        final InvoiceActivity activity = open();
        // The notes are checked only after the company title has been chosen.
        ShadowView.clickOn(activity.findViewById(R.id.rb_invoice_company));
        for (String word : new String[]{"开票信息", "1、2017年7月1日起，企业普票必需填写单位名称+纳税人识别号，否则不能报销、退税等；",
                "2、开票金额不含运费、优惠金额；", "3、默认为电子发票，如商家无法提供电子发票，则提供纸质发票。"}) {
            // The word itself is the failure message, so a missing note names itself.
            assertTrue(word, Views.shows(activity.getWindow().getDecorView(), word));
        }
        ((EditTextOmitView) activity.findViewById(R.id.et_invoice_content)).setText("某某科技有限公司");
        ((EditTextOmitView) activity.findViewById(R.id.et_invoice_identify_number)).setText("91440300MA5XXXXX0X");
        ShadowView.clickOn(activity.findViewById(R.id.tv_invoice_confirm));

        // Finishing is the sign that the server stored the invoice, so the result is read only
        // after it.
        StubSession.waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent back = shadowOf(activity).getResultIntent();
        assertTrue(back.getBooleanExtra("invoice_info", false));
        // The content comes back with "2#" before the title, for example "2#某某科技有限公司" for this
        // company choice.
        assertEquals("2#某某科技有限公司", back.getStringExtra("invoice_content"));
        assertEquals("91440300MA5XXXXX0X", back.getStringExtra("invoice_identify_number"));
    }

    @Test
    public void companyTitleNeedsTheTaxNumber() throws Exception {
        InvoiceActivity activity = open();
        ShadowView.clickOn(activity.findViewById(R.id.rb_invoice_company));
        ((EditTextOmitView) activity.findViewById(R.id.et_invoice_content)).setText("某某科技有限公司");
        // The toast is read straight after the click with no wait, so the refusal is raised
        // synchronously on the click.
        ShadowView.clickOn(activity.findViewById(R.id.tv_invoice_confirm));
        // The toast uses a custom view from the base framework. Its message TextView holds the
        // text, which is trimmed before the comparison.
        TextView message = (TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.cyvirel.baseframework.R.id.message);
        assertEquals("请输入纳税人识别号", message.getText().toString().trim());
        assertFalse(activity.isFinishing());
    }
}

// Stand-in for the XLian pay SDK's BaseResp, which no registry serves: the wallet's answer to a
// payment, read from the extras of the intent that opens the app's result activity. respCode is
// one of XLKeys.ERR_OK, ERR_FAILED, ERR_USER_CANCEL.
package zenvitor.com.xlianlibrary.BaseClass;

import android.os.Bundle;

public class BaseResp {
    /** The extra that carries respCode. */
    public static final String EXTRA_RESP_CODE = "xl_resp_code";

    public String respCode;

    public void fromBundle(Bundle bundle) {
        respCode = bundle == null ? null : bundle.getString(EXTRA_RESP_CODE);
    }
}

/*
 * Shows a two-button confirmation warning that a partial refund returns no star coupons, and
 * passes the caller's listener to handle cancel or confirm.
 */
package com.calrezo.eabuyer.customerservice.utils;

import android.content.Context;

import com.calrezo.eacommonframework.view.CommonCustomDialog;

public class CusyomerDialog {
    public static void promptDialog(Context context, CommonCustomDialog.OnDialogClickListener dialogClickListener) {
        String title = "温馨提示";
        String msg = "非全额退款不予返回星券,是否确定提交申请？";
        String cancel_text = "取消";
        String confirm_text = "确定";
        CommonCustomDialog.showDialogWithTwoButton(context, title, msg, cancel_text, confirm_text, dialogClickListener, false);
    }
}

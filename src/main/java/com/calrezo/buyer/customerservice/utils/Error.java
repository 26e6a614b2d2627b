/*
 * Shows the server's message as a toast when a response header reports a non-zero state.
 */
package com.calrezo.buyer.customerservice.utils;

import android.content.Context;

import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.view.MyToast;

public class Error {
    public static void ErrorMsg(Context mContext, HeaderModel headerModel) {
        // Does nothing for a null context, header or message, or a state of 0.
        if (mContext != null && headerModel != null && headerModel.getState() != 0 && headerModel.getMsg() != null) {
            MyToast.show(mContext, headerModel.getMsg());
        }
    }
}

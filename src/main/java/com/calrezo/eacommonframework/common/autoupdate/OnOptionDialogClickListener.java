/*
 * Receives the three button clicks of the optional update dialog.
 */
package com.calrezo.eacommonframework.common.autoupdate;

/**
 * <p>描述：弹框事件点击</p>
 */
public interface OnOptionDialogClickListener {

    void onUpdateClick();

    void onNoMoreTipsClick();

    void onRemindLaterClick();
}

/*
 * Shows a native dialog described by the web page and reports the tapped button back to it.
 * doStrategy reads the title, message and button list, then posts the dialog creation to the
 * bridge's Handler. The two listener factories turn each button's callback string into a send on
 * the bridge's WebViewPresenter when that button is tapped.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.calrezo.eacommonframework.handler.interfaces.IUiBridgeHandlerStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.DialogButton;
import com.calrezo.eacommonframework.handler.model.DialogStyle;
import com.calrezo.eacommonframework.handler.model.DialogUiHandlerParams;
import com.calrezo.eacommonframework.view.CommonCustomDialog;

import java.util.List;

public class UiHandlerDialogStrategy implements IUiBridgeHandlerStrategy<DialogUiHandlerParams> {

    @Override
    public void doStrategy(final BridgeHandlerParam bridgeHandlerParam, final DialogUiHandlerParams dialogUiHandlerParams) {
        if (bridgeHandlerParam == null || dialogUiHandlerParams == null) {
            return;
        }
        Handler handler = bridgeHandlerParam.getHandler();
        // Captured before posting, so the dialog attaches to the activity that was current when
        // the request arrived.
        final Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
        final String title = dialogUiHandlerParams.getMsgTitle();
        final String msgContent = dialogUiHandlerParams.getMsgContent();
        final DialogStyle dialogStyle = dialogUiHandlerParams.getDialogStyle();

        handler.post(new Runnable() {
            @Override
            public void run() {
                //目前只考虑弹出对话框中按钮为一个和两个的情况
                if (dialogStyle != null && dialogStyle.getDialogButtons() != null) {
                    // Only button counts of 1 and 2 are handled. An empty list or three or more
                    // buttons, like a missing style or button list, shows nothing and sends
                    // nothing back.
                    int buttonSize = dialogStyle.getDialogButtons().size();
                    if (buttonSize == 1) {
                        DialogButton model = dialogStyle.getDialogButtons().get(0);
                        CommonCustomDialog
                                .showDialogWithOneButton(activity, title, msgContent, model.getText(), returnOnConfirmClickListener(bridgeHandlerParam, model));
                    } else if (buttonSize == 2) {
                        DialogButton firstModel = dialogStyle.getDialogButtons().get(0);
                        DialogButton secondModel = dialogStyle.getDialogButtons().get(1);
                        // With two buttons, an empty or null title picks the variant without a
                        // title; the one-button dialog always receives the title as given.
                        if (!TextUtils.isEmpty(title)) {
                            CommonCustomDialog
                                    .showDialogWithTwoButton(activity, title, msgContent, firstModel.getText(), secondModel.getText(),
                                            returnOnDialogClickListener(bridgeHandlerParam, dialogStyle.getDialogButtons()));
                        } else {
                            CommonCustomDialog
                                    .showDialogWithTwoButtonNoTitle(activity, msgContent, firstModel.getText(), secondModel.getText()
                                            , returnOnDialogClickListener(bridgeHandlerParam, dialogStyle.getDialogButtons()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Confirm listener for the single-button dialog; it sends the button's callback to the page as
     * is, with no emptiness check like the two-button listeners have.
     */
    private CommonCustomDialog.OnConfirmClickListener returnOnConfirmClickListener(final BridgeHandlerParam bridgeHandlerParam, final DialogButton model) {
        return new CommonCustomDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClickListener(View view) {
                bridgeHandlerParam.getWebViewPresenter().send(model.getCallback());
            }
        };
    }

    /**
     * The left button maps to list index 0 and the right to index 1. Each sends its callback only
     * when that index exists and the callback is non-empty, so a button without a callback sends
     * nothing.
     */
    private CommonCustomDialog.OnDialogClickListener returnOnDialogClickListener(final BridgeHandlerParam bridgeHandlerParam, final List<DialogButton> dialogButtons) {
        return new CommonCustomDialog.OnDialogClickListener() {
            @Override
            public void onLeftClickListener(View view) {
                if (dialogButtons.size() > 0 && !TextUtils.isEmpty(dialogButtons.get(0).getCallback())) {
                    bridgeHandlerParam.getWebViewPresenter().send(dialogButtons.get(0).getCallback());
                }
            }

            @Override
            public void onRightClickListener(View view) {
                if (dialogButtons.size() > 1 && !TextUtils.isEmpty(dialogButtons.get(1).getCallback())) {
                    bridgeHandlerParam.getWebViewPresenter().send(dialogButtons.get(1).getCallback());
                }
            }
        };
    }
}

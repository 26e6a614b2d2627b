/*
 * Answers a JS bridge call. It parses the raw data and acts only when the api name is "homePop".
 * Popup data, when present, is posted on the default EventBus as a MainPopWindowEvent. Otherwise,
 * if there is sbc data, a MessageDialog is shown over the current activity. The handler passes
 * itself as the dialog's listener, so the dialog's success or failure replies go back through the
 * stored CallBackFunction.
 */
package com.calrezo.eabuyer.main.view.handler;

import android.app.Activity;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eabuyer.main.event.MainPopWindowEvent;
import com.calrezo.eabuyer.main.model.entity.NewConferenceDialogEntity;
import com.calrezo.eabuyer.main.view.widge.MessageDialog;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

import org.greenrobot.eventbus.EventBus;

public class NewsConferenceDialogHandler implements BridgeHandler , MessageDialog.IMessageDialogInterface{

    public static final String HANDLER_NAME = "newsConferenceDialogHandler";
    private final BridgeHandlerParam bridgeHandlerParam;
    private CallBackFunction callBackFunction;
    private String callBackName;

    public NewsConferenceDialogHandler(BridgeHandlerParam handlerParam){
        this.bridgeHandlerParam = handlerParam;
    }

    @Override
    public void handle(String data, CallBackFunction callBackFunction) {
        // Stored before parsing so the dialog's later callbacks can reply. Each new call replaces
        // it, so an older dialog still open answers through the newest callback.
        this.callBackFunction = callBackFunction;
        BridgeHandlerParserModel parserModel = BridgeHandlerParser.convert(data);
        // For any other api name nothing happens and the callback is never invoked.
        if (parserModel.getApiName().equals("homePop")){
            Activity currentActivity = ActivityManager.INSTANCE.getCurrentActivity();
            NewConferenceDialogEntity newConferenceDialogEntity = parserModel.convertParamsObj(NewConferenceDialogEntity.class);
             if (newConferenceDialogEntity != null){
                 // Popup data wins: when both popup and sbc data are present, only the event is
                 // posted and no dialog is shown.
                 if (newConferenceDialogEntity.getHomeData().getPopupData()!=null){
                     EventBus.getDefault().post(new MainPopWindowEvent<>(newConferenceDialogEntity.getHomeData().getPopupData()));
                 }else{
                     if (newConferenceDialogEntity.getHomeData().getSbcData()!=null){
                         MessageDialog m_dialog = new MessageDialog(currentActivity, newConferenceDialogEntity.getHomeData().getSbcData().getTargetConditon(),this);
                         m_dialog.show();
                         // Title and brief are set after show(), on the dialog that is already
                         // displayed.
                         m_dialog.setDialogTitle(newConferenceDialogEntity.getHomeData().getSbcData().getTitle());
                         m_dialog.setDialogContant(newConferenceDialogEntity.getHomeData().getSbcData().getBrief());
                         callBackName = newConferenceDialogEntity.getCallbackHandlerName();
                     }
                 }
            }
        }
    }

    /**
     * 成功回调
     */
    @Override
    public void requestSuccessCallBack(String data) {
        // Both outcomes hand the dialog's data to the same callback unchanged, so the JS side must
        // tell success from failure by the data itself.
        callBackFunction.onCallBack(data);
    }

    /**
     * 失败回调
     */
    @Override
    public void requestOnFailCallBack(String data) {
        callBackFunction.onCallBack(data);
    }
}

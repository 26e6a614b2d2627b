package com.calrezo.buyer.personal.helper;

import com.calrezo.buyer.personal.event.SMSEvent;
import com.calrezo.buyer.personal.listener.SMSCodeListener;

import de.greenrobot.event.EventBus;

public class SMSHelper {

    private SMSCodeListener mListener;

    /**
     * The holder defers creating the instance until the first getInstance call; class
     * initialisation by the JVM runs it once, even across threads.
     */
    private static class SMSHelperHolder {
        private static SMSHelper INSTANCE = new SMSHelper();
    }

    /**
     * Registering here means the single instance receives SMSEvent from its creation until
     * terminate.
     */
    private SMSHelper() {
        EventBus.getDefault().register(this);
    }

    public static SMSHelper getInstance() {
        return SMSHelperHolder.INSTANCE;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void init(SMSCodeListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives SMSEvent from the EventBus and passes its code to the listener's receiveCode.
     * @param event The event.
     * @throws Exception if init hasn't been called
     */
    public void onEvent(SMSEvent event) throws Exception {
        if (mListener == null) {
            throw new Exception("you haven't init SMSHelper");
        } else {
            mListener.receiveCode(event.getSmsCode());
        }
    }

    /**
     * The constructor never runs again, so events stay unheard after this.
     */
    public void terminate() {
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Notified when a step of the update flow finishes or is dismissed.
 */
package com.calrezo.eacommonframework.common.autoupdate;

public interface ICallBackForAutoUpdate {

    void callBackForAutoUpdated();
}

/*
 * Carries the result of handling a push action: an Intent, a flag that defaults to true, and an
 * optional callback whose single method takes no arguments. The shorter constructors chain to the
 * two-argument one, so the flag is true unless passed or set false.
 */
package com.calrezo.eacommonframework.common.externalimplementation.model;

import android.content.Intent;

public class ForPushActionResult {
    private Intent intentResult;

    private boolean isNotification = true;

    public boolean isNotification() {
        return isNotification;
    }

    public ForPushActionResult(Intent intentResult, boolean isNotification) {
        this.intentResult = intentResult;
        this.isNotification = isNotification;
    }

    public ForPushActionResult() {
        // Chains to the Intent constructor, leaving a null Intent and the flag true.
        this(null);
    }

    public ForPushActionResult(Intent intentResult) {
        this(intentResult, true);
    }

    public void setIntentResult(Intent intentResult) {
        this.intentResult = intentResult;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public Intent getIntentResult() {
        return intentResult;
    }

    private ICumstionAction cumstionAction;

    public ICumstionAction getCumstionAction() {
        return cumstionAction;
    }

    public void setCumstionAction(ICumstionAction cumstionAction) {
        this.cumstionAction = cumstionAction;
    }

    public interface ICumstionAction {
        public void onAction();
    }
}

/*
 * Carries an update kind, which is either mandatory or optional; the no-argument constructor
 * chooses mandatory.
 */
package com.calrezo.eacommonframework.common.autoupdate;

/**
 * <p>描述：更新事件</p>
 */
public class AutoUpdateEvent {

    public static final int MUST_UPDATE_TYPE = 1; //立即更新
    public static final int OPTIONAL_UPDATE_TYPE = 2; //可选更新

    private int type = MUST_UPDATE_TYPE;

    public AutoUpdateEvent() {
        type = MUST_UPDATE_TYPE;
    }

    public AutoUpdateEvent(int type) {
        this.type = type;
    }

}

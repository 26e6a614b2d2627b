/*
 * Event object that carries a network HeaderModel for a failed scan. It can be built with the
 * header, or built empty and filled later through the setter.
 */
package com.calrezo.eabuyer.richscan.model.entity;

import com.cyvirel.baseframework.network.api.model.HeaderModel;

public class ScanErrorEvent {
    private HeaderModel headerModel ;

    public ScanErrorEvent(HeaderModel headerModel) {
        this.headerModel = headerModel;
    }

    public ScanErrorEvent() {
    }

    public HeaderModel getHeaderModel() {
        return headerModel;
    }

    public void setHeaderModel(HeaderModel headerModel) {
        this.headerModel = headerModel;
    }
}

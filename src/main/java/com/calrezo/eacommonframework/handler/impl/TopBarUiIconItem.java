/*
 * Maps the icon name of a top bar model to a custom item and pushes the updated model to the
 * TopBarCustomUi callback passed to the constructor. request returns 0 when an update was sent and
 * -1 otherwise.
 */
package com.calrezo.eacommonframework.handler.impl;

import com.calrezo.eacommonframework.common.base.model.TopBarModel;
import com.calrezo.eacommonframework.handler.TopBarHandler;
import com.calrezo.eacommonframework.handler.interfaces.ITopBarUiItemAdapter;
import com.calrezo.eacommonframework.handler.model.TopBarCustomItem;

public class TopBarUiIconItem implements ITopBarUiItemAdapter<Integer, TopBarModel> {
    private TopBarHandler.TopBarCustomUi topBarCustomUi;

    private TopBarModel topBarModel;

    public TopBarUiIconItem(TopBarHandler.TopBarCustomUi topBarCustomUi) {
        this.topBarCustomUi= topBarCustomUi;
    }

    @Override
    public Integer request(TopBarModel topBarModel) {
        if (topBarModel == null || topBarModel.getIcon() == null) {
            return -1;
        }
        // Both "shoppingCar" and "back" attach a TopBarCustomItem built with 1 and notify the
        // callback. Any other icon string, for example "share", falls through to -1 without
        // touching the model.
        switch (topBarModel.getIcon()) {
            case "shoppingCar":
                if (topBarModel == null) return -1;
                topBarModel.setTopBarCustomItem(new TopBarCustomItem(1));
                topBarCustomUi.onTopBarUpdate(topBarModel);
                return 0;
            case "back":
                if (topBarModel == null) return -1;
                topBarModel.setTopBarCustomItem(new TopBarCustomItem(1));
                topBarCustomUi.onTopBarUpdate(topBarModel);
                return 0;
            default:
        }
        return -1;
    }

    public TopBarModel getTopBarModel() {
        return topBarModel;
    }

    public void setTopBarModel(TopBarModel topBarModel) {
        this.topBarModel = topBarModel;
    }
}

package com.calrezo.eacommonframework.common.base.model;

import com.calrezo.eacommonframework.handler.model.TopBarCustomItem;

/**
 * A top-bar item a page asks for (topbarHandler): its text, icon ("back", "shoppingCar"), background colour and
 * the page handler to call on tap. The handler sets the side it came for and the custom item it maps to.
 */
public class TopBarModel {
    private String text;
    private String icon;
    private String background;
    private String callhandler;
    private String nativeDirection;
    private TopBarCustomItem topBarCustomItem;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCallhandler() {
        return callhandler;
    }

    public void setCallhandler(String callhandler) {
        this.callhandler = callhandler;
    }

    public String getNativeDirection() {
        return nativeDirection;
    }

    public void setNativeDirection(String nativeDirection) {
        this.nativeDirection = nativeDirection;
    }

    public TopBarCustomItem getTopBarCustomItem() {
        return topBarCustomItem;
    }

    public void setTopBarCustomItem(TopBarCustomItem topBarCustomItem) {
        this.topBarCustomItem = topBarCustomItem;
    }
}

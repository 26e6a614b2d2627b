package com.calrezo.eacommonframework.handler.model;

/**
 * One title of the order-type list a page shows, with its url and whether it is the selected one.
 */
public class OrderType {
    private String title;
    private boolean selected;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

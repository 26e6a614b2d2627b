package com.calrezo.eacommonframework.handler.model;

/**
 * Parameters of a page's removeObserver: the notification name.
 */
public class NotificationRemoveObserverParams extends NotificationObserverParams {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

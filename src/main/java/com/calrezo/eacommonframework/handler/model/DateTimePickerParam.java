/*
 * Plain bean that pairs a date-time string with a serializeName. Both default to empty strings
 * when the no-arg constructor is used.
 */
package com.calrezo.eacommonframework.handler.model;

public class DateTimePickerParam {
    /**
     * These fields are package-private, so classes in this package can read them directly as well
     * as through the getters.
     */
    String dateTime = "";
    String serializeName = "";

    public DateTimePickerParam() {
    }

    public DateTimePickerParam(String dateTime, String serializeName) {
        this.dateTime = dateTime;
        this.serializeName = serializeName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSerializeName() {
        return serializeName;
    }

    public void setSerializeName(String serializeName) {
        this.serializeName = serializeName;
    }
}

/*
 * Holds one logged event, with every field set once by the constructor and no setters.
 */
package com.cyvirel.baseframework.uploadlog.entities;

import java.util.Map;

/**
 * One logged event: its id, event id, time ("yyyy-MM-dd HH:mm:ss.SSS"), attributes and place.
 */
public class Statistics {
    private String tid;
    private String eid;
    private String tm;
    private Map<String, String> attrs;
    private String lng;
    private String lat;

    public Statistics(String tid, String eid, String tm, Map<String, String> attrs, String lng, String lat) {
        this.tid = tid;
        this.eid = eid;
        this.tm = tm;
        this.attrs = attrs;
        this.lng = lng;
        this.lat = lat;
    }

    public String getTid() {
        return tid;
    }

    public String getEid() {
        return eid;
    }

    public String getTm() {
        return tm;
    }

    public Map<String, String> getAttrs() {
        return attrs;
    }

    @Override
    public String toString() {
        // lng and lat are left out of this text and have no getters.
        return "Statistics{tid=" + tid + ", eid=" + eid + ", tm=" + tm + ", attrs=" + attrs + "}";
    }
}

/*
 * Holds an event id and its attributes. The private constructor leaves LogInfoBuilder as the only
 * way to make one, either through the two-argument constructor or through the setters.
 */
package com.cyvirel.baseframework.uploadlog.entities;

import java.util.Map;

/**
 * An event to log: its id and attributes.
 */
public class LogInfo {
    private final String eventId;
    /**
     * The map is kept as passed, not copied, so later changes by the caller show up here.
     */
    private final Map<String, String> attrMap;

    private LogInfo(String eventId, Map<String, String> attrMap) {
        this.eventId = eventId;
        this.attrMap = attrMap;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getAttrMap() {
        return attrMap;
    }

    public static class LogInfoBuilder {
        private String eventId;
        private Map<String, String> attrMap;

        public LogInfoBuilder() {
        }

        public LogInfoBuilder(String eventId, Map<String, String> attrMap) {
            this.eventId = eventId;
            this.attrMap = attrMap;
        }

        public LogInfoBuilder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public LogInfoBuilder attrMap(Map<String, String> attrMap) {
            this.attrMap = attrMap;
            return this;
        }

        public LogInfo build() {
            // Unset fields stay null; build checks nothing.
            return new LogInfo(eventId, attrMap);
        }
    }
}

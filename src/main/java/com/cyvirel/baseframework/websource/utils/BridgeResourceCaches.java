/*
 * Process-wide shared state, held in a single enum instance. It keeps two maps of RequestResource
 * maps keyed by string, one for the server host and one for the local host. It also keeps the
 * platform name and a business directory. The getters hand out the map objects themselves, so a
 * change made through one caller is seen by every other reader.
 */
package com.cyvirel.baseframework.websource.utils;

import com.cyvirel.baseframework.websource.model.RequestResource;

import java.util.HashMap;
import java.util.Map;

public enum BridgeResourceCaches {
    INSTANCES;

    /**
     * Starts as an empty HashMap, so the getter returns null only after a setter has been passed
     * null.
     */
    private Map<String, Map<String, RequestResource>> mapServerHost = new HashMap<>();
    private Map<String, Map<String, RequestResource>> mapLocalHost = new HashMap<>();
    /**
     * Stays null until HyBirdLogicService stores the value from its intent.
     */
    private String platformName;
    
    /**
     * Nothing in the shown code sets it, so it is null until setBusinessDir is called.
     */
    private String businessDir;
    
    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public Map<String, Map<String, RequestResource>> getMapServerHost() {
        return mapServerHost;
    }

    public void setMapServerHost(Map<String, Map<String, RequestResource>> mapServerHost) {
        this.mapServerHost = mapServerHost;
    }

    public Map<String, Map<String, RequestResource>> getMapLocalHost() {
        return mapLocalHost;
    }

    public void setMapLocalHost(Map<String, Map<String, RequestResource>> mapLocalHost) {
        this.mapLocalHost = mapLocalHost;
    }

    public void setBusinessDir(String businessDir) {
        this.businessDir = businessDir;
    }

    public String getBusinessDir() {
        return businessDir;
    }
}

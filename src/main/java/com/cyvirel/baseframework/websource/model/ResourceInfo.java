package com.cyvirel.baseframework.websource.model;

import java.util.List;

/**
 * A resource package's description (resource.json): its version and the hosts it serves.
 */
public class ResourceInfo {
    private String version;
    private List<InterceptHostRes> interceptRequestResourceList;

    public String getVersion() {
        return version;
    }

    public List<InterceptHostRes> getInterceptRequestResourceList() {
        return interceptRequestResourceList;
    }
}

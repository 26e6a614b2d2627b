package com.cyvirel.baseframework.websource.model;

import java.util.List;

/**
 * The files a resource package serves for one host, and the package's business folder.
 */
public class InterceptHostRes {
    private String host;
    private String businessDir;
    private List<RequestResource> requestResource;

    public String getHost() {
        return host;
    }

    public String getBusinessDir() {
        return businessDir;
    }

    public List<RequestResource> getRequestResource() {
        return requestResource;
    }
}

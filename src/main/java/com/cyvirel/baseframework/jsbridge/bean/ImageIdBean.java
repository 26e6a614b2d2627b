/*
 * Plain fields serialized as the data part of image bridge callbacks.
 */
package com.cyvirel.baseframework.jsbridge.bean;

import java.util.List;

public class ImageIdBean {

    public String localId;
    public List<String> localIds;

    public String serverId;

    public String localData;
}

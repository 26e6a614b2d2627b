/*
 * Serializable snapshot of a group's state read through Gson. Unlike Group, isMaster here is a
 * String, and "status" maps to the String actionStatus instead of an int group status. Fields
 * without @SerializedName are matched by their own names.
 */
package com.calrezo.buyer.gaminggoods.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupStatus implements Serializable{

    /**
     * Kept as raw text; nothing here turns it into Group's int master flag.
     */
    private String isMaster;

    @SerializedName("qname")
    private String groupName = "";

    @SerializedName("status")
    private String actionStatus;

    private String actionId;

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }


    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }
}

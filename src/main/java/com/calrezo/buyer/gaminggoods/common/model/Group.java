/*
 * Serializable group model that Gson fills from the "qcode", "qname", "status", "actors" and
 * "cutDownTime" keys; the other fields are set only through constructors or setters. Master rights
 * are kept as an int flag and the group's progress as an int status. The boolean helpers
 * isMaster() and isCreateGroup() each compare against one constant, so any unlisted value reads as
 * false.
 */
package com.calrezo.buyer.gaminggoods.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Group implements Serializable{
    @SerializedName("qcode")
    private String groupId;//组的id

    /**
     * Values of isMaster. isMaster() compares against MASTER_USER directly, so any other value counts as not
     * master.
     */
    public static final int MASTER_USER = 1;

    public static final int NORAML_USER = 0;

    /**
     * These action states are Strings, unlike the int group states below, so they are compared as
     * text.
     */
    public static final String WAITING_CHOOSE_GOODS = "0";
    public static final String BETTING_GOODS = "1";
    public static final String DRAW_SUCCESS = "2";
    public static final String DRAW_FAIL = "3";

    @SerializedName("qname")
    private String groupName = "";
    @SerializedName("status")
    private int groupStatus = CREATING_GROUP;

    public static final int CREATING_GROUP = 1;
    public static final int CREATED_GROUP = 2;
    public static final int CREAT_GROUP_FAIL = 3;

    /**
     * Starts as an empty list, so getUsers() is non-null unless setUsers(null) is called.
     */
    @SerializedName("actors")
    private List<MemberOfGroup> users = new ArrayList<>();

    @SerializedName("cutDownTime")
    private String countDownTime;//倒计时

    /**
     * Stays null until setGroupPWS is called; the getter returns the stored array itself, so
     * callers can change it in place.
     */
    private int[] groupPWS = null;

    private String actionId;// 当前行动的ID

    private String actionStatus;

    /**
     * Holds MASTER_USER or NORAML_USER when set through a constructor; setIsMaster accepts any
     * int.
     */
    private int isMaster = NORAML_USER;

    /**
     * The boolean becomes 1 (master) or 0 (normal); status and users keep their defaults.
     */
    public Group(String groupId, String groupName, String actionId, boolean isMaster) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.actionId = actionId;
        this.setIsMaster(isMaster ? MASTER_USER : NORAML_USER);
    }

    /**
     * Same as the four-argument constructor but leaves actionId null.
     */
    public Group(String groupId,String groupName, boolean isMaster) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.setIsMaster(isMaster ? MASTER_USER : NORAML_USER);
    }

    public boolean isMaster() {
        return this.getIsMaster() == MASTER_USER;
    }

    /**
     * Only status 2 gives true: CREATING_GROUP (1) and CREAT_GROUP_FAIL (3) both give false.
     */
    public boolean isCreateGroup() {
        return this.getGroupStatus() == CREATED_GROUP;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public List<MemberOfGroup> getUsers() {
        return users;
    }

    public void setUsers(List<MemberOfGroup> users) {
        this.users = users;
    }

    public int getGroupStatus() {
        return groupStatus;

    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(String countDownTime) {
        this.countDownTime = countDownTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public int[] getGroupPWS() {
        return groupPWS;
    }

    public void setGroupPWS(int[] groupPWS) {
        this.groupPWS = groupPWS;
    }
}

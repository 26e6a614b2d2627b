/*
 * Data holder for one group buy the user has joined; beside its status values it carries the
 * member list, and every count, flag and time is a string that callers must parse themselves, null
 * until set.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.model.entity;

import java.util.List;

/**
 * 我参与的团的状态：是否团长、还差人数、剩余时间（秒）
 */
public class GrouponDetailEntity {

    /**
     * Members as GrouponMemberEntity items; null when never set, not an empty list.
     */
    private List<GrouponMemberEntity> memberList;
    private String activeCount;
    private String isMaster;
    private String remainCount;
    /**
     * Remaining time as text; nothing here counts it down.
     */
    private String outGrouponTime;

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    public String getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }

    public String getOutGrouponTime() {
        return outGrouponTime;
    }

    public void setOutGrouponTime(String outGrouponTime) {
        this.outGrouponTime = outGrouponTime;
    }

    public String getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(String activeCount) {
        this.activeCount = activeCount;
    }

    public List<GrouponMemberEntity> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<GrouponMemberEntity> memberList) {
        this.memberList = memberList;
    }
}

/*
 * Plain bean for one followed group: owner code, name, logo URL, follow and last-message times,
 * total follower count and the list of players who earned gold. It does not implement
 * Serializable, so it cannot go into a Bundle through putSerializable as it stands. The count is a
 * String set on its own, apart from playerList, so nothing ties it to the list's size.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.model;

import java.util.List;

public class GoldPointGroupModel {

    //群主微信号
    private String qcode;
    //qname 群名
    private String qname;
    //群url
    private String qlogoUrl;
    //关注时间
    private String createTime;
    //最近一次消息时间
    private String lupTime;
    //总关注人数
    private String playerCount;
    //赚金币参与人
    private List<GoldPointPlayerModel> playerList;

    public String getQcode() {
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }

    public String getQname() {
        return qname;
    }

    public void setQname(String qname) {
        this.qname = qname;
    }

    public String getQlogoUrl() {
        return qlogoUrl;
    }

    public void setQlogoUrl(String qlogoUrl) {
        this.qlogoUrl = qlogoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLupTime() {
        return lupTime;
    }

    public void setLupTime(String lupTime) {
        this.lupTime = lupTime;
    }

    public String getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(String playerCount) {
        this.playerCount = playerCount;
    }

    /**
     * Returns the stored list itself, which is null until setPlayerList is called.
     */
    public List<GoldPointPlayerModel> getPlayerList() {
        return playerList;
    }

    public void setPlayerList(List<GoldPointPlayerModel> playerList) {
        this.playerList = playerList;
    }
}

/*
 * Holds participant data for a draw: a player count, a list of member entries that Gson fills from
 * the JSON key betList, and an int isLast flag; LotteryModel nests it under the key betPlayerList.
 */
package com.calrezo.buyer.gaminggoods.draw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 参与者列表信息
 */
public class BetPlayerListModel implements Serializable {

    private int playerNum;

    @SerializedName("betList")
    private List<BetMemberListModel> betModelList;

    /**
     * Kept as an int here, while DrawGoodsInfo stores isLast as a String.
     */
    private int isLast;

    public int getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNum = playerNum;
    }

    public List<BetMemberListModel> getBetModelList() {
        return betModelList;
    }

    public void setBetModelList(List<BetMemberListModel> betModelList) {
        this.betModelList = betModelList;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }
}

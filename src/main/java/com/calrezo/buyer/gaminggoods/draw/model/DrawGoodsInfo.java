/*
 * Carries the goods details, bet details, draw and end times, a qcode, a player count, an isLast
 * flag and a status for one draw, with plain getters and setters and no other logic. It extends
 * ParentModel and is Serializable. Unlike LotteryModel it has no Gson name annotations, so any
 * Gson parse needs JSON keys that match the field names exactly, such as betGoodsInfoModel rather
 * than betGoodsInfo.
 */
package com.calrezo.buyer.gaminggoods.draw.model;

import com.calrezo.buyer.gaminggoods.history.model.BetGoodsInfoModel;
import com.calrezo.buyer.gaminggoods.history.model.BetInfoModel;

import java.io.Serializable;

/**
 * 获取猜猜乐商品信息和参与者信息
 */
public class DrawGoodsInfo extends ParentModel implements Serializable {
    private BetGoodsInfoModel betGoodsInfoModel;
    /**
     * Both times are kept as raw strings; nothing here parses them or checks their format.
     */
    private String drawTime;
    private String endTime;
    private String qcode;
    /**
     * A String here, unlike the int isLast in BetPlayerListModel, so compare it as text.
     */
    private String isLast;
    private int playerNum;
    private BetInfoModel betInfoModel;
    private String status;

    public String getDrawTime()
    {
        return drawTime;
    }

    public void setDrawTime(String drawTime)
    {
        this.drawTime = drawTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getQcode()
    {
        return qcode;
    }

    public void setQcode(String qcode)
    {
        this.qcode = qcode;
    }

    public String getIsLast()
    {
        return isLast;
    }

    public void setIsLast(String isLast)
    {
        this.isLast = isLast;
    }

    public int getPlayerNum()
    {
        return playerNum;
    }

    public void setPlayerNum(int playerNum)
    {
        this.playerNum = playerNum;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public BetGoodsInfoModel getBetGoodsInfoModel() {
        return betGoodsInfoModel;
    }

    public void setBetGoodsInfoModel(BetGoodsInfoModel betGoodsInfoModel) {
        this.betGoodsInfoModel = betGoodsInfoModel;
    }

    public BetInfoModel getBetInfoModel()
    {
        return betInfoModel;
    }

    public void setBetInfoModel(BetInfoModel betInfoModel)
    {
        this.betInfoModel = betInfoModel;
    }
}

/*
 * Holds one record's bet counts and timing, mapped from the betInfo key of a history record.
 * HistoryAdapter derives the joined count as totalBetCount minus remainBetCount and uses
 * totalBetCount as the progress bar's maximum.
 */
package com.calrezo.buyer.gaminggoods.history.model;

import java.io.Serializable;

public class BetInfoModel implements Serializable {

    /**
     * An int left at its default of 0 when absent from the data, which gives a progress bar with
     * max 0.
     */
    private int totalBetCount;              // 总参与人次
    private int remainBetCount;             // 剩余参与人次
    private String endTime;                  // 截止时间
    private String cutDownTime;              // 距截止时间的剩余时间

    public int getTotalBetCount() {
        return totalBetCount;
    }

    public void setTotalBetCount(int totalBetCount) {
        this.totalBetCount = totalBetCount;
    }

    public int getRemainBetCount() {
        return remainBetCount;
    }

    public void setRemainBetCount(int remainBetCount) {
        this.remainBetCount = remainBetCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCutDownTime() {
        return cutDownTime;
    }

    public void setCutDownTime(String cutDownTime) {
        this.cutDownTime = cutDownTime;
    }
}

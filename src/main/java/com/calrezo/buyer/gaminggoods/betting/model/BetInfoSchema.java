/*
 * Carries a bet's counters as ints and its end and countdown times as Strings. It is nested in
 * both BetDetailSchema and BetProgress, so either response fills the same counters.
 */
package com.calrezo.buyer.gaminggoods.betting.model;

public class BetInfoSchema {

	/**
	 * Ints default to 0 when never set, so a missing count reads as 0 rather than null.
	 */
	private int totalBetCount;
	private int remainBetCount;
    private int unusedBetCount;
	private String endTime;
	private String cutDownTime;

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

	public int getUnusedBetCount() {
		return unusedBetCount;
	}

	public void setUnusedBetCount(int unusedBetCount) {
		this.unusedBetCount = unusedBetCount;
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

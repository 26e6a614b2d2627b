/*
 * Groups the caller's bet sequences as a list of BetSeqSchema, with an int isLast and an int
 * betSeqNum stored without validation.
 */
package com.calrezo.buyer.gaminggoods.betting.model;

import java.util.List;

public class BetMyLuckyNumSchema {

	private int isLast;
	private int betSeqNum;
	/**
	 * Stays null until setBetSeqList is called, so callers iterating it need a null check.
	 */
	private List<BetSeqSchema> betSeqList;

	public int getIsLast() {
		return isLast;
	}

	public void setIsLast(int isLast) {
		this.isLast = isLast;
	}

	public int getBetSeqNum() {
		return betSeqNum;
	}

	public void setBetSeqNum(int betSeqNum) {
		this.betSeqNum = betSeqNum;
	}

	public List<BetSeqSchema> getBetSeqList() {
		return betSeqList;
	}

	public void setBetSeqList(List<BetSeqSchema> betSeqList) {
		this.betSeqList = betSeqList;
	}
}

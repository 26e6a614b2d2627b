/*
 * Wraps a list of BetPlayerSchema with an int isLast and an int playerNum. The two ints are stored
 * independently of the list, so playerNum need not equal the list size.
 */
package com.calrezo.buyer.gaminggoods.betting.model;

import java.util.List;

public class BetRecordListSchema {

	private int isLast;
	private int playerNum;
	private List<BetPlayerSchema> betList;

	public int getIsLast() {
		return isLast;
	}

	public void setIsLast(int isLast) {
		this.isLast = isLast;
	}

	public int getPlayerNum() {
		return playerNum;
	}

	public void setPlayerNum(int playerNum) {
		this.playerNum = playerNum;
	}

	public List<BetPlayerSchema> getBetList() {
		return betList;
	}

	public void setBetList(List<BetPlayerSchema> betList) {
		this.betList = betList;
	}
}

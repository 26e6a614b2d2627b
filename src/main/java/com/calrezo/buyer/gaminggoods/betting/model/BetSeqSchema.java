/*
 * Pairs a betId with its betSeq, both plain Strings with no format checks.
 */
package com.calrezo.buyer.gaminggoods.betting.model;

public class BetSeqSchema {

	private String betId;
	private String betSeq;

	public String getBetId() {
		return betId;
	}

	public void setBetId(String betId) {
		this.betId = betId;
	}

	public String getBetSeq() {
		return betSeq;
	}

	public void setBetSeq(String betSeq) {
		this.betSeq = betSeq;
	}
}

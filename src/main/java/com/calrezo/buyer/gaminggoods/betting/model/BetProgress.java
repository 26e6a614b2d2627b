/*
 * A lighter snapshot than BetDetailSchema, with the same qname, status and nested BetInfoSchema
 * counters plus outTime4Pay. It has no goods, player or share data.
 */
package com.calrezo.buyer.gaminggoods.betting.model;

public class BetProgress {

	private String qname;
	private BetInfoSchema betInfo;
	private String status;
	/**
	 * Kept as raw text; nothing here parses it.
	 */
	private String outTime4Pay;

	public String getQname() {
		return qname;
	}

	public void setQname(String qname) {
		this.qname = qname;
	}

	public BetInfoSchema getBetInfo() {
		return betInfo;
	}

	public void setBetInfo(BetInfoSchema betInfo) {
		this.betInfo = betInfo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOutTime4Pay() {
		return outTime4Pay;
	}

	public void setOutTime4Pay(String outTime4Pay) {
		this.outTime4Pay = outTime4Pay;
	}
}

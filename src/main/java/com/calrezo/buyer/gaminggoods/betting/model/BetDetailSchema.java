/*
 * Holds one bet's full detail as a plain bean that nests the other bet schemas. It carries the
 * goods, the counters and times, the player list, the caller's lucky-number list and share data,
 * next to the string fields qname, qcode and status. It has no logic: each getter returns what its
 * setter stored, and object fields stay null until set.
 */
package com.calrezo.buyer.gaminggoods.betting.model;

import com.calrezo.buyer.onekeyshare.ShareInfo;

public class BetDetailSchema {

	private String qname;
	private BetGoodsSchema betGoodsInfo;
	private BetInfoSchema betInfo;
	private BetRecordListSchema betPlayerList;
	private String status;
	/**
	 * ShareInfo is the only type here imported from outside the betting model package.
	 */
	private ShareInfo shareInfo;
	private String qcode;
	private BetMyLuckyNumSchema myBetLuckNumList;

	public String getQname() {
		return qname;
	}

	public void setQname(String qname) {
		this.qname = qname;
	}

	public BetGoodsSchema getBetGoodsInfo() {
		return betGoodsInfo;
	}

	public void setBetGoodsInfo(BetGoodsSchema betGoodsInfo) {
		this.betGoodsInfo = betGoodsInfo;
	}

	public BetInfoSchema getBetInfo() {
		return betInfo;
	}

	public void setBetInfo(BetInfoSchema betInfo) {
		this.betInfo = betInfo;
	}

	public BetRecordListSchema getBetPlayerList() {
		return betPlayerList;
	}

	public void setBetPlayerList(BetRecordListSchema betPlayerList) {
		this.betPlayerList = betPlayerList;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}

	public String getQcode() {
		return qcode;
	}

	public void setQcode(String qcode) {
		this.qcode = qcode;
	}

	public BetMyLuckyNumSchema getMyBetLuckNumList() {
		return myBetLuckNumList;
	}

	public void setMyBetLuckNumList(BetMyLuckyNumSchema myBetLuckNumList) {
		this.myBetLuckNumList = myBetLuckNumList;
	}
}

/*
 * Holds the jump target carried inside a system message's business content JSON. Gson fills it
 * from the key tc.
 */
package com.calrezo.buyer.msg.model;

import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessContentModel implements Serializable {
	@SerializedName("tc")
	private TargetCondition targetCondition;

	public TargetCondition getTargetCondition() {
		return targetCondition;
	}

	public void setTargetCondition(TargetCondition targetCondition) {
		this.targetCondition = targetCondition;
	}
}

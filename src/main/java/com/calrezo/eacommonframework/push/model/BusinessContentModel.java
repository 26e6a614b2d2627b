/*
 * Serializable holder that Gson fills from JSON whose "tc" key holds the target condition.
 * GTPushSdkImpl parses it from a push message's business-content string and reads that condition.
 */
package com.calrezo.eacommonframework.push.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessContentModel implements Serializable{


    @SerializedName("tc")
    private TargetCondition targetCondition;

    public TargetCondition getTargetCondition() {
        return targetCondition;
    }

    public void setTargetCondition(TargetCondition targetCondition) {
        this.targetCondition = targetCondition;
    }

}

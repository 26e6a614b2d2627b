/*
 * Holds the target condition nested in a JumpModel: a target mode, its parameters, a URL and a
 * title, all strings that Gson reads from the JSON keys in the annotations. Nothing here parses
 * the values, so targetParams is kept as raw text, and any key absent from the JSON leaves its
 * field null.
 */
package com.calrezo.buyer.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 跳转目标条件实体
 */

public class TargetConditonModel implements Serializable {
    @SerializedName(value = "targetMod")
    private String targetMod;
    @SerializedName(value = "targetParams")
    private String targetParams;
    /**
     * The JSON key is targetURL with an upper-case URL; Gson matches keys case-sensitively, so
     * "targetUrl" would not fill this field.
     */
    @SerializedName(value = "targetURL")
    private String targetURL;
    @SerializedName(value = "targetTitle")
    private String targetTitle;

    public String getTargetMod() {
        return targetMod;
    }

    public void setTargetMod(String targetMod) {
        this.targetMod = targetMod;
    }

    public String getTargetParams() {
        return targetParams;
    }

    public void setTargetParams(String targetParams) {
        this.targetParams = targetParams;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    /**
     * Prints all four fields quoted, so a field whose key was absent shows as 'null'.
     */
    @Override
    public String toString() {
        return "TargetConditonModel{" +
                "targetMod='" + targetMod + '\'' +
                ", targetParams='" + targetParams + '\'' +
                ", targetURL='" + targetURL + '\'' +
                ", targetTitle='" + targetTitle + '\'' +
                '}';
    }
}

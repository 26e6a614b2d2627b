/*
 * Serializable description of where a push should lead. Each target value has a long-named field
 * and a short-named field. The short-named getters return the short field unless it is null or
 * empty, and then fall back to the long one, so JSON using either naming resolves the same way. A
 * nested TargetCondition can be held through the copy constructor or its setter, but none of the
 * resolving getters read it.
 */
package com.calrezo.eacommonframework.push.model;

import java.io.Serializable;

public class TargetCondition implements Serializable{

    /**
     * Nested condition, set only through the constructor or its setter; the value getters do not
     * consult it.
     */
    private TargetCondition targetCondition;

    public TargetCondition() {
    }

    public TargetCondition(TargetCondition tc) {
        this.targetCondition = tc;
    }

    private String targetId;

    private String targetMod;

    private String targetParams;

    private String targetTitle;

    private String targetURL;

    private String td;

    private String tm;

    private String tp;

    private String tt;

    private String tu;

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTd(String td) {
        this.td = td;
    }

    public void setTargetMod(String targetMod) {
        this.targetMod = targetMod;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public void setTargetParams(String targetParams) {
        this.targetParams = targetParams;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public void setTt(String tt) {
        this.tt = tt;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public void setTu(String tu) {
        this.tu = tu;
    }

    public String getTd() {
        // Short field wins when non-empty, e.g. td "" with targetId "42" returns "42"; both
        // missing returns the long field's null.
        return isNull(td) ? targetId : td;
    }

    public String getTm() {
        return isNull(tm)? targetMod : tm;
    }

    public String getTp() {
        return isNull(tp)? targetParams : tp;
    }

    public String getTt() {
        return isNull(tt)?targetTitle:tt;
    }

    public String getTu() {
        return isNull(tu)?targetURL:tu;
    }

    private boolean isNull(String content) {
        // An empty string counts as missing, the same as null.
        return content == null || "".equals(content);
    }

    @Override
    public String toString() {
        // Built from the resolved getters, so it shows whichever form each value came from.
        return "targetId:"+getTd()+"|targetMod:"+getTm()+"|targetParams"+getTp()+"|"+getTt()+"|targetURL:"+getTu();
    }

    public TargetCondition getTargetCondition() {
        return targetCondition;
    }

    public void setTargetCondition(TargetCondition targetCondition) {
        this.targetCondition = targetCondition;
    }
}

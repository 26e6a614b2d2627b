/*
 * Holds one entry of the patch list requested by PatchUtils.checkPatch; its strings are matched
 * against local state to decide whether the entry is acted on and how.
 */
package com.calrezo.eacommonframework.patch;

public class PatchEntity {

    /**
     * Chooses the branch in checkPatch's onNext: "hotfix", "webCache", "crash" or "imageResource";
     * any other value only logs.
     */
    private String actionType;
    private String createTime;
    /**
     * For "webCache", a JSON object whose "timeStamp" is compared with the stamp stored locally.
     */
    private String paramContent;
    /**
     * Matched against "android" by checkMatch, which accepts a comma list, "*" or a single value.
     */
    private String platform;
    /**
     * Matched the same way against PatchUtils' static app type.
     */
    private String projectType;
    private String servicePack;
    /**
     * Must equal "1" for the entry to pass isOpen.
     */
    private String switchValue;
    /**
     * Matched against the installed app's version name.
     */
    private String versionNumber;
    private int id;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getParamContent() {
        return paramContent;
    }

    public void setParamContent(String paramContent) {
        this.paramContent = paramContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getServicePack() {
        return servicePack;
    }

    public void setServicePack(String servicePack) {
        this.servicePack = servicePack;
    }

    public String getSwitchValue() {
        return switchValue;
    }

    public void setSwitchValue(String switchValue) {
        this.switchValue = switchValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

/*
 * Holds the server's upgrade reply. The Gson @SerializedName annotations map the JSON keys
 * needUpgrade, newClientUrl, newClientVer and upMsg onto these fields. Every field is a String,
 * including needUpgrade, which the update manager parses as an integer flag.
 */
package com.calrezo.buyer.common.updateManager;

import com.google.gson.annotations.SerializedName;

public class UpdateBean {

    @SerializedName("needUpgrade")
    private String needUpgrade;
    /**
     * The newClientUrl value is read through getNewUrl as the download address.
     */
    @SerializedName("newClientUrl")
    private String newUrl;
    @SerializedName("newClientVer")
    private String newVersion;
    @SerializedName("upMsg")
    private String msg;

    /**
     * The empty constructor lets a reflective parser create the object before setting its fields.
     */
    public UpdateBean(){

    }

    public UpdateBean(String needUpgrade, String newUrl, String newVersion, String msg){
        super();
        this.needUpgrade = needUpgrade;
        this.newUrl = newUrl;
        this.newVersion = newVersion;
        this.msg = msg;
    }

    public String getNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(String needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public void setNewUrl(String newUrl) {
        this.newUrl = newUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "needUpgrade='" + needUpgrade + '\'' +
                ", newUrl='" + newUrl + '\'' +
                ", newVersion='" + newVersion + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}

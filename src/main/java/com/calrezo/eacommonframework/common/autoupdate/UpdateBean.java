package com.calrezo.eacommonframework.common.autoupdate;

import com.google.gson.annotations.SerializedName;

/**
 * The update-check reply: needUpgrade ("1" needs an upgrade, "0" not), the new version and its download url,
 * and the title and message of the update dialog.
 */
public class UpdateBean {
    @SerializedName("needUpgrade")
    private String needUpgrade;
    @SerializedName("newClientUrl")
    private String newUrl;
    @SerializedName("newClientVer")
    private String newVersion;
    @SerializedName("title")
    private String title;
    @SerializedName("upMsg")
    private String msg;

    public String getNeedUpgrade() {
        return needUpgrade;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}

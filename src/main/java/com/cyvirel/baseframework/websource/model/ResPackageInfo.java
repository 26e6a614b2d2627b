/*
 * Carries a resource package's newest version, download URL and full download URL as plain
 * Serializable fields, each starting as an empty string so getters return non-null until a setter
 * is given null. The string constants hold the key names for these three values.
 */
package com.cyvirel.baseframework.websource.model;

import java.io.Serializable;

/**
 * Description: A new resource information about
 */

public class ResPackageInfo implements Serializable {

    // 版本号key
    public static final String NEWEST_VERSION_KEY = "newestVersion";
    // 资源下载路径key
    public static final String DOWNLOAD_URL_KEY = "packageDownloadUrl";
    public static final String FULL_DOWNLOAD_URL_KEY = "fullDownloadUrl";


    public ResPackageInfo() {
    }

    /**
     * Sets version and download URL only; fullDownloadUrl stays empty until setFullDownloadUrl is
     * called.
     */
    public ResPackageInfo(String version, String url) {
        newestVersion = version;
        downloadUrl = url;
    }

    private String newestVersion = "";
    private String downloadUrl = "";
    private String fullDownloadUrl = "";

    public String getNewestVersion() {
        return newestVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFullDownloadUrl() {
        return fullDownloadUrl;
    }

    public void setFullDownloadUrl(String fullDownloadUrl) {
        this.fullDownloadUrl = fullDownloadUrl;
    }
}

package com.cyvirel.baseframework.websource.interfaces;

/**
 * Description: 判断资源包版本节口
 */

public interface ICompareResVersion {

    /**
     * 判断资源版本
     *
     * @param currentVersion  当前的最新版本
     * @param existingVersion 本地已有版本
     * @return 判断结果
     */
    boolean onResultCompare(String currentVersion, String existingVersion);
}

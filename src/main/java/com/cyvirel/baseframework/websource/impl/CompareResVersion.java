/*
 * Compares the local version with the preset version by delegating to HyBirdUtils.compareVersion,
 * and returns false when the control center singleton is null; a true result makes
 * CheckPresetResAction copy the preset package.
 */
package com.cyvirel.baseframework.websource.impl;

import com.cyvirel.baseframework.websource.interfaces.ICompareResVersion;
import com.cyvirel.baseframework.websource.utils.CommonHyBirdControlCenter;
import com.cyvirel.baseframework.websource.utils.HyBirdUtils;

/**
 * 检查本地资源包和APP自带资源包
 * 可自定义实现逻辑
 **/
public class CompareResVersion implements ICompareResVersion{
    @Override
    public boolean onResultCompare(String oldVersion, String newVersion) {
        if(CommonHyBirdControlCenter.INSTANCE == null)
            return false;
        return HyBirdUtils.INSTANCE.compareVersion(oldVersion,newVersion);
    }
}

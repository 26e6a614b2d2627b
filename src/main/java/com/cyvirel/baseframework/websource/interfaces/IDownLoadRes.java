/*
 * Declares a package download that returns a flag and reports the outcome and package name through
 * IDownLoadResult.
 */
package com.cyvirel.baseframework.websource.interfaces;

import com.cyvirel.baseframework.websource.model.ResPackageInfo;

/**
 * Description: 下载资源包
 */

public interface IDownLoadRes {

    boolean onDownLoad(ResPackageInfo mResPackageInfo, IDownLoadResult mIDownLoadResult);

    interface IDownLoadResult {
        void onDownLoadResult(boolean isSucc, String packageName);
    }
}

/*
 * Downloads the resource package from the URL in ResPackageInfo into the server folder under a
 * fixed zip name, then reports the outcome both to the callback and as the return value.
 */
package com.cyvirel.baseframework.websource.impl;

import com.cyvirel.baseframework.websource.constant.Constant;
import com.cyvirel.baseframework.websource.interfaces.IDownLoadRes;
import com.cyvirel.baseframework.websource.model.ResPackageInfo;
import com.cyvirel.baseframework.websource.utils.FileUtils;
import com.cyvirel.baseframework.websource.utils.HttpDownLoader;
import com.orhanobut.logger.Logger;

import java.io.File;

public class DownLoadRes implements IDownLoadRes {

	@Override
	public boolean onDownLoad(ResPackageInfo mResPackageInfo, IDownLoadResult mIDownLoadResult) {
		
		String downloadPath = mResPackageInfo.getDownloadUrl();
		String fileName ="hybird_res.zip";
		Logger.d("webVieCache 文件下载地址：" + downloadPath);
		// Only a return of -1 counts as failure; any other value is treated as success.
		int downLoadFile = HttpDownLoader.INSTANCES.downLoadFile(downloadPath, Constant.SERVER_FOLDER_ROOT_PATH, fileName);
		String zipPath = FileUtils.INSTANCE.getSDPath() + Constant.SERVER_FOLDER_ROOT_PATH + File.separator + fileName;
		Logger.d("webVieCache 压缩文件路径：" + zipPath);
		// The callback runs on failure too, still given the expected zip path.
		mIDownLoadResult.onDownLoadResult(downLoadFile != -1, zipPath);
		return downLoadFile != -1;
	}

}

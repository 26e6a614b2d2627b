/*
 * Recovers from a failed update flow by deleting the whole server cache folder under the SD path,
 * including the downloaded zip and anything extracted there.
 */
package com.cyvirel.baseframework.websource.impl;

import com.cyvirel.baseframework.websource.constant.Constant;
import com.cyvirel.baseframework.websource.interfaces.IFlowErrorHandler;
import com.cyvirel.baseframework.websource.utils.FileUtils;

import java.io.File;

public class FlowErrorHandler implements IFlowErrorHandler {

	@Override
	public void onErrorHandle() {
		//异常发生的时候要把缓存目录清理掉，谨慎乱用
		String serverCache =FileUtils.INSTANCE.getSDPath()+File.separator+Constant.SERVER_FOLDER_ROOT_PATH;
		FileUtils.INSTANCE.deleteFile(serverCache);
	}

}

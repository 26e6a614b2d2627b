/*
 * Fetches interface JSON on a background thread pool and caches it as a local file, and maps
 * request paths to cache locations. getInterfaceData creates the pool on its first call and
 * submits one download per call. The response is written only when its state field is 0.
 * getCutPath trims a request path, and getFilePath places a path under the local content folder
 * for a given authority.
 */
package com.cyvirel.baseframework.websource.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvirel.baseframework.websource.constant.Constant;
import com.cyvirel.baseframework.websource.interfaces.IGetInterfaceData;
import com.cyvirel.baseframework.websource.utils.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GetInterfaceData implements IGetInterfaceData {

	private ExecutorService eService;

	@Override
	public void getInterfaceData(final String localTargetRes, final Uri uri) {
		if (null == eService) {
			eService = Executors.newCachedThreadPool();
		}
		eService.execute(new Runnable() {

			@Override
			public void run() {
				synchronized (this) {

					try {
						File f = new File(localTargetRes);
						URL mUri = new URL(uri.toString());// 将string转URL

						URLConnection connection = mUri.openConnection(); // 获取连接
						InputStream uristream = connection.getInputStream(); // 获取输入流
						byte[] data = FileUtils.streamToJson(uristream); // 读取输入流的全部数据
						String json = new String(data);
						JSONObject jsonObj = new JSONObject(json);
						// Any other state leaves an existing cached file in place. A non-integer
						// state or bad JSON throws, is only printed below, and also keeps the old
						// file.
						if ((Integer) jsonObj.get("state") == 0) {
							Logger.e(" Request写接口请求数据::" + localTargetRes);
							// The old file is removed first, and then the raw response bytes are
							// written back as received.
							if (f.exists()) {
								f.delete();
							}
							FileUtils.INSTANCE.createFlieInputSD(localTargetRes, new ByteArrayInputStream(data));

						} else {

							Logger.e("  Request写接口请求数据失败::" + jsonObj.get("msg"));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});
	}

	@Override
	public String getFilePath(String Authority, String fileName) {
		String localTargetRes = FileUtils.INSTANCE.getSDPath() + Constant.LOCAL_FOLDER_ROOT_CONTENT_PATH + File.separator + Authority + File.separator + fileName;
		Logger.d("cut Request  替换的文件：：" + localTargetRes);
		return localTargetRes;
	}

	@Override
	public String getCutPath(String path, String businessDir) {
		if (!TextUtils.isEmpty(businessDir) && path.contains(businessDir)) {
			// The +1 skips the separator after businessDir. For example, path "/app/biz/js/a.js"
			// with "biz" gives index 5+3+1=9, so the result is "js/a.js".
			path = path.substring(path.indexOf(businessDir) + businessDir.length() + 1, path.length());
			Logger.d("cut Request  businessDir开头切割后的path：：" + path);
		} else if (path.startsWith("/")) {
			path = path.substring(1, path.length());
			Logger.d("cut Request  /开头切割后的path：：" + path);
		}
		return path;
	}

}

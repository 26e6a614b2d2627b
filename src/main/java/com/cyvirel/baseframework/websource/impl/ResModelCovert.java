/*
 * Loads the server and local resource listings from their JSON configure files into the two
 * host-to-path maps in BridgeResourceCaches that the merge step reads. The server map comes from
 * the listing inside the extracted download and is set to null when that file is absent or fails
 * to parse. If the local listing is missing, the local content folder is wiped, recreated and
 * filled by unzipping the downloaded package before the local listing is read. Any failure in the
 * local part sets the local map to null, and the two parts fail independently.
 */
package com.cyvirel.baseframework.websource.impl;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.websource.constant.Constant;
import com.cyvirel.baseframework.websource.interfaces.IResModelCovert;
import com.cyvirel.baseframework.websource.model.InterceptHostRes;
import com.cyvirel.baseframework.websource.model.RequestResource;
import com.cyvirel.baseframework.websource.model.ResourceInfo;
import com.cyvirel.baseframework.websource.utils.BridgeResourceCaches;
import com.cyvirel.baseframework.websource.utils.CommonHyBirdControlCenter;
import com.cyvirel.baseframework.websource.utils.FileUtils;
import com.cyvirel.baseframework.websource.utils.HyBirdUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResModelCovert implements IResModelCovert {

	@Override
	public void onResModelCovert() {
		Logger.d("webVieCache 配置资源包信息：ResModelCovert");
		try {
			File localServerMaps = new File(FileUtils.INSTANCE.getSDPath() + Constant.SERVER_FOLDER_ROOT_CONTENT_CONFIGURE_PATH);
			if (!localServerMaps.exists()) {
				BridgeResourceCaches.INSTANCES.setMapServerHost(null);
				Logger.d("webVieCache 本地服务器资源包不存在::" + FileUtils.INSTANCE.getSDPath() + Constant.SERVER_FOLDER_ROOT_CONTENT_CONFIGURE_PATH);
			} else {
				String gPath = FileUtils.INSTANCE.getSDPath() + Constant.SERVER_FOLDER_ROOT_CONTENT_CONFIGURE_PATH;
				Logger.d("webVieCache 设置本地服务器资源包信息位置：" + gPath);
				String serverLocalJsonStr = HyBirdUtils.INSTANCE.parseJsonStr(new FileInputStream(gPath));
				ResourceInfo serverLocalResourceInfo = JsonUtils.parseJson(serverLocalJsonStr, ResourceInfo.class);
				Map<String, Map<String, RequestResource>> mapServiceHost = new HashMap<String, Map<String, RequestResource>>();
				List<InterceptHostRes> serverInterceptHostResList = serverLocalResourceInfo.getInterceptRequestResourceList();
				for (InterceptHostRes serverInterceptHostRes : serverInterceptHostResList) {
					Map<String, RequestResource> map = null;
					// A host with no resources is stored with a null map, because the loop below
					// never runs for it. MergeResFile skips such hosts.
					if (serverInterceptHostRes.getRequestResource().size() > 0) {
						map = new HashMap<String, RequestResource>();
					}
					for (RequestResource serverRequestResource : serverInterceptHostRes.getRequestResource()) {
						map.put(serverRequestResource.getPath(), serverRequestResource);
					}
					mapServiceHost.put(serverInterceptHostRes.getHost(), map);
				}
				BridgeResourceCaches.INSTANCES.setMapServerHost(mapServiceHost);
				Logger.d("webVieCache 设置本地服务器资源包信息");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing here keeps a parse that failed partway from leaving an older server map in
			// the cache.
			BridgeResourceCaches.INSTANCES.setMapServerHost(null);
		}

		/**
		 * 本地资源包处理，一旦存在本地资源即使不是最新的也是可以使用的。
		 */
		try {

			File localMaps = new File(FileUtils.INSTANCE.getSDPath() + Constant.LOCAL_FOLDER_ROOT_CONTENT_CONFIGURE_PATH);
			if (!localMaps.exists()) {
				Logger.e("webVieCache 不存在本地资源文件直接用服务器资源文件覆盖");
				// The local tree is rebuilt from scratch so that no leftover files mix with the
				// package contents.
				FileUtils.delete(new File(FileUtils.INSTANCE.getSDPath() + Constant.LOCAL_FOLDER_ROOT_CONTENT_PATH));
				FileUtils.INSTANCE.isExitsPath(FileUtils.INSTANCE.getSDPath() + Constant.LOCAL_FOLDER_ROOT_CONTENT_PATH);

				// This is the same folder and zip name that DownLoadRes writes to, so this branch
				// needs a completed download.
				String zipPath = FileUtils.INSTANCE.getSDPath() + File.separator + Constant.SERVER_FOLDER_ROOT_PATH + File.separator + "hybird_res.zip";

				// 解压

				boolean unZipResult = CommonHyBirdControlCenter.INSTANCE.getIDecompression().unZip(new FileInputStream(zipPath), FileUtils.INSTANCE.getSDPath() + Constant.LOCAL_FOLDER_ROOT_CONTENT_PATH);
				// The unzip result is only logged. If the package lacks the configure file, the
				// read below throws and the local map becomes null.
				Logger.e("webVieCache 服务器资源包解压" + unZipResult);
			} else {
				Logger.d("webVieCache 存在本地资源文件");
			}

			String localJsonStr = HyBirdUtils.INSTANCE.parseJsonStr(new FileInputStream(FileUtils.INSTANCE.getSDPath() + File.separator + Constant.LOCAL_FOLDER_ROOT_CONTENT_CONFIGURE_PATH));
			Logger.d("webVieCache localJsonStr" + localJsonStr);
			ResourceInfo localResourceInfo = JsonUtils.parseJson(localJsonStr, ResourceInfo.class);
			// The business dir is taken from the first host entry only. An empty host list throws
			// here and ends in the catch.
			BridgeResourceCaches.INSTANCES.setBusinessDir(localResourceInfo.getInterceptRequestResourceList().get(0).getBusinessDir());
			Map<String, Map<String, RequestResource>> mapLocalHost = new HashMap<String, Map<String, RequestResource>>();
			List<InterceptHostRes> localInterceptHostResList = localResourceInfo.getInterceptRequestResourceList();
			for (InterceptHostRes localInterceptHostRes : localInterceptHostResList) {
				Map<String, RequestResource> map = null;
				if (localInterceptHostRes.getRequestResource().size() > 0) {
					// The server map's rule applies here too: hosts with no resources map to null.
					map = new HashMap<String, RequestResource>();
				}
				for (RequestResource localRequestResource : localInterceptHostRes.getRequestResource()) {
					map.put(localRequestResource.getPath(), localRequestResource);
				}
				mapLocalHost.put(localInterceptHostRes.getHost(), map);
			}
			BridgeResourceCaches.INSTANCES.setMapLocalHost(mapLocalHost);
			Logger.d("cut 存储的mapLocalHost的长度：" + mapLocalHost.size());
		} catch (Exception e) {
			e.printStackTrace();
			// As with the server part, a failure leaves the local map null rather than stale.
			BridgeResourceCaches.INSTANCES.setMapLocalHost(null);
		}
	}

}

/*
 * Merges an extracted server resource package into the local resource tree, using the host-to-path
 * maps held by BridgeResourceCaches. For each server host it first marks every local file of that
 * host for deletion. It then copies each server file over the local one, or adds it when missing,
 * and unmarks that file, so only files the server no longer lists stay marked. Afterwards it
 * copies the server resource.json onto the local configure file, deletes the marked files and
 * removes the whole server folder. Hosts that exist only locally are left untouched.
 */
package com.cyvirel.baseframework.websource.impl;

import com.cyvirel.baseframework.websource.constant.Constant;
import com.cyvirel.baseframework.websource.interfaces.IMergeResFile;
import com.cyvirel.baseframework.websource.model.RequestResource;
import com.cyvirel.baseframework.websource.utils.BridgeResourceCaches;
import com.cyvirel.baseframework.websource.utils.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class MergeResFile implements IMergeResFile {

	@Override
	public boolean mergeResFile() throws Exception {
		Logger.d("webVieCache 开始合并资源包");
		BridgeResourceCaches mBridgeResourceCaches = BridgeResourceCaches.INSTANCES;
		Map<String, Map<String, RequestResource>> mapLocalHost = mBridgeResourceCaches.getMapLocalHost();
		Map<String, Map<String, RequestResource>> mapServerHost = mBridgeResourceCaches.getMapServerHost();
		// Keyed and valued by the same absolute local path. The key must be built exactly like
		// checkPath below so that remove() can unmark it.
		Map<String, String> mapLocalNeedDel = new HashMap<String, String>();
		String sdcardPath = FileUtils.INSTANCE.getSDPath();
		String localBaseDir = sdcardPath + Constant.LOCAL_FOLDER_ROOT_CONTENT_PATH;
		String serverBaseDir = sdcardPath + Constant.SERVER_FOLDER_ROOT_CONTENT_PATH;
		Set<Entry<String, Map<String, RequestResource>>> entrySet = mapServerHost.entrySet();
		for (Entry<String, Map<String, RequestResource>> hostServerEntry : entrySet) {
			String host = hostServerEntry.getKey();
			Logger.d("webVieCache 本地服务端资源包hostServerEntry::" + host);
			Map<String, RequestResource> localResEntry = mapLocalHost.get(host);
			// Example: local host h has a.js and b.js, and the server has a.js and c.js. a.js is
			// overwritten, c.js is added, and b.js stays marked and is deleted.
			if (null != localResEntry && localResEntry.size() > 0) {
				for (Entry<String, RequestResource> entry : localResEntry.entrySet()) {
					String resFullPath = sdcardPath + Constant.LOCAL_FOLDER_ROOT_CONTENT_PATH + File.separator + host + File.separator
							+ entry.getKey();
					// Entries that resolve outside the local content folder are neither marked nor
					// deleted.
					if (!isInsideFolder(localBaseDir, resFullPath)) {
						Logger.e("webVieCache 资源路径不在目录内::" + resFullPath);
						continue;
					}
					mapLocalNeedDel.put(resFullPath, resFullPath);
				}
			}
			
			Map<String, RequestResource> mapResource = hostServerEntry.getValue();
			// A null value means the server listed no resources for this host, so all of its local
			// files stay marked for deletion.
			if (null == mapResource) {
				continue;
			}
			Set<Entry<String, RequestResource>> entrySetResource = mapResource.entrySet();
			for (Entry<String, RequestResource> serverResEntry : entrySetResource) {
				String resPath = serverResEntry.getKey();
				String localContentPath = Constant.LOCAL_FOLDER_ROOT_CONTENT_PATH + File.separator + host;
				String checkPath = sdcardPath + localContentPath + File.separator + resPath;
				String targetPath = sdcardPath + Constant.SERVER_FOLDER_ROOT_CONTENT_PATH + File.separator + host + File.separator + resPath;
				// Both the local destination and the server source must resolve inside their own
				// base folder; otherwise the entry is skipped and nothing is unmarked.
				if (!isInsideFolder(localBaseDir, checkPath) || !isInsideFolder(serverBaseDir, targetPath)) {
					Logger.e("webVieCache 资源路径不在目录内::" + resPath);
					continue;
				}
				Logger.d("webVieCache 目标文件::" + targetPath);
				if (new File(checkPath).exists()) {// 判断是否存在该文件，如果存在则覆盖，不存在则添加
					// 替换.
					Logger.d("webVieCache 覆盖旧文件::" + checkPath);
					FileUtils.INSTANCE.fileChannelCopy(new File(targetPath), new File(checkPath));
				} else {
					try {
						Logger.d("webVieCache 添加新文件::");
						FileInputStream fis = new FileInputStream(new File(targetPath));
						FileUtils.INSTANCE.inputSD(localContentPath, resPath, fis);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				// Unmarked after either branch, including when the source file could not be
				// opened.
				mapLocalNeedDel.remove(checkPath);
			}

		}

		// The server listing becomes the local configure file, so the next ResModelCovert run
		// reads the merged set.
		File resource = new File(sdcardPath + File.separator + Constant.SERVER_FOLDER_ROOT_CONTENT_PATH + File.separator + "resource.json");
		File copyResource = new File(sdcardPath + File.separator + Constant.LOCAL_FOLDER_ROOT_CONTENT_CONFIGURE_PATH);
		FileUtils.INSTANCE.fileChannelCopy(resource, copyResource);

		/**
		 * 删除本地多余的资源包目录
		 */

		Set<Entry<String, String>> hostEntryset = mapLocalNeedDel.entrySet();
		for (Entry<String, String> ent : hostEntryset) {
			FileUtils.INSTANCE.deleteFile(ent.getKey());
			Logger.e("webVieCache 删除文件：：" + ent.getKey());
		}
		/**
		 * 覆盖完本地本文件，然后进行删除解压的目录
		 */
		FileUtils.delete(new File(sdcardPath + Constant.SERVER_FOLDER_ROOT_PATH));
		// Reached only when every step finished; an IOException from resolving paths propagates to
		// the caller instead.
		return true;
	}

	/**
	 * Compares canonical paths so that ".." segments and links are resolved first. The appended
	 * separator rejects the base itself and siblings such as base + "x".
	 */
	private static boolean isInsideFolder(String baseDir, String path) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		return target.startsWith(base + File.separator);
	}

}

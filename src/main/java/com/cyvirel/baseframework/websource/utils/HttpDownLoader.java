package com.cyvirel.baseframework.websource.utils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a folder under the external storage root (FileUtils.getSDPath).
 */
public enum HttpDownLoader {
    INSTANCES;

    /**
     * @param dir  folder relative to the storage root, e.g. "/star_life_hybird_lib/server"
     * @return 0 when the file was saved, -1 when the download failed
     */
    public int downLoadFile(String urlStr, String dir, String fileName) {
        HttpURLConnection connection = null;
        try {
            File folder = new File(FileUtils.INSTANCE.getSDPath() + dir);
            folder.mkdirs();
            File target = new File(folder, fileName);
            connection = (HttpURLConnection) new URL(urlStr).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            FileUtils.INSTANCE.createFlieInputSD(target.getPath(), connection.getInputStream());
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

/*
 * Serves the image calls of a JavaScript bridge: each request is a JSON object whose apiName
 * selects choose, preview, upload, download or read-as-data, and each reply is a JSCallbackBean
 * serialized to JSON. The page knows images only by localIds made of IMG_REQUEST_PROTOCOL plus a
 * decimal hash code, and Constant.mImgMappings maps these to local file paths. onImageReturn and
 * downloadImage add entries, while uploadImage and getLocalImgData look them up. chooseImage
 * replies later through onImageReturn, and download and read work on a cached thread pool and
 * reply on the UI thread.
 */
package com.cyvirel.baseframework.jsbridge.handler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.view.photoview.ShowPhotosActivity;
import com.cyvirel.baseframework.jsbridge.bean.ImageIdBean;
import com.cyvirel.baseframework.jsbridge.bean.JSCallbackBean;
import com.cyvirel.baseframework.jsbridge.constant.Constant;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.cyvirel.baseframework.jsbridge.interfaces.OnImageReturnListener;
import com.cyvirel.baseframework.network.storage.listener.ProgressListener;
import com.cyvirel.baseframework.network.storage.storage.UploadManager;
import com.cyvirel.baseframework.photo.common.BasePhotoSelect;
import com.cyvirel.baseframework.websource.utils.HttpDownLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 类描述基础框架
 */
public class ImageHandler extends DefaultHandler implements OnImageReturnListener {

    private static final String CHOOSE_IMAGE = "chooseImage";

    private static final String PREVIEW_IMAGE = "previewImage";

    private static final String UPLOAD_IMAGE = "uploadImage";

    private static final String DOWNLOAD_IMAGE = "downloadImage";

    private static final String GET_LOCAL_IMG_DATA = "getLocalImgData";

    private Activity mActivity;

    /**
     * Cached pool made per handler, used by downloadImage and getLocalImgData to keep network and
     * file work off the calling thread.
     */
    private ExecutorService newCachedThreadPool;

    public ImageHandler(Activity context) {
        mActivity = context;
        newCachedThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * A missing or unknown apiName falls through the switch and no callback is ever sent; params
     * are passed on as read, possibly null.
     */
    @Override
    public void handle(String data, CallBackFunction callBackFunction) {
        JSONObject jsonObject = JSON.parseObject(data);
        String apiName = jsonObject.getString("apiName");
        JSONObject paramsObj = jsonObject.getJSONObject("params");
        if (apiName != null) {
            switch (apiName) {
                case CHOOSE_IMAGE:
                    chooseImage(paramsObj, callBackFunction);
                    break;
                case PREVIEW_IMAGE:
                    previewImage(paramsObj, callBackFunction);
                    break;
                case UPLOAD_IMAGE:
                    uploadImage(paramsObj, callBackFunction);
                    break;
                case DOWNLOAD_IMAGE:
                    downloadImage(paramsObj, callBackFunction);
                    break;
                case GET_LOCAL_IMG_DATA:
                    getLocalImgData(paramsObj, callBackFunction);
                    break;
            }
        }
    }

    /** 照片选择 **/
    public BasePhotoSelect basePhotoSelect;
    /** js回调 **/
    private CallBackFunction chooseImageCallback;
    /**
     * chooseImage
     */
    private void chooseImage(JSONObject paramsObj, CallBackFunction callBackFunction) {
        if (mActivity != null && !mActivity.isFinishing()) {
            // Created on the first chooseImage and reused after that.
            if (basePhotoSelect == null) {
                basePhotoSelect = new BasePhotoSelect(mActivity);
            }
            // 显示照片选择
            basePhotoSelect.show();
            // Holds the reply for the one pending choice; a second chooseImage before a result
            // replaces it. If the activity is gone or finishing, nothing is stored and the page
            // gets no reply.
            this.chooseImageCallback = callBackFunction;
        }
    }

    /**
     * previewImage
     */
    private void previewImage(JSONObject paramsObj, CallBackFunction callBackFunction) {
        String currentUrl = paramsObj.getString("current");
        JSONArray urls = paramsObj.getJSONArray("urls");
        ArrayList<String> urlsList = new ArrayList<>();
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                urlsList.add(urls.get(i).toString());
            }
        }
        int index = getIndex(urlsList, currentUrl);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ShowPhotosActivity.IMG_LIST, urlsList);
        bundle.putInt(ShowPhotosActivity.CURRENT_ITEM, index);
        Intent intent = new Intent(mActivity, ShowPhotosActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
        // Replies at once with an empty bean, not when the viewer closes.
        JSCallbackBean jSCallbackBean = new JSCallbackBean<ImageIdBean>();
        String jsonString = JSON.toJSONString(jSCallbackBean);
        callBackFunction.onCallBack(jsonString);
    }


    /**
     * uploadImage
     */
    private void uploadImage(JSONObject paramsObj, CallBackFunction callBackFunction) {
        String localId = paramsObj.getString("localId");
        paramsObj.getIntValue("isShowProgressTips");

        JSCallbackBean<ImageIdBean> jSCallbackBean = new JSCallbackBean<ImageIdBean>();
        final ImageIdBean imageIdBean = new ImageIdBean();
        jSCallbackBean.data = imageIdBean;

        // localId must be one this handler issued; an unknown one gets state -1 with an empty
        // serverId, and nothing is uploaded.
        String filePath = Constant.mImgMappings.get(localId);
        if (filePath == null) {
            jSCallbackBean.state = -1;
            imageIdBean.serverId = "";
            callBackFunction.onCallBack(JSON.toJSONString(jSCallbackBean));
            return;
        }
        File file = new File(filePath);
        // Progress callbacks are ignored; only the final Callback produces a reply.
        new UploadManager().put(file, new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done) {
            }

            @Override
            public void onPreExecute(long contentLength) {
            }
        }, null, new UploadManager.Callback() {
            @Override
            public void onFailure(String errorMsg, String data) {
                jSCallbackBean.state = -1;
                imageIdBean.serverId = "";
                String jsonString = JSON.toJSONString(jSCallbackBean);
                callBackFunction.onCallBack(jsonString);
            }

            @Override
            public void onResponse(final String result) {
                // 返回结果为数组，取第一项的文件路径
                JSONObject jsonObj = JSON.parseArray(result).getJSONObject(0);
                // The response is read as a JSON array, and the fullFilePath of its first object
                // becomes serverId; state keeps the bean's default.
                imageIdBean.serverId = jsonObj.getString("fullFilePath");
                String jsonString = JSON.toJSONString(jSCallbackBean);
                callBackFunction.onCallBack(jsonString);
            }
        });
    }

    /**
     * downloadImage
     */
    private void downloadImage(JSONObject paramsObj, CallBackFunction callBackFunction) {
        final String serverId = paramsObj.getString("serverId");
        paramsObj.getIntValue("isShowProgressTips");
        final JSCallbackBean<ImageIdBean> jSCallbackBean = new JSCallbackBean<ImageIdBean>();
        final ImageIdBean imageIdBean = new ImageIdBean();
        jSCallbackBean.data = imageIdBean;

        // The download runs on a pool thread. The mapping and the reply happen on the UI thread,
        // and only if the activity is still alive; otherwise no reply is sent.
        newCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final String fileDir = mActivity.getCacheDir().getAbsolutePath();
                final String fileName = System.currentTimeMillis() + ".jpg";
                HttpDownLoader.INSTANCES.downLoadFile(serverId, fileDir, fileName);
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final String hashCode = IMG_REQUEST_PROTOCOL + (fileDir + "/" + fileName).hashCode();
                            Constant.mImgMappings.put(hashCode, fileDir + "/" + fileName);
                            imageIdBean.localId = hashCode;
                            String jsonString = JSON.toJSONString(jSCallbackBean);
                            callBackFunction.onCallBack(jsonString);
                        }
                    });
                }
            }
        });

    }

    /**
     * Prefix put before the base64 text to form a data URL for the page.
     */
    private static String IMG_BASE64_DATA = "data:image/png;base64,";

    /**
     * getLocalImgData
     */
    private void getLocalImgData(JSONObject paramsObj, CallBackFunction callBackFunction) {
        final JSCallbackBean<ImageIdBean> jSCallbackBean = new JSCallbackBean<ImageIdBean>();
        final ImageIdBean imageIdBean = new ImageIdBean();
        jSCallbackBean.data = imageIdBean;
        final String localId = paramsObj.getString("localId");
        newCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Decoding, recompressing as JPEG at quality 100 and base64 encoding all run on a
                // pool thread; if no bitmap comes back, compress throws and the catch replies with
                // state -1.
                Bitmap bitmap = BitmapFactory.decodeFile(Constant.mImgMappings.get(localId));
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    baos.close();
                   // Base64.DEFAULT inserts a newline every 76 characters, so the string sent to
                   // the page contains line breaks.
                   final String url = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageIdBean.localData = IMG_BASE64_DATA + url;
                                callBackFunction.onCallBack(JSON.toJSONString(jSCallbackBean));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failure replies are also skipped when the activity is gone.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                jSCallbackBean.state = -1;
                                callBackFunction.onCallBack(JSON.toJSONString(jSCallbackBean));
                            }
                        });
                    }
                } finally {
                    // Closes again on every path; closing a ByteArrayOutputStream has no effect.
                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Suffix matching lets current be a file name or the tail of a full url. The first match wins,
     * and null input or no match gives 0.
     */
    private int getIndex(List<String> list, String url) {
        if (list != null && url != null) {
            for (int i = 0; i < list.size(); i++) {
                String sUrl = list.get(i);
                if (sUrl.endsWith(url)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Receives chosen image paths. Each path gets the id IMG_REQUEST_PROTOCOL plus its hash code,
     * is stored in Constant.mImgMappings and is listed in localIds. A null list replies with state
     * -1, and an empty list replies success with no ids. The pending chooseImage callback is used
     * at most once and then cleared; with no callback nothing is sent, though mappings for a
     * non-null list are still added.
     */
    @Override
    public void onImageReturn(List<String> images) {
        List<String> localIds = new ArrayList<>();
        JSCallbackBean<ImageIdBean> jSCallbackBean = new JSCallbackBean<ImageIdBean>();
        ImageIdBean imageIdBean = new ImageIdBean();
        imageIdBean.localIds = localIds;
        jSCallbackBean.data = imageIdBean;
if(images!=null) {
    for (int i = 0; i < images.size(); i++) {
        String url = images.get(i);
        String hash = String.valueOf(url.hashCode());
        String protocolUrl = IMG_REQUEST_PROTOCOL + hash;
        localIds.add(protocolUrl);
        Constant.mImgMappings.put(protocolUrl, url);
    }
    if (chooseImageCallback != null) {
        String jsonString = JSON.toJSONString(jSCallbackBean);
        chooseImageCallback.onCallBack(jsonString);
        chooseImageCallback = null;
    }
}else{
    if (chooseImageCallback != null) {
        jSCallbackBean.state = -1;
        String jsonString = JSON.toJSONString(jSCallbackBean);
        chooseImageCallback.onCallBack(jsonString);
        chooseImageCallback = null;
    }
}


    }

    /**
     * Prefix of every localId this class issues, and so the key prefix of each entry it adds to
     * Constant.mImgMappings.
     */
    public static String IMG_REQUEST_PROTOCOL = "eaimg://";

}

/*
 * Checks the server for a newer build and, when one is offered, downloads the package into a
 * folder on external storage. checkUpdate posts the current version code. onSuccess reads the
 * reply into an UpdateBean and shows an optional or forced dialog. Confirming the dialog creates
 * an UpdateHandler and starts UpdateAsyncTask, which streams the file and reports progress,
 * completion or failure to that handler. The registered ICallBackForAutoUpdate is told when the
 * flow stops, and a "cancel" string posted on the EventBus stops a running download.
 */
package com.calrezo.buyer.common.updateManager;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.ExitEvent;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AutoUpdateManager implements HttpConnectionCallBack {
    private Activity activity;
    private String sdpath;
    private boolean isAuto;
    private boolean hasChecked;
    private boolean isMust;
    private float fileSize;
    /**
     * Non-null while a download is running; checkUpdate refuses to start another check until it is
     * cleared.
     */
    private UpdateAsyncTask updateAsynTask;
    /**
     * Receives progress, completion and failure messages from the download thread, so it must be
     * set before the task runs.
     */
    private UpdateHandler mHandler;
    private ICallBackForAutoUpdate mICallBackForAutoUpdate;

    public AutoUpdateManager(Activity activity, boolean isAuto) {
        this.activity = activity;
        this.isAuto = isAuto;
        // The trailing slash lets file names be appended directly to this path.
        sdpath = Environment.getExternalStorageDirectory() + "/DownLoad/";
        EventBus.getDefault().register(this);
    }

    /**
     * Only the exact string "cancel" has an effect: it cancels the running download with
     * interruption and drops the reference so that a new check can start.
     */
    public void onEvent(String event) {
        if (!TextUtils.isEmpty(event) && event.equals("cancel")) {
            if (updateAsynTask != null) {
                updateAsynTask.cancel(true);
                updateAsynTask = null;
            }
        }
    }

    public void checkUpdate() {
        String curver = String.valueOf(Platform.getVersionCode(activity));
        int lastCurver = SharePreferenceUtils.getInt(activity, "versionCode");
        String fileName = SharePreferenceUtils.getString(activity, "fileName");
        File newestFile = new File(sdpath + fileName);
        // A task that is still referenced means a download is running, so the user is told an
        // update is already in progress and no request is sent.
        if (updateAsynTask != null) {
            MyToast.show(activity, "已经在更新中了");
        } else {
            HttpRequestModel requestModel = new HttpRequestModel();
            requestModel.setRequestTag(3017);
            requestModel.setShowProgress(false);
            HttpConnection httpConnection = new HttpConnection(this, requestModel);
            Map<String, String> params = new HashMap<String, String>();
            hasChecked = true;
            params.put("curver", curver);
            httpConnection.request(activity, 3017, 1, "/buyer/client/upgrade.do", params);
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel header, HttpRequestModel request) {
        // Replies with another request code or a non-zero header state are ignored, and no
        // callback is made.
        if (requestCode == 3017
                && header.getState() == 0) {
            UpdateBean updateBean = JsonUtils.parseJson(obj.toString(), UpdateBean.class);
            // needUpgrade arrives as a string such as "2"; a null or non-numeric value makes
            // parseInt throw NumberFormatException, and values other than 0, 1 and 2 match no case
            // and do nothing.
            int needUpdate = Integer.parseInt(updateBean.getNeedUpgrade());
            final String url = updateBean.getNewUrl();
            String msg = updateBean.getMsg();
            String version = updateBean.getNewVersion();
            switch (needUpdate) {
                case 0:
                    if (mICallBackForAutoUpdate != null) {
                        mICallBackForAutoUpdate.callBackForAutoUpdated();
                    }
                    if (!isAuto) {
                        MyToast.show(activity, "已是最新版本，无需升级");
                    }
                    break;
                case 2: //当前可用,非强更
                    isMust = false;
                    optionalUpdate(url, msg);
                    break;
                case 1: //强制更新
                    isMust = true;
                    mustUpdate(url, msg);
                    break;
            }
        }
    }

    /**
     * Forced update: declining shows a toast and notifies the callback. Then, 500 ms later, it
     * kills all activities when the host is a BaseActivity and posts an ExitEvent.
     */
    private void mustUpdate(final String url, String msg) {
        CustomDialog.showDialogCancel(activity, "升级提示", msg, "马上升级", "退出", new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {
                // The handler is created before execute because doInBackground sends its messages
                // to it.
                mHandler = new UpdateHandler(activity, isMust);
                updateAsynTask = new UpdateAsyncTask();
                updateAsynTask.execute(url);
            }

            @Override
            public void cancel() {
                MyToast.show(activity, "更新取消");
                if (mICallBackForAutoUpdate != null) {
                    mICallBackForAutoUpdate.callBackForAutoUpdated();
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).killAll();
                        }
                        EventBus.getDefault().post(new ExitEvent());
                    }
                }, 500);

            }
        }, 1);
    }

    /**
     * Optional update: confirming downloads exactly as in mustUpdate, while declining only
     * notifies the callback.
     */
    private void optionalUpdate(final String url, String msg) {
        CustomDialog.showDialogCancel(activity, "升级提示", msg, "马上升级", "取消", new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {
                mHandler = new UpdateHandler(activity, isMust);
                updateAsynTask = new UpdateAsyncTask();
                updateAsynTask.execute(url);
            }

            @Override
            public void cancel() {
                if (mICallBackForAutoUpdate != null) {
                    mICallBackForAutoUpdate.callBackForAutoUpdated();
                }
            }
        }, 1);
    }

    /**
     * When the check request fails, the handler is dropped and the error is shown. The callback is
     * still notified, so the caller is not left waiting.
     */
    @Override
    public void onFailure(VolleyError error, HttpRequestModel request) {
        mHandler = null;
        VolleyErrorUtil.showError(activity, error);
        if (mICallBackForAutoUpdate != null) {
            mICallBackForAutoUpdate.callBackForAutoUpdated();
        }
    }

    /**
     * Downloads on a background thread and reports only through mHandler; its result value is
     * always null.
     */
    private class UpdateAsyncTask extends AsyncTask<String, Integer, String> {
        private boolean connected;

        @Override
        protected String doInBackground(String... params) {
            URL url;
            InputStream is = null;
            OutputStream os = null;
            try {
                url = new URL(params[0]);
                HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                // Asking for identity encoding keeps the response uncompressed, so
                // getContentLength matches the bytes written to disk, or is -1 when the server
                // sends no length.
                httpConnection.setRequestProperty("Accept-Encoding", "identity");
                httpConnection.setConnectTimeout(10000);
                httpConnection.connect();
                is = httpConnection.getInputStream();
                // The file name comes from the upgrade_apkdownurl response header, falling back to
                // starlife.apk when that header is absent or empty.
                String filename = httpConnection.getHeaderField("upgrade_apkdownurl");
                if (TextUtils.isEmpty(filename)) {
                    filename = "starlife.apk";
                }
                // Canonical paths resolve "..", so a header name such as "../x.apk" lands outside
                // sdpath, fails this test and ends as a FAILED message before anything is written.
                if (!isInsideFolder(new File(sdpath), new File(sdpath, filename))) {
                    throw new IOException("Invalid file name: " + filename);
                }
                SharePreferenceUtils.setValue(activity, "fileName", filename);
                // Without mounted storage only a toast is shown, and the code still goes on to
                // open the output file.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File file = new File(sdpath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File tempFile = new File(file, filename);
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                } else {
                    MyToast.show(activity, "请确认已经插入SD卡");
                }

                os = new FileOutputStream(sdpath + filename);
                fileSize = httpConnection.getContentLength();
                mHandler.setFileSize(fileSize);
                int len = 0;
                byte[] b = new byte[512];
                double mLen = 0;
                long lastMillons = System.currentTimeMillis();
                while ((len = is.read(b)) != -1) {
                    if (isCancelled())
                        break;
                    os.write(b, 0, len);
                    mLen += len;
                    long curMillions = System.currentTimeMillis();
                    // Progress is sent at most about once per second and carries the running byte
                    // total boxed as a Double; for example, a 3.5 s download sends about three
                    // UPDATE messages.
                    if (curMillions - lastMillons > 1000) {
                        lastMillons = curMillions;
                        Message msg = Message.obtain();
                        msg.what = UpdateHandler.UPDATE;
                        msg.obj = mLen;
                        mHandler.sendMessage(msg);
                    }
                    os.flush();
                }
                os.flush();
                // A cancelled download breaks out of the loop and skips COMPLETE; otherwise the
                // full path is sent 500 ms later.
                if (!isCancelled()) {
                    Message msg = Message.obtain();
                    msg.what = UpdateHandler.COMPLETE;
                    msg.obj = sdpath + filename;
                    mHandler.sendMessageDelayed(msg, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a failed path check, reaches the handler as FAILED.
                Message msg = Message.obtain();
                msg.what = UpdateHandler.FAILED;
                mHandler.sendMessage(msg);
            } finally {
                try {
                    os.close();
                    is.close();
                    is = null;
                    os = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        /**
         * Runs on the main thread only after a download that was not cancelled; clearing the task
         * lets checkUpdate run again.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            updateAsynTask = null;
            if (mICallBackForAutoUpdate != null) {
                mICallBackForAutoUpdate.callBackForAutoUpdated();
            }
        }

        /**
         * Called instead of onPostExecute after cancel; it reports FAILED to the handler and
         * notifies the callback.
         */
        @Override
        protected void onCancelled() {
            Message msg = Message.obtain();
            msg.what = UpdateHandler.FAILED;
            mHandler.sendMessage(msg);
            mHandler = null;
            if (mICallBackForAutoUpdate != null) {
                mICallBackForAutoUpdate.callBackForAutoUpdated();
            }
        }
    }

    /**
     * Lets a caller learn that the update flow has stopped, whether the build was up to date or
     * the update was declined, failed, finished or cancelled.
     */
    public interface ICallBackForAutoUpdate {
        void callBackForAutoUpdated();
    }

    /**
     * Appending a separator to the folder path keeps a sibling such as /DownLoad2/a.apk from
     * matching the prefix /DownLoad.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(folderPath);
    }

    public void registerICallBackForAutoUpdate(ICallBackForAutoUpdate iCallBackForAutoUpdate) {
        mICallBackForAutoUpdate = iCallBackForAutoUpdate;
    }

}

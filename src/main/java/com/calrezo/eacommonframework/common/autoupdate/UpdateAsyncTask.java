/*
 * Downloads an APK in the background from the URL given as the first execute() argument. It writes
 * the file into a DownLoad folder on external storage and reports to an UpdateHandler through
 * messages: UPDATE with the byte count, COMPLETE with the file path, and FAILED on any exception
 * or on cancellation. A handler must be set before execute(), because every path sends to it.
 * After the task ends or is cancelled, the optional ICallBackForAutoUpdate is notified.
 */
package com.calrezo.eacommonframework.common.autoupdate;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAsyncTask extends AsyncTask<String, Integer, String> {

    /**
     * Target folder; the file name is appended to it, so it ends with a slash.
     */
    private String sdpath = Environment.getExternalStorageDirectory() + "/DownLoad/";
    private UpdateHandler mHandler;
    private ICallBackForAutoUpdate mICallBackForAutoUpdate;
    /**
     * Content length from the response; it is -1 when the server sends none.
     */
    private float fileSize;
    private boolean connected;

    public void setCallBackForAutoUpdate(ICallBackForAutoUpdate iCallBackForAutoUpdate) {
        this.mICallBackForAutoUpdate = iCallBackForAutoUpdate;
    }

    public UpdateAsyncTask(ICallBackForAutoUpdate iCallBackForAutoUpdate) {
        this(null, iCallBackForAutoUpdate);
    }

    public UpdateAsyncTask() {
        this(null, null);
    }

    public UpdateAsyncTask(UpdateHandler handler, ICallBackForAutoUpdate iCallBackForAutoUpdate) {
        this.mHandler = handler;
        mICallBackForAutoUpdate = iCallBackForAutoUpdate;
    }

    public void setUpdateHandler(UpdateHandler handler) {
        this.mHandler = handler;
    }

    @Override
    protected String doInBackground(String... params) {
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(params[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Asks for an unencoded body so that the content length matches the bytes actually
            // read.
            conn.setRequestProperty("Accept-Encoding", "identity");
            // Only the connect phase is limited, to 10 seconds; reads have no timeout set here.
            conn.setConnectTimeout(10000);
            conn.connect();
            is = conn.getInputStream();
            String fileName = conn.getHeaderField("upgrade_apkdownurl");
            // The file name comes from a response header. An empty name, or one whose canonical
            // path leaves the folder, falls back to the fixed default name.
            if (TextUtils.isEmpty(fileName) || !isInsideFolder(new File(sdpath), new File(sdpath, fileName))) {
                fileName="starlife.apk";
            }
            // Saves the chosen name in preferences, using the current activity as the context.
            SharePreferenceUtils.setValue(ActivityManager.INSTANCE.getCurrentActivity(), "fileName", fileName);
            // Clears any older file of the same name before writing. When storage is not mounted,
            // only a toast is shown and saving is still attempted.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File f = new File(sdpath);
                if (!f.exists()) {
                    f.mkdir();
                }
                File apkFile = new File(f, fileName);
                if (apkFile.exists())
                    apkFile.delete();
            } else {
                MyToast.show(AppInstanceUtils.INSTANCE.getApplicationContext(), "请确认已经插入SD卡");
            }
            // saveApk returns the open stream, and the finally block below closes it.
            os = saveApk(is, os, conn, sdpath + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Both catch branches report FAILED; exceptions from saveApk and from isInsideFolder
            // arrive here too.
            Message message = Message.obtain();
            message.what = UpdateHandler.FAILED;
            mHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = UpdateHandler.FAILED;
            mHandler.sendMessage(message);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always returns null; onPostExecute only uses the call itself to notify the callback.
        return null;
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // Compares canonical paths, which resolves ".." and links. The separator suffix keeps a
        // sibling such as "DownLoadX" from matching. Example: the name "../a.apk" resolves to the
        // parent folder, does not start with ".../DownLoad/", and so yields false.
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    @NonNull
    private OutputStream saveApk(InputStream is, OutputStream os, HttpURLConnection conn, String fileName) throws IOException {
        OutputStream apkOut;
        int length;
        Message message;
        // Opened before the try block, so a failure to open propagates without a stream to close.
        apkOut = new FileOutputStream(fileName);
        try {
        // The handler receives the total size before any progress message, because it divides by
        // it.
        fileSize = conn.getContentLength();
        mHandler.setFileSize(fileSize);
        byte[] buffer = new byte[512];
        double count = 0;
        long time = System.currentTimeMillis();
        // Reads 512-byte chunks until the end of the stream or until cancel() is observed between
        // chunks.
        while ((length = is.read(buffer)) != -1 && !isCancelled()) {
            apkOut.write(buffer, 0, length);
            count += length;
            long updateTime = System.currentTimeMillis();
            // Throttles progress to at most one message per second or so. The first message comes
            // only after more than 1000 ms have passed.
            if ((updateTime - time) > 1000) {
                time = updateTime;
                message = Message.obtain();
                message.what = UpdateHandler.UPDATE;
                // The count is boxed as a Double; UpdateHandler unboxes it with a double cast.
                message.obj = count;
                mHandler.sendMessage(message);
            }
            apkOut.flush();
        }
        apkOut.flush();
        // A cancelled download sends no COMPLETE. onCancelled sends FAILED instead.
        if (!isCancelled()) {
            message = Message.obtain();
            message.what = UpdateHandler.COMPLETE;
            message.obj = fileName;
            // The 500 ms delay lets a throttled progress message that is still queued arrive
            // before completion.
            mHandler.sendMessageDelayed(message, 500);
        }
        } catch (IOException e) {
            // Closes the stream only on failure and rethrows; on success the caller owns the open
            // stream.
            apkOut.close();
            throw e;
        }
        return apkOut;
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // AsyncTask calls onPostExecute only when the task was not cancelled; onCancelled covers
        // the other case.
        if (mICallBackForAutoUpdate != null) {
            mICallBackForAutoUpdate.callBackForAutoUpdated();
        }
    }

    @Override
    protected void onCancelled() {
        Message message = Message.obtain();
        message.what = UpdateHandler.FAILED;
        mHandler.sendMessage(message);
        // Drops the handler after the FAILED message, so any later send from doInBackground finds
        // it null.
        mHandler = null;
        if (mICallBackForAutoUpdate != null) {
            mICallBackForAutoUpdate.callBackForAutoUpdated();
        }
    }

}

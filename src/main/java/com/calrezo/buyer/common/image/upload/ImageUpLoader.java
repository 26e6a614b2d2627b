/*
 * Posts one local picture file as a multipart form upload and reports the outcome to a listener on
 * the main thread. A missing file fails at once without a request. Otherwise OkHttp sends the
 * request on its own thread, and the answer is read, parsed as JSON and judged. deliver is the
 * single route back to the listener, for failures and successes alike.
 */
package com.calrezo.buyer.common.image.upload;

import android.os.Handler;
import android.os.Looper;

import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.image.upload.http.ResponseInfo;
import com.calrezo.buyer.common.listener.ImageUploaderListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture file as multipart "file" to Constants.HOST_UPLOAD. The answer (the server's
 * envelope, whose "data" holds "uploadResultList") comes back on the main thread: complete when it
 * is HTTP 2xx with "state" 0, otherwise fail. The key passed back is the file path.
 */
public class ImageUpLoader {

    private final OkHttpClient mClient = new OkHttpClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void qiniuUpload(final String path, final ImageUploaderListener listener) {
        // A null path is treated the same as a file that does not exist.
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            // This failure still goes through deliver, so the listener is called on the main
            // thread, never from within this call.
            deliver(listener, false, path, new ResponseInfo(-1, "file not found"), null);
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(Constants.HOST_UPLOAD).post(body).build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, false, path, new ResponseInfo(-1, e.getMessage()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // An empty body becomes "", which JSONObject rejects, so json stays null and
                    // the upload counts as failed.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliver(listener, false, path, new ResponseInfo(-1, e.getMessage()), null);
                    return;
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (Exception ignored) {
                }
                // The error text is null on a 2xx answer and carries the HTTP reason phrase
                // otherwise.
                ResponseInfo info = new ResponseInfo(response.code(), response.isSuccessful() ? null : response.message());
                // For example, HTTP 200 with {"state":0} or {"state":"0"} succeeds, since
                // optString turns both into "0". HTTP 200 with state 1, or HTTP 500, goes to
                // onUploadFail with the parsed JSON.
                boolean ok = response.isSuccessful() && json != null && "0".equals(json.optString("state"));
                deliver(listener, ok, path, info, json);
            }
        });
    }

    private void deliver(final ImageUploaderListener listener, final boolean ok, final String key,
                         final ResponseInfo info, final JSONObject json) {
        // Without a listener the result is simply dropped.
        if (listener == null) {
            return;
        }
        // Posting to the main looper lets listeners touch views directly.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onUploadComplete(key, info, json);
                } else {
                    listener.onUploadFail(key, info, json);
                }
            }
        });
    }
}

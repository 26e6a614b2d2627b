/*
 * Builds a multipart body from form fields and files, optionally wraps it to count bytes, and
 * posts it with one OkHttp client shared by all instances. The put overloads only turn their input
 * into a file list for upload, which reads the upload host and common headers from the control
 * center on each call. OkHttp answers on its own thread; answer unpacks the reply, and both answer
 * and fail post to the main looper so the callback runs on the main thread.
 */
package com.cyvirel.baseframework.network.storage.storage;

import android.os.Handler;
import android.os.Looper;

import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.storage.listener.ProgressListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads files as one multipart POST (parts "file", plus the given form fields) to the upload
 * host (ApiConstants.HOST_UPLOAD_KEY), with the common headers. The answer comes back on the
 * main thread: onResponse with the uploaded files' JSON array (e.g. [{"fullFilePath":..}]),
 * taken from the reply's "data" (or its "uploadResultList") when the reply is a
 * {"state","msg","data"} envelope; otherwise onFailure(message, state).
 */
public class UploadManager {

    public interface Callback {
        /**
         * The second argument is detail, not payload: the HTTP status code, the envelope state, an
         * exception message, the raw reply text, or empty text when a file is missing.
         */
        void onFailure(String errorMsg, String data);

        /**
         * Gets the data array or object as text, "[]" when the envelope's data is neither, or the
         * trimmed reply itself when it does not start with "{".
         */
        void onResponse(String json);
    }

    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private static OkHttpClient client;
    /**
     * OkHttp calls back on its own threads; posting here moves each answer to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void put(File file, ProgressListener progressListener, Map<String, String> params, Callback callback) {
        upload(Collections.singletonList(file), progressListener, params, callback);
    }

    public void put(String path, Map<String, String> params, Callback callback) {
        upload(Collections.singletonList(new File(path)), null, params, callback);
    }

    public void put(List<String> paths, Map<String, String> params, Callback callback) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        upload(files, null, params, callback);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private void upload(List<File> files, final ProgressListener progressListener, Map<String, String> params, final Callback callback) {
        NetWorkApiBuilder builder = NetWorkApiControlCenter.instance.getNetWorkApiBuilder();
        String url = builder.getUrlBuilder().getTargetHost(ApiConstants.HOST_UPLOAD_KEY);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> fields = params != null ? params : new HashMap<String, String>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (File file : files) {
            // One missing file fails the whole upload before anything is sent. Every file is a
            // part named "file", so several files repeat that name.
            if (file == null || !file.exists()) {
                fail(callback, "文件不存在", "");
                return;
            }
            body.addFormDataPart("file", file.getName(), RequestBody.create(OCTET, file));
        }
        RequestBody requestBody = body.build();
        if (progressListener != null) {
            // Only the File overload passes a listener, so uploads by path report no progress.
            requestBody = new CountingBody(requestBody, progressListener);
        }
        Request.Builder request = new Request.Builder().url(url).post(requestBody);
        if (builder.getHeaderBuilder() != null) {
            // The multipart body sets its own content type; headers come from the form fields
            // alone, and null values are left out because OkHttp rejects them.
            for (Map.Entry<String, String> e : builder.getHeaderBuilder().getHeaders(null, fields).entrySet()) {
                if (e.getValue() != null) {
                    request.header(e.getKey(), e.getValue());
                }
            }
        }
        client().newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, "上传失败", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // The body is read first, so a failed read and an error status both end in
                    // fail; a status outside 200-299 gives its code as detail.
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    fail(callback, "上传失败", e.getMessage());
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(callback, "上传失败", String.valueOf(response.code()));
                    return;
                }
                answer(callback, text);
            }
        });
    }

    private void answer(final Callback callback, String text) {
        String trimmed = text.trim();
        // Only text that looks like a JSON object is unpacked; anything else, such as a bare
        // array, goes to onResponse as it is.
        if (trimmed.startsWith("{")) {
            try {
                JSONObject root = new JSONObject(trimmed);
                // A missing state reads as -1 and fails, e.g. {"msg":"x"} gives onFailure("x",
                // "-1"); only state 0 goes on.
                int state = root.optInt("state", -1);
                if (state != 0) {
                    fail(callback, root.optString("msg"), String.valueOf(state));
                    return;
                }
                Object data = root.opt("data");
                // A data object holding uploadResultList is replaced by that list, e.g.
                // {"state":0,"data":{"uploadResultList":[{..}]}} gives [{..}]; a data object
                // without it is passed whole.
                if (data instanceof JSONObject && ((JSONObject) data).optJSONArray("uploadResultList") != null) {
                    data = ((JSONObject) data).optJSONArray("uploadResultList");
                }
                trimmed = data instanceof JSONArray || data instanceof JSONObject ? data.toString() : "[]";
            } catch (Exception e) {
                fail(callback, "上传失败", text);
                return;
            }
        }
        final String json = trimmed;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(json);
                }
            }
        });
    }

    private void fail(final Callback callback, final String msg, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(msg, data);
                }
            }
        });
    }

    /** Reports the bytes written to the listener as the body goes out. */
    private static class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        CountingBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            // Runs on OkHttp's writing thread, not posted to the main thread, and once per writeTo
            // call.
            listener.onPreExecute(total);
            // Okio.buffer sits between the delegate and the counter, so onProgress fires as
            // buffered segments reach the counter, not per write of the delegate.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // done turns true when the count reaches the total, e.g. total 1000 sent as
                    // 600 then 400 gives (600, 1000, false) then (1000, 1000, true).
                    listener.onProgress(written, total, written == total);
                }
            });
            delegate.writeTo(counting);
            // Without this flush the last bytes would stay in the buffer, and the final onProgress
            // with done true would not come from writeTo.
            counting.flush();
        }
    }
}

/*
 * Tests UploadManager.put against a local HTTP server. setUp points every upload host at
 * StubServer's multiUpload endpoint. Each test writes a file into the app cache, calls put, and
 * waits until the callback fills json or failure. The first test checks that the returned path
 * leads back to the stored bytes and that a missing file fails with its own message. The second
 * swaps in a raw socket server whose reply ends before its declared length.
 */
package com.cyvirel.baseframework.network.storage.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import stubserver.StubServer;

/**
 * Photo and image uploads: a file goes to the upload host and its server path comes back as the
 * [{"fullFilePath":..}] array the callers read; a missing file fails.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {
    /**
     * Set by the callback. await stops polling once either field is non-null, so a test that
     * uploads twice must clear the one already set.
     */
    private String json;
    private String failure;

    private final UploadManager.Callback callback = new UploadManager.Callback() {
        @Override
        public void onFailure(String errorMsg, String data) {
            failure = errorMsg;
        }

        @Override
        public void onResponse(String result) {
            json = result;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; baseUrl then carries the port it chose.
        StubServer.start(0);
        final String upload = StubServer.baseUrl() + "/upload/file/multiUpload";
        // Both getTargetHost overloads return the same upload URL whatever host key or part is
        // asked for, so every upload in these tests lands on the local server.
        NetWorkApiControlCenter.instance.setNetWorkApiBuilder(new NetWorkApiBuilder().setUrlBuilder(new IUrlBuilder() {
            @Override
            public String getUrl(String path, Constant.REQUEST_TYPE requestType) {
                return StubServer.baseUrl() + path;
            }

            @Override
            public String getTargetHost(String hostKey) {
                return upload;
            }

            @Override
            public String getTargetHost(String hostKey, int part) {
                return upload;
            }
        }));
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Polls for at most 30 seconds, idling the main looper every 10 ms so callbacks posted to it
     * run. On timeout it returns quietly, and the assertions that follow report the failure.
     */
    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (json == null && failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void uploadedFileComesBackAsItsServerPath() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id_card.jpg");
        byte[] bytes = {9, 8, 7, 6};
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();

        new UploadManager().put(file.getPath(), null, callback);
        await();

        assertNull(failure);
        // The server path's last segment is the id the upload was filed under; for example, a path
        // ending in /abc gives abc, and uploaded(id) hands back the bytes stored for it.
        String url = new JSONArray(json).getJSONObject(0).getString("fullFilePath");
        String id = url.substring(url.lastIndexOf('/') + 1);
        assertArrayEquals(bytes, StubServer.uploaded(id));

        // Without this reset, json from the first upload is still set, and await would return
        // before the second put has answered.
        json = null;
        new UploadManager().put(new File(file.getParent(), "missing.jpg").getPath(), null, callback);
        await();
        assertEquals("文件不存在", failure);
    }

    @Test
    public void aReplyCutOffMidBodyFails() throws Exception {
        // A bare socket server on a free port that serves a single request and answers it with a
        // truncated body.
        final ServerSocket server = new ServerSocket(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    StringBuilder head = new StringBuilder();
                    // Reads the request head one byte at a time until the blank line that ends it.
                    while (!head.toString().endsWith("\r\n\r\n")) {
                        head.append((char) in.read());
                    }
                    // The head is lowercased first so the Content-Length lookup matches any header
                    // case. The body is then read off in full before the reply is written.
                    String length = head.toString().toLowerCase().split("content-length: ")[1].split("\r\n")[0];
                    for (int i = 0; i < Integer.parseInt(length.trim()); i++) {
                        in.read();
                    }
                    OutputStream out = socket.getOutputStream();
                    // Declares 100 bytes but sends only the 10 characters of {"state":0 before
                    // try-with-resources closes the socket, so the client sees the body cut off.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"state\":0".getBytes("UTF-8"));
                    out.flush();
                } catch (Exception ignored) {
                }
            }
        }).start();
        // Replaces the URL builder installed in setUp on the same shared builder, so this upload
        // goes to the socket server instead of StubServer.
        NetWorkApiControlCenter.instance.getNetWorkApiBuilder().setUrlBuilder(new IUrlBuilder() {
            @Override
            public String getUrl(String path, Constant.REQUEST_TYPE requestType) {
                return "http://127.0.0.1:" + server.getLocalPort() + path;
            }

            @Override
            public String getTargetHost(String hostKey) {
                return "http://127.0.0.1:" + server.getLocalPort() + "/upload/file/multiUpload";
            }

            @Override
            public String getTargetHost(String hostKey, int part) {
                return getTargetHost(hostKey);
            }
        });
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();

        new UploadManager().put(file.getPath(), null, callback);
        await();
        // Closed only after await, so the server thread has had its chance to accept and reply.
        server.close();

        // A cut-off body must not reach onResponse; the upload ends in onFailure with the message
        // 上传失败 instead.
        assertNull(json);
        assertEquals("上传失败", failure);
    }
}

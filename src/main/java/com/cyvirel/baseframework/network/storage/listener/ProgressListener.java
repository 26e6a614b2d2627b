/*
 * UploadManager calls onPreExecute once per body write, then onProgress after each chunk.
 */
package com.cyvirel.baseframework.network.storage.listener;

/**
 * Progress of an upload.
 */
public interface ProgressListener {
    void onPreExecute(long contentLength);

    void onProgress(long currentBytes, long contentLength, boolean done);
}

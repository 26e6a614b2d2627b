/*
 * Delegates the content type, length and bytes to the wrapped body. writeTo, however, routes the
 * bytes through a ForwardingSink that adds up each write and calls the listener with the running
 * total, the length from contentLength and the caller's object. That sink is buffered, and it is
 * flushed after the delegate writes.
 */
package com.ea.net.interceptor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the bytes written so far to the listener, with the object
 * the caller gave it.
 */
public class UploadCountingRequestBody extends RequestBody {

    public interface UploadListener {
        void onRequestProgress(long bytesWritten, long contentLength, Object object);
    }

    private final RequestBody delegate;
    private final UploadListener listener;
    private final Object object;

    public UploadCountingRequestBody(RequestBody delegate, UploadListener listener, Object object) {
        this.delegate = delegate;
        this.listener = listener;
        this.object = object;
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
        // Read once per write. When the delegate does not know its length, the value it reports
        // reaches the listener unchanged.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            // Counted per writeTo call, so writing the body again starts from zero.
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counted after the forward, so a write that throws is never reported.
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    listener.onRequestProgress(written, total, object);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        // Without the flush, bytes still held in the okio buffer would reach neither the counter
        // nor the real sink.
        buffered.flush();
    }
}

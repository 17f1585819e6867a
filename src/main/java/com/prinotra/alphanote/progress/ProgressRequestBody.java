/*
 * Wraps an OkHttp RequestBody so upload progress can be reported while the body is written.
 * Content type and length come straight from the wrapped body. writeTo routes the wrapped body's
 * bytes through a counting sink. That sink forwards each chunk to the real sink and then reports
 * the running total with the total length to the listener.
 */
package com.prinotra.alphanote.progress;

import com.prinotra.alphanote.network.callback.ProgressCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

/**
 * Description：上传进度监听
 */

public class ProgressRequestBody extends RequestBody {

    //实际的待包装请求体
    private RequestBody delegate;
    //进度回调接口
    private ProgressCallback progressListener;

    /**
     * 构造函数，赋值
     *
     * @param delegate 待包装的请求体
     * @param listener 回调接口
     */
    public ProgressRequestBody(RequestBody delegate, ProgressCallback listener) {
        this.delegate = delegate;
        this.progressListener = listener;
    }

    /**
     * 重写调用实际的请求体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的请求体的contentLength
     *
     * @throws IOException 异常
     */
    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    /**
     * 重写进行写入
     *
     * @param sink BufferedSink
     * @throws IOException 异常
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // Each writeTo call builds a new CountingSink, so if OkHttp writes the body again, for
        // example on a retry, the count restarts at zero.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        //写入
        delegate.writeTo(bufferedSink);
        //must call flush or count will be 0
        bufferedSink.flush();
    }

    /**
     * 重写 ForwardingSink
     */
    protected final class CountingSink extends ForwardingSink{

        /**
         * Running total of bytes forwarded during this one writeTo pass.
         */
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // The chunk is forwarded before it is counted, so a write that throws is never
            // reported as progress.
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // contentLength() is re-read from the delegate on every chunk and can be -1 when the
            // length is unknown. For example, a 20000-byte body written as 8192, 8192 and 3616
            // bytes reports 8192/20000, 16384/20000 and 20000/20000.
            if (progressListener != null)
                progressListener.reportProgress(bytesWritten, contentLength());
        }
    }
}

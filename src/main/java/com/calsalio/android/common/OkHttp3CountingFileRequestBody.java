/*
 * Streams a file into an OkHttp request body and reports upload progress as a whole percent.
 * contentLength is read from the file when it is asked for. writeTo copies the file in small
 * reads, flushing after each one. The listener hears a value only when it differs from the last
 * one sent.
 */
package com.calsalio.android.common;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file upload body that tells its listener the percentage sent, each time it grows.
 */
public class OkHttp3CountingFileRequestBody extends RequestBody {
    /**
     * Bytes per read; each read is flushed and rated, so a smaller value gives finer progress but
     * more flushes.
     */
    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    public OkHttp3CountingFileRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    /**
     * The given type, or none when it is unknown.
     */
    @Override
    public MediaType contentType() {
        // A null type gives the body no Content-Type.
        return contentType == null ? null : MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = contentLength();
        long total = 0;
        // Starts at -1 so that the first read always reports, even when it rounds down to 0.
        int lastPercent = -1;
        Source source = Okio.source(file);
        try {
            long read;
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                // Flushing each segment makes the percent follow bytes passed on by the sink
                // rather than bytes only buffered.
                sink.flush();
                // Integer division rounds down, e.g. 3000 of 10000 bytes gives 30; 100 comes only
                // when every byte is sent, and an empty file never reaches this line.
                int percent = (int) (total * 100 / length);
                if (percent != lastPercent && listener != null) {
                    lastPercent = percent;
                    listener.transferred(percent);
                }
            }
        } finally {
            source.close();
        }
    }

    public interface ProgressListener {
        void transferred(int progress);
    }
}

/*
 * Wraps another InputStream and forwards every read, skip, mark, reset and close call to it
 * unchanged. The only change is available(), which reports the fixed limit given at construction,
 * however many bytes have already been read.
 */
package io.stream;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

    public LimitedInputStream(InputStream inputStream, int limit) {
        this.wrapped = inputStream;
        this.limit = limit;
    }

    @Override
    public int available() {
        // Returns the constructor's limit on every call and never reduces it as bytes are
        // consumed.
        return this.limit;
    }

    @Override
    public void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        this.wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        return this.wrapped.read();
    }

    @Override
    public void reset() throws IOException {
        this.wrapped.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        return this.wrapped.skip(n);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.wrapped.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.wrapped.read(buffer, offset, length);
    }

    /**
     * Read only by available(); no read or skip method compares against it.
     */
    public final int limit;
    public final InputStream wrapped;
}

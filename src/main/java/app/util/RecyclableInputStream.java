/*
 * Delegating stream whose read and skip methods catch IOException from the wrapped stream. Instead
 * of throwing, they store it in exception and return -1 or 0, so callers must check exception
 * after reading. release clears wrapped and exception and offers the object to the static POOL,
 * synchronized on POOL, for reuse. The other methods pass straight through and require wrapped to
 * be set.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public class RecyclableInputStream extends InputStream {
    public static final Queue<RecyclableInputStream> POOL = new ArrayDeque<>(0);

    public InputStream wrapped;
    public IOException exception;

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        int data = -1;
        try {
            data = wrapped.read();
        } catch (IOException e) {
            // A failed read returns -1, the same as end of stream; only the stored exception tells
            // the two apart.
            exception = e;
        }
        return data;
    }

    @Override
    public int read(byte[] b) throws IOException {
        int data = -1;
        try {
            data = wrapped.read(b);
        } catch (IOException e) {
            exception = e;
        }
        return data;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int data = -1;
        try {
            data = wrapped.read(b, off, len);
        } catch (IOException e) {
            exception = e;
        }
        return data;
    }

    public void release() {
        exception = null;
        // Once released, every method that uses wrapped throws NullPointerException until a new
        // stream is assigned.
        wrapped = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = 0L;
        try {
            skipped = wrapped.skip(byteCount);
        } catch (IOException e) {
            // A failed skip reports 0 bytes skipped.
            exception = e;
        }
        return skipped;
    }

}

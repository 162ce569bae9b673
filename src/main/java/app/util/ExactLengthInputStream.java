/*
 * Wraps a stream and counts the bytes read, so reaching end of stream before expectedLength throws
 * an IOException instead of returning a quiet -1. All read paths pass through onBytesRead.
 * read(byte[]) delegates to the three-argument form, so each byte is counted once.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExactLengthInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public ExactLengthInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    // Counts read bytes and fails if the stream ends before the expected length.
    public final int onBytesRead(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength
                    + ", but read: " + bytesRead);
        }
        return read;
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // Passes 1 or -1 rather than the byte value, which would otherwise be added to the count.
        onBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0 /*offset*/, buffer.length /*length*/);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return onBytesRead(super.read(buffer, byteOffset, byteCount));
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected. Example: expectedLength 100, bytesRead 40 and
        // in.available() 10 return 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }
}

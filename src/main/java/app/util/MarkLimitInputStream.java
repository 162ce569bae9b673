/*
 * Enforces the readlimit given to mark. After mark(n), reads and skips are capped to the bytes
 * left in that limit and return -1 once it reaches zero, so reset can still return to the marked
 * position. markLimit uses Integer.MIN_VALUE to mean no active mark, in which case calls pass
 * through unchanged. reset restores that state.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkLimitInputStream extends FilterInputStream {
    public int markLimit = Integer.MIN_VALUE;

    public MarkLimitInputStream(InputStream in) {
        super(in);
    }

    /**
     * Returns -1 when the limit is spent, the remaining limit when the request is larger, and
     * otherwise the request itself. Example: after mark(10) and 7 bytes read, markLimit is 3, so a
     * request for 8 becomes 3.
     */
    public final long getAllowedBytes(long requested) {
        if (markLimit == 0) {
            return -1;
        }
        if (markLimit != Integer.MIN_VALUE && requested > markLimit) {
            return markLimit;
        }
        return requested;
    }

    @Override
    public int available() throws IOException {
        if (markLimit == Integer.MIN_VALUE) {
            return super.available();
        } else {
            return Math.min(markLimit, super.available());
        }
    }

    public final void updateMarkLimit(long read) {
        // A result of -1 means end of stream with nothing consumed, so the limit is left as it is.
        if (markLimit != Integer.MIN_VALUE && read != -1) {
            markLimit -= read;
        }
    }

    @Override
    public void mark(int readlimit) {
        super.mark(readlimit);
        // The limit is set after super.mark, so counting starts from the newly marked position.
        markLimit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if (getAllowedBytes(1) == -1) {
            return -1;
        }
        final int result = super.read();
        updateMarkLimit(1);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        long allowed = getAllowedBytes(byteCount);
        if (allowed == -1) {
            return -1;
        }
        // The cast cannot overflow, because allowed is never more than the int byteCount that was
        // passed in.
        byteCount = (int) allowed;

        final int result = super.read(buffer, byteOffset, byteCount);
        updateMarkLimit(result);
        return result;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long allowed = getAllowedBytes(byteCount);
        if (allowed == -1) {
            return -1;
        }
        byteCount = allowed;

        final long result = super.skip(byteCount);
        updateMarkLimit(result);
        return result;
    }
}

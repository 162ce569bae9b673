/*
 * Recycles 64 KB byte arrays. getBuffer takes a pooled array or allocates a new one. releaseBuffer
 * keeps an array only if it is exactly that size and fewer than 32 are held. Queue access is
 * synchronized on the queue itself, so the shared INSTANCE can serve several threads. Reused
 * arrays are not cleared and still hold earlier bytes.
 */
package app.util;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ByteArrayPool {
    private static final String TAG = "ByteArrayPool";
    private static final int MAX_SIZE = 64 * 1024; // 64KB
    private static final int MAX_BUFFER_COUNT = 32;
    public final Queue<byte[]> buffers = new ArrayDeque<>(0);
    public static final ByteArrayPool INSTANCE = new ByteArrayPool();

    public ByteArrayPool() {
    }

    public byte[] getBuffer() {
        byte[] buffer;
        synchronized (buffers) {
            buffer = buffers.poll();
        }
        if (buffer == null) {
            buffer = new byte[MAX_SIZE];
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Created temp bytes");
            }
        }
        return buffer;
    }

    public boolean releaseBuffer(byte[] buffer) {
        // Arrays of any other length are refused, so every buffer handed out is exactly MAX_SIZE
        // long.
        if (buffer.length != MAX_SIZE) {
            return false;
        }
        synchronized (buffers) {
            if (buffers.size() < MAX_BUFFER_COUNT) {
                buffers.offer(buffer);
                return true;
            }
        }
        return false;
    }
}

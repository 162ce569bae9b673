/*
 * Unit tests for the util helpers and signatures. They cover cache eviction order, buffer pool
 * limits, length-limited and mark-limited streams, and error capture in recyclable streams. They
 * also check hex and bitmap-size arithmetic, thread checks, elapsed time, and key equality and
 * digests.
 */
package app.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.SystemClock;

import app.signature.EmptySignature;
import app.signature.StringSignature;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void lruCacheEvictsLeastRecentlyUsedAndRefusesWholeCacheItems() {
        final List<String> evicted = new ArrayList<>();
        // The eviction hook records evicted keys in order.
        LruCache<String, String> cache = new LruCache<String, String>(3) {
            @Override
            public void onItemEvicted(String key, String item) {
                evicted.add(key);
            }
        };
        cache.put("a", "1");
        cache.put("b", "2");
        cache.put("c", "3");
        // Reading a through the map marks it as recently used, so b becomes the oldest entry and
        // is the one d evicts.
        cache.map.get("a");
        cache.put("d", "4");
        assertEquals(List.of("b"), evicted);
        // The remaining keys run from least to most recently used.
        assertEquals(List.of("c", "a", "d"), new ArrayList<>(cache.map.keySet()));

        LruCache<String, String> one = new LruCache<>(1);
        // With capacity 1, the test expects the item to be refused: put returns null and nothing
        // is stored.
        assertNull(one.put("x", "big"));
        assertTrue(one.map.isEmpty());
    }

    @Test
    public void byteArrayPoolReusesOnly64KbBuffersUpTo32() {
        ByteArrayPool pool = new ByteArrayPool();
        byte[] buffer = pool.getBuffer();
        assertEquals(64 * 1024, buffer.length);
        // A 64 KB buffer is accepted, and the next getBuffer hands back that very instance.
        assertTrue(pool.releaseBuffer(buffer));
        assertSame(buffer, pool.getBuffer());
        // Buffers of any other size are refused.
        assertFalse(pool.releaseBuffer(new byte[10]));
        for (int i = 0; i < 32; i++) {
            assertTrue(pool.releaseBuffer(new byte[64 * 1024]));
        }
        // Once the pool holds 32 buffers, the 33rd is refused.
        assertFalse(pool.releaseBuffer(new byte[64 * 1024]));
    }

    @Test
    public void exactLengthStreamFailsWhenTheStreamEndsEarly() throws IOException {
        InputStream whole = new ExactLengthInputStream(new ByteArrayInputStream(new byte[4]), 4);
        // The stream gives exactly four bytes, then end of stream, with no error.
        assertEquals(4, whole.read(new byte[8]));
        assertEquals(-1, whole.read());
        InputStream shortStream = new ExactLengthInputStream(new ByteArrayInputStream(new byte[2]), 4);
        assertEquals(2, shortStream.read(new byte[8]));
        // The stream ends after 2 of the 4 declared bytes, so the next read throws instead of
        // returning -1.
        assertThrows(IOException.class, shortStream::read);
        InputStream bytewise = new ExactLengthInputStream(new ByteArrayInputStream(new byte[4]), 4);
        for (int i = 0; i < 4; i++) {
            assertEquals(0, bytewise.read());
        }
        assertEquals(-1, bytewise.read());
        // Five bytes against eight declared: each of the five reads normally, and only the sixth
        // read, which hits the early end, throws.
        InputStream shortBytewise = new ExactLengthInputStream(new ByteArrayInputStream("salam".getBytes()), 8);
        for (int i = 0; i < 5; i++) {
            assertEquals("salam".charAt(i), shortBytewise.read());
        }
        assertThrows(IOException.class, shortBytewise::read);
    }

    @Test
    public void markLimitStreamCapsReadsUntilReset() throws IOException {
        MarkLimitInputStream in = new MarkLimitInputStream(new ByteArrayInputStream(new byte[10]));
        // After mark(3), at most three bytes can be read, even with an 8 byte request.
        in.mark(3);
        assertEquals(3, in.read(new byte[8], 0, 8));
        assertEquals(-1, in.read());
        in.reset();
        // reset returns to the mark and lifts the cap, so 8 of the 10 bytes follow.
        assertEquals(8, in.read(new byte[8], 0, 8));
    }

    @Test
    public void recyclableStreamKeepsReadErrors() throws IOException {
        RecyclableInputStream in = new RecyclableInputStream();
        final IOException failure = new IOException("broken");
        in.wrapped = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        };
        // The read error is kept rather than thrown, and read reports end of stream.
        assertEquals(-1, in.read());
        assertSame(failure, in.exception);
        // release clears the stored error and puts the stream back into the shared POOL.
        in.release();
        assertNull(in.exception);
        assertTrue(RecyclableInputStream.POOL.contains(in));
    }

    @Test
    public void utilHexSizesAndThreads() throws Exception {
        byte[] bytes = new byte[32];
        bytes[0] = (byte) 0xA3;
        bytes[31] = 0x0F;
        String hex = Util.bytesToHex(bytes);
        assertEquals(64, hex.length());
        // The output is lowercase with two characters per byte: 32 bytes make 64 characters, 0xA3
        // gives "a3" and 0x0F gives "0f".
        assertTrue(hex.startsWith("a300") && hex.endsWith("0f"));
        // 100 x 50 is 5000 pixels. At 2 bytes each, RGB_565 gives 10000; with no config the test
        // expects 4 bytes each, giving 20000.
        assertEquals(10000, Util.getBitmapSize(100, 50, Bitmap.Config.RGB_565));
        assertEquals(20000, Util.getBitmapSize(100, 50, null));
        // Integer.MIN_VALUE is accepted as a dimension, while 0 is not.
        assertTrue(Util.isValidDimensions(Integer.MIN_VALUE, 5));
        assertFalse(Util.isValidDimensions(0, 5));
        assertEquals(List.of(1, 2), Util.copyList(List.of(1, 2)));

        // Under Robolectric, the test thread counts as the main thread.
        assertTrue(Util.isMainThread());
        final AtomicBoolean threw = new AtomicBoolean();
        Thread other = new Thread(() -> {
            try {
                // From any other thread, assertMainThread throws IllegalArgumentException, which
                // the flag records.
                Util.assertMainThread();
            } catch (IllegalArgumentException e) {
                threw.set(true);
            }
        });
        other.start();
        other.join();
        assertTrue(threw.get());
    }

    @Test
    public void timeUtilGivesElapsedMilliseconds() {
        long start = SystemClock.elapsedRealtimeNanos();
        // Advancing the shadow clock by 250 ms must yield 250.0 ms elapsed, within 0.001.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        assertEquals(250.0, TimeUtil.elapsedMillis(start), 0.001);
    }

    @Test
    public void keysCompareByContentAndWriteTheirDigest() throws Exception {
        assertEquals(new MultiClassKey(String.class, Integer.class), new MultiClassKey(String.class, Integer.class));
        // Class order matters for equality.
        assertNotEquals(new MultiClassKey(String.class, Integer.class), new MultiClassKey(Integer.class, String.class));
        assertEquals(new MultiClassKey(String.class, Integer.class).hashCode(),
                new MultiClassKey(String.class, Integer.class).hashCode());

        assertEquals(new StringSignature("v1"), new StringSignature("v1"));
        assertNotEquals(new StringSignature("v1"), new StringSignature("v2"));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        new StringSignature("v1").updateDiskCacheKey(digest);
        // updateDiskCacheKey feeds the UTF-8 bytes of the string into the digest. Calling digest()
        // also resets it for the next check.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("v1".getBytes("UTF-8")), digest.digest());
        EmptySignature.INSTANCE.updateDiskCacheKey(digest);
        // EmptySignature adds nothing, so the result equals the SHA-256 of empty input.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest.digest());
    }
}

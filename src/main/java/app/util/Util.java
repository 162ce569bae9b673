/*
 * Static helpers: main-thread checks through Looper, checks for valid bitmap dimensions, bitmap
 * byte sizes, hex encoding of byte arrays, and copying a collection into a new ArrayList.
 * bytesToHex fills one shared 64-character buffer under a lock, so input may hold at most 32
 * bytes.
 */
package app.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Util {
  public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  public static final char[] hexBuffer = new char[64];

  public static boolean isMainThread() {
    // On a thread without a Looper, myLooper returns null, which differs from the main looper, so
    // that thread counts as not main.
    return Looper.myLooper() == Looper.getMainLooper();
  }


  public static void assertMainThread() {
    if (!isMainThread()) {
      throw new IllegalArgumentException("You must call this method on the main thread");
    }
  }


  public static boolean isNotMainThread() {
    return !isMainThread();
  }


  // Integer.MIN_VALUE stands for the original size.
  public static boolean isValidDimensions(final int width, final int height) {
    // Example: (100, Integer.MIN_VALUE) is valid, while (0, 100) and (-1, 100) are not.
    return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
  }


  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static int getBitmapByteCount(final Bitmap bitmap) {
    int bitmapByteCount;
    try {
      bitmapByteCount = bitmap.getAllocationByteCount();
    } catch (final NullPointerException e) {
      // Falls back to row bytes times height.
      bitmapByteCount = bitmap.getHeight() * bitmap.getRowBytes();
    }
    return bitmapByteCount;
  }

  /**
   * @return The in-memory size of the bitmap in bytes.
   */
  @SuppressWarnings("deprecation")
  public static int getBitmapSize(int width, int height, Bitmap.Config bitmapConfig) {
    // A null config is treated as ARGB_8888, at 4 bytes per pixel.
    Bitmap.Config config = bitmapConfig != null ? bitmapConfig : Bitmap.Config.ARGB_8888;

    int bytesPerPixel;
    switch (config) {
      case ALPHA_8:
        bytesPerPixel = 1;
        break;
      case RGB_565:
      case ARGB_4444:
        bytesPerPixel = 2;
        break;
      default:
        bytesPerPixel = 4;
        break;
    }

    // Example: 100 x 50 in RGB_565 gives 100 * 50 * 2 = 10,000 bytes.
    return width * height * bytesPerPixel;
  }


  public static String bytesToHex(byte[] bytes) {
    synchronized (hexBuffer) {
      for (int j = 0; j < bytes.length; j++) {
        // Masking with 0xFF turns signed bytes into 0–255, so byte -1 becomes 255 and is written
        // as "ff".
        int v = bytes[j] & 0xFF;
        hexBuffer[j * 2] = HEX_DIGITS[v >>> 4];
        hexBuffer[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
      }
      return new String(hexBuffer);
    }
  }


  public static <T> List<T> copyList(Collection<T> source) {
    // Presized to the source size. The new list is separate from the source but holds the same
    // element references.
    List<T> copy = new ArrayList<>(source.size());
    for (T value : source) {
      copy.add(value);
    }
    return copy;
  }
}

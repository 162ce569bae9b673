/*
 * Glide Key singleton that writes nothing into the disk-cache digest, so it contributes nothing to
 * a cache key.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public void updateDiskCacheKey(final MessageDigest messageDigest) {
  }
}

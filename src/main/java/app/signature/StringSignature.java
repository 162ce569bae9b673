/*
 * Glide cache key built from a non-null string. Its bytes in Key.CHARSET feed the disk-cache
 * digest, and equals and hashCode depend only on the text, so equal strings give equal keys.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

public class StringSignature implements Key {
  public final String signature;

  public StringSignature(String signature) {
    this.signature = Objects.requireNonNull(signature, "Signature cannot be null!");
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(signature.getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Exact class comparison, so a subclass instance never equals a StringSignature, even with the
    // same text.
    if (o != null && StringSignature.class == o.getClass()) {
      StringSignature other = (StringSignature) o;
      return signature.equals(other.signature);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return signature.hashCode();
  }

  @Override
  public String toString() {
    return "StringSignature{" +
        "signature='" + signature + '\'' +
        '}';
  }
}

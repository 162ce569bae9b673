package app.signature;

import a.c.a.o.c_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class EmptySignature implements c_2 {
  public static final EmptySignature INSTANCE = new EmptySignature();

  /**
   * Writes nothing, so the digest is left exactly as it was before this call.
   */
  @Override
  public void a(final MessageDigest messageDigest) throws UnsupportedEncodingException {
  }
}

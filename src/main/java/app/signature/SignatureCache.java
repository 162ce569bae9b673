/*
 * Process-wide static ConcurrentHashMap from strings to Glide keys, shared by all code that
 * touches it.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;

public final class SignatureCache {
    public static final ConcurrentHashMap<String, Key> cache = new ConcurrentHashMap<>();
}

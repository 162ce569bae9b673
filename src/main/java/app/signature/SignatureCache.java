package app.signature;

import a.c.a.o.c_2;

import java.util.concurrent.ConcurrentHashMap;

public final class SignatureCache {
    /**
     * Shared across threads without locking; ConcurrentHashMap accepts neither null keys nor null
     * values.
     */
    public static final ConcurrentHashMap<String, c_2> cache = new ConcurrentHashMap<>();
}

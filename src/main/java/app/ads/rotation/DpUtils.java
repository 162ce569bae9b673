/*
 * Keeps the loaded profile data in static fields shared by the whole process, and offers two
 * helpers: one reads an entire asset file as UTF-8 text and one turns dp into pixels.
 */
package app.ads.rotation;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.model.UserProfile;

/**
 * The loaded profiles, and helpers for assets and sizes.
 */
public class DpUtils {
    /** The last profiles text downloaded. */
    public static String profilesJson;

    /** Every loaded profile by its id. */
    public static Map<Integer, UserProfile> profileMap = new ConcurrentHashMap<>();

    public static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1. Try-with-resources closes the asset
            // stream even when a read throws.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static int dpToPx(int dp) {
        // Uses the system density rather than a context's and rounds to the nearest pixel: at
        // density 2.75, 10 dp is 27.5 and becomes 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

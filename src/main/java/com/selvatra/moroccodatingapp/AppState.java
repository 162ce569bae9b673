package com.selvatra.moroccodatingapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import app.ads.rotation.DpUtils;
import app.model.UserProfile;

/**
 * The app's shared state: the two interstitials, and the user's blocks, likes, browsed id, chat
 * flags and profile texts, kept in the default SharedPreferences.
 */
public class AppState {
    public static InterstitialAd admobInterstitial;
    public static MaxInterstitialAd maxInterstitial;

    public static InterstitialAd getAdmobInterstitial() {
        return admobInterstitial;
    }

    public static MaxInterstitialAd getMaxInterstitial() {
        return maxInterstitial;
    }

    /** Blocks the user. */
    public static void blockUser(Context context, int id) {
        addId(context, "blockedUsers", id);
    }

    /** The blocked user ids. */
    public static List<Integer> blockedUsers(Context context) {
        return ids(context, "blockedUsers");
    }

    /** Likes the user; a second like of the same user is ignored. */
    public static void likeUser(Context context, int id) {
        addId(context, "likedUsers", id);
    }

    /** The liked users, null where profileMap holds no profile for the id. */
    public static List<UserProfile> likedProfiles(Context context) {
        List<UserProfile> likes = new ArrayList<>();
        for (Integer id : ids(context, "likedUsers")) {
            likes.add(DpUtils.profileMap.get(id));
        }
        return likes;
    }

    /** Remembers the user as the last one browsed. */
    public static void setLastBrowsed(Context context, int id) {
        prefs(context).edit().putInt("lastBrowsed", id).commit();
    }

    /** A per-user flag that reads true until it is set false. */
    public static boolean getUserFlag(String key, int id, Context context) {
        return prefs(context).getBoolean(key + "_" + id, true);
    }

    public static void setUserFlag(String key, int id, boolean value, Context context) {
        prefs(context).edit().putBoolean(key + "_" + id, value).commit();
    }

    /** A profile text stored by EditProfileActivity. */
    public static String getProfileText(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /** The list without its null entries. */
    public static <T> ArrayList<T> withoutNulls(List<T> list) {
        ArrayList<T> result = new ArrayList<>();
        for (T item : list) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static List<Integer> ids(Context context, String key) {
        List<Integer> ids = new ArrayList<>();
        for (String id : prefs(context).getString(key, "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.valueOf(id));
            }
        }
        return ids;
    }

    private static void addId(Context context, String key, int id) {
        List<Integer> ids = ids(context, key);
        if (!ids.contains(id)) {
            String stored = prefs(context).getString(key, "");
            prefs(context).edit().putString(key, stored.isEmpty() ? "" + id : stored + "," + id).commit();
        }
    }
}

/*
 * Decides whether AdMob ads are held back after a click, using the tier and finish time that
 * AdMobListener stores.
 */
package app.ads.rotation;

import android.content.Context;
import android.preference.PreferenceManager;

public class AdBanGuard {
    public static long repeatBanMinutes = 120;
    public static long oneClickBanMinutes = 5;

    public static boolean isAdMobBanned(Context context) {
        String banType = PreferenceManager.getDefaultSharedPreferences(context).getString("CLICKS", null);
        if(banType !=null && !"NONE".equals(banType)){
            Long banFinishTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("BAN_FINISH_TIME", 0L);
            // The ban lasts only while the current time is before the stored finish time. A
            // missing finish time reads as 0, which counts as not banned.
            return Long.valueOf(System.currentTimeMillis()).compareTo(banFinishTime)<0;
        }
           return false;
        }


}

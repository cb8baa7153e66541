/*
 * Static device helpers for vibration, clipboard copying and timestamps in seconds. Both Vibrate
 * overloads keep the looked-up Vibrator in the shared field vib, which stop() cancels;
 * virateCancle looks the service up again on its own instead. The time methods build on
 * getTimeDay, which gives the start of the current day in UTC+8, and return epoch seconds.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Vibrator;
import android.util.Log;

public class TipHelper {

    /**
     * Holds the Vibrator from the most recent Vibrate call; stop() does nothing until one of them
     * has run.
     */
    private static Vibrator vib;

    public static void Vibrate(Activity activity, long milliseconds){
        vib = (Vibrator)activity.getSystemService(Activity.VIBRATOR_SERVICE);
        if(vib!=null){
            vib.vibrate(milliseconds);
            Log.i("TipHelper", "震动"+ milliseconds);
        }else{
            Log.i("TipHelper", "震动失败");
        }
    }

    public static void Vibrate(Activity activity, long[] pattern, boolean isRepeat){
        vib = ( Vibrator ) activity.getSystemService( Activity.VIBRATOR_SERVICE );
        if(vib!=null){
            // Repeat index 1 makes the pattern loop from its second element after the first pass;
            // -1 plays it once.
            vib.vibrate( pattern, isRepeat ? 1 : -1 );
            Log.i("TipHelper", "震动");
        }else{
            Log.i("TipHelper", "震动失败");
        }
    }

    public static void stop(){
        if (vib != null) {
            vib.cancel();
        }
    }

    public static void virateCancle(Activity activity)
    {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
        if (vibrator != null)
        {
            vibrator.cancel();
        }
    }


    /**
     * Returns true even when the clipboard service is null and nothing was copied; false only when
     * an exception is thrown.
     */
    public static boolean copy(Activity activity, String content) {
        try {
            ClipboardManager cmb = (ClipboardManager)activity.getSystemService(Activity.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("text", content);
            if(cmb!=null) cmb.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static long getTimeDayHours(int hours, int minutes, int seconds) {
        // Example: 9, 30, 0 gives the day start plus 34200 seconds, 09:30 in UTC+8.
        return getTimeDay() + 60 * 60 * hours + 60 * minutes + seconds;
    }

    // 当天零点（UTC+8）的秒级时间戳
    public static long getTimeDay() {
        long s = System.currentTimeMillis()/1000;
        // Shifting by 8 hours makes the remainder count seconds since local midnight; e.g. s =
        // 86400 gives rt = 115200, day_s = 28800, result 57600, which is 00:00 in UTC+8.
        long rt = s + 60*60*8;
        long day_s = rt%86400;
        return s - day_s;
    }

    public static long getTimeNow() {
        return System.currentTimeMillis()/1000;
    }

}

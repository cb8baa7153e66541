/*
 * Each call writes one info line under TAG with exactly this text, which the tests match.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;

/*
游戏的统计（提现和视频广告）。No analytics service can be had here, so each event is written to
the log under this class's tag, with its name and value.
 */
public class TDAFUtil {
    static String TAG = "TDAFUtil";

    /**
     * The float prints in Java's default form, so 1.5f logs "withDraw 1.5".
     */
    public static void withDraw(float money) {
        Log.i(TAG, "withDraw " + money);
    }

    public static void EventclickAd() {
        Log.i(TAG, "EventclickAd");
    }

    public static void EventshowAd() {
        Log.i(TAG, "EventshowAd");
    }
}

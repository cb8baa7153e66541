/*
 * Sends the TOUTIAO ad path to TTSDK. init starts TTSDK once for each activity, initByJs starts it
 * on TTMgrBrigeJs.context when the game asks, and showAd sets the place id before every show.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

/*
穿山甲：TTMgrBrigeJs 的 TOUTIAO 广告通道，交给 TTSDK
 */
public class TTAdManagerUtil {
    static String TAG = "TTAdManagerUtil";
    // The activity Pangle was started on, so that it starts once for each activity.
    private static Activity started;

    public static void init(Activity activity) {
        // The check compares references, so a repeat call with the same activity is skipped and no
        // second TTAdSdk line appears.
        if (started == activity) return;
        started = activity;
        TTSDK.init((AppActivity) activity);
    }

    public static void initByJs(String pkg, String page) {
        Log.i(TAG, "initByJs pkg:" + pkg + " page:" + page);
        init(TTMgrBrigeJs.context);
    }

    public static void showAd(String placeId) {
        TTSDK.setRewardID(placeId);
        TTSDK.showRewardAd();
    }
}

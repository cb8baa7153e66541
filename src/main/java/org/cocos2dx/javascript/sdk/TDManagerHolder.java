/*
 * Each statistics call writes one info line under TAG. The line from init is "init" plus the
 * package name, and TTMgrBrigeJsTest counts it to see how many ad start-ups ran.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.util.Log;

/*
游戏的统计。No analytics service can be had here, so each event is written to the log under
this class's tag, with its name.
 */
public class TDManagerHolder {
    static String TAG = "TDManagerHolder";

    public static void init(Activity context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    // 广告点击或下载
    public static void downAdEvent() {
        Log.i(TAG, "downAdEvent");
    }

    // 广告展示
    public static void ShowAdEvent() {
        Log.i(TAG, "ShowAdEvent");
    }
}

/*
 * UPLTV reward channel: init starts the service and preloads a video. showVideoAd shows one and
 * turns its listener's open, reward and close into reward_* calls to the game, asking for the next
 * video on close or when none was ready.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.util.Log;

import upltv.UpltvAds;

/*
UPLTV：TTMgrBrigeJs 的 UPLTV 激励视频通道，回调与穿山甲用同样的字
 */
public class UPLTVManagerHolder {
    static String TAG = "UPLTVManagerHolder";

    public static void init(Activity activity) {
        UpltvAds.start(activity);
        UpltvAds.loadRewardVideo();
    }

    public static void showVideoAd(String placeId) {
        Log.i(TAG, "showVideoAd " + placeId);
        boolean shown = UpltvAds.showRewardVideo(placeId, new UpltvAds.RewardListener() {
            @Override
            public void onOpen(String placeId) {
                // A null function name sends to the callback set by TTMgrBrigeJs.setVokeMethod,
                // and a null value leaves out p2.
                TTMgrBrigeJs.vokeMethod(null, "reward_didopen", null);
            }

            @Override
            public void onReward(String placeId) {
                TTMgrBrigeJs.vokeMethod(null, "reward_didgiven", "true");
            }

            @Override
            public void onClose(String placeId) {
                TTMgrBrigeJs.vokeMethod(null, "reward_didclose", null);
                UpltvAds.loadRewardVideo();
            }
        });
        // No video ready: the game is told, and another is asked for.
        if (!shown) {
            TTMgrBrigeJs.vokeMethod(null, "reward_didloadfail", null);
            UpltvAds.loadRewardVideo();
        }
    }
}

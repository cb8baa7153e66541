/*
 * Stand-in for the UPLTV ad service, which cannot be had here. Written from the calls that
 * UPLTVManagerHolder makes, not from any vendor's API: one reward video at a time, loaded on the
 * main looper, shown at a place id by reporting open, reward and close to a listener.
 */
package upltv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UpltvAds {
    private static final String TAG = "UpltvAds";
    private static boolean started;
    private static boolean rewardVideoReady;

    public interface RewardListener {
        void onOpen(String placeId);

        void onReward(String placeId);

        void onClose(String placeId);
    }

    public static void start(Context context) {
        started = true;
        Log.i(TAG, "started for " + context.getPackageName());
    }

    /** Answers on the main looper; nothing loads before start. */
    public static void loadRewardVideo() {
        new Handler(Looper.getMainLooper()).post(() -> rewardVideoReady = started);
    }

    /** Shows the loaded video once; without one it reports nothing and returns false. */
    public static boolean showRewardVideo(String placeId, RewardListener listener) {
        if (!rewardVideoReady) return false;
        rewardVideoReady = false;
        listener.onOpen(placeId);
        listener.onReward(placeId);
        listener.onClose(placeId);
        return true;
    }
}

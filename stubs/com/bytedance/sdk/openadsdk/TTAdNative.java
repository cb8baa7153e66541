/*
 * Stand-in for the Pangle ad service, which cannot be had here: only the types and members that
 * TTSDK calls, written from those calls. Each load answers on the main looper with one ad made
 * from its AdSlot, or with onError when the slot has no code id. Ad views are plain solid-colour
 * placeholders, one colour for each kind of ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class TTAdNative {
    private static final int ERROR_NO_CODE_ID = -1;
    static final int SPLASH_COLOR = Color.rgb(30, 136, 229);
    static final int BANNER_COLOR = Color.rgb(251, 140, 0);
    static final int INTERSTITIAL_COLOR = Color.rgb(67, 160, 71);

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface LoadListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends LoadListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends LoadListener {
        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener extends LoadListener {
        void onFeedAdLoad(java.util.List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener extends LoadListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends LoadListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    /** The ad is served at once, so the time-out never passes. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, slot, INTERSTITIAL_COLOR))));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, slot, BANNER_COLOR))));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(slot, listener, () -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(slot))));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            // Cached follows load at once here; the Pangle SDK calls onRewardVideoCached only
            // after the video has been downloaded.
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    private void answer(AdSlot slot, LoadListener listener, Runnable load) {
        main.post(() -> {
            // Only an empty code id fails here; the Pangle SDK can also fail a load through
            // onError for network errors or when no ad fills the slot.
            if (slot.hasCodeId()) {
                load.run();
            } else {
                listener.onError(ERROR_NO_CODE_ID, "code id is empty");
            }
        });
    }
}

/*
 * Stand-in for the Pangle ad service, which cannot be had here: only the types and members that
 * TTSDK calls, written from those calls. See TTAdNative for how ads are served.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Showing plays the video through: show, complete, close. */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports show, complete and close before returning, ignoring activity, scene and name; Pangle
     * plays the video in its own activity and reports later.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}

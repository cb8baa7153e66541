/*
 * Stand-in for the Pangle ad service, which cannot be had here: only the types and members that
 * TTSDK calls, written from those calls. See TTAdNative for how ads are served.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A blank coloured view that only times out: unlike Pangle's splash, it never reports show, click
 * or skip.
 */
public class TTSplashAd {
    /** How long the splash counts down before it reports onAdTimeOver. */
    public static final long COUNTDOWN_MS = 3000;

    private final View view;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(TTAdNative.SPLASH_COLOR);
    }

    public View getSplashView() {
        return view;
    }

    /** The countdown starts here, once the app is listening. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, COUNTDOWN_MS);
    }
}

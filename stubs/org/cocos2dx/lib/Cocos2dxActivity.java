/*
 * Stand-in for the Cocos engine's activity, which is not rebuilt here. runOnGLThread posts the
 * runnable to the main looper in place of the engine's GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * No GL surface or engine setup here; only runOnGLThread is kept.
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

/*
 * Stand-in for the Cocos engine's JavaScript bridge, which is not rebuilt here. There is no
 * JavaScript engine: each script the game would run is written to the log under this class's tag,
 * and that log is where a run reads what reached the game.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}

/*
 * Before each test, every non-final static of the listed bridge classes is put back to its first
 * recorded value, then AppActivity is built, brought up and its posted work run. The helpers
 * advance the main looper and return log messages for a tag, which is how tests see both bridge
 * logs and the scripts sent to the game.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.sdk.TTAdManagerUtil;
import org.cocos2dx.javascript.sdk.TTMgrBrigeJs;
import org.cocos2dx.javascript.sdk.TTSDK;
import org.cocos2dx.javascript.sdk.TipHelper;
import org.cocos2dx.javascript.sdk.WxMgrBrigeJs;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import upltv.UpltvAds;

/** Launches AppActivity as a new process would, and reads what reached the game. */
public abstract class GameTest {
    /** The bridges keep their state in statics, which outlive a test: each starts from these. */
    private static final Map<Field, Object> startState = new HashMap<>();

    protected AppActivity app;

    @Before
    public void launch() throws Exception {
        for (Class<?> type : new Class<?>[]{TTSDK.class, TTMgrBrigeJs.class, TTAdManagerUtil.class,
                TipHelper.class, WxMgrBrigeJs.class, UpltvAds.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Static finals are left out because reflection cannot set them.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    // The first time a field is seen, its value as loaded is recorded, and later
                    // tests get that value back. A field such as TTAdManagerUtil.started is
                    // therefore null again, so Pangle starts anew.
                    if (startState.containsKey(field)) field.set(null, startState.get(field));
                    else startState.put(field, field.get(null));
                }
            }
        }
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    /** Runs what is posted to the main looper, which stands in for the GL thread too. */
    protected static void idle() {
        // idle runs only tasks that are due now; delayed ones, such as the splash countdown, need
        // idleFor, which advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The scripts the game was given, oldest first. */
    protected static List<String> gameCalls() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}

/*
 * Launching AppActivity must put the frame directly under the content view, start statistics and
 * WeChat, and leave one splash view on the frame that goes away when its countdown ends.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Collections;

import org.cocos2dx.javascript.sdk.TTSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends GameTest {

    @Test
    public void startShowsTheSplashOnTheFrameAndItsEndCallsTheGameOnce() {
        ViewGroup content = app.findViewById(android.R.id.content);
        assertSame(content, app.getFrame().getParent());
        assertTrue(logs("TDManagerHolder").get(0).startsWith("init"));
        assertEquals(" ===> Wx init...", logs("WxMgrBrigeJs").get(0));
        assertEquals(1, app.getFrame().getChildCount());
        View splash = app.getFrame().getChildAt(0);

        // The callback is named before the countdown so that the finish has somewhere to go.
        TTSDK.setVokeMethod("cb");
        idleFor(TTSplashAd.COUNTDOWN_MS);

        assertNull(splash.getParent());
        // The finish is counted rather than the whole list compared, so other calls don't matter
        // but a second finish fails the test.
        assertEquals(1, Collections.frequency(gameCalls(), "cb(\"p1:onSplashFinish,\");"));
    }
}

/*
 * Vibration, clipboard and time values are read back through Robolectric's shadows. Calls go
 * through TTSDK where the game uses it and straight to TipHelper otherwise.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Vibrator;

import org.cocos2dx.javascript.GameTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

/** Vibrate, copy and day times, as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class TipHelperTest extends GameTest {

    @Test
    public void shakeVibratesOnTheGlThreadAndAPatternRepeatsUntilStopped() {
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Activity.VIBRATOR_SERVICE));
        TTSDK.shake();
        // shake posts its vibration, so nothing happens until the looper runs; then there is a
        // single 100 ms pulse.
        assertFalse(vibrator.isVibrating());
        idle();
        assertTrue(vibrator.isVibrating());
        assertEquals(100, vibrator.getMilliseconds());

        TipHelper.Vibrate(app, new long[]{0, 200, 100}, true);
        assertArrayEquals(new long[]{0, 200, 100}, vibrator.getPattern());
        // With repeat on, the pattern loops from index 1; with it off, repeat is -1, which plays
        // the pattern once.
        assertEquals(1, vibrator.getRepeat());
        TipHelper.stop();
        assertTrue(vibrator.isCancelled());

        TipHelper.Vibrate(app, new long[]{0, 200}, false);
        assertEquals(-1, vibrator.getRepeat());
        TipHelper.virateCancle(app);
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        TTSDK.copy("wechat-id-42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals("wechat-id-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void dayTimesCountFromMidnightInUtcPlus8() {
        long day = TipHelper.getTimeDay();
        long now = TipHelper.getTimeNow();
        // The day start is in seconds and falls on a midnight in UTC+8, so adding 8 hours gives a
        // whole number of days.
        assertEquals(0, (day + 8 * 3600) % 86400);
        assertTrue(day <= now && now < day + 86400);
        // 9:30:00 is 9×3600 + 30×60 = 34200 seconds after that midnight.
        assertEquals(day + 34200, TipHelper.getTimeDayHours(9, 30, 0));
    }
}

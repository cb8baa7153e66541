/*
 * Tests read the scripts the game receives and count TTAdSdk log lines, one for each time Pangle
 * starts, so they can tell when a start was skipped.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Both ad paths of TTMgrBrigeJs, from the game's calls through the handler. */
@RunWith(RobolectricTestRunner.class)
public class TTMgrBrigeJsTest extends GameTest {

    @Test
    public void toutiaoPathLoadsThenShowsRewardVideoAndPangleStartsOnce() {
        TTMgrBrigeJs.setVokeMethod("js");
        // On TOUTIAO the first call only loads and reports reward_didloadsuccess; the second shows
        // open, reward and close, then loads again.
        TTMgrBrigeJs.BUAdSDK_Laod("place");
        idle();
        TTMgrBrigeJs.BUAdSDK_Laod("place");
        idle();
        // Pangle already started on this activity at launch, so this call adds no TTAdSdk line.
        TTMgrBrigeJs.BUAdSDK_Init("org.cocos2dx.javascript", "game");
        idle();

        assertEquals(Arrays.asList("js(\"p1:reward_didloadsuccess,\");", "js(\"p1:reward_didopen,\");",
                "js(\"p1:reward_didgiven,p2:true,\");", "js(\"p1:reward_didclose,\");",
                "js(\"p1:reward_didloadsuccess,\");"), gameCalls());
        assertEquals(1, logs("TTAdSdk").size());
    }

    @Test
    public void upltvPathShowsAReadyVideoAndReportsWhenNoneIsReady() {
        // Starting again on UPLTV reruns statistics and WeChat start-up, hence two of each init
        // line.
        TTMgrBrigeJs.initAdSDK(app, TTMgrBrigeJs.ADTYPE.UPLTV);
        idle();
        assertEquals(2, Collections.frequency(logs("TDManagerHolder"), "init org.cocos2dx.javascript"));
        assertEquals(2, Collections.frequency(logs("WxMgrBrigeJs"), " ===> Wx init..."));

        TTMgrBrigeJs.setVokeMethod("js");
        TTMgrBrigeJs.BUAdSDK_Laod("place");
        // This show comes before the looper has run the reload asked for on close, so the game
        // gets reward_didloadfail; the next show, after idle, finds a video.
        TTMgrBrigeJs.BUAdSDK_Laod("place");
        idle();
        TTMgrBrigeJs.BUAdSDK_Laod("place");
        idle();

        String open = "js(\"p1:reward_didopen,\");";
        String given = "js(\"p1:reward_didgiven,p2:true,\");";
        String close = "js(\"p1:reward_didclose,\");";
        assertEquals(Arrays.asList(open, given, close, "js(\"p1:reward_didloadfail,\");", open, given, close),
                gameCalls());
        assertEquals(1, logs("TTAdSdk").size());
    }

    @Test
    public void buAdSdkInitStartsPangleOnTheActivityOfAnUpltvStart() {
        Robolectric.buildActivity(AppActivity.class).setup();
        TTMgrBrigeJs.initAdSDK(app, TTMgrBrigeJs.ADTYPE.UPLTV);
        int splashes = app.getFrame().getChildCount();

        TTMgrBrigeJs.BUAdSDK_Init("org.cocos2dx.javascript", "game");
        idle();

        // There are three starts: app at launch, the second activity, and then BUAdSDK_Init on
        // app. The UPLTV start made app the context, and app is not the last activity started.
        assertEquals(3, logs("TTAdSdk").size());
        assertEquals(splashes + 1, app.getFrame().getChildCount());
    }
}

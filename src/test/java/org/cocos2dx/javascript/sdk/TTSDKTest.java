/*
 * The TTAdNative used here answers every load on the main looper with one ad, or with an error
 * when the code id is empty, so a load completes only when the looper is idled. Each test then
 * checks scripts sent to the game, TTSDK log lines or views on AppActivity's frame.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.GameTest;
import org.cocos2dx.javascript.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Pangle ad jobs, from the calls the game makes on TTSDK to the game and the frame. */
@RunWith(RobolectricTestRunner.class)
public class TTSDKTest extends GameTest {

    @Test
    public void setVokeMethodNamesTheCallbackAndPreloadsInterstitialBannerAndTwoFeeds() {
        TTSDK.setVokeMethod("cb");
        // A null name leaves "cb" in place, yet each call still preloads. Two calls give two
        // interstitial loads, two banner loads and four feed loads, two feeds each.
        TTSDK.setVokeMethod(null);
        idle();
        TTSDK.vokeMethod("x");
        idle();

        assertEquals(Collections.singletonList("cb(\"p1:x,\");"), gameCalls());
        List<String> logs = logs("TTSDK");
        assertEquals(2, Collections.frequency(logs, "插屏广告加载成功"));
        assertEquals(2, Collections.frequency(logs, "加载Banner广告"));
        assertEquals(4, Collections.frequency(logs, "加载Feed成功:false"));
    }

    @Test
    public void vokeMethodFormsReachTheGameOnTheGlThread() {
        TTSDK.setVokeMethod("cb");
        TTMgrBrigeJs.setVokeMethod("tm");
        TTSDK.vokeMethod("f", "a", "b");
        TTSDK.vokeMethod("f", null, "b");
        TTSDK.vokeMethod("f", null, null);
        TTSDK.vokeMethod("a", "b");
        TTMgrBrigeJs.vokeMethod(null, "a", null);
        TTMgrBrigeJs.vokeMethod(null, null, "b");
        // Nothing arrives until the looper runs, because calls to the game are posted for the GL
        // thread.
        assertTrue(gameCalls().isEmpty());

        idle();
        // Six calls give four scripts. The two f calls with a null p1 yield one bare f() between
        // them, and TTMgrBrigeJs's call with only p2 is dropped, while its call with only p1 still
        // reaches tm.
        assertEquals(Arrays.asList("f(\"p1:a,p2:b,\");", "f();", "cb(\"p1:a,p2:b,\");", "tm(\"p1:a,\");"),
                gameCalls());
    }

    @Test
    public void rewardVideoLoadsFirstThenShowsAndLoadsTheNext() {
        TTSDK.setVokeMethod("cb");
        TTSDK.setRewardID("reward");
        TTSDK.setUuid("user");
        // No ad is loaded yet, so this show only loads and reports reward_didloadsuccess.
        TTSDK.showRewardAd();
        idle();
        assertEquals(Collections.singletonList("cb(\"p1:reward_didloadsuccess,\");"), gameCalls());

        // Now one is ready: it opens, gives the reward with p2 "true", closes, and a new load
        // succeeds at the same idle.
        TTSDK.showRewardAd();
        idle();
        assertEquals(Arrays.asList("cb(\"p1:reward_didloadsuccess,\");", "cb(\"p1:reward_didopen,\");",
                "cb(\"p1:reward_didgiven,p2:true,\");", "cb(\"p1:reward_didclose,\");",
                "cb(\"p1:reward_didloadsuccess,\");"), gameCalls());
    }

    @Test
    public void rewardVideoLoadErrorReachesTheGame() {
        TTSDK.setVokeMethod("cb");
        // An empty id makes the load fail, and the error message becomes p2 of reward_didloadfail.
        TTSDK.setRewardID("");
        TTSDK.showRewardAd();
        idle();
        assertEquals(Collections.singletonList("cb(\"p1:reward_didloadfail,p2:code id is empty,\");"), gameCalls());
    }

    @Test
    public void fullScreenVideoLoadsFirstThenShowsAndClosingLoadsTheNext() {
        // As with the reward video, the first show only loads.
        TTSDK.showFullAd();
        idle();
        assertEquals(1, Collections.frequency(logs("TTSDK"), "FullVideoAd loaded"));

        TTSDK.showFullAd();
        idle();
        List<String> logs = logs("TTSDK");
        assertTrue(logs.containsAll(Arrays.asList("FullVideoAd show", "FullVideoAd complete", "FullVideoAd close")));
        // Closing started a second load, so "loaded" appears twice.
        assertEquals(2, Collections.frequency(logs, "FullVideoAd loaded"));
    }

    @Test
    public void interstitialShowsAndOnDismissIsReplaced() {
        TTSDK.setInteractionID("interaction");
        TTSDK.setVokeMethod("cb");
        // setVokeMethod preloads the interstitial; idling lets it finish loading before it is
        // shown.
        idle();
        TTSDK.showInteractionAd();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        first.dismiss();
        // Dismissing replaces the ad with a new load, which needs this idle to finish.
        idle();
        TTSDK.showInteractionAd();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerShowsAtBottomOrTopAndHidesKeepingItForItsReuseWindow() {
        TTSDK.setVokeMethod("cb");
        idle();
        // 0 puts the banner at the bottom and 1 at the top. The banner is added last, so it is the
        // frame's final child.
        TTSDK.showBanner(0);
        View banner = app.getFrame().getChildAt(app.getFrame().getChildCount() - 1);
        assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_BOTTOM));

        TTSDK.hideBanner();
        assertNull(banner.getParent());
        TTSDK.showBanner(1);
        // The hidden banner comes back as the same view, now moved to the top.
        assertSame(app.getFrame(), banner.getParent());
        assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_TOP));
    }

    @Test
    public void feedFillsItsLayoutOnTheFrameAndHides() {
        TTSDK.setFeedID("feed");
        TTSDK.setVokeMethod("cb");
        // setVokeMethod loads the feeds; idling completes them so that showFeed has ads to place.
        idle();

        TTSDK.showFeed(0);
        View large = app.getFrame().getChildAt(app.getFrame().getChildCount() - 1);
        assertEquals("广告 feed", text(large, R.id.tv_listitem_ad_title));
        assertEquals("广告 feed 的介绍", text(large, R.id.tv_listitem_ad_desc));
        assertEquals("每天晚上0点整重置视频次数 (每日15次)", text(large, R.id.tv_listitem_ad_source));
        assertEquals("查看详情", text(large, R.id.btn_listitem_creative));
        assertEquals("查看详情", text(large, R.id.btn_listitem_stop));
        // Each image view carries a Glide Request as its tag, showing that a load was set up for
        // it.
        assertTrue(((ImageView) large.findViewById(R.id.iv_listitem_icon)).getTag() instanceof Request);
        assertTrue(((ImageView) large.findViewById(R.id.iv_listitem_image)).getTag() instanceof Request);
        assertNotNull(((ImageView) large.findViewById(R.id.tt_ad_logo)).getDrawable());
        // Height is checked first so that the margin check can't pass as 0 == 0; layout 0 places
        // the ad half the frame's height down.
        assertTrue(app.getFrame().getHeight() > 0);
        assertEquals(app.getFrame().getHeight() / 2, ((RelativeLayout.LayoutParams) large.getLayoutParams()).topMargin);

        TTSDK.hideFeed();
        assertNull(large.getParent());
        // Layout 1 gives a different view, centred vertically, whose source field holds the text
        // that the large layout showed as the title.
        TTSDK.showFeed(1);
        idle();
        View center = app.getFrame().getChildAt(app.getFrame().getChildCount() - 1);
        assertNotSame(large, center);
        assertEquals("广告 feed", text(center, R.id.tv_listitem_ad_source));
        assertEquals(RelativeLayout.TRUE, rule(center, RelativeLayout.CENTER_VERTICAL));
    }

    @Test
    public void splashShownAgainMovesIntoItsLayoutAndStillEndsOnce() {
        TTSDK.setVokeMethod("cb");
        View splash = app.getFrame().getChildAt(0);
        // Loading the splash again moves the splash view already shown into a holder with id
        // splash inside the frame, rather than adding a second view.
        TTSDK.loadSplashAd();

        View holder = (View) splash.getParent();
        assertEquals(R.id.splash, holder.getId());
        ViewParent parent = holder.getParent();
        while (parent != null && parent != app.getFrame()) parent = parent.getParent();
        assertSame(app.getFrame(), parent);

        idleFor(TTSplashAd.COUNTDOWN_MS);
        // When the countdown ends the holder leaves too, and the finish reaches the game only
        // once.
        assertEquals(0, app.getFrame().getChildCount());
        assertEquals(Collections.singletonList("cb(\"p1:onSplashFinish,\");"), gameCalls());
    }

    private static int rule(View view, int verb) {
        // A rule that is set reads RelativeLayout.TRUE; one that is not set reads 0.
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[verb];
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}

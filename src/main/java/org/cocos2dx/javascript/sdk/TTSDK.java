/*
 * Connects a Cocos2d-x JavaScript game to the TTAdSdk ad SDK. init configures the SDK, creates the
 * shared TTAdNative loader and requests a splash ad. setVokeMethod then preloads the interstitial,
 * banner and feed ads. All state lives in static fields: each load method stores the loaded ad or
 * rendered view, and the matching show method adds it to the activity frame or hands it to the
 * SDK, then clears it so that a later hide, close or show starts a fresh load. Results go back to
 * JavaScript through vokeMethod, which evaluates a script string on the GL thread. init must run
 * first, because most methods use appthis and the load methods also use mTTAdNative.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Every member shown is static, so the ad state below exists once per process. It is shared by
 * work that methods post to the UI thread and the GL thread.
 */
public class TTSDK extends SDKClass {
    private static final int AD_TIME_OUT = 5000;
    private static final int MSG_GO_MAIN = 1;

    private static final String TAG = "TTSDK";
    /**
     * Activity set by init. Its frame is the parent of the banner, feed and splash views, and its
     * runOnUiThread and runOnGLThread carry all view work and all JS evaluation.
     */
    private static AppActivity appthis;
    /**
     * Loader created once in init. Every load method calls it, so a load that starts before init
     * throws a NullPointerException.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Last banner express ad loaded. Its rendered view goes into bannerView only when
     * onRenderSuccess fires.
     */
    private static TTNativeExpressAd mBannerAd;
    /**
     * Interstitial waiting to be shown. hideInteractionAd destroys it and sets it to null before
     * requesting the next one.
     */
    private static TTNativeExpressAd mInteractionAd;
    /**
     * Feed ad loaded but not yet turned into a view. showFeed uses it and sets it back to null,
     * and hideFeed reloads only when it is null.
     */
    private static TTFeedAd mTTfeedAd;
    /**
     * Ready full-screen video. showFullAd sets it to null right after showing it, so each loaded
     * ad is shown at most once.
     */
    private static TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Ready reward video. It is set to null after showing and on onVideoError, so showRewardAd
     * loads a new one in both cases.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Timestamp from TipHelper.getTimeNow, where 0 means no banner has been shown yet. showBanner
     * sets it on the first show, and hideBanner compares it with the current time to decide
     * whether to drop the view.
     */
    private static long dt = 0;

    /**
     * Fixed scripts that sucCallBack and FeedfailCallBack evaluate as they are, unlike vokeMethod,
     * which builds its call with arguments.
     */
    private static String sucCall = "nativeData.onWatchVideoSuc()"; //广告成功回调
    private static String failCall = "nativeData.onWatchVideoFail()"; //广告失败回调
    private static String closeCall = "nativeData.onInteractionAdSuc()"; //插屏广告回调
    private static String feedFailCall = "gameTryData.onFeedFail()"; //feed广告失败回调

    /**
     * Ad unit IDs passed to setCodeId in each AdSlot. setFeedID, setInteractionID and setRewardID
     * replace three of them, which affects only loads started after the call.
     */
    private static String ttAPPID = "YOUR_APP_ID"; //APPID
    private static String ttAPPName = "商战大亨"; //APP名称
    private static String ttRewardID = "YOUR_REWARD_ID"; //视频广告ID
    private static String ttBannerID = "YOUR_BANNER_ID"; //BannerID
    private static String ttSplashID = "YOUR_SPLASH_ID"; //开屏广告ID
    private static String ttInteractionID = "YOUR_INTERACTION_ID"; //插屏广告ID
    private static String ttFullScreenID = "YOUR_FULL_SCREEN_ID"; //全屏广告ID
    private static String ttFeedID = "YOUR_FEED_ID"; //Feed信息流ID
    /**
     * Sent as the user ID of each reward video request. setUuid replaces it for later loads.
     */
    private static String uuid = "uuid"; //用户id
    /**
     * JS function name used when vokeMethod gets a null funcName. Only a non-null argument to
     * setVokeMethod overwrites it.
     */
    private static String vokeName = null; //默认的JS回调函数名
    /**
     * Splash view in the frame, or the wrapping layout after loadSplashAd. goToMainActivity
     * removes whichever view it holds.
     */
    private static View splashView;
    /**
     * Rendered banner view. It is set only by the first onRenderSuccess while it is null, and
     * while it is set loadBannerAd returns early.
     */
    private static View bannerView;
    /**
     * Feed view currently attached. While it is non-null, both showFeed and the automatic show
     * after a feed load do nothing.
     */
    private static View feedView;
    private static int feedViewBottom;
    /**
     * Feed layout type. 0 selects the large-picture layout, placed at half the frame height, with
     * fixed notice text in the source line. Any other value selects the centered layout and shows
     * the ad title there.
     */
    private static int feedtp = 0;
    /**
     * Written only by getPMSize. For example, a size of 1920 gives 1920/2 - 480 = 480.
     */
    private static int iBannerYoffset = 160;

    /**
     * Set by showFeed and cleared by hideFeed. A feed that finishes loading while this is true and
     * no feedView exists is shown at once.
     */
    private static boolean bShowFeed = false;
    private static boolean bIsLoadingInteraction = false;

    private static boolean bShowInteraction = false;
    private static boolean bInterADAutoShow = false;
    /**
     * Shared by the interstitial and reward download listeners, so downAdEvent is reported only on
     * the first onDownloadActive of a download. onIdle resets it.
     */
    private static boolean mHasShowDownloadActive = false;
    private static boolean bShowBanner = false;

    /**
     * Needs the activity whose frame will hold the ad views. The loader must exist before
     * initSplashAd runs, which is why it is created first.
     */
    public static void init(AppActivity activity) {
        appthis = activity;

        // These settings, including the WiFi, 3G and 4G set for direct downloads, apply to every
        // ad loaded afterward.
        TTAdSdk.init(appthis, new TTAdConfig.Builder().appId(ttAPPID).useTextureView(true)
                .appName(ttAPPName).titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G, TTAdConstant.NETWORK_STATE_4G) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .needClearTaskReset()
                .build());

        TTAdSdk.getAdManager().requestPermissionIfNecessary(appthis); //按需申请权限

        // Must follow TTAdSdk.init. The returned loader is kept for all later load calls.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(appthis); //创建广告加载对象

        // This splash request is the only ad load that init starts. The other formats wait for
        // setVokeMethod or a show call.
        initSplashAd(); //加载开屏广告
    }

    /**
     * Registers the JS callback name and starts preloading. A null name keeps the previous
     * vokeName but still triggers the loads. The feed load is requested twice, and each success
     * overwrites mTTfeedAd, so the later result is kept unless showFeed used the first one in
     * between.
     */
    public static void setVokeMethod(String methodName) {
        if (methodName != null) {
            vokeName = methodName;
        }
        loadInteractionAd();
        loadBannerAd();
        loadFeedAd();
        loadFeedAd();
    }

    /**
     * Posts a TipHelper.Vibrate call with argument 100L to the GL thread. Any Throwable is only
     * printed, so a failure never reaches the caller.
     */
    public static void shake() {
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TipHelper.Vibrate(appthis, 100L);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs the string and passes it to TipHelper.copy on the calling thread. Failures are printed,
     * not rethrown.
     */
    public static void copy(String waChatID) {
        Log.i(TAG, "copy:" + waChatID);
        try {
            TipHelper.copy(appthis, waChatID);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Default function name with only p1.
     */
    public static void vokeMethod(String p1) {
        vokeMethod(null, p1, null);
    }

    /**
     * Default function name with both p1 and p2.
     */
    public static void vokeMethod(String p1, String p2) {
        vokeMethod(null, p1, p2);
    }

    /**
     * funcName null falls back to vokeName, or when that is unset to the name given to
     * TTMgrBrigeJs.setVokeMethod. p1 null with p2 set produces no call at all. With
     * funcName "cb", p1 "reward_didgiven" and p2 "true", this evaluates
     * cb("p1:reward_didgiven,p2:true,"). p1 "reward_didopen" alone gives cb("p1:reward_didopen,").
     */
    public static void vokeMethod(String funcName, String p1, String p2) {
        if (funcName == null) {
            funcName = vokeName != null ? vokeName : TTMgrBrigeJs.vokeName;
        }
        String call;
        // With no arguments the result is a bare call, for example cb();.
        if (p1 == null && p2 == null) {
            call = String.format("%s();", funcName);
        } else if (p1 == null) {
            return;
        } else if (p2 != null) {
            call = String.format("%s(\"p1:%s,p2:%s,\");", funcName, p1, p2);
        } else {
            call = String.format("%s(\"p1:%s,\");", funcName, p1);
        }
        // The work goes to the UI thread first and then to the GL thread, where evalString runs
        // the script. call is effectively final, so both lambdas can capture it.
        appthis.runOnUiThread(() -> appthis.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(call)));
    }

    /**
     * Wires an interstitial. Dismissing it runs hideInteractionAd, which destroys it and starts
     * loading the next one. Render and show events are only logged. Only download-type ads also
     * get a download listener.
     */
    private static void bindInteractionAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.e(TAG, "广告关闭");
                hideInteractionAd();
            }

            @Override
            public void onAdClicked(View view, int i) {
                Log.e(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.e(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.e(TAG, "插屏广告加载失败" + i + s);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.e(TAG, "插屏广告加载成功");
            }
        });
        // Ads that are not download-type stop here, with only the interaction listener set.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                mHasShowDownloadActive = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Reports downAdEvent once per download, until onIdle clears the shared flag.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.e(TAG, "下载中，点击暂停");
                    TDManagerHolder.downAdEvent();
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.e(TAG, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.e(TAG, "点击安装");
            }
        });
    }

    /**
     * Banner clicks report downAdEvent. A rendered view is kept only when no banner view is held,
     * so a second render never replaces one that may already be attached.
     */
    private static void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Log.e(TAG, "Banner广告 Clicked");
                TDManagerHolder.downAdEvent();
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.e(TAG, "Banner广告 show");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.e(TAG, "Banner广告 render fail:" + s);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                if (bannerView != null) {
                    return;
                }
                bannerView = view;
            }
        });
        // The handlers in bindDislike are empty, so a dislike choice leaves the banner in place.
        bindDislike(ad, false);
    }

    /**
     * Fills a feed card and registers it with the SDK. The whole card is the click view and,
     * together with both buttons, also a creative view. Both click callbacks report downAdEvent.
     * The button labels follow the ad's interaction type.
     */
    private static void bindData(View convertView, AdViewHolder adViewHolder, TTFeedAd ad) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(convertView);
        List<View> creativeViewList = new ArrayList<>();
        //若需要点击图标也有点击响应，添加icon到数组
        creativeViewList.add(adViewHolder.mCreativeButton);
        creativeViewList.add(adViewHolder.mDownButton);
        creativeViewList.add(convertView);

        ad.registerViewForInteraction((ViewGroup) convertView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.i(TAG, "广告" + ad.getTitle() + "被点击");
                }
                TDManagerHolder.downAdEvent();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.i(TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
                }
                TDManagerHolder.downAdEvent();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    Log.i(TAG, "广告" + ad.getTitle() + "展示");
                }
            }
        });

        adViewHolder.mTitle.setText(ad.getTitle());
        adViewHolder.mDescription.setText(ad.getDescription());
        // With feedtp 0 this shows fixed text instead of ad text. Otherwise it repeats the title.
        adViewHolder.mSource.setText(feedtp == 0 ? "每天晚上0点整重置视频次数 (每日15次)" : ad.getTitle());

        TTImage icon = ad.getIcon();
        // Glide loads the icon asynchronously, and only when the SDK marks it valid. Otherwise the
        // image from the layout stays.
        if (icon != null && icon.isValid()) {
            Glide.with(appthis).load(icon.getImageUrl()).into(adViewHolder.mIcon);
        }
        adViewHolder.mLogo.setImageBitmap(ad.getAdLogo());

        //可根据广告类型，为交互区域设置不同提示信息
        Button creativeButton = adViewHolder.mCreativeButton;
        Button downButton = adViewHolder.mDownButton;
        // Landing-page and browser types share one label. Unknown types hide the creative button
        // and label only the other button.
        switch (ad.getInteractionType()) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                creativeButton.setText("立即下载");
                downButton.setText("立即下载");
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                creativeButton.setText("立即拨打");
                downButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                creativeButton.setText("查看详情");
                downButton.setText("查看详情");
                break;
            default: {
                creativeButton.setVisibility(View.GONE);
                downButton.setText("查看详情");
                Log.i(TAG, "交互类型异常");
            }
        }
    }

    /**
     * Attaches a dislike callback on appthis whose handlers do nothing.
     */
    private static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(appthis, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Same download tracking as the interstitial, for the reward video. A null ad or an ad that is
     * not download-type gets no listener.
     */
    private static void bindDownloadListener(TTRewardVideoAd ad) {
        if (ad == null)
            return;
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                mHasShowDownloadActive = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.i(TAG, "下载中，点击下载区域暂停");
                    TDManagerHolder.downAdEvent();
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "下载失败，点击下载区域重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.i(TAG, "下载完成，点击下载区域重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.i(TAG, "安装完成，点击下载区域打开");
            }
        });
    }

    /**
     * Evaluates the feed failure script on the GL thread.
     */
    private static void FeedfailCallBack() {
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(feedFailCall);
            }
        });
    }

    /**
     * Inflates the layout chosen by feedtp against the frame without attaching it, so showFeed can
     * add it with its own layout params. It stores the holder as the view tag, binds text and
     * buttons, and loads the ad's first valid image.
     */
    private static View getLargeAdView(TTFeedAd ad) {
        View convertView = LayoutInflater.from(appthis)
                .inflate(feedtp == 0 ? R.layout.listitem_ad_large_pic : R.layout.listitem_ad_center_pic,
                        appthis.getFrame(), false);
        LargeAdViewHolder adViewHolder = new LargeAdViewHolder();
        adViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
        adViewHolder.mLargeImage = convertView.findViewById(R.id.iv_listitem_image);
        adViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
        adViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
        adViewHolder.mDownButton = convertView.findViewById(R.id.btn_listitem_stop);
        adViewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);

        convertView.setTag(adViewHolder);
        bindData(convertView, adViewHolder, ad);

        //绑定素材，开发者可以根据实际返回的广告数据灵活调整
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(appthis).load(image.getImageUrl()).into(adViewHolder.mLargeImage);
            }
        }

        return convertView;
    }

    /**
     * Half the given size minus 480, with integer division. For example, 1280 or 1281 both give
     * 640 - 480 = 160, the field's starting value.
     */
    static private void getPMSize(int size) {
        iBannerYoffset = size / 2 - 480;
    }

    /**
     * Runs on splash skip or time-over. Removing splashView and setting it to null first makes a
     * second call do nothing, so onSplashFinish reaches JS once per splash.
     */
    private static void goToMainActivity() {
        if (splashView != null) {
            appthis.getFrame().removeView(splashView);
            splashView = null;

            onSplashFinish();
        }
    }

    /**
     * Detaches the banner. The view is dropped, and dt is restamped, only when at least 5 units of
     * TipHelper.getTimeNow have passed since dt; otherwise it is kept for reuse. If bannerView is
     * null, this goes straight to loadBannerAd. If the view is held but not attached, it returns
     * without a reload.
     */
    public static void hideBanner() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    if (bannerView.getParent() == null) {
                        return;
                    }
                    appthis.getFrame().removeView(bannerView);
                    // For example, with dt 100 and now 103, 3 < 5, so the detached view stays in
                    // bannerView and the next showBanner re-adds it without a new load.
                    if ((TipHelper.getTimeNow() - dt < 5)) {
                        return;
                    }
                    bannerView.destroyDrawingCache();
                    bannerView = null;
                    dt = TipHelper.getTimeNow();
                }
                // Returns at once while bannerView is still set, so a kept view never gets a
                // second banner loaded next to it.
                loadBannerAd();
            }
        });
    }

    /**
     * Clears the show request before removing the view, so a feed that finishes loading later is
     * not shown automatically. A new load starts only when no loaded feed ad is waiting.
     */
    public static void hideFeed() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bShowFeed = false;
                if (feedView != null) {
                    appthis.getFrame().removeView(feedView);
                    feedView.destroyDrawingCache();
                    feedView = null;
                }
                Log.i(TAG, "关闭Feed");

                if (mTTfeedAd == null)
                    loadFeedAd();
            }
        });
    }

    /**
     * Also called from onAdDismiss. The destroy and the reset to null happen on the UI thread
     * before the next load, so a dismissed ad is never shown again.
     */
    public static void hideInteractionAd() {
        Log.d(TAG, "关闭插屏广告");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInteractionAd != null) {
                    mInteractionAd.destroy();
                    mInteractionAd = null;
                }
                loadInteractionAd();
            }
        });
    }

    /**
     * The last argument, 3000, is the load timeout passed to the SDK. Errors and timeouts are only
     * logged, so no onSplashFinish is sent when no splash appears.
     */
    public static void initSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttSplashID) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1600) //这个参数设置即可，不影响开屏广告展示
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, i + s);
            }

            @Override
            public void onTimeout() {
                Log.i(TAG, "开屏广告加载超时");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad leaves splashView unset, so goToMainActivity and loadSplashAd do
                // nothing.
                if (splashAd == null) {
                    return;
                }

                //开屏广告成功
                splashView = splashAd.getSplashView();
                appthis.getFrame().addView(splashView);

                // Skip and time-over both end the splash through goToMainActivity. A click only
                // reports downAdEvent.
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "开屏广告点击");
                        TDManagerHolder.downAdEvent();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });

                TDManagerHolder.ShowAdEvent();
            }
        }, 3000);
    }

    /**
     * Returns while a rendered banner is held. Otherwise it requests a 650x100 express banner on
     * the UI thread. bannerView is filled later by onRenderSuccess, so showBanner does nothing
     * until then.
     */
    private static void loadBannerAd() {
        if (bannerView != null) {
            return;
        }
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttBannerID)
                .setExpressViewAcceptedSize(650, 100)
                .setImageAcceptedSize(420, 250) //当前广告的期望图片尺寸。单位px。
                .build();
        //开始加载广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(TAG, "加载Banner广告 onError: " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                Log.i(TAG, "加载Banner广告");
                // Only the first ad is used, and each successful load replaces mBannerAd.
                mBannerAd = ads.get(0);
                bindBannerAdListener(mBannerAd);

                mBannerAd.render(); //调用render开始渲染广告
            }
        });
            }
        });
    }

    /**
     * Requests one 640x320 feed ad. On success it replaces mTTfeedAd. If showFeed was called while
     * no ad was ready and no feed is attached, the ad is shown at once with the last feedtp.
     */
    private static void loadFeedAd() {
        Log.i(TAG, "加载Feed");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(ttFeedID)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(640, 320)
                        .setAdCount(1)
                        .build();
                mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        Log.i(TAG, "loadFeedAd fail:" + i + s);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        if (ads == null || ads.isEmpty()) {
                            Log.i(TAG, "on FeedAdLoaded: ad is null!");
                            return;
                        }

                        boolean bShow = (bShowFeed && feedView == null);
                        Log.i(TAG, "加载Feed成功:" + bShow);

                        mTTfeedAd = ads.get(0);
                        // Gives the SDK the activity to use for download-type feed ads.
                        mTTfeedAd.setActivityForDownloadApp(appthis);
                        if (bShow)
                            showFeed(feedtp);
                    }
                });
            }
        });
    }

    /**
     * Loads a vertical reward video for uuid, with reward amount 1. Events reach JS through
     * vokeMethod as p1 tags: reward_didloadfail (p2 is the error text), reward_didopen,
     * reward_didclick, reward_didgiven (p2 is the verify flag) and reward_didclose. Each close
     * starts the next load.
     */
    public static void loadRewardAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttRewardID) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920) //这个参数设置即可，不影响激励视频广告展示
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(uuid) //用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, s);
                TTSDK.vokeMethod(null, "reward_didloadfail", s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored as soon as the ad loads, so showRewardAd can show it even before
                // onRewardVideoCached reports reward_didloadsuccess.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "rewardVideoAd show");
                        TTSDK.vokeMethod("reward_didopen");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "rewardVideoAd bar click");
                        TTSDK.vokeMethod("reward_didclick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "rewardVideoAd close");
                        TTSDK.vokeMethod("reward_didclose");
                        TDAFUtil.EventclickAd();
                        loadRewardAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "rewardVideoAd complete");
                        TDManagerHolder.ShowAdEvent();
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "rewardVideoAd error");
                        // Goes through TTMgrBrigeJs instead of this class's vokeMethod. Setting
                        // the ad to null makes the next showRewardAd load rather than show.
                        TTMgrBrigeJs.vokeMethod(null, "reward_didabandon", null);
                        mttRewardVideoAd = null;
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.i(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // rewardVerify becomes the text true or false, for example
                        // cb("p1:reward_didgiven,p2:false,").
                        TTSDK.vokeMethod(null, "reward_didgiven", rewardVerify + "");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "rewardVideoAd has onSkippedVideo");
                    }
                });
                bindDownloadListener(mttRewardVideoAd);
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "rewardVideoAd video cached");
                TTSDK.vokeMethod(null, "reward_didloadsuccess", null);
            }
        });
    }

    /**
     * Loads a vertical full-screen video into mttFullVideoAd, and closing it requests the next
     * one. Load errors are only logged and nothing is sent to JS.
     */
    public static void loadFullAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttFullScreenID) //广告位id
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.i(TAG, "FullVideoAd loaded");
                mttFullVideoAd = ttFullScreenVideoAd;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "FullVideoAd show");
                        TDManagerHolder.ShowAdEvent();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "FullVideoAd bar click");
                        TDManagerHolder.downAdEvent();
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "FullVideoAd close");
                        loadFullAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "FullVideoAd skipped");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.i(TAG, "FullVideoAd video cached");
            }
        });
    }

    public static void loadSplashAd() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //动态加载SplashAd
                if (splashView != null) {
                    // Moves the current splash view from its parent into the activity_splashad
                    // layout, which then stands for the splash until it ends. Does nothing when no
                    // splash is showing.
                    RelativeLayout rootView = new RelativeLayout(appthis);
                    RelativeLayout.inflate(appthis, R.layout.activity_splashad, rootView);
                    RelativeLayout layout = rootView.findViewById(R.id.splash);
                    ((ViewGroup) splashView.getParent()).removeView(splashView);
                    // The splash was detached from its old parent just above this line; Android's
                    // addView throws IllegalStateException for a view that still has a parent.
                    layout.addView(splashView);

                    appthis.getFrame().addView(rootView);
                    // splashView now points to the wrapper, so goToMainActivity removes the
                    // wrapper together with the splash inside it.
                    splashView = rootView;
                }
            }
        });
    }

    /**
     * Sends p1 onSplashFinish to the default JS function, for example cb("p1:onSplashFinish,").
     */
    private static void onSplashFinish() {
        vokeMethod("onSplashFinish");
    }

    /**
     * Requests one 380x350 express interstitial on the UI thread. The loaded ad is stored, wired
     * and rendered, but it is shown only by showInteractionAd.
     */
    public static void loadInteractionAd() {
        Log.i(TAG, "加载插屏广告");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttInteractionID) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(380f, 350f)
                .setImageAcceptedSize(480, 480)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "插屏广告onError code: " + code + "  message: " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    Log.d(TAG, "加载插屏广告ads==0");
                    return;
                }

                // Only the first returned ad is kept.
                mInteractionAd = ads.get(0);
                //设置广告互动监听回调
                bindInteractionAdListener(mInteractionAd);
                //调用render方法开始渲染广告
                mInteractionAd.render();
            }
        });
            }
        });
    }

    /**
     * Takes effect on the next feed load. An ad that has already loaded keeps its old unit.
     */
    public static void setFeedID(String id) {
        ttFeedID = id;
    }

    public static void setInteractionID(String id) {
        ttInteractionID = id;
    }

    public static void setRewardID(String id) {
        ttRewardID = id;
    }

    public static void setUuid(String uuid) {
        TTSDK.uuid = uuid;
    }

    /**
     * Adds the rendered banner at the bottom for type 0 or the top for type 1. Other types get no
     * alignment rule. Returns when no banner has rendered yet or it is already attached. dt is set
     * only on the first show, so hideBanner's 5-unit check counts from that first show or from the
     * last drop.
     */
    public static void showBanner(int type) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView == null) {
                    return;
                }
                if (bannerView.getParent() != null) {
                    return;
                }

                if (dt == 0) {
                    dt = TipHelper.getTimeNow();
                }

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                switch (type) {
                    case 0:
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                    case 1:
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        break;
                }

                appthis.getFrame().addView(bannerView, lp);
                Log.i(TAG, "显示Banner广告");

                TDManagerHolder.ShowAdEvent();
            }
        });
    }

    /**
     * feedtp is set right away, before the UI work, so a load that finishes later uses it too.
     * With no ad ready, only bShowFeed is set, and loadFeedAd shows the ad when it arrives. A feed
     * that is already showing is not replaced.
     */
    public static void showFeed(int tp) {
        feedtp = tp;
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bShowFeed = true;
                if (mTTfeedAd != null) {
                    Log.i(TAG, "显示Feed");
                    if (feedView != null) {
                        return;
                    }

                    feedView = getLargeAdView(mTTfeedAd);
                    // The ad is used up here, so hideFeed will request another one.
                    mTTfeedAd = null;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (feedtp == 0) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        // Type 0 puts the card's top at half the frame height, for example 960 px
                        // down in a 1920 px frame.
                        lp.topMargin = appthis.getFrame().getHeight() / 2;
                    } else {
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    }

                    appthis.getFrame().addView(feedView, lp);
                    TDManagerHolder.ShowAdEvent();
                }
            }
        });
    }

    /**
     * Shows the waiting interstitial if one has loaded. With none, it does nothing and starts no
     * load; reloading happens only on dismiss.
     */
    public static void showInteractionAd() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "插屏广告渲染" + (mInteractionAd != null));
                //更好的展示效果需要再onRenderSuccess时展示showInteractionExpressAd
                if (mInteractionAd != null) {
                    mInteractionAd.showInteractionExpressAd(appthis);
                }
            }
        });
    }

    /**
     * Shows the ready reward video, clears it and records EventshowAd. With none ready, it starts
     * a load instead, so JS has to call again, for example after reward_didloadsuccess.
     */
    public static void showRewardAd() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    //在获取到广告后展示
                    mttRewardVideoAd.showRewardVideoAd(appthis, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, ttAPPName);
                    mttRewardVideoAd = null;

                    TDAFUtil.EventshowAd();
                } else {
                    loadRewardAd();
                }
            }
        });
    }

    /**
     * Same show-or-load pattern as showRewardAd for the full-screen video, with no JS
     * notification.
     */
    public static void showFullAd() {
        Log.i(TAG, "加载全屏视频");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mttFullVideoAd != null) {
                    //在获取到广告后展示
                    mttFullVideoAd.showFullScreenVideoAd(appthis, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, ttAPPName);
                    mttFullVideoAd = null;
                } else {
                    loadFullAd();
                }
            }
        });
    }

    /**
     * Evaluates sucCall on the GL thread, like FeedfailCallBack.
     */
    private static void sucCallBack() {
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(sucCall);
            }
        });
    }

    /**
     * Holds the views found in an inflated feed layout so bindData can fill them. getLargeAdView
     * stores it as the view tag.
     */
    private static class AdViewHolder {
        TextView mTitle;
        TextView mDescription;
        TextView mSource;
        ImageView mIcon;
        ImageView mDislike;
        Button mCreativeButton;
        Button mDownButton;
        ImageView mLogo;
    }

    /**
     * Adds the large image slot, filled from the ad's first valid image.
     */
    private static class LargeAdViewHolder extends AdViewHolder {
        ImageView mLargeImage;
    }
}

/*
 * Connects the Cocos JavaScript side to the Android ad and WeChat helpers through static state.
 * initAdSDK must run first: it stores the activity, records which ad backend to use, creates the
 * Handler and initializes the matching SDKs. A JavaScript ad request becomes a Message whose what
 * code picks one of the two show calls in handleMessage. vokeMethod goes the other way, building a
 * JavaScript call string and evaluating it on the Cocos GL thread.
 */
package org.cocos2dx.javascript.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/*
下面是cocos和Android之间的连接桥梁
 */
public class TTMgrBrigeJs {
    static String TAG = "TTMgrBrigeJs";
    static Activity context;
    public static ADTYPE AdType = ADTYPE.UPLTV;
    /**
     * Default JavaScript function name for vokeMethod when func is null; it stays null until
     * setVokeMethod is called.
     */
    static String vokeName;
    /**
     * Created by initHandler with the no-argument constructor, so it is bound to the Looper of the
     * thread that called initAdSDK, and handleMessage runs there.
     */
    static Handler mHandler;

    /*
    初始化统计、广告和微信SDK
     */
    public static void initAdSDK(Activity _context, ADTYPE type) {
        context = _context;
        AdType = type;
        // The handler has to exist before any BUAdSDK_Laod call, which sends to it without a null
        // check.
        initHandler();

        TDManagerHolder.init(_context);

        // Only UPLTV initializes UPLTVManagerHolder; every other type, currently TOUTIAO,
        // initializes TTAdManagerUtil instead.
        if(AdType == ADTYPE.UPLTV) UPLTVManagerHolder.init(_context);
        else TTAdManagerUtil.init(_context);   //穿山甲。。

        //微信
        WxMgrBrigeJs.init(_context);
    }

    ////////////////////////////////////////////////js调用方法//////////////////////////////////////////////////////////

    public static void BUAdSDK_Init(String pkg, String page){
        Log.i(TAG, "===> js BUAdSDKManager init...");

        TTAdManagerUtil.initByJs(pkg, page);
    }

    public static void setVokeMethod(String js_to) {
        // A null argument is ignored, so the previously set name is kept.
        if(js_to!=null) TTMgrBrigeJs.vokeName = js_to;
    }

    /*
    js调用广告
     */
    public static void BUAdSDK_Laod(String placeId) {
        Log.i(TAG, "===> js BUAdSDK_Laod..."+placeId);

        Message msg = new Message();
        msg.obj = placeId;
        // Code 1 for UPLTV and 3 for any other type; these must match the cases in initHandler or
        // the request is dropped.
        msg.what = AdType == ADTYPE.UPLTV?1:3;
        mHandler.sendMessage(msg);
    }


    public static void vokeMethod(String func, String p1, String p2) {
        //不走默认走设置值
        if(func==null) func = vokeName;

        String jsstr;
        // Example: func "onAd", p1 "a", p2 "b" gives onAd("p1:a,p2:b,"); with both null it gives
        // onAd(); with only p2 set, nothing is sent.
        if (p1 == null && p2 == null) {
            jsstr = String.format("%s();", func);
        } else if (p1 == null) {
            return;
        } else if (p2 != null) {
            jsstr = String.format("%s(\"p1:%s,p2:%s,\");", func, p1, p2);
        } else {
            jsstr = String.format("%s(\"p1:%s,\");", func, p1);
        }

        ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString(jsstr);
                    Log.i(TAG, "vokeMethod->"+jsstr);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public static void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any other what value is silently ignored.
                switch (msg.what) {
                    case 1:
                        UPLTVManagerHolder.showVideoAd(msg.obj.toString());
                        break;
                    case 3:
                        TTAdManagerUtil.showAd(msg.obj.toString());
                        break;
                }
            }
        };
    }


    public enum ADTYPE {
        UPLTV, TOUTIAO
    }

}

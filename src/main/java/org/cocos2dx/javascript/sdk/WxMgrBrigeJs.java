/*
 * Glue to the WeChat open SDK plus small network helpers. init must run before the other methods,
 * because it stores the activity and creates and registers the shared IWXAPI they use. WxLogin
 * either sends an authorization request or shows a toast when the client is missing. WXWebpage
 * parses a JSON share request, downloads a thumbnail through getBitmap, converts it with
 * bmpToByteArray and sends a web page message to a chat session. getDeviceId and txTJ hop onto the
 * UI thread and hand their values to other helpers, while getFileStream and readInputStream
 * download raw bytes.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class WxMgrBrigeJs {

    private static IWXAPI api;

    private static String TAG = "WxMgrBrigeJs";

    private static Activity context;

    /**
     * Encodes as PNG, a lossless format, so the quality of 100 has no effect; with needRecycle
     * true the bitmap is unusable afterwards, which WXWebpage relies on by passing true for a
     * bitmap it no longer needs.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static String buildTransaction(final String type) {
        // Makes a per-request id from the current millisecond time, e.g. "webpage123" for type
        // "webpage" at time 123, or just the digits when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void init(Activity context_){
        Log.i(TAG, " ===> Wx init...");

        context = context_;

        //微信登录初始化
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        // The app must be registered with the client before api.sendReq calls in WxLogin and
        // WXWebpage.
        api.registerApp("YOUR_WX_APP_ID");

    }

    public static void getDeviceId(){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String imei = DeviceIdUtil.getDeviceId(context);
                Log.i(TAG, "获取设备号:"+imei);

                // The device id is reported with an "imei#" prefix as the second parameter.
                TTSDK.vokeMethod(null,"reward_didclick", "imei#"+imei);
            }
        });
    }

    public static void WxLogin() {
        Log.i(TAG, api+" ===> WxLogin init...");
        // 用户授权登录
        if (!api.isWXAppInstalled()) {
            //提醒用户没有按照微信客户端
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    public static void  txTJ(final int num){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // num is taken as hundredths, e.g. 150 is reported as 1.5.
                Log.i(TAG, "提现统计:"+num*1.0f/100);
                TDAFUtil.withDraw(num*1.0f/100);
            }
        });
    }

    public static void WXWebpage(String msg) {
        Log.i(TAG, "微信分享"+msg);
        try {
            // All four keys are required; a missing one makes getString throw JSONException,
            // caught below, so nothing is sent.
            JSONObject u = new JSONObject(msg);
            String url = u.getString("url");
            String openid = u.getString("openid");
            String title = u.getString("title");
            String description = u.getString("desc");

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            final WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
            mediaMessage.title = title;
            mediaMessage.description = description;

            //用于分享的图标
            Bitmap thumbBmp = getBitmap("http://www.game-share.example/images/favicon.jpg");
            // Without a thumbnail the share is abandoned with only a log entry.
            if (thumbBmp == null) {
                Log.e(TAG, "share thumbBmp null");
                return;
            }
            mediaMessage.thumbData = bmpToByteArray(thumbBmp, true);  // 设置缩略图
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = mediaMessage;
            // WXSceneSession targets a chat session rather than the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;

            // An empty openid is replaced by a fixed default id.
            req.userOpenId = (openid.length() == 0) ? "DEFAULT_OPEN_ID" : openid;
            api.sendReq(req);

        } catch (JSONException e){
            e.printStackTrace();
        }

    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Returns null on any failure, including a malformed URL, a connection error or data
     * BitmapFactory cannot decode.
     */
    public static Bitmap getBitmap(String url) {
        Log.e(TAG, "URL = " + url);
        Bitmap bmp = null;
        try {
            // 获取URL地址
            URL httpUrl = new URL(url);
            // 获取URL连接
            HttpURLConnection httpConn = (HttpURLConnection) httpUrl.openConnection();
            httpConn.setDoInput(true);
            // 连接
            httpConn.connect();
            InputStream is = httpConn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return bmp;
    }

    /**
     * Issues a GET with a 5 second connect timeout and no read timeout; returns the body bytes, or
     * null after any exception.
     */
    public static byte[] getFileStream(String path) {
        try {
            URL url = new URL(path);
            //打开连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置请求方式为GET，默认为GET
            conn.setRequestMethod("GET");
            //超时响应时间为5秒
            conn.setConnectTimeout(5 * 1000);
            //获得输入流
            try (InputStream inputStream = conn.getInputStream()) {
                //获得字节数组
                return readInputStream(inputStream);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes it, so the caller
     * must not reuse the stream.
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        //创建一个输出缓冲
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //每次读取的长度，如果为-1，代表全部读取完毕
        int len = 0;
        //读取缓冲区
        byte[] buffer = new byte[1024];
        //从输入流读取数据到buffer
        while ((len = inputStream.read(buffer)) != -1) {
            //把buffer中从0开始、长度为len的数据写入输出流
            bos.write(buffer, 0, len);
        }
        //关闭输入流
        inputStream.close();
        return bos.toByteArray();
    }
}

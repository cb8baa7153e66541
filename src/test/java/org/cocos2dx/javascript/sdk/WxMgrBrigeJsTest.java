/*
 * Every request the local server gets is recorded, so a test can tell whether anything was fetched
 * and which path. The share test also routes all HTTP through this server as a proxy.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.GameTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat login and share, device id, the withdraw statistic and the fetch helpers. */
@RunWith(RobolectricTestRunner.class)
public class WxMgrBrigeJsTest extends GameTest {
    private HttpServer server;
    /**
     * This list is synchronized because the server's handler adds to it on a server thread while
     * the test thread reads it.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private byte[] png;

    /** A server on this machine that serves a small PNG at every path. */
    @Before
    public void serve() throws IOException {
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        // The PNG is encoded with the helper under test, so the bytes served are the bytes the
        // fetch calls must return.
        png = WxMgrBrigeJs.bmpToByteArray(image, true);
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
        // The share test sets these properties; clearing them keeps later tests from going through
        // a stopped proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void loginWithoutWeChatTellsTheUser() throws InterruptedException {
        // The game calls from its script thread, which has no Looper.
        Thread script = new Thread(WxMgrBrigeJs::WxLogin);
        script.start();
        script.join();
        idle();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFetchesTheThumbAndSendsTheRequestButDropsAJsonMissingAKey() {
        // Proxying all HTTP to the local server lets the share's fixed thumbnail address be
        // answered here.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        WxMgrBrigeJs.WXWebpage("{\"url\":\"http://game.example/\",\"openid\":\"\",\"title\":\"t\"}");
        // A JSON without desc sends nothing, not even the thumbnail fetch.
        assertTrue(requested.isEmpty());

        WxMgrBrigeJs.WXWebpage("{\"url\":\"http://game.example/\",\"openid\":\"\",\"title\":\"t\",\"desc\":\"d\"}");
        assertEquals(Collections.singletonList("http://www.game-share.example/images/favicon.jpg"), requested);
        Intent sent = shadowOf(app.getApplication()).getNextStartedActivity();
        // The request leaves as an activity start aimed at the WeChat package, and its extras
        // rebuild the SendMessageToWX.Req.
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals("t", req.message.title);
        assertEquals("d", req.message.description);
        assertEquals("http://game.example/", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
        // An empty openid is sent as DEFAULT_OPEN_ID, to a chat session.
        assertEquals("DEFAULT_OPEN_ID", req.userOpenId);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
    }

    @Test
    public void deviceIdReachesTheGame() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        TTSDK.setVokeMethod("cb");
        WxMgrBrigeJs.getDeviceId();
        idle();
        // The id goes to TTSDK's callback as a reward_didclick call whose p2 is "imei#" followed
        // by the id.
        assertEquals(Collections.singletonList("cb(\"p1:reward_didclick,p2:imei#a1b2c3,\");"), gameCalls());
    }

    @Test
    public void withdrawStatisticCarriesHundredths() {
        WxMgrBrigeJs.txTJ(150);
        idle();
        // txTJ takes hundredths: 150 becomes 1.5.
        assertEquals(Collections.singletonList("withDraw 1.5"), logs("TDAFUtil"));
    }

    @Test
    public void fetchHelpersReadFromAServerAndGiveNullWhenRefused() throws Exception {
        assertArrayEquals(png, WxMgrBrigeJs.getFileStream(url("/a.png")));
        Bitmap bitmap = WxMgrBrigeJs.getBitmap(url("/b.png"));
        assertEquals(4, bitmap.getWidth());
        assertArrayEquals(new byte[]{1, 2, 3}, WxMgrBrigeJs.readInputStream(new ByteArrayInputStream(new byte[]{1, 2, 3})));
        WxMgrBrigeJs.print("printed");
        assertTrue(logs("WxMgrBrigeJs").contains("printed"));

        String closed = url("/c.png");
        // Once the server stops, the connection is refused, and both helpers give null rather than
        // throw.
        server.stop(0);
        assertNull(WxMgrBrigeJs.getFileStream(closed));
        assertNull(WxMgrBrigeJs.getBitmap(closed));
    }
}

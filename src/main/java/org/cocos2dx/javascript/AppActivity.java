/*
 * Once the engine's own onCreate has run, a full-window RelativeLayout is layered over the content
 * and the ad bridge is started on the TOUTIAO channel. Ad code reaches that layout through
 * getFrame, which returns null until onCreate has run.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.sdk.TTMgrBrigeJs;
import org.cocos2dx.lib.Cocos2dxActivity;

/*
游戏的入口：铺一层全屏的frame给广告使用，再初始化统计、广告和微信SDK
 */
public class AppActivity extends Cocos2dxActivity {

    private RelativeLayout frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads are added to this full-window layout with RelativeLayout rules.
        frame = new RelativeLayout(this);
        addContentView(frame, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // This runs after frame is set because start-up places a splash view on it.
        TTMgrBrigeJs.initAdSDK(this, TTMgrBrigeJs.ADTYPE.TOUTIAO);
    }

    public RelativeLayout getFrame() {
        return frame;
    }
}

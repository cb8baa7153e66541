/*
 * Stand-in for the Pangle ad service, which cannot be had here: only the types and members that
 * TTSDK calls, written from those calls. See TTAdNative for how ads are served.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;

    public static final int NETWORK_STATE_WIFI = 1;
    public static final int NETWORK_STATE_3G = 2;
    public static final int NETWORK_STATE_4G = 3;

    public static final int INTERACTION_TYPE_BROWSER = 1;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 3;
    public static final int INTERACTION_TYPE_DIAL = 4;

    public static final int VERTICAL = 1;

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}

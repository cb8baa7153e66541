/*
 * Reads the ANDROID_ID secure setting through the given context's content resolver.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {

    // 设备号：ANDROID_ID
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

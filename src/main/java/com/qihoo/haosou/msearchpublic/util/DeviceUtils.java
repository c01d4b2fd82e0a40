/*
 * Capability checks: a camera count above zero, and a platform level of at least 11 (Honeycomb) or
 * at least 16 (Jelly Bean).
 */
package com.qihoo.haosou.msearchpublic.util;

import android.hardware.Camera;
import android.os.Build;

public class DeviceUtils {
    public static boolean hasCamera() {
        return Camera.getNumberOfCameras() > 0;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= 16;
    }
}

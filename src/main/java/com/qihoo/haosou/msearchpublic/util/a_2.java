package com.qihoo.haosou.msearchpublic.util;

import android.hardware.Camera;
import android.os.Build;

public class a_2 {
    public static boolean b() {
        return Camera.getNumberOfCameras() > 0;
    }

    public static boolean c() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean d() {
        return Build.VERSION.SDK_INT >= 16;
    }
}

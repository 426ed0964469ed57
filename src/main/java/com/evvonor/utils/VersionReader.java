/*
 * Reads the SDK version text from the assets file fsdk_version.txt, logs it and returns it, or
 * null when the file cannot be opened or read.
 */
package com.evvonor.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class VersionReader {
    static String TAG = VersionReader.class.getSimpleName();

    /**
     * this can only read version from assets/fsdk_version.txt
     *
     * @return version
     */
    public static String readVersion(Context context) {
        InputStream in;
        try {
            in = context.getAssets().open("fsdk_version.txt");
            // available() is taken as the file size and one read fills the buffer; the bytes are
            // decoded as GB2312 and returned as they are, including any trailing newline.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            String version = new String(buffer, "GB2312");
            MyLog.w(TAG, "fsdk->version : " + version, MyLog.getLine());
            return version;
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e(TAG, "fsdk-> assets/fsdk_version.txt 版本文件未配置！", MyLog.getLine());
            return null;
        }
    }

}

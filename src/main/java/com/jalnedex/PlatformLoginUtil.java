/*
 * Logs in to the platform backend: sends the app and platform ids to Common.getLoginAddr() and
 * stores the ad and module flags from its JSON answer into Common. A non-200 answer or a body that
 * is not such JSON throws, and the flags keep their values.
 */
package com.jalnedex;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 平台登录
 */
public class PlatformLoginUtil {
    private static final String TAG = "PlatformLoginUtil";
    private static final int TIMEOUT = 10000;
    private static PlatformLoginUtil instance = null;

    public static PlatformLoginUtil getInstance() {
        if (instance == null) {
            instance = new PlatformLoginUtil();
        }
        return instance;
    }

    /**
     * 登录并获取广告开关
     */
    public void login() throws Exception {
        URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID + "&platform_id=" + Common.PLAFORM_ID);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("login failed, code=" + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            int adFlag = json.getInt("ad_flag");
            int moduleFlag = json.getInt("module_flag");
            Common.AD_FLAG = adFlag;
            Common.MODULE_FLAG = moduleFlag;
            Log.i(TAG, "login ad_flag=" + adFlag + ", module_flag=" + moduleFlag);
        } finally {
            conn.disconnect();
        }
    }
}

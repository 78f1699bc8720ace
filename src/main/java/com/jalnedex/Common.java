/*
 * Holds app-wide configuration: numeric ids, ad flags, ad position ids and pairs of backend
 * endpoints. RUN_MODE picks the entry in each endpoint pair, index 0 for the test address and 1
 * for the release address, and every address getter reads it through getCodeMode. The two flag
 * getters fall back to defaults while the stored flags are unset.
 */
package com.jalnedex;

/**
 * 程序配置类
 */
public class Common {
    public static int APP_ID = 50;
    public static int PLAFORM_ID = 10;
    public static int STORE_TYPE = 2;
    public static int EXIT_TYPE = 1;
    public static int DEFAULT_AD_FLAG = 1;
    public static int DEFAULT_MODULE_FLAG = 1;
    /**
     * Read through getAdFlag, which AdManager checks to decide whether banner, interstitial and
     * close requests are posted.
     */
    public static int AD_FLAG = -1; //-1表示未初始化,0 表示不开启广告
    public static int MODULE_FLAG = -1; //-1表示未初始化,

    /**
     * A shared static slot, so the last call to setTextException decides what getTextException
     * returns.
     */
    public static String textException = ""; //异常信息
    public static final String PLATFORM_AD_ID = "YOUR_AD_APP_ID";

    public static String BANNER_ID = "YOUR_BANNER_POS_ID";//banner 广告 ID
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";//插屏广告 ID
    public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";//启动页广告条ID
    public static final String SPLASH_AD_DESC = "休闲游戏首选";//启动页广告文字描述。

    /**
     * 异常状态接口
     */
    private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "http://test.backend.example/api/event";
    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "http://live.backend.example/api/event";


    /**
     * 用户信息
     */
    private static final String LOGIN_ADDRESS_TEST = "http://test.backend.example/api/get_tp_user_info";
    private static final String LOGIN_ADDRESS_RELEASE = "http://live.backend.example/api/get_tp_user_info";

    /**
     * 公告
     */
    private static final String NOTICE_ADDRESS_TEST = "http://test.backend.example/api/get_notice";
    private static final String NOTICE_ADDRESS_RELEASE = "http://live.backend.example/api/get_notice";

    /**
     * 支付
     */
    private static final String PAY_CALLBACK_ADDRESS_TEST = "http://test.backend.example/api/pay_tp_cb";
    private static final String PAY_CALLBACK_ADDRESS_RELEASE = "http://live.backend.example/api/pay_tp_cb";


    /**
     * 运行模式
     */
    public static int RUN_MODE = 1;
    public static int DEBUG_MODE = 0;

    /**
     * 返回运行模式
     */
    public static int getCodeMode() {
        // RUN_MODE is used directly as an array index, so only 0 and 1 are valid; any other value
        // makes the address getters throw ArrayIndexOutOfBoundsException.
        return RUN_MODE;
    }

    /**
     * 返回调试模式
     */
    public static int getDebugMode() {
        return DEBUG_MODE;
    }


    /**
     * Each array is ordered test then release, to match the RUN_MODE index.
     */
    private static final String[] LOGIN_ADDR = {LOGIN_ADDRESS_TEST, LOGIN_ADDRESS_RELEASE};
    private static final String[] NOTICE_ADDR = {NOTICE_ADDRESS_TEST, NOTICE_ADDRESS_RELEASE};
    private static final String[] EXCEPTION_ADDR = {EXCEPTION_HANDLE_ADDRESS_TEST, EXCEPTION_HANDLE_ADDRESS_RELEASE};
    private static final String[] CALLBACK_ADDR = {PAY_CALLBACK_ADDRESS_TEST, PAY_CALLBACK_ADDRESS_RELEASE};

    /**
     * 获取登录地址
     */
    public static String getLoginAddr() {
        return LOGIN_ADDR[getCodeMode()];
    }

    /**
     * 获取公告地址
     */
    public static String getNoticeAddr() {
        return NOTICE_ADDR[getCodeMode()];
    }

    /**
     * 获取异常地址
     */
    public static String getExceptionAddr() {
        return EXCEPTION_ADDR[getCodeMode()];
    }

    /**
     * 设置异常信息
     */
    public static void setTextException(String str) {
        textException = str;
    }

    public static String getTextException() {
        return textException;
    }

    /**
     * 获取回调地址
     */
    public static String getCallBackUrl() {
        return CALLBACK_ADDR[getCodeMode()];
    }


    /**
     * 如果没有配置，默认开启广告，只有配置了广告开关，并且值为0才不开启广告
     */
    public static int getAdFlag() {
        // For example, AD_FLAG -1 returns DEFAULT_AD_FLAG 1, AD_FLAG 0 returns 0 and turns ads
        // off, and AD_FLAG 1 returns 1.
        return AD_FLAG >= 0 ? AD_FLAG : DEFAULT_AD_FLAG;
    }

    public static int getModuleFlag() {
        // Uses > 0 rather than >= 0, so MODULE_FLAG 0 and -1 both return DEFAULT_MODULE_FLAG 1;
        // only a positive value is returned as stored.
        return MODULE_FLAG > 0 ? MODULE_FLAG : DEFAULT_MODULE_FLAG;
    }

}

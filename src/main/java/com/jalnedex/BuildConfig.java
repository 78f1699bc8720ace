package com.jalnedex;

/**
 * 自动生成的构建配置类。
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.jalnedex.changeblock";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "taptap";
    public static final int VERSION_CODE = 136;
    public static final String VERSION_NAME = "1.5.4";
}

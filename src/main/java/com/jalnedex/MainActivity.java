/*
 * The main screen that LoginActivity opens after the splash. It closes the splash, sets up the
 * banner and interstitial that the AdManager statics show, releases the banner when destroyed and
 * notifies MobclickAgent on every pause and resume.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

/**
 * 主界面
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginActivity.finishActivity();
        AdManager.getInstance().initBannerAndInterstitial(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance().onDestroy();
        super.onDestroy();
    }
}

/*
 * Acts as the splash screen that starts the app. onCreate shows the splash layout, requests a
 * splash ad into the container with this activity as the SplashADListener, and starts the platform
 * login on a background thread. Whether the ad is dismissed or fails to load, the activity starts
 * MainActivity and finishes itself; the other listener callbacks only log or hide the placeholder
 * image. A static reference to the running instance lets finishActivity close it from elsewhere,
 * and MobclickAgent is notified on every pause and resume.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录界面
 */
public class LoginActivity extends Activity implements SplashADListener {
    private static String TAG = "LoginActivity";
    private SplashAD splashAD;
    private ViewGroup container;
    private ImageView splashHolder;
    private TextView text;
    /**
     * Set at the end of onCreate and cleared by finishActivity; next() and onNoAD finish the
     * activity without clearing it.
     */
    private static Activity login = null;

    public static void finishActivity() {
        // The null check makes repeat calls, or calls before onCreate, do nothing.
        if (login != null) {
            login.finish();
            login = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout); //加载splash布局，splash布局可按照自己应用需要修改
        container = findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splashBg);
        text = findViewById(R.id.text_desc);
        text.setText(Common.SPLASH_AD_DESC);
        fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Login runs off the UI thread, and any exception it throws is only logged, so a failed
        // login does not stop the splash flow.
        new Thread() {
            @Override
            public void run() {
                try {
                    PlatformLoginUtil.getInstance().login();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }.start();
        login = this;
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
        /**
         *  按广告位拉取广告，拉取成功后，展示到一个ViewGroup中
         *  参数建议：container 默认设置背景色（背景色和应用顶部背景色相同即可），splashHolder 作为背景图（这样当广告拉取失败时，会展示背景图）
         */
        splashAD = new SplashAD(activity, container, appId, posId, listener);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

    }

    @Override
    protected void onStart() {
        super.onStart();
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

    /**
     * 禁用手机硬件按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back cannot leave the splash before the ad, or its
        // failure, moves on to MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 广告关闭后跳转到主界面
     */
    @Override
    public void onADDismissed() {
        Log.i(TAG, "SplashADDismissed");
        next();
    }

    /**
     * 跳转到主界面。
     */
    private void next() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(
                TAG, String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                adError.getErrorMsg())
        );
        // This is the same hand-off as next(), so a missing ad still leads to the main screen.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "SplashADPresent");
        // The placeholder image stays visible until an ad is presented, so it remains as the
        // background if no ad appears.
        splashHolder.setVisibility(View.INVISIBLE); // 广告展示后一定要把预设的开屏图片隐藏起来
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "SplashADClicked");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i(TAG, "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "SplashADExposure");
    }
}

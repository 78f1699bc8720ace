/*
 * Puts a banner and an interstitial ad from the bundled ad SDK behind static calls.
 * initBannerAndInterstitial must run first: it adds the banner in a new bottom-centred container
 * on the activity, creates the interstitial, and then creates the static Handler. Each static
 * method posts a message code to that handler, and AdHandler maps the code to a call on the
 * instance that ran the init, on the thread that created the handler. Banner, interstitial and
 * close requests are posted only while Common.getAdFlag() returns 1.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

/**
 * 广告管理
 */
public class AdManager {
    public static final String TAG = "ADManager";
    private static AdManager adsManager = null;
    private BannerView banner;//定义广告条对象
    private InterstitialAD interstitial;//插屏广告
    private static final int SHOW_BANNER = 1009;
    private static final int SHOW_INTERSTITIAL = 1010;
    private static final int CLOSE_BANNER = 1011;
    private static final int SHOW_NATIVEAD = 1013;//原生大图广告
    private static final int SHOW_NATIVEAD_HALL = 1014;//原生banner广告
    private static final int SHOW_VIDEOAD = 1015;//视频广告


    /**
     * Null until initBannerAndInterstitial runs, so every static show or close call needs that
     * call to have happened first.
     */
    private static Handler handler = null;
    private Context ctx;
    private FrameLayout bannerContainer;

    public static AdManager getInstance() {
        if (adsManager == null) {
            adsManager = new AdManager();
        }
        return adsManager;
    }

    /**
     * 显示banner
     */
    public static void showBannerStatic() {
        // An unset AD_FLAG of -1 falls back to the default 1, so the banner is requested; only a
        // stored 0 suppresses it.
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = SHOW_BANNER;
            handler.sendMessage(msg);
        }
    }

    /**
     * 显示插页
     */
    public static void showInsertStatic() {
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = SHOW_INTERSTITIAL;
            handler.sendMessage(msg);
        }
    }
    /**
     * 显示原生大图广告
     */
    public static void showNativeStatic() {
            // This request, the hall request and the video request are posted without checking the
            // ad flag.
            Message msg = new Message();
            msg.what = SHOW_NATIVEAD;
            handler.sendMessage(msg);
    }
    /**
     * 显示原生banner广告
     */
    public static void showNativeStaticHall() {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD_HALL;
        handler.sendMessage(msg);
    }
    /**
     * 显示视频广告
     */
    public static void showVideoStatic() {
        Message msg = new Message();
        msg.what = SHOW_VIDEOAD;
        handler.sendMessage(msg);
    }

    /**
     * 关闭banner
     */
    public static void closeBannerStatic() {
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = CLOSE_BANNER;
            handler.sendMessage(msg);
        }
    }

    /**
     * 初始化广告
     */
    public void initBannerAndInterstitial(Context context) {
        ctx = context;
        initBannar(context);
        initInsert(context);
        // The handler is created last and with no Looper argument, so it runs messages on the
        // calling thread's Looper, after the banner and interstitial already exist.
        handler = new AdHandler();
    }

    private class AdHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Both native codes and the video code end in showInsert, so each one shows an
            // interstitial; other codes are ignored.
            switch (msg.what) {
                case SHOW_BANNER:
                    showBannar(ctx);
                    break;
                case SHOW_INTERSTITIAL:
                    showInsert(ctx);
                    break;
                case CLOSE_BANNER:
                    closeBanner();
                    break;
                case SHOW_NATIVEAD:
                    showInsert(ctx);
                    break;
                case SHOW_NATIVEAD_HALL:
                    showInsert(ctx);
                    break;
                case SHOW_VIDEOAD:
                    showVideo();
                    break;
            }
        }
    }

    /**
     * 初始化banner条
     */
    public void initBannar(Context context) {

        // The container is 850 pixels wide and as tall as its content, and addContentView places
        // it at the bottom centre over the activity's content; context must be an Activity or the
        // casts throw.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(850, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        bannerContainer = new FrameLayout(context);
        ((Activity) context).addContentView(bannerContainer, params);

        // 1. 创建 BannerView实例
        banner = new BannerView((Activity) context, ADSize.BANNER, Common.PLATFORM_AD_ID, Common.BANNER_ID);
        // 2. 设置轮播间隔，不设置的话默认不轮播
        banner.setRefresh(30);
        // 3. 设置广告监听器
        banner.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, "BannerNoADCode=" + adError.getErrorCode());
            }

            @Override
            public void onADReceiv() {
                Log.i(TAG, "ONBannerReceive");
            }
        });
        // loadAD is not called here; showBannar calls it on each show.
        bannerContainer.addView(banner);


    }

    /**
     * 初始化插页
     */
    public void initInsert(Context context) {
        interstitial = new InterstitialAD((Activity) context, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID);
    }


    /**
     * 关闭banner
     */
    public void closeBanner() {
        Log.d(TAG, "on close banner");
        // INVISIBLE hides the banner but keeps its layout space and the BannerView, so showBannar
        // can reuse both.
        if (bannerContainer != null)
            bannerContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示banner
     */
    public void showBannar(Context context) {
        Log.d(TAG, "on show banner");
        // A null container means initBannar never ran, and the request is only logged.
        if (bannerContainer == null) {
            Log.d(TAG, "on show banner bannerContainer is null");
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
            banner.loadAD();
            Log.d(TAG, "on show banner end");
        }
    }

    /**
     * 显示插页
     */
    public void showInsert(final Context context) {
        // Each call replaces the listener, and the interstitial is shown from the receive callback
        // once the load completes; a failed load is only logged.
        interstitial.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                interstitial.show();
            }
        });
        interstitial.loadAD();//加载广告
        Log.d(TAG, "on show insert");
    }

    public void showVideo(){
        showInsert(ctx);
    }
    /**
     * Releases only the banner; the container stays attached and the interstitial is left as is.
     */
    public void onDestroy() {
        if (banner != null)
            banner.destroy(); // 释放 BannerView
    }
}

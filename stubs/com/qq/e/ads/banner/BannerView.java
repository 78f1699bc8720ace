/*
 * Stand-in for the ad SDK: a banner view. loadAD shows the placeholder ad and calls onADReceiv,
 * and loads again every refresh interval when one is set; destroy removes the ad and stops every
 * further callback.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private AbstractBannerADListener listener;
    private int refreshSeconds;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.removeCallbacksAndMessages(null);
        AdError error = AdError.forIds(appId, posId);
        if (error != null) {
            handler.post(() -> listener.onNoAD(error));
            return;
        }
        if (getChildCount() == 0) addView(AdPlaceholder.create(getContext()));
        handler.post(listener::onADReceiv);
        if (refreshSeconds > 0) handler.postDelayed(this::loadAD, refreshSeconds * 1000L);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}

/*
 * Stand-in for the ad SDK: fetches and shows a splash ad when created. The placeholder ad is added
 * to the container, presented and exposed, ticks once a second for three seconds and is then
 * dismissed; an empty id gives onNoAD instead.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

public class SplashAD {
    private static final int SECONDS = 3;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        AdError error = AdError.forIds(appId, posId);
        if (error != null) {
            handler.post(() -> listener.onNoAD(error));
            return;
        }
        View ad = AdPlaceholder.create(activity);
        ad.setOnClickListener(v -> listener.onADClicked());
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(listener::onADPresent);
        handler.post(listener::onADExposure);
        for (int i = 0; i < SECONDS; i++) {
            long left = (SECONDS - i) * 1000L;
            handler.postDelayed(() -> listener.onADTick(left), i * 1000L);
        }
        handler.postDelayed(listener::onADDismissed, SECONDS * 1000L);
    }
}

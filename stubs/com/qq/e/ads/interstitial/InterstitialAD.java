/*
 * Stand-in for the ad SDK: an interstitial ad. loadAD calls onADReceive, or onNoAD for an empty
 * id; show opens a dialog over the activity with the placeholder ad, closed by a tap or Back.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

public class InterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String appId;
    private final String posId;
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = AdError.forIds(appId, posId);
        AbstractInterstitialADListener target = listener;
        handler.post(() -> {
            if (error != null) target.onNoAD(error);
            else target.onADReceive();
        });
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        View ad = AdPlaceholder.create(activity);
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad);
        dialog.show();
    }
}

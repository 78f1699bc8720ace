/*
 * Stand-in for the ad SDK: the interstitial callbacks, called on the main looper.
 */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {
    public abstract void onNoAD(AdError adError);

    public abstract void onADReceive();
}

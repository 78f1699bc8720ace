/*
 * Stand-in for the ad SDK: the placeholder ad that the splash, banner and interstitial show, a
 * plain blue block with the word "AD" in white.
 */
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdPlaceholder {
    public static TextView create(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        return view;
    }
}

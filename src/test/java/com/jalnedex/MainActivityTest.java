/*
 * Checks how the AdManager statics act on MainActivity's screen. The banner container is the first
 * child of the content view, and the interstitial is the latest Dialog. Each case builds
 * LoginActivity first, because MainActivity's onCreate must finish it. AD_FLAG is a shared static,
 * so it is reset to -1 after each test.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void restore() {
        Common.AD_FLAG = -1;
    }

    /** Starts the splash and then MainActivity, and returns the banner container. */
    private ViewGroup start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(login.isFinishing());
        return (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void idle() {
        // Ad callbacks are posted to the main looper, so each step idles before asserting
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean interstitialOpen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void adStaticsShowAndCloseBannerAndInterstitial() {
        ViewGroup container = start();
        AdManager.showBannerStatic();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The container's first child is the banner view; one child means the placeholder ad was
        // added once.
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());

        AdManager.closeBannerStatic();
        idle();
        assertEquals(View.INVISIBLE, container.getVisibility());

        AdManager.showInsertStatic();
        idle();
        assertTrue(interstitialOpen());
    }

    @Test
    public void adFlagZeroStopsBannerAndInsertButNotNativeOrVideo() {
        // With AD_FLAG 0, banner and interstitial stay off: no ad view, no dialog, and closing
        // leaves the container VISIBLE, so close is skipped too, while native and video still open
        // a dialog.
        Common.AD_FLAG = 0;
        ViewGroup container = start();
        AdManager.showBannerStatic();
        AdManager.showInsertStatic();
        idle();
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        AdManager.closeBannerStatic();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());

        for (Runnable show : new Runnable[]{AdManager::showNativeStatic, AdManager::showNativeStaticHall, AdManager::showVideoStatic}) {
            show.run();
            idle();
            assertTrue(interstitialOpen());
            // Dismissing each dialog means a later call that opens nothing leaves only a dismissed
            // latest dialog, so its check fails.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}

/*
 * Drives LoginActivity under Robolectric from the package's launch intent and checks both splash
 * paths. With a splash id, the ad runs, Back is swallowed and MainActivity opens only after three
 * seconds of main-looper time. With an empty id, the background stays visible and MainActivity
 * opens at once. Common.SPLASH_ID is a shared static, so it is captured when the class loads and
 * put back after each test.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String SPLASH_ID = Common.SPLASH_ID;

    @After
    public void restore() {
        Common.SPLASH_ID = SPLASH_ID;
    }

    /**
     * Resolves the launcher intent instead of naming the class, so the test also fails if the
     * launcher stops pointing at LoginActivity.
     */
    private LoginActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalnedex");
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertMainStarted(LoginActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashAdShowsThenOpensMain() {
        LoginActivity activity = launch();
        assertEquals(Common.SPLASH_AD_DESC, ((TextView) activity.findViewById(R.id.text_desc)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.splashBg).getVisibility());
        // Back returns true during the ad yet neither finishes the activity nor starts another, so
        // the splash cannot be skipped.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Three seconds reaches the splash dismiss callback posted at 3000 ms, which is what opens
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertMainStarted(activity);
    }

    @Test
    public void noSplashAdKeepsBackgroundAndOpensMain() {
        Common.SPLASH_ID = "";
        LoginActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splashBg).getVisibility());
        assertMainStarted(activity);
    }
}

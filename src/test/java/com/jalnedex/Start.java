/*
 * Starts the app with Robolectric as its host, as the README's start command does: the backend
 * stand-in with the flags -Dad and -Dmodule, the launcher activity through the splash, the activity
 * it asks for, then each AdManager static named in -Dcalls, printing the app's log and what a user
 * would see after each step. Not a test: main runs it.
 */
package com.jalnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedex.backend.BackendServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * show prints only log lines with these tags and drops the rest.
     */
    private static final List<String> TAGS = Arrays.asList("LoginActivity", AdManager.TAG, "PlatformLoginUtil");
    private LoginActivity login;
    private Activity front;

    /**
     * Running the class through JUnitCore lets the Robolectric runner set up Android. Each failure
     * trace is printed, and the exit code is 0 only on success.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // -Dad and -Dmodule default to 1. The proxy properties send the app's HTTP login request
        // to this backend.
        HttpServer backend = BackendServer.start(Integer.getInteger("ad", 1), Integer.getInteger("module", 1));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getAddress().getPort()));
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        login = (LoginActivity) start(launch).get();
        // Waits in real time, up to 300 polls of 100 ms (about 30 s), until a PlatformLoginUtil
        // line or any error is logged. On timeout the loop ends silently and the run goes on.
        for (int i = 0; i < 300 && ShadowLog.getLogs().stream().noneMatch(
                l -> l.tag.equals("PlatformLoginUtil") || l.type == Log.ERROR); i++) {
            Thread.sleep(100);
        }
        show("start " + launch.getComponent().getClassName());
        // Five seconds of looper time cover the three-second splash countdown, after which
        // LoginActivity has asked to start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        show("splash");
        // Under Robolectric, a started intent is only recorded, so the next activity is built here
        // from it and becomes front.
        ActivityController<? extends Activity> main = start(shadowOf(login).getNextStartedActivity());
        show("main");
        // Each name in -Dcalls is called by reflection as a public no-argument static of
        // AdManager. Empty entries from an unset property or doubled commas are skipped. An
        // unknown name throws NoSuchMethodException and fails the run.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) continue;
            AdManager.class.getMethod(call).invoke(null);
            shadowOf(Looper.getMainLooper()).idle();
            show(call);
        }
        // Destroying main makes the final report show front marked as destroyed.
        main.destroy();
        show("destroy");
        backend.stop(0);
    }

    private ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name. It must subclass Activity, or
        // asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        front = controller.get();
        return controller;
    }

    private void show(String step) {
        System.out.println("== " + step);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (TAGS.contains(item.tag)) System.out.println("  " + item.tag + ": " + item.msg);
        }
        // Clearing the log makes each step list only lines logged since the previous step.
        ShadowLog.clear();
        String banner = "none";
        if (front instanceof MainActivity) {
            ViewGroup container = (ViewGroup) ((ViewGroup) front.findViewById(android.R.id.content)).getChildAt(0);
            // The banner counts as shown only when the container is VISIBLE and the inner view
            // holds an ad, so a hidden or empty banner reads hidden.
            boolean loaded = ((ViewGroup) container.getChildAt(0)).getChildCount() > 0;
            banner = container.getVisibility() == View.VISIBLE && loaded ? "shown" : "hidden";
        }
        // login is read even after it has finished, so desc and splashBg report its last state.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("  desc=" + ((TextView) login.findViewById(R.id.text_desc)).getText()
                + " splashBg=" + (login.findViewById(R.id.splashBg).getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + " front=" + front.getClass().getSimpleName() + (front.isDestroyed() ? "(destroyed)" : "")
                + " loginFinished=" + login.isFinishing()
                + " banner=" + banner
                + " interstitial=" + (dialog != null && dialog.isShowing() ? "open" : "closed")
                + " adFlag=" + Common.getAdFlag() + " moduleFlag=" + Common.getModuleFlag());
    }
}

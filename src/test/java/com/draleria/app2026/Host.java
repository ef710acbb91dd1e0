package com.draleria.app2026;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;


import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.SpecialClesses.Variables;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStub;

/**
 * The host's part, as a phone and its owner would do it: the backend stand-in on a loopback port
 * with Variables.AppUrl pointed at it, a connected network, this device's id, and waiting on the
 * main looper while the stand-in answers.
 */
public final class Host {
    public static final String DEVICE_ID = "robolectric-device";
    private static BackendStub backend;
    private static Application tracked;
    private static final List<Activity> OPENED = new ArrayList<>();

    private Host() {
    }

    public static synchronized BackendStub backend() {
        if (backend == null) {
            backend = BackendStub.start(0);
        }
        Variables.AppUrl = backend.baseUrl();
        // Frames are drawn only when the clock moves (waitFor moves it a frame at a time), so
        // endless animations (the splash logo's fade loop) do not spin the looper.
        ShadowChoreographer.setPaused(true);
        Application context = RuntimeEnvironment.getApplication();
        if (tracked != context) {
            tracked = context;
            OPENED.clear();
            context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { OPENED.add(a); }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) { }
            });
        }
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return backend;
    }

    /** The body of a page the stand-in serves, read as a browser would. */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs the main looper, a frame at a time, until the condition holds (the stand-in answers on
     * other threads).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * A new funded account on the stand-in, logged in from the app's login screen as its owner
     * would: mobile and MPIN typed, Login tapped; returns the MainActivity that opens.
     */
    public static MainActivity logIn(String mobile, int points) {
        backend().createUser("Player " + mobile, mobile, "1234", DEVICE_ID, points);
        LoginWithMpinActivity login = Robolectric.buildActivity(LoginWithMpinActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.mpin)).setText("1234");
        login.findViewById(R.id.btnLogin).performClick();
        MainActivity main = follow(login, MainActivity.class);
        // The notification permission request MainActivity makes at start is taken off the queue,
        // so a later follow meets only the screen it waits for.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Waits until the activity starts another one, and starts that one as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /**
     * Ends a test as leaving the phone would: the answers still in flight land in this test, and
     * the screens' device-check pollers stop, so nothing of one test runs in the next.
     */
    public static final class Quiet extends ExternalResource {
        @Override
        protected void after() {
            long end = System.currentTimeMillis() + 300;
            waitFor("answers in flight", () -> System.currentTimeMillis() > end);
            for (Activity activity : OPENED) {
                if (activity instanceof BaseActivity && ((BaseActivity) activity).deviceCheckThread != null) {
                    ((BaseActivity) activity).deviceCheckThread.interrupt();
                }
            }
            OPENED.clear();
        }
    }
}

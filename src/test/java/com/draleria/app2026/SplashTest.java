/*
 * Checks that launching the splash screen leads on to the MPIN login screen, and that the splash
 * screen leaves the welcome message and a "yes" main-notification flag in shared preferences.
 * Host.backend() is called before the activity is built, so the stub is in place before the splash
 * screen's startup work begins.
 */
package com.draleria.app2026;

import static org.junit.Assert.assertEquals;

import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Activitys.SplashScreenActivity;
import com.draleria.app2026.Storage.SharedPrefrense;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    @Test
    public void splashStoresWelcomeMessageAndOpensLogin() {
        Host.backend();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Host.follow(splash, LoginWithMpinActivity.class);
        SharedPrefrense prefs = SharedPrefrense.getmInstance(splash);
        assertEquals("Welcome to GAMA 567 ! Play responsibly.", prefs.getWelcomeMessage());
        assertEquals("yes", prefs.getMainNotification());
    }
}

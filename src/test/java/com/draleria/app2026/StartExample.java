package com.draleria.app2026;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Activitys.SplashScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README: start command), not part of the test run: the host starts the
 * backend stand-in, launches the app at its launcher activity and follows it to the next screen,
 * printing each screen's class and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    @Test
    public void start() {
        System.out.println("Backend stand-in at " + Host.backend().baseUrl());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        show(splash);
        show(Host.follow(splash, LoginWithMpinActivity.class));
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

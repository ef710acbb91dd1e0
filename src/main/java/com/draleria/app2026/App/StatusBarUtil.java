/*
 * Paints an activity's status and navigation bars in the app's primary color with light icons,
 * then places a tagged view across the top of the decor view, sized to the status bar height and
 * filled with the same color. applyPrimaryStatusBar sets the window flags, bar colors and icon
 * appearance right away. It then hands off to installStatusBarOverlay, which defers the overlay
 * work through the decor view's message queue. Because the overlay is found again by its tag,
 * repeated calls reuse and resize one view instead of adding another.
 */
package com.draleria.app2026.App;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.draleria.app2026.R;

/**
 * Colors the status and navigation bars with the primary color and draws a
 * small overlay in the decor view over the status-bar strip, keeping the
 * system bar icons light.
 */
public final class StatusBarUtil {
    /**
     * Used to find the overlay on later calls, so it must not be used by any other view in the
     * decor for the reuse check to hold.
     */
    private static final String STATUS_BAR_OVERLAY_TAG = "gama_primary_status_bar_overlay";

    private StatusBarUtil() {
    }

    /**
     * Applies the primary status-bar styling to the given activity. Does nothing
     * if the activity is null or finishing.
     */
    public static void applyPrimaryStatusBar(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        int primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);

        // The overlay installed below paints the status-bar strip.
        WindowCompat.setDecorFitsSystemWindows(window, true);
        // setStatusBarColor only takes effect when translucent status is off and system bar
        // backgrounds are requested, so both flags are set before the colors.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(primaryColor);
        window.setNavigationBarColor(primaryColor);

        // Passing false requests light icons on the primary background; the legacy visibility
        // flags below are also cleared so both mechanisms end in the same state.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }

        // Clears the light-status bit always, and the light-navigation bit only from API 26, where
        // that constant exists.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);

        installStatusBarOverlay(activity, primaryColor);
    }

    private static void installStatusBarOverlay(Activity activity, int primaryColor) {
        View decorView = activity.getWindow().getDecorView();
        if (!(decorView instanceof ViewGroup)) {
            return;
        }

        // Runs later on the view's queue, so the height lookup and addView happen after
        // applyPrimaryStatusBar has returned.
        decorView.post(() -> {
            ViewGroup decor = (ViewGroup) decorView;
            int statusBarHeight = getStatusBarHeight(activity);
            // With no positive height there is nothing to cover, so no overlay is created or
            // updated.
            if (statusBarHeight <= 0) {
                return;
            }

            View overlay = decor.findViewWithTag(STATUS_BAR_OVERLAY_TAG);
            if (overlay == null) {
                overlay = new View(activity);
                overlay.setTag(STATUS_BAR_OVERLAY_TAG);
                overlay.setClickable(false);
                overlay.setFocusable(false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        statusBarHeight);
                params.gravity = Gravity.TOP;
                decor.addView(overlay, params);
            } else {
                ViewGroup.LayoutParams params = overlay.getLayoutParams();
                // An existing overlay gets new params only when its height differs, which avoids a
                // needless relayout; null params leave its size as it is.
                if (params != null && params.height != statusBarHeight) {
                    params.height = statusBarHeight;
                    overlay.setLayoutParams(params);
                }
            }

            overlay.setBackgroundColor(primaryColor);
            // bringToFront moves it to the end of the decor's children so it draws above the
            // content.
            overlay.bringToFront();
        });
    }

    /**
     * getIdentifier returns 0 when the platform dimen is absent, and then the code falls back to
     * 24dp; for example, density 2.75 gives Math.round(66.0) = 66 px.
     */
    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }

        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(24f * density);
    }
}

/*
 * Drives the information screens end to end under Robolectric. Most tests log in through Host, tap
 * a drawer or bar entry on MainActivity, follow the started screen, and check what it shows and
 * which intents it starts. Content that arrives from the backend after a screen opens is awaited
 * with Host.waitFor conditions rather than read at once. The maintenance and native web view
 * screens are built straight from an intent, with no login. The helpers read WebView content from
 * its shadow, play a pull-to-refresh gesture, and run the refresh listener that a drawn frame
 * would run.
 */
package com.draleria.app2026.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draleria.app2026.Activitys.Notificeboard.NoticeboardAndRulesActivity;
import com.draleria.app2026.Activitys.Notificeboard.NotificationActivity;
import com.draleria.app2026.Host;
import com.draleria.app2026.R;
import com.draleria.app2026.Storage.SharedPrefrense;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import stubs.backend.BackendStub;

/** The information screens, opened from the drawer and bar of MainActivity (or by the host). */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    @Test
    public void noticeboardShowsTheThreeTextsAndTheAdminContact() {
        MainActivity main = Host.logIn("9100000701", 100);
        main.menu_notice_bord.performClick();
        NoticeboardAndRulesActivity board = Host.follow(main, NoticeboardAndRulesActivity.class);
        TextView contact = board.findViewById(R.id.contact_info);
        // The contact fills in after the backend answers, so its text starts empty, and reading it
        // before this wait would see no number.
        Host.waitFor("admin contact", () -> contact.getText().length() > 0);
        assertEquals("919000000100", contact.getText().toString());
        // The jackpot text is the only one awaited, so the notice and starline texts read next
        // must be loaded no later than it; html() returns null while a WebView has had no
        // loadDataWithBaseURL call.
        Host.waitFor("rules", () -> html(board, R.id.jackpot_information) != null);
        assertTrue(html(board, R.id.notice_information).contains("Minimum bid is 10 points."));
        assertTrue(html(board, R.id.starline_information).contains("declared every hour"));
        assertTrue(html(board, R.id.jackpot_information).startsWith("<h3>Jackpot</h3>"));

        // The chat link is started from the board itself, with the shown contact as the phone
        // value and a fixed greeting as the text.
        contact.performClick();
        Intent whatsapp = shadowOf(board).getNextStartedActivity();
        assertEquals("https://api.whatsapp.com/send?phone=919000000100&text=Hello+Admin..", whatsapp.getDataString());
    }

    @Test
    public void notificationsListTheNoticesAndReloadOnPull() {
        MainActivity main = Host.logIn("9100000702", 100);
        main.notifications.performClick();
        NotificationActivity notices = Host.follow(main, NotificationActivity.class);
        RecyclerView list = notices.findViewById(R.id.noticeboard_recycler_view);
        // The wait needs both an adapter and two laid-out rows, because a freshly set adapter can
        // still have no child views.
        Host.waitFor("notices", () -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("Welcome", ((TextView) list.getChildAt(0).findViewById(R.id.heading)).getText().toString());
        assertEquals("Withdraw requests are handled once a day.",
                ((TextView) list.getChildAt(1).findViewById(R.id.content)).getText().toString());

        // The first adapter is kept so that the reload can be told apart: the wait below checks
        // that a new adapter was set, not that the content changed.
        RecyclerView.Adapter<?> first = list.getAdapter();
        SwipeRefreshLayout swipe = notices.findViewById(R.id.swipe_refresh);
        // The drag has to pass the layout's trigger distance, or isRefreshing stays false and the
        // next assertion fails.
        pullDown(swipe);
        assertTrue(swipe.isRefreshing());
        // Without this call the refresh listener never runs in this test, no reload starts, and
        // the wait below times out.
        spinnerSettled(swipe);
        Host.waitFor("reloaded notices", () -> list.getAdapter() != first && list.getChildCount() == 2);
        // The spinner is expected to be stopped by the screen once the reloaded list is in.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void settingsSwitchesAreSavedAndShownAgain() {
        MainActivity main = Host.logIn("9100000703", 100);
        main.menu_setting.performClick();
        SettingsActivity settings = Host.follow(main, SettingsActivity.class);
        // Only two of the four switches are turned on, and after reopening only those two are
        // checked, so each switch is stored on its own.
        settings.main_notification.performClick();
        settings.game_starline_notification.performClick();

        // A new SharedPrefrense over the same context already reads yes, so the values are written
        // when the switch is clicked, not when the screen is left.
        SharedPrefrense prefs = new SharedPrefrense(settings);
        assertEquals("yes", prefs.getMainNotification());
        assertEquals("yes", prefs.getStarlineNotification());
        // Finishing and reopening gives a new SettingsActivity, whose switch states can only come
        // from the stored values.
        settings.finish();
        main.menu_setting.performClick();
        SettingsActivity again = Host.follow(main, SettingsActivity.class);
        assertTrue(((Switch) again.findViewById(R.id.main_notification)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.game_notification)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.game_starline_notification)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.ander_bahar_notification)).isChecked());
    }

    @Test
    public void submitIdeaRefusesAnEmptyIdeaAndSendsOne() {
        BackendStub backend = Host.backend();
        MainActivity main = Host.logIn("9100000704", 100);
        main.menu_submit_idea.performClick();
        SubmitIdeaActivity screen = Host.follow(main, SubmitIdeaActivity.class);
        EditText idea = screen.findViewById(R.id.idea);
        // Counting from the current size keeps the check right however many ideas the backend
        // already holds; the new idea is read at that index.
        int before = backend.ideas().size();

        // An empty idea is refused with an error on the field itself.
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Idea Required  !", idea.getError().toString());

        // The spaces around the text are trimmed before sending, as the check on the sent ideas
        // shows.
        idea.setText("  Add a night market  ");
        screen.findViewById(R.id.btnSave).performClick();
        Host.waitFor("idea saved", () -> backend.ideas().size() == before + 1);
        Map<String, String> sent = backend.ideas().get(before);
        assertEquals(main.user.getUr_id(), sent.get("ur_id"));
        assertEquals("Add a night market", sent.get("ideas"));
        // The field is cleared only once the answer has arrived, so the success dialog is read
        // after this wait.
        Host.waitFor("answer", () -> idea.getText().length() == 0);
        assertEquals("Idea Successful Send to Admin",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void supportDialogCallsAndWhatsAppsTheAdminAndShareSendsTheAppText() {
        MainActivity main = Host.logIn("9100000705", 100);
        // The admin numbers arrive from the backend after login; the dial and chat links checked
        // below are read only once mobile_nos is set.
        Host.waitFor("admin numbers", () -> main.mobile_nos != null);

        main.menuSupport.performClick();
        Dialog support = ShadowDialog.getLatestDialog();
        support.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        // The dial intent carries the number without the leading 91 that the chat link has, and
        // ACTION_DIAL only opens the dialer with it.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9000000100", call.getDataString());
        // Using a button closes the support dialog, so the menu is tapped again to reach the chat
        // button.
        assertFalse(support.isShowing());

        // menu_support is a different view from menuSupport, and it opens a support dialog as
        // well.
        main.menu_support.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=919000000100&text=Hello+Admin..",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Sharing goes through a chooser; the text is in the wrapped ACTION_SEND intent under
        // EXTRA_TEXT and ends with the backend base URL.
        main.menu_share_app.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Download GAMA 567 App: " + Host.backend().baseUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void howToPlayOpensTheLinkAndCloses() {
        MainActivity main = Host.logIn("9100000706", 100);
        main.menu_video.performClick();
        // The one-element array lets the lambda keep the intent it finds, because a local captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        Host.waitFor("VideoActivity", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        // VideoActivity is built from the captured intent, so it gets the extras that MainActivity
        // put in.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, next[0]).setup().get();
        // The screen finishes once it has started the how-to-play link, so finishing is the signal
        // to read the started intent.
        Host.waitFor("how-to-play link", () -> video.isFinishing());
        Intent view = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Host.backend().baseUrl() + "how-to-play", view.getDataString());
    }

    @Test
    public void maintenanceShowsTheReasonAndDateItIsGiven() {
        // The extra keys must match what the screen reads, spelling included; each value is shown
        // exactly as given.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("resan", "Server upgrade").putExtra("date", "2026-05-01");
        MaintainanceActivity screen = Robolectric.buildActivity(MaintainanceActivity.class, intent).setup().get();
        assertEquals("Server upgrade", ((TextView) screen.findViewById(R.id.resan)).getText().toString());
        assertEquals("2026-05-01", ((TextView) screen.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void nativeWebViewShowsTheTitleAndLoadsTheUrl() {
        // The URL is given with spaces around it and loaded without them, so the screen trims it
        // before loading.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("title", "Point").putExtra("url", " https://app.example/p ");
        NativeWebViewActivity screen = Robolectric.buildActivity(NativeWebViewActivity.class, intent).setup().get();
        assertEquals("Point", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("https://app.example/p", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Returns null until the WebView has been given data through loadDataWithBaseURL, and the
     * waits use that null; a page loaded with loadUrl is not seen by this helper.
     */
    private static String html(NoticeboardAndRulesActivity board, int id) {
        WebView view = board.findViewById(id);
        return shadowOf(view).getLastLoadDataWithBaseURL() == null ? null : shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /**
     * The layout runs its refresh listener when the spinner's animation ends, from View.draw;
     * Robolectric draws no frames, so the host ends that step by calling the same listener.
     */
    private static void spinnerSettled(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test, instead of raising a checked exception
            // that every calling test would have to declare.
            throw new AssertionError(e);
        }
    }

    /** A finger pulled down the list and let go, as the owner would pull to refresh. */
    private static void pullDown(View target) {
        // All events share one down time t, and each event time is offset by its y value, so the
        // touches read as one continuous drag.
        long t = SystemClock.uptimeMillis();
        float x = target.getWidth() / 2f;
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The moves run from y=60 to y=760 in steps of 50, fifteen events in all, and the finger
        // lifts at y=800, 790 pixels below the touch-down.
        for (int y = 60; y <= 800; y += 50) {
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
    }
}

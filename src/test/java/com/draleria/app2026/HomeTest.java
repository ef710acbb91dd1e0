/*
 * Drives the home screen under Robolectric against the backend stub that Host starts. The first
 * test follows splash to login, logs a funded account in through Host.logIn and checks the
 * Dashboard: balance, the three market rows, the timings dialog, the refusal on a closed market,
 * the dial and chat intents, and pull to refresh. The second test taps every drawer and bottom-bar
 * item and checks each one through one of two routes: the fragment now in main_containers, or the
 * activity start that Robolectric recorded. It then checks support, share and logout. Each test
 * logs in with its own mobile number, so its account does not collide with another test's account
 * on the shared stub.
 */
package com.draleria.app2026;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draleria.app2026.Activitys.AcSmtActivity;
import com.draleria.app2026.Activitys.ChActivity;
import com.draleria.app2026.Activitys.Fragments.Dashboard;
import com.draleria.app2026.Activitys.Fragments.FundsFragment;
import com.draleria.app2026.Activitys.Fragments.MyBidsFragment;
import com.draleria.app2026.Activitys.GmsRtActivity;
import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Activitys.MpinActivity;
import com.draleria.app2026.Activitys.Notificeboard.NoticeboardAndRulesActivity;
import com.draleria.app2026.Activitys.PsbActivity;
import com.draleria.app2026.Activitys.SettingsActivity;
import com.draleria.app2026.Activitys.SplashScreenActivity;
import com.draleria.app2026.Activitys.SubmitIdeaActivity;
import com.draleria.app2026.Activitys.VideoActivity;
import com.draleria.app2026.BookStore.BookStoreActivity;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Home (MainActivity with its Dashboard), its drawer and its bottom bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class HomeTest {
    /**
     * After each test the rule idles the main looper for about 300 ms, so replies still in flight
     * land in this test. It then interrupts the deviceCheckThread of every activity created since
     * the backend was set up.
     */
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    @Test
    public void homeShowsBalanceMarketsTimingsAndAdminContacts() throws Exception {
        // Called before the splash screen is built. Host.backend starts the stub on its first
        // call, points Variables.AppUrl at it, pauses the choreographer, sets the device id and
        // reports a Wi-Fi network with internet.
        Host.backend();
        // follow waits until splash starts a screen and asserts that it is LoginWithMpinActivity.
        // This test only checks that route, so the login screen it builds is dropped.
        Host.follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), LoginWithMpinActivity.class);
        // Creates an account with 300 points and MPIN 1234, logs in through the login screen, and
        // drops the start that the notification permission request queued.
        MainActivity main = Host.logIn("9410000001", 300);
        RecyclerView markets = main.findViewById(R.id.mrk_recycler_view);
        // The rows, the admin numbers and the balance come from separate replies, so the wait
        // needs all three. The balance of 300 is shown in float form as "300.0".
        Host.waitFor("markets and admin numbers", () -> markets.getChildCount() == 3
                && text(main, R.id.whatsapp_nos).equals("919000000100") && text(main, R.id.points_balance).equals("300.0"));
        assertEquals("Welcome to GAMA 567 ! Play responsibly.", text(main, R.id.welcome_message));
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_container).getVisibility());
        // Row 0 and row 2 are open and still show asterisks for results they do not have yet. Row
        // 1 is closed and carries its results.
        View open = markets.getChildAt(0), closed = markets.getChildAt(1);
        // row() joins five texts with single spaces, and the result texts carry their own dashes.
        // That gives "***-", "**" and "-***" around the two separating spaces.
        assertEquals("SUNRISE DAY ***- ** -*** Market Open for today", row(open));
        assertEquals("MOONLIGHT MORNING 137- 15 -159 Market close for today", row(closed));
        assertEquals("NOON EXPRESS ***- ** -*** Market Open for today", row(markets.getChildAt(2)));

        // ShadowDialog.getLatestDialog returns the most recently shown dialog, here the timings
        // dialog opened by playTime.
        open.findViewById(R.id.playTime).performClick();
        Dialog timings = ShadowDialog.getLatestDialog();
        assertEquals("SUNRISE DAY", text(timings.findViewById(R.id.market_name)));
        assertEquals("Market Open for today", text(timings.findViewById(R.id.market_status)));
        // Only the hh:mm AM/PM shape of the open time is checked, not its value.
        assertTrue(text(timings.findViewById(R.id.open_time)).matches("\\d\\d:\\d\\d [AP]M"));
        timings.findViewById(R.id.btn_ok).performClick();

        // getNextStartedActivity pops a queue. Clearing it first means the null check below can
        // only pass if the closed row started nothing.
        shadowOf(main).clearNextStartedActivities();
        closed.performClick();
        assertEquals("Ops ! Market Is Closed For Today", text(ShadowDialog.getLatestDialog().findViewById(R.id.message)));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The dial intent's action and data are compared as one string, so a failure shows both.
        main.findViewById(R.id.call_admin).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:9000000100", call.getAction() + " " + call.getData());
        main.findViewById(R.id.whatsapp_admin).performClick();
        // The phone parameter of the chat link equals the whatsapp_nos value that the wait above
        // required.
        assertEquals("https://api.whatsapp.com/send?phone=919000000100&text=Hello+Admin..",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Pull to refresh: the gesture ends in the listener the Dashboard set, which loads the
        // markets again into a new adapter.
        RecyclerView.Adapter<?> before = markets.getAdapter();
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading that field
        // lets the test call onRefresh without simulating a drag.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Comparing adapter identity proves a reload happened. The row count then shows the new
        // adapter was filled.
        Host.waitFor("markets again", () -> markets.getAdapter() != before && markets.getChildCount() == 3);
    }

    @Test
    public void drawerAndBottomBarOpenTheirScreens() {
        // Each item's expected class decides the check. A Fragment subclass is looked for in
        // main_containers; any other class is compared with the next started activity.
        MainActivity main = Host.logIn("9410000002", 100);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // Pairs of view id and expected class. Activity items are checked by popping the start
        // queue one tap at a time, so each pop can only see its own tap's start. Fragment items
        // replace whatever fragment the previous tap left.
        Object[][] drawer = {
                {R.id.menu_mpin, MpinActivity.class}, {R.id.menu_stmt, AcSmtActivity.class},
                {R.id.menu_video, VideoActivity.class}, {R.id.menu_notice_bord, NoticeboardAndRulesActivity.class},
                {R.id.menu_gm_rt, GmsRtActivity.class}, {R.id.menu_chart, ChActivity.class},
                {R.id.menu_submit_idea, SubmitIdeaActivity.class}, {R.id.menu_setting, SettingsActivity.class},
                {R.id.menu_book_store, BookStoreActivity.class}, {R.id.menu_book_store_bottom, PsbActivity.class},
                {R.id.menu_mbd, MyBidsFragment.class}, {R.id.btn_home, Dashboard.class},
                {R.id.menu_point_web_drawer, FundsFragment.class}, {R.id.menu_point_web, FundsFragment.class},
                {R.id.menu_home, Dashboard.class}};
        for (Object[] item : drawer) {
            int id = (Integer) item[0];
            // Drawer items live in the navigation header. Ids the header lacks, such as btn_home
            // and the bottom-bar items, are found in the activity layout.
            View v = header.findViewById(id) != null ? header.findViewById(id) : main.findViewById(id);
            v.performClick();
            // The condition is always true, so this only idles the looper for one 16 ms frame,
            // which lets the fragment transaction commit.
            Host.waitFor("fragment", () -> true);
            if (Fragment.class.isAssignableFrom((Class<?>) item[1])) {
                assertEquals(item[1], main.getSupportFragmentManager().findFragmentById(R.id.main_containers).getClass());
            } else {
                assertEquals(((Class<?>) item[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }

        // Support (drawer and bottom bar) shows the contact dialog; its call button dials mobile_two.
        main.findViewById(R.id.menu_support).performClick();
        // The support tap shows a contact dialog, and btn_call inside it starts the dial intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_call).performClick();
        assertEquals("tel:9000000100", shadowOf(main).getNextStartedActivity().getDataString());

        // The share tap starts a chooser, and the intent to share sits inside it under
        // EXTRA_INTENT. Its text ends with the stub's base URL.
        header.findViewById(R.id.menu_share_app).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download GAMA 567 App: " + Host.backend().baseUrl(), share.getStringExtra(Intent.EXTRA_TEXT));

        // Logout must start login, finish MainActivity and leave no saved user.
        header.findViewById(R.id.menu_logout).performClick();
        assertEquals(LoginWithMpinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(SharedPrefrense.getmInstance(main).getUser());
    }

    /** A market row's name, results and status as one line. */
    private static String row(View row) {
        return text(row.findViewById(R.id.market_name)) + " " + text(row.findViewById(R.id.rst_open)) + " "
                + text(row.findViewById(R.id.rst_open_close)) + " " + text(row.findViewById(R.id.rst_close)) + " "
                + text(row.findViewById(R.id.open_close_status));
    }

    /**
     * Both text helpers cast to TextView. A missing id or a view that is not a TextView fails the
     * test with an exception rather than an assertion message.
     */
    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}

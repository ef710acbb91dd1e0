/*
 * Logs a funded account in through Host and checks the screens reached from a market and from the
 * drawer. These are the game menu (each tile's target and the extras it passes on), the three game
 * rate lists, the results list with its info pages and logout, and the chart WebView. Each test
 * uses its own mobile number on the shared backend stub.
 */
package com.draleria.app2026;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Activitys.ChActivity;
import com.draleria.app2026.Activitys.GmsRtActivity;
import com.draleria.app2026.Activitys.Gpl.*;
import com.draleria.app2026.Activitys.InfoActivity;
import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Activitys.RstShowActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game menu of a market, game rates, results and charts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class MarketScreensTest {
    /**
     * After each test the rule lets replies in flight land and then stops the device-check
     * threads, so nothing carries over into the next test.
     */
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    /** tile, screen, gm_id, gameInfo */
    private static final Object[][] TILES = {
            {R.id.btn_sd, SdActivity.class, "1", "Single Digit"}, {R.id.btn_sd_blk, SdBlkActivity.class, "1", "Single Digit Bulk"},
            {R.id.btn_jd, JodiDigitActivity.class, "2", "Jodi Digit"}, {R.id.btn_jd_blk, JdBlkActivity.class, "2", "Jodi Digit Bulk"},
            {R.id.btn_sp, SpActivity.class, "3", "Single Panna"}, {R.id.btn_sp_blk, SpBlkActivity.class, "3", "Single Panna Bulk"},
            {R.id.btn_dp, DpActivity.class, "4", "Double Panna"}, {R.id.btn_dp_blk, DpBlkActivity.class, "4", "Double Panna Bulk"},
            {R.id.btn_tp, TpActivity.class, "5", "Triple Panna"}, {R.id.btn_tp_blk, TpBlkActivity.class, "5", "Triple Panna Bulk"},
            {R.id.btn_sp_mtr, MtrActivity.class, "3", "Sp Motor"}, {R.id.btn_dp_mtr, MtrActivity.class, "4", "Dp Motor"},
            {R.id.btn_grp_jd, GrpJdActivity.class, "2", "Group Jodi"}, {R.id.btn_sp_dp_tp, SpDpTpActivity.class, "3", "Sp Dp Tp"},
            {R.id.btn_oe, OeActivity.class, "1", "Odd Even"}, {R.id.btn_rd_bkt, RdBktActivity.class, "8", "Red Bracket"},
            {R.id.btn_sl, SlActivity.class, "1", "Single Line"}, {R.id.btn_cycle_jd, CycleJdActivity.class, "2", "Cycle Jodi"},
            {R.id.btn_dbj, DbjActivity.class, "2", "Digit Based Jodi"}, {R.id.btn_cp, CpActivity.class, "3", "Choice Panna"},
            {R.id.btn_pg, PnlGrpActivity.class, "3", "Panel Group"}, {R.id.btn_tdp, TwoDpActivity.class, "4", "Two Digit Panna"},
            {R.id.btn_hf_sgm, HfSgmActivity.class, "6", "Half Sangam"}, {R.id.btn_fl_sgm, FlSgmActivity.class, "7", "Full Sangam"}};

    /**
     * TILES columns are the tile id, the expected screen, and the gm_id and gameInfo extras.
     * MtrActivity appears twice and is told apart only by gm_id 3 against 4 and by its gameInfo.
     */
    @Test
    public void gameMenuShowsBalanceAndEachTileOpensItsScreen() {
        MainActivity main = Host.logIn("9420000001", 750);
        RecyclerView markets = main.findViewById(R.id.mrk_recycler_view);
        Host.waitFor("markets", () -> markets.getChildCount() == 3);
        // Row 0 is the open market. Tapping it makes MainActivity start GmsActivity with that
        // market's extras.
        markets.getChildAt(0).performClick();
        GmsActivity menu = Host.follow(main, GmsActivity.class);
        // The menu title is the market name followed by DASHBOARD. The balance of 750 shows as
        // "750.0".
        assertEquals("SUNRISE DAY DASHBOARD", text(menu.findViewById(R.id.title)));
        assertEquals("750.0", text(menu.findViewById(R.id.points_value)));
        Intent fromHome = menu.getIntent();
        // Each tap's start is popped off the queue inside its own iteration. A tile that starts
        // nothing leaves i null, and the test fails at getComponent.
        for (Object[] tile : TILES) {
            menu.findViewById((Integer) tile[0]).performClick();
            Intent i = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), i.getComponent().getClassName());
            assertEquals(tile[2] + " " + tile[3], i.getStringExtra("gm_id") + " " + i.getStringExtra("gameInfo"));
            // Market extras must pass from the home intent to each game screen unchanged.
            for (String key : new String[]{"mrk_id", "market_name", "openDateTime", "closeDateTime", "Sun", "Sat"}) {
                assertEquals(fromHome.getStringExtra(key), i.getStringExtra(key));
            }
        }
        // The equality checks in the loop would also pass if both sides were null. This check
        // proves the home intent really carried mrk_id, with 1 for the first market.
        assertEquals("1", fromHome.getStringExtra("mrk_id"));
    }

    @Test
    public void gameRatesShowTheThreeLists() {
        MainActivity main = Host.logIn("9420000003", 100);
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.menu_gm_rt).performClick();
        GmsRtActivity rates = Host.follow(main, GmsRtActivity.class);
        RecyclerView mainList = rates.findViewById(R.id.main_game_ratio);
        RecyclerView starline = rates.findViewById(R.id.starline_game_ratio);
        RecyclerView jackpot = rates.findViewById(R.id.jpt_game_ratio);
        // The three lists load from replies, so the wait needs 8 main rows, 4 starline rows and 1
        // jackpot row together.
        Host.waitFor("rates", () -> mainList.getChildCount() == 8 && starline.getChildCount() == 4 && jackpot.getChildCount() == 1);
        // Each row reads "name :- 10 ka rate". The first main row, for example, is Single Digit at
        // 95.
        assertEquals("Single Digit :- 10 ka 95", text(mainList.getChildAt(0).findViewById(R.id.gn_rt)));
        assertEquals("Red Bracket :- 10 ka 950", text(mainList.getChildAt(7).findViewById(R.id.gn_rt)));
        assertEquals("Triple Panna :- 10 ka 10000", text(starline.getChildAt(3).findViewById(R.id.gn_rt)));
        assertEquals("Jodi Digit :- 10 ka 900", text(jackpot.getChildAt(0).findViewById(R.id.gn_rt)));
    }

    @Test
    public void resultsListAndItsDrawer() {
        MainActivity main = Host.logIn("9420000004", 100);
        // menu_mbd swaps MyBidsFragment into the home container. Its button exists only after that
        // fragment's view is created, hence the wait.
        main.findViewById(R.id.menu_mbd).performClick();
        Host.waitFor("my bids", () -> main.findViewById(R.id.btn_starline_result_history) != null);
        main.findViewById(R.id.btn_starline_result_history).performClick();
        RstShowActivity results = Host.follow(main, RstShowActivity.class);
        RecyclerView list = results.findViewById(R.id.mrk_recycler_view);
        Host.waitFor("results", () -> list.getChildCount() == 3);
        View closed = list.getChildAt(1);
        // Result rows here show the closed market's results without the status text that home rows
        // add.
        assertEquals("MOONLIGHT MORNING 137- 15 -159", text(closed.findViewById(R.id.market_name)) + " "
                + text(closed.findViewById(R.id.rst_open)) + " " + text(closed.findViewById(R.id.rst_open_close)) + " "
                + text(closed.findViewById(R.id.rst_close)));

        View header = ((NavigationView) results.findViewById(R.id.nav_view)).getHeaderView(0);
        // Each entry holds a header item, the info screen's title and the path appended to the
        // stub's base URL.
        Object[][] pages = {{R.id.menu_privacy_policy, "Privacy Policy", "privacy-policy"}, {R.id.menu_about_us, "About Us", "about-us"},
                {R.id.menu_term_and_condition, "Term And Condition", "term-condition"}};
        for (Object[] page : pages) {
            header.findViewById((Integer) page[0]).performClick();
            // follow also pops the start, so the next header tap is checked on a fresh queue.
            InfoActivity info = Host.follow(results, InfoActivity.class);
            assertEquals(page[1], text(info.findViewById(R.id.title)));
            assertEquals(Host.backend().baseUrl() + page[2], shadowOf((WebView) info.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        // Logout from the results screen starts login and finishes the results screen.
        header.findViewById(R.id.menu_logout).performClick();
        assertEquals(LoginWithMpinActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        assertTrue(results.isFinishing());
    }

    @Test
    public void chartsLoadTheStandInsChartPage() throws Exception {
        MainActivity main = Host.logIn("9420000005", 100);
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.menu_chart).performClick();
        ChActivity chart = Host.follow(main, ChActivity.class);
        // Robolectric's WebView only records the URL it was asked to load and draws nothing, so
        // the test fetches that URL itself.
        String url = shadowOf((WebView) chart.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(Host.backend().baseUrl() + "Home/PanelCharts/", url);
        String page = Host.fetch(url);
        // The page must hold the market's chart heading and a row of open, middle and close
        // results.
        assertTrue(page.contains("<h2>Sunrise Day Panel Chart</h2>") && page.contains("<td>128</td><td>13</td><td>346</td>"));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}

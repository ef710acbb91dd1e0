/*
 * Runs the game bid screens end to end under Robolectric. Each test logs in a fresh account
 * through Host with a starting balance and opens a market row from the home list. It taps a game
 * tile on GmsActivity and follows the started intent to the bid activity, then fills fields, adds
 * to the cart and submits through the preview dialog. Results are checked in three places: the
 * app's message dialog or toast, the preview's count, total and balance after, and the bids and
 * balance that Host.backend() records. message() and submit() read ShadowDialog's latest dialog,
 * so each check must come straight after the action that opened it.
 */
package com.draleria.app2026;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Activitys.Gpl.*;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Storage.SharedPrefrense;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The bid screens of the digit and jodi games, each from log in through market "1" to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class GamesTest {
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    @Test
    public void singleDigitBidsReachTheStandIn() {
        // Starts with 500 points: 7 at 50 plus 3 at 20 makes 70, so 5 at 500 would reach 570 and
        // is refused.
        SdActivity sd = openGame("9400000001", 500, R.id.btn_sd, SdActivity.class);
        assertEquals("OPEN", text(sd, R.id.gms_type));
        add(sd, R.id.btn_add, R.id.digit, "7", R.id.point, "50");
        add(sd, R.id.btn_add, R.id.digit, "3", R.id.point, "20");
        add(sd, R.id.btn_add, R.id.digit, "5", R.id.point, "500");
        assertEquals("Insufficient point Check...", message());
        // Position 1 is the second cart row, the "3" bid, which frees its 20 points so that 5 at
        // 450 brings the total to exactly 500.
        deleteCartLine(sd, 1);
        add(sd, R.id.btn_add, R.id.digit, "5", R.id.point, "450");
        assertEquals("Bid placed successfully ! 2 bid(s), 500 points deducted", submit(sd, 2, 500, "0.0"));
        assertBids(sd, 0, "SingleDigit (Open):7:50", "SingleDigit (Open):5:450");
        // The screen's balance only changes after the answer arrives, so the test polls for it
        // instead of reading it once.
        Host.waitFor("new balance", () -> "0.0".equals(text(sd, R.id.points_value)));
    }

    @Test
    public void singleDigitBulkAddsEachDigitButton() {
        // Here a digit button adds a bid at once, using the stake already typed in the point
        // field, with no add button involved.
        SdBlkActivity sd = openGame("9400000002", 100, R.id.btn_sd_blk, SdBlkActivity.class);
        ((TextView) sd.findViewById(R.id.point)).setText("20");
        // A digit staged under Open goes when the session changes, so no bid holds the other's.
        sd.findViewById(R.id.btn_one).performClick();
        // Each pass switches the session through the picker dialog and checks that the staged
        // digit was cleared.
        for (int session : new int[]{R.id.btn_close, R.id.btn_open}) {
            sd.findViewById(R.id.select_gms_type).performClick();
            ShadowDialog.getLatestDialog().findViewById(session).performClick();
            assertEquals("", text(sd, R.id.one_play));
        }
        // Two taps on one stack to 20+20=40 on its label, and zero and five add 20 each, for 80 in
        // all.
        for (int b : new int[]{R.id.btn_one, R.id.btn_one, R.id.btn_zero, R.id.btn_five}) sd.findViewById(b).performClick();
        assertEquals("40", text(sd, R.id.one_play));
        // The first nine brings the total to 100, the whole balance; a second one would need 120
        // and is refused.
        sd.findViewById(R.id.btn_nine).performClick();
        sd.findViewById(R.id.btn_nine).performClick();
        assertEquals("Insufficient point Check...", message());
        assertEquals("Bid placed successfully ! 4 bid(s), 100 points deducted", submit(sd, 4, 100, "0.0"));
        // The bids come back as 1, 5, 9, 0 rather than in tap order, where zero came before five.
        assertBids(sd, 0, "SingleDigit (Open):1:40", "SingleDigit (Open):5:20", "SingleDigit (Open):9:20", "SingleDigit (Open):0:20");
    }

    @Test
    public void oddEvenAddsOddDigitsWhileTheBalanceLasts() {
        // With 60 points and the odd digits checked, a stake of 20 fits only 1, 3 and 5 (60), so
        // the rest are refused with a toast, not a dialog.
        OeActivity oe = openGame("9400000003", 60, R.id.btn_oe, OeActivity.class);
        ((CompoundButton) oe.findViewById(R.id.odd_check)).setChecked(true);
        add(oe, R.id.btn_add, R.id.point, "99999999999");
        assertEquals("Insufficient point Check...", ShadowToast.getTextOfLatestToast());
        add(oe, R.id.btn_add, R.id.point, "20");
        assertEquals("Insufficient point Check...", ShadowToast.getTextOfLatestToast());
        assertEquals("Bid placed successfully ! 3 bid(s), 60 points deducted", submit(oe, 3, 60, "0.0"));
        assertBids(oe, 0, "SingleDigit (Open):1:20", "SingleDigit (Open):3:20", "SingleDigit (Open):5:20");
    }

    /** The second set of Single Line is 6, 7, 8, 9 and 0 (it sent "10" for 0). */
    @Test
    public void singleLineSecondSetEndsWithZero() {
        // Five digits at 20 each use exactly the 100 points, so the balance after is 0.0.
        SlActivity sl = openGame("9400000004", 100, R.id.btn_sl, SlActivity.class);
        ((CompoundButton) sl.findViewById(R.id.even_check)).setChecked(true);
        assertEquals("6 7 8 9 0", ((CompoundButton) sl.findViewById(R.id.even_check)).getText().toString());
        add(sl, R.id.btn_add, R.id.point, "20");
        assertEquals("Bid placed successfully ! 5 bid(s), 100 points deducted", submit(sl, 5, 100, "0.0"));
        assertBids(sl, 0, "SingleDigit (Open):6:20", "SingleDigit (Open):7:20", "SingleDigit (Open):8:20",
                "SingleDigit (Open):9:20", "SingleDigit (Open):0:20");
    }

    @Test
    public void jodiDigitAddsTypedJodis() {
        // 42 at 30 leaves 70, so 07 at 80 is refused and only one bid is sent.
        JodiDigitActivity jd = openGame("9400000005", 100, R.id.btn_jd, JodiDigitActivity.class);
        add(jd, R.id.btn_add, R.id.digit, "42", R.id.point, "30");
        add(jd, R.id.btn_add, R.id.digit, "07", R.id.point, "80");
        assertEquals("Insufficient point Check...", message());
        assertEquals("Bid placed successfully ! 1 bid(s), 30 points deducted", submit(jd, 1, 30, "70.0"));
        assertBids(jd, 70, "JodiDigit:42:30");
    }

    @Test
    public void jodiBulkAddsEachTypedJodi() {
        // Typing into the digit field adds the jodi by itself; the point is set again before each
        // one. 15 and 51 use 80, so 99 at 40 (total 120) is refused.
        JdBlkActivity blk = openGame("9400000006", 100, R.id.btn_jd_blk, JdBlkActivity.class);
        ((TextView) blk.findViewById(R.id.point)).setText("40");
        ((TextView) blk.findViewById(R.id.digit)).setText("15");
        ((TextView) blk.findViewById(R.id.point)).setText("40");
        ((TextView) blk.findViewById(R.id.digit)).setText("51");
        ((TextView) blk.findViewById(R.id.point)).setText("40");
        ((TextView) blk.findViewById(R.id.digit)).setText("99");
        assertEquals("Insufficient point Check...", message());
        assertEquals("Bid placed successfully ! 2 bid(s), 80 points deducted", submit(blk, 2, 80, "20.0"));
        assertBids(blk, 20, "JodiDigit:15:40", "JodiDigit:51:40");
    }

    @Test
    public void groupJodiAddsJodisOfTheSameDigitSum() {
        // From 12 the ten jodis are those whose digit sum ends in 3 (03, 12, 21, 30 sum to 3; 49
        // through 94 sum to 13), at 10 each for 100.
        GrpJdActivity grp = openGame("9400000007", 100, R.id.btn_grp_jd, GrpJdActivity.class);
        add(grp, R.id.btn_add, R.id.digit, "12", R.id.point, "10");
        assertEquals("Bid placed successfully ! 10 bid(s), 100 points deducted", submit(grp, 10, 100, "0.0"));
        assertBids(grp, 0, "JodiDigit:03:10", "JodiDigit:12:10", "JodiDigit:21:10", "JodiDigit:30:10", "JodiDigit:49:10",
                "JodiDigit:58:10", "JodiDigit:67:10", "JodiDigit:76:10", "JodiDigit:85:10", "JodiDigit:94:10");
    }

    @Test
    public void cycleJodiPairsOpenAndCloseDigits() {
        // Each open digit (1, 2) is paired with each close digit (3, 4), giving 2×2 jodis at 20,
        // so 80 leaves 20.
        CycleJdActivity cycle = openGame("9400000008", 100, R.id.btn_cycle_jd, CycleJdActivity.class);
        add(cycle, R.id.btn_add, R.id.open_digit, "12", R.id.close_digit, "34", R.id.point, "20");
        assertEquals("Bid placed successfully ! 4 bid(s), 80 points deducted", submit(cycle, 4, 80, "20.0"));
        assertBids(cycle, 20, "JodiDigit:13:20", "JodiDigit:14:20", "JodiDigit:23:20", "JodiDigit:24:20");
    }

    /** Digit Based Jodi adds each jodi once (it added the whole set a second time). */
    @Test
    public void digitBasedJodiAddsEachJodiOnce() {
        // Left digit 3 yields 30 through 39 once each; ten bids at 10 take 100 of 150, leaving 50.
        DbjActivity dbj = openGame("9400000009", 150, R.id.btn_dbj, DbjActivity.class);
        add(dbj, R.id.btn_add, R.id.left_digit, "3", R.id.point, "10");
        assertEquals("Bid placed successfully ! 10 bid(s), 100 points deducted", submit(dbj, 10, 100, "50.0"));
        assertBids(dbj, 50, "JodiDigit:30:10", "JodiDigit:31:10", "JodiDigit:32:10", "JodiDigit:33:10", "JodiDigit:34:10",
                "JodiDigit:35:10", "JodiDigit:36:10", "JodiDigit:37:10", "JodiDigit:38:10", "JodiDigit:39:10");
    }

    @Test
    public void redBracketOneAndAllBrackets() {
        // With 240 points, 38 is added but 37 is not, as the cart count of one shows.
        RdBktActivity rd = openGame("9400000010", 240, R.id.btn_rd_bkt, RdBktActivity.class);
        add(rd, R.id.btn_add, R.id.digit, "38", R.id.point, "20");
        add(rd, R.id.btn_add, R.id.digit, "37", R.id.point, "20");
        assertEquals(1, ((RecyclerView) rd.findViewById(R.id.cart_recycler_view)).getAdapter().getItemCount());
        ((CompoundButton) rd.findViewById(R.id.bd_all_check)).setChecked(true);
        // Checking all brackets with a stake of 10 adds 20 more bids: 20 + 20×10 = 220, so 21 bids
        // and 20 points are left.
        add(rd, R.id.btn_add, R.id.point, "10");
        assertEquals("Bid placed successfully ! 21 bid(s), 220 points deducted", submit(rd, 21, 220, "20.0"));
        assertEquals(21, Host.backend().bids(SharedPrefrense.getmInstance(rd).getUser().getUserid()).size());
        assertEquals(20, Host.backend().balance(SharedPrefrense.getmInstance(rd).getUser().getUserid()));
    }

    /** Jodi Family: nothing opens it, so the host starts it with the Jodi Digit tile's extras. */
    @Test
    public void jodiFamilyAddsTheFamilyOfAJodi() {
        GmsActivity menu = openMenu("9400000011", 100, 0);
        menu.findViewById(R.id.btn_jd).performClick();
        // Keeps the extras the Jodi Digit tile put on its intent and only redirects the class.
        Intent extras = shadowOf(menu).getNextStartedActivity().setClass(menu, JodiFamilyActivity.class);
        JodiFamilyActivity fam = Robolectric.buildActivity(JodiFamilyActivity.class, extras).setup().get();
        // Waits until the balance has loaded and shows 100 before any bid is added.
        Host.waitFor("balance", () -> fam.findViewById(R.id.point_am) != null && "100".equals(text(fam, R.id.point_am)));
        // A play date is chosen from the dialog's first row before any jodi can be added.
        fam.findViewById(R.id.play_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.d_first_row).performClick();
        // A family is eight jodis, so a stake of 30 needs 240 of the 100 points.
        add(fam, R.id.btn_add, R.id.digit, "38", R.id.point, "30");
        assertEquals("Insufficient Points", message());
        // Eight times this stake is 8 once wrapped to an int.
        add(fam, R.id.btn_add, R.id.digit, "12", R.id.point, "536870913");
        assertEquals("Insufficient Points", message());
        // 12 at 10 adds its eight jodis for 80; 34 would need another 80 (160 in all), so it is
        // refused.
        add(fam, R.id.btn_add, R.id.digit, "12", R.id.point, "10");
        add(fam, R.id.btn_add, R.id.digit, "34", R.id.point, "10");
        assertEquals("Insufficient Points", message());
        assertEquals("SUBMIT BID (80)", text(fam, R.id.btn_submit));
        assertEquals(8, ((RecyclerView) fam.findViewById(R.id.cart_recycler_view)).getAdapter().getItemCount());
        // On this screen the balance after shows as "20", without the ".0" the other screens add.
        assertEquals("Bid placed successfully ! 8 bid(s), 80 points deducted", submit(fam, 8, 80, "20"));
        // The family of 12 pairs 1 or 6 with 2 or 7 in both orders, so each digit is joined by the
        // one 5 above it, modulo 10.
        assertBids(fam, 20, "JodiDigit:12:10", "JodiDigit:21:10", "JodiDigit:26:10", "JodiDigit:62:10", "JodiDigit:71:10",
                "JodiDigit:17:10", "JodiDigit:67:10", "JodiDigit:76:10");
    }

    /** Market "3" opened an hour before the stand-in started and closes three hours after. */
    @Test
    public void afterTheOpenTimeGatedTilesRefuseAndSingleDigitPlaysTheCloseSession() {
        // Row 2 opens the third market, whose open time has already passed.
        GmsActivity menu = openMenu("9400000031", 100, 2);
        assertEquals("NOON EXPRESS DASHBOARD", text(menu, R.id.title));
        for (int tile : new int[]{R.id.btn_jd, R.id.btn_jd_blk, R.id.btn_grp_jd, R.id.btn_cycle_jd, R.id.btn_dbj,
                R.id.btn_rd_bkt, R.id.btn_hf_sgm, R.id.btn_fl_sgm}) {
            menu.findViewById(tile).performClick();
            assertEquals("Sorry ! Market is Closed !", message());
            // A refused tile starts no activity, so nothing is left to follow.
            assertEquals(null, shadowOf(menu).getNextStartedActivity());
        }
        // The once-a-second check turns the single games to the close session.
        Intent[] next = new Intent[1];
        // The tile is tapped again on each poll, since the intent only carries "open_close" once
        // the check has switched the session.
        Host.waitFor("close session", () -> {
            menu.findViewById(R.id.btn_sd).performClick();
            next[0] = shadowOf(menu).getNextStartedActivity();
            return "open_close".equals(next[0].getStringExtra("game_types"));
        });
        // The bid screen is built from the last intent the polling captured.
        SdActivity sd = Robolectric.buildActivity(SdActivity.class, next[0]).setup().get();
        assertEquals("CLOSE", text(sd, R.id.gms_type));
        add(sd, R.id.btn_add, R.id.digit, "4", R.id.point, "30");
        assertEquals("Bid placed successfully ! 1 bid(s), 30 points deducted", submit(sd, 1, 30, "70.0"));
        assertBids(sd, 70, "SingleDigit (Close):4:30");
    }

    /** A market that closes while a bid screen is open: only the warning's button gets past it. */
    @Test
    public void theClosedMarketWarningStaysUntilItsButtonLeavesTheScreen() {
        GmsActivity menu = openMenu("9400000012", 100, 0);
        menu.findViewById(R.id.btn_sd).performClick();
        // Overrides the open and close times with ones long past, so the screen finds the market
        // closed.
        Intent closed = shadowOf(menu).getNextStartedActivity()
                .putExtra("openDateTime", "01-01-2020 10:00:00").putExtra("closeDateTime", "01-01-2020 11:00:00");
        SdActivity sd = Robolectric.buildActivity(SdActivity.class, closed).setup().get();
        Host.waitFor("the warning", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null);
        Dialog warning = ShadowDialog.getLatestDialog();
        // The back key must not dismiss the warning; only its button leaves, and it finishes the
        // activity.
        warning.onBackPressed();
        assertEquals(true, warning.isShowing());
        warning.findViewById(R.id.ok_btn).performClick();
        assertEquals(true, sd.isFinishing());
    }

    // ---------------------------------------------------------------- the shared flow

    /** Logs a new account in, opens market "1" from the home list and the game's tile. */
    private static <T extends Activity> T openGame(String mobile, int points, int tile, Class<T> game) {
        GmsActivity menu = openMenu(mobile, points, 0);
        menu.findViewById(tile).performClick();
        return Host.follow(menu, game);
    }

    /** Logs a new account in and opens the game menu of the home list's row. */
    private static GmsActivity openMenu(String mobile, int points, int row) {
        MainActivity main = Host.logIn(mobile, points);
        RecyclerView markets = main.findViewById(R.id.mrk_recycler_view);
        // Waits for all three market rows to be laid out, so that getChildAt(row) exists for rows
        // 0 to 2.
        Host.waitFor("markets", () -> markets.getChildCount() == 3);
        // Drops intents started before the tap, so the one followed next is from the market row.
        shadowOf(main).clearNextStartedActivities();
        markets.getChildAt(row).performClick();
        return Host.follow(main, GmsActivity.class);
    }

    /** Types each (view id, text) pair, then taps the add button. */
    private static void add(Activity a, int addButton, Object... idsAndTexts) {
        // Even slots hold an Integer view id and odd slots its String text; an odd count or a
        // wrong type fails with an exception.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        a.findViewById(addButton).performClick();
        Host.waitFor("cart", () -> true);
    }

    private static void deleteCartLine(Activity a, int position) {
        RecyclerView cart = a.findViewById(R.id.cart_recycler_view);
        // Rows exist as children only once laid out, so the test waits until there are more
        // children than position (zero based).
        Host.waitFor("cart rows", () -> cart.getChildCount() > position);
        cart.getChildAt(position).findViewById(R.id.btn_delete_crt).performClick();
        Host.waitFor("cart", () -> true);
    }

    /**
     * The cart's submit -> preview (count, total, balance after) -> its submit; returns the message
     * the stand-in's answer shows.
     */
    private static String submit(Activity a, int bids, int points, String after) {
        // Some screens have no in-screen total, and then only the preview is checked.
        if (a.findViewById(R.id.total_bd) != null) {
            assertEquals(String.valueOf(bids), text(a, R.id.total_bd));
            // The total is parsed as a float and truncated, so a shown "80.0" compares equal to
            // 80.
            assertEquals(points, (int) Float.parseFloat(text(a, R.id.total_point)));
        }
        a.findViewById(R.id.btn_submit).performClick();
        // Relies on the cart's submit opening the preview at once, as the latest dialog.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(bids), text(preview.findViewById(R.id.total_bds)));
        assertEquals(String.valueOf(points), text(preview.findViewById(R.id.total_points)));
        // Compared as text because screens format the balance after differently, for example "0.0"
        // or "20".
        assertEquals(after, text(preview.findViewById(R.id.point_after_deduction)));
        preview.findViewById(R.id.btn_submit).performClick();
        // Waits for a newer dialog that has a message view, the backend's answer to the preview's
        // submit.
        Host.waitFor("answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        return message();
    }

    /** The stand-in holds exactly these bids ("game_tp:digit:point") and the balance left. */
    private static void assertBids(Activity a, long balance, String... expected) {
        // Bids are looked up under the user id of the logged-in account saved in the shared
        // preferences.
        String userid = SharedPrefrense.getmInstance(a).getUser().getUserid();
        List<String> bids = new ArrayList<>();
        for (Map<String, String> b : Host.backend().bids(userid)) {
            bids.add(b.get("game_tp") + ":" + b.get("digit") + ":" + b.get("point"));
        }
        // Compares the whole list in the backend's order, so a missing, extra, repeated or
        // reordered bid fails.
        assertEquals(Arrays.asList(expected), bids);
        assertEquals(balance, Host.backend().balance(userid));
    }

    /** The text of the app's latest DialogBox message. */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Requiring the dialog to be showing makes a dismissed earlier dialog fail instead of
        // yielding a stale message.
        assertEquals(true, d.isShowing());
        return text(d.findViewById(R.id.message));
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}

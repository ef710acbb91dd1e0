/*
 * Tests each panna and sangam bid screen the way a player reaches it. open() logs in, taps market
 * 1 on the home list and then the screen's tile on the game menu. type() fills fields and taps
 * Add, and each test checks one refusal, shown as a field error, a dialog or a toast. The expected
 * cart then goes to submit(), which deletes the first entry, checks the preview totals, submits,
 * and compares the new balance and the stored bids from the backend stub. Expected carts come from
 * pannas(), kind() and sum(), so they follow panna order: digits rise and 0 ranks above 9.
 */
package com.draleria.app2026;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Activitys.Gpl.CpActivity;
import com.draleria.app2026.Activitys.Gpl.DpActivity;
import com.draleria.app2026.Activitys.Gpl.DpBlkActivity;
import com.draleria.app2026.Activitys.Gpl.FlSgmActivity;
import com.draleria.app2026.Activitys.Gpl.GmsActivity;
import com.draleria.app2026.Activitys.Gpl.HfSgmActivity;
import com.draleria.app2026.Activitys.Gpl.MtrActivity;
import com.draleria.app2026.Activitys.Gpl.PnlGrpActivity;
import com.draleria.app2026.Activitys.Gpl.SpActivity;
import com.draleria.app2026.Activitys.Gpl.SpBlkActivity;
import com.draleria.app2026.Activitys.Gpl.SpDpTpActivity;
import com.draleria.app2026.Activitys.Gpl.TpActivity;
import com.draleria.app2026.Activitys.Gpl.TpBlkActivity;
import com.draleria.app2026.Activitys.Gpl.TwoDpActivity;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Storage.SharedPrefrense;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * The panna and sangam bid screens, each opened from the home list's market and its tile on the
 * game menu: inputs, cart, delete, preview, submit, and what the stand-in stored.
 */
// A phone-sized screen, so the cart list below the inputs gets room for its rows.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner.class)
public class PannaSangamGamesTest {
    /**
     * Lets replies in flight land and stops device-check threads after each test.
     */
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    /**
     * Indexed by kind(): 1 is a triple (TriplePanna, gm_id 5), 2 a double (DoublePanna, 4) and 3 a
     * single (SinglePanna, 3). Index 0 stands for "no panna" and is never looked up for a stored
     * bid.
     */
    private static final String[] GAME = {"", "TriplePanna", "DoublePanna", "SinglePanna"};
    private static final String[] GM_ID = {"", "5", "4", "3"};

    @Test
    public void singlePannaRefusesAnInvalidPannaAndPlaysOpen() {
        // 112 is a double, so the single panna screen rejects it and the cart stays empty. 380
        // passes because 0 ranks last: [3, 8, 10] rises.
        SpActivity s = open("9000000501", 1000, R.id.btn_sp, SpActivity.class);
        type(s, R.id.digit, "112", R.id.point, "10");
        assertEquals("Invalid Pana !", String.valueOf(((TextView) s.findViewById(R.id.digit)).getError()));
        assertEquals(0, cartSize(s));
        type(s, R.id.digit, "127", R.id.point, "10");
        type(s, R.id.digit, "380", R.id.point, "10");
        // Deleting 127 leaves one bid of 10, so the preview shows 10 points and 990.0 after
        // deduction.
        submit(s, 1000, 10, Arrays.asList("127", "380"), "Open");
    }

    @Test
    public void doublePannaRefusesAnInvalidPannaAndPlaysClose() {
        DpActivity s = open("9000000502", 1000, R.id.btn_dp, DpActivity.class);
        // The session dialog's Close button switches the screen to CLOSE, and the stored session
        // becomes "Close".
        s.findViewById(R.id.select_gms_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        assertEquals("CLOSE", text(s, R.id.gms_type));
        type(s, R.id.digit, "123", R.id.point, "20");
        assertEquals("Invalid Pana !", String.valueOf(((TextView) s.findViewById(R.id.digit)).getError()));
        // 123 is a single and is refused. 100 ([1, 10, 10]) and 599 are doubles.
        type(s, R.id.digit, "100", R.id.point, "20");
        type(s, R.id.digit, "599", R.id.point, "20");
        submit(s, 1000, 20, Arrays.asList("100", "599"), "Close");
    }

    @Test
    public void triplePannaRefusesAnInvalidPannaAndAShortBalance() {
        // With a balance of 30, 000 and 777 at 10 each use 20. 555 at 20 would need 40 in all and
        // is refused with a dialog.
        TpActivity s = open("9000000503", 30, R.id.btn_tp, TpActivity.class);
        type(s, R.id.digit, "123", R.id.point, "10");
        assertEquals(0, cartSize(s));
        type(s, R.id.digit, "000", R.id.point, "10");
        type(s, R.id.digit, "777", R.id.point, "10");
        type(s, R.id.digit, "555", R.id.point, "20");
        assertEquals("Insufficient point Check...", text(ShadowDialog.getLatestDialog(), R.id.message));
        // Deleting 000 leaves 777: 10 points, with 20.0 after deduction.
        submit(s, 30, 10, Arrays.asList("000", "777"), "Open");
    }

    @Test
    public void singlePannaBulkAddsTheDigitsPannasUntilTheBalanceRunsOut() {
        SpBlkActivity s = open("9000000504", 100, R.id.btn_sp_blk, SpBlkActivity.class);
        // Five points are below the minimum, so the digit button sets an error on the point field.
        type(s, R.id.point, "5");
        s.findViewById(R.id.btn_one).performClick();
        assertEquals("Minimum 10 Points Required !", String.valueOf(((TextView) s.findViewById(R.id.point)).getError()));
        type(s, R.id.point, "10");
        s.findViewById(R.id.btn_one).performClick();
        assertEquals("Sorry ! Insufficient Point Please Check it..", ShadowToast.getTextOfLatestToast());
        // Twelve singles have a digit sum of 1 mod 10, for example 128 (11). With a balance of
        // 100, only the first 10 fit before the toast.
        List<String> ones = pannas(p -> kind(p) == 3 && sum(p) == 1);
        assertEquals(12, ones.size());
        // Deleting the first leaves 9 bids worth 90, with 10.0 after deduction.
        submit(s, 100, 10, ones.subList(0, 10), "Open");
    }

    @Test
    public void doublePannaBulkAddsTheNineDoublesOfTheDigit() {
        DpBlkActivity s = open("9000000505", 1000, R.id.btn_dp_blk, DpBlkActivity.class);
        type(s, R.id.point, "10");
        s.findViewById(R.id.btn_zero).performClick();
        // Nine doubles sum to 0 mod 10, for example 118 (10) and 550 ([5, 10, 10], 10).
        List<String> zeros = pannas(p -> kind(p) == 2 && sum(p) == 0);
        assertEquals(9, zeros.size());
        submit(s, 1000, 10, zeros, "Open");
    }

    @Test
    public void triplePannaBulkPlaysTheTripleOfEachDigitAndRefusesAShortBalance() {
        TpBlkActivity s = open("9000000506", 30, R.id.btn_tp_blk, TpBlkActivity.class);
        type(s, R.id.point, "10");
        // The button's digit is the triple's sum mod 10, not its repeated digit: one gives 777
        // (21), zero gives 000, seven gives 999 (27) and two gives 444 (12). The balance of 30
        // runs out before 444, which raises the dialog.
        for (int b : new int[]{R.id.btn_one, R.id.btn_zero, R.id.btn_seven, R.id.btn_two}) s.findViewById(b).performClick();
        assertEquals("Insufficient point Check...", text(ShadowDialog.getLatestDialog(), R.id.message));
        List<Map<String, String>> bids = submit(s, 30, 10, Arrays.asList("777", "000", "999"), "Open");
        // After 777 is deleted the stored bids are 000 and 999, whose sums mod 10 are 0 and 7.
        assertEquals(0, sum(bids.get(0).get("digit")));
        assertEquals(7, sum(bids.get(1).get("digit")));
    }

    @Test
    public void spMotorPlaysEverySinglePannaOfTheTypedDigits() {
        MtrActivity s = open("9000000507", 1000, R.id.btn_sp_mtr, MtrActivity.class);
        // Two digits are too few for the motor screen.
        assertEquals("SP MOTOR", text(s, R.id.digit_title));
        type(s, R.id.digit, "12", R.id.point, "10");
        assertEquals("Invalid Pana !", String.valueOf(((TextView) s.findViewById(R.id.digit)).getError()));
        type(s, R.id.digit, "3021", R.id.point, "10");
        // Singles drawn only from the digits 0 to 3 come to four: 120, 123, 130 and 230. Deleting
        // 120 leaves 30 points, with 970.0 after deduction.
        submit(s, 1000, 10, pannas(p -> kind(p) == 3 && p.matches("[0123]+")), "Open");
    }

    @Test
    public void dpMotorPlaysTheDoublesOfTheTypedDigitsUntilTheBalanceRunsOut() {
        // The six doubles of 1, 2 and 0 would cost 60, but the balance of 50 covers five before
        // the toast.
        MtrActivity s = open("9000000508", 50, R.id.btn_dp_mtr, MtrActivity.class);
        type(s, R.id.digit, "120", R.id.point, "10");
        assertEquals("Sorry ! Insufficient Point Please Check it..", ShadowToast.getTextOfLatestToast());
        List<String> doubles = pannas(p -> kind(p) == 2 && p.matches("[012]+"));
        assertEquals(Arrays.asList("100", "110", "112", "122", "200", "220"), doubles);
        // The cart is 100 through 200. Deleting 100 leaves 40 points, with 10.0 after deduction.
        submit(s, 50, 10, doubles.subList(0, 5), "Open");
    }

    @Test
    public void spDpTpPlaysTheDoublesAndTripleOfTheDigit() {
        SpDpTpActivity s = open("9000000509", 1000, R.id.btn_sp_dp_tp, SpDpTpActivity.class);
        type(s, R.id.digit, "5", R.id.point, "10");
        // With no box ticked, the Add tap only shows a toast.
        assertEquals("Please Check Any One Check Box", ShadowToast.getTextOfLatestToast());
        s.findViewById(R.id.dp_check).performClick();
        s.findViewById(R.id.tp_check).performClick();
        type(s, R.id.digit, "5", R.id.point, "10");
        // The nine doubles and the one triple with a digit sum of 5 mod 10, 555 among them.
        List<String> fives = pannas(p -> kind(p) < 3 && sum(p) == 5);
        assertEquals(10, fives.size());
        assertTrue(fives.contains("555"));
        submit(s, 1000, 10, fives, "Open");
    }

    @Test
    public void choicePannaPlaysThePannasStartingWithTheChosenDigits() {
        CpActivity s = open("9000000510", 1000, R.id.btn_cp, CpActivity.class);
        s.findViewById(R.id.sp_check).performClick();
        s.findViewById(R.id.dp_check).performClick();
        type(s, R.id.point, "10");
        // With both digit fields empty, Add shows a toast.
        assertEquals("Enter Any One Digit !", ShadowToast.getTextOfLatestToast());
        type(s, R.id.left_digit, "1", R.id.middle_digit, "2", R.id.point, "10");
        // The screen lists singles before doubles. 120 comes first among pannas starting 12
        // because 0 ranks above 9, and 121 and 112 are not pannas starting 12 in rising order.
        List<String> cart = pannas(p -> kind(p) == 3 && p.startsWith("12"));
        cart.addAll(pannas(p -> kind(p) == 2 && p.startsWith("12")));
        assertEquals(Arrays.asList("120", "123", "124", "125", "126", "127", "128", "129", "122"), cart);
        submit(s, 1000, 10, cart, "Open");
    }

    @Test
    public void panelGroupPlaysThePannaAndItsCutDigitVariants() {
        PnlGrpActivity s = open("9000000511", 1000, R.id.btn_pg, PnlGrpActivity.class);
        // Two digits are too few for a panel group.
        type(s, R.id.digit, "12", R.id.point, "10");
        assertEquals("Invalid Pana !", String.valueOf(((TextView) s.findViewById(R.id.digit)).getError()));
        type(s, R.id.digit, "150", R.id.point, "10");
        // Each digit may be swapped for its cut (d + 5 mod 10): pannas whose digits mod 5 are 0, 0, 1.
        List<String> group = pannas(p -> p.chars().map(c -> (c - '0') % 5).sorted().boxed()
                .collect(Collectors.toList()).equals(Arrays.asList(0, 0, 1)));
        // For 150 the group mixes doubles such as 100 and 556 with singles such as 600, so submit
        // checks each stored game_name against kind().
        submit(s, 1000, 10, group, "Open");
    }

    /** 000 is a triple panna, though its last two digits are the zeros of a double such as 100. */
    @Test
    public void panelGroupOfZeroFilesTheTriplesAsTriples() {
        PnlGrpActivity s = open("9000000521", 1000, R.id.btn_pg, PnlGrpActivity.class);
        // Every digit mod 5 is 0, which gives 000, 500, 550 and 555: two triples and two doubles.
        type(s, R.id.digit, "000", R.id.point, "10");
        assertEquals("4", text(s, R.id.total_bd));
        s.findViewById(R.id.btn_submit).performClick();
        // All four bids are submitted without a deletion, then each stored bid's game_name is
        // matched to its own kind.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        Host.waitFor("the stand-in's answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        List<Map<String, String>> bids = Host.backend().bids(SharedPrefrense.getmInstance(s).getUser().getUr_id());
        assertEquals(4, bids.size());
        for (Map<String, String> b : bids) {
            assertEquals(GAME[kind(b.get("digit"))], b.get("game_name"));
        }
    }

    @Test
    public void twoDigitPannaRefusesADescendingPairAndPlaysThePannasHoldingBoth() {
        TwoDpActivity s = open("9000000512", 1000, R.id.btn_tdp, TwoDpActivity.class);
        // The pair must rise; 21 raises the "Invalid Digit" dialog.
        type(s, R.id.digit, "21", R.id.point, "10");
        assertEquals("Invalid Digit", text(ShadowDialog.getLatestDialog(), R.id.message));
        type(s, R.id.digit, "12", R.id.point, "10");
        // Every panna holding both 1 and 2, for example 112, 120 and 122.
        submit(s, 1000, 10, pannas(p -> p.contains("1") && p.contains("2")), "Open");
    }

    @Test
    public void halfSangamPlaysOpenPannaWithCloseDigitAndOpenDigitWithClosePanna() {
        HfSgmActivity s = open("9000000513", 1000, R.id.btn_hf_sgm, HfSgmActivity.class);
        type(s, R.id.open_pana, "121", R.id.close_digit, "4", R.id.point, "10");
        // 121 does not rise, so the open panna field shows an error.
        assertEquals("Invalid Pana !", String.valueOf(((TextView) s.findViewById(R.id.open_pana)).getError()));
        type(s, R.id.open_pana, "120", R.id.close_digit, "4", R.id.point, "10");
        type(s, R.id.open_pana, "123", R.id.close_digit, "6", R.id.point, "10");
        // btnChange switches the inputs to open digit with close panna, so 6 and 112 are stored as
        // 6-112.
        s.findViewById(R.id.btnChange).performClick();
        type(s, R.id.open_digit, "6", R.id.close_pana, "112", R.id.point, "10");
        // Sangam digits are longer than three characters, so submit skips its gm_id check and this
        // test checks gm_id 6 itself.
        List<Map<String, String>> bids = submit(s, 1000, 10, Arrays.asList("120-4", "123-6", "6-112"), "HalfSangam");
        for (Map<String, String> b : bids) {
            assertEquals("6", b.get("gm_id"));
            assertEquals("HalfSangam", b.get("game_name"));
        }
    }

    @Test
    public void fullSangamRefusesAnInvalidClosePannaAndPlaysBothPannas() {
        FlSgmActivity s = open("9000000514", 1000, R.id.btn_fl_sgm, FlSgmActivity.class);
        type(s, R.id.open_digit, "123", R.id.close_digit, "321", R.id.point, "10");
        // 321 does not rise, so the close panna field shows its error.
        assertEquals("Invalid Pana ! !", String.valueOf(((TextView) s.findViewById(R.id.close_digit)).getError()));
        type(s, R.id.open_digit, "123", R.id.close_digit, "556", R.id.point, "10");
        type(s, R.id.open_digit, "370", R.id.close_digit, "888", R.id.point, "10");
        // Deleting 123-556 leaves one bid, 370-888, stored with gm_id 7.
        List<Map<String, String>> bids = submit(s, 1000, 10, Arrays.asList("123-556", "370-888"), "FullSangam");
        assertEquals("7", bids.get(0).get("gm_id"));
        assertEquals("FullSangam", bids.get(0).get("game_name"));
    }

    @Test
    public void aSubmitTheServerRefusesShowsItsMessageAndKeepsTheCart() {
        SpActivity s = open("9000000515", 1000, R.id.btn_sp, SpActivity.class);
        type(s, R.id.digit, "127", R.id.point, "10");
        String uid = SharedPrefrense.getmInstance(s).getUser().getUr_id();
        // A deactivated account makes the backend refuse the submit.
        Host.backend().setAccountStatus(uid, "deactive");
        s.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        Host.waitFor("the stand-in's answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("Account is deactive", text(ShadowDialog.getLatestDialog(), R.id.message));
        // After the refusal the cart still holds its one entry, and neither the balance nor the
        // stored bids changed.
        assertEquals(1, cartSize(s));
        assertEquals(1000, Host.backend().balance(uid));
        assertTrue(Host.backend().bids(uid).isEmpty());
    }

    /** A new player with these points logs in, opens market 1 from the home list, then the tile. */
    private static <T extends Activity> T open(String mobile, int points, int tile, Class<T> screen) {
        MainActivity main = Host.logIn(mobile, points);
        RecyclerView markets = main.findViewById(R.id.mrk_recycler_view);
        // A child count can show rows that are not yet bound, so the wait is for a bound view
        // holder at position 0.
        Host.waitFor("the home list", () -> markets.findViewHolderForAdapterPosition(0) != null);
        View row = markets.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("SUNRISE DAY", text(row, R.id.market_name));
        row.performClick();
        GmsActivity gms = Host.follow(main, GmsActivity.class);
        gms.findViewById(tile).performClick();
        // Both follows pop the start they wait for, so each screen meets an empty queue.
        return Host.follow(gms, screen);
    }

    /**
     * The shared end of every bid screen: the cart holds exactly these entries, the first is
     * deleted (its points come back), the preview shows the rest, submit sends them, and the
     * success message, the new balance and the stand-in's stored bids follow.
     */
    private static List<Map<String, String>> submit(Activity s, long balance, int points, List<String> cart, String session) {
        // total_bd must match the full expected cart before anything is deleted.
        assertEquals(String.valueOf(cart.size()), text(s, R.id.total_bd));
        RecyclerView rows = s.findViewById(R.id.cart_recycler_view);
        // The cart list lays out on the looper, so the first row may not be bound yet.
        Host.waitFor("the cart", () -> rows.findViewHolderForAdapterPosition(0) != null);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(cart.get(0), text(first, R.id.digit));
        first.findViewById(R.id.btn_delete_crt).performClick();
        // For example, 10 points with a cart of 2 gives a total of 10. A balance of 1000 then
        // shows "990.0", written the way the screen writes a float.
        long total = (long) points * (cart.size() - 1);
        String after = String.valueOf((float) (balance - total));
        assertEquals(String.valueOf(cart.size() - 1), text(s, R.id.total_bd));

        s.findViewById(R.id.btn_submit).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(cart.size() - 1), text(preview, R.id.total_bds));
        // The total is written as a whole number, for example "10", while the remaining balance
        // uses float form.
        assertEquals(String.valueOf(total), text(preview, R.id.total_points));
        assertEquals(after, text(preview, R.id.point_after_deduction));
        preview.findViewById(R.id.btn_submit).performClick();
        Host.waitFor("the stand-in's answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        // The message dialog replaces the preview once the reply arrives, and only its prefix is
        // fixed.
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.message).startsWith("Bid placed successfully !"));
        // The balance on screen updates from a later reply, so it needs its own wait.
        Host.waitFor("the new balance", () -> after.equals(text(s, R.id.points_value)));

        String uid = SharedPrefrense.getmInstance(s).getUser().getUr_id();
        assertEquals(balance - total, Host.backend().balance(uid));
        List<Map<String, String>> bids = Host.backend().bids(uid);
        // The stored order must equal the remaining cart order.
        assertEquals(cart.subList(1, cart.size()), bids.stream().map(b -> b.get("digit")).collect(Collectors.toList()));
        for (Map<String, String> b : bids) {
            assertEquals(String.valueOf(points), b.get("point"));
            assertEquals(session, b.get("session"));
            assertEquals("1", b.get("mrk_id"));
            String d = b.get("digit");
            // Only three-digit bids have a kind. Sangam bids are checked by their own tests.
            if (d.length() == 3) {
                assertEquals(GM_ID[kind(d)], b.get("gm_id"));
                assertEquals(GAME[kind(d)], b.get("game_name"));
            }
        }
        return bids;
    }

    /** Types into pairs of (field id, text), then taps Add where the screen has one (not the bulk screens). */
    private static void type(Activity s, Object... fieldsAndTexts) {
        // Arguments alternate between field id and text. An odd count throws on the missing text.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextView) s.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        // Bulk screens have no Add button and add bids from their digit buttons instead.
        View add = s.findViewById(R.id.btn_add);
        if (add != null) add.performClick();
    }

    private static int cartSize(Activity s) {
        // The adapter is null until the first bid is added, which counts as an empty cart.
        RecyclerView.Adapter<?> cart = ((RecyclerView) s.findViewById(R.id.cart_recycler_view)).getAdapter();
        return cart == null ? 0 : cart.getItemCount();
    }

    /**
     * Distinct digits of a panna written in panna order (digits rising, 0 ranking above 9): 3 for
     * a single, 2 for a double, 1 for a triple; 0 when it is no panna.
     */
    private static int kind(String p) {
        // Mapping '0' to 10 makes 0 rank above 9: 380 gives [3, 8, 10] and passes, while 308 gives
        // [3, 10, 8] and fails.
        int[] r = p.chars().map(c -> c == '0' ? 10 : c - '0').toArray();
        if (r.length != 3 || r[0] > r[1] || r[1] > r[2]) return 0;
        // The number of distinct characters gives the kind: 100 has 2 (a double), 777 has 1 (a
        // triple).
        return (int) p.chars().distinct().count();
    }

    private static int sum(String p) {
        // For example, 128 sums to 11, which gives 1.
        return p.chars().map(c -> c - '0').sum() % 10;
    }

    /** Every panna from 100 to 999 that passes the filter, in number order, then 000 if it passes. */
    private static List<String> pannas(Predicate<String> filter) {
        // 000 is appended after 999, so it always sorts last. Non-pannas such as 210 ([2, 1, 10])
        // are dropped before the filter runs.
        List<String> all = IntStream.range(100, 1000).mapToObj(String::valueOf).collect(Collectors.toCollection(ArrayList::new));
        all.add("000");
        return all.stream().filter(p -> kind(p) > 0 && filter.test(p)).collect(Collectors.toCollection(ArrayList::new));
    }

    private static String text(Object parent, int id) {
        // Looks the id up in an activity, a dialog or a view, whichever the parent is.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}

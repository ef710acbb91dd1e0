package com.draleria.app2026;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Activitys.Gpl.GmsActivity;
import com.draleria.app2026.Activitys.Gpl.SdActivity;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Storage.SharedPrefrense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The bid screens of the digit and jodi games, each from log in through market "1" to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class GamesTest {

    @Test
    public void singleDigitBidsReachTheStandIn() {
        SdActivity sd = openGame("9400000001", 500, R.id.btn_sd, SdActivity.class);
        assertEquals("OPEN", text(sd, R.id.gms_type));
        add(sd, R.id.btn_add, R.id.digit, "7", R.id.point, "50");
        add(sd, R.id.btn_add, R.id.digit, "3", R.id.point, "20");
        add(sd, R.id.btn_add, R.id.digit, "5", R.id.point, "500");
        assertEquals("Insufficient point Check...", message());
        deleteCartLine(sd, 1);
        add(sd, R.id.btn_add, R.id.digit, "5", R.id.point, "450");
        assertEquals("Bid placed successfully ! 2 bid(s), 500 points deducted", submit(sd, 2, 500, "0.0"));
        assertBids(sd, 0, "SingleDigit (Open):7:50", "SingleDigit (Open):5:450");
        Host.waitFor("new balance", () -> "0.0".equals(text(sd, R.id.points_value)));
    }

    // ---------------------------------------------------------------- the shared flow

    /** Logs a new account in, opens market "1" from the home list and the game's tile. */
    private static <T extends Activity> T openGame(String mobile, int points, int tile, Class<T> game) {
        MainActivity main = Host.logIn(mobile, points);
        RecyclerView markets = main.findViewById(R.id.mrk_recycler_view);
        Host.waitFor("markets", () -> markets.getChildCount() == 2);
        markets.getChildAt(0).performClick();
        GmsActivity menu = Host.follow(main, GmsActivity.class);
        menu.findViewById(tile).performClick();
        return Host.follow(menu, game);
    }

    /** Types each (view id, text) pair, then taps the add button. */
    private static void add(Activity a, int addButton, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        a.findViewById(addButton).performClick();
        Host.waitFor("cart", () -> true);
    }

    private static void deleteCartLine(Activity a, int position) {
        RecyclerView cart = a.findViewById(R.id.cart_recycler_view);
        Host.waitFor("cart rows", () -> cart.getChildCount() > position);
        cart.getChildAt(position).findViewById(R.id.btn_delete_crt).performClick();
        Host.waitFor("cart", () -> true);
    }

    /**
     * The cart's submit -> preview (count, total, balance after) -> its submit; returns the message
     * the stand-in's answer shows.
     */
    private static String submit(Activity a, int bids, int points, String after) {
        assertEquals(String.valueOf(bids), text(a, R.id.total_bd));
        assertEquals(points, (int) Float.parseFloat(text(a, R.id.total_point)));
        a.findViewById(R.id.btn_submit).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(bids), text(preview.findViewById(R.id.total_bds)));
        assertEquals(String.valueOf(points), text(preview.findViewById(R.id.total_points)));
        assertEquals(after, text(preview.findViewById(R.id.point_after_deduction)));
        preview.findViewById(R.id.btn_submit).performClick();
        Host.waitFor("answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        return message();
    }

    /** The stand-in holds exactly these bids ("game_tp:digit:point") and the balance left. */
    private static void assertBids(Activity a, long balance, String... expected) {
        String userid = SharedPrefrense.getmInstance(a).getUser().getUserid();
        List<Map<String, String>> bids = Host.backend().bids(userid);
        assertEquals(expected.length, bids.size());
        for (int i = 0; i < expected.length; i++) {
            Map<String, String> b = bids.get(i);
            assertEquals(expected[i], b.get("game_tp") + ":" + b.get("digit") + ":" + b.get("point"));
        }
        assertEquals(balance, Host.backend().balance(userid));
    }

    /** The text of the app's latest DialogBox message. */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(true, d.isShowing());
        return text(d.findViewById(R.id.message));
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}

/*
 * Drives the history, passbook and menu screens under Robolectric. Each test logs in a player
 * under its own mobile number, seeds fund requests, bids or ledger entries by calling the Api
 * directly and through Host.backend(), then opens screens by tapping menu buttons and reads their
 * list rows. The helpers work as one chain: tab picks a bottom-bar menu, screen taps a button and
 * follows the activity it started, rows waits until the list settles on a row count and page
 * label, and row reads one text from a laid-out row. opens and filter check, respectively, the
 * intents a menu starts and the bid filter sheet.
 */
package com.draleria.app2026.Activitys.History;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Activitys.AcSmtActivity;
import com.draleria.app2026.Activitys.AdBnkDetailsActivity;
import com.draleria.app2026.Activitys.FndActivity;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Activitys.PsbActivity;
import com.draleria.app2026.Activitys.RstShowActivity;
import com.draleria.app2026.Activitys.Wlt.AdFndsActivity;
import com.draleria.app2026.Activitys.Wlt.FndRstActivity;
import com.draleria.app2026.Activitys.Wlt.ManualDepositActivity;
import com.draleria.app2026.Activitys.Wlt.WdrFndsActivity;
import com.draleria.app2026.Activitys.Wlt.WltActivity;
import com.draleria.app2026.Api.Api;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Host;
import com.draleria.app2026.Model.Crt.CrtModel;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The history screens, from the Funds and My Bids tabs, over what the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    @Test
    public void fundRequestHistoryShowsWhatEachMenuAsksForPaged() throws Exception {
        MainActivity main = Host.logIn("9100000611", 5000);
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        Api api = NetworkClient.getmInstance(main).getApi();
        // Eleven online deposits, one manual deposit of 300 and withdrawals of 600 and 700 make
        // fourteen fund requests, which the full history shows as ten rows on page one and four on
        // page two.
        for (int i = 0; i < 11; i++) api.Savetxonln(urId, "100", "TXN611-" + i, "UPI", Variables.app_id).execute();
        api.manualDeposit(text(urId), text("300"), text("UTR611"), text(Variables.app_id), null).execute();
        api.saveWrd(urId, "600", Variables.app_id).execute();
        api.saveWrd(urId, "700", Variables.app_id).execute();
        // The last request in this list is the 700 withdrawal, as the approved-debit list below
        // shows only it. Approving it leaves the 600 withdrawal and the 300 manual deposit
        // pending.
        List<Map<String, String>> requests = Host.backend().fundRequests(urId);
        Host.backend().settleFundRequest(requests.get(requests.size() - 1).get("fnd_id"), true);

        // In the point-web tab this button lists every request, newest first, so the 700
        // withdrawal heads page one.
        tab(main, R.id.menu_point_web, R.id.btn_account_statements);
        Activity all = screen(main, R.id.btn_fund_request_history, FndRstHtrActivity.class);
        RecyclerView list = rows(all, 10, "NEXT (1/2)");
        assertEquals("Debit ₹ 700", row(list, 0, R.id.option) + " " + row(list, 0, R.id.amt));
        all.findViewById(R.id.btnNext).performClick();
        rows(all, 4, "NEXT (2/2)");
        assertEquals(View.VISIBLE, all.findViewById(R.id.btnPrev).getVisibility());

        // In the My Bids tab the same button id passes credit and pending, so only the manual 300
        // deposit shows, with its pending message. The eleven online deposits appear under
        // approved credits instead.
        tab(main, R.id.menu_mbd, R.id.btn_approved_debit_history);
        list = rows(screen(main, R.id.btn_fund_request_history, FndRstHtrActivity.class), 1, "NEXT (1/1)");
        assertEquals("Deposit ₹ 300 Your Request is Pending !!!", row(list, 0, R.id.option) + " "
                + row(list, 0, R.id.amt) + " " + row(list, 0, R.id.message));
        list = rows(screen(main, R.id.btn_approved_credit_history, FndRstHtrActivity.class), 10, "NEXT (1/2)");
        assertEquals("Credit ₹ 100", row(list, 0, R.id.option) + " " + row(list, 0, R.id.amt));
        list = rows(screen(main, R.id.btn_approved_debit_history, FndRstHtrActivity.class), 1, "NEXT (1/1)");
        assertEquals("Debit ₹ 700", row(list, 0, R.id.option) + " " + row(list, 0, R.id.amt));

        // FndRstActivity is built directly. Its btn_change_mpin and btn_forgot_mpin buttons open
        // the withdraw and deposit lists, and each list has one row here.
        Activity menu = Robolectric.buildActivity(FndRstActivity.class).setup().get();
        list = rows(screen(menu, R.id.btn_change_mpin, FndRstHtrActivity.class), 1, "NEXT (1/1)");
        assertEquals("Withdraw ₹ 600", row(list, 0, R.id.option) + " " + row(list, 0, R.id.amt));
        list = rows(screen(menu, R.id.btn_forgot_mpin, FndRstHtrActivity.class), 1, "NEXT (1/1)");
        assertEquals("Deposit ₹ 300", row(list, 0, R.id.option) + " " + row(list, 0, R.id.amt));
    }

    @Test
    public void bidHistoryPagesFiltersBySessionResultAndMarketAndShowsWinnings() throws Exception {
        MainActivity main = Host.logIn("9100000612", 5000);
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        List<CrtModel> bids = new ArrayList<>();
        // Nine Open and three Close bids of 10 points each, on digits 0 to 9 and then 0 and 1.
        // Twelve bids page as ten rows plus two.
        for (int i = 0; i < 12; i++) {
            bids.add(new CrtModel(urId, Host.backend().openMarketId(), "", "1", "MainGame", i < 9 ? "Open" : "Close",
                    "Single Digit", "", "automatic", String.valueOf(i % 10), "10", "", "", "", "",
                    LocalDate.now().toString(), Variables.app_id));
        }
        assertEquals("success", NetworkClient.getmInstance(main).getApi().playFinalGamePlay(bids).execute().body().getCode());
        // One bid is declared won and another lost, and the other ten stay undeclared.
        String won = Host.backend().bids(urId).get(0).get("bd_id");
        Host.backend().declareResult(won, true);
        Host.backend().declareResult(Host.backend().bids(urId).get(1).get("bd_id"), false);

        tab(main, R.id.menu_mbd, R.id.btn_bid_history);
        BdHtrActivity history = screen(main, R.id.btn_bid_history, BdHtrActivity.class);
        rows(history, 10, "NEXT (1/2)");
        history.findViewById(R.id.btnNext).performClick();
        RecyclerView list = rows(history, 2, "NEXT (2/2)");
        // The won bid is the last row of page two, where it shows 95 won points for its 10-point
        // stake.
        assertEquals(won + " Congratulations ! You won 95 points", row(list, 1, R.id.bd_ids) + " " + row(list, 1, R.id.success_message));

        // Ticking Close alone leaves the three Close bids on one page, and adding Loss leaves only
        // the single lost row.
        filter(history, R.id.check_close);
        rows(history, 3, "NEXT (1/1)");
        assertEquals("Single Digit (Close)", row(list(history), 0, R.id.game_type));
        filter(history, R.id.check_close, R.id.check_loss);
        assertEquals("Better luck next time", row(rows(history, 1, "NEXT (1/1)"), 0, R.id.loss_message));
        // Three market names must be loaded, so that filter(history, 1) finds a market row to
        // tick.
        Host.waitFor("market names", () -> history.mrkNameModelList.size() == 3);
        filter(history, R.id.btn_cancel); // clears every filter
        filter(history, 1); // the closed market, where this player has no bids
        // A market where this player placed no bids shows the not_found view.
        Host.waitFor("no bids", () -> history.findViewById(R.id.not_found).getVisibility() == View.VISIBLE);

        WltActivity wallet = Robolectric.buildActivity(WltActivity.class).setup().get();
        // The wallet's winning_history button opens the same screen with its own title, listing
        // only the won bid.
        BdHtrActivity winnings = screen(wallet, R.id.winning_history, BdHtrActivity.class);
        assertEquals("Wining History", ((TextView) winnings.findViewById(R.id.title)).getText().toString());
        assertEquals(won, row(rows(winnings, 1, "NEXT (1/1)"), 0, R.id.bd_ids));
    }

    @Test
    public void passbookAndPagedStatementShowTheLedgerNewestFirst() throws Exception {
        // The opening credit of 1000 plus ten deposits of 50 gives 1500, and the 600 withdrawal
        // leaves 900. That is the newest entry in row 0, one of twelve entries in all.
        MainActivity main = Host.logIn("9100000613", 1000);
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        Api api = NetworkClient.getmInstance(main).getApi();
        for (int i = 0; i < 10; i++) api.Savetxonln(urId, "50", "TXN613-" + i, "UPI", Variables.app_id).execute();
        api.saveWrd(urId, "600", Variables.app_id).execute();

        main.findViewById(R.id.menu_book_store_bottom).performClick();
        PsbActivity passbook = Host.follow(main, PsbActivity.class);
        RecyclerView list = passbook.findViewById(R.id.psb_recyclerview);
        // Waiting for position 1 makes sure both rows read below are laid out.
        Host.waitFor("passbook", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("₹ 1500.0 -₹600.0 ₹ 900.0", row(list, 0, R.id.previous_amt) + " "
                + row(list, 0, R.id.transaction_amt) + " " + row(list, 0, R.id.current_amt));
        // Row 1 is the last deposit placed, TXN613-9, which shows the entries run newest first.
        assertEquals("Points added online (UPI TXN613-9) +₹50.0", row(list, 1, R.id.particular) + " " + row(list, 1, R.id.transaction_amt));

        tab(main, R.id.menu_point_web, R.id.btn_account_statements);
        AcSmtActivity statement = screen(main, R.id.btn_account_statements, AcSmtActivity.class);
        // The statement pages ten entries per page under its own "Next n/m" label. Page two holds
        // the oldest two entries, ending with the opening credit of 1000.
        rows(statement, 10, "Next 1/2");
        statement.findViewById(R.id.btnNext).performClick();
        RecyclerView page2 = rows(statement, 2, "Next 2/2");
        assertEquals("₹ 1000 Opening points credit", row(page2, 1, R.id.tr_amt) + " " + row(page2, 1, R.id.description));
    }

    @Test
    public void menusOpenEachOfTheirScreensWithTheirExtras() {
        MainActivity main = Host.logIn("9100000614", 0);
        tab(main, R.id.menu_mbd, R.id.btn_starline_bid_history);
        // The extras are checked as pairs of a name and its expected value.
        opens(main, R.id.btn_starline_bid_history, BdHtrActivity.class, "title", "Starline Bid History", "game_type", "StarLine");
        opens(main, R.id.btn_jackpot_bid_history, BdHtrActivity.class, "title", "Jackpot Bid History", "game_type", "Jackpot");
        opens(main, R.id.btn_starline_result_history, RstShowActivity.class, "title", "Starline Result History");
        opens(main, R.id.btn_jackpot_result_history, RstShowActivity.class, "title", "Jackpot Result History");

        Activity bids = Robolectric.buildActivity(MyBidsActivity.class).setup().get();
        assertEquals("My Bids", ((TextView) bids.findViewById(R.id.title)).getText().toString());
        // A null expected value asserts that the extra is absent, since getStringExtra returns
        // null for a missing name.
        opens(bids, R.id.btn_bid_history, BdHtrActivity.class, "title", "Bid History", "game_type", null);
        opens(bids, R.id.btn_starline_bid_history, BdHtrActivity.class, "game_type", "starline");
        opens(bids, R.id.btn_jackpot_bid_history, BdHtrActivity.class, "game_type", "jackpot");
        opens(bids, R.id.btn_starline_result_history, RstShowActivity.class, "title", "Starline Result History");
        opens(bids, R.id.btn_jackpot_result_history, RstShowActivity.class, "title", "Jackpot Result History");
        opens(bids, R.id.btn_fund_request_history, FndRstHtrActivity.class, "option", "credit", "status", "pending");
        opens(bids, R.id.btn_approved_credit_history, FndRstHtrActivity.class, "option", "credit", "status", "approved");
        opens(bids, R.id.btn_approved_debit_history, FndRstHtrActivity.class, "option", "debit", "status", "approved");

        // FndActivity takes its toolbar title from the intent extra.
        Activity funds = Robolectric.buildActivity(FndActivity.class, new Intent().putExtra("title", "Funds")).setup().get();
        assertEquals("Funds", ((TextView) funds.findViewById(R.id.title)).getText().toString());
        opens(funds, R.id.add_fnd, AdFndsActivity.class, "title", "Add Fund");
        opens(funds, R.id.manual_deposit, ManualDepositActivity.class, "title", "Manual Deposit \\ Upload Image");
        // This button passes no option extra, unlike the fund lists in My Bids.
        opens(funds, R.id.fnd_rst_htr, FndRstHtrActivity.class, "title", "Fund Request History", "option", null);
        opens(funds, R.id.ac_stmt, AcSmtActivity.class, "title", "Account Statement");
        opens(funds, R.id.ad_bnk, AdBnkDetailsActivity.class);
        opens(funds, R.id.wdr_fnd, WdrFndsActivity.class);

        Activity wallet = Robolectric.buildActivity(WltActivity.class).setup().get();
        opens(wallet, R.id.withdraw_funds, WdrFndsActivity.class);
        opens(wallet, R.id.add_funds, AdFndsActivity.class);
        opens(wallet, R.id.fund_request, FndRstActivity.class);
    }

    /** Taps a menu button; the screen it opens and the extras it passes (null: none). */
    private static void opens(Activity menu, int button, Class<?> screen, String... extras) {
        menu.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees the activity
        // started by its own tap and not an earlier one.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // For example, the pair ("option", "credit") asserts that started.getStringExtra("option")
        // equals "credit".
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i], extras[i + 1], started.getStringExtra(extras[i]));
    }

    /** Opens the bid filter sheet, ticks (or taps) the given views, or the n-th market, and submits. */
    private static void filter(BdHtrActivity history, int... taps) {
        history.findViewById(R.id.filter).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int tap : taps) {
            // Resource ids are large values, so numbers below 10 can only be positions in the
            // sheet's market list.
            if (tap < 10) {
                RecyclerView markets = sheet.findViewById(R.id.market_recycler_view);
                Host.waitFor("market rows", () -> markets.findViewHolderForAdapterPosition(tap) != null);
                ((CheckBox) markets.findViewHolderForAdapterPosition(tap).itemView.findViewById(R.id.market_checks)).toggle();
            } else if (tap == R.id.btn_cancel) {
                sheet.findViewById(tap).performClick();
                // The method returns at once, so submit is not tapped after cancel.
                return;
            } else {
                ((CheckBox) sheet.findViewById(tap)).toggle();
            }
        }
        // After submit, the callers wait for the list's rows to match the ticked filters.
        sheet.findViewById(R.id.btn_submit).performClick();
    }

    /** Taps a bottom-bar tab and waits for its menu (a button only that menu has). */
    private static void tab(MainActivity main, int tab, int button) {
        main.findViewById(tab).performClick();
        // Tapping the button before it is found would act on a null view.
        Host.waitFor("menu tab", () -> main.findViewById(button) != null);
    }

    /** Taps a menu button and starts the screen it opens, as the system would. */
    private static <T extends Activity> T screen(Activity menu, int button, Class<T> expected) {
        menu.findViewById(button).performClick();
        return Host.follow(menu, expected);
    }

    /** Waits until the history list shows this many rows with this page label, laid out. */
    private static RecyclerView rows(Activity screen, int count, String next) {
        RecyclerView list = list(screen);
        TextView nextButton = screen.findViewById(R.id.btnNext);
        // All three conditions must hold together. A matching label alone could come from a page
        // whose rows are still old, and a matching count without a bound first holder leaves row
        // nothing to read.
        Host.waitFor(screen.getClass().getSimpleName() + " rows", () -> next.equals(nextButton.getText().toString())
                && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.bd_history_recycler_view);
    }

    private static String row(RecyclerView list, int position, int id) {
        // Only laid-out rows have a holder, so a missing one fails with the row position rather
        // than with a null pointer.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static RequestBody text(String value) {
        // Wraps a value as a text/plain request body for the parts of the manualDeposit call.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}

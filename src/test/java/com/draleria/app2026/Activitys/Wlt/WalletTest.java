/*
 * Checks the wallet screens reached from the Funds tab of MainActivity: UPI add funds, manual
 * deposit, withdraw and bank details. Each test logs in with a starting balance, opens one screen
 * through fromFunds, and plays the user's taps. Where a payment or picker app would answer, the
 * test feeds that answer back through the activity's shadow. Results are checked both on screen
 * and in the BackendStub from Host.backend(), whose balance, fundRequests and user show what the
 * server recorded. The helpers drain Robolectric's queues of started intents, register payment and
 * chooser activities with the package manager, and read the latest message dialog.
 */
package com.draleria.app2026.Activitys.Wlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draleria.app2026.Activitys.AdBnkDetailsActivity;
import com.draleria.app2026.Activitys.Fragments.FundsFragment;
import com.draleria.app2026.Activitys.History.FndRstHtrActivity;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.SpecialClesses.Variables;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Host;
import com.draleria.app2026.R;
import com.draleria.app2026.Storage.SharedPrefrense;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The wallet screens of the Funds menu, each from the login on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    @Test
    public void addFundsRefusesBadAmountsStartsUpiAndCreditsOnlyAPaidAnswer() throws Exception {
        MainActivity main = Host.logIn("9100000601", 1000);
        // The user id comes from the stored login, and every backend check below is keyed by it.
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        AdFndsActivity add = fromFunds(main, R.id.btn_add_funds, AdFndsActivity.class);
        // The pay checks below depend on the balance, the UPI id and the minimum, so the screen is
        // used only once all three have arrived.
        Host.waitFor("balance, UPI id and minimum", () -> "₹1000".equals(text(add, R.id.pnt_tv))
                && add.upi_id != null && add.add_point != null);
        EditText point = add.findViewById(R.id.point);
        // The quick-amount button puts its amount into the point field.
        add.findViewById(R.id.btn_1000).performClick();
        assertEquals("1000", point.getText().toString());
        // Each pair is an input and the error shown under the field: empty, not a number, and
        // below the 100 minimum. The loop reuses one screen, so each message replaces the one
        // before.
        String[][] refused = {{"", "Point Required !"}, {"12a", "Invalid Amount !"}, {"50", "Minimum 100/- point Accepted !"}};
        for (String[] r : refused) {
            point.setText(r[0]);
            add.findViewById(R.id.btn_pay_now).performClick();
            assertEquals(r[1], text(add, R.id.tv_point_error));
        }

        // 250 passes the checks, but no activity can handle a UPI link yet, so the screen shows a
        // toast and starts no chooser.
        point.setText("250");
        add.findViewById(R.id.btn_pay_now).performClick();
        assertEquals("No UPI app found, please install one to continue.", ShadowToast.getTextOfLatestToast());
        assertNull(chooser(add));

        // The phone gets a UPI app, and the system chooser that a phone has (Robolectric has none).
        install(add, new ComponentName("in.example.upi", "in.example.upi.PayActivity"), Intent.ACTION_VIEW, "upi");
        install(add, new ComponentName("android", "com.android.internal.app.ChooserActivity"), Intent.ACTION_CHOOSER, null);
        IntentForResult chooser = payNow(add);
        // The UPI link is wrapped in the chooser's EXTRA_INTENT. pa is the payee from the backend,
        // and am is the amount with two decimals, so 250 becomes 250.00.
        Uri upi = ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("upi", upi.getScheme());
        assertEquals("merchant@sampleupi", upi.getQueryParameter("pa"));
        assertEquals("250.00", upi.getQueryParameter("am"));
        // The UPI app comes back without paying: nothing is credited.
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Payment Cancel By User !", ShadowToast.getTextOfLatestToast());
        // After a cancel the backend still holds the starting 1000.
        assertEquals(1000, Host.backend().balance(urId));

        // The test's own answer, as a UPI app reports a paid transaction.
        chooser = payNow(add);
        // tr is the reference the screen put into this link, and the answer below echoes it back
        // as txnRef.
        String tr = ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getQueryParameter("tr");
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                .putExtra("response", "txnId=X1&responseCode=00&Status=SUCCESS&txnRef=" + tr + "&ApprovalRefNo=UPI777"));
        // The credit is confirmed first by the dialog and then by the balance: 1000 plus 250 shows
        // as ₹1250 on screen and as 1250 in the backend.
        Host.waitFor("deposit dialog", () -> "Congratulation ! Deposit Successful".equals(dialogMessage()));
        Host.waitFor("new balance", () -> "₹1250".equals(text(add, R.id.pnt_tv)));
        assertEquals(1250, Host.backend().balance(urId));
        // The request stores the approval reference as its txnid, and its status is already
        // approved.
        Map<String, String> deposit = Host.backend().fundRequests(urId).get(0);
        assertEquals("UPI777", deposit.get("txnid"));
        assertEquals("approved", deposit.get("status"));
    }

    @Test
    public void manualDepositSendsAPendingRequestWithAUtrOrAScreenshot() throws Exception {
        // The user starts at 0, so the final balance check shows that pending deposits credit
        // nothing.
        MainActivity main = Host.logIn("9100000602", 0);
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        ManualDepositActivity dep = fromFunds(main, R.id.btn_manual_deposit, ManualDepositActivity.class);
        // A missing amount, and then missing proof, are each refused by a toast; the amount is
        // checked first.
        dep.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter deposit amount", ShadowToast.getTextOfLatestToast());
        ((EditText) dep.findViewById(R.id.edt_amount)).setText("300");
        dep.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter UTR number or upload screenshot", ShadowToast.getTextOfLatestToast());
        ((EditText) dep.findViewById(R.id.edt_utr)).setText("UTR123456");
        dep.findViewById(R.id.btn_submit).performClick();
        // A sent request opens the fund request history, and the first request is at index 0 of
        // the backend list.
        shownRequests(Host.follow(dep, FndRstHtrActivity.class), 1);
        Map<String, String> sent = Host.backend().fundRequests(urId).get(0);
        assertEquals("300 deposit pending UTR123456", sent.get("pnt") + " " + sent.get("particuler") + " "
                + sent.get("status") + " " + sent.get("utr"));

        ManualDepositActivity shot = fromFunds(main, R.id.btn_manual_deposit, ManualDepositActivity.class);
        // Tapping the image box starts a chooser, for a result, around an ACTION_PICK intent.
        shot.findViewById(R.id.box_image_picker).performClick();
        IntentForResult picker = chooser(shot);
        assertEquals(Intent.ACTION_PICK, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A real 8 by 8 PNG is written to disk so the screen has an image file to read from the
        // returned Uri.
        File png = File.createTempFile("receipt", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer carries nothing but the file Uri in its data.
        shadowOf(shot).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(View.VISIBLE, shot.findViewById(R.id.img_preview).getVisibility());
        ((EditText) shot.findViewById(R.id.edt_amount)).setText("450");
        shot.findViewById(R.id.btn_submit).performClick();
        shownRequests(Host.follow(shot, FndRstHtrActivity.class), 2);
        sent = Host.backend().fundRequests(urId).get(1);
        // With a screenshot and no UTR, the utr value is empty, which gives the trailing space.
        // The file is sent under the name deposit_proof.jpg with the picked file's length in
        // bytes.
        assertEquals("450 pending ", sent.get("pnt") + " " + sent.get("status") + " " + sent.get("utr"));
        assertEquals("deposit_proof.jpg (" + png.length() + " bytes)", sent.get("file"));
        // Both deposits are still pending, so the balance stays 0.
        assertEquals(0, Host.backend().balance(urId));
    }

    @Test
    public void withdrawIsRefusedWhileOffBelowMinimumAndAboveBalanceElseBecomesAPendingRequest() {
        MainActivity main = Host.logIn("9100000603", 1000);
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        // The switch is off in the backend only for the first screen; the finally block turns it
        // back on even if an assertion fails.
        Host.backend().setWithdrawSwitch("no");
        try {
            WdrFndsActivity off = fromFunds(main, R.id.btn_withdraw_funds, WdrFndsActivity.class);
            // wdr_request_info holds the switch value once it is fetched, and the tap must come
            // after that or the off state is not yet known.
            Host.waitFor("withdraw switch", () -> "no".equals(off.wdr_request_info));
            off.findViewById(R.id.btn_wdr_fnd).performClick();
            assertEquals("Withdraw Request Off Please Contact", dialogMessage());
        } finally {
            Host.backend().setWithdrawSwitch("yes");
        }

        WdrFndsActivity wdr = fromFunds(main, R.id.btn_withdraw_funds, WdrFndsActivity.class);
        Host.waitFor("switch, minimum and balance", () -> "yes".equals(wdr.wdr_request_info)
                && wdr.wdr_point != null && "₹1000".equals(text(wdr, R.id.point)));
        // With the switch on, the button opens an amount dialog instead of the refusal.
        wdr.findViewById(R.id.btn_wdr_fnd).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText amount = ask.findViewById(R.id.wdr_amt);
        // Three amounts are tried against a balance of 1000 and a minimum of 500: 100 is flagged
        // on the field, 1500 is refused by a dialog, and 600 passes.
        amount.setText("100");
        ask.findViewById(R.id.btn_submit).performClick();
        assertEquals("Minimum 500 Accepted !", amount.getError().toString());
        amount.setText("1500");
        ask.findViewById(R.id.btn_submit).performClick();
        assertEquals("Insufficient Balance..", dialogMessage());
        amount.setText("600");
        ask.findViewById(R.id.btn_submit).performClick();
        Host.waitFor("request answer", () -> "Withdraw request of 600 points submitted".equals(dialogMessage()));
        // 1000 minus 600 leaves ₹400, so a pending withdraw is taken off the balance at once.
        Host.waitFor("new balance", () -> "₹400".equals(text(wdr, R.id.point)));
        Map<String, String> sent = Host.backend().fundRequests(urId).get(0);
        assertEquals("600 withdraw pending", sent.get("pnt") + " " + sent.get("particuler") + " " + sent.get("status"));

        // The admin contact: the dialog's call and WhatsApp buttons.
        Host.waitFor("admin number", () -> "919000000100".equals(text(wdr, R.id.contact_info)));
        wdr.findViewById(R.id.contact_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_call).performClick();
        // next skips any other started intents. The dialled number lacks the leading 91 of the
        // shown contact.
        assertEquals("tel:9000000100", next(wdr, Intent.ACTION_DIAL).getDataString());
        // Each button closes the dialog, so the contact is tapped again to reach the chat link.
        wdr.findViewById(R.id.contact_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=919000000100&text=Hello+Admin..",
                next(wdr, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void bankDetailsAreAddedThenShownAndChanged() {
        MainActivity main = Host.logIn("9100000604", 0);
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        AdBnkDetailsActivity bank = fromFunds(main, R.id.btn_add_bank_details, AdBnkDetailsActivity.class);
        assertEquals(View.VISIBLE, bank.findViewById(R.id.layout_bank_edit).getVisibility());
        assertEquals(View.GONE, bank.findViewById(R.id.layout_bank_display).getVisibility());
        ((EditText) bank.findViewById(R.id.holder_name)).setText("Ravi Kumar");
        ((EditText) bank.findViewById(R.id.bnk_name)).setText("State Bank");
        ((EditText) bank.findViewById(R.id.ac_number)).setText("123456789012");
        bank.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter IFSC code", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.fc_code)).setText("SBIN0000123");
        bank.findViewById(R.id.btnSave).performClick();
        Host.waitFor("details shown", () -> bank.findViewById(R.id.layout_bank_display).getVisibility() == View.VISIBLE);
        assertEquals("Bank details updated", dialogMessage());
        assertEquals("Ravi Kumar State Bank 123456789012 SBIN0000123", text(bank, R.id.txt_disp_holder_name) + " "
                + text(bank, R.id.txt_disp_bank_name) + " " + text(bank, R.id.txt_disp_ac_number) + " "
                + text(bank, R.id.txt_disp_ifsc_code));

        bank.findViewById(R.id.btn_change_bank).performClick();
        EditText bankName = bank.findViewById(R.id.bnk_name);
        assertEquals("State Bank", bankName.getText().toString());
        bankName.setText("Union Bank");
        bank.findViewById(R.id.btnSave).performClick();
        Host.waitFor("changed details", () -> "Union Bank".equals(text(bank, R.id.txt_disp_bank_name)));
        assertEquals("Union Bank", Host.backend().user(urId).get("bn"));
        assertEquals("123456789012", Host.backend().user(urId).get("ba"));
    }

    @Test
    public void upiAnswersOtherThanSuccessCreditNothingAndAReferenceIsCreditedOnce() throws Exception {
        MainActivity main = Host.logIn("9100000605", 0);
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        AdFndsActivity add = fromFunds(main, R.id.btn_add_funds, AdFndsActivity.class);
        // The user starts at 0, and after the one credited answer the balance is 500; the refused
        // repeat leaves it there.
        Host.waitFor("UPI id", () -> add.upi_id != null && "₹0".equals(text(add, R.id.pnt_tv)));
        // As in the first test, a UPI app and the system chooser are registered so that paying
        // starts a chooser.
        install(add, new ComponentName("in.example.upi", "in.example.upi.PayActivity"), Intent.ACTION_VIEW, "upi");
        install(add, new ComponentName("android", "com.android.internal.app.ChooserActivity"), Intent.ACTION_CHOOSER, null);
        // Answers other than SUCCESS each give their own toast and credit nothing.
        String[][] answers = {{"Status=FAILURE", "Payment Failed !"},
                {"Status=SUBMITTED", "Transaction submitted/pending. Please check after a moment."}};
        for (String[] a : answers) {
            shadowOf(add).receiveResult(payNow(add).intent, Activity.RESULT_OK, new Intent().putExtra("response", a[0]));
            assertEquals(a[1], ShadowToast.getTextOfLatestToast());
        }
        // The same approval reference is answered twice. The first answer is credited, and the
        // second comes back as an error dialog.
        String paid = "Status=SUCCESS&ApprovalRefNo=UPI888";
        shadowOf(add).receiveResult(payNow(add).intent, Activity.RESULT_OK, new Intent().putExtra("response", paid));
        Host.waitFor("deposit", () -> "Congratulation ! Deposit Successful".equals(dialogMessage()));
        shadowOf(add).receiveResult(payNow(add).intent, Activity.RESULT_OK, new Intent().putExtra("response", paid));
        Host.waitFor("second answer", () -> "Error Online Deposit Point ! try after some time.".equals(dialogMessage()));
        // A single credit shows as a balance of 500 and one fund request.
        Host.waitFor("balance", () -> "₹500".equals(text(add, R.id.pnt_tv)));
        assertEquals(500, Host.backend().balance(urId));
        assertEquals(1, Host.backend().fundRequests(urId).size());
    }

    @Test
    public void withdrawPassingTheScreensChecksIsStillRefusedByTheServerWhenTheBalanceIsGone() throws Exception {
        MainActivity main = Host.logIn("9100000606", 1000);
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        WdrFndsActivity wdr = fromFunds(main, R.id.btn_withdraw_funds, WdrFndsActivity.class);
        Host.waitFor("rules and admin number", () -> "yes".equals(wdr.wdr_request_info) && wdr.wdr_point != null
                && "919000000100".equals(text(wdr, R.id.contact_info)));
        // Meanwhile the points go elsewhere (another withdraw, as from a second screen).
        NetworkClient.getmInstance(main).getApi().saveWrd(urId, "800", Variables.app_id).execute();
        // Just before this tap, a direct saveWrd call for 800 is made outside the screen. The
        // screen still shows 1000 and passes its own check for 600, but the server has only 200
        // left.
        wdr.findViewById(R.id.btn_wdr_fnd).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.wdr_amt)).setText("600");
        ask.findViewById(R.id.btn_submit).performClick();
        // The refusal text comes from the server, and afterwards the balance is still 200 with
        // only the 800 request recorded.
        Host.waitFor("refusal", () -> "Insufficient points for this withdraw".equals(dialogMessage()));
        assertEquals(200, Host.backend().balance(urId));
        assertEquals(1, Host.backend().fundRequests(urId).size());
    }

    /**
     * Taps pay and returns the chooser it started. The assertion fails when no chooser was
     * started, as happens when no UPI app is registered.
     */
    private static IntentForResult payNow(AdFndsActivity add) {
        add.findViewById(R.id.btn_pay_now).performClick();
        IntentForResult started = chooser(add);
        assertNotNull(started);
        return started;
    }

    /** The chooser the screen started for a result, if any, taken off both queues of started intents. */
    private static IntentForResult chooser(Activity activity) {
        IntentForResult started;
        // Intents started for a result that are not choosers are dropped during the search. The
        // chooser is also in the plain started queue, so it is removed from there too and checked
        // to be the same intent; otherwise a later next() call could return it.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (Intent.ACTION_CHOOSER.equals(started.intent.getAction())) {
                assertEquals(started.intent, next(activity, Intent.ACTION_CHOOSER));
                return started;
            }
        }
        // Returns null when the for-result queue holds no chooser; the check with no UPI app
        // relies on that null.
        return null;
    }

    /** Waits until the fund request history shows this many requests (no call is left in flight). */
    private static void shownRequests(FndRstHtrActivity history, int count) {
        RecyclerView list = history.findViewById(R.id.bd_history_recycler_view);
        Host.waitFor("fund request history", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** The next intent the activity started with this action. */
    private static Intent next(Activity activity, String action) {
        Intent started;
        // Intents with other actions are discarded during the search, so one call uses up
        // everything started before the match.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (action.equals(started.getAction())) return started;
        }
        return null;
    }

    private static void install(Activity activity, ComponentName component, String action, String scheme) throws Exception {
        // The activity is added only if it is absent, so registering it twice in one test does not
        // add it twice.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so a filter without
        // that category would not match them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The chooser filter gets no scheme, so it matches a bare ACTION_CHOOSER intent.
        if (scheme != null) filter.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Opens the Funds tab from the bottom bar and taps one of its buttons. */
    private static <T extends Activity> T fromFunds(MainActivity main, int button, Class<T> screen) {
        // The tab is tapped only when another fragment is showing, so a second call in the same
        // test reuses the open Funds tab.
        if (!(main.getSupportFragmentManager().findFragmentById(R.id.main_containers) instanceof FundsFragment)) {
            main.findViewById(R.id.menu_point_web).performClick();
        }
        // The fragment's buttons exist only once it is in the container, so the click waits until
        // the button view can be found.
        Host.waitFor("Funds tab", () -> main.findViewById(button) != null);
        main.findViewById(button).performClick();
        return Host.follow(main, screen);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest DialogBox message dialog, or null. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown, when the latest one is no longer showing, or
        // when it has no R.id.message view, so waits see only a dialog that is on screen now.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }
}

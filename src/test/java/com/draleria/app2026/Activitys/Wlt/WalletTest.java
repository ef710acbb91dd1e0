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
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Host;
import com.draleria.app2026.R;
import com.draleria.app2026.Storage.SharedPrefrense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The wallet screens of the Funds menu, each from the login on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void addFundsRefusesBadAmountsStartsUpiAndCreditsOnlyAPaidAnswer() throws Exception {
        MainActivity main = Host.logIn("9100000601", 1000);
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        AdFndsActivity add = fromFunds(main, R.id.btn_add_funds, AdFndsActivity.class);
        Host.waitFor("balance, UPI id and minimum", () -> "₹1000".equals(text(add, R.id.pnt_tv))
                && add.upi_id != null && add.add_point != null);
        EditText point = add.findViewById(R.id.point);
        add.findViewById(R.id.btn_1000).performClick();
        assertEquals("1000", point.getText().toString());
        String[][] refused = {{"", "Point Required !"}, {"12a", "Invalid Amount !"}, {"50", "Minimum 100/- point Accepted !"}};
        for (String[] r : refused) {
            point.setText(r[0]);
            add.findViewById(R.id.btn_pay_now).performClick();
            assertEquals(r[1], text(add, R.id.tv_point_error));
        }

        point.setText("250");
        add.findViewById(R.id.btn_pay_now).performClick();
        assertEquals("No UPI app found, please install one to continue.", ShadowToast.getTextOfLatestToast());
        assertNull(chooser(add));

        // The phone gets a UPI app, and the system chooser that a phone has (Robolectric has none).
        install(add, new ComponentName("in.example.upi", "in.example.upi.PayActivity"), Intent.ACTION_VIEW, "upi");
        install(add, new ComponentName("android", "com.android.internal.app.ChooserActivity"), Intent.ACTION_CHOOSER, null);
        IntentForResult chooser = payNow(add);
        Uri upi = ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("upi", upi.getScheme());
        assertEquals("merchant@sampleupi", upi.getQueryParameter("pa"));
        assertEquals("250.00", upi.getQueryParameter("am"));
        // The UPI app comes back without paying: nothing is credited.
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Payment Cancel By User !", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, Host.backend().balance(urId));

        // The test's own answer, as a UPI app reports a paid transaction.
        chooser = payNow(add);
        String tr = ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getQueryParameter("tr");
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                .putExtra("response", "txnId=X1&responseCode=00&Status=SUCCESS&txnRef=" + tr + "&ApprovalRefNo=UPI777"));
        Host.waitFor("deposit dialog", () -> "Congratulation ! Deposit Successful".equals(dialogMessage()));
        Host.waitFor("new balance", () -> "₹1250".equals(text(add, R.id.pnt_tv)));
        assertEquals(1250, Host.backend().balance(urId));
        Map<String, String> deposit = Host.backend().fundRequests(urId).get(0);
        assertEquals("UPI777", deposit.get("txnid"));
        assertEquals("approved", deposit.get("status"));
    }

    private static IntentForResult payNow(AdFndsActivity add) {
        add.findViewById(R.id.btn_pay_now).performClick();
        IntentForResult started = chooser(add);
        assertNotNull(started);
        return started;
    }

    /** The chooser the screen started for a result, if any (the permission request is passed over). */
    private static IntentForResult chooser(Activity activity) {
        IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (Intent.ACTION_CHOOSER.equals(started.intent.getAction())) return started;
        }
        return null;
    }

    private static void install(Activity activity, ComponentName component, String action, String scheme) throws Exception {
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Opens the Funds tab from the bottom bar and taps one of its buttons. */
    private static <T extends Activity> T fromFunds(MainActivity main, int button, Class<T> screen) {
        main.findViewById(R.id.menu_point_web).performClick();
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
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }
}

/*
 * Robolectric tests of a logged-in user's account jobs: changing the MPIN, logging out, being sent
 * back to login when the server records another device, and the forgot screens. Each test starts
 * from the backend handed out by Host.backend() and uses its own mobile number. Each test checks
 * two things: what the screens show, and what the backend reports through lastOtp, user and
 * setDeviceId. Most tests log in through Host.logIn and call settle before touching the drawer.
 * Screens are opened through the shared open helper so that closeScreens can dispose of them after
 * each test.
 */
package com.draleria.app2026.account;

import static com.draleria.app2026.account.LoginScreenTest.awaitMessage;
import static com.draleria.app2026.account.LoginScreenTest.closeOpened;
import static com.draleria.app2026.account.LoginScreenTest.open;
import static com.draleria.app2026.account.LoginScreenTest.settle;
import static com.draleria.app2026.account.LoginScreenTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draleria.app2026.Activitys.ChangeMpinActivity;
import com.draleria.app2026.Activitys.Forgot.ForgotPasswordActivity;
import com.draleria.app2026.Activitys.Forgot.ForgotUsernameActivity;
import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Activitys.MpinActivity;
import com.draleria.app2026.Host;
import com.draleria.app2026.R;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** Account jobs of a logged-in user (MPIN change, log out, device check) and the forgot screens. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * JUnit runs this after every test, failing ones included, so a broken test does not leave
     * screens open for the next one.
     */
    @After
    public void closeScreens() {
        closeOpened();
    }

    @Test
    public void changeMpinFromDrawerAndNextLoginNeedsTheNewMpin() {
        BackendStub backend = Host.backend();
        MainActivity main = open(Host.logIn("9330000311", 500));
        settle(main);
        drawerItem(main, R.id.menu_mpin).performClick();
        MpinActivity mpin = open(Host.follow(main, MpinActivity.class));
        TextView points = mpin.findViewById(R.id.points_value);
        // The 500 points given to Host.logIn appear as "500.0", so the wait compares against the
        // decimal form.
        Host.waitFor("balance", () -> points.getText().toString().equals("500.0"));
        mpin.findViewById(R.id.btn_change_mpin).performClick();
        ChangeMpinActivity change = open(Host.follow(mpin, ChangeMpinActivity.class));

        change.findViewById(R.id.btn_request_otp).performClick();
        // The OTP is read from the backend's record of the send request, so the test must wait
        // until that request has arrived before typing it.
        Host.waitFor("OTP sent", () -> backend.lastOtp("9330000311") != null);
        type(change, R.id.otp_tv, backend.lastOtp("9330000311"));
        // "1234" is taken as the account's starting MPIN; the second test relies on the same value
        // when it asserts that nothing changed.
        type(change, R.id.old_mpin, "1234");
        type(change, R.id.new_mpin, "4321");
        type(change, R.id.confirm_mpin, "4321");
        change.findViewById(R.id.btnSave).performClick();
        assertEquals("MPIN Successful Changed !", awaitMessage());
        // The userid comes from the app's stored user, so the check below reads the server-side
        // account rather than trusting the success message.
        String userid = SharedPrefrense.getmInstance(change).getUser().getUserid();
        assertEquals("4321", backend.user(userid).get("mpin"));

        // A fresh login screen is built directly instead of navigated to, so the old MPIN is tried
        // on a clean form; it must be refused before the new one is accepted.
        LoginWithMpinActivity login = open(Robolectric.buildActivity(LoginWithMpinActivity.class).setup().get());
        type(login, R.id.mpin, "1234");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Wrong User id & Password !", awaitMessage());
        type(login, R.id.mpin, "4321");
        login.findViewById(R.id.btnLogin).performClick();
        open(Host.follow(login, MainActivity.class));
    }

    @Test
    public void changeMpinRefusesWrongOtpAndMismatchedConfirmation() {
        BackendStub backend = Host.backend();
        settle(open(Host.logIn("9330000312", 0)));
        // The screen is opened with its title extra instead of through the drawer, since this test
        // only needs the form.
        ChangeMpinActivity change = open(Robolectric.buildActivity(ChangeMpinActivity.class,
                new Intent().putExtra("title", "Change MPIN")).setup().get());
        change.findViewById(R.id.btn_request_otp).performClick();
        Host.waitFor("OTP sent", () -> backend.lastOtp("9330000312") != null);
        String otp = backend.lastOtp("9330000312");
        // The wrong OTP is chosen so it can never equal the real one: if the sent OTP is "1111"
        // the test types "2222", otherwise it types "1111".
        type(change, R.id.otp_tv, otp.equals("1111") ? "2222" : "1111");
        type(change, R.id.old_mpin, "1234");
        type(change, R.id.new_mpin, "4321");
        type(change, R.id.confirm_mpin, "4321");
        change.findViewById(R.id.btnSave).performClick();
        // The refusal shows as an error set on the OTP field, not as a message, so it is read
        // through error().
        assertEquals("Invalid OTP !", error(change, R.id.otp_tv));

        type(change, R.id.otp_tv, otp);
        // The OTP is now correct and the confirmation differs from the new MPIN in its last digit
        // only, so the mismatch check alone must stop the save.
        type(change, R.id.confirm_mpin, "4322");
        change.findViewById(R.id.btnSave).performClick();
        assertEquals("New mpin and confirm mpin not match !", error(change, R.id.confirm_mpin));
        String userid = SharedPrefrense.getmInstance(change).getUser().getUserid();
        // Both refused saves must leave the server's MPIN at its starting value.
        assertEquals("1234", backend.user(userid).get("mpin"));
    }

    @Test
    public void logoutFromDrawerClearsStoredUserAndShowsLogin() {
        Host.backend();
        MainActivity main = open(Host.logIn("9330000313", 0));
        settle(main);
        drawerItem(main, R.id.menu_logout).performClick();
        // Logging out finishes the main screen as well as opening the login screen.
        assertTrue(main.isFinishing());
        LoginWithMpinActivity login = open(Host.follow(main, LoginWithMpinActivity.class));
        assertFalse(SharedPrefrense.getmInstance(login).isLoggedIn());
        assertEquals(View.VISIBLE, login.findViewById(R.id.mobile_box).getVisibility());
    }

    @Test
    public void anotherDeviceOnTheServerSendsTheOpenScreenToLogin() {
        BackendStub backend = Host.backend();
        MainActivity main = open(Host.logIn("9330000314", 0));
        settle(main);
        String userid = SharedPrefrense.getmInstance(main).getUser().getUserid();
        // Only the server record changes here; the test then expects the already open main screen
        // to move to login by itself and finish.
        backend.setDeviceId(userid, "second-phone");
        open(Host.follow(main, LoginWithMpinActivity.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void forgotScreensShowAdminContactsAndSmsTheAccountToItsMobile() {
        BackendStub backend = Host.backend();
        // The account is made directly on the backend with MPIN "2468", which the SMS body below
        // must carry as the password.
        String userid = backend.createUser("Lost", "9330000315", "2468", Host.DEVICE_ID, 0);
        ForgotUsernameActivity username = open(Robolectric.buildActivity(ForgotUsernameActivity.class).setup().get());
        TextView usernameEmail = username.findViewById(R.id.email_id);
        Host.waitFor("email", () -> usernameEmail.getText().toString().equals("Email: support@sample-host.example"));

        ForgotPasswordActivity forgot = open(Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get());
        TextView email = forgot.findViewById(R.id.email_id);
        TextView phone = forgot.findViewById(R.id.mobile_nos);
        Host.waitFor("admin contacts", () -> email.getText().toString().equals("Email: support@sample-host.example")
                && phone.getText().toString().equals("919000000100"));
        assertEquals(View.VISIBLE, email.getVisibility());

        // This number was never registered, so the app must report it before any SMS is composed.
        type(forgot, R.id.mobile, "9330000399");
        forgot.findViewById(R.id.btn_forgot_password).performClick();
        assertEquals("Sorry Mobile No. Does Not Exist", awaitMessage());

        type(forgot, R.id.mobile, "9330000315");
        forgot.findViewById(R.id.btn_forgot_password).performClick();
        // A lambda may only capture effectively final locals, so the intent found inside the wait
        // is stored in this one-slot array.
        Intent[] sms = new Intent[1];
        // getNextStartedActivity consumes the started intent, so it is polled until the SMS
        // composer intent appears.
        Host.waitFor("SMS composer", () -> (sms[0] = shadowOf(forgot).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SENDTO, sms[0].getAction());
        assertEquals("smsto:9330000315", sms[0].getDataString());
        assertEquals("User ID: " + userid + "\nPassword: 2468", sms[0].getStringExtra("sms_body"));
    }

    private static View drawerItem(MainActivity main, int id) {
        // The drawer entries are looked up as views inside the first header view, then clicked
        // like plain views.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    private static String error(ChangeMpinActivity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // A field without an error gives null, so a missing error fails the assertion instead of
        // throwing.
        return error == null ? null : error.toString();
    }
}

/*
 * Drives the account screens under Robolectric against the BackendStub from Host.backend(). Each
 * test clicks through real activities, follows the intent each screen starts, and checks toasts,
 * dialogs, shared preferences and the account the stub stored. Every activity a test creates goes
 * through open() into the static OPENED list, and the @After hook tears those screens down, so
 * later tests start with none of them alive. look(), settle() and awaitMessage() all wait through
 * Host.waitFor, which advances the main looper while polling. awaitMessage also closes the dialog
 * it reads, so the next click can show a fresh one.
 */
package com.draleria.app2026.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.draleria.app2026.Activitys.Forgot.ForgotMpinActivity;
import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Activitys.Login.RegisterAccountActivity;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Activitys.PreRegisterActivity;
import com.draleria.app2026.Host;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.Storage.BiometricMpinStore;
import com.draleria.app2026.Storage.SharedPrefrense;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/** Account jobs that start on LoginWithMpinActivity: register, log in, biometric, forgot MPIN. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /** Screens a test opened; closed after it, so no call or device check outlives the test. */
    static final List<Activity> OPENED = new ArrayList<>();

    /**
     * JUnit runs this after every test, including failed ones, so screens from a failing test are
     * torn down too.
     */
    @After
    public void closeScreens() {
        closeOpened();
    }

    /**
     * Lets the answers to calls still in flight land in this test, then takes each screen through
     * pause, stop and destroy, which also ends BaseActivity's device-check thread.
     */
    static void closeOpened() {
        look(300);
        for (Activity activity : OPENED) {
            // Screens the app already finished and destroyed are skipped, so their lifecycle is
            // not driven a second time.
            if (activity.isDestroyed()) continue;
            Instrumentation system = InstrumentationRegistry.getInstrumentation();
            // All three callbacks run together on the main thread, in the pause, stop, destroy
            // order a closing screen goes through.
            system.runOnMainSync(() -> {
                system.callActivityOnPause(activity);
                system.callActivityOnStop(activity);
                system.callActivityOnDestroy(activity);
            });
        }
        // Emptying the static list keeps one test's screens out of the next test's teardown.
        OPENED.clear();
    }

    /** Keeps the screen for closeOpened. */
    static <T extends Activity> T open(T activity) {
        // A screen created without passing through here is never closed by closeOpened.
        OPENED.add(activity);
        return activity;
    }

    @Test
    public void newUserRegistersFromLoginScreenAndLandsOnHome() {
        BackendStub backend = Host.backend();
        Context app = RuntimeEnvironment.getApplication();
        // A new phone: no account uses its device id yet.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "new-phone");
        LoginWithMpinActivity login = open(Robolectric.buildActivity(LoginWithMpinActivity.class).setup().get());
        login.findViewById(R.id.login_with_userid).performClick();
        // Clicking the user-id link must start PreRegisterActivity; Host.follow is given the
        // screen that started it and the class expected.
        PreRegisterActivity pre = open(Host.follow(login, PreRegisterActivity.class));
        type(pre, R.id.mobile, "9330000301");
        pre.findViewById(R.id.btnLogin).performClick();
        RegisterAccountActivity register = open(Host.follow(pre, RegisterAccountActivity.class));
        // The OTP is generated by the stub, so it is compared with backend.lastOtp rather than
        // with a fixed value.
        assertEquals("OTP sent to 9330000301", ShadowToast.getTextOfLatestToast());
        assertEquals(backend.lastOtp("9330000301"), register.getIntent().getStringExtra("otp"));

        type(register, R.id.name, "Asha Rao");
        type(register, R.id.mpin, "5678");
        register.findViewById(R.id.btnLogin).performClick();
        MainActivity main = open(Host.follow(register, MainActivity.class));

        // The account is looked up on the stub by the userid the app saved locally, which ties the
        // local session to the stored record, including the device id set above.
        User stored = SharedPrefrense.getmInstance(main).getUser();
        assertEquals("9330000301", stored.getMobile());
        Map<String, String> account = backend.user(stored.getUserid());
        assertEquals("Asha Rao", account.get("name"));
        assertEquals("5678", account.get("mpin"));
        assertEquals("new-phone", account.get("di"));
    }

    @Test
    public void registerRefusesEmptyNameAndTakenMobile() {
        BackendStub backend = Host.backend();
        // The mobile already belongs to an account on another device, so the refusal has to come
        // from the backend, not from the form.
        backend.createUser("Taken", "9330000302", "1234", "other-phone", 0);
        // Built directly with the extras the pre-register step would pass, skipping the OTP
        // request; the "otp" extra is fixed rather than taken from the stub.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterAccountActivity.class)
                .putExtra("mobile", "9330000302").putExtra("otp", "1111");
        RegisterAccountActivity register = open(Robolectric.buildActivity(RegisterAccountActivity.class, intent).setup().get());
        type(register, R.id.mpin, "5678");
        register.findViewById(R.id.btnLogin).performClick();
        // With the name empty, the check is local: the error sits on the name field and no dialog
        // appears.
        assertEquals("Full Name Required !", ((EditText) register.findViewById(R.id.name)).getError().toString());

        type(register, R.id.name, "Second Owner");
        register.findViewById(R.id.btnLogin).performClick();
        // Once the name is filled in, the refusal arrives as a dialog message and no next screen
        // is started.
        assertEquals("Mobile No Already Register Try Another !", awaitMessage());
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void storedUserSeesOnlyMpinBoxAndLogsInWithIt() {
        // settle drops the intents the logged-in screen started, so they are not read as the login
        // screen's.
        settle(open(Host.logIn("9330000303", 0)));
        LoginWithMpinActivity login = open(Robolectric.buildActivity(LoginWithMpinActivity.class).setup().get());
        // With a stored user, mobile entry and the user-id link are hidden, so only the MPIN is
        // typed.
        assertEquals(View.GONE, login.findViewById(R.id.mobile_box).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_with_userid).getVisibility());
        type(login, R.id.mpin, "1234");
        login.findViewById(R.id.btnLogin).performClick();
        MainActivity main = open(Host.follow(login, MainActivity.class));
        assertEquals("9330000303", SharedPrefrense.getmInstance(main).getUser().getMobile());
    }

    @Test
    public void wrongMpinDeactivatedAndDeletedAccountsShowTheirDialogs() {
        BackendStub backend = Host.backend();
        String userid = backend.createUser("Blocked", "9330000304", "1234", Host.DEVICE_ID, 0);
        LoginWithMpinActivity login = open(Robolectric.buildActivity(LoginWithMpinActivity.class).setup().get());
        type(login, R.id.mobile, "9330000304");

        type(login, R.id.mpin, "9999");
        login.findViewById(R.id.btnLogin).performClick();
        // Every attempt reuses the same screen; awaitMessage closes each dialog so the next click
        // shows a new one.
        assertEquals("Wrong User id & Password !", awaitMessage());

        type(login, R.id.mpin, "1234");
        // The MPIN is now correct and only the stub's account status changes between clicks, so
        // each dialog follows from the status alone.
        backend.setAccountStatus(userid, "deactive");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Your Account Blocked By Admin Please Contact", awaitMessage());

        backend.setAccountStatus(userid, "deleted");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Your Account Delete By Admin Please Contact", awaitMessage());
        // None of the three outcomes starts a screen or saves a logged-in session.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertFalse(SharedPrefrense.getmInstance(login).isLoggedIn());
    }

    /**
     * This host has no AndroidKeyStore: the MPIN login still succeeds while saving for biometrics
     * fails, so the button stays hidden. An entry as a phone would have saved it shows the button
     * only with strong biometrics enrolled; its tap finds no key here and turns biometrics off.
     */
    @Test
    public void biometricButtonNeedsEnrolledBiometricsAndAStoredMpin() {
        Host.backend();
        Context app = RuntimeEnvironment.getApplication();
        // The shadow lets the test decide what BiometricManager reports for strong biometrics.
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        biometrics.setCanAuthenticate(true);
        open(Host.logIn("9330000305", 0));
        // Even though the MPIN login went through, nothing is saved for biometrics for this
        // mobile.
        assertFalse(BiometricMpinStore.hasMpinFor(app, "9330000305"));
        LoginWithMpinActivity login = open(Robolectric.buildActivity(LoginWithMpinActivity.class).setup().get());
        assertEquals(View.GONE, login.findViewById(R.id.biometric_box).getVisibility());

        // Writes the entry straight into the preference file, keyed by mobile, as a phone's save
        // would leave it.
        app.getSharedPreferences("app2026_biometric_mpin", Context.MODE_PRIVATE).edit()
                .putString("mobile", "9330000305").putString("mpin_data", "c2VhbGVk").commit();
        // A stored entry without usable biometrics still keeps the button hidden.
        biometrics.setCanAuthenticate(false);
        login = open(Robolectric.buildActivity(LoginWithMpinActivity.class).setup().get());
        assertEquals(View.GONE, login.findViewById(R.id.biometric_box).getVisibility());

        // Both conditions now hold, so the button shows.
        biometrics.setCanAuthenticate(true);
        login = open(Robolectric.buildActivity(LoginWithMpinActivity.class).setup().get());
        assertEquals(View.VISIBLE, login.findViewById(R.id.biometric_box).getVisibility());
        login.findViewById(R.id.btn_biometric).performClick();
        assertEquals("Biometric abhi available nahi hai. MPIN se login karein.", ShadowToast.getTextOfLatestToast());
        // After the failed tap, the button hides and the saved entry is removed, so hasMpinFor
        // turns false.
        assertEquals(View.GONE, login.findViewById(R.id.biometric_box).getVisibility());
        assertFalse(BiometricMpinStore.hasMpinFor(app, "9330000305"));
    }

    @Test
    public void forgotMpinResetsWithOtpAndOnlyTheNewMpinLogsIn() {
        BackendStub backend = Host.backend();
        backend.createUser("Forgetful", "9330000306", "1234", Host.DEVICE_ID, 0);
        LoginWithMpinActivity login = open(Robolectric.buildActivity(LoginWithMpinActivity.class).setup().get());
        login.findViewById(R.id.forgot_mpin).performClick();
        ForgotMpinActivity forgot = open(Host.follow(login, ForgotMpinActivity.class));
        TextView phone = forgot.findViewById(R.id.mobile_nos);
        TextView email = forgot.findViewById(R.id.email_id);
        // The admin contacts arrive from the stub after the screen opens, so the test polls
        // instead of asserting once.
        Host.waitFor("admin contacts", () -> phone.getText().toString().equals("919000000100")
                && email.getText().toString().equals("Email: support@sample-host.example"));

        type(forgot, R.id.mobile, "9330000306");
        forgot.findViewById(R.id.btn_forgot_password).performClick();
        Host.waitFor("reset dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        look(300); // frames go by, the dialog's show listener wires its Reset button
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fields are collected in view-tree order: the first is taken as the OTP box and the
        // second as the new MPIN.
        List<EditText> fields = editTexts(dialog.getWindow().getDecorView(), new ArrayList<>());
        // The OTP must be the one the stub sent for this mobile.
        fields.get(0).setText(backend.lastOtp("9330000306"));
        fields.get(1).setText("4321");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A successful reset goes back to a fresh login screen, which is then used with both the
        // old and the new MPIN.
        LoginWithMpinActivity again = open(Host.follow(forgot, LoginWithMpinActivity.class));
        assertEquals("MPIN reset successful! Please login.", ShadowToast.getTextOfLatestToast());

        type(again, R.id.mobile, "9330000306");
        type(again, R.id.mpin, "1234");
        again.findViewById(R.id.btnLogin).performClick();
        // The old MPIN must now be refused.
        assertEquals("Wrong User id & Password !", awaitMessage());
        type(again, R.id.mpin, "4321");
        again.findViewById(R.id.btnLogin).performClick();
        open(Host.follow(again, MainActivity.class));
    }

    /**
     * Lets the screen finish loading, as its user would look at it first, and drops what it
     * started on its own (MainActivity asks for the notification permission).
     */
    static void settle(Activity activity) {
        look(500);
        // Each getNextStartedActivity call removes one intent, so the empty loop body is enough to
        // empty the queue.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Runs the main looper a frame at a time for this long, as a user looking at the screen. */
    static void look(long millis) {
        // This is wall-clock time and Host.waitFor keeps looping until the deadline passes, so the
        // wait lasts at least millis.
        long end = System.currentTimeMillis() + millis;
        Host.waitFor("time to pass", () -> System.currentTimeMillis() > end);
    }

    /**
     * id must name an EditText on that screen, or the cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Depth first, so EditTexts are added in view-tree order; the same found list is filled and
     * returned.
     */
    private static List<EditText> editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Waits for a DialogBox message, returns its text and closes it with its OK button. */
    static String awaitMessage() {
        Host.waitFor("a message dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only dialogs that carry R.id.message count, so other dialogs, such as the reset
            // AlertDialog, are not taken for messages.
            return d != null && d.isShowing() && d.findViewById(R.id.message) != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(R.id.message)).getText().toString();
        // Without this close, the latest dialog would still be this one, and a later awaitMessage
        // could return its stale text.
        d.findViewById(R.id.btn_ok).performClick();
        assertNotNull(text);
        return text;
    }
}

/*
 * Calls ResultFirebaseMessagingService directly with data-only messages built by push() and reads
 * what it posted from the shadow NotificationManager. One test follows a shown result into
 * RstShowActivity. One checks that the game and starline notification settings each hide their own
 * pushes. The last feeds a token through onNewToken before logging in, and waits for the backend
 * stub to record it against the new user.
 */
package com.draleria.app2026.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Activitys.RstShowActivity;
import com.draleria.app2026.Host;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/** Result pushes and the push token, through ResultFirebaseMessagingService and MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ResultPushTest {
    /**
     * Lets replies in flight land and stops device-check threads after each test.
     */
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    @Test
    public void resultPushShowsTheMarketAndResultAndOpensTheResults() {
        // The backend stub must be up, with AppUrl pointing at it, because RstShowActivity loads
        // markets when it is built from the notification's intent.
        Host.backend();
        // create() runs the service's onCreate, so it is ready to receive messages.
        ResultFirebaseMessagingService service = Robolectric.buildService(ResultFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("result", "Sunrise Day", "460-03-238"));

        List<Notification> shown = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Sunrise Day", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("460-03-238", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent reads the Intent inside the notification's PendingIntent. It must open
        // RstShowActivity and carry the result under EXTRA_RESULT.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(RstShowActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("460-03-238", tap.getStringExtra(ResultFirebaseMessagingService.EXTRA_RESULT));
        RstShowActivity results = Robolectric.buildActivity(RstShowActivity.class, tap).setup().get();
        RecyclerView markets = results.findViewById(R.id.mrk_recycler_view);
        // Success here only needs a non-empty market list loaded from the stub.
        Host.waitFor("markets", () -> markets.getAdapter() != null && markets.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aPushIsHiddenWhenItsOwnSettingIsNo() {
        ResultFirebaseMessagingService service = Robolectric.buildService(ResultFirebaseMessagingService.class).create().get();
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        SharedPrefrense prefs = new SharedPrefrense(service);
        // The settings are stored as the strings "yes" and "no": main on, game off, starline on.
        prefs.saveMainNotification("yes");
        prefs.saveGameNotification("no");
        prefs.saveStarlineNotification("yes");

        // With the game setting off, a push of type "result" posts nothing.
        service.onMessageReceived(push("result", "Sunrise Day", "460-03-238"));
        assertEquals(0, shadowOf(manager).size());
        // A push with an empty type and a starline market name is still shown while the starline
        // setting is on, making the count 1.
        service.onMessageReceived(push("", "Starline 11:00", "5"));
        assertEquals(1, shadowOf(manager).size());

        // With starline off as well, the next starline push is dropped and the count stays at 1.
        prefs.saveStarlineNotification("no");
        service.onMessageReceived(push("", "Starline 12:00", "7"));
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void theTokenSavedByTheServiceIsSentAfterLogin() {
        BackendStub backend = Host.backend();
        // Android starts the manifest's providers (Firebase's among them) with the process;
        // Robolectric 4.18.1 does not, so the host starts Firebase's here. getToken then fails
        // (no Play services, no Firebase server), and MainActivity falls back to the saved token.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.draleria.app2026.firebaseinitprovider");
        // onNewToken runs before any login, so the token is only saved. Per the comment above,
        // MainActivity later falls back to this saved token.
        Robolectric.buildService(ResultFirebaseMessagingService.class).create().get().onNewToken("fcm-token-708");
        MainActivity main = Host.logIn("9100000708", 100);
        String urId = SharedPrefrense.getmInstance(main).getUser().getUr_id();
        Map<String, String>[] sent = new Map[1];
        // pushTokens keeps every registration the stub has received. Filtering on this user's
        // ur_id skips any sent by accounts of other tests.
        Host.waitFor("token sent", () -> (sent[0] = backend.pushTokens().stream()
                .filter(t -> urId.equals(t.get("ur_id"))).findFirst().orElse(null)) != null);
        assertEquals("fcm-token-708", sent[0].get("token"));
        // The registration must carry the app's authorization key as auth_key.
        assertEquals(Variables.authorization_key, sent[0].get("auth_key"));
    }

    /**
     * Data-only message: type, market_name and result go in the data map.
     */
    private static RemoteMessage push(String type, String market, String result) {
        return new RemoteMessage.Builder("gama@fcm.googleapis.com")
                .addData("type", type).addData("market_name", market).addData("result", result).build();
    }
}

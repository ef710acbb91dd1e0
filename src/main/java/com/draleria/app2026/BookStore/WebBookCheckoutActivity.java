package com.draleria.app2026.BookStore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.UpModel;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebBookCheckoutActivity extends AppCompatActivity {
    /**
     * Matched in onActivityResult to pick out the UPI chooser's result.
     */
    private static final int REQUEST_UPI_PAYMENT = 7001;

    private static final String EXTRA_PAYLOAD = "web_book_payload";
    private static final String EXTRA_SOURCE_URL = "web_book_source_url";

    private String sourceUrl = "";
    private String rawPayload = "";
    private String bookId = "";
    private String bookTitle = "Book purchase";
    private String upiId = "";
    private String upiName = "Book Store";
    private String customerName = "";
    private String mobile = "";
    private String address = "";
    private String city = "";
    private String pincode = "";
    /**
     * Stays empty until startUpiPayment generates a reference, so a record submitted without a UPI
     * attempt carries an empty id.
     */
    private String transactionId = "";
    private String upiResponse = "";
    /**
     * Replaced by parsePaymentStatus after the UPI app returns, and sent as-is in the record.
     */
    private String paymentStatus = "pending";

    private int quantity = 1;
    private double amount = 0;
    /**
     * Set only after the backend accepts a record; from then on submitPaymentRecord returns
     * immediately.
     */
    private boolean recordSubmitted = false;

    private TextView titleView;
    private TextView sourceView;
    private TextView quantityView;
    private TextView amountView;
    private TextView upiView;
    private TextView statusView;

    private MaterialButton payButton;
    private MaterialButton submitButton;
    private MaterialButton payButton2;

    private ProgressBar progressBar;
    DialogBox dialogBox;

    /**
     * A null payload or URL becomes an empty string, so onCreate never reads null extras.
     */
    public static void openFromPayload(Context context, String payload, String sourceUrl) {
        Intent intent = new Intent(context, WebBookCheckoutActivity.class);
        intent.putExtra(EXTRA_PAYLOAD, payload == null ? "" : payload);
        intent.putExtra(EXTRA_SOURCE_URL, sourceUrl == null ? "" : sourceUrl);
        context.startActivity(intent);
    }

    /**
     * Copies each query parameter into a JSON object as a string, so ?book_id=7&amount=250 becomes
     * {"book_id":"7","amount":"250"}, which parsePayload reads like any other payload. An
     * exception stops the copying, and whatever was collected so far is sent, possibly just "{}".
     */
    public static void openFromUri(Context context, Uri uri, String sourceUrl) {
        JSONObject payload = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                payload.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception ignored) {
        }
        openFromPayload(context, payload.toString(), sourceUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_book_checkout);

        dialogBox = new DialogBox(this);

        ImageButton back = findViewById(R.id.btn_web_book_checkout_back);
        titleView = findViewById(R.id.web_book_title);
        sourceView = findViewById(R.id.web_book_source);
        quantityView = findViewById(R.id.web_book_quantity);
        amountView = findViewById(R.id.web_book_amount);
        upiView = findViewById(R.id.web_book_upi);
        statusView = findViewById(R.id.web_book_status);
        payButton = findViewById(R.id.btn_web_book_pay);
        payButton2 = findViewById(R.id.btn_web_book_pay2);
        submitButton = findViewById(R.id.btn_web_book_submit);
        progressBar = findViewById(R.id.web_book_progress);

        rawPayload = value(getIntent().getStringExtra(EXTRA_PAYLOAD));
        sourceUrl = value(getIntent().getStringExtra(EXTRA_SOURCE_URL));

        // Order matters. Stored user details come first so payload names and phones can override
        // them. bindSummary needs the parsed values. The UPI fetch runs last so that its
        // setLoading disables the pay button that bindSummary may have enabled without a UPI id.
        prefillUser();
        parsePayload(rawPayload);
        bindSummary();
        fetchMerchantUpiIfNeeded();

        back.setOnClickListener(v -> finish());
        payButton.setOnClickListener(v -> startUpiPayment());
        // Manual submit sends whatever status the last UPI attempt left, or pending if there was
        // none.
        submitButton.setOnClickListener(v -> submitPaymentRecord(false));

        // Submits a fixed sample order; the button is hidden in bindSummary().
        payButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sourceUrl = "https://example.com/book/101";
                bookId = "101";
                bookTitle = "Test Book";
                quantity = 1;
                amount = 299;
                upiId = "test@upi";
                transactionId = "TEST" + System.currentTimeMillis();
                paymentStatus = "success";
                upiResponse = "Status=SUCCESS";

                customerName = "Test User";
                mobile = "9876543210";
                address = "Test Address Raipur";
                city = "Raipur";
                pincode = "492001";

                rawPayload = "{\"test\":true}";

                submitPaymentRecord(false);
            }
        });
    }

    private void prefillUser() {
        User user = SharedPrefrense.getmInstance(this).getUser();
        if (user == null) return;
        customerName = value(user.getName());
        mobile = value(user.getMobile());
    }

    /**
     * Each field takes the first non-blank value among several key spellings. Title, UPI name,
     * customer name and mobile keep their earlier value when absent, while book id, UPI id,
     * address, city and pincode become empty. Invalid JSON throws in the constructor and leaves
     * every default in place.
     */
    private void parsePayload(String payload) {
        if (payload.isEmpty()) return;
        try {
            JSONObject json = new JSONObject(payload);
            bookId = first(json, "book_id", "bookId", "id", "product_id");
            bookTitle = fallback(first(json, "book_title", "bookTitle", "title", "name"), bookTitle);
            // A quantity of "0" or a negative number becomes 1; unparseable text keeps the default
            // of 1.
            quantity = Math.max(1, parseInt(first(json, "quantity", "qty"), quantity));
            // The amount stays 0 when it is missing or unparseable, which keeps the pay button
            // disabled.
            amount = parseDouble(first(json, "amount", "total_amount", "price", "total"), amount);
            upiId = first(json, "upi_id", "upiId", "pa");
            upiName = fallback(first(json, "upi_name", "upiName", "pn"), upiName);
            customerName = fallback(first(json, "customer_name", "customerName"), customerName);
            mobile = fallback(first(json, "mobile", "phone"), mobile);
            address = first(json, "address");
            city = first(json, "city");
            pincode = first(json, "pincode", "pin");
        } catch (Exception ignored) {
        }
    }

    private void bindSummary() {
        titleView.setText(bookTitle);
        sourceView.setText(sourceUrl.isEmpty() ? "Website purchase" : sourceUrl);
        quantityView.setText(String.format(Locale.getDefault(), "%d", quantity));
        amountView.setText(String.format(Locale.getDefault(), "₹%.2f", amount));
        upiView.setText(upiId.isEmpty() ? "Loading UPI..." : upiId);
        statusView.setText("Payment pending");
        // Both extra buttons start hidden; submit appears only after a non-successful UPI result
        // or a failed submission.
        payButton2.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        // Enabled on the amount alone here; fetchMerchantUpiIfNeeded and setLoading add the UPI id
        // requirement afterwards.
        payButton.setEnabled(amount > 0);
    }

    /**
     * Runs only when the payload had no UPI id. On success the fetched id replaces the empty one,
     * and the display name is used only if it is non-blank. A failed or empty response leaves
     * payment disabled and shows "UPI not available".
     */
    private void fetchMerchantUpiIfNeeded() {
        if (!upiId.isEmpty()) return;
        setLoading(true);
        NetworkClient.getmInstance(this)
                .getApi()
                .getUpiData(Variables.app_id)
                .enqueue(new Callback<UpModel>() {
                    @Override
                    public void onResponse(Call<UpModel> call, Response<UpModel> response) {
                        setLoading(false);
                        if (response.isSuccessful() && response.body() != null) {
                            upiId = value(response.body().getUpi_id());
                            upiName = fallback(response.body().getDisplay_name(), upiName);
                        }
                        upiView.setText(upiId.isEmpty() ? "UPI not available" : upiId);
                        payButton.setEnabled(amount > 0 && !upiId.isEmpty());
                    }

                    @Override
                    public void onFailure(Call<UpModel> call, Throwable t) {
                        setLoading(false);
                        upiView.setText("UPI not available");
                        payButton.setEnabled(false);
                    }
                });
    }

    private void startUpiPayment() {
        if (amount <= 0) {
            Toast.makeText(this, "Invalid order amount", Toast.LENGTH_SHORT).show();
            return;
        }
        if (upiId.isEmpty()) {
            Toast.makeText(this, "UPI ID not available", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new reference for each attempt ("BOOK" plus the current milliseconds) is passed to the
        // UPI app and kept for the record.
        transactionId = "BOOK" + System.currentTimeMillis();
        Uri uri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", upiId)
                .appendQueryParameter("pn", upiName)
                .appendQueryParameter("am", String.format(Locale.US, "%.2f", amount))
                .appendQueryParameter("cu", "INR")
                .appendQueryParameter("tn", bookTitle)
                .appendQueryParameter("tr", transactionId)
                .build();

        Intent upiIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // The chooser lets the user pick any installed UPI app; if starting it fails, the
            // status text is left unchanged and a toast is shown instead.
            startActivityForResult(Intent.createChooser(upiIntent, "Pay with UPI"), REQUEST_UPI_PAYMENT);
            statusView.setText("Waiting for UPI payment result...");
        } catch (Exception e) {
            Toast.makeText(this, "No UPI app found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_UPI_PAYMENT) return;

        // The UPI app's reply text comes in the "response" extra; a null result intent is treated
        // as an empty reply.
        upiResponse = data == null ? "" : value(data.getStringExtra("response"));
        paymentStatus = parsePaymentStatus(upiResponse, resultCode);
        statusView.setText("Payment status: " + paymentStatus);

        // Only a clear success submits automatically. Pending, failed and manual-verification
        // results leave the decision to the user through the submit button.
        if ("success".equalsIgnoreCase(paymentStatus)) {
            submitPaymentRecord(true);
        } else {
            payButton2.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            Toast.makeText(this, "If payment is debited, submit record for verification.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks in this order on the lower-cased reply: success needs both RESULT_OK and "success";
     * then "submitted" or "pending" give pending; then "failure" or "failed" give failed. With no
     * keyword, RESULT_OK gives pending and any other code gives manual_verification. So RESULT_OK
     * with "Status=SUCCESS" gives success, a cancelled result with "Status=SUCCESS" gives
     * manual_verification, and RESULT_OK with an empty reply gives pending.
     */
    private String parsePaymentStatus(String response, int resultCode) {
        if (resultCode == RESULT_OK && response.toLowerCase(Locale.US).contains("success")) return "success";
        if (response.toLowerCase(Locale.US).contains("submitted") || response.toLowerCase(Locale.US).contains("pending")) return "pending";
        if (response.toLowerCase(Locale.US).contains("failure") || response.toLowerCase(Locale.US).contains("failed")) return "failed";
        return resultCode == RESULT_OK ? "pending" : "manual_verification";
    }

    private void submitPaymentRecord(boolean autoSubmitted) {
        // A record the backend has already accepted is never resent, even if another button is
        // tapped.
        if (recordSubmitted) return;
        if (amount <= 0) {
            Toast.makeText(this, "Invalid order amount", Toast.LENGTH_SHORT).show();
            return;
        }

        User user = SharedPrefrense.getmInstance(this).getUser();
        // With no stored user, the record goes out with an empty user id.
        String userId = user == null ? "" : value(user.getUr_id());
        // The arguments are positional, so their order must follow the WebBookPaymentRequest
        // constructor's parameters.
        WebBookPaymentRequest request = new WebBookPaymentRequest(
                Variables.app_id,
                userId,
                sourceUrl,
                bookId,
                bookTitle,
                quantity,
                amount,
                upiId,
                transactionId,
                paymentStatus,
                upiResponse,
                customerName,
                mobile,
                address,
                city,
                pincode,
                rawPayload
        );

        dialogBox.ShowLoader(false, false);

        NetworkClient.getmInstance(this).getApi().placeWebBookOrder(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                dialogBox.CloseLoader();

                Log.d("API_TEST", "==============================");
                Log.d("API_URL", call.request().url().toString());
                Log.d("API_TEST", "CODE: " + response.code());
                Log.d("API_TEST", "SUCCESS: " + response.isSuccessful());
                Log.d("API_TEST", "MESSAGE: " + response.message());

                if (response.isSuccessful() && response.body() != null) {
                    // A 2xx reply can still reject the record, so the body is checked separately.
                    // Both kinds of rejection reveal the submit button for another try.
                    boolean backendSuccess = isSuccess(response.body());

                    if (backendSuccess) {
                        recordSubmitted = true;
                        statusView.setText(autoSubmitted ? "Payment successful, record saved" : "Payment record submitted");
                        dialogBox.ShowDialogBox("Your book purchase successful !", "success");
                        // Closes the screen three seconds after a confirmed save, so the success
                        // dialog stays readable for that long.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            finish();
                        }, 3000);
                    } else {
                        submitButton.setVisibility(View.VISIBLE);
                        dialogBox.ShowDialogBox("Record not saved !", "error");
                    }
                } else {
                    submitButton.setVisibility(View.VISIBLE);
                    dialogBox.ShowDialogBox("Server Not Response !", "error");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialogBox.CloseLoader();
                submitButton.setVisibility(View.VISIBLE);
                showResult("Network error", "Unable to send payment record. Please try again.");
            }
        });
    }

    /**
     * A body that isn't a JSON object counts as success. For an object, the first non-null value
     * among status, code, result and success must be "success", "ok" or "true" ignoring case, or
     * exactly "1". So {"status":"OK"} and {"success":true} pass, while {"status":"error"} fails.
     */
    private boolean isSuccess(JsonElement element) {

        if (!element.isJsonObject())
            return true;

        JsonObject obj = element.getAsJsonObject();

        String status = firstString(obj, "status", "code", "result", "success");

        return "success".equalsIgnoreCase(status)
                || "ok".equalsIgnoreCase(status)
                || "true".equalsIgnoreCase(status)
                || "1".equals(status);
    }

    private String message(JsonElement element) {
        if (!element.isJsonObject()) return "The backend rejected this record.";
        String message = firstString(element.getAsJsonObject(), "message", "response", "error");
        return message.isEmpty() ? "The backend rejected this record." : message;
    }

    /**
     * Returns the first key that is present and non-null, as a string. The key order decides which
     * one wins when several are present.
     */
    private String firstString(JsonObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key) && !json.get(key).isJsonNull()) return json.get(key).getAsString();
        }
        return "";
    }

    /**
     * Reads with org.json rather than Gson and trims each value, skipping blank ones, so a blank
     * book_id falls through to bookId.
     */
    private String first(JSONObject json, String... keys) {
        for (String key : keys) {
            String value = json.optString(key, "");
            if (!value.trim().isEmpty()) return value.trim();
        }
        return "";
    }

    /**
     * " 3 " gives 3, while "2.5" or "" returns the fallback.
     */
    private int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Strips rupee signs and commas first, so "₹1,299.50" parses to 1299.5; anything still
     * unparseable returns the fallback.
     */
    private double parseDouble(String value, double fallback) {
        try {
            return Double.parseDouble(value.replace("₹", "").replace(",", "").trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * A null or blank value counts as absent and returns the fallback; any other value is returned
     * trimmed.
     */
    private String fallback(String value, String fallback) {
        return value(value).isEmpty() ? fallback : value(value);
    }

    private String value(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Keeps pay disabled while loading and whenever the amount or the UPI id is missing, the same
     * rule the fetch callback applies.
     */
    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        payButton.setEnabled(!loading && amount > 0 && !upiId.isEmpty());
        submitButton.setEnabled(!loading);
    }

    private void showResult(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}

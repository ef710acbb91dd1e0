/*
 * Collects delivery details, checks them locally, posts the cart as a book order through the
 * network client, and reads a loosely shaped JSON reply. The form is prefilled from the stored
 * user. The displayed total is read from the cart once at creation, while the request carries the
 * items read at submit time. setLoading wraps the network call so the button stays disabled until
 * a response or failure arrives. On success the cart is cleared and a dialog leads back to the
 * store and, for online payment, to a payment page. On failure a dialog appears, or a toast if the
 * screen is already gone.
 */
package com.draleria.app2026.BookStore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookCheckoutActivity extends AppCompatActivity {
    private EditText nameInput;
    private EditText mobileInput;
    private EditText addressInput;
    private EditText cityInput;
    private EditText pincodeInput;
    private RadioGroup paymentGroup;
    private MaterialButton placeOrder;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_checkout);
        nameInput = findViewById(R.id.checkout_name);
        mobileInput = findViewById(R.id.checkout_mobile);
        addressInput = findViewById(R.id.checkout_address);
        cityInput = findViewById(R.id.checkout_city);
        pincodeInput = findViewById(R.id.checkout_pincode);
        paymentGroup = findViewById(R.id.checkout_payment_group);
        placeOrder = findViewById(R.id.btn_place_book_order);
        progressBar = findViewById(R.id.checkout_progress);
        TextView total = findViewById(R.id.checkout_total);
        ImageButton back = findViewById(R.id.btn_checkout_back);

        total.setText(String.format(Locale.getDefault(), "₹%.2f", CartRepository.getInstance().getTotal()));
        prefillUser();
        back.setOnClickListener(v -> finish());
        placeOrder.setOnClickListener(v -> submitOrder());
    }

    /**
     * Only name and mobile are prefilled; with no stored user every field stays empty.
     */
    private void prefillUser() {
        User user = SharedPrefrense.getmInstance(this).getUser();
        if (user == null) {
            return;
        }
        nameInput.setText(user.getName());
        mobileInput.setText(user.getMobile());
    }

    /**
     * Validation stops at the first failing field, sets its error and moves focus to it. The
     * checks count characters after trimming: a name and city are required, the mobile needs at
     * least 10, the address at least 8 and the pincode exactly 6.
     */
    private void submitOrder() {
        String name = value(nameInput);
        String mobile = value(mobileInput);
        String address = value(addressInput);
        String city = value(cityInput);
        String pincode = value(pincodeInput);

        if (name.isEmpty()) {
            nameInput.setError("Name is required");
            nameInput.requestFocus();
            return;
        }
        if (mobile.length() < 10) {
            mobileInput.setError("Enter a valid mobile number");
            mobileInput.requestFocus();
            return;
        }
        if (address.length() < 8) {
            addressInput.setError("Enter a complete delivery address");
            addressInput.requestFocus();
            return;
        }
        if (city.isEmpty()) {
            cityInput.setError("City is required");
            cityInput.requestFocus();
            return;
        }
        if (pincode.length() != 6) {
            pincodeInput.setError("Enter a valid 6 digit pincode");
            pincodeInput.requestFocus();
            return;
        }

        // If the cart is empty at submit time, the screen closes without sending any request.
        List<CartItem> items = CartRepository.getInstance().getItems();
        if (items.isEmpty()) {
            Toast.makeText(this, "Your cart is empty", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        User user = SharedPrefrense.getmInstance(this).getUser();
        // Without a stored user, the order is sent with an empty user id.
        String userId = user == null ? "" : user.getUr_id();
        // Any selection other than the online button, including no selection, is sent as cod.
        String paymentMethod = paymentGroup.getCheckedRadioButtonId() == R.id.payment_online ? "online" : "cod";
        BookOrderRequest request = new BookOrderRequest(
                Variables.app_id,
                userId,
                name,
                mobile,
                address,
                city,
                pincode,
                paymentMethod,
                items);

        // The button is disabled before enqueue so a second tap cannot send another order while
        // this one is in flight.
        setLoading(true);
        NetworkClient.getmInstance(this).getApi().placeBookOrder(request)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        setLoading(false);
                        // A non-2xx status or an empty body counts as failure, and the HTTP code
                        // is included in the message.
                        if (!response.isSuccessful() || response.body() == null) {
                            showFailure("Order could not be placed. Server returned " + response.code() + ".");
                            return;
                        }
                        handleOrderResponse(response.body(), paymentMethod);
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable throwable) {
                        setLoading(false);
                        showFailure("Unable to reach the order server. Please try again.");
                    }
                });
    }

    /**
     * Only the first primitive found among code, status and result is compared with success, ok or
     * true, ignoring case. Failing that, a primitive success field of true, 1 or success counts.
     * For example, {"status":"ok"} succeeds, {"success":1} succeeds because getAsString gives "1",
     * and {"code":200} fails. A body that is not an object is treated as an empty object and so
     * fails.
     */
    private void handleOrderResponse(JsonElement body, String paymentMethod) {
        JsonObject json = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String status = firstString(json, "code", "status", "result");
        boolean success = "success".equalsIgnoreCase(status)
                || "ok".equalsIgnoreCase(status)
                || "true".equalsIgnoreCase(status);
        if (!success && json.has("success") && json.get("success").isJsonPrimitive()) {
            String value = json.get("success").getAsString();
            success = "true".equalsIgnoreCase(value) || "1".equals(value) || "success".equalsIgnoreCase(value);
        }

        if (!success) {
            // Shows the backend's message or response text when present, otherwise a generic
            // rejection message.
            showFailure(defaultIfBlank(firstString(json, "message", "response"), "The backend rejected this order."));
            return;
        }

        // A missing order id is shown as Pending; the payment URL may be empty, and
        // isSafePaymentUrl then returns false.
        String orderId = defaultIfBlank(firstString(json, "order_id", "orderId", "id"), "Pending");
        String paymentUrl = firstString(json, "payment_url", "paymentUrl", "redirect_url");
        // The cart is cleared before the dialog appears. The dialog cannot be cancelled, so
        // Continue is the only way on. A screen closed while the order was in flight gets a
        // toast with the order number instead, since it can no longer show a dialog.
        CartRepository.getInstance().clear();
        if (isFinishing() || isDestroyed()) {
            Toast.makeText(getApplicationContext(), "Order placed. Your order number is " + orderId + ".", Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Order placed")
                .setMessage("Your order number is " + orderId + ".")
                .setCancelable(false)
                .setPositiveButton("Continue", (dialog, which) -> {
                    // The store opens with CLEAR_TOP, which removes this screen and the cart
                    // above an existing store activity. The payment page opens after it, on top,
                    // only for online payment and an http or https URL.
                    Intent intent = new Intent(this, BookStoreActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    if ("online".equals(paymentMethod) && isSafePaymentUrl(paymentUrl)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl.trim())));
                    }
                    finish();
                })
                .show();
    }

    /**
     * Accepts only the http and https schemes, ignoring case; blank input or a URI with no scheme
     * returns false, so no other kind of link is opened.
     */
    private boolean isSafePaymentUrl(String value) {
        if (value == null || value.trim().isEmpty()) {
            return false;
        }

        Uri uri = Uri.parse(value.trim());
        String scheme = uri.getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Returns the first listed key whose value is a JSON primitive, as text, or "" when none
     * match. Objects, arrays and nulls are skipped, and numbers and booleans come back as their
     * text, e.g. true as "true".
     */
    private String firstString(JsonObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key) && !json.get(key).isJsonNull() && json.get(key).isJsonPrimitive()) {
                return json.get(key).getAsString();
            }
        }
        return "";
    }

    private String defaultIfBlank(String value, String fallback) {
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }

    /**
     * A finishing or destroyed activity cannot host a dialog, so the message goes to a toast on
     * the application context instead.
     */
    private void showFailure(String message) {
        if (isFinishing() || isDestroyed()) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Order failed")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Both network callbacks turn loading off before showing any result, so the button comes back
     * after every outcome.
     */
    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        placeOrder.setEnabled(!loading);
    }

    /**
     * Returns trimmed text, or "" for null, so the checks in submitOrder never see null.
     */
    private String value(EditText input) {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }
}

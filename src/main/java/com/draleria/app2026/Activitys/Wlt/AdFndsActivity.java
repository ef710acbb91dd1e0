package com.draleria.app2026.Activitys.Wlt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.PayModeInfo;
import com.draleria.app2026.Model.PntModel;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.UpModel;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentStatusListener so the library flow started in payUpi can report its outcome to
 * onTransactionCompleted and onTransactionCancelled.
 */
public class AdFndsActivity extends BaseActivity implements PaymentStatusListener {
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores results that carry
     * any other code.
     */
    private static final int UPI_PAYMENT = 123;
    RelativeLayout btn_100,btn_500,btn_1000,btn_2000,btn_5000,btn_10000,btn_20000,btn_other;
    MaterialButton btn_pay_now;
    EditText point;
    TextView pnt_tv,tv_point_error;
    ImageView btn_back;
    DialogBox dialogBox;
    User user;
    SharedPrefrense sharedPrefrense;
    EasyUpiPayment easyUpiPayment;
    /**
     * Set to "TID" plus the millisecond clock before each payment. On success it is replaced by
     * the bank's approval or transaction reference, and it is then sent with the deposit.
     */
    String transactionId = "";
    /**
     * upi_id and display_name are filled by getUpiData. EnterPoint keeps the amount of the payment
     * in progress, so the credited amount is the one paid even if the field is edited while the
     * UPI app is open.
     */
    String upi_id,display_name,pay_modes,EnterPoint;
    /**
     * Minimum deposit as text from getPointData. It stays null until that answer arrives, and
     * getMinimumAddPoint then falls back to 500.
     */
    String add_point;
    /**
     * Replaced by the response text of getPayModes; holds "no" until that call answers.
     */
    String isOffline = "no";
    int range = 9,length = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_fnd);
        point = findViewById(R.id.point);
        pnt_tv = findViewById(R.id.pnt_tv);
        tv_point_error = findViewById(R.id.tv_point_error);
        btn_back = findViewById(R.id.btn_back);

        btn_100 = findViewById(R.id.btn_100);
        btn_500 = findViewById(R.id.btn_500);
        btn_1000 = findViewById(R.id.btn_1000);
        btn_2000 = findViewById(R.id.btn_2000);
        btn_5000 = findViewById(R.id.btn_5000);
        btn_10000 = findViewById(R.id.btn_10000);
        btn_20000 = findViewById(R.id.btn_20000);
        btn_other = findViewById(R.id.btn_other);
        btn_pay_now = findViewById(R.id.btn_pay_now);

        dialogBox = new DialogBox(this);
        user = SharedPrefrense.getmInstance(this).getUser();
        sharedPrefrense = new SharedPrefrense(this);

        // Starts at 500, the same value getMinimumAddPoint uses when no minimum has been loaded.
        point.setText("500");
        // Clears any shown error on every edit, so a message about an earlier value does not stay
        // on screen.
        point.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPointError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Connectivity is checked only once here. When offline, none of the three fetches runs, so
        // upi_id stays null and AddPaymentInfo has to request it again.
        if (isInternetConnction()) {
            getUserInfo();
            getPointData();
            getUpiData();
        }else {
            showNoNetworkConnection();
        }

        // Each preset is null-checked, so the screen still works with a layout that lacks some of
        // them. A tap clears the error and replaces the whole field text.
        if(btn_100!=null){
            btn_100.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearPointError();
                    point.setText("100");
                }
            });
        }
        if(btn_500!=null) {
            btn_500.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearPointError();
                    point.setText("500");
                }
            });
        }
        if(btn_1000!=null) {
            btn_1000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearPointError();
                    point.setText("1000");
                }
            });
        }
        if(btn_2000!=null) {
            btn_2000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearPointError();
                    point.setText("2000");
                }
            });
        }
        if(btn_5000!=null) {
            btn_5000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearPointError();
                    point.setText("5000");
                }
            });
        }
        if(btn_10000!=null) {
            btn_10000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearPointError();
                    point.setText("10000");
                }
            });
        }
        if(btn_20000!=null) {
            btn_20000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearPointError();
                    point.setText("20000");
                }
            });
        }
        // "Other" empties the field and focuses it so the user can type a custom amount.
        if(btn_other!=null) {
            btn_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearPointError();
                    point.setText("");
                    point.requestFocus();
                }
            });
        }

        btn_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPointError();
                // Validation runs in order: empty, unparsable, then below minimum. Example: with a
                // minimum of 500, the entry "499.99" parses to 499, and 499 < 500 shows "Minimum
                // 500/- point Accepted !".
                String inputPoint = point.getText().toString().trim();
                if (inputPoint.isEmpty()) {
                    showPointError("Point Required !");
                    return;
                }
                int minPoint = getMinimumAddPoint();
                int enteredVal;
                try {
                    // Parsed as a double and then truncated, so "750.9" is checked and charged as
                    // 750. Text such as "12a" lands in the catch block.
                    enteredVal = (int) Double.parseDouble(inputPoint);
                } catch (Exception ignored) {
                    showPointError("Invalid Amount !");
                    return;
                }
                if (enteredVal < minPoint) {
                    showPointError("Minimum " + minPoint + "/- point Accepted !");
                } else {
                    // Re-reads the user from storage because getUserInfo may have saved a newer
                    // copy. A null user passes an empty id, which AddPaymentInfo rejects.
                    user = sharedPrefrense.getUser();
                    AddPaymentInfo(user != null ? user.getUr_id() : "", String.valueOf(enteredVal));
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These two calls run whatever the connectivity check found. getPayMode shows the loader
        // until its answer or failure arrives.
        getPayInfo();
        getPayMode();
    }

    /**
     * Clears the field's own error icon and shows the message in the dedicated label, or in a
     * toast when the layout has no label. Focus then returns to the field.
     */
    private void showPointError(String message) {
        point.setError(null);
        if (tv_point_error != null) {
            tv_point_error.setText(message);
            tv_point_error.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        point.requestFocus();
        point.setFocusable(true);
    }

    /**
     * Touches the label only while it is visible, which keeps the call from the text watcher on
     * every keystroke cheap.
     */
    private void clearPointError() {
        point.setError(null);
        if (tv_point_error != null && tv_point_error.getVisibility() != View.GONE) {
            tv_point_error.setText("");
            tv_point_error.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order: session, network, then payee. A missing UPI id triggers a new fetch and
     * asks the user to retry, because the fetch answers asynchronously and cannot be awaited here.
     */
    private void AddPaymentInfo(String urId,String pnts) {
        if (urId == null || urId.isEmpty()) {
            Toast.makeText(this, "User session missing, please login again.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isConnectionAvailable(this)) {
            showNoNetworkConnection();
            return;
        }
        if (upi_id == null || upi_id.trim().isEmpty()) {
            getUpiData();
            Toast.makeText(this, "UPI ID not configured, please try again.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The amount and mode are stored before control leaves the app; handleUpiPaymentResponse
        // reads them back when the result returns.
        EnterPoint = pnts;
        pay_modes = "UPI";

        transactionId = "TID" + System.currentTimeMillis();
        // Falls back to the app name when the server sent no display name or a blank one.
        String payeeName = (display_name != null && !display_name.trim().isEmpty()) ? display_name.trim() : Variables.app_name;
        // The amount is always a whole number at this point, so ".00" is appended. For example,
        // 750 becomes am=750.00, with currency INR and tr set to the generated transaction id.
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", upi_id.trim())
                .appendQueryParameter("pn", payeeName)
                .appendQueryParameter("tn", "Add Fund " + Variables.app_name)
                .appendQueryParameter("tr", transactionId)
                .appendQueryParameter("am", pnts + ".00")
                .appendQueryParameter("cu", "INR")
                .build();

        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);
        // The chooser lets the user pick among installed UPI apps. resolveActivity returning null
        // means no app handles the link, and the catch covers a launch that fails anyway.
        Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");

        try {
            if (chooser.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(chooser, UPI_PAYMENT);
            } else {
                Toast.makeText(this, "No UPI app found, please install one to continue.", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No UPI app found, please install one to continue.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the server's pay mode response in isOffline. The loader is closed on both success and
     * failure, so it never stays open after the call ends.
     */
    private void getPayMode(){
        dialogBox.ShowLoader(false, false);
        Call<RstResponse> pc = NetworkClient.getmInstance(this).getApi().getPayModes(Variables.app_id);
        pc.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                dialogBox.CloseLoader();
                if (response.body()!=null){
                    isOffline = response.body().getResponse();
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                dialogBox.CloseLoader();
            }
        });
    }

    /**
     * A null body or a failure leaves add_point unchanged, so the 500 default still applies.
     */
    private void getPointData(){
        Call<PntModel> call = NetworkClient.getmInstance(this).getApi().getPointManagement(Variables.app_id);
        call.enqueue(new Callback<PntModel>() {
            @Override
            public void onResponse(Call<PntModel> call, Response<PntModel> response) {
                PntModel pntModel = response.body();
                if (pntModel!=null){
                    add_point = pntModel.getAp();
                }
            }

            @Override
            public void onFailure(Call<PntModel> call, Throwable t) {
            }
        });
    }

    /**
     * Turns the server minimum into an int. Examples: "250.0" gives 250, while null, blank or
     * "abc" give 500.
     */
    private int getMinimumAddPoint() {
        if (add_point == null || add_point.trim().isEmpty()) {
            return 500;
        }
        try {
            return (int) Double.parseDouble(add_point.trim());
        } catch (Exception ignored) {
            return 500;
        }
    }

    /**
     * Shows the stored balance with a rupee sign added once: "150" becomes "₹150", "₹150" is left
     * as it is, and a missing or empty value shows "₹0.0".
     */
    private void setUserProfile(){
        user = sharedPrefrense.getUser();
        if (pnt_tv != null) {
            if (user != null && user.getPnt() != null && !user.getPnt().isEmpty()) {
                String p = user.getPnt().trim();
                if (!p.startsWith("₹")) {
                    p = "₹" + p;
                }
                pnt_tv.setText(p);
            } else {
                pnt_tv.setText("₹0.0");
            }
        }
    }

    /**
     * Does nothing when no user id is stored. Otherwise it saves the fresh user and redraws the
     * balance. It runs on create, on resume, after a successful deposit and on a "balance"
     * broadcast.
     */
    public void getUserInfo() {
        if (user==null || user.getUserid()==null) return;
        String userid = user.getUserid();
        Call<User> call = NetworkClient.getmInstance(this).getApi().getAllUser(userid,Variables.app_id);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User user1 = response.body();
                if (user1!=null) {
                    sharedPrefrense.SaveUser(user1);
                    setUserProfile();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    public void getPayInfo(){
        Call<PayModeInfo> call = NetworkClient.getmInstance(this).getApi().getPayModeInfo(Variables.app_id);
        call.enqueue(new Callback<PayModeInfo>() {
            @Override
            public void onResponse(Call<PayModeInfo> call, Response<PayModeInfo> response) {
            }

            @Override
            public void onFailure(Call<PayModeInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Asynchronous: upi_id and display_name change only when the answer arrives, and a null body
     * or failure keeps their previous values.
     */
    private void getUpiData(){
        Call<UpModel> call = NetworkClient.getmInstance(this).getApi().getUpiData(Variables.app_id);
        call.enqueue(new Callback<UpModel>() {
            @Override
            public void onResponse(Call<UpModel> call, Response<UpModel> response) {
                UpModel upModel = response.body();
                if (upModel!=null){
                    upi_id = upModel.getUpi_id();
                    display_name = upModel.getDisplay_name();
                }
            }

            @Override
            public void onFailure(Call<UpModel> call, Throwable t) {
            }
        });
    }

    /**
     * Because getUpiData answers later, the builder uses whatever upi_id and display_name already
     * hold. Any exception from building or starting the payment is caught and shown as a toast
     * with its message.
     */
    public void payUpi(String points,PaymentApp paymentApp){
        getUpiData();

        transactionId = "TID" + System.currentTimeMillis();
        EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(this)
                .with(paymentApp)
                .setPayeeVpa_2(upi_id)
                .setPayeeName_2(display_name)
                .setTransactionId_2(transactionId)
                .setTransactionRefId_2(transactionId)
                .setPayeeMerchantCode_2("")
                .setDescription_2("Payment for services")
                .setAmount_2(points + ".00");
        try {
            easyUpiPayment = builder.build();
            easyUpiPayment.setPaymentStatusListener(this);
            easyUpiPayment.startPayment();
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(this, ""+exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void ShowBottomSheet(String points) {
    }

    /**
     * Accepts RESULT_OK or result code 11, as long as data is present. The "response" extra is
     * preferred; otherwise the "Status" extra is rewritten as "Status=X" so the same parser
     * handles both shapes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPI_PAYMENT) {
            if ((RESULT_OK == resultCode || resultCode == 11) && data != null) {
                String responseText = data.getStringExtra("response");
                if (responseText == null || responseText.trim().isEmpty()) {
                    String status = data.getStringExtra("Status");
                    responseText = status != null ? "Status=" + status : "";
                }
                handleUpiPaymentResponse(responseText);
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Payment Cancel By User !", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Payment Failed !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Parses the query-style reply and acts on its status. Example:
     * "txnId=ab&Status=SUCCESS&txnRef=TID9" yields status "success" and txnRef "TID9". The later
     * txnRef overwrites txnId, since both keys fill the same variable.
     */
    private void handleUpiPaymentResponse(String responseText) {
        // Checked first because a success posts to the server; when offline the result is dropped
        // after a toast.
        if (!isConnectionAvailable(this)) {
            Toast.makeText(this, "Internet connection is not available. Please check and try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        String status = "";
        String approvalRefNo = "";
        String txnRef = "";

        if (responseText != null && !responseText.trim().isEmpty()) {
            String[] pairs = responseText.split("&");
            for (String pair : pairs) {
                // The limit of 2 keeps any "=" inside a value, and pairs without "=" are skipped.
                // Keys are lowercased so "Status" and "status" match.
                String[] kv = pair.split("=", 2);
                if (kv.length < 2) continue;
                String key = kv[0].trim().toLowerCase(Locale.US);
                String val = kv[1].trim();
                if ("status".equals(key)) {
                    status = val.toLowerCase(Locale.US);
                } else if ("approvalrefno".equals(key)) {
                    approvalRefNo = val;
                } else if ("txnref".equals(key) || "txnid".equals(key)) {
                    txnRef = val;
                }
            }
        }

        // The id sent with the deposit is chosen in order: approval reference, then transaction
        // reference, then the id generated at launch.
        if ("success".equals(status)) {
            if (!approvalRefNo.isEmpty()) {
                transactionId = approvalRefNo;
            } else if (!txnRef.isEmpty()) {
                transactionId = txnRef;
            } else if (transactionId == null || transactionId.isEmpty()) {
                transactionId = "TID" + System.currentTimeMillis();
            }
            if (pay_modes == null || pay_modes.isEmpty()) {
                pay_modes = "UPI";
            }
            // Credits the amount stored when the payment started, and uses the current field text
            // only if that is blank.
            String amtToCredit = (EnterPoint != null && !EnterPoint.trim().isEmpty()) ? EnterPoint.trim() : point.getText().toString().trim();
            Toast.makeText(this, "Payment Success !", Toast.LENGTH_SHORT).show();
            InsertDepositHistory(amtToCredit);
        } else if ("submitted".equals(status) || "pending".equals(status)) {
            Toast.makeText(this, "Transaction submitted/pending. Please check after a moment.", Toast.LENGTH_SHORT).show();
        } else if ("cancelled".equals(status) || "canceled".equals(status)) {
            Toast.makeText(this, "Payment Cancel By User !", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Payment Failed !", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns true only when the active network reports connected, connecting-or-connected and
     * available. A null manager or no active network gives false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            return netInfo != null
                    && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable();
        }
        return false;
    }

    /**
     * Rejects a missing session before any network work. A blank mode defaults to "UPI", and a
     * blank transaction id gets a fresh "TID" id.
     */
    private void InsertDepositHistory(String points){
        if (user == null || user.getUr_id() == null || user.getUr_id().isEmpty()) {
            dialogBox.ShowDialogBox("User session missing, please login again.", "error");
            return;
        }
        String mode = (pay_modes != null && !pay_modes.trim().isEmpty()) ? pay_modes.trim() : "UPI";
        String txn = (transactionId != null && !transactionId.trim().isEmpty()) ? transactionId.trim() : "TID" + System.currentTimeMillis();
        dialogBox.ShowLoader(false, false);
        Call<RstResponse> call = NetworkClient.getmInstance(AdFndsActivity.this)
                .getApi().Savetxonln(user.getUr_id(), points, txn, mode, Variables.app_id);
        call.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                dialogBox.CloseLoader();
                // Only the exact text "success" counts as credited; it refreshes the balance
                // through getUserInfo. Any other text, an empty body or a failure shows the same
                // error dialog.
                if (response.body() != null && response.body().getResponse() != null) {
                    String msg = response.body().getResponse();
                    if ("success".equals(msg)){
                        getUserInfo();
                        dialogBox.ShowDialogBox("Congratulation ! Deposit Successful", "success");
                    } else {
                        dialogBox.ShowDialogBox("Error Online Deposit Point ! try after some time.", "error");
                    }
                } else {
                    dialogBox.ShowDialogBox("Error Online Deposit Point ! try after some time.", "error");
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Error Online Deposit Point ! try after some time.", "error");
            }
        });
    }

    /**
     * On SUCCESS it posts EnterPoint, which payUpi itself never sets, so the amount is whatever
     * the last AddPaymentInfo stored.
     */
    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        // Transaction Completed
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                Toast.makeText(this, "Payment Success !", Toast.LENGTH_SHORT).show();
                InsertDepositHistory(EnterPoint);
                break;
            case FAILURE:
                Toast.makeText(this, "Payment Failed !", Toast.LENGTH_SHORT).show();
                break;
            case SUBMITTED:
                Toast.makeText(this, "Payment Cancelled by User !", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onTransactionCancelled() {
        Toast.makeText(this, "Payment Cancelled by User !", Toast.LENGTH_SHORT).show();
    }

    /**
     * Detaches this activity as the payment listener, so the library does not call back into a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (easyUpiPayment != null) {
            easyUpiPayment.removePaymentStatusListener();
        }
    }

    /**
     * Only broadcasts whose forWhere is "balance" trigger a profile and balance refresh.
     */
    @Override
    protected void onBroadcastReceived(Intent intent) {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        if ("balance".equals(forWhere)){
            getUserInfo();
        }
    }

    /**
     * Refreshes the balance every time the screen returns to the front, for example after the UPI
     * app closes.
     */
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }
}

/*
 * Collects a deposit amount together with a UTR reference, a payment screenshot, or both, and
 * submits them as a multipart request. onCreate binds the views, optionally prefills the amount
 * from the "amount" extra, and wires the clicks. A picker result stores selectedImageUri and shows
 * a preview. submitDeposit validates the input and builds text parts from the stored user id, the
 * whole-number amount, the UTR and the app id. It attaches the screenshot bytes when an image was
 * picked, then posts the request. The progress dialog stays up until the reply, a network failure
 * or an image read error. An accepted reply opens the history screen and closes this one.
 */
package com.draleria.app2026.Activitys.Wlt;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draleria.app2026.Activitys.History.FndRstHtrActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualDepositActivity extends BaseActivity {

    private ImageView btnBack, imgPreview;
    private TextView title, btnSubmit;
    private EditText edtAmount, edtUtr;
    private RelativeLayout boxImagePicker;
    private LinearLayout layoutPlaceholder;
    private ProgressDialog progressDialog;

    /**
     * Tags the picker request so onActivityResult can recognise its result.
     */
    private static final int PICK_IMAGE_REQUEST = 101;
    /**
     * Null means no screenshot. It is set before the preview decode, so an image that fails to
     * preview is still uploaded on submit.
     */
    private Uri selectedImageUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_deposit);

        initViews();

        String prefillAmount = getIntent().getStringExtra("amount");
        // A null or empty extra leaves the amount field as laid out.
        if (!TextUtils.isEmpty(prefillAmount) && edtAmount != null) {
            edtAmount.setText(prefillAmount);
        }
        setupEvents();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);

        edtAmount = findViewById(R.id.edt_amount);
        edtUtr = findViewById(R.id.edt_utr);
        boxImagePicker = findViewById(R.id.box_image_picker);
        imgPreview = findViewById(R.id.img_preview);
        layoutPlaceholder = findViewById(R.id.layout_placeholder);
        btnSubmit = findViewById(R.id.btn_submit);

        // Not cancelable, so the user cannot dismiss it while a request is in flight. Only the
        // callbacks and the image-read error path dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Submitting deposit request...");
        progressDialog.setCancelable(false);
    }

    private void setupEvents() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        boxImagePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDeposit();
            }
        });
    }

    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Payment Screenshot"), PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no data is ignored, and any earlier selection stays.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            selectedImageUri = data.getData();
            try {
                // The decoded bitmap is used only for the preview. The upload re-reads the raw
                // bytes in readBytesFromUri.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                if (imgPreview != null && layoutPlaceholder != null) {
                    imgPreview.setImageBitmap(bitmap);
                    imgPreview.setVisibility(View.VISIBLE);
                    layoutPlaceholder.setVisibility(View.GONE);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to load image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void submitDeposit() {
        // Trims, strips the rupee sign, then trims again; for example, " ₹ 500 " becomes "500".
        String amountStr = edtAmount.getText().toString().trim().replace("₹", "").trim();
        String utr = edtUtr.getText().toString().trim();

        if (TextUtils.isEmpty(amountStr)) {
            Toast.makeText(this, "Please enter deposit amount", Toast.LENGTH_SHORT).show();
            edtAmount.requestFocus();
            return;
        }

        double amountVal;
        try {
            // Text that is not a number, such as "abc", throws and is reported as an invalid
            // amount.
            amountVal = Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
            return;
        }

        if (amountVal <= 0) {
            Toast.makeText(this, "Deposit amount must be greater than 0", Toast.LENGTH_SHORT).show();
            return;
        }

        // This catches what the check above lets through. For example, 0.5 passes "> 0" but fails
        // "< 1". NaN fails every comparison, so it needs isNaN. Infinity exceeds
        // Integer.MAX_VALUE.
        if (Double.isNaN(amountVal) || amountVal < 1 || amountVal > Integer.MAX_VALUE) {
            Toast.makeText(this, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
            return;
        }

        // At least one proof is required; sending both a UTR and a screenshot is allowed.
        if (TextUtils.isEmpty(utr) && selectedImageUri == null) {
            Toast.makeText(this, "Please enter UTR number or upload screenshot", Toast.LENGTH_SHORT).show();
            return;
        }

        User user = SharedPrefrense.getmInstance(this).getUser();
        if (user == null || TextUtils.isEmpty(user.getUr_id())) {
            Toast.makeText(this, "User session not found, please login again", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown before the image is read, so the IOException path below must dismiss it.
        progressDialog.show();

        RequestBody urIdBody     = RequestBody.create(MediaType.parse("text/plain"), user.getUr_id());
        // The cast drops the fraction, e.g. 250.75 is sent as "250"; values outside the int range
        // are rejected above.
        RequestBody amountBody   = RequestBody.create(MediaType.parse("text/plain"), String.valueOf((int) amountVal));
        // When only a screenshot is given, this part carries an empty string.
        RequestBody utrBody      = RequestBody.create(MediaType.parse("text/plain"), utr);
        RequestBody appIdBody    = RequestBody.create(MediaType.parse("text/plain"), Variables.app_id);

        // Stays null when no image was picked or its stream gave no bytes, and is passed as null
        // to manualDeposit.
        MultipartBody.Part screenshotPart = null;
        if (selectedImageUri != null) {
            try {
                byte[] imageBytes = readBytesFromUri(selectedImageUri);
                if (imageBytes != null && imageBytes.length > 0) {
                    String mime = getContentResolver().getType(selectedImageUri);
                    // Falls back to image/jpeg when the resolver reports no type. The file name is
                    // always deposit_proof.jpg, whatever the type.
                    if (mime == null || mime.isEmpty()) mime = "image/jpeg";
                    RequestBody fileBody = RequestBody.create(MediaType.parse(mime), imageBytes);
                    screenshotPart = MultipartBody.Part.createFormData("screenshot", "deposit_proof.jpg", fileBody);
                }
            } catch (IOException e) {
                // Nothing is sent when the image cannot be read; the form stays filled so the user
                // can retry.
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                Toast.makeText(this, "Unable to read selected image.", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Call<RstResponse> call = NetworkClient.getmInstance(this).getApi()
                .manualDeposit(urIdBody, amountBody, utrBody, appIdBody, screenshotPart);

        call.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                
                String resp = null;
                if (response.body() != null) {
                    resp = response.body().getResponse();
                }

                // Success needs an HTTP 2xx status and a response field of "success" or "yes" in
                // any case, such as "YES". Any other value, even with a 2xx status, takes the
                // error path.
                if (response.isSuccessful() && ("success".equalsIgnoreCase(resp) || "yes".equalsIgnoreCase(resp))) {
                    Toast.makeText(ManualDepositActivity.this, "Deposit request submitted successfully! It will be verified shortly.", Toast.LENGTH_LONG).show();
                    
                    // Only a title is passed here, without the option or status extras that
                    // FndRstActivity sends.
                    Intent intent = new Intent(ManualDepositActivity.this, FndRstHtrActivity.class);
                    intent.putExtra("title", "Fund Request History");
                    startActivity(intent);
                    
                    // Finishing removes the form, so Back from the history screen does not return
                    // to it.
                    finish();
                } else {
                    String msg = "Unable to submit deposit request. Please check details and try again.";
                    // Prefers the server's message. On a non-2xx reply the body is null, so the
                    // generic text is shown.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getMessage())) {
                        msg = response.body().getMessage();
                    }
                    Toast.makeText(ManualDepositActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                // The form keeps its input, so the user can submit again after a network failure.
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                Toast.makeText(ManualDepositActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the whole stream into memory in 8 KB chunks and returns null when the resolver gives
     * no stream. try-with-resources closes the stream on both success and IOException.
     */
    private byte[] readBytesFromUri(Uri uri) throws IOException {
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            if (inputStream == null) return null;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] data = new byte[8192];
            int nRead;
            while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }
            return buffer.toByteArray();
        }
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        // Intentionally ignored.
    }
}

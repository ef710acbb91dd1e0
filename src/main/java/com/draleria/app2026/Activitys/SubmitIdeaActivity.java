/*
 * Lets the stored user type an idea and send it to the server together with their ur_id and the
 * app id. onCreate binds the views through Init, then sets up the back and save buttons. Save
 * rejects blank text, and saveSubmitIdea shows a loader while the request runs, then reports the
 * outcome in a dialog or toast.
 */
package com.draleria.app2026.Activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitIdeaActivity extends AppCompatActivity {
    ImageView btn_back;
    EditText idea;
    MaterialButton btnSave;
    SharedPrefrense sharedPrefrense;
    /**
     * Loaded once in Init, so a session saved after this screen opened is not seen until the
     * activity is recreated.
     */
    User user;
    DialogBox dialogBox;
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_idea);
        dialogBox = new DialogBox(this);
        // Must run before the listeners are set, because btn_back and btnSave are null until Init
        // binds them.
        Init();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field, or one made only of spaces, is rejected here. Other text is
                // sent trimmed.
                if(idea.getText().toString().trim().isEmpty()){
                    idea.setError("Idea Required  !");
                    idea.requestFocus();
                    idea.setFocusable(true);
                }else{
                    saveSubmitIdea();
                }
            }
        });
    }

    private void Init() {
        btn_back = findViewById(R.id.btn_back);
        idea = findViewById(R.id.idea);
        btnSave = findViewById(R.id.btnSave);
        sharedPrefrense = new SharedPrefrense(this);
        user = sharedPrefrense.getUser();
    }

    /**
     * Makes no request when the user is missing or has a null or empty ur_id; a toast is shown
     * instead. The loader opens before the call is queued and is closed in both callbacks.
     */
    public void saveSubmitIdea(){
        if(user==null || user.getUr_id()==null || user.getUr_id().isEmpty()){
            Toast.makeText(this,"User session missing.",Toast.LENGTH_SHORT).show();
            return;
        }
        dialogBox.ShowLoader(false, false);
        Call<RstResponse> rstResponseCall = NetworkClient.getmInstance(this).getApi().submitIdeas(user.getUr_id(),idea.getText().toString().trim(), Variables.app_id);
        rstResponseCall.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                dialogBox.CloseLoader();
                // With an empty body the loader closes, an error is shown and the typed text stays.
                if(response.body()==null){
                    dialogBox.ShowDialogBox("Idea Send Failed !", "error");
                    return;
                }
                // Only the exact text "success" counts, so "Success" shows the failure dialog.
                // Calling equals on the literal also copes with a null response field.
                if ("success".equals(response.body().getResponse())) {
                    dialogBox.ShowDialogBox("Idea Successful Send to Admin", "success");
                    // The field is cleared only after success.
                    idea.setText("");
                } else {
                    dialogBox.ShowDialogBox("Idea Send Failed !", "error");
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                // The "" prefix turns a null exception message into the text "null" instead of
                // failing.
                Toast.makeText(SubmitIdeaActivity.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only calls the parent; resuming the screen does not reload the user.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}

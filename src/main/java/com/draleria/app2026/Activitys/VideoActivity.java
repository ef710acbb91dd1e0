/*
 * Has no screen content of its own. onCreate makes one request for the app links, and whichever
 * callback answers ends the activity with finish(). Before that it hands the how-to-play link to
 * another app or shows a Toast. The loader opened before the request is closed first in both
 * callbacks.
 */
package com.draleria.app2026.Activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.LinkModel;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "How to play": loads the app links and opens the how_to_play link with whatever app handles it
 * (ACTION_VIEW), then closes itself. It has no layout of its own.
 */
public class VideoActivity extends AppCompatActivity {
    DialogBox dialogBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogBox = new DialogBox(this);
        getHowToPlayLink();
    }

    private void getHowToPlayLink() {
        dialogBox.ShowLoader(false, false);
        Call<LinkModel> call = NetworkClient.getmInstance(this).getApi().getAppLink(Variables.app_id);
        call.enqueue(new Callback<LinkModel>() {
            @Override
            public void onResponse(Call<LinkModel> call, Response<LinkModel> response) {
                dialogBox.CloseLoader();
                // A null body, for example from an error status, is handled the same as a missing
                // link.
                String link = response.body() != null ? response.body().getHow_to_play() : null;
                if (link == null || link.trim().isEmpty()) {
                    Toast.makeText(VideoActivity.this, "Video link not available.", Toast.LENGTH_SHORT).show();
                } else {
                    // If no installed app can handle the URI, startActivity throws
                    // ActivityNotFoundException. Catching it turns that into a Toast, and finish
                    // still runs afterwards.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(VideoActivity.this, "No app found to open the video.", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs on every response path, whether the link was opened, refused or missing, so
                // this screen never stays open.
                finish();
            }

            @Override
            public void onFailure(Call<LinkModel> call, Throwable t) {
                dialogBox.CloseLoader();
                Toast.makeText(VideoActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}

/*
 * Fetches three game rate tables from the API (main, starline and jackpot) and shows each in its
 * own RecyclerView. onCreate sets a LinearLayoutManager on every list before firing the three
 * requests, so each callback only builds a GmsRtAdapter and attaches it. The requests run
 * independently and can finish in any order, and each writes only its own list and adapter fields.
 * Rates load once per creation, since onResume and the broadcast hook do nothing beyond the base
 * call.
 */
package com.draleria.app2026.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Adapter.GmsRtAdapter;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.GameRateResponse;
import com.draleria.app2026.Model.GmsRtModel;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.Storage.SharedPrefrense;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GmsRtActivity extends BaseActivity {
    ImageView btn_back;
    SharedPrefrense sharedPrefrense;
    RecyclerView main_game_ratio, starline_game_ratio, jpt_game_ratio;
    User user;
    List<GmsRtModel> gmsRtModelList, gmsStRtModelList, gmsJptRtModelList;
    GmsRtAdapter gmsRtAdapter, gmsStRtAdapter, gmsJptRtAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gms_rt);

        Init();
        // These empty lists are placeholders; each successful response replaces its list with the
        // server's rather than filling it.
        gmsRtModelList = new ArrayList<>();
        gmsStRtModelList = new ArrayList<>();
        gmsJptRtModelList = new ArrayList<>();
        // No adapter is set here, so a list stays blank until its request returns a body.
        main_game_ratio.setLayoutManager(new LinearLayoutManager(this));
        starline_game_ratio.setLayoutManager(new LinearLayoutManager(this));
        jpt_game_ratio.setLayoutManager(new LinearLayoutManager(this));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All three calls are asynchronous and return at once; none waits for another.
        getMainRt();
        getStarLineRt();
        getJackpotRt();
    }

    private void Init() {
        btn_back = findViewById(R.id.btn_back);
        main_game_ratio = findViewById(R.id.main_game_ratio);
        starline_game_ratio = findViewById(R.id.starline_game_ratio);
        jpt_game_ratio = findViewById(R.id.jpt_game_ratio);
        sharedPrefrense = new SharedPrefrense(this);
        user = sharedPrefrense.getUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onBroadcastReceived(Intent data) {

    }


    public void getMainRt() {

        Call<GameRateResponse> gameRateResponseCall = NetworkClient.getmInstance(this).getApi().getGameRate();
        gameRateResponseCall.enqueue(new Callback<GameRateResponse>() {
            @Override
            public void onResponse(Call<GameRateResponse> call, Response<GameRateResponse> response) {
                // Retrofit gives a null body for a non-2xx status, and that case leaves this list
                // with no adapter.
                if (response.body() == null) {
                    return;
                }
                // A null rate list becomes an empty ArrayList, so the adapter always gets a
                // non-null list and shows zero rows.
                gmsRtModelList = response.body().getGameRateList() != null ? response.body().getGameRateList() : new ArrayList<>();
                // A fresh adapter is built on each response rather than updating an old one.
                gmsRtAdapter = new GmsRtAdapter(GmsRtActivity.this, gmsRtModelList);
                main_game_ratio.setAdapter(gmsRtAdapter);
            }

            // Failures are swallowed, leaving the main list blank with no message.
            @Override
            public void onFailure(Call<GameRateResponse> call, Throwable t) {

            }
        });

    }
    public void getStarLineRt() {

         Call<GameRateResponse> gameRateResponseCall = NetworkClient.getmInstance(this).getApi().getStGameRate();
         gameRateResponseCall.enqueue(new Callback<GameRateResponse>() {
             @Override
             public void onResponse(Call<GameRateResponse> call, Response<GameRateResponse> response) {
                 // Same handling as getMainRt: a missing body leaves the starline list without an
                 // adapter.
                 if (response.body() == null) {
                     return;
                 }
                 gmsStRtModelList = response.body().getGameRateList() != null ? response.body().getGameRateList() : new ArrayList<>();
                 gmsStRtAdapter = new GmsRtAdapter(GmsRtActivity.this, gmsStRtModelList);
                 starline_game_ratio.setAdapter(gmsStRtAdapter);
             }

             @Override
             public void onFailure(Call<GameRateResponse> call, Throwable t) {

             }
         });

    }
    public void getJackpotRt() {

         Call<GameRateResponse> gameRateResponseCall = NetworkClient.getmInstance(this).getApi().getJpGameRate();
         gameRateResponseCall.enqueue(new Callback<GameRateResponse>() {
             @Override
             public void onResponse(Call<GameRateResponse> call, Response<GameRateResponse> response) {
                 if (response.body() == null) {
                     return;
                 }
                 // Same fallback as the other lists: a null rate list yields an empty jackpot
                 // table.
                 gmsJptRtModelList = response.body().getGameRateList() != null ? response.body().getGameRateList() : new ArrayList<>();
                 gmsJptRtAdapter = new GmsRtAdapter(GmsRtActivity.this, gmsJptRtModelList);
                 jpt_game_ratio.setAdapter(gmsJptRtAdapter);
             }

             @Override
             public void onFailure(Call<GameRateResponse> call, Throwable t) {

             }
         });

    }
}

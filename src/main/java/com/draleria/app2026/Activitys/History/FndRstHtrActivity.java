/*
 * Shows one page at a time of the user's fund request history, filtered by an option and a status
 * taken from the launching intent. onCreate reads those extras, wires the back, previous, next and
 * swipe-refresh controls, then calls getFndRequestHistory. That call sends the user id, option,
 * page, limit, status and app id to the API and rebuilds the list adapter from the reply.
 * currentPage is the page being requested and shownPage the last page that loaded, so a failed or
 * empty reply rolls currentPage back. getUserInfo separately refreshes the stored user on start
 * and resume, and setUserProfile reloads the user field from storage.
 */
package com.draleria.app2026.Activitys.History;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draleria.app2026.Adapter.Htr.TrHtrAdapter;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.Htr.TrHtrModel;
import com.draleria.app2026.Model.Htr.TrHtrResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FndRstHtrActivity extends BaseActivity {

    List<TrHtrModel> trHtrModelList;

    TrHtrAdapter trHtrAdapter;
    RecyclerView bd_history_recycler_view;

    RelativeLayout not_found;
    SwipeRefreshLayout swipeRefreshLayout;

    ImageView btn_back;
    TextView title;

    DialogBox dialogBox;

    String option;
    /**
     * The initial "pending" is overwritten in onCreate by the "status" extra, and a missing extra
     * leaves an empty string rather than this default.
     */
    String status = "pending";

    /**
     * currentPage counts from 1 and is changed before a request is sent, while shownPage holds the
     * page whose rows are on screen and is where currentPage falls back when a request yields
     * nothing.
     */
    int currentPage = 1;
    int shownPage = 1;
    int limit = 10;
    /**
     * totalPage stays 0 until a reply parses total_pages, so the Next guard currentPage <
     * totalPage blocks paging until then.
     */
    int totalPage = 0;

    MaterialButton btnNext, btnPrev;

    SharedPrefrense sharedPrefrense;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fnd_rst_htr);

        dialogBox = new DialogBox(FndRstHtrActivity.this);

        // Init must run before getFndRequestHistory because it creates sharedPrefrense and reads
        // the user whose id the request sends.
        Init();

        trHtrModelList = new ArrayList<>();

        Intent intent = getIntent();

        String titleName = intent.getStringExtra("title");

        option = intent.getStringExtra("option");
        status = intent.getStringExtra("status");

        if (option == null) {
            option = "";
        }

        if (status == null) {
            status = "";
        }

        title.setText(titleName);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The guard keeps the page at 1 or above, and the decrement is undone in the
                // callback if the request fails or returns no body.
                if (currentPage > 1) {

                    currentPage--;

                    getFndRequestHistory();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With totalPage 3 and currentPage 3 the guard fails and no request is sent; with
                // currentPage 2 it moves to 3 and fetches that page.
                if (currentPage < totalPage) {

                    currentPage++;

                    getFndRequestHistory();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The swipe spinner is cleared at once because getFndRequestHistory shows its own
                // loader dialog.
                swipeRefreshLayout.setRefreshing(false);

                getFndRequestHistory();
            }
        });

        getFndRequestHistory();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {

    }

    private void Init() {

        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);

        sharedPrefrense = new SharedPrefrense(this);
        // This user is read synchronously, so the first history request uses the stored copy, not
        // the one getUserInfo fetches asynchronously.
        user = sharedPrefrense.getUser();

        bd_history_recycler_view = findViewById(R.id.bd_history_recycler_view);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);

        not_found = findViewById(R.id.not_found);

        btnNext = findViewById(R.id.btnNext);
        btnPrev = findViewById(R.id.btnPrev);

        bd_history_recycler_view.setLayoutManager(new LinearLayoutManager(this));

        // Called after sharedPrefrense is assigned, since getUserInfo reads from it.
        getUserInfo();
    }

    @Override
    protected void onResume() {

        super.onResume();

    getUserInfo();
}

    private void setUserProfile() {

        // Reassigns the activity's user field from what getUserInfo just saved, so later history
        // requests use the refreshed user.
        user = sharedPrefrense.getUser();

        if (user != null) {

            String username = user.getPnt();

            if (username == null || TextUtils.isEmpty(username)) {
                return;
            }

            try {
                Float.parseFloat(username);
            } catch (NumberFormatException e) {
            }
        }
    }

    public void getFndRequestHistory() {

        dialogBox.ShowLoader(false, false);

        Call<TrHtrResponse> trHtrResponseCall = NetworkClient
                .getmInstance(FndRstHtrActivity.this)
                .getApi()
                .getTrHtr(
                        user.getUr_id(),
                        option,
                        String.valueOf(currentPage),
                        String.valueOf(limit),
                        status,
                        Variables.app_id
                );

        trHtrResponseCall.enqueue(new Callback<TrHtrResponse>() {

            @Override
            public void onResponse(Call<TrHtrResponse> call, Response<TrHtrResponse> response) {

                dialogBox.CloseLoader();

                if (response.body() == null) {
                    // A reply with no body is handled like a failure: the page number returns to
                    // the page still on screen and the list is left untouched.
                    currentPage = shownPage;
                    return;
                }

                shownPage = currentPage;
                trHtrModelList.clear();

                String totalPagesText = response.body().getTotal_pages();

                // A missing or empty total_pages gives 0, which stops Next from paging.
                totalPage = (totalPagesText != null && !totalPagesText.isEmpty())
                        ? Integer.parseInt(totalPagesText)
                        : 0;

                // A new list object is taken from the response, so the adapter built next holds
                // the response's list rather than the one cleared above.
                trHtrModelList = response.body().getTrHtrModelList() != null
                        ? response.body().getTrHtrModelList()
                        : new ArrayList<>();

                trHtrAdapter = new TrHtrAdapter(
                        FndRstHtrActivity.this,
                        trHtrModelList,
                        option,
                        status
                );

                bd_history_recycler_view.setAdapter(trHtrAdapter);

                // Next stays visible and shows progress, for example "NEXT (2/5)" on page 2 of 5,
                // while Previous visibility is set separately.
                btnNext.setText("NEXT (" + currentPage + "/" + totalPage + ")");

                setPreviousStatus();

                // An empty page hides the swipe layout holding the list and shows the not_found
                // view instead.
                if (trHtrModelList.size() > 0) {

                    not_found.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);

                } else {

                    not_found.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TrHtrResponse> call, Throwable t) {

                // On failure the loader closes and currentPage returns to the page still shown.
                currentPage = shownPage;
                dialogBox.CloseLoader();
            }
        });
    }

    public void setPreviousStatus() {

        // Previous is hidden on page 1, and currentPage never drops below 1 because of the guard
        // in its click listener.
        if (currentPage <= 1) {

            btnPrev.setVisibility(View.GONE);

        } else {

            btnPrev.setVisibility(View.VISIBLE);
        }
    }

    public void getUserInfo() {

        User user2 = sharedPrefrense.getUser();

        if (user2 == null) {
            return;
        }

        // Without a stored user id no refresh request is sent and the existing stored user stays
        // in place.
        String userId = user2.getUserid();

        if (userId == null || TextUtils.isEmpty(userId)) {
            return;
        }

        Call<User> userCall = NetworkClient
                .getmInstance(FndRstHtrActivity.this)
                .getApi()
                .getAllUser(
                        user2.getUserid(),
                        Variables.app_id
                );

        userCall.enqueue(new Callback<User>() {

            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                User user = response.body();

                if (user != null) {

                    // Saving first and then calling setUserProfile means the user field is reread
                    // from storage, not taken straight from this response.
                    sharedPrefrense.SaveUser(user);

                    setUserProfile();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }
}

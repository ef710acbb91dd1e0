/*
 * Shows the stored user's statement records one page at a time, where each page holds up to limit
 * rows fetched from the API. currentPage is the page being requested and shownPage is the last
 * page whose response came back with a body. A failed fetch or an empty body resets currentPage to
 * shownPage, so Prev and Next keep counting from the page on screen. totalPage comes from the
 * server and caps Next. Init must run before the first fetch, because it loads the user whose id
 * goes into every request. The stored user is refreshed from the server in Init and again on each
 * resume.
 */
package com.draleria.app2026.Activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draleria.app2026.Adapter.Stmt.StmtAdapter;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.Stmt.StmtList;
import com.draleria.app2026.Model.Stmt.StmtResponse;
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

public class AcSmtActivity extends AppCompatActivity {
    ImageView btn_back;//back button
    TextView title;
    DialogBox dialogBox;
    MaterialButton btnNext, btnPrev;
    RecyclerView bd_history_recycler_view;
    StmtAdapter trHtrAdapter;
    SharedPrefrense sharedPrefrense;
    SwipeRefreshLayout swipeRefreshLayout;
    User user;
    RelativeLayout not_found;
    List<StmtList> trHtrModelList;

    /**
     * One-based page counter, moved by Prev and Next before the request is sent.
     */
    int currentPage = 1;
    int limit = 10;
    /**
     * Stays 0 until a response arrives, so Next does nothing before then, because 1 < 0 is false.
     */
    int totalPage = 0;
    int shownPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_smt);
        dialogBox = new DialogBox(AcSmtActivity.this);

        // Must come before getFndRequestHistory below, since the request reads user.getUr_id() and
        // the callback writes to the views found here.
        Init();

        trHtrModelList = new ArrayList<>();
        String titleName = getIntent().getStringExtra("title");
        title.setText(titleName);
        //enable the marque option
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);//the the text scroller
        title.setSelected(true);//set selected True

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter changes before the call, so the request carries the new page number;
                // page 1 is the floor.
                if (currentPage > 1) {
                    currentPage--;
                    getFndRequestHistory();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: on page 3 of 3, 3 < 3 is false, so no request is sent.
                if (currentPage < totalPage) {
                    currentPage++;
                    getFndRequestHistory();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once; the dialog loader then covers the reload of
                // the current page.
                swipeRefreshLayout.setRefreshing(false);
                getFndRequestHistory();
            }
        });

        getFndRequestHistory();
    }

    private void Init() {
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        sharedPrefrense = new SharedPrefrense(this);
        user = sharedPrefrense.getUser();
        bd_history_recycler_view = findViewById(R.id.bd_history_recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        not_found = findViewById(R.id.not_found);
        btnNext = findViewById(R.id.btnNext);
        btnPrev = findViewById(R.id.btnPrev);

        bd_history_recycler_view.setLayoutManager(new LinearLayoutManager(this));

        getUserInfo();
    }

    @SuppressLint("DefaultLocale")
    private void setUserProfile() {
        // Re-reads the user that getUserInfo has just saved. A pnt string that is not a number is
        // skipped through the caught NumberFormatException.
        user = sharedPrefrense.getUser();
        if (user != null && !TextUtils.isEmpty(user.getPnt())) {
            try {
                float pnt = Float.parseFloat(user.getPnt());
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public void getFndRequestHistory() {
        dialogBox.ShowLoader(false, false);
        // Page and limit go to the server as strings, for example "2" and "10".
        Call<StmtResponse> stmtResponseCall = NetworkClient.getmInstance(this).getApi()
                .getAcStmtRecord(user.getUr_id(), String.valueOf(currentPage), String.valueOf(limit), Variables.app_id);
        stmtResponseCall.enqueue(new Callback<StmtResponse>() {
            @Override
            public void onResponse(Call<StmtResponse> call, Response<StmtResponse> response) {
                dialogBox.CloseLoader();
                // A response with no body counts as a failure: the counter goes back to the shown
                // page, and the list and buttons stay as they were.
                if (response.body() == null) {
                    currentPage = shownPage;
                    return;
                }
                // Only a response with a body moves shownPage, which is what later rollbacks
                // return to.
                shownPage = currentPage;

                trHtrModelList.clear();
                String tp = response.body().getTotal_pages();
                // A missing or empty total_pages gives 0, which blocks Next until a later page
                // reports a total.
                totalPage = (tp != null && !tp.isEmpty()) ? Integer.parseInt(tp) : 0;

                List<StmtList> loaded = response.body().getMrksModelList();
                // A null list becomes an empty one, so the size check below shows the no-records
                // view.
                trHtrModelList = (loaded != null) ? loaded : new ArrayList<>();

                // A fresh adapter is built for each page and replaces the previous page's rows.
                trHtrAdapter = new StmtAdapter(AcSmtActivity.this, trHtrModelList);
                bd_history_recycler_view.setAdapter(trHtrAdapter);

                // For example, page 2 of 5 reads "Next 2/5".
                btnNext.setText("Next " + currentPage + "/" + totalPage);
                setPreviousStatus();

                // An empty page hides the swipe layout along with the list, so pull-to-refresh is
                // unavailable while not_found is showing.
                if (trHtrModelList.size() > 0) {
                    not_found.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);

                } else {
                    not_found.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<StmtResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                currentPage = shownPage;
            }
        });
    }

    public void setPreviousStatus() {
        // Prev is hidden on page 1, matching the guard in its click handler.
        if (currentPage <= 1) {
            btnPrev.setVisibility(View.GONE);
        } else {
            btnPrev.setVisibility(View.VISIBLE);
        }
    }

    public void getUserInfo() {
        User savedUser = sharedPrefrense.getUser();
        // Without a stored user or userid, no request is made.
        if (savedUser == null || TextUtils.isEmpty(savedUser.getUserid())) {
            return;
        }

        Call<User> userCall = NetworkClient.getmInstance(this).getApi()
                .getAllUser(savedUser.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User fetchedUser = response.body();
                if (fetchedUser != null) {
                    // The user is saved first, because setUserProfile reads it back from storage,
                    // not from this response.
                    sharedPrefrense.SaveUser(fetchedUser);
                    setUserProfile();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onResume() {
        // Also runs on first launch, after the call made from Init, so opening the screen sends
        // two user requests.
        getUserInfo();
        super.onResume();
    }
}

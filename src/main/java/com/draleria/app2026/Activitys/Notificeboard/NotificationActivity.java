/*
 * Lists the server's notices for this app id in a scrolling list that can be refreshed by a swipe.
 * onCreate wires the views, then fetches once if there is a connection. Each successful response
 * replaces the list and attaches a new adapter. Without a connection it shows the base class's
 * no-network message instead.
 */
package com.draleria.app2026.Activitys.Notificeboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draleria.app2026.Adapter.NoticeboardAdapter;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.NoticeBoardModel;
import com.draleria.app2026.Model.NoticeResponse;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseActivity {
    RecyclerView recyclerView;
    /**
     * Replaced by the server's list on each successful response rather than filled in place.
     */
    List<NoticeBoardModel> noticeBoardModelList;
    NoticeboardAdapter noticeboardAdapter;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // The title and up arrow appear only when a support action bar exists. The layout's own
        // back button is handled separately below.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Notification");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The layout may have no such button, hence the null check.
        ImageView btn_back = findViewById(R.id.btn_back);
        if (btn_back != null) {
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        recyclerView = findViewById(R.id.noticeboard_recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeBoardModelList = new ArrayList<>();
        dialogBox = new DialogBox(this);

        if (isInternetConnction()) {
            getAllNoticeBoard();
        } else {
            showNoNetworkConnection();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once, so it does not track the request. The list
                // updates whenever the response arrives.
                swipeRefreshLayout.setRefreshing(false);
                if (isInternetConnction()) {
                    getAllNoticeBoard();
                } else {
                    showNoNetworkConnection();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back key, finishing this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * No loader is shown here, and a failure leaves whatever list is on screen.
     */
    private void getAllNoticeBoard() {
        Call<NoticeResponse> noticeResponseCall = NetworkClient.getmInstance(this).getApi().getAllNoticeBoard(Variables.app_id);
        noticeResponseCall.enqueue(new Callback<NoticeResponse>() {
            @Override
            public void onResponse(Call<NoticeResponse> call, Response<NoticeResponse> response) {
                // An empty body keeps the current list and adapter.
                if (response.body() == null) {
                    return;
                }

                // Clears the old list object before the field is pointed at the new one, or at an
                // empty list when the server sent none.
                noticeBoardModelList.clear();
                List<NoticeBoardModel> list = response.body().getNoticeBoardModelList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                noticeBoardModelList = list;

                // A fresh adapter per response avoids changing the old adapter's list under it.
                noticeboardAdapter = new NoticeboardAdapter(NotificationActivity.this, noticeBoardModelList);
                recyclerView.setAdapter(noticeboardAdapter);
            }

            @Override
            public void onFailure(Call<NoticeResponse> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onBroadcastReceived(Intent data) {

    }
}

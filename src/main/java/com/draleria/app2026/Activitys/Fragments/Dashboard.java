/*
 * Builds the home screen. It inflates the layout and shows a stored welcome message, then starts
 * two separate Retrofit calls whose callbacks fill the views found in onCreateView. getAllMarkets
 * fills the RecyclerView through a new MrksAdapter, switches between it and the no_data_found
 * panel, and runs again on swipe refresh. getAdminMobile writes two contact numbers into
 * TextViews. The call and chat buttons read those TextViews back, so what they open depends on
 * whether that reply has arrived.
 */
package com.draleria.app2026.Activitys.Fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draleria.app2026.Adapter.Mrks.MrksAdapter;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.AdminInfoModel;
import com.draleria.app2026.Model.Mrks.MrkResponse;
import com.draleria.app2026.Model.Mrks.MrksModel;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dashboard extends Fragment {
    LinearLayout call_admin, whatsapp_admin;
    RecyclerView mrk_recycle_view;
    /**
     * Reassigned to the fetched list on each reply with a body, so the clear() just before only
     * empties the previous list object.
     */
    List<MrksModel> marketsModelList;
    SharedPrefrense sharedPrefrense;
    DialogBox dialogBox;
    SwipeRefreshLayout swipe_refresh;
    MrksAdapter mrksAdapter;
    RelativeLayout no_data_found, star_line_game, jackpot_game;
    TextView whatsapp_no, welcome_message, mobile_nos;
    RelativeLayout message_container;

    public Dashboard() {
        // Required empty public constructor
    }

    public static Dashboard newInstance(String param1, String param2) {
        Dashboard fragment = new Dashboard();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        sharedPrefrense = new SharedPrefrense(getContext());
        sharedPrefrense.getUser();
        dialogBox = new DialogBox(getActivity());
        // Must not be null before the first reply, because that reply calls clear() on it.
        marketsModelList = new ArrayList<>();
        call_admin = view.findViewById(R.id.call_admin);
        whatsapp_admin = view.findViewById(R.id.whatsapp_admin);
        no_data_found = view.findViewById(R.id.no_data_found);
        star_line_game = view.findViewById(R.id.star_line_game);
        jackpot_game = view.findViewById(R.id.jackpot_game);
        mrk_recycle_view = view.findViewById(R.id.mrk_recycler_view);
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        whatsapp_no = view.findViewById(R.id.whatsapp_nos);
        mobile_nos = view.findViewById(R.id.mobile_nos);
        mrk_recycle_view.setLayoutManager(new LinearLayoutManager(getContext()));
        message_container = view.findViewById(R.id.message_container);
        welcome_message = view.findViewById(R.id.welcome_message);
        // Selecting the TextView lets a marquee ellipsize, if the layout sets one, scroll;
        // TextView runs a marquee only for selected or focused views.
        welcome_message.setSelected(true);
        welcome_message.setText(sharedPrefrense.getWelcomeMessage());
        // An empty stored message hides the whole banner container. Any other value keeps it
        // visible.
        if (sharedPrefrense.getWelcomeMessage().equals("")) {
            message_container.setVisibility(View.GONE);
        } else {
            message_container.setVisibility(View.VISIBLE);
        }
        call_admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoForCall();
            }
        });
        whatsapp_admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoForWhatsapp();
            }
        });
        star_line_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });
        jackpot_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner stops at once so that only the DialogBox loader shown by
                // getAllMarkets marks progress.
                swipe_refresh.setRefreshing(false);
                getAllMarkets();
            }
        });
        // Both requests run in parallel, and their callbacks may finish in either order.
        getAllMarkets();
        getAdminMobile();
        return view;
    }

    /**
     * Fetches the admin numbers for Variables.app_id. Mobile one goes to whatsapp_no and mobile
     * two goes to mobile_nos. A null body or a failure leaves both TextViews with their layout
     * text.
     */
    private void getAdminMobile() {
        Call<AdminInfoModel> adminInfoModelCall = NetworkClient.getmInstance(getContext()).getApi().getAdminInfo(Variables.app_id);
        adminInfoModelCall.enqueue(new Callback<AdminInfoModel>() {
            @Override
            public void onResponse(Call<AdminInfoModel> call, Response<AdminInfoModel> response) {
                if (response.body() == null) {
                    return;
                }
                AdminInfoModel adminInfoModel = response.body();
                whatsapp_no.setText(adminInfoModel.getMobile_one());
                mobile_nos.setText(adminInfoModel.getMobile_two());
            }

            @Override
            public void onFailure(Call<AdminInfoModel> call, Throwable t) {
            }
        });
    }

    /**
     * The loader is closed in both callbacks. A reply with a null body returns right after closing
     * it, which keeps the previous list on screen.
     */
    private void getAllMarkets() {
        dialogBox.ShowLoader(true, true);
        Call<MrkResponse> marketResponseCall = NetworkClient.getmInstance(getContext()).getApi().getAllMarkets();
        marketResponseCall.enqueue(new Callback<MrkResponse>() {
            @Override
            public void onResponse(Call<MrkResponse> call, Response<MrkResponse> response) {
                dialogBox.CloseLoader();
                if (response.body() == null) {
                    return;
                }
                marketsModelList.clear();
                List<MrksModel> fetched = response.body().getMarketsModelList();
                // A missing list counts as empty, so a body without one shows no_data_found.
                // Example: fetched null gives size 0, which hides the RecyclerView.
                marketsModelList = fetched != null ? fetched : new ArrayList<>();
                if (marketsModelList.size() > 0) {
                    no_data_found.setVisibility(View.GONE);
                    mrk_recycle_view.setVisibility(View.VISIBLE);
                    mrksAdapter = new MrksAdapter(getContext(), marketsModelList);
                    mrk_recycle_view.setAdapter(mrksAdapter);
                } else {
                    mrk_recycle_view.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MrkResponse> call, Throwable t) {
                // After a failure the list and adapter stay untouched, but the RecyclerView is
                // hidden behind no_data_found.
                if (dialogBox != null) {
                    dialogBox.CloseLoader();
                }
                if (no_data_found != null) {
                    no_data_found.setVisibility(View.VISIBLE);
                }
                if (mrk_recycle_view != null) {
                    mrk_recycle_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * ACTION_DIAL only prefills the dialer and places no call. Example: text 12345 becomes the URI
     * tel:12345. Until getAdminMobile answers, the layout's own text is used.
     */
    public void gotoForCall() {
        String url = mobile_nos.getText().toString();
        Uri call = Uri.parse("tel:" + url);
        Intent surf = new Intent(Intent.ACTION_DIAL, call);
        startActivity(surf);
    }

    /**
     * The intent is first pinned to the com.whatsapp package. If nothing resolves it, the same URL
     * opens with no package set, so any handler can take it. Any exception, from encoding or from
     * a missing handler, is only printed.
     */
    public void gotoForWhatsapp() {
        try {
            PackageManager packageManager = requireContext().getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            String phone = "";
            if (whatsapp_no != null) {
                phone = whatsapp_no.getText().toString().trim();
            }
            // URLEncoder turns the space into a plus, so the text parameter becomes Hello+Admin..
            // while the trimmed phone is inserted without encoding.
            String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + URLEncoder.encode("Hello Admin..", "UTF-8");
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

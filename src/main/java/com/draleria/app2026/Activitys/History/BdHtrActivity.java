/*
 * Shows the signed-in user's paged bid history for one game category, filtered by session type
 * (Open/Close), result (Win/Loss/Pending) and market. onCreate picks the category and any preset
 * result filter from the launching intent, wires the paging, refresh and filter controls, and then
 * loads the first page and the market names. The three filter lists are shared state: bottom-sheet
 * checkboxes and the market adapter callback edit them, and getFndRequestHistory sends them with
 * the current page and page size. Pagination tracks a requested page and the last page that
 * loaded, and falls back to the loaded one when a request fails.
 */
package com.draleria.app2026.Activitys.History;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draleria.app2026.Adapter.Htr.BdHtrAdapter;
import com.draleria.app2026.Adapter.Mrks.MrkNameCheckAdapter;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.BdHtrSendList;
import com.draleria.app2026.Model.Htr.BdHtrsModel;
import com.draleria.app2026.Model.Htr.BdHtrsResponse;
import com.draleria.app2026.Model.Mrks.MrkNameModel;
import com.draleria.app2026.Model.Mrks.MrkNameResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.MrkCheckListener;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BdHtrActivity extends BaseActivity implements MrkCheckListener {
    RecyclerView bd_history_recycler_view;
    ImageView btn_back;
    LinearLayout filter;
    TextView title;
    MaterialButton btnNext, btnPrev;
    /**
     * currentPage is the page being requested; shownPage is the last page whose response arrived,
     * and failed requests copy it back into currentPage.
     */
    int currentPage = 1;
    int shownPage = 1;
    /**
     * Page size sent with each history request.
     */
    int limit = 10;
    int totalPage = 0;
    User user;
    SharedPrefrense sharedPrefrense;
    BdHtrAdapter bdHtrAdapter;
    /**
     * Filter values sent with every history request; an empty list adds no constraint of that kind
     * from this screen.
     */
    List<String> game_type_list, game_result_list, market_id_list;
    BottomSheetDialog bottomSheetDialog;
    List<BdHtrSendList> bdHtrSendListList;
    RelativeLayout not_found;
    DialogBox dialogBox;
    MrkNameCheckAdapter mrkNameCheckAdapter;
    List<MrkNameModel> mrkNameModelList;
    List<BdHtrsModel> bdHtrsModelList;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Category sent to the server, derived from the "game_type" intent extra in onCreate.
     */
    String gameType = "MainGame";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_htr);

        dialogBox = new DialogBox(this);
        bottomSheetDialog = new BottomSheetDialog(this);
        game_type_list = new ArrayList<>();
        game_result_list = new ArrayList<>();
        market_id_list = new ArrayList<>();
        mrkNameModelList = new ArrayList<>();
        bdHtrsModelList = new ArrayList<>();

        // equalsIgnoreCase is called on the literal, so a missing extra (null) is simply false,
        // and anything other than "starline" or "jackpot" in any letter case, e.g. "STARLINE" →
        // StarLine, ends up as MainGame.
        String gtExtra = getIntent().getStringExtra("game_type");
        if ("starline".equalsIgnoreCase(gtExtra))
            gameType = "StarLine";
        else if ("jackpot".equalsIgnoreCase(gtExtra))
            gameType = "Jackpot";
        else
            gameType = "MainGame";

        // An "option" extra of "win" preselects the Win result filter before the first fetch, so
        // the opening page already shows only wins and the sheet opens with Win checked.
        String optExtra = getIntent().getStringExtra("option");
        if ("win".equalsIgnoreCase(optExtra))
            game_result_list.add("Win");

        // Must run before the title and listeners below, because it binds every view field they
        // use.
        Init();
        if (getIntent().getStringExtra("title") != null) title.setText(getIntent().getStringExtra("title"));
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Prev does nothing on page 1; otherwise it moves back one page and refetches, and a
        // failed fetch restores the previous page number.
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPage > 1) {
                    currentPage--;
                    getFndRequestHistory();
                }
            }
        });

        // Next is bounded by totalPage from the last response; if that was 0 (missing or
        // unparsable), Next never advances.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPage < totalPage) {
                    currentPage++;
                    getFndRequestHistory();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once because getFndRequestHistory shows its own loader
                // dialog; the reload keeps the current page and filters.
                swipeRefreshLayout.setRefreshing(false);
                getFndRequestHistory();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet view is inflated anew on every tap, so checkbox states must be
                // restored from the filter lists below rather than kept in the views.
                View view1 = LayoutInflater.from(BdHtrActivity.this).inflate(R.layout.bd_htr_bottom_sheet, null);

                MaterialCheckBox check_open, check_close, check_win, check_loss, check_pending;
                RelativeLayout btn_cancel, btn_submit;
                RecyclerView market_recycler_view;

                check_open = view1.findViewById(R.id.check_open);
                check_close = view1.findViewById(R.id.check_close);
                check_win = view1.findViewById(R.id.check_win);
                check_loss = view1.findViewById(R.id.check_loss);
                check_pending = view1.findViewById(R.id.check_pending);
                btn_cancel = view1.findViewById(R.id.btn_cancel);
                btn_submit = view1.findViewById(R.id.btn_submit);
                market_recycler_view = view1.findViewById(R.id.market_recycler_view);

                bottomSheetDialog.setContentView(view1);

                market_recycler_view.setLayoutManager(new LinearLayoutManager(BdHtrActivity.this));
                // The adapter gets whatever mrkNameModelList holds when the sheet opens; if
                // getMarketNames has not yet answered, the list is still the empty one from
                // onCreate.
                mrkNameCheckAdapter = new MrkNameCheckAdapter(BdHtrActivity.this, mrkNameModelList, BdHtrActivity.this);
                market_recycler_view.setAdapter(mrkNameCheckAdapter);

                // Checked states are restored before the listeners are attached, so restoring them
                // does not fire add/remove calls.
                check_open.setChecked(game_type_list.contains("Open"));
                check_close.setChecked(game_type_list.contains("Close"));
                check_win.setChecked(game_result_list.contains("Win"));
                check_loss.setChecked(game_result_list.contains("Loss"));
                check_pending.setChecked(game_result_list.contains("Pending"));

                check_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b)
                            addGameType("Open");
                        else
                            removeGameType("Open");
                    }
                });

                check_close.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b)
                            addGameType("Close");
                        else
                            removeGameType("Close");
                    }
                });

                check_win.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b)
                            addResultType("Win");
                        else
                            removeResultType("Win");
                    }
                });

                check_loss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b)
                            addResultType("Loss");
                        else
                            removeResultType("Loss");
                    }
                });

                check_pending.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b)
                            addResultType("Pending");
                        else
                            removeResultType("Pending");
                    }
                });

                // Cancel empties all three filters and resets to page 1 but does not refetch; the
                // list keeps its current rows until the next load, which then uses no filters.
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearData();
                        currentPage = 1;
                        bottomSheetDialog.dismiss();
                    }
                });

                // Submit restarts at page 1, since the filtered result can have fewer pages than
                // the current page number.
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentPage = 1;
                        getFndRequestHistory();
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.show();
            }
        });

        // Market names are fetched only once per creation; the filter sheet depends on them having
        // arrived.
        getFndRequestHistory();
        getMarketNames();

    }

    private void Init() {
        filter = findViewById(R.id.filter);
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        // Reads the cached user here; getFndRequestHistory uses this object's id, so a user must
        // already be stored before this screen opens.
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

    /**
     * Reloads the cached user refreshed by getUserInfo and returns early when there is no user, no
     * value, or a value that does not parse as a float.
     */
    private void setUserProfile() {

        user = sharedPrefrense.getUser();
        if (user == null)
            return;
        if (TextUtils.isEmpty(user.getPnt()))
            return;

        float pnt;
        try {
            pnt = Float.parseFloat(user.getPnt());
        } catch (NumberFormatException e) {
            return;
        }
    }

    /**
     * Clears the lists and then swaps in new ones, so any list handed out earlier is left empty
     * and detached from later filter edits.
     */
    public void clearData() {
        game_type_list.clear();
        game_result_list.clear();
        market_id_list.clear();
        game_type_list = new ArrayList<>();
        game_result_list = new ArrayList<>();
        market_id_list = new ArrayList<>();
    }

    /**
     * Removes only the first match; addGameType never stores duplicates, so one removal is enough.
     */
    public void removeGameType(String forWhere) {
        for (int i = 0; i < game_type_list.size(); i++) {
            if (forWhere.equals(game_type_list.get(i))) {
                game_type_list.remove(i);
                break;
            }
        }
    }

    public void addGameType(String forWhere) {
        if (!game_type_list.contains(forWhere))
            game_type_list.add(forWhere);
    }

    public void removeResultType(String forWhere) {
        for (int i = 0; i < game_result_list.size(); i++) {
            if (forWhere.equals(game_result_list.get(i))) {
                game_result_list.remove(i);
                break;
            }
        }
    }

    public void addResultType(String forWhere) {
        if (!game_result_list.contains(forWhere))
            game_result_list.add(forWhere);
    }

    /**
     * Removes one occurrence of the market id, called when its checkbox is unchecked.
     */
    public void removeGame(String forWhere) {
        for (int i = 0; i < market_id_list.size(); i++) {
            if (forWhere.equals(market_id_list.get(i))) {
                market_id_list.remove(i);
                break;
            }
        }
    }


    /**
     * Appends the id without a contains check, unlike addGameType and addResultType.
     */
    public void addGame(String forWhere) {
        market_id_list.add(forWhere);
    }

    /**
     * Replaces mrkNameModelList with the server's market list, or with an empty list when that
     * field is null; a null body or failure leaves the previous list.
     */
    public void getMarketNames() {
        Call<MrkNameResponse> mrkNameResponseCall = NetworkClient.getmInstance(BdHtrActivity.this).getApi().getMarkets();
        mrkNameResponseCall.enqueue(new Callback<MrkNameResponse>() {
            @Override
            public void onResponse(Call<MrkNameResponse> call, Response<MrkNameResponse> response) {
                if (response.body() == null)
                    return;

                List<MrkNameModel> loaded = response.body().getMarketListResponse();
                mrkNameModelList = loaded != null ? loaded : new ArrayList<>();
            }

            @Override
            public void onFailure(Call<MrkNameResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sends one request object carrying category, page, page size, user id, app id and the three
     * filter lists, then redraws the list, the page label and the Prev button from the response.
     * Example: on page 2 of 5, Next sets currentPage to 3; success makes shownPage 3 and labels
     * "NEXT (3/5)", while a failure or empty body puts currentPage back to 2.
     */
    public void getFndRequestHistory() {

        // The API takes a list, so the single request is wrapped in a new one-element list on each
        // call.
        bdHtrSendListList = new ArrayList<>();
        bdHtrSendListList.add(new BdHtrSendList(gameType, String.valueOf(currentPage), String.valueOf(limit), user.getUr_id(), Variables.app_id, game_type_list, game_result_list, market_id_list));

        Gson gson = new Gson();
        String json = gson.toJson(bdHtrSendListList);
        // Blocks interaction while loading; both callbacks close it so the loader never stays
        // open.
        dialogBox.ShowLoader(false, false);
        Call<BdHtrsResponse> bdHtrsResponseCall = NetworkClient.getmInstance(BdHtrActivity.this).getApi().getBdHtr(bdHtrSendListList);
        bdHtrsResponseCall.enqueue(new Callback<BdHtrsResponse>() {
            @Override
            public void onResponse(Call<BdHtrsResponse> call, Response<BdHtrsResponse> response) {
                dialogBox.CloseLoader();
                // An empty body is handled like a failure: the page number rolls back and the
                // visible list is left untouched.
                if (response.body() == null) {
                    currentPage = shownPage;
                    return;
                }
                shownPage = currentPage;
                String tp=response.body().total_pages;
                try{
                    // Trims before parsing, so " 5 " gives 5, while null, blank or non-numeric
                    // text gives 0 and disables Next.
                    totalPage=tp!=null&&!tp.trim().isEmpty()?Integer.parseInt(tp.trim()):0;
                }catch (NumberFormatException ignored){
                    totalPage=0;
                }

                List<BdHtrsModel> loaded = response.body().getBdHtrsModelList();
                bdHtrsModelList = loaded != null ? loaded : new ArrayList<>();
                // A fresh adapter is set on each page, so rows are fully replaced rather than
                // appended.
                bdHtrAdapter = new BdHtrAdapter(BdHtrActivity.this, bdHtrsModelList);
                bd_history_recycler_view.setAdapter(bdHtrAdapter);
                btnNext.setText("NEXT (" + currentPage + "/" + totalPage + ")");
                setPreviousStatus();
                // An empty page hides the refresh container, so pull-to-refresh is unavailable
                // while the not-found view is shown.
                if (bdHtrsModelList.size() > 0) {
                    not_found.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    not_found.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BdHtrsResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                currentPage = shownPage;
            }
        });
    }

    /**
     * Prev is hidden on page 1, matching the click guard that ignores it there.
     */
    public void setPreviousStatus() {
        if (currentPage <= 1) {
            btnPrev.setVisibility(View.GONE);
        } else {
            btnPrev.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the user by the stored user id, saves the response to preferences and then refreshes
     * from that cache; a missing body or failure keeps the old cache.
     */
    public void getUserInfo() {
        // A local variable shadows the field, so this method does not change the user used for
        // history requests.
        User user = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(BdHtrActivity.this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User user = null;
                if (response.body() == null)
                    return;
                user = response.body();
                sharedPrefrense.SaveUser(user);
                setUserProfile();

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    /**
     * Callback from the market checkbox adapter; keeps market_id_list in step with each market's
     * checkbox.
     */
    @Override
    public void marketCheckInfo(boolean checkInfo, String mrk_id) {
        if (checkInfo) {
            addGame(mrk_id);
        } else {
            removeGame(mrk_id);
        }
    }


    /**
     * Only broadcasts whose "forWhere" extra is "balance" trigger a user refresh; others are
     * ignored.
     */
    @Override
    protected void onBroadcastReceived(Intent intent) {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    /**
     * Also runs right after onCreate, so on first launch the user is fetched twice, once from Init
     * and once here.
     */
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }
}

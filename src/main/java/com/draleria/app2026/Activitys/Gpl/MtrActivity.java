/*
 * Lets a user build a cart of three-digit entries for one market and game, reserve points for each
 * entry against a locally tracked balance, preview the cart and send it to the server in one
 * request. Intent extras fix the market, game and time window. The add button validates input,
 * addInCart expands the typed digits into combinations, checkBalance reserves points for each, and
 * InsertDataTmpData with UpdateCartData append the entry and reconcile totals. points_balance and
 * dummyPointsBalance split the server balance into available and reserved parts, which
 * setUserProfile re-derives whenever getUserInfo returns. A background thread checks the clock
 * each second and ends play once the market's cutoff time has passed.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Adapter.Crt.CrtAdapter;
import com.draleria.app2026.Adapter.Crt.CrtPreAdapter;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.Crt.CrtModel;
import com.draleria.app2026.Model.Rst.ResultResponseModel;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.CrtListner;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CrtListner so the cart adapter can call DeleteCart with a row position.
 */
public class MtrActivity extends BaseActivity implements CrtListner {

    TextView play_date, game_type, title, pointView;
    TextView total_bd, total_point;
    AutoCompleteTextView digit;
    EditText point;
    MaterialButton add_btn, submit_btn;
    LinearLayout submit_area;
    TextView digit_title;
    ImageView btn_back;
    CardView select_gms_type;
    /**
     * Numeric user id parsed from the saved profile and written into every cart entry.
     */
    int uid;
    /**
     * newgame_types is the session, Open or Close, stamped on each new entry; game_types is the
     * market's mode from the intent, and only the value "both" lets the user switch session.
     */
    String mrk_id, gm_id, openDateTime, closeDateTime, newgame_types, game_types, gameName, gameInfo;
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat;

    /**
     * play_dates holds the date as dd/MM/yyyy for display in the preview; playDates holds
     * yyyy-MM-dd and is the value stored in each cart entry.
     */
    String market_names, playDates, play_dates;
    SharedPrefrense sharedPrefrense;
    User user;
    /**
     * Market-status poller started by checkMarketStatus and interrupted when the market closes or
     * the activity is destroyed.
     */
    Thread thread;
    /**
     * Scratch list that addInCart fills with generated combinations and empties before it returns.
     */
    List<String> numberList;
    /**
     * Points still free to spend: the saved server balance minus everything reserved by cart
     * entries. checkBalance draws from it and UpdateDummyPoint refunds into it.
     */
    float points_balance = 0f;
    List<CrtModel> crtModelList;
    RecyclerView recyclerView;
    CrtAdapter crtAdapter;
    /**
     * Last parsed clock and market times, overwritten on each tick of the status poller.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    /**
     * Points reserved by entries in the cart; UpdateDummyPoint brings it back to the cart total
     * after each change.
     */
    float dummyPointsBalance = 0f;
    /**
     * Sum of the cart's points, recomputed from scratch by UpdateCartData.
     */
    float total_pl_point = 0f;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtr);
        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        numberList = new ArrayList<>();

        // Inits must run before anything touches the views or sharedPrefrense; its setUserProfile
        // call sees dummyPointsBalance at zero, so the first available balance equals the saved
        // server balance.
        Inits();

        // Created after Inits, so nothing in Inits may touch the cart; cleareListAndPoint below
        // needs this list to exist.
        crtModelList = new ArrayList<>();
        Sun = getIntent().getStringExtra("Sun");
        Mon = getIntent().getStringExtra("Mon");
        Tue = getIntent().getStringExtra("Tue");
        Wed = getIntent().getStringExtra("Wed");
        Thu = getIntent().getStringExtra("Thu");
        Fri = getIntent().getStringExtra("Fri");
        Sat = getIntent().getStringExtra("Sat");

        // Needs play_date from Inits; sets both date strings to today.
        setCurrentDate();
        user = SharedPrefrense.getmInstance(this).getUser();
        // The saved user's Ur_id must be a numeric string, otherwise onCreate throws
        // NumberFormatException.
        uid = Integer.parseInt(user.getUr_id());

        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");
        // A market in both mode starts on the Open session and can be switched through the
        // selector; any other value locks entries to Close.
        if ("both".equals(game_types)) {
            newgame_types = "Open";
            game_type.setText("OPEN");
        } else {
            newgame_types = "Close";
            game_type.setText("CLOSE");
        }

        // The gameInfo extra must be present: it is upper-cased here and compared again in
        // addInCart.
        String GIF = gameInfo.toUpperCase();
        digit_title.setText(GIF);
        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);

        cleareListAndPoint();
        // Starts an asynchronous refresh; points_balance keeps the saved value until the reply
        // arrives.
        getUserInfo();
        // Starts the once-a-second poller that ends play when the market's cutoff time has passed.
        checkMarketStatus(openDateTime, closeDateTime, game_types);

        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The session chooser opens only for markets in both mode; for other markets a tap
                // does nothing.
                if ("both".equals(game_types)) {
                    final Dialog dialog1 = new Dialog(MtrActivity.this, R.style.AlertDialogTheme);
                    dialog1.setContentView(R.layout.gms_type_dialog);
                    dialog1.setCancelable(true);
                    dialog1.setCanceledOnTouchOutside(true);
                    dialog1.show();

                    TextView open_tv = dialog1.findViewById(R.id.open_tv);
                    TextView close_tv = dialog1.findViewById(R.id.close_tv);
                    ImageView btn_close_dialog = dialog1.findViewById(R.id.btn_close_dialog);
                    RelativeLayout btnOpen = dialog1.findViewById(R.id.btn_open);
                    RelativeLayout btnClose = dialog1.findViewById(R.id.btn_close);

                    open_tv.setText(market_names + " OPEN");
                    close_tv.setText(market_names + " CLOSE");

                    btnOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            game_type.setText("OPEN");
                            // Only entries added after this choice carry the new session; entries
                            // already in the cart keep theirs.
                            newgame_types = "Open";
                            dialog1.dismiss();
                        }
                    });
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            game_type.setText("CLOSE");
                            newgame_types = "Close";
                            dialog1.dismiss();
                        }
                    });
                    btn_close_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog1.dismiss();
                        }
                    });
                }
            }
        });

        play_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty digits, empty points, points below 10 or not a whole
                // number, then fewer than three characters; only input that passes all four
                // reaches addInCart.
                String single_digits = digit.getText().toString();
                String points = point.getText().toString();
                if (single_digits.equals("")) {
                    digit.setError("Digits Required ! !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                } else if (points.equals("")) {
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                } else {
                    // A value Integer.parseInt rejects, such as "12.5" or one too large for an
                    // int, leaves ptVal at 0 and is reported as below the minimum.
                    int ptVal = 0;
                    try {
                        ptVal = Integer.parseInt(points);
                    } catch (NumberFormatException ignored) {
                    }
                    if (ptVal < 10) {
                        point.setError("Minimum 10 Points Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    } else if (digit.getText().toString().length() >= 3) {
                        addInCart();
                    } else {
                        digit.setError("Invalid Pana !");
                        digit.requestFocus();
                        digit.setFocusable(true);
                    }
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh preview dialog on every tap from the current cart; nothing is
                // sent until its submit button is pressed.
                final Dialog dialog = new Dialog(MtrActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                TextView market_name_tv = dialog.findViewById(R.id.market_name);
                TextView ply_date_tv = dialog.findViewById(R.id.ply_date);
                ImageView btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                TextView total_bds = dialog.findViewById(R.id.total_bds);
                TextView total_point_tv = dialog.findViewById(R.id.total_points);
                TextView point_before_deduction = dialog.findViewById(R.id.point_before_deduction);
                TextView point_after_deduction = dialog.findViewById(R.id.point_after_deduction);
                RelativeLayout btnSubmit = dialog.findViewById(R.id.btn_submit);
                RelativeLayout btnClose = dialog.findViewById(R.id.btn_cancel);

                RecyclerView cartRecyclerView = dialog.findViewById(R.id.preview_cart_recycler_view);

                cartRecyclerView.setLayoutManager(new LinearLayoutManager(MtrActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(MtrActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();

                // Up to ten rows the list sizes to its content; beyond that it is fixed at 500
                // pixels and longer carts scroll inside the dialog.
                if (crtModelList.size() <= 10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cartRecyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500;
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText("" + crtModelList.size());

                // Summed from the entries rather than read from total_pl_point; both come from the
                // same point strings, so a cart of three 30-point entries gives 90 either way.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText("" + total_pl_points);
                // Before shows the latest saved server balance; after shows points_balance, which
                // already has the cart's points taken off, e.g. 500 and 410 with 90 reserved.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PlayGames sends the whole crtModelList; the dialog closes at once while
                        // the request runs behind a loader.
                        PlayGames();
                        dialog.dismiss();
                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                btn_close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Turns the typed digits into ascending distinct digits with zero moved last, then generates
     * every combination the game allows and adds one cart entry per combination while points last.
     * For "1230" in sp motor the digits become 1,2,3,0 and the triple loop yields 123, 120, 130,
     * 230, sorted to 120, 123, 130, 230.
     */
    public void addInCart() {
        List<String> OGFillNo = new ArrayList<>();

        String pnts = point.getText().toString();

        String num = digit.getText().toString();
        for (int i = 0; i < num.length(); i++) {
            char c = num.charAt(i);
            // Subtracting '0' turns each digit character into its value, kept as a string so the
            // values can be sorted and concatenated.
            OGFillNo.add(String.valueOf(c - '0'));
        }
        // Single-character digit strings sort the same as their values, giving ascending order
        // before duplicates are dropped.
        Collections.sort(OGFillNo);
        List<String> fillNum = removeDuplicates(OGFillNo);

        // Zero ranks after nine in pana ordering
        if (fillNum.get(0).equals("0")) {
            fillNum.remove(0);
            fillNum.add("0");
        }

        // sp motor takes three different digits in list order; with fewer than three distinct
        // digits, e.g. "112", no combination is produced and nothing is added.
        if (gameInfo.equalsIgnoreCase("sp motor")) {
            for (int i = 0; i < fillNum.size() - 1; i++) {
                for (int j = i + 1; j < fillNum.size(); j++) {
                    for (int k = j + 1; k < fillNum.size(); k++) {
                        numberList.add(fillNum.get(i) + fillNum.get(j) + fillNum.get(k));
                    }
                }
            }
            Collections.sort(numberList);
        } else {
            // Other games pair two distinct digits and use one of them twice. For "120" the digits
            // become 1,2,0 and the pairs (1,2), (1,0), (2,0) give 112, 122, 110, 100, 220, 200,
            // sorted to 100, 110, 112, 122, 200, 220.
            for (int i = 0; i < fillNum.size() - 1; i++) {
                for (int j = i + 1; j < fillNum.size(); j++) {
                    numberList.add(fillNum.get(i) + fillNum.get(i) + fillNum.get(j));
                    numberList.add(fillNum.get(i) + fillNum.get(j) + fillNum.get(j));
                }
            }
            Collections.sort(numberList);
        }

        // Each combination costs the full typed points. With 100 available and 30 points over four
        // combinations, three entries are added (leaving 70, 40, 10) and the fourth shows the
        // message and stops the loop; entries already added stay in the cart.
        for (int i = 0; i < numberList.size(); i++) {
            if(checkBalance(pnts)){
                InsertDataTmpData(playDates, newgame_types, numberList.get(i), pnts, uid, mrk_id, gameName, gameInfo);
            }else{
                Toast.makeText(this, "Sorry ! Insufficient Point Please Check it..", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // numberList is a field, so it must be emptied here or the next add would repeat these
        // combinations.
        numberList.clear();
        numberList = new ArrayList<>();
    }

    /**
     * Keeps the first copy of each value in its original order, so a sorted input stays sorted;
     * e.g. 1,1,2 becomes 1,2.
     */
    public static List<String> removeDuplicates(List<String> list) {
        // Create a LinkedHashSet to keep insertion order
        Set<String> set = new LinkedHashSet<>(list);
        // Copy the unique elements into a new list
        List<String> list2 = new ArrayList<>(set);
        return list2;
    }

    private void generateNumber() {
        int a, b, c;
        numberList.add("000");
        for (int i = 100; i < 1000; i++) {
            String n_ = String.valueOf(i);
            a = n_.charAt(0) - '0';
            b = n_.charAt(1) - '0';
            c = n_.charAt(2) - '0';

            if ((a < b && b < c) || (a < b && c == 0)) {
                numberList.add(String.valueOf(i));
            }
            if ((a == b && b < c) || (a < b && b == c) || (b == 0 && c == 0) || (a == b && c == 0)) {
                numberList.add(String.valueOf(i));
            }
            if ((a == b && b == c)) {
                numberList.add(String.valueOf(i));
            }
        }
    }

    public boolean checkNumberExist(String num) {
        boolean exist = false;

        for (int i = 0; i < numberList.size(); i++) {
            String nn = numberList.get(i);
            if (nn.equals(num)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Empties the cart and its running total; the reserved and available balances are left alone.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0f;
    }

    /**
     * Both strings come from the same instant, so the displayed and stored dates always name the
     * same day.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date).toString();
        playDates = dateFormat2.format(date).toString();
    }

    /**
     * Sends the whole cart in one request. On success the cart and its reservation are dropped
     * before getUserInfo's reply arrives; on a server error code or a network failure the cart and
     * balances stay as they were.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false, false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResultResponseModel> call, @NonNull Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // A missing body or code counts as failure; only the exact code "success" clears
                // the cart.
                if (response.body() != null && response.body().getCode() != null) {
                    if ("success".equals(response.body().getCode())) {
                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;
                        getUserInfo();
                        // With the cart empty and the reservation zeroed, this hides the submit
                        // area and shows zero totals.
                        UpdateCartData();
                        cleareListAndPoint();
                        dialogBox.ShowDialogBox(response.body().getMessage(), "success");
                    } else {
                        dialogBox.ShowDialogBox(response.body().getMessage(), "error");
                    }
                } else {
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultResponseModel> call, @NonNull Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
            }
        });
    }

    //===========================================Play Date custom dialog=================================================================================================
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {
        String nextDate, now;
        final List<String> playDateList = new ArrayList<>();
        final List<String> playDayList = new ArrayList<>();
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        String getDayName = sdf_.format(date);
        now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        playDateList.add(now);
        playDayList.add(nowDay);

        for (int i = 1; i < 30; i++) {
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                Date nextDates = new Date();
                nextDate = getCalculatedDate("dd-MM-yyyy", i);

                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String dayNames = sdf_.format(nextDates);

                if (dayNames.equals("Sunday")) {
                    if ("Open".equals(sun)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Monday")) {
                    if ("Open".equals(mon)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Tuesday")) {
                    if ("Open".equals(tue)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Wednesday")) {
                    if ("Open".equals(wed)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Thursday")) {
                    if ("Open".equals(thu)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Friday")) {
                    if ("Open".equals(fri)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Saturday")) {
                    if ("Open".equals(sat)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
            }
        }

        final String now1 = now;
        final SimpleDateFormat formatter1 = formatter;
        final Dialog dialog = new Dialog(MtrActivity.this, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.select_date_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        LinearLayout d_first_row = dialog.findViewById(R.id.d_first_row);
        LinearLayout d_second_row = dialog.findViewById(R.id.d_second_row);
        LinearLayout d_third_row = dialog.findViewById(R.id.d_third_row);
        LinearLayout d_fourth_row = dialog.findViewById(R.id.d_fourth_row);

        TextView d_first = dialog.findViewById(R.id.d_first);
        TextView d_second = dialog.findViewById(R.id.d_second);
        TextView d_third = dialog.findViewById(R.id.d_third);
        TextView d_fourth = dialog.findViewById(R.id.d_fourth);

        TextView d_first_day = dialog.findViewById(R.id.d_first_day);
        TextView d_second_day = dialog.findViewById(R.id.d_second_day);
        TextView d_third_day = dialog.findViewById(R.id.d_third_day);
        TextView d_fourth_day = dialog.findViewById(R.id.d_fourth_day);

        if (playDateList.size() > 0) {
            d_first.setText(playDateList.get(0));
            d_first_day.setText(playDayList.get(0));
        } else {
            d_first_row.setVisibility(View.GONE);
        }
        if (playDateList.size() > 1) {
            d_second.setText(playDateList.get(1));
            d_second_day.setText(playDayList.get(1));
        } else {
            d_second_row.setVisibility(View.GONE);
        }
        if (playDateList.size() > 2) {
            d_third.setText(playDateList.get(2));
            d_third_day.setText(playDayList.get(2));
        } else {
            d_third_row.setVisibility(View.GONE);
        }
        if (playDateList.size() > 3) {
            d_fourth.setText(playDateList.get(3));
            d_fourth_day.setText(playDayList.get(3));
        } else {
            d_fourth_row.setVisibility(View.GONE);
        }

        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now1.equals(playDateList.get(0)))
                    newgame_types = game_types;
                else
                    newgame_types = "both";

                play_date.setText(playDateList.get(0));
                play_dates = playDateList.get(0).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter1.parse(playDateList.get(0)));
                } catch (Exception e) {
                    playDates = playDateList.get(0);
                }
                dialog.dismiss();
            }
        });
        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now1.equals(playDateList.get(1)))
                    newgame_types = game_types;
                else
                    newgame_types = "both";

                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter1.parse(playDateList.get(1)));
                } catch (Exception e) {
                    playDates = playDateList.get(1);
                }
                dialog.dismiss();
            }
        });
        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now1.equals(playDateList.get(2))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter1.parse(playDateList.get(2)));
                } catch (Exception e) {
                    playDates = playDateList.get(2);
                }
                dialog.dismiss();
            }
        });
        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now1.equals(playDateList.get(3)))
                    newgame_types = game_types;
                else
                    newgame_types = "both";

                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter1.parse(playDateList.get(3)));
                } catch (Exception e) {
                    playDates = playDateList.get(3);
                }
                dialog.dismiss();
            }
        });
    }

    //===========================================================================Get Future Calculated Date==============================================================
    public static String getCalculatedDate(String dateFormat, int days) {
        // Returns today shifted by the given number of days in the given pattern; Calendar rolls
        // over month and year ends, so one day after 31-12 gives 01-01 of the next year.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * The time strings are parsed on each tick with the pattern dd-MM-yyyy HH:mm:ss, so
     * openDateTime and closeDateTime must use it. In both mode the open time is the cutoff; in any
     * other mode the close time is.
     */
    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {
        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // The loop sleeps on this background thread and posts each check to the UI
                        // thread, so the date fields and dialog work are only touched there.
                        Thread.sleep(1 * 1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Formatting and re-parsing the current time drops milliseconds,
                                // so at exactly the cutoff second the times compare equal and the
                                // check passes; the warning appears from the next second.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if ("both".equals(game_types)) {
                                    if (curDate.getTime() > openDateTimes.getTime()) {
                                        showCloseMarketDiloagbox();
                                    }
                                } else {
                                    if (curDate.getTime() > closeDateTimes.getTime()) {
                                        showCloseMarketDiloagbox();
                                    }
                                }
                            }
                        });
                    }
                } catch (InterruptedException ex1) {
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {
                }
            }
        };
        thread.start();
    }

    /**
     * Interrupts the poller first so its loop stops posting checks, then shows a warning that
     * cannot be dismissed except by its button.
     */
    private void showCloseMarketDiloagbox() {
        if (thread != null) {
            thread.interrupt();
        }

        // Showing a dialog on a finishing or destroyed activity fails, so the warning is skipped
        // in that case.
        if (!MtrActivity.this.isFinishing() && !MtrActivity.this.isDestroyed()) {
            AlertDialog.Builder warning = new AlertDialog.Builder(MtrActivity.this);
            View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
            MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
            warning.setView(view);
            AlertDialog alertDialog = warning.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is the only way out of the warning, and it leaves this screen.
                    onBackPressed();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Reserves the points for one entry: moves them from points_balance to dummyPointsBalance and
     * returns true, or changes nothing and returns false when the text is not a number, is zero or
     * negative, or exceeds what is available. Equality is enough, so with 30 left a 30-point entry
     * passes and leaves 0.
     */
    private boolean checkBalance(String points) {
        try {
            float pt = Float.parseFloat(points.trim());
            if (pt <= 0) return false;
            if (points_balance >= pt) {
                points_balance -= pt;
                dummyPointsBalance += pt;
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        return false;
    }

    /**
     * Brings the reservation back to the cart total, refunding or charging the difference to
     * points_balance. After deleting a 30-point entry from a 90-point cart, reserved 90 and total
     * 60 differ by 30, so available rises by 30 and reserved falls to 60; when they already match
     * nothing changes.
     */
    private void UpdateDummyPoint(float total_pls_point) {
        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance += diffrance_point;
            dummyPointsBalance -= diffrance_point;
        }
    }

    /**
     * Appends one entry with the current user, market, game and session, the fixed values
     * "MainGame" and "automatic", and the app id; dateTime is stored as given, which addInCart
     * passes as playDates. Each call rebuilds the list, so an add that makes six entries rebuilds
     * it six times.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points, int uid, String mrk_id, String gamename, String gameinfo) {
        crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id, "", gm_id, "MainGame", "" + gameType, "" + gamename, "" + gameinfo, "automatic", "" + single_digits, "" + points, "", "", "", "", "" + dateTime, "" + Variables.app_id));
        UpdateCartData();
    }

    @SuppressLint("SetTextI18n")
    private void UpdateCartData() {
        // A new adapter on every change, given this activity as the listener so a row's delete
        // reaches DeleteCart.
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point = 0f;
        for (int i = 0; i < crtModelList.size(); i++) {
            // Point strings are whole numbers here because the add button only accepts values
            // Integer.parseInt can read.
            total_pl_point += Integer.parseInt(crtModelList.get(i).getPoint());
        }

        // The submit area is shown only while the cart holds points; the count and total labels
        // are updated either way.
        if (total_pl_point != 0) {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        }

        // Runs after the total is recomputed so the reservation matches the cart now shown.
        UpdateDummyPoint(total_pl_point);
        // Inputs are cleared after every cart change, deletes included.
        digit.setText("");
        point.setText("");
        digit.setFocusable(true);
        digit.requestFocus();
    }

    /**
     * Binds the views and the preference store, then loads the saved profile into points_balance
     * and the points label.
     */
    private void Inits() {
        play_date = findViewById(R.id.play_date);
        game_type = findViewById(R.id.gms_type);

        total_bd = findViewById(R.id.total_bd);
        total_point = findViewById(R.id.total_point);

        digit = findViewById(R.id.digit);
        digit_title = findViewById(R.id.digit_title);
        point = findViewById(R.id.point);
        add_btn = findViewById(R.id.btn_add);

        submit_btn = findViewById(R.id.btn_submit);
        submit_area = findViewById(R.id.submit_area);

        select_gms_type = findViewById(R.id.select_gms_type);

        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        pointView = findViewById(R.id.points_value);
        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }

    @SuppressLint("SetTextI18n")
    private void setUserProfile() {
        // Also replaces the user field, so the preview's balance comes from the most recent saved
        // profile.
        user = sharedPrefrense.getUser();
        if (user != null && user.getPnt() != null && !user.getPnt().trim().isEmpty()) {
            try {
                float points = Float.parseFloat(user.getPnt().trim());
                // Available points exclude what the cart reserves and never go below zero: 500
                // saved with 90 reserved gives 410, while 50 saved with 90 reserved gives 0. The
                // label shows the full saved value, and unparseable points leave both balance and
                // label unchanged.
                points_balance = Math.max(0, points - dummyPointsBalance);
                pointView.setText(String.valueOf(points));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * Fetches the user's current record by user id and app id, saves it, then re-derives the
     * balances through setUserProfile; an empty body or a failure leaves the saved profile and
     * balances as they were. It runs at creation, on resume, after a successful submit and on a
     * balance broadcast.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        Call<User> call = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.body() == null) return;
                User user = response.body();
                sharedPrefrense.SaveUser(user);
                setUserProfile();
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    public void DeleteCart(int position) {
        // position comes from the adapter and must be a current index; UpdateCartData then refunds
        // the removed entry's points through UpdateDummyPoint.
        crtModelList.remove(position);
        UpdateCartData();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        // Only broadcasts whose forWhere is balance trigger a refresh; others are ignored.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the balance each time the screen returns to the foreground, so points changed
        // elsewhere are picked up.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Interrupting the poller ends its loop so it posts no further checks once the activity is
        // gone.
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}

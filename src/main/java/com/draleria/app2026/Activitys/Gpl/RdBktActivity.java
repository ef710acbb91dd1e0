/*
 * Runs a screen for building a cart of two-digit entries, each with a point stake, and submitting
 * the cart in one request. A digit is accepted only if it is in a fixed list of twenty pairs built
 * at start-up; the "all" checkbox adds one entry per listed pair. Points are held back from the
 * local balance as each entry is added and given back when an entry is deleted, so the balance
 * always shows what is still free to stake. A background thread checks the market times every
 * second and blocks the screen once the relevant time has passed. The server balance is fetched
 * again on start, on resume, after a successful submit and on a "balance" broadcast.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.google.android.material.checkbox.MaterialCheckBox;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CrtListner so that the cart adapter can call DeleteCart back on this activity when a
 * row is removed.
 */
public class RdBktActivity extends BaseActivity implements CrtListner{
    MaterialCheckBox bd_all_check;
    TextView play_date, total_bd, total_point, title, game_type, pointView;
    RecyclerView recyclerView;
    AutoCompleteTextView digit;
    EditText point;
    MaterialButton add_btn, submit_btn;
    LinearLayout submit_area;
    ImageView btn_back;
    /**
     * points_balance is the spendable balance after the points held by the cart are taken off;
     * total_pl_point is the sum of the cart's points, worked out again by UpdateCartData.
     */
    float points_balance = 0, total_pl_point;
    /**
     * Rebuilt on every cart change rather than notified, so it always wraps the current
     * crtModelList.
     */
    CrtAdapter crtAdapter;
    int uid;
    SharedPrefrense sharedPrefrense;

    User user;

    /**
     * Cart entries; the same list instance is handed to the cart adapter, the preview adapter and
     * the submit request.
     */
    List<CrtModel> crtModelList;
    /**
     * The twenty valid two-digit strings from generateNumber, used for the dropdown and by
     * checkNumberExist.
     */
    List<String> numberList;

    /**
     * play_dates holds the date in dd/MM/yyyy for display, while playDates holds yyyy-MM-dd and is
     * the value stored in each cart entry; newgame_types is the game type written into new
     * entries.
     */
    String mrk_id, gm_id, openDateTime, closeDateTime, market_names, play_dates, playDates, game_types, newgame_types;
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat, gameName, gameInfo;
    /**
     * These start as the construction time, so if a parse in the market check fails, the previous
     * value stays in place and is compared instead.
     */
    Date curDate = new Date(), openDateTimes = new Date(), closeDateTimes = new Date();
    /**
     * The market-status watcher started by checkMarketStatus; it is interrupted by the close
     * dialog and by onDestroy.
     */
    Thread thread;

    /**
     * Points currently held back for cart entries; points_balance plus this value stays the same
     * through checkBalance and UpdateDummyPoint.
     */
    float dummyPointsBalance = 0;

    /**
     * The order of steps matters: numberList must exist before generateNumber fills it, Inits must
     * run first so that digit, play_date and title are bound, and crtModelList must exist before
     * cleareListAndPoint clears it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rd_bkt);

        recyclerView = (RecyclerView) findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        numberList = new ArrayList<>();
         Inits();
         generateNumber();
        crtModelList = new ArrayList<>();
        Sun = getIntent().getStringExtra("Sun");
        Mon = getIntent().getStringExtra("Mon");
        Tue = getIntent().getStringExtra("Tue");
        Wed = getIntent().getStringExtra("Wed");
        Thu = getIntent().getStringExtra("Thu");
        Fri = getIntent().getStringExtra("Fri");
        Sat = getIntent().getStringExtra("Sat");

        setCurrentDate();

        user = SharedPrefrense.getmInstance(this).getUser();
        // Throws NumberFormatException if the stored user id is not a whole number.
        uid = Integer.parseInt(user.getUr_id());

        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");
        // Default type for added entries; only a date picked in showSpinnerPayDate replaces it,
        // with game_types or "both".
        newgame_types = "RedBracket";

        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);

        cleareListAndPoint();
        getUserInfo();
        // Starts the one-second polling thread that can close the screen.
        checkMarketStatus(openDateTime, closeDateTime, game_types);


        play_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Checking "all" only moves focus to the points field, because in that mode no digit is
        // typed.
        bd_all_check.addOnCheckedStateChangedListener(new MaterialCheckBox.OnCheckedStateChangedListener() {
            @Override
            public void onCheckedStateChangedListener(MaterialCheckBox materialCheckBox, int state) {
                if (bd_all_check.isChecked()) {
                    point.requestFocus();
                    point.setFocusable(true);
                }
            }
        });

        digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validates as soon as two characters are present. Shorter or longer text is left
                // to the add button, and clearing the field in UpdateCartData fires this watcher
                // with length 0, which is skipped.
                if (digit.getText().toString().length() == 2) {

                        if (checkNumberExist(digit.getText().toString())){
                            point.requestFocus();
                        }else {
                            digit.setError("Invalid Bracket !");
                            digit.requestFocus();
                        }

                    }
            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String single_digits = digit.getText().toString();
                String points = point.getText().toString();
                // In "all" mode, one entry per listed pair is added, each with the same points;
                // with 20 pairs and 10 points, that holds back 200 points in total.
                if (bd_all_check.isChecked()) {
                    if (points.equals("")) {
                        point.setError("Point Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    } else {
                        int ptVal = 0;
                        // Unparsable or decimal input leaves ptVal at 0, so "12.5" fails the
                        // minimum check below even though checkBalance would accept it as a float.
                        try { ptVal = Integer.parseInt(points); } catch (NumberFormatException ignored) {}
                        if (ptVal >= 10) {
                            // checkBalance deducts before each insert, so if the balance runs out
                            // partway, the loop stops with a toast and the entries already added
                            // stay in the cart with their points held.
                            for (int i = 0; i < numberList.size(); i++) {
                                if (!checkBalance(points)) {
                                    Toast.makeText(RdBktActivity.this, "Insufficient point Check...", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                InsertDataTmpData(playDates, newgame_types, numberList.get(i), points, uid, mrk_id, gameName, gameInfo);
                            }
                        } else {
                            point.setError("Minimum 10 Points Required !");
                            point.requestFocus();
                            point.setFocusable(true);
                            return;
                        }
                    }
                } else {
                    if (single_digits.equals("")) {
                        digit.setError("Digits Required ! !");
                        digit.requestFocus();
                        digit.setFocusable(true);
                    } else {
                        // A typed value must be exactly two characters and match a listed pair
                        // exactly, so "5" or "5 " is rejected.
                        if (single_digits.length() == 2 && checkNumberExist(single_digits)) {
                            if (points.equals("")) {
                                point.setError("Point Required !");
                                point.requestFocus();
                                point.setFocusable(true);
                            } else {
                                // Unlike "all" mode, this path checks the connection before
                                // holding points and adding the entry.
                                if (isInternetConnction()) {
                                    int ptVal = 0;
                                    try { ptVal = Integer.parseInt(points); } catch (NumberFormatException ignored) {}
                                    // Entries under 10 points are refused. checkBalance runs only
                                    // after this passes, so a refused entry holds no points.
                                    if (ptVal >= 10) {


                                        if (checkBalance(points)) {
                                            InsertDataTmpData(playDates, newgame_types, single_digits, points, uid, mrk_id, gameName, gameInfo);
                                        } else {
                                            dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                                        }
                                    } else {
                                        point.setError("Minimum 10 Points Required !");
                                        point.requestFocus();
                                        point.setFocusable(true);
                                    }
                                } else {
                                    showNoNetworkConnection();
                                }

                            }
                        } else {
                            digit.setError("Invalid Jodi !");
                            digit.requestFocus();
                            digit.setFocusable(true);
                        }
                    }
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a preview of the cart with its totals; nothing is sent until the dialog's
                // submit row is tapped.
                final Dialog dialog = new Dialog(RdBktActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                TextView market_name_tv = (TextView) dialog.findViewById(R.id.market_name);
                TextView ply_date_tv = (TextView) dialog.findViewById(R.id.ply_date);
                ImageView btn_close_dialog = (ImageView) dialog.findViewById(R.id.btn_close_dialog);
                TextView total_bds = (TextView) dialog.findViewById(R.id.total_bds);
                TextView total_point_tv = (TextView) dialog.findViewById(R.id.total_points);
                TextView point_before_deduction = (TextView) dialog.findViewById(R.id.point_before_deduction);
                TextView point_after_deduction = (TextView) dialog.findViewById(R.id.point_after_deduction);
                RelativeLayout btnSubmit = (RelativeLayout) dialog.findViewById(R.id.btn_submit);
                RelativeLayout btnClose = (RelativeLayout) dialog.findViewById(R.id.btn_cancel);

                RecyclerView cartRecyclerView = (RecyclerView) dialog.findViewById(R.id.preview_cart_recycler_view);

                cartRecyclerView.setLayoutManager(new LinearLayoutManager(RdBktActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(RdBktActivity.this, crtModelList);

                cartRecyclerView.setAdapter(crtPreAdapter);

                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();

                // Up to ten rows wrap their content; past that, the list is fixed at a height of
                // 500 pixels and scrolls inside the dialog.
                if (crtModelList.size() <= 10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cartRecyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500;
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText(crtModelList.size() + "");

                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    // Stored points always passed the integer minimum check when added, so
                    // parseInt works on each of them here.
                    total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText(total_pl_points + "");


                // Before shows the stored user's raw point string, while after shows
                // points_balance, which already has the cart's points taken off.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText(points_balance + "");

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PlayGames runs asynchronously, so the dialog is dismissed straight away,
                        // and the outcome is shown later by the request callback.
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
     * Builds the pairs from each digit i in 1..5 and its partner n = i + 5, with 10 written as 0:
     * the four strings i n, n i, i i and n n. For i=1 that gives 16, 61, 11 and 66; for i=5 it
     * gives 50, 05, 55 and 00. That makes 20 entries.
     */
    private void generateNumber(){
        int n = 6;
        for (int i = 1; i<6; i++){
            String num;
            if (n == 10){
                num = i + "0";
            }else {
                num = i + String.valueOf(n) + "";
            }
            numberList.add(num);

            if (n == 10){
                num = "0" + i;
            }else {
                num = n + String.valueOf(i) + "";
            }
            numberList.add(num);
            numberList.add(String.valueOf(i) + String.valueOf(i));
            if (n == 10){
                numberList.add("00");
            }else {
                numberList.add(String.valueOf(n) + String.valueOf(n));
            }
            n += 1;
        }
        //Sorting
        Collections.sort(numberList);
        // After sorting, the list runs as strings from 00, 05, 11, 16 up to 94, 99; it becomes the
        // dropdown for the digit field.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, numberList);
        digit.setAdapter(arrayAdapter);
    }

    /**
     * A linear exact-match search over the twenty pairs; null or any text not in the list returns
     * false.
     */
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
     * Resets only the list and the sum. The held points in dummyPointsBalance and points_balance
     * are settled elsewhere, by UpdateDummyPoint or by the submit success path.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Uses today as the default play date in both formats: dd/MM/yyyy for display and the preview,
     * and yyyy-MM-dd for the entries.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);
    }

    /**
     * Sends the whole cart in one call. On failure or a non-success code, the cart and the held
     * points are left as they were so that the user can retry.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false, false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // Only the exact code string "success" clears the cart; a null body or a null code
                // shows a generic error.
                if (response.body() != null && response.body().getCode() != null) {
                    if ("success".equals(response.body().getCode())) {
                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;
                        getUserInfo();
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
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
            }
        });
    }

    /**
     * Builds up to four play dates and shows them as rows in a dialog; tapping a row makes that
     * date the one used by later entries. Today is always the first row, and later days are added
     * only when their weekday flag equals "Open".
     */
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {

        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        sdf_.format(date);


        String now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        String playD = "";
        String playDd = "";

        playD = now;
        playDd = nowDay;


        playDateList.add(playD);
        playDayList.add(playDd);

        Date nextDates;

        // Looks ahead up to 29 days. Setting i to 30 once four dates are collected ends the loop;
        // with only one open weekday, it takes about three weeks to fill the list.
        for (int i = 1; i < 30; i++) {
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                nextDates = new Date();
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);

                // If the parse fails, nextDates keeps the current time, so today's weekday name is
                // tested instead.
                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String dayNames = sdf_.format(nextDates);
                // Weekday names come from a Locale.US "EEEE" format, which is why they are
                // compared with English names; the flags must be exactly "Open" to match.
                if (dayNames.equals("Sunday")) {
                    if ("Open".equals(sun)) {
                        playD = nextDate;
                        playDd = dayNames;
                        playDateList.add(playD);
                        playDayList.add(playDd);
                    }
                } else if (dayNames.equals("Monday")) {
                    if ("Open".equals(mon)) {
                        playD = nextDate;
                        playDd = dayNames;
                        playDateList.add(playD);
                        playDayList.add(playDd);
                    }
                } else if (dayNames.equals("Tuesday")) {
                    if ("Open".equals(tue)) {
                        playD = nextDate;
                        playDd = dayNames;
                        playDateList.add(playD);
                        playDayList.add(playDd);
                    }
                } else if (dayNames.equals("Wednesday")) {
                    if ("Open".equals(wed)) {
                        playD = nextDate;
                        playDd = dayNames;
                        playDateList.add(playD);
                        playDayList.add(playDd);
                    }
                } else if (dayNames.equals("Thursday")) {
                    if ("Open".equals(thu)) {
                        playD = nextDate;
                        playDd = dayNames;
                        playDateList.add(playD);
                        playDayList.add(playDd);
                    }
                } else if (dayNames.equals("Friday")) {
                    if ("Open".equals(fri)) {
                        playD = nextDate;
                        playDd = dayNames;
                        playDateList.add(playD);
                        playDayList.add(playDd);
                    }
                } else if (dayNames.equals("Saturday")) {
                    if ("Open".equals(sat)) {
                        playD = nextDate;
                        playDd = dayNames;
                        playDateList.add(playD);
                        playDayList.add(playDd);
                    }
                }
            }
        }


        Dialog dialog = new Dialog(this, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.select_date_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        LinearLayout d_first_row = (LinearLayout) dialog.findViewById(R.id.d_first_row);
        LinearLayout d_second_row = (LinearLayout) dialog.findViewById(R.id.d_second_row);
        LinearLayout d_third_row = (LinearLayout) dialog.findViewById(R.id.d_third_row);
        LinearLayout d_fourth_row = (LinearLayout) dialog.findViewById(R.id.d_fourth_row);

        TextView d_first = (TextView) dialog.findViewById(R.id.d_first);
        TextView d_second = (TextView) dialog.findViewById(R.id.d_second);
        TextView d_third = (TextView) dialog.findViewById(R.id.d_third);
        TextView d_fourth = (TextView) dialog.findViewById(R.id.d_fourth);
        TextView d_first_day = (TextView) dialog.findViewById(R.id.d_first_day);
        TextView d_second_day = (TextView) dialog.findViewById(R.id.d_second_day);
        TextView d_third_day = (TextView) dialog.findViewById(R.id.d_third_day);
        TextView d_fourth_day = (TextView) dialog.findViewById(R.id.d_fourth_day);

        // Rows with no matching date are hidden, so only the existing rows can be tapped and get()
        // stays in range.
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
                // Picking today keeps the type passed in, while a later date switches to "both".
                // This comparison works because both strings use the same dd-MM-yyyy pattern.
                if (now.equals(playDateList.get(0))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }

                play_date.setText(playDateList.get(0));
                // Turns dd-MM-yyyy into dd/MM/yyyy for the preview and into yyyy-MM-dd for the
                // entries; if the parse fails, the raw dd-MM-yyyy text is used as playDates.
                play_dates = playDateList.get(0).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(0)));
                } catch (Exception e) {
                    playDates = playDateList.get(0);
                }
                dialog.dismiss();
            }
        });
        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now.equals(playDateList.get(1))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(1)));
                } catch (Exception e) {
                    playDates = playDateList.get(1);
                }
                dialog.dismiss();
            }
        });
        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now.equals(playDateList.get(2))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(2)));
                } catch (Exception e) {
                    playDates = playDateList.get(2);
                }
                dialog.dismiss();
            }
        });
        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now.equals(playDateList.get(3))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(3)));
                } catch (Exception e) {
                    playDates = playDateList.get(3);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Calendar.add rolls across month and year ends, so days=1 on 31-12 gives 01-01 of the next
     * year in the requested pattern.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Posts a check to the UI thread once per second. With game_types "both", the screen closes
     * once the open time has passed; otherwise it closes once the close time has passed. Both
     * times must use dd-MM-yyyy HH:mm:ss.
     */
    private void checkMarketStatus(final String openDateTime, final String closeDateTime, final String game_types) {
        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Formatting and then re-parsing drops the milliseconds, so the
                                // current time is compared at the same one-second precision as the
                                // market times.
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
                } catch (InterruptedException e) {
                    // An interrupt during sleep lands here; the flag is set again and run returns,
                    // which ends the polling. Any other exception also ends the thread silently.
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {
                }
            }
        };
        thread.start();
    }

    /*********** Show Dialog For Close *************************/
    private void showCloseMarketDiloagbox() {
        // Stops the poller first, so the dialog is raised from at most one tick and is not stacked
        // again each second.
        if (thread != null) {
            thread.interrupt();
        }
        // A dialog can't be attached to an activity that is finishing or destroyed, so the method
        // returns once the thread is stopped.
        if (isFinishing() || isDestroyed()) return;
        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        MaterialButton ok_btn = v.findViewById(R.id.ok_btn);

        warning.setView(v);
        AlertDialog alertDialog = warning.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog can't be cancelled, so this button is the only way out, and it leaves
                // the screen.
                onBackPressed();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Not a pure check: on success, it moves the amount from points_balance into
     * dummyPointsBalance. With balance 100 and "30", it returns true and leaves 70 and 30. Zero,
     * negative or unparsable input returns false and changes nothing.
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
        } catch (NumberFormatException ignored) {}
        return false;
    }

    /**
     * Makes dummyPointsBalance equal the cart total by moving the difference back into
     * points_balance. With 30 held and an empty cart, the difference of 30 goes back, so balance
     * 70 becomes 100 and the held amount becomes 0.
     */
    private void UpdateDummyPoint(float total_pls_point) {
        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance += diffrance_point;
            dummyPointsBalance -= diffrance_point;
        }
    }

    /**
     * Appends one entry with the user id, market, game id, game type, name, info, digit, points,
     * date and app id, using the fixed "MainGame" and "automatic" values; the other fields are
     * left empty.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points, int uid,
                                   String mrk_id, String gamename, String gameinfo) {
        crtModelList.add(new CrtModel(
                String.valueOf(uid), mrk_id, "", gm_id, "MainGame", gameType + "", gamename + "", gameinfo + "",
                "automatic", single_digits + "", points + "", "", "", "",
                "", dateTime + "", Variables.app_id + ""));
        UpdateCartData();
    }

    /**
     * Called after every add, delete and successful submit. It refreshes the list and the totals,
     * settles the held points against the new total, then clears the inputs for the next entry.
     */
    private void UpdateCartData() {
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);
        total_pl_point = 0;
        // The cart total is worked out again from the entries each time rather than kept as a
        // running sum, so deletes by position stay in step.
        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point += Integer.parseInt(crtModelList.get(i).getPoint());
        }
        // The submit area is shown only while the cart holds a non-zero total.
        if (total_pl_point != 0) {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(crtModelList.size() + "");
            total_point.setText(total_pl_point + "");
        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText(crtModelList.size() + "");
            total_point.setText(total_pl_point + "");
        }
        // Must come after total_pl_point is worked out again; this is where a deleted entry's
        // points are given back.
        UpdateDummyPoint(total_pl_point);
        digit.setText("");
        point.setText("");
        digit.setFocusable(true);
        digit.requestFocus();
    }

    /**
     * Binds the views used throughout the screen, creates the preference store and loads the
     * stored balance; it must run before anything that touches these fields.
     */
    private void Inits() {
        bd_all_check = findViewById(R.id.bd_all_check);
        play_date = findViewById(R.id.play_date);
        game_type = findViewById(R.id.gms_type);
        total_bd = findViewById(R.id.total_bd);
        total_point = findViewById(R.id.total_point);
        digit = findViewById(R.id.digit);
        point = findViewById(R.id.point);
        add_btn = findViewById(R.id.btn_add);
        submit_btn = findViewById(R.id.btn_submit);
        submit_area = findViewById(R.id.submit_area);
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        pointView = findViewById(R.id.points_value);
        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }

    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        // A missing user or a blank point value leaves points_balance as it was.
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) {
            return;
        }
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            // The fetched balance still has the cart's held points taken off, so a refresh does
            // not free them: 500 from the server with 120 held gives 380 spendable, floored at 0.
            // The label shows the raw 500.
            points_balance = Math.max(0, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignored) {}
    }

    /**
     * Fetches the user by the stored user id and the app id, saves the result and works out the
     * balance again. A null body or a failure leaves the stored user and the balance unchanged.
     */
    public void getUserInfo() {
        User storedUser = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(storedUser.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if(response.body() == null){
                    return;
                }
                User user = response.body();
                sharedPrefrense.SaveUser(user);
                setUserProfile();
            }
            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });

    }

    /****************** Delete Cart ********************/
    @Override
    public void DeleteCart(int position) {
        // Removing the row and rebuilding makes UpdateDummyPoint give the removed entry's points
        // back to points_balance.
        crtModelList.remove(position);
        UpdateCartData();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        // Only broadcasts whose "forWhere" is "balance" trigger a refresh; all others are ignored.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the balance every time the screen comes back into view, for example after
        // returning from another activity.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the poller, so it does not keep posting checks to a destroyed activity.
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }

}

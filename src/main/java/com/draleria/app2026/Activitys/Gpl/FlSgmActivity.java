/*
 * Lets the user build a cart of paired three-digit Pana entries (open and close), each with a
 * point stake, for one market and play date, then sends the whole cart in one network call. The
 * market ids, weekday schedule and open/close times arrive as Intent extras in onCreate. Typed
 * entries are checked against a list of allowed Pana values built at start-up. Each added entry
 * reserves its points from a local balance, and the cart view and totals are rebuilt after every
 * change. The balance is kept as two floats, spendable and reserved, reconciled with the cart
 * total in UpdateCartData and with the server figure when getUserInfo returns. A background thread
 * checks the clock every second and, once the market time has passed, shows a blocking dialog that
 * ends the activity.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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

public class FlSgmActivity extends BaseActivity implements CrtListner {

    RecyclerView recyclerView;
    CrtAdapter crtAdapter;

    TextView play_date, game_type, total_bd, total_point, title;
    AutoCompleteTextView open_digit, close_digit;
    EditText point;
    MaterialButton add_btn, submit_btn;
    ImageView btn_back;
    LinearLayout submit_area;

    /**
     * Per-weekday market status from the Intent; showSpinnerPayDate offers a future day only when
     * its value is exactly "Open".
     */
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    String gm_id;
    String openDateTime, closeDateTime;
    /**
     * game_types is the type passed in, and newgame_types is the type written into new cart
     * entries. playDates holds the date as yyyy-MM-dd for the cart entries, while play_dates holds
     * it as dd/MM/yyyy for the preview dialog.
     */
    String game_types, newgame_types, gameName, gameInfo, market_names, playDates, play_dates;
    String mrk_id;

    /**
     * Allowed Pana strings built by generateNumber; it backs both dropdowns and every validity
     * check in checkNumberExist.
     */
    List<String> numberList;
    List<CrtModel> crtModelList;
    int uid;
    /**
     * Polling thread started by checkMarketStatus and interrupted by showCloseMarketDiloagbox or
     * onDestroy.
     */
    Thread thread;
    Date curDate = new Date();
    /**
     * These start as the current time, so if a later parse fails the comparison uses the last
     * value that parsed.
     */
    Date openDateTimes = new Date(), closeDateTimes = new Date();

    TextView pointView;
    User user;

    /**
     * Points still free to stake. It is the server balance minus what the cart has reserved, never
     * set below 0 by setUserProfile.
     */
    float points_balance = 0;
    /**
     * Points reserved by entries in the cart. checkBalance raises it, and UpdateDummyPoint pulls
     * it back to the cart total.
     */
    float dummyPointsBalance = 0;
    SharedPrefrense sharedPrefrense;

    /**
     * Sum of cart points, recomputed from scratch in UpdateCartData.
     */
    float total_pl_point = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fl_sgm);

        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        numberList = new ArrayList<>();

        // Views must be bound before generateNumber, which attaches adapters to open_digit and
        // close_digit.
        Inits();

        // Created after Inits; setUserProfile inside Inits does not touch the cart, but
        // cleareListAndPoint below does.
        crtModelList = new ArrayList<>();

        generateNumber();

        Sun = getIntent().getStringExtra("Sun");
        Mon = getIntent().getStringExtra("Mon");
        Tue = getIntent().getStringExtra("Tue");
        Wed = getIntent().getStringExtra("Wed");
        Thu = getIntent().getStringExtra("Thu");
        Fri = getIntent().getStringExtra("Fri");
        Sat = getIntent().getStringExtra("Sat");

        // Today's date is the default, in both the display format and the format sent with
        // entries.
        setCurrentDate();

        user = SharedPrefrense.getmInstance(this).getUser();
        // user.getUr_id() must hold an integer string, or parseInt throws here.
        uid = Integer.parseInt(user.getUr_id());

        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");

        // Entries for today use the type passed in; showSpinnerPayDate switches this to "both" for
        // a later date.
        newgame_types = game_types;

        market_names = getIntent().getStringExtra("market_name");

        title.setText(market_names);
        title.setSelected(true);

        cleareListAndPoint();
        // Starts an async balance refresh. Until it returns, points_balance holds the stored
        // user's points set during Inits.
        getUserInfo();

        // Starts the once-a-second market time check for the rest of the activity's life.
        checkMarketStatus(openDateTime, closeDateTime, game_types);

        play_date.setOnClickListener(view -> {
        });

        open_digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks only once three characters are typed. A valid Pana moves focus to the
                // close field, and an invalid one keeps focus and shows an error.
                if (open_digit.getText().toString().length() == 3){
                    if (checkNumberExist(open_digit.getText().toString())){
                        close_digit.requestFocus();
                        close_digit.setFocusable(true);
                    }else {
                        open_digit.setError("Invalid Pana !");
                        open_digit.requestFocus();
                        open_digit.setFocusable(true);
                    }
                }
            }
        });
        close_digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same check for the close Pana; a valid value moves focus on to the point field.
                if (close_digit.getText().toString().length() == 3){
                    if (checkNumberExist(close_digit.getText().toString())){
                        point.requestFocus();
                        point.setFocusable(true);
                    }else {
                        close_digit.setError("Invalid Pana !");
                        close_digit.requestFocus();
                        close_digit.setFocusable(true);
                    }
                }
            }
        });



        // Checks fields in a fixed order: open Pana present, open Pana valid, close Pana present,
        // close Pana valid, points present. The first failure sets an error and stops.
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String single_digits = open_digit.getText().toString();
                String single_digits2 = close_digit.getText().toString();
                String points = point.getText().toString();

                if (single_digits.equals("")){
                    open_digit.setError("Pana Required ! !");
                    open_digit.requestFocus();
                    open_digit.setFocusable(true);
                }else if (!checkNumberExist(single_digits)){
                    open_digit.setError("Invalid Pana ! !");
                    open_digit.requestFocus();
                    open_digit.setFocusable(true);
                }else if (single_digits2.equals("")){
                    close_digit.setError("Pana Required ! !");
                    close_digit.requestFocus();
                    close_digit.setFocusable(true);
                }else if (!checkNumberExist(single_digits2)){
                    close_digit.setError("Invalid Pana ! !");
                    close_digit.requestFocus();
                    close_digit.setFocusable(true);
                }else if (points.equals("")){
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                }else {
                    // A non-integer entry such as "12.5" leaves ptVal at 0, so it is reported as
                    // below the minimum.
                    int ptVal = 0 ;
                    try {
                          ptVal = Integer.parseInt(points);
                    }catch (NumberFormatException ignored){}
                    // Stakes under 10 are rejected before any balance is touched.
                    if (ptVal < 10){
                        point.setError("Minimum 10 Points Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    }else if (checkBalance(points)){
                        InsertDataTmpData(playDates, newgame_types, single_digits, single_digits2, points, uid, mrk_id, gameName, gameInfo);
                    }else {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a preview of the cart and sends it only when the dialog's submit button
                // is pressed.
                Dialog dialog = new Dialog(FlSgmActivity.this, R.style.AlertDialogTheme);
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
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(FlSgmActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(FlSgmActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                // Up to 10 entries wrap their content; above that the list is fixed at 500 pixels
                // and scrolls inside the dialog.
                if(crtModelList.size() <=10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cartRecyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500;
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);

                total_bds.setText(crtModelList.size() + "");
                // Every cart point string passed the integer check in the add handler, so parseInt
                // here matches the sum UpdateCartData keeps.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++){
                    total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText(total_pl_points + "");
                point_before_deduction.setText(user.getPnt());
                // "Before" shows the stored user's raw points. "After" shows points_balance, which
                // already has the cart's points taken off.
                point_after_deduction.setText(points_balance + "");

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes at once; the result is shown later by PlayGames'
                        // callback.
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
     * Fills numberList with "000" plus each value from 100 to 999 that passes one of three
     * digit-pattern tests. The list is then sorted and given to both dropdowns.
     */
    private void generateNumber() {

        numberList.add("000");

        for (int i = 100; i < 1000; i++) {

            String n = String.valueOf(i);
            int first = n.charAt(0) - '0';
            int second = n.charAt(1) - '0';
            int third = n.charAt(2) - '0';

            // Digits strictly rising, or rising first pair with a trailing 0. For example 123
            // passes (1<2<3) and 120 passes (1<2, last is 0).
            if (first < second && second < third || (first < second && third == 0)){
                numberList.add(String.valueOf(i));
            }
            // Mixed patterns. 112 passes (1==1, 1<2), 122 passes (1<2, 2==2), 100 passes (two
            // trailing zeros) and 110 passes (1==1, last 0). 321 fails every test.
            if (first == second && second < third || (first < second && second == third) || (second == 0 && third == 0) || (first == second && third == 0)){
                numberList.add(String.valueOf(i));
            }
            // All three digits equal, such as 111. 000 is outside the loop and was added first.
            if (first == second && second == third){
                numberList.add(String.valueOf(i));
            }
        }

        // Sorting puts "000" first and the rest in plain string order for the dropdown.
        Collections.sort(numberList);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, numberList);
        open_digit.setAdapter(arrayAdapter);
        close_digit.setAdapter(arrayAdapter);
    }

    /**
     * Linear scan for an exact string match. An empty string or a value with extra characters
     * returns false.
     */
    public boolean checkNumberExist(String num) {

        boolean exist = false;
        for (int i = 0; i < numberList.size(); i++) {
            String nn = numberList.get(i);
            if (nn.equals(num)){
                exist = true;
                break;
            }
        }

        return exist;
    }

    /**
     * Clears the cart and its total but leaves the reserved points untouched. PlayGames sets those
     * to 0 itself.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Uses the same date for the label, for play_dates (dd/MM/yyyy) and for playDates
     * (yyyy-MM-dd).
     */
    private void setCurrentDate() {
        //Set Current Date
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);
    }

    /**
     * Sends the whole cart in one call. On success the cart is emptied and its reservation
     * dropped, as those points are spent. The async getUserInfo later brings the server figure.
     */
    private void PlayGames() {

        // Loader blocks the screen until one of the callbacks closes it.
        dialogBox.ShowLoader(false,false);

        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResultResponseModel> call, @NonNull Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // A missing body or code is treated as a failed play. A non-"success" code shows
                // the server's own message.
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
            public void onFailure(@NonNull Call<ResultResponseModel> call, @NonNull Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
            }
        });
    }

    /**
     * Lists today plus up to three later days, within the next 29, whose weekday value is "Open".
     * Each is shown as a row in a picker dialog that sets the play date and the game type.
     */
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {

        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();

        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        sdf_.format(date);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String now = simpleDateFormat.format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        playDateList.add(now);
        playDayList.add(nowDay);

        Date nextDates;
        String nextDate, dayNames;

        // Once four dates are collected, setting i to 30 ends the loop on its next check. Today is
        // always the first entry.
        for (int i = 1; i < 30; i++) {

            if (playDateList.size() == 4) {
                i = 30;
            } else {
                nextDates = new Date();

                // nextDate is built as text and parsed back, so the weekday name comes from the
                // same dd-MM-yyyy string that is shown. If the parse fails, nextDates stays as the
                // current date.
                nextDate = getCalculatedDate("dd-MM-yyyy", i);

                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Weekday names are compared in English because sdf_ uses Locale.US.
                dayNames = sdf_.format(nextDates);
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

        Dialog dialog = new Dialog(this, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.select_date_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        //layout
        LinearLayout d_first_row = dialog.findViewById(R.id.d_first_row);
        LinearLayout d_second_row = dialog.findViewById(R.id.d_second_row);
        LinearLayout d_third_row = dialog.findViewById(R.id.d_third_row);
        LinearLayout d_fourth_row = dialog.findViewById(R.id.d_fourth_row);

        //textview
        TextView d_first = dialog.findViewById(R.id.d_first);
        TextView d_second = dialog.findViewById(R.id.d_second);
        TextView d_third = dialog.findViewById(R.id.d_third);
        TextView d_fourth = dialog.findViewById(R.id.d_fourth);

        TextView d_first_day = dialog.findViewById(R.id.d_first_day);
        TextView d_second_day = dialog.findViewById(R.id.d_second_day);
        TextView d_third_day = dialog.findViewById(R.id.d_third_day);
        TextView d_fourth_day = dialog.findViewById(R.id.d_fourth_day);

        // Rows with no matching date are hidden. Since today is always present, the first row is
        // always filled.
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

        // Each row handler does the same thing for its index: it keeps the passed game type only
        // for today's date, sets both date fields, then closes the picker.
        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (now.equals(playDateList.get(0))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(0));
                // dd-MM-yyyy becomes dd/MM/yyyy for the preview, for example 05-03-2024 becomes
                // 05/03/2024.
                play_dates = playDateList.get(0).replace('-', '/');
                try {
                    // Converts to yyyy-MM-dd for cart entries, for example 05-03-2024 becomes
                    // 2024-03-05. If parsing fails, the raw dd-MM-yyyy string is kept.
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(0)));
                } catch (Exception ee){
                    playDates = playDateList.get(0);
                }
                dialog.dismiss();
            }
        });

        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (now.equals(playDateList.get(1))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }

                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(1)));
                } catch (Exception ee){
                    playDates = playDateList.get(1);
                }
                dialog.dismiss();
            }
        });
        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (now.equals(playDateList.get(2))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(2)));
                } catch (Exception ee){
                    playDates = playDateList.get(2);
                }
                dialog.dismiss();
            }
        });

        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (now.equals(playDateList.get(3))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(3)));
                } catch (Exception ee){
                    playDates = playDateList.get(3);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Used to get a future date value
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        // Adds the given number of days to today on the default calendar and formats the result.
        // For example, days=1 gives tomorrow's date in the given pattern.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Both time strings must be in dd-MM-yyyy HH:mm:ss form. The parse and the comparison run on
     * the UI thread through runOnUiThread, so formatter and the Date fields are used from a single
     * thread.
     */
    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

        final String game_types1 = game_types;

        // Sleeps one second, then posts a check. An interrupt during the sleep throws
        // InterruptedException and ends the loop.
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Formatting now and parsing it back with the same pattern drops
                                // the milliseconds, so the values compare at whole-second
                                // precision.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                                String now = simpleDateFormat.format(new Date());

                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // For "both", the market counts as closed once the open time has
                                // passed. For any other type, it closes once the close time has
                                // passed.
                                if ("both".equals(game_types1)) {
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
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {
                }
            }
        };
        thread.start();

    }

    /**
     * Stops polling first so later ticks stop posting checks. The dialog is then shown only while
     * the activity is still alive.
     */
    private void showCloseMarketDiloagbox() {

        if (thread != null) {
            thread.interrupt();
        }

        if (!(isFinishing() || isDestroyed())) {

            // Initialize the Alert Dialog
            AlertDialog.Builder warning = new AlertDialog.Builder(this);

            // Inflate the layout
            View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
            MaterialButton ok_btn = view.findViewById(R.id.ok_btn);

            // Set the view of the dialog to your designed layout
            warning.setView(view);
            // Initialize the AlertDialog to show the warning
            AlertDialog alertDialog = warning.create();

            // To prevent closing of the alert(outside touch)
            alertDialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be dismissed; the only way out is the button, which leaves the
            // screen.
            alertDialog.setCancelable(false);

            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pressing the ok button closes the current activity
                    onBackPressed();
                    finish();
                }
            });
            // Show the dialog
            alertDialog.show();

        }

    }

    /**
     * Reserves points for one entry. It returns true and moves pt from points_balance to
     * dummyPointsBalance only when pt is positive and covered. For example, balance 100 and pt 30
     * leave 70 spendable and 30 reserved.
     */
    private boolean checkBalance(String points) {

        try {
            float pt = Float.parseFloat(points.trim());
            // Zero, negative or unparsable stakes are refused without changing either balance.
            if (pt <= 0) {
                return false;
            }
            if (points_balance >= pt) {
                points_balance -= pt;
                dummyPointsBalance += pt;
                return true;
            }
        } catch (NumberFormatException ignored) {}
        return false;

    }

    /**
     * Moves any gap between the reserved points and the cart total back to the spendable balance.
     * For example, if 50 is reserved and a 20-point entry is deleted, the total is 30, so the
     * difference of 20 is added back and the reservation drops to 30.
     */
    private void UpdateDummyPoint(float total_pls_point) {
        if (dummyPointsBalance != total_pls_point) {
                float diffrance_point = dummyPointsBalance - total_pls_point;
                points_balance += diffrance_point;
                dummyPointsBalance -= diffrance_point;
        }
    }

    /**
     * Adds one entry built from the selected date, game type, both Pana values, the points and the
     * ids, with "MainGame" and "automatic" as fixed values and empty strings in the unused slots.
     * It then rebuilds the cart view.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String openpana, String closepana, String points, int uid, String mrk_id, String gamename, String gameinfo) {

        crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id, "", gm_id, "MainGame", "" + gameType, "" + gamename, "" + gameinfo,
                "automatic", "", "" + points, "", "", "" + openpana,
                "" + closepana, "" + dateTime, "" + Variables.app_id));
        // checkBalance has already reserved these points, so the reconciliation inside
        // UpdateCartData finds the reservation equal to the new total.
        UpdateCartData();
    }

    /**
     * Shared refresh after an add, a delete or a successful submit. It rebuilds the adapter,
     * recomputes the totals, reconciles the reservation and clears the input fields.
     */
    private void UpdateCartData() {

        // A fresh adapter each time. This activity is passed as the listener so the adapter's
        // delete actions come back to DeleteCart.
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point = 0;
        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point += Integer.parseInt(crtModelList.get(i).getPoint());
        }

        // The submit area shows only while the cart has a nonzero total. Both branches write the
        // same counts.
        if (total_pl_point != 0) {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(crtModelList.size() + "");
            total_point.setText(total_pl_point + "");
        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText(crtModelList.size() + "");
            total_point.setText(total_pl_point + "");
        }

        // Must run after total_pl_point is recomputed, since it compares the reservation against
        // that new total.
        UpdateDummyPoint(total_pl_point);

        // Clearing the fields fires their TextWatchers, but with fewer than three characters they
        // do nothing.
        open_digit.setText("");
        close_digit.setText("");
        point.setText("");

    }

    /**
     * Binds all views, then loads the stored user, so pointView must be bound before
     * setUserProfile runs.
     */
    private void Inits() {

        play_date = findViewById(R.id.play_date);
        game_type = findViewById(R.id.gms_type);
        total_bd = findViewById(R.id.total_bd);
        total_point = findViewById(R.id.total_point);

        open_digit = findViewById(R.id.open_digit);
        close_digit = findViewById(R.id.close_digit);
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

    /**
     * Reads the stored user and recomputes the spendable balance. Missing, blank or non-numeric
     * points leave the current balance unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if (user != null && user.getPnt() != null && !user.getPnt().trim().isEmpty()){
            try {
                float points = Float.parseFloat(user.getPnt().trim());
                // Subtracts what the cart has reserved so fresh server data does not free staked
                // points again. For example, server 200 and reserved 30 give 170, while pointView
                // shows 200.
                points_balance = Math.max(0, points - dummyPointsBalance);
                pointView.setText(String.valueOf(points));
            } catch (NumberFormatException ignored) {}
        }
    }

    /**
     * Fetches the user by id and app id, stores the reply and refreshes the balance. A null body
     * or a network failure leaves everything as it was.
     */
    public void getUserInfo(){

        User user1 = sharedPrefrense.getUser();

        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user1.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.body() == null) {
                    return;
                }
                User user2 = response.body();
                sharedPrefrense.SaveUser(user2);
                setUserProfile();
            }
            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Called by the adapter. The rebuild that follows returns the removed entry's points to the
     * spendable balance through UpdateDummyPoint.
     */
    @Override
    public void DeleteCart(int position) {
        crtModelList.remove(position);
        UpdateCartData();
    }

    /**
     * Only messages whose "forWhere" is "balance" trigger a refresh.
     */
    @Override
    protected void onBroadcastReceived(Intent intent) {
        intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    /**
     * Refreshes the balance each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }

    /**
     * Stops the polling thread so it no longer posts checks after the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }

}

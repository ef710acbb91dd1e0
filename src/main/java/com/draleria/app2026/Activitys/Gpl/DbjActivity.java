/*
 * Lets the user build a cart of two-digit numbers that all carry one point amount, and submit it
 * through Retrofit. The add button validates input, then addInCart expands the entered left and/or
 * right digit into numbers, reserving points for each through checkBalance before
 * InsertDataTmpData appends a CrtModel and UpdateCartData redraws the list and totals.
 * points_balance (spendable) and dummyPointsBalance (held by the cart) are shared state that
 * UpdateDummyPoint reconciles after every change, and getUserInfo refreshes them from the server.
 * A background thread checks the market time each second and blocks the screen with a warning once
 * it has passed.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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

public class DbjActivity extends BaseActivity implements CrtListner {

    TextView play_date, game_type, total_bd, total_point;
    AutoCompleteTextView open_digit, close_digit;
    EditText point;
    MaterialButton add_btn, submit_btn;
    ImageView btn_back;
    TextView title;
    RecyclerView recyclerView;
    CrtAdapter crtAdapter;
    List<CrtModel> crtModelList;
    /**
     * Polling thread started by checkMarketStatus; showCloseMarketDiloagbox and onDestroy
     * interrupt it to stop the once-a-second checks.
     */
    Thread thread;

    SharedPrefrense sharedPrefrense;
    User user;
    /**
     * Points still spendable here: the stored user's points minus what the cart holds.
     * checkBalance lowers it for each added entry, and UpdateDummyPoint raises it again when
     * entries go away.
     */
    float points_balance = 0;
    TextView pointView;

    /**
     * The weekday fields come from the Intent, and a day counts as playable only when its value
     * equals "Open". newgame_types is the game type written into each new cart entry, and the date
     * picker switches it.
     */
    String Tue, Mon, Sun, Wed, Thu, Fri, Sat, newgame_types;
    LinearLayout submit_area;
    String game_types, gameName, gameInfo;

    String gm_id, mrk_id, market_names;
    int uid;
    /**
     * Play date in dd/MM/yyyy form, shown in the submit preview dialog.
     */
    String play_dates;
    /**
     * Same date in yyyy-MM-dd form; this one is stored in each CrtModel sent to the server.
     */
    String playDates;
    String openDateTime, closeDateTime;

    /**
     * The polling runnable in checkMarketStatus writes these on the UI thread; if a parse fails,
     * that date keeps its previous value for the tick.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();

    /**
     * Points currently held by cart entries. UpdateDummyPoint forces it back to the cart total
     * after each cart change, so with entries of 10 and 20 it ends at 30.
     */
    float dummyPointsBalance = 0;
    /**
     * Sum of the cart's point strings, which UpdateCartData rebuilds from scratch each time.
     */
    float total_pl_point = 0;
    /**
     * Holds the expanded numbers only while addInCart runs; that method empties it again before
     * returning.
     */
    List<String> numberList;

    /**
     * Setup order matters: Inits binds the views that title, play_date and the listeners use, and
     * crtModelList must exist before cleareListAndPoint clears it. getUserInfo starts an
     * asynchronous balance refresh, and checkMarketStatus starts the once-a-second market check
     * with the Intent's open/close times and game type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbj);

        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        numberList = new ArrayList<String>();
        Inits();
        crtModelList = new ArrayList<>();
        generateNumber();

        Sun = getIntent().getStringExtra("Sun");
        Mon = getIntent().getStringExtra("Mon");
        Tue = getIntent().getStringExtra("Tue");
        Wed = getIntent().getStringExtra("Wed");
        Thu = getIntent().getStringExtra("Thu");
        Fri = getIntent().getStringExtra("Fri");
        Sat = getIntent().getStringExtra("Sat");

        setCurrentDate();

        user = SharedPrefrense.getmInstance(this).getUser();
        // The user id is parsed once to an int here and later passed back as a string into every
        // cart entry and into CrtAdapter.
        uid = Integer.parseInt(user.getUr_id());
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");

        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");

        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");
        // Starts equal to the Intent's game type; only a row chosen in the date dialog can change
        // it.
        newgame_types = game_types;
        market_names = getIntent().getStringExtra("market_name");

        title.setText(market_names);
        title.setSelected(true);

        cleareListAndPoint();
        getUserInfo();

        checkMarketStatus(openDateTime, closeDateTime, game_types);


        play_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        open_digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the left field holds exactly one character, focus jumps to the right field.
                // Clearing it to length 0 does nothing, so the reset in UpdateCartData does not
                // move focus.
                if (open_digit.getText().toString().length() == (int) 1) {
                    close_digit.requestFocus();
                    close_digit.setFocusable(true);
                }
            }
        });


        close_digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same one-character hand-off, from the right field to the points field.
                if (close_digit.getText().toString().length() == (int) 1) {
                    point.requestFocus();
                    point.setFocusable(true);
                }
            }
        });



        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String left = open_digit.getText().toString();
                String right = close_digit.getText().toString();
                String pt = point.getText().toString();


                // Checks run in order: at least one digit, then a non-empty point value, then a
                // minimum of 10 points, so "9" is rejected and "10" goes on to addInCart. The
                // first check fails only when both digits are empty, so addInCart never receives
                // two empty digits from here.
                if (left.equals("") && right.equals("")) {
                    open_digit.setError("Any One Digit Required ! !");
                    open_digit.requestFocus();
                    open_digit.setFocusable(true);

                } else if (pt.equals("")) {
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);

                } else if (Integer.parseInt(pt) < 10) {
                    point.setError("Minimum 10 Points Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                } else {
                    addInCart();
                }
            }
        });


        // Builds a preview dialog over the current cart; nothing is sent until the dialog's own
        // submit button is pressed.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog dialog;
                dialog = new Dialog(DbjActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                TextView market_name = dialog.findViewById(R.id.market_name);
                TextView ply_date = dialog.findViewById(R.id.ply_date);
                ImageView btn_close_diloag = dialog.findViewById(R.id.btn_close_dialog);
                TextView total_bds = dialog.findViewById(R.id.total_bds);
                TextView total_points = dialog.findViewById(R.id.total_points);
                TextView point_before_deduction = dialog.findViewById(R.id.point_before_deduction);
                TextView point_after_deduction = dialog.findViewById(R.id.point_after_deduction);
                RelativeLayout btn_submit = dialog.findViewById(R.id.btn_submit);
                RelativeLayout btn_cancel = dialog.findViewById(R.id.btn_cancel);
                RecyclerView recyclerView = dialog.findViewById(R.id.preview_cart_recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(DbjActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(DbjActivity.this, crtModelList);
                recyclerView.setAdapter(crtPreAdapter);
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

                // Up to 10 entries the list wraps its content; with 11 or more its height is fixed
                // at 500 pixels and the list scrolls inside the dialog.
                if (crtModelList.size() <= 10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    recyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500;
                    recyclerView.setLayoutParams(layoutParams);
                }


                market_name.setText(market_names);
                ply_date.setText(play_dates);
                total_bds.setText("" + crtModelList.size());

                // Recomputes the cart total locally for display; three entries of 10 points show
                // 30.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points = total_pl_points + Integer.parseInt(crtModelList.get(i).getPoint());
                }

                total_points.setText("" + total_pl_points);
                // The before value is the stored user's point string. The after value is
                // points_balance, which already has every cart entry deducted, so 100 points and a
                // 30-point cart show 100 and 70.0.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);

                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PlayGames only enqueues the request, so the dialog closes at once while
                        // the loader shows.
                        PlayGames();
                        dialog.dismiss();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btn_close_diloag.setOnClickListener(new View.OnClickListener() {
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
     * Expands the entered digits into numbers and adds one cart entry per number at the same
     * points, as far as the balance allows. Left empty with right "7" gives 07 to 97, and left "3"
     * with right empty gives 30 to 39. Left "3" with right "7" gives 07–97, 30–39 and "73": 21
     * strings in which "37" appears twice, so 20 entries.
     */
    public void addInCart() {

        numberList.clear();
        numberList = new ArrayList<String>();
        List<String> ls = new ArrayList<String>();

        // The inputs are read into locals first because each insertion calls UpdateCartData, which
        // clears all three fields while the loop still needs the values.
        String leftDigit = open_digit.getText().toString();
        String rightDigit = close_digit.getText().toString();
        String pnts = point.getText().toString();


        if (leftDigit.equals("") && !rightDigit.equals("")) {
            for (int i = 0; i < 10; i++) {
                ls.add(i + rightDigit);
            }
            numberList = removeDuplicates(ls);

        } else if (!leftDigit.equals("") && rightDigit.equals("")) {
            for (int i = 0; i < 10; i++) {
                ls.add(leftDigit + i);
            }
            numberList = removeDuplicates(ls);

        } else {
            // Both digits present: the two single-digit expansions plus the digits swapped, right
            // then left. With equal digits such as "5" and "5", "55" is produced three times and
            // removeDuplicates leaves 19 numbers.
            for (int i = 0; i < 10; i++) {
                ls.add(i + rightDigit);
            }
            for (int i = 0; i < 10; i++) {
                ls.add(leftDigit + i);
            }
            ls.add(rightDigit + leftDigit);
            numberList = removeDuplicates(ls);
        }

        // Points are reserved one entry at a time. The first entry the balance cannot cover stops
        // the loop with a toast, and earlier entries stay in the cart. With 100 points free and 10
        // per entry, a 20-number expansion adds 10 entries and then stops.
        for (int i = 0; i < numberList.size(); i++) {

            if (checkBalance(pnts) == false) {
                Toast.makeText(this, "Insufficient point Check...", Toast.LENGTH_SHORT).show();
                break;
            } else {
                InsertDataTmpData(playDates, newgame_types, numberList.get(i), pnts, uid, mrk_id, gameName, gameInfo);
            }
        }

        Collections.sort(numberList);

        numberList.clear();
        numberList = new ArrayList<String>();
    }

    /**
     * The LinkedHashSet keeps the first occurrence of each string in its original order, so ["07",
     * "37", "37", "73"] becomes ["07", "37", "73"]. An empty list gives an empty list.
     */
    public static List<String> removeDuplicates(List<String> list) {
        Set<String> uniqueSet = new LinkedHashSet<String>(list);
        List<String> result = new ArrayList<String>(uniqueSet);
        return result;
    }


    private void generateNumber() {
    }

    /**
     * Linear search over numberList that stops at the first equal string. An empty list gives
     * false, and since numberList is filled only inside addInCart, that is the result when called
     * from anywhere else.
     */
    public boolean checkNumberExist(String num) {
        boolean exist = false;
        for (int i = 0; i < numberList.size(); i++) {
            String nn = numberList.get(i);
            if (nn.equals(num)) {
                exist = true;
                break;
            } else {
                exist = false;
            }
        }
        return exist;
    }



    /**
     * Empties the cart and its total but leaves points_balance and dummyPointsBalance as they are;
     * the next UpdateDummyPoint call reconciles them.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Defaults the play date to today in two forms: dd/MM/yyyy for the screen and preview, and
     * yyyy-MM-dd for the cart entries. Locale.US keeps the digits ASCII whatever the device locale
     * is.
     */
    private void setCurrentDate() {
        DateFormat dateFormats = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormats.format(date));
        play_dates = dateFormats.format(date);
        playDates = dateFormat.format(date);
    }

    /**
     * Sends the whole cart in one request, and every outcome closes the loader first. Only a body
     * whose code is exactly "success" empties the cart. After an error message or a failed call,
     * the cart and its reserved points remain for another try.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false, false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi()
                .playFinalGamePlay(crtModelList);

        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // A missing body or a missing code falls through to the generic error message.
                if (response.body() != null && response.body().getCode() != null) {
                    String status = response.body().getCode();
                    if ("success".equals(status)) {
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
     * Builds a date picker with up to four rows. Today is always the first row, whatever its
     * weekday flag. Later days, 1 to 29 days ahead, are added only if their weekday's flag equals
     * "Open". With only Sunday open, the rows are today and the next three Sundays, because 29
     * consecutive days always hold at least four Sundays.
     */
    private void showSpinnerPayDate(String mrk_id, String Sun, String Mon, String Tue, String Wed, String Thu, String Fri, String Sat) {

        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        sdf_.format(date);
        String now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        playDateList.add(now);
        playDayList.add(nowDay);

        // Collect up to four playable dates: today plus the next days whose weekday is open
        for (int i = 1; i < 30; i++) {
            // Setting i to 30 ends the loop as soon as four dates are collected.
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                String nextDate;
                String dayNames;
                Date nextDates = new Date();
                nextDate = getCalculatedDate("dd-MM-yyyy", i);
                // If parsing fails, nextDates keeps the current time, so that day is judged by
                // today's weekday name.
                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The names compared below are English because sdf_ formats with Locale.US.
                dayNames = sdf_.format(nextDates);
                if (dayNames.equals("Sunday")) {
                    if ("Open".equals(Sun)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Monday")) {
                    if ("Open".equals(Mon)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Tuesday")) {
                    if ("Open".equals(Tue)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Wednesday")) {
                    if ("Open".equals(Wed)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Thursday")) {
                    if ("Open".equals(Thu)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Friday")) {
                    if ("Open".equals(Fri)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if (dayNames.equals("Saturday")) {
                    if ("Open".equals(Sat)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
            }
        }

        Dialog dialog;
        dialog = new Dialog(DbjActivity.this, R.style.AlertDialogTheme);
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

        // A row shows a date only if the list reached that position; otherwise it is hidden. A
        // GONE row cannot be clicked, which keeps the get calls in the listeners below within
        // range.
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

        // The four row listeners differ only in their index. Picking today keeps the Intent's game
        // type, and any later date switches new entries to "both". The display form swaps dashes
        // for slashes. The stored form is reparsed into yyyy-MM-dd, falling back to the dd-MM-yyyy
        // string if parsing fails.
        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now.equals(playDateList.get(0))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(0));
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
     * Adds the given number of days to the current time and formats the result with the given
     * pattern. Calendar rolls month and year over, so one day after the last day of a year lands
     * on the first day of the next.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    // Checks every second whether the market has closed and then shows the warning dialog
    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {

        // One formatter serves all parses. All of them run inside the runnable on the UI thread,
        // so this SimpleDateFormat is never used by two threads at once.
        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

        final String game_types1 = game_types;
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        // The worker thread only sleeps and posts. The time checks and any dialog
                        // run on the UI thread, which Android requires for touching views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The current time is formatted and reparsed so it has the same
                                // whole-second precision as the open and close strings before
                                // comparing.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());

                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // For type "both" the cutoff is the open time, and for any other
                                // type it is the close time. Once the current time is later than
                                // that cutoff, the warning is shown.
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
                } catch (InterruptedException ex) {
                    // An interrupt during sleep lands here and ends run, and this line sets again
                    // the interrupt flag that the exception cleared. Any other exception also ends
                    // the thread without a message.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }

    /**
     * Interrupting the thread first stops further checks, so the warning is built only once.
     */
    private void showCloseMarketDiloagbox() {
        if (thread != null) {
            thread.interrupt();
        }

        // Returns without a dialog if the activity is finishing or destroyed, because showing a
        // dialog on a dead window fails.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
        warning.setView(view);
        final AlertDialog alertDialog = warning.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        // The dialog cannot be cancelled, so OK is the only way out, and it leaves this screen.
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DbjActivity.this.onBackPressed();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Reserves one entry's points. A value that is blank, not a number, zero or negative returns
     * false, as does one above points_balance. Otherwise the amount moves from points_balance to
     * dummyPointsBalance. With 25 free and "10", two calls succeed (leaving 15, then 5) and the
     * third fails.
     */
    private boolean checkBalance(String points) {
        try {
            float pt = Float.parseFloat(points.trim());
            if (pt <= 0) {
                return false;
            }

            if (points_balance >= pt) {
                points_balance = points_balance - pt;
                dummyPointsBalance += pt;
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        return false;
    }

    /**
     * Reconciles the reserve with the real cart total: the difference goes back to (or is taken
     * from) points_balance, and dummyPointsBalance becomes the total. With two 10-point entries,
     * 20 reserved and 80 free, deleting one gives total 10 and difference 10, so 90 free and 10
     * reserved.
     */
    private void UpdateDummyPoint(float total_pls_point) {
        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = (dummyPointsBalance - total_pls_point);
            points_balance = points_balance + diffrance_point;
            dummyPointsBalance = dummyPointsBalance - diffrance_point;
        }
    }

    /**
     * Appends one CrtModel filled from the arguments, gm_id and Variables.app_id; the remaining
     * positions are fixed strings. It then refreshes the list and totals right away.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points,
                                   int uid, String mrk_id, String gamename, String gameinfo) {

        crtModelList.add(
                new CrtModel(String.valueOf(uid), mrk_id, "", gm_id, "MainGame", "" + gameType, "" + gamename, "" + gameinfo,
                        "automatic", "" + single_digits, "" + points, "", "",
                        "", "", "" + dateTime, "" + Variables.app_id));
        UpdateCartData();
    }

    /**
     * Rebuilds the adapter on every change, passing this activity as the listener so DeleteCart
     * receives removals. The total is recomputed from each entry's point string. The submit area
     * shows only when that total is non-zero, which, with the 10-point minimum, means only while
     * the cart has entries.
     */
    private void UpdateCartData() {
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point = 0;
        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point += Integer.parseInt(crtModelList.get(i).getPoint());
        }
        if (total_pl_point != 0) {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        }
        // UpdateDummyPoint runs once the total is known, so removals give their reserved points
        // back. The input fields are then cleared for the next entry.
        UpdateDummyPoint(total_pl_point);
        open_digit.setText("");
        close_digit.setText("");
        point.setText("");
    }


    /**
     * Binds the views and loads the stored user. It runs before crtModelList is created, which
     * works because setUserProfile does not touch the cart.
     */
    private void Inits() {
        play_date = findViewById(R.id.play_date);
        game_type = findViewById(R.id.gms_type);
        total_bd = findViewById(R.id.total_bd);
        total_point = findViewById(R.id.total_point);
        open_digit = findViewById(R.id.left_digit);
        close_digit = findViewById(R.id.right_digit);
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
     * Recomputes the spendable balance from the stored user. Missing or blank points leave it
     * unchanged; otherwise it becomes the stored points minus what the cart holds, never below 0.
     * With 100 stored and 30 reserved it becomes 70, while the header shows the full 100.0.
     */
    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) {
            return;
        }
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            points_balance = Math.max(0, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Fetches the user from the server by the stored user's id and the app id, saves the reply and
     * recomputes the balance. A failed call or an empty body leaves the stored data as it was. It
     * runs on create, on resume, after a successful play and on a "balance" broadcast.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.body() == null) {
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


    /**
     * CrtAdapter calls this for a removed row; UpdateCartData then returns that entry's points to
     * points_balance.
     */
    @Override
    public void DeleteCart(int position) {
        crtModelList.remove(position);
        UpdateCartData();
    }

    /**
     * Only a broadcast whose forWhere is "balance" triggers a refresh; any other broadcast changes
     * nothing here.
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
     * Refreshes the balance each time the screen comes back to the front, so changes made
     * elsewhere show up.
     */
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }


    /**
     * Interrupts the polling thread so it stops posting checks for a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}

/*
 * Lets a user build a cart of two-digit entries, each a pairing of one typed open digit with one
 * typed close digit and each carrying the same point stake, then preview the cart and send it to
 * the server in one request. Points are reserved locally as entries are added: checkBalance moves
 * each stake from points_balance into dummyPointsBalance, and UpdateCartData, via
 * UpdateDummyPoint, brings the reservation back in line with the cart total after every change.
 * getUserInfo refreshes the stored user from the server, and setUserProfile then recomputes the
 * available balance as server points minus the reservation. A background thread checks the clock
 * once a second against the market's open or close time and blocks the screen with a dialog once
 * that time has passed.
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CycleJdActivity extends BaseActivity implements CrtListner {

    MaterialButton add_btn, submit_btn;
    EditText point;
    TextView game_type, total_bd, total_point, play_date, title, pointView;
    User user;
    /**
     * Points the user can still stake: the server balance minus what the current cart already
     * holds. Lowered by checkBalance, raised back by UpdateDummyPoint and reset by setUserProfile.
     */
    float points_balance = 0;
    AutoCompleteTextView open_digit, close_digit;
    SharedPrefrense sharedPrefrense;
    RecyclerView recyclerView;
    CrtAdapter crtAdapter;
    /**
     * Cart entries sent to the server by PlayGames; shared with CrtAdapter and CrtPreAdapter, so
     * removals through DeleteCart act on this same list.
     */
    List<CrtModel> crtModelList;
    LinearLayout submit_area;
    int uid;
    /**
     * play_dates holds the chosen date as dd/MM/yyyy for display, while playDates holds it as
     * yyyy-MM-dd and is what gets stored in each cart entry. newgame_types is the game type
     * stamped on new entries.
     */
    String gm_id, mrk_id, openDateTime, closeDateTime, game_types, newgame_types, market_names, gameName, gameInfo,
            play_dates, playDates;
    ImageView btn_back;
    List<String> numberList;
    /**
     * The three dates are rewritten by the market-check loop on each tick; if a parse throws, the
     * earlier values stay in place.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    /**
     * Market-check thread from checkMarketStatus; interrupted when the close dialog appears and in
     * onDestroy, which ends its loop.
     */
    Thread thread;
    /**
     * Per-weekday market status strings from the intent; showSpinnerPayDate treats a day as
     * playable only when its value is exactly "Open".
     */
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    /**
     * Sum of points reserved by entries in the cart. Together with points_balance it stays equal
     * to the last balance set by setUserProfile, except where setUserProfile clamps at zero.
     */
    float dummyPointsBalance = 0;
    /**
     * Cart total last computed by UpdateCartData from the entries' point strings.
     */
    float total_pl_point = 0;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_jd);

        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        numberList = new ArrayList<>();

        // Inits binds the views and runs setUserProfile, which sets points_balance and must run
        // before any entry can be added.
        Inits();

        // Created after Inits but before cleareListAndPoint, which calls clear() on it and would
        // fail on a null list.
        crtModelList = new ArrayList<>();


        generateNumber();

        Sun = getIntent().getStringExtra("Sun");
        Mon = getIntent().getStringExtra("Mon");
        Tue = getIntent().getStringExtra("Tue");
        Wed = getIntent().getStringExtra("Wed");
        Thu = getIntent().getStringExtra("Thu");
        Fri = getIntent().getStringExtra("Fri");
        Sat = getIntent().getStringExtra("Sat");
        // Needs play_date from Inits; sets the default play date to today in both formats.
        setCurrentDate();

        user = SharedPrefrense.getmInstance(this).getUser();
        // Throws NumberFormatException if the stored user id is not a plain integer, which ends
        // onCreate.
        uid = Integer.parseInt(user.getUr_id());
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");
        // Starts with the market's own game type, matching today's date set above; the date picker
        // may change it to "both".
        newgame_types = game_types;

        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);

        // At this point the list is already empty, so this only resets total_pl_point to zero.
        cleareListAndPoint();

        // Asynchronous: the balance shown and points_balance update when the reply arrives, not
        // before the next line runs.
        getUserInfo();

        // Starts the once-a-second check that closes the screen after the market time passes.
        checkMarketStatus(openDateTime, closeDateTime, game_types);

        play_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty fields are checked in order (open digits, then close digits, then points),
                // and only the first empty one gets an error and focus.
                String single_digits = open_digit.getText().toString();
                String single_digits2 = close_digit.getText().toString();
                String points = point.getText().toString();

                if (single_digits.equals("")) {
                    open_digit.setError("Digits Required ! !");
                    open_digit.requestFocus();
                    open_digit.setFocusable(true);
                } else if (single_digits2.equals("")) {
                    close_digit.setError("Digits Required ! !");
                    close_digit.requestFocus();
                    close_digit.setFocusable(true);
                } else if (points.equals("")) {
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                } else {

                    addInCart();

                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // Preview of the whole cart before sending; the real submission happens only
                // through the dialog's submit button.
                final Dialog dialog = new Dialog(CycleJdActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                dialog.show();


                final TextView market_name_tv = (TextView) dialog.findViewById(R.id.market_name);
                final TextView ply_date_tv = (TextView) dialog.findViewById(R.id.ply_date);
                final ImageView btn_close_dialog = (ImageView) dialog.findViewById(R.id.btn_close_dialog);
                final TextView total_bds = (TextView) dialog.findViewById(R.id.total_bds);
                final TextView total_point_tv = (TextView) dialog.findViewById(R.id.total_points);
                final TextView point_before_deduction = (TextView) dialog.findViewById(R.id.point_before_deduction);
                final TextView point_after_deduction = (TextView) dialog.findViewById(R.id.point_after_deduction);
                final RelativeLayout btnSubmit = (RelativeLayout) dialog.findViewById(R.id.btn_submit);
                final RelativeLayout btnClose = (RelativeLayout) dialog.findViewById(R.id.btn_cancel);


                RecyclerView cartRecyclerView = dialog.findViewById(R.id.preview_cart_recycler_view);
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(CycleJdActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(CycleJdActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                // Up to 10 entries the list sizes itself to its content; beyond that it is fixed
                // at 500 pixels and scrolls, keeping the dialog's buttons on screen.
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
                // Recomputed here from the entries rather than taken from total_pl_point; for
                // example, entries of 10, 10 and 5 give 25.
                int total_pl_points = 0;

                for (int i = 0; i < crtModelList.size(); i++) {
                    int pnt = Integer.parseInt(crtModelList.get(i).getPoint());
                    total_pl_points = total_pl_points + pnt;
                }

                total_point_tv.setText("" + total_pl_points);
                // Shows the raw server balance, while the next line shows points_balance, which
                // already has the cart subtracted. With a server balance of 100 and a cart of 30,
                // this shows 100 and the next shows 70.0, since a float is printed.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PlayGames sends crtModelList as it stands when the button is pressed;
                        // the dialog closes at once while the request runs in the background.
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
                CycleJdActivity.this.finish();
            }
        });

    }


    /**
     * Builds every pairing of the typed open digits with the typed close digits and adds one cart
     * entry per pair, each staking the typed points. With open "12" and close "34" the pairs are
     * 13, 14, 23 and 24. Repeated digits give repeated pairs, and each one is charged.
     */
    public void addInCart() {
        numberList.clear();
        numberList = new ArrayList<>();

        // Read into locals before the loop because each InsertDataTmpData call runs
        // UpdateCartData, which clears these three fields.
        String opendigit = open_digit.getText().toString();
        String closedigit = close_digit.getText().toString();
        String pnts = point.getText().toString();

        // Every open digit is paired with every close digit
        for (int i = 0; i < opendigit.length(); i++) {
            for (int j = 0; j < closedigit.length(); j++) {
                int d = opendigit.charAt(i) - '0';
                int c = closedigit.charAt(j) - '0';
                // For digit characters, subtracting '0' and concatenating rebuilds the two typed
                // characters, so '2' and '4' give "24".
                numberList.add(String.valueOf(d) + c);
            }
        }

        for (int i = 0; i < numberList.size(); i++) {
            // Each pair is charged on its own, and the loop stops at the first that cannot be
            // covered. Pairs already added stay in the cart: with 25 points free, a stake of 10
            // and four pairs, two are added and the toast shows on the third.
            if (checkBalance(pnts) == false) {
                Toast.makeText(this, "Insufficient point Check...", Toast.LENGTH_SHORT).show();
                break;
            }
            // Uses playDates in yyyy-MM-dd form, so the stored date follows the last date chosen,
            // or today by default.
            InsertDataTmpData(playDates, newgame_types, numberList.get(i), pnts, uid, mrk_id, gameName, gameInfo);
        }

        numberList.clear();
        numberList = new ArrayList<>();
    }

    private void generateNumber() {
    }

   /**
    * Linear search of numberList for an exact string match; returns false on an empty list.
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
     * Empties the cart and zeroes the computed total. It leaves points_balance and
     * dummyPointsBalance untouched, so any reservation is only returned through UpdateCartData.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;

    }

    /**
     * Sets today's date in both formats the screen uses: dd/MM/yyyy for the label and preview,
     * yyyy-MM-dd for the cart entries.
     */
    private void setCurrentDate() {
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);

    }

    /**
     * Sends the whole cart in one request, with a loader shown until the reply or failure. On any
     * reply other than "success" the cart and reservation are kept, so the user can retry or edit.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false, false);
        // Enqueued asynchronously; the callbacks run on the main thread, so they may touch views
        // and the cart directly.
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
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
     * Builds a list of up to four playable dates and shows them as tappable rows. Today is always
     * first, whatever its weekday status, followed by the next days within 29 days whose weekday
     * value is "Open". For example, if today is Friday, Saturday is "Open", Sunday is not, and
     * Monday and Tuesday are, the rows are Friday, Saturday, Monday and Tuesday.
     */
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {


        final List<String> playDateList = new ArrayList<>();
        final List<String> playDayList = new ArrayList<>();


        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        sdf_.format(date);

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String now = dateFormat.format(new Date());

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.US);
        String nowDay = sdf.format(new Date());

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // Today is added without checking its weekday status, so the list is never empty and the
        // first row is always shown.
        playDateList.add(now);
        playDayList.add(nowDay);

        // Collect up to four playable dates: today plus the next open days
        for (int i = 1; i < 30; i++) {
            // Stops as soon as four dates are held; with fewer open days, the loop runs out after
            // 29 days and leaves the list shorter.
            if (playDateList.size() == 4) {
                break;
            } else {
                Date nextDates = new Date();
                // The date is formatted and then parsed back only to get its weekday name; if
                // parsing throws, nextDates stays the current moment and today's weekday name is
                // used.
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String dayNames = sdf_.format(nextDates);

                // Weekday names come from an English-locale formatter, so these exact English
                // names match.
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

        final Dialog dialog = new Dialog(this, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.select_date_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        final LinearLayout d_first_row = (LinearLayout) dialog.findViewById(R.id.d_first_row);
        final LinearLayout d_second_row = (LinearLayout) dialog.findViewById(R.id.d_second_row);
        final LinearLayout d_third_row = (LinearLayout) dialog.findViewById(R.id.d_third_row);
        final LinearLayout d_fourth_row = (LinearLayout) dialog.findViewById(R.id.d_fourth_row);

        final TextView d_first = (TextView) dialog.findViewById(R.id.d_first);
        final TextView d_second = (TextView) dialog.findViewById(R.id.d_second);
        final TextView d_third = (TextView) dialog.findViewById(R.id.d_third);
        final TextView d_fourth = (TextView) dialog.findViewById(R.id.d_fourth);
        final TextView d_first_day = (TextView) dialog.findViewById(R.id.d_first_day);
        final TextView d_second_day = (TextView) dialog.findViewById(R.id.d_second_day);
        final TextView d_third_day = (TextView) dialog.findViewById(R.id.d_third_day);
        final TextView d_fourth_day = (TextView) dialog.findViewById(R.id.d_fourth_day);

        // Rows beyond the list's size are hidden, so only the dates found can be chosen.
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
                // Only today keeps the market's own game type; any later date is stamped as
                // "both".
                if (now.equals(playDateList.get(0))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(0));

                // Converts dd-MM-yyyy to dd/MM/yyyy for the preview label.
                play_dates = playDateList.get(0).replace('-', '/');
                try {
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // Reparses the chosen date into yyyy-MM-dd for the cart entries; if that
                    // fails, the unconverted dd-MM-yyyy text is used instead.
                    playDates = formatter1.format(formatter.parse(playDateList.get(0)));
                } catch (Exception ex) {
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
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates = formatter1.format(formatter.parse(playDateList.get(1)));
                } catch (Exception ex) {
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
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates = formatter1.format(formatter.parse(playDateList.get(2)));
                } catch (Exception ex) {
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
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates = formatter1.format(formatter.parse(playDateList.get(3)));
                } catch (Exception ex) {
                    playDates = playDateList.get(3);
                }

                dialog.dismiss();
            }
        });


    }

    /**
     * Adds the given number of days to now and formats the result with the given pattern. Calendar
     * carries the change across month and year ends, so 1 on the last day of a year gives the
     * first day of the next.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Runs a background loop that sleeps one second and then posts a check to the main thread. The
     * expected format is dd-MM-yyyy HH:mm:ss for both times passed in.
     */
    private void checkMarketStatus(String openDateTime, final String closeDateTime, final String game_types1) {
        @SuppressLint("SimpleDateFormat")
        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        // Checks once a second whether the market has closed
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The loop ends when the thread is interrupted, either through this flag or
                    // through the InterruptedException thrown while sleeping.
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                @SuppressLint("SimpleDateFormat")
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                                String now = dateFormat.format(new Date());
                                try {
                                    // Formatting now and parsing it back drops the milliseconds,
                                    // so the comparisons work at whole-second precision.
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // For type "both" the deadline is the open time; for any other
                                // type it is the close time. A market opening at 10:00:00 with
                                // type "both" closes this screen at the first check after
                                // 10:00:00.
                                if ("both".equals(game_types1)) {
                                    if ((curDate.getTime() > openDateTimes.getTime())) {
                                        showCloseMarketDiloagbox();
                                    }
                                } else {
                                    if ((curDate.getTime() > closeDateTimes.getTime())) {
                                        showCloseMarketDiloagbox();
                                    }
                                }

                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag cleared by the exception; the loop has already
                    // been left by this point.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {

                }
            }
        };
        thread.start();
    }

    /**
     * Stops the market-check thread first, so a later tick does not start another check, then
     * shows a dialog that cannot be dismissed by tapping outside it or by the back key.
     */
    private void showCloseMarketDiloagbox() {

        if (thread != null) {
            thread.interrupt();
        }

        // Showing a dialog on a finishing or destroyed activity fails on Android, so in that case
        // nothing is shown and the thread is simply stopped.
        if (!isFinishing() && !isDestroyed()) {

            AlertDialog.Builder warning = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
            MaterialButton ok_btn = view.findViewById(R.id.ok_btn);

            warning.setView(view);

            final AlertDialog alertDialog = warning.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);

            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The only way out of the dialog is this button, which leaves the screen.
                    CycleJdActivity.this.onBackPressed();
                    CycleJdActivity.this.finish();
                }
            });

            alertDialog.show();

        }
    }

    /**
     * Reserves the given points when they are covered: a positive stake no larger than
     * points_balance is moved from points_balance into dummyPointsBalance. With 100 free and a
     * stake of 30, it returns true and leaves 70 free and 30 reserved. Text that is not a number,
     * zero, negative, or more than the free balance returns false and changes nothing.
     */
    private boolean checkBalance(String points) {
        try {
            float pt = Float.parseFloat(points.trim());
            if (pt <= 0) return false;   // Reject zero/negative points
            // A stake equal to the whole free balance passes and leaves zero.
            if (points_balance >= pt) {
                points_balance = points_balance - pt;
                dummyPointsBalance = dummyPointsBalance + pt;
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        return false;
    }

    /**
     * Brings the reservation in line with the cart total, moving the difference back to
     * points_balance. With 30 reserved and a cart total of 20 after a delete, the difference of 10
     * is returned, leaving 20 reserved. When they already match, as after an add through
     * checkBalance, nothing changes.
     */
    private void UpdateDummyPoint(float total_pls_point) {
        // Exact float comparison is enough here because both sides are sums of the same
        // whole-number stakes.
        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance = points_balance + diffrance_point;
            dummyPointsBalance = dummyPointsBalance - diffrance_point;
        }
    }

    /**
     * Appends one cart entry tagged "MainGame" and "automatic", with empty strings in the unused
     * slots, then refreshes the cart view and totals.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points, int uid, String mrk_id, String gamename, String gameinfo) {

        crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id, "", gm_id, "MainGame", "" + gameType, "" + gamename, "" + gameinfo, "automatic", "" + single_digits, "" + points, "", "", "", "", "" + dateTime, "" + Variables.app_id));

        UpdateCartData();

    }

    /**
     * Rebuilds the cart list and totals from crtModelList and then brings the reservation in line
     * with the new total. Every cart change goes through here: adds, deletes and the
     * post-submission reset.
     */
    @SuppressLint("SetTextI18n")
    private void UpdateCartData() {
        // A fresh adapter is built each time, passing this activity so that deletes come back
        // through DeleteCart.
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point = 0;

        for (int i = 0; i < crtModelList.size(); i++) {
            // Point strings are summed as integers; entries reach the cart only after checkBalance
            // has accepted them as positive numbers.
            int pnt = Integer.parseInt(crtModelList.get(i).getPoint());
            total_pl_point = total_pl_point + pnt;
        }


        // The submit area is shown only while the cart holds points; the counts are updated in
        // both branches.
        if (total_pl_point != 0) {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        }

        // Must run after total_pl_point is recomputed; it relies on the new total to return points
        // freed by a removal.
        UpdateDummyPoint(total_pl_point);

        // Clears the inputs after every change, including deletes, so a half-typed entry is lost
        // when a cart row is removed.
        open_digit.setText("");
        close_digit.setText("");
        point.setText("");
    }

    /**
     * Binds every view used on this screen and then loads the saved user profile; must run before
     * any view field is used.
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
     * Recomputes the free balance from the stored user: server points minus the current
     * reservation, floored at zero. With 100 on the server and 30 held in the cart, points_balance
     * becomes 70 while the label shows 100. A missing, blank or non-numeric balance leaves both
     * unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if (user != null && user.getPnt() != null && !user.getPnt().trim().isEmpty()) {
            try {
                float points = Float.parseFloat(user.getPnt().trim());
                // Subtracting the reservation is what keeps a balance refresh from freeing points
                // already held by the cart.
                points_balance = Math.max(0, points - dummyPointsBalance);
                pointView.setText(String.valueOf(points));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * Fetches the current user record from the server and, on a reply with a body, stores it and
     * reapplies setUserProfile. A failure or an empty body leaves the saved user and balance as
     * they were.
     */
    public void getUserInfo() {

        User user = sharedPrefrense.getUser();

        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                // An empty body leaves the stored user untouched rather than overwriting it.
                if (response.body() == null) {
                    return;
                }

                User user = response.body();
                // Saved before setUserProfile, which reads the user back from storage rather than
                // taking it from this reply.
                sharedPrefrense.SaveUser(user);
                setUserProfile();


            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });

    }

    /**
     * Called by CrtAdapter when a row is removed; UpdateCartData then frees that entry's points
     * through UpdateDummyPoint.
     */
    @Override
    public void DeleteCart(int position) {
        crtModelList.remove(position);
        UpdateCartData();
    }

    /**
     * Refreshes the balance only for broadcasts whose forWhere extra is "balance"; the message
     * extra is read but not used.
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
     * Refreshes the balance each time the screen returns to the foreground, including the first
     * time after onCreate.
     */
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }

    /**
     * Interrupts the market-check thread so it stops posting checks to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }

}

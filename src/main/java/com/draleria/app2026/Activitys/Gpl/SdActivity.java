/*
 * Lets the user build a cart of single-digit bids with points for one market and session, then
 * sends the whole cart to the server in one request. Each Add checks the digit and the points,
 * then reserves the points by moving them from points_balance to dummyPointsBalance, appends a
 * CrtModel and rebuilds the list. Removing a row through the CrtListner callback also rebuilds the
 * list and refunds the difference, so after every rebuild dummyPointsBalance equals the cart
 * total. The spendable balance is the server balance minus that reserve, and getUserInfo refreshes
 * it on start, on resume, on a "balance" broadcast and after a successful submit. A background
 * thread compares the clock each second with the market's open or close time, and once that time
 * has passed it shows a dialog whose only button ends the activity.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CrtListner so the cart adapter, which is created with this activity as its listener,
 * can ask for a row to be removed through DeleteCart.
 */
public class SdActivity extends BaseActivity implements CrtListner {

    //Initilization
    RecyclerView recyclerView;
    /**
     * A new instance is made on every UpdateCartData, so the rows it shows come from the current
     * crtModelList.
     */
    CrtAdapter crtAdapter;
    /**
     * Bids waiting to be submitted. The cart adapter, the preview dialog and the submit request
     * all share this list, and it is created in onCreate before cleareListAndPoint clears it.
     */
    List<CrtModel> crtModelList;

    /**
     * game_types comes from the launching intent. "both" lets the user pick Open or Close and
     * makes the status check use the open time; any other value fixes the session to Close and
     * uses the close time.
     */
    String game_types, gm_id, market_names, gameName, gameInfo;
    /**
     * The status check parses these each second with the pattern dd-MM-yyyy HH:mm:ss.
     */
    String openDateTime, closeDateTime;
    SharedPrefrense sharedPrefrense;

    //Inits
    TextView play_date, game_type, total_bd, total_point;
    LinearLayout submit_area;
    MaterialButton add_btn, submit_btn;
    EditText digit, point;
    CardView select_gms_type;
    /**
     * Numeric user id parsed from the stored user and written into every cart entry and into the
     * adapter.
     */
    int uid;
    ImageView btn_back;
    User user;
    /**
     * The play date in dd/MM/yyyy form, shown in the preview dialog.
     */
    String play_dates;
    /**
     * Per-weekday flags from the intent. A day counts as playable when its value equals "Open".
     */
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    /**
     * The status-check thread. It is interrupted when the market closes and in onDestroy, which
     * ends its loop.
     */
    Thread thread;

    // Session ("Open" / "Close") attached to bids added to the cart
    String newgame_types;
    /**
     * playDates holds the same day as play_dates in yyyy-MM-dd form, and InsertDataTmpData stores
     * it in each new cart entry.
     */
    String mrk_id, playDates;
    TextView title, pointView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd);

        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        /* Inits*/
        Inits();

        // The list must exist before cleareListAndPoint and any cart update below.
        crtModelList = new ArrayList<CrtModel>();
        Sun = getIntent().getStringExtra("Sun");
        Mon = getIntent().getStringExtra("Mon");
        Tue = getIntent().getStringExtra("Tue");
        Wed = getIntent().getStringExtra("Wed");
        Thu = getIntent().getStringExtra("Thu");
        Fri = getIntent().getStringExtra("Fri");
        Sat = getIntent().getStringExtra("Sat");

        // Fills both date fields with today before any bid can be added.
        setCurrentDate();

        user = SharedPrefrense.getmInstance(this).getUser();
        uid = Integer.parseInt(user.getUr_id());
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");

        if ("both".equals(game_types)) {
            newgame_types = "Open";
            game_type.setText("OPEN");
        } else {
            newgame_types = "Close";
            game_type.setText("CLOSE");
        }

        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);

        // Starts from an empty cart and a zero total.
        cleareListAndPoint();

        // Asks the server for the current balance. The reply updates points_balance and the points
        // label asynchronously.
        getUserInfo();

        // Monitor market open/close status and force exit when market closes
        checkMarketStatus(openDateTime, closeDateTime, game_types);

        /** OnClick Select Game Type*/
        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser opens only when both sessions are offered. Otherwise a click does
                // nothing and the session stays Close.
                if ("both".equals(game_types)) {
                    final Dialog dialog = new Dialog(SdActivity.this, R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.gms_type_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    //Inits
                    TextView open_tv = dialog.findViewById(R.id.open_tv);
                    TextView close_tv = dialog.findViewById(R.id.close_tv);

                    ImageView btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                    RelativeLayout btnOpen = dialog.findViewById(R.id.btn_open);
                    RelativeLayout btnClose = dialog.findViewById(R.id.btn_close);
                    // Both rows are labelled with the market name plus the session.
                    open_tv.setText(market_names + " OPEN");
                    close_tv.setText(market_names + " CLOSE");

                    btnOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            game_type.setText("OPEN");
                            newgame_types = "Open";
                            dialog.dismiss();
                        }
                    });

                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            game_type.setText("CLOSE");
                            newgame_types = "Close";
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
            }
        });

        /** On Click Select Play Date */
        play_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        /** Text Changed */
        digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // One digit is a complete entry, so focus moves straight on to the points field.
                if (digit.getText().toString().length() == 1) {
                    point.requestFocus();
                }
            }
        });

        /* On Click Add Button */
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String single_digits = digit.getText().toString();
                String points = point.getText().toString();
                if (single_digits.equals("")) {
                    digit.setError("Single Digits Required ! !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                } else if (points.equals("")) {
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                } else {
                    if (isInternetConnction()) {

                        // Text that is not an integer leaves parsedPts at 0, so it falls into the
                        // minimum-points error instead of throwing. For example "7" and "abc" both
                        // show that error, while "25" goes on to the balance check.
                        int parsedPts = 0;
                        try {
                            parsedPts = Integer.parseInt(points.trim());
                        } catch (NumberFormatException ignore) {
                        }
                        if (parsedPts >= 10) {
                            // checkBalance reserves the points as a side effect, so it runs just
                            // before the bid is inserted. The UpdateCartData that follows then
                            // finds the reserve equal to the cart total and leaves the balance as
                            // it is.
                            if (checkBalance(points)) {
                                InsertDataTmpData(playDates, newgame_types,
                                        single_digits, points, uid, mrk_id, gameName, gameInfo);
                            } else {
                                // When checkBalance returns false it has changed neither balance,
                                // so nothing needs undoing here.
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
            }
        });

        /* On Click Preview */
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(SdActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                //Inits
                TextView market_name_tv = dialog.findViewById(R.id.market_name);
                TextView ply_date_tv = dialog.findViewById(R.id.ply_date);
                ImageView btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                TextView total_bds = dialog.findViewById(R.id.total_bds);
                TextView total_point_tv = dialog.findViewById(R.id.total_points);
                TextView point_before_deduction = dialog.findViewById(R.id.point_before_deduction);
                TextView point_after_deduction = dialog.findViewById(R.id.point_after_deduction);
                RelativeLayout btnSubmit = dialog.findViewById(R.id.btn_submit);
                RelativeLayout btnClose = dialog.findViewById(R.id.btn_cancel);

                RecyclerView cart_recycler_view = dialog.findViewById(R.id.preview_cart_recycler_view);
                cart_recycler_view.setLayoutManager(new LinearLayoutManager(SdActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(SdActivity.this, crtModelList);
                cart_recycler_view.setAdapter(crtPreAdapter);
                ViewGroup.LayoutParams layoutParams = cart_recycler_view.getLayoutParams();
                // Up to 10 rows, the list sizes to its content. Above that it is fixed at 500
                // pixels tall so the dialog stays bounded and the list scrolls inside it.
                if (crtModelList.size() <= 10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cart_recycler_view.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500;
                    cart_recycler_view.setLayoutParams(layoutParams);
                }

                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText("" + crtModelList.size());
                // Sums the points text of every entry as integers to give the total shown.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText("" + total_pl_points);
                // "Before" is the stored user's balance text. "After" is points_balance, which
                // already has every cart bid taken off.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the cart. The dialog closes at once, and the request's reply
                        // reports the result.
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
                    public void onClick(View v) {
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
     * Empties the cart and zeroes the cart total, without touching either balance.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Spendable balance: the server balance less the points reserved by bids in the cart. It is
     * floored at 0 whenever it is set from the server.
     */
    float points_balance = 0;
    /**
     * The last parsed clock, open and close times. If a parse fails, the previous value stays,
     * which at first is the time the activity was created.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();

    /**
     * Points reserved by bids in the cart. After each UpdateCartData it equals total_pl_point.
     */
    float dummyPointsBalance = 0;
    /**
     * Sum of the cart's points, recomputed on every cart update.
     */
    float total_pl_point = 0;

    /* Current Date */
    private void setCurrentDate() {
        // Formats the same day two ways: dd/MM/yyyy for the label and the preview, and yyyy-MM-dd
        // for the request data.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);

    }

    /**
     * Play Games*/
    private void PlayGames() {
        // The loader blocks input until the request answers, whether it succeeds or fails.
        dialogBox.ShowLoader(false, false);
        // The entire cart list goes as the request body in one call.
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(SdActivity.this)
                .getApi()
                .playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // Success needs a body with a code, and that code must equal "success". Any other
                // code shows the server's message as an error and keeps both the cart and the
                // reserve.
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


    /**Show Pay Dates */
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed,
                                    String thu, String fri, String sat) {
        // The two lists run in step: entry n of playDayList is the weekday name of entry n of
        // playDateList.
        final List<String> playDateList = new ArrayList<String>();
        List<String> playDayList = new ArrayList<String>();
        // Uses English weekday names through Locale.US so they match the literal names compared
        // below.
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        sdf_.format(date);
        final String now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Today is always the first choice, whatever its weekday flag says.
        playDateList.add(now);
        playDayList.add(nowDay);

        // Collect up to four playable dates (today plus the next open days)
        for (int i = 1; i < 30; i++) {
            // Steps forward one day at a time for up to 29 days and stops once four dates are
            // held. For example, with only Monday and Friday open and today a Wednesday, it
            // collects today, Friday (day 2), Monday (day 5) and the next Friday (day 9).
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                Date nextDates = new Date();
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    // If parsing fails, nextDates stays at the current time, so today's weekday
                    // name is tested instead.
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
                } else if (dayNames.equals("Saturday") && "Open".equals(sat)) {
                    playDateList.add(nextDate);
                    playDayList.add(dayNames);
                }
            }
        }

        final Dialog dialog = new Dialog(this, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.select_date_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        //Inits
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

        // Rows beyond the number of collected dates are hidden. The first row always holds today.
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
                // Choosing today keeps the market's session type; any later day sets the session
                // to "both".
                if (now.equals(playDateList.get(0))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(0));
                // The display date swaps dashes for slashes to match the dd/MM/yyyy label form.
                // playDates is rebuilt as yyyy-MM-dd, and it falls back to the dd-MM-yyyy text if
                // parsing fails.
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

    /**Calculate Date Using Current Date*/
    public static String getCalculatedDate(String dateFormat, int days) {
        // Adds the given number of days to the current date through Calendar, which carries over
        // past the end of a month or year. For example, days 1 with dd-MM-yyyy gives tomorrow's
        // date in that form.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {
        // This formatter is used only inside the Runnable, which runs on the UI thread.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // Sleeps one second per loop. Interrupting the thread breaks the sleep
                        // with InterruptedException and ends the loop.
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The current time is formatted and parsed back, so all three
                                // values share the same whole-second precision.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
                                        .format(new Date());
                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // With both sessions the cutoff is the open time; otherwise it is
                                // the close time. The test is strictly greater, so the exact
                                // cutoff second still counts as open.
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
                } catch (InterruptedException ignored) {
                    // Thread was interrupted - restore the interrupt flag and exit cleanly
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {
                }
            }
        };
        thread.start();
    }

    private void showCloseMarketDiloagbox() {
        // Stops the status thread first so its loop ends.
        if (thread != null) {
            thread.interrupt();
        }
        // Avoids showing a window for an activity that is already going away.
        if (!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder warning = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
            MaterialButton ok_btn = view.findViewById(R.id.ok_btn);

            warning.setView(view);
            final AlertDialog alertDialog = warning.create();
            alertDialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be dismissed by back or by touching outside it, so the OK button,
            // which finishes the activity, is the only way out.
            alertDialog.setCancelable(false);
            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SdActivity.this.onBackPressed();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Returns true and moves the amount from points_balance to dummyPointsBalance only when the
     * amount is positive and covered. For example, a balance of 100 with "30" gives a balance of
     * 70 and a reserve of 30. Non-numeric text, zero, negative amounts and amounts above the
     * balance return false and change nothing.
     */
    private boolean checkBalance(String points) {
        float pt;
        try {
            pt = Float.parseFloat(points.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        if (pt <= 0) return false;
        if (points_balance >= pt) {
            points_balance -= pt;
            dummyPointsBalance += pt;
            return true;
        }
        return false;

    }

    /* When User Want to Delete Bid From List then we update ui and points balance to total_point_value*/
    private void UpdateDummyPoint(float total_pls_point) {
        // Brings the reserve back to the cart total and returns the difference to the spendable
        // balance. For example, with a balance of 50 and a reserve of 50 from bids of 30 and 20,
        // deleting the 30 bid gives a total of 20 and a difference of 30, so the balance becomes
        // 80 and the reserve 20. When the reserve already matches the total, nothing changes.
        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance += diffrance_point;
            dummyPointsBalance -= diffrance_point;
        }
    }

    /**Insert data into Temp Data*/
    private void InsertDataTmpData(String dateTime, String gameType, String singleDigits, String points, int uid,
                                   String mrk_id, String gamename, String gameinfo) {
        // Appends one bid built from the arguments plus gm_id and Variables.app_id, then rebuilds
        // the list and the totals. checkBalance has already reserved its points, and dateTime is
        // the yyyy-MM-dd playDates value.
        crtModelList.add(new CrtModel(
                String.valueOf(uid),
                mrk_id,
                "",
                gm_id,
                "MainGame",
                gameType + "",
                gamename + "",
                gameinfo + "",
                "automatic",
                singleDigits + "",
                points + "",
                "", "",
                "", "",
                dateTime + "",
                Variables.app_id + ""
        ));
        UpdateCartData();
    }

    /* Update Adapter */
    private void UpdateCartData() {
        // Rebuilds the adapter on the current list and recomputes the total. It shows the submit
        // area only when the total is not 0, reconciles the reserve, and clears both inputs for
        // the next bid.
        crtAdapter = new CrtAdapter(SdActivity.this, crtModelList, String.valueOf(uid), gameName, this);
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

        // Must run after total_pl_point is recomputed, because it refunds any reserve above the
        // new total.
        UpdateDummyPoint(total_pl_point);
        digit.setText("");
        point.setText("");
        digit.setFocusable(true);
        digit.requestFocus();
    }

    /* Inits UI */
    private void Inits() {
        play_date = findViewById(R.id.play_date);
        game_type = findViewById(R.id.gms_type);
        total_bd = findViewById(R.id.total_bd);
        total_point = findViewById(R.id.total_point);
        digit = findViewById(R.id.digit);
        point = findViewById(R.id.point);
        add_btn = findViewById(R.id.btn_add);
        submit_btn = findViewById(R.id.btn_submit);
        submit_area = findViewById(R.id.submit_area);
        select_gms_type = findViewById(R.id.select_gms_type);
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        pointView = findViewById(R.id.points_value);
        sharedPrefrense = new SharedPrefrense(this);
        // setUserProfile writes the points label, so it runs after every view is bound.
        // dummyPointsBalance is still 0 at this point.
        setUserProfile();
    }

    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        // A missing user or empty points text leaves the balance and the label unchanged.
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) {
            return;
        }
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            // The spendable balance is the server balance minus what the cart already reserves,
            // floored at 0. For example, a server balance of 100 with 30 reserved gives 70. The
            // label shows the full server figure.
            points_balance = Math.max(0, (points - dummyPointsBalance));
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignore) {
            // ignore malformed points string
        }
    }

    /**
     * Fetches the user from the server using the stored user id and the app id. On a non-empty
     * reply it stores the user and recomputes the balance through setUserProfile. Failures and
     * empty replies leave the current balance as it is.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(this).getApi()
                .getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                if (response.body() == null) {
                    return;
                }
                User usr = response.body();
                sharedPrefrense.SaveUser(usr);
                setUserProfile();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });

    }

    @Override
    public void DeleteCart(int position) {
        // The adapter reports the row index. The rebuild that follows refunds that bid's points
        // through UpdateDummyPoint.
        crtModelList.remove(position);
        UpdateCartData();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");

        // Only a "balance" notice triggers a refresh of the user's points.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the balance each time the screen returns, so points changed elsewhere are
        // counted against the current cart.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (thread != null) {
            // Ends the status thread so it stops posting checks after the activity is gone.
            thread.interrupt();
        }
        super.onDestroy();
    }
}

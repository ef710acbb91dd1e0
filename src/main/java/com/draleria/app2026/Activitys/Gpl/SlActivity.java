/*
 * Lets the user build a cart of digit entries with points for one market and send the whole cart
 * in one request. Each add turns the entered amount and the checked box into five digits. Each
 * digit is paid for from a local balance before it is inserted, so points_balance,
 * dummyPointsBalance and the cart total are kept in step through checkBalance, UpdateCartData and
 * UpdateDummyPoint. The balance starts from the saved user. It is refreshed from the server on
 * creation, on resume, on a "balance" broadcast and after a successful submit, each time minus the
 * points the cart still holds. A background thread checks every second whether the market time has
 * passed, then blocks the screen with a dialog that closes it.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.material.checkbox.MaterialCheckBox;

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
 * Implements CrtListner so the cart adapter can report deletions through DeleteCart; the adapter
 * is rebuilt with this activity as its listener on every cart change.
 */
public class SlActivity extends BaseActivity implements CrtListner {
    /**
     * game_types is the mode received in the intent ("both" allows choosing Open or Close);
     * newgame_types is the session written onto each new cart entry, changed by the session dialog
     * or a date row.
     */
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat, gm_id, openDateTime, closeDateTime, game_types, newgame_types, gameInfo, gameName;
    MaterialCheckBox odd_check, even_check;
    TextView play_date, game_type, total_bd, total_point, title;
    EditText point;
    MaterialButton submit_btn, add_btn;
    LinearLayout submit_area;
    List<String> numberList;
    CardView select_gms_type;
    RecyclerView recyclerView;
    CrtAdapter crtAdapter;
    List<CrtModel> crtModelList;
    /**
     * play_dates holds the date as dd/MM/yyyy for the preview dialog, while playDates holds the
     * same date as yyyy-MM-dd and is the value each cart entry carries.
     */
    String play_dates, playDates, market_names, mrk_id;
    ImageView btn_back;
    int uid;
    User user;
    /**
     * Points the user may still add to the cart: the last known server balance minus
     * dummyPointsBalance, floored at 0 by setUserProfile and lowered by each accepted
     * checkBalance.
     */
    float points_balance = 0;
    boolean odd, even;
    /**
     * Overwritten by the market time check each second; until a parse succeeds they keep the time
     * the activity was created.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    TextView pointView;
    /**
     * Points currently reserved by cart entries; checkBalance adds to it and UpdateDummyPoint
     * pulls it back to the cart total, so after a delete the difference returns to points_balance.
     */
    float dummyPointsBalance=0;

    SharedPrefrense sharedPrefrense;
    /**
     * Sum of the points of all cart entries, recomputed from scratch by UpdateCartData.
     */
    float total_pl_point = 0;
    /**
     * Worker that polls the market time; it is interrupted by the close dialog and in onDestroy.
     */
    Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sl);

        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        numberList = new ArrayList<>();
        even = false;
        odd = false;
        // Inits must run before any view is touched, and it also reads the saved user into
        // points_balance before the server refresh arrives.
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
        // Defaults both date fields to today, so entries can be added without choosing a date.
        setCurrentDate();
        user = SharedPrefrense.getmInstance(this).getUser();
        // The saved user id must be a whole number; it is parsed once here and written back as
        // text onto every cart entry.
        uid = Integer.parseInt(user.getUr_id());
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");
        // A "both" market starts on the Open session; any other value fixes the session to Close,
        // and the session picker below then does nothing.
        if ("both".equals(game_types)) {
            newgame_types = "Open";
            game_type.setText("OPEN");
        } else {
            newgame_types = "Close";
            game_type.setText("CLOSE");
        }
        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        // Selecting the title lets it scroll a long market name if the layout gives it marquee
        // ellipsizing.
        title.setSelected(true);
        cleareListAndPoint();
        // The server reply replaces the balance read in Inits; onResume sends the same request
        // again right after creation.
        getUserInfo();
        // Starts the once-a-second poll with the intent's times and mode.
        checkMarketStatus(openDateTime, closeDateTime, game_types);

        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a "both" market may switch between Open and Close; the choice applies to
                // entries added afterwards, not to entries already in the cart.
                if ("both".equals(game_types)) {
                    Dialog dialog = new Dialog(SlActivity.this, R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.gms_type_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    TextView open_tv, close_tv;
                    ImageView btn_close_dialog;
                    RelativeLayout btnOpen, btnClose;
                    open_tv = dialog.findViewById(R.id.open_tv);
                    close_tv = dialog.findViewById(R.id.close_tv);
                    btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                    btnOpen = dialog.findViewById(R.id.btn_open);
                    btnClose = dialog.findViewById(R.id.btn_close);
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
        play_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String points = point.getText().toString();
                // Checks run in order: empty text, then less than 10, then at least one box;
                // addInCart runs only when all three pass. For example 5 is rejected, while 10
                // moves on to the box check.
                if (points.equals("")) {
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                } else if (Double.parseDouble(points) < 10) {
                    point.setError("Minimum 10 Points Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                } else {
                    // With neither box checked nothing is added; with both checked, addInCart
                    // takes the odd branch.
                    if (!even_check.isChecked() && !odd_check.isChecked()) {
                        Toast.makeText(SlActivity.this, "Please Check Any One Check Box", Toast.LENGTH_SHORT).show();
                    } else {
                        addInCart();
                    }
                }
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview of the whole cart; nothing is sent until the dialog's submit button is
                // tapped.
                Dialog dialog = new Dialog(SlActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                TextView market_name_tv, ply_date_tv, total_bds, total_point_tv, point_before_deduction, point_after_deduction;
                ImageView btn_close_dialog;
                RelativeLayout btnSubmit, btnClose;

                market_name_tv = dialog.findViewById(R.id.market_name);
                ply_date_tv = dialog.findViewById(R.id.ply_date);
                btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                total_bds = dialog.findViewById(R.id.total_bds);
                total_point_tv = dialog.findViewById(R.id.total_points);
                point_before_deduction = dialog.findViewById(R.id.point_before_deduction);
                point_after_deduction = dialog.findViewById(R.id.point_after_deduction);
                btnSubmit = dialog.findViewById(R.id.btn_submit);
                btnClose = dialog.findViewById(R.id.btn_cancel);

                RecyclerView recyclerView = dialog.findViewById(R.id.preview_cart_recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(SlActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(SlActivity.this, crtModelList);
                recyclerView.setAdapter(crtPreAdapter);
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // Up to 10 rows the list wraps its content; past that it is held to a fixed 500
                // pixels and scrolls.
                if (crtModelList.size() <= 10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    recyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500;
                    recyclerView.setLayoutParams(layoutParams);
                }
                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText(crtModelList.size() + "");
                // Recomputed here from the cart rather than read from total_pl_point; entries of
                // 10 and 20 give 30.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points = total_pl_points + Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText(total_pl_points + "");
                // Before shows the stored server balance; after shows points_balance, which
                // already has every cart entry deducted. Example: 500 stored and five entries of
                // 20 show 500 and 400.0.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PlayGames sends the cart asynchronously; the dialog closes at once and
                        // the loader covers the wait.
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
     * Builds the five digits for the checked box and adds one entry per digit, each paid for by
     * checkBalance before it is inserted. The amount is read once into pnts, so UpdateCartData
     * clearing the field after the first insert does not change later digits. Example:
     * points_balance 120 and amount 30 with the first box: digits 1 to 4 are added, the balance
     * reaches 0, digit 5 fails and the toast shows, leaving 4 entries.
     */
    public void addInCart() {
        numberList.clear();
        numberList = new ArrayList<>();
        odd = odd_check.isChecked();
        even = even_check.isChecked();
        String pnts = point.getText().toString();

        // The first box (odd_check) selects the digits 1 to 5, otherwise 6 to 9 and 0
        if (odd) {
            for (int i = 1; i <= 5; i++) {
                numberList.add(String.valueOf(i));
            }
        } else {
            for (int i = 6; i <= 10; i++) {
                // i % 10 turns 10 into 0, so this branch gives 6, 7, 8, 9, 0.
                numberList.add(String.valueOf(i % 10));
            }
        }

        for (int i = 0; i < numberList.size(); i++) {
            // Entries added before a failure stay in the cart and keep their reserved points.
            if (checkBalance(pnts)) {
                InsertDataTmpData(playDates, newgame_types, numberList.get(i), pnts, uid, mrk_id, gameName, gameInfo);
            } else {
                Toast.makeText(this, "Insufficient point Check...", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // numberList is left empty between calls, so outside addInCart checkNumberExist scans an
        // empty list.
        numberList.clear();
        numberList = new ArrayList<>();
    }

    private void generateNumber() {

    }
    /**
     * Linear scan of numberList with an exact string match, stopping at the first hit; an empty
     * list gives false.
     */
    public boolean checkNumberExist(String num){
        boolean exist = false;
        for (int i = 0; i < numberList.size(); i++) {
            String nn =numberList.get(i);
            if(nn.equals(num)){
                exist = true;
                break;
            }
        }
        return exist;
    }
    /**
     * Resets the cart and its total only; points_balance and dummyPointsBalance are left alone,
     * which is why PlayGames zeroes dummyPointsBalance itself before calling this.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Both formats use Locale.US so digits stay ASCII whatever the device locale; the dd/MM/yyyy
     * form is for display and the yyyy-MM-dd form goes onto cart entries.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat1.format(date);
    }

    /**
     * Sends every cart entry in one call. The cart is cleared only on a "success" code, so after
     * an error reply or a network failure it stays as it was, with its points still reserved.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false, false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                // On success the cart is emptied and the reservation dropped before
                // UpdateCartData runs, as those points are now spent. UpdateCartData therefore
                // sees a total of 0 and nothing reserved, so points_balance keeps the
                // deduction. The getUserInfo reply arrives later on the main thread and
                // overwrites that figure with the server balance, minus the reservation, which is
                // now 0.
                dialogBox.CloseLoader();
                // A reply without a body or a code is handled like a failure.
                if (response.body() != null && response.body().getCode() != null) {
                    if ("success".equals(response.body().getCode())) {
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
     * Builds up to four play dates, today first and then the following days whose weekday argument
     * is "Open", and shows them as tappable rows. The sun to sat parameters shadow the fields of
     * the same names. Example: with only mon and wed "Open" and today a Monday, the list is today,
     * the Wednesday two days on, then the next Monday and Wednesday, and the search stops at four.
     */
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {

        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();
        String now, nowDay;
        SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        sdfDay.format(date);
        String newDATF = "dd-MM-yyyy";
        // Today is always the first entry, even if its own weekday is not "Open".
        now = new SimpleDateFormat(newDATF, Locale.US).format(new Date());
        nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        playDateList.add(now);
        playDayList.add(nowDay);
        // Collect up to four playable dates within the next 30 days
        for (int i = 1; i < 30; i++) {
            // Setting i to 30 ends the loop once four dates are found; at most 29 days ahead are
            // looked at.
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                Date nextDates = new Date();
                String nextDate = getCalculatedDate(newDATF, i);
                String dayNames;
                try {
                    // If parsing fails nextDates keeps the current time, so the day name checked
                    // is today's.
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The names match the literals below because sdfDay uses Locale.US, which gives
                // English day names such as "Monday".
                dayNames = sdfDay.format(nextDates);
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
        String today = now;
        Dialog dialog = new Dialog(SlActivity.this, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.select_date_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        LinearLayout d_first_row, d_second_row, d_third_row, d_fourth_row;
        d_first_row = dialog.findViewById(R.id.d_first_row);
        d_second_row = dialog.findViewById(R.id.d_second_row);
        d_third_row = dialog.findViewById(R.id.d_third_row);
        d_fourth_row = dialog.findViewById(R.id.d_fourth_row);

        TextView d_first, d_second, d_third, d_fourth, d_first_day, d_second_day, d_third_day, d_fourth_day;

        d_first = dialog.findViewById(R.id.d_first);
        d_second = dialog.findViewById(R.id.d_second);
        d_third = dialog.findViewById(R.id.d_third);
        d_fourth = dialog.findViewById(R.id.d_fourth);
        d_first_day = dialog.findViewById(R.id.d_first_day);
        d_second_day = dialog.findViewById(R.id.d_second_day);
        d_third_day = dialog.findViewById(R.id.d_third_day);
        d_fourth_day = dialog.findViewById(R.id.d_fourth_day);

        // Rows past the list's size are hidden, so only dates that were found can be tapped.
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
                // Only today keeps the market's own mode; any later date sets newgame_types to
                // "both". The other three rows repeat this with their own index.
                if (today.equals(playDateList.get(0))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(0));
                // The label keeps dashes, play_dates uses slashes, and playDates is reparsed into
                // yyyy-MM-dd; if that parse fails the dd-MM-yyyy text is kept.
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
                if (today.equals(playDateList.get(1))) {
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
                if (today.equals(playDateList.get(2))) {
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
                if (today.equals(playDateList.get(3))) {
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

    // getCalculated Date

    public static String getCalculatedDate(String dateFormat, int days) {
        // Calendar.add on DAY_OF_YEAR carries over into the next month or year, so one day after a
        // month's last day formats as the first of the next month.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Starts a thread that wakes each second and posts the check to the UI thread, where fields
     * and dialogs are touched. In "both" mode the market counts as closed once the open time has
     * passed, otherwise once the close time has passed. Both times must be in dd-MM-yyyy HH:mm:ss.
     */
    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        String gameTypesCopy = game_types;
        // Checks every second whether the market has closed
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // The sleep comes first, so the first check runs about a second after
                        // start.
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Formatting now and parsing it back drops the milliseconds, so
                                // the comparison works in whole seconds.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    // If a parse fails, the fields not yet reached keep their
                                    // earlier values, which start as the activity's creation time.
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if ("both".equals(gameTypesCopy)) {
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
                    // Restores the interrupt flag after the interrupt woke the sleep; the loop has
                    // already been left.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }

    /**
     * Interrupting first stops the poll, so the dialog is not raised again every second.
     */
    private void showCloseMarketDiloagbox() {
        if (thread != null) {
            thread.interrupt();
        }
        // A check posted just before the activity closed can still run here, after the screen is
        // gone.
        if (isFinishing() || isDestroyed()) {
            // Activity has been finished or destroyed, do not show the dialog
            return;
        }
        AlertDialog.Builder warning = new AlertDialog.Builder(SlActivity.this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
        warning.setView(view);
        AlertDialog alertDialog = warning.create();
        // Not cancelable, so the only way out is the OK button, which leaves the screen.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the normal back handling, then finish closes this screen.
                onBackPressed();
                finish();
            }
        });
        alertDialog.show();

    }

    /**
     * Reserves the amount for one entry: if points_balance covers it, the amount moves from
     * points_balance into dummyPointsBalance and true is returned. Blank, non-numeric, zero or
     * negative amounts return false with nothing changed. Example: balance 50 and "30" gives
     * balance 20, reserved up by 30, true; a second call then fails because 20 < 30.
     */
    private boolean checkBalance(String points) {
        // Validate and parse the points string
        try {
            float pt = Float.parseFloat(points.trim());

            if (pt <= 0) {
                return false;
            }
            if (points_balance >= pt) {
                points_balance -= pt;
                dummyPointsBalance=dummyPointsBalance+pt;
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Pulls the reservation back to the cart total and gives the difference to points_balance; a
     * negative difference takes it away. Example: reserved 150 and cart total 120 after a 30 entry
     * is deleted gives a difference of 30, points_balance up by 30, reserved 120. When entries are
     * only added, checkBalance has already matched the two and nothing changes.
     */
    private void UpdateDummyPoint(float total_pls_point){
        if(dummyPointsBalance!=total_pls_point){
           float diffrance_point = dummyPointsBalance-total_pls_point;
           points_balance = points_balance + diffrance_point;
           dummyPointsBalance=dummyPointsBalance-diffrance_point;
        }
    }

    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points, int uid, String mrk_id, String gamename, String gameinfo) {
        // Appending "" turns a null argument into the text "null"; the digit, amount, session and
        // yyyy-MM-dd date are the values that change between entries.
        crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id, "", gm_id, "MainGame", gameType + "", gamename + "", gameinfo + "", "automatic", single_digits + "", points + "", "", "", "", "", dateTime + "", Variables.app_id + ""));
        UpdateCartData();
    }

    private void UpdateCartData() {
        // A new adapter is built on each change instead of notifying the old one.
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);
        total_pl_point = 0;
        // Points are parsed as integers; entries of 30, 30 and 40 give 100.
        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point = total_pl_point + Integer.parseInt(crtModelList.get(i).getPoint());
        }
        // The submit area shows only while the total is non-zero; the count and total labels are
        // refreshed either way.
        if (total_pl_point != 0) {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(crtModelList.size() + "");
            total_point.setText(total_pl_point + "");
        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText(crtModelList.size() + "");
            total_point.setText(total_pl_point + "");
        }
        // Must follow the recomputed total, since it compares the reservation with it.
        UpdateDummyPoint(total_pl_point);
        // Clears the amount after every change, including after a delete.
        point.setText("");
        point.setFocusable(true);
        point.requestFocus();
    }

    private void Inits() {
        odd_check = findViewById(R.id.odd_check);
        even_check = findViewById(R.id.even_check);
        play_date = findViewById(R.id.play_date);
        game_type = findViewById(R.id.gms_type);
        total_bd = findViewById(R.id.total_bd);
        total_point = findViewById(R.id.total_point);
        point = findViewById(R.id.point);
        add_btn = findViewById(R.id.btn_add);
        submit_btn = findViewById(R.id.btn_submit);
        submit_area = findViewById(R.id.submit_area);
        select_gms_type = findViewById(R.id.select_gms_type);
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);

        pointView = findViewById(R.id.points_value);
        // Created before setUserProfile, which reads the saved user through it.
        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }

    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        // With no saved user or no points text, points_balance and the shown points keep their
        // earlier values.
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) {
            return;
        }
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            // Reserved cart points come off the server figure. Example: 500 stored with 120 in the
            // cart gives 380, while pointView still shows 500.0.
            points_balance = Math.max(0, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Fetches the user from the server, saves it and reruns setUserProfile, so the local balance
     * is rebuilt from the new figure minus the cart. A null body or a failed call leaves
     * everything as it was.
     */
    public void getUserInfo() {
        User uu = sharedPrefrense.getUser();
        // A saved user is needed here for the id the request is made with.
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(uu.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.body() == null) {
                    return;
                }
                User fetchedUser = response.body();
                sharedPrefrense.SaveUser(fetchedUser);
                setUserProfile();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }

    @Override
    public void DeleteCart(int position) {
        // Called by the cart adapter with the row's index; UpdateCartData then returns that
        // entry's points to points_balance.
        crtModelList.remove(position);
        UpdateCartData();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        intent.getStringExtra("message");
        // Only a broadcast whose forWhere is "balance" triggers a refresh; any other is ignored
        // here.
        String forWhere = intent.getStringExtra("forWhere");
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the balance each time the screen comes back to the front.
        getUserInfo();
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // Stops the poll so no more checks are posted after the activity is gone.
        if(thread!=null) {
            thread.interrupt();
        }
        super.onDestroy();
    }

}

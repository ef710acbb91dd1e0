/*
 * Lets a user build a cart of three-digit entries, each with a point amount, for one market, and
 * send the whole cart in one network request. onCreate reads the market, game and weekday data
 * from the launching Intent and builds the list of allowed three-digit values. It also starts a
 * background thread that checks once a second whether the market's cutoff time has passed. Each
 * added entry reserves its points by moving them from points_balance into dummyPointsBalance, and
 * UpdateCartData recomputes the cart total after every add, delete or submit, with
 * UpdateDummyPoint giving back whatever the cart no longer holds. getUserInfo refreshes the stored
 * user from the server, and setUserProfile then sets the spendable balance to the server points
 * minus what the cart still reserves.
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
 * Implements CrtListner so that the CrtAdapter built in UpdateCartData, which is given this
 * activity, can call DeleteCart when an entry is removed.
 */
public class DpActivity extends BaseActivity implements CrtListner {

    RecyclerView recyclerView;
    CrtAdapter crtAdapter;
    /**
     * Entries added but not yet submitted; PlayGames sends this whole list as the request body,
     * and both the screen total and the preview dialog are summed from it.
     */
    List<CrtModel>crtModelList;

    TextView play_date,game_type;
    TextView total_bd,total_point;
    AutoCompleteTextView digit;
    EditText point;
    MaterialButton add_btn,submit_btn;
    CardView select_gms_type;
    LinearLayout submit_area;



    int uid;
    /**
     * newgame_types is the Open/Close value stamped into each new cart entry; play_dates is the
     * dd/MM/yyyy text shown in the preview dialog, and playDates is the yyyy-MM-dd value stored in
     * each entry.
     */
    String mrk_id,gm_id,openDateTime,closeDateTime,game_types,gameName,gameInfo,
            market_names,play_dates,playDates,newgame_types;
    ImageView btn_back;
    TextView title;
    SharedPrefrense sharedPrefrense;
    TextView pointView;
    /**
     * Spendable points: the server balance minus the points reserved by the current cart, lowered
     * by checkBalance on each add and raised again by UpdateDummyPoint when entries leave the
     * cart.
     */
    float points_balance = 0;
    String Sun,Mon,Tue,Wed,Thu,Fri,Sat;
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    /**
     * Points currently reserved by cart entries; points_balance plus this value should equal the
     * balance last read from the user record.
     */
    float dummyPointsBalance = 0;
    /**
     * Sum of the cart's points, rebuilt from crtModelList on every UpdateCartData call.
     */
    float total_pl_point = 0;
    User user;
    /**
     * Polling thread started by checkMarketStatus; interrupted by showCloseMarketDiloagbox and
     * onDestroy so it stops posting checks.
     */
    Thread thread;
    /**
     * The allowed three-digit values built by generateNumber; both the digit field's suggestions
     * and its validation read from this list.
     */
    List<String> numberList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp);

        // The layout manager is set here once, while UpdateCartData replaces only the adapter on
        // each change.
        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // numberList must exist before generateNumber fills it, and Inits must run before
        // generateNumber because that method sets the adapter on the digit view.
        numberList = new ArrayList<>();

        // Inits also calls setUserProfile, so points_balance is first set from the stored user
        // before any network reply arrives.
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
        // Sets today's date in all three date forms before any entry can be added, so a cart entry
        // never carries a null date.
        setCurrentDate();

        user = SharedPrefrense.getmInstance(this).getUser();
        // The stored user id must be a numeric string; Integer.parseInt throws
        // NumberFormatException otherwise.
        uid = Integer.parseInt(user.getUr_id());
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");

        // A market of type "both" starts on the Open session and can be switched in the dialog
        // below; any other type is fixed to Close.
        if("both".equals(game_types)){
            newgame_types = "Open";
            game_type.setText("OPEN");
        }else{
            newgame_types = "Close";
            game_type.setText("CLOSE");
        }


        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);

        // Runs while the list is still empty, so it only resets total_pl_point to zero.
        cleareListAndPoint();

        // Asks the server for a fresh balance; until the reply arrives, points_balance holds the
        // value setUserProfile read from storage in Inits.
        getUserInfo();

        // Starts the once-a-second cutoff check that closes the screen through a blocking dialog
        // once the relevant time is past.
        checkMarketStatus(openDateTime,closeDateTime,game_types);



        // all event
        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "both" markets offer a choice of session; for any other type this tap does
                // nothing and newgame_types stays "Close".
                if("both".equals(game_types)){
                    final Dialog dialog = new Dialog(DpActivity.this,R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.gms_type_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    //initialize
                    TextView open_tv = dialog.findViewById(R.id.open_tv);
                    TextView close_tv = dialog.findViewById(R.id.close_tv);
                    ImageView btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                    RelativeLayout btnOpen = dialog.findViewById(R.id.btn_open);
                    RelativeLayout btnClose = dialog.findViewById(R.id.btn_close);

                    //set market
                    open_tv.setText(market_names+" OPEN");
                    close_tv.setText(market_names+" CLOSE");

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

        digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validates only once exactly three characters are typed; a known value moves
                // focus to the points field, otherwise the error is shown and focus stays on the
                // digit field.
                if(digit.getText().toString().length()==3){
                    if(checkNumberExist(digit.getText().toString())){
                        point.requestFocus();
                    }else{
                        digit.setError("Invalid Pana !");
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

                // The length check also rejects an empty field, since an empty string has length
                // 0, so this first branch reports every bad or missing value as invalid.
                if (single_digits.length()!=3 || !checkNumberExist(single_digits)) {
                    digit.setError("Invalid Pana !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                } else if (single_digits.equals("")) {
                    digit.setError("Digit Required ! !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                } else if (points.equals("")) {
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                } else {

                    if (isInternetConnction()) {
                        // Non-numeric text leaves parsedPts at 0, so it falls into the
                        // minimum-points error below instead of throwing.
                        int parsedPts = 0;
                        try { parsedPts = Integer.parseInt(points.trim()); } catch (NumberFormatException ignored) { }
                        if (parsedPts < 10) {
                            point.setError("Minimum 10 Points Required !");
                            point.requestFocus();
                            point.setFocusable(true);
                        } else {
                            // checkBalance reserves the points as a side effect, so it must pass
                            // before the entry is added; for example, with a balance of 25 an
                            // entry of 30 fails here, nothing is reserved, and the
                            // insufficient-points dialog is shown.
                            if (checkBalance(points)) {
                                // Stores the entry with the yyyy-MM-dd date and the session
                                // currently selected, so changing the session later does not
                                // change entries already in the cart.
                                InsertDataTmpData(playDates, newgame_types, single_digits, points.trim(), uid, mrk_id, gameName, gameInfo);
                            } else {
                                dialogBox.ShowDialogBox("Insufficient point Check...",
                                        "error");
                            }
                        }
                    } else {
                        showNoNetworkConnection();
                    }
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(DpActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                //initialize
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

                cartRecyclerView.setLayoutManager(new LinearLayoutManager(DpActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(DpActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                //height set code
                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                // Up to ten rows size the list to its content; above ten it is fixed at 500 pixels
                // so the dialog stays on screen and the list scrolls.
                if (crtModelList.size() <= 10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cartRecyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500;
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                //set dialog details
                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText(crtModelList.size() + "");
                // Summed again from the cart rather than read from total_pl_point; for example,
                // entries of 30 and 20 give 50.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText(total_pl_points + "");
                // Shows the balance string from the stored user, which does not subtract the
                // reserved points.
                point_before_deduction.setText(user.getPnt());
                // points_balance already has the cart's points taken out, so with a stored balance
                // of 500 and a cart of 50 this shows 450.0.
                point_after_deduction.setText(points_balance + "");

                //submit bid

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes right away, while the request continues in the
                        // background behind the loader.
                        PlayGames();
                        dialog.dismiss();
                    }
                });

                //cancel bid

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                //dialog close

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
     * Scans every number from 100 to 999 and keeps those whose digits a, b, c match one of four
     * patterns: a==b with b<c (112), a<b with b==c (122), two trailing zeros (100), or a==b with
     * c==0 (110). A number that matches more than one pattern, such as 100, is still added once
     * because each number is visited only once. The kept values then become the digit field's
     * dropdown suggestions.
     */
    private void generateNumber() {

        for(int i=100;i<1000;i++){
            String n=String.valueOf(i);
            int a = n.charAt(0)-'0';
            int b=n.charAt(1)-'0';
            int c=n.charAt(2)-'0';

            if ((( a==b && b < c) || (a < b && b == c) || (b == 0 && c == 0) || (a == b && c == 0 )))
            {
                numberList.add(String.valueOf(i));
            }

        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, numberList);
        digit.setAdapter(arrayAdapter);
    }

    /**
     * Linear scan of numberList; returns true only for an exact string match, so leading spaces or
     * a value of a different length never match.
     */
    public boolean checkNumberExist(String num){

        boolean exist=false;

        for(int i=0; i<numberList.size(); i++)
        {
            String nn = numberList.get(i);
            if (nn.equals(num)) {
                exist=true;
                break;
            }
        }
        return exist;

    }
    /**
     * Leaves dummyPointsBalance alone; callers that need the reservation cleared must reset it
     * themselves, as PlayGames does before calling this.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Uses one Date for all three values so the shown date, the preview date and the stored date
     * always name the same day.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);
    }


    private void PlayGames() {
        dialogBox.ShowLoader(false,false);
        // Sends every cart entry in a single call; the cart is left untouched unless the server
        // replies with the code "success".
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // A missing body or missing code is treated the same as a network failure, and the
                // cart and reserved points stay as they were.
                if(response.body()==null || response.body().getCode()==null){
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !",
                            "error");
                }else {
                    if ("success".equals(response.body().getCode())) {
                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;
                        // The reply is asynchronous, so UpdateCartData and cleareListAndPoint
                        // below run first; with the cart and dummyPointsBalance both at zero,
                        // UpdateDummyPoint changes nothing.
                        getUserInfo();
                        UpdateCartData();
                        cleareListAndPoint();
                        dialogBox.ShowDialogBox(response.body().getMessage(), "success");
                    }else{
                        // On a server-side refusal the cart is kept, so the user can edit it and
                        // submit again.
                        dialogBox.ShowDialogBox(response.body().getMessage(), "error");
                    }
                }
            }
            @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !",
                        "error");
            }
        });
    }

    /**
     * Builds up to four selectable dates and shows them in a dialog. Today is always the first
     * entry; then days 1 to 29 ahead are checked in order, and a day is added only when the flag
     * passed for its weekday equals "Open". For example, if only Monday and Friday are "Open" and
     * today is Wednesday, the list is today, Friday, Monday and the following Friday.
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

        playDateList.add(now);
        playDayList.add(nowDay);

        for (int i = 1; i < 30; i++) {

            // Setting i to 30 makes the loop's own increment push it past the limit, so the scan
            // stops as soon as four dates are collected.
            if(playDateList.size()==4){
                //four date add
                i=30;
            }else {

                Date nextDates = new Date();
                // The date is built as text and parsed back only to get its English weekday name,
                // which is matched against the weekday flags below.
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    // On a parse failure nextDates keeps the current time, so that day would be
                    // judged by today's weekday name.
                    e.printStackTrace();
                }
                String dayNames = sdf_.format(nextDates);

                if (dayNames.equals("Sunday")) {
                    if ("Open".equals(sun)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if ((dayNames.equals("Monday"))) {
                    if ("Open".equals(mon)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                } else if ((dayNames.equals("Tuesday"))) {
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

        // ALERT DIALOG FOR CHOOSED TYPE BY USER
        final Dialog dialog = new Dialog(DpActivity.this,R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.select_date_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // INITIALISE DIALOG FIELDS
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

        // hide visibility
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

        // events
        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only today's date keeps the market's own type; any later date sets newgame_types
                // to "both".
                if(now.equals(playDateList.get(0))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(0));
                // Keeps the three date forms in step: the row text keeps dashes, play_dates
                // switches to slashes for the preview dialog, and playDates is converted to
                // yyyy-MM-dd for new cart entries.
                play_dates = playDateList.get(0).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(formatter.parse(playDateList.get(0)));
                } catch (Exception e) {
                    // If the text cannot be parsed, the dashed dd-MM-yyyy form is stored as it is.
                    playDates = playDateList.get(0);
                }
                dialog.dismiss();
            }
        });

        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(now.equals(playDateList.get(1))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(formatter.parse(playDateList.get(1)));
                } catch (Exception e) {
                    playDates = playDateList.get(1);
                }

                dialog.dismiss();
            }
        });

        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(now.equals(playDateList.get(2))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(formatter.parse(playDateList.get(2)));
                } catch (Exception e) {
                    playDates = playDateList.get(2);
                }

                dialog.dismiss();
            }
        });

        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(now.equals(playDateList.get(3))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(formatter.parse(playDateList.get(3)));
                } catch (Exception e) {
                    playDates = playDateList.get(3);
                }

                dialog.dismiss();
            }
        });

    }

    /**
     * Adds the given number of days to the current time with Calendar, which carries over month
     * and year ends; for example, 30 December plus 3 days formats as 02-01 of the next year with
     * the "dd-MM-yyyy" pattern.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Polls once a second and moves each check onto the UI thread, so the shared formatter and the
     * date fields are only used from that one thread. A "both" market is judged against its open
     * time, while any other type is judged against its close time. Both times must be in
     * "dd-MM-yyyy HH:mm:ss".
     */
    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss" ,Locale.US);

        thread = new Thread(){
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Formats and reparses the current time so that it is truncated to
                                // whole seconds in the same form as the market times before
                                // comparing.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);

                                } catch (ParseException e) {
                                    // On a parse failure the date fields keep their previous
                                    // values; at first these are the times when the activity was
                                    // created.
                                    e.printStackTrace();
                                }

                                if("both".equals(game_types)){
                                    if(curDate.getTime() > openDateTimes.getTime()){
                                        // Once the cutoff has passed, the dialog method interrupts
                                        // this thread, so the loop ends at its next sleep or
                                        // check.
                                        showCloseMarketDiloagbox();
                                    }
                                }else{
                                    if(curDate.getTime() > closeDateTimes.getTime()){
                                        showCloseMarketDiloagbox();
                                    }
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag after sleep clears it, and the thread then ends.
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) { }
            }
        };
        thread.start();

    }

//dialog box to display market is closed
    private void showCloseMarketDiloagbox() {
        // Stops the polling first, so later ticks do not stack more dialogs on top of this one.
        if(thread!=null){
            thread.interrupt();
        }

        // After the activity is finishing or destroyed, showing a dialog would fail, so the thread
        // is stopped and nothing is shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);

        final MaterialButton ok_btn = view.findViewById(R.id.ok_btn);

        warning.setView(view);

        final AlertDialog alertDialog = warning.create();
        // The dialog cannot be dismissed by tapping outside or pressing back; its only way out is
        // the OK button, which leaves the screen.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Reserves the points only when they parse as a positive number and fit in points_balance:
     * with a balance of 100, an entry of 20 leaves 80 spendable and 20 reserved. Text that does
     * not parse, zero, or too much returns false, and nothing changes.
     */
    private boolean checkBalance(String points) {
        try {
            float pt = Float.parseFloat(points.trim());
            if(pt > 0) {
                if (points_balance >= pt) {
                    points_balance -= pt;
                    dummyPointsBalance += pt;
                    return true;
                }
            }
        } catch (NumberFormatException ignored) { }
        return false;
    }

    /**
     * Brings the reservation in line with the cart total and gives the difference back to the
     * spendable balance. For example, with 20 reserved and that entry then deleted, the total is 0
     * and the difference is 20, so points_balance rises by 20 and dummyPointsBalance drops to 0.
     * If the cart total were higher than the reservation, the difference would be negative and the
     * balance would fall instead.
     */
    private void UpdateDummyPoint (float total_pls_point) {
        if(dummyPointsBalance!=total_pls_point){
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance += diffrance_point;
            dummyPointsBalance -= diffrance_point;
        }
    }

    /**
     * Builds one cart entry from positional arguments: the user, market and game ids, then fixed
     * texts "MainGame" and "automatic", the chosen digits and points, the date and the app id,
     * with the remaining slots left empty. It then rebuilds the cart display.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points, int uid, String mrk_id, String gamename, String gameinfo) {
        crtModelList.add(
                new CrtModel(
                        String.valueOf(uid),
                        mrk_id,
                        "",
                        gm_id,
                        "MainGame",
                        ""+gameType,
                        ""+gamename,
                        ""+gameinfo,
                        "automatic",
                        ""+single_digits,
                        ""+points,
                        "",
                        "",
                        "",
                        "",
                        ""+dateTime,
                        ""+Variables.app_id
                )
        );
        UpdateCartData();
    }

    /**
     * Rebuilds the list adapter from crtModelList, recomputes the total and reconciles the
     * reserved points. Every entry's point text must parse as an int; entries added through the
     * add button already passed Integer.parseInt.
     */
    private void UpdateCartData() {
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);
        total_pl_point = 0;
        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point += Integer.parseInt(crtModelList.get(i).getPoint());
        }


       /*
         total point update
        */

        if (total_pl_point != 0) {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(crtModelList.size() + "");
            total_point.setText(total_pl_point + "");

        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText(crtModelList.size() + "");
            total_point.setText(total_pl_point + "");

        }
        // Runs after the new total is known, so adds, deletes and submits all settle the
        // reservation through this one call.
        UpdateDummyPoint(total_pl_point);

        // Clears the inputs after every cart change, including deletes and submits, and puts focus
        // back on the digit field.
        digit.setText("");
        point.setText("");
        digit.setFocusable(true);
        digit.requestFocus();
    }

    //INITIALISING VIEWS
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
        // sharedPrefrense must be set before setUserProfile, which reads the stored user from it.
        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }

    //set users data
    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        // With no user or an empty balance, points_balance stays where it was: 0 on first start.
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) return;
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            // Subtracts what the cart still reserves so a refresh does not free points already in
            // the cart; for example, a server balance of 500 with 50 reserved gives 450, clamped
            // at 0. The label shows the full server value.
            points_balance = Math.max(0f, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignored) { }
    }

    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        // Reads the user from storage rather than the field, so the request always uses the last
        // saved account.
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.body() == null) {
                }else {
                    User user = response.body();
                    // Saves the fresh user before setUserProfile reads it back from storage, so
                    // both the field and the stored copy hold the server's values.
                    sharedPrefrense.SaveUser(user);
                    setUserProfile();

                }
            }
            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }

    @Override
    public void DeleteCart(int position) {

        crtModelList.remove(position);
        UpdateCartData();
    }

    // broadcast receiver
    @Override
    protected void onBroadcastReceived(Intent intent) {
        intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        // Only broadcasts whose "forWhere" extra is "balance" cause a refresh; any other broadcast
        // is ignored.
        if ("balance".equals(forWhere)) {
            // refresh points balance
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the balance each time the screen returns to the front, so changes made
        // elsewhere show up here.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the polling thread so it stops posting UI work after the activity is gone.
        if (thread != null) thread.interrupt();
        super.onDestroy();
    }


}

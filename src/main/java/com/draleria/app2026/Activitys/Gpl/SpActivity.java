/*
 * Lets the user build a cart of three-digit entries with points for one market, then send the
 * whole cart to the server in one call. Market, game, schedule and open/close times arrive as
 * intent extras in onCreate, and the listeners wired there drive the rest. Two shared fields track
 * points: points_balance is what can still be spent, and dummyPointsBalance is what the current
 * cart holds back. UpdateCartData recomputes the cart total after every add, delete or submit, and
 * UpdateDummyPoint moves the difference between the two fields. A background thread checks the
 * clock every second and blocks the screen once the market time has passed, while getUserInfo
 * reloads the server balance on resume, on a "balance" broadcast and after a successful submit.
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
 * Implements CrtListner so that the cart adapter, which receives this activity as its listener,
 * can call DeleteCart when a row is removed.
 */
public class SpActivity extends BaseActivity implements  CrtListner {


    ImageView btn_back;
    CardView select_gms_type;
    /**
     * newgame_types is the Open or Close type given to entries added next; game_types is the
     * market's type from the intent; the seven day strings are compared to "Open" when play dates
     * are listed.
     */
    String newgame_types,game_types,Sun ,Mon, Tue , Wed ,Thu ,Fri, Sat;
    SharedPrefrense sharedPrefrense;
    User user;
    /**
     * Points still available to add, equal to the server balance minus the points reserved by cart
     * entries; checkBalance lowers it and UpdateDummyPoint and setUserProfile reset it.
     */
    float points_balance =0;
    LinearLayout submit_area;
    TextView game_type , total_bd,total_point,play_date; //card datas

    AutoCompleteTextView digit ;
       EditText point;

    /**
     * play_dates holds the play date as dd/MM/yyyy for the preview dialog, while playDates holds
     * yyyy-MM-dd and is copied into each cart entry.
     */
    String gm_id,market_names ,gameName,gameInfo,play_dates,playDates ,mrk_id,openDateTime,closeDateTime;
    MaterialButton add_btn,submit_btn;

    RecyclerView recyclerView; //data list
    List<CrtModel> crtModelList;
    CrtAdapter crtAdapter;

    /////// amount
    TextView title,pointView ;
    /**
     * All accepted three-digit strings, filled once by generateNumber; it backs both the dropdown
     * suggestions and the checkNumberExist validation.
     */
    List<String> numberList;
    ///// date formate
    Date curDate =new Date();
    Date openDateTimes =new Date();
    Date closeDateTimes =new Date();


    /**
     * Polling thread started by checkMarketStatus; it is interrupted when the closed-market dialog
     * appears and in onDestroy.
     */
    Thread thread;

    /**
     * Points held back by the cart entries; UpdateDummyPoint keeps it equal to the cart total.
     */
    float dummyPointsBalance =0;
    int uid;
    /**
     * Sum of the integer points of all cart entries, recomputed from scratch by UpdateCartData.
     */
    float total_pl_point =0 ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp);

        recyclerView =(RecyclerView)findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        numberList =new ArrayList<>();
        // Inits binds the views, including digit, so it must run before generateNumber attaches
        // its adapter and before game_type is given its default text.
        Inits();

        // The cart list must exist before cleareListAndPoint and before any add, delete or submit
        // can touch it.
        crtModelList =new ArrayList<>();
        generateNumber();
        ////// get date
        Sun =getIntent().getStringExtra("Sun");
        Mon =getIntent().getStringExtra("Mon");
        Tue =getIntent().getStringExtra("Tue");
        Wed =getIntent().getStringExtra("Wed");
        Thu =getIntent().getStringExtra("Thu");
        Fri =getIntent().getStringExtra("Fri");
        Sat =getIntent().getStringExtra("Sat");
        // Defaults the play date to today; both date fields are filled here because adding an
        // entry reads playDates.
        setCurrentDate();
        ///////////
        user = SharedPrefrense.getmInstance(this).getUser();
        // The stored user must exist and its id must be numeric, since parseInt throws on anything
        // else.
        uid = Integer.parseInt(user.getUr_id());

        ///////get market date
        mrk_id =getIntent().getStringExtra("mrk_id");
        gm_id =getIntent().getStringExtra("gm_id");
        openDateTime =getIntent().getStringExtra("openDateTime");
        closeDateTime =getIntent().getStringExtra("closeDateTime");
        game_types =getIntent().getStringExtra("game_types");

        gameName =getIntent().getStringExtra("gameName");

        gameInfo=getIntent().getStringExtra("gameInfo");

        //////// set default type
        if("both".equals(game_types)){
                newgame_types="Open";
                game_type.setText("OPEN");
        }
        else {
               newgame_types="Close";
               game_type.setText("CLOSE");
        }

        market_names =getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true); //marque

        cleareListAndPoint();
        // The balance request runs asynchronously; until its reply arrives, points_balance comes
        // from the stored user read in Inits.
        getUserInfo();
        // Starts the one-second polling that closes the screen once the relevant market time has
        // passed.
        checkMarketStatus(openDateTime,closeDateTime,game_types);


        // select game type
        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Open/Close picker is offered only for "both" markets; for other markets a
                // tap does nothing and the type stays Close.
                if("both".equals(game_types)){

                    Dialog dialog = new Dialog(SpActivity.this, R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.gms_type_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    TextView open_tv = (TextView) dialog.findViewById(R.id.open_tv);
                    TextView close_tv = (TextView) dialog.findViewById(R.id.close_tv);
                    ImageView btn_close_dialog =(ImageView)dialog.findViewById(R.id.btn_close_dialog);

                    RelativeLayout btnOpen = dialog.findViewById(R.id.btn_open);
                    RelativeLayout btnClose = dialog.findViewById(R.id.btn_close);

                    open_tv.setText(market_names + " OPEN");
                    close_tv.setText(market_names + " CLOSE");



                    btnOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            game_type.setText("OPEN");
                            newgame_types="Open";
                            dialog.dismiss();
                        }
                    });

                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            game_type.setText("CLOSE");
                            newgame_types="Close";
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
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the entry as soon as the third character is typed: a listed value moves
                // focus to the points field, anything else is flagged on the spot.
                if(digit.getText().toString().length() == 3){
                   if(checkNumberExist(digit.getText().toString())){
                       point.requestFocus();
                   }
                   else {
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

                // An entry is accepted only if it has exactly three characters and appears in
                // numberList, so "123" passes and "122" or "12" is flagged.
                if (single_digits.length() != 3 || !checkNumberExist(single_digits)) {
                    digit.setError("Invalid Pana !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                }
                else if (single_digits.equals("")) {
                    digit.setError("Digits Required ! !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                } else if (points.equals("")) {
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                }
                else {

                    if (isInternetConnction()) {
                        // Non-numeric or decimal input makes parseInt throw and leaves 0, which
                        // fails the minimum check; for example "9" and "12.5" are rejected and
                        // "10" passes.
                        int parsedPts = 0;
                        try { parsedPts = Integer.parseInt(points.trim()); } catch (NumberFormatException ignored) {}
                        if (parsedPts < 10) {
                            point.setError("Minimum 10 Points Required !");
                            point.requestFocus();
                            point.setFocusable(true);
                            return;
                        }
                        // A true result also moves the points from points_balance into
                        // dummyPointsBalance, so the check and the reservation happen together.
                        if (checkBalance(points)) {
                            // Each entry stores the type and date selected at the moment it is
                            // added, so later changes to the type or date do not alter earlier
                            // entries.
                            InsertDataTmpData(playDates, newgame_types, single_digits, points, uid, mrk_id, gameName, gameInfo);
                        } else {
                            dialogBox.ShowDialogBox("Insufficient point Check...", "error");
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


                Dialog dialog = new Dialog(SpActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                TextView market_name_tv = (TextView) dialog.findViewById(R.id.market_name);
                TextView ply_date_tv = (TextView) dialog.findViewById(R.id.ply_date);
                ImageView btn_close_dialog =(ImageView)dialog.findViewById(R.id.btn_close_dialog);
                TextView total_bds = (TextView) dialog.findViewById(R.id.total_bds);
                TextView total_point_tv = (TextView) dialog.findViewById(R.id.total_points);
                TextView point_before_deduction = (TextView) dialog.findViewById(R.id.point_before_deduction);
                TextView point_after_deduction = (TextView) dialog.findViewById(R.id.point_after_deduction);

                RelativeLayout btnSubmit = dialog.findViewById(R.id.btn_submit);
                RelativeLayout btnClose = dialog.findViewById(R.id.btn_cancel);

                RecyclerView cartRecyclerView=(RecyclerView) dialog.findViewById(R.id.preview_cart_recycler_view);
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(SpActivity.this));
                CrtPreAdapter crtPreAdapter =new CrtPreAdapter(SpActivity.this,crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                ViewGroup.LayoutParams layoutParams =cartRecyclerView.getLayoutParams();
                // Up to ten rows the preview list wraps its content; beyond that it gets a fixed
                // height of 500 pixels so the dialog scrolls rather than growing.
                if(crtModelList.size()  <= 10){
                    layoutParams.height =ViewGroup.LayoutParams.WRAP_CONTENT;
                    cartRecyclerView.setLayoutParams(layoutParams);
                }
                else {
                    layoutParams.height =500 ;
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText(""+ crtModelList.size()  );

                // The total is recomputed from the cart, with the same integer parsing that
                // UpdateCartData uses.
                int total_pl_points =0 ;
                for (int i = 0; i <crtModelList.size() ; i++) {
                    total_pl_points =total_pl_points+ Integer.parseInt(crtModelList.get(i).getPoint());
                }

                total_point_tv.setText(""+total_pl_points);
                // "Before" shows the server balance string and "after" shows points_balance, which
                // already excludes the reserved cart points; a balance of 500 with a 120-point
                // cart shows 500 and 380.0.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText(""+points_balance);


                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes at once, and the outcome of the request is shown later
                        // by the PlayGames callbacks.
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



    private void generateNumber(){
        // Valid panas from 100 to 999: strictly ascending digits, or ascending digits ending in 0
        for (int i = 100; i < 1000; i++) {
            String n = String.valueOf(i);
            int a = n.charAt(0)-'0';
            int b = n.charAt(1)-'0';
            int c = n.charAt(2)-'0';
            if ((a < b && b < c)  || (a < b && c==0)) {
                numberList.add(String.valueOf(i));
            }
        }
        // The same list object backs the dropdown suggestions, so validation and suggestions
        // always agree.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,numberList);
        digit.setAdapter(arrayAdapter);
    }

    /**
     * Linear scan over the 120 generated strings; a null argument matches nothing and returns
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
     * Resets only the cart and its total; the two point fields are left as they are and are
     * reconciled by UpdateCartData or setUserProfile.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Locale.US keeps the digits ASCII, and the same instant is formatted twice: once for display
     * and once in the yyyy-MM-dd form stored with cart entries.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);
    }

    private void PlayGames() {

        dialogBox.ShowLoader(false,false);
        // The whole cart list is sent in a single request, so the server receives every entry
        // together.
        Call<ResultResponseModel> resultResponseModelCall =NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);

        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();

                // A missing body or code counts as failure; the cart and its reserved points stay
                // in place.
                if(response.body() == null || response.body().getCode() == null){
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !","error");
                    return;
                }

                // Only the exact code "success" empties the cart; any other code leaves it
                // unchanged so the user can try again.
                if("success".equals(response.body().getCode())){


                    // The cart is emptied and its reserved points count as spent, so UpdateCartData
                    // gives nothing back to points_balance. The getUserInfo reply then shows the
                    // server's balance.
                    crtModelList.clear();
                    dummyPointsBalance = 0;
                    getUserInfo();
                    UpdateCartData();
                    cleareListAndPoint();
                    dialogBox.ShowDialogBox(response.body().getMessage(),"success");
                }
                else {
                    // On a server refusal the reserved points stay in dummyPointsBalance, because
                    // the cart has not changed.
                    dialogBox.ShowDialogBox(response.body().getMessage(),"error");
                }

            }

            @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                // On a network failure the cart and balances also stay unchanged, and only the
                // loader is closed.
                dialogBox.CloseLoader();
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !","error");
            }
        });



    }

    /**
     * Collects up to four play dates: today always, then later days whose weekday flag equals
     * "Open", scanning up to 29 days ahead. They are shown in a four-row dialog, and tapping a row
     * sets the displayed date, both date fields and the game type.
     */
    private void showSpinnerPayDate(String mrk_id, String Sun, String Mon, String Tue, String Wed, String Thu, String Fri, String Sat) {
        List<String> playDateList =new ArrayList<>();
        List<String> playDayList =new ArrayList<>();

        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE",Locale.US);
        Date date =new Date();
        sdf_.format(date);
        String now = new SimpleDateFormat("dd-MM-yyyy",Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE",Locale.US).format(new Date());
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Today is listed regardless of its own weekday flag, so the list always holds at least
        // one date.
        playDateList.add(now);
        playDayList.add(nowDay);

        // Reaching four dates sets i to 30 and ends the loop; for example, if today is Wednesday
        // and only Mon is "Open", the Mondays 5, 12 and 19 days ahead are added.
        for(int i= 1 ; i< 30 ; i++){

            if(playDateList.size() == 4){
                i= 30;
            }
            else {

                Date nextDates = new Date();
                // The date string is parsed back into a Date only to get its weekday name; if
                // parsing fails, nextDates stays at the current time and today's weekday is used.
                String nextDate=getCalculatedDate("dd-MM-yyyy",i);

                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Weekday names come from a Locale.US formatter, so the English comparisons below
                // hold on any device language.
                String dayNames = sdf_.format(nextDates);
                if(dayNames.equals("Sunday")) {
                    if ("Open".equals(Sun)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Monday")) {
                    if ("Open".equals(Mon)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Tuesday")) {
                    if ("Open".equals(Tue)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Wednesday")) {
                    if ("Open".equals(Wed)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Thursday")) {
                    if ("Open".equals(Thu)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Friday")) {
                    if ("Open".equals(Fri)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Saturday")) {
                    if ("Open".equals(Sat)){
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

        LinearLayout d_first_row = (LinearLayout)dialog.findViewById(R.id.d_first_row);
        LinearLayout d_second_row = (LinearLayout)dialog.findViewById(R.id.d_second_row);
        LinearLayout d_third_row = (LinearLayout)dialog.findViewById(R.id.d_third_row);
        LinearLayout d_fourth_row = (LinearLayout)dialog.findViewById(R.id.d_fourth_row);

        TextView d_first = (TextView)dialog.findViewById(R.id.d_first);
        TextView d_second = (TextView)dialog.findViewById(R.id.d_second);
        TextView d_third = (TextView)dialog.findViewById(R.id.d_third);
        TextView d_fourth= (TextView)dialog.findViewById(R.id.d_fourth);

        TextView d_first_day = (TextView)dialog.findViewById(R.id.d_first_day);
        TextView d_second_day = (TextView)dialog.findViewById(R.id.d_second_day);
        TextView d_third_day = (TextView)dialog.findViewById(R.id.d_third_day);
        TextView d_fourth_day= (TextView)dialog.findViewById(R.id.d_fourth_day);

        // Rows with no matching date are hidden; the first row is always shown because today is
        // always present.
        if(playDateList.size() >0){
            d_first.setText(playDateList.get(0));
            d_first_day.setText(playDayList.get(0));
        }
        else
        {
            d_first_row.setVisibility(View.GONE);
        }
        if(playDateList.size() >1){
            d_second.setText(playDateList.get(1));
            d_second_day.setText(playDayList.get(1));
        }
        else
        {
            d_second_row.setVisibility(View.GONE);
        }
        if(playDateList.size() >2){
            d_third.setText(playDateList.get(2));
            d_third_day.setText(playDayList.get(2));
        }
        else
        {
            d_third_row.setVisibility(View.GONE);
        }
        if(playDateList.size() >3){
            d_fourth.setText(playDateList.get(3));
            d_fourth_day.setText(playDayList.get(3));
        }
        else
        {
            d_fourth_row.setVisibility(View.GONE);
        }

        SimpleDateFormat formatter1 = formatter;
        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picking today restores the market's own type, while any later date sets the type
                // to "both".
                if(now.equals(playDateList.get(0))){
                    newgame_types =game_types;
                }
                else {
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(0));
                // The dd-MM-yyyy string becomes dd/MM/yyyy for the preview, and the parse below
                // turns it into yyyy-MM-dd for cart entries; if parsing fails, the raw dd-MM-yyyy
                // string is stored.
                play_dates = (playDateList.get(0)).replace('-','/');
                try {
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates = dateFormat2.format(formatter1.parse(playDateList.get(0)));
                } catch (Exception e) {
                    playDates = playDateList.get(0);
                }
                dialog.dismiss();

            }
        });

        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(now.equals(playDateList.get(1))){
                    newgame_types =game_types;
                }
                else {
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(1));
                play_dates = (playDateList.get(1)).replace('-','/');
                try {
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates = dateFormat2.format(formatter1.parse(playDateList.get(1)));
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
                    newgame_types =game_types;
                }
                else {
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(2));
                play_dates = (playDateList.get(2)).replace('-','/');
                try {
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates = dateFormat2.format(formatter1.parse(playDateList.get(2)));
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
                    newgame_types =game_types;
                }
                else {
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(3));
                play_dates = (playDateList.get(3)).replace('-','/');
                try {
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
                    playDates = dateFormat2.format(formatter1.parse(playDateList.get(3)));
                } catch (Exception e) {
                    playDates = playDateList.get(3);
                }

                dialog.dismiss();

            }
        });

    }



    /**
     * Calendar.add carries into the month and year, so adding 1 day to the last day of a year
     * gives the first day of the next year; the result uses the given pattern with Locale.US.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }


    /**
     * Expects the open and close strings as dd-MM-yyyy HH:mm:ss. Every parse runs inside
     * runOnUiThread, so the shared SimpleDateFormat is only ever used from the UI thread.
     */
    private void checkMarketStatus(final String openDateTime, final String closeDateTime, final String game_types) {
        SimpleDateFormat formatter = new SimpleDateFormat( "dd-MM-yyyy HH:mm:ss" ,  Locale.US);
        final String game_type=game_types;
        thread  = new Thread(){
            @Override
            public void run() {
                try {
                    while (!isInterrupted()){
                        // The sleep comes first, so the first check runs about one second after
                        // the activity starts.
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Formatting and then parsing the current time drops the
                                // milliseconds, so times are compared to the second.
                                String now =new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    curDate =formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                    // "both" markets close at the opening time and other markets
                                    // at the closing time; a time that never parsed keeps the
                                    // creation time and therefore counts as already passed.
                                    if("both".equals(game_type)){
                                        if(curDate.getTime() > openDateTimes.getTime()){
                                            showCloseMarketDiloagbox();
                                        }
                                    }
                                    else {
                                        if(curDate.getTime() > closeDateTimes.getTime()){
                                            showCloseMarketDiloagbox();
                                        }
                                    }


                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // Interrupting during the sleep lands here; restoring the flag ends the loop
                    // and with it the thread.
                    Thread.currentThread().interrupt();

                }
                catch (Exception e){

                }
            }
        };
        thread.start();
    }

    private void showCloseMarketDiloagbox() {

        // Stopping the polling thread first keeps later ticks from stacking more copies of this
        // dialog.
        if(thread!= null){
            thread.interrupt();
        }

        // Showing a dialog on a finishing or destroyed activity would fail, so the warning is
        // skipped in that case.
        if (isFinishing() || isDestroyed()) return;

        AlertDialog.Builder    warning = new AlertDialog.Builder(this);
        View viewt = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        MaterialButton ok_btn = viewt.findViewById(R.id.ok_btn);
        warning.setView(viewt);
        final AlertDialog alertDialog = warning.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by back or an outside tap; its button is the only way
        // out, and it leaves the screen.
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
     * Non-numeric, zero or negative input is refused. When the balance covers the request, the
     * points move from available to reserved; for example, balance 100 and "30" give balance 70
     * and reserved +30.
     */
    private boolean checkBalance(String points){

        try{
            float pt = Float.parseFloat(points.trim());
            if(pt <= 0) return false;
            if(points_balance >= pt){
                points_balance = points_balance - pt;
                dummyPointsBalance = dummyPointsBalance + pt;
                return true;
            }
        }catch (NumberFormatException ignored){}

        return false;
    }

    private void UpdateDummyPoint(float total_pls_point) {

        // Keep the reserved points equal to the cart total; any difference
        // goes back to (or is taken from) the available balance

        if(dummyPointsBalance != total_pls_point){

            // For example, reserved 150 with a cart total of 100 after a 50-point entry is deleted
            // gives a difference of 50, so balance rises by 50 and reserved falls to 100; a
            // negative difference lowers the balance instead.
            float diffrance_point =dummyPointsBalance - total_pls_point;
            points_balance = points_balance + diffrance_point;
            dummyPointsBalance = dummyPointsBalance - diffrance_point;
        }
    }

    private void InsertDataTmpData(String playDates, String gameType, String single_digits, String points, int uid, String mrk_id,  String gamename, String gameinfo ) {

        // Builds the entry from the user id, market id, game id, chosen type, game name and info,
        // digits, points, play date and app id; the remaining fields are fixed strings or empty.
        crtModelList.add(new CrtModel(String.valueOf(uid),mrk_id,"",gm_id ,"MainGame",""+gameType,""+gamename,""+gameinfo,"automatic"
                ,""+single_digits, ""+points,"","","","",""+playDates,""+ Variables.app_id));
        // Refreshing right after the add updates the list, the totals and the reserved points, and
        // clears the inputs.
        UpdateCartData();

    }


    private void UpdateCartData(){

        // A new adapter is built over the same list each time, so the list view always reflects
        // the current cart without separate change notifications.
        crtAdapter =new CrtAdapter(this,crtModelList,String.valueOf(uid),gameName,this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point =0;
        for (int i = 0; i< crtModelList.size(); i++){
            // Every stored point string is a whole number of at least 10, because the add button
            // checks that before an entry is created.
            total_pl_point =total_pl_point+Integer.parseInt(crtModelList.get(i).getPoint());
        }

        // The submit area is visible only while the cart has a nonzero total, so an empty cart
        // cannot be previewed or submitted.
        if(total_pl_point != 0){
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+total_pl_point);
        }
        else
        {
            submit_area.setVisibility(View.GONE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+total_pl_point);
        }

        // Reconciling after the total is recomputed returns points for deleted entries and keeps
        // dummyPointsBalance equal to the cart total.
        UpdateDummyPoint(total_pl_point);
        digit.setText("");
        point.setText("");
        digit.setFocusable(true);
        digit.requestFocus();
    }


    private void Inits() {

        play_date =(TextView)findViewById(R.id.play_date);
        game_type =(TextView)findViewById(R.id.gms_type);
        total_bd =(TextView)findViewById(R.id.total_bd);
        total_point =(TextView)findViewById(R.id.total_point);
        digit=(AutoCompleteTextView)findViewById(R.id.digit);
        point =(EditText)findViewById(R.id.point);
        add_btn =(MaterialButton) findViewById(R.id.btn_add);
        submit_btn =(MaterialButton) findViewById(R.id.btn_submit);
        submit_area =(LinearLayout)findViewById(R.id.submit_area);
        select_gms_type = findViewById(R.id.select_gms_type);
        btn_back =(ImageView)findViewById(R.id.btn_back);

        title =(TextView)findViewById(R.id.title);
        pointView=(TextView)findViewById(R.id.points_value);
        // The preferences object must exist before setUserProfile reads the stored user.
        sharedPrefrense =new SharedPrefrense(this);
        setUserProfile();
    }

    /**
     * Returns without changes if there is no stored user or points string, so the balance keeps
     * its last value.
     */
    private void setUserProfile() {
        user= sharedPrefrense.getUser();
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) return;
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            // Available points are the server points minus the reserved cart points, floored at 0;
            // for example, 500 and 120 give 380, while the points view shows the full 500.
            points_balance = Math.max(0.0f, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignored) {}
    }

    public  void getUserInfo(){

        User user1 = sharedPrefrense.getUser();
        // The stored user must be present, because its id is read before the request is sent.
        Call<User> userCall = NetworkClient.getmInstance(SpActivity.this).getApi().getAllUser(user1.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if(response.body() == null) return;
                User user1 =response.body();
                // The reply is saved first so that setUserProfile, which reads from storage,
                // recomputes the balance from the fresh data.
                sharedPrefrense.SaveUser(user1);
                setUserProfile();
            }
            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    @Override
    public void DeleteCart(int position) {
        // Removing the entry and then refreshing returns its points to points_balance through
        // UpdateDummyPoint.
        crtModelList.remove(position);
        UpdateCartData();

    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        // Only broadcasts marked "balance" trigger a refresh of the user's points.
        if ("balance".equals(forWhere)) getUserInfo();
    }

    @Override
    protected void onResume() {
        // Reloads the balance each time the screen returns to the foreground, so points spent
        // elsewhere are reflected.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Interrupting the poller ends its loop, so it stops posting ticks to the destroyed
        // activity.
        if(thread != null){
            thread.interrupt();
        }
        super.onDestroy();
    }
}

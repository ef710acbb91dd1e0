/*
 * Runs a screen where the user enters a point amount and taps digits 0 to 9, adding that amount to
 * each digit's running total. The user then reviews the entries in a preview dialog and sends them
 * to the server in one request. The ten digit labels drive the cart: every accepted tap rebuilds
 * the cart list from the labels. The cart total then moves points between two counters, the
 * spendable balance and the points the cart holds. Each user lookup reply recomputes the spendable
 * balance as the stored server figure minus what the cart still holds. A background thread
 * compares the clock with the market times each second and, once the cut-off has passed, stops and
 * shows a dialog that can only close the screen.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
 * DeleteCart is the listener callback that removes one cart row by its index and gives its points
 * back.
 */
public class SdBlkActivity extends BaseActivity implements CrtListner {

    /**
     * Copied from the launching intent in onCreate; newgame_types is the session written into
     * every cart entry and changes when the user picks a session or a date.
     */
    String mrk_id,gm_id,openDateTime,closeDateTime,game_types,newgame_types,market_names,gameName,gameInfo;
    TextView game_type,play_date,title,pointView;
    /**
     * Each play_ label holds the summed points staked on one digit, or is empty when that digit
     * has no stake; addInCart reads only these to rebuild the cart.
     */
    TextView play_one,play_two,play_three,play_four,play_five,play_six,play_seven,play_eight,play_nine,play_zero,total_bd,total_point;
    CardView btn_one,btn_two,btn_three,btn_four,btn_five,btn_six,btn_seven,btn_eight,btn_nine,btn_zero,select_gms_type;
    MaterialButton submit_btn;
    LinearLayout submit_area;
    ImageView btn_back;
    /**
     * Ticker started by checkMarketStatus; interrupted when the closing dialog shows and again in
     * onDestroy.
     */
    Thread thread;
    /**
     * Per-weekday flags from the intent; only the exact value "Open" makes that weekday appear in
     * showSpinnerPayDate.
     */
    String Sun,Mon,Tue,Wed,Thu,Fri,Sat;

    /**
     * One entry per digit whose label is non-empty; addInCart replaces it with a new list on each
     * rebuild.
     */
    List<CrtModel> crtModelList;
    CrtAdapter crtAdapter;

    int uid;

    User user;
    SharedPrefrense sharedPrefrense;
    EditText point;
    /**
     * Points the user can still stake: lowered by each accepted tap, raised back when the cart
     * shrinks, and reset from the stored balance by setUserProfile.
     */
    float points_balance=0;
   /*bid play*/
    String play_dates,playDates;
    /**
     * Start as the time the activity object is built and are overwritten each second by the
     * ticker; if a parse fails, the earlier value is used in the comparison.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();

    /**
     * Points the cart currently holds. Each transfer with points_balance moves the same amount
     * both ways, so their sum changes only when setUserProfile reloads the balance.
     */
    float dummyPointsBalance=0;
    /**
     * Sum of the cart's points, recomputed from scratch by UpdateCartData.
     */
    float total_pl_point=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_blk);

        // Views are bound first because the lines below write to game_type and title, and
        // setUserProfile inside Inits writes to pointView.
        Inits();


        crtModelList =new ArrayList<>();
        Sun =getIntent().getStringExtra("Sun");
        Mon =getIntent().getStringExtra("Mon");
        Tue =getIntent().getStringExtra("Tue");
        Wed =getIntent().getStringExtra("Wed");
        Thu =getIntent().getStringExtra("Thu");
        Fri =getIntent().getStringExtra("Fri");
        Sat =getIntent().getStringExtra("Sat");
        setCurrentDate();

        // Assumes a user is stored and its id parses as an int; otherwise onCreate throws here.
        user= SharedPrefrense.getmInstance(this).getUser();
        uid= Integer.parseInt(user.getUr_id());
        mrk_id=getIntent().getStringExtra("mrk_id");
        gm_id=getIntent().getStringExtra("gm_id");


        openDateTime=getIntent().getStringExtra("openDateTime");
        closeDateTime=getIntent().getStringExtra("closeDateTime");
        game_types=getIntent().getStringExtra("game_types");
        gameName=getIntent().getStringExtra("gameName");
        gameInfo=getIntent().getStringExtra("gameInfo");
        // Only a market offering both sessions starts on Open and allows switching; any other
        // game_types value fixes the screen to Close.
        if("both".equals(game_types)){
            newgame_types="Open";
            game_type.setText("OPEN");
        }else{
            newgame_types="Close";
            game_type.setText("CLOSE");
        }
        market_names=getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);
        // The list was just created empty, so this mainly zeroes total_pl_point.
        cleareListAndPoint();
        // Fetches a fresh balance; onResume fetches it again right after onCreate returns.
        getUserInfo();
        // Starts the once-a-second cut-off check with the intent's times and market type.
        checkMarketStatus(openDateTime, closeDateTime, game_types);



        // Session picker; the click does nothing unless game_types is "both".
        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("both".equals(game_types)){
                    final Dialog dialog = new Dialog(SdBlkActivity.this,R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.gms_type_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();


                    TextView open_tv,close_tv;
                    ImageView btn_close_dialog;
                    RelativeLayout btnOpen,btnClose;

                    open_tv=dialog.findViewById(R.id.open_tv);
                    close_tv=dialog.findViewById(R.id.close_tv);

                    btn_close_dialog=dialog.findViewById(R.id.btn_close_dialog);
                    btnOpen=dialog.findViewById(R.id.btn_open);
                    btnClose=dialog.findViewById(R.id.btn_close);
                    open_tv.setText(market_names+" OPEN");
                    close_tv.setText(market_names+" CLOSE");
                    btnOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switching session empties the labels and the cart, and
                            // UpdateCartData then sees a zero total and returns all held points to
                            // points_balance. Picking the session already in use keeps the cart.
                            if(!"Open".equals(newgame_types)){
                                clearPlayLabels();
                                crtModelList.clear();
                                UpdateCartData();
                            }
                            game_type.setText("OPEN");
                            newgame_types="Open";
                            dialog.dismiss();
                        }
                    });
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!"Close".equals(newgame_types)){
                                clearPlayLabels();
                                crtModelList.clear();
                                UpdateCartData();
                            }
                            game_type.setText("CLOSE");
                            newgame_types="Close";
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


            }
        });

        play_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Digit tap. checkBalance reserves the entry before the label changes, moving it from
        // points_balance into dummyPointsBalance. The amount is then added to the digit's label,
        // e.g. label 20 plus entry 10 shows 30, and addInCart rebuilds the cart from all ten
        // labels.
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMinPointValid already parsed the entry as an int of at least 10, so the
                // parseInt calls below succeed.
                if (isMinPointValid()){
                    if(checkBalance(point.getText().toString())){
                        String pnt=play_one.getText().toString();
                        if(!pnt.equals("")){
                            int pnts=Integer.parseInt(pnt);
                            int ppnt=Integer.parseInt(point.getText().toString());
                            pnts=pnts+ppnt;
                            play_one.setText(String.valueOf(pnts));
                        }else{
                            play_one.setText(point.getText().toString());
                        }
                        addInCart();
                    }else{
                        // Shown when the entry exceeds points_balance; no label, cart or balance
                        // changes.
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }

            }
        });
        // Same flow as digit 1, for digit 2.
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMinPointValid()){
                    if(checkBalance(point.getText().toString())){
                        String pnt=play_two.getText().toString();
                        if(!pnt.equals("")){
                            int pnts=Integer.parseInt(pnt);
                            int ppnt=Integer.parseInt(point.getText().toString());
                            pnts=pnts+ppnt;
                            play_two.setText(String.valueOf(pnts));
                        }else{
                            play_two.setText(point.getText().toString());
                        }
                        addInCart();
                    }else{
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
            }
        });
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMinPointValid()){
                    if(checkBalance(point.getText().toString())){
                        String pnt=play_three.getText().toString();
                        if(!pnt.equals("")){
                            int pnts=Integer.parseInt(pnt);
                            int ppnt=Integer.parseInt(point.getText().toString());
                            pnts=pnts+ppnt;
                            play_three.setText(String.valueOf(pnts));
                        }else{
                            play_three.setText(point.getText().toString());
                        }
                        addInCart();
                    }else{
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
            }
        });
        btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMinPointValid()){
                    if(checkBalance(point.getText().toString())){
                        String pnt=play_four.getText().toString();
                        if(!pnt.equals("")){
                            int pnts=Integer.parseInt(pnt);
                            int ppnt=Integer.parseInt(point.getText().toString());
                            pnts=pnts+ppnt;
                            play_four.setText(String.valueOf(pnts));
                        }else{
                            play_four.setText(point.getText().toString());
                        }
                        addInCart();
                    }else{
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
            }
        });
        btn_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMinPointValid()){
                    if(checkBalance(point.getText().toString())){
                        String pnt=play_five.getText().toString();
                        if(!pnt.equals("")){
                            int pnts=Integer.parseInt(pnt);
                            int ppnt=Integer.parseInt(point.getText().toString());
                            pnts=pnts+ppnt;
                            play_five.setText(String.valueOf(pnts));
                        }else{
                            play_five.setText(point.getText().toString());
                        }
                        addInCart();
                    }else{
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
            }
        });
        btn_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMinPointValid()){
                    if(checkBalance(point.getText().toString())){
                        String pnt=play_six.getText().toString();
                        if(!pnt.equals("")){
                            int pnts=Integer.parseInt(pnt);
                            int ppnt=Integer.parseInt(point.getText().toString());
                            pnts=pnts+ppnt;
                            play_six.setText(String.valueOf(pnts));
                        }else{
                            play_six.setText(point.getText().toString());
                        }
                        addInCart();
                    }else{
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
            }
        });
        btn_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMinPointValid()){
                    if(checkBalance(point.getText().toString())){
                        String pnt=play_seven.getText().toString();
                        if(!pnt.equals("")){
                            int pnts=Integer.parseInt(pnt);
                            int ppnt=Integer.parseInt(point.getText().toString());
                            pnts=pnts+ppnt;
                            play_seven.setText(String.valueOf(pnts));
                        }else{
                            play_seven.setText(point.getText().toString());
                        }
                        addInCart();
                    }else{
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
            }
        });
        btn_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMinPointValid()){
                    if(checkBalance(point.getText().toString())){
                        String pnt=play_eight.getText().toString();
                        if(!pnt.equals("")){
                            int pnts=Integer.parseInt(pnt);
                            int ppnt=Integer.parseInt(point.getText().toString());
                            pnts=pnts+ppnt;
                            play_eight.setText(String.valueOf(pnts));
                        }else{
                            play_eight.setText(point.getText().toString());
                        }
                        addInCart();
                    }else{
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
            }
        });
        btn_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMinPointValid()){
                    if(checkBalance(point.getText().toString())){
                        String pnt=play_nine.getText().toString();
                        if(!pnt.equals("")){
                            int pnts=Integer.parseInt(pnt);
                            int ppnt=Integer.parseInt(point.getText().toString());
                            pnts=pnts+ppnt;
                            play_nine.setText(String.valueOf(pnts));
                        }else{
                            play_nine.setText(point.getText().toString());
                        }
                        addInCart();
                    }else{
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
            }
        });
        // Same flow for digit 0; its cart entry carries "0" as the digit.
        btn_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMinPointValid()){
                    if(checkBalance(point.getText().toString())){
                        String pnt=play_zero.getText().toString();
                        if(!pnt.equals("")){
                            int pnts=Integer.parseInt(pnt);
                            int ppnt=Integer.parseInt(point.getText().toString());
                            pnts=pnts+ppnt;
                            play_zero.setText(String.valueOf(pnts));
                        }else{
                            play_zero.setText(point.getText().toString());
                        }
                        addInCart();
                    }else{
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
            }
        });

        // Opens a preview of the cart with counts and totals; the server call starts only from the
        // dialog's submit button.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(SdBlkActivity.this,R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();


                TextView market_name_tv,ply_date_tv,total_bds,total_point_tv,point_before_deduction,point_after_deduction;
                ImageView btn_close_dialog;
                RelativeLayout btnSubmit,btnClose;
                RecyclerView cartRecyclerView;

                market_name_tv=dialog.findViewById(R.id.market_name);
                ply_date_tv=dialog.findViewById(R.id.ply_date);
                btn_close_dialog=dialog.findViewById(R.id.btn_close_dialog);

                total_bds=dialog.findViewById(R.id.total_bds);
                total_point_tv=dialog.findViewById(R.id.total_points);

                point_before_deduction=dialog.findViewById(R.id.point_before_deduction);
                point_after_deduction=dialog.findViewById(R.id.point_after_deduction);
                btnSubmit=dialog.findViewById(R.id.btn_submit);
                btnClose=dialog.findViewById(R.id.btn_cancel);

                cartRecyclerView=dialog.findViewById(R.id.preview_cart_recycler_view);

                cartRecyclerView.setLayoutManager(new LinearLayoutManager(SdBlkActivity.this));
                CrtPreAdapter  crtPreAdapter = new CrtPreAdapter(SdBlkActivity.this,crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText(""+crtModelList.size());
                // The total is summed again from the entries here rather than read from
                // total_pl_point; both add up the same list.
                int total_pl_points=0;
                for(int i=0;i<crtModelList.size();i++){
                    total_pl_points=total_pl_points+Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText(""+total_pl_points);

                // Before shows the stored balance text; after shows points_balance, which already
                // has the held points taken off, e.g. 500 with 30 staked shows 500 and 470.0.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText(""+points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes at once; the outcome arrives later in the PlayGames
                        // callback.
                        PlayGames();
                        dialog.dismiss();
                    }
                });
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Empties the cart and zeroes the cached total without touching labels or balances.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point=0;
    }

    /**
     * Both formats use Locale.US; play_dates and playDates are the same day in two layouts, and
     * only playDates goes into cart entries.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates=dateFormat.format(date);
        playDates=dateFormat2.format(date);
    }

    /**
     * Sends the whole cart in one request under a blocking loader, which every callback path
     * closes.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false, false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this)
                .getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // A missing body or code is handled like a failure. On any non-success result the
                // cart, labels and held points stay as they were, so the same cart can be
                // submitted again.
                if(response.body()!=null && response.body().getCode()!=null) {
                    if ("success".equals(response.body().getCode())) {
                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;
                        clearPlayLabels();
                        // getUserInfo runs asynchronously, so its reply arrives after the
                        // following lines have reset the cart and held points.
                        getUserInfo();
                        UpdateCartData();
                        cleareListAndPoint();
                        dialogBox.ShowDialogBox(response.body().getMessage(),"success");
                    } else {
                        dialogBox.ShowDialogBox(response.body().getMessage(),"error");
                    }
                }else{
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !","error");
                }
            }
            @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !","error");
            }
        });
    }

    /**
     * Builds up to four playable dates and shows them in a dialog: today first, then the next days
     * whose weekday flag is "Open". Picking one sets play_date, play_dates, playDates and the
     * session.
     */
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue,
                                    String wed, String thu, String fri, String sat) {

        List<String> playDateList = new ArrayList<String>();
        List<String> playDayList = new ArrayList<String>();
        // Locale.US gives English weekday names, which the string comparisons below depend on.
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        sdf_.format(date);

        String now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // Today is added whatever its weekday flag says, so the first row always has a date.
        playDateList.add(now);
        playDayList.add(nowDay);

        // Scans 1 to 29 days ahead, and setting i to 30 once four dates are collected ends the
        // loop. With only Monday open, for example, the list gets today plus the next three
        // Mondays.
        for (int i = 1; i < 30; i++) {
            if(playDateList.size()==4){
                i=30;
            }else {
                Date nextDates = new Date();
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    // The date string is parsed back to get a Date for the weekday name; on a
                    // parse error the current time is used instead.
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                date = nextDates;
                String dayNames = sdf_.format(date);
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
        final String now1=now;


        final Dialog dialog = new Dialog(SdBlkActivity.this,R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.select_date_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        LinearLayout d_first_row, d_second_row, d_third_row, d_fourth_row;
        TextView d_first, d_second, d_third, d_fourth, d_first_day, d_second_day, d_third_day, d_fourth_day;

        d_first_row=dialog.findViewById(R.id.d_first_row);
        d_second_row=dialog.findViewById(R.id.d_second_row);
        d_third_row=dialog.findViewById(R.id.d_third_row);
        d_fourth_row=dialog.findViewById(R.id.d_fourth_row);
        d_first=dialog.findViewById(R.id.d_first);
        d_second=dialog.findViewById(R.id.d_second);
        d_third=dialog.findViewById(R.id.d_third);
        d_fourth=dialog.findViewById(R.id.d_fourth);
        d_first_day=dialog.findViewById(R.id.d_first_day);
        d_second_day=dialog.findViewById(R.id.d_second_day);
        d_third_day=dialog.findViewById(R.id.d_third_day);
        d_fourth_day=dialog.findViewById(R.id.d_fourth_day);



        // Rows beyond the list size are hidden, so a row whose index has no date can't be tapped.
        if(playDateList.size()>0) {
            d_first.setText(playDateList.get(0));
            d_first_day.setText(playDayList.get(0));
        }else{
            d_first_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>1) {
            d_second.setText(playDateList.get(1));
            d_second_day.setText(playDayList.get(1));
        }else{
            d_second_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>2) {
            d_third.setText(playDateList.get(2));
            d_third_day.setText(playDayList.get(2));
        }else{
            d_third_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>3) {
            d_fourth.setText(playDateList.get(3));
            d_fourth_day.setText(playDayList.get(3));
        }else{
            d_fourth_row.setVisibility(View.GONE);
        }

        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today keeps the market's own game_types; any later date sets the session to
                // "both".
                if(now1.equals(playDateList.get(0))){
                    newgame_types=game_types;
                }else{
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(0));
                // play_dates swaps dashes for slashes to get dd/MM/yyyy; playDates is reformatted
                // to yyyy-MM-dd and falls back to the raw dd-MM-yyyy text if parsing fails.
                play_dates=playDateList.get(0).replace('-','/');
                try {
                    playDates= new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(formatter.parse(playDateList.get(0)));
                }catch (Exception e){
                    playDates=playDateList.get(0);
                }
                dialog.dismiss();
            }
        });
        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(now1.equals(playDateList.get(1))){
                    newgame_types=game_types;
                }else{
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(1));
                play_dates=playDateList.get(1).replace('-','/');
                try {
                    playDates= new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(formatter.parse(playDateList.get(1)));
                }catch (Exception e){
                    playDates=playDateList.get(1);
                }
                dialog.dismiss();
            }
        });
        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(now1.equals(playDateList.get(2))){
                    newgame_types=game_types;
                }else{
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(2));
                play_dates=playDateList.get(2).replace('-','/');
                try {
                    playDates= new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(formatter.parse(playDateList.get(2)));
                }catch (Exception e){
                    playDates=playDateList.get(2);
                }
                dialog.dismiss();
            }
        });
        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(now1.equals(playDateList.get(3))){
                    newgame_types=game_types;
                }else{
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(3));
                play_dates=playDateList.get(3).replace('-','/');
                try {
                    playDates= new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(formatter.parse(playDateList.get(3)));
                }catch (Exception e){
                    playDates=playDateList.get(3);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the current date shifted by days, in the given pattern; adding to DAY_OF_YEAR
     * carries into the next month or year, so 30 days from late December gives a January date.
     */
    public static String getCalculatedDate(String dateFormat, int days) {

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));

    }


    /**
     * Sleeps off the UI thread and runs each comparison on the UI thread. A market with both
     * sessions closes once the open time has passed; any other type closes after the close time.
     */
    private void checkMarketStatus(String openDateTime, String closeDateTime,String game_types) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The loop ends when the thread is interrupted; an interrupt during sleep
                    // jumps to the catch below.
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Formatting and parsing the current time again drops
                                // milliseconds, so curDate has the same one-second precision as
                                // the market times.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes=formatter.parse(openDateTime);
                                    closeDateTimes=formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                if("both".equals(game_types)){
                                    if(curDate.getTime() > openDateTimes.getTime()){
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
                    // Sets the interrupt flag again, since the exception from sleep cleared it.
                    Thread.currentThread().interrupt();
                }catch (Exception e){

                }
            }
        };
        thread.start();
    }

    /**
     * Interrupting the ticker first stops later checks, so one ticker shows this dialog once; the
     * finishing check avoids building a dialog on a closing activity.
     */
    private void showCloseMarketDiloagbox() {
        if (thread != null){
            thread.interrupt();
        }
        if(isFinishing() || isDestroyed()){
            return;
        }
        AlertDialog.Builder warning = new  AlertDialog.Builder(SdBlkActivity.this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close,null);
        MaterialButton ok_btn= view.findViewById(R.id.ok_btn);
        warning.setView(view);
        final AlertDialog alertDialog = warning.create();
        // Not cancelable, so OK is the only way to leave the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed followed by finish leaves the screen.
                onBackPressed();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Requires a whole number of at least 10. Text that is not an int, such as 12.5 or a value
     * beyond int range, counts as 0 and gets the minimum message.
     */
    private boolean isMinPointValid(){

        String pts= point.getText().toString().trim();
        if(pts.isEmpty()){
            point.setError("Point Required !");
            point.requestFocus();
            point.setFocusable(true);
            return false;
        }

        int pnt;
        try {
            pnt = Integer.parseInt(pts);
        } catch (NumberFormatException e) {
            pnt = 0;
        }
        if (pnt < 10) {
            point.setError("Minimum 10 Points Required !");
            point.requestFocus();
            point.setFocusable(true);
            return false;
        }
        return true;
    }

    /**
     * On success, moves the amount from points_balance to dummyPointsBalance, e.g. balance 100 and
     * entry 30 leave 70 spendable and 30 held. Zero, negative, unparsable or too-large amounts
     * return false and change nothing.
     */
    private boolean checkBalance(String points){
        float pt;
        try {
            pt = Float.parseFloat(points.trim());
        } catch (NumberFormatException e) {
            pt = 0;
        }
        if(pt>0){
            if(points_balance>=pt){
                points_balance=points_balance-pt;
                dummyPointsBalance = dummyPointsBalance+pt;
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Makes dummyPointsBalance equal the cart total by moving the difference into or out of
     * points_balance. E.g. 50 held and a cart of 30 after a deletion: 20 goes back to the balance
     * and 30 stays held; a negative difference takes points out instead.
     */
    private void UpdateDummyPoint(float total_pls_point) {

        if(dummyPointsBalance != total_pls_point){
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance = points_balance + diffrance_point;
            dummyPointsBalance = dummyPointsBalance - diffrance_point;
        }

    }

    /**
     * Rebuilds the cart from the labels in the order 1 to 9, then 0. Each insert runs
     * UpdateCartData, so the held amount passes through partial totals. E.g. labels 20 and 10 with
     * 30 held: the first entry returns 10 to the balance, the second takes it back, leaving 30
     * held and no net change.
     */
    public  void addInCart(){
        crtModelList.clear();
        crtModelList =new ArrayList<>();

        if (!play_one.getText().toString().equals("")){
            InsertDataTmpData(playDates,newgame_types,"1",play_one.getText().toString(),uid,mrk_id,gameName,gameInfo);
        }
        if (!play_two.getText().toString().equals("")){
            InsertDataTmpData(playDates,newgame_types,"2",play_two.getText().toString(),uid,mrk_id,gameName,gameInfo);
        }
        if (!play_three.getText().toString().equals("")){
            InsertDataTmpData(playDates,newgame_types,"3",play_three.getText().toString(),uid,mrk_id,gameName,gameInfo);
        }
        if (!play_four.getText().toString().equals("")){
            InsertDataTmpData(playDates,newgame_types,"4",play_four.getText().toString(),uid,mrk_id,gameName,gameInfo);
        }
        if (!play_five.getText().toString().equals("")){
            InsertDataTmpData(playDates,newgame_types,"5",play_five.getText().toString(),uid,mrk_id,gameName,gameInfo);
        }
        if (!play_six.getText().toString().equals("")){
            InsertDataTmpData(playDates,newgame_types,"6",play_six.getText().toString(),uid,mrk_id,gameName,gameInfo);
        }
        if (!play_seven.getText().toString().equals("")){
            InsertDataTmpData(playDates,newgame_types,"7",play_seven.getText().toString(),uid,mrk_id,gameName,gameInfo);
        }
        if (!play_eight.getText().toString().equals("")){
            InsertDataTmpData(playDates,newgame_types,"8",play_eight.getText().toString(),uid,mrk_id,gameName,gameInfo);
        }
        if (!play_nine.getText().toString().equals("")){
            InsertDataTmpData(playDates,newgame_types,"9",play_nine.getText().toString(),uid,mrk_id,gameName,gameInfo);
        }
        if (!play_zero.getText().toString().equals("")){
            InsertDataTmpData(playDates,newgame_types,"0",play_zero.getText().toString(),uid,mrk_id,gameName,gameInfo);
        }


    }
    /**
     * Appends one entry carrying the user id, market id, gm_id, session, digit, points and
     * playDates; the other slots are fixed text or empty. Totals are refreshed after each append.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points,
                    int uid,String mrk_id,String gamename,String gameinfo) {

        crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id, "", gm_id, "MainGame", ""+gameType, ""+gamename,
                ""+gameinfo, "automatic", ""+single_digits, ""+points, "",
                "", "", "", ""+dateTime, ""+Variables.app_id));

        UpdateCartData();
    }

    /**
     * Sums the points with Integer.parseInt; labels only ever hold sums of ints, so the parse
     * holds. The submit area shows only for a non-zero total, while the counters are updated
     * either way.
     */
    private void UpdateCartData() {

        total_pl_point=0;
        for(int i=0;i<crtModelList.size() ;i++){
            total_pl_point=total_pl_point+Integer.parseInt(crtModelList.get(i).getPoint());
        }

        if(total_pl_point!=0){
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(String.valueOf(crtModelList.size()));
            total_point.setText(String.valueOf(total_pl_point));
        }else{
            submit_area.setVisibility(View.GONE);
            total_bd.setText(String.valueOf(crtModelList.size()));
            total_point.setText(String.valueOf(total_pl_point));
        }
        // Runs last so the held amount follows whatever the cart now contains.
        UpdateDummyPoint(total_pl_point);
    }


    /**
     * Binds views; sharedPrefrense is created before setUserProfile, which reads the stored user
     * through it.
     */
    private void Inits() {

        btn_one =findViewById(R.id.btn_one);
        btn_two =findViewById(R.id.btn_two);
        btn_three =findViewById(R.id.btn_tree);
        btn_four =findViewById(R.id.btn_four);
        btn_five =findViewById(R.id.btn_five);
        btn_six =findViewById(R.id.btn_six);
        btn_seven =findViewById(R.id.btn_seven);
        btn_eight =findViewById(R.id.btn_eight);
        btn_nine =findViewById(R.id.btn_nine);
        btn_zero =findViewById(R.id.btn_zero);

        play_one =findViewById(R.id.one_play);
        play_two =findViewById(R.id.two_play);
        play_three =findViewById(R.id.tree_play);
        play_four =findViewById(R.id.four_play);
        play_five =findViewById(R.id.five_play);
        play_six =findViewById(R.id.six_play);
        play_seven =findViewById(R.id.seven_play);
        play_eight =findViewById(R.id.eight_play);
        play_nine =findViewById(R.id.nine_play);
        play_zero =findViewById(R.id.zero_play);

        play_date =findViewById(R.id.play_date);
        game_type =findViewById(R.id.gms_type);

        total_bd =findViewById(R.id.total_bd);
        total_point =findViewById(R.id.total_point);
        point =findViewById(R.id.point);

        submit_btn=findViewById(R.id.btn_submit);
        submit_area=findViewById(R.id.submit_area);
        select_gms_type =findViewById(R.id.select_gms_type);
        btn_back =findViewById(R.id.btn_back);
        title=findViewById(R.id.title);
        pointView=findViewById(R.id.points_value);
        sharedPrefrense=new SharedPrefrense(this);
        setUserProfile();
    }

    /**
     * Recomputes spendable points as the stored balance minus what the cart holds, floored at 0,
     * while the label shows the full stored balance. A missing, blank or unparsable balance leaves
     * both unchanged.
     */
    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if(user!= null && user.getPnt()!= null && !user.getPnt().trim().isEmpty()){
            try {
                float points = Float.parseFloat(user.getPnt().trim());
                // E.g. a stored 500 with 30 held gives 470 spendable while the label shows 500.0.
                points_balance = Math.max(0, points - dummyPointsBalance);
                pointView.setText(String.valueOf(points));
            } catch (NumberFormatException ignored) {}
        }
    }

    /**
     * Requests the user's record. A reply with a body is saved and applied through setUserProfile;
     * empty replies and failures are ignored, leaving the old balance in place.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(),Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, final Response<User> response) {
                if(response.body() == null) return;
                User user = response.body();
                sharedPrefrense.SaveUser(user);
                setUserProfile();
            }
            @Override
            public void onFailure(Call<User> call, Throwable t) {}
        });
    }

    /**
     * Blanks all ten digit labels; the null check skips any view that wasn't found.
     */
    private void clearPlayLabels() {
        for (TextView tv : new TextView[]{
                play_one, play_two, play_three, play_four, play_five,
                play_six, play_seven, play_eight, play_nine, play_zero}) {
            if (tv != null) tv.setText("");
        }
    }

    /**
     * Blanks the label of the removed entry's digit, so the next addInCart doesn't bring that
     * digit back. An out-of-range position removes nothing. UpdateCartData then returns the
     * entry's points to points_balance.
     */
    @Override
    public void DeleteCart(int position) {
        if (position >= 0 && position < crtModelList.size()) {
            String d = crtModelList.get(position).getDigit();
            if ("1".equals(d) && play_one != null) play_one.setText("");
            else if ("2".equals(d) && play_two != null) play_two.setText("");
            else if ("3".equals(d) && play_three != null) play_three.setText("");
            else if ("4".equals(d) && play_four != null) play_four.setText("");
            else if ("5".equals(d) && play_five != null) play_five.setText("");
            else if ("6".equals(d) && play_six != null) play_six.setText("");
            else if ("7".equals(d) && play_seven != null) play_seven.setText("");
            else if ("8".equals(d) && play_eight != null) play_eight.setText("");
            else if ("9".equals(d) && play_nine != null) play_nine.setText("");
            else if ("0".equals(d) && play_zero != null) play_zero.setText("");
            crtModelList.remove(position);
        }
        UpdateCartData();
    }

    /**
     * Only broadcasts whose forWhere is "balance" trigger a balance refresh; others are ignored.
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
     * Refreshes the balance each time the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }

    /**
     * Interrupts the ticker so it stops posting checks once the screen is gone.
     */
    @Override
    public void onDestroy() {
        if (thread != null) thread.interrupt();
        super.onDestroy();
    }
}

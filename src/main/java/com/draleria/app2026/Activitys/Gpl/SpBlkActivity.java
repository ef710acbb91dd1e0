/*
 * Builds a cart of three-digit numbers from digit taps, holds back points for each entry from the
 * user's balance, previews the cart in a dialog and sends it to the server in one call. A digit
 * tap is accepted only when the point field holds at least 10. checkNum then finds every matching
 * number, checkBalance holds back points for each one and InsertDataTmpData appends it, while
 * UpdateCartData redraws the list and syncs the held-back total. points_balance and
 * dummyPointsBalance are shared by these steps and by setUserProfile, which recomputes the free
 * balance whenever getUserInfo brings fresh user data. A background thread checks once a second
 * whether the market time has passed and, if so, shows a blocking dialog that leaves the screen.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import androidx.core.content.ContextCompat;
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
 * Implements CrtListner so the cart adapter can reach DeleteCart on this activity to remove an
 * entry.
 */
public class SpBlkActivity extends BaseActivity implements CrtListner {



    /**
     * Digit cards for 1 to 9 and 0. A tap adds entries for its digit and tints the card only when
     * something was added. select_gms_type opens the Open/Close picker.
     */
    CardView btn_one,btn_two,btn_three,btn_four,btn_five,btn_six,btn_seven,btn_eight,btn_nine,btn_zero,select_gms_type;
    /**
     * Each play_* label sits on its matching digit card and turns white when that card is tinted.
     * play_date, game_type, total_bd and total_point show the chosen date, the current Open/Close
     * choice, the entry count and the point sum.
     */
    TextView
            play_one,play_two,play_three,play_four,play_five
            ,play_six,play_seven,play_eight,play_nine,play_zero,play_date,game_type,total_bd,total_point;
    /**
     * Visible only while the cart's point total is non-zero; see UpdateCartData.
     */
    LinearLayout submit_area;
    MaterialButton submit_btn;
    /**
     * Point amount per entry. It must parse as an integer of at least 10 before any digit tap is
     * accepted.
     */
    EditText point;
    RecyclerView recyclerView;
    SharedPrefrense sharedPrefrense;
    /**
     * Shows the raw server balance, not points_balance, so it does not drop as entries hold back
     * points.
     */
    TextView pointView;
    /**
     * The cart. The same list object is handed to CrtAdapter, to CrtPreAdapter and to the play
     * request.
     */
    List<CrtModel> crtModelList;
    CrtAdapter crtAdapter;
    /**
     * Points still free to hold back. setUserProfile sets it to the server balance minus
     * dummyPointsBalance, floored at 0, and checkBalance lowers it for each entry.
     */
    float points_balance = 0;

    /**
     * Per-weekday flags from the intent. showSpinnerPayDate offers a weekday only when its flag
     * equals "Open" exactly.
     */
    String Sun;
    String Mon;
    String Tue;
    String Wed;
    String Thu;
    String Fri;
    String Sat;
    ImageView btn_back;
    TextView title;
    /**
     * Numeric user id, parsed in onCreate and written into every cart entry and into CrtAdapter.
     */
    int uid;
    /**
     * game_types is the market mode from the intent and stays fixed; newgame_types is the
     * Open/Close (or "both") value written into each new entry. play_dates is the dd/MM/yyyy
     * display form and playDates the yyyy-MM-dd form stored in entries.
     */
    String mrk_id,gm_id,market_names,openDateTime,closeDateTime,game_types,newgame_types,play_dates,playDates,gameName,gameInfo;
    /**
     * Market-time polling thread started by checkMarketStatus. It is interrupted when the close
     * dialog appears or when the activity is destroyed.
     */
    Thread thread;
    User user;
    /**
     * Written on the UI thread by the polling runnable. Each starts as the creation time and keeps
     * its last value if a parse fails.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    /**
     * Points currently held back by the cart. UpdateDummyPoint keeps it equal to the cart's point
     * total.
     */
    float dummyPointsBalance = 0;
    /**
     * Sum of entry points as computed by UpdateCartData.
     */
    float total_pl_point = 0;
    /**
     * Untinted card background and label color, taken from btn_one and play_one before any tap so
     * resetDigitButtons can restore every digit.
     */
    ColorStateList defaultCardColors;
    int defaultTextColor;
    /**
     * Tint applied to a digit card once its tap has added at least one entry.
     */
    int colorTint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_blk);

        recyclerView=(RecyclerView)findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inits runs setUserProfile, so points_balance is set from stored user data here, while
        // dummyPointsBalance is still 0.
        Inits();

        crtModelList = new ArrayList<>();
        // Captured right after Inits and before any listener can tint a card. The fallbacks keep
        // resetDigitButtons usable if the first card or label is missing from the layout.
        defaultCardColors = btn_one != null ? btn_one.getCardBackgroundColor() : ColorStateList.valueOf(Color.WHITE);
        defaultTextColor = play_one != null ? play_one.getCurrentTextColor() : Color.BLACK;
        colorTint = ContextCompat.getColor(this, R.color.colorPrimary);

        Sun = getIntent().getStringExtra("Sun");
        Mon = getIntent().getStringExtra("Mon");
        Tue = getIntent().getStringExtra("Tue");
        Wed = getIntent().getStringExtra("Wed");
        Thu = getIntent().getStringExtra("Thu");
        Fri = getIntent().getStringExtra("Fri");
        Sat = getIntent().getStringExtra("Sat");

        // Sets both date fields to today before any entry can be built.
        setCurrentDate();

        user = SharedPrefrense.getmInstance(this).getUser();
        // Expects the stored user to have a numeric id; Integer.parseInt throws otherwise.
        uid = Integer.parseInt(user.getUr_id());

        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");

        // A "both" market starts on Open and can switch through select_gms_type. Any other value,
        // null included, fixes entries to Close.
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

        // Starts from an empty cart and zero total, refreshes the balance from the server, then
        // starts the once-a-second market check.
        cleareListAndPoint();
        getUserInfo();
        checkMarketStatus(openDateTime,closeDateTime,game_types);

        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only for "both" markets; for other markets the tap does
                // nothing.
                if("both".equals(game_types))
                {
                    final Dialog dialog = new Dialog(SpBlkActivity.this, R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.gms_type_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    TextView open_tv = (TextView)dialog.findViewById(R.id.open_tv);
                    TextView close_tv = (TextView)dialog.findViewById(R.id.close_tv);
                    ImageView btn_close_dialog = (ImageView) dialog.findViewById(R.id.btn_close_dialog);
                    RelativeLayout btnOpen = (RelativeLayout) dialog.findViewById(R.id.btn_open);
                    RelativeLayout btnClose = (RelativeLayout) dialog.findViewById(R.id.btn_close);
                    open_tv.setText(market_names +" OPEN");
                    close_tv.setText(market_names +" CLOSE");

                    btnOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only newgame_types changes here, so entries already in the cart keep
                            // the type they were created with.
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


        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rejected amount sets an error on the point field and leaves both the cart and
                // the balance untouched.
                if(!isMinPointValid()){
                    return;
                }
                // Comparing the cart size before and after shows whether addInCart added anything.
                // If the very first match can't be afforded, nothing is added and the card stays
                // untinted.
                int beforeSize = crtModelList.size();
                addInCart("1");
                if(crtModelList.size() > beforeSize){
                    btn_one.setCardBackgroundColor(colorTint);
                    play_one.setTextColor(Color.WHITE);
                }
            }
        });

        // Each digit below follows the same flow as digit 1: validate, add, then tint only when
        // the cart grew.
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isMinPointValid()){
                    return;
                }
                int beforeSize = crtModelList.size();
                addInCart("2");
                if(crtModelList.size() > beforeSize){
                    btn_two.setCardBackgroundColor(colorTint);
                    play_two.setTextColor(Color.WHITE);
                }
            }
        });

        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isMinPointValid()){
                    return;
                }
                int beforeSize = crtModelList.size();
                addInCart("3");
                if(crtModelList.size() > beforeSize){
                    btn_three.setCardBackgroundColor(colorTint);
                    play_three.setTextColor(Color.WHITE);
                }
            }
        });

        btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isMinPointValid()){
                    return;
                }
                int beforeSize = crtModelList.size();
                addInCart("4");
                if(crtModelList.size() > beforeSize){
                    btn_four.setCardBackgroundColor(colorTint);
                    play_four.setTextColor(Color.WHITE);
                }
            }
        });

        btn_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isMinPointValid()){
                    return;
                }
                int beforeSize = crtModelList.size();
                addInCart("5");
                if(crtModelList.size() > beforeSize){
                    btn_five.setCardBackgroundColor(colorTint);
                    play_five.setTextColor(Color.WHITE);
                }
            }
        });

        btn_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same check as the other digits, written as a positive guard instead of an early
                // return.
                if(isMinPointValid()){
                    int beforeSize = crtModelList.size();
                    addInCart("6");
                    if(crtModelList.size() > beforeSize){
                        btn_six.setCardBackgroundColor(colorTint);
                        play_six.setTextColor(Color.WHITE);
                    }
                }
            }
        });

        btn_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isMinPointValid()){
                    return;
                }
                int beforeSize = crtModelList.size();
                addInCart("7");
                if(crtModelList.size() > beforeSize){
                    btn_seven.setCardBackgroundColor(colorTint);
                    play_seven.setTextColor(Color.WHITE);
                }
            }
        });

        btn_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isMinPointValid()){
                    return;
                }
                int beforeSize = crtModelList.size();
                addInCart("8");
                if(crtModelList.size() > beforeSize){
                    btn_eight.setCardBackgroundColor(colorTint);
                    play_eight.setTextColor(Color.WHITE);
                }
            }
        });

        btn_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isMinPointValid()){
                    return;
                }
                int beforeSize = crtModelList.size();
                addInCart("9");
                if(crtModelList.size() > beforeSize){
                    btn_nine.setCardBackgroundColor(colorTint);
                    play_nine.setTextColor(Color.WHITE);
                }
            }
        });

        btn_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isMinPointValid()){
                    return;
                }
                int beforeSize = crtModelList.size();
                addInCart("0");
                if(crtModelList.size() > beforeSize){
                    btn_zero.setCardBackgroundColor(colorTint);
                    play_zero.setTextColor(Color.WHITE);
                }
            }
        });


        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The preview is built from the current cart. The play request is sent only from
                // the dialog's own submit button.
                final Dialog dialog = new Dialog(SpBlkActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                TextView  market_name_tv = (TextView)dialog.findViewById(R.id.market_name);
                TextView  ply_date_tv = (TextView)dialog.findViewById(R.id.ply_date);
                ImageView btn_close_dialog = (ImageView) dialog.findViewById(R.id.btn_close_dialog);
                TextView  total_bds = (TextView)dialog.findViewById(R.id.total_bds);
                TextView  total_point_tv = (TextView)dialog.findViewById(R.id.total_points);
                TextView  point_before_deduction = (TextView)dialog.findViewById(R.id.point_before_deduction);
                TextView  point_after_deduction = (TextView)dialog.findViewById(R.id.point_after_deduction);
                RelativeLayout  btnSubmit = (RelativeLayout)dialog.findViewById(R.id.btn_submit);
                RelativeLayout  btnClose = (RelativeLayout)dialog.findViewById(R.id.btn_cancel);
                RecyclerView cartRecyclerView = (RecyclerView)dialog.findViewById(R.id.preview_cart_recycler_view);
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(SpBlkActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(SpBlkActivity.this,crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                // Up to 10 entries the list wraps its content. Beyond that its height is fixed at
                // 500 pixels, since LayoutParams heights are in pixels, so the list scrolls inside
                // the dialog.
                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                if(crtModelList.size() <= 10){
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cartRecyclerView.setLayoutParams(layoutParams);
                }else{
                    layoutParams.height = 500;
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText(crtModelList.size()+"");
                // Recomputed here as an int rather than reusing total_pl_point. Each point string
                // was checked as an integer of at least 10 when it was added, so parseInt
                // succeeds.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText(total_pl_points+"");
                // "Before" shows the stored user's raw balance string. "After" shows
                // points_balance, which already has every cart entry taken off: a balance of 500
                // with five entries of 20 shows 500 and 400.0.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText(points_balance +"");

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // PlayGames runs asynchronously, so the dialog closes at once and the
                        // outcome appears later through dialogBox.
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
     * Clears only the list and the total. points_balance and dummyPointsBalance are left for
     * UpdateDummyPoint or PlayGames to settle.
     */
    private void cleareListAndPoint(){
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Formats the same moment twice: dd/MM/yyyy for the date label and the preview, and yyyy-MM-dd
     * as the date stored in each entry.
     */
    private void setCurrentDate(){
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText( formatter.format(date));
        play_dates = formatter.format(date);
        playDates = formatter2.format(date);
    }

    /**
     * Restores every digit card and label to the colors captured in onCreate. Null views are
     * skipped, so one missing view does not stop the loop.
     */
    private void resetDigitButtons() {
        CardView[] cards = new CardView[]{
                btn_one, btn_two, btn_three, btn_four, btn_five,
                btn_six, btn_seven, btn_eight, btn_nine, btn_zero
        };
        TextView[] labels = new TextView[]{
                play_one, play_two, play_three, play_four, play_five,
                play_six, play_seven, play_eight, play_nine, play_zero
        };
        for (CardView card : cards) {
            if (card != null && defaultCardColors != null) {
                card.setCardBackgroundColor(defaultCardColors);
            }
        }
        for (TextView label : labels) {
            if (label != null) {
                label.setTextColor(defaultTextColor);
            }
        }
    }


    /**
     * Sends the whole cart in one request. Only a body whose code is exactly "success" clears the
     * cart. A null body, a null or different code, or a network failure leaves the cart and its
     * held-back points as they were, so the user can retry.
     */
    private void PlayGames() {

        // The loader is closed first in both onResponse and onFailure.
        dialogBox.ShowLoader(false,false);

        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this)
                .getApi().playFinalGamePlay(crtModelList);

        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {

                dialogBox.CloseLoader();
                // A missing body or code has no server message to show, so a fixed message is
                // used.
                if(response.body() == null || response.body().getCode() == null){
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !","error");
                    return;
                }
                if(!"success".equals(response.body().getCode())){
                    dialogBox.ShowDialogBox(response.body().getMessage(),"error");
                    return;
                }
                // The cart is emptied and its reserved points count as spent, so UpdateCartData
                // gives nothing back to points_balance. The getUserInfo reply then shows the
                // server's balance.
                crtModelList.clear();
                dummyPointsBalance = 0;
                // Digit colors are reset because the cart they marked is gone.
                resetDigitButtons();
                getUserInfo();
                UpdateCartData();
                cleareListAndPoint();

                dialogBox.ShowDialogBox(response.body().getMessage(),"success");

            }

            @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !","error");
            }
        });

    }

    /**
     * Lists today plus up to three more days from the next 29 whose weekday flag is "Open", then
     * shows them as up to four selectable rows. Choosing a row sets play_date, play_dates and
     * playDates and decides newgame_types.
     */
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {

        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.US);
        Date currentDate = new Date();
        String getDay = simpleDateFormat.format(currentDate);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String todayDate = formatter.format(new Date());
        String todayDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        // Today is always offered first, whatever its weekday flag says.
        playDateList.add(todayDate);
        playDayList.add(todayDay);

        // Collect up to four open play dates starting from today
        for (int i = 1; i < 30; i++) {

            // Setting i to 30 ends the loop once four dates are collected: today plus three more.
            if(playDateList.size() == 4){
                i=30;
            }else{

                // Day i is formatted, then parsed back so its weekday name can be read. Locale.US
                // keeps the names in English to match the comparisons below. If parsing fails,
                // currentDate stays at now and today's weekday is tested instead.
                currentDate = new Date();
                String showDate = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    currentDate = formatter.parse(showDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                getDay = simpleDateFormat.format(currentDate);
                // A weekday is added only if its flag is exactly "Open"; a null flag never
                // matches. With only Sunday and Monday open, the list fills with the coming
                // Sundays and Mondays.
                if (getDay.equals("Sunday")) {
                    if("Open".equals(sun)){
                        playDateList.add(showDate);
                        playDayList.add(getDay);
                    }
                } else if (getDay.equals("Monday")) {
                    if("Open".equals(mon)){
                        playDateList.add(showDate);
                        playDayList.add(getDay);
                    }
                } else if (getDay.equals("Tuesday")) {
                    if("Open".equals(tue)){
                        playDateList.add(showDate);
                        playDayList.add(getDay);
                    }
                } else if (getDay.equals("Wednesday")) {
                    if("Open".equals(wed)){
                        playDateList.add(showDate);
                        playDayList.add(getDay);
                    }
                } else if (getDay.equals("Thursday")) {
                    if("Open".equals(thu)){
                        playDateList.add(showDate);
                        playDayList.add(getDay);
                    }
                } else if (getDay.equals("Friday")) {
                    if("Open".equals(fri)){
                        playDateList.add(showDate);
                        playDayList.add(getDay);
                    }
                } else if (getDay.equals("Saturday")) {
                    if("Open".equals(sat)){
                        playDateList.add(showDate);
                        playDayList.add(getDay);
                    }
                }

            }

        }

        final Dialog dialog = new Dialog(this, R.style.AlertDialogTheme);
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

        // Rows beyond the list's size are hidden, so each row listener can only fire for an index
        // that exists.
        if(playDateList.size() > 0){
            d_first.setText(playDateList.get(0));
            d_first_day.setText(playDayList.get(0));
        }else{
            d_first_row.setVisibility(View.GONE);
        }
        if(playDateList.size() > 1){
            d_second.setText(playDateList.get(1));
            d_second_day.setText(playDayList.get(1));
        }else{
            d_second_row.setVisibility(View.GONE);
        }
        if(playDateList.size() > 2){
            d_third.setText(playDateList.get(2));
            d_third_day.setText(playDayList.get(2));
        }else{
            d_third_row.setVisibility(View.GONE);
        }
        if(playDateList.size() > 3){
            d_fourth.setText(playDateList.get(3));
            d_fourth_day.setText(playDayList.get(3));
        }else{
            d_fourth_row.setVisibility(View.GONE);
        }

        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today keeps the market's own game_types, while any later date sets newgame_types
                // to "both". play_dates swaps dashes for slashes, turning dd-MM-yyyy into
                // dd/MM/yyyy. playDates is reformatted to yyyy-MM-dd and falls back to the raw
                // dd-MM-yyyy text if parsing fails.
                if(todayDate.equals(playDateList.get(0))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(0));
                play_dates = playDateList.get(0).replace('-', '/');
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    Date currentdate = formatter.parse(playDateList.get(0));
                    playDates = outputFormat.format(currentdate);
                } catch (Exception e) {
                    playDates = playDateList.get(0);
                }
                dialog.dismiss();
            }
        });
        // Works like the first row for index 1; the third and fourth rows use indexes 2 and 3.
        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(todayDate.equals(playDateList.get(1))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-', '/');
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    Date currentdate = formatter.parse(playDateList.get(1));
                    playDates = outputFormat.format(currentdate);
                } catch (Exception e) {
                    playDates = playDateList.get(1);
                }
                dialog.dismiss();
            }
        });
        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(todayDate.equals(playDateList.get(2))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-', '/');
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    Date currentdate = formatter.parse(playDateList.get(2));
                    playDates = outputFormat.format(currentdate);
                } catch (Exception e) {
                    playDates = playDateList.get(2);
                }
                dialog.dismiss();
            }
        });
        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(todayDate.equals(playDateList.get(3))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-', '/');

                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    Date currentdate = formatter.parse(playDateList.get(3));
                    playDates = outputFormat.format(currentdate);
                } catch (Exception e) {
                    playDates = playDateList.get(3);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Returns today moved by the given number of days, in the given pattern and the device's
     * default time zone. Calendar.add rolls over into the next month or year, so one day after the
     * last day of a month gives the first of the next.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return formatter.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Polls on a background thread but does all parsing and comparing on the UI thread through
     * runOnUiThread, so the shared SimpleDateFormat is only used from one thread. Expects both
     * times in dd-MM-yyyy HH:mm:ss.
     */
    private void checkMarketStatus(String openDateTime,String closeDateTime,String game_types) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        String gameTypesCopy = game_types;
        // Poll every second and warn once the market has closed
        thread=new Thread()
        {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // Sleeping first means the first check runs one second after start. An
                        // interrupt during sleep throws and ends the loop.
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Formatting now to text and parsing it back drops the
                                // milliseconds, so comparisons are made to the whole second.
                                String curentDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(curentDate);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // A "both" market is checked against the open time, any other
                                // against the close time. With an open time of 10:00:00, the first
                                // tick at 10:00:01 shows the dialog.
                                if("both".equals(gameTypesCopy)){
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
                    // Restores the interrupt flag, which sleep cleared when it threw.
                    Thread.currentThread().interrupt();
                }catch (Exception e) {

                }
            }
        };
        thread.start();
    }

    /**
     * Interrupting first stops the poller, so it does not raise the dialog again every second.
     */
    private void showCloseMarketDiloagbox() {
        if(thread != null){
            thread.interrupt();
        }
        // No dialog is shown once the activity is finishing or destroyed, since its window can no
        // longer host one.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close,null);
        MaterialButton ok_btn = (MaterialButton)view.findViewById(R.id.ok_btn);
        warning.setView(view);
        AlertDialog alertDialog = warning.create();
        // Neither an outside touch nor back can dismiss it. The only way out is the OK button,
        // which leaves the screen.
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
     * Accepts only trimmed text that parses as an integer of at least 10. An empty field gives
     * "Point Required", "9" or "12.5" give the minimum message, and " 15 " passes.
     */
    private boolean isMinPointValid() {
        String pts = point.getText().toString().trim();
        if (pts.isEmpty()) {
            point.setError("Point Required !");
            point.requestFocus();
            point.setFocusable(true);
            return false;
        }
        try {
            if (Integer.parseInt(pts) >= 10) {
                return true;
            }
        } catch (NumberFormatException ignored) {}
        point.setError("Minimum 10 Points Required !");
        point.requestFocus();
        point.setFocusable(true);
        return false;
    }

    /**
     * Holds back one entry's points by moving pt from points_balance to dummyPointsBalance when
     * enough is free. Zero, negative, unparsable or unaffordable amounts return false and change
     * nothing. With a balance of 25 and an amount of 10, two calls succeed, leaving 5 free and 20
     * held back, and a third call fails.
     */
    private boolean checkBalance(String points){
        try {
            float pt = Float.parseFloat(points.trim());
            if (pt <= 0) return false;
            if (points_balance >= pt){
                points_balance = points_balance-pt;
                dummyPointsBalance = dummyPointsBalance+pt;
                return true;
            }
        } catch (NumberFormatException ignored) {}
        return false;
    }

    /**
     * Brings the held-back amount back in line with the cart total and returns the difference to
     * points_balance. With 30 held back and a total of 20 after a delete, diff is 10, the balance
     * rises by 10 and 20 stays held back. A larger total moves points the other way.
     */
    private void UpdateDummyPoint(float total_pls_point){
        if(dummyPointsBalance != total_pls_point){
            float diffrance_point = (dummyPointsBalance - total_pls_point);
            points_balance = (points_balance + diffrance_point);
            dummyPointsBalance = (dummyPointsBalance-diffrance_point);
        }
    }


    /**
     * Maps the digit text to checkNum; any string other than "0" to "9" adds nothing.
     */
    public void addInCart(String dig){

        if(dig.equals("0")){
            checkNum(0);
        }else if(dig.equals("1")){
            checkNum(1);
        }else if(dig.equals("2")){
            checkNum(2);
        }else if(dig.equals("3")){
            checkNum(3);
        }else if(dig.equals("4")){
            checkNum(4);
        }else if(dig.equals("5")){
            checkNum(5);
        }else if(dig.equals("6")){
            checkNum(6);
        }else if(dig.equals("7")){
            checkNum(7);
        }else if(dig.equals("8")){
            checkNum(8);
        }else if(dig.equals("9")){
            checkNum(9);
        }

    }


    // Adds every ascending three-digit number whose digit sum ends in the given digit
    public void checkNum(int nn){

        // Scans 100 to 999. A number qualifies when its digits strictly rise, or when the first
        // two rise and the last is 0, so 120 and 890 count. Its digit sum, or the last digit of a
        // two-digit sum, must equal nn. For 6, the numbers 123 (sum 6), 150 (sum 6) and 169 (sum
        // 16) all qualify.
        for(int i=100;i<1000;i++){
            String n = String.valueOf(i);
            int a = n.charAt(0) - '0';
            int b = n.charAt(1) - '0';
            int c = n.charAt(2) - '0';
            if((a<b && b < c) || (a < b && c == 0)){
                int an = (a+b+c);
                if(String.valueOf(an).length() == 2){
                    String ss = String.valueOf(an);
                    int aa = ss.charAt(1) - '0';
                    if(aa == nn){
                        // Each match holds back its points before it is added. The first match
                        // that cannot be afforded shows a toast and ends the scan, and matches
                        // added before it stay in the cart.
                        if (!checkBalance(point.getText().toString())){
                            Toast.makeText(this,"Sorry ! Insufficient Point Please Check it..",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Uses the trimmed text, so the stored point string matches what
                        // checkBalance parsed.
                        InsertDataTmpData(playDates,newgame_types, String.valueOf(i),point.getText().toString().trim(),uid,mrk_id,gameName,gameInfo);
                    }
                }else{
                    // One-digit sums are compared whole. The smallest sum is 3 (from 120), so
                    // digits 0, 1 and 2 are reached only through two-digit sums such as 10, 11 or
                    // 12.
                    if(an == nn){
                        if (!checkBalance(point.getText().toString())){
                            Toast.makeText(this,"Sorry ! Insufficient Point Please Check it..",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        InsertDataTmpData(playDates,newgame_types, String.valueOf(i),point.getText().toString().trim(),uid,mrk_id,gameName,gameInfo);
                    }
                }
            }
        }

    }


    /**
     * Appends one entry. gm_id comes from the field rather than a parameter, the game and mode
     * labels are fixed to "MainGame" and "automatic", and the app id comes from Variables. Blank
     * strings fill the remaining slots.
     */
    private void InsertDataTmpData(String dateTime,String gameType,String single_digits,String points,int uid,String mrk_id,String gamename,String gameinfo){

        crtModelList.add(new CrtModel(String.valueOf(uid)
                ,mrk_id
                ,""
                ,gm_id
                ,"MainGame"
                , "" + gameType
                , "" + gamename
                , "" + gameinfo
                , "automatic"
                , ""+ single_digits
                , ""+ points
                , ""
                , ""
                , ""
                ,""
                , ""+ dateTime
                , ""+ Variables.app_id)
        );

        // Runs once per inserted number, so a digit that matches many numbers rebuilds the adapter
        // and reruns the points sync each time.
        UpdateCartData();

    }


    /**
     * Rebuilds the adapter over the cart and recomputes the point total and entry count. It shows
     * the submit area only for a non-zero total, then calls UpdateDummyPoint so the held-back
     * points match the new total.
     */
    private void UpdateCartData(){
        crtAdapter = new CrtAdapter(SpBlkActivity.this, crtModelList, String.valueOf(uid),gameName ,SpBlkActivity.this);
        recyclerView.setAdapter(crtAdapter);
        total_pl_point = 0;
        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point += Integer.parseInt(crtModelList.get(i).getPoint());
        }

        if(total_pl_point != 0){
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(crtModelList.size()+"");
            total_point.setText(total_pl_point+"");
        }else{
            submit_area.setVisibility(View.GONE);
            total_bd.setText(crtModelList.size()+"");
            total_point.setText(total_pl_point+"");
        }

        // Must run after total_pl_point is recomputed. This call returns points to the balance
        // after DeleteCart.
        UpdateDummyPoint(total_pl_point);
    }


    /**
     * Binds every view and creates the SharedPrefrense used to read and save the user.
     * setUserProfile needs pointView and sharedPrefrense, so it runs last.
     */
    private void Inits(){

        btn_one = (CardView)findViewById(R.id.btn_one);
        btn_two = (CardView)findViewById(R.id.btn_two);
        btn_three = (CardView)findViewById(R.id.btn_tree);
        btn_four = (CardView)findViewById(R.id.btn_four);
        btn_five = (CardView)findViewById(R.id.btn_five);
        btn_six = (CardView)findViewById(R.id.btn_six);
        btn_seven = (CardView)findViewById(R.id.btn_seven);
        btn_eight = (CardView)findViewById(R.id.btn_eight);
        btn_nine = (CardView)findViewById(R.id.btn_nine);
        btn_zero = (CardView)findViewById(R.id.btn_zero);

        play_one = (TextView) findViewById(R.id.one_play);
        play_two = (TextView) findViewById(R.id.two_play);
        play_three = (TextView) findViewById(R.id.tree_play);
        play_four = (TextView) findViewById(R.id.four_play);
        play_five = (TextView) findViewById(R.id.five_play);
        play_six = (TextView) findViewById(R.id.six_play);
        play_seven = (TextView) findViewById(R.id.seven_play);
        play_eight = (TextView) findViewById(R.id.eight_play);
        play_nine = (TextView) findViewById(R.id.nine_play);
        play_zero = (TextView) findViewById(R.id.zero_play);

        play_date = (TextView) findViewById(R.id.play_date);
        game_type = (TextView) findViewById(R.id.gms_type);
        total_bd = (TextView) findViewById(R.id.total_bd);
        total_point = (TextView) findViewById(R.id.total_point);

        point = (EditText)findViewById(R.id.point);
        submit_btn = (MaterialButton) findViewById(R.id.btn_submit);
        submit_area = (LinearLayout)findViewById(R.id.submit_area);

        select_gms_type = (CardView) findViewById(R.id.select_gms_type);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        title = (TextView) findViewById(R.id.title);
        pointView = (TextView)findViewById(R.id.points_value);

        sharedPrefrense = new SharedPrefrense(this);

        setUserProfile();
    }

    /**
     * Recomputes the free balance as the stored user's points minus what the cart holds back,
     * never below 0, and shows the raw points. Missing, blank or unparsable points leave
     * everything unchanged. With 100 stored and 30 held back, points_balance becomes 70 while
     * pointView shows 100.0.
     */
    private void setUserProfile(){
        // Also replaces the user field that the preview dialog reads its "before" balance from.
        user = sharedPrefrense.getUser();
        if(user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()){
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
     * Fetches the user from the server and, when a body arrives, saves it and reruns
     * setUserProfile. Failures and empty bodies keep the previous data. Called at start, on every
     * resume and on a "balance" broadcast.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        // Reads the id from the stored user, so a stored user must exist before this runs.
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid() , Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.body() == null){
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

    @Override
    public void DeleteCart(int position) {
        crtModelList.remove(position);
        UpdateCartData();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        if ("balance".equals(forWhere)){
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the balance whenever the screen returns, which also recomputes points_balance
        // against the current cart.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the polling thread so it posts no more checks to a destroyed activity.
        if(thread != null){
            thread.interrupt();
        }
        super.onDestroy();
    }

}

/*
 * Lets a user build a list of point entries for one market by tapping ten digit cards, reserving
 * each entry's points from a locally held balance, and then submits the whole list to the server
 * in one request. Each tap passes isMinPointValid and checkBalance; addInCart then maps the digit
 * to a three-digit value, and InsertDataTmpData appends a CrtModel. UpdateCartData then redraws
 * the list, recomputes the totals and reconciles the reserved amount. points_balance and
 * dummyPointsBalance are shared by these steps and by the server refresh in getUserInfo and
 * setUserProfile, which recomputes the spendable balance as server points minus what the cart has
 * reserved. A background thread checks the market's time limit once a second and blocks the screen
 * with a dialog once it has passed. Submission goes through a preview dialog to PlayGames, which
 * on success empties the list and fetches the new balance.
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
 * Implements CrtListner so the cart adapter can call DeleteCart with the position of an entry the
 * user removes.
 */
public class TpBlkActivity extends BaseActivity implements CrtListner {
    RecyclerView recyclerView;
    CrtAdapter crtAdapter;
    List<CrtModel> crtModelList;
    /**
     * The ten digit cards are tinted when at least one entry for their digit has been added;
     * select_gms_type opens the Open/Close chooser.
     */
    CardView btn_one,btn_two,btn_three,btn_four,btn_five,btn_six,btn_seven,btn_eight,btn_nine,btn_zero,select_gms_type;
    String Sun,Mon,Tue,Wed,Thu,Fri,Sat;
    TextView play_date,game_type,total_bd,total_point,pointView;
    /**
     * Parsed from the stored user's getUr_id in onCreate and written into every cart entry.
     */
    int uid;
    /**
     * Spendable points after the cart's reservations are taken out; checkBalance lowers it and
     * UpdateDummyPoint gives points back when entries are removed.
     */
    float points_balance=0;
    /**
     * game_types comes from the intent and picks both the time limit and whether the Open/Close
     * chooser works, while newgame_types is the value written into each entry. play_dates is the
     * slash-separated date shown to the user; playDates is the yyyy-MM-dd form stored in entries.
     */
    String game_types,newgame_types,openDateTime,closeDateTime,gameInfo,gm_id,market_names,mrk_id,gameName,play_dates,playDates;
    TextView title,play_one,play_two,play_three,play_four,play_five,play_six,play_seven,play_eight,play_nine,play_zero;
    EditText point;
    SharedPrefrense sharedPrefrense;
    User user;
    MaterialButton submit_btn;
    LinearLayout submit_area;
    ImageView btn_back;
    /**
     * These three are replaced on every timer tick; their initial values stay in use only if
     * parsing fails.
     */
    Date curDate=new Date();
    Date openDateTimes=new Date();
    Date closeDateTimes=new Date();
    /**
     * Total points reserved by the entries now in crtModelList; UpdateDummyPoint moves the
     * difference into or out of points_balance until it equals the cart total.
     */
    float dummyPointsBalance =0;
    /**
     * Sum of all entry points, rebuilt from scratch by UpdateCartData on each change.
     */
    float total_pl_point =0;
    /**
     * Market-time watcher started by checkMarketStatus and interrupted by showCloseMarketDiloagbox
     * or onDestroy.
     */
    Thread thread;
    /**
     * Untinted card colour and text colour, captured in onCreate so resetDigitButtons can restore
     * them.
     */
    ColorStateList defaultCardColors;
    int defaultTextColor;
    int colorTint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tp_blk);

        //revycle
        recyclerView = (RecyclerView) findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must run before any view is used below; it also calls setUserProfile while
        // dummyPointsBalance is still 0, so the first balance equals the stored points.
        Inits();
        //ArrayList
        crtModelList=new ArrayList<>();
        // Captured from the first card before any card is tinted; if the view is missing, white
        // and black are used instead.
        defaultCardColors = btn_one != null ? btn_one.getCardBackgroundColor() : ColorStateList.valueOf(Color.WHITE);
        defaultTextColor = play_one != null ? play_one.getCurrentTextColor() : Color.BLACK;
        colorTint = ContextCompat.getColor(this, R.color.colorPrimary);


        // These weekday flags are read only by showSpinnerPayDate, where the value "Open" makes
        // that weekday selectable.
        Sun       = getIntent().getStringExtra("Sun");
        Mon       = getIntent().getStringExtra("Mon");
        Tue       = getIntent().getStringExtra("Tue");
        Wed       = getIntent().getStringExtra("Wed");
        Thu       = getIntent().getStringExtra("Thu");
        Fri       = getIntent().getStringExtra("Fri");
        Sat       = getIntent().getStringExtra("Sat");
        // Runs after Inits because it writes into play_date; it also fills playDates, which every
        // new entry copies.
        setCurrentDate();
        user=SharedPrefrense.getmInstance(this).getUser();
        uid=Integer.parseInt(user.getUr_id());
        mrk_id =getIntent().getStringExtra("mrk_id");
        gm_id=   getIntent().getStringExtra("gm_id");
        openDateTime=getIntent().getStringExtra("openDateTime");
        closeDateTime=getIntent().getStringExtra("closeDateTime");
        game_types=getIntent().getStringExtra("game_types");
        gameName=getIntent().getStringExtra("gameName");
        gameInfo= getIntent().getStringExtra("gameInfo");
        // A "both" market starts its entries as Open; any other value fixes them to Close, since
        // the chooser below only works for "both".
        if("both".equals(game_types))
        {
            newgame_types="Open";
            game_type.setText("OPEN");
        }
        else
        {
            newgame_types="Close";
            game_type.setText("CLOSE");
        }
        market_names=    getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);

        cleareListAndPoint();
        // Starts an asynchronous balance refresh; points_balance is updated again when the reply
        // arrives.
        getUserInfo();

        //check market
        checkMarketStatus(openDateTime,closeDateTime,game_types);
        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For markets that are not "both" the click does nothing, so newgame_types stays
                // "Close".
                if("both".equals(game_types)) {
                    final Dialog AddMoneyDia = new Dialog(TpBlkActivity.this, R.style.AlertDialogTheme);
                    AddMoneyDia.setContentView(R.layout.gms_type_dialog);
                    AddMoneyDia.setCancelable(true);
                    AddMoneyDia.setCanceledOnTouchOutside(true);
                    AddMoneyDia.show();
                    TextView open_tv,close_tv;
                    ImageView btn_close_dialog;
                    RelativeLayout btnOpen,btnClose;
                    open_tv = (TextView) AddMoneyDia.findViewById(R.id.open_tv);
                    close_tv = (TextView) AddMoneyDia.findViewById(R.id.close_tv);
                    btn_close_dialog = (ImageView) AddMoneyDia.findViewById(R.id.btn_close_dialog);
                    btnOpen = (RelativeLayout) AddMoneyDia.findViewById(R.id.btn_open);
                    btnClose = (RelativeLayout) AddMoneyDia.findViewById(R.id.btn_close);
                    open_tv.setText(market_names+" OPEN");
                    close_tv.setText(market_names+" CLOSE");
                    // Picking a side changes only entries added afterwards; entries already in the
                    // cart keep the type they were created with.
                    btnOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            game_type.setText("OPEN");
                            newgame_types="Open";
                            AddMoneyDia.dismiss();
                        }
                    });
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            game_type.setText("CLOSE");
                            newgame_types="Close";
                            AddMoneyDia.dismiss();
                        }
                    });
                    btn_close_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AddMoneyDia.dismiss();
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
        // Every digit card follows the same path: the typed points must be a whole number of at
        // least 10, checkBalance must reserve them from points_balance, and only then is the entry
        // added and the card tinted. A failed minimum shows its error on the point field, not a
        // dialog.
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    if (checkBalance(point.getText().toString())) {
                        addInCart("1");
                        // The tint stays on through later taps and deletions and is cleared only
                        // by resetDigitButtons after a successful submission.
                        btn_one.setCardBackgroundColor(colorTint);
                        play_one.setTextColor(Color.WHITE);
                    } else {
                        // On a balance shortfall checkBalance has changed nothing, so no entry is
                        // added and nothing is reserved.
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });
        // Same flow as the card above, with the digit changed.
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    if (checkBalance(point.getText().toString())) {
                        addInCart("2");
                        btn_two.setCardBackgroundColor(colorTint);
                        play_two.setTextColor(Color.WHITE);
                    } else {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    if (checkBalance(point.getText().toString())) {
                        addInCart("3");
                        btn_three.setCardBackgroundColor(colorTint);
                        play_three.setTextColor(Color.WHITE);
                    } else {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });
        btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    if (checkBalance(point.getText().toString())) {
                        addInCart("4");
                        btn_four.setCardBackgroundColor(colorTint);
                        play_four.setTextColor(Color.WHITE);
                    } else {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });
        btn_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    if (checkBalance(point.getText().toString())) {
                        addInCart("5");
                        btn_five.setCardBackgroundColor(colorTint);
                        play_five.setTextColor(Color.WHITE);
                    } else {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });
        btn_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    if (checkBalance(point.getText().toString())) {
                        addInCart("6");
                        btn_six.setCardBackgroundColor(colorTint);
                        play_six.setTextColor(Color.WHITE);
                    } else {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });
        btn_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    if (checkBalance(point.getText().toString())) {
                        addInCart("7");
                        btn_seven.setCardBackgroundColor(colorTint);
                        play_seven.setTextColor(Color.WHITE);
                    } else {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });
        btn_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    if (checkBalance(point.getText().toString())) {
                        addInCart("8");
                        btn_eight.setCardBackgroundColor(colorTint);
                        play_eight.setTextColor(Color.WHITE);
                    } else {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });
        btn_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    if (checkBalance(point.getText().toString())) {
                        addInCart("9");
                        btn_nine.setCardBackgroundColor(colorTint);
                        play_nine.setTextColor(Color.WHITE);
                    } else {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });
        btn_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    if (checkBalance(point.getText().toString())) {
                        addInCart("0");
                        btn_zero.setCardBackgroundColor(colorTint);
                        play_zero.setTextColor(Color.WHITE);
                    } else {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }
                }
            }
        });
        //submit btn
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a preview of the current cart; the request is sent only when the user
                // taps submit inside it.
                final Dialog AddMoneyDia=new Dialog(TpBlkActivity.this, R.style.AlertDialogTheme);
                AddMoneyDia.setContentView(R.layout.preview_dialog);
                AddMoneyDia.setCancelable(true);
                AddMoneyDia.setCanceledOnTouchOutside(true);
                AddMoneyDia.show();
                TextView market_name_tv,ply_date_tv,total_bds,total_point_tv,point_before_deduction,point_after_deduction;
                ImageView btn_close_dialog;
                RelativeLayout btnSubmit,btnClose;
                CrtPreAdapter crtPreAdapter;
                RecyclerView cartRecyclerView;

                cartRecyclerView = (RecyclerView) AddMoneyDia.findViewById(R.id.preview_cart_recycler_view);
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(TpBlkActivity.this));
                // The preview adapter is given crtModelList itself, so it lists exactly the
                // entries that PlayGames will send.
                crtPreAdapter = new CrtPreAdapter(TpBlkActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                ViewGroup.LayoutParams params = cartRecyclerView.getLayoutParams();
                // Up to 10 entries let the list wrap its content; beyond that its height is fixed
                // at 500, which LayoutParams reads as pixels, so the list scrolls inside the
                // dialog.
                if (crtModelList.size() <= 10)
                {
                    params.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
                    cartRecyclerView.setLayoutParams(params);
                } else {
                    params.height = (int) 500;
                    cartRecyclerView.setLayoutParams(params);
                }
                market_name_tv = (TextView) AddMoneyDia.findViewById(R.id.market_name);
                ply_date_tv = (TextView) AddMoneyDia.findViewById(R.id.ply_date);
                btn_close_dialog = (ImageView) AddMoneyDia.findViewById(R.id.btn_close_dialog);
                total_bds = (TextView) AddMoneyDia.findViewById(R.id.total_bds);
                total_point_tv = (TextView) AddMoneyDia.findViewById(R.id.total_points);
                point_before_deduction = (TextView) AddMoneyDia.findViewById(R.id.point_before_deduction);
                point_after_deduction = (TextView) AddMoneyDia.findViewById(R.id.point_after_deduction);
                btnSubmit = (RelativeLayout) AddMoneyDia.findViewById(R.id.btn_submit);
                btnClose = (RelativeLayout) AddMoneyDia.findViewById(R.id.btn_cancel);

                market_name_tv.setText(market_names);
                // Shows the slash-separated form of the play date, not the yyyy-MM-dd value stored
                // in the entries.
                ply_date_tv.setText(play_dates);
                total_bds.setText("" + crtModelList.size());
                // Recomputed here from the entries, so it matches total_pl_point as it was after
                // the last UpdateCartData.
                int total_pl_points=0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points = (int) (total_pl_points + (Integer.parseInt(crtModelList.get(i).getPoint())));
                }
                total_point_tv.setText("" + total_pl_points);
                // The before figure is the raw server balance held by user, while the after figure
                // is points_balance, which already has the reservations taken out: a balance of
                // 100 with two entries of 10 shows 100 and 80.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request runs asynchronously; the dialog closes at once and PlayGames
                        // shows a loader while waiting.
                        PlayGames();
                        AddMoneyDia.dismiss();
                    }
                });
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddMoneyDia.dismiss();
                    }
                });
                btn_close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddMoneyDia.dismiss();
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
     * Empties the list and zeroes the total without touching dummyPointsBalance or the adapter, so
     * a caller that reserved points has to reset those itself, as PlayGames does.
     */
    private void cleareListAndPoint()
    {
        crtModelList.clear();
        total_pl_point =0;
    }
    private void setCurrentDate()
    {

        // dfDate_ gives the display form and df_ the yyyy-MM-dd form; both format the same moment
        // so the two stay on one day.
        DateFormat dfDate_ = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat df_ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date ddd = new Date();
        play_date.setText(dfDate_.format(ddd));
        play_dates=dfDate_.format(ddd);
        playDates= df_.format(ddd);


    }
    private void resetDigitButtons()
    {
        // Each card and each label is reset on its own, and missing views are skipped, so a
        // missing view cannot stop the rest from being reset.
        CardView[] cards = {btn_one, btn_two, btn_three, btn_four, btn_five, btn_six, btn_seven, btn_eight, btn_nine, btn_zero};
        TextView[] labels = {play_one, play_two, play_three, play_four, play_five, play_six, play_seven, play_eight, play_nine, play_zero};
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
    private void PlayGames()
    {
        // The loader stays up until one of the two callbacks closes it.
        dialogBox.ShowLoader(false, false);
        // The whole cart goes to the server in one request, with each CrtModel carrying its own
        // date, type, digits and points.
        Call<ResultResponseModel> resultResponseModelCall= NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // A reply without a body or a code counts as a failure; the cart and its
                // reservations are kept, so the user can submit again.
                if (response.body()==null || response.body().getCode()==null)
                {
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
                    return;
                }
                // Only the code "success" empties the cart; any other code shows the server's
                // message and leaves the cart and the tinted cards unchanged.
                if ("success".equals(response.body().getCode()))
                {
                    // On success the cart is emptied and the reserved amount counts as spent, so
                    // UpdateCartData sees a total of 0 and returns nothing to points_balance.
                    // getUserInfo, which replies later, then replaces the balance with the
                    // server's figure.
                    crtModelList.clear();
                    dummyPointsBalance = 0;
                    // Cards are reset here only, because on success every entry behind the tints
                    // is gone.
                    resetDigitButtons();
                    getUserInfo();
                    // With the list now empty this also hides submit_area, shows zero totals and
                    // gives the RecyclerView an empty adapter.
                    UpdateCartData();
                    cleareListAndPoint();
                    dialogBox.ShowDialogBox(response.body().getMessage(), "success");

                }
                else
                {
                    dialogBox.ShowDialogBox(response.body().getMessage(), "error");
                }
            }

            @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                // On a network failure the cart and its reservations are kept, just as for a bad
                // reply.
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
            }
        });
    }
    /**
     * Offers up to four play dates: today always comes first, followed by the next days whose
     * weekday flag is "Open", in a dialog of four rows. Choosing a row sets the display date, the
     * stored date and newgame_types.
     */
    private void showSpinnerPayDate(String mrk_id,String sun,String mon,String tue,String wed,String thu,String fri,String sat)
    {

        List<String> PlayDateList = new ArrayList<>();
        List<String> PlayDayList = new ArrayList<>();
        SimpleDateFormat sdf_=new SimpleDateFormat("EEEE", Locale.US);
        Date ddd=new Date();
        String d=sdf_.format(ddd);
        // Today's date is added without checking its weekday flag, so the list always holds at
        // least one date.
        String bookingDate_ =new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String bookingDay_ =new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        PlayDateList.add(bookingDate_);
        PlayDayList.add(bookingDay_);
        // Example: if today is Monday and only Wednesday and Friday are "Open", steps 2, 4 and 9
        // add dates, the list reaches four, and step 10 ends the loop.
        for(int i=1;i<30;i++)
        {
            if(PlayDateList.size()==4)
            {
                // Setting i to 30 ends the loop; the size is checked at the start of each step, so
                // the step after the fourth date is added is the one that stops.
                i=30;
            }
            else {
                Date sDate = new Date();
                String x = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    // The string is parsed back into a Date only to get its weekday name; if
                    // parsing fails, sDate stays at the current moment.
                    sDate = (Date) formatter.parse(x);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Locale.US makes the weekday names English, so the string comparisons below match
                // on any device language.
                String dayNames=sdf_.format(sDate);
                if(dayNames.equals("Sunday"))
                {

                    if("Open".equals(sun))
                    {
                        PlayDateList.add(x);
                        PlayDayList.add(dayNames);

                    }
                }
                else if(dayNames.equals("Monday"))
                {

                    if("Open".equals(mon))
                    {
                        PlayDateList.add(x);
                        PlayDayList.add(dayNames);

                    }
                }
                else if(dayNames.equals("Tuesday"))
                {

                    if("Open".equals(tue))
                    {
                        PlayDateList.add(x);
                        PlayDayList.add(dayNames);

                    }
                }
                else if(dayNames.equals("Wednesday"))
                {

                    if("Open".equals(wed))
                    {
                        PlayDateList.add(x);
                        PlayDayList.add(dayNames);

                    }
                }
                else if(dayNames.equals("Thursday"))
                {

                    if("Open".equals(thu))
                    {
                        PlayDateList.add(x);
                        PlayDayList.add(dayNames);

                    }
                }
                else if(dayNames.equals("Friday"))
                {

                    if("Open".equals(fri))
                    {
                        PlayDateList.add(x);
                        PlayDayList.add(dayNames);

                    }

                }
                else if(dayNames.equals("Saturday"))
                {

                    if("Open".equals(sat))
                    {
                        PlayDateList.add(x);
                        PlayDayList.add(dayNames);

                    }
                }


            }

        }

        // A final copy of today's date is needed because the row listeners below compare against
        // it.
        final  String bookingDate=bookingDate_;
        final Dialog AddMoneyDia=new Dialog(this, R.style.AlertDialogTheme);
        AddMoneyDia.setContentView(R.layout.select_date_layout);
        AddMoneyDia.setCancelable(true);
        AddMoneyDia.setCanceledOnTouchOutside(true);
        AddMoneyDia.show();
        LinearLayout d_first_row,d_second_row,d_third_row,d_fourth_row;
        d_first_row = (LinearLayout) AddMoneyDia.findViewById(R.id.d_first_row);
        d_second_row = (LinearLayout) AddMoneyDia.findViewById(R.id.d_second_row);
        d_third_row = (LinearLayout) AddMoneyDia.findViewById(R.id.d_third_row);
        d_fourth_row = (LinearLayout) AddMoneyDia.findViewById(R.id.d_fourth_row);
        //textview
        TextView d_first,d_second,d_third,d_fourth,d_first_day,d_second_day,d_third_day,d_fourth_day;
        d_first = (TextView) AddMoneyDia.findViewById(R.id.d_first);
        d_second = (TextView) AddMoneyDia.findViewById(R.id.d_second);
        d_third = (TextView) AddMoneyDia.findViewById(R.id.d_third);
        d_fourth = (TextView) AddMoneyDia.findViewById(R.id.d_fourth);

        d_first_day = (TextView) AddMoneyDia.findViewById(R.id.d_first_day);
        d_second_day = (TextView) AddMoneyDia.findViewById(R.id.d_second_day);
        d_third_day = (TextView) AddMoneyDia.findViewById(R.id.d_third_day);
        d_fourth_day = (TextView) AddMoneyDia.findViewById(R.id.d_fourth_day);
        // Rows past the end of the list are hidden; the first row always has a date because today
        // is always added.
        if(PlayDateList.size()>0)
        {
            d_first.setText(PlayDateList.get(0));
            d_first_day.setText(PlayDayList.get(0));
        }
        else
        {
            d_first_row.setVisibility(View.GONE);
        }
        if(PlayDateList.size()>1)
        {
            d_second.setText(PlayDateList.get(1));
            d_second_day.setText(PlayDayList.get(1));

        }
        else
        {
            d_second_row.setVisibility(View.GONE);
        }
        if(PlayDateList.size()>2)
        {
            d_third.setText(PlayDateList.get(2));
            d_third_day.setText(PlayDayList.get(2));
        }
        else
        {
            d_third_row.setVisibility(View.GONE);
        }
        if(PlayDateList.size()>3)
        {
            d_fourth.setText(PlayDateList.get(3));
            d_fourth_day.setText(PlayDayList.get(3));
        }
        else
        {
            d_fourth_row.setVisibility(View.GONE);
        }
        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picking today gives newgame_types the intent's game_types value, while any later
                // date sets it to "both".
                if(bookingDate.equals(PlayDateList.get(0)))
                {
                    newgame_types=game_types;
                }
                else
                {
                    newgame_types="both";
                }
                play_date.setText(PlayDateList.get(0));
                // The display form swaps dashes for slashes, and the stored form is re-parsed into
                // yyyy-MM-dd; if parsing fails, the dd-MM-yyyy string is stored as it is.
                play_dates=PlayDateList.get(0).replace('-','/');
                try {
                    SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates=formatters.format(formatter.parse(PlayDateList.get(0)));
                } catch (Exception e) {
                    playDates=PlayDateList.get(0);
                }

                AddMoneyDia.dismiss();
            }
        });
        // Same handling as the first row, for the second listed date.
        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bookingDate.equals(PlayDateList.get(1)))
                {
                    newgame_types=game_types;
                }
                else
                {
                    newgame_types="both";
                }
                play_date.setText(PlayDateList.get(1));
                play_dates=PlayDateList.get(1).replace('-','/');
                try {
                    SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates=formatters.format(formatter.parse(PlayDateList.get(1)));
                } catch (Exception e) {
                    playDates=PlayDateList.get(1);
                }

                AddMoneyDia.dismiss();
            }
        });
        // Same handling as the first row, for the third listed date.
        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bookingDate.equals(PlayDateList.get(2)))
                {
                    newgame_types=game_types;
                }
                else
                {
                    newgame_types="both";
                }
                play_date.setText(PlayDateList.get(2));
                play_dates=PlayDateList.get(2).replace('-','/');
                try {
                    SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates=formatters.format(formatter.parse(PlayDateList.get(2)));
                } catch (Exception e) {
                    playDates=PlayDateList.get(2);
                }

                AddMoneyDia.dismiss();
            }
        });
        // Same handling as the first row, for the fourth listed date.
        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bookingDate.equals(PlayDateList.get(3)))
                {
                    newgame_types=game_types;
                }
                else
                {
                    newgame_types="both";
                }
                play_date.setText(PlayDateList.get(3));
                play_dates=PlayDateList.get(3).replace('-','/');
                try {
                    SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates=formatters.format(formatter.parse(PlayDateList.get(3)));
                } catch (Exception e) {
                    playDates=PlayDateList.get(3);
                }
                AddMoneyDia.dismiss();
            }
        });

    }
    /**
     * Counts from the current moment; Calendar.add carries into the month and year, so adding 1 on
     * the last day of a month gives the first of the next, and a negative count moves back.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    private void checkMarketStatus(String openDateTime, String closeDateTime,String game_types)
    {
        // One formatter serves every tick; it is used only inside the Runnable, which runs on the
        // UI thread, so it is never used from two threads at once.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        // A local copy for the anonymous classes, so a later change to the game_types field does
        // not affect this watcher.
        String game_types1=game_types;
        thread=new Thread() {
            @Override
            public void run() {
                try {
                    // The thread sleeps first, so the first check happens about one second after
                    // start; an interrupt during the sleep throws and ends the loop.
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        // The comparison and any dialog run on the UI thread, because they read
                        // activity state and show views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Formatting and then re-parsing the current time cuts off its
                                // milliseconds, so it is compared at the same whole-second
                                // precision as the intent strings.
                                String curDates =new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    curDate = (Date) formatter.parse(curDates);
                                    openDateTimes = (Date) formatter.parse(openDateTime);
                                    closeDateTimes = (Date) formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // A "both" market closes when its open time passes and any other
                                // market when its close time passes: with open at 10:00:00 and
                                // close at 11:00:00, a "both" market shows the dialog at 10:00:01,
                                // while a close-only market runs until 11:00:01.
                                if("both".equals(game_types1))
                                {
                                    if(curDate.getTime()>openDateTimes.getTime())
                                    {
                                        showCloseMarketDiloagbox();
                                    }
                                }
                                else
                                {
                                    if(curDate.getTime()>closeDateTimes.getTime())
                                    {
                                        showCloseMarketDiloagbox();
                                    }
                                }
                            }
                        });


                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that the exception cleared; run then returns and
                    // the thread ends.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {


                }
            }
        };
        thread.start();
    }
    private void showCloseMarketDiloagbox()
    {
        // Stops the watcher first so no further ticks queue more dialogs after this one.
        if (thread != null) {
            thread.interrupt();
        }
        // If the activity is closing, there is no live window to show a dialog on, so nothing is
        // shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        MaterialButton ok_btn = (MaterialButton) view.findViewById(R.id.ok_btn);
        warning.setView(view);
        final AlertDialog alertDialog = warning.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed, so its OK button is the only way out, and it leaves the
        // screen.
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
     * Checks the typed points before anything is reserved: blank input, a non-integer such as
     * "10.5" and anything below 10 such as "9" all set an error on the field and return false,
     * while "10" passes.
     */
    private boolean isMinPointValid()
    {
        String pts=point.getText().toString().trim();
        if(pts.isEmpty())
        {
            point.setError("Point Required !");
            point.requestFocus();
            point.setFocusable(true);
            return false;
        }
        try {
            if(Integer.parseInt(pts)<10)
            {
                point.setError("Minimum 10 Points Required !");
                point.requestFocus();
                point.setFocusable(true);
                return false;
            }

        } catch (NumberFormatException e) {

            point.setError("Minimum 10 Points Required !");
            point.requestFocus();
            point.setFocusable(true);
            return false;
        }
        return true;

    }
    /**
     * Reserves the typed points if the balance covers them: with points_balance 50 and "20",
     * points_balance becomes 30, dummyPointsBalance rises by 20, and the method returns true.
     */
    private boolean checkBalance(String points)
    {
        try {
            float pt = Float.parseFloat(points.trim());
            // Zero, negative and unparseable amounts are refused before the balance is touched.
            if (pt <= 0) return false;
            // On a shortfall both balances stay unchanged and false is returned, so the caller
            // adds no entry.
            if (points_balance >= pt) {
                points_balance = points_balance - pt;
                dummyPointsBalance += pt;
                return true;
            }
        } catch (NumberFormatException ignored) {}

        return false;
    }
    /**
     * Brings dummyPointsBalance to the cart total and moves the same difference into or out of
     * points_balance. Deleting a 20-point entry from a 30-point cart gives a total of 10: the
     * difference of 20 goes back to points_balance and dummyPointsBalance drops to 10. When the
     * total is larger than the reservation, the negative difference takes points out of
     * points_balance.
     */
    private void UpdateDummyPoint(float total_pls_point)
    {
        if(dummyPointsBalance!=total_pls_point)
        {
            float diffrance_point=dummyPointsBalance-total_pls_point;
            points_balance=points_balance+diffrance_point;
            dummyPointsBalance=dummyPointsBalance-diffrance_point;

        }
    }
    /**
     * Each digit from 0 to 9 maps to its own fixed three-digit value, so the button for "1" stores
     * "777"; any other string adds nothing.
     */
    public void addInCart(String dig)
    {
        if(dig.equals("0"))
        {
            InsertDataTmpData(playDates,newgame_types, "000",point.getText().toString(),uid, mrk_id,gameName,gameInfo);
        }
        else if(dig.equals("1"))
        {
            InsertDataTmpData(playDates,newgame_types, "777",point.getText().toString(),uid, mrk_id,gameName,gameInfo);
        }
        else if(dig.equals("2"))
        {
            InsertDataTmpData(playDates,newgame_types, "444",point.getText().toString(),uid, mrk_id,gameName,gameInfo);
        }
        else if(dig.equals("3"))
        {
            InsertDataTmpData(playDates,newgame_types, "111",point.getText().toString(),uid, mrk_id,gameName,gameInfo);
        }
        else if(dig.equals("4"))
        {
            InsertDataTmpData(playDates,newgame_types, "888",point.getText().toString(),uid, mrk_id,gameName,gameInfo);
        }
        else if(dig.equals("5"))
        {
            InsertDataTmpData(playDates,newgame_types, "555",point.getText().toString(),uid, mrk_id,gameName,gameInfo);
        }
        else if(dig.equals("6"))
        {
            InsertDataTmpData(playDates,newgame_types, "222",point.getText().toString(),uid, mrk_id,gameName,gameInfo);
        }
        else if(dig.equals("7"))
        {
            InsertDataTmpData(playDates,newgame_types, "999",point.getText().toString(),uid, mrk_id,gameName,gameInfo);
        }
        else if(dig.equals("8"))
        {
            InsertDataTmpData(playDates,newgame_types, "666",point.getText().toString(),uid, mrk_id,gameName,gameInfo);
        }
        else if(dig.equals("9"))
        {
            InsertDataTmpData(playDates,newgame_types, "333",point.getText().toString(),uid, mrk_id,gameName,gameInfo);
        }
    }
    /**
     * Scans every three-digit number from 100 to 999 and adds an entry for each one that fits one
     * of four digit patterns and whose digit sum, or that sum's last digit when it has two digits,
     * equals nn.
     */
    public void checkNum(int nn)
    {
        for(int i=100;i<1000;i++)
        {
            String n=String.valueOf(i);
            int a,b,c;
            a = n.charAt(0)-48;
            b = n.charAt(1)-48;
            c = n.charAt(2)-48;
            // The four patterns are: first two digits equal with the third larger (112), last two
            // equal with the first smaller (122), last two both zero (100), and first two equal
            // with the last zero (220). Three equal digits, such as 111, fit none of them.
            if((a==b && b<c) || (a<b && b==c) || (b==0 && c==0) || (a==b && c==0))
            {
                int an=a+b+c;
                // A two-digit sum is reduced to its last digit: for nn 4, 338 sums to 14 and
                // matches, and so do 112 and 400 with a sum of 4.
                if(String.valueOf(an).length()==2)
                {
                    String ss=String.valueOf(an);
                    int aa;
                    aa=ss.charAt(1)-48;
                    if(aa==nn)
                    {
                        // The balance is only compared here; the points are taken out when
                        // InsertDataTmpData's UpdateCartData call reconciles dummyPointsBalance
                        // against the new cart total.
                        if(points_balance>=Float.parseFloat(point.getText().toString()))
                        {
                            InsertDataTmpData(playDates,newgame_types, String.valueOf(i),point.getText().toString(),uid, mrk_id,gameName,gameInfo);
                        }
                        else
                        {
                            // The scan stops at the first shortfall; entries added before it stay
                            // in the cart.
                            Toast.makeText(this, "Sorry ! Insufficient Point Please Check it..", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                else
                {
                    if(an==nn)
                    {
                        if(points_balance>=Float.parseFloat(point.getText().toString()))
                        {
                            InsertDataTmpData(playDates,newgame_types, String.valueOf(i),point.getText().toString(),uid, mrk_id,gameName,gameInfo);

                        }
                        else
                        {
                            Toast.makeText(this, "Sorry ! Insufficient Point Please Check it..", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }


            }

        }
    }
    /**
     * The uid and mrk_id parameters hide the fields of the same names, while gm_id is read from
     * the field.
     */
    private void InsertDataTmpData(String dateTime,String gameType,String single_digits,String points,int uid,String mrk_id,String gamename,String gameinfo)
    {

        // The arguments follow the CrtModel constructor's order; "MainGame" and "automatic" are
        // fixed for every entry, and the empty strings fill slots this screen does not use.
        crtModelList.add(new CrtModel(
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
                ""+ Variables.app_id));
        // The refresh is what reconciles the reservation and shows submit_area once the cart is no
        // longer empty.
        UpdateCartData();


    }
    /**
     * Rebuilds the list view, totals and submit area from crtModelList, then calls
     * UpdateDummyPoint with the new total, so every add, delete or submit passes through this one
     * place.
     */
    private void UpdateCartData()
    {
        // A new adapter is made on every change, with this activity as the listener so the
        // adapter's delete action reaches DeleteCart.
        crtAdapter = new CrtAdapter(TpBlkActivity.this, crtModelList,String.valueOf(uid),gameName,TpBlkActivity.this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point =0;
        for(int i=0;i<crtModelList.size();i++)
        {
            // Entries from the digit cards hold whole numbers that passed isMinPointValid, so each
            // one parses as an integer.
            total_pl_point =total_pl_point+(Integer.parseInt(crtModelList.get(i).getPoint()));
        }
        // The submit area appears only while the total is nonzero; an empty cart hides it, so an
        // empty list cannot be submitted.
        if(total_pl_point !=0)
        {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+ total_pl_point);
        }
        else
        {
            submit_area.setVisibility(View.GONE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+ total_pl_point);
        }
        // Reconciliation comes last so it sees the total just computed for the current list.
        UpdateDummyPoint(total_pl_point);
    }
    /**
     * Looks up every view the screen uses, then creates the preference store and shows the stored
     * balance.
     */
    private void Inits()
    {
        //button illust
        btn_one = (CardView) findViewById(R.id.btn_one);
        btn_two = (CardView) findViewById(R.id.btn_two);
        // The layout ids for the three card and label are spelled "tree", so these lookups have to
        // use that spelling.
        btn_three = (CardView) findViewById(R.id.btn_tree);
        btn_four = (CardView) findViewById(R.id.btn_four);
        btn_five = (CardView) findViewById(R.id.btn_five);
        btn_six = (CardView) findViewById(R.id.btn_six);
        btn_seven = (CardView) findViewById(R.id.btn_seven);
        btn_eight = (CardView) findViewById(R.id.btn_eight);
        btn_nine = (CardView) findViewById(R.id.btn_nine);
        btn_zero = (CardView) findViewById(R.id.btn_zero);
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
        point = (EditText) findViewById(R.id.point);
        //btn

        submit_btn = (MaterialButton) findViewById(R.id.btn_submit);
        submit_area = (LinearLayout) findViewById(R.id.submit_area);
        select_gms_type = (CardView) findViewById(R.id.select_gms_type);
        btn_back= (ImageView) findViewById(R.id.btn_back);
        title= (TextView) findViewById(R.id.title);
        pointView= (TextView) findViewById(R.id.points_value);
        // Must be created before setUserProfile, which reads the stored user from it.
        sharedPrefrense=new SharedPrefrense(this);
        //set profile
        setUserProfile();

    }
    /**
     * Re-reads the stored user into the field and derives points_balance from it; a missing user
     * or blank or unparseable points leave the earlier balance in place.
     */
    private void setUserProfile()
    {
        user=sharedPrefrense.getUser();
        if(user==null || user.getPnt() == null || user.getPnt().trim().isEmpty()) return;
        try {
            float points=Float.parseFloat(user.getPnt().trim());
            // Server points minus the current reservation, floored at zero: 100 with 30 reserved
            // gives 70, and 20 with 30 reserved gives 0.
            points_balance = Math.max(0, points - dummyPointsBalance);
            // The header shows the server's full balance, not the spendable amount left after the
            // cart's reservations.
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignored) {}
    }

    /**
     * Fetches the user from the server by the stored user's id and the app id, saves the reply,
     * and recomputes the balance; each screen return, balance broadcast and successful submission
     * calls this.
     */
    public void getUserInfo()
    {
        User user = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if(response.body()==null) return;
                User user=response.body();
                // The reply is saved first because setUserProfile reads the user back from the
                // store, not from the response.
                sharedPrefrense.SaveUser(user);
                setUserProfile();

            }

            // A failed fetch is ignored, so the balance keeps its earlier value.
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
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");

        if("balance".equals(forWhere)){
            getUserInfo();
        }
    }
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}

/*
 * Runs a betting screen in which tapping one of ten digit cards fills a cart with every
 * three-digit number that passes a fixed digit-pattern filter and whose digit sum ends in that
 * digit, each staked with the typed points. Each added entry reserves its points from a local
 * balance held in two counters, points_balance and dummyPointsBalance, and UpdateCartData resyncs
 * them against the cart total after every add, delete or submit. Submitting shows a preview dialog
 * and then posts the whole cart list in one network call. A background thread checks the market
 * time every second and blocks the screen once it has passed, while getUserInfo refreshes the
 * stored user and balance on resume, on a balance broadcast and after a successful play.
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
 * Implements CrtListner so the cart adapter can call back into DeleteCart when a row is removed.
 */
public class DpBlkActivity extends BaseActivity implements CrtListner {

    TextView play_one,play_two,play_three,play_four,play_five,play_six,play_seven,play_eight,play_nine,play_zero;
    TextView total_bd, total_point, game_type, play_date;
    EditText point;
    MaterialButton submit_btn;
    /**
     * Per-weekday values taken from the launching intent; only showSpinnerPayDate reads them, and
     * it treats a day as playable only when its value equals "Open".
     */
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    /**
     * newgame_types is the session type ("Open", "Close" or, from the date picker, "both") copied
     * into every cart entry as it is created, so changing it later does not alter entries already
     * in the cart.
     */
    String mrk_id, gm_id, game_types,gameName,gameInfo, market_names, newgame_types,closeDateTime,openDateTime;
    ImageView btn_back;
    /**
     * play_dates is the dd/MM/yyyy text shown to the user and in the preview; playDates is the
     * yyyy-MM-dd form stored in each cart entry.
     */
    String play_dates, playDates;
    /**
     * Points still spendable: the server balance minus everything reserved by the current cart,
     * never below zero when set by setUserProfile.
     */
    float points_balance = 0;
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    /**
     * Holds the market-time polling thread so it can be interrupted when the market closes or the
     * activity is destroyed.
     */
    Thread thread;
    /**
     * Running total of points reserved by cart entries; UpdateDummyPoint keeps it equal to the
     * cart's point sum and moves any difference back into points_balance.
     */
    float dummyPointsBalance = 0.f;
    /**
     * Sum of the points of all cart entries, recomputed from scratch in UpdateCartData.
     */
    float total_pl_point = 0.0f;

    SharedPrefrense sharedPrefrense;

    TextView pointView;

    User user;
    int uid;
    List<CrtModel> crtModelList;
    RecyclerView recyclerView;
    CrtAdapter crtAdapter;
    TextView title;
    LinearLayout submit_area;
    CardView btn_one,btn_two,btn_three,btn_four,btn_five,btn_six,btn_seven,btn_eight,btn_nine,btn_zero,select_gms_type;

    ColorStateList defaultCardColors;
    int defaultTextColor;
    int colorTint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_blk);
        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inits must run before the next lines, because the default card and text colours are read
        // from the views it looks up and setUserProfile inside it seeds points_balance from the
        // stored user.
        Inits();
        crtModelList = new ArrayList<>();
        // These colours are captured before any card is highlighted, so resetDigitButtons can
        // restore the untapped look; the fallbacks apply only if the views were not found.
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
        // Defaults the play date to today in both formats; nothing else in the shown flow changes
        // it, since the date view's click handler does nothing.
        setCurrentDate();
        user = SharedPrefrense.getmInstance(this).getUser();
        // Integer.parseInt throws if the stored user id is not a plain integer, so the stored user
        // must hold a numeric id before this screen opens.
        uid = Integer.parseInt(user.getUr_id());

        mrk_id = getIntent().getStringExtra("mrk_id");//मार्केट id
        gm_id = getIntent().getStringExtra("gm_id");//गेम id
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo= getIntent().getStringExtra("gameInfo");

        // A market of type "both" starts on the Open session; any other value, including a missing
        // extra, starts on Close.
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

        // The list is freshly created, so this only zeroes total_pl_point; the balance fields keep
        // their initial values until the user info arrives.
        cleareListAndPoint();
        getUserInfo();
        // Starts the once-per-second close check, which compares against the open time for "both"
        // markets and the close time otherwise.
        checkMarketStatus(openDateTime, closeDateTime, game_types);

        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching session is offered only for "both" markets; for others the tap does
                // nothing. The switch affects only entries added afterwards.
                if ("both".equals(game_types)) {
                    final Dialog dialog = new Dialog(DpBlkActivity.this, R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.gms_type_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    TextView open_tv = dialog.findViewById(R.id.open_tv);
                    TextView close_tv = dialog.findViewById(R.id.close_tv);
                    ImageView btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                    RelativeLayout btnOpen = dialog.findViewById(R.id.btn_open);
                    RelativeLayout btnClose = dialog.findViewById(R.id.btn_close);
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


        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    // A digit tap can add many entries or none, since checkNum may stop at the
                    // first one it cannot afford; comparing the list size before and after decides
                    // whether to highlight the card. The same pattern repeats for every digit card
                    // below.
                    int beforeSize = crtModelList.size();
                    addInCart("1");
                    if (crtModelList.size() > beforeSize) {
                        btn_one.setCardBackgroundColor(colorTint);
                        play_one.setTextColor(Color.WHITE);
                    }
                }
            }
        });

        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    int beforeSize = crtModelList.size();
                    addInCart("2");
                    if (crtModelList.size() > beforeSize) {
                        btn_two.setCardBackgroundColor(colorTint);
                        play_two.setTextColor(Color.WHITE);
                    }
                }
            }
        });
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    int beforeSize = crtModelList.size();
                    addInCart("3");
                    if (crtModelList.size() > beforeSize) {
                        btn_three.setCardBackgroundColor(colorTint);
                        play_three.setTextColor(Color.WHITE);
                    }
                }
            }
        });
        btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    int beforeSize = crtModelList.size();
                    addInCart("4");
                    if (crtModelList.size() > beforeSize) {
                        btn_four.setCardBackgroundColor(colorTint);
                        play_four.setTextColor(Color.WHITE);
                    }
                }
            }
        });
        btn_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    int beforeSize = crtModelList.size();
                    addInCart("5");
                    if (crtModelList.size() > beforeSize) {
                        btn_five.setCardBackgroundColor(colorTint);
                        play_five.setTextColor(Color.WHITE);
                    }
                }
            }
        });
        btn_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    int beforeSize = crtModelList.size();
                    addInCart("6");
                    if (crtModelList.size() > beforeSize) {
                        btn_six.setCardBackgroundColor(colorTint);
                        play_six.setTextColor(Color.WHITE);
                    }
                }
            }
        });


        btn_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    int beforeSize = crtModelList.size();
                    addInCart("7");
                    if (crtModelList.size() > beforeSize) {
                        btn_seven.setCardBackgroundColor(colorTint);
                        play_seven.setTextColor(Color.WHITE);
                    }
                }
            }
        });

        btn_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    int beforeSize = crtModelList.size();
                    addInCart("8");
                    if (crtModelList.size() > beforeSize) {
                        btn_eight.setCardBackgroundColor(colorTint);
                        play_eight.setTextColor(Color.WHITE);
                    }
                }
            }
        });

        btn_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    int beforeSize = crtModelList.size();
                    addInCart("9");
                    if (crtModelList.size() > beforeSize) {
                        btn_nine.setCardBackgroundColor(colorTint);
                        play_nine.setTextColor(Color.WHITE);
                    }
                }
            }
        });

        btn_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMinPointValid()) {
                    int beforeSize = crtModelList.size();
                    addInCart("0");
                    if (crtModelList.size() > beforeSize) {
                        btn_zero.setCardBackgroundColor(colorTint);
                        play_zero.setTextColor(Color.WHITE);
                    }
                }
            }
        });



        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(DpBlkActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // INITIATE ALL VIEWS HERE !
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
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(DpBlkActivity.this));

                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(DpBlkActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                // TO INCREASE VIEW HEIGHT ACCORDINGLY !
                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                // Up to ten entries the list wraps its content; above that it is fixed at 500
                // pixels and scrolls inside the dialog.
                if (crtModelList.size() <= 10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cartRecyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500; // SET HEIGHT AS PER NEED OF APP !
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                // SET ALL CALCULATED VALUES ON VIEWS
                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText("" + crtModelList.size());
                // Recomputed here with int rather than reusing total_pl_point; getPoint must be an
                // integer string, which isMinPointValid ensures for entries added through the
                // digit cards.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points = total_pl_points + Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText("" + total_pl_points);
                // Shows the server balance held in the user field, which setUserProfile replaces
                // after each getUserInfo reply.
                point_before_deduction.setText(user.getPnt());
                // points_balance already has the cart's reserved points taken off, so this is the
                // balance the user would have after the play.
                point_after_deduction.setText("" + points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes at once; the result arrives later through the
                        // PlayGames callback.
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
     * Leaves points_balance and dummyPointsBalance untouched; callers that clear the cart must
     * reconcile those themselves.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Both formats are taken from the same Date, so the shown date and the stored date always
     * refer to the same day.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);
    }

    /**
     * Restores every digit card and label to the colours captured in onCreate, skipping any view
     * that was not found.
     */
    private void resetDigitButtons() {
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

    /**
     * Sends the whole cart in one request while a blocking loader is shown; the loader is closed
     * on both success and failure.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false, false);
        // Passes the live crtModelList, so the cart must not be changed until the callback
        // arrives.
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // Only a code of exactly "success" clears the cart; any other code keeps the cart
                // and shows the server message, and a missing body or code shows a generic error.
                if (response.body() != null && response.body().getCode() != null) {
                    if ("success".equals(response.body().getCode())) {
                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;
                        resetDigitButtons();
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
     * Builds up to four playable dates (today always first, then the following days whose weekday
     * value is "Open") and offers them in a dialog that sets the play date and session type.
     */
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {
        SimpleDateFormat formatter = null;
        String dayNames = "";
        String now = "";
        String nextDate = "";
        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", java.util.Locale.US);
        Date date = new Date();
        sdf_.format(date);
            now = new SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(new java.util.Date());
            String nowDay = new SimpleDateFormat("EEEE", java.util.Locale.US).format(new java.util.Date());
            formatter = new SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US);
            playDateList.add(now);
            playDayList.add(nowDay);
        // Looks at most 29 days ahead; for example with only Fridays open it lists today plus the
        // next three Fridays, and with no day open it lists today alone.
        for (int i = 1; i < 30; i++) {
            // Setting i to 30 ends the loop once four dates are collected, today counting as one
            // of them.
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                Date nextDates = new Date();
                // The date is formatted and parsed back to get a Date whose US-locale weekday name
                // can be matched; a parse failure leaves nextDates at the current time.
                nextDate = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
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

        final String now1 = now;
        final Dialog dialog = new Dialog(DpBlkActivity.this, R.style.AlertDialogTheme);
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
        final SimpleDateFormat formatter1 = formatter;
        TextView d_third = dialog.findViewById(R.id.d_third);
        TextView d_fourth = dialog.findViewById(R.id.d_fourth);

        TextView d_first_day = dialog.findViewById(R.id.d_first_day);
        TextView d_second_day = dialog.findViewById(R.id.d_second_day);
        TextView d_third_day = dialog.findViewById(R.id.d_third_day);
        TextView d_fourth_day = dialog.findViewById(R.id.d_fourth_day);

        // Rows beyond the number of collected dates are hidden, so a click can only reach an index
        // that exists in the list.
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

        final Dialog dialog1 = dialog;
        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choosing today keeps the market's own type; any later date sets the session type
                // to "both".
                if (now1.equals(playDateList.get(0))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }

                play_date.setText(playDateList.get(0));
                // Turns dd-MM-yyyy into dd/MM/yyyy for display; if reparsing fails, playDates
                // falls back to the dd-MM-yyyy text unchanged.
                play_dates = playDateList.get(0).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(formatter1.parse(playDateList.get(0)));
                } catch (Exception e) {
                    playDates = playDateList.get(0);
                }
                dialog1.dismiss();
            }
        });

        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now1.equals(playDateList.get(1))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }

                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(formatter1.parse(playDateList.get(1)));
                } catch (Exception e) {
                    playDates = playDateList.get(1);
                }
                dialog1.dismiss();
            }
        });

        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now1.equals(playDateList.get(2))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(formatter1.parse(playDateList.get(2)));
                } catch (Exception e) {
                    playDates = playDateList.get(2);
                }
                dialog1.dismiss();
            }
        });

        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now1.equals(playDateList.get(3))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(formatter1.parse(playDateList.get(3)));
                } catch (Exception e) {
                    playDates = playDateList.get(3);
                }
                dialog1.dismiss();
            }
        });
    }

    /**
     * Returns today shifted by the given number of days, formatted with the given pattern in the
     * US locale; negative values move back.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, java.util.Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Polls every second off the UI thread but does each comparison on the UI thread, so the
     * dialog and the time fields are touched only there.
     */
    private void checkMarketStatus(final String openDateTime, final String closeDateTime, final String game_types) {

        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US);
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // The sleep comes first, so the first check happens about one second after
                        // the screen opens.
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Formatting and reparsing now drops milliseconds so the current
                                // time compares at the same precision as the intent's times.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
                                try {
                                    // If a parse fails the field keeps its previous value, which
                                    // starts as the time this activity object was created.
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // A "both" market counts as closed once the open time has passed;
                                // any other type only after the close time.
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
                } catch (InterruptedException e) {
                    // Interrupting during the sleep ends the loop here; this is how
                    // showCloseMarketDiloagbox and onDestroy stop the polling.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }

    /**
     * Stops the polling first so the dialog is raised only once, then shows a non-cancelable
     * warning whose only exit leaves the screen.
     */
    private void showCloseMarketDiloagbox() {
        if (thread != null) {
            thread.interrupt();
        }
        // Skipped when the activity is going away, since showing a dialog then would have no
        // window to attach to.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder warning = new AlertDialog.Builder(DpBlkActivity.this);
        final View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
        warning.setView(view);
        final AlertDialog alertDialog = warning.create();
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
     * Accepts only a whole number of at least 10; empty, non-numeric or smaller input sets an
     * error on the points field and returns false.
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
            int digEnterPoint = Integer.parseInt(pts);
            if (digEnterPoint >= 10) {
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        point.setError("Minimum 10 Points Required !");
        point.requestFocus();
        point.setFocusable(true);
        return false;
    }

    /**
     * Reserves the stake if affordable: for example with points_balance 25 and a stake of 10 it
     * becomes 15 and dummyPointsBalance rises by 10. Non-positive, unparseable or unaffordable
     * stakes return false and change nothing.
     */
    private boolean checkBalance(String points) {
        try {
            float pt = Float.parseFloat(points.trim());
            if (pt <= 0.f) {
                return false;
            }
            if (points_balance >= pt) {
                points_balance -= pt;
                dummyPointsBalance += pt;
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        return false;
    }

    private void UpdateDummyPoint(float total_pls_point) {
        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance = points_balance + diffrance_point;
            dummyPointsBalance = dummyPointsBalance - diffrance_point;
        }
    }

    /**
     * Maps a digit string to checkNum; any other string adds nothing.
     */
    public void addInCart(String dig) {
        if (dig.equals("0")) {
            checkNum(0);
        } else if (dig.equals("1")) {
            checkNum(1);
        } else if (dig.equals("2")) {
            checkNum(2);
        } else if (dig.equals("3")) {
            checkNum(3);
        } else if (dig.equals("4")) {
            checkNum(4);
        } else if (dig.equals("5")) {
            checkNum(5);
        } else if (dig.equals("6")) {
            checkNum(6);
        } else if (dig.equals("7")) {
            checkNum(7);
        } else if (dig.equals("8")) {
            checkNum(8);
        } else if (dig.equals("9")) {
            checkNum(9);
        }
    }


    // Adds every three-digit number with a repeated digit whose digit sum ends in nn
    public void checkNum(int nn) {
        // Scans every three-digit number in order, so entries are added in ascending order and
        // stop at the first one that cannot be afforded.
        for (int i = 100; i < 1000; i++) {
            String n = String.valueOf(i);
            // Subtracting 48, the code of '0', turns each character into its digit value; a is
            // always 1 to 9 because i starts at 100.
            int a = n.charAt(0) - 48;
            int b = n.charAt(1) - 48;
            int c = n.charAt(2) - 48;

            // Passes numbers like 119 (first two equal, third larger), 122 (last two equal, larger
            // than the first), 100 (last two zero) and 550 (first two equal, last zero).
            if ((a == b && b < c) || (a < b && b == c) || (b == 0 && c == 0) || (a == b && c == 0)) {
                int an = a + b + c;
                // For a two-digit sum only the last digit is compared: 119 sums to 11 and matches
                // digit 1, 550 sums to 10 and matches digit 0, while 100 sums to 1 and is compared
                // directly.
                if (String.valueOf(an).length() == 2) {
                    String ss = String.valueOf(an);
                    int aa = ss.charAt(1) - 48;

                    if (aa == nn) {
                        // On the first unaffordable stake the method returns, keeping the entries
                        // already added and their reservations.
                        if (!checkBalance(point.getText().toString())) {
                            Toast.makeText(this, "Sorry ! Insufficient Point Please Check it..", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        InsertDataTmpData(playDates, newgame_types, String.valueOf(i), point.getText().toString().trim(), uid,
                                mrk_id,  gameName, gameInfo
                        );

                    }
                } else {
                    if (an == nn) {
                        if (!checkBalance(point.getText().toString())) {
                            Toast.makeText(this, "Sorry ! Insufficient Point Please Check it..", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        InsertDataTmpData(playDates, newgame_types, String.valueOf(i), point.getText().toString().trim(), uid,
                                mrk_id, gameName, gameInfo
                        );

                    }
                }
            }
        }
    }

    /**
     * Appends one entry built from the current session fields and refreshes the list; called once
     * for each number checkNum accepts.
     */
    private void InsertDataTmpData(String dateTime, String gameType,
                                   String single_digits, String points, int uid,
                                   String mrk_id, String gamename, String gameinfo) {
        crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id, "", gm_id,
                "MainGame", ("" + gameType), "" + gamename, "" + gameinfo,
                "automatic", ("" + single_digits), ("" + points),
                "", "", "", "", ("" + dateTime),
                "" + Variables.app_id));
        UpdateCartData();
    }

    /**
     * Rebuilds the adapter, recomputes the cart total, shows the submit area only when the total
     * is non-zero, and then reconciles the reserved balance against that total.
     */
    private void UpdateCartData() {
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point = 0;
        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point = total_pl_point + Integer.parseInt(crtModelList.get(i).getPoint());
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
        // Must run after the total is recomputed: a deleted 10-point entry drops the total from 30
        // to 20, so 10 returns to points_balance and dummyPointsBalance becomes 20.
        UpdateDummyPoint(total_pl_point);
    }



    /**
     * Looks up every view used by the screen and creates the preferences helper before
     * setUserProfile needs it.
     */
    private void Inits() {
        btn_one=findViewById(R.id.btn_one);
        btn_two=findViewById(R.id.btn_two);
        btn_three=findViewById(R.id.btn_tree);
        btn_four=findViewById(R.id.btn_four);
        btn_five=findViewById(R.id.btn_five);
        btn_six=findViewById(R.id.btn_six);
        btn_seven=findViewById(R.id.btn_seven);
        btn_eight=findViewById(R.id.btn_eight);
        btn_nine=findViewById(R.id.btn_nine);
        btn_zero=findViewById(R.id.btn_zero);

        play_one=findViewById(R.id.one_play);
        play_two=findViewById(R.id.two_play);
        play_three=findViewById(R.id.tree_play);
        play_four=findViewById(R.id.four_play);
        play_five=findViewById(R.id.five_play);
        play_six=findViewById(R.id.six_play);
        play_seven=findViewById(R.id.seven_play);
        play_eight=findViewById(R.id.eight_play);
        play_nine=findViewById(R.id.nine_play);
        play_zero=findViewById(R.id.zero_play);

        play_date = findViewById(R.id.play_date);
        game_type = findViewById(R.id.gms_type);
        total_bd = findViewById(R.id.total_bd);
        total_point = findViewById(R.id.total_point);
        point = findViewById(R.id.point);
        submit_btn = findViewById(R.id.btn_submit);
        submit_area = findViewById(R.id.submit_area);
        select_gms_type = findViewById(R.id.select_gms_type);
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        pointView = findViewById(R.id.points_value);
        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();

    }

    /**
     * Replaces the user field with the stored user and, if its points parse as a number,
     * recomputes the spendable balance; a missing or invalid value leaves the balance as it was.
     */
    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) {
            return;
        }
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            // Subtracting the reserved points keeps a server refresh from handing back points
            // already in the cart; for example 100 on the server with 30 reserved gives 70.
            points_balance = Math.max(0.f, points - dummyPointsBalance);
            // The label shows the raw server balance, not the balance after reservations.
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Fetches the user from the server by the stored user id and the app id; on a reply the new
     * user is saved and the balance recomputed, and a failure changes nothing.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // An empty body keeps the stored user and balance unchanged.
                if (response.body() == null) return;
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
     * Called by the cart adapter; UpdateCartData then returns the removed entry's points to
     * points_balance through the reconcile step.
     */
    @Override
    public void DeleteCart(int position) {
        crtModelList.remove(position);
        UpdateCartData();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");

        // Only broadcasts marked "balance" trigger a refresh; the message extra is read but not
        // used.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the balance each time the screen comes to the front, including the first time,
        // so onCreate and onResume both request it.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the polling thread so it cannot post checks to a destroyed activity.
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}

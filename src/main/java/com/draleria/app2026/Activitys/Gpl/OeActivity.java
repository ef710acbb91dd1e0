/*
 * Lets a user place odd-or-even entries for one market session: a ticked checkbox and a point
 * value of at least 10 become up to five cart entries, one for each digit of that parity from 0 to
 * 9, and each entry reserves its points from a locally tracked balance. The cart is listed in a
 * RecyclerView, and rows can be removed through the CrtListner callback. On submit, the cart is
 * previewed in a dialog and then posted to the server as one request. points_balance (spendable)
 * and dummyPointsBalance (reserved by the cart) are kept in step by UpdateCartData and are rebased
 * whenever getUserInfo brings a fresh balance. A background thread ticks once a second; once the
 * market's open or close time has passed, it shows a dialog that ends the screen.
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

public class OeActivity extends BaseActivity implements CrtListner {

    MaterialCheckBox odd_check, even_check;
    MaterialButton add_btn, submit_btn;
    ImageView btn_back;
    CardView select_gms_type;
    RecyclerView recyclerView;
    TextView title, play_date, game_type, total_bd, total_point, pointView;
    EditText point;
    SharedPrefrense sharedPrefrense;
    /**
     * playDates holds the play date as yyyy-MM-dd and is written into cart entries, while
     * play_dates holds the same day as dd/MM/yyyy for display; newgame_types is the session string
     * given to new entries.
     */
    String mrk_id, gm_id, openDateTime, closeDateTime, game_types, newgame_types, market_names, playDates, play_dates, gameName, gameInfo;
    int uid;
    User user;
    LinearLayout submit_area;
    List<CrtModel> crtModelList;
    List<String> numberList;
    CrtAdapter crtAdapter;
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    /**
     * Points the user can still spend on this screen: the latest known account balance minus what
     * the current cart has reserved, floored at zero by setUserProfile.
     */
    float points_balance = 0;
    /**
     * Overwritten on the UI thread by each market-status tick; until the first successful parse
     * they hold the time the activity object was created.
     */
    Date curDate = new Date(), openDateTimes = new Date(), closeDateTimes = new Date();
    Thread thread;
    /**
     * dummyPointsBalance is the sum reserved by checkBalance for cart entries and moved back by
     * UpdateDummyPoint when entries leave; total_pl_point is the cart total last computed by
     * UpdateCartData.
     */
    float dummyPointsBalance = 0, total_pl_point = 0;
    /**
     * Copies of the checkbox states taken at the moment addInCart runs.
     */
    boolean even, odd;
    
    /**
     * Wires the screen from the launching Intent. The order matters: Inits must run before any
     * view is touched and before setCurrentDate writes into play_date, and crtModelList must exist
     * before cleareListAndPoint or any cart update runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oe);
        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        numberList = new ArrayList<>();
        even = false;
        odd = false;
        // Inits also reads the cached user's balance into points_balance, so a balance is known
        // before any entry can be added.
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
        // The user id is parsed once and reused for every cart entry and for the adapter.
        uid = Integer.parseInt(user.getUr_id());
        
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");
        // For a "both" market the session starts as Open and can be switched in the session
        // dialog; any other value fixes it to Close, and the session card then does nothing on
        // click.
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
        
        // Starts from an empty cart and a zero total; getUserInfo then refreshes the balance from
        // the server, and checkMarketStatus starts the once-a-second closing check.
        cleareListAndPoint();
        getUserInfo();
        // The raw game_types from the Intent decides which time is watched, independent of the
        // session later picked in the dialog.
        checkMarketStatus(openDateTime, closeDateTime, game_types);
        
        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a "both" market offers the Open/Close choice; picking a row updates both
                // the label and the session string used for new entries, while entries already in
                // the cart keep the session they were added with.
                if ("both".equals(game_types)) {
                    Dialog dialog = new Dialog(OeActivity.this, R.style.AlertDialogTheme);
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
                // Checks run in order: empty text, then a value under 10 (for example "9" fails
                // and "10" passes), then that at least one checkbox is ticked; addInCart is called
                // only when all three pass.
                String points = point.getText().toString();
                if (points.equals("")) {
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                } else if (Double.parseDouble(points) < 10) {
                    point.setError("Minimum 10 Points Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                } else if ( !even_check.isChecked() && !odd_check.isChecked()) {
                    Toast.makeText(OeActivity.this, "Please Check Any One Check Box", Toast.LENGTH_SHORT).show();
                } else {
                    addInCart();
                }
            }
        });
        
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a preview of the whole cart first; the request is sent only when the
                // dialog's submit row is tapped.
                Dialog dialog = new Dialog(OeActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                
                TextView market_name_tv, ply_date_tv, total_bds, total_point_tv, point_before_deduction, point_after_deduction;
                ImageView btn_close_dialog;
                RelativeLayout btnSubmit, btnClose;
                RecyclerView cartRecyclerView;
                
                market_name_tv = dialog.findViewById(R.id.market_name);
                ply_date_tv = dialog.findViewById(R.id.ply_date);
                btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                total_bds = dialog.findViewById(R.id.total_bds);
                total_point_tv = dialog.findViewById(R.id.total_points);
                point_before_deduction = dialog.findViewById(R.id.point_before_deduction);
                point_after_deduction = dialog.findViewById(R.id.point_after_deduction);
                btnSubmit = dialog.findViewById(R.id.btn_submit);
                btnClose = dialog.findViewById(R.id.btn_cancel);
                cartRecyclerView = dialog.findViewById(R.id.preview_cart_recycler_view);
                
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(OeActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(OeActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);
                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                // Up to ten rows, the preview list grows with its content; beyond ten it is fixed
                // at 500 pixels so the totals and buttons stay on screen and the list scrolls.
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
                // Recomputes the cart total from the entries themselves; for example, five entries
                // of 20 points give 100.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText("" + total_pl_points);
                // Before-deduction is the cached account balance text, and after-deduction is
                // points_balance, which already has the cart's reservation removed; for example,
                // 500 and 400 for a 100-point cart.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);
                
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PlayGames sends the request asynchronously, so the dialog is dismissed
                        // at once and the outcome arrives later through the loader and result
                        // dialogs.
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
    
    //region Action Group
    public void addInCart() {
        // Turns the current input into cart entries: digits 1, 3, 5, 7 and 9 when the odd box is
        // ticked, otherwise 0, 2, 4, 6 and 8, so odd wins if both boxes are ticked.
        numberList.clear();
        numberList = new ArrayList<>();
        
        odd = odd_check.isChecked();
        even = even_check.isChecked();
        
        String pnts;
        // The point text is read once here because each InsertDataTmpData call runs
        // UpdateCartData, which clears the input field; reading it inside the loop would give an
        // empty string after the first entry.
        pnts = point.getText().toString();
        
        
        if (odd) {
            for (int i=0; i<10; i++) if(i%2!=0) numberList.add(String.valueOf(i));
        } else {
            for (int i=0; i<10; i++) if(i%2==0) numberList.add(String.valueOf(i));
        }
        
        for (int i = 0; i < numberList.size(); i++) {
            
            // Each entry reserves its points before it is added. If the balance runs out, the loop
            // stops and the entries already added stay: with 30 points left and 10 per entry,
            // digits 0, 2 and 4 are added, then the toast shows and 6 and 8 are skipped.
            if (!checkBalance(pnts)) {
                Toast.makeText(this, "Insufficient point Check...", Toast.LENGTH_SHORT).show();
                break;
            }
            
            InsertDataTmpData(playDates, newgame_types, numberList.get(i), pnts, uid, mrk_id, gameName, gameInfo);
        }
        
        // numberList is emptied again so it holds digits only while addInCart runs.
        numberList.clear();
        numberList = new ArrayList<>();
    }
    //endregion
    
    //region Generate Number
    private void generateNumber() {
    }
    
    /**
     * Does a linear scan of numberList for an exact string match; since addInCart empties the list
     * before returning, this returns false when called outside that method.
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
     * Resets the cart and its cached total but not the reserved balance; callers that need the
     * reservation cleared reset dummyPointsBalance themselves, as PlayGames does.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }
    
    /**
     * Both strings come from the same Date, so the dd/MM/yyyy text shown on screen and in the
     * preview names the same day as the yyyy-MM-dd text that cart entries carry.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);
    }
    //endregion
    
    //region NetworkRequest
    private void PlayGames() {
        // The whole cart goes up in one call. A reply with no body or no code counts as an error,
        // and a non-success code shows the server's message; in both cases the cart and its
        // reserved points stay as they were, so the user can retry or edit.
        dialogBox.ShowLoader(false, false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                if (response.body() == null || response.body().getCode() == null) {
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
                    return;
                }
                
                if ("success".equals(response.body().getCode())) {
                    // The cart is emptied and its reserved points count as spent, so UpdateCartData
                    // gives nothing back to points_balance. The getUserInfo reply then shows the
                    // server's balance.
                    crtModelList.clear();
                    dummyPointsBalance = 0;
                    getUserInfo();
                    UpdateCartData();
                    cleareListAndPoint();
                    dialogBox.ShowDialogBox(response.body().getMessage(), "success");
                } else {
                    dialogBox.ShowDialogBox(response.body().getMessage(), "error");
                }
            }
            
            @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                // On a network failure the cart is likewise kept intact with its reservation.
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
            }
        });
    }
    //endregion
    
    //region pay dialogBox Group
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {
        // Builds up to four selectable play dates. Today is listed first whatever its weekday
        // flag; then days 1 to 29 ahead are tried, and a day is added only when the flag for its
        // weekday, passed in as sun to sat, equals "Open".
        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();
        
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        String nowDay = sdf_.format(date);
        String now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        
        playDateList.add(now);
        playDayList.add(nowDay);
        
        // Collect up to four playable dates: today plus the next open market days
        for (int i = 1; i < 30; i++) {
            // Setting i to 30 ends the loop once four dates are collected; for example, with only
            // Monday open and starting on a Friday, the list becomes that Friday and the next
            // three Mondays.
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                Date nextDates = new Date();
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    // The date string is parsed back so its weekday name can be read; if parsing
                    // fails, nextDates stays as now and today's weekday is used.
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
                } else if (dayNames.equals("Saturday")) {
                    if ("Open".equals(sat)) {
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
        
        LinearLayout d_first_row, d_second_row, d_third_row, d_fourth_row;
        TextView d_first, d_second, d_third, d_fourth;
        TextView d_first_day, d_second_day, d_third_day, d_fourth_day;
        
        d_first_row = dialog.findViewById(R.id.d_first_row);
        d_second_row = dialog.findViewById(R.id.d_second_row);
        d_third_row = dialog.findViewById(R.id.d_third_row);
        d_fourth_row = dialog.findViewById(R.id.d_fourth_row);
        
        d_first = dialog.findViewById(R.id.d_first);
        d_second = dialog.findViewById(R.id.d_second);
        d_third = dialog.findViewById(R.id.d_third);
        d_fourth = dialog.findViewById(R.id.d_fourth);
        
        d_first_day = dialog.findViewById(R.id.d_first_day);
        d_second_day = dialog.findViewById(R.id.d_second_day);
        d_third_day = dialog.findViewById(R.id.d_third_day);
        d_fourth_day = dialog.findViewById(R.id.d_fourth_day);
        
        // Rows beyond the number of collected dates are hidden, so fewer than four open days
        // within the window show fewer rows.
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
                // Choosing today keeps the market's own game_types, and any later day sets
                // newgame_types to "both". The chosen dd-MM-yyyy text is then turned into
                // dd/MM/yyyy for display and yyyy-MM-dd for cart entries, falling back to the raw
                // text if it cannot be parsed. The other three rows repeat this with their own
                // index.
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
     * Adds days to the current time on a Calendar and formats the result, so month and year roll
     * over; for example, days = 1 on the last day of a month gives the first of the next, and days
     * = 0 gives today.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
    //endregion
    
    //region Close Market Dialog Box Actions
    // Checks every second whether the market has closed for the selected session
    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {
        // Each tick formats and reparses now with this formatter, so its seconds precision matches
        // the parsed open and close times. The thread itself only sleeps and posts; parsing and
        // comparison run on the UI thread, which is also where the shared Date fields are written.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                
                                // For a "both" market the screen closes once the open time has
                                // passed; otherwise it waits for the close time. The comparison is
                                // strict, so the dialog appears on the first tick after the stored
                                // second.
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
                    // An interrupt during sleep lands here and ends run, which is how
                    // showCloseMarketDiloagbox and onDestroy stop the ticks.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                
                }
            }
        };
        thread.start();
    }
    
    /**
     * Stops the ticker first so the dialog is not shown again on the next second. It then skips
     * showing the dialog if the activity is already finishing or destroyed, since a window cannot
     * be attached to it.
     */
    private void showCloseMarketDiloagbox() {
        if (thread != null) {
            thread.interrupt();
        }
        if (isFinishing() || isDestroyed()) return;
        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
        warning.setView(view);
        final AlertDialog alertDialog = warning.create();
        // The dialog cannot be dismissed by back or by an outside tap, so the OK button, which
        // leaves the screen, is the only way out.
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
    //endregion
    
    //region Point Group
    private boolean checkBalance(String points) {
        // Reserves points for one entry. A non-numeric, zero or negative value is refused without
        // change; otherwise the amount moves from points_balance to dummyPointsBalance only when
        // the balance covers it. For example, a balance of 25 with 10 requested leaves 15
        // spendable and adds 10 to the reservation.
        try {
            float pt = Float.parseFloat(points.trim());
            if (pt <= 0) return false;
            if (points_balance >= pt) {
                points_balance -= pt;
                dummyPointsBalance += pt;
                return true;
            } else return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    // Brings the reserved points back in line with the current cart total
    private void UpdateDummyPoint(float total_pls_point) {
        // The difference between what is reserved and the cart total is moved back to the
        // spendable balance. Deleting one 10-point entry from a 30-point cart gives reserved 30
        // and total 20, a difference of 10, so points_balance gains 10 and the reservation becomes
        // 20. After a normal add the two already match and nothing moves.
        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance += diffrance_point;
            dummyPointsBalance -= diffrance_point;
        }
    }
    
    //endregion
    
    //region Insert And Update CartData
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points, int uid, String mrk_id, String gamename, String gameinfo) {
        // Appends one entry to the cart and refreshes it. The argument order must match CrtModel's
        // constructor; dateTime is the yyyy-MM-dd play date, and the empty strings are passed as
        // they stand.
        crtModelList.add(new CrtModel(
                String.valueOf(uid),
                mrk_id,
                "",
                gm_id,
                "MainGame",
                "" + gameType,
                "" + gamename,
                "" + gameinfo,
                "automatic",
                "" + single_digits,
                "" + points,
                "",
                "",
                "",
                "",
                "" + dateTime,
                "" + Variables.app_id
        ));
        UpdateCartData();
    }
    
    private void UpdateCartData() {
        // A new adapter is made on every change and given this activity as its CrtListner, so a
        // delete from a row comes back through DeleteCart.
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);
        total_pl_point = 0;
        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point += Integer.parseInt(crtModelList.get(i).getPoint());
        }
        
        // The submit area is shown only while the cart total is non-zero; the count and total
        // labels are set in both branches.
        if (total_pl_point != 0) {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        }
        // Reconciling after the total is known returns the points of entries that left the cart;
        // the input is then cleared and refocused for the next value.
        UpdateDummyPoint(total_pl_point);
        point.setText("");
        point.setFocusable(true);
        point.requestFocus();
    }
    //endregion
    
    //region Inits And Profile Group
    private void Inits() {
        // Binds the views and then loads the cached profile, so pointView and points_balance are
        // set before onCreate continues.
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
        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }
    
    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        // With no cached user, or an empty or non-numeric balance, points_balance and the label
        // keep their previous values.
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) return;
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            // Subtracting the reservation keeps cart points deducted across refreshes: a server
            // balance of 100 with 30 reserved gives 70 spendable, while the label shows 100.
            points_balance = Math.max(0, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignored) {
        }
    }
    
    /**
     * Fetches the user by id and app id, stores the reply in shared preferences and recomputes the
     * balance from it; an empty body or a failed call leaves the cached values in use.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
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
    //endregion
    
    @Override
    public void DeleteCart(int position) {
        // Called by CrtAdapter with the row position; UpdateCartData then hands that entry's
        // points back through UpdateDummyPoint.
        crtModelList.remove(position);
        UpdateCartData();
    }
    
    /**
     * A broadcast whose forWhere is "balance" triggers a fresh balance fetch.
     */
    @Override
    protected void onBroadcastReceived(Intent intent) {
        intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        if ("balance".equals(forWhere)) getUserInfo();
    }
    
    /**
     * Refreshes the balance each time the screen comes back to the front, so changes made
     * elsewhere show here with the cart's reservation still subtracted.
     */
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }
    
    
    /**
     * Stops the ticker so it no longer posts status checks to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (thread != null) thread.interrupt();
        super.onDestroy();
    }
    
}

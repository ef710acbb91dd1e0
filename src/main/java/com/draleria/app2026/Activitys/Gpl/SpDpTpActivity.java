/*
 * Builds a cart of three-digit panna bets for one market and session, then sends the whole cart to
 * the server in one call. The add button takes a single entered digit and the ticked SP, DP and TP
 * boxes and expands them into every matching number from 100 to 999, plus 000. For each number it
 * reserves the entered points through checkBalance and appends one CrtModel, and UpdateCartData
 * then redraws the list and totals. Two fields share the balance bookkeeping: points_balance is
 * what can still be staked and dummyPointsBalance is what the cart holds. Adds, deletes and server
 * refreshes move points between these two fields. A background thread checks the clock each second
 * and closes the screen once the session's betting time has passed.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class SpDpTpActivity extends BaseActivity implements CrtListner {

    /**
     * Replaced by a fresh adapter on every UpdateCartData call.
     */
    CrtAdapter crtAdapter;
    RecyclerView recyclerView;
    MaterialCheckBox sp_check, dp_check, tp_check;
    TextView play_date,  pointView, game_type, total_bd, total_point;
    MaterialButton submit_btn, add_btn;
    /**
     * The same list object is handed to every adapter and to the submit request, so it is only
     * ever cleared, never reassigned.
     */
    final List<CrtModel> crtModelList = new ArrayList<>();
    /**
     * Snapshots of the three checkboxes, read again at the start of each addInCart.
     */
    boolean sp, dp, tp;
    /**
     * newgame_types is the session ("Open" or "Close") written into each cart entry when it is
     * added; play_dates is the dd/MM/yyyy date shown on screen and in the preview.
     */
    String mrk_id, gm_id, game_types, newgame_types, gameName, openDateTime, closeDateTime, market_names, play_dates ;
    int uid;
    User user;
    /**
     * Spendable balance: the stored server balance minus everything currently reserved by the
     * cart.
     */
    float points_balance = 0;
    AutoCompleteTextView digit;
    EditText point;
    CardView select_gms_type;
    LinearLayout submit_area ;
    ImageView btn_back;
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat ;
    SharedPrefrense sharedPrefrense ;
    Date curDate =new Date() ;
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    /**
     * Total points reserved by entries in the cart; checkBalance raises it and UpdateDummyPoint
     * brings it back in line with the cart total.
     */
    float dummyPointsBalance = 0 ;
    Thread thread ;
    /**
     * Sum of the points of all cart entries, recomputed from scratch by UpdateCartData.
     */
    float total_pl_point = 0 ;
    /**
     * playDates holds the yyyy-MM-dd form of the play date that goes into each cart entry.
     */
    String playDates ; String gameInfo;
    /**
     * Scratch list of the numbers matched by one add; emptied again before addInCart returns.
     */
    List<String> numberList ;
    TextView title;

    /**
     * Wires the screen in order: views and the cached balance first, then the intent extras, then
     * the market-closing watcher and the click handlers.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_dp_tp);

        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        numberList = new ArrayList<>();
        sp = false ;
        dp = false ;
        tp = false ;
        // Inits must run before anything below touches a view, and it also loads the cached
        // balance through setUserProfile.
        Inits();
        crtModelList.clear();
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
        // The stored user id must be numeric, since parseInt throws on anything else and the
        // screen fails to open.
        uid = Integer.parseInt(user.getUr_id());
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime") ;
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types") ;
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");

        // Only "both" starts on the OPEN session; any other value, including a missing extra,
        // fixes the session to Close.
        if ("both".equals(game_types)) {
            newgame_types = "Open";
            game_type.setText("OPEN") ;
        }
        else {
            newgame_types = "Close" ;
            game_type.setText("CLOSE") ;
        }

        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);
        cleareListAndPoint();
        // The reply arrives asynchronously, so until then points_balance is the value cached in
        // SharedPrefrense.
        getUserInfo();

        // The watcher uses the open time as its cut-off when game_types is "both" and the close
        // time otherwise.
        checkMarketStatus(openDateTime, closeDateTime, game_types);

        select_gms_type.setOnClickListener(view -> {

            // Switching session is offered only while both sessions are still ahead; for any other
            // game_types the tap does nothing and Close stays selected.
            if ("both".equals(game_types)) {

                final Dialog dialog = new Dialog(SpDpTpActivity.this, R.style.AlertDialogTheme);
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
                        // Only the session string changes; entries already in the cart keep the
                        // session they were added with.
                        game_type.setText("OPEN");
                        newgame_types = "Open";
                        dialog.dismiss();
                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        game_type.setText("CLOSE");
                        newgame_types = "Close" ;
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

        play_date.setOnClickListener(view -> {
        });

        digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // The digit is a single character, so once it is typed focus moves on to the
                // points field.
                if(digit.getText().toString().length()==1){
                    point.requestFocus();
                }
            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String single_digits = digit.getText().toString();
                String points = point.getText().toString();

                // The checks run in order and stop at the first failure, so nothing reaches the
                // cart unless the digit is one character, points are filled in and at least one
                // type box is ticked.
                if (single_digits.length()!=1) {
                    digit.setError("Invalid Digit !") ;
                    digit.requestFocus();
                    digit.setFocusable(true);
                }
                else if (single_digits.equals("")) {
                    digit.setError("Digits Required ! !") ;
                    digit.requestFocus();
                    digit.setFocusable(true) ;
                }
                else if (points.equals("")) {
                    point.setError("Point Required !") ;
                    point.requestFocus(); ;
                    point.setFocusable(true);
                }
                else if(!sp_check.isChecked() && !dp_check.isChecked() && !tp_check.isChecked()) {
                    Toast.makeText(SpDpTpActivity.this, "Please Check Any One Check Box", Toast.LENGTH_SHORT).show();
                }
                else {
                    addInCart();
                }

            }
        });


        submit_btn.setOnClickListener(view -> {

            final Dialog dialog = new Dialog(SpDpTpActivity.this, R.style.AlertDialogTheme);
            dialog.setContentView(R.layout.preview_dialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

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
            cartRecyclerView.setLayoutManager(new LinearLayoutManager(SpDpTpActivity.this));
            CrtPreAdapter crtPreAdapter = new CrtPreAdapter(SpDpTpActivity.this, crtModelList);
            cartRecyclerView.setAdapter(crtPreAdapter);
            ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
            // Up to ten rows the preview list wraps its content; beyond that its height is fixed
            // at 500 pixels and the rows scroll inside the dialog.
            if(crtModelList.size()<=10) {
                // set height = WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cartRecyclerView.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = 500;
                cartRecyclerView.setLayoutParams(layoutParams);
            }
            market_name_tv.setText(market_names);
            ply_date_tv.setText(play_dates);
            total_bds.setText(""+crtModelList.size());

            // The stake total is recomputed from the cart itself; for example, three entries of 10
            // points show 30.
            int total_pl_points = 0 ;
            for(int i=0; i<crtModelList.size(); i++) {
                total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
            }
            total_point_tv.setText(""+total_pl_points);
            // "Before" shows the cached server balance, while "after" shows points_balance, which
            // already has every cart stake taken out: 500 with three stakes of 10 shows 470.
            point_before_deduction.setText(user.getPnt());
            point_after_deduction.setText(""+points_balance);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // PlayGames is asynchronous, so the dialog closes at once and the outcome
                    // appears later in a dialog box.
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

        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Expands the entered digit into every panna whose digit sum ends in that digit and whose
     * shape matches a ticked box. It then adds one cart entry per panna for as long as the balance
     * covers the stake.
     */
    public void addInCart() {
        numberList.clear();
        numberList = new ArrayList<>();
        sp = sp_check.isChecked() ;
        dp = dp_check.isChecked() ;
        tp = tp_check.isChecked() ;

        String dg = digit.getText().toString();
        String pnts = point.getText().toString();

        // Walks every three-digit number; n1, n2 and n3 are its digits, each taken by subtracting
        // the character code of '0' (48).
        for (int i=100 ; i<1000 ; i++) {
            String no = String.valueOf(i);
            int n1 = no.charAt(0)-48 ;
            int n2 = no.charAt(1)-48 ;
            int n3 = no.charAt(2)-48 ;
            int ans = n1+n2+n3 ;
            // last digit of the digit sum has to match the entered digit
            String check ;
            // Digit sums run from 1 to 27, so for sums of 10 or more the second character is the
            // last digit: 578 sums to 20 and gives check "0", and 128 sums to 11 and gives check
            // "1".
            if(ans<10) {
                check = String.valueOf(ans);
            }else {
                String sumText = String.valueOf(ans);
                check = String.valueOf(sumText.charAt(1)-48);
            }

            // SP covers three strictly rising digits, or two rising digits followed by 0, with 0
            // ranked above 9. For digit 1 this picks 128 (sum 11) and 290 (sum 11). The two tests
            // cannot both hold, because the second needs n3 == 0 and the first needs n3 above n2,
            // which is at least 2.
            if(sp==true) {
                if(n1<n2 && n2<n3) {
                    if(check.equals(dg)) {
                        numberList.add(String.valueOf(i));
                    }
                }
                if(n1<n2 && n3==0) {
                    if(check.equals(dg)) {
                        numberList.add(String.valueOf(i));
                    }
                }
            }

            if(dp==true) {
                // DP covers a pair followed by a higher digit (112), a digit followed by a higher
                // pair (122), a pair followed by 0 (110), or a digit followed by two zeros (100).
                // Every one of these has n1 == n2 or n2 == n3, so none can also pass the SP test.
                if((n1==n2 && n1<n3) || (n1<n2 && n2==n3) || (n1==n2 && n3==0) || (n2==0 && n3==0)) {
                    if(check.equals(dg)) {
                        numberList.add(String.valueOf(i));
                    }
                }
            }

            if(tp==true) {
                // TP covers all three digits equal, from 111 to 999; for example, 555 sums to 15
                // and matches digit 5.
                if(n1==n2 && n1==n3) {
                    if(check.equals(dg)) {
                        numberList.add(String.valueOf(i));
                    }
                }
            }
        }

        // 000 lies outside the loop's range and its digit sum 0 matches only digit 0, so it is
        // added here on its own.
        if(tp==true) {
            if("0".equals(dg)) {
                numberList.add("000");
            }
        }

        // Each number reserves its stake through checkBalance before it is added. At the first
        // number the balance cannot cover, the loop stops and the numbers already added stay in
        // the cart. For example, a balance of 25 with a stake of 10 and four matches adds two and
        // warns on the third.
        for(int i=0; i<numberList.size(); i++) {
            if (checkBalance(pnts)) {
                InsertDataTmpData(playDates, newgame_types, numberList.get(i), pnts, uid, mrk_id, gameName, gameInfo);
            } else {
                Toast.makeText(this, "Insufficient point Check...", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        numberList.clear();
        numberList = new ArrayList<>();

    }

    private void generateNumber() {
    }
    /**
     * Linear search of numberList by string equality; it returns false for an empty list.
     */
    public boolean checkNumberExist(String num) {
        boolean exist = false ;
        for(int i=0; i<numberList.size(); i++) {
            String nn = numberList.get(i) ;
            if(nn.equals(num)) {
                exist = true ;
                break;
            }
        }
        return exist ;
    }

    /**
     * Empties the cart and zeroes total_pl_point; it does not touch either balance field or any
     * view.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void cleareListAndPoint() {
        crtModelList.clear() ;
        total_pl_point = 0 ;
    }

    /**
     * Defaults the play date to today, as dd/MM/yyyy for the screen and preview and as yyyy-MM-dd
     * in playDates for the cart entries. Locale.US keeps the digits ASCII whatever the device
     * locale.
     */
    private void setCurrentDate() {
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy" , Locale.US);
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd" , Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date) ;
        playDates = dateFormat2.format(date) ;
    }

    /**
     * Posts the whole cart in one request behind a blocking loader. Success needs a non-null body
     * whose code is exactly "success". Any other body, a missing code or a network failure leaves
     * the cart and the reserved points as they were.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false, false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList) ;
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                if(response.body() != null && response.body().getCode()!=null) {
                    if("success".equals(response.body().getCode())) {
                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;
                        getUserInfo();
                        UpdateCartData();
                        cleareListAndPoint();
                        dialogBox.ShowDialogBox(response.body().getMessage(), "success") ;
                    }else {
                        dialogBox.ShowDialogBox(response.body().getMessage(), "error") ;
                    }
                }else {
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error") ;
                }
            }
            @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error") ;
            }
        }) ;
    }


    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {
        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        sdf_.format(date);

        String now  = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay  = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        playDateList.add(now);
        playDayList.add(nowDay);
        // collect up to four play dates: today plus the next open days
        for (int i = 1; i < 30; i++) {
            if(playDateList.size()==4) {
                i=30 ;
                break;
            }
            Date nextDates = new Date();
            String nextDate = getCalculatedDate("dd-MM-yyyy",i);

            try {
                nextDates = formatter.parse(nextDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String dayNames = sdf_.format(nextDates);
            if (dayNames.equals("Sunday")) {
                if("Open".equals(sun)) {
                    playDateList.add(nextDate);
                    playDayList.add(dayNames);
                }
            } else if (dayNames.equals("Monday")) {
                if("Open".equals(mon)) {
                    playDateList.add(nextDate);
                    playDayList.add(dayNames);
                }
            } else if (dayNames.equals("Tuesday")) {
                if("Open".equals(tue)) {
                    playDateList.add(nextDate);
                    playDayList.add(dayNames);
                }
            } else if (dayNames.equals("Wednesday")) {
                if("Open".equals(wed)) {
                    playDateList.add(nextDate);
                    playDayList.add(dayNames);
                }
            } else if (dayNames.equals("Thursday")) {
                if("Open".equals(thu)) {
                    playDateList.add(nextDate);
                    playDayList.add(dayNames);
                }
            } else if (dayNames.equals("Friday")) {
                if("Open".equals(fri)) {
                    playDateList.add(nextDate);
                    playDayList.add(dayNames);
                }
            } else if (dayNames.equals("Saturday")) {
                if("Open".equals(sat)) {
                    playDateList.add(nextDate);
                    playDayList.add(dayNames);
                }
            }
        }

        final Dialog dialog = new Dialog(SpDpTpActivity.this, R.style.AlertDialogTheme);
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
        TextView d_third = dialog.findViewById(R.id.d_third);
        TextView d_fourth = dialog.findViewById(R.id.d_fourth);
        TextView d_first_day = dialog.findViewById(R.id.d_first_day);
        TextView d_second_day = dialog.findViewById(R.id.d_second_day);
        TextView d_third_day = dialog.findViewById(R.id.d_third_day);
        TextView d_fourth_day = dialog.findViewById(R.id.d_fourth_day);
        if(playDateList.size()>0) {
            d_first.setText(playDateList.get(0));
            d_first_day.setText(playDayList.get(0));
        } else {
            d_first_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>1) {
            d_second.setText(playDateList.get(1));
            d_second_day.setText(playDayList.get(1));
        } else {
            d_second_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>2) {
            d_third.setText(playDateList.get(2));
            d_third_day.setText(playDayList.get(2));
        } else {
            d_third_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>3) {
            d_fourth.setText(playDateList.get(3));
            d_fourth_day.setText(playDayList.get(3));
        } else {
            d_fourth_row.setVisibility(View.GONE);
        }
        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(now.equals(playDateList.get(0))) {
                    newgame_types = game_types ;
                }else{
                    newgame_types = "both" ;
                }

                play_date.setText(playDateList.get(0));
                play_dates = playDateList.get(0).replace('-','/') ;
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(0)));
                } catch (Exception e) {
                    playDates = playDateList.get(0) ;
                }

                dialog.dismiss();
            }
        });

        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(now.equals(playDateList.get(1))) {
                    newgame_types = game_types ;
                }else{
                    newgame_types = "both" ;
                }

                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-','/') ;
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(1)));
                } catch (Exception e) {
                    playDates = playDateList.get(1) ;
                }

                dialog.dismiss();
            }
        });

        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(now.equals(playDateList.get(2))) {
                    newgame_types = game_types ;
                }else{
                    newgame_types = "both" ;
                }

                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-','/') ;
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(2)));
                } catch (Exception e) {
                    playDates = playDateList.get(2) ;
                }
                dialog.dismiss();
            }
        });

        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(now.equals(playDateList.get(3))) {
                    newgame_types = game_types ;
                }else{
                    newgame_types = "both" ;
                }

                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-','/') ;
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(3)));
                } catch (Exception e) {
                    playDates = playDateList.get(3) ;
                }

                dialog.dismiss();
            }
        });

    }

    /**
     * Formats the date that lies the given number of days from now, in the given pattern.
     * Calendar.add rolls over month and year ends, so adding 1 on 31-12 gives 01-01 of the next
     * year; a negative count goes back.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Starts a thread that wakes once a second and hands the time check to the main thread; the
     * thread runs until it is interrupted by the closed-market dialog or by onDestroy.
     */
    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {
        // Both stored times and the current time go through this one pattern, so the openDateTime
        // and closeDateTime extras must use dd-MM-yyyy HH:mm:ss.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        String game_types1 = game_types ;
        // polls every second and shows the closed-market dialog once the betting time has passed
        thread = new Thread(){
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // Sleeping first means the first check runs about one second after the
                        // thread starts.
                        Thread.sleep(1000);
                        // The parsing and comparison run on the main thread, where the dialog can
                        // be shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String now  = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // With both sessions open the cut-off is the open time, otherwise
                                // it is the close time. For example, with an open time of
                                // 10:00:00, a check at 10:00:01 shows the dialog.
                                if("both".equals(game_types1)) {
                                    if(curDate.getTime()>openDateTimes.getTime()) {
                                        showCloseMarketDiloagbox() ;
                                    }
                                }
                                else if(curDate.getTime()>closeDateTimes.getTime()) {
                                    showCloseMarketDiloagbox() ;
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // sleep() clears the interrupt flag when it throws, so the flag is set again
                    // here; either way the loop has ended.
                    Thread.currentThread().interrupt() ;
                } catch (Exception ignored){}
            }
        };
        thread.start() ;
    }

    /**
     * Stops the watcher first so no further checks queue up. It skips the dialog if the activity
     * is already finishing or destroyed, since a dialog cannot be shown on a window that is going
     * away.
     */
    private void showCloseMarketDiloagbox() {
        if (thread!=null)
            thread.interrupt() ;
        if (isFinishing() || isDestroyed()) {
            return;
        }

        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
        warning.setView(view);
        AlertDialog alertDialog = warning.create();
        // Not cancelable, so the only way out is OK, which leaves the screen.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpDpTpActivity.this.onBackPressed();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Reserves one stake by moving pt from points_balance to dummyPointsBalance, and returns true
     * only when pt is positive and no larger than points_balance. For example, a balance of 100
     * with "10" leaves 90 and raises the reserve by 10. "0", "-5" or "abc" return false and change
     * nothing.
     */
    private boolean checkBalance(String points) {
        try {
            float pt = Float.parseFloat(points.trim());
            if (pt <= 0) return false;
            if (points_balance >= pt) {
                points_balance = points_balance - pt ;
                dummyPointsBalance = dummyPointsBalance + pt ;
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    /**
     * Brings the reserve in line with the cart total and returns the difference to the spendable
     * balance. For example, a reserve of 30 with a cart total of 20 after a delete gives a
     * difference of 10, so points_balance gains 10 and the reserve becomes 20. After an add the
     * reserve already matches, because checkBalance ran first.
     */
    private void UpdateDummyPoint(float total_pls_point) {
        if(dummyPointsBalance!=total_pls_point) {
            float diffrance_point = dummyPointsBalance-total_pls_point ;
            points_balance = points_balance+diffrance_point ;
            dummyPointsBalance = dummyPointsBalance-diffrance_point ;
        }
    }

    /**
     * Classifies the number, appends one cart entry and refreshes the list. A three-character
     * number overrides the passed name and gm_id: all digits equal gives TriplePanna with id 5,
     * all different gives SinglePanna with id 3, and one repeated pair gives DoublePanna with id
     * 4. So 290 is SinglePanna and 100 is DoublePanna; any other length keeps the passed values.
     */
    @SuppressLint("SetTextI18n")
    private void InsertDataTmpData(String dateTime, String gameType,String single_digits , String points, int uid, String mrk_id, String gamename, String gameinfo) {
        String resolvedGameName = gamename;
        String resolvedGmId = gm_id;

        // classify the panna by how many of its digits repeat
        if (single_digits != null && single_digits.length() == 3) {
            char first = single_digits.charAt(0);
            char second = single_digits.charAt(1);
            char third = single_digits.charAt(2);

            if (first == second && second == third) {
                resolvedGameName = "TriplePanna";
                resolvedGmId = "5";
            } else if (first != second && second != third && first != third) {
                resolvedGameName = "SinglePanna";
                resolvedGmId = "3";
            } else {
                resolvedGameName = "DoublePanna";
                resolvedGmId = "4";
            }
        }

        // CrtModel's constructor is positional, so the order of these arguments decides which
        // field each value lands in.
        crtModelList.add(new CrtModel(
                String.valueOf(uid),
                mrk_id,
                "",
                resolvedGmId,
                "MainGame",
                "" + gameType,
                "" + resolvedGameName,
                "" + gameinfo,
                "automatic",
                "" + single_digits,
                "" + points,
                "",
                "",
                "",
                "",
                "" + dateTime,
                "" + Variables.app_id));
        UpdateCartData();
    }

    /**
     * Rebuilds the adapter over the cart, sums the points, shows or hides the submit area, settles
     * the reserve and clears the inputs. It runs after every add, every delete and every
     * successful submit.
     */
    @SuppressLint("SetTextI18n")
    private void UpdateCartData() {
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point = 0 ;
        for(int i=0; i<crtModelList.size(); i++) {
            total_pl_point += Integer.parseInt(crtModelList.get(i).getPoint());
        }

        // The submit area is visible only while the summed points are non-zero.
        if(total_pl_point!=0){
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+total_pl_point);
        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+total_pl_point);
        }
        // This must follow the fresh sum above, because it compares the reserve against that
        // total.
        UpdateDummyPoint(total_pl_point);
        digit.setText("");
        point.setText("");
        digit.setFocusable(true);
        digit.requestFocus();
    }

    /**
     * Binds the views and then loads the cached balance; the lookups must come first because
     * setUserProfile writes to pointView.
     */
    private void Inits() {

        sp_check = findViewById(R.id.sp_check);
        dp_check = findViewById(R.id.dp_check);
        tp_check = findViewById(R.id.tp_check);
        play_date = findViewById(R.id.play_date);
        game_type = findViewById(R.id.gms_type);
        total_bd = findViewById(R.id.total_bd) ;
        total_point = findViewById(R.id.total_point);
        digit = findViewById(R.id.digit);
        point = findViewById(R.id.point);
        add_btn = findViewById(R.id.btn_add);
        submit_btn = findViewById(R.id.btn_submit);
        submit_area = findViewById(R.id.submit_area);
        select_gms_type = findViewById(R.id.select_gms_type); ;
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        pointView = findViewById(R.id.points_value) ;
        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }

    /**
     * The spendable balance is the stored balance minus what the cart holds, floored at 0: 500
     * stored with 120 reserved gives 380, while pointView still shows 500. A missing, blank or
     * non-numeric balance leaves points_balance unchanged.
     */
    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if(user == null) return;
        if(user.getPnt()!=null && !user.getPnt().trim().isEmpty()) {
            try {
                float points = Float.parseFloat(user.getPnt().trim());
                points_balance = Math.max(0, points - dummyPointsBalance);
                pointView.setText(String.valueOf(points));
            } catch (NumberFormatException ignored) {
            }
        }
    }
    /**
     * Fetches the user, saves the reply to SharedPrefrense and reapplies it through
     * setUserProfile, so the cart reserve is subtracted again from the fresh balance. An empty
     * body or a failed call changes nothing.
     */
    public void getUserInfo(){
        User user = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id) ;
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if(response.body() == null){
                    return;
                }
                User user = response.body();
                sharedPrefrense.SaveUser(user);
                setUserProfile();
            }
            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
            }
        }) ;
    }

    /**
     * Called by the cart adapter through CrtListner; UpdateCartData then returns the removed
     * entry's points to points_balance through UpdateDummyPoint.
     */
    @Override
    public void DeleteCart(int position) {
        crtModelList.remove(position);
        UpdateCartData();
    }

    /**
     * Only broadcasts whose forWhere is "balance" trigger a refresh; all others are ignored.
     */
    @Override
    protected void onBroadcastReceived(Intent intent) {
        intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        if("balance".equals(forWhere)){
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the balance each time the screen returns to the foreground, so spending made
        // elsewhere is reflected here.
        getUserInfo();
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // Interrupts the watcher so it stops polling once the activity is destroyed.
        if (thread != null)
            thread.interrupt();
        super.onDestroy();
    }
}

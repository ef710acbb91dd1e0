/*
 * Lets a user build a cart of two-digit jodi entries for one market and game, then send the whole
 * cart to the server in one call. Entering a jodi and points adds every number from 00 to 99 whose
 * digit sum ends in the same digit, each at those points, while the local balance covers it.
 * Points of entries in the cart are held back from points_balance and counted in
 * dummyPointsBalance; UpdateCartData recomputes the cart total and UpdateDummyPoint moves any
 * difference between the two back. A background thread checks the clock every second and shows a
 * non-cancellable dialog once the market time has passed. getUserInfo refreshes the balance from
 * the server on resume, on a balance broadcast and after a successful submit.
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
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each CrtAdapter built in UpdateCartData gets this activity as its CrtListner, and DeleteCart is
 * the callback through which cart entries are removed.
 */
public class GrpJdActivity extends BaseActivity implements CrtListner {

    TextView play_date, game_type,title,pointView, total_bd, total_point;
    AutoCompleteTextView digit;
    EditText point;
    MaterialButton add_btn, submit_btn;
    LinearLayout submit_area;
    RecyclerView recyclerView;
    /**
     * Both come from the intent and are copied into every cart entry.
     */
    String gm_id, mrk_id;
    String market_names;
    /**
     * play_dates holds the play date as dd/MM/yyyy for the preview dialog, playDates holds it as
     * yyyy-MM-dd for the cart entries, and newgame_types is the game type written into new
     * entries.
     */
    String play_dates, playDates, newgame_types,game_types;
    List<CrtModel> crtModelList;
    SharedPrefrense sharedPrefrense;
    CrtAdapter crtAdapter;
    ImageView btn_back;
    User user;
    int uid;
    String gameName,gameInfo;
    /**
     * Parsed with the pattern dd-MM-yyyy HH:mm:ss in checkMarketStatus.
     */
    String openDateTime, closeDateTime;
    /**
     * Points still free to spend: the server balance minus the points already in the cart.
     */
    float points_balance = 0;
    /**
     * The clock-checking thread from checkMarketStatus; it is interrupted when the market closes
     * or the activity is destroyed.
     */
    Thread thread;

    /**
     * These keep their previous values when a parse in the clock check fails.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    /**
     * Holds the 100 strings "00" to "99" and backs the dropdown, the jodi check and the grouping
     * in addInCart.
     */
    List<String> numberList;
    /**
     * dummyPointsBalance is the points reserved by entries in the cart; total_pl_point is the cart
     * total from the last UpdateCartData.
     */
    float dummyPointsBalance = 0,total_pl_point = 0;

    /**
     * Per-weekday flags from the intent; showSpinnerPayDate counts a day as playable only when its
     * flag equals "Open".
     */
    String Sun,Mon,Tue,Wed,Thu,Fri,Sat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_grp_jd);

        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //InitActivity
        this.numberList = new ArrayList<>();
        // Inits runs before anything that uses a view, and its setUserProfile call sets
        // points_balance from the stored user before any entry exists.
        Inits();

        crtModelList = new ArrayList<>();
        // Needs numberList from above and the digit view found by Inits, so it must come after
        // both.
        generateNumber();

        Sun = getIntent().getStringExtra("Sun");
        Mon = getIntent().getStringExtra("Mon");
        Tue = getIntent().getStringExtra("Tue");
        Wed = getIntent().getStringExtra("Wed");
        Thu = getIntent().getStringExtra("Thu");
        Fri = getIntent().getStringExtra("Fri");
        Sat = getIntent().getStringExtra("Sat");

        // Today is the default play date, set in both the display and the entry format.
        setCurrentDate();
        user = SharedPrefrense.getmInstance(this).getUser();
        uid = Integer.parseInt(user.getUr_id());
        mrk_id   = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");

        // New entries use the intent's game type until another date is picked.
        newgame_types = game_types;

        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);

        cleareListAndPoint();
        getUserInfo();
        // Starts the once-a-second market check with the intent's open and close times.
        checkMarketStatus(openDateTime, closeDateTime, game_types);


        play_date.setOnClickListener(v -> {
        });

        digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check fires only at exactly two characters; a valid jodi moves focus to the
                // points field, anything else shows an error.
                if(digit.getText().toString().length() == 2) {
                    if (checkNumberExist(digit.getText().toString())) {
                        point.requestFocus();
                    } else {
                        digit.setError("Invalid Jodi !");
                        digit.requestFocus();
                    }
                }
            }
        });


        add_btn.setOnClickListener(v -> {

            String single_digits = digit.getText().toString();
            String points = point.getText().toString();

            // A jodi passes only if it matches one of the 100 entries in numberList, which means
            // exactly two decimal digits.
            if (single_digits.length() != 2 || !checkNumberExist(single_digits)) {
                digit.setError("Invalid Jodi !");
                digit.requestFocus();
                digit.setFocusable(true);
            } else if (single_digits.equals("")) {
                digit.setError("Digits Required ! !");
                digit.requestFocus();
                digit.setFocusable(true);
            } else if (points.equals("")) {
                point.setError("Point Required !");
                point.requestFocus();
                point.setFocusable(true);
            } else {
                if (isInternetConnction()) {
                    // Each entry needs at least 10 points, and addInCart charges these points for
                    // every number in the group, so "47" with 10 points adds ten entries costing
                    // 100.
                    if (Double.parseDouble(points) >= 10){
                        addInCart();
                    } else {
                        point.setError("Minimum 10 Points Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    }

                } else {
                    showNoNetworkConnection();
                }
            }
        });

        submit_btn.setOnClickListener(v -> {
            // Preview dialog summarising the cart; only its submit button sends it.
            Dialog dialog = new Dialog(GrpJdActivity.this, R.style.AlertDialogTheme);
            dialog.setContentView(R.layout.preview_dialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            TextView market_name_tv, ply_date_tv;
            ImageView btn_close_dialog;
            market_name_tv = dialog.findViewById(R.id.market_name);
            ply_date_tv = dialog.findViewById(R.id.ply_date);
            btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);

            TextView total_bds, total_point_tv, point_before_deduction, point_after_deduction;
            total_bds = dialog.findViewById(R.id.total_bds);
            total_point_tv = dialog.findViewById(R.id.total_points);
            point_before_deduction = dialog.findViewById(R.id.point_before_deduction);
            point_after_deduction = dialog.findViewById(R.id.point_after_deduction);

            RelativeLayout btnSubmit, btnClose;
            btnSubmit = dialog.findViewById(R.id.btn_submit);
            btnClose = dialog.findViewById(R.id.btn_cancel);


            RecyclerView cartRecyclerView = dialog.findViewById(R.id.preview_cart_recycler_view);
            cartRecyclerView.setLayoutManager(new LinearLayoutManager(GrpJdActivity.this));
            CrtPreAdapter crtPreAdapter = new CrtPreAdapter(GrpJdActivity.this, crtModelList);
            cartRecyclerView.setAdapter(crtPreAdapter);
            ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
            // Up to 10 entries the list wraps its content; above that it gets a fixed height of
            // 500 pixels and scrolls.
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

            // The cart total is summed again here for the dialog.
            int total_pl_points = 0;
            for (int i = 0; i < crtModelList.size(); i++) {
                total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
            }
            total_point_tv.setText("" + total_pl_points);
            // The before value is the stored server balance text and the after value is
            // points_balance, which already excludes the cart, e.g. 500 and 400.0 with 100 points
            // in the cart.
            point_before_deduction.setText(user.getPnt());
            point_after_deduction.setText(points_balance + "");

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request runs asynchronously, so the dialog closes before the reply
                    // arrives.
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
     * Expands the typed jodi into its whole group and adds one cart entry per member, charging the
     * typed points for each.
     */
    public void addInCart() {
        String dig = digit.getText().toString();
        String pnts = point.getText().toString();
        // Subtracting 48 turns an ASCII digit into its value; the add button has already checked
        // that both characters are digits.
        int n1 = dig.charAt(0)-48;
        int n2 = dig.charAt(1)-48;
        int ans,nn1,nn2,ans1; String fnlAns,fnlAns1;
        List<String> ls = new ArrayList<>();
        ans = n1+n2;
        // Keeps the last digit of the digit sum: "47" gives 4+7=11 and so "1", while "23" gives 5
        // and so "5".
        if(String.valueOf(ans).length() == 2){
            fnlAns = String.valueOf(String.valueOf(ans).charAt(1)-48);
        } else {
            fnlAns = String.valueOf(ans);
        }

        // Collects every number whose digit sum ends in the same digit, which is always ten
        // numbers; for "47" these are 01, 10, 29, 38, 47, 56, 65, 74, 83 and 92.
        for(int i = 0; i < numberList.size(); i++){
            String num = numberList.get(i);
            nn1 = num.charAt(0)-48;  nn2 = num.charAt(1)-48;
            ans1 = nn1+nn2;
            if (String.valueOf(ans1).length() == 2){
                fnlAns1 = String.valueOf(String.valueOf(ans1).charAt(1)-48);
            } else{
                fnlAns1 = String.valueOf(ans1);
            }

            if (fnlAns.equals(fnlAns1)){
                ls.add(num);
            }
        }

        // The strings all have two characters, so string order is numeric order.
        Collections.sort(ls);
        for (int i = 0; i < ls.size(); i++ ){
            // Each entry reserves its points through checkBalance before it is inserted; when the
            // balance runs short the loop stops, and entries already added stay in the cart. With
            // 35 points free and 10 per entry, three entries are added before the dialog.
            if (checkBalance(pnts)) {
                InsertDataTmpData(playDates, newgame_types, ls.get(i), pnts, uid, mrk_id, gameName,gameInfo);
            } else {
                dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                break;
            }
        }
    }

    private void generateNumber() {
        // Numbers below 10 get a leading zero so every entry has two characters.
        for (int i = 0; i < 100; i++) {
            if (i < 10) {
                numberList.add("0" + i);
            } else {
                numberList.add(String.valueOf(i));
            }
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, numberList);
        digit.setAdapter(arrayAdapter);
    }

    /**
     * Linear search over the 100 entries; only an exact string match counts.
     */
    public boolean checkNumberExist(String num){
        boolean exist = false;
        for (int i = 0; i < numberList.size(); i++){
            String nn = numberList.get(i);
            if (nn.equals(num)){
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Leaves points_balance and dummyPointsBalance as they are.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    private void setCurrentDate() {
        // Locale.US keeps the digits in the formatted dates ASCII.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);
    }


    /**
     * Sends the whole cart in one request; on an error reply or a failed call the cart is left as
     * it was, so the user can submit it again.
     */
    private void PlayGames() {

        dialogBox.ShowLoader(false, false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient
                .getmInstance(this)
                .getApi()
                .playFinalGamePlay(crtModelList);

        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // A reply with no body or no code is treated as a failure.
                if (response.body() != null && response.body().getCode() != null) {
                    if ("success".equals(response.body().getCode())) {
                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;
                        getUserInfo();
                        // With the cart now empty this hides the submit area, shows zero totals
                        // and clears the inputs.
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
     * Builds up to four playable dates, today first and then the following days within the next 29
     * whose weekday flag is "Open", and shows them as rows in a dialog.
     */
    private void showSpinnerPayDate(String mrk_id,String sun,String mon,String tue,String wed,String thu,String fri,String sat) {
        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();

        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        sdf_.format(date);

        final String now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());

        Date nextDates;
        String nextDate = "";
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        playDateList.add(now);
        playDayList.add(nowDay);

        String dayNames;
        // Setting i to 30 ends the loop once four dates are collected. If only Monday is open and
        // today is Friday, the Mondays at i = 3, 10 and 17 fill the list.
        for (int i = 1; i < 30; i++) {
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                nextDates = new Date();
                nextDate = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    // The date string is parsed back to get its weekday name; if parsing fails,
                    // nextDates keeps the Date made just above.
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dayNames = sdf_.format(nextDates);
                // The day names are English because sdf_ uses Locale.US.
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

        Dialog dialog = new Dialog(GrpJdActivity.this, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.select_date_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        LinearLayout d_first_row, d_second_row, d_third_row, d_fourth_row;
        d_first_row = dialog.findViewById(R.id.d_first_row);
        d_second_row = dialog.findViewById(R.id.d_second_row);
        d_third_row = dialog.findViewById(R.id.d_third_row);
        d_fourth_row = dialog.findViewById(R.id.d_fourth_row);

        TextView d_first, d_second, d_third, d_fourth,
                d_first_day, d_second_day, d_third_day, d_fourth_day;

        d_first = dialog.findViewById(R.id.d_first);
        d_second = dialog.findViewById(R.id.d_second);
        d_third = dialog.findViewById(R.id.d_third);
        d_fourth = dialog.findViewById(R.id.d_fourth);

        d_first_day = dialog.findViewById(R.id.d_first_day);
        d_second_day = dialog.findViewById(R.id.d_second_day);
        d_third_day = dialog.findViewById(R.id.d_third_day);
        d_fourth_day = dialog.findViewById(R.id.d_fourth_day);

        // Rows without a date are hidden.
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

        // Picking today keeps the intent's game type and any later day uses "both". play_dates
        // swaps dashes for slashes to match dd/MM/yyyy, and playDates is reformatted to
        // yyyy-MM-dd, or keeps the raw text if parsing fails.
        d_first_row.setOnClickListener(v -> {
            if(now.equals(playDateList.get(0))){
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
        });
        d_second_row.setOnClickListener(v -> {
            if(now.equals(playDateList.get(1))){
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
        });
        d_third_row.setOnClickListener(v -> {
            if(now.equals(playDateList.get(2))){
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
        });
        d_fourth_row.setOnClickListener(v -> {
            if(now.equals(playDateList.get(3))){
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
        });
    }


    /**
     * Adds the given number of days to the current moment, so days = 1 gives tomorrow's date;
     * adding to DAY_OF_YEAR rolls over month and year ends.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Polls the clock until the market deadline passes, the thread is interrupted or the activity
     * is destroyed.
     */
    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Each tick sleeps one second and then posts the check to the UI thread, so
                    // the date fields and the dialog are only touched there.
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(now);
                                    // On a parse failure the fields keep their earlier values.
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // For "both" the deadline is the open time, for other types the
                                // close time; with open 10:00 and close 18:00, at 12:00 a "both"
                                // market counts as closed and the others do not.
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
                    // An interrupt during the sleep ends the loop here and sets the interrupt flag
                    // again.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }

    private void showCloseMarketDiloagbox() {
        // Interrupting first stops further ticks, though a check already posted to the UI thread
        // can still run.
        if (thread != null) {
            thread.interrupt();
        }

        // The dialog is only shown while the activity is not finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder warning = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
            MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
            warning.setView(view);
            final AlertDialog alertDialog = warning.create();
            alertDialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be dismissed, so ok_btn is the only way out, and it leaves the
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
    }

    /**
     * Moves the points from points_balance into dummyPointsBalance and returns true. Input that is
     * not a number, zero, negative or larger than the balance returns false and changes nothing;
     * with 25 free, "10" leaves 15 free and adds 10 to the reserve.
     */
    private boolean checkBalance(String points) {
        try {
            float pt = Float.parseFloat(points.trim());
            if (pt > 0) {
                if (points_balance >= pt) {
                    points_balance = points_balance - pt;
                    dummyPointsBalance = dummyPointsBalance + pt;
                    return true;
                }
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    /**
     * Brings the reserve in line with the cart total and returns the difference to points_balance.
     * Deleting a 50-point entry from a 100-point cart gives a difference of 50, so 50 goes back
     * and the reserve becomes 50; a higher total gives a negative difference and lowers the
     * balance.
     */
    private void UpdateDummyPoint(float total_pls_point) {
        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance = points_balance + diffrance_point;
            dummyPointsBalance = dummyPointsBalance - diffrance_point;
        }
    }


    /**
     * The entry stores the user, market and game ids, the fixed values "MainGame" and "automatic",
     * the game type, name and info, the number, the points, the date and the app id; the other
     * fields are empty strings.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points, int uid, String mrk_id, String gamename, String gameinfo) {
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
        // Refreshing after each insert keeps the reserve equal to the cart total as entries are
        // added one at a time.
        UpdateCartData();
    }

    private void UpdateCartData() {
        // A new adapter is built on every refresh, with this activity as its delete listener.
        crtAdapter = new CrtAdapter(GrpJdActivity.this, crtModelList, String.valueOf(uid), gameName,GrpJdActivity.this);

        recyclerView.setAdapter(crtAdapter);

        // Entry points are parsed as floats for the total.
        total_pl_point = 0;
        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point += Float.parseFloat(crtModelList.get(i).getPoint());
        }
        // The submit area is shown only while the cart total is nonzero.
        if (total_pl_point != 0) {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+total_pl_point);
        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+total_pl_point);
        }
        // Runs after the total is computed, since it compares the reserve against it.
        UpdateDummyPoint(total_pl_point);
        // Clearing the inputs after every change readies the form for the next jodi.
        digit.setText("");
        point.setText("");
        digit.setFocusable(true);
        digit.requestFocus();
    }

    private void Inits() {
        play_date = (TextView) findViewById(R.id.play_date);
        game_type = (TextView) findViewById(R.id.gms_type);
        total_bd = (TextView) findViewById(R.id.total_bd);
        total_point = (TextView) findViewById(R.id.total_point);
        digit = (AutoCompleteTextView) findViewById(R.id.digit);
        point = (EditText) findViewById(R.id.point);
        add_btn = (MaterialButton) findViewById(R.id.btn_add);
        submit_btn = (MaterialButton) findViewById(R.id.btn_submit);
        submit_area = (LinearLayout) findViewById(R.id.submit_area);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        title = (TextView) findViewById(R.id.title);
        pointView = (TextView) findViewById(R.id.points_value);
        // setUserProfile comes last because it needs sharedPrefrense and pointView.
        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }

    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if (user != null && user.getPnt() != null && !user.getPnt().trim().isEmpty()) {

            try {
                float points = Float.parseFloat(user.getPnt().trim());
                // Free points are the server balance minus the reserve, floored at 0; 500 on the
                // server with 100 in the cart gives 400. A value that cannot be parsed leaves both
                // unchanged.
                points_balance = Math.max(0, points - dummyPointsBalance);
                // The label shows the full server balance, not the free remainder.
                pointView.setText(String.valueOf(points));
            } catch (NumberFormatException e) {
            }
        }
    }


    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        // Fetches the account by the stored user's id and the app id; a failed call is ignored.
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<com.draleria.app2026.Model.User> call, Response<com.draleria.app2026.Model.User> response) {
                // A reply with no body leaves the stored user as it is.
                if (response.body() == null) {
                    return;
                }

                User user = response.body();
                // The fresh user is saved first, so setUserProfile reads it back from storage.
                sharedPrefrense.SaveUser(user);
                setUserProfile();
            }

            @Override
            public void onFailure(Call<com.draleria.app2026.Model.User> call, Throwable t) {
            }
        });
    }


    @Override
    public void DeleteCart(int position) {
        // The adapter supplies the position; UpdateCartData then returns the freed points through
        // UpdateDummyPoint.
        crtModelList.remove(position);
        UpdateCartData();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        // Only a "balance" broadcast triggers a refresh.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
     }

    @Override
    protected void onResume() {
        // The balance is refreshed each time the screen comes back into view.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the clock thread so it stops posting checks to a destroyed activity.
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}

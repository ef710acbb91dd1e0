/*
 * Runs a screen where the user builds a cart of two-character values from 00 to 99, each with a
 * point amount, and then sends the whole cart in one network call after a preview dialog. Points
 * are tracked locally in two fields: points_balance holds what is still free, and
 * dummyPointsBalance holds what the cart has reserved. UpdateCartData rebuilds the list, the
 * totals and that reservation after every add, delete or submit. The stored user, and with it the
 * balance, is refreshed from the server on start, on resume, on a "balance" broadcast and after a
 * successful submit, and setUserProfile recomputes the free balance from it. A background thread
 * compares the clock with the market times every second and blocks the screen with a closing
 * dialog once the relevant time has passed.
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CrtListner, and UpdateCartData passes this activity to every new CrtAdapter, so the
 * adapter can reach DeleteCart.
 */
public class JodiDigitActivity extends BaseActivity implements CrtListner
{
    //play date views and values
    TextView play_date, game_type,title;
    /**
     * play_dates keeps the chosen date as dd/MM/yyyy and is shown in the preview dialog; playDates
     * keeps it as yyyy-MM-dd and is the value stored on each new cart entry. Both are set by
     * setCurrentDate and again by a row click in the date picker.
     */
    String play_dates,playDates;
    //points and amount
    TextView total_bd, total_point, pointView;
    MaterialButton add_btn, submit_btn;
    /**
     * Sum of the points of every cart entry, rebuilt from zero by UpdateCartData; a value of zero
     * hides the submit area.
     */
    float total_pl_point = 0;
    SharedPrefrense sharedPrefrense;
    /**
     * Set in onCreate and replaced by setUserProfile; the preview dialog shows its point string as
     * the balance before deduction.
     */
    User user;

    //other view
    AutoCompleteTextView digit;
    EditText point;
    ImageView btn_back;
    LinearLayout submit_area;

    //recyclerview
    RecyclerView recyclerView;


    //other variables
    List<CrtModel> crtModelList;
    /**
     * Holds the strings "00" to "99" from generateNumber and serves both as the dropdown
     * suggestions and as the list that checkNumberExist matches against.
     */
    List<String> numberList;
    CrtAdapter crtAdapter;

    /**
     * The seven day fields carry per-weekday flags from the intent, and only the exact value
     * "Open" admits that weekday in showSpinnerPayDate. newgame_types starts equal to game_types,
     * and it is the type written on new cart entries.
     */
    String market_names, gameName, gm_id, mrk_id, gameInfo, newgame_types,game_types, Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    int uid;

    //point variables
    float points_balance = 0;

    /**
     * Reassigned on the UI thread on each market check; if a parse fails the old value stays,
     * which at first is the moment the activity was created.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    String closeDateTime,openDateTime;

    //Thread
    Thread thread;

    /**
     * Order matters here: numberList must exist before generateNumber fills it, and crtModelList
     * must exist before cleareListAndPoint clears it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd);

        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        numberList = new ArrayList<>();

        // Binds the views and runs setUserProfile. It has to come before generateNumber and
        // setCurrentDate, because both write into views that it binds.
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
        // Integer.parseInt throws NumberFormatException if the stored id is not a plain integer,
        // so the user must already be stored with a numeric id.
        uid = Integer.parseInt(user.getUr_id());
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");
        newgame_types = game_types;

        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);


        // Starts from an empty cart and a zero total before the first balance request goes out.
        cleareListAndPoint();
        //get Balance
        getUserInfo();

        //checkMarketStatus
        checkMarketStatus(openDateTime,closeDateTime,game_types);

        play_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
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
                // Runs after every edit, but acts only at exactly two characters, so a single
                // character, or the empty text that UpdateCartData sets, does nothing. Example:
                // "07" moves focus to the points field, while "7a" gets the error.
                if(digit.getText().toString().length() == 2)
                {
                    if(checkNumberExist(digit.getText().toString()))
                    {
                        point.requestFocus();
                    }else{
                        digit.setError("Invalid Jodi !");
                        digit.requestFocus();
                    }
                }
            }
        });
        add_btn.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v)
            {
                String single_digits = digit.getText().toString();
                String points = point.getText().toString();

                // Rejects any entry that is not exactly two characters long. This button does not
                // call checkNumberExist, so this length check is the only test on the value here.
                if (single_digits.length() != 2)
                {
                    digit.setError("Invalid Jodi !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                }
                else if (single_digits.equals(""))
                {
                    digit.setError("Digits Required ! !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                }
                else if (points.equals(""))
                {
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);

                } else if(isInternetConnction()){

                    // A value that is not a plain integer, such as "12.5" or "abc", leaves
                    // parsedPts at 0 and falls into the minimum error below, as does any amount
                    // from 1 to 9.
                    int parsedPts = 0;
                    try {
                        parsedPts = Integer.parseInt(points.trim());
                    } catch (NumberFormatException ignored) {
                    }

                    if (parsedPts < 10) {
                        point.setError("Minimum 10 Points Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    } else {
                        // checkBalance reserves the amount at once by moving it from
                        // points_balance to dummyPointsBalance. When UpdateCartData then runs, the
                        // reservation already equals the cart total, so nothing moves twice.
                        // Example: free 500, add 50, giving points_balance 450, dummyPointsBalance
                        // 50 and a cart total of 50.
                        if(checkBalance(points)) {
                            //add entry to the cart list
                            InsertDataTmpData(playDates, newgame_types, single_digits, points,uid, mrk_id, gameName, gameInfo);

                        }else {
                            // A refused add changes neither the cart nor either balance field.
                            dialogBox.ShowDialogBox("Insufficient point Check...","error");
                        }
                    }
                }else {
                    showNoNetworkConnection();
                }


            }
        });


        //submit button clicked
        submit_btn.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
            @Override
            public void onClick(View v)
            {
                // A new dialog is built on each press, and its adapter gets the same crtModelList,
                // so the rows show the cart as it stands at that moment.
                Dialog dialog = new Dialog(JodiDigitActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                final TextView market_name_tv = dialog.findViewById(R.id.market_name);
                final TextView ply_date_tv = dialog.findViewById(R.id.ply_date);
                final ImageView btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                final TextView total_bds = dialog.findViewById(R.id.total_bds);
                final TextView total_point_tv = dialog.findViewById(R.id.total_points);
                final TextView point_before_deduction = dialog.findViewById(R.id.point_before_deduction);
                final TextView point_after_deduction = dialog.findViewById(R.id.point_after_deduction);
                final RelativeLayout btnSubmit = dialog.findViewById(R.id.btn_submit);
                final RelativeLayout btnClose = dialog.findViewById(R.id.btn_cancel);
                final RecyclerView cartRecyclerView = dialog.findViewById(R.id.preview_cart_recycler_view);

                cartRecyclerView.setLayoutManager(new LinearLayoutManager(JodiDigitActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(JodiDigitActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);


                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();

                // Up to ten rows wrap their content; with more, the list gets a fixed height of
                // 500, which layout params take as pixels, and it scrolls inside that height.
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

                //total points, then points before & after deduction
                int total_pl_points = 0;
                // Sums the cart again here rather than reading total_pl_point; both use the same
                // rule.
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
                }

                total_point_tv.setText("" + total_pl_points);
                // The "before" figure is the stored server string, and the "after" figure is
                // points_balance, which already has every cart entry subtracted. Example: stored
                // "500" with a cart of 150 shows 500 and 350.0, since a float prints with ".0".
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PlayGames is asynchronous, so the dialog closes at once without waiting
                        // for the reply.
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
     * Pads values below ten with a leading zero: 7 becomes "07" and 42 stays "42", which gives
     * exactly 100 entries.
     */
    private void generateNumber() {
        for (int i = 0; i < 100; i++) {
            if(i < 10)
            {
                numberList.add("0"+i);
            }else{
                numberList.add(String.valueOf(i));
            }
        }

        // Backs the AutoCompleteTextView, so matching values are suggested as the user types.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item,numberList);
        digit.setAdapter(arrayAdapter);

    }

    /**
     * A linear scan with exact String.equals over the 100 entries, so "7" or " 7" is not found;
     * only the padded "07" matches.
     */
    public boolean checkNumberExist(String number) {
        boolean exist = false;

        for(int i = 0;i<numberList.size();i++)
        {
            String nn = numberList.get(i);
            if(nn.equals(number))
            {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Resets the cart and the total only; it leaves both balance fields and the on-screen views as
     * they are.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    @SuppressLint("WrongConstant")
    private void setCurrentDate() {
        // Formats one moment two ways, so the display date and the stored date always refer to the
        // same day.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);
    }

    /**
     * Sends the whole cart list in one request. On failure, or on any code other than "success",
     * the cart and its reservation stay as they are, so the user can submit again.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false, false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // A missing body or code is treated as a general error with a fixed message.
                if (response.body() != null && response.body().getCode() != null) {
                    if ("success".equals(response.body().getCode())) {
                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;
                        // getUserInfo is asynchronous, so UpdateCartData and cleareListAndPoint
                        // run before its reply arrives. When the reply lands, setUserProfile
                        // subtracts a reservation that is now zero.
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
     * Collects up to four play dates. Today is always first, whatever its weekday flag, and then
     * come the following days whose weekday flag is "Open", looking at most 29 days ahead. The
     * matching dd-MM-yyyy strings and English day names are kept in two parallel lists.
     */
    private void showSpinnerPayDate(String mrk_id, String Sun, String Mon, String Tue, String Wed, String Thu, String Fri, String Sat) {
        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();

        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        String dayOfTheWeek = sdf_.format(date);

        String now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);


        playDateList.add(now);
        playDayList.add(nowDay);

        for (int i = 1; i < 30; i++) {
            // The size is checked before any add, so the list never passes four; setting i to 30
            // ends the loop on the next check.
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                Date nextDates = new Date();
                // Each date is built as text and then parsed back to learn its weekday. If the
                // parse fails, nextDates keeps the current time, and today's weekday name is
                // tested instead.
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);

                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // With Locale.US, the "EEEE" pattern gives English day names, which the string
                // comparisons below rely on.
                String dayNames = sdf_.format(nextDates);

                if(dayNames.equals("Sunday"))
                {
                    if("Open".equals(Sun))
                    {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }

                }else if(dayNames.equals("Monday"))
                {
                    if("Open".equals(Mon))
                    {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }

                }else if(dayNames.equals("Tuesday"))
                {
                    if("Open".equals(Tue))
                    {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }

                }else if(dayNames.equals("Wednesday"))
                {
                    if("Open".equals(Wed))
                    {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }

                }else if(dayNames.equals("Thursday"))
                {
                    if("Open".equals(Thu))
                    {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }

                }else if(dayNames.equals("Friday"))
                {
                    if("Open".equals(Fri))
                    {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }

                }else if(dayNames.equals("Saturday"))
                {
                    if("Open".equals(Sat))
                    {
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

        final TextView d_first, d_second, d_third, d_fourth;
        final TextView d_first_day, d_second_day, d_third_day, d_fourth_day;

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

        // Rows past the list's size are hidden; the first row always has a date because today is
        // added before the loop.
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
                // Picking today keeps the market's own game type, and any later date switches to
                // "both". play_dates swaps dashes for slashes (dd-MM-yyyy becomes dd/MM/yyyy), and
                // playDates is reformatted to yyyy-MM-dd, or keeps the raw text if parsing fails.
                // The other three rows repeat this for their own index.
                if(now.equals(playDateList.get(0))) {
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(0));
                play_dates = playDateList.get(0).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(0)));
                }catch (Exception e)
                {
                    playDates = playDateList.get(0);
                }
                dialog.dismiss();
            }
        });

        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(now.equals(playDateList.get(1))) {
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(1)));
                }catch (Exception e)
                {
                    playDates = playDateList.get(1);
                }
                dialog.dismiss();
            }
        });
        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(now.equals(playDateList.get(2))) {
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(2)));
                }catch (Exception e)
                {
                    playDates = playDateList.get(2);
                }
                dialog.dismiss();
            }
        });
        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(now.equals(playDateList.get(3))) {
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-', '/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(3)));
                }catch (Exception e)
                {
                    playDates = playDateList.get(3);
                }
                dialog.dismiss();
            }
        });


    }

    /**
     * Adds the given number of days to the current time in the default time zone; Calendar rolls
     * over month and year ends, so adding 1 on a month's last day gives the 1st of the next month.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    private void checkMarketStatus(final String openDateTime, String closeDateTime, final String game_types) {
        // The open and close strings from the intent must be in this "dd-MM-yyyy HH:mm:ss" form,
        // or the parse below fails and the old Date values stay in use.
        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // Sleeps before checking, so the first check comes about one second after
                        // start.
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The current time is formatted and parsed again so it carries
                                // whole seconds, like the market times. Parsing on the UI thread
                                // also means this single SimpleDateFormat, which is not
                                // thread-safe, is used from one thread only.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(now);

                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // For "both" the screen closes once the open time has passed; any
                                // other type waits for the close time. Example: open 10:00:00 and
                                // close 11:00:00; at 10:00:01 "both" triggers the dialog, while
                                // another type waits until 11:00:01.
                                if ("both".equals(game_types)) {
                                    if (curDate.getTime() > openDateTimes.getTime()) {
                                        // The check repeats each second until
                                        // showCloseMarketDiloagbox interrupts the thread.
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
                    // Interruption during the sleep ends the loop here, and the flag is set again;
                    // any other exception ends the thread silently.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        };

        thread.start();
    }

    private void showCloseMarketDiloagbox() {
        // Interrupting first stops further ticks from posting more checks.
        if (thread != null) {
            thread.interrupt();
        }

        // Showing a dialog on a finishing or destroyed activity can fail, so the check stops here.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        final AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        final MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
        warning.setView(view);
        final AlertDialog alertDialog = warning.create();
        // The dialog cannot be dismissed by a touch or by back, so the OK button, which leaves the
        // screen, is the only way out.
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
     * Reserves points for one entry. It returns false, changing nothing, for text that does not
     * parse as a float, for zero or negative amounts, and for more than the free balance. Example:
     * free 40 and a request of 50 gives false.
     */
    private boolean checkBalance(String points) {

        try {
            float pt = Float.parseFloat(points.trim());
            if (pt <= 0) {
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

    /**
     * Points held by cart entries not yet submitted. UpdateDummyPoint keeps it equal to the cart
     * total, and it is set to zero after a successful submit.
     */
    float dummyPointsBalance = 0;

    /**
     * Moves the gap between the reservation and the real cart total back into the free balance,
     * after which dummyPointsBalance equals the total. Example: reservation 150, and after a 50
     * entry is deleted the total is 100, so the difference is 50, points_balance rises by 50, and
     * dummyPointsBalance drops to 100.
     */
    private void UpdateDummyPoint(float total_pls_point) {

        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance += diffrance_point;
            dummyPointsBalance -= diffrance_point;
        }

    }

    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points,int uid, String mrk_id, String gamename, String gameinfo) {

        // dateTime receives playDates and gameType receives newgame_types from the add button;
        // gm_id comes from the field, since the method takes no parameter for it.
        crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id,"", gm_id, "MainGame", ""+gameType, "" + gamename, "" + gameinfo, "automatic", "" + single_digits, "" + points, "", "", "", "", "" + dateTime, "" + Variables.app_id));
        UpdateCartData();

    }

    /**
     * Builds a new CrtAdapter on each call, then sums every entry's point string with
     * Integer.parseInt, which throws on any string that is not a plain integer.
     */
    private void UpdateCartData() {
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point = 0;

        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point += Integer.parseInt(crtModelList.get(i).getPoint());
        }

        // Both branches write the same counts; only the visibility of the submit area differs.
        if (total_pl_point != 0) {
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        } else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        }
        // Must follow the summing above, because the reconciliation compares the reservation with
        // this fresh total.
        UpdateDummyPoint(total_pl_point);

        // Clearing the digit field fires the TextWatcher with empty text, which does nothing
        // because the length is not 2.
        digit.setText("");
        point.setText("");

        digit.setFocusable(true);
        digit.requestFocus();

    }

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
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);

        pointView = findViewById(R.id.points_value);
        sharedPrefrense = new SharedPrefrense(this);
        // Reads the stored user before any network reply, so the last known balance shows at once;
        // dummyPointsBalance is still zero at this point.
        setUserProfile();

    }

    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        // With no stored user or an empty point string, the balance fields and the view stay as
        // they are.
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) {
            return;
        }

        try {
            float points = Float.parseFloat(user.getPnt().trim());
            // Example: server 500 with 150 reserved gives 350 free; a server figure below the
            // reservation gives 0. pointView shows the raw server figure, not the free amount.
            points_balance = Math.max(0f, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignored) {
        }
    }

    public void getUserInfo() {
        final User user = sharedPrefrense.getUser();
        // Expects a user already in storage, because the user id is read from it. A non-null reply
        // replaces the stored user and recomputes the balance; a failure keeps the last known
        // balance.
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);

        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.body() == null) {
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
        // The position must be inside the list, or remove throws IndexOutOfBoundsException.
        // UpdateCartData then returns the removed entry's points through UpdateDummyPoint.
        crtModelList.remove(position);
        UpdateCartData();
    }

    @Override
    protected void onBroadcastReceived(Intent intent)
    {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");

        // Only "balance" triggers a refresh; any other value, or a missing one, is ignored.
        if ("balance".equals(forWhere))
        {
            getUserInfo();
        }

    }

    @Override
    protected void onResume()
    {
        // Also runs right after onCreate, so opening the screen sends two balance requests.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (thread != null) {
            // A thread sleeping between checks leaves its loop through InterruptedException.
            thread.interrupt();
        }
        super.onDestroy();
    }


}

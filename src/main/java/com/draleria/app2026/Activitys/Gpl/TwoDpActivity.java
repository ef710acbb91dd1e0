/*
 * Lets the user build a cart of three-digit entries from a two-digit number and a point amount,
 * preview the cart and send it to the server in one call. On add, the entered pair is matched
 * against numberList, which generateNumber builds once. Each match is charged against
 * points_balance by checkBalance and stored by InsertDataTmpData, which classifies it and calls
 * UpdateCartData to redraw the list and totals. points_balance is the user's stored points minus
 * dummyPointsBalance, the amount held by cart entries: UpdateDummyPoint keeps the two in step when
 * the cart total changes, and setUserProfile recomputes the balance whenever getUserInfo brings a
 * fresh user. A background thread checks the clock every second and, once the open or close time
 * from the intent has passed, stops itself and shows a dialog whose only button leaves the screen.
 */
package com.draleria.app2026.Activitys.Gpl;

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
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DeleteCart is the CrtListner callback; the activity passes itself to each CrtAdapter it creates.
 */
public class TwoDpActivity extends BaseActivity implements CrtListner {

    RecyclerView recyclerView;
    /**
     * Cart entries in the order they were added. The list is created after Inits and shared by the
     * screen adapter, the preview dialog and the submit request.
     */
    List<CrtModel> crtModelList;

    User user;
    /**
     * Parsed once in onCreate and written into every cart entry and into the adapter.
     */
    int uid;
    /**
     * Value from the intent. "both" enables the Open/Close selector and makes the market check use
     * the open time; any other value fixes the type to Close.
     */
    String game_types;
    String gameName, gameInfo;
    TextView play_date, game_type, total_bd, total_point;
    AutoCompleteTextView digit;
    EditText point;
    MaterialButton add_btn, submit_btn;
    CardView select_gms_type;
    CrtAdapter crtAdapter;
    /**
     * Per-weekday flags from the intent; showSpinnerPayDate offers a later date only when the
     * value for its weekday equals "Open".
     */
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    /**
     * Game type written into every new cart entry: "Open" or "Close" from onCreate and the
     * selector, or game_types or "both" when a date row is picked in showSpinnerPayDate.
     */
    String newgame_types;
    LinearLayout submit_area;
    SharedPrefrense sharedPrefrense;
    /**
     * points_balance is the spendable amount after cart holds; total_pl_point is the sum of cart
     * entry points, recomputed by UpdateCartData.
     */
    float points_balance = 0, total_pl_point;
    /**
     * Written on the UI thread by the market-status tick; when a parse fails, the previous values
     * are kept.
     */
    Date curDate = new Date(), openDateTimes = new Date(), closeDateTimes = new Date();
    /**
     * These come from the intent. gm_id is read from the intent too, but InsertDataTmpData
     * replaces it for each new entry.
     */
    String mrk_id, openDateTime, closeDateTime, market_names, gm_id;
    TextView pointView;
    ImageView btn_back;
    /**
     * playDates uses yyyy-MM-dd and goes into each cart entry; play_dates uses dd/MM/yyyy and is
     * shown in the preview dialog.
     */
    String playDates, play_dates;
    Thread thread;
    /**
     * Points currently held by cart entries. checkBalance adds to it, and UpdateDummyPoint moves
     * any difference back into points_balance.
     */
    float dummyPointsBalance = 0;
    TextView title;
    /**
     * Every valid three-digit number, filled once by generateNumber and scanned by addInCart.
     */
    List<String> numberList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_dp);

        recyclerView = findViewById(R.id.cart_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        numberList = new ArrayList<>();

        // Inits must run first: the lines below write to the views it looks up, and it also loads
        // the stored user balance.
        Inits();
        crtModelList = new ArrayList<>();

        // Needs numberList, which is created above; the list is never changed afterwards.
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
        // Integer.parseInt throws NumberFormatException if the stored user id is not a plain
        // integer, which ends onCreate.
        uid = Integer.parseInt(user.getUr_id());

        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");

        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");

        game_types = getIntent().getStringExtra("game_types");

        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");

        // With "both", Open is the default and the selector below can switch it; otherwise the
        // type stays Close and a selector click does nothing.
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

        // Empties the cart, which is still empty here, and zeroes the running total before the
        // first balance refresh.
        cleareListAndPoint();
        getUserInfo();

        // Starts the one-second polling thread; onDestroy and showCloseMarketDiloagbox interrupt
        // it.
        checkMarketStatus(openDateTime, closeDateTime, game_types);

        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only markets with both sessions get the chooser, and the dialog is rebuilt on
                // every click.
                if ("both".equals(game_types)) {
                    final Dialog dialog = new Dialog(TwoDpActivity.this, R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.gms_type_dialog);

                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    TextView open_tv = dialog.findViewById(R.id.open_tv);
                    TextView close_tv = dialog.findViewById(R.id.close_tv);
                    ImageView btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                    RelativeLayout btnOpen = dialog.findViewById(R.id.btn_open);
                    RelativeLayout btnClose = dialog.findViewById(R.id.btn_close);

                    // set Dialog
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

        digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Moves focus to the point field once two characters are typed. When
                // UpdateCartData clears the field the length becomes 0, so focus is left alone.
                if (digit.getText().toString().length() == 2) {
                    point.requestFocus();
                }
            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String single_digits = digit.getText().toString();
                String points = point.getText().toString();

                // Validation runs in this order: exact length two, then a non-empty point value,
                // then the minimum amount, then the digit-order rule.
                if (single_digits.length() != 2) {
                    digit.setError("Invalid Digit !");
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

                    // A non-integer amount such as "15.5" or "abc" leaves ptVal at 0, so it is
                    // reported by the minimum check rather than as a parse error.
                    int ptVal = 0;
                    try {
                        ptVal = Integer.parseInt(points);
                    } catch (NumberFormatException e) {

                    }

                    // 10 is the smallest accepted amount. It is checked before the digit-pair
                    // rule, so an amount error shows first.
                    if (ptVal < 10) {
                        point.setError("Minimum 10 Points Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    } else {

                        // Character arithmetic gives the digit value, e.g. '7' - '0' = 7.
                        int firstDigit = digit.getText().toString().charAt(0) - '0';
                        int secondDigit = digit.getText().toString().charAt(1) - '0';

                        // Rejects a pair whose first digit is larger than a nonzero second digit.
                        // "53" is refused, while "35", "55" and "50" pass; zero counts as the
                        // highest digit, as in generateNumber.
                        if (firstDigit >= secondDigit && secondDigit != 0 && firstDigit != secondDigit) {
                            dialogBox.ShowDialogBox("Invalid Digit", "error");
                        } else {
                            addInCart();
                        }
                    }
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a fresh preview dialog on each click from the current cart and balances.
                // Nothing is sent until its submit row is tapped.
                final Dialog dialog = new Dialog(TwoDpActivity.this, R.style.AlertDialogTheme);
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

                // set recyclerView inside Dialog
                RecyclerView cartRecyclerView = dialog.findViewById(R.id.preview_cart_recycler_view);
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(TwoDpActivity.this));

                // The preview adapter gets the same crtModelList as the screen list, so it shows
                // the current cart.
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(TwoDpActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();

                // Up to ten rows, the list wraps its content; beyond that its height is fixed at
                // 500 pixels and longer carts scroll inside that area.
                if (crtModelList.size() <= 10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // Wrap content height
                    cartRecyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500; // fixed height in pixels
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                // set Dialog
                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText("" + crtModelList.size());

                // The add handler already accepted each point string with Integer.parseInt, so
                // summing works for entries added there; three entries of 20 give 60.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points = total_pl_points + Integer.parseInt(crtModelList.get(i).getPoint());
                }

                total_point_tv.setText("" + total_pl_points);

                // Before shows the stored user points string. After shows points_balance, which
                // already has the cart's points taken off: 100 stored with 60 in the cart shows
                // 40.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The dialog closes as soon as the request is queued; the result arrives
                        // later through the PlayGames callback.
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
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Expands the entered pair into every matching three-digit number and adds each one, charging
     * the full point amount per entry.
     */
    public void addInCart() {

        // Both inputs are read into locals first, because each InsertDataTmpData call ends in
        // UpdateCartData, which empties these fields.
        String nums = digit.getText().toString();
        String pnts = point.getText().toString();

        List<String> finalNumberList = new ArrayList<>();

        for (int i = 0; i < numberList.size(); i++) {

            String dNum = numberList.get(i);

            // split the 3 digits
            String n = String.valueOf((dNum.charAt(0) - '0'));
            String n1 = String.valueOf((dNum.charAt(1) - '0'));
            String n2 = String.valueOf((dNum.charAt(2) - '0'));

            // Digits of the entered pair; they are the same on every iteration.
            String dLeft = String.valueOf((nums.charAt(0) - '0'));
            String dRight = String.valueOf((nums.charAt(1) - '0'));

            // First branch: the pair is the first and last digit but not an adjacent pair, and the
            // middle digit is below the last. Second branch: the pair is the first two or the last
            // two digits, or the first and last digit with the first below the middle. For "12",
            // "123" matches by its first two digits and "112" by its last two. For "10", "120"
            // matches through its first and last digit, since 1 < 2.
            if (!nums.equals(n + n1) && !nums.equals(n1 + n2)
                    && dLeft.equals(n) && dRight.equals(n2)
                    && Integer.parseInt(n1) < Integer.parseInt(n2)) {
                finalNumberList.add(dNum);
            } else if (nums.equals(n + n1) || nums.equals(n1 + n2) ||
                    (dLeft.equals(n) && dRight.equals(n2)
                            && Integer.parseInt(n) < Integer.parseInt(n1))) {
                finalNumberList.add(dNum);
            }
        }

        // Check the final List values
        for (int i = 0; i < finalNumberList.size(); i++) {

            // Each match costs pnts again. With a balance of 50 and 20 points, two matches are
            // added (50 to 30 to 10); the third fails, shows the toast and stops the loop, keeping
            // the two already added.
            boolean balance = checkBalance(pnts);

            if (balance) {
                InsertDataTmpData(playDates, newgame_types, finalNumberList.get(i), pnts, uid, mrk_id, gameName, gameInfo);
            } else {
                Toast.makeText(this, "Insufficient point Check...", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    // Generate Number
    private void generateNumber() {
        // The loop starts at 100, so "000" is added here by hand.
        numberList.add("000");

        for (int i = 100; i < 1000; i++) {

            String n = String.valueOf(i);

            int firstDigit = n.charAt(0) - '0';
            int secondDigit = n.charAt(1) - '0';
            int thirdDigit = n.charAt(2) - '0';

            // Check for Single Panna
            if ((firstDigit < secondDigit && secondDigit < thirdDigit) || (firstDigit < secondDigit && thirdDigit == 0)) {
                // Strictly rising digits such as 123, or rising first two digits with a trailing
                // zero such as 190, which treats 0 as the highest digit.
                numberList.add(String.valueOf(i));
            }

            // Check for Double Panna
            if ((firstDigit == secondDigit && secondDigit < thirdDigit) || (firstDigit < secondDigit && secondDigit == thirdDigit) || (secondDigit == 0 && thirdDigit == 0) || (firstDigit == secondDigit && thirdDigit == 0)) {
                // Examples: 112 (pair then higher digit), 122 (higher pair), 100 (two zeros), 110
                // (pair then zero).
                numberList.add(String.valueOf(i));
            }

            // Check for TriplePanna 222, 333
            if (firstDigit == secondDigit && secondDigit == thirdDigit) {
                // Covers 111 to 999. The three sets share no number, so nothing is added twice.
                numberList.add(String.valueOf(i));
            }
        }

        // Sort the string
        Collections.sort(numberList);
    }

    // Check the Number from List is exist or not
    public boolean checkNumberExist(String num) {
        // Linear scan that stops at the first equal entry. A number outside numberList, such as
        // "102", gives false.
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

    // clear the List and variables
    private void cleareListAndPoint() {
        // Only the cart and its total are reset; points_balance and dummyPointsBalance keep their
        // values.
        crtModelList.clear();
        total_pl_point = 0;
    }

    // current date
    private void setCurrentDate() {
        // Both strings come from the same Date, so the date shown and the date sent with entries
        // agree.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Date date = new Date();
        play_date.setText(dateFormat.format(date));

        play_dates = dateFormat.format(date);

        playDates = dateFormat2.format(date);
    }

    private void PlayGames() {

        // Shows the loader; the success and failure callbacks both close it.
        dialogBox.ShowLoader(false, false);

        // Sends the whole cart in one request. The cart stays unchanged unless the server answers
        // with code "success".
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {

                dialogBox.CloseLoader();

                // A missing body or code gets the generic error message, as a network failure does
                // below.
                if (response.body() != null && response.body().getCode() != null) {
                    if ("success".equals(response.body().getCode())) {

                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;

                        getUserInfo(); // get user information
                        UpdateCartData();
                        cleareListAndPoint();

                        dialogBox.ShowDialogBox(response.body().getMessage(), "success");
                    } else {
                        // Non-success codes keep the cart and its held points, and the server's
                        // own message is shown.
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
     * Offers today plus up to three later dates, within the next 29 days, whose weekday flag is
     * "Open", as rows of a dialog. Picking a row sets both play-date strings and the game type.
     */
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {

        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();

        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);

        Date date = new Date();
        sdf_.format(date);

        String nowDay, now;

        // getting current date and Day
        now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        playDateList.add(now);
        playDayList.add(nowDay);

        for (int i = 1; i < 30; i++) {

            // Setting i to 30 ends the loop once four dates are collected.
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                Date nextDates = new Date();
                // nextDate is formatted and parsed with the same pattern, so the parse recovers
                // that day for the weekday lookup. If parsing failed, nextDates would keep the
                // current time and today's weekday would be used.
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);

                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Weekday names come from an English-locale "EEEE" format, which is why the
                // literal names below match.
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

        final Dialog dialog = new Dialog(TwoDpActivity.this, R.style.AlertDialogTheme);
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


        // set value in rows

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

        // row 1 OnClick Event
        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Today keeps the market's own type; a later date switches newgame_types to
                // "both".
                if (now.equals(playDateList.get(0))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }

                play_date.setText(playDateList.get(0));
                // play_dates gets the dd/MM/yyyy form used in the preview. playDates is converted
                // to yyyy-MM-dd, falling back to the dd-MM-yyyy text if parsing fails.
                play_dates = playDateList.get(0).replace('-', '/');

                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(0)));
                } catch (Exception e) {
                    playDates = playDateList.get(0);
                }

                dialog.dismiss();

            }
        });

        // row 2 OnClick Event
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

        // row 3 OnClick Event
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

        // row 4 OnClick Event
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

    // getting calculated date
    public static String getCalculatedDate(String dateFormat, int days) {
        // Calendar.add carries over month and year ends, so a count past the end of a month still
        // gives the correct later day; days = 0 returns today.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * The open and close strings and the type are captured at call time. The thread only sleeps
     * and queues work; every date parse and dialog call runs on the UI thread.
     */
    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {

        // This formatter is shared by every tick and is only used inside the UI-thread runnable.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

        String game_types1 = game_types;

        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // sleep throws InterruptedException once the thread is interrupted, which
                        // ends the loop through the catch below.
                        Thread.sleep(1000);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Formatting and then parsing drops milliseconds, so the
                                // comparisons work to the second.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());

                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // For "both", this screen closes at the open time; otherwise it
                                // closes at the close time. The check repeats each second until it
                                // fires.
                                if ("both".equals(game_types1)) {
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
                    // Restores the interrupt flag, and the thread then ends.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {

                }
            }
        };

        thread.start();
    }

    private void showCloseMarketDiloagbox() {

        // Interrupting first stops the polling loop from queuing more checks.
        if (thread != null) {
            thread.interrupt();
        }

        // No dialog is shown once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {

            AlertDialog.Builder warning = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
            MaterialButton ok_btn = view.findViewById(R.id.ok_btn);

            warning.setView(view);
            AlertDialog alertDialog = warning.create();
            // Back presses and outside taps cannot dismiss the dialog, so its button, which leaves
            // the screen, is the only way out.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);

            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TwoDpActivity.this.onBackPressed();
                    finish();
                }
            });

            alertDialog.show();
        }
    }

    /**
     * Parses the amount as a float. If it is positive and covered, it moves from points_balance to
     * dummyPointsBalance and the method returns true. Zero, negative, unparsable or uncovered
     * amounts return false and change nothing. Example: balance 25 and "20" gives true with 5
     * left; a second "20" gives false.
     */
    private boolean checkBalance(String points) {


        try {


            float pt = Float.parseFloat(points.trim());

            if (pt <= 0) {
                return false;
            } else if (points_balance >= pt) {

                points_balance -= pt;
                dummyPointsBalance += pt;

                return true;
            }

        } catch (NumberFormatException e) {

        }

        return false;
    }

    /**
     * Sets dummyPointsBalance to the cart total and returns the difference to points_balance.
     * Example: 40 held and a cart total of 20 after a delete gives a difference of 20, so
     * points_balance rises by 20 and 20 stays held. After a success reply, held was already reset
     * to 0, so nothing is returned.
     */
    private void UpdateDummyPoint(float total_pls_point) {

        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance += diffrance_point;
            dummyPointsBalance -= diffrance_point;
        }
    }

    /**
     * Classifies the three-digit number, builds one cart entry with the given date, type, number
     * and points, and refreshes the cart.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points, int uid, String mrk_id, String gamename, String gameinfo) {

        String gm_name;

        // The number must have three characters. Entries from numberList always do, so this holds
        // for calls from addInCart.
        int firstDigit = single_digits.charAt(0) - '0';
        int secondDigit = single_digits.charAt(1) - '0';
        int thirdDigit = single_digits.charAt(2) - '0';

        // Check for Double Panna, then Single Panna, otherwise Triple Panna
        if (!(firstDigit == secondDigit && secondDigit == thirdDigit) && ((firstDigit == secondDigit && secondDigit < thirdDigit) || (firstDigit < secondDigit && secondDigit == thirdDigit) || (secondDigit == 0 && thirdDigit == 0) || (firstDigit == secondDigit && thirdDigit == 0))) {
            // Examples: 112 gives code 4, 123 gives 3, and 777 or 000 fall through to 5. This
            // overwrites the gm_id field read from the intent.
            gm_id = "4";
            gm_name = "DoublePanna";
        } else if ((firstDigit < secondDigit && secondDigit < thirdDigit) || (firstDigit < secondDigit && thirdDigit == 0)) {
            gm_id = "3";
            gm_name = "SinglePanna";
        } else {
            gm_id = "5";
            gm_name = "TriplePanna";
        }

        // The point text is stored as a string; UpdateCartData and the preview parse it back with
        // Integer.parseInt.
        crtModelList.add(new CrtModel("" + uid, mrk_id, "", gm_id, "MainGame", "" + gameType, "" + gm_name,
                "" + gameinfo, "automatic", "" + single_digits, "" + points, "", "", "", "", "" + dateTime, "" + Variables.app_id));

        UpdateCartData();
    }

    /**
     * Rebuilds the adapter on every change and recomputes the total. It shows the submit area only
     * when the total is nonzero, resyncs the held points and clears the inputs for the next
     * number.
     */
    private void UpdateCartData() {

        // The adapter receives the cart list itself, the user id, the game name and this activity
        // as its CrtListner.
        crtAdapter = new CrtAdapter(TwoDpActivity.this, crtModelList, String.valueOf(uid), gameName, TwoDpActivity.this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point = 0;

        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point = total_pl_point + Integer.parseInt(crtModelList.get(i).getPoint());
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

        // Must follow the recount, because the new total is what the held points are reconciled
        // to.
        UpdateDummyPoint(total_pl_point);

        // Clear the Text after add the numbers

        digit.setText("");
        point.setText("");

        digit.setFocusable(true);
        digit.requestFocus();

    }

    /**
     * setUserProfile is called last because it needs pointView and sharedPrefrense, both set just
     * above.
     */
    private void Inits() {
        play_date = (TextView) findViewById(R.id.play_date);
        game_type = (TextView) findViewById(R.id.gms_type);

        total_bd = (TextView) findViewById(R.id.total_bd);
        total_point = (TextView) findViewById(R.id.total_point);

        digit = findViewById(R.id.digit);
        point = findViewById(R.id.point);

        add_btn = (MaterialButton) findViewById(R.id.btn_add);
        submit_btn = (MaterialButton) findViewById(R.id.btn_submit);

        submit_area = (LinearLayout) findViewById(R.id.submit_area);

        select_gms_type = (CardView) findViewById(R.id.select_gms_type);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        title = findViewById(R.id.title);

        pointView = (TextView) findViewById(R.id.points_value);

        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }


    /**
     * Recomputes the spendable balance as the stored user's points minus those held by the cart,
     * never below zero: 100 stored with 40 held gives 60. The header shows the full stored figure,
     * not the remainder. A missing, blank or non-numeric value leaves everything unchanged.
     */
    private void setUserProfile() {

        user = sharedPrefrense.getUser();

        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) return;

        try {

            float points = Float.parseFloat(user.getPnt().trim());

            points_balance = Math.max(0f, points - dummyPointsBalance);

            pointView.setText(String.valueOf(points));

        } catch (NumberFormatException e) {

        }

    }

    /**
     * Fetches the user from the server, stores it and recomputes the balance. A failed call or an
     * empty body keeps the stored values.
     */
    public void getUserInfo() {

        // Reads the stored user for its id; this local hides the field of the same name.
        User user = sharedPrefrense.getUser();

        // Variables.app_id is sent together with the user id, as it is also written into each cart
        // entry.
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

    @Override
    public void DeleteCart(int position) {
        // The list shrinks, and UpdateCartData returns the removed entry's points through
        // UpdateDummyPoint. The position must lie within the cart, or ArrayList.remove throws.
        crtModelList.remove(position);
        UpdateCartData();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {

        String msg = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");

        // Only a "balance" broadcast triggers a refresh; other messages are ignored.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }

    }

    @Override
    protected void onResume() {
        // Refreshes the balance every time the screen returns, so a changed server balance is
        // picked up.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {

        // Stops the polling thread so it queues no more UI work after the activity is gone.
        if (thread != null) {
            thread.interrupt();
        }

        super.onDestroy();
    }
}

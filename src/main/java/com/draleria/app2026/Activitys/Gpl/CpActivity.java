/*
 * Lets the user build a cart of three-digit bids for one market and send the whole cart to the
 * server in one request. The user ticks SP, DP and/or TP, fills any of three digit positions and
 * enters a point value. addInCart expands that into every matching number, reserves the points for
 * each one through checkBalance, and adds one CrtModel per number through InsertDataTmpData, which
 * redraws the list in UpdateCartData. points_balance and dummyPointsBalance track free and
 * reserved points: UpdateDummyPoint returns points when entries leave the cart, and setUserProfile
 * rebuilds the free amount whenever getUserInfo gets a reply. A background thread compares the
 * clock with the market's open or close time every second and blocks the screen once that time has
 * passed, while the submit button previews the cart and PlayGames posts it.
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

/**
 * Implements CrtListner so that CrtAdapter, which UpdateCartData builds with this activity as its
 * listener, can report a row deletion back through DeleteCart.
 */
public class CpActivity extends BaseActivity implements CrtListner {

    TextView play_date, game_type, total_bd, total_point,title;
    EditText point;
    /**
     * play_dates holds the shown date with slashes, and playDates holds the same day as
     * yyyy-MM-dd, which is the value stored in each cart entry. game_types is the raw extra from
     * the intent, while newgame_types is the session chosen on screen and copied into every bid as
     * it is added.
     */
    String playDates, play_dates, newgame_types, game_types, closeDateTime, openDateTime;
    AutoCompleteTextView left_digit, middle_digit, right_digit;
    /**
     * Scratch list that addInCart fills with the expanded numbers and empties again before it
     * returns, so it carries nothing from one click to the next.
     */
    List<String> numberList;
    CardView select_gms_type;
    MaterialButton add_btn, submit_btn;
    ImageView btn_back;
    LinearLayout submit_area;
    RecyclerView recyclerView;
    CrtAdapter crtAdapter;
    List<CrtModel> crtModelList;
    MaterialCheckBox sp_check, dp_check, tp_check;
    String mrk_id, gm_id, market_names, Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    String gameName;
    String gameInfo;
    boolean sp, dp, tp;
    int uid;
    User user;
    /**
     * Points still free to bid: the stored balance minus whatever the current cart reserves.
     * checkBalance lowers it per bid, UpdateDummyPoint raises it again when entries are removed,
     * and setUserProfile recomputes it from the server value.
     */
    float points_balance=0;
    Date curDate=new Date();
    Date openDateTimes=new Date();
    Date closeDateTimes=new Date();

    /**
     * Points reserved by the bids now in the cart. After every UpdateDummyPoint call it equals the
     * cart total, so the gap found on the next call is exactly the amount freed by removed
     * entries.
     */
    float dummyPointsBalance=0;
    /**
     * Market clock thread started by checkMarketStatus. showCloseMarketDiloagbox and onDestroy
     * interrupt it so that it stops posting checks.
     */
    Thread thread;
    TextView pointView;
    SharedPrefrense sharedPrefrense;
    /**
     * Sum of the cart's point values as last computed by UpdateCartData; cleareListAndPoint resets
     * it to 0.
     */
    float total_pl_point=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cp);

        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        numberList = new ArrayList<>();
        sp=false;dp=false;tp=false;

        // Inits must run before any listener below is attached, because it looks up every view. It
        // also sets points_balance from the stored user while nothing is reserved yet, so at this
        // point the free balance equals the stored balance.
        Inits();
        crtModelList = new ArrayList<>();
        generateNumber();

        Sun=getIntent().getStringExtra("Sun");
        Mon=getIntent().getStringExtra("Mon");
        Tue=getIntent().getStringExtra("Tue");
        Wed=getIntent().getStringExtra("Wed");
        Thu=getIntent().getStringExtra("Thu");
        Fri=getIntent().getStringExtra("Fri");
        Sat=getIntent().getStringExtra("Sat");
        // Starts the bid date at today, in both the display form and the request form.
        setCurrentDate();

        user = SharedPrefrense.getmInstance(this).getUser();
        // The stored user's id is parsed to an int here and later passed as text into every cart
        // entry. A non-numeric id throws NumberFormatException at this line.
        uid = Integer.parseInt(user.getUr_id());
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime=getIntent().getStringExtra("openDateTime");
        closeDateTime=getIntent().getStringExtra("closeDateTime");

        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");

        // A market flagged "both" starts on the Open session. Any other value, including a missing
        // extra, fixes the session to Close, and the picker below then does nothing.
        if ("both".equals(game_types)) {
            newgame_types = "Open";
            this.game_type.setText("OPEN");
        } else {
            newgame_types = "Close";
            this.game_type.setText("CLOSE");
        }
        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);
        // Starts with an empty cart. getUserInfo then refreshes the balance in the background, and
        // checkMarketStatus begins the per-second comparison against the deadline for this market
        // type.
        cleareListAndPoint();
        getUserInfo();
        checkMarketStatus(openDateTime,closeDateTime,game_types);
        // The session picker opens only for "both" markets. Choosing a row changes just
        // newgame_types and the label, so bids already in the cart keep the session they were
        // added with.
        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("both".equals(game_types)) {
                    final Dialog dialog = new Dialog(CpActivity.this, R.style.AlertDialogTheme);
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
            public void onClick(View view) {


            }
        });
        // The three digit boxes move focus forward once a box holds one character: left to middle,
        // middle to right, and right to the point box. Clearing a box leaves its length at 0, so
        // the resets in UpdateCartData never trigger a jump.
        left_digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (left_digit.getText().toString().length() == 1) {
                    middle_digit.requestFocus();
                }
            }
        });
        middle_digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (middle_digit.getText().toString().length() == 1) {
                    right_digit.requestFocus();
                }
            }
        });
        right_digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (right_digit.getText().toString().length() == 1) {
                    point.requestFocus();
                }
            }
        });

        // The checks run in a fixed order before anything is reserved. At least one of SP, DP or
        // TP must be ticked, at least one digit box filled, a point value present, and that value
        // numerically at least 10, so 9 is refused and 10 passes. Only then does addInCart expand
        // the entry and reserve points.
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String leftDigit = left_digit.getText().toString();
                String middleDigit = middle_digit.getText().toString();
                String rightDigit = right_digit.getText().toString();
                String points = point.getText().toString();

                if (sp_check.isChecked() || dp_check.isChecked() || tp_check.isChecked()) {
                    if (leftDigit.equals("") && middleDigit.equals("") && rightDigit.equals("")) {
                        Toast.makeText(CpActivity.this, "Enter Any One Digit !", Toast.LENGTH_SHORT).show();

                    } else {
                        if (points.equals("")) {
                            point.setError("Point Required !");
                            point.requestFocus();
                            point.setFocusable(true);
                        } else {
                            if (Double.parseDouble(points) < 10) {
                                point.setError("Minimum 10 Points Required !");
                                point.requestFocus();
                                point.setFocusable(true);
                            } else {
                                addInCart();
                            }
                        }

                    }

                } else {
                    Toast.makeText(CpActivity.this, "Please Check Any One Check Box", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // Builds a read-only preview of the cart showing market, date, bid count, point total, the
        // stored balance before submission and the free balance after. Nothing is sent unless the
        // dialog's submit row is tapped.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(CpActivity.this, R.style.AlertDialogTheme);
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
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(CpActivity.this));

                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(CpActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);
                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                // Up to 10 rows the preview list wraps its content. Beyond 10 it is fixed at 500,
                // and LayoutParams heights are in pixels.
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
                int total_pl_points = 0;

                // The total is recomputed from the cart entries rather than read from
                // total_pl_point; three bids of 10 show 30.
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points = total_pl_points + Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText("" + total_pl_points);
                // The before value is the balance text held on the user object. The after value is
                // points_balance, which already has the cart's reservation taken off. With 500
                // stored and three 10-point bids, the preview shows 500 and 470.0.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PlayGames sends asynchronously, so this dialog closes at once and the
                        // loader shown by PlayGames covers the wait.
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
     * Turns the ticked kinds and the filled digit positions into a list of numbers, then adds one
     * cart entry per number at the entered point value. The digits are read into locals first
     * because each insertion ends in UpdateCartData, which clears the boxes. Points are reserved
     * per number, so a shortfall stops the loop with the earlier numbers already in the cart and
     * their points reserved.
     */
    public void addInCart() {
        numberList.clear();
        numberList = new ArrayList<>();

        sp = sp_check.isChecked();
        dp = dp_check.isChecked();
        tp = tp_check.isChecked();

        String leftDigit = left_digit.getText().toString();
        String middleDigit = middle_digit.getText().toString();
        String rightDigit = right_digit.getText().toString();

        String pnts = point.getText().toString();

        // SP walks 100 to 999, splits each number into digits a, b and c, and keeps those with
        // strictly rising digits or with a rising first pair and a trailing 0. So 123 and 340
        // qualify, while 132 and 113 do not. Each branch then keeps only numbers whose filled
        // positions match; the seven branches cover every mix of filled and empty boxes except all
        // three empty.
        if (sp) {
            if (!leftDigit.equals("") && middleDigit.equals("") && rightDigit.equals("")) {

                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    // Subtracting 48, the character code of '0', turns each digit character into
                    // its value. Because i starts at 100, a is never 0, so a left digit of 0
                    // matches no SP or DP number.
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a < b && b < c) || (a < b && c == 0)) {
                        if (leftDigit.equals(String.valueOf(a))) {
                            numberList.add(String.valueOf(i));
                        }
                    }

                }
            } else if (!leftDigit.equals("") && !middleDigit.equals("") && rightDigit.equals("")) {
                // Example: left 1 and middle 2 keep 123 to 129 plus 120, which is eight numbers;
                // at 10 points each they reserve 80.
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a < b && b < c) || (a < b && c == 0)) {
                        if (leftDigit.equals(String.valueOf(a)) && middleDigit.equals(String.valueOf(b))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (!leftDigit.equals("") && !middleDigit.equals("") && !rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a < b && b < c) || (a < b && c == 0)) {
                        if (leftDigit.equals(String.valueOf(a)) && middleDigit.equals(String.valueOf(b)) && rightDigit.equals(String.valueOf(c))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (leftDigit.equals("") && !middleDigit.equals("") && rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a < b && b < c) || (a < b && c == 0)) {
                        if (middleDigit.equals(String.valueOf(b))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (leftDigit.equals("") && middleDigit.equals("") && !rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a < b && b < c) || (a < b && c == 0)) {
                        if (rightDigit.equals(String.valueOf(c))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (leftDigit.equals("") && !middleDigit.equals("") && !rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a < b && b < c) || (a < b && c == 0)) {
                        if (middleDigit.equals(String.valueOf(b)) && rightDigit.equals(String.valueOf(c))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (!leftDigit.equals("") && middleDigit.equals("") && !rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a < b && b < c) || (a < b && c == 0)) {
                        if (leftDigit.equals(String.valueOf(a)) && rightDigit.equals(String.valueOf(c))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            }

        }
        // DP keeps numbers in one of four shapes: a pair followed by a higher digit (112), a digit
        // followed by a higher pair (122), a digit followed by 00 (100), or a pair followed by 0
        // (110). 111 fails all four tests. No number passes both this test and the SP test, so
        // ticking both boxes adds no duplicates.
        if (dp) {
            if (!leftDigit.equals("") && middleDigit.equals("") && rightDigit.equals("")) {

                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a == b && b < c) || (a < b && b == c) || (b == 0 && c == 0) || (a == b && c == 0)) {
                        if (leftDigit.equals(String.valueOf(a))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (!leftDigit.equals("") && !middleDigit.equals("") && rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a == b && b < c) || (a < b && b == c) || (b == 0 && c == 0) || (a == b && c == 0)) {
                        if (leftDigit.equals(String.valueOf(a)) && middleDigit.equals(String.valueOf(b))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (!leftDigit.equals("") && !middleDigit.equals("") && !rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a == b && b < c) || (a < b && b == c) || (b == 0 && c == 0) || (a == b && c == 0)) {
                        if (leftDigit.equals(String.valueOf(a)) && middleDigit.equals(String.valueOf(b)) && rightDigit.equals(String.valueOf(c))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (leftDigit.equals("") && !middleDigit.equals("") && rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a == b && b < c) || (a < b && b == c) || (b == 0 && c == 0) || (a == b && c == 0)) {
                        if (middleDigit.equals(String.valueOf(b))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (leftDigit.equals("") && middleDigit.equals("") && !rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a == b && b < c) || (a < b && b == c) || (b == 0 && c == 0) || (a == b && c == 0)) {
                        if (rightDigit.equals(String.valueOf(c))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (leftDigit.equals("") && !middleDigit.equals("") && !rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a == b && b < c) || (a < b && b == c) || (b == 0 && c == 0) || (a == b && c == 0)) {
                        if (middleDigit.equals(String.valueOf(b)) && rightDigit.equals(String.valueOf(c))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            } else if (!leftDigit.equals("") && middleDigit.equals("") && !rightDigit.equals("")) {
                for (int i = 100; i < 1000; i++) {
                    String no = String.valueOf(i);
                    int a = no.charAt(0) - 48;
                    int b = no.charAt(1) - 48;
                    int c = no.charAt(2) - 48;

                    if ((a == b && b < c) || (a < b && b == c) || (b == 0 && c == 0) || (a == b && c == 0)) {
                        if (leftDigit.equals(String.valueOf(a)) && rightDigit.equals(String.valueOf(c))) {
                            numberList.add(String.valueOf(i));
                        }
                    }
                }
            }

        }
        // TP checks a fixed set of ten triples. A box matches when it is empty or equal to that
        // position's digit, so middle 5 alone keeps only 555, while left 1 with middle 2 keeps
        // none. None of these triples passes the SP or DP tests, so they never duplicate entries
        // from those branches.
        if (tp) {
            String str[] = {"111", "222", "333", "444", "555", "666", "777", "888", "999", "000"};
            for (String no : str) {

                boolean check1 = false, check2 = false, check3 = false;

                if (leftDigit.equals("") || leftDigit.equals(String.valueOf(no.charAt(0)))) {
                    check1 = true;
                }
                if (middleDigit.equals("") || middleDigit.equals(String.valueOf(no.charAt(1)))) {
                    check2 = true;
                }
                if (rightDigit.equals("") || rightDigit.equals(String.valueOf(no.charAt(2)))) {
                    check3 = true;
                }

                if (check1 && check2 && check3) {
                    numberList.add(no);
                }
            }

        }
        // Each number reserves its points before it is inserted. At the first number checkBalance
        // refuses, a toast appears and the remaining numbers are skipped. With 25 points free and
        // three numbers at 10, two are added and 5 points stay free.
        for (int i = 0; i < numberList.size(); i++) {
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
     * Scans numberList linearly and returns true on the first equal string; it returns false for
     * an empty list.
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
     * Empties the cart list and zeroes total_pl_point. It leaves dummyPointsBalance,
     * points_balance and the displayed list untouched.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point=0;

    }

    /**
     * Sets the bid date to today in two forms: dd/MM/yyyy for play_date and play_dates, which the
     * preview shows, and yyyy-MM-dd for playDates, which addInCart stores in each entry. Locale.US
     * keeps the digits ASCII whatever the device locale.
     */
    private void setCurrentDate() {

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);


    }

    /**
     * Posts the whole cart in one request and reports the outcome in a dialog. A missing body or a
     * missing code counts as an error. Any code other than "success" shows the server's message
     * and leaves the cart and its reserved points as they were.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false, false);


        // The request body is the live crtModelList, which is cleared only once a success reply
        // arrives.
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);

        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                if (response.body() == null || response.body().getCode() == null) {
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");

                } else {
                    if ("success".equals(response.body().getCode())) {


                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;
                        getUserInfo();
                        UpdateCartData();
                        // By this point the list is already empty, so this call only zeroes
                        // total_pl_point.
                        cleareListAndPoint();

                        dialogBox.ShowDialogBox(response.body().getMessage(), "success");


                    } else {
                        dialogBox.ShowDialogBox(response.body().getMessage(), "error");

                    }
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
     * Offers up to four play dates. Today always comes first, followed by each later day within
     * the next 29 whose weekday argument (sun to sat) equals "Open". Day names come from the
     * English EEEE pattern so the string comparisons match. Picking a row sets the label, the
     * slash form in play_dates and the yyyy-MM-dd form in playDates. It also sets newgame_types to
     * the raw game_types when today is picked, or to "both" for any later day.
     */
    private void showSpinnerPayDate(String mrk_id,String sun,String mon,String tue,String wed,String thu,String fri,String sat) {
        List<String> playDateList=new ArrayList<>();
        List<String> playDayList=new ArrayList<>();

        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        String strDay_ = sdf_.format(date);


        String now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        playDateList.add(now);
        playDayList.add(nowDay);

        // Once the list holds four dates, i is set to 30 and the loop ends after this pass. If
        // every day is open, today plus the next three days fill the list and the loop stops at i
        // equal to 4.
        for (int i = 1; i < 30; i++) {
            if(playDateList.size()== 4){
                i=30;
            }else {
                Date nextDates = new Date();
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);
                // If parsing fails, nextDates keeps the current time, so the weekday tested is
                // today's.
                try {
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


        final Dialog dialog = new Dialog(this, R.style.AlertDialogTheme);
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

        // Rows beyond the list size are hidden. Today is always in the list, so the first row
        // always shows.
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

        // now was captured when the dialog was built, and comparing against it tells whether today
        // was picked. If the date cannot be parsed back, playDates falls back to the dd-MM-yyyy
        // text.
        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(now.equals(playDateList.get(0))){
                    newgame_types=game_types;
                }else {
                    newgame_types="both";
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
            public void onClick(View view) {
                if(now.equals(playDateList.get(1))){
                    newgame_types=game_types;
                }else {
                    newgame_types="both";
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
            public void onClick(View view) {
                if(now.equals(playDateList.get(2))){
                    newgame_types=game_types;
                }else {
                    newgame_types="both";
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
            public void onClick(View view) {
                if(now.equals(playDateList.get(3))){
                    newgame_types=game_types;
                }else {
                    newgame_types="both";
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
     * Returns the current date moved by the given number of days, formatted with the given
     * pattern. Adding to DAY_OF_YEAR lets Calendar carry over into the next month or year, and a
     * negative count moves backward.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Starts a thread that every second posts a check to the UI thread, comparing the current time
     * with the deadline. The deadline is the open time for "both" markets and the close time
     * otherwise, both read as dd-MM-yyyy HH:mm:ss. Once the current time is past the deadline,
     * showCloseMarketDiloagbox stops the thread and blocks the screen.
     */
    private void checkMarketStatus(String openDateTime,String closeDateTime,String game_types) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);


        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {

                            public void run() {

                               // The current time is formatted and parsed back with the same
                               // pattern, so it drops milliseconds just like the parsed deadlines.
                               String  now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if ("both".equals(game_types)) {

                                    // The test is strictly greater, so with a deadline of 14:00:00
                                    // the check at 14:00:00 does not fire but the next one does.
                                    if(curDate.getTime() > openDateTimes.getTime())
                                    {
                                        showCloseMarketDiloagbox();
                                    }
                                } else {
                                    if(curDate.getTime() > closeDateTimes.getTime())
                                    {
                                        showCloseMarketDiloagbox();
                                    }
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // An interrupt that arrives during the sleep lands here and ends run, with the
                    // interrupt flag set again on the way out.
                    Thread.currentThread().interrupt();
                }
                catch (Exception e) {

                }
            }
        };
        thread.start();
    }
    /**
     * Interrupts the clock first so that no further checks are posted, then skips the dialog if
     * the activity is finishing or destroyed. The dialog cannot be dismissed by back presses or
     * outside taps, and its OK button leaves the screen.
     */
    private void showCloseMarketDiloagbox() {
        if (thread != null) {
           thread.interrupt(); }

        if(isFinishing() || isDestroyed()){
            return;
        }

        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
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
     * Reserves one bid's points if enough are free. For 100 free and 30 asked, points_balance
     * becomes 70, dummyPointsBalance grows by 30, and the method returns true. Zero, negative,
     * unparsable or larger-than-free amounts return false and change nothing.
     */
    private boolean checkBalance(String points) {
        try {

            float pt = Float.parseFloat(points.trim());
            if(pt<=0){
                return false;
            }

            if(points_balance>=pt){
              points_balance=points_balance-pt;
              dummyPointsBalance=dummyPointsBalance+pt;
                return true;
            }else{
               return false;
            }
        } catch (NumberFormatException e) {

        }
        return false;
    }




    /**
     * Brings the reservation in line with the actual cart total after any cart change. With
     * dummyPointsBalance 90 and a cart total of 60 after deleting a 30-point bid, the difference
     * of 30 goes back to points_balance and dummyPointsBalance becomes 60. A successful submit
     * drops the reservation first, so nothing goes back for the points it spent.
     */
    private void UpdateDummyPoint(float total_pls_point){
        // When the reservation already equals the total nothing changes. That is the case after a
        // plain insertion, because checkBalance reserved those points just before.
        if(dummyPointsBalance!=total_pls_point){
            float diffrance_point=dummyPointsBalance-total_pls_point;
            points_balance=points_balance+diffrance_point;
           dummyPointsBalance=dummyPointsBalance-diffrance_point;
        }

    }
    /**
     * Adds one bid for a single number and redraws. The kind comes from the digits, not from the
     * ticked box: three equal digits give TriplePanna with game id 5, three different digits give
     * SinglePanna with 3, and anything else gives DoublePanna with 4. So 120 is SinglePanna and
     * 110 is DoublePanna. A value that is not three characters long keeps gameName and gm_id from
     * the intent.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points, int uid, String mrk_id, String gamename, String gameinfo) {
        String resolvedGameName = gamename;
        String resolvedGmId = gm_id;
        if (single_digits != null && single_digits.length() == 3) {
            char a = single_digits.charAt(0);
            char b = single_digits.charAt(1);
            char c = single_digits.charAt(2);
            if (a == b && b == c) {
                resolvedGameName = "TriplePanna";
                resolvedGmId = "5";
            } else if (a != b && b != c && a != c) {
                resolvedGameName = "SinglePanna";
                resolvedGmId = "3";
            } else {
                resolvedGameName = "DoublePanna";
                resolvedGmId = "4";
            }
        }
        // Appending "" to each value turns a null, such as a missing gameInfo extra, into the text
        // "null". The point text is stored as typed, and the totals read it back as an integer.
        crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id, "",
                resolvedGmId,"MainGame", gameType + "", resolvedGameName + "", gameinfo + "", "automatic", single_digits + "", points + "", "", "",
                "", "", dateTime + "", Variables.app_id + ""));
        UpdateCartData();
    }

    /**
     * Rebuilds the adapter over crtModelList, recounts the total and shows the submit area only
     * while that total is nonzero. It then matches the reservation to the list through
     * UpdateDummyPoint and clears the inputs. It runs after every insertion, every deletion and a
     * successful submit, and it is where the on-screen bid count and total are set.
     */
    private void UpdateCartData() {
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);
        total_pl_point = 0;
        for (int i = 0; i < crtModelList.size(); i++) {
            // Each entry's point text is parsed as an int; three entries of 10 give 30.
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
        UpdateDummyPoint(total_pl_point);

        left_digit.setText("");
        middle_digit.setText("");
        right_digit.setText("");
        point.setText("");
        left_digit.setFocusable(true);
        left_digit.requestFocus();
    }


    /**
     * Looks up all views of activity_cp, then reads the stored user through setUserProfile.
     */
    private void Inits() {
        sp_check = findViewById(R.id.sp_check);
        dp_check = findViewById(R.id.dp_check);
        tp_check = findViewById(R.id.tp_check);
        play_date = findViewById(R.id.play_date);
        game_type = findViewById(R.id.gms_type);
        total_bd = findViewById(R.id.total_bd);
        total_point = findViewById(R.id.total_point);
        left_digit = findViewById(R.id.left_digit);
        middle_digit = findViewById(R.id.middle_digit);
        right_digit = findViewById(R.id.right_digit);
        point = findViewById(R.id.point);
        add_btn = findViewById(R.id.btn_add);
        submit_btn = findViewById(R.id.btn_submit);
        submit_area = findViewById(R.id.submit_area);
        select_gms_type = findViewById(R.id.select_gms_type);
        btn_back = findViewById(R.id.btn_back);
        title=findViewById(R.id.title);
        pointView=findViewById(R.id.points_value);

        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();

    }



    /**
     * Reloads the saved user into the user field and, if it carries a balance, derives the free
     * balance from it. The label shows the full stored balance: with 500 stored and 120 in the
     * cart it shows 500.0 while points_balance is 380. If the cart exceeds the balance,
     * points_balance is held at 0. A missing or unparsable balance leaves the balance fields and
     * label unchanged.
     */
    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) return;
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            // Subtract points already placed in this session so new bids are correctly validated
            points_balance = Math.max(0, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Fetches the user record using the stored user id and the app id. A reply with a body
     * replaces the saved user and reruns setUserProfile. An empty body or a failed call leaves the
     * last saved values in place. Called on create, on every resume, after a successful submit and
     * on a "balance" broadcast.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();

        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(),Variables.app_id);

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



    /**
     * CrtListner callback, with this activity passed to CrtAdapter as the listener. An index
     * outside the list makes ArrayList.remove throw. UpdateCartData then returns the removed row's
     * points to points_balance.
     */
    @Override
    public void DeleteCart(int position) {

        crtModelList.remove(position);
        UpdateCartData();
    }

    /**
     * Only a broadcast whose forWhere extra is "balance" has an effect, which is to refetch the
     * user.
     */
    @Override
    protected void onBroadcastReceived(Intent intent) {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        if("balance".equals(forWhere)){
            getUserInfo();
        }
    }

    /**
     * Refetches the balance each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }

    /**
     * Stopping the clock thread here keeps it from posting further checks once the activity is
     * gone.
     */
    @Override
    public void onDestroy() {
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}

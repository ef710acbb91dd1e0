/*
 * Lets a user build a cart of two-digit entries, each with a point amount, for the market and game
 * named in the launching Intent, then preview the cart and send it to the server in one call.
 * Typing the second digit checks the point field and, if enough balance is free, adds an entry.
 * points_balance is the server balance minus dummyPointsBalance, the points held by entries not
 * yet sent, and UpdateCartData keeps the two in step after every add, delete or submit. A
 * background thread checks the clock once a second and blocks the screen with a closing dialog
 * once the market's cut-off time has passed.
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CrtListner so CrtAdapter can ask this screen to remove a cart row through DeleteCart.
 */
public class JdBlkActivity extends BaseActivity implements CrtListner {

    TextView play_date, total_bd, total_point, title, pointView, game_type;
    AutoCompleteTextView digit;
    EditText point;

    LinearLayout submit_area;
    /**
     * Numeric user id parsed from the stored User; it is written into every cart entry.
     */
    int uid;
    MaterialButton submit_btn;
    String mrk_id, gm_id,  market_names;
    SharedPrefrense sharedPrefrense;
    String Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    User user;
    ImageView btn_back;
    /**
     * Points still free to bet: the last known server balance minus dummyPointsBalance.
     * checkBalance lowers it as entries are added, and UpdateDummyPoint gives points back when the
     * cart total drops.
     */
    float points_balance = 0;

    List<CrtModel> crtModelList;
    RecyclerView recyclerView;
    CrtAdapter crtAdapter;

    /**
     * curDate, openDateTimes and closeDateTimes keep their last parsed values. They start as the
     * activity's creation time, so a time string that throws ParseException in checkMarketStatus
     * is compared as that moment.
     */
    Date curDate = new Date();
    /**
     * newgame_types is the game type written into new entries; onCreate sets it to game_types.
     */
    String game_types, openDateTime, closeDateTime, gameName, gameInfo, newgame_types;
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    /**
     * Points held by cart entries not yet submitted; after each UpdateCartData it equals the
     * cart's point total.
     */
    float dummyPointsBalance = 0;
    /**
     * Sum of the point values of all cart entries, rebuilt from zero by UpdateCartData.
     */
    float total_pl_point = 0;
    /**
     * Clock worker started by checkMarketStatus; it is interrupted when the close dialog appears
     * and in onDestroy.
     */
    Thread thread;

    List<String> numberList;
    /**
     * The chosen play date as yyyy-MM-dd; this is the form stored in each cart entry sent to the
     * server.
     */
    String playDates;

    /**
     * The same date as dd/MM/yyyy, shown in the preview dialog.
     */
    String play_dates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_blk);

        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // numberList must exist before generateNumber fills it.
        numberList=new ArrayList<>();
        // Binds the views and reads the stored balance. It must run before generateNumber, which
        // sets the digit field's adapter, and before any listener is attached.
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
        // Needs a stored user whose id is an integer; otherwise this line throws and the screen
        // fails to open.
        uid = Integer.parseInt(user.getUr_id());
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");
        // Entries use newgame_types, which starts as the market's own type.
        newgame_types = game_types;

        market_names = getIntent().getStringExtra("market_name");

        title.setText(market_names);
        title.setSelected(true);


        cleareListAndPoint();
        // Asynchronous; the balance shown here is replaced when the reply arrives.
        getUserInfo();
        // Starts the once-a-second closing check using the open and close times from the Intent.
        checkMarketStatus(openDateTime, closeDateTime, game_types);

        play_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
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
                // Runs when the field holds exactly two characters, whether typed or picked from
                // the dropdown. The reset to "" in UpdateCartData comes back here with length 0
                // and does nothing.
                if (digit.getText().toString().length() == 2) {

                    String pts = point.getText().toString().trim();
                    // Non-numeric or decimal text leaves parsedPts at 0, so it fails the minimum
                    // check below; for example "12.5" reports "Minimum 10 Points Required !".
                    int parsedPts = 0;
                    try {
                        parsedPts = Integer.parseInt(pts);
                    } catch (NumberFormatException e) {

                    }

                    if (pts.isEmpty()) {
                        point.setError("Point Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    } else if (parsedPts < 10) {
                        point.setError("Minimum 10 Points Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    } else if (!digit.getText().toString().matches("\\d{2}")) {
                        digit.setError("Invalid Number !");
                        digit.requestFocus();
                    } else if (!checkBalance(pts)) {
                        dialogBox.ShowDialogBox("Insufficient point Check...", "error");
                    }else {
                        // The entry takes whatever playDates and newgame_types currently hold.
                        InsertDataTmpData(playDates, newgame_types, digit.getText().toString(), pts, uid, mrk_id,gameName,gameInfo);
                    }
                }
            }


        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The preview dialog is built fresh on each click and lists the current cart
                // through CrtPreAdapter.
                final Dialog dialog = new Dialog(JdBlkActivity.this, R.style.AlertDialogTheme);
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
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(JdBlkActivity.this));
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(JdBlkActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);
                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                // With up to 10 rows the list wraps its content. Above that it is fixed at 500
                // pixels and scrolls.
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

                // Recounted from the entries with Integer.parseInt. Each entry's point text passed
                // the integer check when it was added.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    total_pl_points = total_pl_points + Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText("" + total_pl_points);
                // "Before" is the stored server balance. "After" is points_balance, which already
                // excludes every cart entry; for example, 500 before with a 120-point cart shows
                // 380.0.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PlayGames is asynchronous, so the dialog closes at once while its loader
                        // shows progress.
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
                                    }
        );
    }
    /**
     * Suggests "00" and "10" through "99", 91 entries in all. "01" to "09" are not listed, but
     * typing them still passes the two-digit check.
     */
    private void generateNumber(){
        numberList.add("00");
        for(int i=10;i<100;i++){
            numberList.add(String.valueOf(i));
        }
        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item,numberList);
        digit.setAdapter(arrayAdapter);
    }

    public boolean checkNumberExist(String num){
        boolean exist=false;
        for(int i=0;i<numberList.size();i++){
            String nn=numberList.get(i);
            if(nn.equals(num)){
                exist=true;
                break;
            }
        }
        return exist;
    }

    /**
     * Empties the cart and its total. dummyPointsBalance and points_balance are left unchanged.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Defaults the play date to today. The field and play_dates use dd/MM/yyyy, and playDates uses
     * yyyy-MM-dd for entries.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Date date = new Date();

        play_date.setText(dateFormat.format(date).toString());
        play_dates = dateFormat.format(date).toString();
        playDates = dateFormat2.format(date).toString();
    }

    private void PlayGames() {
        dialogBox.ShowLoader(false, false);
        // Sends the whole crtModelList in one request. The loader stays up until a reply or a
        // failure arrives.
        final Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // A missing body, a missing code or any code other than "success" shows an error
                // and leaves the cart and held points as they are.
                if (response.body() != null) {
                    if (response.body().getCode() != null) {
                        if ("success".equals(response.body().getCode())) {

                            // The cart is emptied and its reserved points count as spent, so
                            // UpdateCartData gives nothing back to points_balance. The getUserInfo
                            // reply then shows the server's balance.
                            crtModelList.clear();
                            dummyPointsBalance = 0;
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

    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {
        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();

        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();

        sdf_.format(date);


        String now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy",Locale.US);

        String today = now;
        playDateList.add(now);
        playDayList.add(nowDay);

        for (int i = 1; i < 30; i++) {
            if (playDateList.size() == 4) {
                i = 30;
            } else {
                Date nextDates = new Date();
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);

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

        final Dialog dateDialog = new Dialog(JdBlkActivity.this, R.style.AlertDialogTheme);
        dateDialog.setContentView(R.layout.select_date_layout);
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
        dateDialog.show();


        LinearLayout d_first_row = dateDialog.findViewById(R.id.d_first_row);
        LinearLayout d_second_row = dateDialog.findViewById(R.id.d_second_row);
        LinearLayout d_third_row = dateDialog.findViewById(R.id.d_third_row);
        LinearLayout d_fourth_row = dateDialog.findViewById(R.id.d_fourth_row);

        TextView d_first = dateDialog.findViewById(R.id.d_first);
        TextView d_second = dateDialog.findViewById(R.id.d_second);
        TextView d_third = dateDialog.findViewById(R.id.d_third);
        TextView d_fourth = dateDialog.findViewById(R.id.d_fourth);
        TextView d_first_day = dateDialog.findViewById(R.id.d_first_day);
        TextView d_second_day = dateDialog.findViewById(R.id.d_second_day);
        TextView d_third_day = dateDialog.findViewById(R.id.d_third_day);
        TextView d_fourth_day = dateDialog.findViewById(R.id.d_fourth_day);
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
            public void onClick(View view) {
                if (today.equals(playDateList.get(0))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }

                play_date.setText(playDateList.get(0));
                play_dates = playDateList.get(0).replace('-', '/');

                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates = simpleDateFormat.format(formatter.parse(playDateList.get(0)));

                } catch (Exception e) {
                    playDates = playDateList.get(0);
                }

                dateDialog.dismiss();
            }
        });

        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (today.equals(playDateList.get(1))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-', '/');

                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates = simpleDateFormat.format(formatter.parse(playDateList.get(1)));

                } catch (Exception e) {
                    playDates = playDateList.get(1);
                }

                dateDialog.dismiss();
            }
        });

        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (today.equals(playDateList.get(2))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-', '/');

                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates = simpleDateFormat.format(formatter.parse(playDateList.get(2)));

                } catch (Exception e) {
                    playDates = playDateList.get(2);
                }

                dateDialog.dismiss();
            }
        });
        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (today.equals(playDateList.get(3))) {
                    newgame_types = game_types;
                } else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-', '/');
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    playDates = simpleDateFormat.format(formatter.parse(playDateList.get(3)));

                } catch (Exception e) {
                    playDates = playDateList.get(3);
                }

                dateDialog.dismiss();
            }
        });
    }
    /**
     * Adds the given number of days to today in the default Calendar and formats the result with
     * the given pattern. Adding to DAY_OF_YEAR rolls over month and year ends, so ("dd-MM-yyyy",
     * 1) on 31-12 gives 01-01 of the next year.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat,Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    private void checkMarketStatus(final String openDateTime, final String closeDateTime, final String game_types) {

        // Created once and used only inside the UI-thread runnables, so it is never touched by two
        // threads at once.
        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US);

        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Sleeps before each check, so the first check runs about one second after
                    // start.
                    while (!Thread.currentThread().isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                // Formatting and then re-parsing drops the milliseconds, so
                                // curDate has the same one-second precision as the open and close
                                // strings.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US).format(new Date());

                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // For "both" the cut-off is the open time; every other type uses
                                // the close time. With open 11:00:00, close 12:00:00 and type
                                // "both", the dialog appears at 11:00:01.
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
                    // The sleep was interrupted by showCloseMarketDiloagbox or onDestroy;
                    // restoring the flag ends the loop and the thread.
                    Thread.currentThread().interrupt();


                } catch (Exception e) {

                }
            }
        };
        thread.start();
    }

    private void showCloseMarketDiloagbox() {
        // Interrupts the checker first so no further checks are posted.
        if (thread != null) {
            thread.interrupt();
        }
        // Skips the dialog when the activity is already going away, since showing it then would
        // fail.
        if (!isFinishing() && !isDestroyed()) {

            AlertDialog.Builder warning = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
            MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
            warning.setView(view);
            final AlertDialog alertDialog = warning.create();
            // The user cannot dismiss the dialog; the only way out is OK, which leaves the screen.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);

            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Returns true only for a positive number no greater than points_balance, and in that case
     * moves it into dummyPointsBalance; for example, balance 100 and "30" give 70 free and 30
     * held. Zero, negative, non-numeric or too large input returns false and changes neither
     * value.
     */
    private boolean checkBalance(String points) {
        try {
            float pt = Float.parseFloat(points.trim());
            if (pt <= 0) {
                return false;
            } else if (points_balance >= pt) {
                points_balance = points_balance - pt;
                dummyPointsBalance = dummyPointsBalance + pt;
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Sets dummyPointsBalance to the cart total and adds the difference to points_balance.
     * Example: 70 free and 30 held; deleting the 30-point entry gives total 0, difference 30, then
     * 100 free and 0 held. After a normal add the two already match, so nothing changes.
     */
    private void UpdateDummyPoint(float total_pls_point) {
        if (dummyPointsBalance != total_pls_point) {
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance = points_balance + diffrance_point;
            dummyPointsBalance = dummyPointsBalance - diffrance_point;
        }
    }

    private void InsertDataTmpData(String newdate, String game_types, String single_digits, String points, int uid, String mrk_id,String gamename,String gameinfo) {
        // Empty strings leave those entry fields blank; the point and digit texts are stored as
        // typed.
        crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id, "", gm_id, "MainGame", game_types + "", gamename + "", gameinfo + "", "automatic", single_digits + "", points + "", "", "", "", "", newdate + "", Variables.app_id + ""));
        UpdateCartData();
    }

    /**
     * Rebuilds the adapter over the same list, recounts the total and updates the submit area and
     * labels. It then reconciles held points and clears the digit field for the next number.
     * UpdateDummyPoint must come after the recount because it needs the fresh total.
     */
    private void UpdateCartData() {
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName, this);
        recyclerView.setAdapter(crtAdapter);
        total_pl_point = 0;
        for (int i = 0; i < crtModelList.size(); i++) {
            total_pl_point = total_pl_point + Integer.parseInt(crtModelList.get(i).getPoint());
        }

        // An entry below 10 points can't be added, so a zero total means the cart is empty; the
        // submit area is then hidden.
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
        // Clearing the field calls the TextWatcher again with empty text, which adds nothing.
        digit.setText("");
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
        submit_btn = findViewById(R.id.btn_submit);
        submit_area = findViewById(R.id.submit_area);
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        pointView = findViewById(R.id.points_value);
        sharedPrefrense = new SharedPrefrense(this);
        // Runs last because it writes into pointView, which is bound just above.
        setUserProfile();
    }

    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        // A missing user or blank balance returns early and keeps the previous balance values.
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) {
            return;
        }
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            // pointView shows the full server balance, while points_balance excludes held points
            // and is floored at 0. Server 100 with 30 held leaves 70 free; server 20 with 30 held
            // leaves 0.
            points_balance = Math.max(0, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException e) {
            // Keep last safe value.
        }
    }

    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        // Requests the user by id and app id from the saved profile.
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);

        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                if (response.body() == null) {
                    return;
                }
                User user = response.body();
                // Saves the reply first because setUserProfile reads the user back from storage. A
                // null body or a failed call keeps the old values.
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
        // position indexes crtModelList as the adapter shows it. UpdateCartData then returns that
        // entry's points to points_balance.
        crtModelList.remove(position);
        UpdateCartData();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        // Only broadcasts whose forWhere is "balance" trigger a refresh.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the balance every time the screen comes to the front, including the first
        // start.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the clock thread so it no longer posts checks once the activity is gone.
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}

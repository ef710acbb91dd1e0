/*
 * Builds a cart of game entries for one market, where each entry pairs a three-digit pana with a
 * single digit, and submits the whole cart in one request. Two entry rows, switched by btnChange,
 * pair the open pana with the close digit or the close pana with the open digit. The add button
 * validates the active row, reserves the points through checkBalance and appends a CrtModel;
 * UpdateCartData then redraws the list and reconciles the reservation. points_balance holds the
 * server balance minus what the cart has reserved, and dummyPointsBalance holds the reserved
 * amount; setUserProfile recomputes the first from the second whenever a fresh balance arrives. A
 * background thread checks the clock every second and shows a blocking warning once the market's
 * cut-off time has passed.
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

public class HfSgmActivity extends BaseActivity implements CrtListner {
    /**
     * Game id from the intent, copied into every cart entry.
     */
    String gm_id;
    String closeDateTime;
    String openDateTime;
    /**
     * Game type written into each new cart entry; it starts as a copy of game_types from the
     * intent.
     */
    String newgame_types;
    String game_types;
    /**
     * Points still free to stake, meaning the last server balance minus what the cart holds.
     * checkBalance lowers it on each add, UpdateDummyPoint raises it again when entries leave the
     * cart, and setUserProfile recomputes it from a fresh balance.
     */
    float points_balance = 0;
    /**
     * isOpCd and isOdCp are always set as opposites. isOpCd true means the open pana with close
     * digit row is in use; false means the close pana with open digit row.
     */
    boolean isOpCd;
    boolean isOdCp;
    int uid;
    SharedPrefrense sharedPrefrense;
    List<CrtModel> crtModelList;
    CrtAdapter crtAdapter;
    String mrk_id;
    String gameName;
    String gameInfo;
    /**
     * Reused by the timer on every tick. If a parse throws ParseException, these keep the values
     * from the previous tick, or from construction on the first tick.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date() ;
    Date closeDateTimes = new Date();
    /**
     * Accepted pana strings filled by generateNumber; checkNumberExist and both pana dropdowns
     * read it.
     */
    List<String> numberList;
    ImageView btn_back;
    TextView pointView;
    String market_names;
    /**
     * Market clock thread started by checkMarketStatus; showCloseMarketDiloagbox and onDestroy
     * interrupt it.
     */
    Thread thread;
    /**
     * Points currently reserved by cart entries. UpdateDummyPoint sets it equal to the cart's
     * point total after every redraw, and setUserProfile subtracts it from the server balance.
     */
    float dummyPointsBalance = 0;

    String Sun,Mon,Tue,Wed,Thu,Fri,Sat;
    LinearLayout odcp,opcd;
    MaterialButton btnChange, submit_btn,add_btn;
    TextView play_date, total_bd, total_point, title;
    AutoCompleteTextView open_pana, close_pana, open_digit, close_digit;
    EditText point;
    LinearLayout submit_area;
    RecyclerView recyclerView;
    User user;
    /**
     * play_dates is the dd/MM/yyyy text shown in the preview dialog.
     */
    String play_dates;
    /**
     * The same day as yyyy-MM-dd; this form goes into each cart entry.
     */
    String playDates;
    /**
     * Sum of points across the cart, recomputed from scratch by UpdateCartData.
     */
    float total_pl_point = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hf_sgm);
        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // numberList must exist before generateNumber fills it.
        numberList = new ArrayList<>();
        isOpCd = true;
        isOdCp = false;
        // Inits must run before generateNumber and the listeners below, because it finds every
        // view they touch. It also computes a first points_balance from the stored user.
        Inits();

        crtModelList = new ArrayList<>();
        // Needs both numberList and the pana views from Inits, since it binds the dropdown adapter
        // to them.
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
        // uid is parsed once here and copied into every cart entry.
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
        cleareListAndPoint();
        getUserInfo();
        // Starts the once-a-second cut-off check. The intent's open and close times must be in
        // dd-MM-yyyy HH:mm:ss form for it to parse them.
        checkMarketStatus(openDateTime, closeDateTime, game_types);

        // Switches between the two entry rows. Text typed in the row being hidden stays in its
        // fields until the next UpdateCartData clears them. Entries already in the cart keep the
        // mode they were added in.
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isOpCd){
                    isOpCd = false;
                    isOdCp = true;
                    odcp.setVisibility(View.VISIBLE);
                    opcd.setVisibility(View.GONE);
                }
                else{
                    isOpCd = true;
                    isOdCp = false;
                    odcp.setVisibility(View.GONE);
                    opcd.setVisibility(View.VISIBLE);
                }
            }
        });

        play_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Checks the pana as soon as it reaches three characters. A listed pana moves focus on to
        // close_digit, and an unlisted one shows an error and keeps focus. The empty text written
        // by UpdateCartData has length 0, so clearing the field triggers no jump.
        open_pana.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(open_pana.getText().toString().length()==3){
                    boolean numberExist=checkNumberExist(open_pana.getText().toString());
                    if(numberExist){
                        close_digit.requestFocus();
                        close_digit.setFocusable(true);
                    }
                    else{
                        open_pana.setError("Invalid Pana !");
                        open_pana.requestFocus();
                        open_pana.setFocusable(true);
                    }
                }
            }
        });

        // One character is a full digit, so focus moves straight on to the points field.
        close_digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(close_digit.getText().toString().length()==1){
                    point.requestFocus();
                    point.setFocusable(true);
                }
            }
        });

        // Close pana check for the other row. A valid three-character pana moves on to the points
        // field, which is the last input of that row.
        close_pana.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(close_pana.getText().toString().length()==3){
                    boolean numberExist=checkNumberExist(close_pana.getText().toString());
                    if(numberExist){
                        point.requestFocus();
                        point.setFocusable(true);
                    }
                    else{
                        close_pana.setError("Invalid Pana !");
                        close_pana.requestFocus();
                        close_pana.setFocusable(true);
                    }
                }
            }
        });

        // In the close pana row the digit comes first, so one character moves focus to close_pana.
        open_digit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(open_digit.getText().toString().length()==1){
                    close_pana.requestFocus();
                    close_pana.setFocusable(true);
                }
            }
        });

        // Validates the active row in a fixed order and stops at the first failure: pana present,
        // pana listed, digit present, points present, points at least 10, then enough free
        // balance. checkBalance comes last because it also reserves the points; running it earlier
        // would take points for an entry that then fails a later check.
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isOpCd){
                    String open_panas = open_pana.getText().toString();
                    String close_digits = close_digit.getText().toString();
                    String points = point.getText().toString();

                    if (open_panas.equals("")) {
                        open_pana.setError("Pana Required !");
                        open_pana.requestFocus();
                        open_pana.setFocusable(true);
                    }
                    else if(!checkNumberExist(open_panas)){
                        open_pana.setError("Invalid Pana !");
                        open_pana.requestFocus();
                        open_pana.setFocusable(true);
                    }
                    else if (close_digits.equals("")) {
                        close_digit.setError("Digit Required !");
                        close_digit.requestFocus();
                        close_digit.setFocusable(true);
                    }
                    else if (points.equals("")) {
                        point.setError("Point Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    }
                    else if(Double.parseDouble(points)<10){
                        point.setError("Minimum 10 Points Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    }
                    else if(checkBalance(points)){
                        InsertDataTmpData(playDates, newgame_types, close_digits, open_panas, points, uid, mrk_id,gameName,gameInfo);
                    }
                    else{
                        // Nothing was reserved on this path, so no balance needs restoring.
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
                else{
                    // Same checks for the other row. The digit is passed as the single-digit
                    // argument and the pana as the pana argument, as in the first branch, and
                    // InsertDataTmpData places them according to isOpCd.
                    String close_panas = close_pana.getText().toString();
                    String open_digits = open_digit.getText().toString();
                    String points = point.getText().toString();

                    if (close_panas.equals("")) {
                        close_pana.setError("Pana Required !");
                        close_pana.requestFocus();
                        close_pana.setFocusable(true);
                    }
                    else if(!checkNumberExist(close_panas)){
                        close_pana.setError("Invalid Pana !");
                        close_pana.requestFocus();
                        close_pana.setFocusable(true);
                    }
                    else if (open_digits.equals("")) {
                        open_digit.setError("Digit Required !");
                        open_digit.requestFocus();
                        open_digit.setFocusable(true);
                    }
                    else if (points.equals("")) {
                        point.setError("Point Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    }
                    else if(Double.parseDouble(points)<10){
                        point.setError("Minimum 10 Points Required !");
                        point.requestFocus();
                        point.setFocusable(true);
                    }
                    else if(checkBalance(points)){
                        InsertDataTmpData(playDates, newgame_types, open_digits, close_panas, points, uid, mrk_id,gameName,gameInfo);
                    }
                    else{
                        dialogBox.ShowDialogBox("Insufficient point Check...","error");
                    }
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens a preview of the cart; the request is sent only when the dialog's own
                // submit button is tapped.
                final Dialog dialog = new Dialog(HfSgmActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                TextView market_name_tv = (TextView) dialog.findViewById(R.id.market_name);
                TextView ply_date_tv = (TextView) dialog.findViewById(R.id.ply_date);
                ImageView btn_close_dialog = (ImageView) dialog.findViewById(R.id.btn_close_dialog);
                TextView total_bds = (TextView) dialog.findViewById(R.id.total_bds);
                TextView total_point_tv = (TextView) dialog.findViewById(R.id.total_points);
                TextView point_before_deduction = (TextView) dialog.findViewById(R.id.point_before_deduction);
                TextView point_after_deduction = (TextView) dialog.findViewById(R.id.point_after_deduction);
                RelativeLayout btnSubmit = (RelativeLayout) dialog.findViewById(R.id.btn_submit);
                RelativeLayout btnClose = (RelativeLayout) dialog.findViewById(R.id.btn_cancel);
                RecyclerView cartRecyclerView = dialog.findViewById(R.id.preview_cart_recycler_view);
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(HfSgmActivity.this));

                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(HfSgmActivity.this, crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                // dynamic height of recycler_view
                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                // With up to ten rows the list sizes to its content. Beyond that it is held at 500
                // pixels and scrolls inside the dialog.
                if (crtModelList.size() <= 10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // wrap the content..
                    cartRecyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500; // fixed max height
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText("" + crtModelList.size());
                // Summed afresh from the cart rows, so it matches what the preview list shows.
                int total_pl_points = 0;
                for (int i = 0; i < crtModelList.size(); i++) {
                    // Each row's point value came from whole-number input that the add button
                    // checked.
                    total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText("" + total_pl_points);
                // Before is the stored server balance text. After is points_balance, which already
                // has every cart entry's points taken off. Example: a balance of 500 with entries
                // of 30 and 20 shows 500 and 450.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText("" + points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // PlayGames posts the whole cart, and the dialog closes at once without
                        // waiting for the reply.
                        PlayGames();
                        dialog.dismiss();
                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btn_close_dialog.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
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
     * Builds the accepted panas: three-digit strings whose digits never go down from left to right
     * when 0 is ranked above 9. The branches split that rule into cases that never overlap, for
     * example 123 (rising), 120 (rising then 0), 112, 122, 100, 110 and 111. Together with 000,
     * added first, that gives 220 entries. Sorting equal-length digit strings puts them in numeric
     * order for the dropdown adapter that both pana fields share.
     */
    private void generateNumber(){
        numberList.add("000");
        for (int i=100;i<1000;i++){
            String n = String.valueOf(i);
            // Subtracting 48, the character code of '0', turns each character into its digit
            // value. i starts at 100, so a is never 0.
            int a = n.charAt(0)-48;
            int b = n.charAt(1)-48;
            int c = n.charAt(2)-48;

            //HALF SANGAM
            if((a<b && b<c) || (a<b && c==0)){
                numberList.add(String.valueOf(i));
            }
            if((a==b && b<c) || (a<b && b==c) || (b==0 && c==0) || (a==b && c==0)){
                numberList.add(String.valueOf(i));
            }
            if((a==b && b==c)){
                numberList.add(String.valueOf(i));
            }
        }
        Collections.sort(numberList);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, numberList);
        open_pana.setAdapter(arrayAdapter);
        close_pana.setAdapter(arrayAdapter);
    }

    /**
     * Exact, linear match against numberList that stops at the first hit. "12", "1234" and "123 "
     * with a trailing space are all rejected, while "123" is accepted.
     */
    public boolean checkNumberExist(String num){
        boolean exist = false;
        for (int i=0;i<numberList.size();i++){
            String nn = numberList.get(i);
            if(nn.equals(num)){
                exist = true;
                break;
            }
        }
        return exist;
    }

    private void cleareListAndPoint(){
        crtModelList.clear();
        total_pl_point = 0;
    }

    /**
     * Defaults the play date to today in both forms: dd/MM/yyyy for the screen and preview,
     * yyyy-MM-dd for cart entries. Locale.US keeps the output in ASCII digits whatever the device
     * language is.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        String din = dateFormat.format(date);
        play_date.setText(din);
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);
    }

    /**
     * Sends the full cart in one call, and the loader is closed in both callbacks before any
     * message appears. A null body or a null code counts as a failure. Any code other than
     * "success" shows the server's message and leaves the cart and its reserved points as they
     * were, so the user can submit again.
     */
    private void PlayGames() {

        dialogBox.ShowLoader(false, false);

        Call<ResultResponseModel> responseCall = NetworkClient
                .getmInstance(HfSgmActivity.this)
                .getApi().playFinalGamePlay(crtModelList);

        responseCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                if (response.body() == null || response.body().getCode() == null) {
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
                } else if ("success".equals(response.body().getCode())) {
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
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
            }
        });
    }

    private void showSpinnerPayDate(String mrk_id,String sun, String mon, String tue, String wed, String thu, String fri, String sat) {


        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();


        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE",Locale.US);
        Date date = new Date();
        sdf_.format(date);

        String now = new SimpleDateFormat("dd-MM-yyyy",Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE",Locale.US).format(new Date());

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy",Locale.US);

        playDateList.add(now);
        playDayList.add(nowDay);

        for (int i = 1; i < 30; i++) {

            if(playDateList.size()==4){
                i = 30;
            }else {

                Date nextDates = new Date();
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String dayNames = sdf_.format(nextDates);

                if(dayNames.equals("Sunday")){
                    if("Open".equals(sun)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Monday")){
                    if("Open".equals(mon)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Tuesday")){
                    if("Open".equals(tue)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Wednesday")){
                    if("Open".equals(wed)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Thursday")){
                    if("Open".equals(thu)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Friday")){
                    if("Open".equals(fri)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
                else if(dayNames.equals("Saturday")){
                    if("Open".equals(sat)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
            }
        }
        final Dialog dialog = new Dialog(HfSgmActivity.this, R.style.AlertDialogTheme);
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

        if(playDateList.size()>0){
            d_first.setText(playDateList.get(0));
            d_first_day.setText(playDayList.get(0));
        }else{
            d_first_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>1){
            d_second.setText(playDateList.get(1));
            d_second_day.setText(playDayList.get(1));
        }else{
            d_second_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>2){
            d_third.setText(playDateList.get(2));
            d_third_day.setText(playDayList.get(2));
        }else{
            d_third_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>3){
            d_fourth.setText(playDateList.get(3));
            d_fourth_day.setText(playDayList.get(3));
        }else{
            d_fourth_row.setVisibility(View.GONE);
        }

        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(now.equals(playDateList.get(0))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }

                play_date.setText(playDateList.get(0));
                play_dates = playDateList.get(0).replace('-','/');

                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(formatter.parse(playDateList.get(0)));
                }catch (Exception e){
                    playDates = playDateList.get(0);
                }
                dialog.dismiss();
            }
        });

        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(now.equals(playDateList.get(1))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }

                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-','/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(formatter.parse(playDateList.get(1)));
                }catch (Exception e){
                    playDates = playDateList.get(1);
                }
                dialog.dismiss();
            }
        });

        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(now.equals(playDateList.get(2))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }

                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-','/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(formatter.parse(playDateList.get(2)));
                }catch (Exception e){
                    playDates = playDateList.get(2);
                }
                dialog.dismiss();
            }
        });

        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(now.equals(playDateList.get(3))){
                    newgame_types = game_types;
                }else{
                    newgame_types = "both";
                }

                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-','/');
                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(formatter.parse(playDateList.get(3)));
                }catch (Exception e){
                    playDates = playDateList.get(3);
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * Formats the date a given number of days from now in the given pattern. Adding to DAY_OF_YEAR
     * carries into the month and year, so days = 1 on a month's last day gives the first of the
     * next month; negative values go back.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat,Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Every second the background thread sleeps, then posts a check to the UI thread. The current
     * time is formatted and parsed with the same seconds pattern, which drops milliseconds, so it
     * compares like with like against the intent times. A game type of "both" triggers the warning
     * once the open time has passed; any other type waits for the close time. Example: with open
     * 10:00:00 and close 11:00:00, "both" stops after 10:00:00 and other types stay open until
     * after 11:00:00.
     */
    private void checkMarketStatus(String openDateTime,String closeDateTime, String game_types){

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US);
        String game_types1 = game_types;

        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The flag is checked once per tick. An interrupt that arrives during sleep
                    // throws InterruptedException instead, and either way the loop ends.
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        HfSgmActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if("both".equals(game_types1)){
                                    // The comparison is strictly later, so at exactly the cut-off
                                    // second the screen stays usable.
                                    if (curDate.getTime() > openDateTimes.getTime()) {
                                        showCloseMarketDiloagbox();
                                    }
                                }else{
                                    if (curDate.getTime() > closeDateTimes.getTime()) {
                                        showCloseMarketDiloagbox();
                                    }
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that the exception cleared; the thread then
                    // ends.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }

    /**
     * Stops the timer first so later ticks queue no further warnings. It then returns if the
     * activity is already finishing or destroyed, since a dialog needs a live window.
     */
    private void showCloseMarketDiloagbox(){

        if (thread != null) {
            thread.interrupt();
        }

        if (HfSgmActivity.this.isFinishing() || HfSgmActivity.this.isDestroyed()) {
            return;
        }

        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
        warning.setView(view);
        AlertDialog alertDialog = warning.create();
        // Neither touching outside nor the back key closes the warning. Only the OK button leaves
        // the screen.
        alertDialog.setCancelable(false);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the normal back handling and then finish, so the screen ends even if back
                // handling alone does not close it.
                onBackPressed();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Reserves points for one entry. It returns true only for a positive number no larger than
     * points_balance, and in that case moves the amount from points_balance into
     * dummyPointsBalance. Example: with a balance of 100, "30" returns true and leaves 70 free and
     * 30 reserved; "150" then returns false and changes nothing. Text that is not a number returns
     * false instead of throwing.
     */
    private boolean checkBalance(String points){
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
        } catch (NumberFormatException ignored) {}
        return false;
    }

    /**
     * Brings the reservation in line with the cart total and hands the difference back to
     * points_balance, or takes it from there. After an add the two already match and nothing
     * changes. After deleting a 30-point entry from a 50-point cart, reserved is 50 and the total
     * is 20, so 30 returns to points_balance and reserved becomes 20.
     */
    private void UpdateDummyPoint(float total_pls_point){
        if(dummyPointsBalance != total_pls_point){
            float diffrance_point = dummyPointsBalance - total_pls_point;
            points_balance += diffrance_point;
            dummyPointsBalance -= diffrance_point;
        }
    }

    /**
     * Appends one cart entry with the user, market, game id, game type, name, info, points, play
     * date and app id, then redraws the cart. The mode decides where the digit and pana go: with
     * isOpCd the digit is the 13th argument and the pana the 14th; otherwise the digit is the 12th
     * and the pana the 15th. The remaining slots are left empty.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String pana, String points, int uid, String mrk_id,String gamename,String gameinfo) {
        if(isOpCd){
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
                    "",
                    "" + points,
                    "",
                    "" + single_digits,
                    "" + pana,
                    "",
                    "" + dateTime,
                    ""+ Variables.app_id
            ));
        }else{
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
                    "",
                    "" + points,
                    "" + single_digits,
                    "",
                    "",
                    ""+pana,
                    "" + dateTime,
                    ""+ Variables.app_id
            ));
        }

        UpdateCartData();
    }

    /**
     * Rebuilds the adapter with this activity as listener, so delete taps reach DeleteCart. It
     * then sums the entries' points, shows the submit area only while the total is non-zero, and
     * reconciles the reservation through UpdateDummyPoint. The sum must be finished before
     * UpdateDummyPoint reads it. Finally every input is cleared and focus returns to the first
     * field of the active row.
     */
    private void UpdateCartData() {
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid),gameName,this);
        recyclerView.setAdapter(crtAdapter);
        total_pl_point = 0;
        for (int i=0;i<crtModelList.size();i++){
            total_pl_point += (Integer.parseInt(crtModelList.get(i).getPoint()));
        }
        if(total_pl_point!=0){
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        }else{
            submit_area.setVisibility(View.GONE);
            total_bd.setText("" + crtModelList.size());
            total_point.setText("" + total_pl_point);
        }
        UpdateDummyPoint(total_pl_point);

        // Clearing writes empty text, which the watchers ignore because they act only at lengths 1
        // and 3.
        open_pana.setText("");
        close_pana.setText("");
        close_digit.setText("");
        open_digit.setText("");
        point.setText("");

        if(isOpCd){
            open_pana.requestFocus();
            open_pana.setFocusable(true);
        }else{
            open_digit.requestFocus();
            open_digit.setFocusable(true);
        }
    }

    /**
     * Finds every view and then calls setUserProfile. pointView has to be found before that call,
     * because setUserProfile writes to it.
     */
    private void Inits() {

        odcp = (LinearLayout) findViewById(R.id.odcp);
        opcd = (LinearLayout) findViewById(R.id.opcd);
        btnChange = (MaterialButton) findViewById(R.id.btnChange);
        play_date = (TextView) findViewById(R.id.play_date);
        total_bd = (TextView) findViewById(R.id.total_bd);
        total_point = (TextView) findViewById(R.id.total_point);

        open_pana = (AutoCompleteTextView) findViewById(R.id.open_pana);
        close_pana = (AutoCompleteTextView) findViewById(R.id.close_pana);
        open_digit = (AutoCompleteTextView) findViewById(R.id.open_digit);
        close_digit = (AutoCompleteTextView) findViewById(R.id.close_digit);
        point = (EditText) findViewById(R.id.point);
        add_btn = (MaterialButton) findViewById(R.id.btn_add);
        submit_btn = (MaterialButton) findViewById(R.id.btn_submit);
        submit_area = (LinearLayout) findViewById(R.id.submit_area);
        btn_back =  findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        pointView = findViewById(R.id.points_value);

        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }

    /**
     * Reads the stored user and, when it has a readable balance, sets points_balance to that
     * balance minus the reserved points, never below 0. Example: a stored 100 with 30 reserved
     * gives 70. pointView shows the full stored balance, not the free part. A missing or
     * unreadable balance leaves both untouched.
     */
    private void setUserProfile() {
        // Also refreshes the user field that the preview dialog reads for its before-deduction
        // figure.
        user = sharedPrefrense.getUser();
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()) {
            return;
        }
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            points_balance = Math.max(0, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        } catch (NumberFormatException ignored) {}
    }

    /**
     * Fetches the user from the server by the stored user id and app id, saves the reply and
     * reapplies it through setUserProfile. A null body or a failed call leaves the stored user and
     * balance as they were. The reply arrives later, so the balance has not changed yet when this
     * method returns.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        Call<User> call = NetworkClient
                .getmInstance(this)
                .getApi()
                .getAllUser(user.getUserid(), Variables.app_id);

        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                if (response.body() == null) {
                    return;
                }
                User user1 = response.body();
                sharedPrefrense.SaveUser(user1);
                setUserProfile();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    /**
     * The cart adapter calls this with the row's index. UpdateCartData then returns that row's
     * points to points_balance through UpdateDummyPoint.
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

        // Only a broadcast marked "balance" triggers a fresh fetch; any other value is ignored.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    /**
     * Refreshes the balance each time the screen comes to the front, so changes made elsewhere are
     * picked up.
     */
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }

    /**
     * Interrupts the timer so it stops posting checks once the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}

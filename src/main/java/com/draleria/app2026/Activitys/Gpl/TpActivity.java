/*
 * Runs a screen where the user builds a cart of three-digit entries with points for one market and
 * submits the cart to the server in one call. Market, game and weekday settings come from the
 * launching Intent. Each added entry is validated, and its points are moved from points_balance
 * into dummyPointsBalance. UpdateCartData then recomputes the cart total and lets UpdateDummyPoint
 * give back any surplus, so deletes and a successful submit keep both figures consistent. A
 * background ticker checks the clock every second and blocks the screen with a dialog once the
 * relevant open or close time has passed. getUserInfo refreshes the stored balance on start, on
 * resume and on "balance" broadcasts.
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the CrtListner that CrtAdapter calls back through DeleteCart when the user
 * removes a cart row.
 */
public class TpActivity extends BaseActivity implements CrtListner {
    TextView total_bd,total_point,play_date,game_type,title,pointView;

    AutoCompleteTextView digit;

    EditText point;
    CardView select_gms_type;
    List<CrtModel> crtModelList;
    RecyclerView recyclerView;
    CrtAdapter crtAdapter;
    LinearLayout submit_area;
    MaterialButton add_btn,submit_btn;
    ImageView btn_back;
    SharedPrefrense sharedPrefrense;
    User user;
    int uid;
    /**
     * play_dates holds the date shown to the user in dd/MM/yyyy form. playDates holds the same day
     * as yyyy-MM-dd, which is what goes into each cart entry. The seven day fields hold the
     * Intent's per-weekday flags, which showSpinnerPayDate compares against "Open".
     */
    String play_dates,playDates,Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    /**
     * newgame_types is the session ("Open" or "Close", or "both" after a future date is picked)
     * stamped on every entry added from now on. game_types keeps the raw Intent value.
     */
    String mrk_id,market_names,gm_id,game_types,gameName,gameInfo,newgame_types;
    String openDateTime,closeDateTime;
    /**
     * Points still free to spend: the server balance minus what the current cart has reserved.
     * Lowered by checkBalance and raised again by UpdateDummyPoint.
     */
    float points_balance=0;
    /**
     * The set of accepted three-digit entries, filled once by generateNumber and searched by
     * checkNumberExist.
     */
    List<String> numberList;
    /**
     * These three dates are overwritten on every tick of the market-status thread. If a parse
     * fails, they keep their previous value, which at first is the activity's creation time.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    Thread thread;
    /**
     * dummyPointsBalance is the amount reserved by entries in the cart. total_pl_point is the last
     * cart total computed by UpdateCartData.
     */
    float dummyPointsBalance=0,total_pl_point=0;
    /**
     * The setup order matters. Inits binds the views that generateNumber, setCurrentDate and the
     * game-type label use, and crtModelList must exist before cleareListAndPoint runs. This method
     * assumes a stored user whose id parses as an integer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tp);
        recyclerView = findViewById(R.id.cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        numberList = new ArrayList<>();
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
        setCurrentDate();

        user = SharedPrefrense.getmInstance(TpActivity.this).getUser();
        uid = Integer.parseInt(user.getUr_id());
        mrk_id=getIntent().getStringExtra("mrk_id");
        gm_id=getIntent().getStringExtra("gm_id");
        openDateTime=getIntent().getStringExtra("openDateTime");
        closeDateTime=getIntent().getStringExtra("closeDateTime");
        game_types=getIntent().getStringExtra("game_types");
        gameName=getIntent().getStringExtra("gameName");
        gameInfo=getIntent().getStringExtra("gameInfo");

        // Only a "both" market starts on the Open session and lets the user switch sessions; any
        // other value is fixed to Close.
        if("both".equals(game_types)){
            newgame_types="Open";
            game_type.setText("OPEN");
        }else {
            newgame_types="Close";
            game_type.setText("CLOSE");
        }

        market_names=getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);

        cleareListAndPoint();

        // This first balance request comes before onResume issues its own, so a fresh start sends
        // two requests.
        getUserInfo();

        // The raw game_types is passed here, so the closing check follows the market kind and not
        // the session the user picks later.
        checkMarketStatus(openDateTime,closeDateTime,game_types);

        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For markets other than "both", tapping the selector does nothing because there
                // is no other session to choose.
                if("both".equals(game_types)){
          final   Dialog dialog = new Dialog(TpActivity.this, R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.gms_type_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    TextView open_tv = dialog.findViewById(R.id.open_tv);
                    TextView close_tv = dialog.findViewById(R.id.close_tv);
                    ImageView btn_close_dialog = dialog.findViewById(R.id.btn_close_dialog);
                    RelativeLayout btnOpen = dialog.findViewById(R.id.btn_open);
                    RelativeLayout btnClose = dialog.findViewById(R.id.btn_close);

                    open_tv.setText(market_names+" OPEN");
                    close_tv.setText(market_names+" CLOSE");

                    btnOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            game_type.setText("OPEN");
                            newgame_types="Open";
                            dialog.dismiss();
                        }
                    });

                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            game_type.setText("CLOSE");
                            newgame_types="Close";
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // logic for check pana to enter points
                if(digit.getText().toString().length()==3){
                    if(checkNumberExist(digit.getText().toString())){
                        point.requestFocus();
                    }else {
                        digit.setError("Invalid Pana !");
                        digit.requestFocus();
                    }
                }
            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String single_digits = digit.getText().toString();
                String points = point.getText().toString();

                // Both the length and the list membership are checked here as well, because the
                // user can press add without the watcher having approved the text.
                if(single_digits.length()!=3 || !checkNumberExist(single_digits)){
                    digit.setError("Invalid Pana !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                } else if (single_digits.equals("")) {
                    digit.setError("Digits Required ! !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                }else if (points.equals("")){
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                }else{
                    if(isInternetConnction()){
                        // A points value that is not an integer, such as "10.5", leaves pts at 0
                        // and ends up as the minimum-points error.
                        int pts=0;
                        try{
                            pts = Integer.parseInt(points.trim());
                        } catch (final NumberFormatException e) {

                        }

                        if(pts>=10){
                            // checkBalance reserves the points as it approves them, so the entry
                            // must be inserted right after. Example: balance 100 and 30 points
                            // give points_balance 70 and 30 reserved before the row is added.
                            if(checkBalance(points)){
                                InsertDataTmpData(playDates,newgame_types,single_digits,points.trim(),uid,mrk_id,gameName,gameInfo);
                            }else {
                                dialogBox.ShowDialogBox("Insufficient point Check...","error");
                            }
                        }else {
                            point.setError("Minimum 10 Points Required !");
                            point.requestFocus();
                            point.setFocusable(true);
                        }
                    }else{
                        showNoNetworkConnection();
                    }
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a confirmation dialog from the current cart. Nothing is sent until its
                // submit row is tapped.
                final Dialog dialog=new Dialog(TpActivity.this, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.preview_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                TextView market_name_tv=dialog.findViewById(R.id.market_name);
                TextView ply_date_tv=dialog.findViewById(R.id.ply_date);
                ImageView btn_close_dialog=dialog.findViewById(R.id.btn_close_dialog);
                TextView total_bds =dialog.findViewById(R.id.total_bds);
                TextView total_point_tv =dialog.findViewById(R.id.total_points);
                TextView point_before_deduction =dialog.findViewById(R.id.point_before_deduction);
                TextView point_after_deduction =dialog.findViewById(R.id.point_after_deduction);
                RelativeLayout btnSubmit=dialog.findViewById(R.id.btn_submit);
                RelativeLayout btnClose=dialog.findViewById(R.id.btn_cancel);

                RecyclerView cartRecyclerView=dialog.findViewById(R.id.preview_cart_recycler_view);
                cartRecyclerView.setLayoutManager(new LinearLayoutManager(TpActivity.this));

                CrtPreAdapter crtPreAdapter=new CrtPreAdapter(TpActivity.this,crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                // Dynamically adjust height
                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                // Up to 10 rows wrap their content. More rows get a fixed 500-pixel height, so the
                // list scrolls inside the dialog instead of pushing the buttons off screen.
                if (crtModelList.size() <= 10) {
                    layoutParams. height= ViewGroup.LayoutParams.WRAP_CONTENT;
                    cartRecyclerView.setLayoutParams(layoutParams);
                } else {
                    // Fixed height for more than 10 items
                    layoutParams.height = 500;
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText(""+crtModelList.size());

                // The total is recomputed from the entries rather than read from total_pl_point.
                // Entries only pass the add button after an integer parse, so every stored point
                // parses again here.
                int total_pl_points=0;
                for (int i=0;i<crtModelList.size();i++){
                    total_pl_points += Integer.parseInt(crtModelList.get(i).getPoint());
                }

                total_point_tv.setText(""+total_pl_points);
                // The before value is the raw server balance from the stored user. The after value
                // is points_balance, which already has the cart deducted; for example, 100 with a
                // 30-point cart shows 70.
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText(""+points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request is asynchronous, so the dialog closes at once while the
                        // loader covers the screen until the reply arrives.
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
     * Accepts only "000" plus the numbers 100–999 whose three digits match, giving ten entries
     * ("000", "111" … "999"). For example, 555 passes because a=b=c=5, and 556 fails. The same
     * list also feeds the autocomplete dropdown.
     */
    private void generateNumber(){
        // Generate "000" and the three-digit numbers whose digits are all equal
        numberList.add("000");
        for (int i = 100; i < 1000; i++) {
            String n = String.valueOf(i);
            int a = n.charAt(0) - '0';
            int b = n.charAt(1) - '0';
            int c = n.charAt(2) - '0';

            if (a == b && b == c) {
                numberList.add(String.valueOf(i));
            }
        }

        // Set the adapter for AutoCompleteTextView
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, numberList);
        digit.setAdapter(arrayAdapter);
    }
    /**
     * Performs a linear search with exact string comparison. Leading spaces, or a null, never
     * match, so the result is false.
     */
    public boolean checkNumberExist(String number){
        boolean exist = false;
        for (int i = 0; i < numberList.size() ; i++) {
            String nn =numberList.get(i);
            if(nn.equals(number)){
                exist =true; break;
            }else {
                exist = false;
            }
        }

        return exist;
    }
    /**
     * Only the cart and the cached total are reset. dummyPointsBalance is left as it is, so
     * callers that need the reservation dropped must do that themselves.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();total_pl_point=0;
    }
    /**
     * Both strings are formatted from a single Date, so the shown day and the day sent with
     * entries always agree.
     */
    private void setCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormats = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates=dateFormat.format(date);
        playDates=dateFormats.format(date);
    }
    /**
     * Sends the whole cart in one request. On success the cart and reservation are cleared. On a
     * failed or unreadable reply the cart and reserved points stay as they are, so the user can
     * retry.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false,false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(TpActivity.this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // A reply with no body or no code is treated as a failed play, the same way as a
                // network failure.
                if(response.body()!=null && response.body().getCode()!=null){
                    if ("success".equals(response.body().getCode())){
                        // The cart is emptied and its reserved points count as spent, so
                        // UpdateCartData gives nothing back to points_balance. The getUserInfo
                        // reply then shows the server's balance.
                        crtModelList.clear();
                        dummyPointsBalance = 0;
                        getUserInfo();
                        UpdateCartData();
                        cleareListAndPoint();
                        dialogBox.ShowDialogBox(response.body().getMessage(),"success");
                    }else {
                        dialogBox.ShowDialogBox(response.body().getMessage(),"error");
                    }
                }else{
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !","error");
                }
            }  @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !","error");
            }
        });

    }
    /**
     * Offers up to four play dates in a dialog. Today always comes first, followed by the next
     * days within 29 whose weekday flag is "Open". Example: today is Thursday and only Monday is
     * open, which gives today plus the next three Mondays. Picking a row sets the session, the
     * displayed date and the yyyy-MM-dd date used for entries.
     */
    private void showSpinnerPayDate(String mrk_id,String Sun,String Mon,String Tue,String Wed,String Thu,String Fri,String Sat) {
        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.US);
        Date todaydate = new Date();
        String todayDay= dayFormat.format(todaydate);

        String todayDate=new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String todays_day=new SimpleDateFormat("EEEE", Locale.US).format(new Date());

        // Specify the date format
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        playDateList.add(todayDate);
        playDayList.add(todays_day);

        for(int i=1; i<30; i++){

            // Setting i to 30 ends the loop once four dates are collected.
            if(playDateList.size()==4){
                i=30;
            }
            else {
                Date nextDates= new Date();
                String nextDate = getCalculatedDate("dd-MM-yyyy", i );


                // If the parse fails, nextDates keeps the current time, so that day is judged by
                // today's weekday name.
                try {
                    nextDates = formatter.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String dayNames = dayFormat.format(nextDates);

                // The comparison is against English day names, which matches the Locale.US day
                // formatter.
                if(dayNames.equals("Sunday")){
                    if("Open".equals(Sun)){
                        playDateList.add(nextDate);
                        playDayList. add(dayNames);
                    }
                }else if(dayNames.equals("Monday")){
                    if("Open".equals(Mon)){
                        playDateList.add(nextDate);
                        playDayList. add(dayNames);
                    }
                }else if(dayNames.equals("Tuesday")){
                    if("Open".equals(Tue)){
                        playDateList.add(nextDate);
                        playDayList. add(dayNames);
                    }
                }else if(dayNames.equals("Wednesday")){
                    if("Open".equals(Wed)){
                        playDateList.add(nextDate);
                        playDayList. add(dayNames);
                    }
                }else if(dayNames.equals("Thursday")){
                    if("Open".equals(Thu)){
                        playDateList.add(nextDate);
                        playDayList. add(dayNames);
                    }
                }else if(dayNames.equals("Friday")){
                    if("Open".equals(Fri)){
                        playDateList.add(nextDate);
                        playDayList. add(dayNames);
                    }
                }else if(dayNames.equals("Saturday")){
                    if("Open".equals(Sat)){
                        playDateList.add(nextDate);
                        playDayList. add(dayNames);
                    }
                }
            }
        }

        final Dialog dialog = new Dialog(TpActivity.this, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.select_date_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        LinearLayout d_first_row,d_second_row,d_third_row,d_fourth_row;
        TextView d_first,d_second,d_third,d_fourth;
        TextView d_first_day,d_second_day,d_third_day,d_fourth_day;

        d_first_row=dialog.findViewById(R.id.d_first_row);
        d_second_row=dialog.findViewById(R.id.d_second_row);
        d_third_row=dialog.findViewById(R.id.d_third_row);
        d_fourth_row=dialog.findViewById(R.id.d_fourth_row);

        d_first=dialog.findViewById(R.id.d_first);
        d_second=dialog.findViewById(R.id.d_second);
        d_third=dialog.findViewById(R.id.d_third);
        d_fourth=dialog.findViewById(R.id.d_fourth);

        d_first_day=dialog.findViewById(R.id.d_first_day);
        d_second_day=dialog.findViewById(R.id.d_second_day);
        d_third_day=dialog.findViewById(R.id.d_third_day);
        d_fourth_day=dialog.findViewById(R.id.d_fourth_day);

        // Rows beyond the number of collected dates are hidden, so the user cannot tap them and
        // their fixed list index is never read.
        if(playDateList.size()>0){
            d_first.setText(playDateList.get(0));
            d_first_day.setText(playDayList.get(0));
        }else {
            d_first_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>1){
            d_second.setText(playDateList.get(1));
            d_second_day.setText(playDayList.get(1));
        }else {
            d_second_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>2){
            d_third.setText(playDateList.get(2));
            d_third_day.setText(playDayList.get(2));
        }else {
            d_third_row.setVisibility(View.GONE);
        }
        if(playDateList.size()>3){
            d_fourth.setText(playDateList.get(3));
            d_fourth_day.setText(playDayList.get(3));
        }else {
            d_fourth_row.setVisibility(View.GONE);
        }

        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date keeps the market's own game_types. Any later date is set to "both",
                // because that day's sessions have not started.
                if(todayDate.equals(playDateList.get(0))){
                    newgame_types=game_types;
                }else {
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(0));
                // Converts dd-MM-yyyy to dd/MM/yyyy to match the format setCurrentDate uses. If
                // the yyyy-MM-dd conversion fails, the raw picked string is stored instead.
                play_dates=playDateList.get(0).replace('-','/');
                try {
                    playDates=new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(0)));
                }catch (Exception e){
                    playDates=playDateList.get(0);
                }
                dialog.dismiss();
            }
        });
        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(todayDate.equals(playDateList.get(1))){
                    newgame_types=game_types;
                }else {
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(1));
                play_dates=playDateList.get(1).replace('-','/');
                try {
                    playDates=new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(1)));
                }catch (Exception e){
                    playDates=playDateList.get(1);
                }
                dialog.dismiss();
            }
        });
        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(todayDate.equals(playDateList.get(2))){
                    newgame_types=game_types;
                }else {
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(2));
                play_dates=playDateList.get(2).replace('-','/');
                try {
                    playDates=new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(2)));
                }catch (Exception e){
                    playDates=playDateList.get(2);
                }
                dialog.dismiss();
            }
        });
        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(todayDate.equals(playDateList.get(3))){
                    newgame_types=game_types;
                }else {
                    newgame_types="both";
                }
                play_date.setText(playDateList.get(3));
                play_dates=playDateList.get(3).replace('-','/');
                try {
                    playDates=new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(3)));
                }catch (Exception e){
                    playDates=playDateList.get(3);
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * Returns today shifted by the given number of days in the default time zone, formatted with
     * the given pattern. Calendar.add rolls over month and year, so 30-12 plus 3 days gives 02-01
     * of the next year.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat,Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
    /**
     * Starts one background loop that sleeps one second and then posts a check to the UI thread.
     * The formatter is only used inside those posted checks, so it is never shared across threads.
     * "now" is formatted and parsed again to drop milliseconds, so it compares on the same
     * seconds-level basis as the Intent's times.
     */
    private void checkMarketStatus(String openDateTime,String closeDateTime,String game_types) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US);
        String currentGameTypes=game_types;
        thread = new Thread(){
            @Override
            public void run(){
                try {
                    // The loop ends when sleep is interrupted by showCloseMarketDiloagbox or
                    // onDestroy. Other exceptions are swallowed and also end the thread.
                    while (!isInterrupted()){
                        Thread.sleep(1000);
                        TpActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String now= new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US).format(new Date());
                                try {
                                    curDate=formatter.parse(now);
                                    openDateTimes=formatter.parse(openDateTime);
                                    closeDateTimes=formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // A "both" market locks at its open time. Any other kind locks at
                                // its close time, and both cases use a strict later-than
                                // comparison.
                                if("both".equals(currentGameTypes)){
                                    if(curDate.getTime()>openDateTimes.getTime()){
                                        showCloseMarketDiloagbox();
                                    }
                                }else {
                                    if(curDate.getTime()>closeDateTimes.getTime()){
                                        showCloseMarketDiloagbox();
                                    }
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // Restore interrupt status
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }
    /**
     * Interrupting the thread first stops further ticks, so the dialog is raised only once. The
     * finishing/destroyed check keeps it from being shown on a window that is already gone.
     */
    private void showCloseMarketDiloagbox() {
        if(thread!=null){
            thread.interrupt();
        }
        if (!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder warning=new AlertDialog.Builder(TpActivity.this);
            View view =getLayoutInflater().inflate(R.layout.wrn_mrk_close,null);
            MaterialButton ok_btn=view.findViewById(R.id.ok_btn);
            warning.setView(view);
            AlertDialog dialog=warning.create();
            // The dialog cannot be dismissed, so the only way out is the button, which leaves the
            // screen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                    finish();
                }
            });
            dialog.show();
        }
    }
    /**
     * Approves a positive amount that fits in points_balance and reserves it by moving it into
     * dummyPointsBalance. Zero, negative, unparsable or too-large amounts return false and change
     * nothing. Example: balance 25 and "30" gives false; balance 40 and "30" gives true with 10
     * left.
     */
    private boolean checkBalance(String points) {
        try{
            float pt=Float.parseFloat(points.trim());
            if(pt<=0){
                return false;
            }else {
                if(points_balance>=pt){
                    points_balance=points_balance-pt;
                    dummyPointsBalance=dummyPointsBalance+pt;
                    return true;
                }
            }
        } catch (final NumberFormatException e) {
            return false;
        }
        return false;
    }
    /**
     * Brings the reserved amount back in line with the cart total and returns the surplus to
     * points_balance. Example: 50 reserved and one 20-point entry deleted gives a total of 30, a
     * difference of 20, points_balance raised by 20 and 30 reserved. A successful submit drops the
     * reservation first, so nothing goes back for the points it spent.
     */
    private void UpdateDummyPoint(float total_pls_point) {
        if(dummyPointsBalance!=total_pls_point){
            float diffrance_point=dummyPointsBalance-total_pls_point;
            points_balance=points_balance+diffrance_point;
            dummyPointsBalance=dummyPointsBalance-diffrance_point;
        }
    }
    /**
     * The dateTime argument receives playDates in yyyy-MM-dd form. gm_id comes from the field, not
     * a parameter, and the fixed strings fill the other slots in CrtModel's constructor order.
     */
    private void InsertDataTmpData(String dateTime,String gameType,String single_digits,String points,int uid, String mrk_id,String gamename,String gameinfo) {
        crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id, "", gm_id, "MainGame", "" + gameType, "" + gamename, "" + gameinfo, "automatic", "" + single_digits, "" + points, "", "", "", "", "" + dateTime,"" + Variables.app_id));
        UpdateCartData();
    }
    /**
     * Rebuilds the list adapter, recomputes the total, then reconciles the reservation. This runs
     * after every add, delete and successful submit, and each of those depends on this last step
     * to refund points. The submit bar is shown only while the total is nonzero.
     */
    private void UpdateCartData() {
        crtAdapter = new CrtAdapter(this, crtModelList, String.valueOf(uid), gameName,TpActivity.this);
        recyclerView.setAdapter(crtAdapter);

        total_pl_point=0;
        for(int i=0;i<crtModelList.size();i++){
            total_pl_point=total_pl_point+Integer.parseInt(crtModelList.get(i).getPoint());
        }
        if (total_pl_point!=0){
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+total_pl_point);
        }else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+total_pl_point);
        }
        // Clearing the inputs afterwards fires the digit watcher with empty text, which raises no
        // error.
        UpdateDummyPoint(total_pl_point);
        digit.setText("");
        point.setText("");
        digit.setFocusable(true);
        digit.requestFocus();
    }

    /**
     * Views are bound before setUserProfile, because setUserProfile writes to pointView and reads
     * through sharedPrefrense.
     */
    private void Inits() {
        play_date=findViewById(R.id.play_date);
        game_type=findViewById(R.id.gms_type);
        total_bd=findViewById(R.id.total_bd);
        total_point=findViewById(R.id.total_point);
        digit=findViewById(R.id.digit);
        point=findViewById(R.id.point);
        add_btn=findViewById(R.id.btn_add);
        submit_btn=findViewById(R.id.btn_submit);
        submit_area=findViewById(R.id.submit_area);
        select_gms_type=findViewById(R.id.select_gms_type);
        btn_back=findViewById(R.id.btn_back);
        title=findViewById(R.id.title);
        pointView=findViewById(R.id.points_value);

        sharedPrefrense=new SharedPrefrense(TpActivity.this);

        setUserProfile();

    }
    /**
     * Derives the spendable balance as server points minus what the cart reserves, floored at 0.
     * For example, 100 from the server with 30 reserved gives 70. The label shows the full server
     * figure. A missing, empty or unparsable value leaves the previous balance.
     */
    private void setUserProfile(){
        user= sharedPrefrense.getUser();
        if(user!=null && user.getPnt()!=null && !user.getPnt().trim().isEmpty()){
            try{
                float points =Float.parseFloat(user.getPnt().trim());
                points_balance= Math.max(0,points- dummyPointsBalance);
                pointView.setText(String.valueOf(points));
            } catch (final NumberFormatException e) {

            }
        }
    }
    /**
     * Refreshes the stored user and the balance from the server. An empty reply or a network
     * failure keeps the current state silently. The user must already be stored, because its id is
     * read before the call.
     */
    public void getUserInfo(){
        User user= sharedPrefrense.getUser();
        Call<User> userCall= NetworkClient.getmInstance(TpActivity.this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if(response.body()==null){
                    return;
                }else {
                    User user= response.body();
                    sharedPrefrense.SaveUser(user);
                    setUserProfile();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }
    /**
     * Called by CrtAdapter with the row index. After removal, UpdateCartData lowers the total and
     * UpdateDummyPoint returns that row's points to points_balance.
     */
    @Override
    public void DeleteCart(int position) {
        crtModelList.remove(position);
        UpdateCartData();

    }
    /**
     * Only broadcasts whose "forWhere" is "balance" trigger a refresh; all others are ignored.
     */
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
    /**
     * Interrupting the thread here stops it from posting checks to an activity that is being
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if(thread!=null){
            thread.interrupt();
        }
        super.onDestroy();
    }
}

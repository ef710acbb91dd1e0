/*
 * Lets a user build a cart of jodi family bids for one market and submit it in one request. The
 * add button sends a two-digit jodi to GetFamilyDatas, which expands it into its family using the
 * digit map in jodf. GotoForAddTmpData then moves the stake times the family size from
 * points_balance into dummyPointsBalance and adds one cart entry per number. UpdateCartData
 * redraws and totals the cart, and UpdateDummyPoint hands back anything no longer reserved, so
 * deletes and a successful submit keep both balances in step. getPoints refreshes the balance from
 * the server minus what the cart holds, and a one-second ticker thread closes the screen once the
 * market time has passed.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Adapter.Crt.CrtAdapter;
import com.draleria.app2026.Adapter.Crt.CrtPreAdapter;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.Crt.CrtModel;
import com.draleria.app2026.Model.FamilyNumberModel;
import com.draleria.app2026.Model.NumbersModel;
import com.draleria.app2026.Model.PDateModel;
import com.draleria.app2026.Model.Rst.ResultResponseModel;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.CrtListner;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;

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
 * Implements CrtListner so the cart adapter, which receives this activity, can report a deletion
 * through DeleteCart.
 */
public class JodiFamilyActivity extends BaseActivity implements CrtListner {

   TextView play_date,game_type,points_balance_tv;
   MaterialButton add_btn,submit_btn;
   RecyclerView recyclerView;
   /**
    * Input for the two-digit jodi; its suggestions come from numbers, which holds "00" to "99".
    */
   AutoCompleteTextView single_digit;
   EditText point;
   Toolbar mToolbar;
   CrtAdapter crtAdapter;
   List<CrtModel> crtModelList;
   User user;
   /**
    * Sun to Sat hold each weekday's market flag from the intent, and showSpinnerPayDate offers a
    * later date only when that day's flag is exactly "Open". game_types is the market type as
    * passed in; newgame_types is what the chosen date sets.
    */
   String Sun,Mon,Tue,Wed,Thu,Fri,Sat,game_types,newgame_types;
   String openDateTime, closeDateTime,market_names,mrk_id;
   /**
    * Market-status ticker started by checkMarketStatus; it is interrupted when the close dialog
    * shows and in onDestroy.
    */
   Thread thread;
   /**
    * The ticker resets these every second from the current time and the market's open and close
    * strings; until the first tick they hold the time the activity was created.
    */
   Date curDate = new Date();
   Date openDateTimes = new Date();
   Date closeDateTimes=new Date();
   /**
    * Points held by the cart. checkBalance moves a stake from points_balance into this field, and
    * UpdateDummyPoint moves back whatever the cart no longer holds. The two fields add up to the
    * balance the server last reported, unless getPoints clamped at zero.
    */
   int dummyPointsBalance=0;
   /**
    * Sum of the point strings of all cart entries, recomputed by UpdateCartData; while it is zero
    * the submit button refuses to open the preview.
    */
   int total_play_point=0;
   List<PDateModel> pDateModelList = new ArrayList<>();
   List<NumbersModel> numbersModelList=new ArrayList<>();
   /**
    * Scratch list for one family; GotoForAddTmpData empties it after each add.
    */
   List<FamilyNumberModel> familynumbersModelList=new ArrayList<>();
   /**
    * Digit map built by addInJodi: index d holds (d + 5) mod 10 as a string.
    */
   List<String> jodf;
   /**
    * All 100 two-digit strings; both the autocomplete source and the set isDigitExist checks
    * against.
    */
   List<Object> numbers = new ArrayList<>();
   /**
    * Spendable balance: the server figure less the points the cart holds.
    */
   int points_balance=0;
   int counter =0;
   /**
    * Parsed from the stored user's id with Integer.parseInt, which throws if that id is not
    * numeric.
    */
   int uid;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_jodi_family);
      recyclerView=findViewById(R.id.cart_recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      if(getSupportActionBar()!=null){
         getSupportActionBar().setDisplayShowHomeEnabled(true);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      // Views are bound before anything below touches them, and jodf is created before addInJodi
      // fills it; reversing either order leaves a null reference.
      Inits();
      crtModelList =new ArrayList<>();
      jodf =new ArrayList<>();
      dialogBox=new DialogBox(JodiFamilyActivity.this);
      Sun = getIntent().getStringExtra("Sun");
      Mon = getIntent().getStringExtra("Mon");
      Tue = getIntent().getStringExtra("Tue");
      Wed = getIntent().getStringExtra("Wed");
      Thu = getIntent().getStringExtra("Thu");
      Fri = getIntent().getStringExtra("Fri");
      Sat = getIntent().getStringExtra("Sat");
      addInJodi();
      user= SharedPrefrense.getmInstance(JodiFamilyActivity.this).getUser();
      uid=Integer.parseInt(user.getUr_id());
      mrk_id=getIntent().getStringExtra("mrk_id");
      openDateTime =getIntent().getStringExtra("openDateTime");
      closeDateTime =getIntent().getStringExtra("closeDateTime");
      game_types =getIntent().getStringExtra("game_types");
      // Until a date is chosen, the type for the chosen date is the market's own.
      newgame_types =game_types;
      market_names=getIntent().getStringExtra("market_name");
      if(getSupportActionBar()!=null){
         // market_name and gameName must be in the intent, since both are upper-cased here.
         getSupportActionBar().setTitle(market_names.toUpperCase()+" ("+getIntent().getStringExtra("gameName").toUpperCase()+')');
      }
      cleareListAndPoint();
      getPoints(uid);
      // The ticker is given the market type as passed in, not the type a picked date sets.
      checkMarketStatus(openDateTime,closeDateTime,game_types);
      // numbers is filled before the adapter is built on it, so the suggestion list is complete
      // from the start.
      getSinglePannaNumbers();
      ArrayAdapter<Object> adapter=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,numbers);
      single_digit.setAdapter(adapter);
      play_date.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            showSpinnerPayDate(mrk_id,Sun,Mon,Tue,Wed,Thu,Fri,Sat);
         }
      });
      add_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Checks run in order and stop at the first failure: a date must have replaced the
            // "SELECT DATE" text, both fields must be filled, the device must be online, the stake
            // must be at least 10, and the jodi must be one of "00" to "99".
            String dateTime = play_date.getText().toString();
            String gameType = "Jodi";
            String single_digits = single_digit.getText().toString();
            String points = point.getText().toString();
            if (dateTime.equals("SELECT DATE")) {
               dialogBox.ShowDialogBox("Please Select Date", "error");
            }else if (single_digits.equals("")) {
               single_digit.setError("Jodi Digit Required ! !");
               single_digit.requestFocus();
               single_digit.setFocusable(true);
            } else if (points.equals("")) {
               point.setError("Point Required !");
               point.requestFocus();
               point.setFocusable(true);
            } else if (isInternetConnction()) {
               // Double.parseDouble throws on text that is not a number, so this expects the point
               // field to hold numeric input.
               if (Double.parseDouble(points) >= 10) {
                  if(isDigitExist(single_digits)) {
                     // isDigitExist has already ensured exactly two digit characters, which
                     // GetFamilyDatas reads by index.
                     GetFamilyDatas(dateTime, gameType, single_digits, points, uid, mrk_id, "JodiDigit");
                  }
                  else{
                     single_digit.setError("Invalid Jodi Digit !");
                     single_digit.requestFocus();
                     single_digit.setFocusable(true);
                  }
               }else {
                  point.setError("Minimum 10 Points Required !");
                  point.requestFocus();
                  point.setFocusable(true);
               }
            } else {
               showNoNetworkConnection();
            }
         }
      });
      submit_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Submit needs a non-zero cart total and a connection; the preview dialog does the
            // actual send.
            if(total_play_point!=0){
               if(isInternetConnction()) {
                  showPreview();
               }
               else{
                  showNoNetworkConnection();
               }
            }
            else{
               dialogBox.ShowDialogBox("Please Play Games !","error");
            }
         }
      });
   }

   /**
    * Expands one jodi into its family: each digit may be swapped for its partner (d + 5) mod 10,
    * and the two places may be swapped. For "12" (partners 6 and 7) the eight steps give 12, 21,
    * 26, 62, 71, 17, 67, 76. When both digits match, the steps with i of 1, 3, 4 and 7 add
    * nothing, so "11" gives 11, 61, 16, 66.
    */
   private void GetFamilyDatas(String dateTime, String gameType, String single_digits, String points, int uid, String mrk_id, String gameName) {
      // Rebuilds the map on every call, so the expansion does not depend on what last filled jodf.
      addInJodi();
      for(int i=0;i<8;i++){
         String firstDigit=String.valueOf(single_digits.charAt(0));
         String secondDigit =String.valueOf(single_digits.charAt(1));
         if(i==0){
            familynumbersModelList.add(new FamilyNumberModel(firstDigit+secondDigit,"f"));
         }
         else if(i==1){
            if(!firstDigit.equals(secondDigit)){
               familynumbersModelList.add(new FamilyNumberModel(secondDigit+firstDigit,"f"));
            }
         }
         else if(i==2) {
            if(!firstDigit.equals(secondDigit)) {
               familynumbersModelList.add(new FamilyNumberModel(secondDigit + jodf.get(Integer.parseInt(firstDigit)), "f"));
            }else{
               familynumbersModelList.add(new FamilyNumberModel(jodf.get(Integer.parseInt(firstDigit))+secondDigit, "f"));
            }
         }
         else if(i==3){
            if(!firstDigit.equals(secondDigit)) {
               familynumbersModelList.add(new FamilyNumberModel(jodf.get(Integer.parseInt(firstDigit)) + secondDigit, "f"));
            }
         }
         else if(i==4){
            if(!firstDigit.equals(secondDigit)) {
               familynumbersModelList.add(new FamilyNumberModel(jodf.get(Integer.parseInt(secondDigit)) + firstDigit, "f"));
            }
         }
         else if(i==5){
            familynumbersModelList.add(new FamilyNumberModel(firstDigit+jodf.get(Integer.parseInt(secondDigit)), "f"));
         }
         else if(i==6){
            familynumbersModelList.add(new FamilyNumberModel(jodf.get(Integer.parseInt(firstDigit))+jodf.get(Integer.parseInt(secondDigit)), "f"));
         }
         else if(i==7){
            if(!firstDigit.equals(secondDigit)) {
               familynumbersModelList.add(new FamilyNumberModel(jodf.get(Integer.parseInt(secondDigit))+jodf.get(Integer.parseInt(firstDigit)), "f"));
            }
         }
      }
      // Drops later entries that repeat an earlier number. For "16", whose digits are each other's
      // partners, the eight steps give 16, 61, 66, 66, 11, 11, 61, 16, and this pass leaves 16,
      // 61, 66, 11, so the stake is charged for four numbers.
      for(int i=0; i<familynumbersModelList.size();i++){
         for(int j=i+1;j<familynumbersModelList.size();j++){
            if(familynumbersModelList.get(i).getNumbers().equals(familynumbersModelList.get(j).getNumbers())){
               familynumbersModelList.remove(j);
            }
         }
      }
      GotoForAddTmpData(dateTime,gameType,single_digits,points,uid,mrk_id,gameName,familynumbersModelList);
   }

   /**
    * The cost is the stake times the family size. For example, 10 points over 8 numbers is 80. The
    * shared list is emptied whether or not the balance check succeeds, so a refused family leaves
    * nothing behind.
    */
   private void GotoForAddTmpData(String dateTime, String gameType, String single_digits, String points, int uid, String mrk_id, String gameName, List<FamilyNumberModel> familynumbersModelList) {
      int num=familynumbersModelList.size();
      // Long result, so a large stake times the family size cannot wrap to a small amount.
      long ppoint=(long)(Double.parseDouble(points)*num);
      // checkBalance parses the total as an int, so a total past the int range is refused as a bad
      // number rather than charged. When it succeeds, the total is already reserved before any
      // entry is added.
      if (checkBalance(String.valueOf(ppoint))) {
         // One bid per family number at the stake; gm_id "2" is the jodi family.
         for (int i=0 ;i<familynumbersModelList.size();i++) {
            crtModelList.add(new CrtModel(String.valueOf(uid), mrk_id, "", "2", "MainGame", gameType, gameName, "Jodi Family",
                    "automatic", familynumbersModelList.get(i).getNumbers(), points, "", "", "", "", dateTime, Variables.app_id));
         }
         UpdateCartData();
      }else{
         dialogBox.ShowDialogBox("Insufficient Points", "error");
      }
      familynumbersModelList.clear();
   }

   /**
    * Rebinds a fresh adapter to the whole cart, recomputes the total from each entry's point
    * string, and then clears the inputs for the next jodi. Entry points are parsed with
    * Integer.parseInt, so each must be a whole number.
    */
   private void UpdateCartData() {
      crtAdapter=new CrtAdapter(JodiFamilyActivity.this,crtModelList,String.valueOf(uid),"JodiDigit",this);
      recyclerView.setAdapter(crtAdapter);
      total_play_point=0;
      for (int i=0;i<crtModelList.size();i++){
         total_play_point+=Integer.parseInt(crtModelList.get(i).getPoint());
      }
      if(total_play_point!=0){
         submit_btn.setText("SUBMIT BID (" + total_play_point + ")");
      }
      else {
         submit_btn.setText("SUBMIT BID");
      }
      // Returns to points_balance whatever dummyPointsBalance holds beyond the new total. Deleting
      // one 10-point entry from an 80-point cart gives a total of 70, so 10 goes back.
      UpdateDummyPoint(total_play_point);
      single_digit.setText("");
      point.setText("");
      single_digit.setFocusable(true);
      single_digit.requestFocus();
   }

   /**
    * Exact string match against numbers, so forms like "5" or "5 " are refused and only the
    * two-digit strings pass.
    */
   private boolean isDigitExist(String single_digits) {
      for(int i=0;i<numbers.size();i++){
         if(numbers.get(i).equals(single_digits)){
           return true;
         }
      }
      return false;
   }

   /**
    * Appends "00" through "99" in order; it is called only once, in onCreate, and a second call
    * would add every string again.
    */
   private void getSinglePannaNumbers() {
      for (int i=0 ;i<10;i++) {
         for (int j=0 ;j<10;j++) {
            numbers.add(""+i+j);
         }
      }
   }



   /** The cart's count, total and balance before and after; its submit sends the cart. */
   private void showPreview() {
      final Dialog dialog = new Dialog(JodiFamilyActivity.this, R.style.AlertDialogTheme);
      dialog.setContentView(R.layout.preview_dialog);
      dialog.show();
      RecyclerView cartRecyclerView = dialog.findViewById(R.id.preview_cart_recycler_view);
      cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      cartRecyclerView.setAdapter(new CrtPreAdapter(this, crtModelList));
      ((TextView) dialog.findViewById(R.id.market_name)).setText(market_names);
      ((TextView) dialog.findViewById(R.id.ply_date)).setText(play_date.getText());
      ((TextView) dialog.findViewById(R.id.total_bds)).setText("" + crtModelList.size());
      ((TextView) dialog.findViewById(R.id.total_points)).setText("" + total_play_point);
      ((TextView) dialog.findViewById(R.id.point_before_deduction)).setText("" + (points_balance + dummyPointsBalance));
      ((TextView) dialog.findViewById(R.id.point_after_deduction)).setText("" + points_balance);
      // The dialog closes as soon as the request is queued; PlayGames reports the outcome in its
      // own dialogs.
      dialog.findViewById(R.id.btn_submit).setOnClickListener(v -> {
         PlayGames(uid);
         dialog.dismiss();
      });
      dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
      dialog.findViewById(R.id.btn_close_dialog).setOnClickListener(v -> dialog.dismiss());
   }

   /**
    * Sends the whole cart in one call behind a loader that cannot be dismissed. On an error code,
    * an empty reply or a network failure, the cart and the reserved points stay as they were, so
    * the same cart can be submitted again.
    */
   private void PlayGames(int uid) {
      dialogBox.ShowLoader(false, false);
      NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList).enqueue(new Callback<ResultResponseModel>() {
         @Override
         public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
            dialogBox.CloseLoader();
            if (response.body() == null || response.body().getCode() == null) {
               dialogBox.ShowDialogBox("Sorry ! Error On Game Play !", "error");
            } else if ("success".equals(response.body().getCode())) {
               // The cart is emptied and its reserved points count as spent, so UpdateCartData
               // gives nothing back to points_balance. The getPoints reply then shows the server's
               // balance.
               crtModelList.clear();
               dummyPointsBalance = 0;
               UpdateCartData();
               getPoints(uid);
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

   /**
    * Offers today plus the next days whose weekday flag is "Open", up to four dates, looking at
    * most 29 days ahead. Today is listed whatever its flag says. Both weekday formatters use
    * Locale.US, so the names match the English strings compared below.
    */
   private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {
      List<String> playDateList=new ArrayList<>();
      List<String> playDayList=new ArrayList<>();
      SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE" ,Locale.US);
      Date date = new Date();
      sdf_.format(date);
      final String now = new SimpleDateFormat("dd-MM-yyyy",Locale.US).format(new java.util.Date());
      String nowDay=new SimpleDateFormat("EEEE",Locale.US).format(new java.util.Date());
      SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
      String nextDate;
      playDateList.add(now);
      playDayList.add(nowDay);
      Date nextDates ;
      for (int i = 1; i < 30; i++) {
         // Setting i to 30 ends the loop once four dates are held. The check runs at the start of
         // each pass, so the pass after the fourth date is added stops the loop.
         if (playDateList.size() == 4) {
            i = 30;
         }
         else{
            nextDates= new Date();
            nextDate = getCalculatedDate("dd-MM-yyyy", i);
            // If parsing fails, nextDates keeps the current time, so that day is judged by today's
            // weekday.
            try {
               nextDates = formatter.parse(nextDate);
            } catch (ParseException e) {
               e.printStackTrace();
            }
            String dayNames = sdf_.format(nextDates);
            if(dayNames.equals("Sunday")){
               if ("Open".equals(sun)) {
                  playDateList.add(nextDate);
                  playDayList.add(dayNames);
               }
            }
            else if(dayNames.equals("Monday")){
               if ("Open".equals(mon)) {
                  playDateList.add(nextDate);
                  playDayList.add(dayNames);
               }
            }
            else if(dayNames.equals("Tuesday")){
               if ("Open".equals(tue)) {
                  playDateList.add(nextDate);
                  playDayList.add(dayNames);
               }
            }
            else if(dayNames.equals("Wednesday")){
               if ("Open".equals(wed)) {
                  playDateList.add(nextDate);
                  playDayList.add(dayNames);
               }
            }
            else if(dayNames.equals("Thursday")){
               if ("Open".equals(thu)) {
                  playDateList.add(nextDate);
                  playDayList.add(dayNames);
               }
            }
            else if(dayNames.equals("Friday")){
               if ("Open".equals(fri)) {
                  playDateList.add(nextDate);
                  playDayList.add(dayNames);
               }
            }
            else if(dayNames.equals("Saturday")){
               if ("Open".equals(sat)) {
                  playDateList.add(nextDate);
                  playDayList.add(dayNames);
               }
            }
         }
      }
      final Dialog dialog = new Dialog(JodiFamilyActivity.this, R.style.AlertDialogTheme);
      dialog.setContentView(R.layout.select_date_layout);
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      dialog.show();
      LinearLayout d_first_row=dialog.findViewById(R.id.d_first_row);
      LinearLayout d_second_row=dialog.findViewById(R.id.d_second_row);
      LinearLayout d_third_row=dialog.findViewById(R.id.d_third_row);
      LinearLayout d_fourth_row=dialog.findViewById(R.id.d_fourth_row);

      TextView d_first=dialog.findViewById(R.id.d_first);
      TextView d_second=dialog.findViewById(R.id.d_second);
      TextView d_third=dialog.findViewById(R.id.d_third);
      TextView d_fourth=dialog.findViewById(R.id.d_fourth);

      TextView d_first_day=dialog.findViewById(R.id.d_first_day);
      TextView d_second_day=dialog.findViewById(R.id.d_second_day);
      TextView d_third_day=dialog.findViewById(R.id.d_third_day);
      TextView d_fourth_day=dialog.findViewById(R.id.d_fourth_day);
      // Rows without a date are hidden, so only listed dates can be tapped and the get calls in
      // the row listeners stay in range.
      if(playDateList.size()>0) {
         d_first.setText(playDateList.get(0));
         d_first_day.setText(playDayList.get(0));
      }
      else{
         d_first_row.setVisibility(View.GONE);
      }
      if(playDateList.size()>1) {
         d_second.setText(playDateList.get(1));
         d_second_day.setText(playDayList.get(1));
      }
      else{
         d_second_row.setVisibility(View.GONE);
      }
      if(playDateList.size()>2) {
         d_third.setText(playDateList.get(2));
         d_third_day.setText(playDayList.get(2));
      }
      else{
         d_third_row.setVisibility(View.GONE);
      }
      if(playDateList.size()>3) {
         d_fourth.setText(playDateList.get(3));
         d_fourth_day.setText(playDayList.get(3));
      }
      else{
         d_fourth_row.setVisibility(View.GONE);
      }
      // Picking today keeps the market's own type; any later date sets the type to "both". The
      // other three rows repeat this for their own index.
      d_first_row.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(now.equals(playDateList.get(0))) {
               newgame_types =game_types;
            }
            else{
               newgame_types="both";
            }
            play_date.setText(playDateList.get(0));
            dialog.dismiss();
         }
      });
      d_second_row.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(now.equals(playDateList.get(1))) {
               newgame_types =game_types;
            }
            else{
               newgame_types="both";
            }
            play_date.setText(playDateList.get(1));
            dialog.dismiss();
         }
      });
      d_third_row.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(now.equals(playDateList.get(2))) {
               newgame_types =game_types;
            }
            else{
               newgame_types="both";
            }
            play_date.setText(playDateList.get(2));
            dialog.dismiss();
         }
      });
      d_fourth_row.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(now.equals(playDateList.get(3))) {
               newgame_types =game_types;
            }
            else{
               newgame_types="both";
            }
            play_date.setText(playDateList.get(3));
            dialog.dismiss();
         }
      });
   }

   /**
    * Returns the date a given number of days from now in the given pattern. Calendar.add carries
    * past month and year ends, so adding 1 on a month's last day gives the first of the next
    * month.
    */
   public static String getCalculatedDate(String dateFormat, int days) {
      Calendar cal = Calendar.getInstance();
      SimpleDateFormat s = new SimpleDateFormat(dateFormat,Locale.US);
      cal.add(Calendar.DAY_OF_YEAR, days);
      return s.format(new Date(cal.getTimeInMillis()));
   }

   /**
    * Starts a background loop that wakes every second and posts a check to the UI thread. Both
    * time strings must match "dd-MM-yyyy HH:mm:ss". For a market of type "both", the screen closes
    * once the open time has passed; for any other type, it waits for the close time.
    */
   private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {

      final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US);
      final String game_types1 =game_types;
      thread = new Thread() {
         @Override
         public void run() {
            try {
               while (!isInterrupted()) {
                  Thread.sleep(1000);
                  runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        // Formatting the time and parsing it back drops milliseconds, so the
                        // comparison works in whole seconds.
                        String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US).format(new java.util.Date());
                        try {
                           curDate = formatter.parse(now);
                           openDateTimes = formatter.parse(openDateTime);
                           closeDateTimes = formatter.parse(closeDateTime);
                        } catch (ParseException e) {
                           e.printStackTrace();
                        }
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
               Thread.currentThread().interrupt();
            } catch (Exception e) {
            }
         }
      };
      thread.start();

   }

   /**
    * Stops the ticker first so no more checks are posted. A check posted earlier can still run
    * after the activity has begun finishing, and showing a dialog at that point can fail, so the
    * guard returns first.
    */
   private void showCloseMarketDiloagbox() {
      if (thread != null) {
         thread.interrupt();
      }
      if (isFinishing() || isDestroyed()) {
         return;
      }
      AlertDialog.Builder warning = new AlertDialog.Builder(JodiFamilyActivity.this);
      View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
      MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
      warning.setView(view);
      AlertDialog alertDialog = warning.create();
      // The dialog cannot be dismissed, so the only way out is OK, which leaves the screen.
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

   /**
    * Reserves the given points if the spendable balance covers them: the amount leaves
    * points_balance and joins dummyPointsBalance. Zero, negative and unparsable amounts are
    * refused with no change. An exact match is accepted and leaves a balance of 0.
    */
   private boolean checkBalance(String s) {
      try {
         int pt = Integer.parseInt(s.trim());
         if(pt <= 0){
            return false;
         }
         else if(points_balance >= pt) {
            points_balance -= pt;
            dummyPointsBalance += pt;
            return true;
         }
      } catch(NumberFormatException nfe) {
         return false;
      }
      return false;
   }

   /**
    * Brings dummyPointsBalance down or up to the cart total and moves the difference to
    * points_balance. With 80 reserved and a total of 70, 10 returns. After a successful submit the
    * reserve is already 0 and the cart empty, so nothing moves.
    */
   private void UpdateDummyPoint(int total_play_point) {
      int diffrance_point;
      if(dummyPointsBalance!=total_play_point){
         diffrance_point=dummyPointsBalance-total_play_point;
         points_balance+=diffrance_point;
         dummyPointsBalance-=diffrance_point;
      }
   }

   private void Inits() {
      play_date=findViewById(R.id.play_date);
      single_digit=findViewById(R.id.digit);
      game_type=findViewById(R.id.game_type);
      point=findViewById(R.id.point);
      add_btn=findViewById(R.id.btn_add);
      submit_btn=findViewById(R.id.btn_submit);
   }

   /**
    * onCreate, the menu, onResume and a successful submit all call this, so requests may overlap.
    * Each reply recomputes from the server figure, so the last reply to arrive sets the balance.
    */
   private void getPoints(int uid) {

      Call<RstResponse> pointCall= NetworkClient.getmInstance(this).getApi().getPoints(uid, Variables.app_id);
      pointCall.enqueue(new Callback<RstResponse>() {
         @Override
         public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
            if(response.body()==null){
               return;
            }
            // The response body carries the balance as a numeric string. A missing body leaves the
            // current balance as it is.
            // Points already held by the cart stay reserved, so a later answer does not hand them back.
            points_balance =Math.max(0, Integer.parseInt(response.body().getResponse())-dummyPointsBalance);
            // The answer can come before the menu that holds this view is built; the menu then
            // shows points_balance itself.
            if (points_balance_tv != null) points_balance_tv.setText(String.valueOf(points_balance));
         }

         // A failed request leaves the balance and its view unchanged.
         @Override
         public void onFailure(Call<RstResponse> call, Throwable t) {

         }
      });

   }


   /**
    * Binds the balance view in the menu, shows the balance known now, and asks the server for a
    * fresh figure, which getPoints writes into the same view.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.user_point_menu, menu);
      MenuItem menuItem = menu.findItem(R.id.points_balance);
      View actionView = MenuItemCompat.getActionView(menuItem);
      points_balance_tv = actionView.findViewById(R.id.point_am);
      getPoints(uid);
      String point_is=""+ points_balance;
      points_balance_tv.setText(point_is);
      points_balance_tv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

         }
      });
      return true;
   }
   /**
    * Clears first so the list always holds exactly ten entries: 0 maps to 5, 4 to 9, 5 to 0 and 9
    * to 4.
    */
   private void addInJodi() {
      jodf.clear();
      for(int i=0;i<10;i++){
         if(i>=5){
            jodf.add(String.valueOf(i-5));
         }
         else{
            jodf.add(String.valueOf(i+5));
         }
      }
   }
   /**
    * Empties the cart and its total; called from onCreate, before any stake has been reserved.
    */
   private void cleareListAndPoint() {
      crtModelList.clear();
      total_play_point=0;
   }

   @Override
   protected void onBroadcastReceived(final Intent intent) {
   }

   /**
    * Refreshes the balance each time the screen comes back to the front, so a change made while it
    * was away is picked up.
    */
   @Override
   protected void onResume() {
      getPoints(uid);
      super.onResume();
   }

   /**
    * Stops the ticker so it no longer posts checks for a destroyed activity.
    */
   @Override
   public void onDestroy() {
      if(thread!=null){
         thread.interrupt();
      }
      super.onDestroy();
   }

   /**
    * Called by the cart adapter with the position of the entry to remove; UpdateCartData then
    * returns that entry's points to the balance.
    */
   @Override
   public void DeleteCart(int position) {
      crtModelList.remove(position);
      UpdateCartData();
   }
}

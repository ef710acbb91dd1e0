/*
 * Lets the user build a cart of three-digit pana bets for one market session and submit the whole
 * cart in one request. addInCart expands a typed number into every combination made by swapping
 * any of its digits for the digit five away. InsertDataTmpData then classifies each unique result
 * and adds it as an entry. Points are reserved from a local balance as entries are added:
 * checkBalance moves them into dummyPointsBalance, and UpdateCartData with UpdateDummyPoint keeps
 * that reservation equal to the cart total on every add, delete or submit. A background thread
 * checks the clock each second and closes the screen once the market's cutoff passes. getUserInfo
 * refreshes the server balance while keeping pending reservations deducted.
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PnlGrpActivity extends BaseActivity implements CrtListner{
    ImageView btn_back;
    TextView play_date,game_type,total_bd,total_point,title;
    /**
     * Play date in dd/MM/yyyy form, shown in the label and the preview dialog; playDates holds the
     * same day as yyyy-MM-dd.
     */
    String play_dates;
    CardView select_gms_type;
    AutoCompleteTextView digit;
    /**
     * Every accepted pana built by generateNumber, used both as the autocomplete source and by
     * checkNumberExist when the third digit is typed.
     */
    List<String> numberList;
    EditText point;
    MaterialButton add_btn;
    MaterialButton submit_btn;
    String gm_id,gameName,gameInfo;
    int uid;
    RecyclerView recyclerView;
    CrtAdapter crtAdapter;
    List<CrtModel> crtModelList;
    LinearLayout submit_area;
    TextView pointView;
    SharedPrefrense sharedPrefrense;
    User user;
    /**
     * Points still free to stake: the server balance minus what the cart has reserved.
     * checkBalance lowers it for each entry, and UpdateDummyPoint gives points back when the cart
     * shrinks.
     */
    float points_balance = 0l;
    /**
     * game_types comes from the intent and sets both the default session and which cutoff
     * checkMarketStatus watches. newgame_types is the session written into each new cart entry.
     */
    String openDateTime,closeDateTime,game_types,newgame_types,market_names;
    /**
     * Sum of the points of all cart entries, recomputed from scratch by UpdateCartData on each
     * change.
     */
    float total_pl_point = 0l;
    String mrk_id;
    /**
     * The once-a-second market poller started by checkMarketStatus; it is interrupted when the
     * close dialog appears and in onDestroy.
     */
    Thread thread;
    String Sun,Mon,Tue,Wed,Thu,Fri,Sat;
    /**
     * Last parsed current, open and close times. Only the poller's runnable on the UI thread
     * writes them, and a failed parse leaves the earlier values in place.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    /**
     * yyyy-MM-dd form of the play date, stored in each cart entry by InsertDataTmpData.
     */
    String playDates;
    /**
     * Points reserved by the cart. After each UpdateCartData call it equals total_pl_point, and
     * setUserProfile subtracts it from the server balance so that refreshed balances keep pending
     * entries deducted.
     */
    float dummyPointsBalance = 0l;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pnl_grp);
        recyclerView = findViewById(R.id.cart_recycler_view);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager2);
        numberList = new ArrayList<>();
        // Inits must run first because setCurrentDate, the session label, the title and
        // generateNumber all write into the views it looks up.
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
        // The stored user id is parsed as an integer; it becomes the uid placed in every cart
        // entry and passed to the cart adapter.
        uid = Integer.parseInt(user.getUr_id());
        mrk_id = getIntent().getStringExtra("mrk_id");
        gm_id = getIntent().getStringExtra("gm_id");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        game_types = getIntent().getStringExtra("game_types");
        gameName = getIntent().getStringExtra("gameName");
        gameInfo = getIntent().getStringExtra("gameInfo");
        // A "both" market starts on the Open session and can switch in the session dialog; any
        // other value fixes the session to Close.
        if ("both".equals(game_types)){
            newgame_types = "Open";
            game_type.setText("OPEN");
        }else {
            newgame_types = "Close";
            game_type.setText("CLOSE");
        }
        market_names = getIntent().getStringExtra("market_name");
        title.setText(market_names);
        title.setSelected(true);

        cleareListAndPoint();
        getUserInfo();

        // Starts the one-second poller; the intent's open and close strings are parsed with the
        // pattern dd-MM-yyyy HH:mm:ss.
        checkMarketStatus(openDateTime,closeDateTime,game_types);


        select_gms_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The session dialog opens only for "both" markets, so for other markets the card
                // ignores taps.
                if ("both".equals(game_types)){
                    final Dialog dialog = new Dialog(PnlGrpActivity.this, R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.gms_type_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    TextView open_tv = (TextView) dialog.findViewById(R.id.open_tv);
                    TextView close_tv = (TextView) dialog.findViewById(R.id.close_tv);
                    ImageView btn_close_dialog = (ImageView) dialog.findViewById(R.id.btn_close_dialog);
                    RelativeLayout btnOpen = (RelativeLayout) dialog.findViewById(R.id.btn_open);
                    RelativeLayout btnClose = (RelativeLayout) dialog.findViewById(R.id.btn_close);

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
                // Validation runs once the third character is typed: a number found in numberList
                // moves focus to the points field, and anything else marks the digit field with an
                // error.
                if (digit.getText().toString().length() == 3){
                    if (checkNumberExist(digit.getText().toString())){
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
                // Only a three-character entry with some points reaches addInCart; this handler
                // does not look the number up in numberList.
                if (single_digits.length() != 3){
                    digit.setError("Invalid Pana !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                }else if (single_digits.equals("")){
                    digit.setError("Digits Required ! !");
                    digit.requestFocus();
                    digit.setFocusable(true);
                }else if (points.equals("")){
                    point.setError("Point Required !");
                    point.requestFocus();
                    point.setFocusable(true);
                }else {
                    addInCart();
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a preview of the whole cart before sending. Points before deduction come
                // from the stored user record, and points after deduction are points_balance,
                // which already has the cart's reservation taken off. Example: a stored balance of
                // 100 with 80 points in the cart shows 100 and 20.0.
                final Dialog dialog = new Dialog(PnlGrpActivity.this, R.style.AlertDialogTheme);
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
                RecyclerView cartRecyclerView = (RecyclerView) dialog.findViewById(R.id.preview_cart_recycler_view);


                LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(PnlGrpActivity.this);
                cartRecyclerView.setLayoutManager(mLayoutManager2);
                CrtPreAdapter crtPreAdapter = new CrtPreAdapter(PnlGrpActivity.this,crtModelList);
                cartRecyclerView.setAdapter(crtPreAdapter);

                ViewGroup.LayoutParams layoutParams = cartRecyclerView.getLayoutParams();
                // Up to ten entries the list wraps its content; beyond that it is fixed at 500
                // pixels and scrolls inside the dialog.
                if (crtModelList.size() <= 10) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cartRecyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = 500;
                    cartRecyclerView.setLayoutParams(layoutParams);
                }

                market_name_tv.setText(market_names);
                ply_date_tv.setText(play_dates);
                total_bds.setText(""+crtModelList.size());
                // The total is re-summed from the entries here rather than read from
                // total_pl_point.
                int tp = 0;
                for (int i = 0;i<crtModelList.size();i++){
                    tp += Integer.parseInt(crtModelList.get(i).getPoint());
                }
                total_point_tv.setText(""+tp);
                point_before_deduction.setText(user.getPnt());
                point_after_deduction.setText(""+points_balance);

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PlayGames sends crtModelList asynchronously; this dialog closes at once
                        // and the result appears later in a separate dialog.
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
     * Expands the typed number into its full family and adds each member as a cart entry with the
     * same points. For each of the eight subsets of the three positions, the digits in the subset
     * are swapped for their partners, and the three digits are then sorted and joined. Example:
     * "128" with partners 1→6, 2→7 and 8→3 yields 123, 128, 137, 178, 236, 268, 367 and 678, all
     * eight distinct.
     */
    public void addInCart(){
        // Both inputs are read before the loop because UpdateCartData, run after every insert,
        // clears the two fields.
        String nums = digit.getText().toString();
        String pnts = point.getText().toString();
        int n1 = nums.charAt(0) - '0';
        int n2 = nums.charAt(1) - '0';
        int n3 = nums.charAt(2) - '0';
        List<String> ls1 = new ArrayList<>();
        List<String> ls2 = new ArrayList<>();
        List<String> ls3 = new ArrayList<>();
        List<String> ls4 = new ArrayList<>();
        List<String> ls5 = new ArrayList<>();
        List<String> ls6 = new ArrayList<>();
        List<String> ls7 = new ArrayList<>();
        List<String> ls8 = new ArrayList<>();
        // ls1 keeps the digits unchanged. ls2 to ls8 swap, in turn: the first; the first and
        // second; all three; the first and third; the third; the second; and the second and third.
        ls1.add(String.valueOf(n1));
        ls1.add(String.valueOf(n2));
        ls1.add(String.valueOf(n3));

        // n >= 5 ? n - 5 : n + 5 maps each digit to its partner five away, pairing 0 with 5, 1
        // with 6, 2 with 7, 3 with 8 and 4 with 9.
        if (n1>=5){
            ls2.add(String.valueOf(n1-5));
        }else{
            ls2.add(String.valueOf(n1+5));
        }
        ls2.add(String.valueOf(n2));
        ls2.add(String.valueOf(n3));

        if (n1>=5){
            ls3.add(String.valueOf(n1-5));
        }else{
            ls3.add(String.valueOf(n1+5));
        }
        if (n2>=5){
            ls3.add(String.valueOf(n2-5));
        }else{
            ls3.add(String.valueOf(n2+5));
        }
        ls3.add(String.valueOf(n3));

        if (n1>=5){
            ls4.add(String.valueOf(n1-5));
        }else{
            ls4.add(String.valueOf(n1+5));
        }
        if (n2>=5){
            ls4.add(String.valueOf(n2-5));
        }else{
            ls4.add(String.valueOf(n2+5));
        }
        if (n3>=5){
            ls4.add(String.valueOf(n3-5));
        }else{
            ls4.add(String.valueOf(n3+5));
        }
        if (n1>=5){
            ls5.add(String.valueOf(n1-5));
        }else{
            ls5.add(String.valueOf(n1+5));
        }
        ls5.add(String.valueOf(n2));
        if (n3>=5){
            ls5.add(String.valueOf(n3-5));
        }else{
            ls5.add(String.valueOf(n3+5));
        }
        ls6.add(String.valueOf(n1));
        ls6.add(String.valueOf(n2));
        if (n3>=5){
            ls6.add(String.valueOf(n3-5));
        }else{
            ls6.add(String.valueOf(n3+5));
        }



        ls7.add(String.valueOf(n1));
        if (n2>=5) {
            ls7.add(String.valueOf(n2-5));
        }else {
            ls7.add(String.valueOf(n2+5));
        }
        ls7.add(String.valueOf(n3));

        ls8.add(String.valueOf(n1));
        if (n2>=5) {
            ls8.add(String.valueOf(n2-5));
        }else {
            ls8.add(String.valueOf(n2+5));
        }
        if (n3>=5){
            ls8.add(String.valueOf(n3-5));
        }else{
            ls8.add(String.valueOf(n3+5));
        }

        // Sorting single-character digit strings orders them numerically, so each triple comes out
        // ascending with any zero first.
        Collections.sort(ls1);
        Collections.sort(ls2);
        Collections.sort(ls3);
        Collections.sort(ls4);
        Collections.sort(ls5);
        Collections.sort(ls6);
        Collections.sort(ls7);
        Collections.sort(ls8);

        List<String> dummy = new ArrayList<>();
        dummy.add(ls1.get(0)+ls1.get(1)+ls1.get(2));
        dummy.add(ls2.get(0)+ls2.get(1)+ls2.get(2));
        dummy.add(ls3.get(0)+ls3.get(1)+ls3.get(2));
        dummy.add(ls4.get(0)+ls4.get(1)+ls4.get(2));
        dummy.add(ls5.get(0)+ls5.get(1)+ls5.get(2));
        dummy.add(ls6.get(0)+ls6.get(1)+ls6.get(2));
        dummy.add(ls7.get(0)+ls7.get(1)+ls7.get(2));
        dummy.add(ls8.get(0)+ls8.get(1)+ls8.get(2));

        List<String> finaldata = new ArrayList<>();
        // finaldata now refers to the same list as dummy, so this sort reorders dummy itself.
        finaldata = dummy;
        Collections.sort(finaldata);
        List<String> finalNumberList = new ArrayList<>();
        for (int i = 0;i<finaldata.size();i++){
            String nnn = finaldata.get(i);
            int a = nnn.charAt(0) - '0';
            int b = nnn.charAt(1) - '0';
            int c = nnn.charAt(2) - '0';
            // Leading zeros move to the end because zero ranks highest: "0bc" becomes "bc0", "00c"
            // becomes "c00", and "000" stays as it is. Example: "150" gives sorted triples 001,
            // 006, 015, 015, 056, 056, 155 and 556, which become 100, 600, 150, 150, 560, 560, 155
            // and 556.
            if (a == 0){
                if (b == 0){
                    finalNumberList.add(String.valueOf(c)+String.valueOf(a)+String.valueOf(b));
                }else {
                    finalNumberList.add(String.valueOf(b)+String.valueOf(c)+String.valueOf(a));
                }
            }else {
                finalNumberList.add(String.valueOf(a)+String.valueOf(b)+String.valueOf(c));
            }
        }

        // After duplicates are removed and the list is sorted, the "150" example leaves six
        // entries: 100, 150, 155, 556, 560 and 600.
        List<String> list = removeDuplicates(finalNumberList);
        Collections.sort(list);



        // Each entry reserves its points through checkBalance before it is inserted. When the
        // balance cannot cover one more, a toast shows and the loop stops, and the entries already
        // added stay in the cart. Example: with a balance of 50 and 10 points each, "128" adds the
        // first five and stops at the sixth.
        for (int i = 0;i<list.size();i++){
            if (checkBalance(pnts)){
                InsertDataTmpData(playDates,newgame_types,list.get(i),pnts,uid,mrk_id,gameName,gameInfo);
            }else {
                Toast.makeText(this, "Insufficient point Check...", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Keeps the first occurrence of each string in first-seen order, since LinkedHashSet preserves
     * insertion order; the input list is left unchanged.
     */
    public static List<String> removeDuplicates(List<String> list) {
        // Convert the ArrayList to a LinkedHashSet
        Set<String> uniqueSet = new LinkedHashSet<>(list);
        // Convert the LinkedHashSet back to an ArrayList
        List<String> result = new ArrayList<>(uniqueSet);
        return result;
    }

    /**
     * Fills numberList with every valid pana and attaches it to the autocomplete. Zero counts as
     * the highest digit, so digits must rise from left to right, and a zero may appear only in the
     * trailing positions. "000" is added separately because the loop starts at 100.
     */
    private void generateNumber(){
        numberList.add("000");
        for (int i= 100;i<1000;i++){
            String n = String.valueOf(i);
            int a = n.charAt(0) - '0';
            int b = n.charAt(1) - '0';
            int c = n.charAt(2) - '0';
            // Single pana: three different digits in rising order, such as 123 or 890; there are
            // 120 in all.
            if (a<b && b<c || a<b && c == 0){
                numberList.add(String.valueOf(i));
            }
            // Double pana: exactly two equal digits in rising order, such as 112, 122, 110 or 100;
            // there are 90 in all. The three tests never overlap, so no number is added twice.
            if (a == b && b<c || a<b && b==c || b==0 && c==0 || a == b && c == 0){
                numberList.add(String.valueOf(i));
            }
            // Triple pana: 111 to 999, which with "000" makes ten and brings the list to 220
            // entries.
            if (a == b && b == c)
                numberList.add(String.valueOf(i));

        }
        // Every entry has three characters, so the string sort is numeric and "000" comes first.
        Collections.sort(numberList);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>
                (this, R.layout.support_simple_spinner_dropdown_item,numberList);
        digit.setAdapter(arrayAdapter);
    }

    /**
     * Linear search of numberList for an exact string match, so any other length or non-digit text
     * returns false.
     */
    public boolean checkNumberExist(String num) {
        boolean exist = false;
        for (int i = 0;i<numberList.size();i++){
            String nn = numberList.get(i);
            if (nn.equals(num)){
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Empties the cart list and the point total without touching the balances or the adapter; the
     * screen only changes when UpdateCartData runs.
     */
    private void cleareListAndPoint() {
        crtModelList.clear();
        total_pl_point = 0l;
    }

    /**
     * Sets today as the play date in two forms: dd/MM/yyyy for the label and the preview, and
     * yyyy-MM-dd in playDates, which InsertDataTmpData stores in each entry.
     */
    private void setCurrentDate(){
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        play_date.setText(dateFormat.format(date));
        play_dates = dateFormat.format(date);
        playDates = dateFormat2.format(date);
    }


    /**
     * Sends the whole cart in one request while a loader blocks the screen. A missing body or code
     * counts as an error, and only a "success" code empties the cart; every other outcome leaves
     * it as it is for another try.
     */
    private void PlayGames() {
        dialogBox.ShowLoader(false,false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().playFinalGamePlay(crtModelList);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                if (response.body() == null || response.body().getCode() == null){
                    dialogBox.ShowDialogBox("Sorry ! Error On Game Play !","error");
                    return;
                }
                if ("success".equals(response.body().getCode())){
                    // The cart is emptied and its reserved points count as spent, so UpdateCartData
                    // gives nothing back to points_balance. The getUserInfo reply then shows the
                    // server's balance.
                    crtModelList.clear();
                    dummyPointsBalance = 0;
                    getUserInfo();
                    UpdateCartData();
                    cleareListAndPoint();
                    dialogBox.ShowDialogBox(response.body().getMessage(),"success");
                }else{
                    dialogBox.ShowDialogBox(response.body().getMessage(),"error");
                }
            }

            @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Sorry ! Error On Game Play !","error");
            }
        });
    }

    /**
     * Builds a picker of up to four playable dates. Today always comes first, followed by the next
     * days, up to 29 ahead, whose weekday flag equals "Open". Picking a row sets the label and
     * both date fields. Choosing a day other than today sets newgame_types to "both", while
     * choosing today restores game_types.
     */
    private void showSpinnerPayDate(String mrk_id, String sun, String mon, String tue, String wed, String thu, String fri, String sat) {

        List<String> playDateList = new ArrayList<>();
        List<String> playDayList = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.US);
        Date date = new Date();
        String todayday = dayFormat.format(date);
        String now = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String nowDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy",Locale.US);

        playDateList.add(now);
        playDayList.add(nowDay);
        // Collect up to four play dates on days the market is open
        for (int i=1;i<30;i++){
            // Stops once today plus three open days are collected; if fewer open days fall within
            // the window, the unused rows are hidden below.
            if (playDateList.size() == 4){
                break;
            }else {
                Date nextDates = new Date();
                String nextDate = getCalculatedDate("dd-MM-yyyy", i);
                try {
                    nextDates = formatter.parse (nextDate);
                } catch (ParseException e){
                    e.printStackTrace();
                }
                // Weekday names come from a Locale.US formatter, so they match the English names
                // tested below whatever the device language.
                String dayNames = dayFormat.format(nextDates);
                if (dayNames.equals("Sunday")){
                    if ("Open".equals(sun)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }else if (dayNames.equals("Monday")) {
                    if ("Open".equals(mon)) {
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }else if (dayNames.equals("Tuesday")){
                    if ("Open".equals(tue)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }else if (dayNames.equals("Wednesday")){
                    if ("Open".equals(wed)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }else if (dayNames.equals("Thursday")){
                    if ("Open".equals(thu)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }else if (dayNames.equals("Friday")){
                    if ("Open".equals(fri)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }else if (dayNames.equals("Saturday")){
                    if ("Open".equals(sat)){
                        playDateList.add(nextDate);
                        playDayList.add(dayNames);
                    }
                }
            }
        }

        final Dialog dialog = new Dialog(PnlGrpActivity.this, R.style.AlertDialogTheme);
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

        // A row is shown only if the list has an entry for it, so a market with no further open
        // days shows only today.
        if (playDateList.size() > 0){
            d_first.setText(playDateList.get(0));
            d_first_day.setText(playDayList.get(0));
        }else {
            d_first_row.setVisibility(View.GONE);
        }

        if (playDateList.size() > 1){
            d_second.setText(playDateList.get(1));
            d_second_day.setText(playDayList.get(1));
        }else {
            d_second_row.setVisibility(View.GONE);
        }

        if (playDateList.size() > 2){
            d_third.setText(playDateList.get(2));
            d_third_day.setText(playDayList.get(2));
        }else {
            d_third_row.setVisibility(View.GONE);
        }

        if (playDateList.size() > 3){
            d_fourth.setText(playDateList.get(3));
            d_fourth_day.setText(playDayList.get(3));
        }else {
            d_fourth_row.setVisibility(View.GONE);
        }

        d_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // now holds today in dd-MM-yyyy, the same format as the list, so this string
                // comparison detects that today was picked.
                if (now.equals(playDateList.get(0))){
                    newgame_types = game_types;
                }else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(0));
                // Replacing the dashes gives the dd/MM/yyyy form that setCurrentDate uses for the
                // preview.
                play_dates = playDateList.get(0).replace('-','/');

                try {
                    // playDates is turned into yyyy-MM-dd for the cart entries; if parsing fails
                    // it keeps the raw dd-MM-yyyy text.
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(0)));
                }catch (Exception e){
                    playDates = playDateList.get(0);
                }

                dialog.dismiss();
            }
        });

        // The second, third and fourth rows repeat the first row's logic for list positions 1, 2
        // and 3.
        d_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now.equals(playDateList.get(1))){
                    newgame_types = game_types;
                }else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(1));
                play_dates = playDateList.get(1).replace('-','/');

                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(1)));
                }catch (Exception e){
                    playDates = playDateList.get(1);
                }

                dialog.dismiss();
            }
        });

        d_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now.equals(playDateList.get(2))){
                    newgame_types = game_types;
                }else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(2));
                play_dates = playDateList.get(2).replace('-','/');

                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(2)));
                }catch (Exception e){
                    playDates = playDateList.get(2);
                }

                dialog.dismiss();
            }
        });

        d_fourth_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (now.equals(playDateList.get(3))){
                    newgame_types = game_types;
                }else {
                    newgame_types = "both";
                }
                play_date.setText(playDateList.get(3));
                play_dates = playDateList.get(3).replace('-','/');

                try {
                    playDates = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(formatter.parse(playDateList.get(3)));
                }catch (Exception e){
                    playDates = playDateList.get(3);
                }

                dialog.dismiss();
            }
        });

    }

    /**
     * Formats the date the given number of days from now. Calendar.add rolls over month and year
     * ends, so adding one day to the last day of a year gives the first day of the next.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }


    /**
     * Starts a background thread that wakes each second and hands a check to the UI thread, where
     * the current time is compared with the market cutoff. For "both" markets the cutoff is the
     * open time, and for any other value it is the close time. Once the current time is later,
     * showCloseMarketDiloagbox ends the session.
     */
    private void checkMarketStatus(String openDateTime, String closeDateTime, String game_types) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US);

        // Poll every second and warn once the market has closed
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // The sleep comes before the first check, so the first comparison happens
                        // one second after the screen opens.
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The current time is formatted and parsed back with the same
                                // pattern, which gives it the same one-second precision as the
                                // market times.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    closeDateTimes = formatter.parse(closeDateTime);
                                }catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // The comparison is strict. Example: with a close time of
                                // 15:30:00, the tick at 15:30:00 passes and the tick at 15:30:01
                                // shows the dialog.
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
                    // An interrupt ends the loop: sleep throws, the interrupt flag is restored and
                    // run returns.
                    Thread.currentThread().interrupt();

                } catch (Exception e) {
                }
            }
        };

        thread.start();
    }

    /**
     * Interrupts the poller first so no further checks are posted, then shows a warning that
     * cannot be cancelled. Its button leaves the screen, so the unsent cart goes with the
     * activity.
     */
    private void showCloseMarketDiloagbox() {
        if (thread != null){
            thread.interrupt();
        }

        // A tick that arrives while the activity is finishing or destroyed shows nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);
        MaterialButton ok_btn = view.findViewById(R.id.ok_btn);
        warning.setView(view);
        AlertDialog alertDialog = warning.create();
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
     * Reserves points for one entry: on success the amount moves from points_balance to
     * dummyPointsBalance. Non-numeric, zero or negative input, or too small a balance, returns
     * false and changes nothing. Example: a balance of 100 and points "10" give true, a balance of
     * 90.0 and 10.0 reserved.
     */
    private boolean checkBalance(String points) {
        boolean isAllow = false;
        try {
            float pt = Float.parseFloat(points.trim());
            if (pt <= 0) {
                return false;  // Return false if points are non-positive
            }

            if (points_balance >= pt) {
                points_balance -= pt;
                dummyPointsBalance += pt;
                isAllow = true;
            }
        } catch (NumberFormatException e) {
           return false;
        }
        return isAllow;
    }

    /**
     * Brings the reservation back in line with the cart total and moves the difference into the
     * spendable balance. Example: with 80 reserved, deleting a 10-point entry leaves a total of
     * 70, so 10 returns to points_balance and 70 stays reserved. A total above the reservation
     * gives a negative difference, which takes the extra from points_balance.
     */
    private void UpdateDummyPoint(float total_pls_point){
        if (dummyPointsBalance != total_pls_point){
            float diffrance_point = (dummyPointsBalance-total_pls_point);
            points_balance += diffrance_point;
            dummyPointsBalance -= diffrance_point;
        }
    }

    /**
     * Classifies the number, sets gm_id to 4, 3 or 5 for double, single or triple, and appends a
     * cart entry carrying the user, market, session, play date, points and Variables.app_id. This
     * overwrites the gm_id read from the intent. Example: "000" fails the double test only through
     * its all-same exclusion, is not a single, and so becomes TriplePanna.
     */
    private void InsertDataTmpData(String dateTime, String gameType, String single_digits, String points,
                                   int uid, String mrk_id, String gamename, String gameinfo) {
        int a = single_digits.charAt(0) - '0';
        int b = single_digits.charAt(1) - '0';
        int c = single_digits.charAt(2) - '0';
        String gm_name;
        // Same double test as generateNumber, checked first, with the all-same "000" left out.
        if ((a == b && b<c || a<b && b==c || b==0 && c==0 || a == b && c == 0) && !(a == b && b == c)){
            gm_id = "4";
            gm_name = "DoublePanna";
        }else if (a<b && b<c || a<b && c == 0){
            gm_id = "3";
            gm_name = "SinglePanna";
        }else{
            gm_id = "5";
            gm_name = "TriplePanna";
        }

        crtModelList.add(new CrtModel(String.valueOf(uid),mrk_id,"",gm_id,"MainGame",""+gameType,""+gm_name,""+gameinfo,
                "automatic",""+single_digits,""+points,"","","","",""+dateTime, ""+Variables.app_id));
        // The whole adapter is rebuilt after each insert, so an eight-member family rebinds the
        // list eight times.
        UpdateCartData();
    }

    /**
     * Rebinds the list, recomputes total_pl_point from every entry, shows the submit area only
     * when that total is non-zero, reconciles the reservation and resets the inputs. Every add,
     * delete and successful submit goes through here, which keeps dummyPointsBalance equal to the
     * cart total.
     */
    private void UpdateCartData() {
        // The activity is passed as the listener, which routes the adapter's delete requests to
        // DeleteCart.
        crtAdapter = new CrtAdapter(this,crtModelList,String.valueOf(uid),gameName,this);
        recyclerView.setAdapter(crtAdapter);
        total_pl_point = 0l;
        for (int i = 0;i<crtModelList.size();i++){
            total_pl_point += Integer.parseInt(crtModelList.get(i).getPoint());
        }
        if (total_pl_point != 0){
            submit_area.setVisibility(View.VISIBLE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+total_pl_point);
        }else {
            submit_area.setVisibility(View.GONE);
            total_bd.setText(""+crtModelList.size());
            total_point.setText(""+total_pl_point);
        }
        UpdateDummyPoint(total_pl_point);
        // Clearing the digit field also fires its TextWatcher, which ignores text shorter than
        // three characters.
        digit.setText("");
        point.setText("");
        digit.setFocusable(true);
        digit.requestFocus();
    }

    /**
     * Looks up the screen's views and creates the SharedPrefrense store; setUserProfile runs last
     * because it writes into pointView.
     */
    private void Inits() {
        play_date = (TextView) findViewById(R.id.play_date);
        game_type = (TextView) findViewById(R.id.gms_type);
        total_bd = (TextView) findViewById(R.id.total_bd);
        total_point = (TextView) findViewById(R.id.total_point);
        digit = (AutoCompleteTextView) findViewById(R.id.digit);
        point = (EditText) findViewById(R.id.point);
        add_btn =  findViewById(R.id.btn_add);
        submit_btn =  findViewById(R.id.btn_submit);
        submit_area = (LinearLayout) findViewById(R.id.submit_area);
        select_gms_type = (CardView) findViewById(R.id.select_gms_type);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        title = (TextView) findViewById(R.id.title);


        pointView = (TextView) findViewById(R.id.points_value);
        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }

    /**
     * Reads the stored user and sets the spendable balance to the server points minus the current
     * reservation, floored at zero. Example: 100 on the server with 30 reserved gives 70. The
     * label shows the raw server figure. A missing, blank or non-numeric value leaves the balance
     * unchanged. This also replaces the user field that the preview reads.
     */
    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if (user == null || user.getPnt() == null || user.getPnt().trim().isEmpty()){
            return;
        }
        try {
            float points = Float.parseFloat(user.getPnt().trim());
            points_balance = Math.max(0, points - dummyPointsBalance);
            pointView.setText(String.valueOf(points));
        }catch (NumberFormatException e){

        }
    }

    /**
     * Fetches the user by the stored id and Variables.app_id, saves the reply and recomputes the
     * balance through setUserProfile. An empty body or a failed call leaves the stored user and
     * the balance as they were.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.body() == null){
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
     * Removing the entry by position and running UpdateCartData releases that entry's points back
     * to the spendable balance through UpdateDummyPoint.
     */
    @Override
    public void DeleteCart(int position) {
        crtModelList.remove(position);
        UpdateCartData();
    }

    /**
     * Only broadcasts whose forWhere extra equals "balance" trigger a balance refresh; all others
     * are ignored.
     */
    @Override
    protected void onBroadcastReceived(Intent intent) {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        if ("balance".equals(forWhere)){
            getUserInfo();
        }
    }


    /**
     * Refreshes the balance each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }

    /**
     * Stops the poller so it posts no further checks once the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (thread != null){
            thread.interrupt();
        }
        super.onDestroy();
    }

}

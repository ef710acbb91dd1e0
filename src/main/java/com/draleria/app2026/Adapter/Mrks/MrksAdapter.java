/*
 * Shows a list of markets, one row each, with the market name, its results and a line saying
 * whether it is open today. On each bind, today's weekday picks either the Sunday or the regular
 * open and close times. getMarkeStatus then compares the current time against those times and
 * writes the result both to the row and into a two-slot array, which the clock button's dialog
 * reads later. Tapping a row repeats the day and time check at that moment, then either shows a
 * closed message through DialogBox or starts GmsActivity with the market id, the chosen times and
 * all seven day flags. The context passed in must be an Activity, because the click path casts it
 * to one.
 */
package com.draleria.app2026.Adapter.Mrks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Activitys.Gpl.GmsActivity;
import com.draleria.app2026.Model.Mrks.MrksModel;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.Storage.SharedPrefrenseSystem;
import com.google.android.material.button.MaterialButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MrksAdapter extends RecyclerView.Adapter<MrksAdapter.MarketHolder> {
    Context context;
    List<MrksModel> mrksModelList;
    SharedPrefrenseSystem sharedPrefrenseSystem;
    /**
     * Replaced with a new DialogBox each time a row click is checked, so it only ever holds the
     * most recent one.
     */
    DialogBox dialogBox;
    String marketState,market_status_info;
    /**
     * The adapter keeps the caller's list object itself, and getItemCount and binding read it
     * directly, so later changes to that list show only after a RecyclerView notify call.
     */
    public MrksAdapter(Context context, List<MrksModel> mrksModelList) {
        this.context=context;
        this.mrksModelList=mrksModelList;
    }

    @NonNull
    @Override
    public MarketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the row take its layout params from the
        // RecyclerView while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_mrk_layout, parent, false);

        return new MarketHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketHolder holder, int position) {
        sharedPrefrenseSystem=new SharedPrefrenseSystem(context);
        // Locale.US fixes the weekday names to English ("Sun".."Sat" here, "Sunday".."Saturday"
        // below), so the string comparisons in this class work whatever the device language is.
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEE", Locale.US);
        Date date = new Date();
        String dayName = sdf_.format(date);
        SimpleDateFormat sdfd_ = new SimpleDateFormat("EEEE", Locale.US);
        String fullDayName = sdfd_.format(date);
        // Every row value is copied into a final local so the click listeners created below can
        // capture it.
        final String mrk_id=mrksModelList.get(position).getMrk_id();
        final String opentime=mrksModelList.get(position).getOt();
        final String closetime=mrksModelList.get(position).getCt();
        final String sopentime=mrksModelList.get(position).getSot();
        final String sclosetime=mrksModelList.get(position).getSct();
        final String market_name=mrksModelList.get(position).getMktnam();
        final String shwsopt=mrksModelList.get(position).getShwsot();
        final String shwscpt=mrksModelList.get(position).getShwsct();
        final String shwopt=mrksModelList.get(position).getShwot();
        final String shwcpt=mrksModelList.get(position).getShwct();
        final String rsot=mrksModelList.get(position).getRsot();
        final String rsct=mrksModelList.get(position).getRsct();
        final String rssot=mrksModelList.get(position).getRssot();
        final String rssct=mrksModelList.get(position).getRssct();
        final String Sun=mrksModelList.get(position).getSu();
        final String Mon=mrksModelList.get(position).getM();
        final String Tue=mrksModelList.get(position).getTu();
        final String Wed=mrksModelList.get(position).getW();
        final String Thu=mrksModelList.get(position).getTh();
        final String Fri=mrksModelList.get(position).getF();
        final String Sat=mrksModelList.get(position).getSa();
        // The two result parts are joined as text, not added, so O "3" and C "8" give "38", which
        // setRedBracketColor then checks.
        final String rsts = mrksModelList.get(position).getO()+mrksModelList.get(position).getC();

        holder.market_name.setText(market_name.toUpperCase());
        holder.rst_open.setText(mrksModelList.get(position).getOp()+"-");
        holder.rst_close.setText("-"+mrksModelList.get(position).getCp());
        holder.rst_open_close.setText(mrksModelList.get(position).getO()+mrksModelList.get(position).getC());
        setRedBracketColor(holder.rst_open_close,rsts);

        // Starts as closed and is overwritten by getMarkeStatus through the shared array; the
        // playTime dialog reads these two slots when clicked, so it shows the status computed at
        // bind time.
        final String[] isMarketOpenTime = {"Market Close For Today", "close"};
        getMarkeStatus(holder.open_close_status, isMarketOpenTime,opentime,closetime,sopentime,sclosetime,Sun,Mon,Tue,Wed,Thu,Fri,Sat);

        holder.playTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dayName is fixed at bind time here. On Sunday the dialog gets the rs-s and
                // shws-s times, on other days the regular ones, whatever the Sunday open flag
                // says.
                if (dayName.equals("Sun")) {
                    showTimeDialog(market_name.toUpperCase(),fullDayName,isMarketOpenTime[0],isMarketOpenTime[1],rssot,rssct,shwsopt,shwscpt);
                } else {
                    showTimeDialog(market_name.toUpperCase(),fullDayName,isMarketOpenTime[0],isMarketOpenTime[1],rsot,rsct,shwopt,shwcpt);
                }
            }

        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day name is read at click time, the same moment checkMarketOpenOrNot
                // reads today's date.
                checkMarketOpenOrNot(mrk_id,opentime,closetime,market_name,sdf_.format(new Date()),sopentime,sclosetime,Sun,Mon,Tue,Wed,Thu,Fri,Sat);
            }
        });
    }
    /**
     * Colours the result red when its two characters are one of the twenty listed pairs, in which
     * the second digit equals the first or equals the first plus five, mod ten. Examples: "50" has
     * 5+5=10, giving 0, so it is red; "34" is not listed, so it is black. Any other string,
     * including one made from a null part such as "null5", falls through to black.
     */
    public void setRedBracketColor(TextView resultTv, String rsts){
        //$$ _ Set resust values to red color _ $$
        if (rsts.equals("00") || rsts.equals("05") || rsts.equals("11") || rsts.equals("16")) {
            resultTv.setTextColor(Color.RED);
        } else if (rsts.equals("22") || rsts.equals("27") || rsts.equals("33") || rsts.equals("38") || rsts.equals("44")) {
            resultTv.setTextColor(Color.RED);
        } else if (rsts.equals("49") || rsts.equals("50") || rsts.equals("55") || rsts.equals("61") || rsts.equals("66")) {
            resultTv.setTextColor(Color.RED);
        } else if (rsts.equals("72") || rsts.equals("77") || rsts.equals("83") || rsts.equals("88") || rsts.equals("94")) {
            resultTv.setTextColor(Color.RED);
        } else if (rsts.equals("99")) {
            resultTv.setTextColor(Color.RED);
        }else {
            resultTv.setTextColor(Color.BLACK);
        }
    }
    /**
     * Builds and shows a modal dialog with the market's name, today's full day name, the status
     * text and four time strings. The status is coloured green only when status is exactly "open",
     * otherwise red.
     */
    public void showTimeDialog(String marketName, String dayName, String marketStatus, String status, String openTime,String closeTime, String openBdTime,String closeBdTime){


            final Dialog sDialog = new Dialog(context, R.style.AlertDialogTheme);
            sDialog.setContentView(R.layout.time_dialog);
            sDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // With back and outside touches disabled, the dialog can be closed only through the OK
            // button or the close icon wired below.
            sDialog.setCancelable(false);
            sDialog.setCanceledOnTouchOutside(false);
            sDialog.show();
            MaterialButton ok_btn = (MaterialButton) sDialog.findViewById(R.id.btn_ok);
            TextView market_name = (TextView) sDialog.findViewById(R.id.market_name);
            TextView day_name = (TextView) sDialog.findViewById(R.id.day_name);
            TextView market_status = (TextView) sDialog.findViewById(R.id.market_status);
            TextView open_time = (TextView) sDialog.findViewById(R.id.open_time);
            TextView close_time = (TextView) sDialog.findViewById(R.id.close_time);
            TextView open_bd_time = (TextView) sDialog.findViewById(R.id.open_bd_time);
            TextView close_bd_time = (TextView) sDialog.findViewById(R.id.close_bd_time);
            ImageView btnClose = (ImageView) sDialog.findViewById(R.id.btn_close);


            market_name.setText(marketName);
            day_name.setText(dayName);
            market_status.setText(marketStatus);
            if (status.equals("open")) {
                market_status.setTextColor(Color.GREEN);
            } else {
                market_status.setTextColor(Color.RED);
            }
            // Each time string is uppercased before display, so values like "10:00 am" show as
            // "10:00 AM".
            open_time.setText(openTime.toUpperCase());
            close_time.setText(closeTime.toUpperCase());
            open_bd_time.setText(openBdTime.toUpperCase());
            close_bd_time.setText(closeBdTime.toUpperCase());

            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sDialog.dismiss();
                }
            });
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sDialog.dismiss();
                }
            });

    }
    /**
     * Decides, at click time, whether the row may be entered. It builds today's open and close
     * date-times, parses them together with the current time, then checks the flag for dayName:
     * "Open" passes on to checkTimesClick, while any other value shows the closed-for-today
     * dialog.
     */
    private void checkMarketOpenOrNot(String mid, String opentime, String closetime,String market_name,String dayName,String sopentime, String sclosetime,String sun,String mon,String tue,String wed,String thu,String fri,String sat) {
        // The cast requires the adapter's context to be an Activity; any other Context type throws
        // ClassCastException here.
        dialogBox = new DialogBox((Activity) context);



        String openDateTime,closeDateTime;
        // Today's date in dd-MM-yyyy is prefixed to the stored times, so the times must be in
        // HH:mm:ss form to parse against the pattern below.
        String dateNow = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        // Sunday uses the separate Sunday times only when the Sunday flag is "Open"; otherwise the
        // regular times are built, but the Sunday branch below shows the closed dialog anyway.
        if(dayName.equals("Sun")){
            if("Open".equals(sun)){
                openDateTime=dateNow+" "+sopentime;
                closeDateTime=dateNow+" "+sclosetime;
            }else {
                openDateTime=dateNow+" "+opentime;
                closeDateTime=dateNow+" "+closetime;
            }
        }else {
            openDateTime=dateNow+" "+opentime;
            closeDateTime=dateNow+" "+closetime;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        // The current time is formatted and reparsed, which drops milliseconds so it compares at
        // the same whole-second precision as the parsed market times.
        String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
        Date currentDate = new Date();
        Date openDateTimes = new Date();
        Date closeDateTimes = new Date();
        // If a parse fails, the stack trace is printed and any date not yet parsed keeps its fresh
        // new Date() value from just above, so the comparison runs against roughly the current
        // moment instead of the market time.
        try {
            currentDate = formatter.parse(now);
            openDateTimes = formatter.parse(openDateTime);
            closeDateTimes = formatter.parse(closeDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
         // EEE with Locale.US yields exactly one of these seven names, so exactly one branch runs.
         if (dayName.equals("Sun")) {
            if ("Open".equals(sun)) {
                checkTimesClick(mid,currentDate, openDateTimes, closeDateTimes,openDateTime,closeDateTime,market_name,sun,mon,tue,wed,thu,fri,sat);
            } else {
                dialogBox.ShowDialogBox("Ops ! Market Is Closed For Today", "error");
            }
        } else if (dayName.equals("Mon")) {
            if ("Open".equals(mon)) {
                checkTimesClick(mid,currentDate, openDateTimes, closeDateTimes,openDateTime,closeDateTime,market_name,sun,mon,tue,wed,thu,fri,sat);
            } else {
                dialogBox.ShowDialogBox("Ops ! Market Is Closed For Today", "error");
            }
        } else if (dayName.equals("Tue")) {
            if ("Open".equals(tue)) {
                checkTimesClick(mid,currentDate, openDateTimes, closeDateTimes,openDateTime,closeDateTime,market_name,sun,mon,tue,wed,thu,fri,sat);
            } else {
                dialogBox.ShowDialogBox("Ops ! Market Is Closed For Today", "error");
            }
        } else if (dayName.equals("Wed")) {
            if ("Open".equals(wed)) {
                checkTimesClick(mid,currentDate, openDateTimes, closeDateTimes,openDateTime,closeDateTime,market_name,sun,mon,tue,wed,thu,fri,sat);
            } else {
                dialogBox.ShowDialogBox("Ops ! Market Is Closed For Today", "error");
            }
        } else if (dayName.equals("Thu")) {
            if ("Open".equals(thu)) {
                checkTimesClick(mid,currentDate, openDateTimes, closeDateTimes,openDateTime,closeDateTime,market_name,sun,mon,tue,wed,thu,fri,sat);
            } else {
                dialogBox.ShowDialogBox("Ops ! Market Is Closed For Today", "error");
            }
        } else if (dayName.equals("Fri")) {
            if ("Open".equals(fri)) {
                checkTimesClick(mid,currentDate, openDateTimes, closeDateTimes,openDateTime,closeDateTime,market_name,sun,mon,tue,wed,thu,fri,sat);
            } else {
                dialogBox.ShowDialogBox("Ops ! Market Is Closed For Today", "error");
            }
        } else if (dayName.equals("Sat")) {
            if ("Open".equals(sat)) {
                checkTimesClick(mid,currentDate, openDateTimes, closeDateTimes,openDateTime,closeDateTime,market_name,sun,mon,tue,wed,thu,fri,sat);
            } else {
                dialogBox.ShowDialogBox("Ops ! Market Is Closed For Today", "error");
            }
        }
    }
    /**
     * Lets the user in unless the current time is past the close time. With open 10:00:00 and
     * close 12:00:00: at 09:30 the first test fails and the game opens; at 11:00 it passes the
     * first and fails the second, so it opens; at 12:30 both pass, so the closed dialog shows. A
     * time equal to open or close also counts as open.
     */
    private void checkTimesClick(String mid,Date currentDate, Date openDateTimes, Date closeDateTimes,String openDateTime,String closeDateTime,String market_name,String Sun,String Mon,String Tue,String Wed,String Thu,String Fri,String Sat) {
        dialogBox = new DialogBox((Activity) context);
        if (currentDate.getTime() > openDateTimes.getTime()) {
            if (currentDate.getTime() > closeDateTimes.getTime()) {
                dialogBox.ShowDialogBox("Ops ! Market Is Closed For Today", "error");
            } else {
                openGameActivity(mid,openDateTime,closeDateTime,market_name,Sun,Mon,Tue,Wed,Thu,Fri,Sat);

            }
        } else {
            openGameActivity(mid,openDateTime,closeDateTime,market_name,Sun,Mon,Tue,Wed,Thu,Fri,Sat);

        }
    }

    /**
     * Starts GmsActivity, passing the id, name, the full open and close date-time strings and the
     * seven day flags under fixed extra keys, which the receiving screen must read by the same
     * names.
     */
    private void openGameActivity(String mid,String openDateTime,String closeDateTimes, String market_name,String Sun,String Mon,String Tue,String Wed,String Thu,String Fri,String Sat) {
        Intent intent = new Intent(context, GmsActivity.class);
        intent.putExtra("mrk_id", mid);
        intent.putExtra("openDateTime", openDateTime);
        intent.putExtra("closeDateTime", closeDateTimes);
        intent.putExtra("market_name", market_name);
        intent.putExtra("Sun", Sun);
        intent.putExtra("Mon", Mon);
        intent.putExtra("Tue", Tue);
        intent.putExtra("Wed", Wed);
        intent.putExtra("Thu", Thu);
        intent.putExtra("Fri", Fri);
        intent.putExtra("Sat", Sat);
        context.startActivity(intent);
    }

    /**
     * Same day and time logic as checkMarketOpenOrNot, but it writes the result to the row's
     * status view and to itemMarketInfo instead of opening anything.
     */
    private void getMarkeStatus(TextView market_status,String[] itemMarketInfo,String opentime,String closetime,String sopentime, String sclosetime,String sun,String mon,String tue,String wed,String thu,String fri,String sat) {
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEE", Locale.US);
        Date date = new Date();
        String dayName = sdf_.format(date);
        String openDateTime,closeDateTime;
        String dateNow = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        if(dayName.equals("Sun")){
            if("Open".equals(sun)){
                openDateTime=dateNow+" "+sopentime;
                closeDateTime=dateNow+" "+sclosetime;
            }else {
                // A closed Sunday returns here before any times are built or parsed.
                closeMarkets(market_status,itemMarketInfo);
                return;
            }
        }else {
            openDateTime=dateNow+" "+opentime;
            closeDateTime=dateNow+" "+closetime;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
        Date currentDate = new Date();
        Date openDateTimes = new Date();
        Date closeDateTimes = new Date();
        try {
            currentDate = formatter.parse(now);
            openDateTimes = formatter.parse(openDateTime);
            closeDateTimes = formatter.parse(closeDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dayName.equals("Sun")) {
            if ("Open".equals(sun)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status,itemMarketInfo);
            } else {
                closeMarkets(market_status,itemMarketInfo);
            }
        } else if (dayName.equals("Mon")) {
            if ("Open".equals(mon)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status,itemMarketInfo);
            } else {
                closeMarkets(market_status,itemMarketInfo);
            }
        } else if (dayName.equals("Tue")) {
            if ("Open".equals(tue)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status,itemMarketInfo);
            } else {
                closeMarkets(market_status,itemMarketInfo);
            }
        } else if (dayName.equals("Wed")) {
            if ("Open".equals(wed)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status,itemMarketInfo);
            } else {
                closeMarkets(market_status,itemMarketInfo);
            }
        } else if (dayName.equals("Thu")) {
            if ("Open".equals(thu)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status,itemMarketInfo);
            } else {
                closeMarkets(market_status,itemMarketInfo);
            }
        } else if (dayName.equals("Fri")) {
            if ("Open".equals(fri)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status,itemMarketInfo);
            } else {
                closeMarkets(market_status,itemMarketInfo);
            }
        } else if (dayName.equals("Sat")) {
            if ("Open".equals(sat)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status,itemMarketInfo);
            } else {
                closeMarkets(market_status,itemMarketInfo);
            }
        }
    }
    /**
     * Sets the row and the shared array to the closed state: slot 0 holds the display text and
     * slot 1 holds "close", which showTimeDialog treats as non-open and colours red.
     */
    private void closeMarkets(TextView market_status,String[] itemMarketInfo) {
        market_status.setText("Market Close For Today");
        itemMarketInfo[0] = "Market Close For Today";
        itemMarketInfo[1] = "close";
        market_status.setTextColor(context.getResources().getColor(R.color.colorError));
    }
    /**
     * Marks the market open until the close time has passed, using the same comparison as
     * checkTimesClick. For example, open 10:00:00 and close 12:00:00 at 11:00 give "open", and at
     * 12:30 give "close". Slot 0 gets the text shown in the dialog and slot 1 gets the "open" or
     * "close" key that showTimeDialog checks.
     */
    private void checkTimes(Date currentDate, Date openDateTimes, Date closeDateTimes, TextView market_status,String[] itemMarketInfo) {
        if (currentDate.getTime() > openDateTimes.getTime()) {
            if (currentDate.getTime() > closeDateTimes.getTime()) {
                market_status.setText("Market close for today");
                itemMarketInfo[0] = "Market Close For Today";
                itemMarketInfo[1] = "close";
                market_status.setTextColor(context.getResources().getColor(R.color.colorError));
            } else {
                market_status.setText("Market Open for today");
                itemMarketInfo[0] = "Market Open for today";
                itemMarketInfo[1] = "open";
                market_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }
        } else {
            market_status.setText("Market Open for today");
            itemMarketInfo[0] = "Market Open for today";
            itemMarketInfo[1] = "open";
            market_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }
    }
    @Override
    public int getItemCount() {
        // The row count comes straight from the list given to the constructor.
        return mrksModelList.size();
    }
    /**
     * Looks up each row view once by id when the holder is created, so binding only sets text,
     * colours and listeners on the cached views.
     */
    public static class MarketHolder extends RecyclerView.ViewHolder {

        TextView market_name;
        TextView rst_open;
        TextView rst_close;
        TextView rst_open_close;
        TextView open_close_status;
        RelativeLayout playTime;
        RelativeLayout playGame;
        public MarketHolder(@NonNull View itemView) {
            super(itemView);
            market_name=(TextView)itemView.findViewById(R.id.market_name);
            rst_open=(TextView)itemView.findViewById(R.id.rst_open);
            market_name=(TextView)itemView.findViewById(R.id.market_name);
            rst_close=(TextView)itemView.findViewById(R.id.rst_close);
            rst_open_close=(TextView)itemView.findViewById(R.id.rst_open_close);
            open_close_status=(TextView)itemView.findViewById(R.id.open_close_status);
            playTime=(RelativeLayout)itemView.findViewById(R.id.playTime);
            playGame=(RelativeLayout)itemView.findViewById(R.id.playGame);
        }


    }
}
